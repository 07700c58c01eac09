package quadaza.com.globalutilities.station_log.model.result;

import java.io.Serializable;

import quadaza.com.globalutilities.model.Alias;

/**
 * The station-log user signed in on the tablet, as the login returns it and the station-log
 * screens read it back from the stored driver object. A member is a driver of the company; any
 * other user is a station-log driver of a third-party company.
 */
public class StationLogUserLoginDTO implements Serializable {

    private Long id;
    private String userName;
    private Alias alias;
    private String firstName;
    private String lastName;
    private String companyName;
    private boolean member;
    private boolean is3rdParty;
    private StationLogAutoCompleteNumberDTO autoCompleteNumberDTO;

    public StationLogUserLoginDTO() {
    }

    public Long getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public Alias getAlias() {
        return alias;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public boolean isMember() {
        return member;
    }

    public boolean getIs3rdParty() {
        return is3rdParty;
    }

    public StationLogAutoCompleteNumberDTO getAutoCompleteNumberDTO() {
        return autoCompleteNumberDTO;
    }
}
