/*
 * A two-child FrameLayout that lays its second child against the bottom and shifts it down with
 * translationY, so slideOffset alone decides how much of it shows. setSlideOffset is the one place
 * that clamps the offset, moves the panel, triggers the dim redraw and notifies listeners.
 * setState maps a state to an offset, applies it, and only then reports the state change.
 * onInterceptTouchEvent takes over only a vertical drag that starts on the panel; onTouchEvent
 * then follows the finger and settles to a state on release.
 */
package com.account.adb.util.didi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Sliding panel over a main view. Two children: the main content, then the panel, which sits at
 * the bottom. COLLAPSED shows the panel's top (PEEK_DP), ANCHORED half of it, EXPANDED all of it;
 * a drag on the panel moves it and it settles at the nearest of the three. While the panel is
 * up, the main content above it is dimmed and a tap there goes to the fade click listener.
 * slideOffset runs from 0 (collapsed) to 1 (expanded).
 */
public class DidiLayout extends FrameLayout {

    public enum State {
        EXPANDED, ANCHORED, COLLAPSED
    }

    /**
     * On every offset change, each listener gets onPanelSlide and then onMainSlide with the same
     * clamped value; it gets onStateChanged only when setState changes the state.
     */
    public interface PanelSlideListener {
        void onMainSlide(float slideOffset);

        void onPanelSlide(View panel, float slideOffset);

        void onStateChanged(View panel, State previousState, State newState);
    }

    /**
     * Height in dp of the panel part still showing when collapsed; it is converted to pixels once,
     * in the constructor.
     */
    private static final int PEEK_DP = 180;
    /**
     * Offset of the ANCHORED state; the release thresholds in onTouchEvent are derived from it as
     * well.
     */
    private static final float ANCHOR_OFFSET = 0.5f;

    private final List<PanelSlideListener> listeners = new ArrayList<>();
    /**
     * Distance in pixels a finger must move before a touch counts as a drag.
     */
    private final int touchSlop;
    private final int peekHeight;
    private OnClickListener fadeOnClickListener;
    private State state = State.COLLAPSED;
    /**
     * Always kept between 0 and 1 by setSlideOffset. During a drag it changes while state keeps
     * its old value until the release settles it.
     */
    private float slideOffset;
    /**
     * downY and downOffset are taken at ACTION_DOWN. A drag sets the offset from the finger's
     * total distance from downY, not step by step, so the panel stays under the finger.
     */
    private float downY;
    private float downOffset;
    /**
     * Set once a move over the panel passes touchSlop; while it is set, this layout takes the
     * gesture.
     */
    private boolean dragging;

    public DidiLayout(Context context) {
        this(context, null);
    }

    public DidiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // For example, 180 dp at density 2 gives 360 pixels.
        peekHeight = (int) (PEEK_DP * getResources().getDisplayMetrics().density);
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        listeners.add(listener);
    }

    public void setFadeOnClickListener(OnClickListener listener) {
        fadeOnClickListener = listener;
    }

    public State getState() {
        return state;
    }

    public void setState(State newState) {
        // The offset is applied before state changes, so onPanelSlide listeners still see the old
        // state through getState.
        setSlideOffset(newState == State.EXPANDED ? 1 : newState == State.ANCHORED ? ANCHOR_OFFSET : 0);
        State previous = state;
        state = newState;
        // Passing the current state still snaps the offset, which is how ACTION_CANCEL returns a
        // dragged panel, but no onStateChanged is sent.
        if (previous != newState) {
            for (PanelSlideListener l : listeners) {
                l.onStateChanged(getPanel(), previous, newState);
            }
        }
    }

    /**
     * The second child is the panel; with fewer than two children the other methods treat the
     * panel as absent.
     */
    private View getPanel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    /** how far the panel moves between collapsed and expanded */
    private int getRange() {
        View panel = getPanel();
        // Panel height minus the peek, never below 0. A 1000px panel with a 360px peek moves
        // 640px; a panel no taller than the peek has range 0 and does not move.
        return panel == null ? 0 : Math.max(0, panel.getHeight() - Math.min(peekHeight, panel.getHeight()));
    }

    private float getPanelTop() {
        View panel = getPanel();
        // The top edge as drawn, slide translation included; with no panel it is the layout's
        // bottom, so no touch counts as on the panel.
        return panel == null ? getHeight() : panel.getTop() + panel.getTranslationY();
    }

    private void setSlideOffset(float offset) {
        // Clamping keeps a drag past either end from moving the panel beyond fully shown or
        // collapsed.
        slideOffset = Math.max(0, Math.min(1, offset));
        View panel = getPanel();
        if (panel != null) {
            // Offset 0 pushes the panel down by the whole range, leaving peekHeight showing;
            // offset 1 leaves it where it was laid out. With range 640 and offset 0.5 the
            // translation is 320.
            panel.setTranslationY((1 - slideOffset) * getRange());
        }
        // Redraws so drawChild repaints the dim for the new offset.
        invalidate();
        for (PanelSlideListener l : listeners) {
            l.onPanelSlide(panel, slideOffset);
            l.onMainSlide(slideOffset);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout places both children first; the panel is then placed again below.
        super.onLayout(changed, left, top, right, bottom);
        View panel = getPanel();
        if (panel != null) {
            int height = bottom - top;
            // A panel taller than this layout is cut to the layout's height.
            int panelHeight = Math.min(panel.getMeasuredHeight(), height);
            // Bottom-aligned across the full width, whatever gravity its layout parameters give.
            panel.layout(0, height - panelHeight, right - left, height);
            // Reapplied because the range depends on the panel's height, which a new layout may
            // have changed.
            panel.setTranslationY((1 - slideOffset) * getRange());
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean more = super.drawChild(canvas, child, drawingTime);
        // The dim is drawn right after the main content and before the panel, so the panel itself
        // stays undimmed on top.
        if (child == getChildAt(0) && slideOffset > 0) {
            canvas.save();
            // Clipped to the area above the panel's drawn top, so the dim ends at the panel's
            // edge.
            canvas.clipRect(0, 0, getWidth(), getPanelTop());
            // Alpha grows linearly up to 153 of 255 when fully expanded; at offset 0.5 it is 76.
            canvas.drawColor(Color.argb((int) (153 * slideOffset), 0, 0, 0));
            canvas.restore();
        }
        return more;
    }

    /** whether the panel's ScrollLayout (if any) is scrolled down from its top */
    private static boolean canScrollUp(View view) {
        // canScrollVertically(-1) is true while the content can still scroll toward its top; the
        // search does not look inside a ScrollLayout.
        if (view instanceof ScrollLayout) {
            return view.canScrollVertically(-1);
        }
        // Searches the whole subtree, so any nested ScrollLayout not at its top counts.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every gesture's start is recorded here, including gestures that children go on to
        // handle.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            downOffset = slideOffset;
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && downY >= getPanelTop()) {
            float dy = ev.getY() - downY;
            // expanded: the panel's content scrolls; a pull down at its top moves the panel
            if (Math.abs(dy) > touchSlop && (state != State.EXPANDED || (dy > 0 && !canScrollUp(getPanel())))) {
                dragging = true;
            }
        }
        // Returning true sends the rest of the gesture to onTouchEvent and cancels it for the
        // child.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downOffset = slideOffset;
                dragging = false;
                // A down on the panel, or anywhere while the panel is up, is kept so the later
                // moves and up arrive here; otherwise the touch goes elsewhere.
                return downY >= getPanelTop() || slideOffset > 0;
            case MotionEvent.ACTION_MOVE:
                // Also reached after interception, when dragging is already set.
                if (downY >= getPanelTop() && Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                // A range of 0 would divide by zero, so the panel does not move then.
                if (dragging && getRange() > 0) {
                    // A finger moving up gives a negative dy and raises the offset: with range 640
                    // and a start of 0, 320px up gives 0.5.
                    setSlideOffset(downOffset - (ev.getY() - downY) / getRange());
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    // Settles to the nearest state: above 0.75 EXPANDED, above 0.25 ANCHORED,
                    // otherwise COLLAPSED. A release at 0.6 anchors.
                    setState(slideOffset > (1 + ANCHOR_OFFSET) / 2 ? State.EXPANDED
                            : slideOffset > ANCHOR_OFFSET / 2 ? State.ANCHORED : State.COLLAPSED);
                } else if (downY < getPanelTop() && slideOffset > 0 && fadeOnClickListener != null) {
                    fadeOnClickListener.onClick(this);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Returns the panel to the offset of the state it had before the drag.
                    setState(state);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
