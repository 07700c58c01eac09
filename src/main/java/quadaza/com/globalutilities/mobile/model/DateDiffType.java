/*
 * Each constant turns the gap between two DateTime values into a whole count of one unit. It takes
 * the millisecond difference of their Java dates, second minus first, and converts that to the
 * unit. The result is negative when the second value is earlier. TimeUnit truncates toward zero,
 * so a gap of 90 minutes gives 1 for HOURS.
 */
package quadaza.com.globalutilities.mobile.model;

import java.text.ParseException;
import java.util.concurrent.TimeUnit;

import quadaza.com.globalutilities.utils.DateTime;

public enum DateDiffType {
	MINUTES {
		public long getDifference(DateTime dateTime1, DateTime dateTime2) throws ParseException {
			return TimeUnit.MILLISECONDS.toMinutes(dateTime2.getJavaDate().getTime() - dateTime1.getJavaDate().getTime());
		}
	},
	HOURS {
		public long getDifference(DateTime dateTime1, DateTime dateTime2) throws ParseException {
			return TimeUnit.MILLISECONDS.toHours(dateTime2.getJavaDate().getTime() - dateTime1.getJavaDate().getTime());
		}
	},
	DAYS {
		public long getDifference(DateTime dateTime1, DateTime dateTime2) throws ParseException {
			return TimeUnit.MILLISECONDS.toDays(dateTime2.getJavaDate().getTime() - dateTime1.getJavaDate().getTime());
		}
	},
	/**
	 * A week is counted as 7 whole days, so 13 days gives 1.
	 */
	WEEKS {
		public long getDifference(DateTime dateTime1, DateTime dateTime2) throws ParseException {
			return TimeUnit.MILLISECONDS.toDays(dateTime2.getJavaDate().getTime() - dateTime1.getJavaDate().getTime()) / 7;
		}
	},
	/**
	 * A month is counted as 30 whole days, so 59 days gives 1.
	 */
	MONTHS {
		public long getDifference(DateTime dateTime1, DateTime dateTime2) throws ParseException {
			return TimeUnit.MILLISECONDS.toDays(dateTime2.getJavaDate().getTime() - dateTime1.getJavaDate().getTime()) / 30;
		}
	},
	/**
	 * A year is counted as 360 days, so 365 days gives 1 and 719 days also gives 1.
	 */
	YEARS {
		public long getDifference(DateTime dateTime1, DateTime dateTime2) throws ParseException {
			return TimeUnit.MILLISECONDS.toDays(dateTime2.getJavaDate().getTime() - dateTime1.getJavaDate().getTime()) / 360;
		}
	};
	public abstract long getDifference(DateTime dateTime1, DateTime dateTime2) throws ParseException;
}
