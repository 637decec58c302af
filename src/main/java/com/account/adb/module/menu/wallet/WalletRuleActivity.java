package com.account.adb.module.menu.wallet;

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
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wallet_rule_layout;
    }
}
