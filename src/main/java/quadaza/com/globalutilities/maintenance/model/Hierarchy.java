/*
 * Builds a tree of up to three hierarchy levels, with terminals attached to nodes, from the rows
 * of a JDBC result set. build walks every row, creating the root from the first level-1 row,
 * second-level nodes under it and third-level nodes under the matching second-level node, using
 * buildHierarchyObject for each new node and buildTerminalList to attach the row's terminal. Rows
 * must come so that a parent appears before its children; level-3 rows whose parent is not yet in
 * the tree are dropped. After the walk, the node whose id equals startId is returned, found by the
 * recursive getHierarchyObjectById.
 */
package quadaza.com.globalutilities.maintenance.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import quadaza.com.globalutilities.utils.CommonUtils;

public class Hierarchy implements Serializable {
	
	private int id;
	private String label;
	private int level;
	/**
	 * Read with getInt, so a NULL PARENT_ID gives 0.
	 */
	private int parentId;
	/**
	 * Both lists stay null until a terminal or child node is first added.
	 */
	private ArrayList<Terminal> terminalList;
	private ArrayList<Hierarchy> subList;
	
	
	public Hierarchy() {}
	public Hierarchy(int id) {
		this.id = id;
	}
	
	public Hierarchy(int id, String label) {
		this.id = id;
		this.label = label;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public ArrayList<Hierarchy> getSubList() {
		return subList;
	}
	public void setSubList(ArrayList<Hierarchy> subList) {
		this.subList = subList;
	}
	public int getParentId() {
		return parentId;
	}
	public void setParentId(int parentId) {
		this.parentId = parentId;
	}
	public ArrayList<Terminal> getTerminalList() {
		return terminalList;
	}
	public void setTerminalList(ArrayList<Terminal> terminalList) {
		this.terminalList=terminalList;
	}
	private HashMap<String, String> dbColumns(){
		HashMap<String, String> dbColumns = new HashMap<String, String>();
		dbColumns.put("HIERARCHY_ID", "HIERARCHY_ID");
		dbColumns.put("LABEL", "LABEL");
		dbColumns.put("LEVEL", "LEVEL");
		dbColumns.put("PARENT_ID", "PARENT_ID");
		return dbColumns;
	}
	/**
	 * Returns a new node and leaves this object untouched. With getDetails false only the id is
	 * read; build passes true because its level-2 and level-3 branches test the root's level.
	 */
	public Hierarchy buildHierarchyObject(ResultSet rsHierarchy, boolean getDetails, String... columnNamePrefix) throws SQLException {
		Hierarchy hierarchy = new Hierarchy();
		HashMap<String, String> dbColumns = dbColumns();
		if (columnNamePrefix.length > 0 && !CommonUtils.isStringEmpty(columnNamePrefix[0])) {
			dbColumns = CommonUtils.prefixDbColumns(dbColumns, columnNamePrefix[0]);
		}
		hierarchy.setId(rsHierarchy.getInt(dbColumns.get("HIERARCHY_ID")));

		if (getDetails) {
			hierarchy.setLabel(rsHierarchy.getString(dbColumns.get("LABEL")));
			hierarchy.setLevel(rsHierarchy.getInt(dbColumns.get("LEVEL")));
			hierarchy.setParentId(rsHierarchy.getInt(dbColumns.get("PARENT_ID")));
		}

		return hierarchy;
	}

	/**
	 * builds whole structure Hierarchy (levels 1 to 3) from the result set
	 * 
	 * @param rsHierarchy
	 *            - its ResultSet
	 * @param flag
	 *            - not used
	 * @param startId
	 *            - id of the hierarchy node to return from the built structure
	 * @param columnprefixName
	 *            - not used
	 * @return Object - the hierarchy node with the given id, or null if not found
	 * @throws SQLException
	 */

	public Hierarchy build(ResultSet rsHierarchy, boolean flag, int startId, String... columnprefixName)
			throws SQLException {
		ArrayList<Hierarchy> newSubHierarchyList = null;
		Hierarchy hierarchy = null;
		Hierarchy subHierarchy = null;
		int index;
		Hierarchy existingHierarchy = null;

		// Consumes the whole result set; each row describes one node and optionally one terminal,
		// so a node with several terminals spans several rows.
		while (rsHierarchy.next()) {
			switch (rsHierarchy.getInt("LEVEL")) {
			case 0:
				break;
			case 1:
				// Every level-1 row after the first only adds its terminal to the existing root.
				if (hierarchy != null) {
					hierarchy.setTerminalList(buildTerminalList(rsHierarchy, ObjectDetailLevel.BASIC_DETAILS,
							hierarchy));
				} else {
					hierarchy = new Hierarchy().buildHierarchyObject(rsHierarchy, true);
					hierarchy.setTerminalList(buildTerminalList(rsHierarchy, ObjectDetailLevel.BASIC_DETAILS,
							hierarchy));
				}
				break;

			case 2:
				// Level-2 rows are kept only once a root exists whose level is 1.
				if (hierarchy != null && hierarchy.getLevel() == 1) {
					index = -1;
					// newSubHierarchyList is shared with the level-3 branch, so apart from the
					// very first child this branch takes the root's current list.
					if (newSubHierarchyList == null && hierarchy.getSubList() == null) {
						newSubHierarchyList = new ArrayList<Hierarchy>();
					} else {
						newSubHierarchyList = hierarchy.getSubList();
					}
					existingHierarchy = null;
					// Looks up the row's node among the root's children, so a second row for the
					// same node adds its terminal instead of creating a duplicate.
					for (int i = 0; i < newSubHierarchyList.size(); i++) {
						if (newSubHierarchyList.get(i).getId() == rsHierarchy.getInt("HIERARCHY_ID")) {
							existingHierarchy = newSubHierarchyList.get(i);
							index = i;
						}

					}
					if (existingHierarchy != null) {
						existingHierarchy.setTerminalList(buildTerminalList(rsHierarchy, ObjectDetailLevel.BASIC_DETAILS,existingHierarchy));
						newSubHierarchyList.set(index, existingHierarchy);
					} else {
						subHierarchy = new Hierarchy().buildHierarchyObject(rsHierarchy, true);
						subHierarchy.setTerminalList(buildTerminalList(rsHierarchy, ObjectDetailLevel.BASIC_DETAILS, subHierarchy));
						newSubHierarchyList.add(subHierarchy);
					}
					hierarchy.setSubList(newSubHierarchyList);
				}
				break;
			case 3:
				if (hierarchy != null && hierarchy.getLevel() == 1) {
					ArrayList<Hierarchy> subHierarchyList = hierarchy.getSubList();
					// Each level-2 child whose id equals the row's PARENT_ID gets the row's node,
					// found or created the same way as at level 2.
					for (int i = 0; i < subHierarchyList.size(); i++) {
						if (rsHierarchy.getInt("PARENT_ID") == subHierarchyList.get(i).getId()) {
							existingHierarchy = null;
							index = -1;

							if (subHierarchyList.get(i).getSubList() != null) {
								newSubHierarchyList = subHierarchyList.get(i).getSubList();
							} else {
								newSubHierarchyList = new ArrayList<Hierarchy>();
							}

							for (int j = 0; j < newSubHierarchyList.size(); j++) {
								if (newSubHierarchyList.get(j).getId() == rsHierarchy.getInt("HIERARCHY_ID")) {
									existingHierarchy = newSubHierarchyList.get(j);
									index = j;
									break;
								}
							}

							if (existingHierarchy != null) {
								existingHierarchy.setTerminalList(buildTerminalList(rsHierarchy,
												ObjectDetailLevel.BASIC_DETAILS, existingHierarchy));
								newSubHierarchyList.set(index, existingHierarchy);
							} else {
								subHierarchy = new Hierarchy().buildHierarchyObject(rsHierarchy, true);
								subHierarchy.setTerminalList(buildTerminalList(rsHierarchy,
										ObjectDetailLevel.BASIC_DETAILS, subHierarchy));
								newSubHierarchyList.add(subHierarchy);
							}
							subHierarchyList.get(i).setSubList(newSubHierarchyList);
						}
						hierarchy.setSubList(subHierarchyList);
					}
				}
				break;
			default:
				break;
			}

		}

		// For example, with startId equal to the root's id the root itself is returned; otherwise
		// its descendants are searched, and null results when there is no root or no match.
		if (hierarchy != null && startId == hierarchy.getId()) {
			return hierarchy;
		} else {

			return getHierarchyObjectById(startId, hierarchy);
		}
	}
	
	/**
	 * Returns the node's existing list, the same object (null if it has none yet), unchanged when
	 * TERMINAL_ID is 0, which is also what JDBC gives for NULL. Otherwise with one terminal added.
	 */
	public ArrayList<Terminal> buildTerminalList(ResultSet rsHierarchy, ObjectDetailLevel terminalLists, Hierarchy hierarchyObject) throws SQLException{
		ArrayList<Terminal> buildTerminalList = hierarchyObject.getTerminalList();
		
		if(rsHierarchy.getInt("TERMINAL_ID") != 0){
			if(hierarchyObject.getTerminalList() == null){
				buildTerminalList = new ArrayList<Terminal>();
			}else{
				buildTerminalList = hierarchyObject.getTerminalList();
			}
			// Terminal.build reads from the same current row, at the detail level passed in; an
			// existing list is added to in place.
			buildTerminalList.add(new Terminal().build(rsHierarchy, terminalLists));
		}
		return buildTerminalList;
	}
	
	/**
	 * Searches only below the given node, depth first in list order: each child is checked, then
	 * its own descendants, before the next child. For root children A and B, with A having child
	 * C, the order is A, C, B, and the first node with the matching id wins.
	 */
	public Hierarchy getHierarchyObjectById(int id, Hierarchy hierarchy) {
		Hierarchy hierarchyFound = null;
		if (hierarchy != null && hierarchy.getSubList() != null) {
			ArrayList<Hierarchy> childList = hierarchy.getSubList();
			for (int i = 0; i < childList.size(); i++) {
				if (childList.get(i).getId() == id) {
					hierarchyFound = childList.get(i);
					break;
				} else {
					hierarchyFound = getHierarchyObjectById(id, childList.get(i));
					if (hierarchyFound != null) {
						break;
					}
				}
			}

		}
		return hierarchyFound;
	}
		
	
}
