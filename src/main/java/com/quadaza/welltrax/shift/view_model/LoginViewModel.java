/*
 * A view model that asks the server for FTP settings and passes the result to the settings
 * repository to be saved in encrypted form. The saved state handle and the repository come in
 * through the constructor, which the assisted factory calls.
 */
package com.quadaza.welltrax.shift.view_model;

import android.util.Log;

import androidx.hilt.Assisted;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.quadaza.welltrax.schedule.domain.repository.SettingsRepository;
import com.quadaza.welltrax.service.VolleyComnAPI;

import java.util.Arrays;

public class LoginViewModel extends ViewModel {

    private static final String TAG = "LoginViewModel";
    private final SavedStateHandle savedStateHandle;
    private final SettingsRepository settingsRepository;

    public LoginViewModel(@Assisted SavedStateHandle savedStateHandle, SettingsRepository settingsRepository) {
        this.savedStateHandle = savedStateHandle;
        this.settingsRepository = settingsRepository;
    }

    /**
     * The success callback is a method reference straight into the repository. The error callback
     * only writes the stack trace to the debug log, so a failure reaches neither the UI nor a
     * retry.
     */
    public void loadFtpSettings() {
        VolleyComnAPI.getInstance().getFtpInfo(settingsRepository::saveEncryptedFtpSettings, e -> Log.d(TAG, Arrays.toString(e.getStackTrace())));
    }
}
