package quadaza.com.globalutilities.maintenance.model;

import quadaza.com.globalutilities.model.SourceType;

/**
 * Provides the ID, name and source type of a site.
 * 
 */

public interface SiteInterface {
	public int getId();

	public String getName();
	
	/**
	 * Identifies which kind of site this is, as a SourceType value.
	 */
	public SourceType getSourceType();
}
