/*
 * Text view whose content is kept as Editable and read back as a trimmed string, int or float.
 * validateDate checks the text as an MM/dd/yyyy date no later than now and flags a failure with an
 * error background and a name-prefixed message.
 */
package com.quadaza.welltrax.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.utility.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TextViewAdvanced extends TextView {

    private String componentName = "";
    private String errorMessage = "";
    /**
     * Only the one-argument constructor fills this; with the other constructors validateDate
     * captures the background on its first call.
     */
    private Drawable originalBackground = null;


    public TextViewAdvanced(Context context) {
        super(context);
        originalBackground = getBackground();
    }

    public TextViewAdvanced(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewAdvanced(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    @Deprecated
    public Editable getText() {
        return (Editable) super.getText();
    }

    @Override
    @Deprecated
    public void setText(CharSequence text, BufferType type) {
        // Forcing EDITABLE keeps the cast to Editable in getText valid for text set through this
        // method.
        super.setText(text, BufferType.EDITABLE);
    }

    /**
     * Returns 0 when Utils.isNumeric rejects the trimmed text, instead of throwing.
     */
    public int getInt() {
        String text = getString();
        if (Utils.isNumeric(text, false))
            return Integer.parseInt(text);
        return 0;
    }

    public float getFloat() {
        String text = getString();
        if (Utils.isNumeric(text, true))
            return Float.parseFloat(text);
        return 0;
    }

    public String validateDate() {

        if (originalBackground == null)
            setOriginalBackground(getBackground());

        errorMessage = "";

        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");

        // The fallback is the current time, which the later check cannot find to be after a newer
        // current time, so "Invalid date" is not overwritten.
        Date dateToCheck = new Date();

        try {
            // On a parse failure the date is reported as invalid, so empty or malformed text
            // does not pass.
            dateToCheck = sdf.parse(getString());
        } catch (ParseException e) {
            e.printStackTrace();
            errorMessage = "Invalid date";
        }

        // A parsed date falls at midnight of its day, so today's date passes and only future days
        // fail; with componentName "Start" the message becomes "Start : Date cannot be after
        // current Date".
        if (dateToCheck.after(new Date()))
            errorMessage = "Date cannot be after current Date";

        if (errorMessage.length() > 0) {
            errorMessage = componentName + " : " + errorMessage;
            setBackgroundDrawable(getResources().getDrawable(R.drawable.edittextbackgrounderror));
        } else
            setBackgroundDrawable(originalBackground);

        return errorMessage;
    }

    public Drawable getOriginalBackground() {
        return originalBackground;
    }

    public void setOriginalBackground(Drawable originalBackground) {
        this.originalBackground = originalBackground;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }


    public String getString() {
        return super.getText().toString().trim();
    }

    /**
     * Null becomes empty text rather than the word null.
     */
    public void setValue(Object value) {
        super.setText(value != null ? String.valueOf(value) : "", BufferType.EDITABLE);
    }
}
