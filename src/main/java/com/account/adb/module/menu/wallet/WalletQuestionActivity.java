package com.account.adb.module.menu.wallet;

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
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wallet_question_layout;
    }
}
