package quadaza.com.globalutilities.station_log.model.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quadaza.com.globalutilities.rtu.model.DocumentDTO;
import quadaza.com.globalutilities.station_log.model.StationLog;

/**
 * DTO for <code>{@link StationLog}</code>.<br/>
 * Binds<br/>
 * <code>{@link StationLog}</code><br/>
 * to<br/>
 * <code>{@link DocumentDTO}</code>(<code>{@link List}</code>) attachments<br/>
 * as well as<br/>
 * to validation errors.<br/>
 */
public class StationLogDTO implements Serializable {
    /**
     * The <code>{@link StationLog}</code> context object.
     */
    private StationLog stationLog;

    /**
     * The list of <code>{@link DocumentDTO}</code>(<code>{@link List}</code>) attachments
     * of the <code>{@link StationLog}</code> object.
     */
    private List<DocumentDTO> attachments;

    /**
     * The validation errors.
     */
    private Map<String, String> validationErrors;

    /**
     * Starts with an empty attachment list and an empty error map so callers can add to them at
     * once. The station log itself stays null until set.
     */
    public StationLogDTO() {
        this.attachments = new ArrayList<>();
        this.validationErrors = new HashMap<>();
    }

    /**
     * Getter for the <code>{@link StationLog}</code> data object.
     *
     * @return the <code>{@link StationLog}</code> data object.
     */
    public StationLog getStationLog() {
        return stationLog;
    }

    /**
     * Setter for the <code>{@link StationLog}</code> data object.
     *
     * @param stationLog the <code>{@link StationLog}</code> data to set.
     */
    public void setStationLog(StationLog stationLog) {
        this.stationLog = stationLog;
    }

    /**
     * Getter for the list <code>{@link DocumentDTO}</code>(<code>{@link List}</code>) attachments.
     *
     * @return the list of <code>{@link DocumentDTO}</code>(<code>{@link List}</code>) attachments.
     */
    public List<DocumentDTO> getAttachments() {
        // Returns the live list, so adding to it changes this DTO.
        return attachments;
    }

    /**
     * Setter for the list of <code>{@link DocumentDTO}</code>(<code>{@link List}</code>) attachments.
     *
     * @param attachments the <code>{@link DocumentDTO}</code>(<code>{@link List}</code>) attachments to set.
     */
    public void setAttachments(List<DocumentDTO> attachments) {
        // Replaces the list outright. Passing null makes later getAttachments calls return null.
        this.attachments = attachments;
    }

    /**
     * Getter for the <code>{@link Map}(Key: String, Value: String)</code> validationErrors object.
     *
     * @return the <code>{@link Map}(Key: String, Value: String)</code> validationErrors object.
     */
    public Map<String, String> getValidationErrors() {
        // The live map is returned, so callers record validation errors by putting into it
        // directly.
        return validationErrors;
    }

    /**
     * Setter for the <code>{@link Map}(Key: String, Value: String)</code> validationErrors object.
     *
     * @param validationErrors the <code>{@link Map}(Key: String, Value: String)</code> validationErrors object to set.
     */
    public void setValidationErrors(Map<String, String> validationErrors) {
        // Replaces the map. A null here undoes the empty default from the constructor.
        this.validationErrors = validationErrors;
    }
}
