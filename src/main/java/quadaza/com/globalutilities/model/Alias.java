/*
 * Serializable holder for a requester, an authentication private key string, an organisation id
 * and an Org object. orgId and orgObj are set separately, so nothing here keeps the two matching.
 */
package quadaza.com.globalutilities.model;

import java.io.Serializable;

import quadaza.com.globalutilities.crm.model.Org;

public class Alias implements Serializable {

	private String requester;
	private String authenticationPrivateKey;
	/**
	 * Defaults to 0 until setOrgId is called.
	 */
	private int orgId;
	private Org orgObj;
	
	public String getRequester() {
		return requester;
	}
	
	public void setRequester(String requester) {
		this.requester = requester;
	}
	
	public String getAuthenticationPrivateKey() {
		return authenticationPrivateKey;
	}
	
	public void setAuthenticationPrivateKey(String authenticationPrivateKey) {
		this.authenticationPrivateKey = authenticationPrivateKey;
	}
	
	public int getOrgId() {
		return orgId;
	}
	
	public void setOrgId(int orgId) {
		this.orgId = orgId;
	}

	public Org getOrgObj() {
		return orgObj;
	}

	public void setOrgObj(Org orgObj) {
		this.orgObj = orgObj;
	}

}
