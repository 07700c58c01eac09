/*
 * Evaluates form side effects against one shared expression context and writes each result into
 * the target field's widget. buildContext must run first: it keeps the caller's id-to-widget map,
 * adds every widget to the context and registers the named functions effects can call. applyEffect
 * then finds the target widget by id, evaluates the effect and sets the value, while dispatchEvent
 * passes a cause type to every widget.
 */
package com.quadaza.welltrax.utility.dynamic;

import com.quadaza.welltrax.utility.dynamic.components.DynamicFieldUI;
import com.quadaza.welltrax.utility.dynamic.functions.DateDiffFunction;
import com.quadaza.welltrax.utility.dynamic.functions.DisableFunction;
import com.quadaza.welltrax.utility.dynamic.functions.DivideFunction;
import com.quadaza.welltrax.utility.dynamic.functions.EnableFunction;
import com.quadaza.welltrax.utility.dynamic.functions.MultiplyFunction;
import com.quadaza.welltrax.utility.dynamic.functions.SubstractFunction;
import com.quadaza.welltrax.utility.dynamic.functions.SumFunction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import quadaza.com.globalutilities.dynamic.model.DynamicCauseType;
import quadaza.com.globalutilities.dynamic.model.sideeffect.DynamicSideEffect;
import quadaza.com.globalutilities.dynamic.model.sideeffect.effects.DynamicFormEffect;
import quadaza.com.globalutilities.dynamic.model.sideeffect.effects.ExpressionContext;

public class DefaultEffectExecutor implements EffectExecutor {
    /**
     * Final and created once, so each buildContext call adds fields and function registrations to
     * this same context.
     */
    private final ExpressionContext expressionContext = new ExpressionContext();
    /**
     * Starts empty, so applyEffect and dispatchEvent do nothing before buildContext; buildContext
     * replaces it with the caller's map itself, so later changes to that map are seen here.
     */
    private Map<Long, DynamicFieldUI> dynamicUIMap = new HashMap<>();

    public void buildContext(Map<Long, DynamicFieldUI> dynamicUIMap){
        this.dynamicUIMap = dynamicUIMap;
        ArrayList<DynamicFieldUI> dynamicFields = new ArrayList<>(dynamicUIMap.values());
        expressionContext.addDynamicFields(dynamicFields);

        //register functions
        expressionContext.registerFunction("substract", new SubstractFunction())
                .registerFunction("sum", new SumFunction())
                .registerFunction("multiply", new MultiplyFunction())
                .registerFunction("divide", new DivideFunction())
                .registerFunction("datediff", new DateDiffFunction())
                .registerFunction("disable", new DisableFunction())
                .registerFunction("enable", new EnableFunction());
    }

    @Override
    public void applyEffect(DynamicSideEffect effect) {
        long fieldId = effect.getApplyToField();

        DynamicFieldUI dynamicFieldUI = dynamicUIMap.get(fieldId);
        DynamicFormEffect dynamicFormEffect = effect.getEffect();

        // A missing widget for the id, or an absent effect, is skipped silently with no error.
        if (dynamicFieldUI != null && dynamicFormEffect != null) {
            dynamicFieldUI.setValue(dynamicFormEffect.eval(expressionContext));
        }
    }

    public void dispatchEvent(DynamicCauseType causeType){
        for (DynamicFieldUI dynamicFieldUI : dynamicUIMap.values()) {
            // Map values may be null, so each widget is checked before it is called.
            if(dynamicFieldUI != null)
                dynamicFieldUI.dispatchEvent(causeType);
        }
    }
}
