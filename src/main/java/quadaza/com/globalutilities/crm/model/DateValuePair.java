/*
 * Pairs a start and an end moment, wrapped in the project's DateTime type, with one double value.
 * The object is built either from caller-named columns of the current ResultSet row or from two
 * java.util.Date values with the value left at 0.0.
 */
package quadaza.com.globalutilities.crm.model;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import quadaza.com.globalutilities.utils.DateTime;

public class DateValuePair 
{
	private DateTime startDate;
	private DateTime endDate;
	private double valueDouble;
	
	public DateValuePair()
	{
	}
	
	/**
	 * The caller names the columns, so one class serves any query shape; getDouble turns SQL NULL
	 * into 0.0, the same as the Date-based constructor's default.
	 */
	public DateValuePair(ResultSet rs, String startDateColumn, String endDateColumn, String dblValueColumn)
		throws SQLException
	{
		startDate = new DateTime(rs.getTimestamp(startDateColumn));
		endDate = new DateTime(rs.getTimestamp(endDateColumn));
		valueDouble = rs.getDouble(dblValueColumn);
	}
	
	public DateValuePair(Date startDate, Date endDate)
	{ 
		this.startDate = new DateTime(startDate);
		this.endDate = new DateTime(endDate);
		this.valueDouble = 0.0;
	}

	public DateTime getStartDate() 
	{
		return startDate;
	}

	public void setStartDate(DateTime startDate) 
	{
		this.startDate = startDate;
	}

	public DateTime getEndDate() 
	{
		return endDate;
	}

	public void setEndDate(DateTime endDate) 
	{
		this.endDate = endDate;
	}

	public double getValueDouble() 
	{
		return valueDouble;
	}

	public void setValueDouble(double valueDouble) 
	{
		this.valueDouble = valueDouble;
	}
}
