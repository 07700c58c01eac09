/*
 * Turns the gap between two DateTime values into a whole count of the unit named by a type string.
 * eval expects the unit name first, then the start date and then the end date. It returns null
 * when either date is null or when reading a date throws ParseException.
 */
package com.quadaza.welltrax.utility.dynamic.functions;

import java.text.ParseException;
import java.util.concurrent.TimeUnit;

import quadaza.com.globalutilities.dynamic.model.sideeffect.effects.Function;
import quadaza.com.globalutilities.dynamic.model.sideeffect.effects.FunctionTypes;
import quadaza.com.globalutilities.mobile.model.DateDiffType;
import quadaza.com.globalutilities.utils.DateTime;

public class DateDiffFunction implements Function {

    @Override
    public Object eval(Object... parameters) {
        // 0 - DateDiffType.
        // 1 - DateFrom
        // 2 - DateTo
        DateTime dateFrom = (DateTime) parameters[1];
        DateTime dateTo = (DateTime) parameters[2];
        String dateDiffType = (String) parameters[0];

        // Each branch subtracts the start millis from the end millis, and TimeUnit truncates
        // toward zero, so an end before the start gives a negative count. Weeks, months and years
        // are 7, 30 and 360 whole days: 45 days gives 6 weeks, 1 month and 0 years. Any type name
        // not matched falls through to the year branch. The result is a boxed long.
        if (dateFrom != null && dateTo != null) {
            try {
                if (dateDiffType.equals(DateDiffType.MINUTES.toString())) {
                    return TimeUnit.MILLISECONDS.toMinutes(dateTo.getJavaDate().getTime() - dateFrom.getJavaDate().getTime()); // Find difference in minutes
                } else if (dateDiffType.equals(DateDiffType.HOURS.toString())) {
                    return TimeUnit.MILLISECONDS.toHours(dateTo.getJavaDate().getTime() - dateFrom.getJavaDate().getTime()); // Find difference in hours
                } else if (dateDiffType.equals(DateDiffType.DAYS.toString())) {
                    return TimeUnit.MILLISECONDS.toDays(dateTo.getJavaDate().getTime() - dateFrom.getJavaDate().getTime()); // Find difference in days
                } else if (dateDiffType.equals(DateDiffType.WEEKS.toString())) {
                    return TimeUnit.MILLISECONDS.toDays(dateTo.getJavaDate().getTime() - dateFrom.getJavaDate().getTime()) / 7;// Find difference in weeks
                } else if (dateDiffType.equals((DateDiffType.MONTHS.toString()))) {
                    return TimeUnit.MILLISECONDS.toDays(dateTo.getJavaDate().getTime() - dateFrom.getJavaDate().getTime()) / 30;// Find difference in months
                } else {
                    return TimeUnit.MILLISECONDS.toDays(dateTo.getJavaDate().getTime() - dateFrom.getJavaDate().getTime()) / 360;// Find difference in years
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public FunctionTypes getReturnTypes() {
        return FunctionTypes.NUMERIC;
    }
}
