/*
 * Holds a lighter contact with only a full name, source id and type, and the inherited Address
 * geocode. build reads these from the current ResultSet row, with keys from dbColumns driving
 * every lookup, optionally qualified by a table alias. SOURCE_ID and SOURCE_TYPE are required,
 * FULL_NAME is read only when the metadata lists it, and the coordinates are read only at
 * ALL_DETAILS.
 */
package quadaza.com.globalutilities.crm.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import quadaza.com.globalutilities.maintenance.model.ObjectDetailLevel;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.utils.CommonDatabaseUtils;
import quadaza.com.globalutilities.utils.CommonUtils;

public class ContactDTO extends Address
implements Serializable
{

    private String fullName;
    private int sourceId;
    private String sourceType;
    private GeoCode computedGeocode;

    public ContactDTO()
    {
    }

    public ContactDTO(int sourceId, SourceType st)
    {
        this.sourceId = sourceId;
        sourceType = st.name();
    }

    public ContactDTO(int sourceId, SourceType st, String fullName)
    {
        super();
        this.sourceId = sourceId;
        sourceType = st.name();
        this.fullName = fullName;
    }

    public String getFullName()
    {
        return fullName;
    }

    public void setFullName(String fullName)
    {
        this.fullName = fullName;
    }

    public int getSourceId()
    {
        return sourceId;
    }

    public void setSourceId(int sourceId)
    {
        this.sourceId = sourceId;
    }

    public String getSourceType()
    {
        return sourceType;
    }

    public void setSourceType(String sourceType)
    {
        this.sourceType = sourceType;
    }

    private HashMap<String, String> dbColumns()
    {
        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("FULL_NAME", "FULL_NAME");
        hm.put("SOURCE_ID", "SOURCE_ID");
        hm.put("SOURCE_TYPE", "SOURCE_TYPE");
        hm.put("latitude", "LATITUDE");
        hm.put("longitude", "LONGITUDE");
        return hm;
    }

    public ContactDTO build(ResultSet rs, ObjectDetailLevel odl, String...tableAlias)
        throws SQLException
    {
        HashMap<String, String> columns = dbColumns();
        // Only the first non-empty alias is applied; the keys used below stay the same either way.
        if(tableAlias.length > 0 && !CommonUtils.isStringEmpty(tableAlias[0]))
            columns = CommonUtils.prefixDbColumns(columns, tableAlias[0]);
        setSourceId(rs.getInt(columns.get("SOURCE_ID")));
        setSourceType(CommonUtils.trim(rs.getString(columns.get("SOURCE_TYPE"))));
        HashMap<String, String> rsColumnsExists = CommonDatabaseUtils.buildColumnNameListFromRSMD(rs.getMetaData());
        if(rsColumnsExists.containsKey(columns.get("FULL_NAME")))
            setFullName(CommonUtils.trim(rs.getString(columns.get("FULL_NAME"))));
        // Only LATITUDE and LONGITUDE are read at full detail, unlike Contact's address columns;
        // SQL NULL coordinates become 0.0 because getDouble returns 0.
        if(odl.equals(ObjectDetailLevel.ALL_DETAILS))
            setGeocode(new GeoCode(Double.valueOf(rs.getDouble(columns.get("latitude"))), Double.valueOf(rs.getDouble(columns.get("longitude")))));
        return this;
    }

    @Override
    public String toString()
    {
        // With no full name this gives an empty string rather than falling back to name parts,
        // since this class holds none.
        if(!CommonUtils.isStringEmpty(fullName))
            return fullName;
        else
            return "";
    }
}
