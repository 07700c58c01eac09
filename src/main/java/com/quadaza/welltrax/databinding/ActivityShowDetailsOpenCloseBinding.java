/*
 * Wraps one inflated activity_show_details_open_close layout and holds references to its root and
 * fifteen required child views. Either inflate overload builds the view tree and passes it to
 * bind. bind looks up each id in a fixed order and calls the private constructor only when every
 * lookup succeeded, so a binding exists only for a complete layout. A layout lacking any of the
 * views fails in bind with a NullPointerException naming the first missing id. Callers reach views
 * through the public final fields and put getRoot() on screen.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.helper.EditTextAdvanced;

public final class ActivityShowDetailsOpenCloseBinding implements ViewBinding {

    /**
     * Private and exposed through getRoot(); it is the same View object bind received, narrowed to
     * RelativeLayout.
     */
    private final RelativeLayout rootView;
    public final Button btnCancel;
    public final Button btnPictureVideo;
    public final EditTextAdvanced edDropoffDatetime;

    public final EditTextAdvanced edDropoffName;
    public final EditTextAdvanced edStationDate;
    public final LinearLayout lButtons;
    public final ConstraintLayout lContraint;
    public final LinearLayout lDataLeft;
    public final LinearLayout lDataLeftContainer;
    public final LinearLayout lDataRight;
    public final Space spacerToRemove;
    public final TextView tDropoffDatetime;
    public final TextView tDropoffName;
    public final TextView tStationLogDate;
    public final TextView ticketdataTitle;

    /**
     * Only bind calls this, and only after all fifteen lookups returned non-null, so no field of a
     * constructed binding is null.
     */
    private ActivityShowDetailsOpenCloseBinding(RelativeLayout rootView, Button btnCancel,
            Button btnPictureVideo,
            EditTextAdvanced edDropoffDatetime,
            EditTextAdvanced edDropoffName,
            EditTextAdvanced edStationDate,
            LinearLayout lButtons,
            ConstraintLayout lContraint,
            LinearLayout lDataLeft,
            LinearLayout lDataLeftContainer,
            LinearLayout lDataRight,
            Space spacerToRemove,
            TextView tDropoffDatetime,
            TextView tDropoffName,
            TextView tStationLogDate,
            TextView ticketdataTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnPictureVideo = btnPictureVideo;
        this.edDropoffDatetime = edDropoffDatetime;

        this.edDropoffName = edDropoffName;
        this.edStationDate = edStationDate;
        this.lButtons = lButtons;
        this.lContraint = lContraint;
        this.lDataLeft = lDataLeft;
        this.lDataLeftContainer = lDataLeftContainer;
        this.lDataRight = lDataRight;
        this.spacerToRemove = spacerToRemove;
        this.tDropoffDatetime = tDropoffDatetime;
        this.tDropoffName = tDropoffName;
        this.tStationLogDate = tStationLogDate;
        this.ticketdataTitle = ticketdataTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the inflated root gets no LayoutParams from a container, and nothing is
     * attached.
     */
    public static ActivityShowDetailsOpenCloseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityShowDetailsOpenCloseBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // false is always passed here so that inflate returns the layout's own top view rather
        // than parent; bind needs that top view to cast it to RelativeLayout.
        View root = inflater.inflate(R.layout.activity_show_details_open_close, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, because addView is called
            // on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityShowDetailsOpenCloseBinding bind(View rootView) {
        int id;
        // The labeled block gives every failed lookup one exit: break leaves the block with id
        // still holding the id that failed, and the code after the block builds the error from it.
        missingId: {
            // id is set before each lookup so it names the view being sought; if only
            // tStationLogDate is absent, the first thirteen lookups succeed, the fourteenth
            // breaks, and id is R.id.tStationLogDate.
            id = R.id.btn_cancel;
            // findViewById infers its return type from this variable, so a view of another class
            // under this id throws ClassCastException instead of taking the missing-id path.
            Button btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }
            id = R.id.btn_picture_video;
            Button btnPictureVideo = rootView.findViewById(id);
            if (btnPictureVideo == null) {
                break missingId;
            }
            id = R.id.ed_dropoff_datetime;
            EditTextAdvanced edDropoffDatetime = rootView.findViewById(id);
            if (edDropoffDatetime == null) {
                break missingId;
            }
            id = R.id.ed_dropoff_name;
            EditTextAdvanced edDropoffName = rootView.findViewById(id);
            if (edDropoffName == null) {
                break missingId;
            }
            id = R.id.ed_station_date;
            EditTextAdvanced edStationDate = rootView.findViewById(id);
            if (edStationDate == null) {
                break missingId;
            }
            id = R.id.lButtons;
            LinearLayout lButtons = rootView.findViewById(id);
            if (lButtons == null) {
                break missingId;
            }
            id = R.id.lContraint;
            ConstraintLayout lContraint = rootView.findViewById(id);
            if (lContraint == null) {
                break missingId;
            }
            id = R.id.lDataLeft;
            LinearLayout lDataLeft = rootView.findViewById(id);
            if (lDataLeft == null) {
                break missingId;
            }
            id = R.id.lDataLeftContainer;
            LinearLayout lDataLeftContainer = rootView.findViewById(id);
            if (lDataLeftContainer == null) {
                break missingId;
            }
            id = R.id.lDataRight;
            LinearLayout lDataRight = rootView.findViewById(id);
            if (lDataRight == null) {
                break missingId;
            }
            id = R.id.spacerToRemove;
            Space spacerToRemove = rootView.findViewById(id);
            if (spacerToRemove == null) {
                break missingId;
            }
            id = R.id.tDropoffDatetime;
            TextView tDropoffDatetime = rootView.findViewById(id);
            if (tDropoffDatetime == null) {
                break missingId;
            }
            id = R.id.tDropoffName;
            TextView tDropoffName = rootView.findViewById(id);
            if (tDropoffName == null) {
                break missingId;
            }
            id = R.id.tStationLogDate;
            TextView tStationLogDate = rootView.findViewById(id);
            if (tStationLogDate == null) {
                break missingId;
            }
            id = R.id.ticketdataTitle;
            TextView ticketdataTitle = rootView.findViewById(id);
            if (ticketdataTitle == null) {
                break missingId;
            }

            // The cast runs only after every child was found; a top view that is not a
            // RelativeLayout throws ClassCastException here.
            return new ActivityShowDetailsOpenCloseBinding((RelativeLayout) rootView, btnCancel,
                    btnPictureVideo,
                    edDropoffDatetime,
                    edDropoffName,
                    edStationDate,
                    lButtons,
                    lContraint,
                    lDataLeft,
                    lDataLeftContainer,
                    lDataRight,
                    spacerToRemove,
                    tDropoffDatetime,
                    tDropoffName,
                    tStationLogDate,
                    ticketdataTitle);
        }
        // getResourceName gives the "package:type/entry" form, so a missing cancel button is
        // reported as "com.quadaza.welltrax:id/btn_cancel".
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding is ever returned; a caller either gets all fifteen views or this
        // exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
