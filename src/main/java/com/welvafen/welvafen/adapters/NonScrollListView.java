/*
 * List view that measures itself tall enough for every row and keeps that height, for use inside a
 * scrolling parent.
 */
package com.welvafen.welvafen.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NonScrollListView extends ListView {

   public NonScrollListView(Context context) {
        super(context);
    }

   public NonScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

   public NonScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

   // Measure with the largest possible height so every row is laid out and nothing scrolls
   public void onMeasure(int widthMeasureSpec,int heightMeasureSpec) {
        // MeasureSpec keeps the size in 30 bits, so shifting right by 2 gives the largest size
        // that fits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        // Needs layout params from a parent; storing the full height keeps it for later layout
        // passes.
        getLayoutParams().height = getMeasuredHeight();

    }
}
