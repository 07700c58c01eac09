package quadaza.com.globalutilities.mobile.model;

import java.io.Serializable;

import quadaza.com.globalutilities.model.SourceType;

/**
 * A stored document: its type (for example "COMPANY_LOGO_300_100" or "JPG"), file name, label and
 * the record it belongs to.
 */
public class Document implements Serializable {

    private String documentType;
    private String fileName;
    private String label;
    private SourceType sourceType;
    private int sourceId;

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public SourceType getSourceType() {
        return sourceType;
    }

    public void setSourceType(SourceType sourceType) {
        this.sourceType = sourceType;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * The name the tablet saves a downloaded image under, and reads it back by: the document
     * type, an underscore and the file name, e.g. "COMPANY_LOGO_300_100_logo.png".
     */
    public String getSavedImageFileNameForMobile() {
        return documentType + "_" + fileName;
    }
}
