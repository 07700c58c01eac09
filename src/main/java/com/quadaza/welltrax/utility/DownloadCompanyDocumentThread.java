/*
 * Runs on its own thread to find the company logo document in a list and request it from the
 * server through VolleyComnAPI. The image in the response is saved to external storage under the
 * document's mobile file name. It handles only the first document with the logo type, and it stops
 * quietly when the list is empty or has no such document.
 */
package com.quadaza.welltrax.utility;

import android.util.Log;

import com.quadaza.welltrax.service.VolleyComnAPI;

import java.io.IOException;
import java.util.List;

import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.mobile.model.Document;
import quadaza.com.globalutilities.model.Alias;

public class DownloadCompanyDocumentThread extends Thread {
    public static final String RUN_TICKET_COMPANY_LOGO_300_100 = "COMPANY_LOGO_300_100";
    private final String serverUrl;
    private final Driver driver;
    private final List<Document> documentList;


    public DownloadCompanyDocumentThread(Driver driver,  List<Document> documentList) {
        this.documentList = documentList;
        this.serverUrl = VolleyComnAPI.BASEURL_WELLTRAX;
        this.driver = driver;
    }

    @Override
    public void run() {
        // The thread is built without a Runnable, so super.run() after the download does nothing
        // further.
        downloadDocuments();
        super.run();
    }

    /**
     * Builds the path as key/requester/type/file/ from the driver's alias. For example, key "k",
     * requester "r", type COMPANY_LOGO_300_100 and file "logo.png" give
     * "k/r/COMPANY_LOGO_300_100/logo.png/". A null alias throws, and downloadDocuments catches
     * that and only prints it.
     */
    private String createUrlToDownload(String fileName, String documentType) throws Exception {

        Alias alias = driver.getAlias();
        String result = "";
        if(alias == null)
            throw new Exception("Alias can't be null");
        result+= alias.getAuthenticationPrivateKey()+"/";
        result+= alias.getRequester()+"/";
        result+= documentType+"/";
        return result+fileName+"/";
    }

    private void downloadDocuments() {
        if (Utils.isListEmpty(documentList)) {
            return;
        }
        Document document = null;

        for (Document documentFromIt : documentList) {
            // Stops at the first match, so any later logo documents in the list are ignored.
            if (documentFromIt.getDocumentType().equals(RUN_TICKET_COMPANY_LOGO_300_100)) {
                document = documentFromIt;
                break;
            }
        }

        if (document == null) {
            return;
        }

        try {
            String address = serverUrl + "/rs/document/download/" + createUrlToDownload(document.getFileName(),
                    document.getDocumentType());

            // The loop reassigns document, so the lambda needs this separate final copy to capture
            // it.
            final Document tmpDocument = document;

            VolleyComnAPI.getInstance().getImage(address, response -> {
                try {
                    ImageUtils.getInstance().saveImageToExternal(tmpDocument.getSavedImageFileNameForMobile(), response);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }, error -> {
                // A null error is ignored; otherwise the error's message, or a fixed text when it
                // has none, is logged.
                if (error == null) {
                    return;
                }
                String message = error.getMessage();
                if(message == null)
                    message = "Error downloading documents";
                Log.d("DownloadCompany", message);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
