/*
 * Describes one media file exchanged as JSON through Gson: where it is stored, its position, its
 * document kind, its label and a list of URLs. Each @SerializedName fixes the JSON key to the
 * current field name, so renaming a Java field does not change the wire format.
 */
package quadaza.com.globalutilities.mobile.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MediaFile implements Serializable {
	@SerializedName("serverUrl")
	private String serverUrl;
	@SerializedName("index")
	private int index;
	/**
	 * Gson writes the enum constant's name here, so renaming a DocumentType constant changes the
	 * JSON.
	 */
	@SerializedName("documentType")
	private DocumentType documentType;
	@SerializedName("mediaFileLabelName")
	private String mediaFileLabelName;
	@SerializedName("urlList")
	private ArrayList<String> urlList;

	public String getServerUrl() {
		return serverUrl;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public DocumentType getDocumentType() {
		return documentType;
	}

	public void setDocumentType(DocumentType documentType) {
		this.documentType = documentType;
	}

	public ArrayList<String> getUrlList() {
		return urlList;
	}

	public void setUrlList(ArrayList<String> urlList) {
		this.urlList = urlList;
	}

	public String getMediaFileLabelName() {
		return mediaFileLabelName;
	}

	public void setMediaFileLabelName(String mediaFileLabelName) {
		this.mediaFileLabelName = mediaFileLabelName;
	}
}
