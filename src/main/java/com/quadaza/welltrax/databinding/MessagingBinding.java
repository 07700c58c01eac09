/*
 * Gives typed, final access to the views of the messaging layout, so screen code can use them
 * without its own lookups. Both inflate overloads build the view tree from R.layout.messaging and
 * pass its root to bind. bind finds each required child by id and hands all of them, with the
 * root, to the private constructor. bind can also be called on a tree inflated elsewhere. If any
 * required id is absent, bind stops at the first one in its fixed order and throws, so no partly
 * filled binding is ever returned.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.helper.SpinnerAdvanced;

/**
 * Every public field is assigned exactly once in the constructor, and bind reaches the constructor
 * only after all twenty-six lookups succeed, so on an instance from bind or inflate none of these
 * fields is null.
 */
public final class MessagingBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMessagingCancel;

  @NonNull
  public final Button btnMessagingClear;

  @NonNull
  public final Button btnMessagingCompose;

  @NonNull
  public final Button btnMessagingDone;

  @NonNull
  public final Button btnMessagingReply;

  @NonNull
  public final Button btnMessagingSend;

  @NonNull
  public final EditTextAdvanced edittxtMessagingMsgBody;

  @NonNull
  public final EditTextAdvanced edittxtMessagingSubject;

  /**
   * Typed as Button; bind assigns it from the view with id imgButton_messaging_allDispatchers, so
   * that view must be a Button or a subclass of it.
   */
  @NonNull
  public final Button imgButtonMessagingAllDispatchers;

  @NonNull
  public final RelativeLayout layoutMessagingList;

  @NonNull
  public final LinearLayout linearlayoutMessageShowmsglayout;

  @NonNull
  public final ListView listView1;

  @NonNull
  public final ListView listViewMessageShowDetailMsg;

  @NonNull
  public final ListView listViewMessagingMessageList;

  @NonNull
  public final LinearLayout messageComposeInnerLayout;

  @NonNull
  public final MultiAutoCompleteTextView multiAutoCompleteMessagingToList;

  @NonNull
  public final RadioButton radioBtnMessagingDispatcher;

  @NonNull
  public final RadioButton radioBtnMessagingDriver;

  @NonNull
  public final ImageView refreshButton;

  @NonNull
  public final SpinnerAdvanced spinnerMessaging;

  /**
   * tableLayout1, tableLayout2 and the three tableRow fields below are all held as LinearLayout,
   * so the views with those ids must be LinearLayout or a subclass for bind to assign them.
   */
  @NonNull
  public final LinearLayout tableLayout1;

  @NonNull
  public final LinearLayout tableLayout2;

  @NonNull
  public final LinearLayout tableRowMessageDate;

  @NonNull
  public final LinearLayout tableRowMessageSendcancel;

  @NonNull
  public final LinearLayout tableRowMessageTo;

  @NonNull
  public final LinearLayout tbllayoutMessagingMsg;

  /**
   * Private so instances come only from bind, which checks every argument first; the constructor
   * itself just stores the references and does no lookup or validation.
   */
  private MessagingBinding(@NonNull LinearLayout rootView, @NonNull Button btnMessagingCancel,
      @NonNull Button btnMessagingClear, @NonNull Button btnMessagingCompose,
      @NonNull Button btnMessagingDone, @NonNull Button btnMessagingReply,
      @NonNull Button btnMessagingSend, @NonNull EditTextAdvanced edittxtMessagingMsgBody,
      @NonNull EditTextAdvanced edittxtMessagingSubject,
      @NonNull Button imgButtonMessagingAllDispatchers, @NonNull RelativeLayout layoutMessagingList,
      @NonNull LinearLayout linearlayoutMessageShowmsglayout, @NonNull ListView listView1,
      @NonNull ListView listViewMessageShowDetailMsg,
      @NonNull ListView listViewMessagingMessageList,
      @NonNull LinearLayout messageComposeInnerLayout,
      @NonNull MultiAutoCompleteTextView multiAutoCompleteMessagingToList,
      @NonNull RadioButton radioBtnMessagingDispatcher,
      @NonNull RadioButton radioBtnMessagingDriver, @NonNull ImageView refreshButton,
      @NonNull SpinnerAdvanced spinnerMessaging, @NonNull LinearLayout tableLayout1,
      @NonNull LinearLayout tableLayout2, @NonNull LinearLayout tableRowMessageDate,
      @NonNull LinearLayout tableRowMessageSendcancel, @NonNull LinearLayout tableRowMessageTo,
      @NonNull LinearLayout tbllayoutMessagingMsg) {
    this.rootView = rootView;
    this.btnMessagingCancel = btnMessagingCancel;
    this.btnMessagingClear = btnMessagingClear;
    this.btnMessagingCompose = btnMessagingCompose;
    this.btnMessagingDone = btnMessagingDone;
    this.btnMessagingReply = btnMessagingReply;
    this.btnMessagingSend = btnMessagingSend;
    this.edittxtMessagingMsgBody = edittxtMessagingMsgBody;
    this.edittxtMessagingSubject = edittxtMessagingSubject;
    this.imgButtonMessagingAllDispatchers = imgButtonMessagingAllDispatchers;
    this.layoutMessagingList = layoutMessagingList;
    this.linearlayoutMessageShowmsglayout = linearlayoutMessageShowmsglayout;
    this.listView1 = listView1;
    this.listViewMessageShowDetailMsg = listViewMessageShowDetailMsg;
    this.listViewMessagingMessageList = listViewMessagingMessageList;
    this.messageComposeInnerLayout = messageComposeInnerLayout;
    this.multiAutoCompleteMessagingToList = multiAutoCompleteMessagingToList;
    this.radioBtnMessagingDispatcher = radioBtnMessagingDispatcher;
    this.radioBtnMessagingDriver = radioBtnMessagingDriver;
    this.refreshButton = refreshButton;
    this.spinnerMessaging = spinnerMessaging;
    this.tableLayout1 = tableLayout1;
    this.tableLayout2 = tableLayout2;
    this.tableRowMessageDate = tableRowMessageDate;
    this.tableRowMessageSendcancel = tableRowMessageSendcancel;
    this.tableRowMessageTo = tableRowMessageTo;
    this.tbllayoutMessagingMsg = tbllayoutMessagingMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object bind received; every bound field is a view found by searching this
    // root and its descendants.
    return rootView;
  }

  @NonNull
  public static MessagingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; without a parent the inflater cannot build layout
    // params for the root, so its layout width and height attributes take effect only once it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent is still passed so the root gets
    // layout params generated by the parent's type.
    View root = inflater.inflate(R.layout.messaging, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required id is missing the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static MessagingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The labeled block gives all lookups one shared exit: id always holds the id most recently
    // tried, so after a break it is the id of the view that was not found.
    missingId: {
      // Lookups run in this fixed order, and only the first missing view is reported. For example,
      // if the layout lacks btn_messaging_reply, the cancel, clear, compose and done lookups
      // succeed, id becomes R.id.btn_messaging_reply, the null check breaks out, and the throw
      // below names that id; later views are not checked.
      id = R.id.btn_messaging_cancel;
      Button btnMessagingCancel = rootView.findViewById(id);
      if (btnMessagingCancel == null) {
        break missingId;
      }

      id = R.id.btn_messaging_clear;
      Button btnMessagingClear = rootView.findViewById(id);
      if (btnMessagingClear == null) {
        break missingId;
      }

      id = R.id.btn_messaging_compose;
      Button btnMessagingCompose = rootView.findViewById(id);
      if (btnMessagingCompose == null) {
        break missingId;
      }

      id = R.id.btn_messaging_done;
      Button btnMessagingDone = rootView.findViewById(id);
      if (btnMessagingDone == null) {
        break missingId;
      }

      id = R.id.btn_messaging_reply;
      Button btnMessagingReply = rootView.findViewById(id);
      if (btnMessagingReply == null) {
        break missingId;
      }

      id = R.id.btn_messaging_send;
      Button btnMessagingSend = rootView.findViewById(id);
      if (btnMessagingSend == null) {
        break missingId;
      }

      // findViewById's result is cast to the declared type at this assignment, so a view with this
      // id that is not an EditTextAdvanced throws ClassCastException here instead of taking the
      // missing-view path; the same holds for every lookup in this block, including the
      // SpinnerAdvanced one.
      id = R.id.edittxt_messaging_msgBody;
      EditTextAdvanced edittxtMessagingMsgBody = rootView.findViewById(id);
      if (edittxtMessagingMsgBody == null) {
        break missingId;
      }

      id = R.id.edittxt_messaging_subject;
      EditTextAdvanced edittxtMessagingSubject = rootView.findViewById(id);
      if (edittxtMessagingSubject == null) {
        break missingId;
      }

      id = R.id.imgButton_messaging_allDispatchers;
      Button imgButtonMessagingAllDispatchers = rootView.findViewById(id);
      if (imgButtonMessagingAllDispatchers == null) {
        break missingId;
      }

      id = R.id.layout_messaging_list;
      RelativeLayout layoutMessagingList = rootView.findViewById(id);
      if (layoutMessagingList == null) {
        break missingId;
      }

      id = R.id.linearlayout_message_showmsglayout;
      LinearLayout linearlayoutMessageShowmsglayout = rootView.findViewById(id);
      if (linearlayoutMessageShowmsglayout == null) {
        break missingId;
      }

      id = R.id.listView1;
      ListView listView1 = rootView.findViewById(id);
      if (listView1 == null) {
        break missingId;
      }

      id = R.id.listView_message_showDetailMsg;
      ListView listViewMessageShowDetailMsg = rootView.findViewById(id);
      if (listViewMessageShowDetailMsg == null) {
        break missingId;
      }

      id = R.id.listView_messaging_messageList;
      ListView listViewMessagingMessageList = rootView.findViewById(id);
      if (listViewMessagingMessageList == null) {
        break missingId;
      }

      id = R.id.message_compose_innerLayout;
      LinearLayout messageComposeInnerLayout = rootView.findViewById(id);
      if (messageComposeInnerLayout == null) {
        break missingId;
      }

      id = R.id.multiAutoComplete_messaging_toList;
      MultiAutoCompleteTextView multiAutoCompleteMessagingToList = rootView.findViewById(id);
      if (multiAutoCompleteMessagingToList == null) {
        break missingId;
      }

      id = R.id.radioBtn_messaging_dispatcher;
      RadioButton radioBtnMessagingDispatcher = rootView.findViewById(id);
      if (radioBtnMessagingDispatcher == null) {
        break missingId;
      }

      id = R.id.radioBtn_messaging_driver;
      RadioButton radioBtnMessagingDriver = rootView.findViewById(id);
      if (radioBtnMessagingDriver == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      ImageView refreshButton = rootView.findViewById(id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.spinner_messaging;
      SpinnerAdvanced spinnerMessaging = rootView.findViewById(id);
      if (spinnerMessaging == null) {
        break missingId;
      }

      id = R.id.tableLayout1;
      LinearLayout tableLayout1 = rootView.findViewById(id);
      if (tableLayout1 == null) {
        break missingId;
      }

      id = R.id.tableLayout2;
      LinearLayout tableLayout2 = rootView.findViewById(id);
      if (tableLayout2 == null) {
        break missingId;
      }

      id = R.id.tableRow_message_date;
      LinearLayout tableRowMessageDate = rootView.findViewById(id);
      if (tableRowMessageDate == null) {
        break missingId;
      }

      id = R.id.tableRow_message_sendcancel;
      LinearLayout tableRowMessageSendcancel = rootView.findViewById(id);
      if (tableRowMessageSendcancel == null) {
        break missingId;
      }

      id = R.id.tableRow_message_to;
      LinearLayout tableRowMessageTo = rootView.findViewById(id);
      if (tableRowMessageTo == null) {
        break missingId;
      }

      // Last of the twenty-six lookups; falling through it means every required view was found.
      id = R.id.tbllayout_messaging_msg;
      LinearLayout tbllayoutMessagingMsg = rootView.findViewById(id);
      if (tbllayoutMessagingMsg == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout only here, after all lookups, so a layout whose
      // root is another type fails with ClassCastException even when every child id is present.
      return new MessagingBinding((LinearLayout) rootView, btnMessagingCancel, btnMessagingClear,
          btnMessagingCompose, btnMessagingDone, btnMessagingReply, btnMessagingSend,
          edittxtMessagingMsgBody, edittxtMessagingSubject, imgButtonMessagingAllDispatchers,
          layoutMessagingList, linearlayoutMessageShowmsglayout, listView1,
          listViewMessageShowDetailMsg, listViewMessagingMessageList, messageComposeInnerLayout,
          multiAutoCompleteMessagingToList, radioBtnMessagingDispatcher, radioBtnMessagingDriver,
          refreshButton, spinnerMessaging, tableLayout1, tableLayout2, tableRowMessageDate,
          tableRowMessageSendcancel, tableRowMessageTo, tbllayoutMessagingMsg);
    }
    // Reached only through a break; the numeric id is turned into its full resource name so the
    // message shows which layout id is absent rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing hard here keeps the non-null promise of every field: callers never receive a binding
    // for a layout that lacks one of these ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
