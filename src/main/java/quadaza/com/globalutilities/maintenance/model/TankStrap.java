package quadaza.com.globalutilities.maintenance.model;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * The persistent class for the tank strap database table.
 * 
 */
public class TankStrap {

	private int sequenceNo;
	private double barrelsPerInch;
	private double startHeightInch;
	private double endHeightInch;

	/**
	 * Instantiates a new tank strap
	 */
	public TankStrap() {
		// Default Constructor Method
	}

	/**
	 * Arguments come in the order start, end, barrels per inch, which differs from the field
	 * order.
	 */
	public TankStrap(int _sequenceNo, double _startHeightInch, double _endHeightInch, double _barrelsPerInch) {
		this.sequenceNo = _sequenceNo;
		this.startHeightInch = _startHeightInch;
		this.endHeightInch = _endHeightInch;
		this.barrelsPerInch = _barrelsPerInch;
	}

	/**
	 * Instantiates a new tank strap with given sequence no and barrels per inch.
	 * @param _sequenceNo
	 * @param _barrelsPerInch
	 */
	public TankStrap(int _sequenceNo, double _barrelsPerInch) {
		// Start and end heights stay 0.0.
		this.sequenceNo = _sequenceNo;
		this.barrelsPerInch = _barrelsPerInch;
	}


	public int getSequenceNo() {
		return sequenceNo;
	}

	public void setSequenceNo(int sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

	public double getStartHeightInch() {
		return startHeightInch;
	}

	public void setStartHeightInch(double startHeightInch) {
		this.startHeightInch = startHeightInch;
	}

	public double getEndHeightInch() {
		return endHeightInch;
	}

	public void setEndHeightInch(double endHeightInch) {
		this.endHeightInch = endHeightInch;
	}

	public double getBarrelsPerInch() {
		return barrelsPerInch;
	}

	public void setBarrelsPerInch(double barrelsPerInch) {
		this.barrelsPerInch = barrelsPerInch;
	}

	/**
	 * @return HashMap the Tank Strap Columns
	 */
	private HashMap<String, String> dbColumns() {
		HashMap<String, String> cols = new HashMap<String, String>();

		cols.put("SEQUENCE_NO", "SEQUENCE_NO");
		cols.put("START_HEIGHT_INCH", "START_HEIGHT_INCH");
		cols.put("END_HEIGHT_INCH", "END_HEIGHT_INCH");
		cols.put("HEIGHT_INCH", "HEIGHT_INCH");
		cols.put("BARRELS_PER_INCH", "BARRELS_PER_INCH");
		return cols;
	}

	/**
	 * Build the TankStrap from sql resultset
	 * @param rs
	 * @return TankStrap object
	 * @throws SQLException
	 */
	public TankStrap build(ResultSet rs) throws SQLException {
		// Columns are read without a prefix, so the result set must use these exact names. SQL
		// NULL heights or rates come back as 0.0 through getDouble.
		HashMap<String, String> cols = dbColumns();
		this.setSequenceNo(rs.getInt(cols.get("SEQUENCE_NO")));
		this.setStartHeightInch(rs.getDouble(cols.get("START_HEIGHT_INCH")));
		this.setEndHeightInch(rs.getDouble(cols.get("END_HEIGHT_INCH")));
		this.setBarrelsPerInch(rs.getDouble(cols.get("BARRELS_PER_INCH")));
		return this;
	}
}
