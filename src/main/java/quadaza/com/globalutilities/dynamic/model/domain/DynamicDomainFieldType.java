/*
 * Names every input kind a domain field can take, from plain characters and numbers to the custom
 * widgets.
 */
package quadaza.com.globalutilities.dynamic.model.domain;

public enum DynamicDomainFieldType {

    CHARACTERS,
    NUMERIC,
    DATE_TIME,
    TEXT,
    RADIO_BUTTON,
    CHECK_BOX,
    OPERATOR,
    DROP_DOWN,
    TIME_TICKER,
    CUSTOM_TANK,
    CUSTOM_ODOMETER,
    CUSTOM_PRODUCT,
    CUSTOM_RECEIPT,
    SPACE,
    FEET_INCH_1$$4INCH,
    CUSTOM_CONFIRMATION,
    LABEL;

}
