/*
 * Defines the print package's string constants as public static fields, along with one mutable
 * flag. Most values are plain keys written in three styles: UPPER_SNAKE, snake_case and camelCase.
 * A key must therefore be matched exactly as its value is written, not as its constant name
 * suggests. Values that begin with '#' form a separate token set. A few entries are file names, an
 * asset URL prefix and an HTML attribute. The class has no methods and only supplies these values
 * and the shared isActivityRunning flag.
 */
package com.quadaza.welltrax.print;

import com.quadaza.welltrax.Welltrax;

/**
 * Every static final String initialised with a literal is a compile-time constant, so Java copies
 * its value into each class that reads it. After changing a value, recompile every user, or the
 * old text stays in their bytecode.
 */
public class PrintConstants {
   /**
    * This value is shaped like an Android action string and sits under the main package path
    * rather than print. Senders and receivers must use this exact text.
    */
   public static final String PRINT_IS_FINISHED = "com.quadaza.welltrax.main.PRINT_IS_FINISHED_ACTION";
   /**
    * These upper-case keys spell the number as "3RD" inside the value, while the constant names
    * use "_3_". Search for the value spelling when matching keys in data or templates.
    */
   public static final String FED_INDIAN_NUMBER = "FED_INDIAN_NUMBER";
   public static final String EXTERNAL_3_RD_CONFIRMATION_NUMBER = "EXTERNAL_3RD_CONFIRMATION_NUMBER";
   public static final String EXTERNAL_3_RD_PARTY_BOL_NUMBER = "EXTERNAL_3RD_PARTY_BOL_NUMBER";
   public static final String EXTERNAL_3_RD_PARTY_DRIVER_NAME = "EXTERNAL_3RD_PARTY_DRIVER_NAME";
   public static final String EXTERNAL_3_RD_PARTY_SPLIT_TICKET_NUMBER = "EXTERNAL_3RD_PARTY_SPLIT_TICKET_NUMBER";
   public static final String EXTERNAL_3_RD_PARTY_TICKET_NUMBER = "EXTERNAL_3RD_PARTY_TICKET_NUMBER";
   public static final String EXTERNAL_3_RD_PARTY_TRAILER_NUMBER = "EXTERNAL_3RD_PARTY_TRAILER_NUMBER";
   public static final String EXTERNAL_3_RD_PARTY_TRUCK_NUMBER = "EXTERNAL_3RD_PARTY_TRUCK_NUMBER";
   /**
    * Values starting with '#' are a different kind of constant from the plain keys. They are
    * tokens that must appear character for character in whatever text they are matched against.
    */
   public static final String DRIVERIMG = "#DRIVERIMG";
   public static final String STATION_DATE_TIME = "STATION_DATE_TIME";
   /**
    * This value is lower snake_case, unlike the upper-case keys around it. Lookups are
    * case-sensitive, so "CERTIFICATION_TEXT" would not match it.
    */
   public static final String CERTIFICATION_TEXT = "certification_text";
   public static final String ARRIVAL_DATE_TIME = "ARRIVAL_DATE_TIME";
   public static final String ACCEPTED_DATE_TIME = "ACCEPTED_DATE_TIME";
   public static final String RTU_TICKET = "RTU_TICKET";
   public static final String RTU_STATUS = "RTU_STATUS";
   public static final String WAIT_TIME = "WAIT_TIME";
   public static final String WAIT_TIME_NOTES = "WAIT_TIME_NOTES";
   public static final String RTU_NOTES = "RTU_NOTES";
   public static final String DRIVER_RTU_NOTES = "DRIVER_RTU_NOTES";
   public static final String REVIEWED_NOTES = "REVIEWED_NOTES";
   public static final String REVIEWED_BY = "REVIEWED_BY";
   public static final String SUPERVISOR = "SUPERVISOR";
   public static final String SUBMISSION_DATE = "SUBMISSION_DATE";
   public static final String DRIVER_NAME = "DRIVER_NAME";
   public static final String OPERATOR = "OPERATOR";
   public static final String TERMINAL = "TERMINAL";
   public static final String LOCATION_TYPE = "LOCATION_TYPE";
   public static final String LOCATION_NAME = "LOCATION_NAME";
   public static final String LOCATION_NUMBER = "LOCATION_NUMBER";
   public static final String LOCATION_DATE_TIME = "LOCATION_DATE_TIME";
   public static final String LONGITUDE = "LONGITUDE";
   public static final String LATITUDE = "LATITUDE";
   public static final String RTU_NUMBER = "RTU_NUMBER";
   /**
    * The camelCase block starts here. Many of these values look like neighbouring keys in other
    * styles but are distinct strings; for example avgLineTemp is not AVG_LINE_TEMP.
    */
   public static final String AVG_LINE_TEMP = "avgLineTemp";
   public static final String BSNW = "bsnw";
   /**
    * BILL_OF_LADING_NO and BOL_NUMBER have different values, "bill_of_lading_no" and "BOL_NUMBER".
    * Code reading one will not see data stored under the other.
    */
   public static final String BILL_OF_LADING_NO = "bill_of_lading_no";
   public static final String BOL_NUMBER = "BOL_NUMBER";
   public static final String BOTTOM_TEMP = "bottomTemp";
   public static final String DIVERTED_REASON = "divertedReason";
   public static final String GRINDOUT = "grindout";
   public static final String OBSERVED_TEMP = "observedTemp";
   public static final String OBSERVED_BARRELS_T = "observedBarrelsT";
   public static final String OBSERVED_BARRELS_B = "observedBarrelsB";
   public static final String OBSERVED_GRAVITY = "observedGravity";
   public static final String REJECT_REASON = "rejectReason";
   public static final String STANDARD_BARRELS_T = "standardBarrelsT";
   public static final String STANDARD_BARRELS_B = "standardBarrelsB";
   public static final String TOP_TEMP = "topTemp";
   public static final String RECEIPT_NUMBER = "RECEIPT_NUMBER";
   /**
    * The snake_case block starts here. A value such as dropoff_date_time differs from the
    * upper-case DROPOFF keys used elsewhere, so the two styles never collide.
    */
   public static final String DROPOFF_NAME = "dropoff_name";
   public static final String SPLIT_LOAD = "split_load";
   public static final String SPLIT_TICKET_NUMBER = "split_ticket_number";
   public static final String LEGAL_DESCRIPTION = "legal_description";
   public static final String MILES_KILOMETERS = "miles_kilometers";
   public static final String DROPOFF_LOAD_TIME = "dropoff_load_time";
   public static final String DROPOFF_WAIT_TIME = "dropoff_wait_time";
   public static final String DROPOFF_WAIT_TIME_NOTES = "dropoff_wait_time_notes";
   public static final String DROPOFF_ARRIVAL_DATE_TIME = "dropoff_arrival_date_time";
   public static final String DROPOFF_DATE_TIME = "dropoff_date_time";
   public static final String DROPOFF_LATITUDE = "dropoff_latitude";
   public static final String DROPOFF_LONGITUDE = "dropoff_longitude";
   public static final String DROPOFF_STATE_PROVINCE = "dropoff_state_province";
   public static final String DROPOFF_CITY_COUNTY = "dropoff_city_county";
   public static final String DROPOFF_COUNTY_STATE = "dropoff_county_state";
   public static final String DROPOFF_OPERATOR = "dropoff_operator";
   public static final String DROPOFF_ACCOUNT = "dropoff_account";
   public static final String DROPOFF_NUMBER = "dropoff_number";
   /**
    * TICKET_NUMBER is "ticket_number", while STL_TICKET_NUMBER further down is "TICKET_NUMBER".
    * The same holds for the confirmation number, split ticket number, legal description and
    * trucked-by pairs.
    */
   public static final String TICKET_NUMBER = "ticket_number";
   public static final String CONFIRMATION_NUMBER = "confirmation_number";
   public static final String PICKUP_NAME = "pickup_name";
   public static final String PICKUP_STATE_PROVINCE = "pickup_state_province";
   public static final String PICKUP_CITY_COUNTY = "pickup_city_county";
   public static final String PICKUP_COUNTY_STATE = "pickup_county_state";
   public static final String PICKUP_OPERATOR = "pickup_operator";
   public static final String PICKUP_ACCOUNT = "pickup_account";
   public static final String PICKUP_NUMBER = "pickup_number";
   public static final String PICKUP_LOADED_MILES = "pickup_loaded_miles";
   public static final String PICKUP_WAIT_TIME = "pickup_wait_time";
   public static final String PICKUP_WAIT_TIME_NOTES = "pickup_wait_time_notes";
   public static final String PICKUP_LOAD_TIME = "pickup_load_time";
   public static final String PICKUP_ARRIVAL_DATE_TIME = "pickup_arrival_date_time";
   public static final String PICKUP_LATITUDE = "pickup_latitude";
   public static final String PICKUP_LONGITUDE = "pickup_longitude";
   /**
    * PICKUP_TIME, PICKUP_DATE_TIME and PICKUP_DATE each have their own value. Choosing the wrong
    * constant reads a different key rather than failing.
    */
   public static final String PICKUP_TIME = "pickup_time";
   public static final String PICKUP_RECEIPT_NUMBER = "pickup_receipt_number";
   public static final String PRODUCT_TYPE = "product_type";
   public static final String PICKUP_DATE_TIME = "pickup_date_time";
   public static final String SEAL_ON_TIME = "sealOnTime";
   public static final String SEAL_ON_NO = "sealOnNo";
   public static final String PICKUP_TANK = "pickup_tank";
   public static final String PICKUP_TANK_SIZE = "pickup_tank_size";
   public static final String PICKUP_GEOCODE = "pickup_geocode";
   public static final String TRAILER_CONDITION = "trailer_condition";
   public static final String TRUCK_CONDITION = "truck_condition";
   public static final String DEFECTIVE_ITEMS_TRAILER = "defective_items_trailer";
   public static final String DEFECTIVE_ITEMS_TRUCK = "defective_items_truck";
   public static final String PICKUP_DATE = "pickup_date";
   public static final String PICKUP_FED_PICKUP_NUMBER = "pickup_fed_pickup_number";
   public static final String STATION_ACCOUNT = "STATION_ACCOUNT";
   public static final String STATION_NUMBER = "STATION_NUMBER";
   public static final String STATION_NAME = "STATION_NAME";
   public static final String STATION_TYPE = "STATION_TYPE";
   /**
    * DRIVER_ID, DRIVER_ID_PICKUP, DRIVER_NAME, DRIVER_NAME_PICKUP and DRIVER_NAME_PICKUP_DROPOFF
    * are five separate keys with five different values.
    */
   public static final String DRIVER_ID = "driver_id";
   public static final String DRIVER_NAME_PICKUP = "driver_name_pickup";
   public static final String TRAILER_NUMBER = "trailer_number";
   public static final String TRUCK_NUMBER = "truck_number";
   public static final String CUSTOMER_BOL = "customerBOL";
   public static final String BOTTOM_HEIGHT = "bottomHeight";
   public static final String BOTTOM_GAUGE = "bottomGauge";
   public static final String TOP_GAUGE = "topGauge";
   public static final String CORRECTED_GRAVITY = "correctedGravity";
   public static final String GSV = "gsv";
   public static final String GROSS_BARRELS = "grossBarrels";
   public static final String NET_BARRELS = "netBarrels";
   public static final String TANK = "tank";
   public static final String TANK_SIZE = "tankSize";
   public static final String PICKUP_REJECT_NOTES = "pickup_reject_notes";
   public static final String DELIVERY_BOL = "deliveryBol";
   /**
    * The STL_ constants mostly hold upper-case values, but STL_SPLIT_LOAD holds camelCase
    * "splitLoad". Both differ from SPLIT_LOAD's "split_load", so each spelling is its own key.
    */
   public static final String STL_SPLIT_LOAD = "splitLoad";
   public static final String STL_SPLIT_TICKET_NUMBER = "SPLIT_TICKET_NUMBER";
   public static final String STL_TRUCKED_BY = "TRUCKED_BY";
   public static final String STL_LEGAL_DESCRIPTION = "LEGAL_DESCRIPTION";
   public static final String STL_TICKET_NUMBER = "TICKET_NUMBER";
   public static final String STL_CONFIRMATION_NUMBER = "CONFIRMATION_NUMBER";
   public static final String STATION_LOG_DATE = "STATION_LOG_DATE";
   /**
    * These two keys sit apart from topGauge and bottomGauge. They are separate strings, not
    * derived from those keys.
    */
   public static final String CUSTOM_TOP_GAUGE_GROSS_BARREL = "customTopGaugeGrossBarrel";
   public static final String CUSTOM_BOTTOM_GAUGE_GROSS_BARREL = "customBottomGaugeGrossBarrel";
   public static final String SEAL_OFF_TIME = "sealOffTime";
   public static final String SEAL_OFF_NO = "sealOffNo";
   public static final String UNLOAD_DEMURRAGE = "unloadDemurrage";
   public static final String DEMURRAGE = "demurrage";
   public static final String PICKUP_NO = "pickup_no";
   public static final String REJECT = "reject";
   public static final String REMARKS = "remarks";
   public static final String PICKUP_OTHER_NOTES = "pickup_other_notes";
   public static final String UNLOAD_DEMURRAGE_REASON = "unloadDemurrageReason";
   public static final String UNLOAD_DEMURRAGE_ITEM = "unloadDemurrageItem";
   public static final String DEMURRAGE_REASON = "demurrageReason";
   public static final String PICKUP_COUNTY = "pickup_county";
   public static final String PICKUP_STATE = "pickup_state";
   public static final String REPLACE_JOB_ID = "replaceJobID";
   public static final String PICKUP_OPERATOR_NAME = "pickup_operator_name";
   public static final String TRUCKED_BY = "trucked_by";
   public static final String DEMURRAGE_NOTES = "demurrageNotes";
   public static final String REJECT_NOTES = "rejectNotes";
   public static final String OPERATOR_NAME_PICKUP_DROPOFF = "operator_name_pickup_dropoff";
   public static final String TRUCK_NUMBER_PICKUP_DROPOFF = "truck_number_pickup_dropoff";
   public static final String TRAILER_NUMBER_PICKUP_DROPOFF = "trailer_number_pickup_dropoff";
   public static final String DRIVER_NUMBER_PICKUP_DROPOFF = "driver_number_pickup_dropoff";
   public static final String TRUCK_NUMBER_PICKUP = "truck_number_pickup";
   public static final String TRAILER_NUMBER_PICKUP = "trailer_number_pickup";
   public static final String DRIVER_NAME_PICKUP_DROPOFF = "driver_name_pickup_dropoff";
   public static final String DRIVER_ID_PICKUP = "driver_id_pickup";
   public static final String DIVERTED = "diverted";
   public static final String END_METER_READING = "endMeterReading";
   public static final String START_METER_READING = "startMeterReading";
   public static final String RUN_TICKET_LEGAL_STATEMENT = "run_ticket_legal_statement";
   /**
    * These eight '#' tokens come in two groups of four, one ending in SIGNATURE and one in LABEL.
    * Each token value equals '#' plus its constant name.
    */
   public static final String DODRIVERSSIGNATURE = "#DODRIVERSSIGNATURE";
   public static final String DOWITNESSSIGNATURE = "#DOWITNESSSIGNATURE";
   public static final String PUDRIVERSSIGNATURE = "#PUDRIVERSSIGNATURE";
   public static final String PUWITNESSSIGNATURE = "#PUWITNESSSIGNATURE";
   public static final String PUDSLABEL = "#PUDSLABEL";
   public static final String PUWSLABEL = "#PUWSLABEL";
   public static final String DOWSLABEL = "#DOWSLABEL";
   public static final String DODSLABEL = "#DODSLABEL";
   public static final String STATE_NUMBER = "state_number";
   public static final String SPLIT_DRIVER = "splitDriver";
   public static final String CF = "CF";
   public static final String CARRIER = "carrier";
   /**
    * The PRINT_TYPE_ values are nine distinct lowercase or camelCase strings.
    * PRINT_TYPE_SUBMITSHIFT holds "shiftSubmit", with the words in the opposite order to its name,
    * so compare against the constant rather than retyping the value.
    */
   public static final String PRINT_TYPE_INSPECTION = "inspection";
   public static final String PRINT_TYPE_SUBMITSHIFT = "shiftSubmit";
   public static final String PRINT_TYPE_PICKUP = "pickUp";
   public static final String PRINT_TYPE_DROPOFF = "dropOff";
   public static final String PRINT_TYPE_RTU = "rtu";
   public static final String PRINT_TYPE_STATION_LOG = "stationLog";
   public static final String PRINT_TYPE_LOAD = "load";
   public static final String PRINT_TYPE_TRAILER_HISTORY = "trailerHistory";
   public static final String PRINT_TYPE_TRUCK_HISTORY = "truckHistory";
   /**
    * These two entries are file names with a .txt extension, not keys.
    */
   public static final String RTU_HTML_TXT = "rtuHtml.txt";
   public static final String STATION_LOG_DYNAMIC_TICKET_HTML_TXT = "stationLogDynamicTicketHtml.txt";
   public static final String RTU_FORM = "RTU_FORM";
   /**
    * This is a complete HTML attribute with its inner quotes escaped; inserted into a tag it reads
    * style="display: none". It carries no leading space, so the surrounding text must supply the
    * separator from the tag name or previous attribute.
    */
   public static final String DISPLAY_NONE = "style=\"display: none\"";
   public static final String DISPLAY_PICKUP = "#DISPLAY_PICKUP";
   public static final String LOAD_TIME = "LOAD_TIME";
   public static final String DISPLAY_DROP_OFF = "#DISPLAY_DROP_OFF";
   /**
    * The DYNAMIC...REPLACE tokens and LEGALSTATAMENT are '#' tokens like those above.
    * LEGALSTATAMENT's value uses the same spelling as its name, and text matched against it must
    * use that spelling too.
    */
   public static final String DYNAMICPICKUPREPLACE = "#DYNAMICPICKUPREPLACE";
   public static final String DYNAMICDROPOFFREPLACE = "#DYNAMICDROPOFFREPLACE";
   public static final String DYNAMICOPENCLOSEREPLACE = "#DYNAMICOPENCLOSEREPLACE";
   public static final String DYNAMICTICKETREPLACE = "#DYNAMICTICKETREPLACE";
   public static final String DYNAMICPILOTPICKUPREPLACE = "#DYNAMICPILOTPICKUPREPLACE";
   public static final String DYNAMICPICKUPADDRESSREPLACE = "#DYNAMICPICKUPADDRESSREPLACE";
   public static final String DYNAMICDROPOFFADDRESSREPLACE = "#DYNAMICDROPOFFADDRESSREPLACE";
   public static final String LEGALSTATAMENT = "#LEGALSTATAMENT";
   public static final String DYNAMICDROPOFFTICKETNUMBERREPLACE = "#DYNAMICDROPOFFTICKETNUMBERREPLACE";
   /**
    * This is an HTML file name rather than a key. It pairs with the asset prefix below.
    */
   public static final String DYNAMIC_HTML_PRINT_HTML = "dynamicHtmlPrint.html";
   public static final String FILE_ANDROID_ASSET = "file:///android_asset/";
   public static final String RTU_DATE_TIME = "RTU_DATE_TIME";
   public static final String LOADED_MILES = "LOADED_MILES";
   public static final String LOCATION_TYPE_INITIALS = "LOCATION_TYPE_INITIALS";
   /**
    * From here on most values are short lowercase or camelCase keys. Several, such as truck and
    * trailer, are generic words, so matching relies on exact case.
    */
   public static final String SIGNATURE = "signature";
   public static final String TRAILER = "trailer";
   public static final String TRUCK = "truck";
   public static final String TIME = "time";
   public static final String GAUGE_TYPE = "gaugeType";
   public static final String DATE = "date";
   public static final String COPIES = "copies";
   public static final String ODOMETER = "odometer";
   public static final String H_2_S = "h2s";
   /**
    * These are keys separate from grossBarrels and netBarrels. They are not computed from them.
    */
   public static final String GROSS_BARRELS_2 = "grossBarrels2";
   public static final String NET_BARRELS_2 = "netBarrels2";
   public static final String CAN = "CAN";
   public static final String SOURCE_TYPE = "sourceType";
   public static final String ACCOUNT_NAME = "account_name";
   public static final String ADDRESS = "address";
   public static final String START_METER = "startMeter";
   public static final String END_METER = "endMeter";
   public static final String METER_FACTOR = "meterFactor";
   public static final String RUN_TICKET = "runTicket";
   public static final String VEHICLE_INSPECTION = "vehicleInspection";
   public static final String SCHEDULE_ENTRY_INDEX = "scheduleEntryIndex";
   /**
    * ACCEPTED_DATETIME is "accepted_datetime" while ACCEPTED_DATE_TIME is "ACCEPTED_DATE_TIME";
    * the two differ in both case and underscores.
    */
   public static final String ACCEPTED_DATETIME = "accepted_datetime";
   /**
    * Welltrax.IMG_PATH is not a literal, so this value is built once when the class initialises
    * and is not inlined into callers. The file name is appended with no separator, so any path
    * separator needed must already be at the end of IMG_PATH.
    */
   public static final String COGNITIVE_BMP_PATH = Welltrax.IMG_PATH + "cognitiveBmp.bmp";
   /**
    * This is the only non-final field, one static value shared by the whole process. It starts
    * false, and nothing in this class changes it.
    */
   public static boolean isActivityRunning = false;
}
