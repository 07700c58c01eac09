/*
 * Plain JUnit tests that build result sets in memory with CachedRowSet and pass them to
 * CommonDatabaseUtils and to the models' build methods. row() sets each column's name, label and
 * SQL type from the first row's values, inserts that row and leaves the cursor on it. insert()
 * adds further rows and rewinds. The tests cover case-insensitive column checks next to an exact
 * label map, prefixed column labels, and how Compliance, Hierarchy and DynamicField read their
 * columns.
 */
package quadaza.com.globalutilities.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.sql.ResultSet;
import java.sql.Types;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetMetaDataImpl;
import javax.sql.rowset.RowSetProvider;

import quadaza.com.globalutilities.crm.model.Contact;
import quadaza.com.globalutilities.dynamic.model.DynamicField;
import quadaza.com.globalutilities.maintenance.model.Compliance;
import quadaza.com.globalutilities.maintenance.model.Hierarchy;
import quadaza.com.globalutilities.maintenance.model.ObjectDetailLevel;

/** The column checks the models' ResultSet builders rest on. */
public class CommonDatabaseUtilsTest {

    /** One row with these labels; integer and boolean values get those column types, the rest strings. */
    private static ResultSet row(String[] labels, Object... values) throws Exception {
        RowSetMetaDataImpl md = new RowSetMetaDataImpl();
        md.setColumnCount(labels.length);
        for (int i = 1; i <= labels.length; i++) {
            md.setColumnName(i, labels[i - 1]);
            md.setColumnLabel(i, labels[i - 1]);
            // Labels past the last value get a null value and so a VARCHAR type.
            Object v = i <= values.length ? values[i - 1] : null;
            // Only Integer and Boolean values get their own types; null, String and Double values
            // all become VARCHAR, so the 0.5 and 2.5 in the DynamicField test sit in VARCHAR
            // columns.
            md.setColumnType(i, v instanceof Integer ? Types.INTEGER : v instanceof Boolean ? Types.BOOLEAN : Types.VARCHAR);
        }
        CachedRowSet rs = RowSetProvider.newFactory().createCachedRowSet();
        rs.setMetaData(md);
        insert(rs, values);
        // insert() leaves the cursor before the first row, so next() moves onto the row just
        // added.
        rs.next();
        return rs;
    }

    /** One more row with these values; the cursor goes back before the first row. */
    private static void insert(CachedRowSet rs, Object... values) throws Exception {
        // Values are written on the insert row, the row is committed, and the cursor goes back to
        // the current row.
        rs.moveToInsertRow();
        for (int i = 1; i <= values.length; i++) {
            rs.updateObject(i, values[i - 1]);
        }
        rs.insertRow();
        rs.moveToCurrentRow();
        // Rewound so that a caller's next() starts from the first row again.
        rs.beforeFirst();
    }

    @Test
    public void columnChecksIgnoreCaseWhileTheLabelMapIsExact() throws Exception {
        ResultSet rs = row(new String[]{"c_SOURCE_ID", "c_SOURCE_TYPE", "c_FULL_NAME", "c_FIRST_NAME", "is_driver_allowed_to_add_load"},
                101, "DRIVER", " John Doe ", "John", "1");
        // The column exists in lower case, so finding it with an upper-case name shows the check
        // ignores case.
        assertTrue(CommonDatabaseUtils.hasColumn(rs, "IS_DRIVER_ALLOWED_TO_ADD_LOAD"));
        // A column absent from the row is reported missing.
        assertFalse(CommonDatabaseUtils.hasColumn(rs, "SUPERVISOR_ID"));
        // A model whose column map has no HOST_ID asks with null.
        assertFalse(CommonDatabaseUtils.isThere(rs, null));

        // Contact reads a name only when its exact (prefixed) label was selected; a first name
        // without a last name is not read.
        Contact contact = new Contact().build(rs, false, ObjectDetailLevel.BASIC_DETAILS, "c");
        // The source id is read from c_SOURCE_ID as 101, and the full name comes back trimmed from
        // " John Doe " to "John Doe".
        assertEquals(101, contact.getSourceId());
        assertEquals("John Doe", contact.getFullName());
        assertNull(contact.getFirstName());
        // The label map keeps labels exactly as selected, so upper-casing the prefixed label finds
        // nothing.
        assertFalse(CommonDatabaseUtils.buildColumnNameListFromRSMD(rs.getMetaData()).containsKey("C_FULL_NAME"));
    }

    @Test
    public void modelBuildersReadTheirOwnColumns() throws Exception {
        ResultSet rs = row(new String[]{"COMPLIANCE_ID", "NAME", "SOURCE_TYPE", "SOURCE_ID", "ISSUE_DATE", "EXPIRY_DATE",
                        "IS_DATE_TYPE", "VALUE", "MASTER_COMPLIANCE_ID", "RTU_DAYS", "IS_RTU_TICKET_TYPE", "RTU_TICKET_TYPE_ID",
                        "RTU_FORM_TYPE_ID", "IS_RTU_ACCEPT_FOR_LOAD", "IS_IMAGE_REQUIRED", "IS_DRIVER_HOLD",
                        "IS_BLOCK_DISPATCH", "IS_REQUIRED_FOR_DQ", "IS_DQ", "IS_ARCHIVED"},
                1, "Medical", "DRIVER", 7, null, null, false, null, 0, 30, true, 2, 3, false, false, false, false, false, false, false);
        // ALL_DETAILS reads the RTU flags, here true for the ticket type and false for
        // accept-for-load.
        Compliance compliance = new Compliance().build(rs, ObjectDetailLevel.ALL_DETAILS);
        assertTrue(compliance.getIsRTUTicketType());
        assertFalse(compliance.getIsRTUAcceptForLoad());

        // The h prefix makes the builder read h_-labelled columns; level 2 and parent 1 come back
        // from them.
        Hierarchy hierarchy = new Hierarchy().buildHierarchyObject(
                row(new String[]{"h_HIERARCHY_ID", "h_LABEL", "h_LEVEL", "h_PARENT_ID"}, 4, "North", 2, 1), true, "h");
        assertEquals(2, hierarchy.getLevel());
        assertEquals(1, hierarchy.getParentId());
    }

    @Test
    public void numericFieldWithDecimalsKeepsItsFractionalRange() throws Exception {
        ResultSet rs = row(new String[]{"ID", "FIELD_NAME", "DYNAMIC_TYPE", "INTERNAL_TAG_NAME", "IS_REQUIRED", "IS_ENABLED",
                        "IS_ACTIVE", "IS_VISIBLE", "TOOLTIP", "IN_PICKUP", "IN_DROPOFF", "LABEL_VISIBLE", "IS_SHARE_LAYOUT_WEIGHT",
                        "IS_VERTICAL_LABEL", "MIN_VALUE", "MAX_VALUE", "DEFAULT_VALUE_NUM", "NUM_DECIMALS"},
                201, "BS&W", "NUMERIC", "bsnw", true, true, true, true, null, true, false, true, false, false, 0.5, 2.5, null, 2);
        // DynamicField is built from the row with the null and 0 arguments as given here.
        DynamicField field = new DynamicField().build(rs, null, 0);
        // The fractional bounds survive the read instead of being cut to whole numbers.
        assertEquals(0.5, field.getMinValue().doubleValue(), 1e-9);
        assertEquals(2.5, field.getMaxValue().doubleValue(), 1e-9);
    }

    @Test
    public void hierarchyRowRepeatedWithoutATerminalKeepsTheNodesTerminals() throws Exception {
        String[] labels = {"HIERARCHY_ID", "LABEL", "LEVEL", "PARENT_ID", "TERMINAL_ID", "SOURCE_ID", "SOURCE_TYPE",
                "latitude", "longitude", "AVERAGE_SPEED", "AVERAGE_BARRELS_PER_LOAD", "ACTUAL_AVERAGE_BARRELS_PER_LOAD",
                "GENERIC_TERMINAL_EMAIL_ADDRESS", "CUSTOM_TICKET_HEADER", "DVIR_EMAIL_ADDRESS_1", "DVIR_EMAIL_ADDRESS_2",
                "DVIR_EMAIL_ADDRESS_3", "DVIR_EMAIL_ADDRESS_4", "DVIR_EMAIL_ADDRESS_5"};
        // Columns from the fifth onward stay null apart from those set below.
        Object[] values = new Object[labels.length];
        values[0] = 1;
        values[1] = "Permian";
        values[2] = 1;
        values[3] = 0;
        // Hierarchy 1 with terminal 5 on the first row.
        values[4] = 5;
        CachedRowSet rs = (CachedRowSet) row(labels, values);
        // The root again, on a row with no terminal.
        values[4] = null;
        // A second row for the same hierarchy with no terminal id.
        insert(rs, values);
        // Reading both rows still leaves one terminal, id 5, on the node; the row without a
        // terminal adds none.
        Hierarchy root = new Hierarchy().build(rs, false, 1);
        assertEquals(1, root.getTerminalList().size());
        assertEquals(5, root.getTerminalList().get(0).getId());
    }
}
