package quadaza.com.globalutilities.mobile.model;

/**
 * FTP server address and credentials. The same class carries the encrypted values as stored and
 * the decrypted ones handed to the FTP code.
 */
public class FtpSettings {

    private String serverUrl;
    private String user;
    private String password;

    public FtpSettings(String serverUrl, String user, String password) {
        this.serverUrl = serverUrl;
        this.user = user;
        this.password = password;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }
}
