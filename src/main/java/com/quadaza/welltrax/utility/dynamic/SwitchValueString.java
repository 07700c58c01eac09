/*
 * A switch value whose text form is its key alone, e.g. key 3 prints "3".
 */
package com.quadaza.welltrax.utility.dynamic;

import quadaza.com.globalutilities.dynamic.model.fields.SwitchFormDynamicFormField;

public class SwitchValueString extends SwitchFormDynamicFormField.SwitchValue {

    public SwitchValueString(Object key, Long layoutFormId) {
        this.setKey(key);
        this.setLayoutFormId(layoutFormId);
    }

    @Override
    public String toString() {
        return this.getKey().toString();
    }
}
