/*
 * Models one configurable form field: its type, its display flags, its settings for each type, and
 * its current value as both text and number. Fields are filled from JDBC rows. build(ResultSet,
 * ObjectDetailLevel, ...) reads only the columns present. It then adds settings for the field's
 * type, stops after that at MINIMUM_DETAILS, resolves the layout format, and stops after that at
 * BASIC_DETAILS. Any other level goes on to buildFieldValues, which reads the stored value from a
 * column named "ID_" plus the field id. The other build overload expects a fixed column set and
 * loads choice options with its own query on the caller's connection. getActiveOptions and
 * getOptionsAsArray turn the raw option list into a sorted, filtered list for display.
 */
package quadaza.com.globalutilities.dynamic.model;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import quadaza.com.globalutilities.maintenance.model.ObjectDetailLevel;
import quadaza.com.globalutilities.utils.CommonDatabaseUtils;
import quadaza.com.globalutilities.utils.CommonUtils;
import quadaza.com.globalutilities.utils.DateTime;

/**
 * Natural ordering is by id alone. clone() copies only the top level, so the lists, options,
 * causes and DateTime are shared between a clone and its source.
 */
public class DynamicField implements Serializable, Cloneable, Comparable<DynamicField>  {

	private int id; 
	protected String fieldName; 
	protected DynamicFieldType type; 
	protected boolean active; 
	protected boolean required; 
	protected String tooltip;
	protected boolean visible;
	private boolean editable;
	protected boolean enabled;
	protected boolean isEnabledForLayoutTablet;
	/**
	 * Starts true, so a field built without a LABEL_VISIBLE column keeps its label.
	 */
	private boolean labelVisible = true;
	/**
	 * Filled either by addCause, which skips duplicates, or wholesale by setCauses/build, which
	 * store the caller's list itself rather than a copy.
	 */
	protected ArrayList<DynamicCause> causes;
	private boolean usedInPickUp = false;
	private boolean usedInDropOff = false;
	private DynamicLayoutType dynamicLayoutType;
	private String internalTagName;
	/**
	 * Boxed, so setIsDoNotPrintOnRunTicket(null) makes the getter return null instead of FALSE.
	 */
	private Boolean isDoNotPrintOnRunTicket = Boolean.FALSE;
	
	//Fields for displaying dependency layouts
	private DynamicLayout dependencyLayout; 
	private ArrayList<ArrayList<DynamicField>> innerDynamicFieldList;
	private boolean showDependencyFields = false;
	
	//Text
	private String defaultStringValue;
	/**
	 * Starts as an empty string rather than null, so a field that was never given a value still
	 * reads as empty text.
	 */
	private String stringValue = "";
	private String hint;
	private int minChar;
	private int maxChar ;
	private int numberOfLines;
	private boolean confirmMatch;
	
	//Form Change
	private DynamicFormatType formatChange;
	
	//Date Time
	private boolean includeDate;
	private boolean includeTime;
	private DateTime dateTime;
	private String format;
	
	//Options
	private ArrayList<DynamicOption> options; 

	//Drop Down
	private int selectionIndex = -1;
	
	//Numeric 
	private int numberOfDecimals;
	/**
	 * Left null until set; getMinValue and getMaxValue then replace null with 0 on first read.
	 */
	private Number minValue;
	private Number maxValue;
	private Number defaultNumValue;
	
	//Option Drop Down/Check Box/Radio Group 
	private int numberOfRowsToDisplay;
	private int numberOfColumns;
	
	//Custom Fields
	private Number numValue;

	// Calculation
	private ArrayList<SimpleField> calculationList;
	
	private boolean valueOverride = false;
	
	//Commodity
	private Commodity commodity;
	
	//Layout Weights 
	private boolean shareLayoutWeight;
	private boolean verticalLabel;
	
	//Instructor Questions 
	private SimpleField instructorField; 
	
	public DynamicField() { 
		
	}
	
	/**
	 * String.valueOf on a null numValue stores the text "null", not an empty string, as
	 * stringValue.
	 */
	public DynamicField(int id, String fieldName, DynamicFieldType type, Number numValue) { 
		this.id = id;
		this.type = type;
		this.fieldName = fieldName;
		this.numValue = numValue;
		this.stringValue = String.valueOf(numValue);
	}
	
	public DynamicField(int id, String fieldName, DynamicFieldType type, String stringValue) { 
		this.id = id;
		this.type = type;
		this.fieldName = fieldName;
		this.stringValue = stringValue;
	}
	
	public DynamicField(String fieldName, DynamicFieldType type) { 
		this.type = type;
		this.fieldName = fieldName;
	}
	
	public DynamicField(String fieldName, DynamicFieldType type, String stringValue) {
		this.type = type;
		this.fieldName = fieldName;
		this.stringValue = stringValue;
	}
	
	public DynamicField(String fieldName, DynamicFieldType type, DateTime dateTime) {
		this.type = type;
		this.fieldName = fieldName;
		this.dateTime = dateTime;
	}
	
	public DynamicField(int id, String fieldName) { 
		this.id = id;
		this.fieldName = fieldName;
	}
	
	public DynamicField(int id, String fieldName, DynamicFieldType type) {
		this.id = id;
		this.type = type;
		this.fieldName = fieldName;
	}
	
	public DynamicField(int id, String fieldName, DynamicFieldType type, DateTime dateTime) {
		this.id = id;
		this.type = type;
		this.fieldName = fieldName;
		this.dateTime = dateTime;
	}
	
	public DynamicField(int id) { 
		this.id = id;
	}
	
	public DynamicField(DynamicFieldType type) { 
		this.labelVisible = true;
		this.type = type;
	}
	
	public DynamicField(int id, ArrayList<SimpleField> simpleFields) {
		this.id = id;
		this.calculationList = simpleFields;
	}

	/**
	 * Object.clone copies every field reference. Mutating a shared list, such as options through
	 * addOption, therefore affects both objects.
	 */
	@Override
	public DynamicField clone() { 
		DynamicField temp = null;
		try {
			
			temp = (DynamicField) super.clone();
			
		} catch (CloneNotSupportedException e) {
			// Cloneable is implemented, so this cannot happen; null is returned
		}
		
		return (DynamicField) temp;
	}
	
	/**
	 * Has the same effect as setStringValue.
	 */
	public void updateStringValue(String stringValue) { 
		this.stringValue = stringValue;
	}
	
	public String getDefaultStringValue() {
		return defaultStringValue;
	}

	public void setDefaultStringValue(String defaultStringValue) {
		this.defaultStringValue = defaultStringValue;
	}

	public String getHint() {
		return hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public int getMinChar() {
		return minChar;
	}

	public void setMinChar(int minChar) {
		this.minChar = minChar;
	}

	public int getMaxChar() {
		return maxChar;
	}

	public void setMaxChar(int maxChar) {
		this.maxChar = maxChar;
	}

	public int getNumberOfLines() {
		return numberOfLines;
	}

	public void setNumberOfLines(int numberOfLines) {
		this.numberOfLines = numberOfLines;
	}

	public boolean isConfirmMatch() {
		return confirmMatch;
	}

	public void setConfirmMatch(boolean confirmMatch) {
		this.confirmMatch = confirmMatch;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}
	
	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public boolean getIsEnabledForLayoutTablet() {
		return isEnabledForLayoutTablet;
	}

	public void setEnabledForLayoutTablet(boolean isEnabledForLayoutTablet) {
		this.isEnabledForLayoutTablet = isEnabledForLayoutTablet;
	}

	public String getStringValue() {
		return stringValue;
	}

	public void setStringValue(String stringValue) {
		this.stringValue = stringValue;
	}
	
	public ArrayList<DynamicOption> getOptions() {
		return options;
	}

	/**
	 * Returns a new list, but it sorts the field's own options list in place first. That reorders
	 * the positions that buildFieldValues later uses as selection indexes. Only options whose
	 * isActive() is non-null and true are kept. For example, options with orderIndex 2 (active), 1
	 * (inactive) and 0 (active) become [0, 2]. For a DROP_DOWN field, a placeholder with id -1 is
	 * then put in front: [placeholder, 0, 2]. An empty result stays empty, with no placeholder.
	 */
	public List<DynamicOption> getActiveOptions() { 
		
		List<DynamicOption> temp = new ArrayList<DynamicOption>();
		
		if (!CommonUtils.isListEmpty(options)) {
			
			// Integer.compare avoids the overflow a subtraction could hit. Collections.sort is
			// stable, so options with equal orderIndex keep their relative order.
			Collections.sort(options, new Comparator<DynamicOption>() {

				@Override
				public int compare(DynamicOption s1, DynamicOption s2) {
				    return Integer.compare(s1.getOrderIndex(), s2.getOrderIndex());
				}
			});
			
			for (DynamicOption val : options) { 
				if (val.isActive() != null && val.isActive()) {
					temp.add(val);
				} 
			}
		}
		
		if (type == DynamicFieldType.DROP_DOWN) {
			//Add driver select 
			if (!CommonUtils.isListEmpty(temp) && temp.get(0).getId() != -1) { 
				temp.add(0, (new DynamicOption(-1, "- Driver Select -", Boolean.TRUE, -1)));
			}
		}
		
		return temp;
	}

	public void setOptions(ArrayList<DynamicOption> options) {
		this.options = options;
	}

	public int getNumberOfRowsToDisplay() {
		return numberOfRowsToDisplay;
	}

	public void setNumberOfRowsToDisplay(int numberOfRowsToDisplay) {
		this.numberOfRowsToDisplay = numberOfRowsToDisplay;
	}
	
	public int getNumberOfColumns() {
		return numberOfColumns;
	}

	public void setNumberOfColumns(int numberOfColumns) {
		this.numberOfColumns = numberOfColumns;
	}
	
	/**
	 * Creates the list on first use. The option is appended, so adding the same option twice keeps
	 * both copies.
	 */
	public void addOption(DynamicOption option) { 
		if (this.options == null) {
			this.options = new ArrayList<DynamicOption>();
		}
		this.options.add(option);
	}

	/**
	 * Collects the names of the active options in display order, including the drop-down
	 * placeholder's name. It hands them to CommonUtils.buildOptionsWithDriverSelect and returns
	 * that result. With no active options it returns an empty array instead of calling the helper.
	 */
	public String[] getOptionsAsArray() {
		List<DynamicOption> list = getActiveOptions();
		String[] tempString = null;
		if (list != null && list.size() != 0) { 
			tempString = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				tempString[i] = list.get(i).getOptionName();
			}
		}
		
		if (tempString != null) { 
			return CommonUtils.buildOptionsWithDriverSelect(tempString);
		}
		return new String[]{};
	}

	public int getSelectionIndex() {
		return selectionIndex;
	}

	public void setSelectionIndex(int selectionIndex) {
		this.selectionIndex = selectionIndex;
	}
	
	/**
	 * The first read on an unset bound stores Integer 0 in the field, so callers cannot tell
	 * "never set" from an explicit 0.
	 */
	public Number getMinValue() {
		if (minValue == null) { 
			minValue = 0;
		}
		return minValue;
	}

	public void setMinValue(Number minValue) {
		this.minValue = minValue;
	}

	public Number getMaxValue() {
		if (maxValue == null) { 
			maxValue = 0;
		}
		return maxValue;
	}

	public void setMaxValue(Number maxValue) {
		this.maxValue = maxValue;
	}
	
	public Number getDefaultNumValue() {
		return defaultNumValue;
	}

	public void setDefaultNumValue(Number defaultNumValue) {
		this.defaultNumValue = defaultNumValue;
	}

	public int getNumberOfDecimals() {
		return numberOfDecimals;
	}

	public void setNumberOfDecimals(int numberOfDecimals) {
		this.numberOfDecimals = numberOfDecimals;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public DateTime getDateTime() {
		return dateTime;
	}

	public void setDateTime(DateTime dateTime) {
		this.dateTime = dateTime;
	}

	public boolean getIncludeDate() {
		return includeDate;
	}

	public void setIncludeDate(boolean includeDate) {
		this.includeDate = includeDate;
	}

	
	public boolean getIncludeTime() {
		return includeTime;
	}

	public void setIncludeTime(boolean includeTime) {
		this.includeTime = includeTime;
	}
	
	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	public String getTooltip() {
		return tooltip;
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public DynamicFieldType getType() {
		return type;
	}

	public void setType(DynamicFieldType type) {
		this.type = type;
	}

	public ArrayList<DynamicCause> getCauses() {
		return causes;
	}

	public void setCauses(ArrayList<DynamicCause> causes) {
		this.causes = causes;
	}
	
	/**
	 * A null or empty list is replaced with a new one, and the duplicate check is skipped because
	 * there is nothing to compare. Otherwise a cause judged a duplicate by
	 * CommonUtils.isDuplicateCause is dropped. A non-empty list that came through setCauses is
	 * appended to in place, so any map that still holds it sees the new cause.
	 */
	public void addCause(DynamicCause cause) { 
		if (CommonUtils.isListEmpty(this.causes)) {
			this.causes = new ArrayList<DynamicCause>();
		} else if (CommonUtils.isDuplicateCause(causes, cause)){
			return;
		}
		this.causes.add(cause);
	} 

	public boolean isLabelVisible() {
		return labelVisible;
	}

	public void setLabelVisible(boolean labelVisible) {
		this.labelVisible = labelVisible;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Number getNumValue() {
		return numValue;
	}

	public void setNumValue(Number numValue) {
		this.numValue = numValue;
	}

	public DynamicFormatType getFormatChange() {
		return formatChange;
	}

	public void setFormatChange(DynamicFormatType formatChange) {
		this.formatChange = formatChange;
	}

	public Commodity getCommodity() {
		return commodity;
	}

	public void setCommodity(Commodity commodity) {
		this.commodity = commodity;
	}

	public boolean isUsedInDropOff() {
		return usedInDropOff;
	}

	public void setUsedInDropOff(boolean usedInDropOff) {
		this.usedInDropOff = usedInDropOff;
	}

	public boolean isUsedInPickUp() {
		return usedInPickUp;
	}

	public void setUsedInPickUp(boolean usedInPickUp) {
		this.usedInPickUp = usedInPickUp;
	}

	public DynamicLayoutType getDynamicLayoutType() {
		return dynamicLayoutType;
	}

	public void setDynamicLayoutType(DynamicLayoutType dynamicLayoutType) {
		this.dynamicLayoutType = dynamicLayoutType;
	}

	public ArrayList<SimpleField> getCalculationList() {
		return calculationList;
	}

	public void setCalculationList(ArrayList<SimpleField> calculationList) {
		this.calculationList = calculationList;
	}

	public boolean isShareLayoutWeight() {
		return shareLayoutWeight;
	}

	public void setShareLayoutWeight(boolean shareLayoutWeight) {
		this.shareLayoutWeight = shareLayoutWeight;
	}

	public boolean isVerticalLabel() {
		return verticalLabel;
	}

	public void setVerticalLabel(boolean verticalLabel) {
		this.verticalLabel = verticalLabel;
	}

	public String getInternalTagName() {
		return internalTagName;
	}

	public void setInternalTagName(String internalTagName) {
		this.internalTagName = internalTagName;
	}

	public boolean isValueOverride() {
		return valueOverride;
	}

	public void setValueOverride(boolean valueOverride) {
		this.valueOverride = valueOverride;
	}

	public DynamicLayout getDependencyLayout() {
		return dependencyLayout;
	}

	public void setDependencyLayout(DynamicLayout dependencyLayout) {
		this.dependencyLayout = dependencyLayout;
	}

	public ArrayList<ArrayList<DynamicField>> getInnerDynamicFieldList() {
		return innerDynamicFieldList;
	}

	public void setInnerDynamicFieldList(ArrayList<ArrayList<DynamicField>> innerDynamicFieldList) {
		this.innerDynamicFieldList = innerDynamicFieldList;
	}
	
	public boolean isShowDependencyFields() {
		return showDependencyFields;
	}

	public void setShowDependencyFields(boolean showDependencyFields) {
		this.showDependencyFields = showDependencyFields;
	}
	
	public SimpleField getInstructorField() {
		return instructorField;
	}

	public void setInstructorField(SimpleField instructorField) {
		this.instructorField = instructorField;
	}

	/**
	 * Each column is guarded by hasColumn, so a partial SELECT still works. The order matters. ID
	 * must come first, because the causes lookup, the options lookup and the value column name all
	 * use getId(). DYNAMIC_TYPE must be set, here or earlier, before the switch, because a switch
	 * on a null enum throws NullPointerException. An unknown DYNAMIC_TYPE name makes Enum.valueOf
	 * throw IllegalArgumentException.
	 */
	public DynamicField build(ResultSet rs, ObjectDetailLevel level, HashMap<Integer, ArrayList<DynamicOption>> options, HashMap<Integer, ArrayList<DynamicCause>> allCauses) throws Exception { 
		
		if (CommonDatabaseUtils.hasColumn(rs, "ID")) {
			setId(rs.getInt("ID"));
		}
		
		if (CommonDatabaseUtils.hasColumn(rs, "FIELD_NAME")) {
			setFieldName(rs.getString("FIELD_NAME"));
		}
		
		if (CommonDatabaseUtils.hasColumn(rs, "IS_REQUIRED")) {
			setRequired(rs.getBoolean("IS_REQUIRED"));
		}
		
		if (CommonDatabaseUtils.hasColumn(rs, "IS_ENABLED")) {
			setEnabled(rs.getBoolean("IS_ENABLED"));
		}
		
		if (CommonDatabaseUtils.hasColumn(rs, "IS_ACTIVE")) {
			setActive(rs.getBoolean("IS_ACTIVE"));
		}
		
		if (CommonDatabaseUtils.hasColumn(rs, "IS_VISIBLE")) {
			setVisible(rs.getBoolean("IS_VISIBLE"));
		}
		
		if (CommonDatabaseUtils.hasColumn(rs, "TOOLTIP")) {
			setTooltip(rs.getString("TOOLTIP"));
		}
		
		if (CommonDatabaseUtils.hasColumn(rs, "IN_PICKUP")) {
			setUsedInPickUp(rs.getBoolean("IN_PICKUP"));
		}
		
		if (CommonDatabaseUtils.hasColumn(rs, "IN_DROPOFF")) {
			setUsedInDropOff(rs.getBoolean("IN_DROPOFF"));
		}
		
		if (CommonDatabaseUtils.hasColumn(rs, "LABEL_VISIBLE")) {
			setLabelVisible(rs.getBoolean("LABEL_VISIBLE"));
		}
		
		if (CommonDatabaseUtils.hasColumn(rs, "DYNAMIC_TYPE")) {
			setType(DynamicFieldType.valueOf(rs.getString("DYNAMIC_TYPE")));
		}
		
		if (CommonDatabaseUtils.hasColumn(rs, "IS_SHARE_LAYOUT_WEIGHT")) {
			setShareLayoutWeight(rs.getBoolean("IS_SHARE_LAYOUT_WEIGHT"));
		}
		
		if (CommonDatabaseUtils.hasColumn(rs, "IS_VERTICAL_LABEL")) {
			setVerticalLabel(rs.getBoolean("IS_VERTICAL_LABEL"));
		}
		
		if (CommonDatabaseUtils.hasColumn(rs, "INTERNAL_TAG_NAME")) {
			setInternalTagName(rs.getString("INTERNAL_TAG_NAME"));
		}
		
		if (CommonDatabaseUtils.hasColumn(rs, "COMMODITY_ID")) {
			setCommodity(new Commodity(rs.getInt("COMMODITY_ID")));
		}

		// Causes are keyed by field id. A field with no entry gets null, which replaces any causes
		// it already held.
		if (allCauses != null) {
			setCauses(allCauses.get(getId()));
		}
		
		// The stored value sits in a per-field column; field id 42 reads column "ID_42". The flag
		// lets each branch below skip the value when the query did not select it.
		boolean columnExists = CommonDatabaseUtils.hasColumn(rs, "ID_" + getId());
		
		switch (getType()) {
		
		case DATE_TIME:
			
			if (CommonDatabaseUtils.hasColumn(rs, "FORMAT")) {
				this.setFormat(rs.getString("FORMAT"));
			}
			
			if (CommonDatabaseUtils.hasColumn(rs, "HAS_DATE")) {
				this.setIncludeDate(rs.getBoolean("HAS_DATE"));
			}
			
			if (CommonDatabaseUtils.hasColumn(rs, "HAS_TIME")) {
				this.setIncludeTime(rs.getBoolean("HAS_TIME"));
			}
			
			if (CommonDatabaseUtils.hasColumn(rs, "IS_EDITABLE")) {
				this.setEditable(rs.getBoolean("IS_EDITABLE"));
			}
			
			// The timestamp is kept twice: as its JDBC text form in stringValue and as a DateTime
			// for date handling.
			if (columnExists && rs.getTimestamp("ID_" + getId()) != null) {
				this.setStringValue(String.valueOf(rs.getTimestamp("ID_" + getId())));
				if(!CommonUtils.isStringEmpty(this.getStringValue())) { 
					this.setDateTime(new DateTime(rs.getTimestamp("ID_" + getId())));
				}
			}
			
			break;
			
		case FEET_INCH_1$$4INCH:
			if (CommonDatabaseUtils.hasColumn(rs, "MIN_VALUE")) {
				this.setMinValue(rs.getDouble("MIN_VALUE"));
			}
			
			if (CommonDatabaseUtils.hasColumn(rs, "MAX_VALUE")) {
				this.setMaxValue(rs.getDouble("MAX_VALUE"));
			}
			
			// JDBC getDouble returns 0 for SQL NULL, so an empty stored measure becomes 0.0 with
			// the text "0.0".
			if (columnExists) {
				this.setStringValue(String.valueOf(rs.getDouble("ID_" + getId())));
				this.setNumValue(rs.getDouble("ID_" + getId()));
			}
			
			break;
			
		case NUMERIC:
			
			if (CommonDatabaseUtils.hasColumn(rs, "NUM_DECIMALS")) {
				this.setNumberOfDecimals(rs.getInt("NUM_DECIMALS"));
			}
			
			if (CommonDatabaseUtils.hasColumn(rs, "DEFAULT_VALUE_NUM")) {
				if (rs.getBigDecimal("DEFAULT_VALUE_NUM") != null) {
					this.setDefaultNumValue(rs.getDouble("DEFAULT_VALUE_NUM"));
				}
			}
			
			// NUM_DECIMALS is read before the bounds, so its value decides their type. With 2
			// decimals, a MIN_VALUE of 1.5 is kept as the Double 1.5. With 0 decimals, the bounds
			// come through getInt and are stored as Integers. If the column is absent, the current
			// numberOfDecimals, 0 for a new object, decides.
			if (this.numberOfDecimals > 0) {
				
				if (CommonDatabaseUtils.hasColumn(rs, "MIN_VALUE")) {
					this.setMinValue(rs.getDouble("MIN_VALUE"));
				}
				
				if (CommonDatabaseUtils.hasColumn(rs, "MAX_VALUE")) {
					this.setMaxValue(rs.getDouble("MAX_VALUE"));
				}
			} else {
				
				if (CommonDatabaseUtils.hasColumn(rs, "MIN_VALUE")) {
					this.setMinValue(rs.getInt("MIN_VALUE"));
				}
				
				if (CommonDatabaseUtils.hasColumn(rs, "MAX_VALUE")) {
					this.setMaxValue(rs.getInt("MAX_VALUE"));
				}
			}
			
			if (columnExists) {
				// With decimals, the text here is plain String.valueOf, so 3.5 stays "3.5".
				// buildFieldValues formats the same value to "3.50" when there are 2 decimals, and
				// it overwrites this text at ALL_DETAILS.
				if (this.numberOfDecimals == 0) {
					this.setStringValue(String.valueOf(rs.getInt("ID_" + getId())));
					this.setNumValue(rs.getInt("ID_" + getId()));
				} else {
					this.setStringValue(String.valueOf(rs.getDouble("ID_" + getId())));
					this.setNumValue(rs.getDouble("ID_" + getId()));
				}
				
			}
			
			break;
			
		case CALCULATION:
			
			if (columnExists) {
				this.setStringValue(String.valueOf(rs.getDouble("ID_" + getId())));
				this.setNumValue(rs.getDouble("ID_" + getId()));
			}
			
			break;
			
		case TEXT:
			
			if (CommonDatabaseUtils.hasColumn(rs, "DEFAULT_VALUE")) {
				this.setDefaultStringValue(rs.getString("DEFAULT_VALUE"));
			}
			
			if (CommonDatabaseUtils.hasColumn(rs, "HINT")) {
				this.setHint(rs.getString("HINT"));
			}
			
			if (CommonDatabaseUtils.hasColumn(rs, "MIN_CHAR")) {
				this.setMinChar(rs.getInt("MIN_CHAR"));
			}
			
			if (CommonDatabaseUtils.hasColumn(rs, "MAX_CHAR")) {
				this.setMaxChar(rs.getInt("MAX_CHAR"));
			}
			
			if (CommonDatabaseUtils.hasColumn(rs, "NUMBER_OF_LINES")) {
				this.setNumberOfLines(rs.getInt("NUMBER_OF_LINES"));
			}
			
			if (CommonDatabaseUtils.hasColumn(rs, "CONFIRM_MATCH")) {
				this.setConfirmMatch(rs.getBoolean("CONFIRM_MATCH"));
			}
			
			if (CommonDatabaseUtils.hasColumn(rs, "IS_EDITABLE")) {
				this.setEditable(rs.getBoolean("IS_EDITABLE"));
			}
			
			if (columnExists) {
				this.setStringValue(rs.getString("ID_" + getId()));
			}
			
			break;
			
		case SPACE:
			
			if (CommonDatabaseUtils.hasColumn(rs, "NUMBER_OF_ROWS")) {
				this.setNumberOfRowsToDisplay(rs.getInt("NUMBER_OF_ROWS"));
			}
			
			break;
			
		case CHECK_BOX:
		case RADIO_BUTTON: 
		case DROP_DOWN:
			
			if (CommonDatabaseUtils.hasColumn(rs, "NUMBER_OF_ROWS")) {
				this.setNumberOfRowsToDisplay(rs.getInt("NUMBER_OF_ROWS"));
			}
			
			if (CommonDatabaseUtils.hasColumn(rs, "NUMBER_OF_COLUMNS")) {
				this.setNumberOfColumns(rs.getInt("NUMBER_OF_COLUMNS"));
			}
			
			// The option map is keyed by field id. A field missing from the map gets null options,
			// which makes getActiveOptions return an empty list.
			if (options != null) {
				this.setOptions(options.get(getId()));
			}
			
			break;
			
		// The custom types read fixed, unguarded columns, and only at ALL_DETAILS, so those
		// queries must select them.
		case CUSTOM_RECEIPT:
			if (level == ObjectDetailLevel.ALL_DETAILS) {
				this.setStringValue(rs.getString("RECEIPT_NUMBER"));
			}
			break;
			
		case CUSTOM_TANK:
			if (level == ObjectDetailLevel.ALL_DETAILS) {
				this.setNumValue(rs.getInt("TANK_ID"));
				this.setStringValue(rs.getString("TANK_NAME"));
			}
			break;
			
		case CUSTOM_ODOMETER:
			if (level == ObjectDetailLevel.ALL_DETAILS) {
				this.setNumValue(rs.getInt("ODOMETER"));
				this.setStringValue(String.valueOf(rs.getInt("ODOMETER")));
			}
			break;
			
		case CUSTOM_PRODUCT:
			if (level == ObjectDetailLevel.ALL_DETAILS) {
				this.setNumValue(rs.getInt("PRODUCT_TYPE_ID"));
				this.setStringValue(rs.getString("PRODUCT_NAME"));
			}
			break;
			
			//CUSTOM_CONTRACTOR
			case CUSTOM_CONTRACTOR:
				if (level == ObjectDetailLevel.ALL_DETAILS) {
					this.setNumValue(rs.getInt("CONTRACTOR_ID"));
					this.setStringValue(rs.getString("CONTRACTOR_NAME"));
				}
				break;
			
				case DEPENDENCY_FORM:
					if (level == ObjectDetailLevel.ALL_DETAILS) {
						this.setNumValue(rs.getInt("DEPENDENCY_LAYOUT_ID"));
						this.setStringValue(rs.getString("PERM_NAME"));
					}
					break;
			
			
		default:
			break;
		}
		
		// MINIMUM_DETAILS returns before the format and value steps, so formatChange keeps its
		// previous value.
		if (level == ObjectDetailLevel.MINIMUM_DETAILS) {
			return this;
		}
		
		// The FORMAT_CHANGE column may be absent, empty, or hold the literal text "null". In those
		// cases the first column whose label contains FORMAT_CHANGE and holds a non-empty value is
		// used instead, for example an aliased "P_FORMAT_CHANGE". If no such column is found,
		// formatChange is left unchanged.
		if (!CommonDatabaseUtils.hasColumn(rs, "FORMAT_CHANGE") || CommonUtils.isStringEmpty(rs.getString("FORMAT_CHANGE")) || rs.getString("FORMAT_CHANGE").trim().equals("null")) {
			ResultSetMetaData rsMetaData = rs.getMetaData();
			for (int i = 1; i <= rsMetaData.getColumnCount(); i++) {
				if (rsMetaData.getColumnLabel(i).contains("FORMAT_CHANGE")) {
					if (rs.getObject(i) != null && !CommonUtils.isStringEmpty(rs.getString(i))) {
						this.setFormatChange(DynamicFormatType.valueOf(rs.getString(i).trim()));
						break;
					}
				}
			}
		} else {
			this.setFormatChange(DynamicFormatType.valueOf(rs.getString("FORMAT_CHANGE").trim()));
		}
		
		// At BASIC_DETAILS the value columns are never touched, so only the values read in the
		// switch above, which needed columnExists, are set.
		if (level == ObjectDetailLevel.BASIC_DETAILS) {
			return this;
		}
		
		this.buildFieldValues(rs, options);
		
		return this;
	}
	
	/**
	 * Reads the value column "ID_" plus the id without checking that it exists; only
	 * DEPENDENCY_FORM guards its columns. The caller's query must therefore contain that column
	 * for every other value-bearing type. JDBC throws SQLException for an unknown column label.
	 */
	public DynamicField buildFieldValues(ResultSet rs, HashMap<Integer, ArrayList<DynamicOption>> options) throws Exception { 
		
		switch (getType()) {
			
			case DATE_TIME:
				// String.valueOf turns the timestamp into text before the emptiness check, and the
				// DateTime is built only when that text is not empty.
				this.setStringValue(String.valueOf(rs.getTimestamp("ID_" + getId())));
				if(!CommonUtils.isStringEmpty(this.getStringValue())) { 
					this.setDateTime(new DateTime(rs.getTimestamp("ID_" + getId())));
				}
				break;
				
			case FEET_INCH_1$$4INCH:
				this.setStringValue(String.valueOf(rs.getDouble("ID_" + getId())));
				this.setNumValue(rs.getDouble("ID_" + getId()));
				break;
				
			case NUMERIC:
				
				// Zero decimals stores an Integer. Otherwise it stores a Double whose text is
				// rounded to numberOfDecimals places. For example, 3.456 with 2 decimals gives
				// "3.46".
				if (this.numberOfDecimals == 0) {
					this.setStringValue(String.valueOf(rs.getInt("ID_" + getId())));
					this.setNumValue(rs.getInt("ID_" + getId()));
				} else {
					// Locale.US keeps the decimal separator a dot whatever the default locale is.
					this.setStringValue(String.format(Locale.US, "%." + this.numberOfDecimals + "f", rs.getDouble("ID_" + getId())));
					this.setNumValue(rs.getDouble("ID_" + getId()));
				}
				
				break;
				
			case CALCULATION:
					
				this.setStringValue(String.valueOf(rs.getDouble("ID_" + getId())));
				this.setNumValue(rs.getDouble("ID_" + getId()));
				break;
				
			case TEXT:
				this.setStringValue(rs.getString("ID_" + getId()));
				break;
				
			case CHECK_BOX:
			case RADIO_BUTTON: 
			case DROP_DOWN:
				
				// For radio buttons and drop downs, the stored int is an index into this.options,
				// not into the map passed in, so options must already be loaded. JDBC getInt maps
				// SQL NULL to 0, which selects the first option. The index must be below the list
				// size, and it follows whatever order getActiveOptions last sorted the list into.
				// Check boxes instead reload their options from the map and keep no selection
				// index.
				if (getType() != DynamicFieldType.CHECK_BOX) { 
					this.setSelectionIndex(rs.getInt("ID_" + getId()));
					
					if (rs.getInt("ID_" + getId()) >= 0 && !CommonUtils.isListEmpty(this.options)) {
						this.setStringValue(this.options.get(rs.getInt("ID_" + getId())).getOptionName());
					}
				} else {
					
					if (options != null) {
						this.setOptions(options.get(getId()));
					}
				}
				
				break;
				
			case TIME_TICKER:
				// The elapsed value is read as a long and kept both as a number and as the text
				// from CommonUtils.formatLongToHHMMSS; SQL NULL becomes 0.
				this.setNumValue(rs.getLong("ID_" + getId()));
				this.setStringValue(CommonUtils.formatLongToHHMMSS(this.getNumValue().longValue()));
				break;
			//Custom fields 
			case CUSTOM_RECEIPT:
				this.setStringValue(rs.getString("RECEIPT_NUMBER"));
				break;
				
			case CUSTOM_TANK:
				this.setNumValue(rs.getInt("TANK_ID"));
				this.setStringValue(rs.getString("TANK_NAME"));
				break;
				
			case CUSTOM_ODOMETER:
				this.setNumValue(rs.getInt("ODOMETER"));
				this.setStringValue(String.valueOf(rs.getInt("ODOMETER")));
				break;
				
			case CUSTOM_PRODUCT:
				this.setNumValue(rs.getInt("PRODUCT_TYPE_ID"));
				this.setStringValue(rs.getString("PRODUCT_NAME"));
				break;
				
			case CUSTOM_CONTRACTOR:
				this.setNumValue(rs.getInt("CONTRACTOR_ID"));
				this.setStringValue(rs.getString("CONTRACTOR_NAME"));
				break;	

			case DEPENDENCY_FORM:
				if (CommonDatabaseUtils.hasColumn(rs, "DEPENDENCY_LAYOUT_ID")) {
					this.setNumValue(rs.getInt("DEPENDENCY_LAYOUT_ID"));
				}
				if (CommonDatabaseUtils.hasColumn(rs, "PERM_NAME")) {
					this.setStringValue(rs.getString("PERM_NAME"));
				}
				break;	
				
			default:
				break;
		}
		return this;
	}
	
	/**
	 * Expects every listed column to exist, since nothing here is guarded by hasColumn. A
	 * DYNAMIC_TYPE that DynamicFieldType.contains rejects falls back to TEXT instead of failing.
	 */
	public DynamicField build(ResultSet rs, Connection conn, int avoidRecursive) throws Exception {
		
		this.setId(rs.getInt("ID"));
		this.setFieldName(rs.getString("FIELD_NAME"));
		this.setRequired(rs.getBoolean("IS_REQUIRED"));
		this.setEnabled(rs.getBoolean("IS_ENABLED"));
		this.setActive(rs.getBoolean("IS_ACTIVE"));
		this.setVisible(rs.getBoolean("IS_VISIBLE"));
		this.setTooltip(rs.getString("TOOLTIP"));
		this.setUsedInPickUp(rs.getBoolean("IN_PICKUP"));
		this.setUsedInDropOff(rs.getBoolean("IN_DROPOFF"));
		this.setLabelVisible(rs.getBoolean("LABEL_VISIBLE"));
		
		if (DynamicFieldType.contains(rs.getString("DYNAMIC_TYPE"))) {
			this.setType(DynamicFieldType.valueOf(rs.getString("DYNAMIC_TYPE")));
		} else {
			this.setType(DynamicFieldType.TEXT);
		}
		
		this.setShareLayoutWeight(rs.getBoolean("IS_SHARE_LAYOUT_WEIGHT"));
		this.setVerticalLabel(rs.getBoolean("IS_VERTICAL_LABEL"));
		this.setInternalTagName(rs.getString("INTERNAL_TAG_NAME"));
		
		// Format change is read only when avoidRecursive is above zero. An empty value or the
		// literal text "null" leaves formatChange unchanged. A value rejected by
		// DynamicFormatType.contains becomes HORIZONTAL.
		if (avoidRecursive > 0) { 
			if (!CommonUtils.isStringEmpty(rs.getString("FORMAT_CHANGE")) && !rs.getString("FORMAT_CHANGE").trim().equals("null")) { 
				if (DynamicFormatType.contains(rs.getString("FORMAT_CHANGE"))) {
					this.setFormatChange(DynamicFormatType.valueOf(rs.getString("FORMAT_CHANGE").trim()));
				} else {
					this.setFormatChange(DynamicFormatType.HORIZONTAL);
				}
			}
		}
		
		switch (this.getType()) {
			case DATE_TIME:
				this.setFormat(rs.getString("FORMAT"));
				this.setIncludeDate(rs.getBoolean("HAS_DATE"));
				this.setIncludeTime(rs.getBoolean("HAS_TIME"));
				this.setEditable(rs.getBoolean("IS_EDITABLE"));
				break;
			case FEET_INCH_1$$4INCH:
				this.setMinValue(rs.getDouble("MIN_VALUE"));
				this.setMaxValue(rs.getDouble("MAX_VALUE"));
				break;
			case NUMERIC:
				this.setNumberOfDecimals(rs.getInt("NUM_DECIMALS"));
				if (this.numberOfDecimals > 0) {
					this.setMinValue(rs.getDouble("MIN_VALUE"));
					this.setMaxValue(rs.getDouble("MAX_VALUE"));
				} else {
					this.setMinValue(rs.getInt("MIN_VALUE"));
					this.setMaxValue(rs.getInt("MAX_VALUE"));
				}
				if (rs.getBigDecimal("DEFAULT_VALUE_NUM") != null) {
					this.setDefaultNumValue(rs.getDouble("DEFAULT_VALUE_NUM"));
				}
				break;
			case TEXT:
				this.setDefaultStringValue(rs.getString("DEFAULT_VALUE"));
				this.setHint(rs.getString("HINT"));
				this.setMinChar(rs.getInt("MIN_CHAR"));
				this.setMaxChar(rs.getInt("MAX_CHAR"));
				this.setNumberOfLines(rs.getInt("NUMBER_OF_LINES"));
				this.setConfirmMatch(rs.getBoolean("CONFIRM_MATCH"));
				this.setEditable(rs.getBoolean("IS_EDITABLE"));
				break;
			case SPACE:
				this.setNumberOfRowsToDisplay(rs.getInt("NUMBER_OF_ROWS"));
				break;
			case CHECK_BOX:
			case RADIO_BUTTON: 
			case DROP_DOWN:
					this.setNumberOfRowsToDisplay(rs.getInt("NUMBER_OF_ROWS"));
					this.setNumberOfColumns(rs.getInt("NUMBER_OF_COLUMNS"));
					// For choice fields, DEFAULT_VALUE_NUM is taken as the initially selected
					// index.
					this.setSelectionIndex(rs.getInt("DEFAULT_VALUE_NUM")); 
					
					// Runs one query per choice field on the caller's connection. Rows are
					// appended through addOption, so calling build twice on the same instance
					// leaves each option listed twice.
					PreparedStatement stmt = conn.prepareStatement("SELECT * FROM  DYNAMIC_OPTIONS WHERE GROUP_FIELD_ID = ? ");
					ResultSet rsInner = null;
					try {
						stmt.setInt(1, this.getId());
						rsInner = stmt.executeQuery();
						
						while (rsInner.next()) {
							DynamicOption temp = new DynamicOption();
						
							temp.setOptionId(rsInner.getInt("ID"));
							temp.setOptionName(rsInner.getString("NAME"));
							temp.setSelected(rsInner.getBoolean("DEFAULT_SELECTED"));
							temp.setToolTip(rsInner.getBoolean("IS_TOOLTIP"));
							this.addOption(temp);
						}
					} finally {
						if (rsInner != null) {
							CommonDatabaseUtils.close(rsInner);
						}
						CommonDatabaseUtils.close(stmt);
					}
					break;
			default:
				break;
		}
		
		return this;
	}
	
	/**
	 * Produces text such as "(7) - Weight, type = NUMERIC, value = 12". The name and layout-type
	 * parts are added only when they are not empty. A value is shown only for NUMERIC, CALCULATION
	 * and TEXT.
	 */
	@Override
	public String toString() {
		StringBuilder temp = new StringBuilder("(");
		temp.append(this.id);
		temp.append(")");
		
		if (!CommonUtils.isStringEmpty(this.fieldName)) { 
			temp.append(" - ");
			temp.append(this.fieldName);
		}
		
		if (!CommonUtils.isStringEmpty(this.dynamicLayoutType)) { 
			temp.append(" - ");
			temp.append(this.dynamicLayoutType);
		}
		if (this.type != null) { 
			
			temp.append(", type = ");
			temp.append(this.type.name());
			
			String value = "";
			switch (this.type) {
				case NUMERIC:
					value = String.valueOf(this.numValue);
					break;
				case CALCULATION:
					value = String.valueOf(this.numValue);
					break;
				case TEXT:
					value = this.stringValue;
					break;
				default:
					break;
			}
			
			if (!CommonUtils.isStringEmpty(value)) { 
				
				temp.append(", value = ");
				temp.append(value);
			}
		}
	
		return temp.toString();
	}
	
	/**
	 * Orders ascending by id; for example, id 3 sorts before id 10. Integer.compareTo avoids the
	 * overflow a subtraction could hit.
	 */
	@Override
	public int compareTo(DynamicField dynamicField) {
		return new Integer(this.getId()).compareTo(new Integer(dynamicField.getId()));
	}

	public Boolean getIsDoNotPrintOnRunTicket() {
		return isDoNotPrintOnRunTicket;
	}

	public void setIsDoNotPrintOnRunTicket(Boolean isDoNotPrintOnRunTicket) {
		this.isDoNotPrintOnRunTicket = isDoNotPrintOnRunTicket;
	}

}
