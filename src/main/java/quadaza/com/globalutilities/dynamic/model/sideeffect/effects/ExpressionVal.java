/*
 * A leaf expression that is either a literal string or a reference to a field, resolved against
 * the context at evaluation time.
 */
package quadaza.com.globalutilities.dynamic.model.sideeffect.effects;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class ExpressionVal implements Expression {
    private String value;

    public ExpressionVal() {

    }

    public ExpressionVal(String value){
        this.value = value;
    }

    @Override
    public Object eval(ExpressionContext context) {

        // "$<id>" refers to a field's value, "#<id>" to the field itself; anything else is a literal
        if(isValueRef()) {
            // Example: "$12" strips to "12", parses to 12 and fetches that field's value.
            // Non-numeric text after the prefix throws NumberFormatException, and a null value
            // throws in isValueRef.
            return context.getValueBy(Long.valueOf(this.value.substring(1)));
        }

        if(isFieldRef()) {
            return context.getFieldBy(Long.valueOf(this.value.substring(1)));
        }

        return this.value;
    }

    /**
     * Excluded from JSON, so only value is serialized and the flags are always recomputed.
     */
    @JsonIgnore
    public boolean isValueRef() {
        return this.value.startsWith("$");
    }

    @JsonIgnore
    public boolean isFieldRef() {
        return this.value.startsWith("#");
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
