/*
 * Destination kinds, each carrying a display label returned by tableName().
 */
package com.quadaza.welltrax.main.model;

public enum DestinationType {

    HOME("Home"),
    TERMINAL("Terminal"),
    POST_TRIP("Post trip DVIR"),
    SHIFT_SUBMIT("Shift Summary"),
    LOCATION("Location");

    private final String tableName;

    DestinationType(String tableName) {
        this.tableName = tableName;
    }

    public String tableName() {
        return tableName;
    }

    /**
     * Matches the constant name, not the label. from("POST_TRIP") gives POST_TRIP, while
     * from("Post trip DVIR") or from(null) gives null.
     */
    public static DestinationType from(String name){
        for(DestinationType val:values()){
            if(val.toString().equals(name)){
                return val;
            }
        }
        return null;
    }
}
