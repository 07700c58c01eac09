/*
 * Maps one row of a station query into a displayable station. build reads the current ResultSet
 * row, looks up each column name through StationLogUtils.getColumn with a field constant, and
 * fills the fields through their setters. buildTanksFromString parses the tank list column into
 * StationLogTank objects, and StationLogSettings builds the settings from the same row. toString
 * then returns either the station number or the name, depending on the isNumberShow flag, which
 * build leaves untouched.
 */
package quadaza.com.globalutilities.station_log.model.result;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import quadaza.com.globalutilities.station_log.model.StationItemFields;
import quadaza.com.globalutilities.station_log.model.StationLogFields;
import quadaza.com.globalutilities.station_log.model.StationLogSettings;
import quadaza.com.globalutilities.utils.CommonUtils;
import quadaza.com.globalutilities.utils.DateTime;
import quadaza.com.globalutilities.utils.StationLogUtils;

/**
 * Represents a minimal displayable, station entity that can be built from a SQL query.
 */
public class StationItem implements Serializable {

    /**
     * Filled from the LOCATION_ID column; getLong gives 0 for SQL NULL, so id and commodityId are
     * 0 rather than null after build.
     */
    private Long id;
    private String stationNumber;
    private String stationName;
    private String commodityName;
    private Long commodityId;
    private String fedOrIndianNumber;
    private String stationAccountName;
    private String operatorName;
    private String countryAndState;
    /**
     * Null when the tank list column is empty or holds no parsable pair; build never stores an
     * empty list.
     */
    private List<StationLogTank> tanks;
    private DateTime lastOpenCloseDatetime;
    private StationLogSettings stationLogSettings;

    /**
     * Chooses what toString returns; false by default, so the station name is shown until
     * setNumberShow(true) is called.
     */
    private Boolean isNumberShow = false;

    public StationItem() {
    }

    /**
     * Reads only the row the cursor is on, so the caller must advance it first; it returns this so
     * a new instance can be built in one expression. A SQLException stops it part way and leaves
     * the earlier fields set.
     */
    public StationItem build(ResultSet resultSet) throws SQLException {
        setId(resultSet.getLong(StationLogUtils.getColumn(StationLogFields.LOCATION_ID)));
        String stationNumber = resultSet.getString(StationLogUtils.getColumn(StationItemFields.STATION_NUMBER));
        // Number, name and commodity name become "" when isStringEmpty reports them empty; the
        // account, operator, country and state, and federal number columns below are stored as
        // returned.
        setStationNumber(CommonUtils.isStringEmpty(stationNumber) ? "" : stationNumber);

        String stationName = resultSet.getString(StationLogUtils.getColumn(StationItemFields.STATION_NAME));
        setStationName(CommonUtils.isStringEmpty(stationName) ? "" : stationName);

        String commodityName = resultSet.getString(StationLogUtils.getColumn(StationItemFields.COMMODITY_NAME));
        setCommodityName(CommonUtils.isStringEmpty(commodityName) ? "" : commodityName);

        setCommodityId(resultSet.getLong(StationLogUtils.getColumn(StationItemFields.COMMODITY_ID)));

        setStationAccountName(resultSet.getString(StationLogUtils.getColumn(StationItemFields.ACCOUNT_NAME)));
        setOperatorName(resultSet.getString(StationLogUtils.getColumn(StationItemFields.OPERATOR_NAME)));
        setCountryAndState(resultSet.getString(StationLogUtils.getColumn(StationItemFields.COUNTRY_AND_STATE)));
        setFedOrIndianNumber(resultSet.getString(StationLogUtils.getColumn(StationItemFields.FED_OR_INDIAN_NUMBER)));
        setTanks(buildTanksFromString(resultSet.getString(StationLogUtils.getColumn(StationItemFields.TANK_LIST))));
        setStationLogSettings(new StationLogSettings().build(resultSet));
        setLastOpenCloseDatetime(DateTime.getDateTime(resultSet.getTimestamp(StationLogUtils.getColumn(StationItemFields.LAST_OPEN_CLOSE_DATE_TIME))));

        return this;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStationNumber() {
        return stationNumber;
    }

    public void setStationNumber(String stationNumber) {
        this.stationNumber = stationNumber;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getStationAccountName() {
        return stationAccountName;
    }

    public void setStationAccountName(String stationAccountName) {
        this.stationAccountName = stationAccountName;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getCountryAndState() {
        return countryAndState;
    }

    public void setCountryAndState(String countryAndState) {
        this.countryAndState = countryAndState;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public Long getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(Long commodityId) {
        this.commodityId = commodityId;
    }

    public String getFedOrIndianNumber() {
        return fedOrIndianNumber;
    }

    public void setFedOrIndianNumber(String fedOrIndianNumber) {
        this.fedOrIndianNumber = fedOrIndianNumber;
    }

    public List<StationLogTank> getTanks() {
        return tanks;
    }

    public void setTanks(List<StationLogTank> tanks) {
        this.tanks = tanks;
    }

    public DateTime getLastOpenCloseDatetime() {
        return lastOpenCloseDatetime;
    }

    public void setLastOpenCloseDatetime(DateTime lastOpenCloseDatetime) {
        this.lastOpenCloseDatetime = lastOpenCloseDatetime;
    }

    public StationLogSettings getStationLogSettings() {
        return stationLogSettings;
    }

    public void setStationLogSettings(StationLogSettings stationLogSettings) {
        this.stationLogSettings = stationLogSettings;
    }

    public void setNumberShow(Boolean numberShow) {
        isNumberShow = numberShow;
    }

    public Boolean getNumberShow() {
        return isNumberShow;
    }

    // Parses "number,name" pairs out of the tank list column; returns null when none are found.
    private List<StationLogTank> buildTanksFromString(String tankList) {
        List<StationLogTank> tanks = new ArrayList<>();

        if (!CommonUtils.isStringEmpty(tankList)) {
            String stringTanks = tankList.trim();
            // Each match is a run of digits, whitespace or literal '?' characters, then a comma,
            // then a run of word characters, whitespace or '?'; neither run can take a comma. For
            // "1, Tank A, 2, Tank B" the matches are "1, Tank A" and " 2, Tank B". Any other
            // character ends the name, so "3,North-East" gives the name "North", and "-East"
            // yields no match.
            String regex = "[\\d\\s?]+,[\\w\\s?]+";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(stringTanks);
            while (matcher.find()) {
                String tank = matcher.group();
                // Strips all whitespace from the number and trims the name, so "12, Main Tank"
                // becomes 12 and "Main Tank".
                String[] pair = tank.split(",");

                // Every match holds one comma with text on each side, so split yields exactly two
                // parts. A number part that is only whitespace, contains '?', or exceeds int range
                // makes Integer.valueOf throw NumberFormatException out of build.
                tanks.add(new StationLogTank(Integer.valueOf(pair[0].replaceAll("\\s", "")), pair[1].trim()));
            }
        }
        // Callers get null instead of an empty list, so getTanks needs a null check.
        return tanks.isEmpty() ? null : tanks;
    }

    @Override
    public String toString() {
        // Either value can be null if the fields were set directly rather than through build.
        return isNumberShow ? stationNumber : stationName;
    }
}
