/*
 * Menu screen with two rows. A tap on one row opens the notice list, and a tap on the other opens
 * the stored message list.
 */
package com.account.adb.module.home;

import android.view.View;
import android.widget.RelativeLayout;

import com.account.adb.R;
import com.account.adb.base.BaseActivity;
import com.account.adb.util.ActivityUtil;

public class Tar_MessageActivity extends BaseActivity {

	private RelativeLayout message_notice;
	private RelativeLayout message_meseeage;

	@Override
	protected void initViews() {
		initTitle(getResources().getString(R.string.home_bar_message));
		setvisible();
		setLeftImage(R.drawable.ic_reture);
		initUI();
	}
	
	public void initUI() {
		message_notice = findViewById(R.id.message_notice);
		// Both rows use this activity as their click listener, so onClick below has to tell them
		// apart by view id.
		message_notice.setOnClickListener(this);
		message_meseeage = findViewById(R.id.message_meseeage);
	 	message_meseeage.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.home_message_layout;
	}

	@Override
	protected void initData() {

	}
	
	@Override
	public void onClick(View view) {
		// The base class gets the click first, and then the id decides which screen to start; any
		// other id only reaches the base handling.
		super.onClick(view);
		int id = view.getId();
		if (id == R.id.message_meseeage) {
			ActivityUtil.startSpecActivity(Tar_MessageActivity.this,Tar_MessageDetailActivity.class);
		} else if (id == R.id.message_notice) {
			ActivityUtil.startSpecActivity(Tar_MessageActivity.this,Message_NoticeActivity.class);
		}
	}
}
