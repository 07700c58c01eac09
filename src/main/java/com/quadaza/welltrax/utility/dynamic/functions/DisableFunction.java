/*
 * Disables each DynamicFieldUI that VisibilityFunction's eval hands over, by calling
 * setEnable(false).
 */
package com.quadaza.welltrax.utility.dynamic.functions;

import com.quadaza.welltrax.utility.dynamic.components.DynamicFieldUI;

public class DisableFunction extends VisibilityFunction {

    @Override
    protected void changeVisibility(DynamicFieldUI dynamicFieldUI) {
        dynamicFieldUI.setEnable(false);
    }
}
