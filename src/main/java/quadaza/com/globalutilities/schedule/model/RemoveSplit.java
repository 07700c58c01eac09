/*
 * Records one split removal: the load and driver ids, the removed index, a pickup flag, and the
 * location and segment lists passed with it. The full constructor and the setters store the list
 * references as given. clone makes a shallow copy, and toString shows only the two ids.
 */
package quadaza.com.globalutilities.schedule.model;

import java.io.Serializable;
import java.util.List;

public class RemoveSplit implements Cloneable, Serializable
{
    private int loadId;
    private int driverId;
    private List<ScheduleLocation> locationList;
    private List<ScheduleSegment> segmentList;
    /**
     * Stored as given; nothing here checks it against the size of locationList or segmentList.
     */
    private int indexRemoved;
    private boolean isPickup;

    public RemoveSplit() {
    }

    public RemoveSplit(int loadId, int driverId, int indexRemoved, boolean isPickup, List<ScheduleLocation> locationList, List<ScheduleSegment> segmentList) {
        this.loadId = loadId;
        this.driverId = driverId;
        this.indexRemoved = indexRemoved;
        this.isPickup = isPickup;
        this.locationList = locationList;
        this.segmentList = segmentList;
    }

    public int getLoadId()
    {
        return loadId;
    }

    public void setLoadId(int loadId)
    {
        this.loadId = loadId;
    }

    public int getDriverId()
    {
        return driverId;
    }

    public int getIndexRemoved() {
        return indexRemoved;
    }

    public void setIndexRemoved(int indexRemoved) {
        this.indexRemoved = indexRemoved;
    }

    public boolean getIsPickup() {
        return isPickup;
    }

    public void setIsPickup(boolean aIsPickup) {
        isPickup = aIsPickup;
    }

    public void setDriverId(int driverId)
    {
        this.driverId = driverId;
    }

    public List<ScheduleLocation> getLocationList() {
        return locationList;
    }

    public void setLocationList(List<ScheduleLocation> locationList) {
        this.locationList = locationList;
    }

    public List<ScheduleSegment> getSegmentList() {
        return segmentList;
    }

    public void setSegmentList(List<ScheduleSegment> segmentList) {
        this.segmentList = segmentList;
    }

    /**
     * Object.clone copies fields one by one, so the clone shares locationList and segmentList with
     * the original, and a change made to a list through either one shows in both. Because the
     * class implements Cloneable, the declared exception is not raised here.
     */
    @Override
    public RemoveSplit clone() throws CloneNotSupportedException
    {
        return (RemoveSplit) super.clone();
    }


    @Override
    public String toString()
    {
        return " Load Id = " + loadId + ", Driver Id = "+ driverId;
    }
}
