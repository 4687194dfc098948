/*
 * Turns on the toolbar's up arrow whenever a toolbar is set, and routes a tap on it into the
 * normal back handling.
 */
package com.melterel.activities.base;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

/**
 * Activity whose toolbar shows the up arrow. The arrow goes through onBackPressed, so subclasses
 * that block or confirm back apply the same rule to it.
 */
public class BackActivity extends BaseActivity {

    @Override
    public void setSupportActionBar(@Nullable Toolbar toolbar) {
        super.setSupportActionBar(toolbar);
        // Setting a null toolbar can leave no action bar, so the arrow is turned on only when one
        // exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Any other menu item falls through to the normal handling.
        return super.onOptionsItemSelected(item);
    }
}
