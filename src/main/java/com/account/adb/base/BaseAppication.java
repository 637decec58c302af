/*
 * Application base that owns three pieces of process-wide state: a lazily built Volley request
 * queue, a list of open activities and one preferences file. onCreate runs init, then the database
 * setup, then the third-party SDK hooks that subclasses must implement. Requests join the queue
 * through addToRequestQueue with a tag, and cancelPendingRequests uses that tag to cancel them.
 * The activity list is filled and emptied through addActivity and removeActivity, and exit or
 * finishAllActivity call finish on every activity still in it.
 */
package com.account.adb.base;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.account.adb.constants.AppConstant;
import com.account.adb.util.HCLogUtil;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.Volley;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 功能：  程序环境的初始化
 */
public abstract class BaseAppication extends Application {
	/**
	 * This is the tag for requests added with no tag or an empty one, so
	 * cancelPendingRequests("volley") cancels all of those together.
	 */
	private static final String Volley_TAG = "volley";
	/**
	 * 请求队列
	 */
	private RequestQueue mRequestQueue;

	/**
	 * Every preference read and write in this class goes to this single file.
	 */
	private static String PREF_NAME = "app.pref";

	/**
	 * 是否有升级包
	 */
	private boolean hasApkUpgrade = false;

	/**
	 * Activities are kept in insertion order, and one added twice stays listed until it has been
	 * removed twice, because remove drops only the first match.
	 */
	private List<Activity> mActList = new LinkedList<Activity>();

	/*-------------------------------------------------------------------------------*/

	@Override
	public void onCreate() {
		super.onCreate();
		// init runs before the SDK hooks, so a subclass that overrides it can prepare state those
		// hooks use.
		init();
		// 初始化数据库
		setupDatabase();
		// 初始化第三方包
		initializeThirdPartyTools();

	}

	/**
	 * Volley框架初始化
	 * 返回 RequestQueue对象，该类作用暂时已知：将请求加入当前的请求队列，用于管理多个请求并行，串行，开始，结束等操作
	 *
	 * @return
	 */
	private RequestQueue getRequestQueue() {
		// The queue is built on first use, so none exists until the first request is added; the
		// null check is repeated inside the lock so that two threads arriving together build only
		// one queue.
		if (this.mRequestQueue == null) {
			synchronized (BaseAppication.class) {
				if (this.mRequestQueue == null) {
					// 使 HttpClient 独立于应用外 (使cookie在多个请求中保持状态)
					DefaultHttpClient client = new DefaultHttpClient();
					client.setCookieStore(client.getCookieStore());
					HttpClientStack httpClientStack = new HttpClientStack(client);
					// 直接传入第二个参数
					this.mRequestQueue = Volley.newRequestQueue(getApplicationContext(), httpClientStack);
					// The replacement queue's network wraps the same HttpClientStack, so a single
					// DefaultHttpClient and its cookie store serve every request.
					BasicNetwork basicNetwork = new BasicNetwork(httpClientStack);
					// Only the cache of the queue from Volley.newRequestQueue is kept, and that
					// queue is stopped. The replacement has a single network dispatcher, so
					// network requests run one at a time.
					mRequestQueue.stop();
					mRequestQueue = new RequestQueue(mRequestQueue.getCache(), basicNetwork, 1);
					this.mRequestQueue.start();
				}
			}
		}
		return this.mRequestQueue;
	}

	/**
	 * 给Volley框架请求设置标签并加入请求队列
	 *
	 * @param req
	 * @param tag
	 */
	public <T> void addToRequestQueue(Request<T> req, String tag) {
		// A null or empty tag falls back to Volley_TAG.
		req.setTag(TextUtils.isEmpty(tag) ? Volley_TAG : tag);
		HCLogUtil.d(Volley_TAG, "Adding request to queue: %s" + req.getUrl());
		this.getRequestQueue().add(req);
	}

	/**
	 * 设置Volley框架默认请求标签VolleyPatterns:：addToRequestQueue(Request<T>,String)
	 *
	 * @param req
	 */
	public <T> void addToRequestQueue(Request<T> req) {
		// This has the same effect as the tagged overload with an empty tag, except that nothing
		// is logged.
		req.setTag(Volley_TAG);
		this.getRequestQueue().add(req);
	}

	/**
	 * Cancels all pending requests by the specified TAG, it is important
	 * to specify a TAG so that the pending/ongoing requests can be cancelled.
	 *
	 * @param tag
	 */
	public void cancelPendingRequests(String tag) {
		// This reads the field directly instead of calling getRequestQueue, so before the first
		// request it does nothing rather than building a queue.
		if (mRequestQueue != null) {
			mRequestQueue.cancelAll(tag);
		}
	}

	/*-------------------------------------------------------------------------------*/

	/**
	 * 统一的初始化第三方包，包括 分享、推送、地图
	 */
	protected void initializeThirdPartyTools() {
		// The hooks always run in this order: initializeShareSdk, initializeMapSdk,
		// initializePushSdk, initializeTecentX5Sdk, then initializeJPushSdk, which differs from
		// the order in which they are declared.
		initializeShareSdk();
		initializeMapSdk();
		initializePushSdk();
		initializeTecentX5Sdk();
		initializeJPushSdk();
	}
	protected abstract void initializeShareSdk();

	protected abstract void initializeTecentX5Sdk();

	protected abstract void initializeMapSdk();

	protected abstract void initializeJPushSdk();

	protected abstract void initializePushSdk();

	public void addActivity(Activity act) {
		mActList.add(act);
	}
	public void init(){

	}

	public void removeActivity(Activity act) {
		mActList.remove(act);
	}

	public void exit() {
		// The loop skips null entries. The catch sits outside the loop, so an exception ends the
		// loop early and is printed rather than passed on. Activities stay in the list here and
		// leave it only through removeActivity.
		try {
			for (Activity act : mActList) {
				if (act != null)
					act.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void finishAllActivity() {
		// An index loop with no null check or exception handling, unlike exit.
		for(int i=0; i<mActList.size(); i++) {
			mActList.get(i).finish();
		}
	}

	public void setHasAppUpgrade(boolean res) {
		// The flag is held only in memory, so it reads false again after every process start.
		this.hasApkUpgrade = res;
	}

	public boolean getHasApkUpgrade() {
		return hasApkUpgrade;
	}
	public SharedPreferences getPreferences() {
		// Every call opens the same file in MODE_MULTI_PROCESS, the mode meant for reading values
		// written by another process of the app.
		return getSharedPreferences(PREF_NAME, MODE_MULTI_PROCESS);
	}

	public void apply(SharedPreferences.Editor editor) {
		// Both writes are made: apply writes in the background, and commit writes at once and
		// returns a success flag that is ignored here.
		editor.apply();
		editor.commit();
	}
	/*-------------------------------------------------------------------------------*/

	public void setNoImageMode(boolean mode) {
		SharedPreferences.Editor editor = getPreferences().edit();
		editor.putBoolean(AppConstant.KEY_MODE_NO_IMAGE, mode);
		apply(editor);
	}

	public boolean isNoImageMode() {
		// Returns false when the key has never been written; isAutoCacheMode behaves the same for
		// its own key.
		return getPreferences().getBoolean(AppConstant.KEY_MODE_NO_IMAGE, false);
	}

	/**
	 * 自动缓存模式
	 */
	public void setAutoCacheMode(boolean mode) {
		SharedPreferences.Editor editor = getPreferences().edit();
		editor.putBoolean(AppConstant.KEY_MODE_AUTO_CACHE, mode);
		apply(editor);
	}

	public boolean isAutoCacheMode() {
		return getPreferences().getBoolean(AppConstant.KEY_MODE_AUTO_CACHE, false);
	}

	/*-------------------------------------------------------------------------------*/

	private void setupDatabase() {
	}


}
