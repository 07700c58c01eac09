/*
 * Describes the source attached to a station log record: an id, a SourceType, first and last names
 * and a company name. The static from() builds one from the unqualified SOURCE_TYPE, SOURCE_ID and
 * User name columns of a JDBC row, splitting the first-name column for USER sources. getFullName
 * formats the result as "last, first".
 */
package quadaza.com.globalutilities.station_log.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.utils.CommonUtils;

public class StationLogDriver implements Serializable {
    private Long id;
    private SourceType sourceType;
    private String firstName;
    private String lastName;
    private String companyName;

    /**
     * SOURCE_TYPE must be non-null, because equals is called on it; a NULL column throws
     * NullPointerException. The first-name and last-name labels come from the User enum constant
     * names, not from StationLogUtils.
     */
    public static StationLogDriver from(ResultSet rs) throws SQLException {
        String sourceType = rs.getString("SOURCE_TYPE");
        String firstName = rs.getString(StationLogFields.User.FIRST_NAME.name());
        String lastName = rs.getString(StationLogFields.User.LAST_NAME.name());

        // For users the first name column may hold the full name; split off the last name
        if (sourceType.equals(SourceType.USER.toString()) && !CommonUtils.isStringEmpty(firstName)) {
            // With a limit of 2, everything after the first space goes to the last name. For
            // example, first name "A B C" gives first "A" and last "B C". With no space, the
            // LAST_NAME column is kept. A leading space, as in " A", leaves the first name empty
            // and the last name "A".
            String[] splitArr = firstName.split(" ", 2);
            firstName = splitArr[0];
            lastName = (splitArr.length > 1) ? splitArr[1].trim() : lastName;
        }

        // rs.getLong returns 0 for a NULL SOURCE_ID, so the id is never null when built here.
        return new StationLogDriver(rs.getLong("SOURCE_ID"), SourceType.from(sourceType), firstName,
                        lastName, rs.getString(StationLogFields.User.COMPANY_NAME.name()));
    }

    public StationLogDriver() {
    }

    public StationLogDriver(Long id, SourceType sourceType, String firstName, String lastName, String companyName) {
        this.id = id;
        this.sourceType = sourceType;
        this.firstName = firstName;
        this.lastName = lastName;
        this.companyName = companyName;
    }

    /**
     * String.format prints null parts literally; last name null and first name "A" give "null, A".
     */
    public String getFullName() {
        return String.format("%s, %s", this.lastName, this.firstName);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public SourceType getSourceType() {
        return sourceType;
    }

    public void setSourceType(SourceType sourceType) {
        this.sourceType = sourceType;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
