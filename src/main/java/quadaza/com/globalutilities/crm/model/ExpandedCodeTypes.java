package quadaza.com.globalutilities.crm.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A group of code types, such as the load status reasons. The list is null until set.
 */
public class ExpandedCodeTypes implements Serializable {

    private ArrayList<CodeTypes> codeTypesList;

    public ArrayList<CodeTypes> getCodeTypesList() {
        return codeTypesList;
    }

    public void setCodeTypesList(ArrayList<CodeTypes> codeTypesList) {
        this.codeTypesList = codeTypesList;
    }
}
