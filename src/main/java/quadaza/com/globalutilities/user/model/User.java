package quadaza.com.globalutilities.user.model;

import java.io.Serializable;

/**
 * A portal user, such as an RTU supervisor: id and display name.
 */
public class User implements Serializable {

    private int id;
    private String name;

    public User() {
    }

    public User(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
