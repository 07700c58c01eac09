/*
 * Holds a field's report settings, whether it is printed and how many rows it shows, loaded from
 * the PRINT_IN_REPORT and PRINT_NUMBER_OF_ROWS columns or given directly.
 */
package quadaza.com.globalutilities.dynamic.model.fields;

import java.sql.SQLException;

import quadaza.com.globalutilities.dynamic.model.ResultSetAdapter;

public class PrintDetails {

    private boolean includeInReport;
    private int numberOfRowsToDisplay;

    public PrintDetails() {
    }

    public PrintDetails(ResultSetAdapter resultSetAdapter) throws SQLException {
        this.includeInReport = resultSetAdapter.getBoolean("PRINT_IN_REPORT");
        this.numberOfRowsToDisplay = resultSetAdapter.getInt("PRINT_NUMBER_OF_ROWS");
    }

    public static PrintDetails from(Boolean includeInReport, Integer numberOfRowsToDisplay) {
        return new PrintDetails(includeInReport, numberOfRowsToDisplay);
    }

    /**
     * The wrapper arguments are unboxed into primitive fields, so passing null for either one
     * throws NullPointerException; the no-argument constructor instead leaves false and 0.
     */
    public PrintDetails(Boolean includeInReport, Integer numberOfRowsToDisplay) {
        this.includeInReport = includeInReport;
        this.numberOfRowsToDisplay = numberOfRowsToDisplay;
    }

    public boolean isIncludeInReport() {
        return includeInReport;
    }

    public void setIncludeInReport(boolean includeInReport) {
        this.includeInReport = includeInReport;
    }

    public int getNumberOfRowsToDisplay() {
        return numberOfRowsToDisplay;
    }

    public void setNumberOfRowsToDisplay(int numberOfRowsToDisplay) {
        this.numberOfRowsToDisplay = numberOfRowsToDisplay;
    }
}
