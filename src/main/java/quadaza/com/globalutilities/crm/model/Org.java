/*
 * Describes an organisation together with the connection details of its own database: server,
 * database name, user, password and an SSL flag. build fills it from the current ResultSet row. At
 * MINIMUM_DETAILS it reads only id and name; at every other level it also reads the connection
 * columns. buildDbSource joins server and database name into one source string.
 */
package quadaza.com.globalutilities.crm.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import quadaza.com.globalutilities.maintenance.model.ObjectDetailLevel;
import quadaza.com.globalutilities.utils.CommonUtils;

public class Org
implements Serializable
{
    private int id;
    private String name;
    private String dbServer;
    private String dbName;
    private String dbUsername;
    private String dbPassword;
    /**
     * A Boolean object, so it is null until build reads past MINIMUM_DETAILS or setIsSsl is
     * called; getBoolean maps SQL NULL to false.
     */
    private Boolean isSsl;

    public Org()
    {
    }

    public Org(int id, String name, String dbName)
    {
        this.id = id;
        this.name = name;
        this.dbName = dbName;
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getDbServer()
    {
        return dbServer;
    }

    public void setDbServer(String dbServer)
    {
        this.dbServer = dbServer;
    }

    public String getDbName()
    {
        return dbName;
    }

    public void setDbName(String dbName)
    {
        this.dbName = dbName;
    }

    public String getDbUsername()
    {
        return dbUsername;
    }

    public void setDbUsername(String dbUsername)
    {
        this.dbUsername = dbUsername;
    }

    public String getDbPassword()
    {
        return dbPassword;
    }

    public void setDbPassword(String dbPassword)
    {
        this.dbPassword = dbPassword;
    }

    public String buildDbSource()
    {
        // Appends ";DatabaseName=" and the name to the server, e.g. server "dbhost:1433" and name
        // "crm" give "dbhost:1433;DatabaseName=crm"; a null part appears as "null".
        return dbServer + ";" + "DatabaseName=" + dbName;
    }

    public Boolean getIsSsl()
    {
        return isSsl;
    }

    public void setIsSsl(Boolean isSsl)
    {
        this.isSsl = isSsl;
    }

    private HashMap<String, String> dbColumns()
    {
        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("ID", "ID");
        hm.put("NAME", "NAME");
        hm.put("IS_ACTIVE", "IS_ACTIVE");
        hm.put("WS_DB_SERVER", "WS_DB_SERVER");
        hm.put("WS_DB_NAME", "WS_DB_NAME");
        hm.put("WS_DB_USER", "WS_DB_USER");
        hm.put("WS_DB_PWD", "WS_DB_PWD");
        hm.put("IS_SSL", "IS_SSL");
        return hm;
    }

    public Org build(ResultSet rs, ObjectDetailLevel odl, String...tableAlias)
        throws SQLException
    {
        HashMap<String, String> columns = dbColumns();
        // Only the first non-empty alias is applied, through CommonUtils.prefixDbColumns.
        if(tableAlias.length > 0 && !CommonUtils.isStringEmpty(tableAlias[0]))
            columns = CommonUtils.prefixDbColumns(columns, tableAlias[0]);
        setId(rs.getInt(columns.get("ID")));
        setName(CommonUtils.trim(rs.getString(columns.get("NAME"))));
        // Only this exact level stops early; any other value goes on to read every connection
        // column, which the query must then select. A null odl throws NullPointerException.
        if(odl.equals(ObjectDetailLevel.MINIMUM_DETAILS))
            return this;
        setDbServer(CommonUtils.trim(rs.getString(columns.get("WS_DB_SERVER"))));
        setDbName(CommonUtils.trim(rs.getString(columns.get("WS_DB_NAME"))));
        setDbUsername(CommonUtils.trim(rs.getString(columns.get("WS_DB_USER"))));
        setDbPassword(CommonUtils.trim(rs.getString(columns.get("WS_DB_PWD"))));
        setIsSsl(Boolean.valueOf(rs.getBoolean(columns.get("IS_SSL"))));
        return this;
    }
}
