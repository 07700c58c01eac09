/*
 * Carries the inputs of an account lookup: an account id, a flag for whether all details are
 * wanted, and an optional FilterCriteria that only its setter assigns.
 */
package quadaza.com.globalutilities.crm.model;

import quadaza.com.globalutilities.utils.FilterCriteria;

public class AccountSearchCriteria {
    private FilterCriteria filterCriteria;
    private int accountId;
    /**
     * Boxed with no default, so it is null after the no-argument constructor. Code that unboxes it
     * must set it first.
     */
    private Boolean isAllDetails;

    public AccountSearchCriteria() {
    }

    public AccountSearchCriteria(Boolean isAllDetails) {
        this.isAllDetails = isAllDetails;
    }

    public AccountSearchCriteria(int accountId, Boolean isAllDetails) {
        this.accountId = accountId;
        this.isAllDetails = isAllDetails;
    }

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public Boolean getIsAllDetails() {
        return isAllDetails;
    }

    public void setIsAllDetails(Boolean isAllDetails) {
        this.isAllDetails = isAllDetails;
    }
    public final FilterCriteria getFilterCriteria() {
        return filterCriteria;
    }

    public final void setFilterCriteria(FilterCriteria filterCriteria) {
        this.filterCriteria = filterCriteria;
    }
}
