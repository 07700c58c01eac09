/*
 * Holds a date and a time of day as two separate strings and converts them to and from
 * java.util.Date, java.sql.Date, Timestamp and millisecond counts. Constructors and setters fill
 * the strings through CommonUtils or local SimpleDateFormat patterns, and getters either return
 * them raw or parse and reformat them. The SQL and millisecond conversions join the two strings
 * and parse the result, and the minute and day arithmetic runs through those conversions before
 * writing both strings back. Most mutators return this so calls can be chained.
 */
package quadaza.com.globalutilities.utils;

import java.io.Serializable;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time held as strings: dates as MM/dd/yyyy, times as HH:mm.
 */
public class DateTime implements Serializable{

	private static final long serialVersionUID = -2287069601786579716L;
	
	/**
	 * Both shared formatters are used only inside setTime, in a block synchronized on
	 * timeFormatterAMPM, because SimpleDateFormat keeps mutable state between calls.
	 */
	private static final SimpleDateFormat timeFormatterHHmm = new SimpleDateFormat("HH:mm");
	private static final SimpleDateFormat timeFormatterAMPM = new SimpleDateFormat("hh:mm a");

	public DateTime(long time) {
		this(new Date(time));
	}
	
	public DateTime(Date date) {	
		// The same CommonUtils call fills both fields, with the flag true for the date field and
		// false for the time field.
		this.date = CommonUtils.formatDateToString(date, true);
		this.time = CommonUtils.formatDateToString(date, false);		
	}

	public DateTime() {
		super();	
	}

	public DateTime(String date) {
		this.date = date;
	}

	public DateTime(String date, String time) {
		this.date = date;
		this.time = time;
	}
	
	private String date;

	private String time;

	/**
	 * The time is set only when atEndOfDay is true, and then with seconds (HH:mm:ss); otherwise it
	 * stays null.
	 */
	public DateTime(Calendar calendar, boolean atEndOfDay) {
		this.date = new SimpleDateFormat("MM/dd/yyyy").format(calendar.getTime());
		if(atEndOfDay) this.time=new SimpleDateFormat("HH:mm:ss").format(calendar.getTime());
	}

	public String getDate() {
		return this.date;
	}

	public void setDate(String d) {
		this.date = d;
	}

	public void setDateField(Date date) {
		this.date = CommonUtils.formatDateToString(date, true);
	}
	
	/**
	 * Shifts by calendar days, so month and year borders roll over, and leaves the time alone. If
	 * the stored date does not parse, the message is printed and the date is unchanged.
	 */
	public void alterDate(int daysShift) {

		Calendar calendar = Calendar.getInstance();
		try {
			// Setting the date to the given date
			calendar.setTime(CommonUtils.formatStringToDate(this.date, "MM/dd/yyyy"));
			// Number of Days to add
			calendar.add(Calendar.DAY_OF_MONTH, daysShift);
			// Date after adding the days to the given date
			this.date = new SimpleDateFormat("MM/dd/yyyy").format(calendar.getTime());
		} catch (ParseException e) {
			System.out.println("DateTime alterDate() - " + e.getMessage());
		}

	}

	/**
	 * A ParseException from the decode leaves the date unchanged and reaches the caller.
	 */
	public DateTime setDateYYYYMMDD(String date_yyyymmdd) throws ParseException {
		java.util.Date javaDate = CommonUtils.decodeDateStringPathParam(date_yyyymmdd);
		this.date = new SimpleDateFormat("MM/dd/yyyy").format(javaDate);
		return this;
	}

    public String getTime() {
		return time;
	}
	/**
	 * Parses and reformats the stored time with one pattern, HH:mm by default; on a parse failure
	 * the trace is printed and the raw value is returned.
	 */
	public String getTime(String timeFormat) {
        if (timeFormat == null) timeFormat = "HH:mm";
        try {
         return CommonUtils.formatDateToString(CommonUtils.formatStringToDate(time, timeFormat), timeFormat);
        } catch (ParseException e) {
        	e.printStackTrace();
        }
        return time;
    }
    
    public String getDate(String date_format) {
        if (date_format == null) date_format = "MM/dd/yyyy";
        try {
         return CommonUtils.formatDateToString(CommonUtils.formatStringToDate(date, date_format), date_format);
        } catch (ParseException e) {
        	e.printStackTrace();
        }
        return date;
    }
    public String getDateTimeFormatted() {

		return getDate(null) + " " + getTime(null);
	}
	public void setTimeWithDate(Date date) {
		this.time = CommonUtils.formatDateToString(date, false);
	}

	/**
	 * Empty input clears the time. A value holding AM or PM after upper-casing is parsed as hh:mm
	 * a and stored as 24-hour HH:mm, e.g. "2:30 pm" becomes "14:30" when the default locale uses
	 * those markers, and an unparsable one clears the time; anything else is stored as given.
	 */
	public DateTime setTime(String time) {
		if (CommonUtils.isStringEmpty(time)) {
			this.time = null;
			return this;
		}
		time = time.toUpperCase();
		if (!time.contains("AM") && !time.contains("PM")) {
			this.time = time;
		} else {
			try {
				synchronized (timeFormatterAMPM) {
					Date d = timeFormatterAMPM.parse(time);
					this.time = timeFormatterHHmm.format(d);
				}
			} catch (ParseException e) {
				this.time = null;
			}
		}
		return this;
	}

	public void setDateTime(DateTime dateTime) {
		date = dateTime.date;
		time = dateTime.time;
	}

	/**
	 * Returns null when the date is empty. With both parts set it parses "MM/dd/yyyy HH:mm" in an
	 * English locale; with only a date the result is midnight of that day.
	 */
	public static java.sql.Timestamp getSQLTimeStampfromDateTime(DateTime dateTime) throws ParseException {
		
			java.util.Date dateFormat = null;
			if (CommonUtils.isStringEmpty(dateTime.getDate())) {
				return null;
			}
			java.sql.Timestamp ts = null;
			if (!CommonUtils.isStringEmpty(dateTime.getDate()) && !CommonUtils.isStringEmpty(dateTime.getTime())) {
				dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.ENGLISH).parse(dateTime.getDate() + " " + dateTime.getTime());
				ts = new java.sql.Timestamp(dateFormat.getTime());
			} else if (CommonUtils.isStringEmpty(dateTime.getDate()) && !CommonUtils.isStringEmpty(dateTime.getTime())) {
				dateFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH).parse(dateTime.getTime());
				ts = new java.sql.Timestamp(dateFormat.getTime());
			} else if (CommonUtils.isStringEmpty(dateTime.getTime()) && !CommonUtils.isStringEmpty(dateTime.getDate())) {
			dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).parse(dateTime.getDate());
			ts = new java.sql.Timestamp(dateFormat.getTime());
			}
			
			return ts;
		
	}

	/**
	 * Returns null when both fields are empty; otherwise the CommonUtils parser is chosen by which
	 * fields are present: both, time alone, or date alone.
	 */
	public Date getJavaDate() throws ParseException {

		Date date1 = null;
		if (!(CommonUtils.isStringEmpty(date) && CommonUtils.isStringEmpty(time))) {

			if (!CommonUtils.isStringEmpty(time)) {
				
				if(!CommonUtils.isStringEmpty(date)) {
					date1 = CommonUtils.dateTimeFormat().parse(date + " " + time);
				}else {
					date1 = CommonUtils.timeFormat().parse(time);
				}
			} else {
				date1 = CommonUtils.dateFormat().parse(date);
			}

		}
		return date1;
	}

	public java.sql.Date getSQLDate() throws ParseException {
		
			if (CommonUtils.isStringEmpty(this.getDate())) {
				return null;
			}


			// The time is appended only when it is exactly five characters, the length of HH:mm.
			if (!CommonUtils.isStringEmpty(time) && time.length()==5) {
				return CommonUtils.formatJavaDateToSQLDate(CommonUtils.dateFormat().parse(date.toString()+ " "+time.toString()));
			} else {
				return CommonUtils.formatJavaDateToSQLDate(CommonUtils.dateFormat().parse(date.toString()));
			}
	
	}

	public String getSQLDateWithQuotes() throws ParseException {

		return "'" + getSQLDate() + "'";

	}

	public java.sql.Timestamp getSQLTimestamp() throws ParseException {

		if (CommonUtils.isStringEmpty(this.getDate())) {
			return null;
		}

		// The default is written into the field, so this call changes the object; toString still
		// hides "00:00".
		if (CommonUtils.isStringEmpty(time)) {
			time = "00:00";
		}
		return CommonUtils.formatJavaDateTimeToSQLDateTime(CommonUtils.dateTimeFormat().parse(date.toString().trim() + " " + time.toString().trim()));

	}
	
	public java.sql.Timestamp getSQLTimestampWithMilliseconds() throws ParseException {

		if (CommonUtils.isStringEmpty(this.getDate())) {
			return null;
		}

		if (CommonUtils.isStringEmpty(time)) {
			// Same default rule as getSQLTimestamp, but with seconds, to match the
			// millisecond-aware pattern.
			time = "00:00:00";
		}
		return CommonUtils.formatJavaDateTimeToSQLDateTime(CommonUtils.dateTimeWithMillisecondsFormat().parse(date.toString().trim() + " " + time.toString().trim()));

	}
	public String getSQLTimestampWithQuotes() throws ParseException {

		return "'" + getSQLTimestamp() + "'";

	}

	public static DateTime getDateTime(java.sql.Date date) {
		if (date == null) return null;
		
		return new DateTime(CommonUtils.dateFormat().format(date), CommonUtils.timeFormat().format(date));

	}
	
	public static DateTime getDateTime(java.util.Date date) {
		if (date == null) return null;
		
		return getDateTime(CommonUtils.formatJavaDateToSQLDate(date));

	}
	
	public DateTime addMinutes(int minutes) throws ParseException {
		return addSubtractMinutes(minutes, true);
	}
	
	public DateTime addMinutes(float minutes) throws ParseException {
		// Rounds to the nearest whole minute, e.g. 1.5 becomes 2.
		return addSubtractMinutes(Math.round(minutes), true);
	}

	public DateTime subtractMinutes(int minutes) throws ParseException {
		return addSubtractMinutes(minutes, false);
	}
	
	/**
	 * Zero returns without touching the fields. Otherwise the shift is computed in long
	 * arithmetic, e.g. 90 minutes gives 5,400,000 ms, negated for subtraction, and both strings
	 * are rewritten, so crossing midnight also changes the date.
	 */
	private DateTime addSubtractMinutes(int minutes, boolean add) throws ParseException {
		if (minutes != 0) {
			java.sql.Timestamp ts = getSQLTimestamp();
			
			long minuteToAdd = (minutes * 60L * 1000) * (add?1:-1);
			ts.setTime(ts.getTime() + minuteToAdd);
			this.date = CommonUtils.formatDateToString(new Date(ts.getTime()), true);
			this.time = CommonUtils.formatDateToString(new Date(ts.getTime()), false);
		}
		return this;
	}

	public long getTimeInMinutes() throws ParseException {
		// Integer division truncates, e.g. 119,999 ms gives 1 minute.
		return getTimeInMilliseconds() / 1000 / 60;
	}
	
	public long getTimeInMilliseconds() throws ParseException {
		// Returns 0 without a date; the timestamp is built twice, once for the check and once for
		// the value.
		if(this.getSQLTimestampWithMilliseconds() == null) return 0;
		return this.getSQLTimestampWithMilliseconds().getTime();
	}
	
	public long getTimeInMilliseconds(boolean hasMilliseconds) throws ParseException {
		if(hasMilliseconds) return getTimeInMilliseconds();
		if(this.getSQLTimestamp() == null) return 0;
		else return this.getSQLTimestamp().getTime();
	}
	
	public DateTime addDays(int daysToAdd) throws ParseException {
			
			// Each day counts as a fixed 86,400,000 ms; an empty date gives a base of 0.
			long timeToAdd = getTimeInMilliseconds() + (daysToAdd * 60L * 60 * 24 * 1000);
			this.date = CommonUtils.formatDateToString(new Date(timeToAdd), true);
			this.time = CommonUtils.formatDateToString(new Date(timeToAdd), false);
		
		return this;
	}
	
	public DateTime subtractDays(int daysToSubtract) throws ParseException {
		
		long timeToAdd = getTimeInMilliseconds() - (daysToSubtract * 60L * 60 * 24 * 1000);
		this.date = CommonUtils.formatDateToString(new Date(timeToAdd), true);
		this.time = CommonUtils.formatDateToString(new Date(timeToAdd), false);
		
		return this;
		
	}
	

	@Override
	public String toString() {

		String s = date;

		// Midnight written by unsetTime or getSQLTimestamp is left out, so a date-only value
		// prints as just the date.
		if (!CommonUtils.isStringEmpty(time) && !time.equals("00:00")) {
			s += " " + time;
		}

		return s;

	}

	public DateTime deepCopy() {
		// Sharing the strings is enough for a copy, since Java strings are immutable.
		return new DateTime(date, time);
	}

	public DateTime deepCopy(DateTime dateTime) {
		return new DateTime(dateTime.date, dateTime.time);
	}
	
	public DateTime setNow() {
		Calendar calendar = Calendar.getInstance();
		this.date = new SimpleDateFormat("MM/dd/yyyy").format(calendar.getTime());
		this.time = new SimpleDateFormat("HH:mm").format(calendar.getTime());
		return this;
	}
	
	public DateTime setNowWithoutTime() {
		Calendar calendar = CommonUtils.getCalendarWithoutTime();
		this.date = new SimpleDateFormat("MM/dd/yyyy").format(calendar.getTime());
		return this;
	}
	
	public DateTime unsetTime() {
		// Sets midnight rather than clearing, so isEmpty is false afterwards even without a date.
		time="00:00";
		return this;
	}
	
	public static boolean validDate(DateTime date) {
		// Only the date is checked; the time may be empty.
		if(date != null && !CommonUtils.isStringEmpty(date.getDate())) return true;
		else return false; 
	}

	public boolean isEmpty() {
		if(CommonUtils.isStringEmpty(date) && CommonUtils.isStringEmpty(time)) return true;
		else return false;
	}
	
}
