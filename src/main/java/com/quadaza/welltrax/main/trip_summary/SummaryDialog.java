/*
 * SummaryActivity subclass whose onCreate adds nothing beyond the parent's setup.
 */
package com.quadaza.welltrax.main.trip_summary;

import android.os.Bundle;

public class SummaryDialog extends SummaryActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
