/*
 * Bundles what a load save carries: the load itself, a list of per-copy field values and a set of
 * load search criteria, each held by reference with no checks.
 */
package quadaza.com.globalutilities.load.model;

import java.util.ArrayList;

public class LoadSave {

	private Load load;
	private ArrayList<LoadSaveCloneField> loadCloneFieldList;
	private LoadSearchCriteria loadRetrieveSearchCriteria;
		
	public ArrayList<LoadSaveCloneField> getLoadCloneFieldList() {
		return loadCloneFieldList;
	}

	public void setLoadCloneFieldList(ArrayList<LoadSaveCloneField> loadCloneFieldList) {
		this.loadCloneFieldList = loadCloneFieldList;
	}

	public Load getLoad() {
		return load;
	}

	public void setLoad(Load load) {
		this.load = load;
	}

	public LoadSearchCriteria getLoadRetrieveSearchCriteria() {
		return loadRetrieveSearchCriteria;
	}

	public void setLoadRetrieveSearchCriteria(LoadSearchCriteria loadRetrieveSearchCriteria) {
		this.loadRetrieveSearchCriteria = loadRetrieveSearchCriteria;
	}

}
