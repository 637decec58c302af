/*
 * Screen shell that only supplies its layout, and its initViews and initData leave every view
 * untouched.
 */
package com.account.adb.module.baogao;

import com.account.adb.R;
import com.account.adb.base.BaseActivity;

public class Project_SummaryActivity extends BaseActivity {
    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.project_joblayout;
    }
}
