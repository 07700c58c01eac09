/*
 * Prints a fixed HTML snippet through the Android print framework. First it renders the snippet in
 * an off-screen WebView. Once the page reports it has finished loading, it creates a document
 * adapter and hands it to PrintManager as a job.
 */
package com.quadaza.welltrax.print;

import android.app.Activity;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PrintTest extends Activity {
    PrintJob printJob = null;
    private WebView mWebView;


    /**
     * The print job is created only in onPageFinished, after rendering, because an adapter built
     * before loading completes would have no content to print.
     */
    private void doWebViewPrint() {
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient() {
            // Returning false lets the WebView load any URL itself instead of handing it to
            // another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            public void onPageFinished(WebView view, String url) {
                Log.i("Welltrax", "page finished loading " + url);

                createWebPrintJob(view);
                // The field is cleared only after the adapter has been handed to PrintManager.
                mWebView = null;

            }
        });
        String htmlDocument = "<html><body><h1>Test Content</h1><p>Testing, testing, testing...</p></body></html>";
        webView.loadDataWithBaseURL(null, htmlDocument, "text/HTML", "UTF-8", null);
        // The field keeps a strong reference to the WebView until onPageFinished clears it.
        mWebView = webView;
    }


    private void createWebPrintJob(WebView webView) {

        PrintManager printManager = (PrintManager) getSystemService(PRINT_SERVICE);
        PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter();
        String jobName = " Document";

        //JOB STARTS
        printJob = printManager.print(jobName, printAdapter,
                new PrintAttributes.Builder().build());
    }


}
