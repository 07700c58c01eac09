/*
 * A numeric form field carrying a default, a range and a decimal count. The row constructor reads
 * them from DEFAULT_VALUE, MIN_VALUE, MAX_VALUE and NUMBER_OF_DECIMALS, and mappedExtraProperties
 * writes them back under the same keys, so a field can be stored and reloaded. columnDetails turns
 * the settings into a numeric column definition.
 */
package quadaza.com.globalutilities.dynamic.model.fields;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import quadaza.com.globalutilities.dynamic.model.ColumnDetails;
import quadaza.com.globalutilities.dynamic.model.ResultSetAdapter;

public class NumericDynamicFormField extends DynamicFormField {

    private Double defaultValue;
    private Double minValue;
    private Double maxValue;
    private Integer numberOfDecimals;

    public static NumericDynamicFormField from(ResultSetAdapter resultSetAdapter) throws SQLException {
        return new NumericDynamicFormField(resultSetAdapter);
    }

    public static NumericDynamicFormField from(Double defaultValue, Double minValue, Double maxValue, Integer numberOfDecimals) {
        return new NumericDynamicFormField(defaultValue, minValue, maxValue, numberOfDecimals);
    }

    public NumericDynamicFormField() {
        super();
    }

    /**
     * Protected so subclasses can build on it; the static from factory is the public route for
     * building a field in code.
     */
    protected NumericDynamicFormField(Double defaultValue, Double minValue, Double maxValue, Integer numberOfDecimals) {
        this.defaultValue = defaultValue;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.numberOfDecimals = numberOfDecimals;
    }

    protected NumericDynamicFormField(ResultSetAdapter resultSetAdapter) throws SQLException {
        super(resultSetAdapter);
        this.defaultValue = resultSetAdapter.getDouble("DEFAULT_VALUE");
        this.minValue = resultSetAdapter.getDouble("MIN_VALUE");
        this.maxValue = resultSetAdapter.getDouble("MAX_VALUE");
        // NUMBER_OF_DECIMALS is read as an int, while the other three settings are read as
        // doubles.
        this.numberOfDecimals = resultSetAdapter.getInt("NUMBER_OF_DECIMALS");
    }

    public Double getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(Double defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Double getMinValue() {
        return minValue;
    }

    public void setMinValue(Double minValue) {
        this.minValue = minValue;
    }

    public Double getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(Double maxValue) {
        this.maxValue = maxValue;
    }

    public Integer getNumberOfDecimals() {
        return numberOfDecimals;
    }

    public void setNumberOfDecimals(Integer numberOfDecimals) {
        this.numberOfDecimals = numberOfDecimals;
    }

    @Override
    public ColumnDetails columnDetails(String columnName) {
        // Only the default, the maximum and the decimal count shape the column; minValue is not
        // part of the column definition and is kept only in the stored properties.
        return ColumnDetails.numericColumn(columnName, isRequired(), this.defaultValue, this.maxValue, this.numberOfDecimals);
    }

    @Override
    public Map<String, Object> mappedExtraProperties() {
        Map<String, Object> map = new HashMap<>();
        // HashMap accepts null values, so unset settings are written as null entries rather than
        // omitted keys.
        map.put("DEFAULT_VALUE", this.defaultValue);
        map.put("MIN_VALUE", this.minValue);
        map.put("MAX_VALUE", this.maxValue);
        map.put("NUMBER_OF_DECIMALS", this.numberOfDecimals);
        return map;
    }
}
