/*
 * Compound view that inflates a layout holding a label and a value TextView, and fills them from
 * XML attributes or from the setters. Every constructor runs init, which reads the label, value
 * and alignment attributes and recycles the TypedArray. It then calls setupUi to find the two
 * views, set their gravity from the alignment and show the texts. The label is shown followed by
 * ": ", and the setters need setupUi to have found the views first.
 */
package com.quadaza.welltrax.ui_components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadaza.welltrax.R;

/**
 * A block that shows a label and a value
 */
public class TextBlockView extends LinearLayout {
    private String label;
    private String value;
    private TextBlockAlignment textBlockAlignment;
    private TextView tvLabel;
    private TextView tvValue;

    public TextBlockView(Context context) {
        super(context);
        init(null, 0);
    }

    public TextBlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public TextBlockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Load attributes
        inflate(getContext(), R.layout.view_text_block_view, this);
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.TextBlockView, defStyle, 0);
        // Styleable indices: 0 = alignment, 1 = label, 2 = value
        label = a.getString(1);
        value = a.getString(2);
        // Alignment is taken by position in the enum, with 0 as the default; for example 0 gives
        // LABEL_RIGHT_VALUE_LEFT and 2 gives LEFT_ALL.
        int alignIndex = a.getInt(0, 0);
        if (alignIndex >= 0 && alignIndex < TextBlockAlignment.values().length)
            textBlockAlignment = TextBlockAlignment.values()[alignIndex];
        a.recycle();
        setupUi();
    }

    private void setupUi(){
        // Find views
        tvLabel = findViewById(R.id.tv_label);
        tvValue = findViewById(R.id.tv_value);

        // Set gravities
        switch (textBlockAlignment) {
            case LEFT_ALL:
                tvLabel.setGravity(Gravity.LEFT);
                tvValue.setGravity(Gravity.LEFT);
                break;
            case CENTER_ALL:
                tvLabel.setGravity(Gravity.CENTER);
                tvValue.setGravity(Gravity.CENTER);
                break;
            case LABEL_RIGHT_VALUE_LEFT:
                tvLabel.setGravity(Gravity.RIGHT);
                tvValue.setGravity(Gravity.LEFT);
        }
        tvValue.setText(value);
        // A missing label shows as empty text, while "Depth" shows as "Depth: ".
        tvLabel.setText(label == null ? "" : label + ": ");
    }

    public void setValue(String value) {
        this.value = value;
        tvValue.setText(value);
    }

    public void setLabel(String label) {
        // Unlike init, the stored label here keeps the ": " suffix.
        this.label = label + ": ";
        tvLabel.setText(this.label);
    }
}
