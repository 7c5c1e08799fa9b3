/*
 * Base activity that marks its window secure and can optionally show the action bar's up arrow,
 * treating a tap on it as a back press. Subclasses choose this by passing homeUpEnabled to the
 * constructor; the three-argument constructor applies the default of false.
 */
package com.mitanex.mitanex.module;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

/**
 * A gateway class for uniform handling of android home up events.
 */
public abstract class HomeUpActivity extends com.trello.rxlifecycle3.components.support.RxAppCompatActivity {

    //------------------------------------------------------
    //region Members
    //------------------------------------------------------

    private final boolean homeUpEnabled;

    //endregion

    //------------------------------------------------------
    //region Lifecycle
    //------------------------------------------------------

    public HomeUpActivity(boolean homeUpEnabled) {
        this.homeUpEnabled = homeUpEnabled;
    }

    // Default-argument bridge: bit 0 of i selects false for homeUpEnabled
    public HomeUpActivity(boolean homeUpEnabled, int i, DefaultConstructorMarker marker) {
        // For example, (true, 1, null) gives false and (true, 0, null) keeps true; other bits of i
        // are ignored.
        this(((i & 1) != 0) ? false : homeUpEnabled);
    }

    //endregion

    //------------------------------------------------------
    //region Method overrides
    //------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        if(this.homeUpEnabled) {
            androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
            // Activities without a support action bar get no arrow.
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() != android.R.id.home) {
            // Items other than home are reported as not handled.
            return false;
        }
        // The up arrow behaves exactly like the back button.
        this.onBackPressed();
        return true;
    }

    //endregion
}
