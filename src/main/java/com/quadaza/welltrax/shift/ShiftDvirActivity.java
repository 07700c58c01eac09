/*
 * Hosts a two-tab screen, shift and DVIR, inside the shared content container. onCreate inflates
 * the layout into the placeholder slot, then setupUi adds the tabs, attaches a ShiftTabsAdapter to
 * a ViewPager2 and links tab selection to the page shown. Swiping is turned off, so only selecting
 * a tab changes the page.
 */
package com.quadaza.welltrax.shift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.shift.adapters.ShiftTabsAdapter;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class ShiftDvirActivity extends Hilt_ShiftDvirActivity {

    protected TabLayout tabLayout;
    protected View childView = null;
    protected LinearLayout content;
    private ViewPager2 vPagerContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView tv = (TextView) findViewById(R.id.replace);
        content = (LinearLayout) findViewById(R.id.lay_common_content);
        LayoutInflater inflater = LayoutInflater.from(this);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        childView = inflater.inflate(R.layout.activity_shift_dvir, null);
        // Inserting at the placeholder's index places this layout where that TextView sits in the
        // container.
        content.addView(childView, content.indexOfChild(tv), params);

        setupUi();
    }

    private void setupUi() {
        tabLayout = findViewById(R.id.tab_container);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.shift));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.dvir));

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        vPagerContent = findViewById(R.id.vp_tab_content);

        vPagerContent.setUserInputEnabled(false);

        // The adapter gets the tab count, 2 after the two addTab calls, together with eldTruck,
        // eldTrailer, eldOdometer, currentELD and this activity.
        ShiftTabsAdapter tabsAdapter = new ShiftTabsAdapter(this, tabLayout.getTabCount(), eldTruck, eldTrailer, eldOdometer, currentELD, ShiftDvirActivity.this);
        vPagerContent.setAdapter(tabsAdapter);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // The selected tab's position, 0 or 1, becomes the pager's current index.
                vPagerContent.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }
}
