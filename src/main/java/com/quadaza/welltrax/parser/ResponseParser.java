package com.quadaza.welltrax.parser;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {


	/**
	 * General Server Response parsing method for all the activities
	 *
	 * @param response jSONObject  from the server response
	 * @param ctx      the passed activity's context
	 * @return a success message String "success", the server's error message String, or "fail"
	 */
	public String general_parse(JSONObject response, Context ctx) {
		Log.i("Service", "ResponseParser:general_parse() ");
		// This is the default result. An unknown success code or any caught exception returns
		// "fail".
		String msg = "fail";
		try {

			JSONObject header = response.getJSONObject("header");

			String success = header.getString("success");

			// The success flag arrives as a string. Non-numeric text throws NumberFormatException,
			// which is caught below, so the method returns "fail".
			int is_success = Integer.parseInt(success);
			if (is_success == 1) {

				// The request name in the header decides which parser handles the "data" object.
				String filter = header.getString("request");
				Log.i("Service", "ResponseParser:general_parse() filter "+filter);

				JSONObject data = new JSONObject();
				// A missing "data" object throws JSONException, so the method returns "fail" even
				// when the header reports success.
				data = response.getJSONObject("data");
				boolean s = selectParser(filter, data, ctx);
				if (s) {
					msg = "success";
				} else {
					msg = "fail";
				}

			} else if (is_success == 0) {
				// On code 0 the server's own message becomes the return value, so callers can show
				// it.
				String response_message = header.getString("msg");
				if (response_message != null) {
					msg = header.getString("msg");
					String err_msg = "DeliveryDroid" + header.getString("msg");
					Log.d("Service", err_msg);
				}
			} else if (is_success < 0) {
				String err_msg = "DeliveryDroid" + header.getString("msg");
				Log.d("Service", err_msg);

			}

		} catch (NumberFormatException nfe) {
			Log.e("Service", nfe.getMessage(), nfe);
		} catch (JSONException e) {
			Log.e("Service", e.getMessage(), e);
		}
		return msg;

	}

	/**
	 * Method for selecting parser from the server response
	 *
	 * @param filter  String
	 * @param data    has JSONObject
	 * @param context the passed activity's context
	 * @return boolean success value
	 */
	boolean selectParser(String filter, JSONObject data, Context context) {
		Log.i("Service", "ResponseParser:selectParser() filter "+filter);
		// Matching uses contains(), so any request name that holds one of these substrings
		// matches. Names holding both "login" and "Simple" are excluded.
		if (filter.contains("getRouteDeliveries_Mobile")
				|| (filter.contains("login") && !filter.contains("Simple"))
				|| filter.contains("export") || filter.contains("deliveryDone_Mobile")
				|| filter.contains("deliveryInvoice") || filter.contains("putDeliveryDocument")
				|| filter.contains("openOrderExists") || filter.contains("orderEntryFormFx")
				|| filter.contains("openOrders") || filter.contains("saveAddressAndGeocodes")
				|| filter.contains("gpsUpdate") || filter.contains("checkDriverUpdates")
				|| filter.contains("messaging") || filter.contains("driverAcknowledge")
				|| filter.contains("reservedOrder") || filter.contains("inspectionReport")
				|| filter.contains("logout") || filter.contains("Infosys_Pricing")
				|| filter.contains("UpdateDriverShift_Loading") || filter.contains("UpdateDriverTruckTank")) {
			return false;

		}
		return false;
	}


}
