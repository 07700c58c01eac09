/*
 * Spinner adapter over Account items whose closed view shows the full contact name of each
 * account's first drop-off, or blank text when the account has no drop-offs. It keeps
 * ArrayAdapter's own view inflation and recycling and only replaces the text. The dropdown rows
 * are not overridden, so they come from ArrayAdapter's default getDropDownView.
 */
package com.quadaza.welltrax.load.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quadaza.welltrax.utility.Utils;

import java.util.ArrayList;
import java.util.List;

import quadaza.com.globalutilities.crm.model.Account;
import quadaza.com.globalutilities.maintenance.model.DropOff;

class AccountWithDropOffListingSpinnerAdapter extends ArrayAdapter<Account> {

    /**
     * The same list is handed to ArrayAdapter, so positions used here match the adapter's items.
     */
    private final List<Account> itemsList;

    public AccountWithDropOffListingSpinnerAdapter(Context context, int textViewResourceId, List<Account> itemsList) {
        super(context, textViewResourceId, itemsList);
        this.itemsList = itemsList;
    }

    @Override
    public TextView getView(int position, View convertView, ViewGroup parent) {
        // The cast requires the resource layout's root view to be a TextView.
        TextView textView = (TextView) super.getView(position, convertView, parent);

        Account account = itemsList.get(position);
        ArrayList<DropOff> dropOffList = account.getDropOffList();
        // The empty default is always written, so a recycled view never keeps the previous
        // account's name.
        String dropOffFullName = "";

        if (!Utils.isListEmpty(dropOffList)) {
            DropOff dropOff = dropOffList.get(0);
            dropOffFullName = dropOff.getContact().getFullName();
        }

        textView.setText(dropOffFullName);

        return textView;
    }
}
