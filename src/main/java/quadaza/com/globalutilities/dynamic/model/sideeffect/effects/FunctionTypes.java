/*
 * Return categories a Function reports through getReturnTypes.
 */
package quadaza.com.globalutilities.dynamic.model.sideeffect.effects;

public enum FunctionTypes {
    CHARACTERS,
    DATE_TIME,
    NUMERIC,
    VOID
}
