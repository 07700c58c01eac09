/*
 * Carries the filters for an account-with-site search: account, terminal, commodity, a list of
 * account ids, active/inactive flags, a pick-up flag and an optional FilterCriteria. Each
 * constructor fills one subset of these and leaves the rest at their defaults, so the caller picks
 * the overload that matches its search. Setters can change any field afterwards. The object only
 * holds values and runs no checks or queries.
 */
package quadaza.com.globalutilities.crm.model;

import java.util.List;

import quadaza.com.globalutilities.utils.FilterCriteria;

public class AccountListWithSiteSearchCriteria {
    /**
     * No constructor takes this, so it stays null unless setFilterCriteria assigns it.
     */
    private FilterCriteria filterCriteria;
    private int accountId;
    private int terminalId;
    /**
     * Boxed, so setIsActiveOnly can store null. It starts as false, and every constructor stores a
     * primitive here, so it holds a value until a setter passes null; the same holds for
     * isInactiveOnly.
     */
    private Boolean isActiveOnly = false;
    private Boolean isInactiveOnly = false;
    private int commodityId;
    private boolean isPickUp;
    /**
     * Null unless one of the two list constructors or setAccountArray supplies it. The caller's
     * list reference is stored, not a copy.
     */
    private List<Integer> accountArray;

    public AccountListWithSiteSearchCriteria() {
    }

    /**
     * Terminal-wide search: accountId and commodityId stay 0 and isInactiveOnly stays false.
     */
    public AccountListWithSiteSearchCriteria(int terminalId, boolean isActiveOnly, boolean isPickUp) {
        this.terminalId = terminalId;
        this.isActiveOnly = isActiveOnly;
        this.isPickUp = isPickUp;
    }
    public AccountListWithSiteSearchCriteria(int terminalId, boolean isActiveOnly, int commodityId,boolean isPickUp) {
        this.terminalId = terminalId;
        this.isActiveOnly = isActiveOnly;
        this.isPickUp = isPickUp;
        this.commodityId = commodityId;
    }

    public AccountListWithSiteSearchCriteria(int accountId, boolean isPickUp) {
        this.accountId = accountId;
        this.isPickUp = isPickUp;
    }

    public AccountListWithSiteSearchCriteria(int accountId, int terminalId, boolean isActiveOnly, int commodityId,boolean isPickUp) {
        this.accountId = accountId;
        this.terminalId = terminalId;
        this.isActiveOnly = isActiveOnly;
        this.isPickUp = isPickUp;
        this.commodityId = commodityId;
    }

    /**
     * Order is accountId, then commodityId, then isPickUp. For example, (12, 3, true) selects
     * account 12, commodity 3 and pick-up.
     */
    public AccountListWithSiteSearchCriteria(int accountId, int commodityId, boolean isPickUp) {
        this.accountId = accountId;
        this.commodityId = commodityId;
        this.isPickUp = isPickUp;
    }

    public AccountListWithSiteSearchCriteria(int accountId, int commodityId, List<Integer> accountArray, boolean isPickUp) {
        this.accountId = accountId;
        this.commodityId = commodityId;
        this.accountArray=accountArray;
        this.isPickUp = isPickUp;
    }


    /**
     * Unlike the five-argument overload above, commodityId comes first and accountId fourth.
     * terminalId stays 0.
     */
    public AccountListWithSiteSearchCriteria(int commodityId, boolean isActiveOnly, boolean isInctiveOnly, int accountId, boolean isPickUp) {
        this.accountId = accountId;
        this.isActiveOnly = isActiveOnly;
        this.isInactiveOnly = isInctiveOnly;
        this.isPickUp = isPickUp;
        this.commodityId = commodityId;

    }
  /**
   * Same as the previous overload with an account id list inserted second. terminalId is again
   * left at 0.
   */
  public AccountListWithSiteSearchCriteria(int commodityId, List<Integer> accountArray, boolean isActiveOnly, boolean isInctiveOnly, int accountId, boolean isPickUp) {
        this.accountId = accountId;
        this.isActiveOnly = isActiveOnly;
        this.isInactiveOnly = isInctiveOnly;
        this.isPickUp = isPickUp;
        this.commodityId = commodityId;
       this.accountArray=accountArray;

    }
    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public int getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(int terminalId) {
        this.terminalId = terminalId;
    }

    public Boolean getIsActiveOnly() {
        return isActiveOnly;
    }

    public void setIsActiveOnly(Boolean isActiveOnly) {
        this.isActiveOnly = isActiveOnly;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public boolean isPickUp() {
        return isPickUp;
    }

    public void setPickUp(boolean pickUp) {
        isPickUp = pickUp;
    }

    public Boolean getIsInactiveOnly() {
        return isInactiveOnly;
    }

    public void setIsInactiveOnly(Boolean isInactiveOnly) {
        this.isInactiveOnly = isInactiveOnly;
    }

    public List<Integer> getAccountArray() {
        return accountArray;
    }

    public void setAccountArray(List<Integer> accountArray) {
        this.accountArray = accountArray;
    }
    public final FilterCriteria getFilterCriteria() {
        return filterCriteria;
    }

    public final void setFilterCriteria(FilterCriteria filterCriteria) {
        this.filterCriteria = filterCriteria;
    }

}
