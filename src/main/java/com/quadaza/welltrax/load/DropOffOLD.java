/*
 * Declares an empty CommonActivity subclass that also declares itself a view click listener.
 */
package com.quadaza.welltrax.load;

import android.view.View;

import com.quadaza.welltrax.main.CommonActivity;

public class DropOffOLD extends CommonActivity implements View.OnClickListener {
}
