/*
 * Retry policy that fixes every attempt's timeout at 40 seconds and reports zero retries.
 */
package com.quadaza.welltrax.service.model;

import com.android.volley.DefaultRetryPolicy;

public class VolleyRetryPolicy extends DefaultRetryPolicy {

    @Override
    public int getCurrentTimeout() {
        return 40000;
    }

    @Override
    public int getCurrentRetryCount() {
        return 0;
    }
}
