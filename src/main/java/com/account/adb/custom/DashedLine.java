/*
 * Draws a vertical dashed line along the view's left edge, from the top to the view's current
 * height, which onSizeChanged records. Stroke width and dash lengths scale with screen density.
 * The colour comes from a resource id, and setcolorid triggers a redraw with the new colour.
 */
package com.account.adb.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class DashedLine extends View {
    private int hight;
    /**
     * Must be a colour resource id, not a colour value, because onDraw resolves it through
     * getColor on every draw.
     */
    public int color_id=android.R.color.black;

    public DashedLine(Context context) {
        super(context);
    }

    public DashedLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DashedLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint mPaint = new Paint();
        // Density converts dp to pixels; for example, at density 3 the stroke is 6 px wide.
        float d = getContext().getResources().getDisplayMetrics().density;
        mPaint.setStrokeWidth(2*d);//设置线的宽度
        mPaint.setStyle(Paint.Style.STROKE);//设置空心
        mPaint.setColor(getResources().getColor(color_id));//设置线的颜色
        Path path = new Path();//路径,调用lineTo() 方法时自动从最新的点开始画
        path.moveTo(0, 0);//移动到这个点(创建一个点)
        path.lineTo(0, hight);//移动到这个点(创建第二个点)
        // Dashes and gaps are each 2dp with a 2dp phase; at density 2 that gives 4 px of line,
        // then 4 px of gap, repeating.
        mPaint.setPathEffect(new DashPathEffect(new float[]{2*d,2*d,2*d,2*d},2*d));
        canvas.drawPath(path, mPaint);//按照前面的设置,画路径
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Until the first layout this stays 0, so the path has zero length and nothing visible is
        // drawn.
        this.hight = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setcolorid(int id) {
        this.color_id = id;
        invalidate();
    }
}
