/*
 * Supplies the pages of a ViewPager2 shift screen. The page count is fixed when the adapter is
 * built. Position 0 is a shift fragment built from the ELD truck, trailer, odometer and type
 * strings, with the caller's callback attached. Position 1 is the inspection history. The
 * constructor values are kept for the adapter's life and handed to each new shift fragment.
 */
package com.quadaza.welltrax.shift.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.quadaza.welltrax.shift.InspectionHistoryFragment;
import com.quadaza.welltrax.shift.ShiftFragment;

public class ShiftTabsAdapter extends FragmentStateAdapter {

    /**
     * Returned by getItemCount, so the pager only asks createFragment for positions 0 up to this
     * value minus one.
     */
    private int mNumOfTabs;
    private ShiftFragment.ShiftFragmentCallback shiftFragmentCallback;
    private String eldTruck;
    private String eldTrailer;
    private String eldOdometer;
    private String eldType;

    public ShiftTabsAdapter(@NonNull FragmentActivity fa, int numOfTabs, String eldTruck, String eldTrailer, String eldOdometer, String eldType, ShiftFragment.ShiftFragmentCallback shiftFragmentCallback) {
        super(fa);
        this.mNumOfTabs = numOfTabs;
        this.eldTruck = eldTruck;
        this.eldTrailer = eldTrailer;
        this.eldOdometer = eldOdometer;
        this.eldType = eldType;
        this.shiftFragmentCallback = shiftFragmentCallback;
    }

    @Override
    public int getItemCount() {
        return mNumOfTabs;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // FragmentStateAdapter can call this again for a page it has destroyed. The callback is
        // therefore attached to every new shift fragment, not just the first one.
        switch (position) {
            case 0:
                ShiftFragment tab1 = ShiftFragment.newInstance(eldTruck, eldTrailer, eldOdometer, eldType);
                tab1.setShiftFragmentCallback(shiftFragmentCallback);
                return tab1;
            case 1:
                return new InspectionHistoryFragment();
            case 2:
            default:
                return null;
        }
    }
}
