/*
 * Thin wrapper over the shared VolleyComnAPI instance: each method starts one network request and
 * routes its success or failure to the matching StationLogRequestResponse callback. Error objects
 * are turned into message strings with VolleyUtils before being passed on.
 */
package com.quadaza.welltrax.stationlog.requests;

import android.content.Context;

import com.android.volley.Response;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.service.VolleyUtils;

import quadaza.com.globalutilities.station_log.model.result.StationLogLocation;

public class StationLogRequest {
    private StationLogRequestResponse requestListener;
    Context context;

    public StationLogRequest(StationLogRequestResponse listener, Context context) {
        this.requestListener = listener;
        this.context = context;
    }

    public void retrieveAllPickupDroppoff(Long stationId) {
        // The station id goes into the URL built by VolleyComnAPI; the response is cast to
        // StationLogLocation before being handed to the listener.
        String url = VolleyComnAPI.getInstance().buildPostLoginURLStationLog(stationId);
        VolleyComnAPI.getInstance().sendGenericGet(
                url,
                VolleyComnAPI.TYPE_STATION_LOG_LIST_PICKUP_DROPOFF,
                (Response.Listener<StationLogLocation>) response -> {
                    StationLogLocation stationLogLocation = (StationLogLocation) response;
                    requestListener.onSuccessRetrieveAllPickupDroppoff(stationLogLocation);
                },
                (Response.ErrorListener) error -> requestListener.onErrorRetrieveAllPickupDroppoff(VolleyUtils.getErrorStringWithDefault(error, null)));
    }

    public void getFormTypeTicketData() {
        VolleyComnAPI.getInstance().getStationLogFormTypeTicketData(
                response -> requestListener.onSuccessRetrieveFormTypeTicketData(response),
                (Response.ErrorListener) error -> requestListener.onErrorRetrieveFormTypeTicketData(VolleyUtils.getErrorStringWithDefault(error, null)));
    }

    public void getFormTypeOpenClose() {
        VolleyComnAPI.getInstance().getStationLogFormTypeOpenClose(
                response -> requestListener.onSuccessRetrieveFormTypeOpenClose(response),
                error -> requestListener.onErrorRetrieveFormTypeOpenClose(VolleyUtils.getErrorStringWithDefault(error, null)));
    }
}
