/*
 * A ScrollView whose touch handling can be switched off; DidiLayout looks for this type to tell
 * whether an expanded panel's content is still scrolled down.
 */
package com.account.adb.util.didi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView whose scrolling can be switched off (its children still get their touches).
 */
public class ScrollLayout extends ScrollView {

    private boolean canScroll = true;

    public ScrollLayout(Context context) {
        super(context);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When switched off, it neither takes a drag from a child nor consumes a touch itself, so
        // the touch goes to its parent.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
