/*
 * A field that refers to another form layout by the id read from LAYOUT_FORM_ID and written back
 * under the same key.
 */
package quadaza.com.globalutilities.dynamic.model.fields;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import quadaza.com.globalutilities.dynamic.model.ResultSetAdapter;

public class SubFormDynamicFormField extends DynamicFormField {

    /**
     * Primitive, so a field made with the no-argument constructor has id 0 rather than no id.
     */
    private long layoutFormId;

    public static SubFormDynamicFormField from(ResultSetAdapter resultSetAdapter) throws SQLException {
        return new SubFormDynamicFormField(resultSetAdapter);
    }

    public SubFormDynamicFormField() {
        super();
    }

    private SubFormDynamicFormField(ResultSetAdapter resultSetAdapter) throws SQLException {
        super(resultSetAdapter);
        this.layoutFormId = resultSetAdapter.getLong("LAYOUT_FORM_ID");
    }

    public long getLayoutFormId() {
        return layoutFormId;
    }

    public void setLayoutFormId(long layoutFormId) {
        this.layoutFormId = layoutFormId;
    }

    @Override
    public Map<String, Object> mappedExtraProperties() {
        Map<String, Object> map = new HashMap<>();
        // Autoboxed to Long in the map.
        map.put("LAYOUT_FORM_ID", this.layoutFormId);
        return map;
    }
}
