/*
 * Turns a text view into a spinner-like field that opens a SearchableFragmentDialog listing its
 * items when tapped, and shows the chosen item's text. The view holds the list, the selected
 * position and item, and one dialog instance. onClick hands the list and position to the dialog,
 * and the dialog's listener writes the pick back through setSelection. The dialog is then
 * discarded, so the next tap builds a fresh one. The validate methods turn the current selection
 * into an error string prefixed with the title, and return an empty string when there is nothing
 * to report.
 */
package com.quadaza.welltrax.ui_components.searchable_view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.utility.Utils;

import java.util.Arrays;
import java.util.List;

import quadaza.com.globalutilities.SearchableItem;
import quadaza.com.globalutilities.crm.model.CodeTypes;
import quadaza.com.globalutilities.maintenance.model.Tank;
import quadaza.com.globalutilities.maintenance.model.TruckTrailer;

public class SearchableSpinner<T extends SearchableItem> extends AppCompatTextView implements View.OnClickListener {

    private String title;
    private List<T> items;
    private int selectedPosition;
    /**
     * Set only by setSelection; while it is null, getSelectedItem falls back to the item at
     * selectedPosition.
     */
    private T selectedItem;
    private boolean isRequired;
    private OnItemSelectedListener onItemSelectedListener;
    /**
     * Built in init and again on demand in onClick; it is set to null after a pick or a title
     * change so that a later tap recreates it with the current title and position.
     */
    private SearchableFragmentDialog dialog;
    /**
     * Used as the host when the context is not itself a FragmentActivity.
     */
    private FragmentActivity fragmentActivity;


    public SearchableSpinner(Context context) {
        super(context);
        init(null, 0);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public SearchableSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {

        this.setBackgroundDrawable(getContext().getDrawable(R.drawable.spinnerbackground));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 4 dp converted to pixels, used as both margin and padding on every side.
        float paddingSize = Utils.convertDpToPixel(4,getContext());
        this.setSingleLine(true);
        this.setEllipsize(TextUtils.TruncateAt.END);
        params.setMargins((int)paddingSize,(int) paddingSize,(int) paddingSize,(int) paddingSize);
        params.gravity = Gravity.CENTER_VERTICAL;
        this.setPadding((int) paddingSize,(int) paddingSize,(int) paddingSize,(int) paddingSize);
        this.setGravity(Gravity.CENTER_VERTICAL);
        this.setLayoutParams(params);
        this.setOnClickListener(this);

        // Created before any title is set, so this dialog carries a null title and position 0
        // until setTitle drops it.
        dialog = SearchableFragmentDialog.newInstance(this.getTitle(),this.getSelectedPosition());

    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public void onClick(View v) {
        Activity activity;
        if (fragmentActivity == null) {
            // Without an explicit FragmentActivity, the context has to be an Activity for this
            // cast to work.
            activity = (Activity) getContext();
        } else {
            activity = fragmentActivity;
        }
        activity.runOnUiThread(() -> {
            if (dialog == null) {
                dialog = SearchableFragmentDialog.newInstance(this.getTitle(), this.getSelectedPosition());
            }
            // When no items have been set, a tap does nothing.
            if (items != null) {
                dialog.setItems(items, this.getSelectedPosition());
                // Replaces any earlier listener. It dismisses the dialog, applies the pick unless
                // it is -1 from the close button, and drops the dialog.
                dialog.setOnItemSelectedListener((position, item) -> {
                    dialog.dismiss();
                    if (position != -1) {
                        this.setSelection(position);
                    }
                    dialog = null;
                });

                // Skips showing a dialog that is already added, so a second tap does not show it
                // twice.
                if (dialog != null && dialog.isAdded()) {
                    return;
                }

                // Prefers the context's fragment manager; if neither the context nor
                // fragmentActivity is a FragmentActivity, nothing is shown.
                if (getContext() instanceof FragmentActivity) {
                    dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "SearchDialog");
                } else if (fragmentActivity != null) {
                    dialog.show(fragmentActivity.getSupportFragmentManager(), "SearchDialog");
                }
            }
        });
    }

    public void setFragmentActivity(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public void setItems(T[] items) {
        // Wraps a clone, so later writes to the caller's array do not reach this list, and the
        // resulting list is fixed-size.
        this.items = Arrays.asList(items.clone());
    }

    public void setItems(List<T> items, int selectPos) {
        this.items = items;
        // A position outside the new list leaves the previous selection and its text untouched.
        this.setSelection(selectPos);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        // A dialog that is already on screen is kept; one that is not shown is dropped so the next
        // tap builds it with the new title.
        if (dialog != null && !dialog.isAdded()) {
            dialog = null;
        }
    }

    public T getSelectedItem() {
        // With no explicit pick and a non-empty list, this returns the item at selectedPosition,
        // which starts at 0, so the first item counts as selected.
        return selectedItem == null && !Utils.isListEmpty(items) ? items.get(this.getSelectedPosition()) : selectedItem;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelection(int position) {
        // Ignores out-of-range positions and a null list without notifying the listener; for 3
        // items, only positions 0 to 2 take effect.
        if (items != null && position < items.size() && position >= 0) {
            selectedPosition = position;
            selectedItem = items.get(selectedPosition);
            this.setText(items.get(selectedPosition).getText());
            if (onItemSelectedListener != null) {
                // Fires on every accepted call, including setItems with a position, not only on
                // picks made in the dialog.
                onItemSelectedListener.onItemSelected(selectedPosition, selectedItem);
            }
        }
    }


    public String validate() {
        String message = "";
        // An empty result means valid; text containing Select, or empty text, is treated as a
        // placeholder.
        if (isRequired) {
            // No item at all, as with a null or empty list, counts as no selection.
            if (getSelectedItem() == null || getSelectedItem().getText().contains("Select") || getSelectedItem().getText().isEmpty()) {
                message = "Required field";
            }
        }
        if (message.length() > 0) {
            // For title Truck this gives Truck : Required field.
            message = title + " : " + message;
        }
        return message;
    }

    /**
     * Runs type-specific checks chosen by cls, then the generic required check, which overrides
     * any earlier message when it fails.
     */
    public String validate(Class<T> cls, boolean isOdometer) {
        String message = "";

        if (cls.equals(Tank.class)) {
            Tank t = (Tank) getSelectedItem();
            if (t == null) {
                // Returns null rather than the empty valid result when no tank is selected, so
                // callers receive a third, distinct outcome.
                return null;
            }

            // Ids -1 and 0 both mean no real tank is chosen.
            if (t.getId() == -1 || t.getId() == 0) {
                message = "Required field";
            } else if (t.getIsCallDispatch()) {
                message = "Please call dispatcher";
            }
            // A tank flagged for review passes even when the id or dispatch check failed: id 5
            // with both the dispatch and review flags set gives an empty message.
            if (t.getIsToBeReviewed()) {
                message = "";
            }
        } else if (cls.equals(CodeTypes.class)) {
            CodeTypes codeType = (CodeTypes) getSelectedItem();
            if (codeType == null) {
                return null;
            }
            if (codeType.getId() == -1 || codeType.getId() == 0) {
                message = "Required field";
            }
            // Only inactive codes of the truck or trailer condition kinds get the specific
            // message, which replaces Required field when both apply.
            if (!codeType.isStatus()) {
                if (codeType.getCode() != null && (codeType.getCode().equals("TruckCondition") || codeType.getCode().equals("TrailerCondition"))) {
                    message = "Please select valid " + (codeType.getCode().equals("TruckCondition") ? "Truck"
                            : "Trailer") + " Condition.";
                }
            }

        } else if (cls.equals(TruckTrailer.class)) {
            TruckTrailer truckTrailer = (TruckTrailer) getSelectedItem();
            if (truckTrailer == null || truckTrailer.getId() == -1 || truckTrailer.getId() == 0) {
                message = "Required field";
            }
        } else {
            // Other types are judged by toString rather than getText.
            if (getSelectedItem() == null || getSelectedItem().toString().contains("Select") ||
                    getSelectedItem().toString().length() == 0) {
                message = "Required field";
            }
        }

        // Runs last, so a required field showing a placeholder ends with Required field whatever
        // the type checks produced.
        if (isRequired) {
            if (getSelectedItem() == null || getSelectedItem().getText().contains("Select") || getSelectedItem().getText().isEmpty()) {
                message = "Required field";
            }
        }

        if (message.length() > 0) {
            message = title + " : " + message;
        }

        return message;
    }

    public int getCount() {
        // Expects items to be set; with a null list this throws NullPointerException.
        return items.size();
    }

    public T getItemAtPosition(int position) {
        return items.get(position);
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public interface OnItemSelectedListener {
        /**
         * position indexes the spinner's item list, and the dialog's close button sends -1 with a
         * null item.
         */
        void onItemSelected(int position, SearchableItem item);
    }

    public boolean isRequired() {
        return isRequired;
    }

    public void setRequired(boolean required) {
        isRequired = required;
    }
}
