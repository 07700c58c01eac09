/*
 * Driver messaging screen: it keeps a list of message threads in SharedPref, merges threads
 * fetched from the server into it, shows the threads and the messages of a chosen thread, and lets
 * the driver compose, reply or reply to all. Outgoing messages and per-message acknowledgements
 * are not posted directly; each is wrapped in a Transaction and handed to saveTransaction.
 * onResume clears the compose area, requests the dispatcher and driver lists, reloads and prunes
 * the stored threads, starts the server fetch and renders what is stored; onPause writes the list
 * back. The inherited messageThreadList, selectedMessageIndex and selectedDetailMessageIndex, plus
 * the static sendList and the isCompose/isReply/isReplyAll flags, carry state between list clicks,
 * composeMessage and sendMessage.
 */
package com.quadaza.welltrax.main;

import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.Welltrax;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.main.model.Message;
import com.quadaza.welltrax.main.model.MessageAcknowledge;
import com.quadaza.welltrax.main.model.MessageThread;
import quadaza.com.globalutilities.mobile.model.MessageThreadParticipant;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.service.PersistentTransactionService;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.service.VolleyUtils;
import com.quadaza.welltrax.service.model.Transaction;
import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.WelltraxCustomAlert;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import quadaza.com.globalutilities.crm.model.CodeTypes;
import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.mobile.model.TransactionType;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.utils.CommonUtils;
import quadaza.com.globalutilities.utils.DateTime;

/**
 * Handles button clicks through onClick, taps in both the thread list and the detail list through
 * onItemClick, and canned-message choices through onItemSelected; all three are registered in
 * onCreate.
 */
public class MessagingActivity extends Hilt_MessagingActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
	private Button compose;
	private Button cancel;
	private Button send;
	private Button clear;
	private Button done;
	/**
	 * Canned-message spinner; it gets its adapter only in composeMessage, and position 0 never
	 * writes into the body.
	 */
	private Spinner quickMsg = null;
	private EditTextAdvanced message;
	private EditTextAdvanced subject;
	private static ListView messageList;
	private ListView messageDetailList;
	private Gson gson = new Gson();
	/**
	 * Set to the current instance in onCreate; being static, it holds the most recently created
	 * screen.
	 */
	static MessagingActivity mContext;
	private LinearLayout messagingLayout;
	private RelativeLayout contactLayout;
	private Button reply;
	public static final String COMPOSE = "compose";
	public static final String REPLY = "reply";
	public static final String REPLY_ALL = "replyAll";
	/**
	 * True picks driverList and false picks dispatcherList for the recipient picker; the checkbox
	 * handler also uses it to tag a chosen recipient as DRIVER or USER. Static, so the choice
	 * outlives the instance.
	 */
	private static Boolean isDriver = false;
	private ArrayList<CodeTypes> dispatcherList;
	private ArrayList<CodeTypes> driverList;
	public static Boolean isNewMessage = false;
	private ArrayAdapter<CodeTypes> myAdapter;
	private MultiAutoCompleteTextView driverDispatcherAutoComplete;
	private Button driverOrDispatcherList;
	private static MessageAdapter threadListAdapter;
	/**
	 * Assigned the same deserialized list as messageThreadList in refreshMessage.
	 */
	private static ArrayList<MessageThread> oldMessageThread;
	/**
	 * Threads from the server that had no stored thread with the same id, or whose stored thread
	 * passed Utils.checkMessage; newest first, persisted under the NEW_MESSAGE key and restored in
	 * onCreate.
	 */
	ArrayList<MessageThread> storedNewMessages = new ArrayList<MessageThread>();
	private Driver driver;
	/**
	 * Recipients chosen for the outgoing message, as CodeTypes (id = source id, description =
	 * name, name = source type). null means none chosen; reply, reply-all and the checkbox picker
	 * fill it, and sendMessage copies it into recipients and then sets it to null. Static, so it
	 * is shared by every instance.
	 */
	private static ArrayList<CodeTypes> sendList;
	/**
	 * Background of the To field captured in onCreate so validateMessage can put it back after
	 * showing the error background.
	 */
	private Drawable recipientListOriginalBackground;
	private ListView availableRecipientList;
	private DriverDispatcherListAdapter availableRecipientListAdapter = null;
	public static ImageView refreshButton;
	private MessageDetailAdapter messageListAdapter;
	/**
	 * Mode set by composeMessage and read by sendMessage to decide thread ids and where the sent
	 * message goes locally; clearAndDisableView and clearCurrentInfo reset all three.
	 */
	private Boolean isCompose, isReply, isReplyAll;
	/**
	 * True while the message dialog is open, and onItemClick then skips changing the selection;
	 * onResume and the dialog's dismiss listener set it back to false.
	 */
	private Boolean inDialog;
	/**
	 * Position of the last tapped row in either list, -1 before any tap; MessageAdapter paints the
	 * thread row at this position gray.
	 */
	private int selectedPosition = -1;
	public MessagingActivity()
	{
		// The Boolean wrappers start as false rather than null, because the if checks on them
		// unbox and would throw NullPointerException on null.
		isCompose = isReply = isReplyAll = false;
	}

	/**
	 * Builds the screen at runtime: the messaging layout is inflated into the shared content
	 * container, views are looked up and listeners wired, the driver is loaded, and pending
	 * new-message and unread state are restored.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		mContext = this;
		TextView replaceView = (TextView) findViewById(R.id.replace);
		LinearLayout mview = (LinearLayout) findViewById(R.id.lay_common_content);
		LayoutInflater mInflater = LayoutInflater.from(this);
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// The inflated layout is inserted at the index of the R.id.replace view, taking that
		// placeholder's place in the child order; the findViewById calls below find their views
		// only after this insert.
		mview.addView(mInflater.inflate(R.layout.messaging, null), mview.indexOfChild(replaceView), mParams);
		compose = (Button) findViewById(R.id.btn_messaging_compose);
		compose.setOnClickListener(this);

		cancel = (Button) findViewById(R.id.btn_messaging_cancel);
		cancel.setOnClickListener(this);

		send = (Button) findViewById(R.id.btn_messaging_send);
		send.setOnClickListener(this);

		clear = (Button) findViewById(R.id.btn_messaging_clear);
		clear.setOnClickListener(this);

		done = (Button) findViewById(R.id.btn_messaging_done);
		done.setOnClickListener(this);
		reply = (Button) findViewById(R.id.btn_messaging_reply);
		reply.setOnClickListener(this);
		
		message = (EditTextAdvanced) findViewById(R.id.edittxt_messaging_msgBody);
		message.setComponentName(getString(R.string.message_body));
		// validateMessage treats any non-empty validateString result from these two fields as an
		// error line.
		message.setRequired(true);

		subject = (EditTextAdvanced) findViewById(R.id.edittxt_messaging_subject);
		subject.setComponentName(getString(R.string.subject));
		subject.setRequired(true);

		quickMsg = (Spinner) findViewById(R.id.spinner_messaging);
		quickMsg.setOnItemSelectedListener(this); 
		
		messageDetailList = (ListView) findViewById(R.id.listView_message_showDetailMsg);
		messageDetailList.setOnItemClickListener(this);
		messageList = (ListView) findViewById(R.id.listView_messaging_messageList);
		messageList.setOnItemClickListener(this);
		messageList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		messagingLayout = (LinearLayout) findViewById(R.id.tbllayout_messaging_msg);
		contactLayout = (RelativeLayout) findViewById(R.id.layout_messaging_list);
		driverOrDispatcherList = (Button) findViewById(R.id.imgButton_messaging_allDispatchers);
		// Enabled by composeMessage and disabled again by clearAndDisableView or when composing is
		// refused, so the picker is reachable only while a message is being written.
		driverOrDispatcherList.setEnabled(false);
		dispatcherList = new ArrayList<CodeTypes>();
		driverList = new ArrayList<CodeTypes>();
		// Opens the recipient picker: hides the messaging layout, shows the contact layout and
		// fills listView1 with drivers when isDriver is true, dispatchers otherwise. A new adapter
		// is built on each tap, so the checks shown come from sendList rather than from earlier
		// rows.
		driverOrDispatcherList.setOnClickListener((v) -> {
			MessagingActivity.this.onBtnDoneClick(View.GONE, View.VISIBLE);
			if(isDriver){
				availableRecipientListAdapter = new DriverDispatcherListAdapter(MessagingActivity.this, R.layout.vehicleinspectionrow, driverList);
			}else
			{
				availableRecipientListAdapter = new DriverDispatcherListAdapter(MessagingActivity.this, R.layout.vehicleinspectionrow, dispatcherList);
			}
			availableRecipientList= (ListView) findViewById(R.id.listView1);
			availableRecipientList.setAdapter(availableRecipientListAdapter);
		});
		recipientListOriginalBackground = findViewById(R.id.multiAutoComplete_messaging_toList).getBackground();
		
		// The driver object is parsed from stored JSON; its id, full name, terminal and org id are
		// used throughout for matching and for building outgoing messages.
		driver = (Driver) gson.fromJson(SharedPref.getString(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT), Driver.class);
		refreshButton = (ImageView) findViewById(R.id.refreshButton);
		refreshButton.setOnClickListener(v -> refreshMessage());
		
		findViewById(R.id.btn_message).setOnClickListener(this);
		
		// Threads flagged new by an earlier fetch are restored from the NEW_MESSAGE key; when
		// nothing is stored the field keeps its empty list.
		String newMessage = SharedPref.getString(SharedPref.SharedPrefType.MESSAGE, SharedPref.SharedPrefType.MessageType.NEW_MESSAGE);
		if(!CommonUtils.isStringEmpty(newMessage))
		{
			storedNewMessages = gson.fromJson(newMessage, new TypeToken<List<MessageThread>>(){}.getType());
		}
		// A pending unread flag set by PersistentTransactionService is consumed here: the header
		// icon is switched to header_icon_message and the flag is cleared, so it is acted on once.
		if (PersistentTransactionService.unreadMessages) {
			((ImageView) findViewById(R.id.btn_message)).setImageDrawable(getResources().getDrawable(R.drawable.header_icon_message));
			PersistentTransactionService.unreadMessages = false;
		}
	}

	// Drops threads whose last message was neither sent by nor addressed to this driver
	private void validateExistingMessages() {
		MessageThread deleteThreadList;
		MessageThreadParticipant deleteRecipList;
		// The driver is parsed again if missing, since every id comparison below reads it.
		if (driver == null) {
			driver = gson.fromJson(SharedPref.getString(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT), Driver.class);
		}
		if (messageThreadList != null) {
			for (int i = 0; i < messageThreadList.size(); i++) {
				deleteThreadList = messageThreadList.get(i);
				// Only the last message of each thread is checked. A thread whose last sender is
				// the driver is kept without looking at recipients; otherwise the recipients are
				// scanned for the driver's id.
				if (messageThreadList.get(i).getMessages().get(messageThreadList.get(i).getMessages().size() - 1).getSender().getSourceID() != driver.getId()) {
					boolean deleteIt = false;
					for (MessageThreadParticipant  recipList : messageThreadList.get(i).getMessages().get(messageThreadList.get(i).getMessages().size() - 1).getRecipients()) {
						deleteRecipList = recipList;
						if (deleteRecipList.getSourceID() == driver.getId()) {
							deleteIt = true;
							break;
						}
					}
					// deleteIt true means the driver was found among the recipients and the thread
					// is kept; false removes it.
					if (!deleteIt) {
						messageThreadList.remove(i);
						// Stepping i back after a removal keeps the next thread, which has shifted
						// into index i, from being skipped.
						i--;
					}
				}
			}
		}
	}

	/**
	 * Opens a dialog for the message at selectedDetailMessageIndex inside the thread at
	 * selectedMessageIndex, showing subject, recipients, sender and body with close, reply and
	 * reply-all buttons; both indices must be valid when it is called.
	 */
	private void displayMessageInDialog() {
		android.app.AlertDialog dialog;
		LayoutInflater inflater = LayoutInflater.from(MessagingActivity.this);
		View dialogView = inflater.inflate(R.layout.messagedialog, null);
		android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(MessagingActivity.this);
		dialogBuilder.setView(dialogView);
		dialog = dialogBuilder.create();
		// Dismissal by any route, including back or an outside tap, clears inDialog so list taps
		// work again.
		dialog.setOnDismissListener(dialog1 -> inDialog = false);
		
		dialogView.findViewById(R.id.popupButtonRow).setVisibility(View.GONE);
		((TextView)dialogView.findViewById(R.id.dialogSubject)).setText(messageThreadList.get(selectedMessageIndex).getMessages().get(selectedDetailMessageIndex).getThreadSubject());
		// Names are joined with ", " only between entries: recipients A, B and C give "TO: A, B,
		// C", one recipient gives "TO: A", and none gives "TO: ".
		String recipient = "TO: ";
		for(int i = 0; i<messageThreadList.get(selectedMessageIndex).getMessages().get(selectedDetailMessageIndex).getRecipients().size(); i++)
		{
			recipient = recipient + messageThreadList.get(selectedMessageIndex).getMessages().get(selectedDetailMessageIndex).getRecipients().get(i).getName();
			if(i < (messageThreadList.get(selectedMessageIndex).getMessages().get(selectedDetailMessageIndex).getRecipients().size() - 1))
			{
					recipient =  recipient + ", ";
			}
		}
		((TextView)dialogView.findViewById(R.id.dialogRecipients)).setText(recipient);
		((TextView)dialogView.findViewById(R.id.dialogSender)).setText("FROM: " + messageThreadList.get(selectedMessageIndex).getMessages().get(selectedDetailMessageIndex).getSender().getName());

		((TextView)dialogView.findViewById(R.id.dialogMessage)).setText(messageThreadList.get(selectedMessageIndex).getMessages().get(selectedDetailMessageIndex).getBody());
		dialogView.findViewById(R.id.dialogClose).setOnClickListener((v) ->
		{
				dialog.dismiss();
				inDialog = false;		
		});
		
		// Reply and reply-all run onComposeButtonClick, which reads the current selection, and
		// then disable the compose button, which stays off until clearAndDisableView enables it.
		dialogView.findViewById(R.id.dialogReply).setOnClickListener((V)->{			
			onComposeButtonClick(REPLY);
			dialog.dismiss();
			compose.setEnabled(false);
			inDialog = false;
		});
		
		dialogView.findViewById(R.id.dialogReplyAll).setOnClickListener((View V) ->{
			onComposeButtonClick(REPLY_ALL);
			compose.setEnabled(false);
			dialog.dismiss();
			inDialog = false;
		});
		
		// Reply is disabled when the sender's name equals the driver's trimmed "first last" name,
		// since that reply would go to the driver, which composeMessage refuses anyway; a driver
		// with an empty last name compares as the first name alone.
		if (messageThreadList.get(selectedMessageIndex).getMessages().get(selectedDetailMessageIndex).getSender().getName().equals((driver.getContact().getFirstName() + " " + driver.getContact().getLastName()).trim())) {
			dialogView.findViewById(R.id.dialogReply).setEnabled(false);
		}else
		{
			dialogView.findViewById(R.id.dialogReply).setEnabled(true);
		}
		// Reply-all is enabled only when the message had two or more recipients.
		if (messageThreadList.get(selectedMessageIndex).getMessages().get(selectedDetailMessageIndex).getRecipients().size() < 2) {
			dialogView.findViewById(R.id.dialogReplyAll).setEnabled(false);
		}else {
			dialogView.findViewById(R.id.dialogReplyAll).setEnabled(true);
		}
		dialog.show();
		// Height comes from the loads_rearrange_dialog_h dimension passed through
		// Utils.convertDpToPixel; width is a fixed 900 pixels.
		int top = (int) Utils.convertDpToPixel(getResources().getDimension(R.dimen.loads_rearrange_dialog_h), this);
		dialog.getWindow().setLayout(900,top);
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	@Override
	protected void onPause() {

		super.onPause();
		// The whole thread list is saved as JSON under the MESSAGE key for refreshMessage to read
		// back on the next resume. A null list is written as the text "null", which refreshMessage
		// skips.
		SharedPref.putString(SharedPref.SharedPrefType.MESSAGE, SharedPref.SharedPrefType.MessageType.MESSAGE, gson.toJson(messageThreadList));

	}

	/**
	 * Order matters: clearing resets the compose area first, refreshMessage starts an asynchronous
	 * fetch, and displayAllMessages renders the stored list straight away while that fetch runs.
	 * The two list requests are asynchronous too, and their listeners call clearAndDisableView
	 * again when they return.
	 */
	@Override
	protected void onResume() {

		super.onResume();
		clearAlert();
		clearAndDisableView();
		// The dispatcher URL ends with the driver's org id and a slash; the driver list URL takes
		// no parameter.
		VolleyComnAPI.getInstance().sendGenericGet(VolleyComnAPI.DISPATCHER_LIST + driver.getAlias().getOrgId() + "/", VolleyComnAPI.TYPE_CODE_TYPES_LIST, new DispatcherListListener(), null);
		VolleyComnAPI.getInstance().sendGenericGet(VolleyComnAPI.DRIVER_LIST, VolleyComnAPI.TYPE_CODE_TYPES_LIST, new DriverListListener(), null);
		refreshMessage();
		displayAllMessages();
		inDialog = false;
	}

	/**
	 * Replaces the in-memory list with the stored copy when one is found, otherwise keeps it or
	 * starts an empty one, then prunes threads that do not involve the driver and fetches from the
	 * server. It runs from the refresh icon, the header message button and onResume.
	 */
	public void refreshMessage() {
		String storedMessages = SharedPref.getString(SharedPref.SharedPrefType.MESSAGE, SharedPref.SharedPrefType.MessageType.MESSAGE);
		// The "null" text is what Gson writes when onPause saved a null list; that case leaves the
		// current list as it is.
		if (storedMessages != "" && !storedMessages.equals("null")) {
			messageThreadList = oldMessageThread = gson.fromJson(storedMessages, new TypeToken<List<MessageThread>>(){}.getType());
		}
		if (messageThreadList == null) {
			messageThreadList = new ArrayList<MessageThread>();
		}
		validateExistingMessages();
		retrieveMessages();
	}

	/**
	 * Receives the dispatcher list: stores it, resets the compose area and gives the To field a
	 * comma-tokenized autocomplete over the dispatchers. The adapter clones the list, so later
	 * changes to dispatcherList do not reach it.
	 */
	class DispatcherListListener implements Response.Listener<ArrayList<CodeTypes>> {
		@Override
		public void onResponse(ArrayList<CodeTypes> response) {
			dispatcherList = response;
			clearAndDisableView();
			driverDispatcherAutoComplete = (MultiAutoCompleteTextView) findViewById(R.id.multiAutoComplete_messaging_toList);
			driverDispatcherAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,	int arg2, long arg3) {
				}
			});
			// The comma tokenizer lets several recipients be typed in one field, each completion
			// followed by ", ".
			driverDispatcherAutoComplete.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
			driverDispatcherAutoComplete.setAdapter(new CustomAutocompleteArrayAdapter(MessagingActivity.this, R.layout.list_view_row_item, response));
		}
	}

	/**
	 * Same work as the dispatcher listener but for drivers; whichever response arrives last
	 * decides the autocomplete source until a radio button is tapped.
	 */
	class DriverListListener implements Response.Listener<ArrayList<CodeTypes>> {
		@Override
		public void onResponse(ArrayList<CodeTypes> response) {
			driverList = response;
			// Drops the entry whose id matches the stored driver id, so the driver is not offered
			// as a recipient. driverList is the same list object, so it loses the entry too.
			for (int y = 0; y < response.size(); y++) {
				if (Integer.valueOf(response.get(y).getId()).equals(
						SharedPref.getInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID))) {
					response.remove(y);
				}
			}
			clearAndDisableView();
			myAdapter = new CustomAutocompleteArrayAdapter(MessagingActivity.this, R.layout.list_view_row_item, response);
			driverDispatcherAutoComplete = (MultiAutoCompleteTextView) findViewById(R.id.multiAutoComplete_messaging_toList);
			driverDispatcherAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {

				}
			});
			driverDispatcherAutoComplete.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
			driverDispatcherAutoComplete.setAdapter(myAdapter);
		}
	}

	/**
	 * Fetches all threads from the server with the refresh controls disabled and a progress dialog
	 * shown. On success each returned thread is checked against the stored list and new ones are
	 * recorded, then the response is merged, acknowledged and redisplayed; on failure the error is
	 * logged and the controls come back.
	 */
	public void retrieveMessages() {
		enableRefreshButtons(false);
		showProgressDialog(this, getString(R.string.retrieving_messages));
		VolleyComnAPI.getInstance().getAllMessages((Response.Listener<ArrayList>) response -> {
            boolean checkBoth = true;
            if(storedNewMessages == null)
            {
                storedNewMessages = new ArrayList<>();
            }
            if (response != null) {
                for (Object item : response) {
                    MessageThread thread = (MessageThread) item;
                    for (Message message : thread.getMessages()) {
                        // sentDate is rebuilt from sentTime for each received message, because the
                        // adapters and the dialog read sentDate.
                        message.setSentDate(new DateTime(message.getSentTime()));
                    }
                    checkBoth = true;
                    // checkBoth starts true for each thread; finding a stored thread with the same
                    // id leaves it true only when the received thread has messages and
                    // Utils.checkMessage accepts the pair. A thread with no stored match stays
                    // true.
                    for (int i = 0; i < messageThreadList.size(); i++) {
                        if (messageThreadList.get(i).getId() == thread.getId()) {
                            if ((!CommonUtils.isListEmpty(thread.getMessages())) && Utils.checkMessage(messageThreadList.get(i).getMessages(), thread.getMessages(), i)) {
                                checkBoth = true;
                            } else {
                                checkBoth = false;
                            }
                            break;
                        }
                    }
                    // New threads go to the front of storedNewMessages, which is persisted after
                    // each addition, so threads X then Y in the response end up stored as Y, X.
                    if (checkBoth) {
                        storedNewMessages.add(0, thread);
                        SharedPref.putString(SharedPref.SharedPrefType.MESSAGE, SharedPref.SharedPrefType.MessageType.NEW_MESSAGE, gson.toJson(storedNewMessages));

                    }
                }

                // The merge comes before acknowledgement and display, so the rendered list already
                // holds the received messages.
                updateMessageThread(response);
                dismissProgressDialog(this, false);
                if (response != null) {
                    acknowledgeNewMessages(response);
                    displayAllMessages();
                }
            }
            enableRefreshButtons(true);
            dismissProgressDialog(this, false);
        }
        , volleyError -> {
			// Volley error path: the progress dialog closes, and the buttons are re-enabled and
			// the error logged through runOnUiThread.
			dismissProgressDialog(this, false);
				runOnUiThread(()-> {
					enableRefreshButtons(true);
					VolleyUtils.logError(volleyError);
				});
			});
	}

	/**
	 * Disables or enables both the refresh icon and the header message button, so a fetch cannot
	 * be restarted from either while one is running.
	 */
	private void enableRefreshButtons(boolean enable) {
		refreshButton.setEnabled(enable);
		findViewById(R.id.btn_message).setEnabled(enable);
	}

	/**
	 * Queues one ACKNOWLEDGE transaction per received message, dated now, carrying the message id
	 * and the driver's participant id. Two threads holding three and one messages save four
	 * transactions. The IS_RECEIVED alert flag is set once per thread; an empty response queues
	 * nothing and leaves the flag alone.
	 */
	protected void acknowledgeNewMessages(ArrayList<MessageThread> response) {
		int i;
		Transaction transaction;
		dismissProgressDialog(this, false);
			for (MessageThread thread : response) {
				SharedPref.putBoolean(SharedPref.SharedPrefType.ALERT, SharedPref.SharedPrefType.AlertType.IS_RECEIVED, true);
				// The participant id comes from the first message's recipients only, and is 0 when
				// the driver is not among them.
				i = getRecipientThreadParticipationId(thread.getMessages().get(0).getRecipients(), driver.getId());
				for (Message message : thread.getMessages()) {
					MessageAcknowledge messageAcknowledge = new MessageAcknowledge();
					messageAcknowledge.setMessageId(message.getId());
					messageAcknowledge.setThreadParticipantId(i);
					messageAcknowledge.setAckDate(new DateTime(new Date()));
					transaction = new Transaction();
					transaction.setData(gson.toJson(messageAcknowledge));
					transaction.setTransactionType(TransactionType.ACKNOWLEDGE);
					transaction.setServerUrl(VolleyComnAPI.TRANSACTION);

					transaction.setDriverId(SharedPref.getInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID));
					saveTransaction(transaction);
				}
			}
	}

	/**
	 * Returns the id of the last participant whose source id equals driverId, or 0 when none
	 * matches: for source ids [5, 9] and driverId 9 it returns the second participant's id.
	 */
	private int getRecipientThreadParticipationId(List<MessageThreadParticipant>participants, int driverId) {
		int i = 0;
		for (MessageThreadParticipant participant : participants) {
			if (participant.getSourceID() == driverId) {
				i = participant.getId();
			}
		}
		return i;
	}

	/**
	 * Merges server threads into messageThreadList. Stored threads whose first message has thread
	 * id 0 were created locally and are matched by subject, recipient count and names; others are
	 * matched by thread id. Matched threads receive the new messages, unmatched server threads go
	 * to the front, and a null stored list is simply replaced by the response.
	 */
	public void updateMessageThread(ArrayList<MessageThread> data) {
		boolean checkBoth = false;
		if (messageThreadList != null) {
			if (data != null) {
				for (MessageThread messageThread1 : data) {
					checkBoth = false;
					for (int y = 0; y < messageThreadList.size(); y++) {
						if (messageThreadList.get(y).getMessages().get(0).getThreadID() == 0) {
							// Worked match: a local thread sent to [A] with subject S matches a
							// server thread with subject S, one recipient [B] and sender A,
							// because A is missing from the server recipients but equals the
							// server sender.
							if (messageThread1.getMessages().get(0).getThreadSubject().equals(messageThreadList.get(y).getMessages().get(0).getThreadSubject()) && (messageThread1.getMessages().get(0).getRecipients().size() == messageThreadList.get(y).getMessages().get(0).getRecipients().size())) {
								checkBoth = false;
								// Each stored recipient must appear among the server thread's
								// recipients or be its sender; the first one that is neither ends
								// the loop with checkBoth false.
								for (MessageThreadParticipant recipient : messageThreadList.get(y).getMessages().get(0).getRecipients()) {
									checkBoth = false;
									for (MessageThreadParticipant recipient1 : messageThread1.getMessages().get(0).getRecipients()) {
										if (recipient.getName().equals(recipient1.getName())) {
											checkBoth = true;
										}
									}
									if (checkBoth) {
										continue;
									} else {
										if (!recipient.getName().equals(messageThread1.getMessages().get(0).getSender().getName())) {
											checkBoth = false;
											break;
										} else {
											checkBoth = true;
										}
									}
								}
								if (checkBoth) {
									addMessagesToExistingThread(messageThread1, y);
									break;
								}
							}
						} else {
							if (messageThreadList.get(y).getMessages().get(0).getThreadID() == messageThread1.getMessages().get(0).getThreadID()) {
								checkBoth = true;
								// New messages are added only when the stored last message id is
								// below the server's first message id: 40 and 41 merge, 40 and 38
								// do not, yet the thread still counts as matched and is not
								// inserted again.
								if (messageThreadList.get(y).getMessages().get(messageThreadList.get(y).getMessages().size() - 1).getId() < messageThread1.getMessages().get(0).getId()) {
									addMessagesToExistingThread(messageThread1, y);
								}
								break;
							}
						}
					}

					// checkBoth false here means no stored thread matched, so the server thread
					// becomes a new entry at the top.
					if (!checkBoth) {
						messageThreadList.add(0, messageThread1);
					}
				}
			}
		} else {
			messageThreadList = data;
		}
	}
	
	/**
	 * Builds the acknowledgement from the thread at selectedMessageIndex and the message at
	 * selectedDetailMessageIndex; the participant id is the driver's among that thread's first
	 * message recipients, and the date is now.
	 */
	@Override
	public MessageAcknowledge createMessageAcknowledge(MessageThread thread) {
		int i = getRecipientThreadParticipationId(messageThreadList.get(selectedMessageIndex).getMessages().get(0).getRecipients(), driver.getId());
		MessageAcknowledge messageAcknowledge = new MessageAcknowledge();
		messageAcknowledge.setMessageId(messageThreadList.get(selectedMessageIndex).getMessages().get(selectedDetailMessageIndex).getId());
		messageAcknowledge.setThreadParticipantId(i);
		messageAcknowledge.setAckDate(new DateTime(new Date()));
		return messageAcknowledge;
	}

	/**
	 * Adds each incoming message not already in the thread at listOrder, moves that thread to the
	 * top, saves the list and shows the thread's messages in the detail list. A message counts as
	 * present when both its id and its body, ignoring case, match.
	 */
	private void addMessagesToExistingThread(MessageThread data, int listOrder) {
		boolean checkBoth = false;
		for (Message message : data.getMessages()) {
			checkBoth = false;
			for (Message message1 : messageThreadList.get(listOrder).getMessages()) {
				if ((message1.getId() == message.getId()) && (message1.getBody().equalsIgnoreCase(message.getBody()))) {
					checkBoth = true;
					break;
				}
			}
			if (!checkBoth) {
				// Each new message goes to index 0, so incoming [m1, m2] added to stored [a] gives
				// [m2, m1, a].
				messageThreadList.get(listOrder).getMessages().add(0, message);
			}
		}
		// Move the updated thread to the top of the list
		messageThreadList.add(0, messageThreadList.get(listOrder));
		// Inserting at 0 shifted the original entry to listOrder + 1, which is removed: with
		// listOrder 3 the entry now at 4 goes. With listOrder 0 the two adjacent entries are the
		// same thread and one remains.
		messageThreadList.remove(listOrder + 1);
		SharedPref.putString(SharedPref.SharedPrefType.MESSAGE, SharedPref.SharedPrefType.MessageType.MESSAGE, gson.toJson(messageThreadList));
		// The detail list is pointed at index 0, where the updated thread now sits;
		// selectedMessageIndex is not changed here.
		messageListAdapter = new MessageDetailAdapter(this, R.layout.messagedetailvalues, (ArrayList<Message>) messageThreadList.get(0).getMessages());
		messageDetailList.setAdapter(messageListAdapter);
		messageListAdapter.notifyDataSetChanged();
	}

	/**
	 * Rebinds the thread list with a fresh adapter over messageThreadList, resets
	 * selectedDetailMessageIndex to 0 and saves the list; an exception is logged and leaves the
	 * screen as it was. With a null list it only dismisses the progress dialog.
	 */
	public  void displayAllMessages() {
			dismissProgressDialog(this, false);
			try {
				if (messageThreadList != null) {

					threadListAdapter = new MessageAdapter(MessagingActivity.this, R.layout.messagevalues, messageThreadList);
					messageList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
					messageList.setAdapter(threadListAdapter);
					selectedDetailMessageIndex = 0;
					SharedPref.putString(SharedPref.SharedPrefType.MESSAGE, SharedPref.SharedPrefType.MessageType.MESSAGE, gson.toJson(messageThreadList));
				}
			} catch (Exception e) {
				Log.e("Welltrax", "Error", e);

			}
	}

	/**
	 * Cancels all notifications of the application's notification manager, if one is set, then
	 * clears the stored manager.
	 */
	void clearAlert() {
		final NotificationManager mNotifyMgr = ((Welltrax) getApplicationContext())
				.getNotificationManager();
		if (mNotifyMgr != null)
			mNotifyMgr.cancelAll();
		((Welltrax) getApplicationContext()).setNotificationManager(null);
	}

	@Override
	public void onClick(View v) {
		// Each tapped view goes through Utils.tempDisableButton before dispatch by its id.
		Utils.tempDisableButton(v);
		int id = v.getId();
		switch (id) {
			case R.id.btn_message:
				refreshMessage();
				break;

			case R.id.btn_messaging_send:
				onBtnSendClick();
				break;

			// Clear empties only the body; recipients and subject stay.
			case R.id.btn_messaging_clear:
				message.setText("");
				break;

			// Done leaves the recipient picker by showing the messaging layout and hiding the
			// contact list.
			case R.id.btn_messaging_done:
				onBtnDoneClick(View.VISIBLE, View.GONE);
				break;

			case R.id.btn_messaging_reply:
				onBtnReplyClick();
				break;

			case R.id.btn_messaging_cancel:
				onCancelButtonClick();
				break;

			case R.id.btn_messaging_compose:
				onComposeButtonClick(COMPOSE);
				break;

				default:
					break;
		}
	}

	/**
	 * Unlike onComposeButtonClick it also disables compose, and it composes only when the list is
	 * not null.
	 */
	private void onBtnReplyClick() {
		clearCurrentInfo();
		compose.setEnabled(false);
		if (messageThreadList != null) {
			composeMessage(REPLY);
		}
	}

	/**
	 * Takes visibility values for the messaging layout and the contact layout: (VISIBLE, GONE)
	 * shows messaging, (GONE, VISIBLE) shows the picker.
	 */
	private void onBtnDoneClick(int messageLayout, int contactLayout1) {
		messagingLayout.setVisibility(messageLayout);
		contactLayout.setVisibility(contactLayout1);
	}

	/**
	 * Asks for confirmation before clearAndDisableView wipes and disables the compose fields; "No"
	 * only closes the dialog.
	 */
	private void onCancelButtonClick() {
		WelltraxCustomAlert alertDialog = new WelltraxCustomAlert.Builder(MessagingActivity.this)
				.setTitle("Confirm")
				.setMessage("Are you sure you want to clear all fields?")
				.setIconType(WelltraxCustomAlert.IconType.NONE)
				.setDialogType(WelltraxCustomAlert.DialogType.SELECT_ACTION)
				.setPositiveButtonListener(dialog -> {
					clearAndDisableView();
					dialog.dismiss();
				}, "Yes")
				.setNegativeButtonListener(dialog -> {
					dialog.dismiss();
				}, "No").build();

		alertDialog.show();
	}

	/**
	 * clearAndDisableView runs after sendMessage because sendMessage still reads the mode flags it
	 * resets. When validation fails nothing is sent and the fields keep their text.
	 */
	private void onBtnSendClick() {
		if (validateMessage()) {
			sendMessage();
			clearAndDisableView();
		}
	}

	/**
	 * clearCurrentInfo resets the flags, fields and sendList first, so a new mode never inherits
	 * recipients from the last one.
	 */
	private void onComposeButtonClick(String id) {
		clearCurrentInfo();
		composeMessage(id);
	}

	/**
	 * Switches the recipient source between drivers and dispatchers. isDriver changes only when
	 * the tapped button ends up checked; the To field's adapter is replaced once the field has
	 * been set up, and the picker list is rebuilt only while it is visible.
	 */
	public void onRadioButtonClicked(View view) {
		// Is the button now checked?
		boolean checked = ((RadioButton) view).isChecked();
		// Check which radio button was clicked
		switch (view.getId()) {
		case R.id.radioBtn_messaging_driver:
			if (checked) {
				isDriver = true;
			}
			if (driverDispatcherAutoComplete != null) {
				driverDispatcherAutoComplete.setAdapter(new CustomAutocompleteArrayAdapter(MessagingActivity.this, R.layout.list_view_row_item, driverList));
			}
			if (contactLayout.getVisibility() == View.VISIBLE) {
				availableRecipientListAdapter = new DriverDispatcherListAdapter(this, R.layout.vehicleinspectionrow, driverList);
				availableRecipientList = (ListView) findViewById(R.id.listView1);
				availableRecipientList.setAdapter(availableRecipientListAdapter);
			}
			break;
		case R.id.radioBtn_messaging_dispatcher:
			if (checked) {
				isDriver = false;
			}
			if (driverDispatcherAutoComplete != null) {
				driverDispatcherAutoComplete.setAdapter(new CustomAutocompleteArrayAdapter(
						MessagingActivity.this,
						R.layout.list_view_row_item, dispatcherList));
			}
			if (contactLayout.getVisibility() == View.VISIBLE) {
				availableRecipientListAdapter = new DriverDispatcherListAdapter(this, R.layout.vehicleinspectionrow, dispatcherList);
				availableRecipientList = (ListView) findViewById(R.id.listView1);
				availableRecipientList.setAdapter(availableRecipientListAdapter);
			}
			break;
		}
	}

	/**
	 * Shared handler for both lists. While the dialog is open the selection block is skipped,
	 * though a detail tap still updates the reply button. A thread tap loads that thread's
	 * messages, records selectedMessageIndex, marks it read and re-renders the thread list, which
	 * resets selectedDetailMessageIndex to 0.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int selectedPosition, long arg3) {
		if (!inDialog) {
			this.selectedPosition = selectedPosition;
			arg1.setBackgroundColor(Color.LTGRAY);
			arg1.setSelected(true);
			if (arg0.getId() == R.id.listView_messaging_messageList) {
				messageListAdapter = new MessageDetailAdapter(getApplicationContext(), R.layout.messagevalues, (ArrayList<Message>) messageThreadList.get(selectedPosition).getMessages());
				
				messageDetailList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				messageDetailList.setAdapter(messageListAdapter);
				selectedMessageIndex = selectedPosition;
				// Reply is off when the thread's last message was sent by the driver, compared by
				// trimmed full name.
				if (messageThreadList.get(selectedPosition).getMessages().get(messageThreadList.get(selectedPosition).getMessages().size() - 1).getSender().getName().equals((driver.getContact().getFirstName() + " " + driver.getContact().getLastName()).trim())) {
					reply.setEnabled(false);
				} else {
					reply.setEnabled(true);
				}
				markNewMessageAsRead(messageThreadList.get(selectedPosition).getId());
				displayAllMessages();
			} else if (arg0.getId() == R.id.listView_message_showDetailMsg) {
				// A first tap on a detail row only selects it; a second tap on the same row opens
				// the dialog. Since a thread tap resets the index to 0, the first message opens on
				// its first tap while row 2 needs two.
				if(selectedDetailMessageIndex == selectedPosition)
				{
					displayMessageInDialog();
					inDialog = true;
				}else
				{
					this.selectedDetailMessageIndex = selectedPosition;
				}
			}
		}

		// Runs even while a dialog is open, enabling reply only when the tapped message's sender
		// is not the driver.
		if (arg0.getId() == R.id.listView_message_showDetailMsg) {
			if (messageThreadList.get(selectedMessageIndex).getMessages().get(selectedPosition).getSender().getName().equals((driver.getContact().getFirstName() + " " + driver.getContact().getLastName()).trim())) {
				reply.setEnabled(false);
			} else {
				reply.setEnabled(true);
			}
			
		}
	}

	/**
	 * Returns the compose area to its idle state: flags off, fields emptied and disabled, send,
	 * cancel and picker disabled, compose enabled. Setting the spinner to 0 does not write into
	 * the body, since onItemSelected ignores position 0.
	 */
	public void clearAndDisableView() {
		isCompose = isReply = isReplyAll = false; 
		MultiAutoCompleteTextView driverDispatcherAutoComplete = (MultiAutoCompleteTextView) findViewById(R.id.multiAutoComplete_messaging_toList);

		driverDispatcherAutoComplete.setText("");
		driverDispatcherAutoComplete.setEnabled(false);

		subject.setText("");
		subject.setEnabled(false);

		quickMsg.setEnabled(false);

		message.setText("");
		message.setEnabled(false);

		compose.setEnabled(true);

		((Button) findViewById(R.id.btn_messaging_send)).setEnabled(false);
		((Button) findViewById(R.id.btn_messaging_cancel)).setEnabled(false);
		driverOrDispatcherList.setEnabled(false);

		quickMsg.setSelection(0);
	}

	/**
	 * Empties the To field, subject, body and sendList and resets the mode flags without disabling
	 * anything, so composeMessage can refill them.
	 */
	private void clearCurrentInfo() {
		isCompose = isReply = isReplyAll = false; 
		MultiAutoCompleteTextView autoCompleteTextView = (MultiAutoCompleteTextView) findViewById(R.id.multiAutoComplete_messaging_toList);
		autoCompleteTextView.setText("");
		subject.setText("");
		message.setText("");
		sendList = null;
	}

	/**
	 * Prepares the compose area for COMPOSE, REPLY or REPLY_ALL, with null counted as COMPOSE.
	 * Replies fill the To field and sendList from the selected message; the fields are then
	 * enabled or, for a reply whose To field ends up empty or whose last recipient is the driver,
	 * cleared with a toast instead.
	 */
	public void composeMessage(String type) {
		MultiAutoCompleteTextView driverDispatcherAutoComplete = (MultiAutoCompleteTextView) findViewById(R.id.multiAutoComplete_messaging_toList);
		driverOrDispatcherList.setEnabled(true);
		List<MessageThreadParticipant> recipientList = new ArrayList<MessageThreadParticipant>();
		driverDispatcherAutoComplete.setEnabled(true);
		driverDispatcherAutoComplete.setText("");
		if (type == null) {
			type = COMPOSE;
		}
		// For replies, out-of-range indices are pulled back to 0, so an index left over from a
		// longer list is not read past its end.
		if (!type.equals(COMPOSE)) {
			if (selectedMessageIndex >= messageThreadList.size()) {
				selectedMessageIndex = 0;
			}
			if (messageThreadList == null || messageThreadList.size() == 0 || (selectedDetailMessageIndex >= messageThreadList.get(selectedMessageIndex).getMessages().size())) {
				selectedDetailMessageIndex = 0;
			}
		}

		if (type.equals(REPLY)) {
			if (messageThreadList .size()== 0) {
				Utils.toastHandler("No messages to reply to", this);
			} else {
				driverDispatcherAutoComplete.setText(messageThreadList.get(selectedMessageIndex).getMessages().get(selectedDetailMessageIndex).getSender().getName());
				isReply = true;
				// The sender is appended; after clearCurrentInfo sendList is null here, so it ends
				// with just this entry.
				if (sendList == null) {
					sendList = new ArrayList<CodeTypes>();
				}
				sendList.add(setSenderAsRecipient(messageThreadList.get(selectedMessageIndex).getMessages().get(selectedDetailMessageIndex).getSender()));
			}
		} else if (type.equals(REPLY_ALL)) {
			isReplyAll = true;
			String recipientName = "";
			if (messageThreadList != null && messageThreadList.size() > 0) {
				// Recipients are copied once each by name, skipping blank names and the driver's
				// own name: for recipients [A, driver, A, B] the To field becomes "A,B," and
				// sendList holds A and B. The original sender is added later in sendMessage.
				for (int i = 0; i < messageThreadList.get(selectedMessageIndex).getMessages().get(selectedDetailMessageIndex).getRecipients().size(); i++) {
					String name = messageThreadList.get(selectedMessageIndex).getMessages().get(selectedDetailMessageIndex).getRecipients().get(i).getName();
					boolean nameFound = true;
					for (MessageThreadParticipant recipient : recipientList) {
						if (name.equals(recipient.getName())) {
							nameFound = false;
						}
					}
					if (nameFound && !name.equals("") && !name.equals((driver.getContact().getFirstName() + " " + driver.getContact().getLastName()).trim())) {
						recipientList.add(messageThreadList.get(selectedMessageIndex).getMessages().get(selectedDetailMessageIndex).getRecipients().get(i));
						recipientName = recipientName + messageThreadList.get(selectedMessageIndex).getMessages().get(selectedDetailMessageIndex).getRecipients().get(i).getName() + ",";
					}
				}
			}
			driverDispatcherAutoComplete.setText(recipientName);
			sendList = buildCodeTypeListFromRecipients(recipientList);
		} else if (type.equals(COMPOSE)) {
			isCompose = true;
			driverDispatcherAutoComplete.setText("");
		}
		// Replies are refused when the To field is empty or the last sendList entry is the driver.
		// Reply-all to a message sent only to the driver collects no recipients, so
		// buildCodeTypeListFromRecipients returns null, the field stays "" and the toast shows.
		if (!type.equals(COMPOSE) && (sendList != null && sendList.get(sendList.size() - 1).getDescription().equals((driver.getContact().getFirstName() + " " + driver.getContact().getLastName()).trim()) || driverDispatcherAutoComplete.getText().toString().equals(""))) {
			driverDispatcherAutoComplete.setText("");
			sendList = null;
			driverOrDispatcherList.setEnabled(false);
			Utils.toastHandler(R.string.cannot_send_messages, this);
		} else {
			subject.setEnabled(true);
			if (type.equals(REPLY) || type.equals(REPLY_ALL)) {
				// Replies reuse the selected thread's subject; compose starts blank.
				subject.setText(messageThreadList.get(selectedMessageIndex).getSubject());
			} else {
				subject.setText("");
			}
			quickMsg.setEnabled(true);
			message.setEnabled(true);

			((Button) findViewById(R.id.btn_messaging_send)).setEnabled(true);

			((Button) findViewById(R.id.btn_messaging_cancel)).setEnabled(true);

			// The canned-message adapter is created from R.array.cannedMessages each time
			// composing is allowed.
			ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.cannedMessages, android.R.layout.simple_spinner_item);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			quickMsg.setAdapter(adapter);
		}
	}

	/**
	 * Converts participants to CodeTypes with the same field mapping as setSenderAsRecipient.
	 * Returns null, not an empty list, when given no participants, which composeMessage's refusal
	 * check relies on.
	 */
	private ArrayList<CodeTypes> buildCodeTypeListFromRecipients(List<MessageThreadParticipant> messge) {
		ArrayList<CodeTypes> codeTypes = null;
		for (MessageThreadParticipant mssge : messge) {
			CodeTypes codeType = new CodeTypes();
			codeType.setId(mssge.getSourceID());
			codeType.setDescription(mssge.getName());
			codeType.setName(mssge.getSourceType());
			if (codeTypes == null) {
				codeTypes = new ArrayList<CodeTypes>();
			}
			codeTypes.add(codeType);
		}
		return codeTypes;
	}

	/**
	 * Maps source id to id, name to description and source type to name; sendMessage maps them
	 * back when it builds recipients.
	 */
	private CodeTypes setSenderAsRecipient(MessageThreadParticipant sender) {
		CodeTypes codeType = new CodeTypes();
		codeType.setId(sender.getSourceID());
		codeType.setDescription(sender.getName());
		codeType.setName(sender.getSourceType());
		return codeType;
	}

	/**
	 * Builds a one-message MessageThread from the form, with the stored driver as sender and
	 * sendList as recipients, links it to the selected thread for replies, queues it as a MESSAGE
	 * transaction and updates the local list. Exceptions are logged, and the sent toast shows only
	 * after the transaction is saved.
	 */
	private void sendMessage() {
		try {
			EditTextAdvanced message = (EditTextAdvanced) findViewById(R.id.edittxt_messaging_msgBody);
			MessageThread messageThread = new MessageThread();
			messageThread.setSubject(subject.getString());
			messageThread.setCreatedBy((driver.getContact().getFirstName() + " " + driver.getContact().getLastName()).trim());
			List<Message> msg = new ArrayList<Message>();
			Message mssage = new Message();
			mssage.setBody(message.getString());
			mssage.setThreadSubject(subject.getString());
			// A new thread's message gets id 0 here and thread id 0 further down;
			// updateMessageThread later matches such threads by subject and recipients.
			if (isCompose) {
				mssage.setId(0);
			}
			MessageThreadParticipant sender = new MessageThreadParticipant();
			sender.setSourceID(SharedPref.getInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID));
			sender.setSourceType(SourceType.DRIVER.toString());
			sender.setName((driver.getContact().getFirstName() + " " + driver.getContact().getLastName()).trim());
			sender.setTerminalID(driver.getTerminal().getId());
			List<MessageThreadParticipant> recipients = new ArrayList<MessageThreadParticipant>();
			if (sendList != null) {
				for (CodeTypes codeTypes : sendList) {
					MessageThreadParticipant recipient = new MessageThreadParticipant();
					recipient.setSourceID(codeTypes.getId());
					recipient.setName(codeTypes.getDescription());
					recipient.setSourceType(codeTypes.getName());
					recipient.setTerminalID(driver.getTerminal().getId());
					recipients.add(recipient);
				}

			}

			// Reply-all adds the original sender, which composeMessage left out, unless the driver
			// sent that message.
			if (isReplyAll && (!messageThreadList.get(selectedMessageIndex).getMessages().get(selectedDetailMessageIndex).getSender().getName().equals((driver.getContact().getFirstName() + " " + driver.getContact().getLastName()).trim()))) {
				MessageThreadParticipant recipient = new MessageThreadParticipant();
				recipient.setSourceID(messageThreadList.get(selectedMessageIndex).getMessages().get(selectedDetailMessageIndex).getSender().getSourceID());
				recipient.setName(messageThreadList.get(selectedMessageIndex).getMessages().get(selectedDetailMessageIndex).getSender().getName());
				recipient.setSourceType(messageThreadList.get(selectedMessageIndex).getMessages().get(selectedDetailMessageIndex).getSender().getSourceType());
				recipient.setTerminalID(driver.getTerminal().getId());
				recipients.add(recipient);
			}
			// sendList is cleared as soon as it has been copied into recipients.
			sendList = null;
			// Reply-all, and a reply to a message with exactly one recipient, continue the
			// original thread: both the thread and the message take its thread id, and the message
			// carries the driver's participant id in it.
			if (isReplyAll || (isReply && messageThreadList.get(selectedMessageIndex).getMessages().get(selectedDetailMessageIndex).getRecipients().size() == 1)) {
				messageThread.setId(messageThreadList.get(selectedMessageIndex).getMessages().get(selectedDetailMessageIndex).getThreadID());
				mssage.setThreadID(messageThreadList.get(selectedMessageIndex).getMessages().get(selectedDetailMessageIndex).getThreadID());
				mssage.setThreadParticipantID(retrieveThreadParticipantIdBySourceIdAndSourceType(messageThreadList.get(selectedMessageIndex).getMessages().get(selectedDetailMessageIndex), driver.getId(), "DRIVER"));
			}

			// A reply to a message with several recipients gives the message the original thread
			// id and participant id but leaves the new thread's own id unset; locally it is stored
			// as a separate thread.
			if (isReply && messageThreadList.get(selectedMessageIndex).getMessages().get(selectedDetailMessageIndex).getRecipients().size() > 1) {
				mssage.setThreadID(messageThreadList.get(selectedMessageIndex).getMessages().get(selectedDetailMessageIndex).getThreadID());
				mssage.setThreadParticipantID(retrieveThreadParticipantIdBySourceIdAndSourceType(messageThreadList.get(selectedMessageIndex).getMessages().get(selectedDetailMessageIndex), driver.getId(), "DRIVER"));
			}
			mssage.setSender(sender);
			mssage.setRecipients(recipients);
			mssage.setSentDate(DateTime.getDateTime(new Date()));
			msg.add(mssage);
			messageThread.setMessages(msg);
			if (isCompose) {
				mssage.setThreadID(0);
			}
			Transaction transaction = new Transaction();
			transaction.setDriverId(SharedPref.getInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID));
			transaction.setData(gson.toJson(messageThread));
			transaction.setServerUrl(VolleyComnAPI.TRANSACTION);
			transaction.setTransactionType(TransactionType.MESSAGE);
			saveTransaction(transaction);
			Utils.toastHandler(R.string.message_sent, this);
			// Compose and a reply to a multi-recipient message add a new thread at the top;
			// reply-all and a reply to a one-recipient message merge into the selected thread. A
			// reply to a message sent to three people makes a new thread, while the same reply to
			// a one-recipient message is appended.
			if (isCompose || (isReply && messageThreadList.get(selectedMessageIndex).getMessages().get(selectedDetailMessageIndex).getRecipients().size() > 1)) {
				messageThread.setCreatedDateTime(DateTime.getDateTime(new Date()));

				if (messageThreadList == null) {
					messageThreadList = new ArrayList<MessageThread>();
				}
				messageThreadList.add(0, messageThread);
				SharedPref.putString(SharedPref.SharedPrefType.MESSAGE, SharedPref.SharedPrefType.MessageType.MESSAGE, gson.toJson(messageThreadList));
				displayAllMessages();
			} else {
				addMessagesToExistingThread(messageThread, selectedMessageIndex);
				displayAllMessages();
			}
		} catch (Exception e) {
			Log.e("Welltrax", "Error", e);
		}
	}

	/**
	 * Like getRecipientThreadParticipationId but also requires the source type to match; returns
	 * the last matching participant's id, or 0 when none matches.
	 */
	private int retrieveThreadParticipantIdBySourceIdAndSourceType(Message messageThread, int sourceId, String sourceType) {
		int i = 0;
		for (MessageThreadParticipant participant : messageThread.getRecipients()) {
			if (participant.getSourceID() == sourceId && participant.getSourceType().contentEquals(sourceType)) {
				i = participant.getId();
			}
		}
		return i;
	}

	/**
	 * Position 0 leaves the body untouched; any other position replaces the whole body with that
	 * entry's text.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		if (pos != 0) {
			message.setText(quickMsg.getItemAtPosition(pos).toString());
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	/**
	 * Collects every problem into one message: an empty To field, then the subject and body
	 * errors, one per line. With an empty To field and a blank subject the alert lists two lines
	 * and false is returned; the To field's background is swapped to the error drawable or
	 * restored.
	 */
	private boolean validateMessage() {
		String errors = "";
		MultiAutoCompleteTextView driverDispatcherAutoComplete = (MultiAutoCompleteTextView) findViewById(R.id.multiAutoComplete_messaging_toList);

		// Only the length is checked, so any text passes, even one matching no known recipient.
		if ((driverDispatcherAutoComplete.length()) == 0) {
			errors = errors + "Recipient" + " : " + "Required field" + "\n";
			driverDispatcherAutoComplete.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittextbackgrounderror));
		} else {
			driverDispatcherAutoComplete.setBackgroundDrawable(recipientListOriginalBackground);
		}

		if (subject.validateString().length() > 0) {
			errors = errors + subject.validateString() + "\n";
		}
		if (message.validateString().length() > 0) {
			errors = errors + message.validateString();
		}
		if (errors.length() > 0) {
			WelltraxCustomAlert alertDialog = new WelltraxCustomAlert.Builder(this).setTitle("Error").setMessage(errors)
					.setIconType(WelltraxCustomAlert.IconType.NONE)
					.setDialogType(WelltraxCustomAlert.DialogType.CONFIRM_ACTION)
					.setNeutralButtonListener(dialog -> dialog.cancel(), "OK").build();
			alertDialog.show();
			return false;
		}
		return true;
	}

	/**
	 * Thread row adapter: each row shows the thread's creator, the date and time of its first
	 * message (or the current time when it has no messages) and its subject. Rows are reused
	 * through convertView.
	 */
	class MessageAdapter extends ArrayAdapter<MessageThread> {
		private ArrayList<MessageThread> message;
		public MessageAdapter(Context context,int textViewResourceId, ArrayList<MessageThread> message) {

			super(context, textViewResourceId, message);
			this.message = message;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Message msg = null;
			View view = convertView;
			if (view == null) {
				view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.messagevalues, null);
			}
			int size = message.size();
			MessageThread thread = message.get(position);
			if (thread.getMessages() != null) {
				msg = thread.getMessages().get(0);
			}
			TextView txt = (TextView) view
					.findViewById(R.id.txt_messaging_messageFrom);
			txt.setText(thread.getCreatedBy());

			txt = (TextView) view.findViewById(R.id.txt_messaging_messageDate);
			// Index 0 holds the latest message added through addMessagesToExistingThread, since it
			// inserts at the front.
			if (msg != null)
				txt.setText(msg.getSentDate().getDate()
						+ " " + msg.getSentDate().getTime());
			else
				txt.setText(Utils.dateFormatter(new Date())
						+ " " + Utils.timeFormatter(new Date()));

			txt = (TextView) view.findViewById(R.id.txt_messaging_subject);
			txt.setText(thread.getSubject());

			Resources res = getResources ();			
			int white = res.getColor(R.color.white);
			// The row at selectedPosition is gray and all others white; selectedPosition is also
			// set by detail-list taps, so such a tap moves the gray row on the next render.
			view.setBackgroundColor(!(selectedPosition == -1) && (selectedPosition == position)  ?
					res.getColor(R.color.gray) : white);
			
			return view;
		}
	}

	/**
	 * Detail row adapter: sender name, body, and date above time; a message with no sentDate shows
	 * the current date and time.
	 */
	class MessageDetailAdapter extends ArrayAdapter<Message> {
		private ArrayList<Message> message;
		public MessageDetailAdapter(Context context,int textViewResourceId, ArrayList<Message> message) {
			super(context, textViewResourceId, message);
			this.message = message;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Message msg;
			View view = convertView;
			if (view == null) {
				view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.messagedetailvalues, null);
			}
			int sizeOfData = message.size();
			msg = message.get(position);
			if (msg != null) {
				TextView txt = (TextView) view.findViewById(R.id.txt_messaging_detailFrom);
				txt.setText(msg.getSender().getName());

				txt = (TextView) view.findViewById(R.id.txt_messaging_detailBody);
				txt.setText(msg.getBody());

				txt = (TextView) view.findViewById(R.id.txt_messaging_detailDate);
				if (msg.getSentDate() != null)
					txt.setText(msg.getSentDate().getDate() +"\n" + msg.getSentDate().getTime());
				else {
					txt.setText(new DateTime(new Date()).getDate()
							+ "\n"
							+ new DateTime(new Date()).getTime());
				}
			}
			return view;
		}
	}

	/**
	 * Autocomplete adapter for the To field: suggests CodeTypes whose description starts with the
	 * typed token, ignoring case, and inserts the description when one is picked.
	 */
	public class CustomAutocompleteArrayAdapter extends	ArrayAdapter<CodeTypes> {
		int layoutResourceId;
		Context mContext;
		ArrayList<CodeTypes> data = null;
		ArrayList<CodeTypes> itemAll;

		public CustomAutocompleteArrayAdapter(Context context,
				int layoutResourceId, ArrayList<CodeTypes> data) {
			// The adapter gets its own copy: the filter clears and refills the adapter, and
			// ArrayAdapter works on the list it was given, so the caller's list stays whole.
			super(context, layoutResourceId, data = (ArrayList<CodeTypes>) data.clone());
			this.layoutResourceId = layoutResourceId;
			this.mContext = context;
			this.data = data;
			// itemAll is a snapshot taken here, and matching always runs against it.
			this.itemAll = (ArrayList<CodeTypes>) data.clone();

		}

		@Override
		public int getCount() {
			return super.getCount();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			try{
				if (row == null) {
					LayoutInflater inflater = ((MessagingActivity) mContext)
							.getLayoutInflater();
					row = inflater
							.inflate(layoutResourceId, parent, false);
				}
				// data is the same list the superclass holds, so after a filter run position
				// indexes the filtered entries.
				CodeTypes fruit = (CodeTypes) data.get(position);
	
				TextView textViewItem = (TextView) row
						.findViewById(R.id.textViewItem);
				textViewItem.setText(fruit.getDescription());
			}catch (NullPointerException ne) {
				ne.printStackTrace();
			}catch (Exception e) {
				e.printStackTrace();
			}
			return row;
		}
		@Override
		public Filter getFilter() {
			return nameFilter;
		}
		Filter nameFilter = new Filter() {
			@Override
			public String convertResultToString(Object resultValue) {
				String str = ((CodeTypes) (resultValue)).getDescription();
				return str;
			}

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				// Runs on the filter's worker thread; for "dis" it returns entries whose
				// description begins with dis in any case. A null constraint gives empty results,
				// which publishResults skips.
				if (constraint != null) {
					ArrayList<CodeTypes> suggestions = new ArrayList<CodeTypes>();
					for (CodeTypes fruit : itemAll) {
						if (fruit.getDescription()
								.toLowerCase(Locale.getDefault())
								.startsWith(constraint.toString().toLowerCase())) {
							suggestions.add(fruit);
						}
					}
					FilterResults filterResults = new FilterResults();
					filterResults.values = suggestions;
					filterResults.count = suggestions.size();
					return filterResults;
				} else {
					return new FilterResults();
				}
			}

			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {
				// Only non-empty results replace the adapter's contents, so a token with no
				// matches leaves the previous suggestions in place.
				if (results != null && results.count != 0) {
					ArrayList<CodeTypes> filteredList = (ArrayList<CodeTypes>) results.values;
					CustomAutocompleteArrayAdapter.this.clear();
					for (CodeTypes c : filteredList) {
						CustomAutocompleteArrayAdapter.this.add(c);
					}
					CustomAutocompleteArrayAdapter.this.notifyDataSetChanged();
				}
			}
		};
	}

	/**
	 * Checkbox list adapter for the recipient picker. Ticking or unticking a row adds it to or
	 * removes it from sendList and rewrites the To field from sendList; rows are drawn checked
	 * when their description is in sendList.
	 */
	private class DriverDispatcherListAdapter extends ArrayAdapter<CodeTypes> {
		private ArrayList<CodeTypes> inspectionList = new ArrayList<>();

		public DriverDispatcherListAdapter(Context context, int textViewResourceId, ArrayList<CodeTypes> codetypelist){
			super(context, textViewResourceId, codetypelist);
			if(codetypelist != null){
				this.inspectionList.addAll(codetypelist);
			}
		}

		private class ViewHolder{
			TextView description;
			CheckBox selected;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int x;
			ViewHolder holder = null;

			// The holder and click listener are created only for a new row; a reused row keeps its
			// listener, which reads its item from the checkbox tag set on each bind.
			if (convertView == null) {
				LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.vehicleinspectionrow, null);
				holder = new ViewHolder();
				holder.description = (TextView) convertView.findViewById(R.id.code);
				holder.selected = (CheckBox) convertView.findViewById(R.id.checkBox1);
				holder.selected.setChecked(false);
				convertView.setTag(holder);
				holder.selected.setOnClickListener((v) -> {
						CheckBox cb = (CheckBox) v;
						final CodeTypes ct = (CodeTypes) cb.getTag();
						ct.setStatus(cb.isChecked());
						// The item's name becomes DRIVER or USER by the current isDriver, and
						// sendMessage uses it as the recipient's source type.
						if(isDriver){
							ct.setName(SourceType.DRIVER.toString());
						}else{
							ct.setName(SourceType.USER.toString());
						}
						if (cb != null && cb.isChecked()) {
							ct.setStatus(cb.isChecked());
							if(sendList != null){
								sendList.add(ct);
							}
						} else if (cb != null && cb.getText() != null) {
							// Unticking removes the first sendList entry whose description equals
							// the checkbox label.
							if(sendList != null){
								for(int z = 0; z< sendList.size(); z++)
								{
									if(sendList.get(z).getDescription().equals(cb.getText().toString()))
									{
										sendList.remove(z);
										break;
									}
								}
							}
						}
						// With no sendList yet, a list is started holding this item.
						if (sendList == null) {
							sendList = new ArrayList<CodeTypes>();
							sendList.add(ct);
						}
						// The To field is rebuilt from sendList, so entries A and B give "A, B, ".
						if (sendList != null) {
							String driverOrDispatcherListValue = "";
							for (CodeTypes codetype: sendList)
							{
								driverOrDispatcherListValue = driverOrDispatcherListValue + codetype.getDescription() + ", ";
							}
							driverDispatcherAutoComplete.setText(driverOrDispatcherListValue);
						}

				});
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Reset first so a reused checkbox does not keep its old state; it is then checked
			// only when sendList holds the same description.
			holder.selected.setChecked(false);
			final CodeTypes inspectionCodeTypes = inspectionList.get(position);
			holder.selected.setText(inspectionCodeTypes.getDescription());
			holder.selected.setTag(inspectionCodeTypes);
			if(sendList != null)
			{
				for(x = 0; x < sendList.size(); x++)
				{
					if(sendList.get(x).getDescription().equals(holder.selected.getText().toString()))
					{
						holder.selected.setChecked(true);
					}
				}
			}
			return convertView;

		}
	}
}
