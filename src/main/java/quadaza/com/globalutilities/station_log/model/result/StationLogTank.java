package quadaza.com.globalutilities.station_log.model.result;

import java.io.Serializable;

/**
 * A tank at a station-log location: its id and its tank number. A spinner of tanks shows the
 * number.
 */
public class StationLogTank implements Serializable {

    private Integer id;
    private String tankNumber;

    public StationLogTank(Integer id, String tankNumber) {
        this.id = id;
        this.tankNumber = tankNumber;
    }

    public Integer getId() {
        return id;
    }

    public String getTankNumber() {
        return tankNumber;
    }

    @Override
    public String toString() {
        return tankNumber;
    }
}
