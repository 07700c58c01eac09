/*
 * Holds one rate sheet's charge settings, validity dates and three tariff lists, and can fill its
 * scalar fields from one JDBC row. Callers either use the setters one by one or position a
 * ResultSet on a row and call build, which copies each column into a field through the setters and
 * returns the same instance. The tariff lists, the dynamic values and chainUpCharge are not
 * touched by build, so they stay null or zero until they are set or added separately.
 */
package quadaza.com.globalutilities.crm.model;

import com.quadaza.globalutilities.accounting.model.FuelSurchargeArea;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import quadaza.com.globalutilities.dynamic.model.DynamicField;
import quadaza.com.globalutilities.utils.DateTime;

/**
 * Uses default Java serialization, so writing an instance only succeeds if every field value,
 * including the list elements, is serializable as well.
 */
public class RateSheet implements Serializable
{
  private int                       rateSheetId;

  private int                       sourceId;

  private String                    sourceType;

  private DateTime                  startDate;

  private DateTime                  endDate;

  private int                       loadTime;

  private int                       unLoadTime;

  private int                       minBarrelsToAcceptLoad;

  private int                       minBarrelsToChargeLoad;

  private double                    splitLoadChargesSameLease;

  private double                    splitLoadChargesDifferentLease;

  /**
   * Filled by build from the CHAIN_UP_CHARGE_PER_OCCURANCE column, and separate from chainUpCharge
   * below.
   */
  private double                    chainUpChargePerOccurance;

  /**
   * Has no column in dbColumns and is not read by build, so after a build it stays 0.0 on a new
   * instance until setChainUpCharge is called.
   */
  private double                    chainUpCharge;

  private double                    waitTimeChargePerHour;

  private double                    chargePerMile;

  private double                    roughRoadRoundTripMileAllowance;

  /**
   * Null until it is set or until the first addLoadedMilesRateSheetTariff call creates it; build
   * leaves it alone, as it does the other two tariff lists.
   */
  private ArrayList<RateSheetTariff> loadedMilesRateSheetTariffList;

  private ArrayList<RateSheetTariff> rejectMilesRateSheetTariffList;
  
  private ArrayList<RateSheetTariff> fuelSurchargeRateSheetTariffList;

  /**
   * Not read by build; it stays null unless setDynamicValues is called.
   */
  private ArrayList<DynamicField>   dynamicValues;

  private String                    rateSheetName;
  
  /**
   * Stays null on a new instance when the FUEL_SURCHARGE_AREA column is NULL.
   */
  private FuelSurchargeArea        fuelSurchargeArea;
  
  private int                       layoutId;

  public int getRateSheetId()
  {
    return rateSheetId;
  }

  public void setRateSheetId( int rateSheetId )
  {
    this.rateSheetId = rateSheetId;
  }

  public int getSourceId()
  {
    return sourceId;
  }

  public void setSourceId( int sourceId )
  {
    this.sourceId = sourceId;
  }

  public String getSourceType()
  {
    return sourceType;
  }

  public void setSourceType( String sourceType )
  {
    this.sourceType = sourceType;
  }

  public DateTime getStartDate()
  {
    return startDate;
  }

  public void setStartDate( DateTime startDate )
  {
    this.startDate = startDate;
  }

  public DateTime getEndDate()
  {
    return endDate;
  }

  public void setEndDate( DateTime endDate )
  {
    this.endDate = endDate;
  }

  public int getLoadTime()
  {
    return loadTime;
  }

  public void setLoadTime( int loadTime )
  {
    this.loadTime = loadTime;
  }

  public int getUnLoadTime()
  {
    return unLoadTime;
  }

  public void setUnLoadTime( int unLoadTime )
  {
    this.unLoadTime = unLoadTime;
  }

  public int getMinBarrelsToAcceptLoad()
  {
    return minBarrelsToAcceptLoad;
  }

  public void setMinBarrelsToAcceptLoad( int minBarrelsToAcceptLoad )
  {
    this.minBarrelsToAcceptLoad = minBarrelsToAcceptLoad;
  }

  public int getMinBarrelsToChargeLoad()
  {
    return minBarrelsToChargeLoad;
  }

  public void setMinBarrelsToChargeLoad( int minBarrelsToChargeLoad )
  {
    this.minBarrelsToChargeLoad = minBarrelsToChargeLoad;
  }

  public double getSplitLoadChargesSameLease()
  {
    return splitLoadChargesSameLease;
  }

  public void setSplitLoadChargesSameLease( double splitLoadChargesSameLease )
  {
    this.splitLoadChargesSameLease = splitLoadChargesSameLease;
  }

  public double getSplitLoadChargesDifferentLease()
  {
    return splitLoadChargesDifferentLease;
  }

  public void setSplitLoadChargesDifferentLease( double splitLoadChargesDifferentLease )
  {
    this.splitLoadChargesDifferentLease = splitLoadChargesDifferentLease;
  }

  public double getChainUpChargePerOccurance()
  {
    return chainUpChargePerOccurance;
  }

  public void setChainUpChargePerOccurance( double chainUpChargePerOccurance )
  {
    this.chainUpChargePerOccurance = chainUpChargePerOccurance;
  }

  public double getChainUpCharge()
  {
    return chainUpCharge;
  }

  public void setChainUpCharge( double chainUpCharge )
  {
    this.chainUpCharge = chainUpCharge;
  }

  public double getWaitTimeChargePerHour()
  {
    return waitTimeChargePerHour;
  }

  public void setWaitTimeChargePerHour( double waitTimeChargePerHour )
  {
    this.waitTimeChargePerHour = waitTimeChargePerHour;
  }

  public double getChargePerMile()
  {
    return chargePerMile;
  }

  public void setChargePerMile( double chargePerMile )
  {
    this.chargePerMile = chargePerMile;
  }

  public double getRoughRoadRoundTripMileAllowance()
  {
    return roughRoadRoundTripMileAllowance;
  }

  public void setRoughRoadRoundTripMileAllowance( double roughRoadRoundTripMileAllowance )
  {
    this.roughRoadRoundTripMileAllowance = roughRoadRoundTripMileAllowance;
  }

  /**
   * Returns the live list, not a copy, so changes the caller makes are seen by this sheet; it is
   * null if nothing was set or added.
   */
  public ArrayList<RateSheetTariff> getLoadedMilesRateSheetTariffList()
  {
    return loadedMilesRateSheetTariffList;
  }

  /**
   * Keeps the caller's list object itself, so later adds through addLoadedMilesRateSheetTariff
   * also change that caller's list.
   */
  public void setLoadedMilesRateSheetTariffList( ArrayList<RateSheetTariff> loadMileRateSheetTariffList )
  {
    this.loadedMilesRateSheetTariffList = loadMileRateSheetTariffList;
  }

  /**
   * Creates the list on first use and then appends; duplicates and null entries are appended like
   * any other, because ArrayList accepts them.
   */
  public void addLoadedMilesRateSheetTariff( RateSheetTariff loadMileRateSheetTariff )
  {
    if ( this.loadedMilesRateSheetTariffList == null )
    {
      this.loadedMilesRateSheetTariffList = new ArrayList<RateSheetTariff>();
    }
    this.loadedMilesRateSheetTariffList.add( loadMileRateSheetTariff );
  }
  
  public ArrayList<RateSheetTariff> getRejectMilesRateSheetTariffList()
  {
    return rejectMilesRateSheetTariffList;
  }

  public void setRejectMilesRateSheetTariffList( ArrayList<RateSheetTariff> rejectMilesRateSheetTariffList )
  {
    this.rejectMilesRateSheetTariffList = rejectMilesRateSheetTariffList;
  }

  /**
   * Uses the same lazy creation as the loaded-miles list, and keeps its own separate list.
   */
  public void addRejectMilesRateSheetTariff( RateSheetTariff rejectMilesRateSheetTariff )
  {
    if ( this.rejectMilesRateSheetTariffList == null )
    {
      this.rejectMilesRateSheetTariffList = new ArrayList<RateSheetTariff>();
    }
    this.rejectMilesRateSheetTariffList.add( rejectMilesRateSheetTariff );
  }

  public ArrayList<RateSheetTariff> getFuelSurchargeRateSheetTariffList()
  {
    return fuelSurchargeRateSheetTariffList;
  }

  public void setFuelSurchargeRateSheetTariffList( ArrayList<RateSheetTariff> fuelSurchargeRateSheetTariffList )
  {
    this.fuelSurchargeRateSheetTariffList = fuelSurchargeRateSheetTariffList;
  }

  /**
   * Uses the same lazy creation; fuel surcharge tariffs never share a list with the mileage
   * tariffs.
   */
  public void addFuelSurchargeRateSheetTariff( RateSheetTariff fuelSurchargeRateSheetTariff )
  {
    if ( this.fuelSurchargeRateSheetTariffList == null )
    {
      this.fuelSurchargeRateSheetTariffList = new ArrayList<RateSheetTariff>();
    }
    this.fuelSurchargeRateSheetTariffList.add( fuelSurchargeRateSheetTariff );
  }

  public ArrayList<DynamicField> getDynamicValues()
  {
    return dynamicValues;
  }

  public void setDynamicValues( ArrayList<DynamicField> dynamicValues )
  {
    this.dynamicValues = dynamicValues;
  }

  public String getRateSheetName()
  {
    return rateSheetName;
  }

  public void setRateSheetName( String rateSheetName )
  {
    this.rateSheetName = rateSheetName;
  }
  
  public FuelSurchargeArea getFuelSurchargeArea()
  {
    return fuelSurchargeArea;
  }

  public void setFuelSurchargeArea( FuelSurchargeArea fuelSurchargeArea )
  {
    this.fuelSurchargeArea = fuelSurchargeArea;
  }

  public int getLayoutId()
  {
    return layoutId;
  }

  public void setLayoutId( int layoutId )
  {
    this.layoutId = layoutId;
  }

  /**
   * Builds a new map on every call in which each key maps to an identical column name, so a lookup
   * returns its own key. build uses it to look up column names, while RATE_SHEET_NAME has no entry
   * and is read by its literal name.
   */
  private HashMap<String, String> dbColumns()
  {
    HashMap<String, String> dbColumns = new HashMap<String, String>();

    dbColumns.put( "RATE_SHEET_ID", "RATE_SHEET_ID" );
    dbColumns.put( "SOURCE_ID", "SOURCE_ID" );
    dbColumns.put( "SOURCE_TYPE", "SOURCE_TYPE" );
    dbColumns.put( "START_DATE", "START_DATE" );
    dbColumns.put( "END_DATE", "END_DATE" );
    dbColumns.put( "LOAD_TIME", "LOAD_TIME" );
    dbColumns.put( "UNLOAD_TIME", "UNLOAD_TIME" );
    dbColumns.put( "MIN_BARRELS_TO_ACCEPT_LOAD", "MIN_BARRELS_TO_ACCEPT_LOAD" );
    dbColumns.put( "MIN_BARRELS_TO_CHARGE_LOAD", "MIN_BARRELS_TO_CHARGE_LOAD" );
    dbColumns.put( "SPLIT_LOAD_CHARGES_SAME_LEASE", "SPLIT_LOAD_CHARGES_SAME_LEASE" );
    dbColumns.put( "SPLIT_LOAD_CHARGES_DIFFERENT_LEASE", "SPLIT_LOAD_CHARGES_DIFFERENT_LEASE" );
    dbColumns.put( "CHAIN_UP_CHARGE_PER_OCCURANCE", "CHAIN_UP_CHARGE_PER_OCCURANCE" );
    dbColumns.put( "WAIT_TIME_CHARGE_PER_HOUR", "WAIT_TIME_CHARGE_PER_HOUR" );
    dbColumns.put( "CHARGE_PER_MILE", "CHARGE_PER_MILE" );
    dbColumns.put( "ROUGH_ROAD_ROUND_TRIP_MILE_ALLOWANCE", "ROUGH_ROAD_ROUND_TRIP_MILE_ALLOWANCE" );
    dbColumns.put( "FUEL_SURCHARGE_AREA", "FUEL_SURCHARGE_AREA" );
    dbColumns.put( "LAYOUT_ID", "LAYOUT_ID" );

    return dbColumns;
  }

  /**
   * Reads the row the cursor already points at and never calls next, so the caller must move the
   * cursor first. A missing column or a closed set makes the JDBC getter throw SQLException, and
   * any fields set before that point keep their new values.
   */
  public RateSheet build( ResultSet rs ) throws SQLException
  {
    HashMap<String, String> dbColumns = dbColumns();

    setRateSheetId( rs.getInt( dbColumns.get( "RATE_SHEET_ID" ) ) );
    setRateSheetName( rs.getString( "RATE_SHEET_NAME" ) );
    // Converts only when the column is non-NULL; otherwise the field keeps what it held before.
    // The stored text goes to FuelSurchargeArea.valueOf unchanged, so its spelling and case must
    // be ones that method accepts.
    if (rs.getString( dbColumns.get( "FUEL_SURCHARGE_AREA" ) ) != null)
      setFuelSurchargeArea(FuelSurchargeArea.valueOf(rs.getString( dbColumns.get( "FUEL_SURCHARGE_AREA" ) )));
    // Per JDBC, getInt returns 0 for SQL NULL, so a NULL SOURCE_ID or LAYOUT_ID reads as 0 and
    // cannot be told apart from a stored 0.
    setSourceId( rs.getInt( dbColumns.get( "SOURCE_ID" ) ) );
    setLayoutId( rs.getInt( dbColumns.get( "LAYOUT_ID" ) ) );
    setSourceType( rs.getString( dbColumns.get( "SOURCE_TYPE" ) ) );
    // rs.getDate returns a java.sql.Date, or null for SQL NULL, and passes it straight to
    // DateTime.getDateTime.
    setStartDate( DateTime.getDateTime( rs.getDate( dbColumns.get( "START_DATE" ) ) ) );
    setEndDate( DateTime.getDateTime( rs.getDate( dbColumns.get( "END_DATE" ) ) ) );
    setLoadTime( rs.getInt( dbColumns.get( "LOAD_TIME" ) ) );
    setUnLoadTime( rs.getInt( dbColumns.get( "UNLOAD_TIME" ) ) );
    setMinBarrelsToAcceptLoad( rs.getInt( dbColumns.get( "MIN_BARRELS_TO_ACCEPT_LOAD" ) ) );
    setMinBarrelsToChargeLoad( rs.getInt( dbColumns.get( "MIN_BARRELS_TO_CHARGE_LOAD" ) ) );
    // getDouble likewise yields 0.0 for NULL, so a NULL charge column reads as a 0.0 charge.
    setSplitLoadChargesSameLease( rs.getDouble( dbColumns.get( "SPLIT_LOAD_CHARGES_SAME_LEASE" ) ) );
    setSplitLoadChargesDifferentLease( rs.getDouble( dbColumns.get( "SPLIT_LOAD_CHARGES_DIFFERENT_LEASE" ) ) );
    setChainUpChargePerOccurance( rs.getDouble( dbColumns.get( "CHAIN_UP_CHARGE_PER_OCCURANCE" ) ) );
    setWaitTimeChargePerHour( rs.getDouble( dbColumns.get( "WAIT_TIME_CHARGE_PER_HOUR" ) ) );
    setChargePerMile( rs.getDouble( dbColumns.get( "CHARGE_PER_MILE" ) ) );
    setRoughRoadRoundTripMileAllowance( rs.getDouble( dbColumns.get( "ROUGH_ROAD_ROUND_TRIP_MILE_ALLOWANCE" ) ) );

    // Returning this lets a caller write new RateSheet().build(rs) as one expression.
    return this;
  }

}
