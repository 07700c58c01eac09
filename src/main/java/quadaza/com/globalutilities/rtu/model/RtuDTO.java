/*
 * Carries one RTU record with its display names, driver ids, ticket and form types, a validity
 * flag, attachments and two error maps. Only getRtuNumber reads through the wrapped RTU; every
 * other value is held directly here. The collections start as empty mutable containers. Each
 * setter swaps in the caller's object by reference.
 */
package quadaza.com.globalutilities.rtu.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtuDTO implements Serializable {

    private RTU rtu;

    private String driverFullname;

    private String reviewedByName;

    private String supervisorName;

    private String terminalName;

    private List<Integer> drivers = new ArrayList<>();

    private String ticketType;

    private String formType;

    private Boolean validRtuNumber;

    private List<DocumentDTO> attachments = new ArrayList<>();

    /**
     * Errors keyed by RTUFields; getErrorList never reads this map, only errorsMap.
     */
    private Map<RTUFields,String> validationErrors = new HashMap<>();

    /**
     * String-keyed errors whose values getErrorList returns.
     */
    private Map<String, String> errorsMap = new HashMap<>();

    public RTU getRtu() {
        return rtu;
    }

    public void setRtu(RTU rtu) {
        this.rtu = rtu;
    }

    /**
     * Returns 0 when no RTU is set, so callers cannot tell a missing RTU from an RTU numbered 0.
     */
    public int getRtuNumber() {
        return getRtu() != null ? getRtu().getRtuNumber() : 0;
    }

    public List<DocumentDTO> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<DocumentDTO> attachments) {
        this.attachments = attachments;
    }

    public String getDriverFullname() {
        return driverFullname;
    }

    public void setDriverFullname(String driverFullname) {
        this.driverFullname = driverFullname;
    }

    public String getReviewedByName() {
        return reviewedByName;
    }

    public void setReviewedByName(String reviewedByName) {
        this.reviewedByName = reviewedByName;
    }

    public String getSupervisorName() {
        return supervisorName;
    }

    public void setSupervisorName(String supervisorName) {
        this.supervisorName = supervisorName;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public List<Integer> getDrivers() {
        return drivers;
    }

    public void setDrivers(List<Integer> drivers) {
        this.drivers = drivers;
    }

    public String getTicketType() {
        return ticketType;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public String getFormType() {
        return formType;
    }

    public void setFormType(String formType) {
        this.formType = formType;
    }

    public Boolean getValidRtuNumber() {
        return validRtuNumber;
    }

    public void setValidRtuNumber(Boolean validRtuNumber) {
        this.validRtuNumber = validRtuNumber;
    }

    public Map<RTUFields, String> getValidationErrors() {
        return validationErrors;
    }

    public void setValidationErrors(Map<RTUFields, String> validationErrors) {
        this.validationErrors = validationErrors;
    }

    public Map<String, String> getErrorsMap() {
        return errorsMap;
    }

    public void setErrorsMap(Map<String, String> errorsMap) {
        this.errorsMap = errorsMap;
    }

    /**
     * @return List of errors in String format.
     */
    public List<String> getErrorList() {
        // Copies the values into a new list, so adding to or removing from the result leaves
        // errorsMap unchanged, and an empty map gives a fresh empty list. Order follows the map's
        // iteration order, which is unspecified for the default HashMap.
        return !errorsMap.isEmpty() ? new ArrayList<>(errorsMap.values()) : new ArrayList<>();
    }
}
