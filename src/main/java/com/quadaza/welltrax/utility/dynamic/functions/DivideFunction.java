/*
 * Divides the first argument by each later argument in turn and returns the result as a double.
 */
package com.quadaza.welltrax.utility.dynamic.functions;

import quadaza.com.globalutilities.dynamic.model.sideeffect.effects.Function;
import quadaza.com.globalutilities.dynamic.model.sideeffect.effects.FunctionTypes;

public class DivideFunction implements Function {

    @Override
    public Object eval(Object... parameters) {

        double result = 0;
        int i = 0;
        for (Object parameter : parameters) {
            double currentValue;
            // An argument whose text is empty counts as 0. A Double is used as it is, and any
            // other argument is parsed from its text. With no arguments the result stays 0. For
            // example, (100, "4", 5) gives 100 / 4 / 5 = 5.0. Under double arithmetic, a later 0
            // gives Infinity, or NaN when the running value is also 0.
            if (parameter.toString().length() > 0) {
                currentValue = parameter instanceof Double ? (Double) parameter : Double.parseDouble(parameter.toString());
            } else {
                currentValue = 0;
            }

            if (i == 0) {
                result = currentValue;
            } else {
                result /= currentValue;
            }
            i++;
        }
        return result;
    }

    @Override
    public FunctionTypes getReturnTypes() {
        return FunctionTypes.NUMERIC;
    }
}
