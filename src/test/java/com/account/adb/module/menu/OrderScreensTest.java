/*
 * Exercises the order screens under Robolectric against the test server. It covers going on duty
 * from the radar, the grab hall with its two pools and its polling, grabbing, my orders, following
 * and advancing guard (adb) and delivery (aqs) orders, stopping location and polling on exit, and
 * the records tabs. Tests seed state by editing the server's JSON through mine, open screens with
 * open, and assert on view text, visibility, started intents and the stored orders read back by
 * order. The two pools name their number and guard fields differently, and mine and order choose
 * the key names from the list name. Polling checks change server data and then advance the main
 * looper five seconds.
 */
package com.account.adb.module.menu;

import static com.account.adb.TestServer.minutes;
import static com.account.adb.TestServer.next;
import static com.account.adb.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.account.adb.R;
import com.account.adb.TestServer;
import com.account.adb.baidu.BDLocationUtils;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import server.AdbServer;

/** Orders: going on duty, the grab hall, my orders, following guard (ADB) and delivery (AQS) orders, the records. */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {

    /**
     * These order numbers are first in their seeded pools; the hall and grab tests expect each as
     * the first row.
     */
    private static final String ADB1 = "ADB202612180001";
    private static final String AQS1 = "AQS202612180001";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds an explicit intent and adds a single string extra only when key is non-null, so
     * null/null opens the screen with no extras.
     */
    private <T extends Activity> T open(Class<T> screen, String key, String value) {
        Intent intent = new Intent(app, screen);
        if (key != null) {
            intent.putExtra(key, value);
        }
        return TestServer.open(screen, intent);
    }

    /** The guard's own order as a grab leaves it, moved on to the given status. */
    private static void mine(AdbServer server, String list, String no, String status) {
        // Delivery records use orderNo, guardId, guardName and guardMobile; guard records use
        // serial_number, service_guard_id, name and mobile.
        boolean aqs = list.equals("aqs");
        server.edit(db -> {
            for (JsonElement e : db.getAsJsonArray(list)) {
                JsonObject o = e.getAsJsonObject();
                // Every record with the number is updated, not just the first. Each gets the
                // status plus guard id 1 and TestServer.PHONE, the values the grab tests expect
                // for the signed-in guard.
                if (o.get(aqs ? "orderNo" : "serial_number").getAsString().equals(no)) {
                    o.addProperty("status", status);
                    o.addProperty(aqs ? "guardId" : "service_guard_id", 1);
                    o.addProperty(aqs ? "guardName" : "name", "张卫国");
                    o.addProperty(aqs ? "guardMobile" : "mobile", TestServer.PHONE);
                }
            }
        });
    }

    /**
     * Returns the first record whose number matches. A missing order throws an AssertionError
     * carrying that number, so the failure names it.
     */
    private static JsonObject order(AdbServer server, String list, String no) {
        for (JsonObject o : server.list(list)) {
            if (o.get(list.equals("aqs") ? "orderNo" : "serial_number").getAsString().equals(no)) {
                return o;
            }
        }
        throw new AssertionError(no);
    }

    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both read as hidden.
     */
    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Expected screen text is read from the app's resources, so the checks follow whatever the
     * resources hold.
     */
    private String string(int id) {
        return app.getString(id);
    }


    // the order screen's radar: going on duty
    @Test
    public void tappingTheRadarGoesOnDutyAndOpensTheGrabHall() {
        AdbServer server = TestServer.start();
        TestServer.signIn();
        // the device's position (the location stand-in's setting)
        System.setProperty("adb.location.lat", "39.9042");
        System.setProperty("adb.location.lng", "116.4074");
        Menu_orderActivity a;
        try {
            a = open(Menu_orderActivity.class, null, null);
            assertEquals(string(R.string.menu_order_hall), text(a, R.id.tv_center_title));
            // Runs the tasks queued on the main looper while the properties are still set, before
            // the radar is tapped.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.clearProperty("adb.location.lat");
            System.clearProperty("adb.location.lng");
        }

        // Tapping the radar must store the on-duty status and this position for the guard, finish
        // the screen and start the hall.
        a.findViewById(R.id.diffuseView).performClick();
        TestServer.waitFor(a::isFinishing);
        next(a, Strat_Order_Activity.class);
        // The signed-in guard is the first user on the server.
        JsonObject me = server.list("users").get(0);
        assertEquals("on", me.get("guardStatus").getAsString());
        assertEquals("39.9042", me.get("dutylat").getAsString());
        assertEquals("116.4074", me.get("dutylng").getAsString());
    }

    // the grab hall: both pools, and new orders by polling
    @Test
    public void theHallListsBothPoolsAndItsPollingShowsNewOrders() {
        AdbServer server = TestServer.start();
        TestServer.signIn();
        Strat_Order_Activity a = open(Strat_Order_Activity.class, null, null);
        assertEquals(string(R.string.menu_startorder_core), text(a, R.id.tv_center_title));
        // The wait treats a null row list as not ready yet, and the row reads that follow wait on
        // it.
        TestServer.waitFor(() -> TestServer.rows(a, R.id.orderadb_recycleerview) != null);
        List<String> adb = TestServer.rows(a, R.id.orderadb_recycleerview);
        assertEquals(2, adb.size());
        // Each row joins its fields with |: number, type, address, then the time formatted by
        // minutes.
        assertEquals(ADB1 + "|保卫|朝阳区望京街10号|" + minutes(1797645600000L), adb.get(0));
        // an immediate order has no reserved time: the time it was placed shows
        assertEquals("ADB202612180002|护卫|海淀区中关村大街1号|" + minutes(1797573600000L), adb.get(1));

        // Switching to the delivery tab hides the guard list and fills the delivery list.
        a.findViewById(R.id.order_aqs).performClick();
        TestServer.waitFor(() -> TestServer.rows(a, R.id.orderads_recycleerview) != null);
        assertFalse(shown(a, R.id.orderadb_recycleerview));
        List<String> aqs = TestServer.rows(a, R.id.orderads_recycleerview);
        assertEquals(2, aqs.size());
        assertEquals(AQS1 + "|寄件：朝阳区望京街10号|收件：海淀区中关村大街1号|" + minutes(1797645600000L), aqs.get(0));

        // a new order reaches the pool: the next poll, 5 s on, lists it
        server.edit(db -> {
            // Deep-copies the second delivery record so the added order shares no JSON with it,
            // then changes its number and sender address so its row can be told apart.
            JsonObject o = db.getAsJsonArray("aqs").get(1).getAsJsonObject().deepCopy();
            o.addProperty("orderNo", "AQS202612180003");
            o.addProperty("senderAddress", "西城区金融街1号");
            db.getAsJsonArray("aqs").add(o);
        });
        // Advancing the main looper five seconds lets the hall's next poll run and fetch the grown
        // pool.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        RecyclerView list = a.findViewById(R.id.orderads_recycleerview);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Scrolling makes the third row laid out, so it appears among the rows read next, where
        // the last one must be the new order.
        list.scrollToPosition(2);
        List<String> scrolled = TestServer.rows(a, R.id.orderads_recycleerview);
        assertTrue(scrolled.get(scrolled.size() - 1).startsWith("AQS202612180003|寄件：西城区金融街1号"));
    }

    // the grab hall: grabbing a guard order
    @Test
    public void grabbingAnAdbOrderOpensItsDetail() {
        AdbServer server = TestServer.start();
        TestServer.signIn();
        Strat_Order_Activity a = open(Strat_Order_Activity.class, null, null);
        TestServer.waitFor(() -> TestServer.rows(a, R.id.orderadb_recycleerview) != null);

        ((RecyclerView) a.findViewById(R.id.orderadb_recycleerview)).getChildAt(0).performClick();
        // Clicking a row grabs the order; the hall then finishes and opens that order's detail.
        TestServer.waitFor(a::isFinishing);
        Intent next = next(a, ADBorderDetailsActivity.class);
        // Guard details take the number as the "orderitem" extra, while delivery details use
        // "OrderNo".
        assertEquals(ADB1, next.getStringExtra("orderitem"));
        JsonObject o = order(server, "adb", ADB1);
        // A grabbed guard order is stored with status M and the grabbing guard's id.
        assertEquals("M", o.get("status").getAsString());
        assertEquals(1, o.get("service_guard_id").getAsInt());
    }

    // the grab hall: grabbing a delivery order
    @Test
    public void grabbingAnAqsOrderOpensItsDetail() {
        AdbServer server = TestServer.start();
        TestServer.signIn();
        Strat_Order_Activity a = open(Strat_Order_Activity.class, null, null);
        a.findViewById(R.id.order_aqs).performClick();
        TestServer.waitFor(() -> TestServer.rows(a, R.id.orderads_recycleerview) != null);

        ((RecyclerView) a.findViewById(R.id.orderads_recycleerview)).getChildAt(0).performClick();
        TestServer.waitFor(a::isFinishing);
        Intent next = next(a, AQSorderDetailsActivity.class);
        assertEquals(AQS1, next.getStringExtra("OrderNo"));
        JsonObject o = order(server, "aqs", AQS1);
        // A grabbed delivery order is stored with status JD and the guard's id.
        assertEquals("JD", o.get("status").getAsString());
        assertEquals(1, o.get("guardId").getAsInt());
    }

    // the grab hall: going off duty
    @Test
    public void stoppingGoesOffDutyAndClosesTheHall() {
        AdbServer server = TestServer.start();
        TestServer.signIn();
        // The guard starts on duty, so going off duty can be seen in the stored status.
        server.edit(db -> db.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("guardStatus", "on"));
        Strat_Order_Activity a = open(Strat_Order_Activity.class, null, null);

        a.findViewById(R.id.order_stop).performClick();
        TestServer.waitFor(a::isFinishing);
        assertEquals("off", server.list("users").get(0).get("guardStatus").getAsString());
    }

    // my orders: both kinds, each row opening its detail
    @Test
    public void myOrdersListsBothKindsAndRowsOpenTheirDetail() {
        AdbServer server = TestServer.start();
        TestServer.signIn();
        // The guard owns one order of each kind. The second delivery order is assigned, so the
        // delivery row checked below must come from this edit.
        mine(server, "adb", ADB1, "M");
        mine(server, "aqs", "AQS202612180002", "JD");
        Order_Core_Activity a = open(Order_Core_Activity.class, null, null);
        assertEquals(string(R.string.menu_order_Record), text(a, R.id.tv_center_title));
        TestServer.waitFor(() -> TestServer.rows(a, R.id.orderadb_recycleerview) != null);
        List<String> adb = TestServer.rows(a, R.id.orderadb_recycleerview);
        // Only the guard's own orders are listed, one of each kind.
        assertEquals(1, adb.size());
        assertTrue(adb.get(0).startsWith(ADB1 + "|保卫|朝阳区望京街10号"));
        ((RecyclerView) a.findViewById(R.id.orderadb_recycleerview)).getChildAt(0).performClick();
        Intent next = next(a, ADBorderDetailsActivity.class);
        assertEquals(ADB1, next.getStringExtra("orderitem"));

        a.findViewById(R.id.order_aqs).performClick();
        assertFalse(shown(a, R.id.orderadb_recycleerview));
        // The selected tab's text turns white.
        assertEquals(a.getResources().getColor(R.color.white), ((Button) a.findViewById(R.id.order_aqs)).getCurrentTextColor());
        // The list may appear before its data arrives, so the wait also requires exactly one row.
        TestServer.waitFor(() -> TestServer.rows(a, R.id.orderads_recycleerview) != null && TestServer.rows(a, R.id.orderads_recycleerview).size() == 1);
        assertTrue(TestServer.rows(a, R.id.orderads_recycleerview).get(0).startsWith("AQS202612180002|寄件：东城区王府井大街88号"));
        ((RecyclerView) a.findViewById(R.id.orderads_recycleerview)).getChildAt(0).performClick();
        next = next(a, AQSorderDetailsActivity.class);
        assertEquals("AQS202612180002", next.getStringExtra("OrderNo"));
    }

    // a guard order: following it
    @Test
    public void followingAnAdbOrderShowsItsPanelAddressAndDialsItsMobile() {
        AdbServer server = TestServer.start();
        TestServer.signIn();
        mine(server, "adb", ADB1, "M");
        ADBorderDetailsActivity a = open(ADBorderDetailsActivity.class, "orderitem", ADB1);
        assertEquals(string(R.string.order_details), text(a, R.id.tv_center_title));
        // A taken order shows the in-receipt panel and hides the waiting panel. The map is centred
        // on the order's coordinates.
        TestServer.waitFor(() -> shown(a, R.id.order_in_receipt));
        assertFalse(shown(a, R.id.order_waiting));
        View panel = a.findViewById(R.id.order_in_receipt);
        assertEquals("张卫国", text(panel, R.id.order_name));
        assertEquals("朝阳区望京街10号", text(panel, R.id.order_address));
        BaiduMap map = ((MapView) a.findViewById(R.id.bmapView)).getMap();
        assertEquals(39.9965, map.status.target.latitude, 1e-9);
        assertEquals(116.4805, map.status.target.longitude, 1e-9);

        // The call button starts ACTION_DIAL with the mobile that mine stored on the order.
        panel.findViewById(R.id.order_call_phone).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:" + TestServer.PHONE), dial.getData());
    }

    // a guard order: cancelling it
    @Test
    public void cancellingAnAdbOrderClosesItsDetail() {
        AdbServer server = TestServer.start();
        TestServer.signIn();
        mine(server, "adb", ADB1, "M");
        ADBorderDetailsActivity a = open(ADBorderDetailsActivity.class, "orderitem", ADB1);
        TestServer.waitFor(() -> shown(a, R.id.order_in_receipt));

        // This button cancels the order; the server then holds status G with a fixed cancel
        // reason, and the detail closes.
        a.findViewById(R.id.order_in_receipt).findViewById(R.id.order_but_execution).performClick();
        TestServer.waitFor(a::isFinishing);
        JsonObject o = order(server, "adb", ADB1);
        assertEquals("G", o.get("status").getAsString());
        assertEquals("取消", o.get("cancel_reason").getAsString());
    }

    // a guard order: starting and ending the service
    @Test
    public void startingThenEndingServiceMovesThePanels() {
        AdbServer server = TestServer.start();
        TestServer.signIn();
        mine(server, "adb", ADB1, "M");
        ADBorderDetailsActivity a = open(ADBorderDetailsActivity.class, "orderitem", ADB1);
        TestServer.waitFor(() -> shown(a, R.id.order_in_receipt));

        // Starting the service sets status K and swaps the in-receipt panel for the on-duty panel.
        a.findViewById(R.id.order_in_receipt).findViewById(R.id.order_but_subtim).performClick();
        TestServer.waitFor(() -> shown(a, R.id.order_in_duty));
        assertFalse(shown(a, R.id.order_in_receipt));
        assertEquals("K", order(server, "adb", ADB1).get("status").getAsString());

        // Ending the service sets status EP and shows the waiting panel with the awaiting-payment
        // text.
        a.findViewById(R.id.order_in_duty).findViewById(R.id.order_but_end).performClick();
        TestServer.waitFor(() -> shown(a, R.id.order_waiting));
        assertFalse(shown(a, R.id.order_in_duty));
        assertEquals(string(R.string.order_zhifu), text(a, R.id.order_status));
        assertEquals("EP", order(server, "adb", ADB1).get("status").getAsString());

        // the server pays the order: the next poll shows it
        server.edit(db -> db.getAsJsonArray("adb").get(0).getAsJsonObject().addProperty("status", "P"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TestServer.waitFor(() -> string(R.string.order_endzhifu).equals(text(a, R.id.order_status)));
        assertEquals(View.GONE, a.findViewById(R.id.order_but_call).getVisibility());
    }

    // a delivery order: following it
    @Test
    public void followingAnAqsOrderShowsItsPanelAndBothPointsOnTheMap() {
        AdbServer server = TestServer.start();
        TestServer.signIn();
        mine(server, "aqs", AQS1, "JD");
        AQSorderDetailsActivity a = open(AQSorderDetailsActivity.class, "OrderNo", AQS1);
        assertEquals(string(R.string.order_details), text(a, R.id.tv_center_title));
        // A taken delivery order shows the jingwei panel, not the XD panel. The map carries
        // exactly two overlays, checked in order.
        TestServer.waitFor(() -> shown(a, R.id.aqs_details_jingwei));
        assertFalse(shown(a, R.id.aqs_details_XD));
        assertEquals("赵女士", text(a, R.id.order_name));
        assertEquals("朝阳区望京街10号", text(a, R.id.AQS_onecity));
        assertEquals("海淀区中关村大街1号", text(a, R.id.AQS_towcity));
        assertEquals(minutes(1797645600000L), text(a, R.id.jingwei_time));
        BaiduMap map = ((MapView) a.findViewById(R.id.bmapView)).getMap();
        assertEquals(2, map.overlays.size());
        assertEquals(39.9965, map.overlays.get(0).position.latitude, 1e-9);
        assertEquals(116.4805, map.overlays.get(0).position.longitude, 1e-9);
        assertEquals(39.983, map.overlays.get(1).position.latitude, 1e-9);
        assertEquals(116.316, map.overlays.get(1).position.longitude, 1e-9);

        a.findViewById(R.id.order_call_phone).performClick();
        // This screen dials a number from the seeded order itself, not TestServer.PHONE.
        assertEquals(Uri.parse("tel:13600000001"), shadowOf(a).getNextStartedActivity().getData());
    }

    // a delivery order: cancelling it
    @Test
    public void cancellingAnAqsOrderClosesItsDetail() {
        AdbServer server = TestServer.start();
        TestServer.signIn();
        mine(server, "aqs", AQS1, "JD");
        AQSorderDetailsActivity a = open(AQSorderDetailsActivity.class, "OrderNo", AQS1);
        TestServer.waitFor(() -> shown(a, R.id.aqs_details_jingwei));

        // Cancelling stores QX and closes the detail.
        a.findViewById(R.id.aqs_order_cancle).performClick();
        TestServer.waitFor(a::isFinishing);
        assertEquals("QX", order(server, "aqs", AQS1).get("status").getAsString());
    }

    /** The camera takes a photo for the slot, which then shows it. */
    private void takePhoto(AQSorderDetailsActivity a, int imageId) {
        // After the photo, the slot's ImageView must hold a BitmapDrawable.
        TestServer.takePhoto(a, imageId);
        assertTrue(((ImageView) a.findViewById(imageId)).getDrawable() instanceof BitmapDrawable);
    }

    private static void enterCode(Activity a, int codeViewId, String code) {
        // The code view's first child is the EditText that takes the digits.
        ViewGroup codeView = a.findViewById(codeViewId);
        ((EditText) codeView.getChildAt(0)).setText(code);
    }

    /** Taps submit until the photo's upload has come back: until then the screen asks for a photo. */
    private void submitOnceUploaded(Activity a, int submitId) {
        // The toast is reset before each try so a stale one is not read. The loop ends once the
        // latest toast is anything other than the ask-for-photo text, including no toast at all.
        TestServer.waitFor(() -> {
            ShadowToast.reset();
            a.findViewById(submitId).performClick();
            return !string(R.string.aqs_order_photos).equals(ShadowToast.getTextOfLatestToast());
        });
    }

    // a delivery order: picking it up
    @Test
    public void pickUpNeedsAPhotoAndTheSixDigitCode() {
        AdbServer server = TestServer.start();
        TestServer.signIn();
        mine(server, "aqs", AQS1, "JD");
        AQSorderDetailsActivity a = open(AQSorderDetailsActivity.class, "OrderNo", AQS1);
        TestServer.waitFor(() -> shown(a, R.id.aqs_details_jingwei));
        // Starting pick-up replaces the jingwei panel with the pick-up panel.
        a.findViewById(R.id.aqs_order_but_subtim).performClick();
        assertTrue(shown(a, R.id.aqs_order_qujian));
        assertFalse(shown(a, R.id.aqs_details_jingwei));

        // Submitting with no photo only raises the ask-for-photo toast.
        a.findViewById(R.id.aqs_but_submit).performClick();
        assertEquals(string(R.string.aqs_order_photos), ShadowToast.getTextOfLatestToast());

        takePhoto(a, R.id.repair_image);
        enterCode(a, R.id.aqs_icv, "24681");
        // with the photo uploaded, a five-digit code is refused
        submitOnceUploaded(a, R.id.aqs_but_submit);
        // The five-digit code raises a different toast, and the order stays JD.
        assertEquals(string(R.string.aqs_order_photoss), ShadowToast.getTextOfLatestToast());
        assertEquals("JD", order(server, "aqs", AQS1).get("status").getAsString());

        enterCode(a, R.id.aqs_icv, "246810");
        // With six digits the pick-up goes through: the pick-up-done panel shows, status becomes
        // QH, and guardPickUp holds the uploaded picture.
        a.findViewById(R.id.aqs_but_submit).performClick();
        TestServer.waitFor(() -> shown(a, R.id.aqs_order_qujianz));
        assertFalse(shown(a, R.id.aqs_order_qujian));
        assertEquals("赵女士", text(a, R.id.sender_order_name));
        assertEquals("钱先生", text(a, R.id.send_order_name));
        assertEquals("海淀区中关村大街1号", text(a, R.id.send_order_twocity));
        JsonObject o = order(server, "aqs", AQS1);
        assertEquals("QH", o.get("status").getAsString());
        TestServer.assertPicture(o.get("guardPickUp").getAsString());

        // on to delivery: the pick-up photo does not count for it
        a.findViewById(R.id.send_order_submit).performClick();
        // The delivery panel asks for its own photo, so submitting at once is refused.
        a.findViewById(R.id.songda_aqs_but_submit).performClick();
        assertEquals(string(R.string.aqs_order_photos), ShadowToast.getTextOfLatestToast());
    }

    // a delivery order: delivering it
    @Test
    public void deliveryWithAPhotoAndTheCodeFinishesTheOrder() {
        AdbServer server = TestServer.start();
        TestServer.signIn();
        // Starting at QH makes the detail open on the pick-up-done panel.
        mine(server, "aqs", AQS1, "QH");
        AQSorderDetailsActivity a = open(AQSorderDetailsActivity.class, "OrderNo", AQS1);
        TestServer.waitFor(() -> shown(a, R.id.aqs_order_qujianz));
        a.findViewById(R.id.send_order_submit).performClick();
        assertTrue(shown(a, R.id.aqs_order_songda));

        takePhoto(a, R.id.songda_repair_image);
        enterCode(a, R.id.songda_aqs_icv, "135790");
        // A delivery photo and a six-digit code finish the order: status SD, the delivered panel,
        // and takeImage set.
        submitOnceUploaded(a, R.id.songda_aqs_but_submit);
        TestServer.waitFor(() -> shown(a, R.id.aqs_details_XD));
        assertEquals(string(R.string.order_jieshu), text(a, R.id.aqs_details_status));
        assertEquals("海淀区中关村大街1号", text(a, R.id.aqs_order_twocity));
        assertFalse(shown(a, R.id.aqs_order_songda));
        JsonObject o = order(server, "aqs", AQS1);
        assertEquals("SD", o.get("status").getAsString());
        TestServer.assertPicture(o.get("takeImage").getAsString());
    }

    // leaving the order screens: location and polling stop with them
    @Test
    public void leavingTheOrderScreensStopsTheirLocationAndPolling() {
        AdbServer server = TestServer.start();
        TestServer.signIn();
        // The screen is built directly and its private bdLocationUtils field is read by reflection
        // to reach the location client. The screen is then run through pause, stop and destroy.
        ActivityController<Menu_orderActivity> radar = Robolectric.buildActivity(Menu_orderActivity.class).setup();
        LocationClient radarClient = ((BDLocationUtils) ReflectionHelpers.getField(radar.get(), "bdLocationUtils")).mLocationClient;
        radar.pause().stop().destroy();
        assertFalse(radarClient.isStarted());

        ActivityController<Strat_Order_Activity> hall = Robolectric.buildActivity(Strat_Order_Activity.class).setup();
        hall.pause().stop().destroy();
        // After destroy, the hall's handler holds no pending post of its runnable, so polling does
        // not reschedule itself.
        assertFalse(hall.get().handler.hasCallbacks(hall.get().runnable));

        // The detail needs a taken order to open on, so one is assigned before it starts.
        mine(server, "adb", ADB1, "M");
        ActivityController<ADBorderDetailsActivity> detail = Robolectric.buildActivity(ADBorderDetailsActivity.class,
                new Intent(app, ADBorderDetailsActivity.class).putExtra("orderitem", ADB1)).setup();
        detail.pause().stop().destroy();
        // The detail's location client must have stopped with the screen.
        assertFalse(detail.get().mLocClient.isStarted());
    }

    // order records: its two tabs
    @Test
    public void orderRecordsOpensAndSwitchesItsTabs() {
        // No server is started here, since only the tab switching is checked.
        Order_Record_Activity a = open(Order_Record_Activity.class, null, null);
        assertEquals(string(R.string.menu_order_core), text(a, R.id.tv_center_title));
        Button adb = a.findViewById(R.id.order_adb);
        Button aqs = a.findViewById(R.id.order_aqs);
        int white = a.getResources().getColor(R.color.white);
        int green = a.getResources().getColor(R.color.A0DBC11);
        // The guard tab starts selected, with white text.
        assertEquals(white, adb.getCurrentTextColor());

        aqs.performClick();
        assertEquals(white, aqs.getCurrentTextColor());
        assertEquals(green, adb.getCurrentTextColor());
        // The selected tab's background is created from btn_35, while the other tab's text turns
        // green.
        assertEquals(R.drawable.btn_35, shadowOf(aqs.getBackground()).getCreatedFromResId());
        adb.performClick();
        assertEquals(white, adb.getCurrentTextColor());
        assertEquals(green, aqs.getCurrentTextColor());
    }
}
