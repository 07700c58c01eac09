/*
 * Models one saved profile preference row and fills itself from a JDBC ResultSet. build takes the
 * column names from dbColumns, optionally passes that map through CommonUtils.prefixDbColumns,
 * then reads each column into its field and returns the same instance. ProfileType lists the
 * profile kinds, and each constant carries a string equal to its own constant name.
 */
package quadaza.com.globalutilities.crm.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import quadaza.com.globalutilities.utils.CommonUtils;

public class AppProfilePreferences implements Serializable {

    private int profileId;
    private String profileType;
    private String preference;
    private String profileName;
    private String terminalName;
    private boolean isGlobal;

    public AppProfilePreferences(int profileId, String profileType, String preference, String profileName, String terminalName, boolean isGlobal) {
        this.profileId = profileId;
        this.profileType = profileType;
        this.preference = preference;
        this.profileName = profileName;
        this.terminalName = terminalName;
        this.isGlobal = isGlobal;
    }

    public AppProfilePreferences() {
    }

    public int getProfileId() {
        return profileId;
    }

    public void setProfileId(int profileId) {
        this.profileId = profileId;
    }    

    public String getPreference() {
        return preference;
    }

    public void setPreference(String preference) {
        this.preference = preference;
    }

    public String getProfileName() {
        return profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public String getProfileType() {
        return profileType;
    }

    public void setProfileType(String profileType) {
        this.profileType = profileType;
    }

    /**
     * Each key equals its column name, so build can keep looking up the fixed keys after
     * prefixDbColumns has transformed the map. A new map is built on every call, so prefixing for
     * one read never carries over to another.
     */
    private HashMap<String, String> dbColumns() {
        HashMap<String, String> dbColumns = new HashMap<>();
        dbColumns.put("PROFILE_TYPE", "PROFILE_TYPE");
        dbColumns.put("PREFERENCE", "PREFERENCE");
        dbColumns.put("PROFILE_NAME", "PROFILE_NAME");
        dbColumns.put("TERMINAL_ID", "TERMINAL_ID");
        dbColumns.put("IS_GLOBAL", "IS_GLOBAL");
        dbColumns.put("PROFILE_ID", "PROFILE_ID");

        return dbColumns;

    }
    
    public enum ProfileType{
        EMAIL_PROFILE("EMAIL_PROFILE"),
        GRID_PROFILE("GRID_PROFILE"),
        FILTER_PROFILE("FILTER_PROFILE"),
        MASTER_PROFILE("MASTER_PROFILE");
        
        private final String profileTypeName;
        
        private ProfileType(String profileTypeName){
            this.profileTypeName = profileTypeName;
        }
        
        public String profileTypeName(){
            return profileTypeName;
        }
    }

    /**
     * Mutates and returns this rather than a new object. Only the first prefix argument is used,
     * and one that CommonUtils.isStringEmpty reports as empty leaves the plain column names. As
     * JDBC defines, a SQL NULL in IS_GLOBAL or PROFILE_ID reads as false or 0.
     */
    public AppProfilePreferences build(ResultSet rs, String... prefix) throws SQLException {
        HashMap<String, String> dbColumns = dbColumns();
        if (prefix.length > 0 && !CommonUtils.isStringEmpty(prefix[0])) {
            dbColumns = CommonUtils.prefixDbColumns(dbColumns, prefix[0]);

        }
        this.setProfileType(rs.getString(dbColumns.get("PROFILE_TYPE")));
        this.setPreference(rs.getString(dbColumns.get("PREFERENCE")));
        this.setProfileName(rs.getString(dbColumns.get("PROFILE_NAME")));
        // The TERMINAL_ID column is read as text into terminalName, since the class has no
        // separate terminal id field.
        this.setTerminalName(rs.getString(dbColumns.get("TERMINAL_ID")));
        this.setGlobal(rs.getBoolean(dbColumns.get("IS_GLOBAL")));
        this.setProfileId(rs.getInt(dbColumns.get("PROFILE_ID")));
        return this;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public boolean isGlobal() {
        return isGlobal;
    }

    public void setGlobal(boolean isGlobal) {
        this.isGlobal = isGlobal;
    }

}
