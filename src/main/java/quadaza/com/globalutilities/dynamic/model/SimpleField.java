/*
 * Holds one form field's definition together with its current value, which sits in the slot that
 * suits the field's kind: numValue, stringValue, dateTime or flag. Instances are filled either by
 * a constructor or in place by from, build or buildParam, each of which reads different result-set
 * columns and returns this so calls can be chained. fieldType records whether the field is
 * primitive, dynamic or common, and dynamicFieldType selects which value slot buildParam fills.
 * getActiveOptions turns the stored option list into a sorted, active-only list that begins with a
 * placeholder entry.
 */
package quadaza.com.globalutilities.dynamic.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import quadaza.com.globalutilities.utils.CommonUtils;
import quadaza.com.globalutilities.utils.DateTime;

public class SimpleField implements Serializable, Cloneable {

    private int id;
    private FieldType fieldType;
    private String fieldName, displayName, shortName;
    private Number numValue;
    /**
     * Starts as an empty string, so getStringValue returns "" rather than null unless a
     * constructor or setter is passed null.
     */
    private String stringValue = "";
    private DateTime dateTime;
    /**
     * Null means no flag has been set; only setFlag and the CHECK_BOX branch of buildParam assign
     * it.
     */
    private Boolean flag = null;
    private Calculation calculation;
    private DynamicFieldType dynamicFieldType;
    private CommonField commonField;
    private int numberOfDecimals;
    private ArrayList<DynamicOption> optionList;

    public SimpleField() {

    }

    public SimpleField(int id) {
        this.id = id;
    }

    /**
     * The one name is copied into fieldName, shortName and displayName; fieldType and
     * dynamicFieldType stay null.
     */
    public SimpleField(String fieldName) {

        setFieldName(fieldName);
        this.shortName = fieldName;
        this.displayName = fieldName;

    }

    public SimpleField(FieldType fieldType) {

        this.fieldType = fieldType;

    }

    /**
     * Unlike the constructor taking an id, this one leaves shortName, displayName and fieldType
     * null.
     */
    public SimpleField(String fieldName, DynamicFieldType dynamicFieldType) {

        setDynamicFieldType(dynamicFieldType);
        setFieldName(fieldName);

    }

    public SimpleField(String fieldName, DynamicFieldType dynamicFieldType, String value) {

        setDynamicFieldType(dynamicFieldType);
        setFieldName(fieldName);
        this.stringValue = value;


    }

    public SimpleField(String fieldName, DynamicFieldType dynamicFieldType, Number value) {

        setDynamicFieldType(dynamicFieldType);
        setFieldName(fieldName);
        this.numValue = value;


    }

    public SimpleField(String fieldName, DynamicFieldType dynamicFieldType, DateTime dateTime) {

        setDynamicFieldType(dynamicFieldType);
        setFieldName(fieldName);
        this.dateTime = dateTime;


    }

    /**
     * The only constructor that marks the field as DYNAMIC and fills all three names from one
     * string.
     */
    public SimpleField(int fieldID, String fieldName, DynamicFieldType dynamicFieldType) {

        this.id = fieldID;
        setDynamicFieldType(dynamicFieldType);
        setFieldName(fieldName);
        this.shortName = fieldName;
        this.displayName = fieldName;
        setFieldType(FieldType.DYNAMIC);

    }

    /**
     * The CommonField supplies the dynamic type and both names; fieldName and the commonField
     * field itself are left unset.
     */
    public SimpleField(CommonField commonField) {

        setDynamicFieldType(commonField.getFieldType());

        setFieldType(FieldType.COMMON);
        this.displayName = commonField.getDisplayName();
        this.shortName = commonField.getShortName();

    }

    public SimpleField(CommonField commonField, String stringValue) {

        setDynamicFieldType(commonField.getFieldType());

        setFieldType(FieldType.COMMON);
        this.displayName = commonField.getDisplayName();
        this.shortName = commonField.getShortName();
        this.stringValue = stringValue;

    }

    public SimpleField(CommonField commonField, DateTime dateTime) {

        setDynamicFieldType(commonField.getFieldType());

        setFieldType(FieldType.COMMON);
        this.displayName = commonField.getDisplayName();
        this.shortName = commonField.getShortName();
        this.dateTime = dateTime;

    }

    public SimpleField(CommonField commonField, Number value) {

        setDynamicFieldType(commonField.getFieldType());

        setFieldType(FieldType.COMMON);
        this.displayName = commonField.getDisplayName();
        this.shortName = commonField.getShortName();
        this.numValue = value;

    }

    /**
     * The parameter's toString() becomes the field name, and its own display name is used for
     * display.
     */
    public SimpleField(ParamName paramName) {

        setFieldName(paramName.toString());
        setDisplayName(paramName.getDisplayName());

    }

    /**
     * Reads ID, FIELD_NAME and DYNAMIC_TYPE. When DynamicFieldType.contains does not accept the
     * DYNAMIC_TYPE text, the type falls back to TEXT instead of letting valueOf throw. Names other
     * than fieldName are not touched.
     */
    public SimpleField from(ResultSet resultSet) throws SQLException {

        this.id = resultSet.getInt("ID");
        this.fieldName = resultSet.getString("FIELD_NAME");
        if (DynamicFieldType.contains(resultSet.getString("DYNAMIC_TYPE")))
            this.setType(DynamicFieldType.valueOf(resultSet.getString("DYNAMIC_TYPE")));
        else
            this.setType(DynamicFieldType.TEXT);
        return this;
    }

    /**
     * Sets only id, name and dynamic type; fieldType and the value slots keep whatever they held.
     */
    public SimpleField from(int id, String fieldName, DynamicFieldType dynamicType) {
        this.id = id;
        this.fieldName = fieldName;
        this.dynamicFieldType = dynamicType;
        return this;
    }

    /**
     * Object.clone makes a shallow copy, so the copy shares optionList, dateTime and calculation
     * with the original. The class implements Cloneable, so the null branch is not reached.
     */
    @Override
    public SimpleField clone() {
        try {
            return (SimpleField) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Has the same effect as setStringValue.
     */
    public void updateStringValue(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }

    public DateTime getDateTime() {
        return dateTime;
    }

    public void setDateTime(DateTime dateTime) {
        this.dateTime = dateTime;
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

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public Calculation getCalculation() {
        return calculation;
    }

    public void setCalculation(Calculation calculation) {
        this.calculation = calculation;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public DynamicFieldType getDynamicFieldType() {
        return dynamicFieldType;
    }

    public void setDynamicFieldType(DynamicFieldType dynamicFieldType) {
        this.dynamicFieldType = dynamicFieldType;
    }

    public FieldType getFieldType() {
        return fieldType;
    }

    public void setFieldType(FieldType fieldType) {
        this.fieldType = fieldType;
    }

    public CommonField getCommonField() {
        return commonField;
    }

    public void setCommonField(CommonField commonField) {
        this.commonField = commonField;
    }

    public int getNumberOfDecimals() {
        return numberOfDecimals;
    }

    public void setNumberOfDecimals(int numberOfDecimals) {
        this.numberOfDecimals = numberOfDecimals;
    }

    /**
     * FIELD_TYPE must name a FieldType constant exactly, or valueOf throws. For PRIMATIVE, VALUE
     * becomes a Double when CommonUtils.isNumeric accepts it ("12.5" gives 12.5) and stays text
     * otherwise ("abc"). For DYNAMIC, the name and DYNAMIC_TYPE are read, and DYNAMIC_TYPE must
     * also match a constant. For COMMON, VALUE holds the name of a CommonField constant.
     */
    public SimpleField build(ResultSet resultSet) throws Exception {

        setId(resultSet.getInt("FIELD_ID"));
        setFieldType(FieldType.valueOf(resultSet.getString("FIELD_TYPE")));

        if (this.getFieldType() == FieldType.PRIMATIVE) {
            if (CommonUtils.isNumeric(resultSet.getString("VALUE"), true))
                setNumValue(Double.parseDouble(resultSet.getString("VALUE")));
            else
                setStringValue(resultSet.getString("VALUE"));

        } else if (this.getFieldType() == FieldType.DYNAMIC) {
            setFieldName(resultSet.getString("FIELD_NAME"));
            setDynamicFieldType(DynamicFieldType.valueOf(resultSet.getString("DYNAMIC_TYPE")));

        } else if (this.getFieldType() == FieldType.COMMON) {
            setCommonField(CommonField.valueOf(resultSet.getString("VALUE")));

        }

        return this;
    }

    /**
     * Same effect as setDynamicFieldType; from uses this name.
     */
    public void setType(DynamicFieldType dynamicFieldType) {
        this.dynamicFieldType = dynamicFieldType;
    }

    /**
     * SOURCE_TYPE picks which typed column holds the value, and this has to be read before the
     * switch. Types with no case here leave every value slot unchanged.
     */
    public SimpleField buildParam(ResultSet resultSet) throws Exception {

        setId(resultSet.getInt("ID_VALUE"));
        setDynamicFieldType(DynamicFieldType.valueOf(resultSet.getString("SOURCE_TYPE")));

        switch (this.getDynamicFieldType()) {
            case DATE_TIME:

                // A null timestamp leaves dateTime as it was instead of wrapping null.
                if (resultSet.getTimestamp("DATETIME_VALUE") != null)
                    setDateTime(new DateTime(resultSet.getTimestamp("DATETIME_VALUE")));

                break;

            case FEET_INCH_1$$4INCH:
                // Read as a double so a fraction survives, while NUMERIC below is read with getInt
                // and stored as an Integer.
                setNumValue(resultSet.getDouble("NUMERIC_VALUE"));
                break;
            case NUMERIC:
                setNumValue(resultSet.getInt("NUMERIC_VALUE"));
                break;
            case TEXT:
                setStringValue(resultSet.getString("STRING_VALUE"));
                break;
            case CHECK_BOX:
                // JDBC getBoolean returns false for SQL NULL, so after this branch flag is never
                // null.
                setFlag(resultSet.getBoolean("BIT_VALUE"));
                break;
            case CUSTOM_RECEIPT:
                setStringValue(resultSet.getString("STRING_VALUE"));
                break;
            case CUSTOM_TANK:
                setStringValue(resultSet.getString("STRING_VALUE"));
                break;
            case CUSTOM_ODOMETER:
                setNumValue(resultSet.getInt("NUMERIC_VALUE"));
                // Both slots are filled from the same column; under JDBC a NULL reads as 0, giving
                // numValue 0 and stringValue "0".
                setStringValue(String.valueOf(resultSet.getInt("NUMERIC_VALUE")));
                break;
            case CUSTOM_PRODUCT:
                setStringValue(resultSet.getString("STRING_VALUE"));
                break;
            case DEPENDENCY_FORM:
                setStringValue(resultSet.getString("STRING_VALUE"));
                break;
        }
        return this;
    }

    public ArrayList<DynamicOption> getOptionList() {
        return optionList;
    }

    /**
     * Sorts optionList in place by orderIndex, so the stored list's order changes too. It then
     * keeps only options whose isActive is TRUE. For example, orders 2 (active), 1 (inactive) and
     * 3 (active) give [placeholder, 2, 3]. With no options, or none active, an empty list comes
     * back without the placeholder.
     */
    public List<DynamicOption> getActiveOptions() {
        List<DynamicOption> dynamicOptionList = new ArrayList<>();
        if (!CommonUtils.isListEmpty(optionList)) {
            Collections.sort(optionList, new Comparator<DynamicOption>() {
                @Override
                public int compare(DynamicOption lhs, DynamicOption rhs) {
                    return Integer.compare(lhs.getOrderIndex(), rhs.getOrderIndex());
                }
            });
            for (DynamicOption option : optionList) {
                // isActive returns a Boolean, and the null check avoids an unboxing
                // NullPointerException.
                if (option.isActive() != null && option.isActive())
                    dynamicOptionList.add(option);
            }
        }

        // If the first surviving option already has id -1, no second placeholder is added in front
        // of it.
        if (!CommonUtils.isListEmpty(dynamicOptionList) && dynamicOptionList.get(0).getId() != -1) {
            dynamicOptionList.add(0, new DynamicOption(-1, "- Driver Select -", true, -1));
        }
        return dynamicOptionList;
    }

    public void setOptionList(ArrayList<DynamicOption> optionList) {
        this.optionList = optionList;
    }

    /**
     * Can return null when no flag has been set.
     */
    public Boolean isFlag() {
        return flag;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

}
