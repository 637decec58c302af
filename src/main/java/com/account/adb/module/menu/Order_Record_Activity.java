/*
 * Order-record screen with two tab buttons whose background and text colours swap on click, in the
 * same style as the order core screen.
 */
package com.account.adb.module.menu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.account.adb.R;
import com.account.adb.base.BaseActivity;
import com.account.adb.util.SharedPreferencesHelper;

public class Order_Record_Activity extends BaseActivity {


    private RecyclerView recyclerView;
    private Button order_adb;
    private Button order_aqs;
    private SharedPreferencesHelper preferences;

    @Override
    protected void initViews() {
        initTitle(getResources().getString(R.string.menu_order_core));
        setvisible();
        setLeftImage(R.drawable.ic_reture);
        initUI();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.order_record_layout;
    }

    public void initUI() {
        order_adb = findViewById(R.id.order_adb);
        order_adb.setOnClickListener(this);
        order_aqs = findViewById(R.id.order_aqs);
        order_aqs.setOnClickListener(this);
        // Looked up from order_record_layout under the same id the order core screen uses for its
        // first list.
        recyclerView = findViewById(R.id.orderadb_recycleerview);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.order_adb:
                // The selected button gets btn_35 with white text and the other gets btn_37 with
                // A0DBC11 text; the aqs case swaps them.
                order_adb.setBackgroundResource(R.drawable.btn_35);
                order_adb.setTextColor(getResources().getColor(R.color.white));
                order_aqs.setBackgroundResource(R.drawable.btn_37);
                order_aqs.setTextColor(getResources().getColor(R.color.A0DBC11));
                break;
            case R.id.order_aqs:
                order_adb.setBackgroundResource(R.drawable.btn_37);
                order_aqs.setBackgroundResource(R.drawable.btn_35);
                order_adb.setTextColor(getResources().getColor(R.color.A0DBC11));
                order_aqs.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    @Override
    protected void initData() {
        // Opens the same "andabai" preference file that the other menu screens read the token
        // from.
        preferences = new SharedPreferencesHelper(this, "andabai");

    }
}
