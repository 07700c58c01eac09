/*
 * Wraps the messagebox layout, whose LinearLayout root holds four buttons, a TableLayout and a
 * message TextView, and exposes each of them as a typed final field. The inflate overloads create
 * the view tree and delegate to bind. bind resolves all six children by ID and refuses to build a
 * binding unless every one is present. Callers set text and click handlers on the exposed fields
 * and use getRoot as the dialog content.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class MessageboxBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnMsgBoxCancel;

    @NonNull
    public final Button btnMsgBoxNo;

    @NonNull
    public final Button btnMsgBoxOk;

    @NonNull
    public final Button btnMsgBoxYes;

    @NonNull
    public final TableLayout layMsgBox1;

    @NonNull
    public final TextView txtMsgBoxMsg;

    private MessageboxBinding(@NonNull LinearLayout rootView, @NonNull Button btnMsgBoxCancel, @NonNull Button btnMsgBoxNo, @NonNull Button btnMsgBoxOk, @NonNull Button btnMsgBoxYes, @NonNull TableLayout layMsgBox1, @NonNull TextView txtMsgBoxMsg) {
        this.rootView = rootView;
        this.btnMsgBoxCancel = btnMsgBoxCancel;
        this.btnMsgBoxNo = btnMsgBoxNo;
        this.btnMsgBoxOk = btnMsgBoxOk;
        this.btnMsgBoxYes = btnMsgBoxYes;
        this.layMsgBox1 = layMsgBox1;
        this.txtMsgBoxMsg = txtMsgBoxMsg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static MessageboxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent while attaching false lets the inflater derive layout parameters without
     * adding the view. The explicit addView then attaches it only on request, and it needs a
     * non-null parent whenever attachToParent is true.
     */
    public static MessageboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.messagebox, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the fixed order cancel, no, ok, yes, table, message. A binding is returned
     * only when all six checks pass in turn.
     */
    public static MessageboxBinding bind(@NonNull View rootView) {
        int id = R.id.btn_msgBox_cancel;
        Button btnMsgBoxCancel = (Button) rootView.findViewById(id);
        if (btnMsgBoxCancel != null) {
            id = R.id.btn_msgBox_no;
            Button btnMsgBoxNo = (Button) rootView.findViewById(id);
            if (btnMsgBoxNo != null) {
                id = R.id.btn_msgBox_ok;
                Button btnMsgBoxOk = (Button) rootView.findViewById(id);
                if (btnMsgBoxOk != null) {
                    id = R.id.btn_msgBox_yes;
                    Button btnMsgBoxYes = (Button) rootView.findViewById(id);
                    if (btnMsgBoxYes != null) {
                        id = R.id.lay__msgBox_1;
                        TableLayout layMsgBox1 = (TableLayout) rootView.findViewById(id);
                        if (layMsgBox1 != null) {
                            id = R.id.txt_msgBox_msg;
                            TextView txtMsgBoxMsg = (TextView) rootView.findViewById(id);
                            if (txtMsgBoxMsg != null) {
                                // The root is cast to LinearLayout here. A root of any other type
                                // fails with ClassCastException rather than the missing-view
                                // error.
                                return new MessageboxBinding((LinearLayout) rootView, btnMsgBoxCancel, btnMsgBoxNo, btnMsgBoxOk, btnMsgBoxYes, layMsgBox1, txtMsgBoxMsg);
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup. For example, a layout without btn_msgBox_yes stops
        // with that ID's resource name, and the table and message are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
