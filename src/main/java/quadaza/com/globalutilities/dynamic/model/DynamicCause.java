/*
 * Decides whether an incoming field value triggers a rule, based on its DynamicCauseType and a
 * list of SimpleField parameters, and carries the effects that belong to it. Each
 * isEffectTriggered overload handles one kind of value. Whenever a branch decides, it records the
 * result through setConditionMet and returns it, so the stored flag and the return value agree.
 * Once reached, INITIALIZATION and COMPLETION store false. CHANGE stores true in every overload
 * except the one that takes a selection flag. MATCH and RANGE compare against parameters found by
 * position or by name.
 */
package quadaza.com.globalutilities.dynamic.model;

import java.io.Serializable;
import java.util.ArrayList;

import quadaza.com.globalutilities.utils.CommonUtils;

public class DynamicCause implements Serializable {

    private int causeId,fieldId, layoutId;
    /**
     * isConditionMet keeps the last stored value: a value that does not match returns false
     * without clearing it, so a true from an earlier match remains.
     */
    private boolean isConditionMet = false, undoChangeOnConditionUnmet = false;
    private DynamicCauseType type;
    private ArrayList<SimpleField> params;
    private ArrayList<DynamicEffect> effects, negativeEffects;


    public DynamicCause() {}

    public DynamicCause(int layoutId) {
        this.layoutId = layoutId;
    }

    public DynamicCause(DynamicCauseType type, ArrayList<SimpleField> params) {
        this.type = type;
        this.params = params;
    }

    public ArrayList<DynamicEffect> getEffects() {
        return effects;
    }

    public void setEffects(ArrayList<DynamicEffect> effects) {
        this.effects = effects;
    }

    /**
     * When CommonUtils.isListEmpty reports the list empty, a new list replaces it before the add,
     * so an empty list passed to setEffects is not the one that receives the effect.
     */
    public void addEffect(DynamicEffect dynamicEffect) {
        if(CommonUtils.isListEmpty(effects))
            effects = new ArrayList<>();

        effects.add(dynamicEffect);
    }

    /**
     * Empty input returns false before the type is checked and leaves the flag untouched. MATCH
     * uses case-sensitive equals against the first parameter's string value: with the parameter
     * Open, it triggers on Open but not on open. RANGE never triggers for text.
     */
    public boolean isEffectTriggered(String value) {
        if(CommonUtils.isStringEmpty(value))
            return false;

        if (type == DynamicCauseType.INITIALIZATION || type == DynamicCauseType.COMPLETION)
            return setConditionMet(false);


        if (type == DynamicCauseType.CHANGE)
            return setConditionMet(true);


        if (type == DynamicCauseType.MATCH) {
            if (value.equals(params.get(0).getStringValue())){
                return setConditionMet(true);
            }
        }

        return false;
    }

    public ArrayList<SimpleField> getParams() {
        return params;
    }

    public void setParams(ArrayList<SimpleField> params) {
        this.params = params;
    }

    /**
     * MATCH compares the first parameter and the value exactly as doubles, so 2.0 matches 2 but
     * 2.0000001 does not.
     */
    public boolean isEffectTriggered(Double value) {
        System.out.println("TE Checking cause");
        if (type == DynamicCauseType.CHANGE)
            return setConditionMet(true);


        if (type == DynamicCauseType.INITIALIZATION || type == DynamicCauseType.COMPLETION)
            return setConditionMet(false);


        if (type == DynamicCauseType.MATCH) {
            if (params.get(0).getNumValue().doubleValue() == value.doubleValue())
                return setConditionMet(true);
        } else if (type == DynamicCauseType.RANGE) {
            // Both bounds are inclusive and come from the parameters named RANGE_TOP and
            // RANGE_BOTTOM. With bottom 10 and top 20, the values 10, 15 and 20 trigger, while 9.9
            // and 20.1 do not.
            if (value <= findParamByParamName(ParamName.RANGE_TOP).getNumValue().doubleValue() && value >= findParamByParamName(ParamName.RANGE_BOTTOM).getNumValue().doubleValue()) {
                return setConditionMet(true);
            }
        }

        return false;
    }

    /**
     * Only MATCH can trigger here. It needs the MATCH_VALUE parameter's intValue to equal value,
     * and the SELECTION_STATUS parameter's flag to equal isSelected. CHANGE returns false without
     * storing anything.
     */
    public boolean isEffectTriggered(int value, boolean isSelected) {

        if (type == DynamicCauseType.INITIALIZATION || type == DynamicCauseType.COMPLETION)
            return setConditionMet(false);


        if (type == DynamicCauseType.MATCH) {
            if (findParamByParamName(ParamName.MATCH_VALUE).getNumValue().intValue() == value && isSelected == findParamByParamName(ParamName.SELECTION_STATUS).isFlag()) {
                return setConditionMet(true);
            }
        }

        return false;

    }

    public boolean isEffectTriggered(int value) {
        if (type == DynamicCauseType.CHANGE)
            return setConditionMet(true);

        if (type == DynamicCauseType.INITIALIZATION || type == DynamicCauseType.COMPLETION)
            return setConditionMet(false);

        // Looks up the MATCH_VALUE parameter by name first and, if no parameter has that name,
        // falls back to the first parameter, so a single unnamed parameter still works as the
        // match value. A null list returns false, and a parameter without a number never matches.
        SimpleField field = findParamByParamName(ParamName.MATCH_VALUE);

        if(params == null)
            return false;

        if(field == null)
            field = params.get(0);

        if ((field != null) && (type == DynamicCauseType.MATCH && field.getNumValue() != null)) {
            if (field.getNumValue().intValue() == value) {
                return setConditionMet(true);
            }
        }

        return false;
    }

    /**
     * Compares each parameter's name with key.toString(), ignoring case. Parameters without a name
     * are skipped and the first hit wins. Null comes back when the list is empty or nothing
     * matches.
     */
    private SimpleField findParamByParamName(ParamName key) {
        if (CommonUtils.isListEmpty(params))
            return null;

        for (SimpleField param : params) {
            if (param.getFieldName() == null)
                continue;
            System.out.println("TESTT " + param.getFieldName() + "    " + (CommonUtils.isStringEmpty(key)?"NULL":key));
            if (param.getFieldName().equalsIgnoreCase(key.toString()))
                return param;
        }
        return null;
    }

    public DynamicCauseType getType() {
        return type;
    }

    public void setType(DynamicCauseType type) {
        this.type = type;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public ArrayList<DynamicEffect> getNegativeEffects() {
        return negativeEffects;
    }

    public void setNegativeEffects(ArrayList<DynamicEffect> negativeEffects) {
        this.negativeEffects = negativeEffects;
    }

    public boolean isConditionMet() {
        return isConditionMet;
    }

    /**
     * Returns its argument so that the evaluation methods can store and return the result in one
     * statement.
     */
    public boolean setConditionMet(boolean conditionMet) {
        this.isConditionMet = conditionMet;

        return conditionMet;
    }

    public int getFieldId() {
        return fieldId;
    }

    public void setFieldId(int fieldId) {
        this.fieldId = fieldId;
    }

    public int getCauseId() {
        return causeId;
    }

    public void setCauseId(int causeId) {
        this.causeId = causeId;
    }
}
