/*
 * Holds a single commodity id, reachable through the public field or its accessors.
 */
package com.quadaza.local_data.models;

public class CommodityData {

    public int commodityId;

    public int getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }
}
