package quadaza.com.globalutilities.utils;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Result-set helpers for the build methods of the models: which columns a query selected, and
 * quiet closing.
 */
public class CommonDatabaseUtils {

    /**
     * Every column label of the result set, mapped to itself. Labels are kept exactly as the
     * driver reports them, so a lookup must use the same spelling.
     */
    public static HashMap<String, String> buildColumnNameListFromRSMD(ResultSetMetaData rsmd) throws SQLException {
        HashMap<String, String> columns = new HashMap<>();
        for (int i = 1; i <= rsmd.getColumnCount(); i++) {
            columns.put(rsmd.getColumnLabel(i), rsmd.getColumnLabel(i));
        }
        return columns;
    }

    /**
     * True when the result set has a column with this label, ignoring case as JDBC column lookup
     * does. A null name, or metadata that cannot be read, gives false.
     */
    public static boolean hasColumn(ResultSet rs, String columnName) {
        if (columnName == null) {
            return false;
        }
        try {
            ResultSetMetaData rsmd = rs.getMetaData();
            for (int i = 1; i <= rsmd.getColumnCount(); i++) {
                if (columnName.equalsIgnoreCase(rsmd.getColumnLabel(i))) {
                    return true;
                }
            }
        } catch (SQLException e) {
            return false;
        }
        return false;
    }

    /**
     * Same test as hasColumn: whether an optional column such as HOST_ID was selected.
     */
    public static boolean isThere(ResultSet rs, String columnName) {
        return hasColumn(rs, columnName);
    }

    /**
     * Closes a result set or statement, ignoring null and any error on close.
     */
    public static void close(AutoCloseable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            // nothing more can be done with it
        }
    }
}
