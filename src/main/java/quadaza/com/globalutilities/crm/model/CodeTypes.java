/*
 * Represents a coded lookup entry (id, code, description, name, status) that serves as a
 * SearchableItem, with optional commodity ids and layout settings. The constructors each set a
 * subset of fields. build instead fills the entry from a JDBC ResultSet, with flags choosing which
 * optional columns to read and an optional column-name prefix. getText exposes the description as
 * search text, and toString builds a display string from the code or the description.
 */
package quadaza.com.globalutilities.crm.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import quadaza.com.globalutilities.SearchableItem;
import quadaza.com.globalutilities.utils.CommonUtils;

public class CodeTypes implements Serializable, SearchableItem {

    /**
     * The layout fields and eventListenerStr are assigned only through their setters; no
     * constructor or build touches them.
     */
    private int layoutId;
    private boolean layoutReadOnly;
    /**
     * Null until the commodity constructor runs or build finds a non-null commodity column. build
     * appends to an existing list rather than replacing it, so building the same instance twice
     * accumulates ids.
     */
    private ArrayList<Integer> commodityList;

    /**
     * The search text is the description alone, so an entry whose description is null returns null
     * here.
     */
    @Override
    public String getText() {
        return this.getDescription();
    }

    private int id;
    private String code;
    private String description;
    private String name;
    private boolean status;
    private String eventListenerStr;

    public CodeTypes() {
    }

    public CodeTypes(int codeId) {
        this.id = codeId;
    }

    public CodeTypes(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public CodeTypes(Integer id, String code, String description) {
        this.id = id;
        this.code = code;
        this.description = description;
    }
    
    /**
     * Starts a one-element commodity list. A null commodityId is stored as a null element.
     */
    public CodeTypes(Integer id, String code, String description, Integer commodityId) {
        this.id = id;
        this.code = code;
        this.description = description;
        this.commodityList = new ArrayList<>();
        this.commodityList.add(commodityId);
    }

    public CodeTypes(Integer id, String code, String description, boolean status) {
        this.id = id;
        this.code = code;
        this.description = description;
        this.status = status;
    }

    public CodeTypes(Integer id, String description) {
        this.id = id;
        this.description = description;
    }

    public CodeTypes(String code, String description, String name) {
        this.code = code;
        this.description = description;
        this.name = name;
    }

    public CodeTypes(Integer id, String code, String description, String name) {
        this.id = id;
        this.code = code;
        this.description = description;
        this.name = name;
    }

    public CodeTypes(String description, boolean status) {        
        this.description = description;
        this.status = status;
    }
    public CodeTypes(Integer id, String description, boolean status) {
        this.id = id;
        this.description = description;
        this.status = status;
    }

    public CodeTypes(Integer id, String code, String description, String name, boolean status) {
        this.id = id;
        this.code = code;
        this.description = description;
        this.name = name;
        this.status = status;
    }

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getEventListenerStr() {
        return eventListenerStr;
    }

    public void setEventListenerStr(String eventListenerStr) {
        this.eventListenerStr = eventListenerStr;
    }

    public ArrayList<Integer> getCommodityList() {
        return commodityList;
    }

    public void setCommodityList(ArrayList<Integer> commodityList) {
        this.commodityList = commodityList;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public boolean isLayoutReadOnly() {
        return layoutReadOnly;
    }

    public void setLayoutReadOnly(boolean layoutReadOnly) {
        this.layoutReadOnly = layoutReadOnly;
    }      

    /**
     * Keys equal column names so that build keeps using fixed keys even after prefixing. A fresh
     * map per call keeps prefixing local to one read.
     */
    private HashMap<String, String> dbColumns() {
        HashMap<String, String> dbColumns = new HashMap<>();
        dbColumns.put("ID", "ID");
        dbColumns.put("CODE", "CODE");
        dbColumns.put("NAME", "NAME");
        dbColumns.put("DESCRIPTION", "DESCRIPTION");
        dbColumns.put("STATUS", "STATUS");
        dbColumns.put("SOURCE_TYPE", "SOURCE_TYPE");
        dbColumns.put("SOURCE_ID", "SOURCE_ID");
        return dbColumns;
    }

    /**
     * Code and description are always read and trimmed through CommonUtils.trim. Id, name and
     * status are read only when their flag is true, so a query lacking those columns can still be
     * mapped.
     */
    public CodeTypes build(ResultSet rs, boolean retrieveId, boolean retrieveName,
            boolean retrieveStatus, String... prefix) throws SQLException {
        HashMap<String, String> dbColumns = dbColumns();
        if (prefix.length > 0 && !CommonUtils.isStringEmpty(prefix[0])) {
            dbColumns = CommonUtils.prefixDbColumns(dbColumns, prefix[0]);
        }
        ResultSetMetaData rsmd = rs.getMetaData();
        int columnCount = rsmd.getColumnCount();

        if (retrieveId) {
            this.setId(rs.getInt(dbColumns.get("ID")));
        }
        if (retrieveName) {
            this.setName(CommonUtils.trim(rs.getString(dbColumns.get("NAME"))));
        }
        if (retrieveStatus) {
            this.setStatus(rs.getBoolean(dbColumns.get("STATUS")));
        }
        this.setCode(CommonUtils.trim(rs.getString(dbColumns.get("CODE"))));
        this.setDescription(CommonUtils.trim(rs.getString(dbColumns.get("DESCRIPTION"))));

        // Scans every column by its 1-based JDBC index and collects each one whose label contains
        // COMMODITY_ID. Several such columns, for example A_COMMODITY_ID and B_COMMODITY_ID, each
        // add one entry, and the prefix plays no part in this match. The getObject check skips SQL
        // NULLs, which getInt would otherwise turn into 0.
        for (int desiredInt = 1; desiredInt <= columnCount; desiredInt++) {
            if (rsmd.getColumnLabel(desiredInt).contains("COMMODITY_ID")) {
                if (rs.getObject(desiredInt) != null) {
                    if (commodityList == null) {
                        commodityList = new ArrayList<>();
                    }
                    commodityList.add(rs.getInt(rsmd.getColumnLabel(desiredInt)));
                }
            }
        }
        return this;

    }

    /**
     * Returns an empty string when both fields are null. Otherwise a non-empty description takes
     * precedence: code "A1" with description "Steel" gives "  Steel" with two leading spaces,
     * while "A1" with a null or empty description gives "A1".
     */
    @Override
    public String toString() {
        String strVal = "";

        if (this.description == null && this.code == null) {
            return "";
        }

        if (this.code != null && this.code.length() > 0) {
            strVal = this.code;
        }
        if (this.description != null && this.description.length() > 0) {
            strVal = "  " + this.description;
        }

        return strVal;
    }

    /**
     * Always returns 0, whatever the entry's position.
     */
    @Override
    public int getIndex() {
        return 0;
    }
}
