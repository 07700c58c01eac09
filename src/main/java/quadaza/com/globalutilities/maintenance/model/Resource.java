/*
 * A map icon resource as a serializable bean filled one field at a time through setters; no
 * constructor sets anything, so each field left unset keeps its Java default of 0, 0.0f or null.
 */
package quadaza.com.globalutilities.maintenance.model;

import java.io.Serializable;

/**
 * The map icon resource of a driver or terminal: category, image file and its color.
 */
public class Resource implements Serializable {

    private int id;
    private String category;
    private int categoryId;
    /**
     * The color is kept both as one int and as four float channels, and no setter derives one from
     * the other.
     */
    private int color;
    private float alpha;
    private float red;
    private float green;
    private float blue;
    private String filepath;

    public void setId(int id) {
        this.id = id;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setRed(float red) {
        this.red = red;
    }

    public void setGreen(float green) {
        this.green = green;
    }

    public void setBlue(float blue) {
        this.blue = blue;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }
}
