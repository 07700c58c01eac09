package quadaza.com.globalutilities.station_log.model.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quadaza.com.globalutilities.rtu.model.DocumentDTO;
import quadaza.com.globalutilities.station_log.model.StationLogOpenClose;

/**
 * DTO for <code>{@link StationLogOpenClose}</code>.<br/>
 * Binds<br/>
 * <code>{@link StationLogOpenClose}</code><br/>
 * to<br/>
 * <code>{@link DocumentDTO}</code>(<code>{@link List}</code>) attachments<br/>
 * as well as<br/>
 * to validation errors.<br/>
 */
public class StationLogOpenCloseDTO implements Serializable {
    /**
     * The <code>{@link StationLogOpenClose}</code> context object.
     */
    private StationLogOpenClose stationLogOpenClose;

    /**
     * The list of <code>{@link DocumentDTO}</code>(<code>{@link List}</code>) attachments
     * of the <code>{@link StationLogOpenClose}</code> object.
     */
    private List<DocumentDTO> attachments;

    /**
     * The validation errors.
     */
    private Map<String, String> validationErrors;

    /**
     * Creates an empty attachment list and an empty error map up front so they can be filled
     * without null checks. The open/close object stays null until its setter runs.
     */
    public StationLogOpenCloseDTO() {
        this.attachments = new ArrayList<>();
        this.validationErrors = new HashMap<>();
    }

    /**
     * Getter for the <code>{@link StationLogOpenClose}</code> data object.
     *
     * @return the <code>{@link StationLogOpenClose}</code> data object.
     */
    public StationLogOpenClose getStationLogOpenClose() {
        return stationLogOpenClose;
    }

    /**
     * Setter for the <code>{@link StationLogOpenClose}</code> data object.
     *
     * @param stationLogOpenClose the <code>{@link StationLogOpenClose}</code> data to set.
     */
    public void setStationLogOpenClose(StationLogOpenClose stationLogOpenClose) {
        this.stationLogOpenClose = stationLogOpenClose;
    }

    /**
     * Getter for the list <code>{@link DocumentDTO}</code>(<code>{@link List}</code>) attachments.
     *
     * @return the list of <code>{@link DocumentDTO}</code>(<code>{@link List}</code>) attachments.
     */
    public List<DocumentDTO> getAttachments() {
        // Hands back the same list instance, so additions made by the caller land in this DTO.
        return attachments;
    }

    /**
     * Setter for the list of <code>{@link DocumentDTO}</code>(<code>{@link List}</code>) attachments.
     *
     * @param attachments the <code>{@link DocumentDTO}</code>(<code>{@link List}</code>) attachments to set.
     */
    public void setAttachments(List<DocumentDTO> attachments) {
        // Swaps in the given list. A null argument makes later getAttachments calls return null.
        this.attachments = attachments;
    }

    /**
     * Getter for the <code>{@link Map}(Key: String, Value: String)</code> validationErrors object.
     *
     * @return the <code>{@link Map}(Key: String, Value: String)</code> validationErrors object.
     */
    public Map<String, String> getValidationErrors() {
        // Returns the live map, so validation errors are recorded by putting entries into it
        // directly.
        return validationErrors;
    }

    /**
     * Setter for the <code>{@link Map}(Key: String, Value: String)</code> validationErrors object.
     *
     * @param validationErrors the <code>{@link Map}(Key: String, Value: String)</code> validationErrors object to set.
     */
    public void setValidationErrors(Map<String, String> validationErrors) {
        // Replaces the whole map. Passing null discards the empty map set up in the constructor.
        this.validationErrors = validationErrors;
    }
}
