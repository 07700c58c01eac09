package quadaza.com.globalutilities.dynamic.model.entity;

import java.io.Serializable;

/**
 * The value a form holds for one dynamic field, keyed by the field's id. The value is whatever the
 * field's UI produced, or what JSON gave back (a String, a number, a DateTime or a map).
 */
public class DynamicField implements Serializable {

    private Long fieldId;
    private Object value;

    public DynamicField() {
    }

    public DynamicField(Long fieldId, Object value) {
        this.fieldId = fieldId;
        this.value = value;
    }

    public Long getFieldId() {
        return fieldId;
    }

    public Object getValue() {
        return value;
    }
}
