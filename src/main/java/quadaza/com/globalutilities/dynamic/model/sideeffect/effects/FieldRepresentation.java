/*
 * A field view that ExpressionContext indexes by id and reads values from.
 */
package quadaza.com.globalutilities.dynamic.model.sideeffect.effects;

public interface FieldRepresentation {
    long getFieldId();
    Object getValue();
}
