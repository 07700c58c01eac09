/*
 * A free-text form field with a default value, a hint, length limits and a line count. The row
 * constructor reads them from DEFAULT_VALUE, HINT, MIN_CHARS, MAX_CHARS and NUMBER_OF_LINES, and
 * mappedExtraProperties writes them back under the same keys. columnDetails derives a text column
 * from the maximum length and the default value.
 */
package quadaza.com.globalutilities.dynamic.model.fields;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import quadaza.com.globalutilities.dynamic.model.ColumnDetails;
import quadaza.com.globalutilities.dynamic.model.ResultSetAdapter;

public class TextDynamicFormField extends DynamicFormField {

    private String defaultValue;
    private String hint;
    private Integer minChars;
    private Integer maxChars;
    private Integer numberOfLines;

    public static TextDynamicFormField from(ResultSetAdapter resultSetAdapter) throws SQLException {
        return new TextDynamicFormField(resultSetAdapter);
    }

    public static TextDynamicFormField from(String defaultValue, String hint, Integer minChars, Integer maxChars, Integer numberOfLines) {
        return new TextDynamicFormField(defaultValue, hint, minChars, maxChars, numberOfLines);
    }

    public TextDynamicFormField() {
        super();
    }

    /**
     * Used by the public from factory to build a field in code; base properties come from the
     * implicit no-argument superclass constructor.
     */
    private TextDynamicFormField(String defaultValue, String hint, Integer minChars, Integer maxChars, Integer numberOfLines) {
        this.defaultValue = defaultValue;
        this.hint = hint;
        this.minChars = minChars;
        this.maxChars = maxChars;
        this.numberOfLines = numberOfLines;
    }

    private TextDynamicFormField(ResultSetAdapter resultSetAdapter) throws SQLException {
        super(resultSetAdapter);
        this.defaultValue = resultSetAdapter.getString("DEFAULT_VALUE");
        this.hint = resultSetAdapter.getString("HINT");
        // The three counts are read as ints and the two texts as strings.
        this.minChars = resultSetAdapter.getInt("MIN_CHARS");
        this.maxChars = resultSetAdapter.getInt("MAX_CHARS");
        this.numberOfLines = resultSetAdapter.getInt("NUMBER_OF_LINES");
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public Integer getMinChars() {
        return minChars;
    }

    public void setMinChars(Integer minChars) {
        this.minChars = minChars;
    }

    public Integer getMaxChars() {
        return maxChars;
    }

    public void setMaxChars(Integer maxChars) {
        this.maxChars = maxChars;
    }

    public Integer getNumberOfLines() {
        return numberOfLines;
    }

    public void setNumberOfLines(Integer numberOfLines) {
        this.numberOfLines = numberOfLines;
    }

    @Override
    public ColumnDetails columnDetails(String columnName) {
        // Only maxChars and defaultValue shape the column; minChars, hint and numberOfLines have
        // no effect here and are kept only in the stored properties.
        return ColumnDetails.textColumn(columnName, isRequired(), this.maxChars, this.defaultValue);
    }

    @Override
    public Map<String, Object> mappedExtraProperties() {
        Map<String, Object> map = new HashMap<>();
        // Null values become null entries rather than missing keys, so all five keys are present
        // in every returned map.
        map.put("DEFAULT_VALUE", this.defaultValue);
        map.put("HINT", this.hint);
        map.put("MIN_CHARS", this.minChars);
        map.put("MAX_CHARS", this.maxChars);
        map.put("NUMBER_OF_LINES", this.numberOfLines);
        return map;
    }
}
