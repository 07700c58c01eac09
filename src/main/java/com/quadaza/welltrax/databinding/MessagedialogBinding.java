/*
 * Wraps the messagedialog layout, a ConstraintLayout root holding twelve child views. These are
 * five buttons for close, reply, reply-all, popup close and messaging; four TextViews for sender,
 * recipients, subject and message; two LinearLayout button rows; and a FrameLayout holder. The
 * inflate overloads create the tree and pass its root to bind. bind finds every child by ID, in a
 * fixed sequence, before calling the private constructor. Any absent view aborts the whole binding
 * with an exception naming that view.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class MessagedialogBinding implements ViewBinding {
    /**
     * Stored with its concrete ConstraintLayout type so that getRoot can return it without callers
     * casting.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout buttonRow;

    @NonNull
    public final FrameLayout buttonRowHolder;

    @NonNull
    public final Button dialogClose;

    @NonNull
    public final TextView dialogMessage;

    @NonNull
    public final TextView dialogRecipients;

    @NonNull
    public final Button dialogReply;

    @NonNull
    public final Button dialogReplyAll;

    @NonNull
    public final TextView dialogSender;

    @NonNull
    public final TextView dialogSubject;

    @NonNull
    public final LinearLayout popupButtonRow;

    @NonNull
    public final Button popupDialogClose;

    @NonNull
    public final Button popupDialogMessaging;

    /**
     * Private, so instances come only from bind, which has already confirmed that every argument
     * is non-null.
     */
    private MessagedialogBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout buttonRow, @NonNull FrameLayout buttonRowHolder, @NonNull Button dialogClose, @NonNull TextView dialogMessage, @NonNull TextView dialogRecipients, @NonNull Button dialogReply, @NonNull Button dialogReplyAll, @NonNull TextView dialogSender, @NonNull TextView dialogSubject, @NonNull LinearLayout popupButtonRow, @NonNull Button popupDialogClose, @NonNull Button popupDialogMessaging) {
        this.rootView = rootView;
        this.buttonRow = buttonRow;
        this.buttonRowHolder = buttonRowHolder;
        this.dialogClose = dialogClose;
        this.dialogMessage = dialogMessage;
        this.dialogRecipients = dialogRecipients;
        this.dialogReply = dialogReply;
        this.dialogReplyAll = dialogReplyAll;
        this.dialogSender = dialogSender;
        this.dialogSubject = dialogSubject;
        this.popupButtonRow = popupButtonRow;
        this.popupDialogClose = popupDialogClose;
        this.popupDialogMessaging = popupDialogMessaging;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static MessagedialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the view itself; the parent only shapes the layout parameters.
     * When attachToParent is true, parent must be non-null because addView is called on it
     * directly.
     */
    public static MessagedialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.messagedialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches the root and all of its descendants, so each view is found wherever it
     * sits in the tree, not only among the root's direct children.
     */
    public static MessagedialogBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so at any failure it names the view that was just
        // searched for. For example, a missing dialogReply leaves id equal to R.id.dialogReply.
        int id = R.id.buttonRow;
        LinearLayout buttonRow = (LinearLayout) rootView.findViewById(id);
        if (buttonRow != null) {
            id = R.id.buttonRowHolder;
            FrameLayout buttonRowHolder = (FrameLayout) rootView.findViewById(id);
            if (buttonRowHolder != null) {
                id = R.id.dialogClose;
                Button dialogClose = (Button) rootView.findViewById(id);
                if (dialogClose != null) {
                    id = R.id.dialogMessage;
                    TextView dialogMessage = (TextView) rootView.findViewById(id);
                    if (dialogMessage != null) {
                        id = R.id.dialogRecipients;
                        TextView dialogRecipients = (TextView) rootView.findViewById(id);
                        if (dialogRecipients != null) {
                            id = R.id.dialogReply;
                            Button dialogReply = (Button) rootView.findViewById(id);
                            if (dialogReply != null) {
                                id = R.id.dialogReplyAll;
                                Button dialogReplyAll = (Button) rootView.findViewById(id);
                                if (dialogReplyAll != null) {
                                    id = R.id.dialogSender;
                                    TextView dialogSender = (TextView) rootView.findViewById(id);
                                    if (dialogSender != null) {
                                        id = R.id.dialogSubject;
                                        TextView dialogSubject = (TextView) rootView.findViewById(id);
                                        if (dialogSubject != null) {
                                            id = R.id.popupButtonRow;
                                            LinearLayout popupButtonRow = (LinearLayout) rootView.findViewById(id);
                                            if (popupButtonRow != null) {
                                                id = R.id.popupDialogClose;
                                                Button popupDialogClose = (Button) rootView.findViewById(id);
                                                if (popupDialogClose != null) {
                                                    id = R.id.popupDialogMessaging;
                                                    Button popupDialogMessaging = (Button) rootView.findViewById(id);
                                                    if (popupDialogMessaging != null) {
                                                        // The root is cast to ConstraintLayout only after
                                                        // all twelve lookups succeed. A root of another type
                                                        // therefore fails with ClassCastException at this
                                                        // point, not earlier.
                                                        return new MessagedialogBinding((ConstraintLayout) rootView, buttonRow, buttonRowHolder, dialogClose, dialogMessage, dialogRecipients, dialogReply, dialogReplyAll, dialogSender, dialogSubject, popupButtonRow, popupDialogClose, popupDialogMessaging);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The nested checks stop at the first null result, so the lookups after it never run. Only
        // one missing ID is reported even when several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
