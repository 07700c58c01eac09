/*
 * Adds all the arguments and returns the sum as a double.
 */
package com.quadaza.welltrax.utility.dynamic.functions;

import quadaza.com.globalutilities.dynamic.model.sideeffect.effects.Function;
import quadaza.com.globalutilities.dynamic.model.sideeffect.effects.FunctionTypes;

public class SumFunction implements Function {
    @Override
    public Object eval(Object... parameters) {

        double result = 0;
        int i = 0;
        for (Object parameter : parameters) {

            double currentValue;

            // An argument whose text is empty counts as 0. A Double is used as it is, and any
            // other argument is parsed from its text. With no arguments the result is 0. For
            // example, (1.5, "2", "") gives 3.5.
            if (parameter.toString().length() > 0) {
                currentValue = parameter instanceof Double ? (Double) parameter : Double.parseDouble(parameter.toString());
            } else {
                currentValue = 0;
            }

            if (i == 0) {
                result = currentValue;
            } else {
                result += currentValue;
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
