/*
 * Shows the wallet rules as a static page: the shared text layout gets the rule title, a back icon
 * and the rule text, all taken from local resources.
 */
package com.account.adb.module.menu.wallet;

import android.widget.TextView;

import com.account.adb.R;
import com.account.adb.base.BaseActivity;

/**
 * 钱包规则
 */
public class WalletRuleActivity extends BaseActivity {

    @Override
    protected void initViews() {
        initTitle(getResources().getString(R.string.wallet_rule));
        setvisible();
        setLeftImage(R.drawable.ic_reture);
        ((TextView) findViewById(R.id.setting_text)).setText(R.string.wallet_rule_text);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.setting_text_layout;
    }
}
