package quadaza.com.globalutilities.dynamic.model.sideeffect.effects;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * Something a side effect evaluates against the form's context. Jackson picks the kind from the
 * "type" property: "VAL" is a literal or field reference, "FUNCTION" calls a registered function.
 * JSON without "type" reads as a value, so {"value":"$12"} is the value of field 12.
 */
@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property = "type",
        defaultImpl = ExpressionVal.class)
@JsonSubTypes({
        @JsonSubTypes.Type(value = ExpressionVal.class, name = "VAL"),
        @JsonSubTypes.Type(value = ExpressionFunction.class, name = "FUNCTION")
})
public interface Expression {

    Object eval(ExpressionContext context);
}
