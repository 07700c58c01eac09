/*
 * Shows a dialog with two multi-select lists, a remote list of choices and a local list of picks.
 * The add button copies the checked remote items into the local list, and the delete button
 * removes the checked local items. After each change it refreshes the local view and passes the
 * whole local list to the matching listener. Both lists are the caller's own objects, so the
 * caller sees every change in place.
 */
package com.quadaza.welltrax.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.quadaza.welltrax.R;

import java.util.ArrayList;

public class DialogModifyList extends AlertDialog {
	
	/**
	 * Overwritten by each getInstance call, so it always refers to the most recently built dialog.
	 */
	private static DialogModifyList dialogModifyList;

	private ListView localListView;
	private ListView remoteListView;
	private ArrayAdapter localAdapter;
	private ArrayAdapter remoteAdapter;
	private ArrayList localResultList = new ArrayList();
	private ArrayList localList = new ArrayList();
	private ArrayList remoteList = new ArrayList();
	private AddListener addListener;
	private DeleteListener deleteListener;
	private ImageView add;
	private ImageView delete;
	
	/**
	 * The lists are stored by reference, not copied, so add and delete mutate the lists the caller
	 * passed in.
	 */
	private DialogModifyList(Context context,ArrayList localList, ArrayList remoteList, AddListener addListener, DeleteListener deleteListener) {
		super(context);
		this.localList = localList;
		this.remoteList = remoteList;
		this.addListener = addListener;
		this.deleteListener = deleteListener;	
	}

	/**
	 * Builds a new dialog on every call; earlier instances are not reused.
	 */
	public static DialogModifyList getInstance(Context context, ArrayList localList, ArrayList remoteList, 
			AddListener addListener, DeleteListener deleteListener){
		
		dialogModifyList = new DialogModifyList(context,localList, remoteList, addListener, deleteListener);
		return dialogModifyList;
	} 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pickfromlist);

		// Both adapters wrap the same list objects the buttons change, so notifyDataSetChanged is
		// enough to show the new contents.
		remoteAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_list_item_multiple_choice, remoteList);
		localAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_list_item_multiple_choice, localList);

		localListView = (ListView) findViewById(R.id.localList);
		remoteListView = (ListView) findViewById(R.id.remoteList);

		add = (ImageView) findViewById(R.id.bt_add);
		delete = (ImageView) findViewById(R.id.bt_delete);
		
		localListView.setAdapter(localAdapter);
		localListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		remoteListView.setAdapter(remoteAdapter);
		remoteListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		
		add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int count = remoteListView.getCount();
	            SparseBooleanArray checked = remoteListView.getCheckedItemPositions();
				
	            // A forward pass is safe here because only the local list grows. Checked items are
	            // appended in remote order, and an item that is already local is added a second
	            // time.
	            for (int i = 0; i < count ; i++){
	            	if (checked.get(i)){
	            		remoteListView.setItemChecked(i, false);
	            		localList.add(remoteList.get(i));
	            	}
	            }
	            
	            localAdapter.notifyDataSetChanged();
	            // The listener receives the entire local list after the addition, not just the
	            // newly added items.
	            addListener.onAddExecute(localList);
			}
		});
		
		delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int count = localListView.getCount();
	            SparseBooleanArray checked = localListView.getCheckedItemPositions();
				
	            // Walks backward so that removing index i does not shift the positions still to be
	            // checked. With items 1 and 3 checked out of 5, index 3 is removed first and then
	            // 1. A forward pass would remove 1 and then find the old item 3 at index 2.
	            for (int i = count-1; i >=0; i--){
	            	if (checked.get(i)){
	            		// Clears the check before removing the item, so the stale checked state
	            		// does not carry over to the item that moves into this position.
	            		localListView.setItemChecked(i, false);
	            		localList.remove(i);
	            	}
	            }
	            
	          localAdapter.notifyDataSetChanged();
	          deleteListener.onDeleteExecute(localList);
			}
		});
		
	}

	/**
	 * Both callbacks are given the full local list as an Object, so implementers must cast it back
	 * themselves.
	 */
	public static interface AddListener {
		void onAddExecute(Object selectedValues);
	}
	
	public static interface DeleteListener {
		void onDeleteExecute(Object selectedValues);
	}

}
