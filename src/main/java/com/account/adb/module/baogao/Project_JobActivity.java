/*
 * Screen for filling in and submitting a daily job report for a chosen project, with up to three
 * camera photos. On load it starts location tracking, restores a draft saved as JSON under the
 * preference key "Jobdiary", stamps the current time and user, and fetches the user's project
 * list. The project can be picked from a popup list or from an autocomplete box filtered by name
 * prefix. Each photo is shown locally and then uploaded, and the server's filename is kept for
 * that slot. Leaving by back or the title bar saves the draft. A successful submit deletes the
 * draft and closes the screen.
 */
package com.account.adb.module.baogao;

import android.app.Activity;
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
import java.util.Map;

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
 * Activity holding the form state. image1..image3, projectid and the text fields make up the draft
 * that back navigation saves and initData restores.
 */
public class Project_JobActivity extends BaseActivity {
    private AutoCompleteTextView atv_content;
    private TextView baogao_project_name;
    private TextView baogao_project_number;
    private TextView aogao_project_people;
    private TextView baogao_Project_data;
    private TextView baogao_Project_phone;
    private TextView baogao_Project_address;
    private ImageView projecImg1;
    private ImageView projecImg2;
    private ImageView projecImg3;
    private EditText baogao_project_people_number;
    private EditText baogao_Project_Day_shift;
    private EditText baogao_project_evening_shift;
    private EditText baogao_project_customer;
    private EditText baogao_project_describe;
    private EditText baogao_Project_other1, baogao_Project_other2, baogao_Project_other3, baogao_Project_other4, baogao_Project_other5, baogao_Project_other6;
    private EditText baogao_Project_other7, baogao_Project_other8, baogao_Project_other9, baogao_Project_other10, baogao_Project_other11;
    private BDLocationUtils bdLocationUtils;
    private InternetSpinerPopWindow mSpinerPopWindow;// 显示PopupWindow的实例
    /**
     * Written on every global layout of the project-name view, so the popup opened from it is as
     * wide as that view. It is static, so every instance of this screen shares it.
     */
    public static int screenW;//项目名称控件的宽
    private LayoutInflater inflater;
    private SharedPreferencesHelper preferences;
    private String token;
    /**
     * itemindex is the popup position to highlight, and only the popup's item listener updates it.
     * projectid is the server id of the chosen project. Zero means none was picked or restored,
     * and only then does the project list load fill in its first entry.
     */
    private int itemindex = 0, projectid = 0;
    private Button project_job_baocun;
    /**
     * Each image string is empty until a photo for that slot is uploaded or restored from the
     * draft. Afterwards it holds the server's filename or the restored value, and it is sent as
     * imgPath, img2Path or img3Path.
     */
    private String image1 = "";
    private String image2 = "";
    private String image3 = "";
    /**
     * Which photo slot the pending camera result belongs to. Slot 1 and slot 2 are matched
     * exactly, and any other value falls through to slot 3 in both the result handler and the
     * upload callback.
     */
    private int photoSlot = 1;
    private String picpath;
    /**
     * Content Uri of the empty MediaStore row created before launching the camera. The result
     * handler reads the file path back from this row, so it must survive activity recreation; see
     * onSaveInstanceState.
     */
    private Uri photoUri;
    /**
     * projectlist is the full list from the server. datalist is what the autocomplete dropdown
     * currently shows, and the filter replaces it on each publish. Both stay null until the list
     * request succeeds.
     */
    private List<ProjectNameBean> projectlist;
    List<ProjectNameBean> datalist;

    @Override

    protected void initViews() {
        // Sets up the title bar with a back icon and a summary text button, then binds the views.
        // The inflater is created here because MyAdapter.getView uses it.
        initTitle(getResources().getString(R.string.Presentation_Job_diary));
        setvisible();
        setLeftImage(R.drawable.ic_reture);
        setRightTv(getResources().getString(R.string.Presentation_summary));
        initUI();
        inflater = LayoutInflater.from(this);
    }

    /**
     * Binds every view and registers click handling. initData writes into these views, so this
     * must have run before initData does.
     */
    public void initUI() {
        atv_content = findViewById(R.id.atv_content);
        // The position given here is an index into the currently filtered datalist, not
        // projectlist. For example, with projects Alpha, Beta and Gamma, typing "B" leaves only
        // Beta, and position 0 then refers to Beta.
        atv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ProjectNameBean bean = datalist.get(i);
                atv_content.setText(bean.getItemName());
                baogao_project_name.setText(bean.getItemName());
                baogao_project_number.setText(bean.getItemNumber());
                // Only the id and display fields change here. itemindex is not changed, so the
                // popup list still highlights its previous choice.
                projectid = bean.getId();
            }
        });
        baogao_project_name = findViewById(R.id.baogao_project_name);
        baogao_project_name.setOnClickListener(this);
        baogao_project_name.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                screenW = baogao_project_name.getWidth();
            }
        });
        project_job_baocun = findViewById(R.id.project_job_baocun);
        project_job_baocun.setOnClickListener(this);
        baogao_project_number = findViewById(R.id.baogao_project_number);
        aogao_project_people = findViewById(R.id.baogao_project_people);
        baogao_Project_data = findViewById(R.id.baogao_Project_data);
        baogao_Project_phone = findViewById(R.id.baogao_Project_phone);
        // Tapping the phone text opens the dialer; see the baogao_Project_phone case in onClick.
        baogao_Project_phone.setOnClickListener(this);
        baogao_Project_address = findViewById(R.id.baogao_Project_address);
        projecImg1 = findViewById(R.id.projec_img1);
        projecImg1.setOnClickListener(this);
        projecImg2 = findViewById(R.id.projec_img2);
        projecImg2.setOnClickListener(this);
        projecImg3 = findViewById(R.id.projec_img3);
        projecImg3.setOnClickListener(this);
        baogao_project_people_number = findViewById(R.id.baogao_Project_people_Number);
        baogao_Project_Day_shift = findViewById(R.id.baogao_Project_Day_shift);
        baogao_project_evening_shift = findViewById(R.id.baogao_Project_Evening_shift);
        baogao_project_customer = findViewById(R.id.baogao_Project_customer);
        baogao_project_describe = findViewById(R.id.baogao_Project_describe);
        baogao_Project_other1 = findViewById(R.id.baogao_Project_other1);
        baogao_Project_other2 = findViewById(R.id.baogao_Project_other2);
        baogao_Project_other3 = findViewById(R.id.baogao_Project_other3);
        baogao_Project_other4 = findViewById(R.id.baogao_Project_other4);
        baogao_Project_other5 = findViewById(R.id.baogao_Project_other5);
        baogao_Project_other6 = findViewById(R.id.baogao_Project_other6);
        baogao_Project_other7 = findViewById(R.id.baogao_Project_other7);
        baogao_Project_other8 = findViewById(R.id.baogao_Project_other8);
        baogao_Project_other9 = findViewById(R.id.baogao_Project_other9);
        baogao_Project_other10 = findViewById(R.id.baogao_Project_other10);
        baogao_Project_other11 = findViewById(R.id.baogao_Project_other11);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.project_joblayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target after recreation. Saving and restoring use the same key
        // string "getItemindex" for photoSlot, so the two must be renamed together.
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photoUri");
            photoSlot = savedInstanceState.getInt("getItemindex", photoSlot);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved because the system may destroy this activity while the camera app is in front.
        // Without it, onActivityResult would query a null Uri.
        outState.putParcelable("photoUri", photoUri);
        outState.putInt("getItemindex", photoSlot);
    }

    @Override
    protected void initData() {
        // Starts the location client, which is stopped in onDestroy. The address text reads
        // Const.CITY once, here, and this class never updates it afterwards. lng and lat are read
        // from Const only at submit time.
        bdLocationUtils = new BDLocationUtils(this);
        bdLocationUtils.doLocation();
        bdLocationUtils.mLocationClient.start();
        baogao_Project_address.setText(Const.CITY);
        preferences = new SharedPreferencesHelper(this, "andabai");
        token = (String) preferences.getSharedPreference("token", "");
        // The draft is a JSON object whose keys match the map built in onLeftClicked and
        // onBackPressed. With no draft the value is an empty string, so the JSONObject constructor
        // throws and nothing is restored. A missing key stops restoring at that key, but fields
        // already set keep their values.
        String jobdiary = (String) preferences.getSharedPreference("Jobdiary", "");
        try {
            JSONObject jsonObject = new JSONObject(jobdiary);
            // The id was stored as a number. getString turns it into text and parseInt turns it
            // back, for example 17 becomes "17" and then 17.
            projectid = Integer.parseInt(jsonObject.getString("projectid"));
            baogao_project_name.setText(jsonObject.getString("baogao_project_name"));
            baogao_project_number.setText(jsonObject.getString("baogao_project_number"));
            baogao_project_people_number.setText(jsonObject.getString("baogao_project_people_number"));
            baogao_Project_Day_shift.setText(jsonObject.getString("baogao_Project_Day_shift"));
            baogao_project_evening_shift.setText(jsonObject.getString("baogao_project_evening_shift"));
            baogao_project_customer.setText(jsonObject.getString("baogao_project_customer"));
            baogao_project_describe.setText(jsonObject.getString("baogao_project_describe"));
            baogao_Project_other1.setText(jsonObject.getString("baogao_Project_other1"));
            baogao_Project_other2.setText(jsonObject.getString("baogao_Project_other2"));
            baogao_Project_other3.setText(jsonObject.getString("baogao_Project_other3"));
            baogao_Project_other4.setText(jsonObject.getString("baogao_Project_other4"));
            baogao_Project_other5.setText(jsonObject.getString("baogao_Project_other5"));
            baogao_Project_other6.setText(jsonObject.getString("baogao_Project_other6"));
            baogao_Project_other7.setText(jsonObject.getString("baogao_Project_other7"));
            baogao_Project_other8.setText(jsonObject.getString("baogao_Project_other8"));
            baogao_Project_other9.setText(jsonObject.getString("baogao_Project_other9"));
            baogao_Project_other10.setText(jsonObject.getString("baogao_Project_other10"));
            baogao_Project_other11.setText(jsonObject.getString("baogao_Project_other11"));
            // Only a non-empty stored image reference is loaded into its view and kept. An empty
            // one leaves the slot blank and the field at "".
            if (!StringUtils.isEmpty(jsonObject.getString("image1"))) {
                Glide.with(this).load(jsonObject.getString("image1")).into(projecImg1);
                image1 = jsonObject.getString("image1");
            }
            if (!StringUtils.isEmpty(jsonObject.getString("image2"))) {
                Glide.with(this).load(jsonObject.getString("image2")).into(projecImg2);
                image2 = jsonObject.getString("image2");
            }
            if (!StringUtils.isEmpty(jsonObject.getString("image3"))) {
                Glide.with(this).load(jsonObject.getString("image3")).into(projecImg3);
                image3 = jsonObject.getString("image3");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Time shown and later submitted as createTime, with minute precision and no seconds.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date curDate = new Date(System.currentTimeMillis());
        baogao_Project_data.setText(formatter.format(curDate));
        aogao_project_people.setText((String) preferences.getSharedPreference("username", ""));
        // Runs after the draft restore so the list callback can see a restored projectid and leave
        // that selection alone.
        ADB_getGuardItemsList();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.baogao_project_name:
                // A new popup is built on every tap with the current list and highlight.
                // projectlist may still be null if the list request has not finished yet.
                mSpinerPopWindow = new InternetSpinerPopWindow(Project_JobActivity.this, projectlist, itemClickListener, itemindex);
                mSpinerPopWindow.setOnDismissListener(dismissListener);
                mSpinerPopWindow.setWidth(screenW);
                mSpinerPopWindow.showAsDropDown(baogao_project_name, 0, 1);
                // The arrow beside the project name points up while the popup is open, and
                // dismissListener turns it back down.
                setTextImage(R.drawable.list_drop_up);
                break;
            case R.id.project_job_baocun:
                safferReport();
                break;
            case R.id.baogao_Project_phone:
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // Hyphens are removed before dialing, so "010-1234" becomes "tel:0101234".
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                intent.setData(Uri.parse("tel:" + baogao_Project_phone.getText().toString().replace("-", "")));
                startActivity(intent);
                break;
            case R.id.projec_img1:
                // The slot is recorded before launching the camera so the result handler knows
                // which image view and field to fill. Any failure to launch is only logged.
                photoSlot = 1;
                try {
                    takePhoto();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.projec_img2:
                photoSlot = 2;
                try {
                    takePhoto();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.projec_img3:
                photoSlot = 3;
                try {
                    takePhoto();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Puts the drawable at the right-hand end of the project-name text. Its bounds must be set
     * explicitly because setCompoundDrawables does not size the drawable itself.
     */
    private void setTextImage(int resId) {
        Drawable mDrawable = getResources().getDrawable(resId);
        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(),//获取图片的宽
                mDrawable.getMinimumHeight());//获取图片的高
        baogao_project_name.setCompoundDrawables(null, null, mDrawable, null);
    }

    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setTextImage(R.drawable.list_drop_down);
        }
    };
    /*
     * 监听PopupWindow Item
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Dismissing first triggers dismissListener, which restores the down arrow. The popup
            // is then rebuilt so the next opening highlights the new position.
            mSpinerPopWindow.dismiss();
            baogao_project_name.setText(projectlist.get(position).getItemName());
            baogao_project_number.setText(projectlist.get(position).getItemNumber());
            projectid = projectlist.get(position).getId();
            itemindex = position;
            mSpinerPopWindow = new InternetSpinerPopWindow(Project_JobActivity.this, projectlist, itemClickListener, itemindex);
            mSpinerPopWindow.setOnDismissListener(dismissListener);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera leaves its empty MediaStore row in place and changes nothing here.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Request code 3 is the one takePhoto uses.
        if (requestCode == 3) {
            String[] projection = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.TITLE, MediaStore.Images.ImageColumns.SIZE,};
            // Looks up the file path the camera wrote for the row that photoUri points to. Only
            // the DATA column is read. TITLE and SIZE are requested but not used.
            Cursor cursor = this.getContentResolver().query(photoUri, projection, null, null, null);
            if (cursor == null) {
                return;
            }
            cursor.moveToFirst();
            this.picpath = cursor.getString(cursor.getColumnIndexOrThrow(projection[0]));
            // The path must end in ".png", ".PNG" or ".jpg", matched case-sensitively for jpg. A
            // path ending in ".JPG" or ".jpeg" is therefore rejected with a toast.
            if (picpath == null || !(picpath.endsWith(".png") || picpath.endsWith(".PNG") || picpath.endsWith(".jpg"))) {
                Toast.makeText(this, "选择图片文件不正确", Toast.LENGTH_LONG).show();
                cursor.close();
                return;
            }
            // The local preview is decoded at reduced size (see getOptions) and appears before the
            // upload, so it does not prove the upload succeeded.
            Bitmap bitmap = BitmapFactory.decodeFile(this.picpath, getOptions(this.picpath));
            if (photoSlot == 1) {
                projecImg1.setImageBitmap(bitmap);
            } else if (photoSlot == 2) {
                projecImg2.setImageBitmap(bitmap);
            } else {
                projecImg3.setImageBitmap(bitmap);
            }
            // A compressed copy is what gets uploaded. An empty result skips the upload, so the
            // preview is shown but the slot's filename keeps its old value.
            String uploadImg = BitmapUtils.compressImageUpload(picpath);
            if (!StringUtils.isEmpty(uploadImg)) {
                try {
                    // The slot is captured now because photoSlot can change if the user taps
                    // another photo before the response arrives. The captured value keeps each
                    // filename going to the right slot.
                    final int slot = photoSlot;
                    uploadFileAddHeader(com.account.adb.htttp.api.ConstantUrl.UPLOAD_IMG, uploadImg, new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            HCLogUtil.e(TAG, e.toString());
                            showToastOnUiThread(R.string.common_upload_failed);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // OkHttp runs this callback on a background thread, so the filename
                            // fields are only assigned inside runOnUiThread. A body that is not
                            // JSON, or has no "filename", shows the upload-failed toast.
                            BitmapUtils.deleteCacheFile();
                            final String jsonStr = response.body().string();
                            HCLogUtil.e(TAG, jsonStr);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        JSONObject jsonObject = new JSONObject(jsonStr);
                                        if (slot == 1) {
                                            image1 = jsonObject.getString("filename");
                                        } else if (slot == 2) {
                                            image2 = jsonObject.getString("filename");
                                        } else {
                                            image3 = jsonObject.getString("filename");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        ToastUtils.showToast(Project_JobActivity.this, getString(R.string.common_upload_failed));
                                    }
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the client started in initData.
        bdLocationUtils.mLocationClient.stop();
    }

    /**
     * 点击返回按钮
     */
    @Override
    protected void onLeftClicked() {
        // Saves the draft on title-bar back. The keys must stay identical to the ones initData
        // reads, or the restore will stop at the first mismatch. Any exception only skips the
        // save.
        super.onLeftClicked();
        try {
            Map<String, Object> object = new HashMap<>();
            // Stored as an int, so in the JSON it is a number, which initData parses back.
            object.put("projectid", projectid);
            object.put("baogao_project_name", baogao_project_name.getText().toString());
            object.put("baogao_project_number", baogao_project_number.getText().toString());
            object.put("baogao_project_people_number", baogao_project_people_number.getText().toString());
            object.put("baogao_Project_Day_shift", baogao_Project_Day_shift.getText().toString());
            object.put("baogao_project_evening_shift", baogao_project_evening_shift.getText().toString());
            object.put("baogao_project_customer", baogao_project_customer.getText().toString());
            object.put("baogao_project_describe", baogao_project_describe.getText().toString());
            object.put("baogao_Project_other1", baogao_Project_other1.getText().toString());
            object.put("baogao_Project_other2", baogao_Project_other2.getText().toString());
            object.put("baogao_Project_other3", baogao_Project_other3.getText().toString());
            object.put("baogao_Project_other4", baogao_Project_other4.getText().toString());
            object.put("baogao_Project_other5", baogao_Project_other5.getText().toString());
            object.put("baogao_Project_other6", baogao_Project_other6.getText().toString());
            object.put("baogao_Project_other7", baogao_Project_other7.getText().toString());
            object.put("baogao_Project_other8", baogao_Project_other8.getText().toString());
            object.put("baogao_Project_other9", baogao_Project_other9.getText().toString());
            object.put("baogao_Project_other10", baogao_Project_other10.getText().toString());
            object.put("baogao_Project_other11", baogao_Project_other11.getText().toString());
            // Saves server filenames or restored values, not local file paths. A photo whose
            // upload never finished is saved as the slot's previous value.
            object.put("image1", image1);
            object.put("image2", image2);
            object.put("image3", image3);
            JSONObject jsonObject = new JSONObject(object);
            preferences.put("Jobdiary", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击汇总按钮
     */
    @Override
    protected void onRightTextClicked() {
        super.onRightTextClicked();
        // Opens the summary screen without saving the draft first.
        ActivityUtil.startSpecActivity(this, Project_JobSummaryActivity.class);
    }

    /**
     * 点击返回键
     */
    @Override
    public void onBackPressed() {
        // Builds the same draft as onLeftClicked with the same keys, then finishes. The two copies
        // must be kept in step.
        super.onBackPressed();
        try {
            Map<String, Object> object = new HashMap<>();
            object.put("projectid", projectid);
            object.put("baogao_project_name", baogao_project_name.getText().toString());
            object.put("baogao_project_number", baogao_project_number.getText().toString());
            object.put("baogao_project_people_number", baogao_project_people_number.getText().toString());
            object.put("baogao_Project_Day_shift", baogao_Project_Day_shift.getText().toString());
            object.put("baogao_project_evening_shift", baogao_project_evening_shift.getText().toString());
            object.put("baogao_project_customer", baogao_project_customer.getText().toString());
            object.put("baogao_project_describe", baogao_project_describe.getText().toString());
            object.put("baogao_Project_other1", baogao_Project_other1.getText().toString());
            object.put("baogao_Project_other2", baogao_Project_other2.getText().toString());
            object.put("baogao_Project_other3", baogao_Project_other3.getText().toString());
            object.put("baogao_Project_other4", baogao_Project_other4.getText().toString());
            object.put("baogao_Project_other5", baogao_Project_other5.getText().toString());
            object.put("baogao_Project_other6", baogao_Project_other6.getText().toString());
            object.put("baogao_Project_other7", baogao_Project_other7.getText().toString());
            object.put("baogao_Project_other8", baogao_Project_other8.getText().toString());
            object.put("baogao_Project_other9", baogao_Project_other9.getText().toString());
            object.put("baogao_Project_other10", baogao_Project_other10.getText().toString());
            object.put("baogao_Project_other11", baogao_Project_other11.getText().toString());
            object.put("image1", image1);
            object.put("image2", image2);
            object.put("image3", image3);
            JSONObject jsonObject = new JSONObject(object);
            preferences.put("Jobdiary", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * 调用摄像
     */
    private void takePhoto() {
        // The camera only runs when external storage is mounted, because the photo is written to a
        // row in the external image collection.
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues();
            // An empty row is inserted so the camera has a Uri to write into. The row's Uri is
            // kept in photoUri for onActivityResult and for instance state.
            photoUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            this.startActivityForResult(intent, 3);
        } else {
            Toast.makeText(this, "内存卡不存在", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 查询用户的项目列表
     */
    public void ADB_getGuardItemsList() {
        // Loads the projects for the stored token. The server is expected to reply with "code",
        // "data" and, on error, "msg". A request failure is only logged.
        CommonApi.ADB_getGuardItemsList(token, new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                HCLogUtil.e(TAG, result);
                Gson gson = new Gson();
                try {
                    JSONObject object = new JSONObject(result);
                    String code = object.getString("code");
                    if ("0".equals(code)) {
                        String data = object.getString("data");
                        // Gson turns the "data" JSON array into ProjectNameBean objects. If "data"
                        // is empty or malformed, the catch leaves the list and the autocomplete
                        // unchanged.
                        projectlist = gson.fromJson(data, new TypeToken<List<ProjectNameBean>>() {
                        }.getType());
                        // The first project is selected only when none was restored. A draft's
                        // choice is kept even if the server list changed.
                        if (projectlist.size() > 0 && projectid == 0) {
                            baogao_project_name.setText(projectlist.get(0).getItemName());
                            baogao_project_number.setText(projectlist.get(0).getItemNumber());
                            projectid = projectlist.get(0).getId();
                        }
                        // Before any filtering, datalist and projectlist are the same list object,
                        // so autocomplete positions index the full list.
                        datalist = projectlist;
                        MyAdapter adapter = new MyAdapter(projectlist);
                        atv_content.setAdapter(adapter);
                        //输入1个字符后开始提示
                        atv_content.setThreshold(1);
                        atv_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    // Focusing the box opens the dropdown straight away with the
                                    // current adapter contents, before anything is typed.
                                    atv_content.showDropDown();
                                }
                            }
                        });
                    } else {
                        ToastUtils.showToast(Project_JobActivity.this, object.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String result) {
                HCLogUtil.e(TAG, result);
            }
        });
    }


    /**
     * Caches one row's views so a recycled row skips the findViewById lookups.
     */
    private class ViewHolder {
        private TextView tvName;
        private ImageView main_account_status;
    }

    /**
     * Autocomplete adapter over project names. Its filter swaps mList for the matching items and
     * also updates the activity's datalist, so click positions and displayed rows stay aligned.
     */
    private class MyAdapter extends BaseAdapter implements Filterable {
        private List<ProjectNameBean> mList;
        private ArrayList<ProjectNameBean> mUnfilteredData;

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
            // The row position doubles as the id. Callers use the position to index datalist.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHold;
            if (convertView == null) {
                viewHold = new ViewHolder();
                // Reuses the account history row layout. Only the name text is filled, and the
                // status icon is hidden in every row.
                convertView = inflater.inflate(R.layout.history_account_cell, null);
                viewHold.tvName = (TextView) convertView.findViewById(R.id.main_account_address);
                viewHold.main_account_status = convertView.findViewById(R.id.main_account_status);
                // 储存ViewHolder对象
                convertView.setTag(viewHold);
            } else {
                viewHold = (ViewHolder) convertView.getTag();
            }
            viewHold.tvName.setText(mList.get(position).getItemName());
            viewHold.main_account_status.setVisibility(View.GONE);
            return convertView;
        }

        @Override
        public Filter getFilter() {

            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence prefix) {
                    FilterResults results = new FilterResults();

                    // Snapshot of the full project list taken on the first filter pass. Matching
                    // below reads projectlist directly.
                    if (mUnfilteredData == null) {
                        mUnfilteredData = new ArrayList(projectlist);
                    }

                    List<ProjectNameBean> unfilteredValues = projectlist;
                    List<ProjectNameBean> filterdata = new ArrayList<>();
                    // Keeps only projects whose name starts with the typed text, case-sensitively.
                    // For example, "Al" matches "Alpha" but not "alpha" or "Salt". A null prefix
                    // gives an empty result, and beans with null names are skipped.
                    if (prefix != null) {
                        for (ProjectNameBean bean : unfilteredValues) {
                            if (bean != null && bean.getItemName() != null && bean.getItemName().startsWith(prefix.toString())) {
                                filterdata.add(bean);
                            }
                        }
                    }
                    results.count = filterdata.size();
                    results.values = filterdata;
                    return results;
                }

                @Override
                protected void publishResults(CharSequence prefix, FilterResults results) {
                    // Both lists are replaced with the same result object, so the activity's click
                    // handler sees exactly the rows on screen.
                    datalist = (List<ProjectNameBean>) results.values;
                    mList = (List<ProjectNameBean>) results.values;
                    notifyDataSetChanged();
                }

            };
        }

    }

    /**
     * @param url      上传地址
     * @param filePath 文件路径
     * @param callback 请求回调
     * @Description 带权限的文件上传
     */

    public void uploadFileAddHeader(String url, String filePath, okhttp3.Callback callback) {
        // Builds a client per call and posts the file asynchronously. The callback runs on an
        // OkHttp thread, not the UI thread.
        OkHttpClient okHttpClient = new OkHttpClient();
        //构建请求参数对象
        File file = new File(filePath);
        // The body is labelled image/jpeg whatever the file's real type. The form part is named
        // "file" and its filename is the full local path.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", filePath, fileBody)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .header("Content-Type", "application/octet-stream")
                .addHeader("Authorization", "Bearer " + token)
                .post(multipartBody)
                .build();

        Call call = okHttpClient.newCall(request);
        call.enqueue(callback);
    }

    /**
     * Decodes in two passes. The first pass reads only the image size, without allocating pixels,
     * and the returned options then decode at a quarter of the width and height. For example, a
     * 4000×3000 photo becomes 1000×750, which at two bytes per pixel in RGB_565 is about 1.5 MB
     * instead of 48 MB at four bytes per pixel.
     */
    public static BitmapFactory.Options getOptions(String picpath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picpath, options);
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inSampleSize = 4;
        options.inJustDecodeBounds = false;
        return options;
    }

    /**
     * 添加安保日报
     */
    public void safferReport() {
        // Reads the token again from preferences instead of using the field set in initData.
        String token = (String) preferences.getSharedPreference("token", "");
        Map<String, Object> params = new HashMap<>();
        params.put("itemId", projectid);
        params.put("itemNo", baogao_project_number.getText().toString());
        params.put("dayLeader", baogao_Project_Day_shift.getText().toString());
        params.put("nightLeader", baogao_project_evening_shift.getText().toString());
        params.put("workings", baogao_project_people_number.getText().toString());
        params.put("require", baogao_project_customer.getText().toString());
        params.put("workDsc", baogao_project_describe.getText().toString());
        // The eleven "other" fields map in order to server fields, from lianBan through train.
        // Changing the layout's order means changing this mapping too.
        params.put("lianBan", baogao_Project_other1.getText().toString());
        params.put("charge", baogao_Project_other2.getText().toString());
        params.put("newStaff", baogao_Project_other3.getText().toString());
        params.put("quitStaff", baogao_Project_other4.getText().toString());
        params.put("workingNowork", baogao_Project_other5.getText().toString());
        params.put("workingLeave", baogao_Project_other6.getText().toString());
        params.put("workingReward", baogao_Project_other7.getText().toString());
        params.put("workPunish", baogao_Project_other8.getText().toString());
        params.put("safeStaff", baogao_Project_other9.getText().toString());
        params.put("complaint", baogao_Project_other10.getText().toString());
        params.put("train", baogao_Project_other11.getText().toString());
        // Coordinates come from the shared Const values filled by location, as they stand at
        // submit time.
        params.put("lng", Const.LONGITUDE);
        params.put("lat", Const.LATITUDE);
        params.put("imgPath", image1);
        params.put("img2Path", image2);
        params.put("img3Path", image3);
        params.put("address", baogao_Project_address.getText().toString());
        params.put("createTime", baogao_Project_data.getText().toString());
        CommonApi.safferReport(token, params, new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                HCLogUtil.e(TAG, result);
                try {
                    JSONObject object = new JSONObject(result);
                    String code = object.getString("code");
                    // Only code "0" counts as success. The draft is then deleted so the next visit
                    // starts empty. Any other code leaves the form open with the server's message.
                    if (code.equals("0")) {
                        preferences.remove("Jobdiary");
                        finish();
                    } else {
                        ToastUtils.showToast(Project_JobActivity.this, object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(Project_JobActivity.this, getString(R.string.reports_submit_failed));
                }
            }

            @Override
            public void onFailure(String result) {
                HCLogUtil.e(TAG, result);
                ToastUtils.showToast(Project_JobActivity.this, getString(R.string.reports_submit_failed));
            }
        });
    }

}
