/*
 * Exposes FTP settings from the settings repository as LiveData. The first getFtpSettings call
 * stores the decrypted settings. Later calls fetch them again but keep the value stored first.
 */
package com.quadaza.welltrax.main.view_model;

import androidx.hilt.Assisted;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.quadaza.welltrax.schedule.domain.repository.SettingsRepository;

import quadaza.com.globalutilities.mobile.model.FtpSettings;

public class MainViewModel extends ViewModel {

    private final SavedStateHandle savedStateHandle;
    private final SettingsRepository settingsRepository;

    private MutableLiveData<FtpSettings> ftpSettings = new MutableLiveData<>();

    public LiveData<FtpSettings> getFtpSettings() {
        if (ftpSettings == null) {
            ftpSettings = new MutableLiveData<>();
        }
        initFtpSettings();
        return ftpSettings;
    }

    /**
     * Example: the first call stores settings A, and a later fetch returning B leaves A in place.
     * If the repository returns null, the value stays null and the next call tries again. setValue
     * must run on the main thread, so callers must call getFtpSettings there.
     */
    private void initFtpSettings() {
        FtpSettings settings = settingsRepository.getDecryptedFtpSettings();
        if (ftpSettings.getValue() == null) {
            ftpSettings.setValue(settings);
        }
    }

    public MainViewModel(@Assisted SavedStateHandle savedStateHandle,
                         SettingsRepository settingsRepository) {
        this.savedStateHandle = savedStateHandle;
        this.settingsRepository = settingsRepository;
    }
}
