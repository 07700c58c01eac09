/*
 * Volley request that sends a multipart/form-data body built from text parameters and byte parts,
 * and turns the server's reply into success or a readable error. getBody writes the text parts,
 * then the file parts, then a closing delimiter, all using one boundary per instance that
 * getBodyContentType also reports. parseNetworkResponse first clears the shared
 * PersistentTransactionService.isTransSending flag. It maps a serialized server exception or a
 * non-200 status to a VolleyError message and passes a 200 reply through. deliverResponse and
 * deliverError forward to mListener and mErrorListener. In the header-taking constructor,
 * mListener is a built-in handler that acknowledges the returned Transaction in the local store.
 */
package com.quadaza.welltrax.service.model;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.quadaza.welltrax.database.TransactionComm;
import com.quadaza.welltrax.exception.CustomException;
import com.quadaza.welltrax.main.CommonActivity;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.service.PersistentTransactionService;
import com.quadaza.welltrax.utility.NetworkUtils;
import com.quadaza.welltrax.utility.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class VolleyMultipartRequest extends Request<NetworkResponse> {

    /**
     * Built-in handler for a reply. It decodes the body as a Transaction, acknowledges it locally,
     * clears the sending flag and refreshes the unsent count.
     */
    Response.Listener responseListener;

    private final String twoHyphens = "--";
    private final String lineEnd = "\r\n";
    /**
     * Fixed when the request is created, so the header and every delimiter in the body use the
     * same value: "apiclient-" followed by a millisecond count.
     */
    private final String boundary = "apiclient-" + System.currentTimeMillis();

    private final Gson gson = new Gson();

    private Response.Listener<NetworkResponse> mListener;
    private Response.ErrorListener mErrorListener;
    private Map<String, String> mHeaders;

    /**
     * Replies go to the caller's listener, and getHeaders falls back to Volley's defaults because
     * mHeaders stays null.
     */
    public VolleyMultipartRequest(int method, String url,
                                  Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener) {

        super(method, url, errorListener);

        // Any failure while decoding or acknowledging, including a null ack that cannot be
        // unboxed, lands in the outer catch. That catch clears the flag and reports to Crashlytics
        // instead.
        this.responseListener = (Response.Listener<NetworkResponse>) response -> {
            TransactionComm db = new TransactionComm();
            try {
                // parse the data into jsonobject to get original data in form of json.
                String responseString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                Transaction serverData = gson.fromJson(responseString, Transaction.class);

                // handle message header
                new TransactionComm().acknowledgeTransactionResponse(serverData, true);

                PersistentTransactionService.isTransSending = false;

                // show the unsent sent transaction count
                CommonActivity.showUnsentSentTransactionCount(null);

                if (!serverData.getAck()) {
                    // Throws and catches at once so that registerNewException gets an exception
                    // object with a stack trace for the false acknowledgement.
                    try {
                        throw new RuntimeException("ACK False, sent by server");
                    }
                    catch (RuntimeException e) {
                        e.printStackTrace();
                        db.registerNewException(serverData, e);
                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                PersistentTransactionService.isTransSending = false;
                FirebaseCrashlytics.getInstance().recordException(e);
                FirebaseCrashlytics.getInstance().log("Media Transaction error: " + e.getMessage());
            }
            // Outside the try, so the request is logged whether or not decoding succeeded.
            Utils.logNetworkRequest(response.data.length, getUrl(),true, true);
        };
        mListener = listener;
        mErrorListener = errorListener;
    }

    /**
     * Always a POST. The built-in handler becomes mListener, so the reply is acknowledged in the
     * local store rather than passed to the caller.
     */
    public VolleyMultipartRequest(String url, Map<String, String> headers,
                                  Response.ErrorListener errorListener) {

        super(Method.POST, url, errorListener);

        this.responseListener = (Response.Listener<NetworkResponse>) response -> {
            TransactionComm db = new TransactionComm();
            try {
                // parse the data into jsonobject to get original data in form of json.
                String responseString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                Transaction serverData = gson.fromJson(responseString, Transaction.class);

                // handle message header
                new TransactionComm().acknowledgeTransactionResponse(serverData, true);

                PersistentTransactionService.isTransSending = false;

                // show the unsent sent transaction count
                CommonActivity.showUnsentSentTransactionCount(null);

                if (!serverData.getAck()) {
                    try {
                        throw new RuntimeException("ACK False, sent by server");
                    }
                    catch (RuntimeException e) {
                        e.printStackTrace();
                        db.registerNewException(serverData, e);
                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                PersistentTransactionService.isTransSending = false;
                FirebaseCrashlytics.getInstance().recordException(e);
                FirebaseCrashlytics.getInstance().log("Media Transaction error: " + e.getMessage());
            }
        };

        mListener = responseListener;
        mErrorListener = errorListener;
        mHeaders = headers;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The headers given to the constructor, when present, replace Volley's defaults
        // completely.
        return (mHeaders == null) ? super.getHeaders() : mHeaders;
    }

    @Override
    public String getBodyContentType() {
        // The boundary here must match the one written in getBody, or the server cannot split the
        // parts.
        return "multipart/form-data;boundary=" + boundary;
    }

    /**
     * With no parameters and no byte data, the body is only the closing line "--" + boundary +
     * "--\r\n". On an IOException the stack trace is printed and null is returned.
     */
    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);

        try {
            // populate text payload
            Map<String, String> params = getParams();
            if (params != null && params.size() > 0) {
                // The encoding is only quoted in textParse's error message; the values are written
                // with writeBytes.
                textParse(dos, params, getParamsEncoding());
            }

            // populate data byte payload
            Map<String, DataPart> data = getByteData();
            if (data != null && data.size() > 0) {
                dataParse(dos, data);
            }

            // close multipart form data after text and file data
            dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);

            return bos.toByteArray();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        PersistentTransactionService.isTransSending = false;
        int mStatusCode = response.statusCode;

        Utils.logNetworkRequest(response.data.length, getUrl(), true, true);

        try {
            String responseString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

            // Checks that the body is a JSON object before building a JSONObject, so that arrays
            // or plain text skip the exception check. For example, "[1,2]" parses to a JSONArray
            // and goes on to the status check.
            if (!Utils.isStringEmpty(responseString) && new JSONTokener(responseString).nextValue() instanceof JSONObject) {
                JSONObject jsonObject = new JSONObject(responseString);

                // A body naming the server's CustomException class becomes an error carrying that
                // exception's message, even when the status is 200.
                if (jsonObject.has("class") && jsonObject.get("class").equals("com.quadaza.wellsite.common.exception.CustomException")) {
                    CustomException ce = new Gson().fromJson(responseString, CustomException.class);
                    return Response.error(new VolleyError(ce.getMessage()));
                }
            }

            // Only exactly 200 counts as success. A 201, for example, falls through to the default
            // branch of the switch.
            if (mStatusCode == 200) {
                return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
            }
        }
        catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
        catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
        catch (JSONException e) {
            return Response.error(new VolleyError(e.getMessage()));
        }
        switch (mStatusCode) {
            case 204:
                return Response.error(new VolleyError("No data to retrieve"));
            case 403:
                return Response.error(new VolleyError("Login not allowed, contact company representative"));
            case 417:
                return Response.error(new VolleyError("An unexpected error occurred"));
            case 503:
                return Response.error(new VolleyError("Unable to contact server"));
            case 400:
                return Response.error(new VolleyError("Bad Request"));
            case 401:
                return Response.error(new VolleyError("Invalid Login Credentials"));
            default:
                // Unlisted codes first check device connectivity, but only when a context is
                // available. Next they check whether the saved server URL is reachable. If both
                // pass, the generic message is used.
                if (CommonActivity.ctx != null && !NetworkUtils.hasNetworkConnectivity(CommonActivity.ctx)) {
                    return Response.error(new VolleyError("Not connected to the Internet"));
                }
                else {
                    String serverUrl = SharedPref.getString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.SERVER_URL);
                    if (!Utils.isServerReachable(serverUrl)) {
                        return Response.error(new VolleyError("Unable to reach server"));
                    }
                }
                return Response.error(new VolleyError("A network issue occurred"));
        }
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        mListener.onResponse(response);
    }

    @Override
    public void deliverError(VolleyError error) {
        mErrorListener.onErrorResponse(error);
    }

    /**
     * Converts Map of Key/Value data to DataOutputStream so we can add it
     * to out byte array. Itc is multipart-form data.
     *
     * @param dataOutputStream
     * @param params
     * @param encoding
     * @throws IOException
     */
    private void textParse(DataOutputStream dataOutputStream, Map<String, String> params,
                           String encoding) throws IOException {
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                buildTextPart(dataOutputStream, entry.getKey(), entry.getValue());
            }
        }
        catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Encoding not supported: " + encoding, uee);
        }
    }

    /**
     * An inner, non-static class, so each DataPart has to be created through an enclosing request
     * instance, such as request.new DataPart(name, bytes).
     */
    public class DataPart {
        private String fileName;
        private byte[] content;
        private String type;

        public DataPart() {
        }

        public DataPart(String name, byte[] data) {
            fileName = name;
            content = data;
        }

        public DataPart(String name, byte[] data, String mimeType) {
            fileName = name;
            content = data;
            type = mimeType;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public byte[] getContent() {
            return content;
        }

        public void setContent(byte[] content) {
            this.content = content;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Converts Map of Key/Value data to DataOutputStream so we can add it
     * to out byte array. Itc is multipart-form data.
     *
     * @param dataOutputStream
     * @param data
     * @throws IOException
     */
    private void dataParse(DataOutputStream dataOutputStream,
                           Map<String, DataPart> data)
            throws IOException {
        // The map key becomes the form field name, and the part's own fileName fills the filename
        // attribute.
        for (Map.Entry<String, DataPart> entry : data.entrySet()) {
            buildDataPart(dataOutputStream, entry.getValue(), entry.getKey());
        }
    }

    /**
     * Using the twoHyphens and lineEnd variables, we add them to the
     * data output stream so that we can grab the byte array and append
     * it to the payload.
     *
     * @param dataOutputStream
     * @param parameterName
     * @param parameterValue
     * @throws IOException
     */
    private void buildTextPart(DataOutputStream dataOutputStream,
                               String parameterName,
                               String parameterValue) throws IOException {
        // For name "id" and value "7", this writes "--apiclient-N\r\nContent-Disposition:
        // form-data; name=\"id\"\r\n\r\n7\r\n".
        dataOutputStream.writeBytes(twoHyphens + boundary + lineEnd);
        dataOutputStream.writeBytes("Content-Disposition: form-data; name=\"" +
                parameterName + "\"" + lineEnd);
        dataOutputStream.writeBytes(lineEnd);
        dataOutputStream.writeBytes(parameterValue + lineEnd);
    }

    /**
     * build the data to multipart
     * @param dataOutputStream
     * @param dataFile
     * @param inputName
     * @throws IOException
     */
    private void buildDataPart(DataOutputStream dataOutputStream,
                               DataPart dataFile,
                               String inputName) throws IOException {
        dataOutputStream.writeBytes(twoHyphens + boundary + lineEnd);
        dataOutputStream.writeBytes("Content-Disposition: form-data; name=\"" +
                inputName + "\"; filename=\"" + dataFile.getFileName() + "\"" + lineEnd);
        // The Content-Type line is written only for a non-blank type, so a part without one relies
        // on the server's default.
        if (dataFile.getType() != null && !dataFile.getType().trim().isEmpty()) {
            dataOutputStream.writeBytes("Content-Type: " + dataFile.getType() + lineEnd);
        }
        dataOutputStream.writeBytes(lineEnd);

        ByteArrayInputStream fileInputStream = new ByteArrayInputStream(dataFile.getContent());
        // Copies in chunks of at most 1 MiB. available() on a ByteArrayInputStream is the number
        // of bytes left, so a 2.5 MiB file is written as 1 MiB, 1 MiB and 0.5 MiB. The buffer is
        // sized once from the first chunk, and later chunks are never larger. The loop ends when
        // read returns no positive count. Empty content writes nothing.
        int maxBufferSize = 1024 * 1024;
        int bufferSize = Math.min(fileInputStream.available(), maxBufferSize);//create a buffer of maximum size
        byte[] buffer = new byte[bufferSize];
        int bytesRead = fileInputStream.read(buffer, 0, bufferSize);//read the bytes
        while (bytesRead > 0) {
            dataOutputStream.write(buffer, 0, bufferSize);
            bufferSize = Math.min(fileInputStream.available(), maxBufferSize);//create a buffer of maximum size
            bytesRead = fileInputStream.read(buffer, 0, bufferSize);//read the bytes stored in the buffer
        }
        // Ends the part's data before the next boundary or the closing delimiter.
        dataOutputStream.writeBytes(lineEnd);
    }

    /**
     * Override this method to get a list of byte data to be attached to the entity body.
     *
     * @throws AuthFailureError In the event of auth failure
     */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        return null;
    }
}
