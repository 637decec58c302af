package com.account.adb.module.menu.wallet;

import com.account.adb.R;
import com.account.adb.base.BaseActivity;

/**
 * 计价说明
 */
public class WalletValuationActivity extends BaseActivity {

    @Override
    protected void initViews() {
        initTitle(getResources().getString(R.string.wallet_valuation));
        setvisible();
        setLeftImage(R.drawable.ic_reture);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wallet_valuation_layout;
    }
}
