/*
 * Lists the kinds of cause that DynamicCause evaluates. Each constant's cause name equals its
 * constant name, and each constant can also hold a list of default SimpleField parameters.
 */
package quadaza.com.globalutilities.dynamic.model;

import java.util.ArrayList;

import quadaza.com.globalutilities.utils.CommonUtils;

public enum DynamicCauseType {

    MATCH("MATCH"),
    RANGE("RANGE"),
    CHANGE("CHANGE"),
    COMPLETION("COMPLETION"),
    INITIALIZATION("INITIALIZATION");

    private String causeName;
    private ArrayList<SimpleField> defaultParams;

    DynamicCauseType() {
    }

    DynamicCauseType(String causeName) {
        setCauseName(causeName);
    }

    public ArrayList<SimpleField> getDefaultParams() {
        return defaultParams;
    }

    public void setDefaultParams(ArrayList<SimpleField> defaultParams) {
        this.defaultParams = defaultParams;
    }

    /**
     * The list belongs to the shared constant, so parameters added here are seen by every user of
     * that type. A new list is created when the current one is empty.
     */
    public void addDefaultParam(SimpleField field) {
        if (CommonUtils.isListEmpty(defaultParams))
            defaultParams = new ArrayList<>();

        defaultParams.add(field);
    }

    public String getCauseName() {
        return causeName;
    }

    public void setCauseName(String causeName) {
        this.causeName = causeName;
    }
}
