/*
 * Holds one open/close station log record: its id, layout id, creation time, dynamic fields and
 * attached documents. The two build methods fill id, layout id and creation time from the current
 * row of a JDBC ResultSet. They return the same instance, so an object can be created, filled and
 * collected in one expression. Dynamic fields and attachments are never read from the row and
 * change only through their setters.
 */
package quadaza.com.globalutilities.station_log.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quadaza.com.globalutilities.dynamic.model.entity.DynamicEntity;
import quadaza.com.globalutilities.dynamic.model.entity.DynamicField;
import quadaza.com.globalutilities.rtu.model.DocumentDTO;
import quadaza.com.globalutilities.station_log.model.contract.Creatable;
import quadaza.com.globalutilities.utils.DateTime;
import quadaza.com.globalutilities.utils.StationLogUtils;

public class StationLogOpenClose implements Serializable, DynamicEntity, Creatable {

    private Long id;
    private Long layoutId;
    /**
     * Has no initial value, so getDynamicFields returns null until setDynamicFields is called.
     */
    private List<DynamicField> dynamicFields;
    /**
     * Starts as an empty list, so getAttachments returns a list rather than null until
     * setAttachments replaces it; the setter stores whatever it is given, null included.
     */
    private List<DocumentDTO> attachments = new ArrayList<>();
    /**
     * Defaults to the moment the object is constructed. The build methods overwrite it only when
     * the row's created timestamp is non-null, so a NULL column keeps this construction time.
     */
    private DateTime created = new DateTime().setNow();

    @SuppressWarnings("DuplicatedCode")
    private static Map<String, String> dbColumns() {
        // Each of the three entries maps a column name to itself, for id, layout id and created.
        Map<String, String> dbColumns = new HashMap<>();

        dbColumns.put(StationLogUtils.getColumn(StationLogFields.ID), StationLogUtils.getColumn(StationLogFields.ID));
        dbColumns.put(StationLogUtils.getColumn(StationLogFields.LAYOUT_ID), StationLogUtils.getColumn(StationLogFields.LAYOUT_ID));
        dbColumns.put(StationLogUtils.getColumn(StationLogFields.CREATED), StationLogUtils.getColumn(StationLogFields.CREATED));

        return dbColumns;
    }

    public StationLogOpenClose build(ResultSet rs) throws SQLException {
        // ResultSet.getLong returns 0 for SQL NULL, so a missing id or layout id arrives as 0L,
        // never as null.
        this.setId(rs.getLong(StationLogUtils.getColumn(StationLogFields.ID)));
        this.setLayoutId(rs.getLong(StationLogUtils.getColumn(StationLogFields.LAYOUT_ID)));
        Timestamp stLogCreated = rs.getTimestamp(StationLogUtils.getColumn(StationLogFields.CREATED));
        if (stLogCreated != null) {
            this.created = DateTime.getDateTime(stLogCreated);
        }
        return this;
    }

    public StationLogOpenClose buildWithAlias(ResultSet rs, final String tableAlias) throws SQLException {
        // Reads the same three columns as build, but resolves each column name through the given
        // table alias before reading it.
        this.setId(rs.getLong(StationLogUtils.getColumnWithTableAlias(tableAlias, StationLogFields.ID)));
        this.setLayoutId(rs.getLong(StationLogUtils.getColumnWithTableAlias(tableAlias, StationLogFields.LAYOUT_ID)));
        Timestamp stLogCreated = rs.getTimestamp(StationLogUtils.getColumnWithTableAlias(tableAlias, StationLogFields.CREATED));
        if (stLogCreated != null) {
            this.created = DateTime.getDateTime(stLogCreated);
        }
        return this;
    }

    @Override
    public Long getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(Long layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public List<DynamicField> getDynamicFields() {
        return dynamicFields;
    }

    @Override
    public void setDynamicFields(List<DynamicField> dynamicFields) {
        this.dynamicFields = dynamicFields;
    }

    public List<DocumentDTO> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<DocumentDTO> attachments) {
        this.attachments = attachments;
    }

    @Override
    public DateTime getCreated() {
        return created;
    }
}
