/*
 * Tab layout that shows tab text on a single line in one font loaded from
 * R.font.the_sans_arabic_bold. Every constructor loads the typeface through init. Each addTab
 * call, after the superclass inserts the tab, walks that tab's view and restyles its TextView
 * children.
 */
package com.melterel.utilities;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.tabs.TabLayout;
import com.melterel.R;

public final class FontTabLayout extends TabLayout{

    // region private fields

    private Typeface mTypeface;

    // endregion

    // region constructors

    public FontTabLayout(Context context) {
        super(context);
        init();
    }

    public FontTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FontTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    // endregion

    // region private methods

    private void init() {
        // Loaded once per instance, before any tab is added, since addTab reads this field.
        mTypeface = ResourcesCompat.getFont(getContext(), R.font.the_sans_arabic_bold);
    }

    // endregion

    // region public methods

    @Override
    public void addTab(@NonNull Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);

        // The first child is the strip holding one view per tab. The tab's position indexes its
        // view only after super.addTab has inserted it.
        ViewGroup mainView = (ViewGroup) getChildAt(0);
        ViewGroup tabView = (ViewGroup) mainView.getChildAt(tab.getPosition());
        int tabChildCount = tabView.getChildCount();
        for (int i = 0; i < tabChildCount; i++) {
            View tabViewChild = tabView.getChildAt(i);
            if (tabViewChild instanceof TextView) {
                TextView textView = (TextView) tabViewChild;
                // Single-line keeps long labels from wrapping onto a second line.
                textView.setSingleLine(true);
                textView.setTypeface(mTypeface, Typeface.NORMAL);
            }
        }
    }

    // endregion
}
