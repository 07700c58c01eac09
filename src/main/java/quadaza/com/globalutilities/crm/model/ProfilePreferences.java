/*
 * Holds one stored preference string for a tab, linked to a profile, user and terminal, with
 * global and default flags. build copies the columns of the current ResultSet row into these
 * fields, optionally qualified by a table alias.
 */
package quadaza.com.globalutilities.crm.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import quadaza.com.globalutilities.utils.CommonUtils;

public class ProfilePreferences
implements Serializable
{
    private int userID;
    private boolean isDefault;
    private int profileID;
    private boolean isGlobal;
    private int terminalID;
    private String tabID;
    private String preference;
    private String profileName;

    /**
     * Declared final, so subclasses cannot override the id, terminal and global accessors; the
     * tab, preference, name and default accessors stay overridable.
     */
    public final int getUserID()
    {
        return userID;
    }

    public final void setUserID(int userID)
    {
        this.userID = userID;
    }

    public boolean getIsDefault()
    {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault)
    {
        this.isDefault = isDefault;
    }

    public final int getProfileID()
    {
        return profileID;
    }

    public final void setProfileID(int profileID)
    {
        this.profileID = profileID;
    }

    public final boolean getIsGlobal()
    {
        return isGlobal;
    }

    public final void setIsGlobal(boolean isGlobal)
    {
        this.isGlobal = isGlobal;
    }

    public final int getTerminalID()
    {
        return terminalID;
    }

    public final void setTerminalID(int terminalID)
    {
        this.terminalID = terminalID;
    }

    public String getTabID()
    {
        return tabID;
    }

    public void setTabID(String tabID)
    {
        this.tabID = tabID;
    }

    public String getPreference()
    {
        return preference;
    }

    public void setPreference(String preference)
    {
        this.preference = preference;
    }

    public String getProfileName()
    {
        return profileName;
    }

    public void setProfileName(String profileName)
    {
        this.profileName = profileName;
    }

    private HashMap<String, String> dbColumns()
    {
        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("TAB_ID", "TAB_ID");
        hm.put("PREFERENCE", "PREFERENCE");
        hm.put("PROFILE_NAME", "PROFILE_NAME");
        hm.put("TERMINAL_ID", "TERMINAL_ID");
        hm.put("IS_GLOBAL", "IS_GLOBAL");
        hm.put("PROFILE_ID", "PROFILE_ID");
        hm.put("USER_ID", "USER_ID");
        return hm;
    }

    /**
     * Reads every column from dbColumns without checking the metadata, so the query must select
     * all of them or JDBC throws SQLException. Strings are stored as returned, without the trim
     * the other models apply. SQL NULL ints and booleans become 0 and false. isDefault keeps
     * whatever value it already had.
     */
    public ProfilePreferences build(ResultSet rs, String...tableAlias)
        throws SQLException
    {
        HashMap<String, String> columns = dbColumns();
        if(tableAlias.length > 0 && !CommonUtils.isStringEmpty(tableAlias[0]))
            columns = CommonUtils.prefixDbColumns(columns, tableAlias[0]);
        setTabID(rs.getString(columns.get("TAB_ID")));
        setPreference(rs.getString(columns.get("PREFERENCE")));
        setProfileName(rs.getString(columns.get("PROFILE_NAME")));
        setTerminalID(rs.getInt(columns.get("TERMINAL_ID")));
        setIsGlobal(rs.getBoolean(columns.get("IS_GLOBAL")));
        setProfileID(rs.getInt(columns.get("PROFILE_ID")));
        setUserID(rs.getInt(columns.get("USER_ID")));
        return this;
    }
}
