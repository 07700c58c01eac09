/*
 * Groups the search options for account districts: an account ID, a district ID, two rate-sheet
 * flags and a FilterCriteria. The two ID setters return this so calls can be chained, while the
 * other setters return nothing.
 */
package quadaza.com.globalutilities.crm.model;

import quadaza.com.globalutilities.utils.FilterCriteria;

public class AccountDistrictSearchCriteria {

    /**
     * The IDs default to 0 and the flags to false; the three-argument constructor leaves
     * accountDistrictId at 0 and filterCriteria null.
     */
    private int accountId = 0;
    private boolean includeRateSheet = false;
    private boolean isCurrentRateSheet = false;
    private int accountDistrictId = 0;
    private FilterCriteria filterCriteria;

    public AccountDistrictSearchCriteria() {
    }

    public AccountDistrictSearchCriteria(int accountId, boolean includeRateSheet, boolean isCurrentRateSheet) {
        this.accountId = accountId;
        this.includeRateSheet = includeRateSheet;
        this.isCurrentRateSheet = isCurrentRateSheet;
    }

    public int getAccountDistrictId() {
        return accountDistrictId;
    }

    /**
     * Returns this for chaining, as in new
     * AccountDistrictSearchCriteria().setAccountId(5).setAccountDistrictId(9).
     */
    public AccountDistrictSearchCriteria setAccountDistrictId(int accountDistrictId) {
        this.accountDistrictId = accountDistrictId;
        return this;
    }

    public int getAccountId() {
        return accountId;
    }

    /**
     * Also returns this, so it can be chained with setAccountDistrictId in either order.
     */
    public AccountDistrictSearchCriteria setAccountId(int accountId) {
        this.accountId = accountId;
        return this;
    }

    /**
     * @return the includeRateSheet
     */
    public boolean isIncludeRateSheet() {
        return includeRateSheet;
    }

    /**
     * @param includeRateSheet the includeRateSheet to set
     */
    public void setIncludeRateSheet(boolean includeRateSheet) {
        this.includeRateSheet = includeRateSheet;
    }

    /**
     * @return the isCurrentRateSheet
     */
    public boolean isCurrentRateSheet() {
        return isCurrentRateSheet;
    }

    /**
     * @param isCurrentRateSheet the isCurrentRateSheet to set
     */
    public void setCurrentRateSheet(boolean isCurrentRateSheet) {
        this.isCurrentRateSheet = isCurrentRateSheet;
    }

    /**
     * @return the filterCriteria
     */
    public final FilterCriteria getFilterCriteria() {
        return filterCriteria;
    }

    /**
     * @param filterCriteria the filterCriteria to set
     */
    public final void setFilterCriteria(FilterCriteria filterCriteria) {
        this.filterCriteria = filterCriteria;
    }
}
