/*
 * Callback for a pricing download: acknowledgement, numeric or per-file progress, two-part status
 * updates, and errors.
 */
package com.quadaza.welltrax.service.listenersinterface;

public interface PricingDownloadListener {

    public void ackDownload(String comment);
    public void progressUpdate(int progress);
    public void progressUpdate(String file);
    public void update(String part1, String part2);
    public void handleError(Exception e);
}
