/*
 * Groups a company's regulatory dates (IFTA fuel tax license, HAZMAT permit and unified carrier
 * registration, each with an issue and an expiration date) with a list of Document objects. The
 * map constructor turns string values keyed by SettingEnums.SettingCompanyDocumentType into
 * DateTime fields and skips keys it does not handle. The document list is set only through its
 * setter.
 */
package quadaza.com.globalutilities.crm.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import quadaza.com.globalutilities.mobile.model.Document;
import quadaza.com.globalutilities.model.SettingEnums;
import quadaza.com.globalutilities.utils.DateTime;

public class CompanyDocument {

    /**
     * Each date stays null unless the map constructor receives its key or its setter is called.
     */
    private DateTime fuelTaxLicenseIssueDateIFTA;
    private DateTime fuelTaxLicenseExpirationDateIFTA;
    private DateTime permitIssueDateHAZMAT;
    private DateTime permitExpirationDateHAZMAT;
    private DateTime unifiedCarrierRegistrationIssueDate;
    private DateTime unifiedCarrierExpirationDate;
    /**
     * No constructor fills this, so it stays null until setDocumentList.
     */
    private ArrayList<Document> documentList;

    public CompanyDocument() {
    }

    public CompanyDocument(HashMap<SettingEnums.SettingCompanyDocumentType, String> dateMap) {
        // A null map leaves every field null instead of failing on entrySet.
        if (dateMap == null) {
            return;
        }

        // Map keys are unique and each case writes a different field, so every date is set at most
        // once and entry order does not matter. Each value goes to new DateTime as given. A null
        // key would make the enum switch throw NullPointerException.
        for (Map.Entry<SettingEnums.SettingCompanyDocumentType, String> entry : dateMap.entrySet()) {
            switch (entry.getKey()) {
                case DATE_IFTA_FUEL_TAX_LICENSE_ISSUE:
                    this.setFuelTaxLicenseIssueDateIFTA(new DateTime(entry.getValue()));
                    break;
                case DATE_IFTA_FUEL_TAX_LICENSE_EXPIRATION:
                    this.setFuelTaxLicenseExpirationDateIFTA(new DateTime(entry.getValue()));
                    break;
                case DATE_HAZMAT_PERMIT_ISSUE:
                    this.setPermitIssueDateHAZMAT(new DateTime(entry.getValue()));
                    break;
                case DATE_HAZMAT_PERMIT_EXPIRATION:
                    this.setPermitExpirationDateHAZMAT(new DateTime(entry.getValue()));
                    break;
                case DATE_UNIFIED_CARRIER_REGISTRATION_ISSUE:
                    this.setUnifiedCarrierRegistrationIssueDate(new DateTime(entry.getValue()));
                    break;
                case DATE_UNIFIED_CARRIER_REGISTRATION_EXPIRATION:
                    this.setUnifiedCarrierExpirationDate(new DateTime(entry.getValue()));
                    break;
                // Any other document type is ignored. Here continue simply moves to the next
                // entry, just as break would.
                default:
                    continue;
            }
        }
    }

    public DateTime getFuelTaxLicenseIssueDateIFTA() {
        return fuelTaxLicenseIssueDateIFTA;
    }

    public void setFuelTaxLicenseIssueDateIFTA(DateTime fuelTaxLicenseIssueDateIFTA) {
        this.fuelTaxLicenseIssueDateIFTA = fuelTaxLicenseIssueDateIFTA;
    }

    public DateTime getFuelTaxLicenseExpirationDateIFTA() {
        return fuelTaxLicenseExpirationDateIFTA;
    }

    public void setFuelTaxLicenseExpirationDateIFTA(DateTime fuelTaxLicenseExpirationDateIFTA) {
        this.fuelTaxLicenseExpirationDateIFTA = fuelTaxLicenseExpirationDateIFTA;
    }

    public DateTime getPermitIssueDateHAZMAT() {
        return permitIssueDateHAZMAT;
    }

    public void setPermitIssueDateHAZMAT(DateTime permitIssueDateHAZMAT) {
        this.permitIssueDateHAZMAT = permitIssueDateHAZMAT;
    }

    public DateTime getPermitExpirationDateHAZMAT() {
        return permitExpirationDateHAZMAT;
    }

    public void setPermitExpirationDateHAZMAT(DateTime permitExpirationDateHAZMAT) {
        this.permitExpirationDateHAZMAT = permitExpirationDateHAZMAT;
    }

    public DateTime getUnifiedCarrierRegistrationIssueDate() {
        return unifiedCarrierRegistrationIssueDate;
    }

    public void setUnifiedCarrierRegistrationIssueDate(DateTime unifiedCarrierRegistrationIssueDate) {
        this.unifiedCarrierRegistrationIssueDate = unifiedCarrierRegistrationIssueDate;
    }

    public DateTime getUnifiedCarrierExpirationDate() {
        return unifiedCarrierExpirationDate;
    }

    public void setUnifiedCarrierExpirationDate(DateTime unifiedCarrierExpirationDate) {
        this.unifiedCarrierExpirationDate = unifiedCarrierExpirationDate;
    }

    public ArrayList<Document> getDocumentList() {
        return documentList;
    }

    public void setDocumentList(ArrayList<Document> documentList) {
        this.documentList = documentList;
    }

}
