/*
 * Holds a default server entry and a list of selectable server entries. Both stay null until set.
 */
package com.quadaza.welltrax.service.model;

import java.util.ArrayList;

public class ServerUrlContainer {
    private ServerMap defaultUrl;
    private ArrayList<ServerMap> serverList;
    
    public ServerMap getDefaultUrl() {
        return defaultUrl;
    }

    public void setDefaultUrl(ServerMap defaultUrl) {
        this.defaultUrl = defaultUrl;
    }

    public ArrayList<ServerMap> getServerList() {
        return serverList;
    }

    public void setServerList(ArrayList<ServerMap> serverList) {
        this.serverList = serverList;
    }
}
