/*
 * Holds one commodity record and can fill itself from a database row. The record covers its name,
 * permanent name, split pick-up and drop-off flags, crude flag, ticket header, logo and last
 * change time. A caller creates an instance with any constructor, then calls build on a ResultSet
 * positioned at a row. build overwrites the column-backed fields and returns the same object for
 * chaining. The logo image is not read from the row and keeps whatever value it had.
 */
package quadaza.com.globalutilities.dynamic.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

import quadaza.com.globalutilities.mobile.model.Document;
import quadaza.com.globalutilities.utils.CommonUtils;
import quadaza.com.globalutilities.utils.DateTime;

public class Commodity implements Serializable {

    private int id;
    private String name;
    private String permName;
    /**
     * The three flags start as FALSE rather than null, so a Commodity that was not built reports
     * false until a flag is set.
     */
    private Boolean isSplitPickUp = Boolean.FALSE;
    private Boolean isSplitDropOff = Boolean.FALSE;
    private Boolean isCrude = Boolean.FALSE;
    private DateTime lastModifiedDateTime;
    private Document customLogoImage;
    private String customTicketHeader;

    public Commodity() {
    }

    public Commodity(int id) {
        this.id = id;
    }

    public Commodity(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public Commodity(int id, String permName, String customTicketHeader) {
        this.id = id;
        this.permName = permName;
        this.customTicketHeader = customTicketHeader;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPermName() {
        return permName;
    }

    public void setPermName(String permName) {
        this.permName = permName;
    }

    public Boolean getIsSplitPickUp() {
        return isSplitPickUp;
    }

    public void setIsSplitPickUp(Boolean splitPickUp) {
        this.isSplitPickUp = splitPickUp;
    }

    public Boolean getIsSplitDropOff() {
        return isSplitDropOff;
    }

    public void setIsSplitDropOff(Boolean splitDropOff) {
        this.isSplitDropOff = splitDropOff;
    }

    public Boolean getIsCrude() {
        return isCrude;
    }

    public void setIsCrude(Boolean crude) {
        this.isCrude = crude;
    }

    public DateTime getLastModifiedDateTime() {
        return lastModifiedDateTime;
    }

    public void setLastModifiedDateTime(DateTime lastModifiedDateTime) {
        this.lastModifiedDateTime = lastModifiedDateTime;
    }

    /**
     * A commodity without a name prints as an empty string, never as null.
     */
    public String toString() {
	    return this.name != null ? this.name : "";
    }
    
    /**
     * JDBC getBoolean returns false for a SQL NULL, so the flags stay non-null after this call.
     * The name is trimmed through CommonUtils but the permanent name and ticket header are stored
     * as read. The modification timestamp is wrapped in the project's DateTime type.
     */
    public Commodity build(ResultSet resultSet) throws SQLException {
        setId(resultSet.getInt("ID"));
        setName(CommonUtils.trim(resultSet.getString("NAME")));
        setPermName(resultSet.getString("PERM_NAME"));
        setIsSplitPickUp(resultSet.getBoolean("IS_SPLIT_PICK_UP"));
        setIsSplitDropOff(resultSet.getBoolean("IS_SPLIT_DROP_OFF"));
        setIsCrude(resultSet.getBoolean("IS_CRUDE"));
        setCustomTicketHeader(resultSet.getString("CUSTOM_TICKET_HEADER"));
        setLastModifiedDateTime(new DateTime(resultSet.getTimestamp("LAST_MODIFIED_DATE")));
        return this;
    }

    public Document getCustomLogoImage() {
        return customLogoImage;
    }

    public void setCustomLogoImage(Document customLogoImage) {
        this.customLogoImage = customLogoImage;
    }

    public String getCustomTicketHeader() {
        return customTicketHeader;
    }

    public void setCustomTicketHeader(String customTicketHeader) {
        this.customTicketHeader = customTicketHeader;
    }

}
