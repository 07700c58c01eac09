package quadaza.com.globalutilities.station_log.model.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quadaza.com.globalutilities.rtu.model.DocumentDTO;
import quadaza.com.globalutilities.station_log.model.StationLogTicket;

/**
 * DTO for <code>{@link StationLogTicket}</code>.<br/>
 * Binds<br/>
 * <code>{@link StationLogTicket}</code><br/>
 * to<br/>
 * <code>{@link DocumentDTO}</code>(<code>{@link List}</code>) attachments<br/>
 * as well as<br/>
 * to validation errors.<br/>
 */
public class StationLogTicketDTO implements Serializable {
    /**
     * The <code>{@link StationLogTicket}</code> context object.
     */
    private StationLogTicket stationLogTicket;

    /**
     * The list of <code>{@link DocumentDTO}</code>(<code>{@link List}</code>) attachments
     * of the <code>{@link StationLogTicket}</code> object.
     */
    private List<DocumentDTO> attachments;

    /**
     * The validation errors.
     */
    private Map<String, String> validationErrors;

    /**
     * Begins with an empty attachment list and an empty error map so callers can add entries
     * straight away. The ticket itself remains null until set.
     */
    public StationLogTicketDTO() {
        this.attachments = new ArrayList<>();
        this.validationErrors = new HashMap<>();
    }

    /**
     * Getter for the <code>{@link StationLogTicket}</code> data object.
     *
     * @return the <code>{@link StationLogTicket}</code> data object.
     */
    public StationLogTicket getStationLogTicket() {
        return stationLogTicket;
    }

    /**
     * Setter for the <code>{@link StationLogTicket}</code> data object.
     *
     * @param stationLogTicket the <code>{@link StationLogTicket}</code> data to set.
     */
    public void setStationLogTicket(StationLogTicket stationLogTicket) {
        this.stationLogTicket = stationLogTicket;
    }

    /**
     * Getter for the list <code>{@link DocumentDTO}</code>(<code>{@link List}</code>) attachments.
     *
     * @return the list of <code>{@link DocumentDTO}</code>(<code>{@link List}</code>) attachments.
     */
    public List<DocumentDTO> getAttachments() {
        // The same list instance is returned, so adding to it alters this DTO.
        return attachments;
    }

    /**
     * Setter for the list of <code>{@link DocumentDTO}</code>(<code>{@link List}</code>) attachments.
     *
     * @param attachments the <code>{@link DocumentDTO}</code>(<code>{@link List}</code>) attachments to set.
     */
    public void setAttachments(List<DocumentDTO> attachments) {
        // Overwrites the list reference. Null is accepted and then returned by later
        // getAttachments calls.
        this.attachments = attachments;
    }

    /**
     * Getter for the <code>{@link Map}(Key: String, Value: String)</code> validationErrors object.
     *
     * @return the <code>{@link Map}(Key: String, Value: String)</code> validationErrors object.
     */
    public Map<String, String> getValidationErrors() {
        // Gives out the live map, so callers add validation errors by putting into it directly.
        return validationErrors;
    }

    /**
     * Setter for the <code>{@link Map}(Key: String, Value: String)</code> validationErrors object.
     *
     * @param validationErrors the <code>{@link Map}(Key: String, Value: String)</code> validationErrors object to set.
     */
    public void setValidationErrors(Map<String, String> validationErrors) {
        // Replaces the map entirely. A null argument removes the empty default created by the
        // constructor.
        this.validationErrors = validationErrors;
    }
}
