/*
 * Static helpers shared across the program for text checks and trimming, date and time parsing and
 * formatting, SQL date conversion, and building ids, ticket numbers and option lists. Most date
 * work goes through formatStringToDate and formatDateToString, which make a new SimpleDateFormat
 * on each call, and the other date helpers build on those two. The null/empty test isStringEmpty
 * guards many other methods, so they return "" or null instead of failing on blank input. The
 * option, cause and effect helpers match model objects by numeric id and keep the order of the
 * first list they are given.
 */
package quadaza.com.globalutilities.utils;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import quadaza.com.globalutilities.crm.model.GeoCode;
import quadaza.com.globalutilities.dynamic.model.DynamicCause;
import quadaza.com.globalutilities.dynamic.model.DynamicEffect;
import quadaza.com.globalutilities.dynamic.model.DynamicLoad;
import quadaza.com.globalutilities.dynamic.model.DynamicOption;
import quadaza.com.globalutilities.dynamic.model.DynamicTicket;
import quadaza.com.globalutilities.maintenance.model.DropOff;
import quadaza.com.globalutilities.maintenance.model.PickUp;
import quadaza.com.globalutilities.maintenance.model.Scenario;
import quadaza.com.globalutilities.maintenance.model.Tank;

public class CommonUtils {

	/**
	 * Milliseconds in one day: 24 × 60 × 60 × 1000 = 86,400,000.
	 */
	public static final long MILLI_SEC_PER_DAY = 86400000;
	public static final String DATE_FORMAT = "MM/dd/yyyy";
	public static final String TIME_FORMAT = "HH:mm";
	public static final String TIME_WITH_MILLISECONDS_FORMAT = "HH:mm:ss";
	public static final String DATE_TIME_WITH_MILLISECONDS_FORMAT = "MM/dd/yyyy HH:mm:ss";
	public static final String TIME_FORMAT_AMPM = "hh:mm a";
	public static final String TIME_WITH_MILLISECONDS_FORMAT_AM_PM = "HH:mm:ss a";
	public static final String DATE_TIME_FORMAT = "MM/dd/yyyy HH:mm";
	public static final String DATE_TIME_FORMAT_AMPM = "MM/dd/yyyy hh:mm a";
	public static final String FULL_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/**
	 * Index 0 is blank so that 1 to 7 line up with Calendar.DAY_OF_WEEK, where SUNDAY is 1 and
	 * SATURDAY is 7.
	 */
	private static final String DAY_ARRAY[] = { "", "SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT" };

	/**
	 * Expects input in DATE_TIME_FORMAT and keeps only the 12-hour time, so 14:30 becomes "02:30"
	 * with the locale's PM marker. Blank input parses to null and comes back as "", and a parse
	 * failure also returns "".
	 */
	public static String formatTimeToAMPM(String time) {

		try {
			Date temp = formatStringToDate(time, DATE_TIME_FORMAT);
			return formatDateToString(temp, TIME_FORMAT_AMPM);
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}

	}

	// utility method to check string for null/empty
	public static final boolean isStringEmpty(Object value) {
		// Any object is tested through String.valueOf, and the literal text "null" in any case
		// counts as empty, as does whitespace-only text.
		if (value == null || String.valueOf(value) == null || String.valueOf(value).trim().length() == 0
				|| String.valueOf(value).trim().toLowerCase().equals("null")) {

			return true;

		} else {
			return false;
		}
	}

	// check if the string is number
	public static boolean isNumeric(String str, boolean isDecimal) {
		if (isStringEmpty(str)) {
			return false;
		}
		str = str.trim();
		if (isDecimal) {
			// Accepts an optional sign with forms like "5", "5.", "5.25" or ".5". Exponents such
			// as "1e3" do not match.
			return str.matches("^[-+]?([0-9]+\\.?[0-9]*|\\.[0-9]+)$");
		}
		return str.matches("^[-+]?[0-9]+$");
	}

	// trim space
	public static String trim(String value) {
		if (value != null) {
			return value.trim();
		}
		return value;
	}

	public static String removeWhiteSpace(String str) {
		// Removes every whitespace run, including those inside the text, so "a b\tc" becomes
		// "abc".
		String strNew = str.replaceAll("\\s+", "");

		return strNew;

	}

	// return true/false if string is in string array
	public static boolean stringExistsInList(String needle, String[] haystack) {

		for (String word : haystack) {

			// Matches when any haystack word occurs anywhere inside the needle, not only on an
			// exact match; "MONDAY" matches the word "MON".
			if (needle.indexOf(word) >= 0) {
				return true;

			}

		}
		return false;
	}

	// return rounded double value
	public static Double roundNumber(Double value, int places) {
		Double temp = Math.pow(10, places);
		// Scales, rounds to the nearest whole number and scales back: 1.2367 with 2 places gives
		// 123.67, then 124, then 1.24.
		return Math.round(value * temp) / temp;
	}

	// pad left with the given character up to the given length
	public static String padRightString(Object val, int len, String chr) {
		val = val.toString();
		val = trim((String) val);

		// Prepends chr until the length reaches len; text already that long or longer is returned
		// trimmed but otherwise unchanged.
		for (;;) {

			if (((String) val).length() >= len) {
				break;
			}
			val = chr + (String) val;

		}

		return (String) val;
	}

	public static String ConvertDayNumberToString(int num) {

		// Numbers above 7 give ""; 0 hits the blank slot and also gives "".
		if (num > 7) {
			return "";
		}
		return DAY_ARRAY[num];
	}

	/**
	 * Counts from Monday at 0 up to Sunday at 6, unlike DAY_ARRAY, which starts at Sunday = 1; any
	 * other text, including lowercase, gives -1.
	 */
	public static int setDayIndex(String day) {

		if ("MON".equals(day)) {
			return 0;
		}
		if ("TUE".equals(day)) {
			return 1;
		}
		if ("WED".equals(day)) {
			return 2;
		}
		if ("THU".equals(day)) {
			return 3;
		}
		if ("FRI".equals(day)) {
			return 4;
		}
		if ("SAT".equals(day)) {
			return 5;
		}
		if ("SUN".equals(day)) {
			return 6;
		}
		return -1;
	}

	/*
	 * GET NUMBER OF DAYS IN CURRENT MONTH
	 */
	public static int daysInCurrentMonth() {
		Calendar today = Calendar.getInstance();

		// Between 28 and 31 depending on the current month in the default time zone.
		return today.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/*
	 * GET TODAY CURRENT DAY
	 */
	public static int todayDateDay() {
		Calendar today = Calendar.getInstance();
		// Day of the month counted from 1.
		int day = today.get(Calendar.DAY_OF_MONTH);
		return day;

	}

	public static String formatDateToString(Date date, String format) {

		// A null date formats as "" rather than failing.
		if (date == null) {
			return "";
		}
		SimpleDateFormat formatter = new SimpleDateFormat(format);

		return formatter.format(date);
	}

	public static String formatDateToString(Date date, boolean dateOnlyFormat) {

		if (dateOnlyFormat) {
			return formatDateToString(date, DATE_FORMAT);
		} else {
			return formatDateToString(date, "HH:mm:ss");
		}

	}

	/**
	 * Returns today at midnight in the default time zone.
	 */
	public static Calendar getCalendarWithoutTime() {

		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		// HOUR_OF_DAY is set last so Calendar resolves the hour from it; HOUR alone could leave a
		// PM marker and give noon.
		cal.set(Calendar.HOUR_OF_DAY, 0);
		return cal;
	}

	public static java.sql.Date formatJavaDateToSQLDate(Date date) {

		if (date == null) {
			return null;
		}

		// java.sql.Date keeps the full millisecond value, so the time of day is carried over, not
		// cut off.
		return new java.sql.Date(date.getTime());
	}

	public static Timestamp formatJavaDateTimeToSQLDateTime(Date date) {

		if (date == null) {
			return null;
		}

		return new Timestamp(date.getTime());
	}

	public static Timestamp formatJavaDateToSQLTimeStamp(Date date) {

		if (date == null) {
			return null;
		}

		return new Timestamp(date.getTime());
	}

	public static Date formatSQLDateToJavaDate(java.sql.Date date) {
		if (date == null) {
			return null;
		}

		return new Date(date.getTime());
	}

	/**
	 * Parses with the first pattern given, or DATE_FORMAT when none is given, and a blank string
	 * gives null.
	 */
	public static java.sql.Date formatStringToSQLDate(String str, String... bestDateTypes) throws ParseException {

		Date date = null;

		date = formatStringToDate(str, bestDateTypes);

		return formatJavaDateToSQLDate(date);
	}

	/**********************************************************************
	 * 
	 * DateFormat
	 * 
	 *********************************************************************/

	public static DateFormat dateFormat() {

		return new SimpleDateFormat(DATE_FORMAT);

	}

	public static DateFormat timeFormat() {

		return new SimpleDateFormat(TIME_FORMAT);

	}

	public static DateFormat dateTimeFormat() {

		return new SimpleDateFormat(DATE_TIME_FORMAT);

	}

	public static DateFormat dateTimeWithMillisecondsFormat() {

		return new SimpleDateFormat(DATE_TIME_WITH_MILLISECONDS_FORMAT);

	}

	/**
	 * Only the first pattern in bestDateTypes is used, and any further ones are ignored.
	 */
	public static Date formatStringToDate(String str, String... bestDateTypes) throws ParseException {

		// Blank or "null" text returns null instead of throwing, so callers must check the result.
		if (isStringEmpty(str)) {

			return null;

		}

		String dateFormat = DATE_FORMAT;

		if (bestDateTypes.length > 0) {

			dateFormat = bestDateTypes[0];
		}

		SimpleDateFormat formatter;
		Date date = null;

		formatter = new SimpleDateFormat(dateFormat);

		date = formatter.parse(str);

		return date;

	}

	/**
	 * Parses the ISO-style "yyyy-MM-dd" form, unlike DATE_FORMAT, and throws ParseException on a
	 * mismatch.
	 */
	public static Date decodeDateStringPathParam(String str) throws ParseException {

		SimpleDateFormat formatter;
		Date date = null;
		formatter = new SimpleDateFormat("yyyy-MM-dd");
		date = formatter.parse(str);

		return date;
	}

	public static DateTime decodeDateTimeStringPathParam(String str) throws ParseException {

		SimpleDateFormat formatter;
		Date date = null;
		formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		date = formatter.parse(str);
		// The parsed Date is wrapped in the program's DateTime type through its Date constructor.
		DateTime dt = new DateTime(date);

		return dt;

	}

	public static String formatDateTimeStringPathParam(Date date) throws ParseException {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}

	// convert minutes to output HH:MM
	public static String formatMinutesToHHMM(int minutes) {

		// 125 minutes gives hours 2 → "02" and minutes 5 → "05", so "02:05"; hours above 99 just
		// grow longer because padding only adds.
		String hours = padRightString(minutes / 60, 2, "0");
		String min = padRightString((int) (minutes % 60), 2, "0");

		return hours + ":" + min;

	}

	// convert milliseconds to HH:MM:SS
	public static String formatLongToHHMMSS(long milliSecond) {

		// 3,725,000 ms gives 3725 s and 62 min, so the result is "01:02:05": 62 / 60 = 1 hour, 62
		// % 60 = 2 min, 3725 % 60 = 5 s.
		long secTmp = milliSecond / 1000;

		long minTmp = secTmp / 60;

		String hours = padRightString((int) (minTmp / 60), 2, "0");
		String min = padRightString((int) minTmp % 60, 2, "0");
		String sec = padRightString((long) (secTmp % 60), 2, "0");

		return hours + ":" + min + ":" + sec;

	}

	// check date time between two dates
	public static boolean isDateTimeWithinBounds(DateTime dateTime, DateTime min, DateTime max) throws ParseException {

		// Any missing bound or value makes the check false instead of throwing.
		if (isDateEmpty(dateTime) || isDateEmpty(min) || isDateEmpty(max)) {

			return false;
		}

		// Both ends are inclusive: a value equal to min or max counts as inside.
		if (dateTime.getTimeInMilliseconds() <= max.getTimeInMilliseconds() && dateTime.getTimeInMilliseconds() >= min.getTimeInMilliseconds()) {

			return true;
		} else {
			return false;
		}
	}

	public static boolean isDateEmpty(DateTime recordDate) {

		// Because && binds tighter than ||, a DateTime is empty only when it is null or both its
		// date and time texts are blank.
		if (recordDate == null || isStringEmpty(recordDate.getDate()) && isStringEmpty(recordDate.getTime())) {

			return true;
		}
		return false;
	}

	public static boolean isListEmpty(List<?> checkList) {

		if (checkList == null || checkList.size() == 0) {

			return true;
		}

		return false;
	}

	// return true/false if hash map is null or empty

	public static boolean isMapEmpty(HashMap<?, ?> checkMap) {

		if (checkMap == null || checkMap.size() == 0) {

			return true;
		}

		return false;

	}

	// utility method to check string for null/empty
	public static String safeString(String value) {

		// Blank or "null" text becomes "", and other text is returned untrimmed.
		if (isStringEmpty(value)) {

			return "";

		} else {
			return value;
		}

	}

	// utility method to check string for null/empty
	public static String safeString(String value, int max) {

		if (isStringEmpty(value)) {

			return "";

		} else {

			// Cuts to the first max characters: "abcdef" with max 3 gives "abc".
			if (value.length() > max) {

				return value.substring(0, max);
			}

			return value;
		}

	}

	public static String safeString(int value) {

		return String.valueOf(value);

	}

	public static String safeString(DateTime value) {

		if (value == null) {

			return "";

		} else {

			return value.toString();
		}

	}

	public static String safeString(GeoCode value) {

		if (value == null) {

			return "";

		} else {

			return value.toString();
		}

	}

	// take hash map and prefix dbPrefix to all columns with value not containing
	// dbPrefix
	public static HashMap<String, String> prefixDbColumns(Map<String, String> columns, String dbPrefix) {
		HashMap<String, String> tmp = new HashMap<String, String>();
		for (Map.Entry<String, String> entry : columns.entrySet()) {

			// The prefix is checked as a substring anywhere in the value: with prefix "abc",
			// "name" becomes "abc_name" while "abc_id" is kept as is. Keys are never changed.
			if (!entry.getValue().contains(dbPrefix)) {
				tmp.put(entry.getKey(), dbPrefix + "_" + entry.getValue());
			} else {
				tmp.put(entry.getKey(), entry.getValue());
			}
		}
		return tmp;
	}

	public static String buildLoadConfirmationNo(String date, int loadId) {

		String confirmationNo = null;

		// Gives null when the date text is blank or loadId is 0; otherwise date 20 and id 5 give
		// "20-5".
		if (!isStringEmpty(date) && loadId != 0) {

			confirmationNo = date + "-" + loadId;
		}

		return confirmationNo;

	}

	@SuppressWarnings("rawtypes")
	public static Class getClassByName(String type) {

		// These five short names map to fixed classes, with int, double and long giving primitive
		// types. Any other name must be fully qualified for Class.forName, and a lookup failure
		// gives null.
		if (type.equals("DateTime")) {
			return DateTime.class;
		} else if (type.equals("int")) {
			return int.class;
		} else if (type.equals("String")) {
			return String.class;
		} else if (type.equals("double")) {
			return double.class;
		} else if (type.equals("long")) {
			return long.class;
		} else {

			try {
				return Class.forName(type);
			} catch (Exception e) {
				return null;

			}

		}

	}

	// create dynamic ticket from number

	public static String generateTicketNumber(String customerName, int ticketNum, Tank tank, boolean isPickUp, boolean isDropOff) {

		// With customer "C" and ticketNum 7, a pick-up without a tank gives "C700". A drop-off
		// that is not a pick-up, with tank sequence 3, gives "C03D7".
		StringBuilder ticketNumBuilder = new StringBuilder();

		ticketNumBuilder.append(customerName);

		if (isPickUp) {

			ticketNumBuilder.append(ticketNum);

		}
		if (isDropOff && tank != null) {

			// The tank sequence is left-padded to two digits; any other case writes "00" in that
			// slot.
			ticketNumBuilder.append(padRightString(tank.getSequenceNo(), 2, "0"));
		} else {

			ticketNumBuilder.append("00");
		}
		if (!isPickUp) {

			ticketNumBuilder.append("D" + ticketNum);
		}

		return ticketNumBuilder.toString();

	}

	public static String buildIdListScenario(ArrayList<Scenario> list) throws Exception {
		String idList = "";
		// A null or empty list gives null rather than "", so callers building SQL lists must
		// handle it.
		if (list == null || list.size() == 0) {
			return null;
		}

		for (Scenario o : list) {
			idList = idList + o.getId() + ", ";

		}

		// Drops the trailing ", " so ids 4 and 9 give "4, 9".
		return idList.substring(0, idList.length() - 2);
	}

	public static String buildIdListPickUp(ArrayList<PickUp> list) throws Exception {
		String idList = "";
		if (list == null || list.size() == 0) {
			return null;
		}

		for (PickUp o : list) {
			idList = idList + o.getId() + ", ";

		}

		return idList.substring(0, idList.length() - 2);
	}

	public static String buildIdListDropOff(ArrayList<DropOff> list) throws Exception {
		String idList = "";
		if (list == null || list.size() == 0) {
			return null;
		}

		for (DropOff o : list) {
			idList = idList + o.getId() + ", ";

		}

		return idList.substring(0, idList.length() - 2);
	}

	public static final boolean isArrayEmpty(Object[] _array) {

		if (_array == null || _array.length == 0) {
			return true;
		}

		return false;
	}
	
	/**
	 * Repeats one character with a divider between copies: '?', 3 and "," give "?,?,?". Zero or
	 * negative times give "".
	 */
	public static String createCharacterString(char single, int times, String divider)
	{
		String characterString = "";
		for (int i = 0; i < times; i++)
		{
			characterString = characterString + (single) + divider;
		}
		if (times > 0)
		{
			characterString = characterString.substring(0, characterString.length()-divider.length());
		}
		return characterString;
	}
	
	public static String[] getOptionsAsArray(ArrayList<DynamicOption> tempOptions)
	{
		 // An empty or null list gives an empty array without the title. Otherwise the names keep
		 // list order behind the "- Driver Select -" entry, so the result is one longer than the
		 // list.
		 if(!isListEmpty(tempOptions))
		 {
			 String[] tempArray = new String[tempOptions.size()];
			 for(int i = 0; i < tempOptions.size(); i++)
			 {
				tempArray[i] = tempOptions.get(i).getOptionName();
			 }
			 tempArray = buildOptionsWithDriverSelect(tempArray);
			 return tempArray;	 
		 }
		 else
		 {
			 return new String[]{};
		 }
		 
	}
	
	public static String[] buildOptionsArrayFromParentList(ArrayList<DynamicOption> cachedEntryOptions, ArrayList<DynamicOption> allEntryOptions)
	{
		// Keeps the cached list's order but takes each matching object from allEntryOptions, and
		// only the first id match is used. A repeated cached id adds the match twice. Either list
		// empty gives null, while no matches gives an empty array.
		if(!isListEmpty(cachedEntryOptions) && !isListEmpty(allEntryOptions))
		{
			ArrayList<DynamicOption> tempMatchingOptions = new ArrayList<DynamicOption>();
			//Find matching options from the two lists
			for (DynamicOption cachedOption : cachedEntryOptions)
			{
				for (DynamicOption allEntryOption: allEntryOptions )
				{
					if (allEntryOption.getOptionId() == cachedOption.getOptionId())
					{	
						tempMatchingOptions.add(allEntryOption);
						break;
					}
				}
			}
			return getOptionsAsArray(tempMatchingOptions);
		}
		return null;
		
	}
	
	/**
	 * Unlike the ArrayList overload, this form returns an empty list for empty input. Calls
	 * passing ArrayList variables resolve to the ArrayList overload.
	 */
	public static List<DynamicOption> buildOptionsFromParentList(List<DynamicOption> cachedEntryOptions, List<DynamicOption> allEntryOptions)
	{
		List<DynamicOption> tempMatchingOptions = new ArrayList<DynamicOption>();
		for (DynamicOption cachedOption : cachedEntryOptions)
		{
			for (DynamicOption allEntryOption: allEntryOptions )
			{
				if (allEntryOption.getOptionId() == cachedOption.getOptionId())
				{	
					tempMatchingOptions.add(allEntryOption);
					break;
				}
			}
		}
		return tempMatchingOptions;
	}
	
	public static String[] buildOptionsWithDriverSelect(String[] options)
	{
		// Gives null, not an empty array, for null or empty input.
		if( isArrayEmpty(options))
		{
			return null;
		}
		String title = "- Driver Select -";
		String[] newOptions = new String[options.length+1];
		newOptions[0] = title;
		for (int i = 0; i < options.length; i++)
		{
			newOptions[i+1] = options[i];
		}
		return newOptions;
	}
	
	/**
	 * Same matching as the List overload, but returns null when either list is null or empty.
	 */
	public static ArrayList<DynamicOption> buildOptionsFromParentList(ArrayList<DynamicOption> cachedEntryOptions, ArrayList<DynamicOption> allEntryOptions)
	{
		if(!isListEmpty(cachedEntryOptions) && !isListEmpty(allEntryOptions))
		{
			ArrayList<DynamicOption> tempMatchingOptions = new ArrayList<DynamicOption>();
			for (DynamicOption cachedOption : cachedEntryOptions)
			{
				for (DynamicOption allEntryOption: allEntryOptions )
				{
					if (allEntryOption.getOptionId() == cachedOption.getOptionId())
					{	
						tempMatchingOptions.add(allEntryOption);
						break;
					}
				}
			}
			return tempMatchingOptions;
		}
		return null;
		
	}
	
	/**
	 * ["a", "b"] with "," and quotes gives "'a','b'"; null or empty arrays give "".
	 */
	public static String arrayToString(Object[] array, String separator, boolean surroundWithQuote)
	{
		String myString = "";
        if (array != null && array.length > 0)
        {
            for (int i = 0; i < array.length; i++)
            {
            	if(surroundWithQuote)
            	{
            		myString += ("'" + array[i] + "'");
            	}
            	else
            	{
            		myString += array[i];
            	}
            	
                myString += separator;
            }

            // remove trailing separator
            myString = myString.substring(0, myString.length() - separator.length());
        }
        return myString;
	}
	
	public static DynamicTicket getLastTicket(DynamicLoad load )
	{
        // Prefers the last drop-off when there is one and falls back to the last pick-up. A null
        // load or one with both lists empty gives null.
        if(load == null || (isListEmpty(load.getPickUpList()) && isListEmpty(load.getDropOffList())))
        {
            return null;
        }
        else if(!isListEmpty(load.getDropOffList()))
        {
            return load.getDropOffList().get(load.getDropOffList().size()-1);
        }
        return load.getPickUpList().get(load.getPickUpList().size()-1);
	}

	public static String cleanString(String inputValue){
		
		if (isStringEmpty(inputValue))
			return "";
		// Removes every double-quote character, then trims the ends.
		inputValue = inputValue.replaceAll("\"", "");
         	return inputValue.trim();
	
	}
	
	public static String formatQuaterInchtoFraction(int quarterValue) {
		String fraction = "";

		// 1, 2 and 3 map to "1/4", "1/2" and "3/4"; any other value, including 0 or 4, gives "0".
		if (quarterValue == 1) {
			fraction = fraction + "1/4";
		} else if (quarterValue == 2) {
			fraction = fraction + "1/2";
		} else if (quarterValue == 3) {
			fraction = fraction + "3/4";
		} else {
			fraction = fraction + "0";
		}
		return fraction;
	}
	
	public static boolean effectExistsInList(int id, ArrayList<DynamicEffect> dynamicEffects)
	{
		// Null or empty lists give false without looping.
		if(isListEmpty(dynamicEffects))
		{return false;}
		
		for (DynamicEffect obj : dynamicEffects)
		{
			if (obj.getId() == id)
			{
				return true;
			} 
		}
		return false;
		
		
	}
	
	public static DynamicCause findCauseInList(
			ArrayList<DynamicCause> causes, 
			int causeID)
	{
		
		// Returns the first cause with the id, or null when none matches.
		for(DynamicCause cause: causes)
		{
			if (cause.getCauseId() == causeID)
			{
				return cause;
			}
		}
		return null;
	}
	
	public static DynamicEffect findEffectInList(ArrayList<DynamicEffect> effects, int id)
	{
		// Returns the first effect with the id, or null when none matches.
		for(DynamicEffect effect: effects)
		{
			if (effect.getId() == id)
			{
				return effect;
			}
		}
		return null;
	}
	
	public static boolean idExistsInList(ArrayList<Integer> ids, int id)
	{
		// Each Integer is unboxed for the loop before being compared by value.
		for(int tempId: ids)
		{
			if (tempId == id)
			{
				return true;
			} 
		}
		return false;
	}


	public static boolean isDuplicateCause(ArrayList<DynamicCause> causes, DynamicCause draftCause)
	{
		for(DynamicCause existingCause : causes)
		{
			// A draft counts as a duplicate only when one existing cause shares its cause id,
			// field id and type and also has at least one effect equal to one of the draft's
			// effects.
			if(draftCause.getCauseId() == existingCause.getCauseId())
			{
				if(
						existingCause.getFieldId() == draftCause.getFieldId() &&
						existingCause.getType() == draftCause.getType() && 
						hasDuplicateEffect(existingCause.getEffects(), draftCause.getEffects())
						
						)
				{
					System.out.println("DUPLICATE EXISTS FOR CAUSE  TRIGGERFOR!");
					return true;
				}
			}
		}

		return false;
		
	}
	
	public static boolean hasDuplicateEffect(ArrayList<DynamicEffect> effects1,ArrayList<DynamicEffect> effects2)
	{
		// Compares every pair across the two lists and returns true on the first pair that agrees
		// on all six attributes. Objects.equals lets two null method names count as equal.
		for(DynamicEffect currentEffect : effects1)
		{
			for(DynamicEffect otherEffect : effects2)
			{
				if((otherEffect.getId()== currentEffect.getId()) &&
					(otherEffect.getAffectedFieldId()== currentEffect.getAffectedFieldId()) &&
					(otherEffect.getEffectType() == currentEffect.getEffectType()) && 
					(otherEffect.getDependencyFormId() == currentEffect.getDependencyFormId()) &&   
					(otherEffect.getDependencyFormIndex() == currentEffect.getDependencyFormIndex()) && 
					Objects.equals(otherEffect.getMethodName(), currentEffect.getMethodName()))
				{
					return true;
				}
			}
		}
		
		
		
		return false;
	}


}
