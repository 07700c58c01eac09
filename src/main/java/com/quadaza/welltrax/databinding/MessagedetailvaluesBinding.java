/*
 * Wraps the messagedetailvalues layout: a LinearLayout root with three TextViews for a message's
 * body, date and sender. The root is also exposed a second time as linearlayoutMessagevalue. The
 * inflate overloads build the tree and call bind, which checks each TextView in turn and throws
 * naming the first ID it cannot find. The fields are fixed at construction, so one binding serves
 * the same view tree for its whole life.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class MessagedetailvaluesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout linearlayoutMessagevalue;

    @NonNull
    public final TextView txtMessagingDetailBody;

    @NonNull
    public final TextView txtMessagingDetailDate;

    @NonNull
    public final TextView txtMessagingDetailFrom;

    private MessagedetailvaluesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearlayoutMessagevalue, @NonNull TextView txtMessagingDetailBody, @NonNull TextView txtMessagingDetailDate, @NonNull TextView txtMessagingDetailFrom) {
        this.rootView = rootView;
        this.linearlayoutMessagevalue = linearlayoutMessagevalue;
        this.txtMessagingDetailBody = txtMessagingDetailBody;
        this.txtMessagingDetailDate = txtMessagingDetailDate;
        this.txtMessagingDetailFrom = txtMessagingDetailFrom;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static MessagedetailvaluesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MessagedetailvaluesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.messagedetailvalues, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MessagedetailvaluesBinding bind(@NonNull View rootView) {
        // The root itself serves as linearlayoutMessagevalue, so that field and getRoot return the
        // same object. Because this cast runs before any lookup, a root that is not a LinearLayout
        // fails with ClassCastException before any child is checked.
        LinearLayout linearlayoutMessagevalue = (LinearLayout) rootView;
        // The TextViews are checked in the order body, date, from. If the body is found but the
        // date is missing, id still holds txt_messaging_detailDate when the exception is built.
        int id = R.id.txt_messaging_detailBody;
        TextView txtMessagingDetailBody = (TextView) rootView.findViewById(id);
        if (txtMessagingDetailBody != null) {
            id = R.id.txt_messaging_detailDate;
            TextView txtMessagingDetailDate = (TextView) rootView.findViewById(id);
            if (txtMessagingDetailDate != null) {
                id = R.id.txt_messaging_detailFrom;
                TextView txtMessagingDetailFrom = (TextView) rootView.findViewById(id);
                if (txtMessagingDetailFrom != null) {
                    return new MessagedetailvaluesBinding((LinearLayout) rootView, linearlayoutMessagevalue, txtMessagingDetailBody, txtMessagingDetailDate, txtMessagingDetailFrom);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
