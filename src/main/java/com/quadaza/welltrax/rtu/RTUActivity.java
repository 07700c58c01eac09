/*
 * Shows RTU records fetched from the server and sends the user to RTUCEActivity to create or edit
 * one. onCreate inserts the layout and wires the buttons and row clicks, then initializePage calls
 * populateRtuList, which requests records through VolleyComnAPI. RTUListener stores the reply, and
 * populateRTUListing binds it to PopulateRTUListingAdapter. Progress dialogs close in the
 * listener, in the error callback, or after a one-shot 20-second timer.
 */
package com.quadaza.welltrax.rtu;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.main.CommonActivity;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.service.VolleyUtils;
import com.quadaza.welltrax.service.model.Transaction;
import com.quadaza.welltrax.utility.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import dagger.hilt.android.AndroidEntryPoint;
import quadaza.com.globalutilities.rtu.model.RtuDTO;
import quadaza.com.globalutilities.rtu.model.RtuStatus;
import quadaza.com.globalutilities.utils.RTUUtils;

@AndroidEntryPoint
public class RTUActivity extends Hilt_RTUActivity implements
		View.OnClickListener {

	protected Transaction transaction;
	
	private PopulateRTUListingAdapter adapter;
	private List<RtuDTO> rtuArrayList;
	private List<RtuDTO> rtuArrayListTemp;
	/**
	 * Position of the highlighted row, or -1 for none. It is static, so all instances share it
	 * until onCreate, initializePage or a refresh resets it.
	 */
	protected static int rtuListLocation = -1;
	
	//RTU Action 
	public static final String ACTION_CREATE = "create";
	public static final String ACTION_EDIT = "edit";
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		TextView replace = (TextView) findViewById(R.id.replace);
		LinearLayout container = (LinearLayout) findViewById(R.id.lay_common_content);
		LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
		View view = inflater.inflate(R.layout.activity_rtu, null);
		// Puts the inflated layout at the replace view's index, just before that view. If replace
		// is absent, indexOfChild gives -1 and addView appends at the end.
		container.addView(view, container.indexOfChild(replace), lp);
		
		Button btnRtuNew = (Button) findViewById(R.id.btn_rtu_new);
		Button btnRefresh = (Button) findViewById(R.id.btn_rtu_refresh);
		btnRtuNew.setOnClickListener(this);
		btnRefresh.setOnClickListener(this);
		
		rtuListLocation = -1;
		ListView list = (ListView) findViewById(R.id.list_rtu);
		list.setOnItemClickListener((parent, view1, position, id) -> {

			// The position is stored before notifyDataSetChanged so that getView paints this row
			// light gray. finish then closes this screen once the editor has started.
			rtuListLocation = position;
			idRtu = rtuArrayList.get(position).getRtu().getId().intValue();
			adapter.notifyDataSetChanged();
			Intent intent = new Intent(RTUActivity.this, RTUCEActivity.class);
			intent.putExtra("type", ACTION_EDIT);
			intent.putExtra("idrtu", idRtu);
			startActivity(intent);
			finish();
			});
		
		initializePage();
	}

	/**
	 * Id of the last tapped RTU, passed to the editor as the idrtu extra.
	 */
	int idRtu = 0;

	private void initializePage() {
		rtuArrayListTemp = new ArrayList<>();
		showProgressDialog(this,getString(R.string.loading_rtu_records));
		populateRtuList();
		limitMaxDialogueLength(20);
		rtuListLocation = -1;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_rtu_new:
			openNewRtuActivity();
			break;
		case R.id.btn_rtu_refresh:
			onRefreshBtnClick();
			break;
		}
	}

	private void onRefreshBtnClick() {

		// An empty list makes populateRtuList's empty check true, which forces a new fetch. The
		// adapter keeps showing the old rows until the reply rebinds it.
		rtuArrayList = new ArrayList<>();
		populateRtuList();
		limitMaxDialogueLength(20);
		rtuListLocation = -1;
	}

	private void openNewRtuActivity() {

		Intent intent = new Intent(RTUActivity.this, RTUCEActivity.class);
		intent.putExtra("type", ACTION_CREATE);
		intent.putExtra("idrtu", 0);
		startActivity(intent);
		finish();
	}

	/**
	 * Closes the progress dialog once. For 20 seconds, timeout is 20000 ms; it is computed in int
	 * and overflows above 2147483 seconds. The task cancels its own timer on its first run, so the
	 * repeat period never fires.
	 */
	private void limitMaxDialogueLength(int timeoutInSeconds) {

		final Timer t = new Timer();
		long timeout = timeoutInSeconds * 1000;
		TimerTask tt = new TimerTask() {
			@Override
			public void run() {
				t.cancel();
				dismissProgressDialog(RTUActivity.this,false);
			}
		};
		t.schedule(tt, timeout, timeout);
	}

	/**
	 * Binds rtuArrayList to a new adapter, or hides the list when it is null; the dialog is closed
	 * in both cases.
	 */
	private void populateRTUListing() {

		ListView list = (ListView) findViewById(R.id.list_rtu);
		if (rtuArrayList == null) {
			list.setVisibility(View.GONE);
		} else {
			adapter = new PopulateRTUListingAdapter(getApplicationContext(),
                    R.layout.rturecord, rtuArrayList);
			list.setVisibility(View.VISIBLE);
			list.setAdapter(adapter);
		}
		dismissProgressDialog(this,false);
	}

	/**
	 * Listener that receives the RTU list from the server and shows it.
	 */
	public class RTUListener implements Response.Listener<List<RtuDTO>> {

		@Override
		public void onResponse(List<RtuDTO> response) {
			// A non-null reply replaces both the shown list and the fallback copy in
			// rtuArrayListTemp.
			if(response != null){
				rtuArrayList = response;
				rtuArrayListTemp = response;
				populateRTUListing();
			}else{
				// On a null reply, rows from the last good reply are shown again if there are any.
				// initializePage starts rtuArrayListTemp empty, so a first null reply shows
				// nothing.
				if(!Utils.isListEmpty(rtuArrayListTemp)) {
					rtuArrayList = rtuArrayListTemp;
					populateRTUListing();
				}
				dismissProgressDialog(RTUActivity.this,false);
			}
		}

	}

	/**
	 * Fetches only when nothing is loaded (null or empty). Callers empty the list to force a
	 * reload.
	 */
	private void populateRtuList() {
		dismissProgressDialog(this,false);
		if (rtuArrayList == null || rtuArrayList.size() == 0) {
			showProgressDialog(this,
					getString(R.string.retrieving_records_from_server));
			limitMaxDialogueLength(20);
			VolleyComnAPI.getInstance().getRTULast60Days(
					new RTUListener(), error -> {
						dismissProgressDialog(this,false);
						VolleyUtils.logError(error);
						Utils.toastHandler("An error has ocurred", this);
					});
		}

		// This runs before the asynchronous reply arrives, so rtuArrayList is an empty list, not
		// null, while the fetch is pending.
		if (rtuArrayList == null) {
			rtuArrayList = new ArrayList<>();
		}
	}

	class PopulateRTUListingAdapter extends ArrayAdapter<RtuDTO> {
		private List<RtuDTO> items;

		public PopulateRTUListingAdapter(Context context, int textViewResourceId,
                                         List<RtuDTO> itmList) {
			super(context, textViewResourceId, itmList);
			items = itmList;
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			// DataSetObservable rejects a null observer with IllegalArgumentException, so null is
			// ignored here.
			if (observer != null) {
				super.unregisterDataSetObserver(observer);
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View view = convertView;

			if (view == null) {
				
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = vi.inflate(R.layout.rturecord, null);
			}

			RtuDTO rtuDTO = items.get(position);

			if (rtuDTO != null) {
				TextView rtuNumber = (TextView) view
						.findViewById(R.id.rtu_number);
				TextView rtuStatus = (TextView) view
						.findViewById(R.id.rtu_status);
				TextView rtuReviewedBy = (TextView) view
						.findViewById(R.id.rtu_reviewed_by);
				TextView rtuSubmitionDate = (TextView) view
						.findViewById(R.id.rtu_submission_date);
				TextView rtuDate = (TextView) view.findViewById(R.id.rtu_date);
				TextView rtuType = (TextView) view.findViewById(R.id.rtu_ticket_type);
                TextView rtuFormType = (TextView) view.findViewById(R.id.rtu_form_type);
                

				String rtuNumberString = RTUUtils.getRtuNumberAsString(rtuDTO.getRtu().getRtuNumber());

				rtuNumber.setText(rtuNumberString);
				// Underscores become spaces, so a status printing as WAITING_DRIVER_FEEDBACK reads
				// WAITING DRIVER FEEDBACK.
				String status = rtuDTO.getRtu().getStatus().toString().replace("_", " ");
				rtuStatus.setText(status);
				rtuReviewedBy.setText(rtuDTO.getReviewedByName());
				rtuSubmitionDate.setText(rtuDTO.getRtu().getSubmissionDatetime()
						.getDate());
				rtuDate.setText(rtuDTO.getRtu().getRtuDatetime().getDate());
				rtuType.setText(rtuDTO.getTicketType());
				rtuFormType.setText(rtuDTO.getFormType());
			}

			// The color is set on every call because recycled rows keep their last color. The
			// tapped row is light gray; otherwise a WAITING_DRIVER_FEEDBACK status, compared
			// case-insensitively as text, is red and any other status is white.
			if (position == rtuListLocation) {
				view.setBackgroundColor(Color.LTGRAY);
			} else {
				if (rtuDTO.getRtu().getStatus().toString().equalsIgnoreCase(RtuStatus.WAITING_DRIVER_FEEDBACK
						.toString())) {
					view.setBackgroundColor(Color.RED);
				} else
					view.setBackgroundColor(Color.WHITE);
			}
			return view;
		}
	}
}
