package quadaza.com.globalutilities.utils;

import java.util.Date;
import java.util.List;

/**
 * Holds paging, sort and date range values. Values are stored as given, with no range or order
 * checks. The list and Date objects are held by reference, so later changes made by the caller
 * show through here.
 */
public class FilterCriteria {
	private List<String> hostIDs;
	private int offset;
	private int limit;
	private Date dateFrom;
	private Date dateTo;
	private String colSortBy;
	private String sortOrder;

	/**
	 * @return the hostIDs
	 */
	public final List<String> getHostIDs() {
		return hostIDs;
	}

	/**
	 * @param hostIDs the hostIDs to set
	 */
	public final void setHostIDs(List<String> hostIDs) {
		this.hostIDs = hostIDs;
	}

	/**
	 * @return the offset
	 */
	public final int getOffset() {
		return offset;
	}

	/**
	 * @return the limit
	 */
	public final int getLimit() {
		return limit;
	}

	/**
	 * @return the colSortBy
	 */
	public final String getColSortBy() {
		return colSortBy;
	}

	/**
	 * @return the sortOrder
	 */
	public final String getSortOrder() {
		return sortOrder;
	}

	/**
	 * @return the dateFrom
	 */
	public final Date getDateFrom() {
		return dateFrom;
	}

	/**
	 * @return the dateTo
	 */
	public final Date getDateTo() {
		return dateTo;
	}

	/**
	 * @param offset the offset to set
	 */
	public final void setOffset(int offset) {
		this.offset = offset;
	}

	/**
	 * @param limit the limit to set
	 */
	public final void setLimit(int limit) {
		this.limit = limit;
	}

	/**
	 * @param colSortBy the colSortBy to set
	 */
	public final void setColSortBy(String colSortBy) {
		this.colSortBy = colSortBy;
	}

	/**
	 * @param sortOrder the sortOrder to set
	 */
	public final void setSortOrder(String sortOrder) {
		this.sortOrder = sortOrder;
	}

	/**
	 * @param dateFrom the dateFrom to set
	 */
	public final void setDateFrom(Date dateFrom) {
		this.dateFrom = dateFrom;
	}

	/**
	 * @param dateTo the dateTo to set
	 */
	public final void setDateTo(Date dateTo) {
		this.dateTo = dateTo;
	}

}
