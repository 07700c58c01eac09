/*
 * Hosts the maintenance and fuel screen. onCreate splices the activity_maintenance_fuel layout
 * into the inherited common layout at the placeholder's position and records the instance in the
 * static activity field. showInit then puts a new MaintenanceFuelFragment into R.id.container.
 */
package com.quadaza.welltrax.shift;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quadaza.welltrax.R;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class MaintenanceFuelActivity extends Hilt_MaintenanceFuelActivity {

    protected LinearLayout content;
    protected View childView = null;

    public static Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView replaceLayout = findViewById(R.id.replace);
        content = findViewById(R.id.lay_common_content);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflating with a null root drops the layout's own root params, so these explicit
        // MATCH_PARENT params size the inserted view.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // Insert this screen's layout at the position of the placeholder view
        childView = inflater.inflate(R.layout.activity_maintenance_fuel, null);
        // If the placeholder is not a child, indexOfChild gives -1 and addView appends the view at
        // the end instead.
        content.addView(childView, content.indexOfChild(replaceLayout), layoutParams);

        activity = this;

        showInit();
    }

    public void showInit() {
        // Runs on every onCreate, so after recreation a fresh fragment replaces any restored one;
        // commit applies the change asynchronously.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new MaintenanceFuelFragment(), null).commit();
    }
}
