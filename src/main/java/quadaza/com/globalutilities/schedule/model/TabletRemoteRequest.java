/*
 * Carries a schedule, a list of requested tablet actions and server-path settings, along with
 * transition and redirect details and a list of acknowledgement transactions. The constructor
 * starts only the SSL and transition flags at false. Every other field is null until set.
 */
package quadaza.com.globalutilities.schedule.model;

import java.util.ArrayList;
import java.util.List;

import quadaza.com.globalutilities.model.AckTransaction;

public class TabletRemoteRequest {

	private Schedule schedule;
	private ArrayList<TabletRemoteRequestType> requests;
	private String tabletServerPath;
	/**
	 * The Boolean flags can hold null. isRedirectToOtherServer is never initialized, so its getter
	 * returns null until set.
	 */
	private Boolean isSsl;
	private Boolean isInTransition;
	private String transitionMessage;
	private Boolean isRedirectToOtherServer;
	private List<AckTransaction> ackTransactions;

	public TabletRemoteRequest() {
		this.isSsl = false;
		this.isInTransition = false;
	}

	public Schedule getSchedule() {
		return schedule;
	}

	public void setSchedule(Schedule schedule) {
		this.schedule = schedule;
	}

	/**
	 * Returns the stored list itself, or null when no requests were set.
	 */
	public ArrayList<TabletRemoteRequestType> getRequests() {
		return requests;
	}

	public void setRequests(ArrayList<TabletRemoteRequestType> requests) {
		this.requests = requests;
	}

	public String getTabletServerPath() {
		return tabletServerPath;
	}

	public void setTabletServerPath(String tabletServerPath) {
		this.tabletServerPath = tabletServerPath;
	}

	public Boolean getIsSsl() {
		return isSsl;
	}

	public void setIsSsl(Boolean isSsl) {
		this.isSsl = isSsl;
	}

	public Boolean getIsInTransition() {
		return isInTransition;
	}

	public void setIsInTransition(Boolean isInTransition) {
		this.isInTransition = isInTransition;
	}

	public String getTransitionMessage() {
		return transitionMessage;
	}

	public void setTransitionMessage(String transitionMessage) {
		this.transitionMessage = transitionMessage;
	}

	public Boolean getIsRedirectToOtherServer() {
		return isRedirectToOtherServer;
	}

	public void setIsRedirectToOtherServer(Boolean isRedirectToOtherServer) {
		this.isRedirectToOtherServer = isRedirectToOtherServer;
	}

	public List<AckTransaction> getAckTransactions() {
		return ackTransactions;
	}

	public void setAckTransactions(List<AckTransaction> ackTransactions) {
		this.ackTransactions = ackTransactions;
	}
}
