/*
 * Shows a one-button message screen whose title and text come from the launching Intent's "title"
 * and "alert_message" extras; pressing OK finishes the activity. Touches outside the window are
 * set not to close it, so the button is the dismissal path this code provides.
 */
package com.quadaza.welltrax.utility;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quadaza.welltrax.R;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class AlertBox extends Hilt_AlertBox {
	private String message;
	private Button okBtn;
	private String title;
	private TextView msgTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alertbox);
        title = this.getIntent().getStringExtra("title");
        message = this.getIntent().getStringExtra("alert_message");

        String activity = this.getIntent().getStringExtra("activity");
        // An "activity" extra equal to "load" clears the inherited runningLoadActivity and sets
        // the inherited isLoadActivity flag. Any other value, or no extra at all, leaves both
        // untouched.
        if(activity != null && activity.equals("load")) {
            runningLoadActivity = null;
            isLoadActivity = true;
        }
        msgTv = (TextView)findViewById(R.id.txt_alertbox_msg);
        // Without an "alert_message" extra, the text view keeps whatever text its layout defines.
        if(message != null) {
            msgTv.setText(message);
        }
        this.setTitle(title);
        this.setFinishOnTouchOutside(false);
        okBtn = (Button)findViewById(R.id.button_alertbox_ok);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

}
