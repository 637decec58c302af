/*
 * Application class that sets up shared services at startup. onCreate stores the static instance
 * and sets the hidden-API warning flag on ActivityThread through reflection. It then initializes
 * the Baidu map SDK with BD09LL coordinates, opens the greenDAO database and registers APP_ID with
 * WeChat. getInstance and getDaoSession return values that are assigned in onCreate, so they
 * return null before it has run. shareWeb is a separate static helper that builds and sends a
 * WeChat webpage share through its own API object.
 */
package com.account.adb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.account.adb.base.BaseAppication;
import com.account.adb.greendao.DaoMaster;
import com.account.adb.greendao.DaoSession;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class AdbAppction extends BaseAppication {

    private static final String APP_ID = "WX_APP_ID_PLACEHOLDER";
    private IWXAPI api;

    private static DaoSession daoSession;
    private static AdbAppction instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        closeAndroidPDialog();
        SDKInitializer.initialize(this);

        SDKInitializer.setCoordType(CoordType.BD09LL);
        initGreenDao();

        // The third argument, true, turns on the WeChat SDK's app signature check for this API
        // object.
        api = WXAPIFactory.createWXAPI(this,
                APP_ID, true);
        // 将该app注册到微信
        api.registerApp(APP_ID);
        //刷新微信互联
        this.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each WeChat refresh broadcast registers APP_ID again on the same api object that
                // onCreate created.
                api.registerApp(APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    @Override
    protected void initializeShareSdk() {

    }

    @Override
    protected void initializeMapSdk() {

    }

    @Override
    protected void initializeJPushSdk() {
        // Debug mode is switched on before init, so it already applies while JPush starts with
        // this application context.
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    @Override
    protected void initializePushSdk() {

    }

    @Override
    protected void initializeTecentX5Sdk() {

    }

    public static AdbAppction getInstance() {
        return instance;
    }

    /**
     * 获取app的包信息
     */
    public PackageInfo getPackageInfo() {
        // When the lookup fails, this returns a new empty PackageInfo instead of null, so callers
        // can read fields without a null check; those fields then hold default values.
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (final
        PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
        if (packageInfo == null) {
            return new PackageInfo();
        } else {
            return packageInfo;
        }
    }

    @Override
    protected void attachBaseContext(Context context) {
        // MultiDex.install needs the base context that super attaches, and it must run before any
        // class from a secondary dex file is loaded.
        super.attachBaseContext(context);
        MultiDex.install(this);
    }

    //关闭 Android P 上的隐藏 API 警告弹窗
    private void closeAndroidPDialog() {
        // The two reflective steps sit in separate try blocks, so a failure in the first, such as
        // a class or constructor missing on some Android version, still lets the second run.
        // Errors in either block are only printed.
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(new Class[]{String.class});
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Gets the process's ActivityThread through its static currentActivityThread method,
            // then sets that object's mHiddenApiWarningShown field to true.
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread", new Class[0]);
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null, new Object[0]);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initGreenDao() {
        // OpenHelper keeps the stored messages when the schema version rises.
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(this,
                "andabai" ) {};
        // The database opens synchronously on the main thread inside onCreate, and the single
        // session built from it is shared through getDaoSession.
        SQLiteDatabase database = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * 分享网页
     */
    public static void shareWeb(Context context, int scene, String APP_ID, String url, String title, String description, Bitmap url_bitmap) {
        //微信ID
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
        //判断是否安装了微信客户端
        if (!api.isWXAppInstalled()) {
            return;
        }
        //初始化一个WXWebpageObject，填写url
        WXWebpageObject webMessage = new WXWebpageObject();
        webMessage.webpageUrl = url ;
        //使用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webMessage);
        //填写标题、描述、默认图片
        msg.title = title;
        msg.description = description;
        msg.setThumbImage(url_bitmap);
        //构建一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        //transaction用于唯一标识一个请求
        req.transaction = "webpage";
        req.message = msg;
        // Only scene == 1 shares to a chat. Any other value shares to the timeline.
        if (scene == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        //调用api接口发送数据到微信
        api.sendReq(req);
    }

}
