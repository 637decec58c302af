/*
 * Shows every message stored in the local greenDAO table in a vertical list with dividers.
 * initData reads all rows, reverses them and hands them to MessagelistAdbAdapter.
 */
package com.account.adb.module.home;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.account.adb.AdbAppction;
import com.account.adb.R;
import com.account.adb.base.BaseActivity;
import com.account.adb.custom.VpRecyView;
import com.account.adb.greendao.Message;
import com.account.adb.greendao.MessageDao;
import com.account.adb.module.adapter.MessagelistAdbAdapter;

import java.util.Collections;
import java.util.List;

public class Tar_MessageDetailActivity extends BaseActivity {
	
	private MessageDao messageDao;
	private VpRecyView main_recyview;

	@Override
	protected void initViews() {
		initTitle(getResources().getString(R.string.home_bar_messages));
		setvisible();
		setLeftImage(R.drawable.ic_reture);
		initUI();
	}
	
	public void initUI() {
		// initData puts the layout manager, dividers and adapter on this view, so it must be
		// assigned before initData runs.
		main_recyview = findViewById(R.id.main_recyview);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.messagedetail_layout;
	}

	@Override
	protected void initData() {
		messageDao = AdbAppction.getDaoSession().getMessageDao();
		// loadAll returns every row in a single list, and an empty table gives an empty list and
		// therefore an empty screen.
		List<Message> messagelist = messageDao.loadAll();
		// newest messages first
		Collections.reverse(messagelist);
		MessagelistAdbAdapter adapter = new MessagelistAdbAdapter(this, messagelist);
		main_recyview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
		// A new divider is added on each call, so running initData again on the same view would
		// stack extra dividers.
		main_recyview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
		main_recyview.setAdapter(adapter);
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
	}
	
}
