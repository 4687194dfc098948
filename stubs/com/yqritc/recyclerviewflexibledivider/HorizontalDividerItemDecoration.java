// Stand-in for com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration: draws a
// divider below every item of a vertical list but the last, inset by the margin on both sides.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int size;
    private final int margin;

    private HorizontalDividerItemDecoration(Drawable divider, int size, int margin) {
        this.divider = divider;
        this.size = size;
        this.margin = margin;
    }

    private static boolean hasDivider(RecyclerView parent, View child, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(child);
        return position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(parent, view, state) ? size : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + margin;
        int right = parent.getWidth() - parent.getPaddingRight() - margin;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, child, state)) continue;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            divider.setBounds(left, top, right, top + size);
            divider.draw(c);
        }
    }

    public static class Builder {
        private final Context context;
        private int colorResId;
        private int marginResId;
        private int sizeResId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder colorResId(int colorResId) {
            this.colorResId = colorResId;
            return this;
        }

        public Builder marginResId(int marginResId) {
            this.marginResId = marginResId;
            return this;
        }

        public Builder sizeResId(int sizeResId) {
            this.sizeResId = sizeResId;
            return this;
        }

        // Without a colour the theme's list divider is drawn at its own height; a colour is 2px
        // high unless a size is given.
        public HorizontalDividerItemDecoration build() {
            Drawable divider;
            int size;
            if (colorResId != 0) {
                divider = new ColorDrawable(ContextCompat.getColor(context, colorResId));
                size = 2;
            } else {
                TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
                divider = a.getDrawable(0);
                a.recycle();
                size = divider.getIntrinsicHeight();
            }
            if (sizeResId != 0) size = context.getResources().getDimensionPixelSize(sizeResId);
            int margin = marginResId != 0 ? context.getResources().getDimensionPixelSize(marginResId) : 0;
            return new HorizontalDividerItemDecoration(divider, size, margin);
        }
    }
}
