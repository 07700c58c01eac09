/*
 * Wraps one inflated activity_show_details_ticket_data layout and holds references to its root and
 * forty-six required child views: two buttons, a check box, eighteen EditTextAdvanced inputs, five
 * containers, a Space and nineteen TextViews. inflate builds the tree and hands it to bind, which
 * looks the views up in a fixed order and calls the private constructor only when all were found.
 * The first missing view aborts binding with a NullPointerException. All fifteen ids that
 * ActivityShowDetailsOpenCloseBinding requires are among these, with the same field names and view
 * classes, so code using those fields reads the same against either binding.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.helper.EditTextAdvanced;

public final class ActivityShowDetailsTicketDataBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot(); it is the View bind received, narrowed to
     * RelativeLayout.
     */
    private final RelativeLayout rootView;
    public final Button btnCancel;
    public final Button btnPictureVideo;
    /**
     * The only CheckBox here; bind requires it third, after the two buttons, so a layout without
     * it fails before any input field is checked.
     */
    public final CheckBox checkManually;
    /**
     * Inputs are all typed EditTextAdvanced; the layout must declare that class or a subclass for
     * each of these ids, or the lookup in bind throws ClassCastException.
     */
    public final EditTextAdvanced edBol;
    public final EditTextAdvanced edConfirmationNumber;
    public final EditTextAdvanced edDriverFirstName;
    public final EditTextAdvanced edDriverLastName;
    public final EditTextAdvanced edDropoffDatetime;
    public final EditTextAdvanced edDropoffName;
    public final EditTextAdvanced edExtBol;
    public final EditTextAdvanced edExtConfirmation;
    public final EditTextAdvanced edExtDriverName;
    public final EditTextAdvanced edExtSpTicket;
    public final EditTextAdvanced edExtTicket;
    public final EditTextAdvanced edExtTrailer;
    public final EditTextAdvanced edExtTruck;
    public final EditTextAdvanced edStationDate;
    public final EditTextAdvanced edTicket;
    public final EditTextAdvanced edTruckingCompanyName;
    /**
     * Five containers: four LinearLayouts and one ConstraintLayout. bind requires each one even
     * though none holds data itself.
     */
    public final LinearLayout lButtons;
    public final ConstraintLayout lContraint;
    public final LinearLayout lDataLeft;
    public final LinearLayout lDataLeftContainer;
    public final LinearLayout lDataRight;
    /**
     * These two sp fields are typed EditTextAdvanced like the ed fields and are looked up the same
     * way; the prefix does not change their type or handling.
     */
    public final EditTextAdvanced spPickupDropoffName;
    public final EditTextAdvanced spPickupDropoffNumber;
    /**
     * Required by bind like every other field; nothing in this class removes or alters it.
     */
    public final Space spacerToRemove;
    /**
     * The class records no link between a t field and an input with a similar name; each TextView
     * is found by its own id and stored on its own.
     */
    public final TextView tBol;
    public final TextView tConfirmation;
    public final TextView tDriverFirstName;
    public final TextView tDriverLastName;
    public final TextView tDropoffDatetime;
    public final TextView tDropoffName;
    public final TextView tExtBol;
    public final TextView tExtConfirmation;
    public final TextView tExtDriverName;
    public final TextView tExtSpTicket;
    public final TextView tExtTicket;
    public final TextView tExtTrailer;
    public final TextView tExtTruck;
    public final TextView tPickupDropoffName;
    public final TextView tPickupDropoffNumber;
    public final TextView tStationLogDate;
    public final TextView tTicket;
    public final TextView tTruckingCompanyName;
    /**
     * Looked up last in bind, so a layout that is complete except for this title fails only after
     * forty-five successful lookups.
     */
    public final TextView ticketdataTitle;
    /**
     * Only bind calls this, after all forty-six lookups returned non-null, so no field of a
     * constructed binding is null. Long runs of parameters share a type (sixteen EditTextAdvanced,
     * then later eighteen TextViews plus the title), so swapping two arguments at the call in bind
     * still compiles and silently binds the wrong views; keep the argument order matched to the
     * parameters.
     */
    private ActivityShowDetailsTicketDataBinding(RelativeLayout rootView, Button btnCancel, Button btnPictureVideo, CheckBox checkManually, EditTextAdvanced edBol, EditTextAdvanced edConfirmationNumber, EditTextAdvanced edDriverFirstName, EditTextAdvanced edDriverLastName, EditTextAdvanced edDropoffDatetime, EditTextAdvanced edDropoffName, EditTextAdvanced edExtBol, EditTextAdvanced edExtConfirmation, EditTextAdvanced edExtDriverName, EditTextAdvanced edExtSpTicket, EditTextAdvanced edExtTicket, EditTextAdvanced edExtTrailer, EditTextAdvanced edExtTruck, EditTextAdvanced edStationDate, EditTextAdvanced edTicket, EditTextAdvanced edTruckingCompanyName, LinearLayout lButtons, ConstraintLayout lContraint, LinearLayout lDataLeft, LinearLayout lDataLeftContainer, LinearLayout lDataRight, EditTextAdvanced spPickupDropoffName, EditTextAdvanced spPickupDropoffNumber, Space spacerToRemove, TextView tBol, TextView tConfirmation, TextView tDriverFirstName, TextView tDriverLastName, TextView tDropoffDatetime, TextView tDropoffName, TextView tExtBol, TextView tExtConfirmation, TextView tExtDriverName, TextView tExtSpTicket, TextView tExtTicket, TextView tExtTrailer, TextView tExtTruck, TextView tPickupDropoffName, TextView tPickupDropoffNumber, TextView tStationLogDate, TextView tTicket, TextView tTruckingCompanyName, TextView ticketdataTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnPictureVideo = btnPictureVideo;
        this.checkManually = checkManually;
        this.edBol = edBol;
        this.edConfirmationNumber = edConfirmationNumber;
        this.edDriverFirstName = edDriverFirstName;
        this.edDriverLastName = edDriverLastName;
        this.edDropoffDatetime = edDropoffDatetime;
        this.edDropoffName = edDropoffName;
        this.edExtBol = edExtBol;
        this.edExtConfirmation = edExtConfirmation;
        this.edExtDriverName = edExtDriverName;
        this.edExtSpTicket = edExtSpTicket;
        this.edExtTicket = edExtTicket;
        this.edExtTrailer = edExtTrailer;
        this.edExtTruck = edExtTruck;
        this.edStationDate = edStationDate;
        this.edTicket = edTicket;
        this.edTruckingCompanyName = edTruckingCompanyName;
        this.lButtons = lButtons;
        this.lContraint = lContraint;
        this.lDataLeft = lDataLeft;
        this.lDataLeftContainer = lDataLeftContainer;
        this.lDataRight = lDataRight;
        this.spPickupDropoffName = spPickupDropoffName;
        this.spPickupDropoffNumber = spPickupDropoffNumber;
        this.spacerToRemove = spacerToRemove;
        this.tBol = tBol;
        this.tConfirmation = tConfirmation;
        this.tDriverFirstName = tDriverFirstName;
        this.tDriverLastName = tDriverLastName;
        this.tDropoffDatetime = tDropoffDatetime;
        this.tDropoffName = tDropoffName;
        this.tExtBol = tExtBol;
        this.tExtConfirmation = tExtConfirmation;
        this.tExtDriverName = tExtDriverName;
        this.tExtSpTicket = tExtSpTicket;
        this.tExtTicket = tExtTicket;
        this.tExtTrailer = tExtTrailer;
        this.tExtTruck = tExtTruck;
        this.tPickupDropoffName = tPickupDropoffName;
        this.tPickupDropoffNumber = tPickupDropoffNumber;
        this.tStationLogDate = tStationLogDate;
        this.tTicket = tTicket;
        this.tTruckingCompanyName = tTruckingCompanyName;
        this.ticketdataTitle = ticketdataTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the inflated root gets no LayoutParams from a container and stays detached;
     * the caller attaches getRoot() itself.
     */
    public static ActivityShowDetailsTicketDataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityShowDetailsTicketDataBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false is always passed so inflate returns the layout's own top view, not parent; bind
        // needs that top view to find children under it and to cast it.
        View root = inflater.inflate(R.layout.activity_show_details_ticket_data, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityShowDetailsTicketDataBinding bind(View rootView) {
        int id;
        // The labeled block gives every failed lookup one exit: break leaves with id holding the
        // failing id, and the code after the block reports it.
        missingId: {
        // The lookup below uses the R.id constant directly rather than id, so the assignment
        // matters only for the error message; when editing a step, the id line and the
        // findViewById line must name the same resource, or a failure reports the wrong view.
        id = R.id.btn_cancel;
        // findViewById infers its return type from the variable, so a view of another class under
        // this id throws ClassCastException rather than breaking out with a missing-id error.
        Button btnCancel = rootView.findViewById(R.id.btn_cancel);
        if (null == btnCancel) {
            break missingId;
        }
        id = R.id.btn_picture_video;
        Button btnPictureVideo = rootView.findViewById(R.id.btn_picture_video);
        if (null == btnPictureVideo) {
            break missingId;
        }
        id = R.id.checkManually;
        CheckBox checkManually = rootView.findViewById(R.id.checkManually);
        if (null == checkManually) {
            break missingId;
        }
        // Sixteen ed inputs follow in a row, each handled the same way: assign id, look up, break
        // on null.
        id = R.id.ed_bol;
        EditTextAdvanced edBol = rootView.findViewById(R.id.ed_bol);
        if (null == edBol) {
            break missingId;
        }
        id = R.id.ed_confirmation_number;
        EditTextAdvanced edConfirmationNumber = rootView.findViewById(R.id.ed_confirmation_number);
        if (null == edConfirmationNumber) {
            break missingId;
        }
        id = R.id.ed_driver_first_name;
        EditTextAdvanced edDriverFirstName = rootView.findViewById(R.id.ed_driver_first_name);
        if (null == edDriverFirstName) {
            break missingId;
        }
        id = R.id.ed_driver_last_name;
        EditTextAdvanced edDriverLastName = rootView.findViewById(R.id.ed_driver_last_name);
        if (null == edDriverLastName) {
            break missingId;
        }
        id = R.id.ed_dropoff_datetime;
        EditTextAdvanced edDropoffDatetime = rootView.findViewById(R.id.ed_dropoff_datetime);
        if (null == edDropoffDatetime) {
            break missingId;
        }
        id = R.id.ed_dropoff_name;
        EditTextAdvanced edDropoffName = rootView.findViewById(R.id.ed_dropoff_name);
        if (null == edDropoffName) {
            break missingId;
        }
        id = R.id.ed_ext_bol;
        EditTextAdvanced edExtBol = rootView.findViewById(R.id.ed_ext_bol);
        if (null == edExtBol) {
            break missingId;
        }
        id = R.id.ed_ext_confirmation;
        EditTextAdvanced edExtConfirmation = rootView.findViewById(R.id.ed_ext_confirmation);
        if (null == edExtConfirmation) {
            break missingId;
        }
        id = R.id.ed_ext_driver_name;
        EditTextAdvanced edExtDriverName = rootView.findViewById(R.id.ed_ext_driver_name);
        if (null == edExtDriverName) {
            break missingId;
        }
        id = R.id.ed_ext_sp_ticket;
        EditTextAdvanced edExtSpTicket = rootView.findViewById(R.id.ed_ext_sp_ticket);
        if (null == edExtSpTicket) {
            break missingId;
        }
        id = R.id.ed_ext_ticket;
        EditTextAdvanced edExtTicket = rootView.findViewById(R.id.ed_ext_ticket);
        if (null == edExtTicket) {
            break missingId;
        }
        id = R.id.ed_ext_trailer;
        EditTextAdvanced edExtTrailer = rootView.findViewById(R.id.ed_ext_trailer);
        if (null == edExtTrailer) {
            break missingId;
        }
        id = R.id.ed_ext_truck;
        EditTextAdvanced edExtTruck = rootView.findViewById(R.id.ed_ext_truck);
        if (null == edExtTruck) {
            break missingId;
        }
        id = R.id.ed_station_date;
        EditTextAdvanced edStationDate = rootView.findViewById(R.id.ed_station_date);
        if (null == edStationDate) {
            break missingId;
        }
        id = R.id.ed_ticket;
        EditTextAdvanced edTicket = rootView.findViewById(R.id.ed_ticket);
        if (null == edTicket) {
            break missingId;
        }
        id = R.id.ed_trucking_company_name;
        EditTextAdvanced edTruckingCompanyName = rootView.findViewById(R.id.ed_trucking_company_name);
        if (null == edTruckingCompanyName) {
            break missingId;
        }
        // Nineteen lookups come before this one, so a layout missing only lButtons fails after
        // nineteen successes with id equal to R.id.lButtons.
        id = R.id.lButtons;
        LinearLayout lButtons = rootView.findViewById(R.id.lButtons);
        if (null == lButtons) {
            break missingId;
        }
        id = R.id.lContraint;
        ConstraintLayout lContraint = rootView.findViewById(R.id.lContraint);
        if (null == lContraint) {
            break missingId;
        }
        id = R.id.lDataLeft;
        LinearLayout lDataLeft = rootView.findViewById(R.id.lDataLeft);
        if (null == lDataLeft) {
            break missingId;
        }
        id = R.id.lDataLeftContainer;
        LinearLayout lDataLeftContainer = rootView.findViewById(R.id.lDataLeftContainer);
        if (null == lDataLeftContainer) {
            break missingId;
        }
        id = R.id.lDataRight;
        LinearLayout lDataRight = rootView.findViewById(R.id.lDataRight);
        if (null == lDataRight) {
            break missingId;
        }
        // Looked up as EditTextAdvanced under its own id, between the containers and the spacer.
        id = R.id.spPickupDropoffName;
        EditTextAdvanced spPickupDropoffName = rootView.findViewById(R.id.spPickupDropoffName);
        if (null == spPickupDropoffName) {
            break missingId;
        }
        id = R.id.spPickupDropoffNumber;
        EditTextAdvanced spPickupDropoffNumber = rootView.findViewById(R.id.spPickupDropoffNumber);
        if (null == spPickupDropoffNumber) {
            break missingId;
        }
        // The Space is required like the rest; if it is absent, bind fails even when every input
        // is present.
        id = R.id.spacerToRemove;
        Space spacerToRemove = rootView.findViewById(R.id.spacerToRemove);
        if (null == spacerToRemove) {
            break missingId;
        }
        // The eighteen t TextViews follow in order; any of them missing stops binding even though
        // none is an input.
        id = R.id.tBol;
        TextView tBol = rootView.findViewById(R.id.tBol);
        if (null == tBol) {
            break missingId;
        }
        id = R.id.tConfirmation;
        TextView tConfirmation = rootView.findViewById(R.id.tConfirmation);
        if (null == tConfirmation) {
            break missingId;
        }
        id = R.id.tDriverFirstName;
        TextView tDriverFirstName = rootView.findViewById(R.id.tDriverFirstName);
        if (null == tDriverFirstName) {
            break missingId;
        }
        id = R.id.tDriverLastName;
        TextView tDriverLastName = rootView.findViewById(R.id.tDriverLastName);
        if (null == tDriverLastName) {
            break missingId;
        }
        id = R.id.tDropoffDatetime;
        TextView tDropoffDatetime = rootView.findViewById(R.id.tDropoffDatetime);
        if (null == tDropoffDatetime) {
            break missingId;
        }
        id = R.id.tDropoffName;
        TextView tDropoffName = rootView.findViewById(R.id.tDropoffName);
        if (null == tDropoffName) {
            break missingId;
        }
        id = R.id.tExtBol;
        TextView tExtBol = rootView.findViewById(R.id.tExtBol);
        if (null == tExtBol) {
            break missingId;
        }
        id = R.id.tExtConfirmation;
        TextView tExtConfirmation = rootView.findViewById(R.id.tExtConfirmation);
        if (null == tExtConfirmation) {
            break missingId;
        }
        id = R.id.tExtDriverName;
        TextView tExtDriverName = rootView.findViewById(R.id.tExtDriverName);
        if (null == tExtDriverName) {
            break missingId;
        }
        id = R.id.tExtSpTicket;
        TextView tExtSpTicket = rootView.findViewById(R.id.tExtSpTicket);
        if (null == tExtSpTicket) {
            break missingId;
        }
        id = R.id.tExtTicket;
        TextView tExtTicket = rootView.findViewById(R.id.tExtTicket);
        if (null == tExtTicket) {
            break missingId;
        }
        id = R.id.tExtTrailer;
        TextView tExtTrailer = rootView.findViewById(R.id.tExtTrailer);
        if (null == tExtTrailer) {
            break missingId;
        }
        id = R.id.tExtTruck;
        TextView tExtTruck = rootView.findViewById(R.id.tExtTruck);
        if (null == tExtTruck) {
            break missingId;
        }
        id = R.id.tPickupDropoffName;
        TextView tPickupDropoffName = rootView.findViewById(R.id.tPickupDropoffName);
        if (null == tPickupDropoffName) {
            break missingId;
        }
        id = R.id.tPickupDropoffNumber;
        TextView tPickupDropoffNumber = rootView.findViewById(R.id.tPickupDropoffNumber);
        if (null == tPickupDropoffNumber) {
            break missingId;
        }
        id = R.id.tStationLogDate;
        TextView tStationLogDate = rootView.findViewById(R.id.tStationLogDate);
        if (null == tStationLogDate) {
            break missingId;
        }
        id = R.id.tTicket;
        TextView tTicket = rootView.findViewById(R.id.tTicket);
        if (null == tTicket) {
            break missingId;
        }
        id = R.id.tTruckingCompanyName;
        TextView tTruckingCompanyName = rootView.findViewById(R.id.tTruckingCompanyName);
        if (null == tTruckingCompanyName) {
            break missingId;
        }
        // Last of the forty-six lookups; reaching the return below means every argument passed to
        // the constructor is non-null.
        id = R.id.ticketdataTitle;
        TextView ticketdataTitle = rootView.findViewById(R.id.ticketdataTitle);
        if (null == ticketdataTitle) {
            break missingId;
        }
        // rootView is cast only after all children were found; a top view that is not a
        // RelativeLayout throws ClassCastException here, not NullPointerException.
        return new ActivityShowDetailsTicketDataBinding((RelativeLayout) rootView, btnCancel, btnPictureVideo, checkManually, edBol, edConfirmationNumber, edDriverFirstName, edDriverLastName, edDropoffDatetime, edDropoffName, edExtBol, edExtConfirmation, edExtDriverName, edExtSpTicket, edExtTicket, edExtTrailer, edExtTruck, edStationDate, edTicket, edTruckingCompanyName, lButtons, lContraint, lDataLeft, lDataLeftContainer, lDataRight, spPickupDropoffName, spPickupDropoffNumber, spacerToRemove, tBol, tConfirmation, tDriverFirstName, tDriverLastName, tDropoffDatetime, tDropoffName, tExtBol, tExtConfirmation, tExtDriverName, tExtSpTicket, tExtTicket, tExtTrailer, tExtTruck, tPickupDropoffName, tPickupDropoffNumber, tStationLogDate, tTicket, tTruckingCompanyName, ticketdataTitle);
        }
        // getResourceName gives the "package:type/entry" form. If the two buttons are present but
        // the check box is missing, the message ends with "com.quadaza.welltrax:id/checkManually".
        // Later missing views are not reported until that one is restored.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding is ever returned: a caller either receives all forty-six views or
        // this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
