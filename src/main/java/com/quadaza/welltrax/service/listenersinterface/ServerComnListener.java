/*
 * Callback for server communication: numeric progress, text updates and errors.
 */
package com.quadaza.welltrax.service.listenersinterface;

public interface ServerComnListener {
    public void progressUpdate(int progress);
    public void update(String message);
    public void handleError(Exception e);
}
