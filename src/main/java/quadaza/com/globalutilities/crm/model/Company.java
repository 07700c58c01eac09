/*
 * Holds one company's profile and configuration as a mutable bean: contact details on top of the
 * inherited Address fields, dispatch colors and aging thresholds, driver shift start times, many
 * feature and notification flags, unit-label strings, run ticket text and telematics settings. The
 * map constructor fills most of these in one pass. It walks a setting-type-to-string map, parses
 * each string to the field's type and routes it through the matching setter, so setter logic such
 * as the CC list appenders also runs during construction. Everything else is plain get/set access
 * with no validation, copying or synchronization, so callers share any list or object they pass in
 * or read back.
 */
package quadaza.com.globalutilities.crm.model;

import com.quadaza.geotab.model.GeotabCredentials;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quadaza.com.globalutilities.mobile.model.Document;
import quadaza.com.globalutilities.model.SettingEnums;

/**
 * Serializable means default serialization writes every non-transient field, so whatever is stored
 * in geotabCredentials and documentList must also be serializable or writeObject throws
 * NotSerializableException. No serialVersionUID is declared here, so the runtime derives one from
 * the class shape. Adding or removing members therefore changes it, and instances serialized
 * earlier then fail to deserialize.
 */
public class Company extends Address implements Serializable {
    /**
     * Plain strings stored exactly as given. The map constructor can store null here when the map
     * holds a null value for the key.
     */
    private String name;
    private String phone1;
    private String phone1Label;
    private String phone2;
    private String phone2Label;
    /**
     * Primitive numeric fields with no initializer, like this radius, stay 0 or 0.0 when the map
     * has no key for them. The setter accepts any double, including negative values.
     */
    private double geoFenceAutoArrivalRadiusMeters;

    /**
     * The three aging colors and the drag color arrive as decimal strings through Integer.valueOf
     * in the map constructor. They default to 0 when the key is absent.
     */
    private int dispatchAgingColor0;
    private int dispatchAgingColor1;
    private int dispatchAgingColor2;
    private int dispatchLoadDragColor;

    /**
     * Stored as raw strings. The HHMM in the name is not checked anywhere in this class, so any
     * text, or null, from the map is kept as is.
     */
    private String driverDayShiftStartTimeHHMM;
    private String driverNightShiftStartTimeHHMM;
    private int driverLateStartShiftMinutes;

    /**
     * Boxed flags with declared defaults. Their setters accept null, so a getter can return null
     * after a caller passes one in, and unboxing that result in an if or with && throws
     * NullPointerException. The map constructor never stores null here because Boolean.valueOf
     * never returns null.
     */
    private Boolean isDriverAllowedToAddTank = false;
    private Boolean isEnableAckNotesTimeButton = false;
    private Boolean isEnableLoadInstructions = false;
    private Boolean isDriverAllowedToAddLoad = false;
    private Boolean isDriverAllowedToRearrangeLoad = false;
    private Boolean isDriverClearWaitTime = false;
    private Boolean isLockTabletOnTruckMotion = false;
    /**
     * isRanking1 starts true and isAllRanking starts false. They are independent fields, and
     * nothing in this class keeps them from both being true or both false.
     */
    private Boolean isRanking1 = true;
    private Boolean isAllRanking = false;
    private Boolean isLoadRearrangeEmailLoadCreator = false;
    private Boolean isLoadRearrangeEmailDispatcher = false;
    private Boolean isLoadRearrangeEmailTerminal = false;
    private Boolean isLoadRearrangeEmailCCList = false;
    /**
     * Stays null until setLoadRearrangeCCEmailList or the first setLoadRearrangeSingleCCEmailList
     * call, so readers must handle a null list.
     */
    private ArrayList<String> loadRearrangeCCEmailList;
    private Boolean isDriverAllowedToRerouteDropOff = false;
    private Boolean isDropOffRerouteEmailLoadCreator = false;
    private Boolean isDropOffRerouteEmailDispatcher = false;
    private Boolean isDropOffRerouteEmailTerminal = false;
    private Boolean isDropOffRerouteEmailCCList = false;
    private ArrayList<String> dropOffRerouteCCEmailList;

    /**
     * All four note-required flags default to true. A company built without these keys, or with
     * the no-arg constructor, therefore requires notes.
     */
    private Boolean isDriverAddedTankNoteRequired = true;
    private Boolean isDriverAddedLoadNoteRequired = true;
    private Boolean isDriverRearrangeLoadNoteRequired = true;
    private Boolean isDriverRerouteDropOffNoteRequired = true;

    /**
     * Defaults to true, so auto logout stays on unless the map explicitly supplies a value other
     * than "true".
     */
    private Boolean isAutoLogoutActivated = true;

    private Boolean isSpecificLoadPickUpTime = false;
    private Boolean isSpecificLoadDropOffTime = false;
    private Boolean isUnlockFieldTrailerGauge = false;
    /**
     * Both inspection flags default to true, as does the correction number flag below.
     */
    private Boolean isPreInspectionRequired = true;
    private Boolean isPostInspectionRequired = true;
    private Boolean isShowCorrectionNumberOnRunTicket = true;
    private Boolean isShowDropOffInfoOnRunTicketAtPickUp = false;
    private Boolean isShowPickUpAddressOnRunTicket = false;
    private Boolean isShowDropOffAddressOnRunTicket = false;
    /**
     * Starts at 99 rather than 0, so a map with no BSNW_WARNING_VALUE key keeps 99.
     */
    private double bsnwWarningValue = 99;

    private Boolean isIgnoreEldIntegration = false;

    /**
     * Both thresholds default to 0 and are parsed separately. Nothing here requires the red value
     * to exceed the yellow one.
     */
    private int dispatchMinutesToYellowWarning = 0;
    private int dispatchMinutesToRedWarning = 0;

    /**
     * Two independent minute thresholds, both parsed with Integer.valueOf. No ordering between
     * them is enforced.
     */
    private int hosViolationEmail1Minutes = 0;
    private int hosViolationEmail2Minutes = 0;

    private int dutyLeftLessThanShiftMinutes = 0;
    private Boolean isDutyLeftLessThanShiftEmail = false;

    private Boolean isHosViolationEmailTerminal = false;
    private Boolean isHosViolationEmailCCList = false;
    /**
     * Lazily created, like the other two CC lists. It is null until set or first appended to.
     */
    private ArrayList<String> hosViolationCCEmailList;

    /**
     * The map constructor has no case for this flag, nor for isShowDefaultDropOffsOnly,
     * isRequirePhotoOnReject, documentList, geotabCredentials or telematicsAuthToken. Those change
     * only through their setters.
     */
    private Boolean isIgnoreGeotabValidation = false;
    /**
     * These unit-label strings start with the declared text. A matching map key overwrites them
     * verbatim, including with null when the map holds a null value.
     */
    private String milesKilometers = "Miles";
    private String stateProvince = "State";
    private String countyCity = "County";
    private String gallonsLiters = "Gallons";
    private String zipPostal = "Zip";

    /**
     * The same overwrite rule applies here: SHOW_HIDE_TIMES replaces "Show" with whatever string,
     * or null, the map holds.
     */
    private String showHideTime = "Show";
    private Boolean isShowDefaultDropOffsOnly = false;
    private Boolean isNotSendShipmentLogsToGeotab = false;
    /**
     * Read and written through getRequirePhotoOnReject and setRequirePhotoOnReject. Those accessor
     * names drop the leading "Is" that the other flag accessors use.
     */
    private Boolean isRequirePhotoOnReject = false;

    /**
     * Null until setDocumentList is called. The list is stored by reference, so later changes to
     * the caller's list show up here.
     */
    private List<Document> documentList;

    /**
     * Only set through setGeotabCredentials. It must be serializable for a Company to be
     * serialized.
     */
    private GeotabCredentials geotabCredentials;

    /**
     * Parsed with Integer.valueOf in the map constructor. The class applies no range check.
     */
    private int timezone;
    /**
     * Has no initializer, so it stays null unless TELEMATICS_ELD_TYPE is in the map or the setter
     * is called.
     */
    private TelematicsELDType telematicsELDType;
    /**
     * The only field the one-argument constructor sets.
     */
    private String telematicsOrgEntityKey;
    private String telematicsAuthToken;
    private String defaultPrinterBrand;
    private String runTicketLegalStatement;
    private String runTicketNumberPrefix;
    private String tabletServerPath;

    /**
     * Leaves every field at its declared initializer: boxed flags hold their listed defaults, and
     * the CC lists, document list, credentials, ELD type and all strings without initializers are
     * null. The implicit super() call runs Address's no-arg constructor first.
     */
    public Company() {
    }

    /**
     * Sets only the organization entity key. Every other field keeps the same defaults as with the
     * no-arg constructor.
     */
    public Company(String tocKey) {
        this.telematicsOrgEntityKey = tocKey;
    }

    /**
     * Each map entry is applied through its setter. HashMap iteration order is unspecified, but
     * each key occurs once and every case writes a different field, so the final state does not
     * depend on order. Keys without a case are skipped because the switch has no default branch.
     * If any parse or valueOf call throws, construction aborts and the caller receives no object.
     */
    public Company(HashMap<SettingEnums.SettingCompanyType, String> recordMap) {
        for (Map.Entry<SettingEnums.SettingCompanyType, String> entry : recordMap.entrySet()) {
            // A switch on an enum reference throws NullPointerException when the key is null,
            // which a HashMap permits. One null key therefore aborts construction.
            switch (entry.getKey()) {
                case NAME:
                    setName(entry.getValue());
                    break;
                case STREET1:
                    setStreetLine1(entry.getValue());
                    break;
                case STREET2:
                    setStreetLine2(entry.getValue());
                    break;
                case STREET3:
                    setStreetLine3(entry.getValue());
                    break;
                case CITY:
                    setCity(entry.getValue());
                    break;
                case STATE:
                    setState(entry.getValue());
                    break;
                case COUNTY:
                    setCounty(entry.getValue());
                    break;
                case ZIP:
                    // A null ZIP value sets neither zip5 nor zip4, so they keep whatever Address
                    // initialized them to.
                    if(entry.getValue() != null) {
                        // String.split never returns null, and it drops trailing empty strings.
                        // For example, "12345-" splits into one part, while "-6789" splits into ""
                        // and "6789".
                        String[] zipcode = entry.getValue().split("-");
                        // Exactly two parts are split: "12345-6789" gives zip5 "12345" and zip4
                        // "6789". The input "-6789" gives an empty zip5 and zip4 "6789".
                        if(zipcode != null && zipcode.length == 2) {
                            setZip5(zipcode[0]);
                            setZip4(zipcode[1]);
                        } else {
                            // Any other part count keeps the whole original string in zip5. For
                            // example, "12345" stays "12345", "12-34-56" is stored with its
                            // hyphens, and "12345-" keeps its trailing hyphen. In these cases zip4
                            // is not touched.
                            setZip5(entry.getValue());
                        }
                    }
                    break;
                case COUNTRY:
                    setCountry(entry.getValue());
                    break;
                case PHONE_1:
                    setPhone1(entry.getValue());
                    break;
                case PHONE_1_LABEL:
                    setPhone1Label(entry.getValue());
                    break;
                case PHONE_2:
                    setPhone2(entry.getValue());
                    break;
                case PHONE_2_LABEL:
                    setPhone2Label(entry.getValue());
                    break;
                case GEOFENCE_AUTO_ARRIVAL_RADIUS_METERS:
                    // Double.valueOf trims surrounding whitespace, so " 150.5 " becomes 150.5. A
                    // null value throws NullPointerException, and non-numeric text such as "150m"
                    // throws NumberFormatException. The result is unboxed into the primitive
                    // field.
                    setGeoFenceAutoArrivalRadiusMeters(Double.valueOf(entry.getValue()));
                    break;
                case DISPATCH_AGING_COLOR_0:
                    // Integer.valueOf accepts only an optional sign and decimal digits, with no
                    // whitespace. For example, "-16777216" parses, but "0xFF0000", "#FF0000", " 5"
                    // or null throw NumberFormatException and abort construction.
                    setDispatchAgingColor0(Integer.valueOf(entry.getValue()));
                    break;
                case DISPATCH_AGING_COLOR_1:
                    setDispatchAgingColor1(Integer.valueOf(entry.getValue()));
                    break;
                case DISPATCH_AGING_COLOR_2:
                    setDispatchAgingColor2(Integer.valueOf(entry.getValue()));
                    break;
                case DISPATCH_LOAD_DRAG_COLOR:
                    setDispatchLoadDragColor(Integer.valueOf(entry.getValue()));
                    break;
                case DRIVER_DAY_SHIFT_START_TIME_HHMM:
                    setDriverDayShiftStartTimeHHMM(entry.getValue());
                    break;
                case DRIVER_NIGHT_SHIFT_START_TIME_HHMM:
                    setDriverNightShiftStartTimeHHMM(entry.getValue());
                    break;
                case DRIVER_LATE_START_SHIFT_MINUTES:
                    // The same strict decimal parsing applies: "15" becomes 15, while "15.0"
                    // throws NumberFormatException.
                    setDriverLateStartShiftMinutes(Integer.valueOf(entry.getValue()));
                    break;
                case DRIVER_IS_ALLOWED_TO_ADD_TANK:
                    // Boolean.valueOf returns true only for "true" in any letter case. A null
                    // value, "1", "yes" or a typo all yield false, silently turning the flag off
                    // instead of failing.
                    setIsDriverAllowedToAddTank(Boolean.valueOf(entry.getValue()));
                    break;
                case ENABLE_ACK_NOTES_TIME_BUTTON:
                    setIsEnableAckNotesTimeButton(Boolean.valueOf(entry.getValue()));
                    break;
                case ENABLE_LOAD_INSTRUCTIONS:
                    setIsEnableLoadInstructions(Boolean.valueOf(entry.getValue()));
                    break;
                case DRIVER_IS_ALLOWED_TO_ADD_LOAD:
                    setIsDriverAllowedToAddLoad(Boolean.valueOf(entry.getValue()));
                    break;
                case RANKING_1:
                    // RANKING_1 defaults to true, but any value other than "true" (such as "TRUE "
                    // with a trailing space) stores false.
                    setIsRanking1(Boolean.valueOf(entry.getValue()));
                    break;
                case ALL_RANKING:
                    setIsAllRanking(Boolean.valueOf(entry.getValue()));
                    break;
                case TABLET_IS_LOCK_ON_TRUCK_MOTION:
                    setIsLockTabletOnTruckMotion(Boolean.valueOf(entry.getValue()));
                    break;
                case DRIVER_IS_ALLOWED_TO_REARRANGE_LOAD:
                    setIsDriverAllowedToRearrangeLoad(Boolean.valueOf(entry.getValue()));
                    break;
                case LOAD_REARRANGE_IS_EMAIL_LOAD_CREATOR:
                    setIsLoadRearrangeEmailLoadCreator(Boolean.valueOf(entry.getValue()));
                    break;
                case DRIVER_IS_CLEAR_WAIT_TIME:
                    setIsDriverClearWaitTime(Boolean.valueOf(entry.getValue()));
                    break;
                case LOAD_REARRANGE_IS_EMAIL_DISPATCHER:
                    setIsLoadRearrangeEmailDispatcher(Boolean.valueOf(entry.getValue()));
                    break;
                case LOAD_REARRANGE_IS_EMAIL_TERMINAL:
                    setIsLoadRearrangeEmailTerminal(Boolean.valueOf(entry.getValue()));
                    break;
                case LOAD_REARRANGE_IS_EMAIL_CC_LIST:
                    setIsLoadRearrangeEmailCCList(Boolean.valueOf(entry.getValue()));
                    break;
                case LOAD_REARRANGE_EMAIL_CC_LIST:
                    // This appends one element instead of replacing the list. A map key occurs
                    // once, so construction adds at most one entry. The string is not split, so a
                    // comma-separated value becomes a single element.
                    setLoadRearrangeSingleCCEmailList(entry.getValue());
                    break;
                case DRIVER_IS_ALLOWED_TO_REROUTE_DROP_OFF:
                    setIsDriverAllowedToRerouteDropOff(Boolean.valueOf(entry.getValue()));
                    break;
                case REQUIRE_DRIVER_ADDED_TANK_NOTE:
                    // The four note-required flags default to true, so only an explicit non-"true"
                    // value in the map turns one off.
                    setIsDriverAddedTankNoteRequired(Boolean.valueOf(entry.getValue()));
                    break;
                case REQUIRE_DRIVER_ADDED_LOAD_NOTE:
                    setIsDriverAddedLoadNoteRequired(Boolean.valueOf(entry.getValue()));
                    break;
                case REQUIRE_DRIVER_REROUTE_DROP_OFF_NOTE:
                    setIsDriverRerouteDropOffNoteRequired(Boolean.valueOf(entry.getValue()));
                    break;
                case REQUIRE_DRIVER_REARRANGE_LOAD_NOTE:
                    setIsDriverRearrangeLoadNoteRequired(Boolean.valueOf(entry.getValue()));
                    break;
                case IS_AUTO_LOGOUT_ACTIVATED:
                    // If this key is absent the field keeps its default of true. If the key is
                    // present with any other text, the field becomes false.
                    setIsAutoLogoutActivated(Boolean.valueOf(entry.getValue()));
                    break;
                case IS_SPECIFIC_LOAD_DROP_OFF_TIME:
                    setIsSpecificLoadDropOffTime(Boolean.valueOf(entry.getValue()));
                    break;
                case IS_SPECIFIC_LOAD_PICK_UP_TIME:
                    setIsSpecificLoadPickUpTime(Boolean.valueOf(entry.getValue()));
                    break;
                case DROP_OFF_REROUTE_IS_EMAIL_LOAD_CREATOR:
                    setIsDropOffRerouteEmailLoadCreator(Boolean.valueOf(entry.getValue()));
                    break;
                case DROP_OFF_REROUTE_IS_EMAIL_DISPATCHER:
                    setIsDropOffRerouteEmailDispatcher(Boolean.valueOf(entry.getValue()));
                    break;
                case DROP_OFF_REROUTE_IS_EMAIL_TERMINAL:
                    setIsDropOffRerouteEmailTerminal(Boolean.valueOf(entry.getValue()));
                    break;
                case DROP_OFF_REROUTE_IS_EMAIL_CC_LIST:
                    setIsDropOffRerouteEmailCCList(Boolean.valueOf(entry.getValue()));
                    break;
                case DROP_OFF_REROUTE_EMAIL_CC_EMAIL:
                    // This appends to the drop-off reroute CC list in the same way, creating the
                    // list on first use.
                    setDropOffRerouteSingleCCEmailList(entry.getValue());
                    break;
                case IS_UNLOCK_FIELD_TRAILER_GAUGE:
                    setIsUnlockFieldTrailerGauge(Boolean.valueOf(entry.getValue()));
                    break;
                case TIMEZONE:
                    // For example, "-5" parses to -5, while "-05:00" or an empty string throw
                    // NumberFormatException and abort construction.
                    setTimezone(Integer.valueOf(entry.getValue()));
                    break;
                case RUN_TICKET_LEGAL_STATEMENT:
                    // The legal statement and ticket prefix are stored verbatim, with no trimming
                    // or length limit.
                    setRunTicketLegalStatement(entry.getValue());
                    break;
                case RUN_TICKET_NUMBER_PREFIX:
                    setRunTicketNumberPrefix(entry.getValue());
                    break;
                case TABLET_SERVER_PATH:
                    setTabletServerPath(entry.getValue());
                    break;
                case PRE_INSPECTION_REQUIRED:
                    // The pre- and post-inspection flags default to true, so only an explicit
                    // non-"true" value disables them.
                    setIsPreInspectionRequired(Boolean.valueOf(entry.getValue()));
                    break;
                case POST_INSPECTION_REQUIRED:
                    setIsPostInspectionRequired(Boolean.valueOf(entry.getValue()));
                    break;
                case SHOW_CORRECTION_NUMBER_ON_RUN_TICKET:
                    setIsShowCorrectionNumberOnRunTicket(Boolean.valueOf(entry.getValue()));
                    break;
                case SHOW_DROPOFF_INFO_ON_RUN_TICKET_AT_PICKUP:
                    setIsShowDropOffInfoOnRunTicketAtPickUp(Boolean.valueOf(entry.getValue()));
                    break;
                case SHOW_PICKUP_ADDRESS_ON_RUN_TICKET:
                    setIsShowPickUpAddressOnRunTicket(Boolean.valueOf(entry.getValue()));
                    break;
                case SHOW_DROPOFF_ADDRESS_ON_RUN_TICKET:
                    setIsShowDropOffAddressOnRunTicket(Boolean.valueOf(entry.getValue()));
                    break;
                case BSNW_WARNING_VALUE:
                    // Double.valueOf trims surrounding whitespace, so " 80 " becomes 80.0. A map
                    // without this key leaves the field at its initial 99.
                    setBsnwWarningValue(Double.valueOf(entry.getValue()));
                    break;
                case TELEMATICS_ELD_TYPE:
                    // The raw string goes unchanged to TelematicsELDType.valueOf. Any exception it
                    // throws for an unmatched or null name propagates and aborts construction.
                    setTelematicsELDType(TelematicsELDType.valueOf(entry.getValue()));
                    break;
                case ELD_IS_IGNORE_INTEGRATION:
                    setIsIgnoreEldIntegration(Boolean.valueOf(entry.getValue()));
                    break;
                case DISPATCH_YELLOW_AFTER_MINUTES:
                    // Yellow and red thresholds are parsed separately with Integer.valueOf. A bad
                    // value in either one aborts construction.
                    setDispatchMinutesToYellowWarning(Integer.valueOf(entry.getValue()));
                    break;
                case DISPATCH_RED_AFTER_MINUTES:
                    setDispatchMinutesToRedWarning(Integer.valueOf(entry.getValue()));
                    break;

                case HOS_VIOLATION_EMAIL_1_MINUTES:
                    // Each HOS email threshold uses the same strict decimal parsing, and the two
                    // are not compared.
                    setHosViolationEmail1Minutes(Integer.valueOf(entry.getValue()));
                    break;
                case HOS_VIOLATION_EMAIL_2_MINUTES:
                    setHosViolationEmail2Minutes(Integer.valueOf(entry.getValue()));
                    break;
                case DUTY_LEFT_LESS_THAN_SHIFT_MINUTES:
                    setDutyLeftLessThanShiftMinutes(Integer.valueOf(entry.getValue()));
                    break;
                case DUTY_LEFT_LESS_THAN_SHIFT_IS_EMAIL:
                    setIsDutyLeftLessThanShiftEmail(Boolean.valueOf(entry.getValue()));
                    break;
                case HOS_VIOLATION_IS_EMAIL_TERMINAL:
                    setIsHosViolationEmailTerminal(Boolean.valueOf(entry.getValue()));
                    break;
                case HOS_VIOLATION_IS_EMAIL_CC_LIST:
                    setIsHosViolationEmailCCList(Boolean.valueOf(entry.getValue()));
                    break;
                case HOS_VIOLATION_EMAIL_CC_LIST:
                    // This appends to hosViolationCCEmailList, creating it if it is null, and
                    // never clears earlier entries.
                    setHosViolationSingleCCEmailList(entry.getValue());
                    break;
                case MILES_KILOMETERS:
                    // Unit labels replace their declared defaults verbatim. An unexpected string
                    // is stored as is, because no allowed set of values is checked here.
                    setMilesKilometers(entry.getValue());
                    break;
                case STATE_PROVINCE:
                    setStateProvince(entry.getValue());
                    break;
                case COUNTY_CITY:
                    setCountyCity(entry.getValue());
                    break;
                case GALLONS_LITERS:
                    setGallonsLiters(entry.getValue());
                    break;
                case ZIP_POSTAL:
                    setZipPostal(entry.getValue());
                    break;
                case SHOW_HIDE_TIMES:
                    setShowHideTime(entry.getValue());
                   break;
                case DEFAULT_PRINTER_BRAND:
                    // The printer brand has no initializer, so it stays null unless this key is
                    // present.
                    setDefaultPrinterBrand(entry.getValue());
                   break;
                case IS_NOT_SEND_SHIPMENT_LOGS_TO_GEOTAB:
                    // This is the last mapped key. Any SettingCompanyType constant not listed
                    // above leaves its field untouched.
                    setIsNotSendShipmentLogsToGeotab(Boolean.valueOf(entry.getValue()));
                   break;
            }
        }

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone1() {
        return phone1;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public String getPhone1Label() {
        return phone1Label;
    }

    public void setPhone1Label(String phone1Label) {
        this.phone1Label = phone1Label;
    }

    public String getPhone2() {
        return phone2;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public String getPhone2Label() {
        return phone2Label;
    }

    public void setPhone2Label(String phone2Label) {
        this.phone2Label = phone2Label;
    }

    public double getGeoFenceAutoArrivalRadiusMeters() {
        return geoFenceAutoArrivalRadiusMeters;
    }

    /**
     * No validation: zero or negative radii are stored as given.
     */
    public void setGeoFenceAutoArrivalRadiusMeters(double geoFenceAutoArrivalRadiusMeters) {
        this.geoFenceAutoArrivalRadiusMeters = geoFenceAutoArrivalRadiusMeters;
    }

    public int getDispatchAgingColor0() {
        return dispatchAgingColor0;
    }

    public void setDispatchAgingColor0(int dispatchAgingColor0) {
        this.dispatchAgingColor0 = dispatchAgingColor0;
    }

    public int getDispatchAgingColor1() {
        return dispatchAgingColor1;
    }

    public void setDispatchAgingColor1(int dispatchAgingColor1) {
        this.dispatchAgingColor1 = dispatchAgingColor1;
    }

    public int getDispatchAgingColor2() {
        return dispatchAgingColor2;
    }

    public void setDispatchAgingColor2(int dispatchAgingColor2) {
        this.dispatchAgingColor2 = dispatchAgingColor2;
    }

    public int getDispatchLoadDragColor() {
        return dispatchLoadDragColor;
    }

    public void setDispatchLoadDragColor(int dispatchLoadDragColor) {
        this.dispatchLoadDragColor = dispatchLoadDragColor;
    }

    public String getDriverDayShiftStartTimeHHMM() {
        return driverDayShiftStartTimeHHMM;
    }

    public void setDriverDayShiftStartTimeHHMM(String driverDayShiftStartTimeHHMM) {
        this.driverDayShiftStartTimeHHMM = driverDayShiftStartTimeHHMM;
    }

    public String getDriverNightShiftStartTimeHHMM() {
        return driverNightShiftStartTimeHHMM;
    }

    public void setDriverNightShiftStartTimeHHMM(String driverNightShiftStartTimeHHMM) {
        this.driverNightShiftStartTimeHHMM = driverNightShiftStartTimeHHMM;
    }

    public int getDriverLateStartShiftMinutes() {
        return driverLateStartShiftMinutes;
    }

    public void setDriverLateStartShiftMinutes(int driverLateStartShiftMinutes) {
        this.driverLateStartShiftMinutes = driverLateStartShiftMinutes;
    }

    public Boolean getIsDriverAllowedToAddTank() {
        return isDriverAllowedToAddTank;
    }

    /**
     * Accepts null, which replaces the false default and makes the getter return null.
     */
    public void setIsDriverAllowedToAddTank(Boolean isDriverAllowedToAddTank) {
        this.isDriverAllowedToAddTank = isDriverAllowedToAddTank;
    }

    public Boolean getIsEnableAckNotesTimeButton() {
        return isEnableAckNotesTimeButton;
    }

    public void setIsEnableAckNotesTimeButton(Boolean enableAckNotesTimeButton) {
        isEnableAckNotesTimeButton = enableAckNotesTimeButton;
    }

    public Boolean getIsEnableLoadInstructions() {
        return isEnableLoadInstructions;
    }

    public void setIsEnableLoadInstructions(Boolean enableLoadInstructions) {
        isEnableLoadInstructions = enableLoadInstructions;
    }

    public Boolean getIsDriverAllowedToRearrangeLoad() {
        return isDriverAllowedToRearrangeLoad;
    }

    public void setIsDriverAllowedToRearrangeLoad(Boolean isDriverAllowedToRearrangeLoad) {
        this.isDriverAllowedToRearrangeLoad = isDriverAllowedToRearrangeLoad;
    }

    public Boolean getIsDriverClearWaitTime() {
        return isDriverClearWaitTime;
    }

    public void setIsDriverClearWaitTime(Boolean driverClearWaitTime) {
        isDriverClearWaitTime = driverClearWaitTime;
    }

    public Boolean getIsRanking1() {
        return isRanking1;
    }

    public void setIsRanking1(Boolean ranking1) {
        isRanking1 = ranking1;
    }

    public Boolean getIsAllRanking() {
        return isAllRanking;
    }

    public void setIsAllRanking(Boolean allRanking) {
        isAllRanking = allRanking;
    }

    public Boolean getIsLockTabletOnTruckMotion() {
        return isLockTabletOnTruckMotion;
    }

    public void setIsLockTabletOnTruckMotion(Boolean lockTabletOnTruckMotion) {
        isLockTabletOnTruckMotion = lockTabletOnTruckMotion;
    }

    public Boolean getIsLoadRearrangeEmailLoadCreator() {
        return isLoadRearrangeEmailLoadCreator;
    }

    public void setIsLoadRearrangeEmailLoadCreator(Boolean loadRearrangeEmailLoadCreator) {
        isLoadRearrangeEmailLoadCreator = loadRearrangeEmailLoadCreator;
    }

    public Boolean getIsLoadRearrangeEmailDispatcher() {
        return isLoadRearrangeEmailDispatcher;
    }

    public void setIsLoadRearrangeEmailDispatcher(Boolean loadRearrangeEmailDispatcher) {
        isLoadRearrangeEmailDispatcher = loadRearrangeEmailDispatcher;
    }

    public Boolean getIsLoadRearrangeEmailTerminal() {
        return isLoadRearrangeEmailTerminal;
    }

    public void setIsLoadRearrangeEmailTerminal(Boolean loadRearrangeEmailTerminal) {
        isLoadRearrangeEmailTerminal = loadRearrangeEmailTerminal;
    }

    public Boolean getIsLoadRearrangeEmailCCList() {
        return isLoadRearrangeEmailCCList;
    }

    public void setIsLoadRearrangeEmailCCList(Boolean loadRearrangeEmailCCList) {
        isLoadRearrangeEmailCCList = loadRearrangeEmailCCList;
    }

    /**
     * Returns the live list or null, not a copy. Adding to the returned list changes this
     * company's CC recipients.
     */
    public ArrayList<String> getLoadRearrangeCCEmailList() {
        return loadRearrangeCCEmailList;
    }

    /**
     * Stores the caller's list by reference. Later calls to setLoadRearrangeSingleCCEmailList then
     * append into that same caller-owned list.
     */
    public void setLoadRearrangeCCEmailList(ArrayList<String> loadRearrangeCCEmailList) {
        this.loadRearrangeCCEmailList = loadRearrangeCCEmailList;
    }

    /**
     * Despite its name, this appends instead of replacing. The list is created on first use.
     * Duplicate and null addresses are added without checks, so two calls with the same address
     * leave two entries.
     */
    public void setLoadRearrangeSingleCCEmailList(String ccListEmail) {
        if(loadRearrangeCCEmailList == null) {
            loadRearrangeCCEmailList = new ArrayList<>();
        }
        loadRearrangeCCEmailList.add(ccListEmail);
    }

    public ArrayList<String> getDropOffRerouteCCEmailList() {
        // Returns the live list, or null if nothing was ever set or appended.
        return dropOffRerouteCCEmailList;
    }

    public void setDropOffRerouteCCEmailList(ArrayList<String> dropOffRerouteCCEmailList) {
        // Replaces the whole list by reference, discarding anything appended earlier.
        this.dropOffRerouteCCEmailList = dropOffRerouteCCEmailList;
    }


    /**
     * Appends one address, creating the list when it is still null. Duplicates and null are kept.
     */
    public void setDropOffRerouteSingleCCEmailList(String ccListEmail) {
        if(dropOffRerouteCCEmailList == null) {
            dropOffRerouteCCEmailList = new ArrayList<>();
        }
        dropOffRerouteCCEmailList.add(ccListEmail);
    }

    public Boolean getIsUnlockFieldTrailerGauge() {
        return isUnlockFieldTrailerGauge;
    }

    public void setIsUnlockFieldTrailerGauge(Boolean unlockFieldTrailerGauge) {
        // Accepts null, after which getIsUnlockFieldTrailerGauge returns null instead of a
        // boolean.
        this.isUnlockFieldTrailerGauge = unlockFieldTrailerGauge;
    }

    public Boolean getIsDropOffRerouteEmailLoadCreator() {
        return isDropOffRerouteEmailLoadCreator;
    }

    public void setIsDropOffRerouteEmailLoadCreator(Boolean dropOffRerouteEmailLoadCreator) {
        isDropOffRerouteEmailLoadCreator = dropOffRerouteEmailLoadCreator;
    }

    public Boolean getIsDropOffRerouteEmailDispatcher() {
        return isDropOffRerouteEmailDispatcher;
    }

    public void setIsDropOffRerouteEmailDispatcher(Boolean dropOffRerouteEmailDispatcher) {
        isDropOffRerouteEmailDispatcher = dropOffRerouteEmailDispatcher;
    }

    public Boolean getIsDropOffRerouteEmailTerminal() {
        return isDropOffRerouteEmailTerminal;
    }

    public void setIsDropOffRerouteEmailTerminal(Boolean dropOffRerouteEmailTerminal) {
        isDropOffRerouteEmailTerminal = dropOffRerouteEmailTerminal;
    }

    public Boolean getIsDropOffRerouteEmailCCList() {
        return isDropOffRerouteEmailCCList;
    }

    public void setIsDropOffRerouteEmailCCList(Boolean dropOffRerouteEmailCCList) {
        isDropOffRerouteEmailCCList = dropOffRerouteEmailCCList;
    }

    public Boolean getIsDriverAllowedToRerouteDropOff() {
        return isDriverAllowedToRerouteDropOff;
    }

    public void setIsDriverAllowedToRerouteDropOff(Boolean driverAllowedToRerouteDropOff) {
        isDriverAllowedToRerouteDropOff = driverAllowedToRerouteDropOff;
    }

    public int getTimezone() {
        // Returns 0 when the map held no TIMEZONE key and the setter was never called.
        return timezone;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    public String getRunTicketLegalStatement() {
        // Null unless RUN_TICKET_LEGAL_STATEMENT was supplied or the setter was called.
        return runTicketLegalStatement;
    }

    public void setRunTicketLegalStatement(String runTicketLegalStatement) {
        this.runTicketLegalStatement = runTicketLegalStatement;
    }

    public String getRunTicketNumberPrefix() {
        return runTicketNumberPrefix;
    }

    public void setRunTicketNumberPrefix(String runTicketNumberPrefix) {
        this.runTicketNumberPrefix = runTicketNumberPrefix;
    }

    public String getTabletServerPath() {
        // Null unless TABLET_SERVER_PATH was supplied. The value is stored exactly as given.
        return tabletServerPath;
    }

    public void setTabletServerPath(String tabletServerPath) {
        this.tabletServerPath = tabletServerPath;
    }

    public Boolean getIsPreInspectionRequired() {
        return isPreInspectionRequired;
    }

    public void setIsPreInspectionRequired(Boolean preInspectionRequired) {
        isPreInspectionRequired = preInspectionRequired;
    }

    public Boolean getIsPostInspectionRequired() {
        return isPostInspectionRequired;
    }

    public void setIsPostInspectionRequired(Boolean postInspectionRequired) {
        isPostInspectionRequired = postInspectionRequired;
    }

    public Boolean getIsShowCorrectionNumberOnRunTicket() {
        return isShowCorrectionNumberOnRunTicket;
    }

    public void setIsShowCorrectionNumberOnRunTicket(Boolean showCorrectionNumberOnRunTicket) {
        isShowCorrectionNumberOnRunTicket = showCorrectionNumberOnRunTicket;
    }

    public Boolean getIsShowDropOffInfoOnRunTicketAtPickUp() {
        return isShowDropOffInfoOnRunTicketAtPickUp;
    }

    public void setIsShowDropOffInfoOnRunTicketAtPickUp(Boolean showDropOffInfoOnRunTicketAtPickUp) {
        isShowDropOffInfoOnRunTicketAtPickUp = showDropOffInfoOnRunTicketAtPickUp;
    }

    public Boolean getIsShowPickUpAddressOnRunTicket() {
        return isShowPickUpAddressOnRunTicket;
    }

    public void setIsShowPickUpAddressOnRunTicket(Boolean showPickUpAddressOnRunTicket) {
        isShowPickUpAddressOnRunTicket = showPickUpAddressOnRunTicket;
    }

    public Boolean getIsShowDropOffAddressOnRunTicket() {
        return isShowDropOffAddressOnRunTicket;
    }

    public void setIsShowDropOffAddressOnRunTicket(Boolean showDropOffAddressOnRunTicket) {
        isShowDropOffAddressOnRunTicket = showDropOffAddressOnRunTicket;
    }

    public double getBsnwWarningValue() {
        // Returns 99 unless the map or the setter supplied another value.
        return bsnwWarningValue;
    }

    public void setBsnwWarningValue(double bsnwWarningValue) {
        this.bsnwWarningValue = bsnwWarningValue;
    }

    public TelematicsELDType getTelematicsELDType() {
        // May return null, because the field has no initializer.
        return telematicsELDType;
    }

    public void setTelematicsELDType(TelematicsELDType telematicsELDType) {
        this.telematicsELDType = telematicsELDType;
    }


    public Boolean getIsIgnoreEldIntegration() {
        return isIgnoreEldIntegration;
    }

    public void setIsIgnoreEldIntegration(Boolean isIgnoreEldIntegration) {
        this.isIgnoreEldIntegration = isIgnoreEldIntegration;
    }

    public int getDispatchMinutesToYellowWarning() {
        return dispatchMinutesToYellowWarning;
    }

    public void setDispatchMinutesToYellowWarning(int dispatchMinutesToYellowWarning) {
        this.dispatchMinutesToYellowWarning = dispatchMinutesToYellowWarning;
    }

    public int getDispatchMinutesToRedWarning() {
        return dispatchMinutesToRedWarning;
    }

    public void setDispatchMinutesToRedWarning(int dispatchMinutesToRedWarning) {
        this.dispatchMinutesToRedWarning = dispatchMinutesToRedWarning;
    }

    public int getHosViolationEmail1Minutes() {
        return hosViolationEmail1Minutes;
    }

    public void setHosViolationEmail1Minutes(int hosViolationEmail1Minutes) {
        this.hosViolationEmail1Minutes = hosViolationEmail1Minutes;
    }

    public int getHosViolationEmail2Minutes() {
        return hosViolationEmail2Minutes;
    }

    public void setHosViolationEmail2Minutes(int hosViolationEmail2Minutes) {
        this.hosViolationEmail2Minutes = hosViolationEmail2Minutes;
    }

    public int getDutyLeftLessThanShiftMinutes() {
        return dutyLeftLessThanShiftMinutes;
    }

    public void setDutyLeftLessThanShiftMinutes(int dutyLeftLessThanShiftMinutes) {
        this.dutyLeftLessThanShiftMinutes = dutyLeftLessThanShiftMinutes;
    }

    public Boolean getIsDutyLeftLessThanShiftEmail() {
        return isDutyLeftLessThanShiftEmail;
    }

    public void setIsDutyLeftLessThanShiftEmail(Boolean isDutyLeftLessThanShiftEmail) {
        this.isDutyLeftLessThanShiftEmail = isDutyLeftLessThanShiftEmail;
    }

    public Boolean getIsHosViolationEmailTerminal() {
        return isHosViolationEmailTerminal;
    }

    public void setIsHosViolationEmailTerminal(Boolean isHosViolationEmailTerminal) {
        this.isHosViolationEmailTerminal = isHosViolationEmailTerminal;
    }

    public Boolean getIsHosViolationEmailCCList() {
        return isHosViolationEmailCCList;
    }

    public void setIsHosViolationEmailCCList(Boolean isHosViolationEmailCCList) {
        this.isHosViolationEmailCCList = isHosViolationEmailCCList;
    }

    public ArrayList<String> getHosViolationCCEmailList() {
        // Returns the live HOS CC list or null. Changes made by callers affect this company.
        return hosViolationCCEmailList;
    }

    public void setHosViolationCCEmailList(ArrayList<String> hosViolationCCEmailList) {
        // Replaces the list by reference. Later single appends go into the list passed here.
        this.hosViolationCCEmailList = hosViolationCCEmailList;
    }

    /**
     * Appends one address, creating the list on first use. Duplicates and null are not filtered.
     */
    public void setHosViolationSingleCCEmailList(String ccEmail) {
        if(hosViolationCCEmailList == null) {
            hosViolationCCEmailList = new ArrayList<>();
        }
        hosViolationCCEmailList.add(ccEmail);
    }

    public String getTelematicsOrgEntityKey() {
        // Set by the one-argument constructor or this setter. The map constructor never assigns
        // it.
        return telematicsOrgEntityKey;
    }

    public void setTelematicsOrgEntityKey(String telematicsOrgEntityKey) {
        this.telematicsOrgEntityKey = telematicsOrgEntityKey;
    }

    public String getTelematicsAuthToken() {
        // Only ever populated by setTelematicsAuthToken. No constructor assigns it.
        return telematicsAuthToken;
    }

    public void setTelematicsAuthToken(String telematicsAuthToken) {
        this.telematicsAuthToken = telematicsAuthToken;
    }

    public String getMilesKilometers() {
        // Returns "Miles" unless overwritten. An overwrite from the map may leave null here.
        return milesKilometers;
    }

    public void setMilesKilometers(String milesKilometers) {
        this.milesKilometers = milesKilometers;
    }

    public String getStateProvince() {
        return stateProvince;
    }

    public void setStateProvince(String stateProvince) {
        this.stateProvince = stateProvince;
    }

    public String getCountyCity() {
        return countyCity;
    }

    public void setCountyCity(String countyCity) {
        this.countyCity = countyCity;
    }

    public String getGallonsLiters() {
        return gallonsLiters;
    }

    public void setGallonsLiters(String gallonsLiters) {
        this.gallonsLiters = gallonsLiters;
    }

    public String getZipPostal() {
        return zipPostal;
    }

    public void setZipPostal(String zipPostal) {
        this.zipPostal = zipPostal;
    }

    public Boolean getIsDriverAllowedToAddLoad() {
        return isDriverAllowedToAddLoad;
    }

    public void setIsDriverAllowedToAddLoad(Boolean isDriverAllowedToAddLoad) {
        this.isDriverAllowedToAddLoad = isDriverAllowedToAddLoad;
    }

    public Boolean getIsDriverRerouteDropOffNoteRequired() {
        return isDriverRerouteDropOffNoteRequired;
    }

    public void setIsDriverRerouteDropOffNoteRequired(Boolean isDriverRerouteDropOffNoteRequired) {
        this.isDriverRerouteDropOffNoteRequired = isDriverRerouteDropOffNoteRequired;
    }

    public Boolean getIsDriverRearrangeLoadNoteRequired() {
        return isDriverRearrangeLoadNoteRequired;
    }

    public void setIsDriverRearrangeLoadNoteRequired(Boolean isDriverRearrangeLoadNoteRequired) {
        this.isDriverRearrangeLoadNoteRequired = isDriverRearrangeLoadNoteRequired;
    }

    public Boolean getIsDriverAddedLoadNoteRequired() {
        return isDriverAddedLoadNoteRequired;
    }

    public void setIsDriverAddedLoadNoteRequired(Boolean isDriverAddedLoadNoteRequired) {
        this.isDriverAddedLoadNoteRequired = isDriverAddedLoadNoteRequired;
    }

    public Boolean getIsDriverAddedTankNoteRequired() {
        return isDriverAddedTankNoteRequired;
    }

    public void setIsDriverAddedTankNoteRequired(Boolean isDriverAddedTankNoteRequired) {
        this.isDriverAddedTankNoteRequired = isDriverAddedTankNoteRequired;
    }

    public Boolean getIsAutoLogoutActivated() {
        // Returns true by default and can return null after setIsAutoLogoutActivated(null).
        return isAutoLogoutActivated;
    }

    public void setIsAutoLogoutActivated(Boolean isAutoLogoutActivated) {
        this.isAutoLogoutActivated = isAutoLogoutActivated;
    }

    public Boolean getIsSpecificLoadPickUpTime() {
        return isSpecificLoadPickUpTime;
    }

    public void setIsSpecificLoadPickUpTime(Boolean isSpecificLoadPickUpTime) {
        this.isSpecificLoadPickUpTime = isSpecificLoadPickUpTime;
    }

    public Boolean getIsSpecificLoadDropOffTime() {
        return isSpecificLoadDropOffTime;
    }

    public void setIsSpecificLoadDropOffTime(Boolean isSpecificLoadDropOffTime) {
        this.isSpecificLoadDropOffTime = isSpecificLoadDropOffTime;
    }

    public GeotabCredentials getGeotabCredentials() {
        // Null until setGeotabCredentials is called. The object is shared, not copied.
        return geotabCredentials;
    }

    public void setGeotabCredentials(GeotabCredentials geotabCredentials) {
        this.geotabCredentials = geotabCredentials;
    }

    public String getShowHideTime() {
        // Returns "Show" unless SHOW_HIDE_TIMES or the setter replaced it, possibly with null.
        return showHideTime;
    }

    public void setShowHideTime(String showHideTime) {
        this.showHideTime = showHideTime;
    }

    public String getDefaultPrinterBrand() {
        return defaultPrinterBrand;
    }

    public void setDefaultPrinterBrand(String defaultPrinterBrand) {
        this.defaultPrinterBrand = defaultPrinterBrand;
    }

    public Boolean getIsIgnoreGeotabValidation() {
        // Only changes through setIsIgnoreGeotabValidation, since no map key sets it.
        return isIgnoreGeotabValidation;
    }

    public void setIsIgnoreGeotabValidation(Boolean isIgnoreGeotabValidation) {
        this.isIgnoreGeotabValidation = isIgnoreGeotabValidation;
    }

    public Boolean getIsShowDefaultDropOffsOnly() {
        return isShowDefaultDropOffsOnly;
    }

    public void setIsShowDefaultDropOffsOnly(Boolean isShowDefaultDropOffsOnly) {
        this.isShowDefaultDropOffsOnly = isShowDefaultDropOffsOnly;
    }

    public List<Document> getDocumentList() {
        // Returns the stored list reference or null. Edits through it change this company's
        // documents.
        return documentList;
    }

    public void setDocumentList(List<Document> documentList) {
        this.documentList = documentList;
    }

    public Boolean getIsNotSendShipmentLogsToGeotab() {
        // Defaults to false and is set by the map only when IS_NOT_SEND_SHIPMENT_LOGS_TO_GEOTAB is
        // present.
        return isNotSendShipmentLogsToGeotab;
    }

    public void setIsNotSendShipmentLogsToGeotab(Boolean isNotSendShipmentLogsToGeotab) {
        this.isNotSendShipmentLogsToGeotab = isNotSendShipmentLogsToGeotab;
    }

    public Boolean getRequirePhotoOnReject() {
        // Backed by isRequirePhotoOnReject, which defaults to false and has no map key.
        return isRequirePhotoOnReject;
    }

    public void setRequirePhotoOnReject(Boolean requirePhotoOnReject) {
        // Accepts null, after which getRequirePhotoOnReject returns null.
        isRequirePhotoOnReject = requirePhotoOnReject;
    }
}
