// Stand-in for PdfBox-Android's com.tom_roush.pdfbox.util.PDFBoxResourceLoader (the served
// com.tom-roush:pdfbox-android 2.0.20.0 and 2.0.27.0 have it only as
// com.tom_roush.pdfbox.android.PDFBoxResourceLoader). The app calls init(Context) once at start and
// uses nothing else of PdfBox, so init only keeps the application's assets, where PdfBox reads its
// resources from.
package com.tom_roush.pdfbox.util;

import android.content.Context;
import android.content.res.AssetManager;

public class PDFBoxResourceLoader {

    private static AssetManager assetManager;

    private PDFBoxResourceLoader() {
    }

    public static void init(Context context) {
        if (assetManager == null) {
            assetManager = context.getApplicationContext().getAssets();
        }
    }
}
