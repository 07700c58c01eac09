/*
 * A form field for a custom component, whose only extra setting is the CustomComponentType tag.
 * The tag is read from the TAG column or given directly, and it is written back under the same TAG
 * key.
 */
package quadaza.com.globalutilities.dynamic.model.fields;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import quadaza.com.globalutilities.dynamic.model.ResultSetAdapter;

public class CustomDynamicFormField extends DynamicFormField {

    private CustomComponentType tag;

    public static CustomDynamicFormField from(ResultSetAdapter adapter) throws SQLException {
        return new CustomDynamicFormField(adapter);
    }

    public static CustomDynamicFormField from(CustomComponentType tag) {
        return new CustomDynamicFormField(tag);
    }

    public CustomDynamicFormField() {
    }

    public CustomDynamicFormField(CustomComponentType tag) {
        this.tag = tag;
    }

    private CustomDynamicFormField(ResultSetAdapter adapter) throws SQLException {
        super(adapter);
        // TAG must match a constant name exactly, or valueOf throws IllegalArgumentException.
        this.tag = CustomComponentType.valueOf(adapter.getString("TAG"));
    }

    public CustomComponentType getTag() {
        return tag;
    }

    public void setTag(CustomComponentType tag) {
        this.tag = tag;
    }

    /**
     * Needs tag to be set, because a null tag (as left by the no-argument constructor) makes
     * name() throw.
     */
    @Override
    public Map<String, Object> mappedExtraProperties() {
        final Map<String, Object> m = new HashMap<>();
        m.put("TAG", this.tag.name());
        return m;
    }

}
