/*
 * Holds an acknowledgement date and a map from string keys to Integer arrays. The constructor and
 * setters store the references they are given, so later changes to a passed map show through
 * getTransactions.
 */
package quadaza.com.globalutilities.model;

import java.util.Map;

import quadaza.com.globalutilities.utils.DateTime;

public class AckTransaction {
	
	private DateTime ackDate;
	
	private Map<String, Integer[]> transactions;

	public AckTransaction(){
		
	}
	
	public AckTransaction(DateTime ackDate, Map<String, Integer[]> transactions) {
		this.ackDate = ackDate;
		this.transactions = transactions;
	}

	public DateTime getAckDate() {
		return ackDate;
	}

	public void setAckDate(DateTime ackDate) {
		this.ackDate = ackDate;
	}

	public Map<String, Integer[]> getTransactions() {
		return transactions;
	}

	public void setTransactions(Map<String, Integer[]> transactions) {
		this.transactions = transactions;
	}
}
