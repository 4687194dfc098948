/*
 * Built on BackActivity, this draws content under a transparent status bar. Any toolbar it
 * installs shows a circular back icon and no title.
 */
package com.melterel.activities.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.melterel.R;

public class FullScreenBackActivity extends BackActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        makeFullScreen();
    }

    private void makeFullScreen(){
        //Lay out behind a transparent status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // LAYOUT_STABLE keeps the reported insets fixed, and LAYOUT_FULLSCREEN starts content
            // at the top of the screen, under the status bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The status bar colour can only be set from Lollipop on; on KitKat content still
                // goes under the bar, but the bar keeps its own colour.
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        }
    }

    @Override
    public void setSupportActionBar(@Nullable Toolbar toolbar) {
        toolbar.setNavigationIcon(R.drawable.ic_action_back_circular);
        toolbar.setTitle("");
        // Icon and title are set on the toolbar before it is handed to the superclass as the
        // action bar.
        super.setSupportActionBar(toolbar);
    }
}
