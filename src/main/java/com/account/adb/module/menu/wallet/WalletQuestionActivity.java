/*
 * Shows the withdrawal FAQ: a fixed string resource fills the shared setting_text_layout's text
 * view under a titled bar with a back icon, and initData has nothing to load.
 */
package com.account.adb.module.menu.wallet;

import android.widget.TextView;

import com.account.adb.R;
import com.account.adb.base.BaseActivity;

/**
 * 提现常见问题
 */
public class WalletQuestionActivity extends BaseActivity {

    @Override
    protected void initViews() {
        initTitle(getResources().getString(R.string.wallet_question));
        setvisible();
        setLeftImage(R.drawable.ic_reture);
        ((TextView) findViewById(R.id.setting_text)).setText(R.string.wallet_question_text);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.setting_text_layout;
    }
}
