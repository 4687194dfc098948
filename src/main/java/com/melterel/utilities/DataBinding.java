/*
 * Data-binding adapters that let layout attributes load images by URL or resource id and set
 * background drawables. The three URL adapters load through Picasso only when Prefs.isRest() is
 * false; otherwise they leave the ImageView as it is.
 */
package com.melterel.utilities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import com.squareup.picasso.Picasso;
import com.melterel.R;

public final class DataBinding {
    @BindingAdapter("imageUrl")
    public static void imageUrl(ImageView imageView, String url) {
        if (!Prefs.isRest())
            Picasso.with(imageView.getContext()).load(url).into(imageView);
    }

    @BindingAdapter("bannerImage")
    public static void bannerImage(ImageView imageView, String url) {
        if (!Prefs.isRest())
            Picasso.with(imageView.getContext()).load(url).placeholder(R.drawable.img_placeholder_banner).into(imageView);
    }

    @BindingAdapter("squareImage")
    public static void squareImage(ImageView imageView, String url) {
        // RGB_565 stores pixels without alpha at two bytes each, half the size of the default
        // ARGB_8888.
        if (!Prefs.isRest())
            Picasso.with(imageView.getContext()).load(url).placeholder(R.drawable.img_placeholder_square).config(Bitmap.Config.RGB_565).into(imageView);
    }

    @BindingAdapter("imageRes")
    public static void imageRes(ImageView imageView, int resId) {
        // Unlike iconRes, this loads the resource through Picasso instead of setting it on the
        // view directly.
        Picasso.with(imageView.getContext()).load(resId).into(imageView);
    }

    @BindingAdapter("iconRes")
    public static void iconRes(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    @BindingAdapter("backgroundRes")
    public static void backgroundRes(View view, int resId) {
        Drawable drawable = ContextCompat.getDrawable(view.getContext(), resId);

        // Auto-mirroring flips the drawable in right-to-left layouts. setAutoMirrored exists only
        // from KitKat, and a missing resource yields null, so both are checked first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && drawable != null)
            drawable.setAutoMirrored(true);

        view.setBackground(drawable);
    }

}
