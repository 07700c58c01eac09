/*
 * Holds the data of one ticket and fills itself from a JDBC row. That data covers the account,
 * driver, site, tank, truck and trailer, times, miles, notes, status flags and lists of dynamic
 * fields. Almost every member is a plain getter or setter. The logic sits in build, which reads
 * the current ResultSet row through the column map from dbColumns, optionally prefixed with a
 * joining table alias. A flag passed to build selects pick-up or drop-off columns, and the detail
 * level can end the read once account and driver are set. The split ticket list, the dynamic value
 * list and the third-party fields are created lazily, so their getters can return null until first
 * use.
 */
package quadaza.com.globalutilities.dynamic.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import quadaza.com.globalutilities.crm.model.Account;
import quadaza.com.globalutilities.crm.model.CodeTypes;
import quadaza.com.globalutilities.crm.model.Contact;
import quadaza.com.globalutilities.crm.model.GeoCode;
import quadaza.com.globalutilities.maintenance.model.Contractor;
import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.maintenance.model.ObjectDetailLevel;
import quadaza.com.globalutilities.maintenance.model.Operator;
import quadaza.com.globalutilities.maintenance.model.PickUp;
import quadaza.com.globalutilities.maintenance.model.Tank;
import quadaza.com.globalutilities.maintenance.model.TankStrapType;
import quadaza.com.globalutilities.maintenance.model.Terminal;
import quadaza.com.globalutilities.maintenance.model.TruckTrailer;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.ticket.model.ThirdPartyTicketFields;
import quadaza.com.globalutilities.utils.CommonDatabaseUtils;
import quadaza.com.globalutilities.utils.CommonUtils;
import quadaza.com.globalutilities.utils.DateTime;

/**
 * Mutable holder that build writes into and returns. The list-filling loops in build append to
 * lists that may already exist, so building the same instance from two rows accumulates their
 * split and drop-off numbers.
 */
public class DynamicTicket implements Serializable
{

    private String confirmationNo;
    private String receiptNumber;
    private String otherNotes;
    private int loadedMiles;
    private String ticketNumber;
    private String ticketNumberOld;
    private int loadId;
    private int sequenceNumber;
    private Account account;
    private Driver driver;
    private int siteId;
    private int odometer;
    private CodeTypes productType;
    private DateTime arrivalDateTime;
    private DateTime departureDateTime;
    private int loadTimeMinutes;
    private int waitTimeMinutes;
    private String waitTimeNotes;
    private GeoCode geocode;
    private GeoCode arrivalGeocode;
    /**
     * Starts at FALSE rather than null, so callers can unbox getIsChainUp before anything is set.
     * The other Boolean flags follow the same pattern.
     */
    private Boolean isChainUp = Boolean.FALSE;
    private int roughRoadMiles;
    private int reRoutedMiles;
    private String reRoutedNotes;
    private Tank tank;
    private TruckTrailer truck;
    private TruckTrailer trailer;
    private Contact siteContact;
    private String siteName;
    private String siteNumber;
    private String siteFederalPickUpId;
    private String siteLegalDescription;
    private Operator siteOperator;
    private Terminal terminal;
    /**
     * Defaults to TRUE. build overwrites it only for pick-up rows, so a drop-off ticket reads as
     * accepted unless a caller sets it.
     */
    private Boolean isAccepted = Boolean.TRUE;
    private Boolean isCancelled = Boolean.FALSE;
    private CodeTypes rejectReason;
    private String rejectReasonNotes;
    /**
     * build fills this from the row for full-detail pick-ups. Otherwise it stays null until
     * setThirdPartyFields or getInitializedThirdPartyFields supplies one.
     */
    private ThirdPartyTicketFields thirdPartyFields;
    private Boolean isBobTailLoad = Boolean.FALSE;
    private CodeTypes marketerBuyer;
    private CodeTypes oilFieldName;
    private String siteInstruction;
    /**
     * Read from AUDIT_VERSION in every full-detail build. A row read at MINIMUM_DETAILS leaves it
     * at 0.
     */
    private int auditVersion;
    private DateTime lastModifiedDateTime;
    /**
     * Filled by addSplitWithTicketNumber and by build for pick-up rows. It stays null until a
     * first non-empty number arrives.
     */
    private ArrayList<String> splitWithTicketNumbers;
    /**
     * build creates this list for every full-detail drop-off row, even when all five drop-off
     * columns are empty. After such a build it is an empty list rather than null.
     */
    private ArrayList<String> dropOffTicketNumbers;
    private ArrayList<Tank> driverAddedTankList;
    /**
     * Set by build from a literal COMMODITY_ID column, so a joining table alias does not apply to
     * it.
     */
    private int commodityId;
    /**
     * Null unless the list constructor, the setter or a first addDynamicValue call provides a
     * list.
     */
    private ArrayList<DynamicField> dynamicValues;
    private ArrayList<DynamicField> rateSheetDynamicValues;

    public DynamicTicket()
    {
    }

    public DynamicTicket(String ticketNumber)
    {
        this.ticketNumber = ticketNumber;
    }

    /**
     * Stores the caller's list itself. Later addDynamicValue calls therefore add to that same list
     * object.
     */
    public DynamicTicket(ArrayList<DynamicField> dynamicValues)
    {
        this.dynamicValues = dynamicValues;
    }

    public String getTicketNumber()
    {
        return ticketNumber;
    }

    public String getTicketNumberOld()
    {
        return ticketNumberOld;
    }

    public int getLoadId()
    {
        return loadId;
    }

    public void setLoadId(int loadId)
    {
        this.loadId = loadId;
    }

    public int getSequenceNumber()
    {
        return sequenceNumber;
    }

    public Terminal getTerminal()
    {
        return terminal;
    }

    public void setTerminal(Terminal terminal)
    {
        this.terminal = terminal;
    }

    public void setSequenceNumber(int sequenceNumber)
    {
        this.sequenceNumber = sequenceNumber;
    }

    public void setTicketNumber(String ticketNumber)
    {
        this.ticketNumber = ticketNumber;
    }

    public void setTicketNumberOld(String ticketNumberOld)
    {
        this.ticketNumberOld = ticketNumberOld;
    }

    public TruckTrailer getTruck()
    {
        return truck;
    }

    public void setTruck(TruckTrailer truck)
    {
        this.truck = truck;
    }

    public TruckTrailer getTrailer()
    {
        return trailer;
    }

    public void setTrailer(TruckTrailer trailer)
    {
        this.trailer = trailer;
    }

    public ArrayList<String> getSplitWithTicketNumbers()
    {
        return splitWithTicketNumbers;
    }

    public void setSplitWithTicketNumbers(ArrayList<String> splitWithTicketNumbers)
    {
        this.splitWithTicketNumbers = splitWithTicketNumbers;
    }

    public ArrayList<String> getDropOffTicketNumbers()
    {
        return dropOffTicketNumbers;
    }

    public void setDropOffTicketNumbers(ArrayList<String> dropOffTicketNumbers)
    {
        this.dropOffTicketNumbers = dropOffTicketNumbers;
    }

    public String getConfirmationNo()
    {
        return confirmationNo;
    }

    public void setConfirmationNo(String confirmationNo)
    {
        this.confirmationNo = confirmationNo;
    }

    public Account getAccount()
    {
        return account;
    }

    public void setAccount(Account account)
    {
        this.account = account;
    }

    public Driver getDriver()
    {
        return driver;
    }

    public void setDriver(Driver driver)
    {
        this.driver = driver;
    }

    public GeoCode getGeocode()
    {
        return geocode;
    }

    public void setGeocode(GeoCode geocode)
    {
        this.geocode = geocode;
    }

    public GeoCode getArrivalGeocode()
    {
        return arrivalGeocode;
    }

    public void setArrivalGeocode(GeoCode arrivalGeocode)
    {
        this.arrivalGeocode = arrivalGeocode;
    }

    public DateTime getArrivalDateTime()
    {
        return arrivalDateTime;
    }

    public void setArrivalDateTime(DateTime arrivalDateTime)
    {
        this.arrivalDateTime = arrivalDateTime;
    }

    /**
     * Ignores null or empty numbers as judged by CommonUtils.isStringEmpty and creates the list on
     * first use. Duplicates are kept, and new numbers are appended after any that build has
     * already read.
     */
    public void addSplitWithTicketNumber(String splitWithTicketNumber)
    {
        if(!CommonUtils.isStringEmpty(splitWithTicketNumber))
        {
            if(splitWithTicketNumbers == null)
            {
                splitWithTicketNumbers = new ArrayList<>();
            }

            splitWithTicketNumbers.add(splitWithTicketNumber);
        }
    }

    public int getWaitTimeMinutes() {
        return waitTimeMinutes;
    }

    public void setWaitTimeMinutes(int waitTimeMinutes) {
        this.waitTimeMinutes = waitTimeMinutes;
    }

    public int getLoadTimeMinutes()
    {
        return loadTimeMinutes;
    }

    public void setLoadTimeMinutes(int loadTimeMinutes)
    {
        this.loadTimeMinutes = loadTimeMinutes;
    }

    public ArrayList<DynamicField> getDynamicValues()
    {
        return dynamicValues;
    }

    public void setDynamicValues(ArrayList<DynamicField> dynamicValues)
    {
        this.dynamicValues = dynamicValues;
    }

    /**
     * Creates the list on first call. The field is appended as given, including null, with no
     * duplicate check.
     */
    public void addDynamicValue(DynamicField dynamicField)
    {
        if(dynamicValues == null)
        {
            dynamicValues = new ArrayList<>();
        }

        dynamicValues.add(dynamicField);
    }

    public int getSiteId()
    {
        return siteId;
    }

    public void setSiteId(int siteId)
    {
        this.siteId = siteId;
    }

    public Boolean getIsChainUp()
    {
        return isChainUp;
    }

    public void setIsChainUp(Boolean chainUp)
    {
        isChainUp = chainUp;
    }

    public int getRoughRoadMiles()
    {
        return roughRoadMiles;
    }

    public void setRoughRoadMiles(int roughRoadMiles)
    {
        this.roughRoadMiles = roughRoadMiles;
    }

    public String getReceiptNumber()
    {
        return receiptNumber;
    }

    public void setReceiptNumber(String receiptNumber)
    {
        this.receiptNumber = receiptNumber;
    }

    public String getWaitTimeNotes()
    {
        return waitTimeNotes;
    }

    public void setWaitTimeNotes(String waitTimeNotes)
    {
        this.waitTimeNotes = waitTimeNotes;
    }

    public int getReRoutedMiles()
    {
        return reRoutedMiles;
    }

    public void setReRoutedMiles(int reRoutedMiles)
    {
        this.reRoutedMiles = reRoutedMiles;
    }
    
    public String getReRoutedNotes()
    {
        return reRoutedNotes;
    }

    public void setReRoutedNotes(String reRoutedNotes)
    {
        this.reRoutedNotes = reRoutedNotes;
    }

    public CodeTypes getRejectReason()
    {
        return rejectReason;
    }

    public void setRejectReason(CodeTypes rejectReason)
    {
        this.rejectReason = rejectReason;
    }

    public String getRejectReasonNotes()
    {
        return rejectReasonNotes;
    }

    public void setRejectReasonNotes(String rejectReasonNotes)
    {
        this.rejectReasonNotes = rejectReasonNotes;
    }

    public String getOtherNotes()
    {
        return otherNotes;
    }

    public void setOtherNotes(String otherNotes)
    {
        this.otherNotes = otherNotes;
    }

    public ArrayList<Tank> getDriverAddedTankList()
    {
        return driverAddedTankList;
    }

    public void setDriverAddedTankList(ArrayList<Tank> driverAddedTankList)
    {
        this.driverAddedTankList = driverAddedTankList;
    }

    public Boolean getIsAccepted()
    {
        return isAccepted;
    }

    public void setIsAccepted(Boolean accepted)
    {
        isAccepted = accepted;
    }

    public CodeTypes getProductType()
    {
        return productType;
    }

    public void setProductType(CodeTypes productType)
    {
        this.productType = productType;
    }

    public CodeTypes getMarketerBuyer()
    {
        return marketerBuyer;
    }

    public void setMarketerBuyer(CodeTypes marketerBuyer)
    {
        this.marketerBuyer = marketerBuyer;
    }

    public CodeTypes getOilFieldName()
    {
        return oilFieldName;
    }

    public void setOilFieldName(CodeTypes oilFieldName)
    {
        this.oilFieldName = oilFieldName;
    }

    public Boolean getIsBobTailLoad()
    {
        return isBobTailLoad;
    }

    public void setIsBobTailLoad(Boolean bobTailLoad)
    {
        isBobTailLoad = bobTailLoad;
    }

    public String getSiteInstruction()
    {
        return siteInstruction;
    }

    public void setSiteInstruction(String siteInstruction)
    {
        this.siteInstruction = siteInstruction;
    }

    public int getOdometer()
    {
        return odometer;
    }

    public void setOdometer(int odometer)
    {
        this.odometer = odometer;
    }

    public DateTime getDepartureDateTime()
    {
        return departureDateTime;
    }

    public void setDepartureDateTime(DateTime departureDateTime)
    {
        this.departureDateTime = departureDateTime;
    }

    public Tank getTank()
    {
        return tank;
    }

    public void setTank(Tank tank)
    {
        this.tank = tank;
    }

    public String getSiteName()
    {
        return siteName;
    }

    public void setSiteName(String siteName)
    {
        this.siteName = siteName;
    }

    public String getSiteNumber()
    {
        return siteNumber;
    }

    public void setSiteNumber(String siteNumber)
    {
        this.siteNumber = siteNumber;
    }

    public String getSiteFederalPickUpId()
    {
        return siteFederalPickUpId;
    }

    public void setSiteFederalPickUpId(String siteFederalPickUpId)
    {
        this.siteFederalPickUpId = siteFederalPickUpId;
    }

    public String getSiteLegalDescription()
    {
        return siteLegalDescription;
    }

    public void setSiteLegalDescription(String siteLegalDescription)
    {
        this.siteLegalDescription = siteLegalDescription;
    }

    public Contact getSiteContact()
    {
        return siteContact;
    }

    public void setSiteContact(Contact siteContact) {
        this.siteContact = siteContact;
    }

    public Operator getSiteOperator()
    {
        return siteOperator;
    }

    public void setSiteOperator(Operator siteOperator)
    {
        this.siteOperator = siteOperator;
    }

    public Boolean getIsCancelled()
    {
        return isCancelled;
    }

    public void setIsCancelled(Boolean cancelled)
    {
        isCancelled = cancelled;
    }

    public ThirdPartyTicketFields getThirdPartyFields()
    {
        return thirdPartyFields;
    }

    /**
     * Unlike getThirdPartyFields, this never returns null. The first call stores a new empty
     * ThirdPartyTicketFields on this ticket, so later calls and getThirdPartyFields see that same
     * object.
     */
    public ThirdPartyTicketFields getInitializedThirdPartyFields()
    {
        if(thirdPartyFields == null)
        {
            thirdPartyFields = new ThirdPartyTicketFields();
        }

        return thirdPartyFields;
    }

    public void setThirdPartyFields(ThirdPartyTicketFields thirdPartyFields)
    {
        this.thirdPartyFields = thirdPartyFields;
    }

    public int getAuditVersion()
    {
        return auditVersion;
    }

    public void setAuditVersion(int auditVersion)
    {
        this.auditVersion = auditVersion;
    }

    public DateTime getLastModifiedDateTime() {
        return lastModifiedDateTime;
    }

    public void setLastModifiedDateTime(DateTime lastModifiedDateTime) {
        this.lastModifiedDateTime = lastModifiedDateTime;
    }

    public int getLoadedMiles()
    {
        return loadedMiles;
    }

    public void setLoadedMiles(int loadedMiles)
    {
        this.loadedMiles = loadedMiles;
    }

    /**
     * Fills this ticket from the current row of rs and returns this for chaining. isPickUp selects
     * the pick-up or drop-off columns and objects. MINIMUM_DETAILS stops after the account,
     * driver, miles and times. Only the first joiningTableAlias entry is used. JDBC returns 0 for
     * a NULL int and false for a NULL boolean, so absent numbers and flags arrive as zero and
     * false rather than raising errors.
     */
    public DynamicTicket build(ResultSet rs, boolean isPickUp, ObjectDetailLevel detailLevel, String... joiningTableAlias) throws SQLException
    {
        // Every key maps to the identical name, so without an alias each lookup returns the bare
        // column name.
        HashMap<String, String> columnNames = dbColumns();
        // Prefixing happens only when the first alias is non-empty, and it changes only lookups
        // that go through columnNames. Reads that hand rs a literal name, such as the account
        // names, site operator, county, state, departure time and commodity id, stay unprefixed.
        if (joiningTableAlias.length > 0 && !CommonUtils.isStringEmpty(joiningTableAlias[0]))
        {
            columnNames = CommonUtils.prefixDbColumns(columnNames, joiningTableAlias[0]);
        }

        // The account name comes from a different literal column per direction: LEASE_ACCOUNT_NAME
        // for pick-ups and DROP_OFF_ACCOUNT_NAME for drop-offs. The account id is shared.
        if(isPickUp)
        {
            this.setAccount(new Account(rs.getInt(columnNames.get("ACCOUNT_ID")), rs.getString("LEASE_ACCOUNT_NAME")));
        }
        else
        {
            this.setAccount(new Account(rs.getInt(columnNames.get("ACCOUNT_ID")), rs.getString("DROP_OFF_ACCOUNT_NAME")));
        }
        this.setReRoutedMiles(rs.getInt(columnNames.get("REROUTED_MILES")));
        this.setLoadTimeMinutes(rs.getInt(columnNames.get("LOAD_TIME_MINUTES")));
        this.setWaitTimeMinutes(rs.getInt(columnNames.get("WAIT_TIME_MINUTES")));
        // The driver is created here for every row. Later steps that call getDriver() to attach
        // contractor, terminal, commodities, user name and number rely on it being non-null.
        this.setDriver(new Driver(rs.getInt(columnNames.get("DRIVER_ID")), rs.getString(columnNames.get("DRIVER_FIRST_NAME")), rs.getString(columnNames.get("DRIVER_LAST_NAME"))));

        // Contractor, terminal and commodity are attached to the driver only when the result set
        // carries every column each block checks. Queries that select none of them still build,
        // and the driver then keeps those members unset.
        if(isPickUp)
        {
            if(CommonDatabaseUtils.hasColumn(rs, "PICKUP_CONTRACTOR_ID") && CommonDatabaseUtils.hasColumn(rs, "PICKUP_CONTRACTOR_CUSTOM_TICKET_HEADER"))
            {
                this.getDriver().setContractor(new Contractor(rs.getInt(columnNames.get("PICKUP_CONTRACTOR_ID"))));
                this.getDriver().getContractor().setCustomTicketHeader(rs.getString(columnNames.get("PICKUP_CONTRACTOR_CUSTOM_TICKET_HEADER")));
            }

            if(CommonDatabaseUtils.hasColumn(rs, "PICKUP_TERMINAL_ID") && CommonDatabaseUtils.hasColumn(rs, "PICKUP_TERMINAL_CUSTOM_TICKET_HEADER"))
            {
                this.getDriver().setTerminal(new Terminal(rs.getInt(columnNames.get("PICKUP_TERMINAL_ID"))));
                this.getDriver().getTerminal().setCustomTicketHeader(rs.getString(columnNames.get("PICKUP_TERMINAL_CUSTOM_TICKET_HEADER")));
            }

            if(CommonDatabaseUtils.hasColumn(rs, "PICKUP_COMMODITY_ID") && CommonDatabaseUtils.hasColumn(rs, "PICKUP_COMMODITY_CUSTOM_TICKET_HEADER") && CommonDatabaseUtils.hasColumn(rs, "PICKUP_COMMODITY_PERM_NAME"))
            {
                // A one-element commodity list replaces any list the driver held. These three
                // values are read by literal names, not through columnNames.
                ArrayList<Commodity> commodities = new ArrayList<>();
                commodities.add(new Commodity(rs.getInt("PICKUP_COMMODITY_ID"), rs.getString("PICKUP_COMMODITY_PERM_NAME"), rs.getString("PICKUP_COMMODITY_CUSTOM_TICKET_HEADER")));
                this.getDriver().setCommodities(commodities);
            }
        }

        // MINIMUM_DETAILS returns here, leaving site, tank, truck, trailer, times, flags and audit
        // fields at their defaults. Any other detail level reads the rest of the row.
        if(detailLevel == ObjectDetailLevel.MINIMUM_DETAILS)
        {
            return this;
        }

        this.setSiteName(rs.getString("SITE_NAME"));
        this.setSiteNumber(rs.getString("SITE_NUMBER"));

        if(isPickUp)
        {
            this.setSiteFederalPickUpId(rs.getString("FEDERAL_SITE_ID"));
            this.setSiteLegalDescription(rs.getString("SITE_LEGAl_DESCRIPTION"));
            this.setSiteContact(new Contact(rs.getInt(columnNames.get("SITE_ID")), SourceType.PICK_UP, rs.getString(columnNames.get("SITE_NAME"))));
        }
        else
        {
            this.setSiteContact(new Contact(rs.getInt(columnNames.get("SITE_ID")), SourceType.DROP_OFF, rs.getString(columnNames.get("SITE_NAME"))));
            // Drop-off numbers are checked across all five columns, and an empty column in the
            // middle is skipped without stopping the loop. For example, values A, empty, C, empty,
            // empty give [A, C]. The list is created on the first pass even if nothing is added.
            for(int i = 1; i <= 5; i++)
            {
                if(this.dropOffTicketNumbers == null)
                {
                    dropOffTicketNumbers = new ArrayList<>();
                }

                if(!CommonUtils.isStringEmpty(rs.getString(columnNames.get("DROPOFF_TICKET_NUMBER_" + i))))
                {
                    dropOffTicketNumbers.add(rs.getString(columnNames.get("DROPOFF_TICKET_NUMBER_" + i)));
                }
            }
        }

        // The site operator id and name are read by literal column names for both directions.
        this.setSiteOperator(new Operator(rs.getInt("SITE_OPERATOR_ID"), rs.getString("SITE_OPERATOR_NAME")));
        // Depends on the site contact created in either branch above. Moving these two lines
        // before that block would call setCounty on a null contact.
        this.getSiteContact().setCounty(rs.getString("SITE_COUNTY"));
        this.getSiteContact().setState(rs.getString("SITE_STATE"));
        this.setSequenceNumber(rs.getInt(columnNames.get("SEQUENCE_NUMBER")));
        this.setTicketNumber(rs.getString(columnNames.get("TICKET_NUMBER")));
        this.setReRoutedNotes(rs.getString(columnNames.get("REROUTED_MILES_NOTES")));

        if(isPickUp)
        {
            this.setConfirmationNo(rs.getString(columnNames.get("CONFIRMATION_NO")));
            // The show-times flag is read only when its column exists. Without the column, the new
            // account keeps whatever default Account gives it.
            if(CommonDatabaseUtils.hasColumn(rs, "IS_SHOW_HIDE_TIMES_RUN_TICKET"))
            {
                this.getAccount().setIsShowTimesRunTicket(rs.getBoolean("IS_SHOW_HIDE_TIMES_RUN_TICKET"));
            }

            this.getAccount().setCustomTicketHeader(rs.getString("CUSTOM_TICKET_HEADER"));

            // Unlike drop-off numbers, split numbers stop at the first empty column. For example,
            // values A, B, empty, D give [A, B], and D is never read. The list stays null when the
            // first column is empty.
            for(int i = 1; i <= 5; i++)
            {
                if(CommonUtils.isStringEmpty(rs.getString(columnNames.get("SPLIT_TICKET_NUMBER_" + i))))
                {
                    break;
                }

                if(this.splitWithTicketNumbers == null)
                {
                    splitWithTicketNumbers = new ArrayList<>();
                }

                splitWithTicketNumbers.add(rs.getString(columnNames.get("SPLIT_TICKET_NUMBER_" + i)));
            }

            // The detailed tank hangs off a new PickUp added to the account. The ticket's own
            // tank, set further down, carries only the id.
            PickUp pickUp = new PickUp(rs.getInt(columnNames.get("SITE_ID")), rs.getString(columnNames.get("SITE_NAME")));
            // An empty strap type falls back to GENERIC and keeps TANK_HEIGHT_INCH. INCREMENTAL
            // swaps in STRAP_HEIGHT_INCH, and any other type keeps TANK_HEIGHT_INCH. For example,
            // type INCREMENTAL with tank height 240 and strap height 238.5 gives a tank height of
            // 238.5. A name matching no TankStrapType constant makes valueOf throw
            // IllegalArgumentException.
            float tankHeight = rs.getFloat(columnNames.get("TANK_HEIGHT_INCH"));
            String tankStrapType = rs.getString(columnNames.get("TANK_STRAP_TYPE"));
            if(CommonUtils.isStringEmpty(tankStrapType))
            {
                tankStrapType = TankStrapType.GENERIC.name();
            }
            else if(TankStrapType.valueOf(tankStrapType) == TankStrapType.INCREMENTAL)
            {
                tankHeight = rs.getFloat(columnNames.get("STRAP_HEIGHT_INCH"));
            }

            pickUp.setTank(new Tank(rs.getInt(columnNames.get("TANK_ID")), rs.getString(columnNames.get("TANK_NUMBER")), rs.getFloat(columnNames.get("TANK_CAPACITY")), tankHeight, rs.getFloat(columnNames.get("TANK_BPI")), TankStrapType.valueOf(tankStrapType)));
            this.getAccount().addPickUp(pickUp);
            this.setTerminal(new Terminal(rs.getInt(columnNames.get("TERMINAL_ID"))));
            // Must be set before the reject-reason check further down, which reads it through
            // getIsAccepted.
            this.setIsAccepted(rs.getBoolean(columnNames.get("IS_ACCEPTED")));
            this.setIsChainUp(rs.getBoolean(columnNames.get("IS_CHAIN_UP")));
            // The third-party fields are built from the same row and replace any earlier set, so
            // they follow the row's values rather than the caller's.
            this.setThirdPartyFields(new ThirdPartyTicketFields().build(rs));
        }

        // The cancel flag is read for both directions. A NULL column gives false through
        // getBoolean.
        this.setIsCancelled(rs.getBoolean(columnNames.get("IS_CANCELLED")));
        // Replaces the ticket tank with an id-only Tank for both directions. Capacity, height, BPI
        // and strap type are present only on the pick-up's tank built above.
        this.setTank(new Tank(rs.getInt(columnNames.get("TANK_ID"))));
        this.setSiteId(rs.getInt(columnNames.get("SITE_ID")));
        // Both coordinates come through getDouble, so a NULL latitude or longitude becomes 0.0
        // rather than leaving the geocode unset.
        this.setGeocode(new GeoCode(rs.getDouble(columnNames.get("LATITUDE")), rs.getDouble(columnNames.get("LONGITUDE"))));
        this.setRejectReasonNotes(rs.getString(columnNames.get("REJECT_REASON_NOTES")));
        this.setOtherNotes(rs.getString(columnNames.get("OTHER_NOTES")));
        this.setArrivalDateTime(new DateTime(rs.getTimestamp(columnNames.get("ARRIVAL_DATETIME"))));
        this.setWaitTimeNotes(rs.getString(columnNames.get("WAIT_TIME_NOTES")));
        // The departure time uses a literal column name, so a joining table alias changes the
        // arrival lookup but not this one.
        this.setDepartureDateTime(new DateTime(rs.getTimestamp("DEPARTURE_DATETIME")));
        // When the username column is NULL, the driver number is skipped as well, even if that
        // column has a value.
        if(rs.getString(columnNames.get("DRIVER_USERNAME")) != null)	// only fill user details when the driver has a username
        {
            this.getDriver().setUserName(rs.getString(columnNames.get("DRIVER_USERNAME")));
            this.getDriver().setDriverNumber(rs.getString(columnNames.get("DRIVER_NUMBER")));
        }
        // Truck and trailer share the TruckTrailer type and are told apart only by the SourceType
        // passed here.
        this.setTruck(new TruckTrailer(rs.getInt(columnNames.get("TRUCK_ID")), rs.getString(columnNames.get("TRUCK_NUMBER")), SourceType.TRUCK));
        this.setTrailer(new TruckTrailer(rs.getInt(columnNames.get("TRAILER_ID")), rs.getString(columnNames.get("TRAILER_NUMBER")), SourceType.TRAILER));

        if(isPickUp)
        {
            // A NULL or zero product type id leaves productType null, because getInt returns 0 for
            // NULL. For example, an id of 7 produces a CodeTypes of 7 with its description.
            if(rs.getInt(columnNames.get("PRODUCT_TYPE_ID")) > 0)
            {
                this.setProductType(new CodeTypes(rs.getInt(columnNames.get("PRODUCT_TYPE_ID")), rs.getString(columnNames.get("PRODUCT_TYPE_DESCRIPTION"))));
            }

            // Unboxes the Boolean set from IS_ACCEPTED above, which is never null at this point.
            // The reject reason is read only for rejected pick-ups, so accepted tickets keep a
            // null rejectReason.
            if(!this.getIsAccepted())
            {
                this.setRejectReason(new CodeTypes(rs.getInt(columnNames.get("REJECT_REASON_ID")), rs.getString(columnNames.get("REJECT_REASON_DESCRIPTION"))));
            }

            // Loaded miles are read only for pick-ups. A drop-off ticket keeps 0 unless set
            // elsewhere.
            this.setLoadedMiles(rs.getInt(columnNames.get("LOADED_MILES")));
        }

        // The audit version and last-modified time close out every full-detail row, for pick-ups
        // and drop-offs alike.
        this.setAuditVersion(rs.getInt(columnNames.get("AUDIT_VERSION")));
        this.setLastModifiedDateTime(new DateTime(rs.getTimestamp(columnNames.get("LAST_MODIFIED_DATETIME"))));
        this.setCommodityId(rs.getInt("COMMODITY_ID"));

        return this;
    }

    /**
     * Builds a new map of logical key to column name on each call. An alias prefix applied to one
     * build's map therefore never alters the map of another call. Several keys here are not read
     * by build in this class.
     */
    private HashMap<String, String> dbColumns()
    {
        HashMap<String, String> columnNames = new HashMap<>();

        columnNames.put("SEQUENCE_NUMBER", "SEQUENCE_NUMBER");
        columnNames.put("TICKET_NUMBER", "TICKET_NUMBER");
        columnNames.put("CONFIRMATION_NO", "CONFIRMATION_NO");
        columnNames.put("SPLIT_TICKET_NUMBER_1", "SPLIT_TICKET_NUMBER_1");
        columnNames.put("SPLIT_TICKET_NUMBER_2", "SPLIT_TICKET_NUMBER_2");
        columnNames.put("SPLIT_TICKET_NUMBER_3", "SPLIT_TICKET_NUMBER_3");
        columnNames.put("SPLIT_TICKET_NUMBER_4", "SPLIT_TICKET_NUMBER_4");
        columnNames.put("SPLIT_TICKET_NUMBER_5", "SPLIT_TICKET_NUMBER_5");
        columnNames.put("DROPOFF_TICKET_NUMBER_1", "DROPOFF_TICKET_NUMBER_1");
        columnNames.put("DROPOFF_TICKET_NUMBER_2", "DROPOFF_TICKET_NUMBER_2");
        columnNames.put("DROPOFF_TICKET_NUMBER_3", "DROPOFF_TICKET_NUMBER_3");
        columnNames.put("DROPOFF_TICKET_NUMBER_4", "DROPOFF_TICKET_NUMBER_4");
        columnNames.put("DROPOFF_TICKET_NUMBER_5", "DROPOFF_TICKET_NUMBER_5");
        columnNames.put("IS_CANCELLED", "IS_CANCELLED");
        columnNames.put("ACCOUNT_ID", "ACCOUNT_ID");
        columnNames.put("ACCOUNT_NAME", "ACCOUNT_NAME");
        columnNames.put("SITE_ID", "SITE_ID");
        columnNames.put("SITE_NAME", "SITE_NAME");
        columnNames.put("TANK_ID", "TANK_ID");
        columnNames.put("TANK_NUMBER", "TANK_NUMBER");
        columnNames.put("TANK_CAPACITY", "TANK_CAPACITY");
        columnNames.put("TANK_HEIGHT_INCH", "TANK_HEIGHT_INCH");
        columnNames.put("TANK_BPI", "TANK_BPI");
        columnNames.put("TANK_STRAP_TYPE", "TANK_STRAP_TYPE");
        columnNames.put("STRAP_HEIGHT_INCH", "STRAP_HEIGHT_INCH");
        columnNames.put("TERMINAL_ID", "TERMINAL_ID");
        columnNames.put("TERMINAL_FULL_NAME", "TERMINAL_FULL_NAME");
        columnNames.put("DRIVER_ID", "DRIVER_ID");
        columnNames.put("DRIVER_FIRST_NAME", "DRIVER_FIRST_NAME");
        columnNames.put("DRIVER_LAST_NAME", "DRIVER_LAST_NAME");
        columnNames.put("DRIVER_USERNAME", "DRIVER_USERNAME");
        columnNames.put("DRIVER_NUMBER", "DRIVER_NUMBER");
        columnNames.put("TRUCK_ID", "TRUCK_ID");
        columnNames.put("TRUCK_NUMBER", "TRUCK_NUMBER");
        columnNames.put("TRAILER_ID", "TRAILER_ID");
        columnNames.put("TRAILER_NUMBER", "TRAILER_NUMBER");
        columnNames.put("IS_ACCEPTED", "IS_ACCEPTED");
        columnNames.put("GAUGE_TYPE", "GAUGE_TYPE");
        columnNames.put("IS_SPILL", "IS_SPILL");
        columnNames.put("MARKETER_BUYER_NAME", "MARKETER_BUYER_NAME");
        columnNames.put("LATITUDE", "LATITUDE");
        columnNames.put("LONGITUDE", "LONGITUDE");
        columnNames.put("ARRIVAL_DATETIME", "ARRIVAL_DATETIME");
        columnNames.put("LOAD_TIME_MINUTES", "LOAD_TIME_MINUTES");
        columnNames.put("WAIT_TIME_MINUTES", "WAIT_TIME_MINUTES");
        columnNames.put("_DATETIME", "_DATETIME");
        columnNames.put("METER_CORRECTION_FACTOR", "METER_CORRECTION_FACTOR");
        columnNames.put("GAUGE_TOP_INCH", "GAUGE_TOP_INCH");
        columnNames.put("GAUGE_BOTTOM_INCH", "GAUGE_BOTTOM_INCH");
        columnNames.put("START_METER", "START_METER");
        columnNames.put("END_METER", "END_METER");
        columnNames.put("GROSS_BARRELS", "GROSS_BARRELS");
        columnNames.put("NET_BARRELS", "NET_BARRELS");
        columnNames.put("BOTTOMS_HEIGHT_INCH", "BOTTOMS_HEIGHT_INCH");
        columnNames.put("TEMPERATURE_AVG_LINE", "TEMPERATURE_AVG_LINE");
        columnNames.put("TEMPERATURE_TOP", "TEMPERATURE_TOP");
        columnNames.put("TEMPERATURE_BOTTOM", "TEMPERATURE_BOTTOM");
        columnNames.put("TEMPERATURE_OBSERVED", "TEMPERATURE_OBSERVED");
        columnNames.put("TANK_BARRELS_HIGH", "TANK_BARRELS_HIGH");
        columnNames.put("TANK_BARRELS_LOW", "TANK_BARRELS_LOW");
        columnNames.put("PRODUCT_TYPE_ID", "PRODUCT_TYPE_ID");
        columnNames.put("PRODUCT_TYPE_DESCRIPTION", "PRODUCT_TYPE_DESCRIPTION");
        columnNames.put("OBSERVED_GRAVITY", "OBSERVED_GRAVITY");
        columnNames.put("CORRECTED_GRAVITY", "CORRECTED_GRAVITY");
        columnNames.put("BSNW", "BSNW");
        columnNames.put("SEAL_OFF_NUMBER", "SEAL_OFF_NUMBER");
        columnNames.put("SEAL_OFF_DATETIME", "SEAL_OFF_DATETIME");
        columnNames.put("SEAL_ON_NUMBER", "SEAL_ON_NUMBER");
        columnNames.put("SEAL_ON_DATETIME", "SEAL_ON_DATETIME");
        columnNames.put("ODOMETER", "ODOMETER");
        columnNames.put("IS_CHAIN_UP", "IS_CHAIN_UP");
        columnNames.put("ROUGH_ROAD_MILES", "ROUGH_ROAD_MILES");
        columnNames.put("PICK_UP_RECEIPT_NUMBER", "PICK_UP_RECEIPT_NUMBER");
        columnNames.put("WAIT_TIME_NOTES", "WAIT_TIME_NOTES");
        columnNames.put("REROUTED_MILES", "REROUTED_MILES");
        columnNames.put("REROUTED_MILES_NOTES", "REROUTED_MILES_NOTES");
        columnNames.put("REJECT_REASON_ID", "REJECT_REASON_ID");
        columnNames.put("REJECT_REASON_DESCRIPTION", "REJECT_REASON_DESCRIPTION");
        columnNames.put("REJECT_REASON_NOTES", "REJECT_REASON_NOTES");
        columnNames.put("OTHER_NOTES", "OTHER_NOTES");
        columnNames.put("IS_UNLOCK_FIELDS", "IS_UNLOCK_FIELDS");
        columnNames.put("AUDIT_VERSION", "AUDIT_VERSION");
        columnNames.put("LAST_MODIFIED_DATETIME", "LAST_MODIFIED_DATETIME");
        columnNames.put("LOADED_MILES", "LOADED_MILES");
        columnNames.put("IS_CONFLICT_TICKET_NUMBER", "IS_CONFLICT_TICKET_NUMBER");

        // The pick-up contractor and terminal values are looked up through these keys, so an alias
        // applies to them. Their presence checks in build, and every pick-up commodity read, use
        // the bare names.
        columnNames.put("PICKUP_CONTRACTOR_ID", "PICKUP_CONTRACTOR_ID");
        columnNames.put("PICKUP_CONTRACTOR_CUSTOM_TICKET_HEADER", "PICKUP_CONTRACTOR_CUSTOM_TICKET_HEADER");

        columnNames.put("PICKUP_TERMINAL_ID", "PICKUP_TERMINAL_ID");
        columnNames.put("PICKUP_TERMINAL_CUSTOM_TICKET_HEADER", "PICKUP_TERMINAL_CUSTOM_TICKET_HEADER");

        columnNames.put("PICKUP_COMMODITY_ID", "PICKUP_COMMODITY_ID");
        columnNames.put("PICKUP_COMMODITY_CUSTOM_TICKET_HEADER", "PICKUP_COMMODITY_CUSTOM_TICKET_HEADER");

        return columnNames;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public ArrayList<DynamicField> getRateSheetDynamicValues() {
        return rateSheetDynamicValues;
    }

    public void setRateSheetDynamicValues(ArrayList<DynamicField> rateSheetDynamicValues) {
        this.rateSheetDynamicValues = rateSheetDynamicValues;
    }

    /**
     * Shows only the ticket number. A ticket created without one prints "Ticket Number = null".
     */
    @Override
    public String toString()
    {
        return  "Ticket Number = " + this.ticketNumber;
    }
}
