/*
 * Holds two geocodes, one for a source and one for a destination. Each end also has an optional id
 * and SourceType, and an integer distance is set separately through setDistance.
 */
package quadaza.com.globalutilities.crm.model;

import quadaza.com.globalutilities.model.SourceType;

public class GeoCodePair 
{
	private int sourceId;
	private SourceType sourceType;
	private int destinationId;
	private SourceType destinationType;
	private GeoCode sourceGeoCode;
	private GeoCode destinationGeoCode;
	/**
	 * Nothing in this class computes it; it stays 0 until setDistance is called.
	 */
	private int distance;
	
	public GeoCodePair()
	{
	}
	
	/**
	 * Only the coordinates are set; both ids stay 0 and both types stay null.
	 */
	public GeoCodePair(GeoCode source, GeoCode destination)
	{
		sourceGeoCode = source;
		destinationGeoCode = destination;
	}

	/**
	 * Sets the source id as well, leaving the destination id 0 and both types null.
	 */
	public GeoCodePair(int sourceId, GeoCode source, GeoCode destination)
	{
		this.sourceId = sourceId;
		sourceGeoCode = source;
		destinationGeoCode = destination;
	}

	public int getSourceId() 
	{
		return sourceId;
	}

	public void setSourceId(int sourceId) 
	{
		this.sourceId = sourceId;
	}

	public SourceType getSourceType() 
	{
		return sourceType;
	}

	public void setSourceType(SourceType sourceType) 
	{
		this.sourceType = sourceType;
	}
	
	public int getDestinationId() 
	{
		return destinationId;
	}

	public void setDestinationId(int destinationId) 
	{
		this.destinationId = destinationId;
	}

	public SourceType getDestinationType() 
	{
		return destinationType;
	}

	public void setDestinationType(SourceType destinationType) 
	{
		this.destinationType = destinationType;
	} 
	
	public GeoCode getSourceGeoCode() 
	{
		return sourceGeoCode;
	}

	public void setSourceGeoCode(GeoCode sourceGeoCode) 
	{
		this.sourceGeoCode = sourceGeoCode;
	}

	public GeoCode getDestinationGeoCode() 
	{
		return destinationGeoCode;
	}

	public void setDestinationGeoCode(GeoCode destinationGeoCode) 
	{
		this.destinationGeoCode = destinationGeoCode;
	}	
	
	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}
}
