/*
 * A Serializable holder for the connection settings of one organisation. It is filled from the
 * current row of a JDBC ResultSet by build, which reads six named columns through the dbColumns
 * map. build returns the same instance, so it can be chained directly after the constructor.
 */
package com.quadaza.geotab.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.util.HashMap;

public class GeotabCredentials implements Serializable {
    private int orgId;
    private String eldType;
    private String baseURL;
    private String geotabUserName;
    private String geotabDatabase;
    private String geotabPassword;

    public int getOrgId() {
        return orgId;
    }

    public String getEldType() {
        return eldType;
    }

    public String getBaseURL() {
        return baseURL;
    }

    public String getGeotabUserName() {
        return geotabUserName;
    }

    public String getGeotabDatabase() {
        return geotabDatabase;
    }

    public String getGeotabPassword() {
        return geotabPassword;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setEldType(String eldType) {
        this.eldType = eldType;
    }

    public void setBaseURL(String baseURL) {
        this.baseURL = baseURL;
    }

    public void setGeotabUserName(String geotabUserName) {
        this.geotabUserName = geotabUserName;
    }

    public void setGeotabDatabase(String geotabDatabase) {
        this.geotabDatabase = geotabDatabase;
    }

    public void setGeotabPassword(String geotabPassword) {
        this.geotabPassword = geotabPassword;
    }

    /**
     * Each key maps to a column of the same name. build looks every column up through this map, so
     * renaming a column means changing only its value here. A new map is built on each call.
     */
    private HashMap<String, String> dbColumns(){
        //  Map keys to column names
        HashMap<String, String> mappings = new HashMap<>();
        mappings.put("ORG_ID", "ORG_ID");
        mappings.put("ELD_TYPE", "ELD_TYPE");
        mappings.put("MIDDLE_LAYER_URL", "MIDDLE_LAYER_URL");
        mappings.put("USERNAME", "USERNAME");
        mappings.put("DBNAME", "DBNAME");
        mappings.put("PASSWORD", "PASSWORD");
        return mappings;
    }

    /**
     * Reads whatever row the cursor is on, so the caller must have moved it with next first; a
     * missing column or closed set fails with SQLException. Per JDBC, getInt gives 0 for a NULL
     * ORG_ID, while the string columns give null.
     */
    public GeotabCredentials build(ResultSet resultSet) throws Exception{
        HashMap<String, String> mappings = dbColumns();
        setOrgId(resultSet.getInt(mappings.get("ORG_ID")));
        setEldType(resultSet.getString(mappings.get("ELD_TYPE")));
        setBaseURL(resultSet.getString(mappings.get("MIDDLE_LAYER_URL")));
        setGeotabUserName(resultSet.getString(mappings.get("USERNAME")));
        setGeotabDatabase(resultSet.getString(mappings.get("DBNAME")));
        setGeotabPassword(resultSet.getString(mappings.get("PASSWORD")));
        return this;
    }
}
