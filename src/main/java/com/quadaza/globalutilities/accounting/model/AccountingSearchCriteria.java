/*
 * A mutable set of filters for accounting searches over loads, invoices, settlements and payroll.
 * Arrays narrow results by ids or numbers, Boolean flags switch on specific conditions, and
 * ticketNumber narrows to one ticket. Values are set through setters or the chainable single*
 * methods. The class only stores them; nothing here checks that they fit together.
 */
package com.quadaza.globalutilities.accounting.model;

public class AccountingSearchCriteria {
    /**
     * Array filters start null, and only a setter or a single* method gives them a value.
     */
    private Integer[] loadIdArr;
    private Integer[] invoiceNoArr;
    /**
     * Flags are boxed Booleans. The constructor sets each to false, but a setter can still store
     * null, so callers that unbox must allow for it.
     */
    private Boolean isTicketsMissingRateSheet;
    private Boolean isTicketsNotInvoiced;
    private Boolean isInvoiceNotPaid;
    /**
     * accountInvoiceNoArr and the next field are two separate arrays, each with its own getter and
     * setter; neither is ever copied into the other.
     */
    private String[] accountInvoiceNoArr;
    private String[] accountingInvoiceNoArr;
    private Boolean isInvoiceSearch;
    private Integer[] settlementNoArr;
    private Boolean isTicketsNotSettled;
    private String[] thirdPartySettlementNoArr;
    private String[] accountingSettlementNoArr;
    private Boolean isPayrollSearch;
    /**
     * Starts null, because the constructor sets only the flags.
     */
    private String ticketNumber;

    /**
     * All six flags begin false rather than null, so their getters return a usable value until a
     * setter changes it.
     */
    public AccountingSearchCriteria() {
        this.isTicketsMissingRateSheet = false;
        this.isTicketsNotInvoiced = false;
        this.isInvoiceNotPaid = false;
        this.isInvoiceSearch = false;
        this.isTicketsNotSettled = false;
        this.isPayrollSearch = false;
    }

    /**
     * Replaces any earlier load id array with a one-element array, discarding ids set before, and
     * returns this for chaining, as in new
     * AccountingSearchCriteria().singleLoadId(7).singleInvoiceNo(12). A null loadId gives an array
     * holding null.
     */
    public AccountingSearchCriteria singleLoadId(Integer loadId) {
        loadIdArr = new Integer[1];
        loadIdArr[0] = loadId;
        return this;
    }

    /**
     * Same replace-and-chain pattern as singleLoadId, applied to invoice numbers.
     */
    public AccountingSearchCriteria singleInvoiceNo(Integer invoiceId) {
        invoiceNoArr = new Integer[1];
        invoiceNoArr[0] = invoiceId;
        return this;
    }

    /**
     * Same replace-and-chain pattern as singleLoadId, applied to settlement numbers.
     */
    public AccountingSearchCriteria singleSettlementNo(Integer settlementId) {
        settlementNoArr = new Integer[1];
        settlementNoArr[0] = settlementId;
        return this;
    }

    public Integer[] getLoadIdArr() {
        return loadIdArr;
    }

    /**
     * Stores the caller's array reference itself, so later changes to that array show up through
     * this object; the other array setters behave the same.
     */
    public void setLoadIdArr(Integer[] loadIdArr) {
        this.loadIdArr = loadIdArr;
    }

    public Integer[] getInvoiceNoArr() {
        return invoiceNoArr;
    }

    public void setInvoiceNoArr(Integer[] invoiceNoArr) {
        this.invoiceNoArr = invoiceNoArr;
    }

    public Boolean getIsTicketsNotInvoiced() {
        return isTicketsNotInvoiced;
    }

    public void setIsTicketsNotInvoiced(Boolean isTicketsNotInvoiced) {
        this.isTicketsNotInvoiced = isTicketsNotInvoiced;
    }

    public Boolean getIsInvoiceNotPaid() {
        return isInvoiceNotPaid;
    }

    public void setIsInvoiceNotPaid(Boolean isInvoiceNotPaid) {
        this.isInvoiceNotPaid = isInvoiceNotPaid;
    }

    public String[] getAccountInvoiceNoArr() {
        return accountInvoiceNoArr;
    }

    public void setAccountInvoiceNoArr(String[] accountInvoiceNoArr) {
        this.accountInvoiceNoArr = accountInvoiceNoArr;
    }

    public String[] getAccountingInvoiceNoArr() {
        return accountingInvoiceNoArr;
    }

    public void setAccountingInvoiceNoArr(String[] accountingInvoiceNoArr) {
        this.accountingInvoiceNoArr = accountingInvoiceNoArr;
    }

    public Boolean getIsInvoiceSearch() {
        return isInvoiceSearch;
    }

    public void setIsInvoiceSearch(Boolean isInvoiceSearch) {
        this.isInvoiceSearch = isInvoiceSearch;
    }

    public Boolean getIsTicketsMissingRateSheet() {
        return isTicketsMissingRateSheet;
    }

    public void setIsTicketsMissingRateSheet(Boolean isTicketsMissingRateSheet) {
        this.isTicketsMissingRateSheet = isTicketsMissingRateSheet;
    }

    public Integer[] getSettlementNoArr() {
        return settlementNoArr;
    }

    public void setSettlementNoArr(Integer[] settlementNoArr) {
        this.settlementNoArr = settlementNoArr;
    }

    public Boolean getIsTicketsNotSettled() {
        return isTicketsNotSettled;
    }

    public void setIsTicketsNotSettled(Boolean isTicketsNotSettled) {
        this.isTicketsNotSettled = isTicketsNotSettled;
    }

    public String[] getThirdPartySettlementNoArr() {
        return thirdPartySettlementNoArr;
    }

    public void setThirdPartySettlementNoArr(String[] thirdPartySettlementNoArr) {
        this.thirdPartySettlementNoArr = thirdPartySettlementNoArr;
    }

    public String[] getAccountingSettlementNoArr() {
        return accountingSettlementNoArr;
    }

    public void setAccountingSettlementNoArr(String[] accountingSettlementNoArr) {
        this.accountingSettlementNoArr = accountingSettlementNoArr;
    }

    public Boolean getIsPayrollSearch() {
        return isPayrollSearch;
    }

    public void setIsPayrollSearch(Boolean isPayrollSearch) {
        this.isPayrollSearch = isPayrollSearch;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }
}
