/*
 * Shows a single notice. initData takes an id from the launching intent and a token from shared
 * preferences, and ADB_selectNewById sends both through CommonApi. The success callback fills in
 * the title, the formatted creation time, the HTML body in the web view and a rounded image.
 * ininUI configures the web view once, with JavaScript on, no caching and a single-column layout,
 * and its client keeps clicked links inside the same view. The callback uses the view fields, so
 * they must be bound before a response arrives.
 */
package com.account.adb.module.home;

import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.account.adb.R;
import com.account.adb.base.BaseActivity;
import com.account.adb.custom.ProgressWebView;
import com.account.adb.htttp.VolleyHttpCallback;
import com.account.adb.htttp.api.CommonApi;
import com.account.adb.module.adapter.CommentAdbAdapter;
import com.account.adb.util.HCLogUtil;
import com.account.adb.util.SharedPreferencesHelper;
import com.account.adb.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Message_Notice_DetailsActivity extends BaseActivity {
	
	private TextView information_title;
	private TextView information_createTime;
	private ImageView information_titleUrl;
	private ProgressWebView information_content;
	private ImageView details_ischeck;
	private RelativeLayout details_sender;
	private SharedPreferencesHelper preferences;
	private BottomSheetDialog dialog;
	private CommentAdbAdapter adapter;
	
	private String detailsid;
	private String username;
	private SimpleDateFormat simpleDateFormat;
	private Date date;
	
	@Override
	protected void initViews() {
		initTitle(getResources().getString(R.string.home_notice_details));
		setvisible();
		setLeftImage(R.drawable.ic_reture);
		ininUI();
	}
	
	public void ininUI() {
		information_title = findViewById(R.id.information_title);
		information_createTime = findViewById(R.id.information_createTime);
		information_titleUrl = findViewById(R.id.information_titleUrl);
		information_content = findViewById(R.id.information_content);
		details_ischeck = findViewById(R.id.details_ischeck);
		// JavaScript is enabled so that scripts inside the notice's HTML body can run when it is
		// loaded inline.
		information_content.getSettings().setJavaScriptEnabled(true);
		information_content.getSettings().setSupportZoom(true); // 可以缩放
		information_content.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //自适应屏幕
		// LOAD_NO_CACHE together with the disabled app cache makes every load go to the network,
		// so edited notices are never shown from a stale copy.
		information_content.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存
		information_content.getSettings().setAppCacheEnabled(false);
		information_content.getSettings().setSupportMultipleWindows(true);
		information_content.getSettings().setBuiltInZoomControls(false);  //设置缩放工具
		information_content.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);

		information_content.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the URL here and returning true keeps the navigation inside this web
				// view instead of handing the link to another app.
				view.loadUrl(url);  //在当前webview中跳转到新的url
				return true;
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				CookieManager cookieManager = CookieManager.getInstance();
				cookieManager.getCookie(url);
				super.onPageFinished(view, url);
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.notice_details_layout;
	}

	@Override
	protected void initData() {
		preferences = new SharedPreferencesHelper(this, "andabai");
		// The request is sent only when the intent carries extras; without them the screen keeps
		// its empty layout. If extras exist but lack "detailsid", Bundle.getString returns null
		// and that null id is sent.
		if (getIntent().getExtras() != null) {
			detailsid = getIntent().getExtras().getString("detailsid");
			ADB_selectNewById();
		}
		username = (String) preferences.getSharedPreference("username", "");
		simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
	}
	
	public void ADB_selectNewById() {
		// An empty string is used when no token has been saved, and the request is still sent with
		// it.
		String token = (String) preferences.getSharedPreference("token", "");
		try {
			CommonApi.ADB_selectNewById(token, "CA", detailsid, new VolleyHttpCallback<String>() {
				@Override
				public void onSuccess(String response) {
					HCLogUtil.e(TAG, response);
					try {
						// Each getString throws JSONException when its key is missing, so all
						// seven keys must be present before any view is updated.
						JSONObject jsonObject = new JSONObject(response);
						String id = jsonObject.getString("id");
						String title = jsonObject.getString("title");
						String content = jsonObject.getString("content");
						String titleUrl = jsonObject.getString("titleUrl");
						String createTime = jsonObject.getString("createTime");
						String contentUrl = jsonObject.getString("contentUrl");
						String replyList = jsonObject.getString("replyList");
						information_title.setText(title);
						// createTime must be epoch milliseconds in text form. A non-numeric value
						// throws NumberFormatException, which is caught below; the title has
						// already been set by then, but the time, body and image are skipped.
						String stimes = TimeUtils.longToString(Long.parseLong(createTime), "yyyy-MM-dd HH:mm");
						information_createTime.setText(stimes);
						// With a null base URL the content string is rendered as inline UTF-8
						// HTML, not fetched from a location.
						information_content.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
						Glide.with(Message_Notice_DetailsActivity.this)
								.load(contentUrl.replace("\\", ""))
								.apply(new RequestOptions().transforms(new CenterCrop(),new RoundedCorners(4)))
								.into(information_titleUrl);
					} catch (JSONException e) {
						e.printStackTrace();
					}catch (Exception e){
						e.printStackTrace();
					}
				}
				@Override
				public void onFailure(String msg) {
					// A failure is only logged, and the screen stays without content.
					HCLogUtil.e(TAG, msg);
				}
			});
		} catch (Exception e) {
			// This catches exceptions raised while the request is being set up, not those raised
			// inside the callbacks.
			e.printStackTrace();
		}
	}
	
}
