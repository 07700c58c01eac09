package com.quadaza.welltrax.utility.logout;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.quadaza.welltrax.databinding.PendingtranslogoutdialogBinding;
import com.quadaza.welltrax.service.PersistentTransactionService;
import com.quadaza.welltrax.utility.Utils;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Waits while the unsent transactions go to dispatch. It shows how many are left, pushes them out
 * again every period and closes by itself once none is. On close it sets dialogClosed, which the screen behind reads
 * in onResume: the shift screens then log out, Settings only clears it. The close button shows
 * only with the extra "canClose".
 */
@AndroidEntryPoint
public class PendingTransLogoutDialog extends Hilt_PendingTransLogoutDialog implements View.OnClickListener {

    public static boolean dialogClosed = false;

    /**
     * Seconds between two pushes of the unsent rows, the service's own period.
     */
    private static final int SECONDS_BETWEEN_SENDS = PersistentTransactionService.persistentRunTime / 1000;

    private PendingtranslogoutdialogBinding binding;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int secondsUntilSend = SECONDS_BETWEEN_SENDS;

    /**
     * Runs every second: closes the dialog once nothing is unsent, otherwise counts down and sends
     * again when the count reaches 0.
     */
    private final Runnable checkUnsent = new Runnable() {
        @Override
        public void run() {
            int unsent = Utils.getSentORUnsentTransactionsCount(false);
            binding.unsentCountTxt.setText("Unsent transactions: " + unsent);
            if (unsent == 0) {
                closeDialog();
                return;
            }
            secondsUntilSend--;
            if (secondsUntilSend <= 0) {
                secondsUntilSend = SECONDS_BETWEEN_SENDS;
                sendTransactionsImmediate(PendingTransLogoutDialog.this, true);
            }
            binding.countDownTimeTxt.setText("Next attempt in " + secondsUntilSend + " s");
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PendingtranslogoutdialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        boolean canClose = getIntent().getBooleanExtra("canClose", false);
        binding.headerText.setText("Unsent Transactions");
        binding.informationText.setText(canClose ? "Sending the unsent transactions to dispatch."
                : "Sending the unsent transactions to dispatch. You will be logged out once they are all sent.");
        binding.closeTransDialog.setVisibility(canClose ? View.VISIBLE : View.GONE);
        binding.closeTransDialog.setOnClickListener(this);
        this.setFinishOnTouchOutside(false);

        // The rows go out with the service, and are pushed again here each period.
        handler.post(checkUnsent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == binding.closeTransDialog.getId()) {
            closeDialog();
        }
    }

    private void closeDialog() {
        handler.removeCallbacks(checkUnsent);
        dialogClosed = true;
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(checkUnsent);
        super.onDestroy();
    }
}
