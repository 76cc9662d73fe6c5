/*
 * Drawer layout that always measures itself at exactly the size its parent offers.
 */
package com.welvafen.welvafen.adapters;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

public class MyDrawerLayout extends DrawerLayout {

   public MyDrawerLayout(Context context) {
        super(context);
    }

   public MyDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

   public MyDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // DrawerLayout requires EXACTLY specs; keeping only each size turns a wrap_content spec of
        // AT_MOST 1080 into EXACTLY 1080, and an UNSPECIFIED spec's size is used the same way.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY));

    }


}
