/*
 * Shows two tabs, Maintenance and Fuel Purchase, in a FragmentTabHost taken from the
 * fragment_shift_dvir layout. onViewCreated binds the host to the child fragment manager, so each
 * tab's fragment is nested in this one and shown in R.id.realtabcontent. createTabView builds each
 * tab's indicator from tabs_bg with its caption.
 */
package com.quadaza.welltrax.shift;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;

import com.quadaza.welltrax.R;

public class MaintenanceFuelFragment extends Fragment {

    private FragmentTabHost mTabHost;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shift_dvir, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mTabHost = view.findViewById(android.R.id.tabhost);
        // setup must come before any addTab, and the layout must hold views with ids
        // android.R.id.tabhost and R.id.realtabcontent.
        mTabHost.setup(getActivity(), getChildFragmentManager(), R.id.realtabcontent);
        mTabHost.setBackgroundColor(Color.parseColor("#ffffff"));

        View tabMaintenance = createTabView(mTabHost.getContext(), "Maintenance");
        // The tags tab1 and tab2 identify the tabs and must stay unique; the null argument means
        // the tab fragments receive no arguments.
        mTabHost.addTab(mTabHost.newTabSpec("tab1").setIndicator(tabMaintenance), MaintenanceFragment.class, null);

        View tabFuelPurchase = createTabView(mTabHost.getContext(), "Fuel Purchase");
        mTabHost.addTab(mTabHost.newTabSpec("tab2").setIndicator(tabFuelPurchase), FuelPurchaseFragment.class, null);

    }

    private static View createTabView(final Context context, final String text) {
        View view = LayoutInflater.from(context).inflate(R.layout.tabs_bg, null);
        TextView tv = view.findViewById(R.id.tabsText);
        tv.setText(text);
        return view;
    }
}
