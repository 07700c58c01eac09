package com.quadaza.welltrax.utility.dynamic;

import quadaza.com.globalutilities.dynamic.model.sideeffect.DynamicSideEffect;

/**
 * Receives side effects and writes their result into the target field.
 */
public interface EffectExecutor {

    /**
     * Aplica el resultado y lo pone en el campo variable
     * @param applied  efecto a aplicar
     */
    void applyEffect(DynamicSideEffect applied);
}
