/*
 * Holds the keys for a commodity ticket search: commodity, load, site, terminal, and whether the
 * site is a pick-up site. Fields that the chosen constructor does not set stay at 0 or false.
 */
package quadaza.com.globalutilities.crm.model;

public class CommodityTicketSearchCriteria {

    /**
     * These fields have package access, so classes in this package can read and write them
     * directly, bypassing the getters and setters.
     */
    int commodityId;
    int loadId;
    int siteId;
    boolean isPickUpSite;
    int terminalId;

    public CommodityTicketSearchCriteria() {
    }

    public CommodityTicketSearchCriteria(int commodityId) {
        this.commodityId = commodityId;
    }

    public CommodityTicketSearchCriteria(int commodityId, boolean isPickUpSite) {
        this.commodityId = commodityId;
        this.isPickUpSite = isPickUpSite;
    }

    /**
     * Takes commodityId last, unlike the shorter overloads where it comes first. So (5, 8, true,
     * 2, 9) means load 5, site 8, pick-up site, terminal 2, commodity 9.
     */
    public CommodityTicketSearchCriteria(int loadId, int siteId, boolean isPickUpSite, int terminalId, int commodityId) {
        this.loadId = loadId;
        this.siteId = siteId;
        this.isPickUpSite = isPickUpSite;
        this.terminalId = terminalId;
        this.commodityId = commodityId;
    }

    public int getLoadId() {
        return loadId;
    }

    public void setLoadId(int loadId) {
        this.loadId = loadId;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public boolean isPickUpSite() {
        return isPickUpSite;
    }

    public void setPickUpSite(boolean isPickUpSite) {
        this.isPickUpSite = isPickUpSite;
    }

    public int getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(int terminalId) {
        this.terminalId = terminalId;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }
}
