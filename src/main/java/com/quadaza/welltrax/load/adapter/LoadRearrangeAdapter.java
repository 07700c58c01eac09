/*
 * RecyclerView adapter that shows one row per ScheduleEntryHolderViewModel held by a
 * RearrangeAdapterViewModel, with bill of lading number, pickup contact name, status, and pickup
 * and drop-off names. Each row's up and down buttons go to one shared scheduleEntryCallback. That
 * callback asks the view model to move the load, reports to the owner whether loads were
 * rearranged and whether the drop-off changed, then rebinds every row. When the view model allows
 * rerouting and a row's drop-off is changeable, an account spinner replaces the drop-off text. A
 * spinner choice updates that row's holder view model and reports through the same owner callback.
 * Rows keep no state of their own and read the view model on each bind.
 */
package com.quadaza.welltrax.load.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.databinding.LoadvaluesRearrangeBinding;
import com.quadaza.welltrax.load.adapter.view_model.RearrangeAdapterViewModel;
import com.quadaza.welltrax.load.adapter.view_model.ScheduleEntryHolderViewModel;

import java.util.List;

import quadaza.com.globalutilities.crm.model.Account;
import quadaza.com.globalutilities.load.model.Load;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;

public class LoadRearrangeAdapter extends RecyclerView.Adapter<LoadRearrangeAdapter.BaseLoadRearrangeViewHolder> {

    private final Context context;
    private final RearrangeAdapterViewModel rearrangeAdapterViewModel;
    private final LoadRearrangeAdapterCallback loadRearrangeAdapterCallback;
    /**
     * One listener is shared by all rows. After the view model reorders entries, every row is
     * rebound so each re-reads its holder view model, not only the clicked row.
     */
    private ScheduleEntryCallback scheduleEntryCallback = new ScheduleEntryCallback() {
        @Override
        public void onRearrangeBtnClick(boolean isUp, int position) {
            rearrangeAdapterViewModel.rearrangeLoad(isUp, position);

            // The owner callback may be null here. The reorder and refresh still happen without
            // it.
            if (loadRearrangeAdapterCallback != null) {
                int dropOffChangeablePos = rearrangeAdapterViewModel.getDropOffChangeablePos();
                // The drop-off change flag is read from the entry at getDropOffChangeablePos, not
                // from the row that was moved.
                ScheduleEntryHolderViewModel holderViewModel = rearrangeAdapterViewModel.getScheduleEntryHolderViewModels().get(dropOffChangeablePos);
                boolean isDropOffChanged = holderViewModel.isDropOffChanged();
                loadRearrangeAdapterCallback.onLoadsChanged(rearrangeAdapterViewModel.isLoadRearranged(), isDropOffChanged);
            }

            notifyDataSetChanged();
        }
    };

    /**
     * The context is kept for building each row's spinner adapter and prompt string.
     */
    public LoadRearrangeAdapter(Context context, RearrangeAdapterViewModel rearrangeAdapterViewModel, LoadRearrangeAdapterCallback loadRearrangeAdapterCallback) {
        this.context = context;
        this.rearrangeAdapterViewModel = rearrangeAdapterViewModel;
        this.loadRearrangeAdapterCallback = loadRearrangeAdapterCallback;
    }

    @Override
    public BaseLoadRearrangeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        LoadvaluesRearrangeBinding loadvaluesRearrangeBinding = LoadvaluesRearrangeBinding
                .inflate(layoutInflater, parent, false);

        return new BaseLoadRearrangeViewHolder(loadvaluesRearrangeBinding);
    }

    @Override
    public void onBindViewHolder(BaseLoadRearrangeViewHolder holder, int position) {
        // The position indexes straight into the view model's list, so that list must stay in
        // display order and hold at least getItemCount entries.
        ScheduleEntryHolderViewModel scheduleEntryHolderViewModel = rearrangeAdapterViewModel.getScheduleEntryHolderViewModels().get(position);

        holder.bindView(scheduleEntryHolderViewModel, scheduleEntryCallback);
    }

    @Override
    public int getItemCount() {
        List<ScheduleEntryHolderViewModel> scheduleEntryHolderViewModels = rearrangeAdapterViewModel.getScheduleEntryHolderViewModels();

        // A null list counts as empty, giving zero rows.
        return scheduleEntryHolderViewModels == null ? 0 : scheduleEntryHolderViewModels.size();
    }

    public interface ScheduleEntryCallback {
        void onRearrangeBtnClick(boolean isUp, int position);
    }

    /**
     * Implemented by the owner. isRearrange comes from isLoadRearranged, and isDropOffChanged
     * comes from a holder view model.
     */
    public interface LoadRearrangeAdapterCallback {
        void onLoadsChanged(boolean isRearrange, boolean isDropOffChanged);
    }

    /**
     * Holds the holder view model and callback from the latest bind, so the private setup methods
     * read the current row's state.
     */
    class BaseLoadRearrangeViewHolder extends RecyclerView.ViewHolder {

        LoadvaluesRearrangeBinding binding;

        protected ScheduleEntryHolderViewModel scheduleEntryHolderViewModel;
        private ScheduleEntryCallback scheduleEntryCallback;

        public BaseLoadRearrangeViewHolder(LoadvaluesRearrangeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        protected void bindView(ScheduleEntryHolderViewModel scheduleEntryHolderViewModel, ScheduleEntryCallback scheduleEntryCallback) {
            this.scheduleEntryHolderViewModel = scheduleEntryHolderViewModel;
            this.scheduleEntryCallback = scheduleEntryCallback;

            ScheduleEntry scheduleEntry = scheduleEntryHolderViewModel.getScheduleEntry();
            Load load = scheduleEntry.getLoad();

            LoadvaluesRearrangeBinding binding = this.binding;
            binding.txtLoadValLoadId.setText(load.getBillOfLadingNumber());
            // Requires the load, its pickup account and that account's contact to be non-null.
            binding.txtLoadValAcctName.setText(load.getPickUpAccount().getContact().getFullName());

            // The row index is read from the holder view model when the button is clicked, not
            // taken from the adapter position at bind time.
            binding.btnRearrangeUp.setOnClickListener((View view) -> scheduleEntryCallback.onRearrangeBtnClick(true, scheduleEntryHolderViewModel.getPosition()));
            binding.btnRearrangeDown.setOnClickListener((View view) -> scheduleEntryCallback.onRearrangeBtnClick(false, scheduleEntryHolderViewModel.getPosition()));

            // setupDropOffView runs before fillPickupDropOffName, so visibility is settled before
            // the texts are filled. setupRearrangeButtons runs last and can still make the
            // drop-off account text visible.
            setupStatusView();
            setupDropOffView();
            fillPickupDropOffName();

            setupRearrangeButtons();
        }

        private void setupRearrangeButtons() {
            // With rearranging off, the button row is removed and the drop-off account text is
            // shown. Otherwise each button's enabled state comes from the holder view model.
            if (!rearrangeAdapterViewModel.isCanRearrangeLoads()) {
                binding.upDownButtonLinearLayout.setVisibility(View.GONE);
                binding.txtLoadValDropOffAccount.setVisibility(View.VISIBLE);
            } else {
                binding.btnRearrangeUp.setEnabled(scheduleEntryHolderViewModel.isBtnUpMovable());
                binding.btnRearrangeDown.setEnabled(scheduleEntryHolderViewModel.isBtnDownMovable());
            }
        }

        private void setupDropOffView() {
            // Both the adapter-wide reroute flag and this row's own changeable flag must be true.
            if (rearrangeAdapterViewModel.isCanRerouteDropOff() && scheduleEntryHolderViewModel.isDropOffChangeable()) {
                // INVISIBLE rather than GONE keeps the text's space in the layout while the
                // spinner takes its place.
                binding.txtLoadValOildepot1.setVisibility(View.INVISIBLE);
                binding.dropOffListSpinner.setVisibility(View.VISIBLE);

                List<Account> accounts = scheduleEntryHolderViewModel.getAccounts();

                // A new spinner adapter is built on every bind, over the holder view model's
                // account list.
                ArrayAdapter<Account> arrayAdapter = new AccountWithDropOffListingSpinnerAdapter(context, R.layout.custommultilinespinner, accounts);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                binding.dropOffListSpinner.setPrompt(context.getString(R.string.account_name_drop_off));
                binding.dropOffListSpinner.setAdapter(arrayAdapter);

                int defaultDropOffAccountSelected = scheduleEntryHolderViewModel.getDefaultDropOffAccountSelected();
                // Fall back to the first account when the default index is out of range
                int selectedItem = accounts.size() <= defaultDropOffAccountSelected ? 0 : defaultDropOffAccountSelected;

                // For example, with 3 accounts a default of 3 falls back to 0, and a default of 2
                // is kept.
                binding.dropOffListSpinner.setSelection(selectedItem, false);
                binding.dropOffListSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The position is an index into the accounts list given to the spinner
                        // adapter.
                        scheduleEntryHolderViewModel.setCurrentDropOffIndex(position);
                        loadRearrangeAdapterCallback.onLoadsChanged(rearrangeAdapterViewModel.isLoadRearranged(), scheduleEntryHolderViewModel.isDropOffChanged());
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            } else {
                // Rows that cannot reroute show the plain drop-off text where the spinner would
                // be.
                binding.dropOffListSpinner.setVisibility(View.INVISIBLE);
                binding.txtLoadValOildepot1.setVisibility(View.VISIBLE);
            }
        }

        private void setupStatusView() {
            ScheduleEntry scheduleEntry = scheduleEntryHolderViewModel.getScheduleEntry();
            // The status text is the status object's toString, and its color comes from the holder
            // view model.
            binding.txtLoadValStatus.setText(scheduleEntry.getLoad().getStatus().toString());
            binding.txtLoadValStatus.setTextColor(scheduleEntryHolderViewModel.getStatusColor());
        }

        private void fillPickupDropOffName() {
            // The drop-off name is filled even when the spinner hides it, so it is ready whenever
            // the row shows the text.
            binding.txtLoadValPickUp1.setText(scheduleEntryHolderViewModel.getPickupName());
            binding.txtLoadValOildepot1.setText(scheduleEntryHolderViewModel.getDropOffName());
            binding.txtLoadValDropOffAccount.setText(scheduleEntryHolderViewModel.getDropOffAccount());
        }
    }
}
