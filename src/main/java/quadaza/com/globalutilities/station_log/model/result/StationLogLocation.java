package quadaza.com.globalutilities.station_log.model.result;

import java.io.Serializable;
import java.util.List;

/**
 * Represents station log location data.<br/>
 * This includes:<br/>
 * -<em>Station</em> pickups<br/>
 * -<em>Station</em> dropoffs<br/>
 */
public class StationLogLocation implements Serializable {
    /**
     * The list of available station dropoffs.
     */
    private List<StationItem> dropoffs;

    /**
     * The list of available station pickups.
     */
    private List<StationItem> pickups;

    /**
     * Getter for the dropoffs list.
     *
     * @return the dropoffs list to return.
     */
    public List<StationItem> getDropoffs() {
        // Null until setDropoffs is called; there is no default empty list.
        return dropoffs;
    }

    /**
     * Setter for the dropoffs list.
     *
     * @param dropoffs the dropoffs list to set.
     */
    public void setDropoffs(List<StationItem> dropoffs) {
        // Keeps the caller's list itself, not a copy.
        this.dropoffs = dropoffs;
    }

    /**
     * Getter for the pickups list.
     *
     * @return the pickup list to return.
     */
    public List<StationItem> getPickups() {
        // Likewise null until setPickups runs.
        return pickups;
    }

    /**
     * Setter for the pickups list.
     *
     * @param pickups the pickups list to set.
     */
    public void setPickups(List<StationItem> pickups) {
        // Stores the given reference, so later changes to that list show here.
        this.pickups = pickups;
    }
}
