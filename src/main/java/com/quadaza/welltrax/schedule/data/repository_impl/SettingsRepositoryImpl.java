/*
 * Implements SettingsRepository by handing FTP settings to LocalSettingsDataStore for saving and
 * returning whatever it yields on reading. No conversion happens here: the save method passes the
 * FtpSettings object on unchanged, and the read method returns the store's result as is.
 */
package com.quadaza.welltrax.schedule.data.repository_impl;

import com.quadaza.welltrax.schedule.data.cache.LocalSettingsDataStore;
import com.quadaza.welltrax.schedule.domain.repository.SettingsRepository;

import javax.inject.Inject;

import quadaza.com.globalutilities.mobile.model.FtpSettings;

public class SettingsRepositoryImpl implements SettingsRepository {
    private final LocalSettingsDataStore localSettingsDataStore;

    @Inject
    public SettingsRepositoryImpl(LocalSettingsDataStore localSettingsDataStore) {
        this.localSettingsDataStore = localSettingsDataStore;
    }

    @Override
    public FtpSettings getDecryptedFtpSettings() {
        return localSettingsDataStore.getDecryptedFtpSettings();
    }

    @Override
    public void saveEncryptedFtpSettings(FtpSettings ftpSettings) {
        localSettingsDataStore.saveEncryptedFtpSettings(ftpSettings);
    }

}
