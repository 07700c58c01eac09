/*
 * Keeps FTP settings in the SETTING preference group. saveEncryptedFtpSettings stores them as Gson
 * JSON, and getDecryptedFtpSettings reads them back and decrypts the server URL, user and password
 * with CryptoUtils. The values are saved exactly as passed in, so they must already be encrypted
 * for the read to work.
 */
package com.quadaza.welltrax.schedule.data.cache;

import com.google.gson.Gson;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.utility.CryptoUtils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.inject.Inject;

import quadaza.com.globalutilities.mobile.model.FtpSettings;

public class LocalSettingsDataStore {

    private final Gson gson;

    @Inject
    public LocalSettingsDataStore(Gson gson) {
        this.gson = gson;
    }

    public FtpSettings getDecryptedFtpSettings() {
        FtpSettings encryptedSettings = (FtpSettings) SharedPref.getObject(
                SharedPref.SharedPrefType.SETTING,
                SharedPref.SharedPrefType.SettingType.FTP_SETTINGS,
                FtpSettings.class
        );

        // The result is a new FtpSettings holding the decrypted values. It is null when nothing is
        // stored, and null again when any of the five caught crypto exceptions is printed, so a
        // caller cannot tell the two cases apart.
        if (encryptedSettings != null) {
            try {
                String url = CryptoUtils.decryptText(encryptedSettings.getServerUrl());
                String user = CryptoUtils.decryptText(encryptedSettings.getUser());
                String pass = CryptoUtils.decryptText(encryptedSettings.getPassword());

                return new FtpSettings(url, user, pass);
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            } catch (BadPaddingException e) {
                e.printStackTrace();
            } catch (IllegalBlockSizeException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    public void saveEncryptedFtpSettings(FtpSettings ftpSettings) {
        // A null argument removes the stored FTP_SETTINGS entry instead of writing one.
        if (ftpSettings != null) {
            SharedPref.putString(
                    SharedPref.SharedPrefType.SETTING,
                    SharedPref.SharedPrefType.SettingType.FTP_SETTINGS,
                    gson.toJson(ftpSettings)
            );
        } else {
            SharedPref.remove(
                    SharedPref.SharedPrefType.SETTING,
                    SharedPref.SharedPrefType.SettingType.FTP_SETTINGS
            );
        }
    }

}
