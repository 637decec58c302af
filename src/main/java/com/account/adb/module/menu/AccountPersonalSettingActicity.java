/*
 * Runs the account settings screen: a title bar, a round avatar, and a password entry. All clicks
 * arrive in one onClick switch. Title-bar clicks go to overridable hooks, the password row opens
 * AccountPwdSettingActivity, and the avatar opens a bottom sheet that starts a camera capture or
 * gallery pick through TakePhoto. outlogin sends the stored token to the server and, on success,
 * clears the saved login and returns to MainActivity. onCreate must set the content view before
 * initTitle and initUI, since both look up views from that layout.
 */
package com.account.adb.module.menu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.account.adb.MainActivity;
import com.account.adb.R;
import com.account.adb.htttp.VolleyHttpCallback;
import com.account.adb.htttp.api.CommonApi;
import com.account.adb.util.ActivityUtil;
import com.account.adb.util.HCLogUtil;
import com.account.adb.util.SharedPreferencesHelper;
import com.account.adb.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.TResult;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;

/**
 * Extends TakePhotoActivity so getTakePhoto is available and capture results come back through
 * takeSuccess, takeFail and takeCancel.
 */
public class AccountPersonalSettingActicity extends TakePhotoActivity implements View.OnClickListener{
    private static final String TAG = AccountPersonalSettingActicity.class.getName();

    private TakePhoto takePhoto;
    private RoundedImageView accountRoundedImageView;

    protected ImageView mLeftImage;
    protected ImageView mRightImage;
    protected TextView mRightTv;
    protected TextView mTitleTv;

    private BottomSheetDialog dialog;

    /**
     * Reads the "andabai" preferences file, which holds the "token" and "loginpwd" keys that
     * AccountPwdSettingActivity also uses.
     */
    private SharedPreferencesHelper preferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_personal_layout);
        // Fetched once here; both dialog buttons reuse this instance later.
        takePhoto = getTakePhoto();//实例化拍摄照片功能

        preferences = new SharedPreferencesHelper(this,"andabai");
        // setLeftImage runs after initTitle, so ic_reture replaces the default back_icon that
        // initTitle set from getLeftImageDrawableId.
        initTitle(getResources().getString(R.string.account_setting));
        setLeftImage(R.drawable.ic_reture);

        initUI();
    }
    /**
     * The three result callbacks hand straight to TakePhotoActivity and add nothing of their own.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
    }
    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }
    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    /**初始化标题布局并设置标题文字内容**/
    protected void initTitle(String topTitle){
        mLeftImage = (ImageView) findViewById(R.id.top_bar_left_img);
        mTitleTv = (TextView) findViewById(R.id.tv_center_title);
        mRightImage = (ImageView) findViewById(R.id.top_bar_right_img);
        mRightTv = (TextView) findViewById(R.id.top_bar_right_text);

        if (mLeftImage!=null){
            mLeftImage.setOnClickListener(this);
            mLeftImage.setImageResource(getLeftImageDrawableId());
        }
        if (mRightTv!=null){
            mRightTv.setOnClickListener(this);
            mRightTv.setText(getRightTextString());
        }
        if (mRightImage!=null){
            mRightImage.setOnClickListener(this);
            mRightImage.setImageResource(getRightImageDrawableId());
        }
        if (mTitleTv!=null) mTitleTv.setOnClickListener(this);
        mTitleTv.setText(topTitle);
    }
    /**设置标题文字**/
    protected void setTitle(String title){
        // The lazy lookup lets this be called before initTitle has cached the view.
        if (mTitleTv == null) mTitleTv = (TextView) findViewById(R.id.tv_center_title);
        mTitleTv.setText(title);
    }
    /**获取标题文字**/
    protected String getTitles(){
        if (mTitleTv == null){
            mTitleTv = (TextView) findViewById(R.id.tv_center_title);
            return "";
        } else {
            return mTitleTv.getText().toString();
        }
    }
    /**设置左侧图标**/
    protected void setLeftImage(int resId){
        // Looks up the view if needed, so onCreate can call this right after initTitle or even
        // without it.
        if (mLeftImage == null) {
            mLeftImage = (ImageView) findViewById(R.id.top_bar_left_img);
        }

        mLeftImage.setImageResource(resId);
    }
    /**设置右侧文本**/
    protected void setRightTv(String tvString){
        if (mRightTv == null) {
            mRightTv = (TextView) findViewById(R.id.top_bar_right_text);
        }

        mRightTv.setText(tvString);
    }
    /**
     * 供子类重写的方法，初始化不同的标题布局
     **/
    //需要文本来源，则设置该方法，返回要设置的文本
    protected String getRightTextString() { return "";}
    //需要图标来源，则设置该方法，返回图标的drawableId
    protected int getLeftImageDrawableId() { return R.mipmap.back_icon; }
    /**
     * The default 0 is what the right icon receives unless a subclass overrides this.
     */
    protected int getRightImageDrawableId() { return 0; }

    /**响应点击事件的方法，供子类在标题布局点击事件的处理**/
    /**单击左侧图标时执行，默认为结束该页面*/
    protected void onLeftClicked(){finish();}
    //单击右边图标时自动调用此函数，子类重写此函数，自己做处理。
    protected void onRightImgClicked() {}
    //单击右边文本时自动调用此函数。子类重写此函数，自己做处理。
    protected void onRightTextClicked() {}
    //单击文本时自动调用此函数，子类重写此函数，自己做处理
    protected void onTitleClicked(){}


    /**
     * Wires the avatar, password and information rows to this activity's onClick. It needs the
     * layout from setContentView already in place.
     */
    public void initUI(){
        findViewById(R.id.account_persoal_Head_portrait).setOnClickListener(this);
        findViewById(R.id.account_information).setOnClickListener(this);
        accountRoundedImageView = (RoundedImageView) findViewById(R.id.AccountRoundedImageView);
        accountRoundedImageView.setOnClickListener(this);
        findViewById(R.id.account_pwd).setOnClickListener(this);
        findViewById(R.id.account_information).setOnClickListener(this);

        // The avatar is filled with the bundled drawable btn_47. Nothing in this class loads a
        // user picture into it.
        Glide.with(this)
                .load(R.drawable.btn_47)
                .into(accountRoundedImageView);
    }

    @Override
    public void onClick(View v) {
        // Registered ids without a case here, such as account_persoal_Head_portrait and
        // account_information, do nothing on click.
        switch (v.getId()){
            /**
             * 标题布局中的控件
             */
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
            case R.id.account_pwd:
                ActivityUtil.startSpecActivity(this, AccountPwdSettingActivity.class);
                break;
            case R.id.AccountRoundedImageView:
                showPhotoDialog();
                break;
        }
    }
    /**
     * Sends the stored token, or "" if none is saved, to the logout call.
     */
    public void outlogin(){
        CommonApi.LoginOut((String)preferences.getSharedPreference("token",""), new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                HCLogUtil.e(TAG,response);
                // Token and saved password are cleared only after a server success. On failure the
                // message is only logged and the user stays signed in on this screen.
                preferences.put("token","");
                preferences.put("loginpwd","");
                Intent intent =  new Intent(AccountPersonalSettingActicity.this, MainActivity.class);
                // Passes the boolean extra "exit" = true to MainActivity, then finishes this
                // screen.
                intent.putExtra("exit",true);
                startActivity(intent);
                AccountPersonalSettingActicity.this.finish();
            }

            @Override
            public void onFailure(String message) {
                HCLogUtil.e(TAG,message);
            }
        });
    }
    /**
     * Builds a new sheet on every tap and stores it in the field so the button listeners can
     * dismiss it.
     */
    private void showPhotoDialog() {
        dialog = new BottomSheetDialog(this,R.style.BottomSheetEdit);
        View commentView = LayoutInflater.from(this).inflate(R.layout.photo_dialog_layout, null);
        Button PersoalPhoto = (Button) commentView.findViewById(R.id.account_persoal_photo);
        Button PersoalAlbum = (Button) commentView.findViewById(R.id.account_persoal_Album);
        Button PersoalCancel = (Button) commentView.findViewById(R.id.account_persoal_cancel);
        dialog.setContentView(commentView);
        // BottomSheetBehavior.from needs the sheet container. That container is commentView's
        // parent only after setContentView above has placed it.
        BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) commentView.getParent());
        // measure(0, 0) uses unspecified specs, so the measured height is the content's natural
        // height. Using it as the peek height opens the sheet tall enough to show all three
        // buttons.
        commentView.measure(0, 0);
        mDialogBehavior.setPeekHeight(commentView.getMeasuredHeight());
        PersoalPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Each tap makes a new file under /temp on external storage, named by the
                    // current time in milliseconds. Its parent folder is created if it is missing,
                    // and its file Uri is where the capture is written.
                    File file = new File(Environment.getExternalStorageDirectory(),"/temp/"+System.currentTimeMillis()+".jpg");
                    if (!file.getParentFile().exists())
                        file.getParentFile().mkdirs();
                    Uri imageUri = Uri.fromFile(file);
                    takePhoto.onPickFromCapture(imageUri);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(AccountPersonalSettingActicity.this, getResources().getString(R.string.common_photo_failed));
                }
                dialog.dismiss();
            }
        });
        PersoalAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    File file = new File(Environment.getExternalStorageDirectory(),"/temp/"+System.currentTimeMillis()+".jpg");
                    if (!file.getParentFile().exists())
                        file.getParentFile().mkdirs();
                    Uri imageUri = Uri.fromFile(file);
                    // The gallery pick takes no target Uri.
                    takePhoto.onPickFromGallery();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(AccountPersonalSettingActicity.this, getResources().getString(R.string.common_photo_failed));
                }
                dialog.dismiss();
            }
        });
        PersoalCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the sheet.
                dialog.dismiss();
            }
        });
        dialog.show();
    }




}
