/*
 * A custom header bar inflates app_header_view, routes every button click and the embedded HOS
 * spinner's choice to one listener, and keeps the current ELD type. The constructors inflate the
 * layout and then run setupUi. setupUi finds the children, attaches click lambdas, and starts the
 * bar in BASIC with the message badge hidden and the ELD type NONE. After that, callers pick a
 * layout with setupAppItems, update the badge and the ELD icon, and push HOS times through
 * initData to the HosHeaderView. The getters expose the child views for direct changes.
 */
package com.quadaza.welltrax.ui_components.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quadaza.telematics.model.StatusTypeHOSDuty;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.ui_components.header.hos.HosHeaderView;

import quadaza.com.globalutilities.crm.model.TelematicsELDType;

public class AppHeaderView extends ConstraintLayout {
    private ImageButton btnLogo;
    private ImageButton btnHelp;
    private ImageButton btnSettings;
    private ImageButton btnHome;
    private ImageButton btnMessage;
    private ImageButton btnLoad;
    private ImageButton btnEld;
    private TextView tvMessageCount;
    /**
     * The value held here is passed to onEldClick at click time, so the listener always receives
     * the most recent type given to updateEldType.
     */
    private TelematicsELDType eld = TelematicsELDType.NONE;

    private HosHeaderView hosHeaderView;

    private OnAppHeaderButtonClickListener onAppHeaderButtonClickListener;

    public AppHeaderView(@NonNull Context context) {
        super(context);
        init(null, 0);
    }

    public AppHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public AppHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }


    /**
     * A count of zero hides the badge. Any other count, including a negative one, is shown as
     * plain text, so 3 displays "3".
     */
    public void updateMessageCount(int count) {
        // INVISIBLE rather than GONE keeps the badge's layout space, so the neighbouring views do
        // not shift when the count changes.
        if (count == 0)
            tvMessageCount.setVisibility(INVISIBLE);
        else {
            tvMessageCount.setVisibility(VISIBLE);
            tvMessageCount.setText(String.valueOf(count));
        }
    }

    /**
     * The type is stored in every case, but only SAMSARA and GEOTAB change the icon. Any other
     * type, NONE included, keeps whichever icon was set last.
     */
    public void updateEldType(TelematicsELDType type) {
        this.eld = type;
        if (type == TelematicsELDType.SAMSARA) {
            btnEld.setImageResource(R.drawable.header_icon_samsara);
        } else if (type == TelematicsELDType.GEOTAB) {
            btnEld.setImageResource(R.drawable.header_icon_geotab);
        }
    }

    /**
     * Moves the spinner back to the status that HosHeaderView stored last. This undoes a pick that
     * was shown on screen but not applied.
     */
    public void resetHosStatus() {
        hosHeaderView.resetHost();
    }

    public TelematicsELDType getEld() {
        return eld;
    }

    /**
     * Logo, help and settings are made visible first, so each case only needs to hide what it does
     * not show. Every case sets home, message, load, ELD and the HOS view, so the result never
     * depends on the previous setting. EMPTY shows logo and help. BASIC adds settings. ELD_BASIC
     * adds ELD and HOS. DEFAULT adds home, message and load. FULL shows everything. A null type
     * throws NullPointerException at the switch.
     */
    public void setupAppItems(AppBarSetting type) {
        btnLogo.setVisibility(VISIBLE);
        btnHelp.setVisibility(VISIBLE);
        btnSettings.setVisibility(VISIBLE);
        switch (type) {
            case EMPTY:
                btnSettings.setVisibility(GONE);
                btnHome.setVisibility(GONE);
                btnMessage.setVisibility(GONE);
                btnLoad.setVisibility(GONE);
                btnEld.setVisibility(GONE);
                hosHeaderView.setVisibility(GONE);
                break;
            case ELD_BASIC:
                btnHome.setVisibility(GONE);
                btnMessage.setVisibility(GONE);
                btnLoad.setVisibility(GONE);
                btnEld.setVisibility(VISIBLE);
                hosHeaderView.setVisibility(VISIBLE);
                break;
            case DEFAULT:
                btnHome.setVisibility(VISIBLE);
                btnMessage.setVisibility(VISIBLE);
                btnLoad.setVisibility(VISIBLE);
                btnEld.setVisibility(GONE);
                hosHeaderView.setVisibility(GONE);
                break;
            case FULL:
                btnHome.setVisibility(VISIBLE);
                btnMessage.setVisibility(VISIBLE);
                btnLoad.setVisibility(VISIBLE);
                btnEld.setVisibility(VISIBLE);
                hosHeaderView.setVisibility(VISIBLE);
                break;
            case BASIC:
                btnHome.setVisibility(GONE);
                btnMessage.setVisibility(GONE);
                btnLoad.setVisibility(GONE);
                btnEld.setVisibility(GONE);
                hosHeaderView.setVisibility(GONE);
                break;
        }
    }

    /**
     * The click lambdas read this field when a click happens, so the listener must be set before
     * the first click, and a later replacement takes effect at once.
     */
    public void setOnAppHeaderButtonClickListener(OnAppHeaderButtonClickListener onAppHeaderButtonClickListener) {
        this.onAppHeaderButtonClickListener = onAppHeaderButtonClickListener;
    }

    /**
     * @param status               HOS duty status
     * @param restTimeMillis       Time shown as "rest in" when the rest duration is not displayed
     * @param durationInMillis     Rest duration, shown for OFF and SB while it is below 30 minutes
     * @param dutyTimeMillis       Duty-left time
     * @param drivingTimeMillis    Driving-left time
     * @param cycleTimeMillis      Cycle-left time
     * @param availableHoursMillis Yellow HOS warning threshold
     * @param redWarningAreaValue  Red HOS warning threshold
     */
    public void initData(StatusTypeHOSDuty status, long restTimeMillis, long durationInMillis, long dutyTimeMillis,
                         long drivingTimeMillis, long cycleTimeMillis, int availableHoursMillis, int redWarningAreaValue) {
        if (hosHeaderView != null) {
            // All eight values are forwarded unchanged; HosHeaderView clamps, labels and colours
            // them.
            hosHeaderView.initData(status, restTimeMillis, durationInMillis, dutyTimeMillis, drivingTimeMillis, cycleTimeMillis,
                    availableHoursMillis, redWarningAreaValue);
        }
    }


    private void init(AttributeSet attrs, int defStyle) {
        // Inflating with this view as the root attaches the layout's children directly, so setupUi
        // can find them by id. setupUi must therefore run after this call.
        inflate(getContext(), R.layout.app_header_view, this);
        setupUi();
    }

    private void setupUi() {
        btnLogo = findViewById(R.id.btn_logo);
        btnLogo.setOnClickListener(v -> onAppHeaderButtonClickListener.onLogoClick());
        btnHelp = findViewById(R.id.btn_help);
        btnHelp.setOnClickListener(v -> onAppHeaderButtonClickListener.onHelpClick());
        btnSettings = findViewById(R.id.btn_settings);
        btnSettings.setOnClickListener(v -> onAppHeaderButtonClickListener.onSettingsClick());

        btnHome = findViewById(R.id.btn_home);
        btnHome.setOnClickListener(v -> onAppHeaderButtonClickListener.onHomeClick());
        btnMessage = findViewById(R.id.btn_message);
        btnMessage.setOnClickListener(v -> onAppHeaderButtonClickListener.onMessageClick());
        btnLoad = findViewById(R.id.btn_load);
        btnLoad.setOnClickListener(v -> onAppHeaderButtonClickListener.onLoadClick());
        btnEld = findViewById(R.id.btn_eld);
        // The current eld field is read at click time rather than captured at setup, so the
        // listener gets the latest type.
        btnEld.setOnClickListener(v -> onAppHeaderButtonClickListener.onEldClick(eld));

        hosHeaderView = findViewById(R.id.hh_hos);
        // Spinner picks arrive here only after HosHeaderView has filtered out re-selections of the
        // stored status and picks made before initialisation.
        hosHeaderView.setOnHosItemSelectListener(statusTypeHOSDuty -> onAppHeaderButtonClickListener.onHosSpinnerItemClick(statusTypeHOSDuty));

        tvMessageCount = findViewById(R.id.tv_message_count);
        // The starting state hides the badge and applies BASIC, so ELD and HOS stay hidden until a
        // caller chooses another layout. Passing NONE leaves the layout's own ELD icon in place.
        updateMessageCount(0);
        updateEldType(TelematicsELDType.NONE);
        setupAppItems(AppBarSetting.BASIC);
    }

    public HosHeaderView getHosHeaderView() {
        return hosHeaderView;
    }

    public ImageButton getBtnLogo() {
        return btnLogo;
    }

    public ImageButton getBtnHelp() {
        return btnHelp;
    }

    public ImageButton getBtnSettings() {
        return btnSettings;
    }

    public ImageButton getBtnHome() {
        return btnHome;
    }

    public ImageButton getBtnMessage() {
        return btnMessage;
    }

    public ImageButton getBtnLoad() {
        return btnLoad;
    }

    public ImageButton getBtnEld() {
        return btnEld;
    }

    /**
     * One callback for each header button, plus one for a duty status chosen in the HOS spinner.
     */
    public interface OnAppHeaderButtonClickListener {
        void onLogoClick();

        void onHelpClick();

        void onSettingsClick();

        void onHomeClick();

        void onMessageClick();

        void onLoadClick();

        void onEldClick(TelematicsELDType type);

        void onHosSpinnerItemClick(StatusTypeHOSDuty type);
    }
}
