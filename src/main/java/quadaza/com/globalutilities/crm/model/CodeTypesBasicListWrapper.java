/*
 * Pairs a list of CodeTypes with an event listener string so both travel as one object. It only
 * stores the two references it is given.
 */
package quadaza.com.globalutilities.crm.model;

import java.util.ArrayList;

public class CodeTypesBasicListWrapper {

    private String eventListenerStr;
    private ArrayList<CodeTypes> codeTypeList;

    public CodeTypesBasicListWrapper() {
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through getCodeTypeList.
     */
    public CodeTypesBasicListWrapper(String eventListenerStr, ArrayList<CodeTypes> codeTypeList) {
        this.eventListenerStr = eventListenerStr;
        this.codeTypeList = codeTypeList;
    }

    public String getEventListenerStr() {
        return eventListenerStr;
    }

    public void setEventListenerStr(String eventListenerStr) {
        this.eventListenerStr = eventListenerStr;
    }

    public ArrayList<CodeTypes> getCodeTypeList() {
        return codeTypeList;
    }

    public void setCodeTypeList(ArrayList<CodeTypes> codeTypeList) {
        this.codeTypeList = codeTypeList;
    }

}
