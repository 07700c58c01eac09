/*
 * Holds a contact on top of the inherited Address fields: name parts, the source id and type it
 * belongs to, two phones, two emails, a time zone and a computed geocode beside the inherited one.
 * Objects are made either by constructors that take a SourceType, whose enum name is kept as a
 * plain string, or by build. build fills this same object from the current ResultSet row, using
 * the column map from dbColumns, optionally qualified by a table alias. How many columns it reads
 * depends on the ObjectDetailLevel, and toString and toLastNameFirstName render the name.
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

public class Contact extends Address
implements Serializable
{

    private String firstName;
    private String lastName;
    private String middleName;
    private String fullName;
    private int sourceId;
    private String sourceType;
    /**
     * Kept apart from the geocode inherited from Address; build fills it from COMPUTED_LATITUDE
     * and COMPUTED_LONGITUDE, while the inherited one comes from LATITUDE and LONGITUDE.
     */
    private GeoCode computedGeocode;
    /**
     * Phone numbers are held in a long, so leading zeros and formatting characters cannot be kept,
     * and 0 means none: a new object and a row whose PHONE_1 or PHONE_2 is SQL NULL both give 0.
     */
    private long phone1;
    private long phone2;
    private String email1;
    private String email2;
    private int timeZone;

    public Contact()
    {
    }

    public Contact(String firstName, String lastName)
    {
        this.firstName = firstName;
        this.lastName = lastName;
    }

    /**
     * Stores st.name(), so passing a null SourceType throws NullPointerException; the same holds
     * for every constructor below that takes one.
     */
    public Contact(int sourceId, SourceType st)
    {
        this.sourceId = sourceId;
        sourceType = st.name();
    }

    public Contact(String fullName, int sourceId, SourceType st)
    {
        super();
        this.fullName = fullName;
        this.sourceId = sourceId;
        sourceType = st.name();
    }

    public Contact(int sourceId, SourceType st, String fullName)
    {
        super();
        this.sourceId = sourceId;
        sourceType = st.name();
        this.fullName = fullName;
    }

    public Contact(String firstName, String lastName, int sourceId, SourceType st)
    {
        super();
        this.firstName = firstName;
        this.lastName = lastName;
        this.sourceId = sourceId;
        sourceType = st.name();
    }

    public Contact(String firstName, String lastName, String fullName, int sourceId, SourceType st)
    {
        super();
        this.firstName = firstName;
        this.lastName = lastName;
        this.fullName = fullName;
        this.sourceId = sourceId;
        sourceType = st.name();
    }

    public String getFirstName()
    {
        return firstName;
    }

    public void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    public String getMiddleName()
    {
        return middleName;
    }

    public void setMiddleName(String middleName)
    {
        this.middleName = middleName;
    }

    public String getLastName()
    {
        return lastName;
    }

    public void setLastName(String lastName)
    {
        this.lastName = lastName;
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

    public GeoCode getComputedGeocode()
    {
        return computedGeocode;
    }

    public void setComputedGeocode(GeoCode gc)
    {
        computedGeocode = gc;
    }

    public long getPhone1()
    {
        return phone1;
    }

    public void setPhone1(long phone1)
    {
        this.phone1 = phone1;
    }

    public long getPhone2()
    {
        return phone2;
    }

    public void setPhone2(long phone2)
    {
        this.phone2 = phone2;
    }

    public String getEmail1()
    {
        return email1;
    }

    public void setEmail1(String email1)
    {
        this.email1 = email1;
    }

    public String getEmail2()
    {
        return email2;
    }

    public void setEmail2(String email2)
    {
        this.email2 = email2;
    }

    public int getTimeZone()
    {
        return timeZone;
    }

    public void setTimeZone(int timeZone)
    {
        this.timeZone = timeZone;
    }

    /**
     * Maps lookup keys to column names. Keys for the address and raw coordinate columns are
     * lowercase and the rest are uppercase, so build must ask with exactly these spellings; a
     * mistyped key yields a null column name.
     */
    private HashMap<String, String> dbColumns()
    {
        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("FIRST_NAME", "FIRST_NAME");
        hm.put("MIDDLE_NAME", "MIDDLE_NAME");
        hm.put("LAST_NAME", "LAST_NAME");
        hm.put("FULL_NAME", "FULL_NAME");
        hm.put("SOURCE_ID", "SOURCE_ID");
        hm.put("SOURCE_TYPE", "SOURCE_TYPE");
        hm.put("street1", "STREET1");
        hm.put("street2", "STREET2");
        hm.put("street3", "STREET3");
        hm.put("city", "CITY");
        hm.put("county", "COUNTY");
        hm.put("state", "STATE");
        hm.put("zip5", "ZIP5");
        hm.put("zip4", "ZIP4");
        hm.put("COUNTRY", "COUNTRY");
        hm.put("latitude", "LATITUDE");
        hm.put("longitude", "LONGITUDE");
        hm.put("COMPUTED_LATITUDE", "COMPUTED_LATITUDE");
        hm.put("COMPUTED_LONGITUDE", "COMPUTED_LONGITUDE");
        hm.put("PHONE_1", "PHONE_1");
        hm.put("PHONE_2", "PHONE_2");
        hm.put("EMAILID_1", "EMAILID_1");
        hm.put("EMAILID_2", "EMAILID_2");
        hm.put("TIMEZONE", "TIMEZONE");
        return hm;
    }

    /**
     * Fills this object from the row the cursor is on and returns it for chaining. SOURCE_ID and
     * SOURCE_TYPE are always read, so every query feeding this must select them. FULL_NAME,
     * FIRST_NAME and LAST_NAME are read only when the metadata lists them. The address, phone,
     * email, coordinate and time zone columns are read without that check, and only at
     * ALL_DETAILS.
     */
    public Contact build(ResultSet rs, boolean isQueriedByForeignId, ObjectDetailLevel odl, String...tableAlias)
        throws SQLException
    {
        HashMap<String, String> columns = dbColumns();
        // Only the first alias counts, and only when it is non-empty; it is applied through
        // CommonUtils.prefixDbColumns, and the lookups below keep using the same keys.
        if(tableAlias.length > 0 && !CommonUtils.isStringEmpty(tableAlias[0]))
            columns = CommonUtils.prefixDbColumns(columns, tableAlias[0]);
        setSourceId(rs.getInt(columns.get("SOURCE_ID")));
        setSourceType(CommonUtils.trim(rs.getString(columns.get("SOURCE_TYPE"))));
        // Lets the optional name columns be tested before reading, since JDBC throws SQLException
        // for a column that is not in the result set.
        HashMap<String, String> rsColumnsExists = CommonDatabaseUtils.buildColumnNameListFromRSMD(rs.getMetaData());
        if(rsColumnsExists.containsKey(columns.get("FULL_NAME")))
            setFullName(CommonUtils.trim(rs.getString(columns.get("FULL_NAME"))));
        // First and last name are taken together: if either column is absent, neither is read and
        // both keep their earlier values.
        if(rsColumnsExists.containsKey(columns.get("FIRST_NAME")) && rsColumnsExists.containsKey(columns.get("LAST_NAME")))
        {
            setFirstName(CommonUtils.trim(rs.getString(columns.get("FIRST_NAME"))));
            setLastName(CommonUtils.trim(rs.getString(columns.get("LAST_NAME"))));
        }
        // Any level other than ALL_DETAILS stops here with only id, type and names set; a null odl
        // throws NullPointerException.
        if(odl.equals(ObjectDetailLevel.ALL_DETAILS))
        {
            setStreetLine1(CommonUtils.trim(rs.getString(columns.get("street1"))));
            setStreetLine2(CommonUtils.trim(rs.getString(columns.get("street2"))));
            setStreetLine3(CommonUtils.trim(rs.getString(columns.get("street3"))));
            setCity(CommonUtils.trim(rs.getString(columns.get("city"))));
            setCounty(CommonUtils.trim(rs.getString(columns.get("county"))));
            setState(CommonUtils.trim(rs.getString(columns.get("state"))));
            setZip5(CommonUtils.trim(rs.getString(columns.get("zip5"))));
            setZip4(CommonUtils.trim(rs.getString(columns.get("zip4"))));
            setCountry(CommonUtils.trim(rs.getString(columns.get("COUNTRY"))));
            setPhone1(rs.getLong(columns.get("PHONE_1")));
            setPhone2(rs.getLong(columns.get("PHONE_2")));
            setEmail1(CommonUtils.trim(rs.getString(columns.get("EMAILID_1"))));
            setEmail2(CommonUtils.trim(rs.getString(columns.get("EMAILID_2"))));
            // getDouble returns 0 for SQL NULL, so a row without coordinates yields a GeoCode at
            // 0.0, 0.0 rather than no geocode.
            setGeocode(new GeoCode(Double.valueOf(rs.getDouble(columns.get("latitude"))), Double.valueOf(rs.getDouble(columns.get("longitude")))));
            setComputedGeocode(new GeoCode(Double.valueOf(rs.getDouble(columns.get("COMPUTED_LATITUDE"))), Double.valueOf(rs.getDouble(columns.get("COMPUTED_LONGITUDE")))));
            setTimeZone(rs.getInt(columns.get("TIMEZONE")));
        }
        return this;
    }

    /**
     * Joins last name, then first, with a comma; a null part shows as the text "null", e.g.
     * lastName "Lee" with no firstName gives "Lee, null".
     */
    public String toLastNameFirstName()
    {
        return lastName + ", " + firstName;
    }

    @Override
    public String toString()
    {
        // A non-empty fullName wins; otherwise the parts are joined first-name first, the reverse
        // of toLastNameFirstName, e.g. "Ann, Lee".
        if(!CommonUtils.isStringEmpty(fullName))
            return fullName;
        else
            return firstName + ", " + lastName;
    }
}
