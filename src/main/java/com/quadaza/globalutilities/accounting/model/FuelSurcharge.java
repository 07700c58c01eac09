/*
 * Groups weekly fuel surcharge values for one year and month into eleven lists, one per
 * FuelSurchargeArea. add takes one ResultSet row and appends a DateValuePair to every list, each
 * built from the WEEK_START_DATE and WEEK_END_DATE columns plus that area's name. addDatesOnly
 * appends date-only pairs in the same way. Lookups pick an area's list, falling back to the
 * national list, and return the first pair whose dates bound a given DateTime. Lists are created
 * on the first add, not in the constructors.
 */
package com.quadaza.globalutilities.accounting.model;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import quadaza.com.globalutilities.crm.model.DateValuePair;
import quadaza.com.globalutilities.utils.CommonUtils;
import quadaza.com.globalutilities.utils.DateTime;

public class FuelSurcharge {

    /**
     * year and month are set only through the two-argument constructor or their setters. Nothing
     * here checks their range or ties them to the dates in the lists.
     */
    private int year;
    private int month;
    /**
     * Each list stays null until the first add or addDatesOnly, or until its setter is called, so
     * getters return null before then.
     */
    private ArrayList<DateValuePair> usa;
    private ArrayList<DateValuePair> eastCoast;
    private ArrayList<DateValuePair> newEngland;
    private ArrayList<DateValuePair> centralAtlantic;
    private ArrayList<DateValuePair> lowerAtlantic;
    private ArrayList<DateValuePair> midwest;
    private ArrayList<DateValuePair> gulfCoast;
    private ArrayList<DateValuePair> rockyMountain;
    private ArrayList<DateValuePair> westCoast;
    private ArrayList<DateValuePair> westCoastLessCalifornia;
    private ArrayList<DateValuePair> california;


    /**
     * Leaves year and month at 0 and every list null.
     */
    public FuelSurcharge() {
    }

    public FuelSurcharge(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public ArrayList<DateValuePair> getUsa() {
        return usa;
    }

    /**
     * Replaces only the usa list. The other lists keep their current contents, and once usa is
     * non-null, add only creates those other lists that are still null.
     */
    public void setUsa(ArrayList<DateValuePair> usa) {
        this.usa = usa;
    }

    public ArrayList<DateValuePair> getEastCoast() {
        return eastCoast;
    }

    public void setEastCoast(ArrayList<DateValuePair> eastCoast) {
        this.eastCoast = eastCoast;
    }

    public ArrayList<DateValuePair> getNewEngland() {
        return newEngland;
    }

    public void setNewEngland(ArrayList<DateValuePair> newEngland) {
        this.newEngland = newEngland;
    }

    public ArrayList<DateValuePair> getCentralAtlantic() {
        return centralAtlantic;
    }

    public void setCentralAtlantic(ArrayList<DateValuePair> centralAtlantic) {
        this.centralAtlantic = centralAtlantic;
    }

    public ArrayList<DateValuePair> getLowerAtlantic() {
        return lowerAtlantic;
    }

    public void setLowerAtlantic(ArrayList<DateValuePair> lowerAtlantic) {
        this.lowerAtlantic = lowerAtlantic;
    }

    public ArrayList<DateValuePair> getMidwest() {
        return midwest;
    }

    public void setMidwest(ArrayList<DateValuePair> midwest) {
        this.midwest = midwest;
    }

    public ArrayList<DateValuePair> getGulfCoast() {
        return gulfCoast;
    }

    public void setGulfCoast(ArrayList<DateValuePair> gulfCoast) {
        this.gulfCoast = gulfCoast;
    }

    public ArrayList<DateValuePair> getRockyMountain() {
        return rockyMountain;
    }

    public void setRockyMountain(ArrayList<DateValuePair> rockyMountain) {
        this.rockyMountain = rockyMountain;
    }

    public ArrayList<DateValuePair> getWestCoast() {
        return westCoast;
    }

    public void setWestCoast(ArrayList<DateValuePair> westCoast) {
        this.westCoast = westCoast;
    }

    public ArrayList<DateValuePair> getWestCoastLessCalifornia() {
        return westCoastLessCalifornia;
    }

    public void setWestCoastLessCalifornia(ArrayList<DateValuePair> westCoastLessCalifornia) {
        this.westCoastLessCalifornia = westCoastLessCalifornia;
    }

    public ArrayList<DateValuePair> getCalifornia() {
        return california;
    }

    public void setCalifornia(ArrayList<DateValuePair> california) {
        this.california = california;
    }

    /**
     * Appends to the list object held by the field, so the new entry shows up through the field.
     * Callers must pass a non-null list: a list created here for a null argument is local and is
     * lost on return, which is why add and addDatesOnly create the lists before calling this.
     */
    private void addDateValuePair(DateValuePair dateValuePair, ArrayList<DateValuePair> dateValuePairArrayList) {
        ArrayList<DateValuePair> arrayList = dateValuePairArrayList == null ? new ArrayList<>() : dateValuePairArrayList;
        arrayList.add(dateValuePair);
    }

    /**
     * Each call builds eleven DateValuePairs from the same row, passing the same two date column
     * names and each area's enum name as the fourth argument. The ResultSet must already be
     * positioned on a row. If any constructor throws, pairs already appended for earlier areas
     * stay, so the list lengths can differ.
     */
    public void add(ResultSet resultSet) throws SQLException {
        // Creates all lists together on the first add. Any other list still null after that is
        // created on its own.
        if (usa == null) {
            // When usa is null, initializeAll replaces every list and drops anything set earlier
            // through the other setters. For example, setEastCoast(list) followed by a first add
            // leaves list untouched and points eastCoast at a fresh empty list.
            initializeAll();
        }
        initializeMissing();

        // As long as lists are filled only through add and addDatesOnly, index i of every list
        // refers to the same call.
        addDateValuePair(new DateValuePair(resultSet, "WEEK_START_DATE", "WEEK_END_DATE", FuelSurchargeArea.US.toString()), usa);
        addDateValuePair(new DateValuePair(resultSet, "WEEK_START_DATE", "WEEK_END_DATE", FuelSurchargeArea.EAST_COAST_PADD1.toString()), eastCoast);
        addDateValuePair(new DateValuePair(resultSet, "WEEK_START_DATE", "WEEK_END_DATE", FuelSurchargeArea.NEW_ENGLAND_PADD1A.toString()), newEngland);
        addDateValuePair(new DateValuePair(resultSet, "WEEK_START_DATE", "WEEK_END_DATE", FuelSurchargeArea.CENTRAL_ATLANTIC_PADD1B.toString()), centralAtlantic);
        addDateValuePair(new DateValuePair(resultSet, "WEEK_START_DATE", "WEEK_END_DATE", FuelSurchargeArea.LOWER_ATLANTIC_PADD1C.toString()), lowerAtlantic);
        addDateValuePair(new DateValuePair(resultSet, "WEEK_START_DATE", "WEEK_END_DATE", FuelSurchargeArea.MIDWEST_PADD2.toString()), midwest);
        addDateValuePair(new DateValuePair(resultSet, "WEEK_START_DATE", "WEEK_END_DATE", FuelSurchargeArea.GULF_COAST_PADD3.toString()), gulfCoast);
        addDateValuePair(new DateValuePair(resultSet, "WEEK_START_DATE", "WEEK_END_DATE", FuelSurchargeArea.ROCKY_MOUNTAIN_PADD4.toString()), rockyMountain);
        addDateValuePair(new DateValuePair(resultSet, "WEEK_START_DATE", "WEEK_END_DATE", FuelSurchargeArea.WEST_COAST_PADD5.toString()), westCoast);
        addDateValuePair(new DateValuePair(resultSet, "WEEK_START_DATE", "WEEK_END_DATE", FuelSurchargeArea.WEST_COAST_LESS_CALIFORNIA_PADD5.toString()), westCoastLessCalifornia);
        addDateValuePair(new DateValuePair(resultSet, "WEEK_START_DATE", "WEEK_END_DATE", FuelSurchargeArea.CALIFORNIA.toString()), california);

    }

    /**
     * Keeps the same list order and one-entry-per-list rule as add, but the pairs get only a start
     * and end date, so no ResultSet is needed. A new DateValuePair is made for each list, so the
     * lists share no objects, and changing one pair affects only its area.
     */
    public void addDatesOnly(Date startDate, Date endDate) {
        if (usa == null) {
            initializeAll();
        }
        initializeMissing();

        addDateValuePair(new DateValuePair(startDate, endDate), usa);
        addDateValuePair(new DateValuePair(startDate, endDate), eastCoast);
        addDateValuePair(new DateValuePair(startDate, endDate), newEngland);
        addDateValuePair(new DateValuePair(startDate, endDate), centralAtlantic);
        addDateValuePair(new DateValuePair(startDate, endDate), lowerAtlantic);
        addDateValuePair(new DateValuePair(startDate, endDate), midwest);
        addDateValuePair(new DateValuePair(startDate, endDate), gulfCoast);
        addDateValuePair(new DateValuePair(startDate, endDate), rockyMountain);
        addDateValuePair(new DateValuePair(startDate, endDate), westCoast);
        addDateValuePair(new DateValuePair(startDate, endDate), westCoastLessCalifornia);
        addDateValuePair(new DateValuePair(startDate, endDate), california);

    }

    /**
     * Assigns a fresh empty list to all eleven fields, discarding any existing ones and their
     * contents.
     */
    private void initializeAll() {
        usa = new ArrayList<>();
        eastCoast = new ArrayList<>();
        newEngland = new ArrayList<>();
        centralAtlantic = new ArrayList<>();
        lowerAtlantic = new ArrayList<>();
        midwest = new ArrayList<>();
        gulfCoast = new ArrayList<>();
        rockyMountain = new ArrayList<>();
        westCoast = new ArrayList<>();
        westCoastLessCalifornia = new ArrayList<>();
        california = new ArrayList<>();
    }

    /**
     * Creates lists only for the ten regional fields. usa is left out because both callers run
     * this right after making sure usa is non-null.
     */
    private void initializeMissing() {
        if (eastCoast == null) eastCoast = new ArrayList<>();
        if (newEngland == null) newEngland = new ArrayList<>();
        if (centralAtlantic == null) centralAtlantic = new ArrayList<>();
        if (lowerAtlantic == null) lowerAtlantic = new ArrayList<>();
        if (midwest == null) midwest = new ArrayList<>();
        if (gulfCoast == null) gulfCoast = new ArrayList<>();
        if (rockyMountain == null) rockyMountain = new ArrayList<>();
        if (westCoast == null) westCoast = new ArrayList<>();
        if (westCoastLessCalifornia == null) westCoastLessCalifornia = new ArrayList<>();
        if (california == null) california = new ArrayList<>();
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that modifies it changes this
     * object. US has no case of its own and reaches the default branch. A null area gives null
     * rather than usa, and so does any area before the lists exist.
     */
    public ArrayList<DateValuePair> getValueByArea(FuelSurchargeArea area) {
        if (area == null) {
            return null;
        }

        switch (area) {
            case EAST_COAST_PADD1:
                return eastCoast;
            case NEW_ENGLAND_PADD1A:
                return newEngland;
            case CENTRAL_ATLANTIC_PADD1B:
                return centralAtlantic;
            case LOWER_ATLANTIC_PADD1C:
                return lowerAtlantic;
            case MIDWEST_PADD2:
                return midwest;
            case GULF_COAST_PADD3:
                return gulfCoast;
            case ROCKY_MOUNTAIN_PADD4:
                return rockyMountain;
            case WEST_COAST_PADD5:
                return westCoast;
            case WEST_COAST_LESS_CALIFORNIA_PADD5:
                return westCoastLessCalifornia;
            case CALIFORNIA:
                return california;
            default:
                return usa;
        }
    }

    /**
     * Scans the area's list in insertion order and returns the first pair that
     * CommonUtils.isDateTimeWithinBounds accepts, so overlapping weeks resolve to the
     * earlier-added pair. With two weekly pairs, a time in the second week returns the second
     * pair. Returns null for a null area, a list that isListEmpty rejects, or no match.
     */
    public DateValuePair getValueByArea(FuelSurchargeArea area, DateTime dateTime) throws ParseException {
        ArrayList<DateValuePair> dateValuePairArrayList = getValueByArea(area);
        if (CommonUtils.isListEmpty(dateValuePairArrayList))
            return null;

        for (DateValuePair dateValuePair : dateValuePairArrayList)
            if (CommonUtils.isDateTimeWithinBounds(dateValuePair.getStartDate(), dateValuePair.getEndDate(), dateTime)) {
                return dateValuePair;
            }

        return null;
    }
}
