/*
 * Sends a POST with a string body and optional custom headers, then turns the server's reply into
 * either a typed Gson result or a VolleyError with a user-facing message. parseNetworkResponse
 * first looks for a JSON object whose "class" field names a server exception and reports that
 * exception's message. Otherwise a 200 or 204 status is parsed into responseType, and any other
 * status maps to a fixed message. Unknown codes are explained by checking connectivity and server
 * reachability.
 */
package com.quadaza.welltrax.service.model;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.quadaza.welltrax.exception.CustomException;
import com.quadaza.welltrax.main.CommonActivity;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.utility.NetworkUtils;
import com.quadaza.welltrax.utility.Utils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class VolleyPostRequest<T> extends JsonRequest<T> {

	private final Response.Listener<T> listener;
	private final Gson gson = new Gson();
	private final Map<String, String> headers;

	/**
	 * Target type handed to Gson, so generic types such as lists can be parsed; the constructor
	 * sets it once.
	 */
	private Type responseType;

	public VolleyPostRequest(String url, String requestBody, Map<String, String> headers, Type typeOfT,
			Response.Listener<T> listener, Response.ErrorListener errorListener) {
		super(Method.POST, url, requestBody, listener, errorListener);

		this.setRetryPolicy(new VolleyRetryPolicy());
		this.headers = headers;
		this.listener = listener;
		responseType = typeOfT;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// Null headers fall back to Volley's default header map.
		return headers != null ? headers : super.getHeaders();
	}

	@Override
	protected void deliverResponse(T response) {
		listener.onResponse(response);
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {

		String err = "An unexpected error occurred";

		int statusCode = response.statusCode;

		Log.d("DATA SIZE", "Date: " + new Date().toString() + " Data Size (Bytes): " + response.data.length);
		Utils.logNetworkRequest((response.data).length, getUrl(), true, true);

		try {
			// Decodes the body with the charset from the Content-Type header, which
			// HttpHeaderParser defaults to ISO-8859-1 when absent.
			String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

			if (!Utils.isStringEmpty(json)) {
				// nextValue only tells whether the body is an object; arrays and plain values skip
				// the error check and go straight to the status test.
				Object jsonDataObj = new JSONTokener(json).nextValue();
				if (jsonDataObj instanceof JSONObject) {
					/* Verify if there was an error */
					JSONObject jsonData = new JSONObject(json);
					// An error payload is recognised only by this class name, whatever the status
					// code, so even a 200 reply carrying it becomes an error.
					if (jsonData.has("class") &&
							jsonData.get("class").equals("com.quadaza.wellsite.common.exception.CustomException")) {
						Gson gson = new Gson();
						CustomException customException = gson.fromJson(json, CustomException.class);

						return Response.error(new VolleyError(customException.getMessage()));
					}
				}
			}

			// An empty 204 body gives Gson an empty string, which yields null, so the listener may
			// receive null.
			if (statusCode == 200 || statusCode == 204) {
				return Response.success(gson.fromJson(json, responseType), HttpHeaderParser.parseCacheHeaders(response));
			}

		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (JsonSyntaxException e) {
			return Response.error(new ParseError(e));
		} catch (JSONException e) {
			return Response.error(new VolleyError(e.getMessage()));
		}

		// Example: a 401 reply that is not a server exception object ends here with "Invalid Login
		// Credentials".
		switch (statusCode) {

			case 204:
				err = "No data to retrieve";
				break;

			case 403:
				err = "Login not allowed, contact company representative";
				break;

			case 417:
				err = "An unexpected error occurred";
				break;

			case 503:
				err = "Unable to contact server";
				break;

			case 400:
				err = "Bad Request";
				break;

			case 401:
				err = "Invalid Login Credentials";
				break;

			// For any other status, such as 500, the code checks the device connection and then
			// the saved server URL. The connection check is skipped when CommonActivity.ctx is
			// null.
			default:
				/* Confirm internet availability first */
				if (CommonActivity.ctx != null &&
						!NetworkUtils.hasNetworkConnectivity(CommonActivity.ctx)) {
					return Response.error(new VolleyError("Not connected to the Internet"));
				}

				/* Then test server availability second */
				if (Utils.isServerReachable(SharedPref.getString(SharedPref.SharedPrefType.SETTING,
						SharedPref.SharedPrefType.SettingType.SERVER_URL))) {
					err = "A network issue occurred";
				} else {
					err = "Unable to reach server";
				}
				break;
		}

		return Response.error(new VolleyError(err));
	}
}
