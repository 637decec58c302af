/*
 * Robolectric tests that drive the home, drawer, account and settings screens against a local
 * AdbServer, started or signed in through TestServer, and check the screens, the stored
 * preferences and the server's data. Each test builds its own activities, clicks views and waits
 * with TestServer.waitFor wherever a server answer has to arrive. Helpers share the common steps:
 * home waits for the news list, login and assertLogsIn drive the login screen, drawerOpen opens
 * the menu and finishes its slide, and submitWrongCodeThenResend covers a verification screen's
 * wrong code and resend.
 */
package com.account.adb;

import static com.account.adb.TestServer.next;
import static com.account.adb.TestServer.open;
import static com.account.adb.TestServer.text;
import static com.account.adb.TestServer.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.jpush.android.api.JPushInterface;

import com.account.adb.module.account.LoginActivity;
import com.account.adb.module.account.RegisterPasswordActivity;
import com.account.adb.module.account.RegisterVerificationActivity;
import com.account.adb.module.account.RetrieveActivity;
import com.account.adb.module.account.RetrievePasswordActivity;
import com.account.adb.module.account.RetrieveVerificationActivity;
import com.account.adb.module.home.InformationDetailsActivity;
import com.account.adb.module.home.Tar_MessageActivity;
import com.account.adb.module.menu.AccountPwdSettingActivity;
import com.account.adb.module.menu.AccountSettingActicity;
import com.account.adb.module.menu.Menu_KaoqingActivity;
import com.account.adb.module.menu.Menu_orderActivity;
import com.account.adb.module.menu.Menu_securityActivity;
import com.account.adb.module.menu.Menu_settingActivity;
import com.account.adb.module.menu.Menu_walletActivity;
import com.account.adb.module.menu.Strat_Order_Activity;
import com.account.adb.module.setting.Setting_Aboutactivity;
import com.account.adb.module.setting.Setting_User_guideactivity;
import com.account.adb.module.setting.setting_Legalprovisionsactivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import server.AdbServer;

/** The home screen, login, the drawer, register, password reset and change, personal info and settings. */
@RunWith(RobolectricTestRunner.class)
public class HomeAccountTest {

    /**
     * The application Robolectric builds for the test run; the activities under test run in it and
     * share its preferences and cache folder.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private SharedPreferences prefs() {
        // The preferences file in which the tests read back token, ADBphone, loginpwd and headImg.
        return app.getSharedPreferences("andabai", Context.MODE_PRIVATE);
    }

    private MainActivity home() {
        // setup takes the activity through create, start and resume; the wait then lasts until
        // news items are bound to the list.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.main_recyview);
        TestServer.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return main;
    }

    /**
     * Logs in on the login screen, opened over other screens or (after register or a password
     * reset) as the only one; returns the screen once the server has answered.
     */
    private LoginActivity login(String phone, String password, boolean overOthers) {
        // Clears the token first, so the checks afterwards see only what this login stored.
        prefs().edit().putString("token", "").commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The task-root flag is the opposite of overOthers; assertLogsIn expects home to open only
        // when login is the sole screen.
        shadowOf(login).setIsTaskRoot(!overOthers);
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_pwd, password);
        // Cleared so the wait below stops only on a toast from this attempt.
        ShadowToast.reset();
        login.findViewById(R.id.login_submit).performClick();
        // Stops on either outcome: an accepted login closes the screen, a refused one shows a
        // toast.
        TestServer.waitFor(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return login;
    }

    /** Logs in; alone, the login screen then opens the home screen, over others it only closes. */
    private void assertLogsIn(String phone, String password, boolean overOthers) {
        LoginActivity login = login(phone, password, overOthers);
        assertTrue(login.isFinishing());
        // An accepted login stores a token and remembers the phone and password that were used.
        assertFalse(prefs().getString("token", "").isEmpty());
        assertEquals(phone, prefs().getString("ADBphone", ""));
        assertEquals(password, prefs().getString("loginpwd", ""));
        if (overOthers) {
            // Opened over other screens, login starts nothing and just closes.
            assertNull(shadowOf(login).getNextStartedActivity());
        } else {
            next(login, MainActivity.class);
        }
    }

    /** Runs the drawer's slide to its end, frame by frame (nothing draws here to drive it). */
    private static void settle(DrawerLayout drawer) {
        // 20 steps of 50 ms, one second of looper time, with computeScroll advancing the drawer's
        // scroller at each step.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
    }

    private static void enterCode(Activity a, String code) {
        // The code view's first child is the EditText that receives the whole code.
        ViewGroup icv = a.findViewById(R.id.icv);
        ((EditText) icv.getChildAt(0)).setText(code);
    }

    private void submitWrongCodeThenResend(AdbServer server, Activity verify, String phone) {
        String sent = server.sms(phone);
        // Any code except the one sent: "000000", or "111111" when "000000" happens to be the code
        // sent.
        String wrong = sent.equals("000000") ? "111111" : "000000";
        enterCode(verify, wrong);
        verify.findViewById(R.id.but_submit).performClick();
        // A wrong code is only known after the server has answered, hence the wait for the error
        // toast.
        TestServer.waitFor(() -> app.getString(R.string.register_code_error).equals(ShadowToast.getTextOfLatestToast()));
        // A refused code opens no next screen.
        assertNull(shadowOf(verify).getNextStartedActivity());
        verify.findViewById(R.id.countdowntime).performClick();
        // Tapping the countdown requests a new SMS; the wait ends once the server holds a
        // different code for the number.
        TestServer.waitFor(() -> !sent.equals(server.sms(phone)));
    }

    /**
     * Home shows the app title, two banner ads and three news items. A news item opens its
     * details, resuming reloads the list, and the push registration id goes to the server once.
     */
    @Test
    public void appStartsWithAdsNewsAndSendsPushIdOnce() {
        AdbServer server = TestServer.start();
        MainActivity main = home();

        assertEquals(app.getString(R.string.app_name), text(main, R.id.tv_center_title));
        ViewGroup banner = main.findViewById(R.id.banner);
        // The banner fills in only after the ad request returns, hence the wait.
        TestServer.waitFor(() -> banner.getChildCount() == 2);
        RecyclerView list = main.findViewById(R.id.main_recyview);
        assertEquals(3, list.getAdapter().getItemCount());

        list.getChildAt(0).performClick();
        Intent news = next(main, InformationDetailsActivity.class);
        // The details screen receives the first news record's id in the detailsid extra.
        assertEquals(server.list("news").get(0).get("id").getAsString(), news.getStringExtra("detailsid"));
        // back from the news the list loads again, with one divider still
        RecyclerView.Adapter<?> shown = list.getAdapter();
        // Resumes home as coming back from the details screen would; a reload replaces the list's
        // adapter, which the wait detects.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        TestServer.waitFor(() -> list.getAdapter() != shown);
        // The reload must not add a second item decoration.
        assertEquals(1, list.getItemDecorationCount());

        assertEquals(1, server.list("pushIds").size());
        assertEquals(JPushInterface.getRegistrationID(app), server.list("pushIds").get(0).get("regId").getAsString());
        // With the server's record removed, a new home screen must still not send the id again.
        server.edit(db -> db.getAsJsonArray("pushIds").remove(0));
        home();
        assertEquals(0, server.list("pushIds").size());
    }

    /**
     * Logged out, the menu icon opens login. A wrong password is refused with a toast and no
     * token; the right one then logs in.
     */
    @Test
    public void loggedOutMenuOpensLoginAndWrongPasswordIsRefused() {
        TestServer.start();
        MainActivity main = home();
        main.findViewById(R.id.top_bar_left_img).performClick();
        next(main, LoginActivity.class);

        // The server refuses 000000 for this user, which leaves the screen open.
        LoginActivity refused = login(TestServer.PHONE, "000000", true);
        assertFalse(refused.isFinishing());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs().getString("token", ""));

        assertLogsIn(TestServer.PHONE, TestServer.PASSWORD, true);
    }

    /** The home screen with the drawer opened from the menu icon, once the profile has come. */
    private MainActivity drawerOpen() {
        MainActivity main = home();
        main.findViewById(R.id.top_bar_left_img).performClick();
        // The drawer shows the profile name only after the server's profile answer arrives.
        TestServer.waitFor(() -> "张卫国".equals(text(main, R.id.menu_name)));
        settle(main.findViewById(R.id.draw));
        return main;
    }

    /**
     * Signed in, the drawer shows the profile's name and score, and each menu entry and the title
     * bar's message icon opens its own screen.
     */
    @Test
    public void drawerShowsProfileAndOpensEachScreen() {
        TestServer.signIn();
        MainActivity main = drawerOpen();
        assertTrue(((DrawerLayout) main.findViewById(R.id.draw)).isDrawerOpen(Gravity.LEFT));
        assertEquals("98", text(main, R.id.menu_name_score));

        // Each pair is a view and the screen that clicking it must start.
        Object[][] entries = {{R.id.memu_ico, AccountSettingActicity.class}, {R.id.menu_security, Menu_securityActivity.class},
                {R.id.menu_wallet, Menu_walletActivity.class}, {R.id.memu_custom, Menu_KaoqingActivity.class},
                {R.id.menu_setting, Menu_settingActivity.class}, {R.id.top_bar_right_imgs, Tar_MessageActivity.class}};
        for (Object[] entry : entries) {
            main.findViewById((Integer) entry[0]).performClick();
            next(main, (Class<?>) entry[1]);
        }
    }

    /**
     * The orders entry asks the server for the user's duty status before choosing a screen. When
     * the status is not "on" it opens the order list; with "on" it opens the start-order screen.
     */
    @Test
    public void ordersEntryPicksTheScreenByTheServersDutyStatus() {
        AdbServer server = TestServer.start();
        TestServer.signIn();
        MainActivity main = drawerOpen();
        main.findViewById(R.id.menu_order).performClick();
        TestServer.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        next(main, Menu_orderActivity.class);
        // Changes only the first user's status on the server; the app finds out on the next click.
        server.edit(db -> db.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("guardStatus", "on"));
        main.findViewById(R.id.menu_order).performClick();
        TestServer.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        next(main, Strat_Order_Activity.class);
    }

    /**
     * The first back press closes an open drawer, the second shows the press-again toast, and the
     * third finishes home.
     */
    @Test
    public void backClosesTheDrawerThenExitsOnTheSecondPress() {
        TestServer.signIn();
        MainActivity main = drawerOpen();
        DrawerLayout drawer = main.findViewById(R.id.draw);
        main.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertEquals(app.getString(R.string.tip_click_back_again_to_exist), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * Registration needs a phone number first, then an SMS code checked by the server, then a
     * password set twice; the new account can then log in.
     */
    @Test
    public void registerWithSmsCodeThenSetPassword() {
        AdbServer server = TestServer.start();
        String phone = "13600136000";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // the code goes to the number: none yet, no verification screen
        login.findViewById(R.id.login_register).performClick();
        // Tapping register with the phone field empty only shows the phone hint toast.
        assertEquals(app.getString(R.string.login_phone_hint), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        type(login, R.id.login_phone, phone);
        login.findViewById(R.id.login_register).performClick();
        RegisterVerificationActivity verify = open(RegisterVerificationActivity.class, next(login, RegisterVerificationActivity.class));
        // The verification screen shows the number with the +86 prefix.
        assertEquals("+86 " + phone, text(verify, R.id.antuotizing_phone));
        // The code is requested after the screen opens, so the test waits for the server to hold
        // it.
        TestServer.waitFor(() -> server.sms(phone) != null);
        // submit asks the server too: a wrong code goes nowhere; resend sends a new code
        submitWrongCodeThenResend(server, verify, phone);

        // Entering the right code is enough: after the server's check the screen moves on by
        // itself, with no submit click.
        enterCode(verify, server.sms(phone));
        TestServer.waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);
        RegisterPasswordActivity password = open(RegisterPasswordActivity.class, next(verify, RegisterPasswordActivity.class));
        type(password, R.id.et_pwassword, "abc123");
        type(password, R.id.et_netx_pwassword, "abc123");
        password.findViewById(R.id.but_pawsubmit).performClick();
        // Saving the password closes the screen and opens login.
        TestServer.waitFor(password::isFinishing);
        next(password, LoginActivity.class);

        // Alone on the task, login goes on to home after success.
        assertLogsIn(phone, "abc123", false);
    }

    /**
     * A password reset takes the same path as registration: phone, SMS code with wrong-code and
     * resend handling, new password, then login with it.
     */
    @Test
    public void resetForgottenPasswordWithSmsCode() {
        AdbServer server = TestServer.start();
        RetrieveActivity phone = Robolectric.buildActivity(RetrieveActivity.class).setup().get();
        type(phone, R.id.et_number, TestServer.PHONE);
        phone.findViewById(R.id.but_submit).performClick();
        RetrieveVerificationActivity verify = open(RetrieveVerificationActivity.class, next(phone, RetrieveVerificationActivity.class));
        TestServer.waitFor(() -> server.sms(TestServer.PHONE) != null);
        submitWrongCodeThenResend(server, verify, TestServer.PHONE);

        enterCode(verify, server.sms(TestServer.PHONE));
        TestServer.waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);
        RetrievePasswordActivity reset = open(RetrievePasswordActivity.class, next(verify, RetrievePasswordActivity.class));
        type(reset, R.id.et_pwassword, "new888");
        type(reset, R.id.et_netx_pwassword, "new888");
        reset.findViewById(R.id.but_pawsubmit).performClick();
        TestServer.waitFor(reset::isFinishing);
        next(reset, LoginActivity.class);

        assertLogsIn(TestServer.PHONE, "new888", false);
    }

    /**
     * The account screen loads the profile, refuses a malformed email, uploads an album picture as
     * the avatar, and saves name, email and avatar to the server.
     */
    @Test
    public void editPersonalInfoAndAvatar() {
        AdbServer server = TestServer.start();
        TestServer.signIn();
        AccountSettingActicity account = Robolectric.buildActivity(AccountSettingActicity.class).setup().get();
        TestServer.waitFor(() -> TestServer.PHONE.equals(text(account, R.id.account_phone)));
        assertEquals("张卫国", text(account, R.id.account_name));

        type(account, R.id.account_email, "not-an-email");
        account.findViewById(R.id.top_bar_right_text).performClick();
        // A malformed email stops the save with a toast and keeps the screen open.
        assertEquals(app.getString(R.string.account_persoal_toastemailerror), ShadowToast.getTextOfLatestToast());
        assertFalse(account.isFinishing());

        // the avatar: album, the picked picture uploaded
        account.findViewById(R.id.AccountRoundedImageView).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.account_persoal_Album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Inserting an empty media entry yields a content Uri; TestServer.pictureAt puts a picture
        // behind it.
        Uri picked = account.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        TestServer.pictureAt(account.getContentResolver(), picked);
        shadowOf(account).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // headImg is set only after the upload returns; assertPicture then checks the stored
        // value.
        TestServer.waitFor(() -> !prefs().getString("headImg", "").isEmpty());
        String avatar = prefs().getString("headImg", "");
        TestServer.assertPicture(avatar);

        type(account, R.id.account_name, "张卫东");
        type(account, R.id.account_email, "zwd@example.com");
        account.findViewById(R.id.top_bar_right_text).performClick();
        TestServer.waitFor(account::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The server's first user now holds the new name and email and the uploaded avatar.
        JsonObject me = server.list("users").get(0);
        assertEquals("张卫东", me.get("nickname").getAsString());
        assertEquals("zwd@example.com", me.get("email").getAsString());
        assertEquals(avatar, me.get("photo").getAsString());
    }

    /**
     * A camera photo must still be uploaded when the screen is destroyed and rebuilt while the
     * camera is open.
     */
    @Test
    public void avatarPhotoArrivesThoughTheScreenWasRecreated() {
        TestServer.signIn();
        ActivityController<AccountSettingActicity> screen = Robolectric.buildActivity(AccountSettingActicity.class).setup();
        // External storage is marked as mounted before the camera option is chosen.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        screen.get().findViewById(R.id.AccountRoundedImageView).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.account_persoal_photo).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(screen.get()).getNextStartedActivityForResult();
        // The picture is written to the Uri the camera intent named in EXTRA_OUTPUT.
        TestServer.pictureAt(app.getContentResolver(), camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // the system frees the screen while the camera is open
        screen.recreate();
        // The result arrives at the new instance, which must still know where the photo was
        // written.
        shadowOf(screen.get()).receiveResult(camera.intent, Activity.RESULT_OK, null);
        TestServer.waitFor(() -> !prefs().getString("headImg", "").isEmpty());
        TestServer.assertPicture(prefs().getString("headImg", ""));
    }

    /**
     * A password change logs the user out and opens login, where the new password then works.
     */
    @Test
    public void changePasswordReturnsToLogin() {
        TestServer.signIn();
        AccountPwdSettingActivity pwd = Robolectric.buildActivity(AccountPwdSettingActivity.class).setup().get();
        type(pwd, R.id.et_pwassword, TestServer.PASSWORD);
        type(pwd, R.id.et_netx_pwassword, "pwd999");
        pwd.findViewById(R.id.but_pawsubmit).performClick();
        TestServer.waitFor(pwd::isFinishing);
        next(pwd, LoginActivity.class);
        // The token is cleared, so the user has to log in again.
        assertEquals("", prefs().getString("token", ""));

        assertLogsIn(TestServer.PHONE, "pwd999", true);
    }

    @Test
    public void settingsClearTheCache() throws Exception {
        TestServer.signIn();
        File cached = new File(app.getCacheDir(), "cached.bin");
        // A 4 KB file in the internal cache makes the size shown before clearing differ from the
        // size after.
        Files.write(cached.toPath(), new byte[4096]);
        Menu_settingActivity settings = Robolectric.buildActivity(Menu_settingActivity.class).setup().get();
        String before = text(settings, R.id.clear_txt);
        settings.findViewById(R.id.clear_layout).performClick();
        // Clearing removes the file and updates the size shown on screen.
        assertFalse(cached.exists());
        assertFalse(before.equals(text(settings, R.id.clear_txt)));
    }

    @Test
    public void settingsOpenTheGuideLegalAndAboutPages() {
        TestServer.signIn();
        Menu_settingActivity settings = Robolectric.buildActivity(Menu_settingActivity.class).setup().get();
        // Each entry holds the settings row, the page it opens and a phrase from the server's text
        // for that page.
        Object[][] pages = {{R.id.menu_user_guide, Setting_User_guideactivity.class, "如何接单"},
                {R.id.setting_legal, setting_Legalprovisionsactivity.class, "保安服务管理条例"},
                {R.id.menu_about, Setting_Aboutactivity.class, "联系我们"}};
        for (Object[] page : pages) {
            settings.findViewById((Integer) page[0]).performClick();
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) page[1];
            Activity shown = open(type, next(settings, type));
            // The text comes from the server, so the wait polls the page's text view until the
            // phrase appears.
            TestServer.waitFor(() -> text(shown, R.id.setting_text).contains((String) page[2]));
        }
    }

    @Test
    public void settingsVersionOpensTheDownloadLink() {
        TestServer.signIn();
        Menu_settingActivity settings = Robolectric.buildActivity(Menu_settingActivity.class).setup().get();
        settings.findViewById(R.id.account_banben).performClick();
        Intent download = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The version row opens the download link in a browser through ACTION_VIEW.
        assertEquals("https://app-download.example/latest", download.getDataString());
    }

    /**
     * Logging out clears the token and sends MainActivity an exit intent that the running home
     * screen receives and closes on.
     */
    @Test
    public void settingsLogOutClearsTheTokenAndClosesHome() throws Exception {
        TestServer.signIn();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        Menu_settingActivity settings = Robolectric.buildActivity(Menu_settingActivity.class).setup().get();
        settings.findViewById(R.id.setting_exit).performClick();
        TestServer.waitFor(settings::isFinishing);
        assertEquals("", prefs().getString("token", ""));
        Intent exit = next(settings, MainActivity.class);
        assertTrue(exit.getBooleanExtra(MainActivity.TAG_EXIT, false));
        // one home screen at a time: the running one gets the intent, and closes
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.getPackageManager().getActivityInfo(exit.getComponent(), 0).launchMode);
        // Hands the exit intent to the home screen already running, as singleTask would, and
        // TAG_EXIT makes it finish.
        home.newIntent(exit);
        assertTrue(home.get().isFinishing());
    }
}
