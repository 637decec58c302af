/*
 * Shows the custom menu screen: a centred title with a back icon over menu_custom_layout, loading
 * no data and handling no clicks of its own.
 */
package com.account.adb.module.menu;

import com.account.adb.R;
import com.account.adb.base.BaseActivity;

/**
 * 定制
 */
public class Menu_customActivity extends BaseActivity {

    @Override
    protected void initViews() {
        initTitle(getResources().getString(R.string.memu_custom));//顶部标题
        setvisible();//顶部标题中间
        setLeftImage(R.drawable.ic_reture);//左图片
    }
    @Override
    protected void initData() {
    }
    @Override
    protected int getLayoutId() {
        return R.layout.menu_custom_layout;
    }
}
