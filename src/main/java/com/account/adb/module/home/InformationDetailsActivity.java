/*
 * Shows one article chosen by the "detailsid" intent extra, then lets the user save it, comment on
 * it or share it. initData sends two requests: the article fetch fills the title, formatted time,
 * WebView body and comment list, and the saved-state check sets ischeck and the star icon. The
 * bottom bar toggles saving, opens a comment sheet, or opens a share sheet, all dispatched from
 * onClick. The fetch stores detailsid, title and titleUrl in fields, and the share and reply paths
 * later read them, so those paths rely on the fetch having finished first. Every request reads the
 * stored "token" and logs its response or error.
 */
package com.account.adb.module.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.account.adb.AdbAppction;
import com.account.adb.R;
import com.account.adb.base.BaseActivity;
import com.account.adb.bean.CommentBean;
import com.account.adb.custom.ProgressWebView;
import com.account.adb.custom.VpRecyView;
import com.account.adb.htttp.VolleyHttpCallback;
import com.account.adb.htttp.api.CommonApi;
import com.account.adb.module.adapter.CommentAdbAdapter;
import com.account.adb.util.HCLogUtil;
import com.account.adb.util.SharedPreferencesHelper;
import com.account.adb.util.TimeUtils;
import com.account.adb.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName InformationDetailsActivity
 * @Describe 资讯详情页面
 */
public class InformationDetailsActivity extends BaseActivity {

    private TextView information_title; // 标题
    private TextView information_createTime; // 创建时间
    private ImageView information_titleUrl; // 封面图
    private VpRecyView details_comment_vplistview; // 评论列表
    private RelativeLayout details_sender; //评论键
    private ProgressWebView information_content; // 内容
    private LinearLayout indicatorInside_sc; // 收藏按钮
    private ImageView details_ischeck; // 是否收藏
    private LinearLayout indicatorInside_plun; // 评论按钮
    private LinearLayout indicatorInside_share; // 分享按钮

    /**
     * Opened in initData on the "andabai" file; each request reads its "token" key and initData
     * reads "username" from it.
     */
    private SharedPreferencesHelper preferences;
    /**
     * Stays null when the activity starts without extras, and in that case initData sends no
     * request at all.
     */
    private String detailsid; // 页面id
    /**
     * Set from the server by ADB_checkKeep and flipped locally on each save tap; ADB_iskeep itself
     * never reads it.
     */
    private boolean ischeck = false; // 是否收藏
    /**
     * Parsed from the article's replyList; ADB_reply appends comments posted here, creating the
     * list first if the fetch left it null.
     */
    private List<CommentBean> commentBeanList; // 评论数据集合
    private CommentAdbAdapter adapter; // 评论适配器
    /**
     * Shared by the comment and share sheets; each show replaces it, so a dismiss call acts on
     * whichever sheet was opened last.
     */
    private BottomSheetDialog dialog;
    /**
     * Name put on comments added locally after a successful reply; empty string if none was
     * stored.
     */
    private String username;
    /**
     * Set by the article fetch and used as the share title, so it is null if sharing happens
     * before the fetch succeeds.
     */
    private String title;
    private String content;
    /**
     * Cover image address from the fetch, loaded again by both share handlers as the thumbnail.
     */
    private String titleUrl;
    /**
     * Captured when a reply is sent and used as the time of the comment added locally.
     */
    private Date date;
    private SimpleDateFormat simpleDateFormat;


    @Override
    protected int getLayoutId() {
        return R.layout.information_details_layout;
    }

    @Override
    protected void initViews() {
        initTitle(getResources().getString(R.string.home_informationdetails));
        setvisible();
        setLeftImage(R.drawable.ic_reture);
        ininUI();
    }

    @Override
    protected void onRightImgClicked() {
        super.onRightImgClicked();

    }

    /**
     * Binds the views and makes the activity the click handler for the three bottom-bar buttons,
     * so taps reach onClick below; then configures the WebView that renders the article HTML.
     */
    public void ininUI() {
        information_title = (TextView) findViewById(R.id.information_title);
        information_createTime = (TextView) findViewById(R.id.information_createTime);
        information_titleUrl = (ImageView) findViewById(R.id.information_titleUrl);
        details_comment_vplistview = (VpRecyView) findViewById(R.id.details_comment_vplistview);
        details_sender = (RelativeLayout) findViewById(R.id.details_sender);
        information_content = (ProgressWebView) findViewById(R.id.information_content);
        indicatorInside_sc = (LinearLayout) findViewById(R.id.indicatorInside_sc);
        indicatorInside_sc.setOnClickListener(this);
        details_ischeck = (ImageView) findViewById(R.id.details_ischeck);
        indicatorInside_plun = (LinearLayout) findViewById(R.id.indicatorInside_plun);
        indicatorInside_plun.setOnClickListener(this);
        indicatorInside_share = (LinearLayout) findViewById(R.id.indicatorInside_share);
        indicatorInside_share.setOnClickListener(this);

        // Scripts inside the article HTML run only because JavaScript is enabled here.
        information_content.getSettings().setJavaScriptEnabled(true);
        information_content.getSettings().setSupportZoom(true); // 可以缩放
        /**
         * 设置布局的算法，把所有的内容放在一个列里面，并保持首先设置的ｗｉｄｔｈ
         */
        information_content.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        /**
         * 设置webView不使用缓存
         */

        information_content.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        /**
         * 关闭应用缓存
         */

        information_content.getSettings().setAppCacheEnabled(false);

        /**
         * 设置支持多窗口
         */

        information_content.getSettings().setSupportMultipleWindows(true);


        /**
         * 不使用内置的缩放控件
         */

        information_content.getSettings().setBuiltInZoomControls(false);

        information_content.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        // Keeps link navigation inside this WebView: each clicked URL is loaded here, and
        // returning true marks the click as handled so no outside app opens it.
        information_content.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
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

    /**
     * 一些数据初始化操作
     */
    @Override
    protected void initData() {
        // All three request methods read from this helper, so it must be set before they run.
        preferences = new SharedPreferencesHelper(this, "andabai");
        // Without extras no id is read and neither request goes out, so the page stays empty.
        if (getIntent().getExtras() != null) {
            detailsid = getIntent().getExtras().getString("detailsid");
            ADB_selectNewById(); // 调用接口
            ADB_checkKeep(); // 是否收藏
        }
        username = (String) preferences.getSharedPreference("username", "");
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.indicatorInside_sc: // 收藏按钮
                // The flag and icon change at once, before the server answers. ADB_iskeep sends
                // only the id, so the server alone decides between save and unsave. Example:
                // ischeck false becomes true, the request goes out, and the full star shows
                // immediately.
                if (ischeck == false) {
                    ischeck = true;
                    ADB_iskeep(); // 收藏或取消收藏
                    details_ischeck.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_collect_full)); // 设置收藏图片
                } else {
                    ischeck = false;
                    ADB_iskeep(); // 收藏或取消收藏
                    details_ischeck.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_collect_empty));
                }
                break;
            // Opens the comment sheet; posting happens from its send button.
            case R.id.indicatorInside_plun: // 评论按钮
                showCommentDialog();
                break;
            case R.id.indicatorInside_share: // 分享按钮
                showweixinDialog(); // 调用分享的Dialog
                break;
        }
    }


    /*****************************************************interface********************************************************/

    /**
     * 根据ID查询
     */
    public void ADB_selectNewById() {
        String token = (String) preferences.getSharedPreference("token", "");
        try {
            // Fetches the article by id with type "GA", the same type used by replies and share
            // links.
            CommonApi.ADB_selectNewById(token, "GA", detailsid, new VolleyHttpCallback<String>() {
                @Override
                public void onSuccess(String Response) {
                    HCLogUtil.e(TAG, Response);
                    // A JSONException from any missing key stops the rest of this block, so later
                    // views such as the body and comment list stay unset.
                    try {
                        JSONObject object = new JSONObject(Response);
                        // Result not kept; the call only makes a missing id key abort parsing.
                        object.getString("id");
                        title = object.getString("title");
                        content = object.getString("content");
                        titleUrl = object.getString("titleUrl");
                        String createTime = object.getString("createTime");
                        object.getString("contentUrl");
                        String replyList = object.getString("replyList");

                        information_title.setText(title);

                        // createTime is read as text and parsed as a long. A non-numeric value
                        // throws NumberFormatException, which the generic catch takes, so the body
                        // and comments are not shown.
                        String longTime = TimeUtils.longToString(Long.parseLong(createTime), "yyyy-MM-dd HH:mm");
                        information_createTime.setText(longTime);

                        //使用WebView加载显示内容
                        information_content.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);

                        // replyList is the JSON array text of comments and Gson turns it into
                        // CommentBean objects. A JSON null gives a null list, which ADB_reply
                        // later replaces with a new one.
                        Gson gson = new Gson();
                        commentBeanList = gson.fromJson(replyList, new TypeToken<List<CommentBean>>() {
                        }.getType());
                        adapter = new CommentAdbAdapter(InformationDetailsActivity.this, commentBeanList);
                        details_comment_vplistview.setLayoutManager(new LinearLayoutManager(InformationDetailsActivity.this));
                        // ADB_reply adds a divider only when the count is zero, so a reply after
                        // this fetch does not double the dividers.
                        details_comment_vplistview.addItemDecoration(new DividerItemDecoration(InformationDetailsActivity.this,
                                DividerItemDecoration.VERTICAL));
                        details_comment_vplistview.setAdapter(adapter);


                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String error) {
                    HCLogUtil.e(TAG, error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 查询是否收藏文章
     */
    public void ADB_checkKeep() {
        String token = (String) preferences.getSharedPreference("token", "");
        try {
            CommonApi.ADB_checkKeep(token, detailsid, new VolleyHttpCallback<String>() {
                @Override
                public void onSuccess(String Response) {
                    HCLogUtil.e(TAG, Response);
                    try {
                        // The body is read as plain text true or false. parseBoolean gives false
                        // for anything else, such as a JSON object, so an unexpected reply shows
                        // the empty icon.
                        if (Boolean.parseBoolean(Response)) {
                            ischeck = true;
                            details_ischeck.setImageDrawable(getResources().getDrawable(R.drawable.ic_collect_full)); // 设置收藏图片
                        } else {
                            ischeck = false;
                            details_ischeck.setImageDrawable(getResources().getDrawable(R.drawable.ic_collect_empty)); // 设置取消收藏图片
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(String error) {
                    HCLogUtil.e(TAG, error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 收藏和取消收藏文章
     */
    public void ADB_iskeep() {
        String token = (String) preferences.getSharedPreference("token", "");
        HashMap<String, String> map = new HashMap<>();
        // Only the article id is sent, with no saved or unsaved flag.
        map.put("newId", detailsid);
        try {
            CommonApi.ADB_iskeep(token, map, new VolleyHttpCallback<String>() {
                @Override
                public void onSuccess(String Response) {
                    HCLogUtil.e(TAG, Response);
                    try {
                        JSONObject object = new JSONObject(Response);
                        String code = object.getString("code");
                        // Both branches toast the server's msg field, so success and failure
                        // differ only in that text; the icon set in onClick is left as it is.
                        if ("0".equals(code)) {
                            ToastUtils.showToast(InformationDetailsActivity.this, object.getString("msg"));
                        } else {
                            ToastUtils.showToast(InformationDetailsActivity.this, object.getString("msg"));

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String error) {
                    HCLogUtil.e(TAG, error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 回复评论
     */
    public void ADB_reply(final String contexts) {
        // The body carries the article id, the comment text and type "GA".
        String token = (String) preferences.getSharedPreference("token", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("newId", detailsid);
        map.put("context", contexts);
        map.put("type", "GA");

        // Taken when the request is sent, so the local comment shows the send time, not the time
        // of the answer.
        date = new Date(System.currentTimeMillis());

        try {
            CommonApi.ADB_reply(token, map, new VolleyHttpCallback<String>() {
                @Override
                public void onSuccess(String Response) {
                    HCLogUtil.e(TAG, Response);
                    try {
                        JSONObject object = new JSONObject(Response);
                        String code = object.getString("code");
                        // The comment is added locally only when code is "0"; otherwise the server
                        // msg is toasted and the list does not change.
                        if ("0".equals(code)) {

                            // The list and adapter are changed on the UI thread, where
                            // RecyclerView must be touched.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    CommentBean bean = new CommentBean();
                                    bean.setReplyName(username);
                                    bean.setReplyContext(contexts);
                                    bean.setReplyAccountId(10);
                                    bean.setReplyTime(date.getTime());

                                    // The list is null here if the article fetch failed or its
                                    // replyList was null.
                                    if (commentBeanList == null) {
                                        commentBeanList = new ArrayList<>();
                                    }
                                    commentBeanList.add(bean);
                                    // Rebuilds the adapter and layout manager over the whole list
                                    // instead of notifying the old adapter. With 3 fetched
                                    // comments, for example, the list grows to 4 and all 4 are
                                    // bound again.
                                    adapter = new CommentAdbAdapter(InformationDetailsActivity.this, commentBeanList);
                                    details_comment_vplistview.setLayoutManager(new LinearLayoutManager(InformationDetailsActivity.this));
                                    // A divider is added only if none exists, as when the fetch
                                    // never reached its own addItemDecoration.
                                    if (details_comment_vplistview.getItemDecorationCount() == 0) {
                                        details_comment_vplistview.addItemDecoration(new DividerItemDecoration(InformationDetailsActivity.this,
                                                DividerItemDecoration.VERTICAL));
                                    }
                                    details_comment_vplistview.setAdapter(adapter);

                                }
                            });
                        } else {
                            ToastUtils.showToast(InformationDetailsActivity.this, object.getString("msg"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String error) {
                    HCLogUtil.e(TAG, error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*****************************************************interface********************************************************/


    /******************************************************Dialog*********************************************************/
    /**
     * 资讯评论Dialog
     */
    private void showCommentDialog() {
        // Each call builds a new sheet and stores it in dialog, which the send button then
        // dismisses.
        dialog = new BottomSheetDialog(this, R.style.BottomSheetEdit);
        View commentView = LayoutInflater.from(this).inflate(
                R.layout.comment_dialog_layout, null);
        final EditText comment = (EditText) commentView.findViewById(R.id.dialog_comment_et);
        final Button bt_comment = (Button) commentView.findViewById(R.id.dialog_comment_bt);
        dialog.setContentView(commentView);
        // measure(0, 0) passes unspecified specs, so the peek height becomes the content's natural
        // height and the whole input row shows without dragging.
        View parent = (View) commentView.getParent();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        commentView.measure(0, 0);
        behavior.setPeekHeight(commentView.getMeasuredHeight());

        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input of only spaces counts as empty and shows a toast
                // instead of sending a request.
                String commentText = comment.getText().toString().trim();//评论内容给后台配对
                if (!TextUtils.isEmpty(commentText)) {
                    ADB_reply(commentText); // 调用接口
                    //收起键盘
                    hide_keyboard_from(InformationDetailsActivity.this, v);
                    dialog.dismiss();
                } else {
                    Toast.makeText(InformationDetailsActivity.this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                }

            }
        });

        comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button colour depends only on length: "ab" stays grey and "abc" turns
                // orange. Sending is gated only by the non-empty check, so a one-character comment
                // still posts.
                if (!TextUtils.isEmpty(s) && s.length() > 2) {

                    bt_comment.setBackgroundColor(Color.parseColor("#FFB568"));
                } else {

                    bt_comment.setBackgroundColor(Color.parseColor("#D8D8D8"));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dialog.show();

    }


    /**
     * Hides the soft keyboard through the given view's window token; with HIDE_NOT_ALWAYS it stays
     * open if the user opened it explicitly.
     */
    public void hide_keyboard_from(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * 分享Dialog
     */
    private void showweixinDialog() {
        // Replaces the shared dialog field, so the share and cancel handlers below dismiss this
        // sheet.
        dialog = new BottomSheetDialog(this, R.style.BottomSheetEdit);
        final View shareView = LayoutInflater.from(this).inflate(R.layout.dialog_share_layout, null);

        TextView share_weixin = (TextView) shareView.findViewById(R.id.share_weixin);
        TextView share_wechatmoments = (TextView) shareView.findViewById(R.id.share_wechatmoments);
        Button dialog_comment_quxiao = (Button) shareView.findViewById(R.id.dialog_comment_quxiao);
        dialog.setContentView(shareView);

        // Peek height is set the same way as the comment sheet, so all share options show at once.
        View parent = (View) shareView.getParent();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        shareView.measure(0, 0);
        behavior.setPeekHeight(shareView.getMeasuredHeight());

        // 分享到微信好友
        share_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Glide's submit().get() blocks, so the cover is fetched on a new thread. Any load
                // failure, such as titleUrl still being null, sets bitmap to null.
                new Thread() {
                    @Override
                    public void run() {
                        try {

                            Bitmap bitmap;
                            try {
                                // Requests the cover at a 360 by 360 target size for the share
                                // thumbnail.
                                bitmap = Glide.with(InformationDetailsActivity.this).
                                        asBitmap().
                                        load(titleUrl).
                                        submit(360, 360).get();//必须在子线程使用,否则阻塞主线程
                            } catch (Exception e) {
                                bitmap = null;
                            }

                            // The link carries the article id and type GA; this handler uses the
                            // /Wx/ path, while the moments handler below does not.
                            String url = "http://wx.share.example/Wx/index.html?newid=" + detailsid + "&type=GA";

                            if (bitmap != null) {
                                // Passes scene value 1, where the moments handler passes 2; apart
                                // from that and the URL the two handlers match.
                                AdbAppction.
                                        shareWeb(InformationDetailsActivity.this, 1, "YOUR_WECHAT_APP_ID", url, "安大白资讯", title, bitmap);
                                dialog.dismiss();
                            } else {
                                // 封面图获取失败时使用默认图标
                                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo);
                                AdbAppction.
                                        shareWeb(InformationDetailsActivity.this, 1, "YOUR_WECHAT_APP_ID", url, "安大白资讯", title, thumb);
                                dialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        });
        // 分享到微信朋友圈
        share_wechatmoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow as the friend share above, with scene 2 and the shorter URL path.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            //同步调用
                            Bitmap bitmap;
                            try {
                                bitmap = Glide.with(InformationDetailsActivity.this).
                                        asBitmap().
                                        load(titleUrl).
                                        submit(360, 360).get();//必须在子线程使用,否则阻塞主线程
                            } catch (Exception e) {
                                bitmap = null;
                            }
                            String url = "http://wx.share.example/index.html?newid=" + detailsid + "&type=GA";

                            if (bitmap != null) {
                                AdbAppction.
                                        shareWeb(InformationDetailsActivity.this, 2, "YOUR_WECHAT_APP_ID", url, "安大白资讯", title, bitmap);
                                dialog.dismiss();
                            } else {
                                // 封面图获取失败时使用默认图标
                                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo);
                                AdbAppction.
                                        shareWeb(InformationDetailsActivity.this, 2, "YOUR_WECHAT_APP_ID", url, "安大白资讯", title, thumb);
                                dialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        });

        //直接取消
        dialog_comment_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the sheet without sharing.
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /******************************************************Dialog*********************************************************/

}
