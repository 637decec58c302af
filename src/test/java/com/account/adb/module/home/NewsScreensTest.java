/*
 * Robolectric tests that open the news, notice and message screens the way the app starts them,
 * then check what they show and what the test server holds. News tests open the details screen
 * with a "detailsid" extra and wait for the comments and the favourite icon. They then tap
 * favourite, comment and share, and read the favourite and comment results back from the server's
 * "keeps" and "news" data. Share installs a package signed with WECHAT_CERT so the WeChat SDK
 * sends its request, which is rebuilt from the started intent. Notice and message tests go from
 * the message hub to their lists, and messages come from JPush broadcasts sent before any screen
 * exists.
 */
package com.account.adb.module.home;

import static com.account.adb.TestServer.minutes;
import static com.account.adb.TestServer.text;
import static com.account.adb.TestServer.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.account.adb.R;
import com.account.adb.TestServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.AdbServer;

/** News (favourite, comment, share), notices and push messages, through the screens as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class NewsScreensTest {

    /** WeChat's public signing certificate: the value the WeChat SDK's own signature check compares. */
    private static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302"
            + "383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355"
            + "040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564"
            + "313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f"
            + "706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a17"
            + "0d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f"
            + "6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f"
            + "6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e742047"
            + "75616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e06035504"
            + "03130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb13"
            + "23670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859"
            + "e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c37355"
            + "0ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c"
            + "8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad"
            + "341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93e"
            + "ce5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    /**
     * Shared application used to build intents and to reach preferences, the package manager,
     * broadcasts and the record of started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The news item as the home list opens it: extra "detailsid" = the row's id. */
    private InformationDetailsActivity openNews(String id) {
        Intent intent = new Intent(app, InformationDetailsActivity.class).putExtra("detailsid", id);
        // setup() runs the activity through create, start and resume, so its loading starts before
        // the wait below.
        InformationDetailsActivity a = Robolectric.buildActivity(InformationDetailsActivity.class, intent).setup().get();
        // Both the comment list and the favourite icon must be filled before the screen is
        // returned, so callers read neither too early.
        TestServer.waitFor(() -> TestServer.rows(a, R.id.details_comment_vplistview) != null
                && ((ImageView) a.findViewById(R.id.details_ischeck)).getDrawable() != null);
        return a;
    }

    private static int icon(android.app.Activity a) {
        // The shadow reports which drawable resource built the icon, compared with
        // ic_collect_empty and ic_collect_full.
        return shadowOf(((ImageView) a.findViewById(R.id.details_ischeck)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void newsItemShowsTitleTimeBodyCommentsAndFavouriteState() {
        TestServer.signIn();
        InformationDetailsActivity a = openNews("1");

        assertEquals("资讯详情", text(a, R.id.tv_center_title));
        assertEquals("冬季安保工作部署会议召开", text(a, R.id.information_title));
        // minutes renders a stored millisecond time as the screen is expected to show it.
        assertEquals(minutes(1797555600000L), text(a, R.id.information_createTime));
        // The body goes into the WebView as data, so it is read from the shadow's last
        // loadDataWithBaseURL call.
        String body = shadowOf((WebView) a.findViewById(R.id.information_content)).getLastLoadDataWithBaseURL().data;
        assertTrue(body, body.contains("各项目安保队伍做好冬季防火"));
        List<String> comments = TestServer.rows(a, R.id.details_comment_vplistview);
        assertEquals(1, comments.size());
        // A comment row reads commenter, time and text joined by "|".
        assertEquals("李明|" + minutes(1797573600000L) + "|收到，马上落实。", comments.get(0));
        assertEquals(R.drawable.ic_collect_empty, icon(a));
    }

    @Test
    public void favouriteIsHeldByTheServerAndTakenBack() {
        AdbServer server = TestServer.start();
        TestServer.signIn();
        InformationDetailsActivity a = openNews("2");

        // The icon is checked right after the tap with no wait; the toast and the server's "keeps"
        // list then confirm the request.
        a.findViewById(R.id.indicatorInside_sc).performClick();
        assertEquals(R.drawable.ic_collect_full, icon(a));
        TestServer.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> keeps = server.list("keeps");
        assertEquals(1, keeps.size());
        // One keep with newId "2" ties the favourite to the opened item.
        assertEquals("2", keeps.get(0).get("newId").getAsString());
        // opened again, the screen asks the server and shows the favourite
        assertEquals(R.drawable.ic_collect_full, icon(openNews("2")));

        // The second tap, on the first screen, must remove the keep and leave the server's list
        // empty.
        a.findViewById(R.id.indicatorInside_sc).performClick();
        assertEquals(R.drawable.ic_collect_empty, icon(a));
        TestServer.waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.list("keeps").isEmpty());
    }

    @Test
    public void commentFromTheBottomSheetShowsAndIsHeldAndAnEmptyOneIsRefused() {
        AdbServer server = TestServer.start();
        TestServer.signIn();
        // the drawer's profile load leaves the guard's name here
        app.getSharedPreferences("andabai", Context.MODE_PRIVATE).edit().putString("username", "张卫国").commit();
        InformationDetailsActivity a = openNews("1");

        a.findViewById(R.id.indicatorInside_plun).performClick();
        // The comment button opens a dialog, taken here as the latest one shown.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        EditText input = sheet.findViewById(R.id.dialog_comment_et);
        View send = sheet.findViewById(R.id.dialog_comment_bt);
        // Whitespace-only input counts as empty: a toast is shown and the sheet stays open.
        input.setText("   ");
        send.performClick();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());

        input.setText("今晚加强巡逻");
        send.performClick();
        // The second row appears once the comment is accepted; it starts with the name stored in
        // preferences and ends with the typed text, with the time between them unchecked.
        TestServer.waitFor(() -> TestServer.rows(a, R.id.details_comment_vplistview).size() == 2);
        assertTrue(TestServer.rows(a, R.id.details_comment_vplistview).get(1).startsWith("张卫国|"));
        assertTrue(TestServer.rows(a, R.id.details_comment_vplistview).get(1).endsWith("|今晚加强巡逻"));
        // The comment is appended to the replyList of the first stored news item, with the typed
        // text as replyContext and the stored name as replyName.
        JsonObject news = server.list("news").get(0);
        assertEquals(2, news.getAsJsonArray("replyList").size());
        JsonObject held = news.getAsJsonArray("replyList").get(1).getAsJsonObject();
        assertEquals("今晚加强巡逻", held.get("replyContext").getAsString());
        assertEquals("张卫国", held.get("replyName").getAsString());
        // After the list is refilled there is still exactly one item decoration, so adding a
        // comment must not stack another.
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.details_comment_vplistview)).getItemDecorationCount());

        // an item that came with no reply list takes the first comment too
        server.edit(db -> db.getAsJsonArray("news").get(1).getAsJsonObject().add("replyList", JsonNull.INSTANCE));
        // The second stored item's replyList was set to JSON null before this open, so the screen
        // starts from an item with no reply list.
        InformationDetailsActivity first = openNews("2");
        // The server gets an empty array back after the screen has loaded, so it can append the
        // comment while the screen still began with none; the screen must then show it as its only
        // row.
        server.edit(db -> db.getAsJsonArray("news").get(1).getAsJsonObject().add("replyList", new JsonArray()));
        first.findViewById(R.id.indicatorInside_plun).performClick();
        sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.dialog_comment_et)).setText("已收到通知");
        sheet.findViewById(R.id.dialog_comment_bt).performClick();
        TestServer.waitFor(() -> TestServer.rows(first, R.id.details_comment_vplistview).size() == 1);
    }

    @Test
    public void shareGoesThroughTheWeChatSdkToAChatAndToTheTimeline() {
        TestServer.signIn();
        // WeChat on the device, as the package manager can make it (with WeChat's certificate)
        PackageInfo wechat = new PackageInfo();
        // The package name is set on both the PackageInfo and its ApplicationInfo before the
        // package manager shadow installs it.
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature(WECHAT_CERT)};
        shadowOf(app.getPackageManager()).installPackage(wechat);
        InformationDetailsActivity a = openNews("1");

        String[] shares = {"share_weixin", "share_wechatmoments"};
        // scenes and links follow the loop index: pass 0 shares to a chat and pass 1 to the
        // timeline, each with its own link.
        int[] scenes = {SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneTimeline};
        String[] links = {"http://wx.share.example/Wx/index.html?newid=1&type=GA",
                "http://wx.share.example/index.html?newid=1&type=GA"};
        for (int i = 0; i < 2; i++) {
            a.findViewById(R.id.indicatorInside_share).performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            sheet.findViewById(i == 0 ? R.id.share_weixin : R.id.share_wechatmoments).performClick();
            // The start is looked for on the application's record; getNextStartedActivity then
            // takes it off, so the second pass sees only its own intent.
            TestServer.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent sent = shadowOf(app).getNextStartedActivity();
            assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
            assertEquals("com.tencent.mm.plugin.base.stub.WXEntryActivity", sent.getComponent().getClassName());
            // Req is rebuilt from the intent's extras, so the scene, title, description, link and
            // thumbnail the SDK wrote can be checked.
            SendMessageToWX.Req req = new SendMessageToWX.Req(sent.getExtras());
            assertEquals(scenes[i], req.scene);
            assertEquals("安大白资讯", req.message.title);
            assertEquals("冬季安保工作部署会议召开", req.message.description);
            assertEquals(links[i], ((WXWebpageObject) req.message.mediaObject).webpageUrl);
            assertTrue(req.message.thumbData != null && req.message.thumbData.length > 0);
            // Each pass waits for the share sheet to close before the next tap opens a new one.
            TestServer.waitFor(() -> !sheet.isShowing());
        }
    }

    @Test
    public void noticesListAndANoticeWithItsImage() {
        TestServer.signIn();
        // the home screen's message icon opens the message hub; its notice row opens the list
        Tar_MessageActivity hub = Robolectric.buildActivity(Tar_MessageActivity.class).setup().get();
        hub.findViewById(R.id.message_notice).performClick();
        Intent toList = next(hub, Message_NoticeActivity.class);
        // The list screen is built from the intent the hub's notice row started.
        Message_NoticeActivity list = Robolectric.buildActivity(Message_NoticeActivity.class, toList).setup().get();
        // The wait only needs the rows to exist before they are read and counted.
        TestServer.waitFor(() -> TestServer.rows(list, R.id.main_recyview) != null);
        List<String> notices = TestServer.rows(list, R.id.main_recyview);
        assertEquals(2, notices.size());
        // Notice rows read title and time joined by "|", with the higher timestamp first.
        assertEquals("系统维护公告|" + minutes(1797645600000L), notices.get(0));
        assertEquals("考勤制度调整通知|" + minutes(1796884200000L), notices.get(1));

        ((RecyclerView) list.findViewById(R.id.main_recyview)).getChildAt(0).performClick();
        Intent toDetails = next(list, Message_Notice_DetailsActivity.class);
        // Clicking the first row must start the details screen with that notice's id "11" as
        // "detailsid".
        assertEquals("11", toDetails.getStringExtra("detailsid"));
        Message_Notice_DetailsActivity details =
                Robolectric.buildActivity(Message_Notice_DetailsActivity.class, toDetails).setup().get();
        ImageView image = details.findViewById(R.id.information_titleUrl);
        // The text checks run only after the title image has a drawable.
        TestServer.waitFor(() -> image.getDrawable() != null);
        assertEquals("公告详情", text(details, R.id.tv_center_title));
        assertEquals("系统维护公告", text(details, R.id.information_title));
        assertEquals(minutes(1797645600000L), text(details, R.id.information_createTime));
        String body = shadowOf((WebView) details.findViewById(R.id.information_content)).getLastLoadDataWithBaseURL().data;
        assertTrue(body, body.contains("平台将于本周六凌晨进行系统维护"));
    }

    @Test
    public void pushMessagesAreStoredAndListedNewestFirst() {
        // JPush's custom-message broadcast, twice, as the push service sends it
        String[][] pushes = {{"排班提醒", "明天08:00到东门岗"}, {"订单提醒", "有新的护卫订单待抢"}};
        // The schedule push is sent first and the order push second, so newest-first puts the
        // order push at the top.
        for (String[] push : pushes) {
            // The action, the package-name category and the title and message extras make up the
            // custom-message broadcast the app's receiver takes.
            Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                    .addCategory(app.getPackageName())
                    .putExtra(JPushInterface.EXTRA_TITLE, push[0])
                    .putExtra(JPushInterface.EXTRA_MESSAGE, push[1]);
            app.sendBroadcast(intent);
            // Idling the main looper after each broadcast lets the receiver store that message
            // before the next one is sent, which fixes their order.
            shadowOf(Looper.getMainLooper()).idle();
        }

        // No server or sign-in is involved; the messages shown come from the pushes stored above.
        Tar_MessageActivity hub = Robolectric.buildActivity(Tar_MessageActivity.class).setup().get();
        hub.findViewById(R.id.message_meseeage).performClick();
        Intent toMessages = next(hub, Tar_MessageDetailActivity.class);
        Tar_MessageDetailActivity messages =
                Robolectric.buildActivity(Tar_MessageDetailActivity.class, toMessages).setup().get();
        // A message row reads title, a middle part that is not checked, and the message text,
        // joined by "|".
        List<String> shown = TestServer.rows(messages, R.id.main_recyview);
        assertEquals(2, shown.size());
        assertTrue(shown.get(0), shown.get(0).startsWith("订单提醒|"));
        assertTrue(shown.get(0), shown.get(0).endsWith("|有新的护卫订单待抢"));
        assertTrue(shown.get(1), shown.get(1).startsWith("排班提醒|"));
        assertTrue(shown.get(1), shown.get(1).endsWith("|明天08:00到东门岗"));
    }
}
