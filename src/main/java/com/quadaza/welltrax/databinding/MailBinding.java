/*
 * Binds the mail layout: a root LinearLayout holding three EditText inputs and two buttons.
 * inflate builds the view tree from the layout resource and passes its root to bind. bind finds
 * each of the five ids under that root and builds the instance through the private constructor, or
 * throws a NullPointerException naming the first id it did not find.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class MailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMailCancelEmail;

  @NonNull
  public final Button btnMailSendEmail;

  @NonNull
  public final EditText edittxtMailMessage;

  @NonNull
  public final EditText edittxtMailSubject;

  @NonNull
  public final EditText edittxtMailTo;

  /**
   * Private, so instances come only from bind, which supplies a non-null view for each argument.
   */
  private MailBinding(@NonNull LinearLayout rootView, @NonNull Button btnMailCancelEmail,
      @NonNull Button btnMailSendEmail, @NonNull EditText edittxtMailMessage,
      @NonNull EditText edittxtMailSubject, @NonNull EditText edittxtMailTo) {
    this.rootView = rootView;
    this.btnMailCancelEmail = btnMailCancelEmail;
    this.btnMailSendEmail = btnMailSendEmail;
    this.edittxtMailMessage = edittxtMailMessage;
    this.edittxtMailSubject = edittxtMailSubject;
    this.edittxtMailTo = edittxtMailTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's LayoutParams during inflation. When attachToParent is true
   * it must be non-null, because addView is then called on it.
   */
  @NonNull
  public static MailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.mail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing; id then holds its resource id.
    int id;
    // A break leaves this block for the error path below; the return inside is reached only when
    // all five views were found.
    missingId: {
      id = R.id.btn_mail_cancelEmail;
      Button btnMailCancelEmail = rootView.findViewById(id);
      if (btnMailCancelEmail == null) {
        break missingId;
      }

      id = R.id.btn_mail_sendEmail;
      Button btnMailSendEmail = rootView.findViewById(id);
      if (btnMailSendEmail == null) {
        break missingId;
      }

      id = R.id.edittxt_mail_message;
      EditText edittxtMailMessage = rootView.findViewById(id);
      if (edittxtMailMessage == null) {
        break missingId;
      }

      id = R.id.edittxt_mail_subject;
      EditText edittxtMailSubject = rootView.findViewById(id);
      if (edittxtMailSubject == null) {
        break missingId;
      }

      id = R.id.edittxt_mail_to;
      EditText edittxtMailTo = rootView.findViewById(id);
      if (edittxtMailTo == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; a root of any other type
      // throws ClassCastException here.
      return new MailBinding((LinearLayout) rootView, btnMailCancelEmail, btnMailSendEmail,
          edittxtMailMessage, edittxtMailSubject, edittxtMailTo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
