/*
 * Holds one tariff band, a start and an end with a rate, and can fill it from the current row of a
 * JDBC ResultSet through build.
 */
package quadaza.com.globalutilities.crm.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

public class RateSheetTariff implements Serializable
{
  private double start;

  private double end;

  private double rate;

  public double getStart()
  {
    return start;
  }

  public void setStart( double start )
  {
    this.start = start;
  }

  public double getEnd()
  {
    return end;
  }

  public void setEnd( double end )
  {
    this.end = end;
  }

  public double getRate()
  {
    return rate;
  }

  public void setRate( double rate )
  {
    this.rate = rate;
  }

  /**
   * Each key maps to itself, so lookups return the literal column names.
   */
  private HashMap<String, String> dbColumns()
  {
    HashMap<String, String> dbColumns = new HashMap<String, String>();

    dbColumns.put( "START", "START" );
    dbColumns.put( "END", "END" );
    dbColumns.put( "RATE", "RATE" );

    return dbColumns;
  }

  /**
   * Reads the row under the cursor without moving it; SQL NULL in any column reads as 0.0, as
   * getDouble does.
   */
  public RateSheetTariff build( ResultSet rs ) throws SQLException
  {
    HashMap<String, String> dbColumns = dbColumns();

    setStart( rs.getDouble( dbColumns.get( "START" ) ) );
    setEnd( rs.getDouble( dbColumns.get( "END" ) ) );
    setRate( rs.getDouble( dbColumns.get( "RATE" ) ) );

    return this;
  }
}
