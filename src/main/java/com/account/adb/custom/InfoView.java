/*
 * A LinearLayout that inflates its own child layout into itself and exposes a setter that styles
 * its single TextView. Every constructor chains into the three-argument one, so the inflation
 * happens however the view is created.
 */
package com.account.adb.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.account.adb.R;

public class InfoView extends LinearLayout {

    private TextView tv1;

    public InfoView(Context context) {
        this(context, null);
    }

    public InfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root attaches the inflated children directly to this layout.
        View.inflate(context, R.layout.view_info, this);
        tv1 = (TextView) findViewById(R.id.textView);
    }

    public void setTv1(String s, float size, int color) {
        tv1.setText(s);
        // The single-float setTextSize interprets the size in sp.
        tv1.setTextSize(size);
        // Expects a resolved colour value, not a colour resource id.
        tv1.setTextColor(color);
    }

    public void setTv2(String s, float size, int color) {
    }

    public void setTv3(String s, float size, int color) {
    }
}
