/*
 * Serializable holder for the load status code list, the load status reason list and a search
 * history, each null until its setter runs.
 */
package quadaza.com.globalutilities.crm.model;

import java.io.Serializable;
import java.util.ArrayList;

import quadaza.com.globalutilities.model.SearchHistory;

public class SystemVars implements Serializable
{
  private ArrayList<CodeTypes>         loadStatusList;

  private ArrayList<ExpandedCodeTypes> loadStatusReasonList;

  private SearchHistory                searchHistory;

  public ArrayList<CodeTypes> getLoadStatusList()
  {
    return loadStatusList;
  }

  public void setLoadStatusList( ArrayList<CodeTypes> loadStatusList )
  {
    this.loadStatusList = loadStatusList;
  }

  /**
   * Returns the stored list itself, and the setters keep the caller's reference, so both sides
   * share one list.
   */
  public ArrayList<ExpandedCodeTypes> getLoadStatusReasonList()
  {
    return loadStatusReasonList;
  }

  public void setLoadStatusReasonList( ArrayList<ExpandedCodeTypes> loadStatusReasonList )
  {
    this.loadStatusReasonList = loadStatusReasonList;
  }

  public SearchHistory getSearchHistory()
  {
    return searchHistory;
  }

  public void setSearchHistory( SearchHistory searchHistory )
  {
    this.searchHistory = searchHistory;
  }
}
