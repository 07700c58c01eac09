/*
 * Has the same five constants as DynamicCauseType, without cause names or default parameters.
 */
package quadaza.com.globalutilities.dynamic.model;

public enum DynamicEffectMethod {

    MATCH,
    RANGE,
    CHANGE,
    COMPLETION,
    INITIALIZATION
}
