/*
 * Carries three separate lists of number strings, for pickup, dropoff and confirmation, through
 * plain accessors. None has a default, so a list that is never set stays null.
 */
package quadaza.com.globalutilities.station_log.model.result;

import java.io.Serializable;
import java.util.List;

/**
 * Wraps the lists of pickup, dropoff and confirmation numbers.
 */
public class StationLogAutoCompleteNumberDTO implements Serializable {
    /**
     * No copying is done: each getter returns the very list passed to its setter, so changes made
     * through either reference are shared.
     */
    private List<String> pickupNumbers;
    private List<String> dropoffNumbers;
    private List<String> confirmationNumbers;

    public List<String> getPickupNumbers() {
        return pickupNumbers;
    }

    public void setPickupNumbers(List<String> pickupNumbers) {
        this.pickupNumbers = pickupNumbers;
    }

    public List<String> getDropoffNumbers() {
        return dropoffNumbers;
    }

    public void setDropoffNumbers(List<String> dropoffNumbers) {
        this.dropoffNumbers = dropoffNumbers;
    }

    public List<String> getConfirmationNumbers() {
        return confirmationNumbers;
    }

    public void setConfirmationNumbers(List<String> confirmationNumbers) {
        this.confirmationNumbers = confirmationNumbers;
    }
}
