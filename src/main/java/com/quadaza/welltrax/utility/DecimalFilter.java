package com.quadaza.welltrax.utility;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalFilter implements InputFilter {

    Pattern mPattern;

    /**
     * Constructs a filter for decimal numbers
     * @param digitsBeforeZero Maximum number of digits before decimal point
     * @param digitsAfterZero Maximum number of digits after decimal point (0 for integers)
     */
    public DecimalFilter(int digitsBeforeZero,int digitsAfterZero) {
        mPattern = Pattern.compile("^\\d{1," + digitsBeforeZero + "}(\\.\\d{0," + digitsAfterZero + "})?$");
    }

    @Override
    public CharSequence filter(CharSequence source, int sourceStart, int sourceEnd, Spanned dest, int destStart, int destEnd) {
        String result = dest.subSequence(0, destStart).toString() + source.subSequence(sourceStart, sourceEnd) + dest.subSequence(destEnd, dest.length());
        Matcher matcher = mPattern.matcher(result);
        if(!result.isEmpty() && !matcher.matches()){
            return "";
        }
        return null;
    }

}
