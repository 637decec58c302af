/*
 * Shows the pricing explanation as a static page: the shared text layout gets its title, a back
 * icon and the explanation text, all from local resources, so nothing is loaded.
 */
package com.account.adb.module.menu.wallet;

import android.widget.TextView;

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
        ((TextView) findViewById(R.id.setting_text)).setText(R.string.wallet_valuation_text);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.setting_text_layout;
    }
}
