/*
 * Holds pickup and dropoff locations as CodeTypes lists behind plain accessors; neither list is
 * initialized, so an unset one is null.
 */
package quadaza.com.globalutilities.station_log.model.result;

import java.io.Serializable;
import java.util.List;

import quadaza.com.globalutilities.crm.model.CodeTypes;

/**
 * Contains all pickup and dropoff locations.
 */
public class StationLogLocationsDTO implements Serializable {
    /**
     * Getters return the stored list itself, not a copy.
     */
    private List<CodeTypes> dropOffs;
    private List<CodeTypes> pickUps;

    public List<CodeTypes> getPickUps() {
        return pickUps;
    }

    public void setPickUps(List<CodeTypes> pickUps) {
        this.pickUps = pickUps;
    }

    public List<CodeTypes> getDropOffs() {
        return dropOffs;
    }

    public void setDropOffs(List<CodeTypes> dropOffs) {
        this.dropOffs = dropOffs;
    }
}
