/*
 * Declares one operation that reads a download stream and reports its progress to a pricing
 * listener.
 */
package com.quadaza.welltrax.service.listenersinterface;

import android.content.Context;

import java.io.InputStream;

public interface DownloadFile {
    public boolean downLoadFile(InputStream input, Context context, PricingDownloadListener listener, int progressupto);
}
