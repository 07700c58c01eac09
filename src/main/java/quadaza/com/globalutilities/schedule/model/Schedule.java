/*
 * Pairs a driver with a list of schedule entries. Constructors start from an empty list, a
 * one-entry list built from a load or given directly, or a caller's list; setEntry replaces the
 * list and addEntry grows it. build fills only the driver from a JDBC row.
 */
package quadaza.com.globalutilities.schedule.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import quadaza.com.globalutilities.load.model.Load;
import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.maintenance.model.ObjectDetailLevel;

public class Schedule implements Serializable, Cloneable
{
	private Driver driver;
	private ArrayList<ScheduleEntry> entryList;

	public Schedule()
	{
		entryList = new ArrayList<ScheduleEntry>();
	}

	/**
	 * Wraps the load in a single ScheduleEntry and leaves the driver null.
	 */
	public Schedule(Load load)
	{
	    entryList = new ArrayList<ScheduleEntry>();
		if(entryList == null)
		{
			entryList = new ArrayList<ScheduleEntry>();
		}

		ScheduleEntry entry = new ScheduleEntry(load);
		entryList.add(entry);
	}
	
	public Schedule(Driver driver)
	{
		entryList = new ArrayList<ScheduleEntry>();
		this.driver = driver;
	}
	
	/**
	 * Ends up holding the caller's list itself, so a null argument leaves entryList null until
	 * addEntry or a setter runs.
	 */
	public Schedule(Driver driver, ArrayList<ScheduleEntry> entryList)
	{
		this.entryList = new ArrayList<ScheduleEntry>();
		this.driver = driver;
		this.entryList = entryList;
	}
	
	public Schedule(Driver driver, ScheduleEntry entry)
	{
		entryList = new ArrayList<ScheduleEntry>();
		this.driver = driver;

		entryList = new ArrayList<ScheduleEntry>();
		entryList.add(entry);
	}
	
	public Driver getDriver()
	{
		return driver;
	}

	public void setDriver(Driver driver)
	{
		this.driver = driver;
	}

	public ArrayList<ScheduleEntry> getEntryList()
	{
		return entryList;
	}

	public void setEntryList(ArrayList<ScheduleEntry> entryList)
	{
		this.entryList = entryList;
	}
	
	/**
	 * Discards any earlier entries, leaving a list with just this one.
	 */
	public void setEntry(ScheduleEntry entry)
	{
		entryList = new ArrayList<ScheduleEntry>();
		entryList.add(entry);
	}

	public void addEntry(ScheduleEntry entry)
	{
		if(entryList == null)
		{
			entryList = new ArrayList<ScheduleEntry>();
		}
		
		entryList.add(entry);
	}

	/**
	 * Reads the driver at MINIMUM_DETAILS with the label DRIVER, leaves entryList unchanged and
	 * returns this, so a new Schedule can be built in one expression.
	 */
	public Schedule build(ResultSet results) throws SQLException
	{
		setDriver(new Driver().build(results, ObjectDetailLevel.MINIMUM_DETAILS, "DRIVER"));
		return this;
	}

	@Override
	public String toString()
	{
		String value = "";

		// Display Driver Information
		if(driver != null)
		{
			value = "Driver: " + driver.toString() + "\n\n";
		}

		// Display schedule entry list
		if(entryList != null)
		{
			value += "Entry List:\n" + entryList.toString();
		}

		return value;
	}

	/**
	 * A shallow copy: the clone shares driver and entryList with the original, so adding an entry
	 * through either adds it to both.
	 */
	@Override
	public Schedule clone()
	{
		Schedule value = null;

		try
		{
			value = (Schedule) super.clone();
		}
		catch (CloneNotSupportedException e)
		{
		}

		return value;
	}
}
