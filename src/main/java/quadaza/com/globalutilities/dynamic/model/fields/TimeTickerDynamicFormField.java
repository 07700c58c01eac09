/*
 * A field holding a single integer default, stored as text in the DEFAULT_VALUE column and mapped
 * to an integer database column.
 */
package quadaza.com.globalutilities.dynamic.model.fields;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import quadaza.com.globalutilities.dynamic.model.ColumnDetails;
import quadaza.com.globalutilities.dynamic.model.ResultSetAdapter;

public class TimeTickerDynamicFormField extends DynamicFormField {

    private Integer defaultValue;

    public static TimeTickerDynamicFormField from(ResultSetAdapter resultSetAdapter) throws SQLException {
        return new TimeTickerDynamicFormField(resultSetAdapter);
    }

    public static TimeTickerDynamicFormField from(Integer defaultValue) {
        return new TimeTickerDynamicFormField(defaultValue);
    }

    public TimeTickerDynamicFormField() {
        super();
    }

    private TimeTickerDynamicFormField(Integer defaultValue) {
        this.defaultValue = defaultValue;
    }

    private TimeTickerDynamicFormField(ResultSetAdapter resultSetAdapter) throws SQLException {
        super(resultSetAdapter);
        String value = resultSetAdapter.getString("DEFAULT_VALUE");
        // A missing value becomes 0; text that is not an integer, such as "1.5", throws
        // NumberFormatException out of the constructor, which formFieldFrom then wraps in an
        // IllegalStateException.
        this.defaultValue = Integer.valueOf(value != null ? value : "0");
    }

    public Integer getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(Integer defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public ColumnDetails columnDetails(String columnName) {
        // The default value is not passed on, so the column definition carries no default from
        // this field.
        return ColumnDetails.intColumn(columnName, isRequired());
    }

    @Override
    public Map<String, Object> mappedExtraProperties() {
        Map<String, Object> map = new HashMap<>();
        // Written back as an Integer, while the row constructor reads this key as a string and
        // parses it.
        map.put("DEFAULT_VALUE", this.defaultValue);
        return map;
    }
}
