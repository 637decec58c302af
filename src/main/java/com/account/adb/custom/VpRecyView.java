package com.account.adb.custom;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * RecyclerView that reports taps on its rows. Each row's own view gets the click listener when it
 * is attached, so adapters leave the row view's OnClickListener alone.
 */
public class VpRecyView extends RecyclerView {

    public interface onPagerClickListener {
        void onPagerClick(View view, int position);
    }

    private onPagerClickListener listener;

    private final OnClickListener rowClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = getChildAdapterPosition(v);
            if (listener != null && position != NO_POSITION) {
                listener.onPagerClick(v, position);
            }
        }
    };

    public VpRecyView(Context context) {
        this(context, null);
    }

    public VpRecyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VpRecyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                view.setOnClickListener(rowClick);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    /**
     * Replaces the listener set before; position is the adapter position of the tapped row.
     */
    public void setOnPagerClickListener(onPagerClickListener listener) {
        this.listener = listener;
    }
}
