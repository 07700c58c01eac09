package quadaza.com.globalutilities.dynamic.model;

import java.io.Serializable;

/**
 * Base of models identified by an int id. The id is 0 until set.
 */
public class BaseObject implements Serializable {

    private int id;

    public BaseObject() {
    }

    public BaseObject(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
