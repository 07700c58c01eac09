/*
 * A callable that ExpressionContext stores by name and invokes through evalFunction.
 */
package quadaza.com.globalutilities.dynamic.model.sideeffect.effects;

public interface Function {
    Object eval(Object... args);
    FunctionTypes getReturnTypes();
}
