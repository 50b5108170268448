/*
 * A ViewPager whose swiping can be switched off. While paging is disabled, both touch handlers
 * return false without consulting the pager, so it neither steals gestures from its children nor
 * moves pages by drag. Paging starts disabled, because the flag defaults to false, until
 * setPagingEnabled(true) is called.
 */
package com.seldelix.appmodes.home.notes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

public final class CustomViewPager extends ViewPager {
    private boolean pagingEnabled;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(checkContext(context), attrs);
    }

    // Runs the null check on the context before the superclass constructor.
    private static Context checkContext(Context context) {
        Intrinsics.checkNotNull(context);
        return context;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Intrinsics.checkNotNullParameter(ev, "event");
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Intrinsics.checkNotNullParameter(ev, "event");
        return pagingEnabled && super.onTouchEvent(ev);
    }

    public final void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
