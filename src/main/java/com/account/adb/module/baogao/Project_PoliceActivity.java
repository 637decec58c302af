/*
 * initUI binds the parallel key and view arrays. initData starts location, loads the token and any
 * saved draft, stamps the date and user, then fetches the project list that feeds both the
 * drop-down popup and the name autocomplete. An image tap launches the camera for one slot;
 * onActivityResult previews the photo, compresses it, uploads it with OkHttp and keeps the
 * returned filename for that slot. getReport builds the field map shared by saveDraft and the
 * submit call.
 */
package com.account.adb.module.baogao;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.account.adb.R;
import com.account.adb.baidu.BDLocationUtils;
import com.account.adb.baidu.Const;
import com.account.adb.base.BaseActivity;
import com.account.adb.bean.ProjectNameBean;
import com.account.adb.custom.InternetSpinerPopWindow;
import com.account.adb.htttp.VolleyHttpCallback;
import com.account.adb.htttp.api.CommonApi;
import com.account.adb.htttp.api.ConstantUrl;
import com.account.adb.util.ActivityUtil;
import com.account.adb.util.BitmapUtils;
import com.account.adb.util.HCLogUtil;
import com.account.adb.util.SharedPreferencesHelper;
import com.account.adb.util.StringUtils;
import com.account.adb.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * --> 报警报告
 * The police report form: eight items with their values and one photo each, the place, and a
 * description with three photos (the fields of BgPoliceBean). Back keeps a draft under
 * "Policebaogao"; submit sends it through ADB_inspectionReport, listed under report type 9.
 */
public class Project_PoliceActivity extends BaseActivity {
    /**
     * Static, so every instance shares it; a layout listener keeps it equal to the name field's
     * width, and each popup is sized to it.
     */
    public static int screenW;// 项目名称下拉框宽度
    private TextView baogao_project_name; /*工程项目名称*/
    private TextView baogao_project_number;/*工程编号*/
    private TextView aogao_project_people;/*工程人员*/
    private TextView baogao_Project_data;/*工程时间*/
    private TextView baogao_Project_phone;/*负责工程师联系电话*/
    private TextView baogao_Project_address;/*工程地址*/
    /**
     * Type-ahead project search; picking a suggestion sets the same name, number and projectid as
     * the popup does.
     */
    private AutoCompleteTextView atv_content;
    private Button project_job_baocun;
    private BDLocationUtils bdLocationUtils;

    /*报告的文字项 与其输入框*/
    private static final String[] VALUE_KEYS = {"type1Value1", "type1Value2", "type2Value1", "type2Value2",
            "type3Value1", "type3Value2", "type4Value1", "type4Value2", "type4Value3", "type4Value4", "type4Value5",
            "type5Value1", "type5Value2", "type6Value1", "type7Value1", "type8Value1", "accountAddress", "dsc"};
    /**
     * Index i here is the view for VALUE_KEYS[i]; the two arrays must keep the same length and
     * order, since the draft loop indexes values by VALUE_KEYS.
     */
    private static final int[] VALUE_IDS = {R.id.police_type1Value1, R.id.police_type1Value2, R.id.police_type2Value1,
            R.id.police_type2Value2, R.id.police_type3Value1, R.id.police_type3Value2, R.id.police_type4Value1,
            R.id.police_type4Value2, R.id.police_type4Value3, R.id.police_type4Value4, R.id.police_type4Value5,
            R.id.police_type5Value1, R.id.police_type5Value2, R.id.police_type6Value1, R.id.police_type7Value1,
            R.id.police_type8Value1, R.id.police_accountAddress, R.id.police_dsc};
    /*报告的图片项 与其图片框*/
    private static final String[] IMG_KEYS = {"type1Img", "type2Img", "type3Img", "type4Img", "type5Img",
            "type6Img", "type7Img", "type8Img", "dscImg1", "dscImg2", "dscImg3"};
    /**
     * Parallel to IMG_KEYS in the same way; onClick finds a tapped image's slot by its position in
     * this array.
     */
    private static final int[] IMG_IDS = {R.id.police_type1Img, R.id.police_type2Img, R.id.police_type3Img,
            R.id.police_type4Img, R.id.police_type5Img, R.id.police_type6Img, R.id.police_type7Img,
            R.id.police_type8Img, R.id.police_dscImg1, R.id.police_dscImg2, R.id.police_dscImg3};
    private EditText[] values = new EditText[VALUE_IDS.length];
    private ImageView[] imgs = new ImageView[IMG_IDS.length];
    /**
     * Server filename per image slot; "" until a draft restores it or an upload returns one, and
     * sent as "" when no photo was taken.
     */
    private String[] images = new String[IMG_IDS.length];

    private List<ProjectNameBean> projectlist;
    /**
     * The rows the autocomplete currently shows: the whole list at first, then whatever the filter
     * last published, so a suggestion's position indexes this list.
     */
    List<ProjectNameBean> datalist;
    private InternetSpinerPopWindow mSpinerPopWindow;
    private LayoutInflater inflater;
    private String token;
    private SharedPreferencesHelper preferences;
    /**
     * Row chosen last in the popup, passed to the next popup that gets built.
     */
    private int itemindex = 0;
    /**
     * 0 means no project yet; the draft, the first listed project or a user choice sets it, and
     * getReport sends it as itemId.
     */
    private int projectid = 0;
    /**
     * Slot waiting for the camera; it and photoUri are saved in onSaveInstanceState, under the
     * keys read back in onCreate, so a result that arrives after the activity is recreated still
     * lands in the right slot.
     */
    private int photoSlot = 0;
    private Uri photoUri;
    private String picpath;

    @Override
    protected int getLayoutId() {
        return R.layout.project_policelayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photoUri");
            photoSlot = savedInstanceState.getInt("getItemindex", photoSlot);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photoUri", photoUri);
        outState.putInt("getItemindex", photoSlot);
    }

    @Override
    protected void initViews() {
        initTitle(getResources().getString(R.string.Presentation_Police_report));
        setvisible();
        setLeftImage(R.drawable.ic_reture);
        setRightTv(getResources().getString(R.string.Presentation_summary));
        initUI();
        // MyAdapter inflates its rows with this, so it must be set before the project list
        // arrives; that request only starts later, in initData.
        inflater = LayoutInflater.from(this);
    }

    public void initUI() {
        atv_content = (AutoCompleteTextView) findViewById(R.id.atv_content);
        atv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Uses datalist, not projectlist, because after filtering i refers to the filtered
                // rows; with "East Gate" and "West Gate" listed, typing "W" makes position 0 mean
                // "West Gate".
                ProjectNameBean bean = datalist.get(i);
                atv_content.setText(bean.getItemName());
                baogao_project_name.setText(bean.getItemName());
                baogao_project_number.setText(bean.getItemNumber());
                projectid = bean.getId();
            }
        });
        project_job_baocun = (Button) findViewById(R.id.project_job_baocun);
        project_job_baocun.setOnClickListener(this);
        baogao_project_name = (TextView) findViewById(R.id.baogao_project_name);
        baogao_project_name.setOnClickListener(this);
        baogao_project_name.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        screenW = baogao_project_name.getWidth();
                    }
                });
        baogao_project_number = (TextView) findViewById(R.id.baogao_project_number);
        aogao_project_people = (TextView) findViewById(R.id.baogao_project_people);
        baogao_Project_data = (TextView) findViewById(R.id.baogao_Project_data);
        baogao_Project_phone = (TextView) findViewById(R.id.baogao_Project_phone);
        baogao_Project_phone.setOnClickListener(this);
        baogao_Project_address = (TextView) findViewById(R.id.baogao_Project_address);
        for (int i = 0; i < VALUE_IDS.length; i++) {
            values[i] = (EditText) findViewById(VALUE_IDS[i]);
        }
        for (int i = 0; i < IMG_IDS.length; i++) {
            imgs[i] = (ImageView) findViewById(IMG_IDS[i]);
            imgs[i].setOnClickListener(this);
            images[i] = "";
        }
    }

    @Override
    protected void initData() {
        bdLocationUtils = new BDLocationUtils(this);
        bdLocationUtils.doLocation();
        bdLocationUtils.mLocationClient.start();//开始定位
        // Shows whatever Const.CITY holds at this moment; the field is set once, here.
        baogao_Project_address.setText(Const.CITY);
        preferences = new SharedPreferencesHelper(Project_PoliceActivity.this, "andabai");
        // The upload header uses this copy; the submit call reads the token from preferences
        // again.
        token = (String) preferences.getSharedPreference("token", "");

        // The restore runs before the project list request, so a restored projectid is non-zero
        // and stops the list from replacing it with the first project.
        String Policebaogao = (String) preferences.getSharedPreference("Policebaogao", "");
        try {
            JSONObject jsonObject = new JSONObject(Policebaogao);
            // itemId, itemName and itemNo are read with getString, which throws when a key is
            // missing, so a draft without them restores none of the other fields.
            projectid = Integer.parseInt(jsonObject.getString("itemId"));
            baogao_project_name.setText(jsonObject.getString("itemName"));
            baogao_project_number.setText(jsonObject.getString("itemNo"));
            for (int i = 0; i < VALUE_KEYS.length; i++) {
                // optString gives "" for a missing key, so a draft that lacks a field leaves that
                // field blank.
                values[i].setText(jsonObject.optString(VALUE_KEYS[i]));
            }
            for (int i = 0; i < IMG_KEYS.length; i++) {
                // Only non-empty saved filenames are restored; each is handed to Glide as stored
                // to show in its slot.
                if (!StringUtils.isEmpty(jsonObject.optString(IMG_KEYS[i]))) {
                    images[i] = jsonObject.getString(IMG_KEYS[i]);
                    Glide.with(this).load(images[i]).into(imgs[i]);
                }
            }
        } catch (Exception e) {
            // With no stored draft the default "" is not valid JSON, so the exception lands here
            // and the form opens blank.
            e.printStackTrace();
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The date field holds the time the screen opened, as yyyy-MM-dd HH:mm, and is later sent
        // as createTime; a draft does not restore it.
        baogao_Project_data.setText(sdf.format(new Date(System.currentTimeMillis())));
        aogao_project_people.setText((String) preferences.getSharedPreference("username", ""));
        ADB_getGuardItemsList();
    }

    /**
     * 填写内容: the report's fields as the server and the draft hold them.
     */
    private HashMap<String, Object> getReport() {
        // Builds the map that both submit and saveDraft use: itemId as an int, itemNo, each
        // VALUE_KEYS text and IMG_KEYS filename, plus the address and time text; the project name
        // is not part of it.
        HashMap<String, Object> map = new HashMap<>();
        map.put("itemId", projectid);
        map.put("itemNo", baogao_project_number.getText().toString());
        for (int i = 0; i < VALUE_KEYS.length; i++) {
            map.put(VALUE_KEYS[i], values[i].getText().toString());
        }
        for (int i = 0; i < IMG_KEYS.length; i++) {
            map.put(IMG_KEYS[i], images[i]);
        }
        // The key is spelled "adddress" and written as such; it is not among the keys read back
        // from a draft.
        map.put("adddress", baogao_Project_address.getText().toString());
        map.put("createTime", baogao_Project_data.getText().toString());
        return map;
    }

    /*保存草稿*/
    private void saveDraft() {
        try {
            HashMap<String, Object> map = getReport();
            // Adds the name, which getReport leaves out, because the restore needs it to refill
            // the name field.
            map.put("itemName", baogao_project_name.getText().toString());
            // The draft is one JSON string, replaced whole on each save.
            preferences.put("Policebaogao", new JSONObject(map).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onLeftClicked() {
        super.onLeftClicked();
        // The title's back button saves a draft before closing, as the back key does.
        saveDraft();
        finish();
    }

    @Override
    public void onBackPressed() { //监听返回键
        super.onBackPressed();
        // Every exit by the back key overwrites the stored draft with the current form.
        saveDraft();
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.baogao_project_name:
                // A new popup is built on each tap from projectlist and itemindex, so it reflects
                // the latest list and choice.
                mSpinerPopWindow = new InternetSpinerPopWindow<ProjectNameBean>(this, projectlist, itemClickListener, itemindex);
                mSpinerPopWindow.setOnDismissListener(dismissListener);
                mSpinerPopWindow.setWidth(screenW);
                mSpinerPopWindow.showAsDropDown(baogao_project_name, 0, 1);
                setTextImage(R.drawable.list_drop_up);
                break;
            case R.id.baogao_Project_phone:
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // Dashes are stripped, e.g. "010-1234" becomes "tel:0101234"; ACTION_DIAL only
                // opens the dialer and the user still places the call.
                intent.setData(Uri.parse("tel:" + baogao_Project_phone.getText().toString().replace("-", "")));
                startActivity(intent);//打电话
                break;
            case R.id.project_job_baocun:
                ADB_inspectionReport();
                break;
            default:
                for (int i = 0; i < IMG_IDS.length; i++) {
                    if (v.getId() == IMG_IDS[i]) {
                        // Set before the camera starts so onActivityResult knows which slot the
                        // photo belongs to.
                        photoSlot = i;
                        try {
                            takePhoto();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
    }

    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setTextImage(R.drawable.list_drop_down);
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            mSpinerPopWindow.dismiss();
            baogao_project_name.setText(projectlist.get(position).getItemName());
            baogao_project_number.setText(projectlist.get(position).getItemNumber());
            projectid = projectlist.get(position).getId();
            itemindex = position;
            mSpinerPopWindow = new InternetSpinerPopWindow<ProjectNameBean>(Project_PoliceActivity.this, projectlist, itemClickListener, itemindex);
            mSpinerPopWindow.setOnDismissListener(dismissListener);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        bdLocationUtils.mLocationClient.stop();
    }

    private void setTextImage(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        // setCompoundDrawables draws nothing until bounds are set, so they are set to the
        // drawable's own minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        baogao_project_name.setCompoundDrawables(null, null, drawable, null);
    }

    private void takePhoto() {
        // Without mounted external storage no camera intent is sent and a toast is shown instead.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Inserts an empty image row and gives its Uri to the camera as the output, so the
            // full-size photo is written there and found again through this Uri in
            // onActivityResult.
            photoUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, 3);
        } else {
            Toast.makeText(this, "内存卡不存在", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures and other request codes are ignored, so the slot keeps its previous
        // photo.
        if (resultCode == RESULT_OK && requestCode == 3) {
            String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.TITLE, MediaStore.Images.Media.SIZE};
            Cursor cursor = getContentResolver().query(photoUri, projection, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                // DATA is the file path of the row the camera filled.
                picpath = cursor.getString(cursor.getColumnIndexOrThrow(projection[0]));
                // Only paths ending in ".png", ".PNG" or ".jpg" are accepted; ".JPG" or ".jpeg",
                // for example, get the wrong-file toast.
                if (picpath != null && (picpath.endsWith(".png") || picpath.endsWith(".PNG") || picpath.endsWith(".jpg"))) {
                    // Copied into a final local so the upload result fills this slot even if the
                    // user taps another image meanwhile.
                    final int index = photoSlot;
                    // The preview is decoded at reduced size through getOptions and shown before
                    // the upload finishes.
                    imgs[index].setImageBitmap(BitmapFactory.decodeFile(picpath, getOptions(picpath)));
                    // compressImageUpload returns the path to upload; an empty result skips the
                    // upload, leaving the preview but no filename.
                    String compressImageUpload = BitmapUtils.compressImageUpload(picpath);
                    if (!StringUtils.isEmpty(compressImageUpload)) {
                        uploadFileAddHeader(ConstantUrl.UPLOAD_IMG, compressImageUpload, new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                HCLogUtil.e(TAG, e.toString());
                                // Runs on an OkHttp background thread, so the toast goes through
                                // showToastOnUiThread.
                                showToastOnUiThread(R.string.common_upload_failed);
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // deleteCacheFile is called as soon as any response arrives,
                                // whatever its status.
                                BitmapUtils.deleteCacheFile();
                                // The body is read here on the background thread, and an OkHttp
                                // body can be read only once.
                                final String doc = response.body().string();
                                HCLogUtil.e(TAG, doc);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // The reply's "filename" becomes this slot's value; a
                                            // body without it shows the upload-failed toast and
                                            // leaves the old value.
                                            images[index] = new JSONObject(doc).getString("filename");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            ToastUtils.showToast(Project_PoliceActivity.this, getString(R.string.common_upload_failed));
                                        }
                                    }
                                });
                            }
                        });
                    }
                } else {
                    Toast.makeText(this, "选择图片文件不正确", Toast.LENGTH_LONG).show();
                }
                cursor.close();
            }
        }
    }

    /**
     * The first decode only fills the size fields; the caller's decode then uses inSampleSize 4
     * and RGB_565 at two bytes a pixel, so a 4000×3000 photo becomes 1000×750, about 1.5 MB
     * instead of 48 MB at ARGB_8888.
     */
    public static BitmapFactory.Options getOptions(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inSampleSize = 4;
        options.inJustDecodeBounds = false;
        return options;
    }

    /**
     * 文件上传
     */
    public void uploadFileAddHeader(String requestUrl, String img, Callback callback) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        // One multipart part named "file" carries the compressed image as image/jpeg, with its
        // path as the file name.
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", img, RequestBody.create(MediaType.parse("image/jpeg"), new File(img)))
                .build();
        Request request = new Request.Builder()
                .url(requestUrl)
                .header("Content-Type", "application/octet-stream")
                .addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build();
        // enqueue makes the call asynchronous; the callback receives the outcome on OkHttp's
        // thread.
        mOkHttpClient.newCall(request).enqueue(callback);
    }

    public void ADB_getGuardItemsList() {
        CommonApi.ADB_getGuardItemsList(token, new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                HCLogUtil.e(TAG, result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only code "0" parses data; any other code shows the server's msg.
                    if ("0".equals(jsonObject.getString("code"))) {
                        projectlist = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<List<ProjectNameBean>>() {
                        }.getType());
                        // Preselects the first project only when the list is non-empty and
                        // projectid is still 0; an empty list leaves the fields as they were.
                        if (projectlist.size() > 0 && projectid == 0) {
                            baogao_project_name.setText(projectlist.get(0).getItemName());
                            baogao_project_number.setText(projectlist.get(0).getItemNumber());
                            projectid = projectlist.get(0).getId();
                        }
                        // datalist starts as the same list object as projectlist, until the filter
                        // replaces it.
                        datalist = projectlist;
                        atv_content.setAdapter(new MyAdapter(projectlist));
                        // Suggestions start after one typed character; the focus listener below
                        // also opens the list on focus with nothing typed.
                        atv_content.setThreshold(1);
                        atv_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    atv_content.showDropDown();
                                }
                            }
                        });
                    } else {
                        ToastUtils.showToast(Project_PoliceActivity.this, jsonObject.getString("msg"));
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
    }

    @Override
    protected void onRightTextClicked() {
        super.onRightTextClicked();
        /*跳转到报警报告汇总页面*/
        ActivityUtil.startSpecActivity(this, Project_PoliceSummaryActivity.class);
    }

    public void ADB_inspectionReport() {
        // Read again from preferences instead of using the token field.
        String token = (String) preferences.getSharedPreference("token", "");
        HashMap map = getReport();
        CommonApi.ADB_inspectionReport(token, map, new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                HCLogUtil.e(TAG, result);
                try {
                    JSONObject json = new JSONObject(result);
                    if ("0".equals(json.getString("code"))) {
                        // The draft is removed only after the server accepts the report.
                        preferences.remove("Policebaogao");
                        // Closing through finish() here does not pass through onBackPressed, so no
                        // draft is written back.
                        finish();
                    } else {
                        // A refused report leaves the form open with the server's msg, and the
                        // stored draft is not changed.
                        ToastUtils.showToast(Project_PoliceActivity.this, json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(Project_PoliceActivity.this, getString(R.string.reports_submit_failed));
                }
            }

            @Override
            public void onFailure(String error) {
                HCLogUtil.e(TAG, error);
                ToastUtils.showToast(Project_PoliceActivity.this, getString(R.string.reports_submit_failed));
            }
        });
    }

    private class ViewHolder {
        private TextView tvName;
        private ImageView main_account_status;
    }

    /**
     * Backs the autocomplete; getFilter narrows mList by name prefix, and the activity reads the
     * same result through datalist.
     */
    private class MyAdapter extends BaseAdapter implements Filterable {
        private List<ProjectNameBean> mList;

        public MyAdapter(List<ProjectNameBean> mList) {
            this.mList = mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            // A row is inflated only when no recycled view is offered; otherwise the holder comes
            // back from the view's tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.history_account_cell, null);
                holder.tvName = (TextView) convertView.findViewById(R.id.main_account_address);
                holder.main_account_status = (ImageView) convertView.findViewById(R.id.main_account_status);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvName.setText(mList.get(i).getItemName());
            // The status icon of the shared cell layout is hidden in this list.
            holder.main_account_status.setVisibility(View.GONE);
            return convertView;
        }

        /**
         * 按项目名称前缀过滤
         */
        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    List<ProjectNameBean> newValues = new ArrayList<>();
                    if (constraint != null) {
                        // Filters the full projectlist, not mList, so deleting typed characters
                        // widens the results again.
                        for (ProjectNameBean bean : projectlist) {
                            // Case-sensitive prefix match: with "East Gate" and "east yard",
                            // typing "East" keeps only the first; a null constraint gives an empty
                            // list.
                            if (bean != null && bean.getItemName() != null && bean.getItemName().startsWith(constraint.toString())) {
                                newValues.add(bean);
                            }
                        }
                    }
                    results.count = newValues.size();
                    results.values = newValues;
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // The click handler's datalist and the adapter's mList both point to the new
                    // result, so a suggestion's position and its row agree.
                    datalist = (List<ProjectNameBean>) results.values;
                    mList = (List<ProjectNameBean>) results.values;
                    notifyDataSetChanged();
                }
            };
        }
    }
}
