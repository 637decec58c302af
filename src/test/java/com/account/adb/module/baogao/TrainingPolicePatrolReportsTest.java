/*
 * Robolectric tests that drive the report menu and the training, patrol check-in and police report
 * forms against the test server, then read back what the server holds. Each filing test starts the
 * server, signs in, waits for the form's project list, fills fields and photo slots, saves, and
 * waits for the form to finish. It then checks the single stored report and that the form's draft
 * key in SharedPreferences is gone. The summary tests instead seed one report and go from form to
 * summary to read-only details, then back to the form through the draft banner.
 */
package com.account.adb.module.baogao;

import static com.account.adb.TestServer.next;
import static com.account.adb.TestServer.open;
import static com.account.adb.TestServer.text;
import static com.account.adb.TestServer.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.account.adb.R;
import com.account.adb.TestServer;
import com.account.adb.custom.VpRecyView;
import com.account.adb.module.menu.Menu_securityActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.List;

import server.AdbServer;

/** The report menu, and the training, patrol check-in and police reports, their drafts and summaries. */
@RunWith(RobolectricTestRunner.class)
public class TrainingPolicePatrolReportsTest {

    /**
     * Project name the server's project list is expected to give: projectLoaded waits for it on
     * the form, filed checks the stored report against it, and seed writes it into the seeded
     * report.
     */
    private static final String PROJECT = "望京SOHO安保项目";

    /** Rows of a list once the server's reply is shown. */
    private static VpRecyView rows(Activity a, int count) {
        VpRecyView list = a.findViewById(R.id.project_recycleerview);
        // The wait ends only once the adapter exists and holds exactly count items, so callers
        // never read rows from an empty or half-filled list.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        // An explicit measure and layout at a fixed 1080 by 1920 size gives the list room to place
        // its rows as child views, which callers reach with getChildAt(i) and click right after.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Waits until the form has the project list from the server. */
    private static void projectLoaded(Activity a) {
        // Done once the form's project name view shows PROJECT; tests wait on this before typing
        // or saving, so the saved report carries the loaded project.
        TestServer.waitFor(() -> PROJECT.equals(text(a, R.id.baogao_project_name)));
    }

    /**
     * Taps a photo slot, the camera hands back a picture, and the form uploads it; waits until the
     * form holds the uploaded picture's address (its field, or element of its field).
     */
    private static void photo(Activity a, int slot, String field, int index) throws Exception {
        // The upload runs after this returns, so the address is only awaited below.
        TestServer.takePhoto(a, slot);
        // The form keeps the uploaded address in a private field read by reflection;
        // getDeclaredField looks only at the form's own class, so an inherited field would not be
        // found.
        Field f = a.getClass().getDeclaredField(field);
        f.setAccessible(true);
        TestServer.waitFor(() -> {
            try {
                // A negative index reads the field itself; otherwise the field is an array and
                // index picks one element, e.g. the police test passes "images" and 8 to read
                // images[8].
                Object v = index < 0 ? f.get(a) : Array.get(f.get(a), index);
                // The empty string counts as not yet uploaded, and the wait ends as soon as the
                // value is anything else.
                return !"".equals(v);
            } catch (IllegalAccessException e) {
                // A field that cannot be read fails the test at once as an AssertionError.
                throw new AssertionError(e);
            }
        });
    }

    /**
     * Returns the server's only stored report after checking its reportType string and its item
     * name; the tests pass "7" for training, "11" for patrol check-in and "9" for police.
     */
    private static JsonObject filed(AdbServer server, String type) {
        List<JsonObject> reports = server.list("reports");
        // Exactly one report must exist, so a double save or a report left by an earlier step
        // fails here.
        assertEquals(1, reports.size());
        JsonObject r = reports.get(0);
        assertEquals(type, r.get("reportType").getAsString());
        assertEquals(PROJECT, r.get("itemName").getAsString());
        return r;
    }

    /**
     * When the key is absent, get returns null and the test fails with a NullPointerException
     * rather than an assertion message.
     */
    private static String s(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    /**
     * Reads a draft from the app's "andabai" preferences, null when the key is absent; filing
     * tests expect null after saving, so a successful save must remove the form's draft.
     */
    private static String draft(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("andabai", Context.MODE_PRIVATE)
                .getString(key, null);
    }

    @Test
    public void menuListsTheCategoriesAndOpensEachFormFromRowAndButton() {
        TestServer.signIn();
        Menu_securityActivity menu = open(Menu_securityActivity.class, null);
        // rows waits for exactly six categories before any row is read.
        VpRecyView list = rows(menu, 6);
        // The three arrays run in parallel by index: row i must read names[i], and both that row
        // and buttons[i] must open forms[i].
        String[] names = {"安保日报", "巡检报告", "特殊事件报告", "培训报告", "报警报告", "巡更打卡报告"};
        Class<?>[] forms = {Project_JobActivity.class, Project_InspectionActivity.class, Project_EventActivity.class,
                Project_TrainActivity.class, Project_PoliceActivity.class, Project_AttendanceActivity.class};
        int[] buttons = {R.id.project_job, R.id.project_inspection, R.id.project_event, R.id.project_training,
                R.id.project_report, R.id.project_security};
        for (int i = 0; i < 6; i++) {
            TextView row = (TextView) list.getChildAt(i);
            assertEquals(names[i], row.getText().toString());
            // Each form is opened twice, from the list row and from the matching button on the
            // same menu, and next follows each click to take the screen that click started.
            row.performClick();
            next(menu, forms[i]);
            menu.findViewById(buttons[i]).performClick();
            next(menu, forms[i]);
        }
    }

    @Test
    public void trainingReportSendsItsSlotsAndPhotos() throws Exception {
        AdbServer server = TestServer.start();
        TestServer.signIn();
        Project_TrainActivity form = open(Project_TrainActivity.class, null);
        projectLoaded(form);

        type(form, R.id.project_train_time1, "2026-12-18 09:00");
        type(form, R.id.project_train_prople1, "8");
        type(form, R.id.project_train_time2, "2026-12-18 14:00");
        type(form, R.id.project_train_prople2, "12");
        // Only checkBox3 is ticked, and the report later carries it as dscId ",3".
        form.findViewById(R.id.checkBox3).performClick();
        // The training-2 slot keeps its address in the image2 field and the project photo slot in
        // img3; the report must carry them as train2Img and img3.
        photo(form, R.id.project_train_img2, "image2", -1);
        photo(form, R.id.projec_img3, "img3", -1);
        // The form finishes after saving, and the checks on the server's data start only then.
        form.findViewById(R.id.project_job_baocun).performClick();
        TestServer.waitFor(form::isFinishing);

        JsonObject r = filed(server, "7");
        assertEquals("8", s(r, "train1Counts"));
        assertEquals("2026-12-18 14:00", s(r, "train2Time"));
        assertEquals("12", s(r, "train2Counts"));
        TestServer.assertPicture(s(r, "train2Img"));
        // the project's photos and the trainings' stay apart
        assertEquals("", s(r, "img2"));
        TestServer.assertPicture(s(r, "img3"));
        assertEquals("", s(r, "train3Img"));
        assertEquals(",3", s(r, "dscId"));
        assertNull(draft("Trainbaogao"));
    }

    @Test
    public void patrolCheckInReportSendsItsThreePhotos() throws Exception {
        AdbServer server = TestServer.start();
        TestServer.signIn();
        // The controller is kept so that recreate() can later destroy and rebuild this screen
        // while a photo is pending.
        ActivityController<Project_AttendanceActivity> screen = Robolectric.buildActivity(Project_AttendanceActivity.class).setup();
        Project_AttendanceActivity form = screen.get();
        projectLoaded(form);
        // the screen is made anew while the camera takes the first photo
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        form.findViewById(R.id.project_prolice_img1).performClick();
        // The camera intent comes from the old instance; its EXTRA_OUTPUT uri is where the picture
        // is written after the rebuild.
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        // form now refers to the rebuilt screen, which must load the project again and still know
        // which slot and output file the pending photo belongs to.
        form = screen.recreate().get();
        projectLoaded(form);
        // pictureAt writes a picture at the uri the old instance chose, and receiveResult hands
        // the camera result to the new instance; the type1Img check at the end shows the photo
        // survived the rebuild.
        TestServer.pictureAt(form.getContentResolver(), camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        // the second slot is tapped before the first photo's upload answers
        photo(form, R.id.project_prolice_img2, "image2", -1);
        // Boxes 1, 12 and 30 are sent as type1Values "1", type2Values ",2" and type3Values ",13",
        // as the checks below expect.
        form.findViewById(R.id.police_checkBox1).performClick();
        form.findViewById(R.id.police_checkBox12).performClick();
        form.findViewById(R.id.police_checkBox30).performClick();
        // Hours "08" and minutes "30" are joined as type4Values1 "08:30"; the second time, left
        // blank, is sent as "00:00".
        type(form, R.id.hhtype4Values1, "08");
        type(form, R.id.mmtype4Values1, "30");
        type(form, R.id.baogao_attendance_conevy, "交接正常");
        photo(form, R.id.project_prolice_img3, "image3", -1);
        form.findViewById(R.id.project_job_baocun).performClick();
        TestServer.waitFor(form::isFinishing);

        JsonObject r = filed(server, "11");
        assertEquals("1", s(r, "type1Values"));
        assertEquals(",2", s(r, "type2Values"));
        assertEquals(",13", s(r, "type3Values"));
        assertEquals("08:30", s(r, "type4Values1"));
        assertEquals("00:00", s(r, "type4Values2"));
        assertEquals("交接正常", s(r, "type5Values"));
        // All three photo fields must hold an uploaded picture, including the one whose result
        // arrived after the rebuild.
        for (String img : new String[]{"type1Img", "type2Img", "type3Img"}) {
            TestServer.assertPicture(s(r, img));
        }
        assertNull(draft("Attebdabcebaogao"));
    }

    @Test
    public void policeReportSendsItsFieldsAndPhoto() throws Exception {
        AdbServer server = TestServer.start();
        TestServer.signIn();
        Project_PoliceActivity form = open(Project_PoliceActivity.class, null);
        // The title is checked before the project list has loaded.
        assertEquals("报警报告", text(form, R.id.tv_center_title));
        projectLoaded(form);
        type(form, R.id.police_type1Value1, "东门报警器鸣响");
        type(form, R.id.police_type4Value5, "已通知业主");
        type(form, R.id.police_accountAddress, "望京SOHO T1 东门");
        type(form, R.id.police_dsc, "误报，已复位");
        // The police form keeps photo addresses in an array field; element 8 is the one its
        // dscImg1 slot fills, sent as dscImg1.
        photo(form, R.id.police_dscImg1, "images", 8);
        form.findViewById(R.id.project_job_baocun).performClick();
        TestServer.waitFor(form::isFinishing);

        JsonObject r = filed(server, "9");
        assertEquals("东门报警器鸣响", s(r, "type1Value1"));
        assertEquals("已通知业主", s(r, "type4Value5"));
        assertEquals("望京SOHO T1 东门", s(r, "accountAddress"));
        assertEquals("误报，已复位", s(r, "dsc"));
        TestServer.assertPicture(s(r, "dscImg1"));
        assertNull(draft("Policebaogao"));
    }

    /** The server's one report: of the type, as a form would have filed it. */
    private static void seed(AdbServer server, String type, String key, String value) {
        // db.add replaces any existing "reports" member, so the server then holds exactly this one
        // report.
        server.edit(db -> {
            JsonObject r = new JsonObject();
            r.addProperty("id", 1);
            r.addProperty("reportType", type);
            r.addProperty("reportNo", "BG001");
            r.addProperty("guardId", 1);
            r.addProperty("guardName", "张卫国");
            r.addProperty("itemId", 1);
            r.addProperty("itemName", PROJECT);
            r.addProperty("itemNo", "XM001");
            r.addProperty("createTime", "2026-12-18 09:00");
            // The same base fields are written for every report type; the key argument then adds
            // or overwrites one member with value, which the details screen is later checked to
            // show.
            r.addProperty("dscId", "1");
            r.addProperty("type1Values", "1");
            r.addProperty("type2Values", "");
            r.addProperty("type3Values", "");
            r.addProperty(key, value);
            JsonArray reports = new JsonArray();
            reports.add(r);
            db.add("reports", reports);
        });
    }

    /**
     * The form's "报告汇总" opens the summary and leaving the form keeps a draft; the summary lists
     * the filed report and opens its details, read-only, and its banner reopens the draft.
     */
    private static void summaryOfFiledReportAndDraft(Class<? extends Activity> formClass, Class<? extends Activity> summaryClass,
                                                     Class<? extends Activity> detailsClass, String type, String key, int field,
                                                     int check) {
        AdbServer server = TestServer.start();
        TestServer.signIn();
        // Every caller seeds "12" under its key, the text later expected in the details screen's
        // field view.
        seed(server, type, key, "12");
        Activity form = open(formClass, null);
        projectLoaded(form);
        // The top bar's right text opens the summary; next takes that intent so the summary can be
        // built from it below.
        form.findViewById(R.id.top_bar_right_text).performClick();
        Intent toSummary = next(form, summaryClass);
        // The back press is what leaves the draft, and it comes before the summary opens, so the
        // summary's banner has a draft to show.
        form.onBackPressed();

        Activity summary = open(summaryClass, toSummary);
        // The seeded report must be the list's only row, showing the project name and report
        // number BG001.
        VpRecyView list = rows(summary, 1);
        assertEquals(PROJECT, text(list.getChildAt(0), R.id.summary_item_name));
        assertEquals("BG001", text(list.getChildAt(0), R.id.summary_item_no));
        list.getChildAt(0).performClick();
        // Details is built from the intent the row click started, so it opens the report the row
        // stands for.
        Activity details = open(detailsClass, next(summary, detailsClass));
        assertEquals(PROJECT, text(details, R.id.baogao_project_name));
        assertEquals("12", text(details, field));
        // Read-only details: the field is neither focusable nor hinted, and check, when not 0,
        // names a box that must be disabled; the police caller passes 0 to skip that check.
        assertFalse(details.findViewById(field).isFocusable());
        assertNull(((TextView) details.findViewById(field)).getHint());
        if (check != 0) {
            assertFalse(details.findViewById(check).isEnabled());
        }

        // The banner must be visible and name the project of the draft left by the back press.
        assertEquals(View.VISIBLE, summary.findViewById(R.id.project_not_layout).getVisibility());
        assertEquals(PROJECT, text(summary, R.id.tv_project_name));
        summary.findViewById(R.id.project_not_layout).performClick();
        // Tapping the banner must start formClass again.
        next(summary, formClass);
    }

    @Test
    public void trainingSummaryListsTheFiledReportOpensItsDetailsAndReopensTheDraft() {
        // Training is type "7", checked through its first trainee count and checkBox1.
        summaryOfFiledReportAndDraft(Project_TrainActivity.class, Project_TrainSummaryActivity.class,
                Project_TrainDetailsActivity.class, "7", "train1Counts", R.id.project_train_prople1, R.id.checkBox1);
    }

    @Test
    public void patrolSummaryListsTheFiledReportOpensItsDetailsAndReopensTheDraft() {
        // Patrol check-in is type "11", checked through its handover text and its first box.
        summaryOfFiledReportAndDraft(Project_AttendanceActivity.class, Project_AttendanceSummaryActivity.class,
                Project_AttendanceDetailsActivity.class, "11", "type5Values", R.id.baogao_attendance_conevy, R.id.police_checkBox1);
    }

    @Test
    public void policeSummaryListsTheFiledReportOpensItsDetailsAndReopensTheDraft() {
        // Police is type "9", checked through its description, with no box to check.
        summaryOfFiledReportAndDraft(Project_PoliceActivity.class, Project_PoliceSummaryActivity.class,
                Project_PoliceDetailsActivity.class, "9", "dsc", R.id.police_dsc, 0);
    }
}
