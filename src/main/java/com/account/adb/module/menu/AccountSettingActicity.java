/*
 * Lets the signed-in employee view and edit their profile: nickname, sex, phone, email and avatar.
 * initData reads the token and the cached avatar URL from shared preferences, then calls getuser,
 * whose response fills the text views and sex radio buttons. Tapping the avatar opens a bottom
 * sheet that starts the camera (request 3) or the gallery (request 5). onActivityResult turns the
 * result into a file path, compresses it and uploads it, and the returned filename replaces
 * headimg. The save text checks phone and email, then ADB_personal posts the fields with the
 * current headimg, so a new avatar is sent only if its upload finished first.
 */
package com.account.adb.module.menu;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.account.adb.R;
import com.account.adb.base.BaseActivity;
import com.account.adb.bean.UserBean;
import com.account.adb.htttp.VolleyHttpCallback;
import com.account.adb.htttp.api.CommonApi;
import com.account.adb.util.ActivityUtil;
import com.account.adb.util.BitmapUtils;
import com.account.adb.util.HCLogUtil;
import com.account.adb.util.SharedPreferencesHelper;
import com.account.adb.util.StringUtils;
import com.account.adb.util.ToastUtils;
import com.account.adb.util.Validator;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息管理页面
 */
public class AccountSettingActicity extends BaseActivity {
    /**
     * Keeps the camera output URI across recreation so the request-3 result can still query the
     * row takePhoto inserted.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photoUri", photoUri);
    }
    private static final String TAG = AccountSettingActicity.class.getName();
    private RoundedImageView accountRoundedImageView;//员工头像
    private SharedPreferencesHelper preferences;
    private String token;
    private UserBean userBean;
    /**
     * Avatar URL: starts as the cached headImg preference, is replaced by the upload response's
     * filename, and is sent as avator on save.
     */
    private String headimg;
    private TextView account_name,account_sex,account_phone,account_email;
    private RadioGroup radgroup;
    private RadioButton btnMan,btnWoman;
    /**
     * True for male, false for female; set by the radio listener and by getuser, and read when
     * building the save form.
     */
    private boolean flagsex = true;
    private String filename;
    /**
     * Content URI of the MediaStore row the camera writes into; set by takePhoto and read when
     * request 3 returns.
     */
    private Uri photoUri;
    /**
     * Filesystem path read from the MediaStore DATA column for the captured or picked image.
     */
    private String picpath;
    private BottomSheetDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a fresh start, leaving photoUri null until takePhoto sets it.
        if (savedInstanceState != null) photoUri = savedInstanceState.getParcelable("photoUri");
    }

    @Override
    protected void initViews() {
        initTitle(getResources().getString(R.string.account_persoal_information));
        setvisible();
        setLeftImage(R.drawable.ic_reture);//左图片
        // The right-hand title text acts as the save button; its tap is handled in
        // onRightTextClicked.
        setRightTv(getResources().getString(R.string.account_persoal_baocun));//右文字
        initUI();
    }

    public void initUI(){
        accountRoundedImageView = (RoundedImageView) findViewById(R.id.AccountRoundedImageView);
        accountRoundedImageView.setOnClickListener(this);
        findViewById(R.id.account_pwd).setOnClickListener(this);
        account_name = (TextView) findViewById(R.id.account_name);
        account_sex = (TextView) findViewById(R.id.account_sex);
        account_phone = (TextView) findViewById(R.id.account_phone);
        account_email = (TextView) findViewById(R.id.account_email);
        radgroup = (RadioGroup) findViewById(R.id.radioGroup);
        btnMan = (RadioButton) findViewById(R.id.btnMan);
        btnWoman = (RadioButton) findViewById(R.id.btnWoman);
        // Keeps flagsex and the sex label in step with the selection; any checked id other than
        // btnMan counts as female.
        radgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.btnMan){
                    flagsex = true;//男
                    account_sex.setText(getResources().getString(R.string.account_persoal_btnMan));
                }else {
                    flagsex = false;//女
                    account_sex.setText(getResources().getString(R.string.account_persoal_btnWoman));
                }
            }
        });

    }
    @Override
    protected void initData() {
        // The token field must be loaded here before uploadFileAddHeader builds its Authorization
        // header from it.
        preferences = new SharedPreferencesHelper(this, "andabai");
        token = (String) preferences.getSharedPreference("token", "");
        headimg = (String) preferences.getSharedPreference("headImg", "");
        if (!StringUtils.isEmpty(headimg)){
            // Shows the cached avatar at once, before getuser returns; a non-empty server photo
            // later replaces it.
            Glide.with(AccountSettingActicity.this).load(headimg).into(accountRoundedImageView);
        }
        getuser();


    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_setting_layout;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.AccountRoundedImageView:
                showPhotoDialog();
                break;
            case R.id.account_pwd:
                ActivityUtil.startSpecActivity(AccountSettingActicity.this, AccountPwdSettingActivity.class);
                break;

        }
    }

    @Override
    protected void onRightTextClicked() {
        super.onRightTextClicked();
        // Checks run in order and stop at the first failure: empty phone, empty email, then email
        // format; only a form passing all three is submitted.
        if (StringUtils.isEmpty(account_phone.getText().toString())){
            ToastUtils.showToast(AccountSettingActicity.this,getResources().getString(R.string.account_persoal_toastphone));
        }else if (StringUtils.isEmpty(account_email.getText().toString())){
            ToastUtils.showToast(AccountSettingActicity.this,getResources().getString(R.string.account_persoal_toastemail));
        }else if (!Validator.isEmail(account_email.getText().toString())){
            ToastUtils.showToast(AccountSettingActicity.this,getResources().getString(R.string.account_persoal_toastemailerror));
        }else {
            //提交修改
            ADB_personal();
        }

    }

    /**
     * 获取用户信息接口
     */
    public void getuser(){
        String token = (String) preferences.getSharedPreference("token", "");

        CommonApi.ADB_user(token, new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                HCLogUtil.e(TAG, response);
                Gson gson = new Gson();
                try {
                    // Parses the profile JSON into UserBean; any exception is caught below, so the
                    // views stop filling at the failing field and keep what was set before it.
                    userBean = gson.fromJson(response,UserBean.class);
                    account_name.setText(userBean.getNickname());
                    // Sex 0 selects male and any other value female, so 1 or 2 both check
                    // btnWoman; flagsex is set here too so a later save sends the same sex.
                    if (userBean.getSex()==0){
                        flagsex = true;
                        btnMan.setChecked(true);
                        btnWoman.setChecked(false);
                        account_sex.setText(getResources().getString(R.string.account_persoal_btnMan));
                    }else {
                        flagsex = false;
                        btnMan.setChecked(false);
                        btnWoman.setChecked(true);
                        account_sex.setText(getResources().getString(R.string.account_persoal_btnWoman));
                    }

                    account_phone.setText(userBean.getMobile());
                    account_email.setText(userBean.getEmail());

                    if (!StringUtils.isEmpty(userBean.getPhoto())){
                        Glide.with(AccountSettingActicity.this).load(userBean.getPhoto()).into(accountRoundedImageView);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                HCLogUtil.e(TAG, errorMsg);
            }
        });
    }

    /**
     * 员工个人信息维护接口
     */
    public void ADB_personal(){
        String token = (String) preferences.getSharedPreference("token", "");
        // The form is built from what the views show now, so edits made after getuser filled them
        // are what gets sent.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "GA");//是   字符串  员工类型（BA-线下 GA-抢单）
        params.put("nickname",account_name.getText().toString());//是   字符串  员工昵称
        params.put("mobile", account_phone.getText().toString());//是   字符串  手机号
        if (flagsex){
            params.put("sex", "0");//是   字符串  性别（男-0 女-1）
        }else {
            params.put("sex", "1");//是   字符串  性别（男-0 女-1）
        }
        params.put("emall", account_email.getText().toString());//是   字符串  邮箱
        // headimg holds the cached or freshly uploaded avatar URL; an upload still in flight when
        // save is tapped is not included.
        params.put("avator", headimg);//是   字符串  头像地址


        CommonApi.ADB_personal(token, params, new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                HCLogUtil.e(TAG, response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Code "0" means saved: the server message is shown and the screen closes; any
                    // other code shows the message and keeps the form open.
                    if ("0".equals(jsonObject.getString("code"))) {
                        ToastUtils.showToast(AccountSettingActicity.this,jsonObject.getString("msg"));
                        finish();
                    } else {
                        ToastUtils.showToast(AccountSettingActicity.this,jsonObject.getString("msg"));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                HCLogUtil.e(TAG, errorMsg);
            }
        });
    }
    /**
     * Needs mounted external storage; it inserts an empty MediaStore image row so the camera gets
     * a content URI to write the full-size photo into, and the result comes back as request 3.
     */
    private void takePhoto() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues();
            photoUri = AccountSettingActicity.this.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, 3);
        } else {
            Toast.makeText(this, "内存卡不存在", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture or pick returns here, leaving picpath and the avatar
        // unchanged.
        if(resultCode != RESULT_OK)
            return;
        switch(requestCode)
        {

            case 3: {
                // 拍照结果保存在 photoUri 中
                String[] proj = { MediaStore.Images.Media.DATA, MediaStore.Images.Media.TITLE, MediaStore.Images.Media.SIZE };
                // Looks up the DATA column of the row takePhoto inserted to get the file path the
                // camera wrote.
                Cursor cursor = getContentResolver().query(photoUri, proj, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    int column_index = cursor.getColumnIndexOrThrow(proj[0]);
                    // Get image path from cursor
                    picpath = cursor.getString(column_index);
                    // Only paths ending in .png, .jpg or .jpeg, all lower or all upper case, pass;
                    // for example photo.Jpg is rejected with a toast.
                    if (picpath != null &&(picpath.endsWith(".png") || picpath.endsWith(".PNG")
                            || picpath.endsWith(".jpg") || picpath.endsWith(".JPG")
                            || picpath.endsWith(".jpeg") || picpath.endsWith(".JPEG"))) {
                        // 获取图片文件信息
                        File file = new File(picpath);
                        Bitmap bmp = BitmapFactory.decodeFile(picpath);
                        bmp = BitmapFactory.decodeFile(picpath, getOptions(picpath));
                        // Uploads only when compression returns a non-empty path, and that
                        // compressed path is sent rather than the original file.
                        String compressedPath = BitmapUtils.compressImageUpload(picpath);
                        if (!StringUtils.isEmpty(compressedPath)){
                            UploadImg(compressedPath);
                        }
                    } else {
                        Toast.makeText(AccountSettingActicity.this, "选择图片文件不正确", Toast.LENGTH_LONG).show();
                    }
                    cursor.close();
                }
                break;
            }
            case 5:
                // 照片的原始资源地址
                Uri originalUri = data.getData();
                try {
                    String[] proj = { MediaStore.Images.Media.DATA, MediaStore.Images.Media.TITLE, MediaStore.Images.Media.SIZE };
                    // Get the Image from data
                    Cursor cursor = getContentResolver().query(originalUri, proj, null, null, null);
                    if (cursor != null){
                        cursor.moveToFirst();
                        int column_index = cursor.getColumnIndexOrThrow(proj[0]);
                        // Get image path from cursor
                        picpath = cursor.getString(column_index);
                        if (picpath != null &&(picpath.endsWith(".png") || picpath.endsWith(".PNG")
                                || picpath.endsWith(".jpg") || picpath.endsWith(".JPG")
                                || picpath.endsWith(".jpeg") || picpath.endsWith(".JPEG"))) {
                            // 获取图片文件信息
                            File file = new File(picpath);
                            Bitmap bmp = BitmapFactory.decodeFile(picpath);
                            bmp = BitmapFactory.decodeFile(picpath, getOptions(picpath));
                            String compressedPath = BitmapUtils.compressImageUpload(picpath);
                            if (!StringUtils.isEmpty(compressedPath)){
                                UploadImg(compressedPath);
                            }
                        } else {
                            Toast.makeText(AccountSettingActicity.this, "选择图片文件不正确", Toast.LENGTH_LONG).show();
                        }
                        cursor.close();
                    }


                } catch (Exception e) {
                    // Errors in this branch, such as a cursor without a DATA column, are only
                    // logged.
                    Log.e("Exception", e.getMessage(), e);
                }
                break;
        }

    }

    /**
     * The upload is asynchronous and both callbacks run on an OkHttp worker thread, which is why
     * view updates go through runOnUiThread or showToastOnUiThread.
     */
    public void UploadImg(String picpath){
        try {
            uploadFileAddHeader(com.account.adb.htttp.api.ConstantUrl.UPLOAD_IMG, picpath, new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    HCLogUtil.e(TAG, e.toString());
                    showToastOnUiThread(R.string.sign_success);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Clears the BitmapUtils cache as soon as any response arrives, before the
                    // body is parsed.
                    BitmapUtils.deleteCacheFile();
                    String result = response.body().string();
                    HCLogUtil.e(TAG,result);
                    try {
                       JSONObject jsonObject = new JSONObject(result);
                        // The response's filename field becomes the new avatar URL and is saved as
                        // headImg, which initData loads next time; a missing field throws
                        // JSONException and takes the catch branch.
                        headimg= jsonObject.getString("filename");
                        preferences.put("headImg",headimg);
                        AccountSettingActicity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(AccountSettingActicity.this).load(headimg).into(accountRoundedImageView);
                            }
                        });
                    }catch (JSONException e1){
                        e1.printStackTrace();
                        showToastOnUiThread(R.string.sign_success);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 图片压缩
     *
     * @param path
     * @return
     */
    public static BitmapFactory.Options getOptions(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass with inJustDecodeBounds reads only the image size; the returned options
        // then decode at a quarter of each side, e.g. 4000x3000 becomes 1000x750, with RGB_565
        // using 2 bytes per pixel instead of 4.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inPreferredConfig = Bitmap.Config.RGB_565;//默认是Bitmap.Config.ARGB_8888
        options.inSampleSize = 4;
        options.inJustDecodeBounds = false;
        return options;
    }

    private void showPhotoDialog() {
        // A new sheet is built on each avatar tap; the field holds the latest one so the button
        // listeners can dismiss it.
        dialog = new BottomSheetDialog(AccountSettingActicity.this, R.style.BottomSheetEdit);
        View commentView = LayoutInflater.from(this).inflate(R.layout.photo_dialog_layout, null);
        Button imgBtn = (Button) commentView.findViewById(R.id.account_persoal_photo);
        Button albumBtn = (Button) commentView.findViewById(R.id.account_persoal_Album);
        Button cancle = (Button) commentView.findViewById(R.id.account_persoal_cancel);
        dialog.setContentView(commentView);
        /** 按内容高度展开弹窗 */
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) commentView.getParent());
        // measure(0, 0) measures with unspecified size to get the content's full height, and using
        // that as peek height opens the sheet showing all three buttons.
        commentView.measure(0, 0);
        behavior.setPeekHeight(commentView.getMeasuredHeight());

        // Each choice dismisses the sheet afterwards, even when starting the camera or picker
        // throws and a failure toast is shown.
        imgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    takePhoto();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(AccountSettingActicity.this, getResources().getString(R.string.common_photo_failed));
                }
                dialog.dismiss();
            }
        });
        albumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_PICK,null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, 5);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(AccountSettingActicity.this, getResources().getString(R.string.common_photo_failed));
                }
                dialog.dismiss();
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 异步方式提交
     * @param actionUrl
     * @param filePath
     * @param callback
     */
    public  void uploadFileAddHeader(String actionUrl, String filePath,
                                     okhttp3.Callback

                                             callback) {
        // A new client is made per upload; the file goes as multipart part "file", with its full
        // path as filename and declared image/jpeg, and the token field is sent as a Bearer
        // Authorization header.
        final okhttp3.OkHttpClient client = new OkHttpClient();
        File file = new File(filePath);
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file",filePath, RequestBody.create(MediaType.parse("image/jpeg"), file))
                .build();
        Request request = new Request.Builder()
                .url(actionUrl)
                .header("Content-Type", "application/octet-stream")
                .addHeader("Authorization", "Bearer " + token)
                .post(multipartBody)
                .build();
        // enqueue returns at once; the outcome reaches the given callback on a background thread.
        client.newCall(request)
                .enqueue(callback);
    }
}
