/*
 * Wraps a JDBC ResultSet so numeric and boolean reads return null for SQL NULL instead of a
 * primitive default, by reading getObject and parsing its text.
 */
package quadaza.com.globalutilities.dynamic.model;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Fixes getObject, etc methods to return null values for database rather than
 * zero for a primitive field.
 *
 */
public class ResultSetAdapter {

	private ResultSet resultSet;

	public static ResultSetAdapter of(ResultSet resultSet) {
		return new ResultSetAdapter(resultSet);
	}

	private ResultSetAdapter(ResultSet resultSet) {
		this.resultSet = resultSet;
	}

	/**
	 * Parsing goes through toString, so the column's text must suit the target type: a DECIMAL
	 * 3.50 read by getInt throws NumberFormatException.
	 */
	public Long getLong(String columnLabel) throws SQLException {
		Object obj = getObject(columnLabel);
		return obj == null ? null : Long.valueOf(obj.toString());
	}

	public Integer getInt(String columnLabel) throws SQLException {
		Object obj = getObject(columnLabel);
		return obj == null ? null : Integer.valueOf(obj.toString());
	}

	/**
	 * Boolean.valueOf yields true only for the text "true" in any case, so a numeric 1 reads as
	 * false.
	 */
	public Boolean getBoolean(String columnLabel) throws SQLException {
		Object obj = getObject(columnLabel);
		return obj == null ? null : Boolean.valueOf(obj.toString());
	}

	public Double getDouble(String columnLabel) throws SQLException {
		Object obj = getObject(columnLabel);
		return obj == null ? null : Double.valueOf(obj.toString());
	}

	public String getString(String columnLabel) throws SQLException {
		return resultSet.getString(columnLabel);
	}

	public Object getObject(String columnLabel) throws SQLException {
		return resultSet.getObject(columnLabel);
	}
}
