/*
 * Callback contract for next, cancel, pictures, submit and print actions.
 */
package com.quadaza.welltrax.stationlog;

public interface StationLogListener {
     void onClickNext();
     void onClickCancel(int stationLogType);
     void onClickPictures(String title);
     void onClickSubmit();
     void onClickPrint();
}
