/*
 * Holds the settings and value of one dynamic form field as plain mutable properties, with a
 * getter and setter per property and no logic of its own. Fields can nest: one instance can hold
 * lists of further DynamicFieldDto objects and a DynamicLayoutDto for dependent fields. Getters
 * return the stored references and setters keep the caller's objects. So lists and other objects
 * are shared with whoever passed them in, and a change made through either side is seen by both.
 */
package com.quadaza.welltrax.dynamicfields.dto;

import java.util.ArrayList;

import quadaza.com.globalutilities.dynamic.model.Commodity;
import quadaza.com.globalutilities.dynamic.model.DynamicCause;
import quadaza.com.globalutilities.dynamic.model.DynamicFieldType;
import quadaza.com.globalutilities.dynamic.model.DynamicFormatType;
import quadaza.com.globalutilities.dynamic.model.DynamicLayoutType;
import quadaza.com.globalutilities.dynamic.model.DynamicOption;
import quadaza.com.globalutilities.dynamic.model.SimpleField;
import quadaza.com.globalutilities.utils.DateTime;

/**
 * No equals or hashCode is defined, so two instances compare by identity.
 */
public class DynamicFieldDto {
    /**
     * Unlike the protected fields below, id is private, so subclasses must go through getId and
     * setId.
     */
    private int id;
    /**
     * These protected fields can be read and written directly by subclasses and by classes in this
     * package, bypassing the setters.
     */
    protected String fieldName;
    protected DynamicFieldType type;
    protected String tooltip;
    protected boolean required;
    protected boolean visible;
    protected boolean active;
    protected ArrayList<DynamicCause> causes;
    /**
     * Its accessors are isEnabledForLayoutTablet and setEnabledForLayoutTablet; the setter drops
     * the is prefix.
     */
    protected boolean isEnabledForLayoutTablet;
    protected boolean enabled;
    private String internalTagName;

    /**
     * Starts true, so a new instance shows its label until setLabelVisible(false) is called.
     */
    private boolean labelVisible = true;
    private boolean includeDate;
    private boolean includeTime;
    private String format;
    /**
     * Bounds and default are boxed Numbers and stay null when never set; callers that unbox them
     * need a null check first.
     */
    private Number minValue;
    private Number maxValue;
    private Number defaultNumValue;
    private ArrayList<DynamicOption> options;
    /**
     * Starts at -1, which is outside any list index, until setSelectionIndex is called.
     */
    private int selectionIndex = -1;
    private int numberOfDecimals;
    private int numberOfRowsToDisplay;
    private String hint;
    private int minChar;
    private int maxChar;
    private int numberOfLines;
    private int numberOfColumns;
    private boolean confirmMatch;
    private boolean editable;
    /**
     * Text starts as an empty string while numValue starts null, so a fresh instance reports ""
     * for its text but null for its number.
     */
    private String stringValue = "";
    private Number numValue;
    private DynamicFormatType formatChange;
    private DateTime dateTime;
    /**
     * Two-level list of nested DynamicFieldDto objects, so one field can contain further fields
     * grouped into inner lists.
     */
    private ArrayList<ArrayList<DynamicFieldDto>> innerDynamicFieldList;
    private Commodity commodity;
    private String defaultStringValue;
    /**
     * Both flags start false.
     */
    private boolean usedInPickUp = false;
    private boolean usedInDropOff = false;
    private DynamicLayoutType dynamicLayoutType;
    private ArrayList<SimpleField> calculationList;
    private SimpleField instructorField;
    private boolean shareLayoutWeight;

    private boolean verticalLabel;

    //Boolean to show/hide dependencyFields
    private boolean showDependencyFields = false;
    private boolean valueOverride;
    /**
     * Layout of dependent fields; this class only stores it, and showDependencyFields is a
     * separate flag.
     */
    private DynamicLayoutDto dependencyLayout;

    /**
     * Boxed Boolean starting at false. setDoNotPrintOnRunTicket accepts null, and after that,
     * unboxing the getter's result throws NullPointerException.
     */
    private Boolean isDoNotPrintOnRunTicket =false;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    public boolean isEnabledForLayoutTablet() {
        return isEnabledForLayoutTablet;
    }

    public void setEnabledForLayoutTablet(boolean enabledForLayoutTablet) {
        isEnabledForLayoutTablet = enabledForLayoutTablet;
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

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<DynamicCause> getCauses() {
        return causes;
    }

    /**
     * Keeps the caller's list, so later changes to that list show up here.
     */
    public void setCauses(ArrayList<DynamicCause> causes) {
        this.causes = causes;
    }

    public boolean isLabelVisible() {
        return labelVisible;
    }

    public void setLabelVisible(boolean labelVisible) {
        this.labelVisible = labelVisible;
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

    public boolean isIncludeDate() {
        return includeDate;
    }

    public void setIncludeDate(boolean includeDate) {
        this.includeDate = includeDate;
    }

    public boolean isIncludeTime() {
        return includeTime;
    }

    public void setIncludeTime(boolean includeTime) {
        this.includeTime = includeTime;
    }

    public Number getMinValue() {
        return minValue;
    }

    /**
     * No check against maxValue is made; any pair of bounds is stored as given.
     */
    public void setMinValue(Number minValue) {
        this.minValue = minValue;
    }

    public Number getMaxValue() {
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

    public ArrayList<DynamicOption> getOptions() {
        return options;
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

    public int getSelectionIndex() {
        return selectionIndex;
    }

    /**
     * Any int is stored, including values past the number of options.
     */
    public void setSelectionIndex(int selectionIndex) {
        this.selectionIndex = selectionIndex;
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

    public String getStringValue() {
        return stringValue;
    }

    /**
     * Passing null replaces the empty-string default, so getStringValue can then return null.
     */
    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }

    public Number getNumValue() {
        return numValue;
    }

    /**
     * Accepts any Number subtype or null; getNumValue returns the same object unchanged.
     */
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

    public boolean isUsedInPickUp() {
        return usedInPickUp;
    }

    public void setUsedInPickUp(boolean usedInPickUp) {
        this.usedInPickUp = usedInPickUp;
    }

    public boolean isUsedInDropOff() {
        return usedInDropOff;
    }

    public void setUsedInDropOff(boolean usedInDropOff) {
        this.usedInDropOff = usedInDropOff;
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

    public SimpleField getInstructorField() {
        return instructorField;
    }

    public void setInstructorField(SimpleField instructorField) {
        this.instructorField = instructorField;
    }

    public DynamicLayoutDto getDependencyLayout() {
        return dependencyLayout;
    }

    /**
     * Stores the reference only; no other member of this class reads it.
     */
    public void setDependencyLayout(DynamicLayoutDto dependencyLayout) {
        this.dependencyLayout = dependencyLayout;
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

    /**
     * Returns the nested lists themselves, so adding to them changes this instance.
     */
    public ArrayList<ArrayList<DynamicFieldDto>> getInnerDynamicFieldList() {
        return innerDynamicFieldList;
    }

    public void setInnerDynamicFieldList(ArrayList<ArrayList<DynamicFieldDto>> innerDynamicFieldList) {
        this.innerDynamicFieldList = innerDynamicFieldList;
    }
    public boolean isShowDependencyFields() {
        return showDependencyFields;
    }

    public void setShowDependencyFields(boolean showDependencyFields) {
        this.showDependencyFields = showDependencyFields;
    }

    /**
     * Returns the boxed value, which is null only after setDoNotPrintOnRunTicket(null).
     */
    public Boolean getDoNotPrintOnRunTicket() {
        return isDoNotPrintOnRunTicket;
    }

    public void setDoNotPrintOnRunTicket(Boolean doNotPrintOnRunTicket) {
        isDoNotPrintOnRunTicket = doNotPrintOnRunTicket;
    }
}
