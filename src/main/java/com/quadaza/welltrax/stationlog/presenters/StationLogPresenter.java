/*
 * Runs the station-log load as a chain of three requests, one after another. initPresenter shows
 * loading and asks for the station's pickup/dropoff location; each success hands its data to the
 * view and only then starts the next request (ticket-data form, then open/close form). The first
 * error hides loading, shows its message and ends the chain, since nothing later is requested.
 */
package com.quadaza.welltrax.stationlog.presenters;

import android.content.Context;

import com.quadaza.welltrax.stationlog.requests.StationLogRequest;
import com.quadaza.welltrax.stationlog.requests.StationLogRequestResponse;

import java.util.ArrayList;

import quadaza.com.globalutilities.dynamic.model.layout.DynamicFormLayout;
import quadaza.com.globalutilities.station_log.model.result.StationLogLocation;

public class StationLogPresenter implements StationLogRequestResponse {
    private StationLogRequest stationLogRequest;
    private StationLogContract contractListener;

    public StationLogPresenter(StationLogContract contractListener, Context context) {
        this.contractListener = contractListener;
        this.stationLogRequest = new StationLogRequest(this, context);
    }

    /**
     * Entry point; the loading indicator shown here is hidden only by the final success or by an
     * error callback.
     */
    public void initPresenter(Long currentStationId) {
        contractListener.showLoading();
        stationLogRequest.retrieveAllPickupDroppoff(currentStationId);
    }

    @Override
    public void onSuccessRetrieveAllPickupDroppoff(StationLogLocation stationLogLocation) {
        contractListener.retrieveAllPickupDroppoff(stationLogLocation);

        // continue loading form layout ticket data
        stationLogRequest.getFormTypeTicketData();
    }

    @Override
    public void onErrorRetrieveAllPickupDroppoff(String message) {
        contractListener.hideLoading();
        contractListener.showMessageError(message);
    }

    @Override
    public void onSuccessRetrieveFormTypeTicketData(ArrayList<DynamicFormLayout> formLayout) {
        contractListener.retrieveFormTypeTicketData(formLayout);

        // continue loading form layout openclose data
        stationLogRequest.getFormTypeOpenClose();
    }

    @Override
    public void onErrorRetrieveFormTypeTicketData(String message) {
        contractListener.hideLoading();
        contractListener.showMessageError(message);
    }

    @Override
    public void onSuccessRetrieveFormTypeOpenClose(ArrayList<DynamicFormLayout> response) {
        contractListener.retrieveFormTypeOpenClose(response);
        // Loading is hidden on success only here, after the last of the three deliveries, so the
        // view stays busy across the whole chain.
        contractListener.hideLoading();
    }

    @Override
    public void onErrorRetrieveFormTypeOpenClose(String message) {
        contractListener.hideLoading();
        contractListener.showMessageError(message);
    }
}
