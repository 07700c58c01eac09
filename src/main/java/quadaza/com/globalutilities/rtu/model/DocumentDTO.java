package quadaza.com.globalutilities.rtu.model;

import java.io.Serializable;

import quadaza.com.globalutilities.mobile.model.Document;

/**
 * A document with its content for upload or download: Base64 data, or a local file path once
 * saved on the tablet. deleted marks an attachment the driver removed.
 */
public class DocumentDTO implements Serializable {

    private Document document;
    private int driverId;
    private String content;
    private boolean deleted;

    public Document getDocument() {
        return document;
    }

    public void setDocument(Document document) {
        this.document = document;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
}
