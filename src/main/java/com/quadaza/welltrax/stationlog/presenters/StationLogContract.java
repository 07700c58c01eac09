/*
 * View-side callbacks the presenter drives: three data deliveries for the pickup/dropoff location
 * and the two form layouts, plus an error hook and loading-state hooks.
 */
package com.quadaza.welltrax.stationlog.presenters;

import java.util.ArrayList;

import quadaza.com.globalutilities.dynamic.model.layout.DynamicFormLayout;
import quadaza.com.globalutilities.station_log.model.result.StationLogLocation;

public interface StationLogContract {
    void retrieveAllPickupDroppoff(StationLogLocation location);
    void retrieveFormTypeTicketData(ArrayList<DynamicFormLayout> formLayouts);
    void retrieveFormTypeOpenClose(ArrayList<DynamicFormLayout> formLayouts);

    void showMessageError(String message);
    void showLoading();
    void hideLoading();
}
