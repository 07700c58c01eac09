/*
 * Describes one effect of a cause: the id of the field it acts on, an EffectType, the ids of the
 * cause and of the dependency form it links to, a method name and a return class held as text, and
 * a list of SimpleField parameters. It is a plain holder; nothing here applies the effect or
 * checks that the ids refer to anything.
 */
package quadaza.com.globalutilities.dynamic.model;

import java.io.Serializable;
import java.util.ArrayList;

public class DynamicEffect implements Serializable {

    private int id, causeId, affectedFieldId, dependencyFormId, dependencyFormIndex;
    private EffectType effectType;
    private ArrayList<SimpleField> params;
    private String methodName, returnClass;

    public ArrayList<SimpleField> getParams() {
        return params;
    }

    public void setParams(ArrayList<SimpleField> params) {
        this.params = params;
    }

    public int getDependencyFormIndex() {
        return dependencyFormIndex;
    }

    public void setDependencyFormIndex(int dependencyFormIndex) {
        this.dependencyFormIndex = dependencyFormIndex;
    }

    public int getDependencyFormId() {
        return dependencyFormId;
    }

    public void setDependencyFormId(int dependencyFormId) {
        this.dependencyFormId = dependencyFormId;
    }

    public DynamicEffect() {
    }

    /**
     * Leaves id, causeId and both dependency values at 0, and the parameter list null.
     */
    public DynamicEffect(int affectedFieldId, EffectType effectType) {
        setAffectedFieldId(affectedFieldId);
        setEffectType(effectType);
    }

    /**
     * Same as the two-argument form, but it also records which dependency form, and which index in
     * it, the effect is tied to.
     */
    public DynamicEffect(int affectedFieldId, EffectType effectType, int dependencyFormId, int dependencyFormIndex) {
        setAffectedFieldId(affectedFieldId);
        setEffectType(effectType);
        setDependencyFormId(dependencyFormId);
        setDependencyFormIndex(dependencyFormIndex);
    }

    public void setNewValue(boolean isVisible) {
    }

    public String getReturnClass() {
        return returnClass;
    }

    public void setReturnClass(String returnClass) {
        this.returnClass = returnClass;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    /**
     * Creates the list only when it is null, so an empty list set through setParams is kept and
     * receives the parameter.
     */
    public void addParam(SimpleField simpleField) {
        if (params == null)
            params = new ArrayList<>();

        params.add(simpleField);
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCauseId() {
        return causeId;
    }

    public void setCauseId(int causeId) {
        this.causeId = causeId;
    }

    public EffectType getEffectType() {
        return effectType;
    }

    public void setEffectType(EffectType effectType) {
        this.effectType = effectType;
    }

    public int getAffectedFieldId() {
        return affectedFieldId;
    }

    public void setAffectedFieldId(int affectedFieldId) {
        this.affectedFieldId = affectedFieldId;
    }
}
