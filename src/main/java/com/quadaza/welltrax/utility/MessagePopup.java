/*
 * Activity that shows one message from the Intent extras "subject", "message", "from" and "to",
 * with the button row hidden. Close finishes the screen, and the messaging button opens
 * MessagingActivity. The class is annotated for Hilt injection.
 */
package com.quadaza.welltrax.utility;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.main.MessagingActivity;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class MessagePopup extends Hilt_MessagePopup {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.messagedialog);
		findViewById(R.id.buttonRow).setVisibility(View.GONE);
		
		((TextView)findViewById(R.id.dialogSubject)).setText(((Intent)getIntent()).getStringExtra("subject"));
		((TextView)findViewById(R.id.dialogMessage)).setText(((Intent)getIntent()).getStringExtra("message"));
		((TextView)findViewById(R.id.dialogSender)).setText("FROM: "+((Intent)getIntent()).getStringExtra("from"));
		((TextView)findViewById(R.id.dialogRecipients)).setText("TO: "+((Intent)getIntent()).getStringExtra("to"));
		
		findViewById(R.id.popupDialogClose).setOnClickListener(
				view -> {
					finish();
					findViewById(R.id.popupDialogClose).setEnabled(false);
				});
		findViewById(R.id.popupDialogMessaging).setOnClickListener(
				view -> {
					startActivity(new Intent(MessagePopup.this,MessagingActivity.class));
					// Disabling the button after the first tap keeps a quick second tap from
					// starting another MessagingActivity; the popup itself stays open.
					findViewById(R.id.popupDialogMessaging).setEnabled(false);
				});
	}
}
