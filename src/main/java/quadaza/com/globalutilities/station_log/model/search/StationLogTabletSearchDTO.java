/*
 * Holds optional search criteria: a location id, a pickup flag, and ticket and confirmation
 * numbers. Every field is a wrapper type or a String, so an unset criterion stays null.
 */
package quadaza.com.globalutilities.station_log.model.search;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class StationLogTabletSearchDTO implements Serializable {
    private Long locationId;
    private Boolean isPickup;
    private String ticketNumber;
    private String confirmationNumber;

    public Long getLocationId() {
        return locationId;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    /**
     * Jackson's default detection only treats an is-prefixed getter as a property when it returns
     * primitive boolean, so this annotation is what exposes the Boolean wrapper under the JSON
     * name isPickup.
     */
    @JsonProperty("isPickup")
    public Boolean isPickup() {
        return isPickup;
    }

    public void setPickup(Boolean pickup) {
        isPickup = pickup;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public void setConfirmationNumber(String confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }
}
