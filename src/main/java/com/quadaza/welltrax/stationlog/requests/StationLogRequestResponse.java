/*
 * Success and error callbacks for the three station-log requests, one pair per request;
 * StationLogPresenter implements it and StationLogRequest calls it when each response arrives.
 */
package com.quadaza.welltrax.stationlog.requests;

import java.util.ArrayList;

import quadaza.com.globalutilities.dynamic.model.layout.DynamicFormLayout;
import quadaza.com.globalutilities.station_log.model.result.StationLogLocation;

public interface StationLogRequestResponse {
    void onSuccessRetrieveAllPickupDroppoff(StationLogLocation stationLogLocation);
    void onErrorRetrieveAllPickupDroppoff(String message);

    void onSuccessRetrieveFormTypeTicketData(ArrayList<DynamicFormLayout> response);
    void onErrorRetrieveFormTypeTicketData(String message);

    void onSuccessRetrieveFormTypeOpenClose(ArrayList<DynamicFormLayout> response);
    void onErrorRetrieveFormTypeOpenClose(String message);
}
