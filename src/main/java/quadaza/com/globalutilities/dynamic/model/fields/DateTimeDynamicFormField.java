/*
 * A date/time form field that adds a format string and whether the date and the time parts are
 * included. These come from the FORMAT, INCLUDE_DATE and INCLUDE_TIME columns after the shared
 * columns are read, or are given directly. The field reports a date column for storage and exposes
 * its three settings as extra properties, keyed by the same column names it reads them from.
 */
package quadaza.com.globalutilities.dynamic.model.fields;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import quadaza.com.globalutilities.dynamic.model.ColumnDetails;
import quadaza.com.globalutilities.dynamic.model.ResultSetAdapter;

public class DateTimeDynamicFormField extends DynamicFormField {

    private String format;
    /**
     * Boolean wrappers, so an instance built with the no-argument constructor holds null for both.
     */
    private Boolean includeDate, includeTime;

    public static DateTimeDynamicFormField from(ResultSetAdapter adapter) throws SQLException {
        return new DateTimeDynamicFormField(adapter);
    }

    public static DateTimeDynamicFormField from(String format, Boolean includeDate, Boolean includeTime) {
        return new DateTimeDynamicFormField(format, includeDate, includeTime);
    }

    public DateTimeDynamicFormField() {
        super();
    }

    private DateTimeDynamicFormField(ResultSetAdapter adapter) throws SQLException {
        super(adapter);

        this.format = adapter.getString("FORMAT");
        this.includeDate = adapter.getBoolean("INCLUDE_DATE");
        this.includeTime = adapter.getBoolean("INCLUDE_TIME");

    }

    private DateTimeDynamicFormField(String format, Boolean includeDate, Boolean includeTime) {
        super();

        this.format = format;
        this.includeDate = includeDate;
        this.includeTime = includeTime;

    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public Boolean isIncludeDate() {
        return includeDate;
    }

    public void setIncludeDate(Boolean includeDate) {
        this.includeDate = includeDate;
    }

    public Boolean isIncludeTime() {
        return includeTime;
    }

    public void setIncludeTime(Boolean includeTime) {
        this.includeTime = includeTime;
    }

    @Override
    public ColumnDetails columnDetails(String columnName) {
        return ColumnDetails.dateColumn(columnName, isRequired());
    }

    @Override
    public Map<String, Object> mappedExtraProperties() {
        final Map<String, Object> m = new HashMap<>();
        m.put("FORMAT", this.format);
        m.put("INCLUDE_DATE", this.includeDate);
        m.put("INCLUDE_TIME", this.includeTime);
        return m;
    }

}
