/*
 * Collects an 11-character phone number for password recovery and passes it on to
 * RetrieveVerificationActivity. The submit button stays unclickable until the field holds exactly
 * 11 characters, tracked by a text watcher that also swaps the button's background.
 */
package com.account.adb.module.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.account.adb.AdbAppction;
import com.account.adb.R;
import com.account.adb.base.BaseActivity;
import com.account.adb.util.ActivityUtil;

public class RetrieveActivity extends BaseActivity {

    private EditText et_number;
    private Button but_submit;

    @Override
    protected int getLayoutId() {
        return R.layout.retrieve_phone_layout;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        AdbAppction.getInstance().addActivity(this);
        et_number = findViewById(R.id.et_number);
        but_submit = findViewById(R.id.but_submit);
        // setOnClickListener makes a view clickable, so setClickable(false) has to come after it;
        // this activity can be the listener without an implements clause here, which means
        // BaseActivity implements View.OnClickListener.
        but_submit.setOnClickListener(this);
        but_submit.setClickable(false);
        et_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: the eleventh digit gives the button its pressed background and makes it
                // clickable; deleting one, back to ten, greys it out again.
                if (s.length() == 11) {
                    but_submit.setBackgroundResource(R.drawable.botton_pressed);
                    but_submit.setClickable(true);
                } else {
                    but_submit.setBackgroundResource(R.drawable.bg_gray);
                    but_submit.setClickable(false);
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onClick disables the button before launching the next screen, so coming back here
        // re-enables it only if the field still holds 11 characters.
        but_submit.setClickable(et_number.length() == 11);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.but_submit:
                but_submit.setClickable(false);
                ActivityUtil.startSpecActivity(RetrieveActivity.this, et_number.getText().toString(), RetrieveVerificationActivity.class);
                break;
        }
    }
}
