/*
 * Wraps the messagevalues layout: a LinearLayout root with TextViews for a message's date, sender
 * and subject. The root is also exposed as linearlayoutMessagevalue. The inflate overloads build
 * the tree and delegate to bind. bind checks each TextView in order and fails with the resource
 * name of the first one missing.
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

public final class MessagevaluesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout linearlayoutMessagevalue;

    @NonNull
    public final TextView txtMessagingMessageDate;

    @NonNull
    public final TextView txtMessagingMessageFrom;

    @NonNull
    public final TextView txtMessagingSubject;

    private MessagevaluesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearlayoutMessagevalue, @NonNull TextView txtMessagingMessageDate, @NonNull TextView txtMessagingMessageFrom, @NonNull TextView txtMessagingSubject) {
        this.rootView = rootView;
        this.linearlayoutMessagevalue = linearlayoutMessagevalue;
        this.txtMessagingMessageDate = txtMessagingMessageDate;
        this.txtMessagingMessageFrom = txtMessagingMessageFrom;
        this.txtMessagingSubject = txtMessagingSubject;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static MessagevaluesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, the root is added to the parent here, so the parent must be
     * non-null.
     */
    public static MessagevaluesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.messagevalues, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MessagevaluesBinding bind(@NonNull View rootView) {
        // id is declared without a value, but every path that reaches the throw has assigned it at
        // least to txt_messaging_messageDate.
        int id;
        // The root itself becomes linearlayoutMessagevalue, so that field and getRoot return the
        // same object. A root that is not a LinearLayout throws ClassCastException before any
        // TextView is searched.
        LinearLayout linearlayoutMessagevalue = (LinearLayout) rootView;
        id = R.id.txt_messaging_messageDate;
        TextView txtMessagingMessageDate = (TextView) rootView.findViewById(id);
        if (txtMessagingMessageDate != null) {
            id = R.id.txt_messaging_messageFrom;
            TextView txtMessagingMessageFrom = (TextView) rootView.findViewById(id);
            if (txtMessagingMessageFrom != null) {
                id = R.id.txt_messaging_subject;
                TextView txtMessagingSubject = (TextView) rootView.findViewById(id);
                if (txtMessagingSubject != null) {
                    return new MessagevaluesBinding((LinearLayout) rootView, linearlayoutMessagevalue, txtMessagingMessageDate, txtMessagingMessageFrom, txtMessagingSubject);
                }
            }
        }
        // For example, with the date and sender present but no subject view, id holds
        // txt_messaging_subject and its resource name appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
