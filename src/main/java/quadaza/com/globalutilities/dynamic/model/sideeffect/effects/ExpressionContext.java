/*
 * Holds the lookup tables that expressions evaluate against: fields keyed by id and functions
 * keyed by name. Fill it with addDynamicFields and registerFunction before evaluating. Lookups for
 * an unknown id or name return null rather than throwing.
 */
package quadaza.com.globalutilities.dynamic.model.sideeffect.effects;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpressionContext {
    private Map<String, Function> functions;
    private Map<Long, FieldRepresentation> fields;

    public ExpressionContext(){
        functions = new HashMap<>();
        fields = new HashMap<>();
    }

    /**
     * Null entries are skipped, and a repeated id keeps the last field. The list itself must not
     * be null.
     */
    public void addDynamicFields(List<? extends FieldRepresentation> fields) {
        for (FieldRepresentation f : fields) {
            if (f != null) {
                this.fields.put(f.getFieldId(), f);
            }
        }
    }

    /**
     * Returns this so registrations can be chained. Reusing a name replaces the earlier function.
     */
    public ExpressionContext registerFunction(String name, Function fn) {
        this.functions.put(name, fn);
        return this;
    }

    /**
     * A missing field and a field whose value is null both yield null.
     */
    public Object getValueBy(Long id) {
        return this.fields.get(id) != null ? this.fields.get(id).getValue() : null;
    }

    public Object getFieldBy(Long id) {
        return this.fields.get(id);
    }

    public Object evalFunction(String name, Object... args) {
        return functions.get(name) != null ? functions.get(name).eval(args) : null;
    }

    public Function getFunctionByName(String name) {
        return functions.get(name);
    }
}
