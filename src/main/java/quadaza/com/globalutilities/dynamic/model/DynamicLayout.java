/*
 * Holds a layout template: its id, commodity, name, type, fields and causes. build fills an
 * instance from the current row of a JDBC result set, optionally reading scope-prefixed column
 * names. It returns the same object, so it can be chained after the no-arg constructor.
 */
package quadaza.com.globalutilities.dynamic.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import quadaza.com.globalutilities.utils.CommonUtils;

public class DynamicLayout implements Serializable {

	private static final long serialVersionUID = 1995842159276979685L;
	private int id, commodityId;
	private String name;
	private DynamicLayoutType layoutType;
	private ArrayList<DynamicField> layoutFields;
	private ArrayList<DynamicCause> causeList;

	public DynamicLayout() {
	}

	/**
	 * Leaves id at 0 and both lists null until they are set or added to.
	 */
	public DynamicLayout(int commodityId, String name, DynamicLayoutType layoutType) {
		this.commodityId = commodityId;
		this.name = name;
		this.layoutType = layoutType;
	}

	/**
	 * Leaves the name and the cause list null.
	 */
	public DynamicLayout(int templateId, int commodityId, ArrayList<DynamicField> layoutFields,
			DynamicLayoutType layoutType) {
		this.id = templateId;
		this.commodityId = commodityId;
		this.layoutType = layoutType;
		this.layoutFields = layoutFields;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCommodityId() {
		return commodityId;
	}

	public void setCommodityId(int commodityId) {
		this.commodityId = commodityId;
	}

	public ArrayList<DynamicField> getLayoutFields() {
		return layoutFields;
	}

	public void setLayoutFields(ArrayList<DynamicField> layoutFields) {
		this.layoutFields = layoutFields;
	}

	/**
	 * Creates the list on first use, so callers need not set it beforehand.
	 */
	public void addLayoutField(DynamicField layoutField) {
		if (layoutFields == null) {
			layoutFields = new ArrayList<>();
		}
		layoutFields.add(layoutField);
	}

	public DynamicLayoutType getLayoutType() {
		return layoutType;
	}

	public void setLayoutType(DynamicLayoutType layoutType) {
		this.layoutType = layoutType;
	}

	/**
	 * Each logical column key maps to itself until a scope rewrites the values in build.
	 */
	private HashMap<String, String> dbColumns() {
		HashMap<String, String> hm = new HashMap<>();
		hm.put("ID", "ID");
		hm.put("COMMODITY_ID", "COMMODITY_ID");
		hm.put("NAME", "NAME");
		hm.put("LAYOUT_TYPE", "LAYOUT_TYPE");
		return hm;
	}

	/**
	 * Reads the row the cursor is on, so the caller must have advanced it first. An absent or
	 * unknown LAYOUT_TYPE name makes valueOf throw, after id, commodity and name have already been
	 * set.
	 */
	public DynamicLayout build(ResultSet rs, String... scope) throws SQLException {
		HashMap<String, String> hm = dbColumns();
		if (scope.length > 0 && !CommonUtils.isStringEmpty(scope[0])) {
			hm = CommonUtils.prefixDbColumns(hm, scope[0]); // Prefixes the column names with the given scope.
		}
		setId(rs.getInt(hm.get("ID")));
		setCommodityId(rs.getInt(hm.get("COMMODITY_ID")));
		// Only the name column label is upper-cased before lookup.
		setName(rs.getString(hm.get("NAME").toUpperCase()));
		setLayoutType(DynamicLayoutType.valueOf(rs.getString(hm.get("LAYOUT_TYPE"))));
		return this;
	}

	public ArrayList<DynamicCause> getCauseList() {
		return causeList;
	}

	public void setCauseList(ArrayList<DynamicCause> causeList) {
		this.causeList = causeList;
	}
}
