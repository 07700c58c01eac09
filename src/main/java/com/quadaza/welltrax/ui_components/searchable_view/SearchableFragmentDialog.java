/*
 * Shows a full-screen, frameless dialog with a title, a close button, a search box and a divided
 * list of items, backed by one SearchableViewAdapter. The title and starting position come in
 * through fragment arguments, which onCreate reads back. The items and the selection listener are
 * pushed in by setItems and setOnItemSelectedListener, which forward them to that same adapter.
 * Typing in the search box filters the adapter, and clearing the box restores the full list.
 * setItems has to run before setOnItemSelectedListener when no view exists yet, because setItems
 * is what creates the adapter.
 */
package com.quadaza.welltrax.ui_components.searchable_view;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.load.adapter.DividerDecoration;
import com.quadaza.welltrax.utility.Utils;

import java.util.ArrayList;
import java.util.List;

import quadaza.com.globalutilities.SearchableItem;

/**
 * Full-screen dialog that shows a searchable list of items.
 */
public class SearchableFragmentDialog<T extends SearchableItem> extends DialogFragment {

    // MARK: Private Static Members
    private static final String ARG_DIALOG_TITLE = "dialog_title";
    private static final String ARG_DIALOG_SELECTED_POS = "selected_pos";

    /**
     * Starts as an empty list so that onCreateView can build the adapter even if setItems was
     * never called.
     */
    private List<T> items = new ArrayList<>();
    private String dialogTitle;
    private TextView tvTitle;
    /**
     * Index into items of the row drawn as checked; a value outside the list makes getSelectedItem
     * return null, so no row is checked.
     */
    private int selectedPos = 0;

    private SearchableViewAdapter<T> adapter;
    private SearchableSpinner.OnItemSelectedListener onItemSelectedListener;

    /**
     * Stores the title and position in the arguments bundle so onCreate reads them back, including
     * when the framework recreates the fragment.
     */
    public static SearchableFragmentDialog newInstance(String title, int selectePos) {
        SearchableFragmentDialog fragment = new SearchableFragmentDialog();
        Bundle args = new Bundle();
        args.putString(ARG_DIALOG_TITLE, title);
        args.putInt(ARG_DIALOG_SELECTED_POS, selectePos);
        fragment.setArguments(args);
        return fragment;
    }

    // MARK: Lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(
                SearchableFragmentDialog.STYLE_NO_FRAME,
                R.style.FullScreenDialog
        );
        if (getArguments() != null) {
            dialogTitle = getArguments().getString(ARG_DIALOG_TITLE);
            selectedPos = getArguments().getInt(ARG_DIALOG_SELECTED_POS);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout
        View view = inflater.inflate(
                R.layout.fragment_searchable_list,
                container,
                false
        );
        // Set the adapter
        RecyclerView recyclerView = view.findViewById(R.id.list);
        Context context = view.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Keeps an adapter already made by an earlier setItems call and builds one from the
        // current items only if none exists.
        setAdapter(items);

        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

        // add divider to the recycler view
        DividerDecoration itemDecoration = new DividerDecoration.Builder(context)
                .setHeight(R.dimen.default_divider_height)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.seperatorColor)
                .build();

        recyclerView.addItemDecoration(itemDecoration);

        // Runs after inflation because setupUi looks up the title, close button and search field
        // inside this view.
        setupUi(view);

        return view;
    }

    private T getSelectedItem() {
        // Guards both ends of the range: with 3 items, position 3 or -1 yields null, and a null or
        // empty list does too.
        if (Utils.isListEmpty(items) || selectedPos >= items.size() || selectedPos < 0) {
            return null;
        }
        return items.get(selectedPos);
    }

    private void setupUi(View view) {
        tvTitle = view.findViewById(R.id.tv_title);
        if (!Utils.isStringEmpty(dialogTitle)) {
            setTitle(dialogTitle);
        }

        Button btnClose = view.findViewById(R.id.btn_close);
        // With a listener attached, closing reports position -1 and a null item and leaves
        // dismissal to the listener; with no listener the dialog dismisses itself.
        btnClose.setOnClickListener(closeView -> {
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(-1, null);
            } else {
                dismiss();
            }
        });

        EditText etSearch = view.findViewById(R.id.et_search);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text narrows the list, and deleting the last character rebuilds
                // the full list from the adapter's items.
                if (s != null && s.length() > 0) {
                    adapter.filter(s.toString());
                } else {
                    adapter.reset();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public SearchableSpinner.OnItemSelectedListener getOnItemSelectedListener() {
        return onItemSelectedListener;
    }

    public void setOnItemSelectedListener(SearchableSpinner.OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
        // Relies on the adapter already existing, which setItems or onCreateView ensures.
        adapter.setOnItemSelectedListener(onItemSelectedListener);
    }

    public void setItems(List<T> items, int selectPos) {
        selectedPos = selectPos;
        this.items = items;
        // Creates the adapter only if it is missing, then hands it the new list and the item at
        // selectPos as the checked row.
        setAdapter(items);
        adapter.setItems(this.items, getSelectedItem());
    }

    private void setAdapter(List<T> items) {
        if (adapter == null) {
            adapter = new SearchableViewAdapter<T>(items, getSelectedItem(), null);
        }
    }

    public void setTitle(String title) {
        // Writes to the view found in setupUi, so it takes effect only after onCreateView has run.
        tvTitle.setText(title);
    }
}
