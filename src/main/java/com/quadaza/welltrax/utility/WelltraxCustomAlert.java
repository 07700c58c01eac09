/*
 * Builds a non-cancellable alert from a custom layout with a title, a message, an optional icon
 * and either a two-button row or a single centered button. Callers fill a Builder, and build()
 * picks one of two private constructors by DialogType. Each constructor inflates the layout, looks
 * up its views, hides the unused button row, picks the icon and wires only the buttons of its own
 * row. Title and message are held in fields and copied into their views only in show(), which
 * skips showing when the context is a finishing Activity.
 */
package com.quadaza.welltrax.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadaza.welltrax.R;

public class WelltraxCustomAlert extends AlertDialog {

    /**
     * Kept so that show() can check whether the owning Activity is finishing.
     */
    private Context context;
    /**
     * The text is held here rather than set on the view. Changes made with setTitle or setMessage
     * after construction therefore still appear at the next show().
     */
    private String title;
    private String message;
    private TextView tvTitle;
    private TextView tvMessage;
    private ImageView ivIcon;
    private Button confirmButton;
    private Button negativeButton;
    private Button neutralButton;

    /**
     * Only the listeners matching the dialog type are set: positive and negative for
     * SELECT_ACTION, neutral for CONFIRM_ACTION. The others stay null.
     */
    private OnClickListener positiveButtonListener;
    private OnClickListener negativeButtonListener;
    private OnClickListener neutralButtonListener;

    private LinearLayout llCenterButtonLayout;
    private LinearLayout llTwoButtonLayout;


    /**
     * Two-button form used for SELECT_ACTION. The centered button gets neither a label nor a
     * listener, because setDialogType hides its row.
     */
    private WelltraxCustomAlert(Context context, DialogType dialogType, IconType iconType, String title, String message, OnClickListener positiveButtonListener,
                                  OnClickListener negativeButtonListener, String positiveButtonText, String negativeButtonLabel) {

        super(context);
        this.context = context;
        // Inflated without a parent because the dialog, through setView, becomes its container.
        View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog, null);
        setView(view);
        // The back key and outside touches cannot close the dialog, and the button handlers below
        // do not dismiss it on their own. A button listener therefore has to dismiss it.
        setCancelable(false);

        // get views
        tvTitle = view.findViewById(R.id.tv_title);
        tvMessage = view.findViewById(R.id.tv_body);
        ivIcon = view.findViewById(R.id.imageView);
        confirmButton = view.findViewById(R.id.btn_positive);
        negativeButton = view.findViewById(R.id.btn_negative);
        neutralButton = view.findViewById(R.id.btn_central);

        llCenterButtonLayout = view.findViewById(R.id.center_button_layout);
        llTwoButtonLayout = view.findViewById(R.id.two_buttons_layout);


        //set button labels
        confirmButton.setText(positiveButtonText);
        negativeButton.setText(negativeButtonLabel);


        // set data
        setDialogType(dialogType);
        setIconType(iconType);
        // These call this class's String overloads, which only store the text. The text reaches
        // the views in show().
        setTitle(title);
        setMessage(message);
        this.positiveButtonListener = positiveButtonListener;
        this.negativeButtonListener = negativeButtonListener;

        // set buttons click listener

        confirmButton.setOnClickListener((v) -> {
            this.positiveButtonListener.onClick(this);
        });

        negativeButton.setOnClickListener((v) -> {
            this.negativeButtonListener.onClick(this);
        });

    }

    /**
     * Single-button form used for CONFIRM_ACTION. Only the centered button gets a label and a
     * listener; the positive and negative buttons sit in the hidden two-button row.
     */
    private WelltraxCustomAlert(Context context, DialogType dialogType, IconType iconType, String title, String message, OnClickListener neutralButtonListener, String neutralButtonLabel) {

        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog, null);
        setView(view);
        setCancelable(false);

        // get views
        tvTitle = view.findViewById(R.id.tv_title);
        tvMessage = view.findViewById(R.id.tv_body);
        ivIcon = view.findViewById(R.id.imageView);
        confirmButton = view.findViewById(R.id.btn_positive);
        negativeButton = view.findViewById(R.id.btn_negative);
        neutralButton = view.findViewById(R.id.btn_central);

        llCenterButtonLayout = view.findViewById(R.id.center_button_layout);
        llTwoButtonLayout = view.findViewById(R.id.two_buttons_layout);

        //set button label
        neutralButton.setText(neutralButtonLabel);

        // set data
        setDialogType(dialogType);
        setIconType(iconType);
        setTitle(title);
        setMessage(message);
        this.neutralButtonListener = neutralButtonListener;


        // set buttons click listener
        neutralButton.setOnClickListener((v) -> {
            if (neutralButtonListener != null)
                neutralButtonListener.onClick(this);
        });
    }

    public String getTitle() {
        return title;
    }

    /**
     * Stores the text only and touches no view, so calling this on a shown dialog changes nothing
     * until show() runs again.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * SELECT_ACTION shows the two-button row and hides the centered one; CONFIRM_ACTION does the
     * reverse. GONE removes the hidden row from the layout so it takes no space.
     */
    private void setDialogType(DialogType dialogType) {
        switch (dialogType) {
            case SELECT_ACTION:
                llTwoButtonLayout.setVisibility(View.VISIBLE);
                llCenterButtonLayout.setVisibility(View.GONE);
                break;

            case CONFIRM_ACTION:
                llTwoButtonLayout.setVisibility(View.GONE);
                llCenterButtonLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * NONE removes the image view from the layout. Each other value sets one drawable and leaves
     * visibility as the layout declares it.
     */
    private void setIconType(IconType iconType) {

        switch (iconType) {
            case NONE:
                ivIcon.setVisibility(View.GONE);
                break;
            case WARNING:
                ivIcon.setImageResource(R.drawable.ic_warning);
                break;
            case ERROR:
                ivIcon.setImageResource(R.drawable.ic_error);
                break;
            case FLAG:
                ivIcon.setImageResource(R.drawable.finish_btn_icon);
                break;
            case NAVIGATION:
                ivIcon.setImageResource(R.drawable.navigate_btn_icon);
                break;
            case GEOCODE:
                ivIcon.setImageResource(R.drawable.geocode_btn_icon);
                break;
            case TRUCK:
                ivIcon.setImageResource(R.drawable.ic_truck);
                break;
            case REFRESH:
                ivIcon.setImageResource(R.drawable.ic_refresh);
                break;
        }

    }

    @Override
    public void show() {
        // set title and message before showing the dialog
        tvTitle.setText(title);
        tvMessage.setText(message);
        // Shows when the context is not an Activity, or is an Activity that is not finishing. A
        // finishing Activity's window can no longer host the dialog, so in that case the call is
        // skipped silently.
        if ((this.context instanceof Activity && !((Activity) context).isFinishing()) || !(this.context instanceof Activity)) {
            super.show();
        }
    }

    /**
     * Receives the dialog that was clicked, so the handler can dismiss it or read its state.
     */
    public interface OnClickListener {
        void onClick(AlertDialog alert);
    }

    /**
     * Collects settings in any order, and nothing is checked until build(). Each int overload
     * turns a string resource into text with context.getString and then delegates to the String
     * version.
     */
    public static class Builder {

        private Context context;
        private DialogType dialogType;
        private IconType iconType;
        private String title;
        private String message;
        private OnClickListener positiveButtonListener;
        private OnClickListener neutralButtonListener;
        private OnClickListener negativeButtonListener;
        private String positiveLabel;
        private String negativeLabel;
        private String neutralLabel;


        public Builder(Context context) {
            this.context = context;
        }

        /**
         * build() switches on this value, so it must be set. It also decides which listeners and
         * labels are used.
         */
        public WelltraxCustomAlert.Builder setDialogType(DialogType dialogType) {
            this.dialogType = dialogType;
            return this;
        }

        public WelltraxCustomAlert.Builder setIconType(IconType iconType) {
            this.iconType = iconType;
            return this;
        }

        public WelltraxCustomAlert.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public WelltraxCustomAlert.Builder setTitle(int titleResId) {
            title = context.getString(titleResId);
            return setTitle(title);
        }

        public WelltraxCustomAlert.Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public WelltraxCustomAlert.Builder setMessage(int messageResId) {
            message = context.getString(messageResId);
            return setMessage(message);
        }

        /**
         * Used only by SELECT_ACTION dialogs, where the label becomes the positive button text.
         */
        public WelltraxCustomAlert.Builder setPositiveButtonListener(OnClickListener positiveButtonListener, String positiveLabel) {
            this.positiveButtonListener = positiveButtonListener;
            this.positiveLabel = positiveLabel;
            return this;
        }

        public WelltraxCustomAlert.Builder setPositiveButtonListener(OnClickListener positiveButtonListener, int positiveLabelResId) {
            positiveLabel = context.getString(positiveLabelResId);
            return setPositiveButtonListener(positiveButtonListener, positiveLabel);
        }

        public WelltraxCustomAlert.Builder setNegativeButtonListener(OnClickListener negativeButtonListener, String negativeLabel) {
            this.negativeButtonListener = negativeButtonListener;
            this.negativeLabel = negativeLabel;
            Log.d("quadaza","negative " + this.negativeLabel);

            Log.d("quadaza","negative " + negativeLabel);
            return this;
        }

        public WelltraxCustomAlert.Builder setNegativeButtonListener(OnClickListener negativeButtonListener, int negativeLabelResId) {
            negativeLabel = context.getString(negativeLabelResId);
            return setNegativeButtonListener(negativeButtonListener, negativeLabel);
        }

        /**
         * Used only by CONFIRM_ACTION dialogs, where it drives the single centered button.
         */
        public WelltraxCustomAlert.Builder setNeutralButtonListener(OnClickListener neutralButtonListener, String neutralLabel) {
            this.neutralButtonListener = neutralButtonListener;
            this.neutralLabel = neutralLabel;
            return this;
        }

        public WelltraxCustomAlert.Builder setNeutralButtonListener(OnClickListener neutralButtonListener, int neutralLabelResId) {
            neutralLabel = context.getString(neutralLabelResId);
            return setNeutralButtonListener(neutralButtonListener, neutralLabel);
        }


        /**
         * SELECT_ACTION passes the positive and negative settings and drops the neutral ones;
         * CONFIRM_ACTION passes only the neutral ones. For example, a builder given SELECT_ACTION
         * plus a neutral listener yields a dialog whose neutral listener is never set. The default
         * branch is reached by no current DialogType value.
         */
        public WelltraxCustomAlert build() {

            switch (dialogType) {
                case SELECT_ACTION:
                    return new WelltraxCustomAlert(context, dialogType, iconType, title, message, positiveButtonListener, negativeButtonListener, positiveLabel, negativeLabel);

                case CONFIRM_ACTION:
                    return new WelltraxCustomAlert(context, dialogType, iconType, title, message, neutralButtonListener, neutralLabel);

                default:
                    return null;
            }


        }

    }

    /**
     * Selects the button layout: one centered button for CONFIRM_ACTION, a pair for SELECT_ACTION.
     */
    public enum DialogType {
        CONFIRM_ACTION, SELECT_ACTION
    }

    public enum IconType {
        NONE, WARNING, ERROR, FLAG, NAVIGATION, GEOCODE, TRUCK,REFRESH
    }
}
