/*
 * Base for functions that act on form fields. eval walks its arguments, skips nulls and anything
 * that is not a DynamicFieldUI, and passes each field to changeVisibility, which subclasses
 * define. eval always returns null and reports VOID as its return type.
 */
package com.quadaza.welltrax.utility.dynamic.functions;

import com.quadaza.welltrax.utility.dynamic.components.DynamicFieldUI;

import quadaza.com.globalutilities.dynamic.model.sideeffect.effects.Function;
import quadaza.com.globalutilities.dynamic.model.sideeffect.effects.FunctionTypes;

public abstract class VisibilityFunction implements Function {

    /**
     * Applied once per DynamicFieldUI argument, in the order the arguments were given.
     */
    protected abstract void changeVisibility(DynamicFieldUI dynamicFieldUI);

    @Override
    public Object eval(Object... parameters) {

        for (Object parameter : parameters) {
            if (parameter != null) {
                if (parameter instanceof DynamicFieldUI) {
                    changeVisibility((DynamicFieldUI) parameter);
                }
            }
        }

        return null;
    }

    @Override
    public FunctionTypes getReturnTypes() {
        return FunctionTypes.VOID;
    }
}
