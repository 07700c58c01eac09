package quadaza.com.globalutilities.dynamic.model.layout;

import java.io.Serializable;
import java.util.List;

import quadaza.com.globalutilities.dynamic.model.fields.DynamicFormField;

/**
 * A form layout (RTU, station log ticket or open/close form) and its fields. toString is the name,
 * which is what a spinner of layouts shows.
 */
public class DynamicFormLayout implements Serializable {

    private long id;
    private String name;
    private boolean active;
    private List<DynamicFormField> fields;

    public DynamicFormLayout() {
    }

    public DynamicFormLayout(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return active;
    }

    public List<DynamicFormField> getFields() {
        return fields;
    }

    @Override
    public String toString() {
        return name;
    }
}
