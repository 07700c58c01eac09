/*
 * Builds a RecyclerView decoration from resource ids through the nested Builder. getItemOffsets
 * reserves a gap of the configured height below each row, and onDraw paints a filled rectangle
 * into that gap, inset from both sides. The two methods must agree on the height so that the
 * rectangle covers exactly the reserved space.
 */
package com.quadaza.welltrax.load.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of the given height and colour between the rows of a RecyclerView, inset by the
 * padding on both sides. The last row gets none.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Pixel height of the gap and of the painted rectangle. getItemOffsets and onDraw both read
     * it.
     */
    private final int height;
    /**
     * Pixel inset applied on each side, on top of the RecyclerView's own left and right padding.
     */
    private final int padding;
    /**
     * One Paint is built in the constructor and reused on every draw, so onDraw allocates nothing
     * per frame.
     */
    private final Paint paint;

    private DividerDecoration(int height, int padding, int color) {
        this.height = height;
        this.padding = padding;
        this.paint = new Paint();
        this.paint.setColor(color);
        this.paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With five items, positions 0 to 3 get a bottom offset of height and position 4 gets 0.
        // Without an adapter isLast is false, so every row gets the gap.
        boolean isLast = parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1;
        // Only the bottom edge is set, so the gap sits below each row and never above the first
        // one.
        outRect.set(0, 0, 0, isLast ? 0 : height);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Example: a width of 1080 with no parent padding and a padding of 16 gives left 16 and
        // right 1064.
        int left = parent.getPaddingLeft() + padding;
        int right = parent.getWidth() - parent.getPaddingRight() - padding;
        int count = parent.getChildCount();
        // Stops one short of the child count, so the last attached child gets no rectangle. The
        // child order here is the layout's, not the adapter's.
        for (int i = 0; i < count - 1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the child's bottom margin, which is where getItemOffsets placed the
            // reserved gap.
            int top = child.getBottom() + params.bottomMargin;
            canvas.drawRect(left, top, right, top + height, paint);
        }
    }

    public static class Builder {
        private final Context context;
        /**
         * Defaults used when a setter is not called: 1 pixel high, no inset, and an opaque light
         * grey in ARGB form.
         */
        private int height = 1;
        private int padding = 0;
        private int color = 0xFFCCCCCC;

        public Builder(Context context) {
            this.context = context;
        }

        /** Height from a dimension resource. */
        public Builder setHeight(int dimenRes) {
            // The setters take resource ids, not pixel values. getDimensionPixelSize converts the
            // dimension for the current screen density and rounds it to whole pixels.
            height = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        /** Side padding from a dimension resource. */
        public Builder setPadding(int dimenRes) {
            padding = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public Builder setColorResource(int colorRes) {
            color = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public DividerDecoration build() {
            return new DividerDecoration(height, padding, color);
        }
    }
}
