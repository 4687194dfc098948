// Stand-in for LovelyDialog's com.yarolegovich.lovelydialog.LovelyCustomDialog: an android Dialog
// with the icon and title above the app's own view.
package com.yarolegovich.lovelydialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LovelyCustomDialog {
    public interface ViewConfigurator<T extends View> {
        void configureView(T view);
    }

    private final Dialog dialog;
    private final ImageView iconView;
    private final TextView titleView;
    private final FrameLayout container;

    public LovelyCustomDialog(Context context) {
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        iconView = new ImageView(context);
        iconView.setVisibility(View.GONE);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        iconParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(iconView, iconParams);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setPadding(0, padding / 2, 0, padding / 2);
        titleView.setVisibility(View.GONE);
        root.addView(titleView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        container = new FrameLayout(context);
        root.addView(container, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // as wide as an alert dialog on the screen, so the app's views in it get their width
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public LovelyCustomDialog setIcon(int iconRes) {
        iconView.setImageResource(iconRes);
        iconView.setVisibility(View.VISIBLE);
        return this;
    }

    public LovelyCustomDialog setTitle(int titleRes) {
        titleView.setText(titleRes);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public LovelyCustomDialog setTitleGravity(int gravity) {
        titleView.setGravity(gravity);
        return this;
    }

    public LovelyCustomDialog setView(int layoutRes) {
        container.removeAllViews();
        LayoutInflater.from(container.getContext()).inflate(layoutRes, container, true);
        return this;
    }

    public LovelyCustomDialog setView(View view) {
        container.removeAllViews();
        container.addView(view);
        return this;
    }

    public LovelyCustomDialog configureView(ViewConfigurator<View> configurator) {
        configurator.configureView(container.getChildAt(0));
        return this;
    }

    public LovelyCustomDialog configureTitleView(ViewConfigurator<TextView> configurator) {
        configurator.configureView(titleView);
        return this;
    }

    public LovelyCustomDialog setListener(int viewId, View.OnClickListener listener) {
        container.findViewById(viewId).setOnClickListener(listener);
        return this;
    }

    public LovelyCustomDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public Dialog show() {
        dialog.show();
        return dialog;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
