package com.quadaza.welltrax.ui_components.searchable_view;

import quadaza.com.globalutilities.SearchableItem;

/**
 * A plain text entry of a searchable list; its id is also its position.
 */
public class StringSearchItem implements SearchableItem {

    private final int id;
    private final String text;

    public StringSearchItem(int id, String text) {
        this.id = id;
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getIndex() {
        return id;
    }

    @Override
    public String toString() {
        return text;
    }
}
