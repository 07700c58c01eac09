package quadaza.com.globalutilities.crm.model;

import java.io.Serializable;

/**
 * A named group of drivers, operators or accounts.
 */
public class Group implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
