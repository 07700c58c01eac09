/*
 * Declares saving FTP settings in encrypted form and reading them back decrypted.
 */
package com.quadaza.welltrax.schedule.domain.repository;

import quadaza.com.globalutilities.mobile.model.FtpSettings;

public interface SettingsRepository {
    FtpSettings getDecryptedFtpSettings();

    void saveEncryptedFtpSettings(FtpSettings settings);

}
