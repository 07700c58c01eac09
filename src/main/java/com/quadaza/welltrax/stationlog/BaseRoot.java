package com.quadaza.welltrax.stationlog;

import com.quadaza.welltrax.main.CommonActivity;

/**
 * Base of the station-log detail screens: the common frame with header, content area and footer,
 * and the shared state and dialogs of CommonActivity.
 */
public abstract class BaseRoot extends CommonActivity {
}
