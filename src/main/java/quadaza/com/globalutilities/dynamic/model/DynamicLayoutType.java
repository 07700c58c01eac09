package quadaza.com.globalutilities.dynamic.model;

/**
 * Which run ticket a dynamic layout is for. Stored and sent as the constant's name.
 */
public enum DynamicLayoutType {
    PICK_UP,
    DROP_OFF
}
