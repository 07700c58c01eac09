/*
 * A form field that shows text with a horizontal alignment, read from the ALIGN column of a row
 * and written back under the same key through mappedExtraProperties. Both parsing and writing fall
 * back to LEFT, so a row with no alignment, or an unknown one, still yields a usable field.
 */
package quadaza.com.globalutilities.dynamic.model.fields;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import quadaza.com.globalutilities.dynamic.model.ColumnDetails;
import quadaza.com.globalutilities.dynamic.model.ResultSetAdapter;

public class LabelDynamicFormField extends DynamicFormField {

    private Align align;

    public static LabelDynamicFormField from(ResultSetAdapter resultSetAdapter) throws SQLException {
        return new LabelDynamicFormField(resultSetAdapter);
    }

    public static LabelDynamicFormField from(Align align) {
        return new LabelDynamicFormField(align);
    }

    public LabelDynamicFormField() {
        super();
    }

    /**
     * Builds the field without a row; base state comes from the implicit no-argument superclass
     * constructor.
     */
    private LabelDynamicFormField(Align align) {
        this.align = align;
    }

    private LabelDynamicFormField(ResultSetAdapter resultSetAdapter) throws SQLException {
        super(resultSetAdapter);
        this.align = Align.of(resultSetAdapter.getString("ALIGN"));
    }


    @Override
    public ColumnDetails columnDetails(String columnName) {
        return ColumnDetails.defaultColumn(columnName, isRequired());
    }

    public Align getAlign() {
        return align;
    }

    public void setAlign(Align align) {
        this.align = align;
    }

    @Override
    public Map<String, Object> mappedExtraProperties() {
        Map<String, Object> map = new HashMap<>();
        // A null alignment is stored as LEFT, matching what Align.of returns for a missing value.
        map.put("ALIGN", (this.align == null ? Align.LEFT : this.align).toString());
        return map;
    }

    public enum Align {
        LEFT, RIGHT, CENTER;

        @Override
        public String toString() {
            return this.name();
        }

        /**
         * Exact, case-sensitive match on the constant name; null, empty or unrecognized text, such
         * as "right" in lower case, yields LEFT instead of an exception.
         */
        public static Align of(String name) {
            for (Align align : Align.values()) {
                if (align == null)
                    continue;
                if (align.name().equals(name)) return align;
            }
            return LEFT;
        }
    }
}
