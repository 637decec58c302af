/*
 * Base screen for the app's portrait, title-less activities. onCreate sets up the window and
 * status-bar tint, registers the activity with the application, inflates the subclass layout, then
 * calls the subclass view hook and data hook in that order. The shared top bar has four views: a
 * left image, a centre title, a right image and a right text. initTitle binds them all at once, or
 * the single setters bind one on first use, and clicks on them go through onClick to handlers
 * subclasses can override. The class keeps at most one progress dialog in its field, and onDestroy
 * dismisses it and unregisters the activity.
 */
package com.account.adb.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.account.adb.AdbAppction;
import com.account.adb.R;
import com.account.adb.util.ToastUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

	protected Activity mContext;
	/** 日志标签 */
	protected String TAG = this.getClass().getSimpleName();

	private ToastUtils mToastor;

	private ProgressDialog dialog;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// Must run before setContentView, because Android refuses window feature requests once
		// content has been added; the tint setup below is likewise done before the layout is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置屏幕竖屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		initImmersiveMode();
		mToastor = new ToastUtils(this);
		// Pairs with removeActivity in onDestroy, so the application's list tracks this activity
		// between those two callbacks.
		AdbAppction.getInstance().addActivity(this);
		// The layout is set before initViews so that views looked up there already exist; initData
		// runs last and can rely on them.
		setContentView(getLayoutId());
		// 初始化视图
		initViews();
		// 初始化数据
		initData();
	}

	/** 获取布局ID */
	protected abstract int getLayoutId();

	/** 初始值View */
	protected abstract void initViews();

	/** 初始化数据 */
	protected abstract void initData();

	public void back(View v) {
		this.finish();
	}

	/** OnClick事件 */
	@Override
	public void onClick(View v) {
		// Only the four top-bar ids are handled; a subclass that overrides onClick for its own
		// views replaces this dispatch unless it calls super.onClick.
		switch (v.getId()) {
			case R.id.top_bar_left_img:
				onLeftClicked();
				break;
			case R.id.top_bar_right_img:
				onRightImgClicked();
				break;
			case R.id.top_bar_right_text:
				onRightTextClicked();
				break;
			case R.id.tv_center_title:
				onTitleClicked();
				break;
			default:
				break;
		}
	}

	protected ImageView mLeftImage;

	protected TextView mRightTv;

	protected ImageView mRightImage;

	protected TextView mTitleTv;

    /**
     * The default is an empty string, so the right-hand label shows no text unless a subclass
     * overrides this.
     */
    protected String getRightTextString() {
		return "";
	}
	/**
	 * initTitle puts this drawable on the left image, and onLeftClicked finishes the activity by
	 * default, so that image acts as a back button.
	 */
	protected int getLeftImageDrawableId() {

		return R.mipmap.back_icon;
	}

	protected int getRightImageDrawableId() {
		return 0;
	}

	protected void onLeftClicked() {
		finish();
	}

	protected void onTitleClicked() {
	}

	protected void onRightTextClicked() {

	}

	protected void onRightImgClicked() {
	}

	/**
	 * Each of the four views that is found gets this activity as its click listener and its
	 * default content from the getters above. Views missing from the layout are skipped, but the
	 * title text is set unconditionally, so the layout must contain tv_center_title.
	 */
	protected void initTitle(String titleName) {

		mLeftImage = (ImageView) findViewById(R.id.top_bar_left_img);
		mTitleTv = (TextView) findViewById(R.id.tv_center_title);
		mRightImage = (ImageView) findViewById(R.id.top_bar_right_img);
		mRightTv = (TextView) findViewById(R.id.top_bar_right_text);

		if (mLeftImage != null) {
			mLeftImage.setOnClickListener(this);
			mLeftImage.setImageResource(getLeftImageDrawableId());
		}

		if (mRightTv != null) {
			mRightTv.setOnClickListener(this);
			mRightTv.setText(getRightTextString());
		}

		if (mRightImage != null) {
			mRightImage.setOnClickListener(this);
			mRightImage.setImageResource(getRightImageDrawableId());
		}
		if (mTitleTv != null) {
			mTitleTv.setOnClickListener(this);
		}
		mTitleTv.setText(titleName);
	}
	/**
	 * GONE hides the bar and frees its space; the bar is looked up again on every call rather than
	 * cached.
	 */
	protected void setgone(){
		RelativeLayout rela=(RelativeLayout) findViewById(R.id.actionBar);
		rela.setVisibility(View.GONE);
	}
	protected void setvisible(){
		RelativeLayout rela=(RelativeLayout) findViewById(R.id.actionBar);
		rela.setVisibility(View.VISIBLE);
	}

	/**
	 * This overloads Activity.setTitle for String arguments, so a String title goes to the top-bar
	 * TextView rather than the window title; the view is looked up here if initTitle has not run.
	 */
	protected void setTitle(String title) {
		if (mTitleTv == null) {
			mTitleTv = (TextView) findViewById(R.id.tv_center_title);
		}
		mTitleTv.setText(title);
	}
	/**
	 * When no title view is bound yet, this call only looks the view up and returns an empty
	 * string; later calls return the view's current text.
	 */
	protected String getTitles() {
		if (mTitleTv==null){
			mTitleTv= (TextView) findViewById(R.id.tv_center_title);
			return "";
		}else {
			return mTitleTv.getText().toString();
		}

	}

	/**
	 * Like the two setters below, this looks the view up on first use if initTitle has not, but it
	 * does not attach a click listener, so onClick sees that view only after initTitle.
	 */
	protected void setLeftImage(int leftId) {
		if (mLeftImage == null) {
			mLeftImage = (ImageView) findViewById(R.id.top_bar_left_img);
		}
		mLeftImage.setImageResource(leftId);
	}

	protected void setRightImage(int rightId) {
		if (mRightImage == null) {
			mRightImage = (ImageView) findViewById(R.id.top_bar_right_img);
		}
		mRightImage.setImageResource(rightId);
	}

	protected void setRightTv(String rightStr) {
		if (mRightTv == null) {
			mRightTv = (TextView) findViewById(R.id.top_bar_right_text);
		}
		mRightTv.setText(rightStr);
	}

	/**
	 * Both loading hooks do nothing in this class; showProgressDialog is the method that actually
	 * shows a dialog.
	 */
	public void showLoadingDlg() {
	}

	public void closeLoadingDlg() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		AdbAppction.getInstance().removeActivity(this);
		// Only the dialog most recently created by showProgressDialog is tracked, and dismissing
		// it here keeps it from outliving the activity.
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/*--------------------------------------------------------------------------------------------*/


	/**
	 * 显示提示信息
	 *
	 * @param info
	 */
	public void showToast(String info) {
		// mToastor is created in onCreate, so this is usable only after onCreate has run.
		mToastor.showToast(info);
	}

	/**
	 * 显示提示信息, from any thread
	 *
	 * @param resId
	 */
	public void showToastOnUiThread(final int resId) {
		// The resource id is resolved with getString inside the posted Runnable, and posting to
		// the UI thread lets background threads call this.
		runOnUiThread(new Runnable() {
			public void run() {
				ToastUtils.showToast(BaseActivity.this, getString(resId));
			}
		});
	}

	/**
	 * 显示圆形加载动画
	 *
	 * @param value
	 */
	public void showProgressDialog(String value) {
		// The earlier dialog is dismissed and dropped first, so the field never holds more than
		// one dialog.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		dialog = new ProgressDialog(this);
		//设置Progress Dialog 风格为圆形风格
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCancelable(true);// 可按返回键消失
		dialog.setCanceledOnTouchOutside(false);// 触摸其他区域不消失
		//设置对话框提示文字
		if (value != null) {
			dialog.setMessage(value);
		} else {
			dialog.setMessage("数据加载中，请稍后...");
		}
		//对话框显示
		dialog.show();
		// The timer thread uses this local copy rather than the field, so if a later call replaces
		// the field, the old thread still dismisses only its own dialog.
		final ProgressDialog shown = dialog;
		// Counts 100 steps of 200 ms each, so this dialog closes itself after about 20 seconds.
		new Thread(new Runnable() {
			public void run() {
				//设置最大刻度为100
				int index = 0;
				// If sleep throws, the exception is swallowed and index does not advance, so that
				// step is simply repeated.
				while (index < 100) {
					try {
						//线程休眠
						Thread.sleep(200);
						//刻度值增加
						shown.incrementProgressBy(1);
						index++;
					} catch (Exception e) {
					}
				}
				//撤销对话框
				shown.dismiss();
			}
		}).start();
	}

	/**
	 * The translucent status flag is set only on API 19 and above, while the tint manager is set
	 * up on every version and paints the status and navigation bars with the same drawable.
	 */
	private void initImmersiveMode() {
		/**
		 * 设置状态栏透明
		 */
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			// The flag is ORed into the existing ones so that window flags set earlier are kept.
			lp.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			window.setAttributes(lp);
		}

		SystemBarTintManager tintManager = new SystemBarTintManager(this);
		// 激活状态栏
		tintManager.setStatusBarTintEnabled(true);
		// 激活导航栏
		tintManager.setNavigationBarTintEnabled(true);
		// 设置一个颜色给系统栏
		tintManager.setStatusBarTintResource(R.drawable.navigation_shadow);
		tintManager.setNavigationBarTintResource(R.drawable.navigation_shadow);
	}
}
