/*
 * Custom view that draws a filled core circle, its radius half the smaller half-dimension, with a
 * centred word. Once start() is called, three rings grow from that circle to the view's edge while
 * fading. start() records the start time, and onDraw derives each ring's size and opacity from the
 * elapsed time and schedules its own next frame, so no separate animator is needed.
 */
package com.account.adb.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.account.adb.R;

/**
 * 扩散按钮: a round button with its word in the middle; after start() rings spread from it and
 * fade out at the view's edge.
 */
public class DiffuseView extends View {

    private static final int RINGS = 3;
    /** ms for one ring to reach the edge */
    private static final long PERIOD = 3000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int color;
    private final String text;
    /**
     * -1 means not started: only the core circle is drawn.
     */
    private long startTime = -1;

    public DiffuseView(Context context) {
        this(context, null);
    }

    public DiffuseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        color = getResources().getColor(R.color.colorPrimary);
        text = context.getString(R.string.common_diffuse_text);
        textPaint.setColor(getResources().getColor(R.color.white));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
        setClickable(true);
    }

    public void start() {
        startTime = System.currentTimeMillis();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float max = Math.min(cx, cy);
        float core = max / 2;
        if (startTime >= 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            for (int i = 0; i < RINGS; i++) {
                // Rings are PERIOD/RINGS = 1000 ms apart in phase; at 500 ms elapsed ring 0 has f
                // = 0.17 (alpha 212) and ring 1 has f = 0.5 (alpha 127), and f wraps back to 0
                // every 3000 ms.
                float f = ((elapsed + i * PERIOD / RINGS) % PERIOD) / (float) PERIOD;
                paint.setColor(color);
                paint.setAlpha((int) (255 * (1 - f)));
                canvas.drawCircle(cx, cy, core + (max - core) * f, paint);
            }
            // About 25 frames a second, for as long as the view keeps drawing.
            postInvalidateDelayed(40);
        }
        // setColor also resets the alpha left by the last ring, so the core is opaque and, drawn
        // last, covers the inner part of each ring's fill.
        paint.setColor(color);
        canvas.drawCircle(cx, cy, core, paint);
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // and centres the text vertically on cy.
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
