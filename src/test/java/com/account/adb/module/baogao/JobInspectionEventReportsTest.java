/*
 * Exercises the report forms end to end against the in-JVM test server: it opens a form, waits for
 * its project data, types or picks values, and then either leaves (saving a draft) or submits.
 * After submitting, the stored report's fields are checked on the server, and the form's draft in
 * prefs "andabai" must be gone. Every test starts from the server's seeded data with the guard
 * signed in. Summary screens are then checked for the draft banner, the filed rows and the details
 * screen each row opens.
 */
package com.account.adb.module.baogao;

import static com.account.adb.TestServer.text;
import static com.account.adb.TestServer.type;
import static com.account.adb.TestServer.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.account.adb.R;
import com.account.adb.TestServer;
import com.account.adb.module.home.ASQ_BaiduPOIActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import server.AdbServer;

/** The job diary, inspection and special-event reports, their drafts and summaries. */
@RunWith(RobolectricTestRunner.class)
public class JobInspectionEventReportsTest {
    private AdbServer server;
    private SharedPreferences prefs;

    /**
     * Runs before each test: start() resets the server's data, and signIn() writes the token and
     * credentials that the forms read from prefs.
     */
    @Before
    public void signIn() {
        server = TestServer.start();
        TestServer.signIn();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("andabai", Context.MODE_PRIVATE);
    }

    /** Opens a form as the security menu does and waits for the projects from the server. */
    private <T extends Activity> T openForm(Class<T> form) {
        // The project fields fill only after the server answers, so this waits for a non-empty
        // name, then checks it is the first seeded project.
        T activity = Robolectric.buildActivity(form).setup().get();
        TextView project = activity.findViewById(R.id.baogao_project_name);
        TestServer.waitFor(() -> project.getText().length() > 0);
        assertEquals("望京SOHO安保项目", project.getText().toString());
        assertEquals("XM001", text(activity, R.id.baogao_project_number));
        return activity;
    }

    /**
     * Every test starts from reset data, so a single submit must leave exactly one report of the
     * given type.
     */
    private JsonObject onlyReport(String type) {
        List<JsonObject> reports = server.list("reports");
        assertEquals(1, reports.size());
        assertEquals(type, reports.get(0).get("reportType").getAsString());
        return reports.get(0);
    }

    /**
     * If the key is absent, get returns null and the call fails with a NullPointerException.
     */
    private static String s(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    @Test
    public void jobDiaryWithPhotoIsFiledAndItsDraftCleared() throws Exception {
        Project_JobActivity form = openForm(Project_JobActivity.class);
        // Leaving by back saves the typed field as a JSON draft under "Jobdiary", keyed by the
        // field name in lower case.
        type(form, R.id.baogao_Project_people_Number, "12");
        form.onBackPressed();
        assertTrue(prefs.getString("Jobdiary", "").contains("\"baogao_project_people_number\":\"12\""));

        // A new form reads the draft back, so the typed value reappears.
        form = openForm(Project_JobActivity.class);
        assertEquals("12", text(form, R.id.baogao_Project_people_Number));
        type(form, R.id.baogao_Project_Day_shift, "张卫国");
        type(form, R.id.baogao_Project_describe, "夜间巡逻两次，无异常");
        type(form, R.id.baogao_Project_other10, "无");

        TestServer.takePhoto(form, R.id.projec_img1);
        // the second slot is tapped before the first photo's upload answers
        form.findViewById(R.id.projec_img2).performClick();
        // An effectively final copy, so the lambdas below can capture the form.
        Project_JobActivity f = form;
        // the upload answers on OkHttp's thread; the form keeps the URL for the submit
        TestServer.waitFor(() -> !"".equals(field(f, "image1")));

        // The submit finishes the form once the server accepts, so isFinishing marks completion.
        form.findViewById(R.id.project_job_baocun).performClick();
        TestServer.waitFor(f::isFinishing);
        JsonObject report = onlyReport("1");
        assertEquals(1, report.get("itemId").getAsInt());
        assertEquals("XM001", s(report, "itemNo"));
        assertEquals("望京SOHO安保项目", s(report, "itemName"));
        assertEquals("12", s(report, "workings"));
        assertEquals("张卫国", s(report, "dayLeader"));
        assertEquals("夜间巡逻两次，无异常", s(report, "workDsc"));
        assertEquals("无", s(report, "complaint"));
        // The photo is uploaded to the server's /files/ path, and assertPicture checks the stored
        // image against the camera's picture.
        assertTrue(s(report, "imgPath").startsWith(server.base + "/files/"));
        TestServer.assertPicture(s(report, "imgPath"));
        // The second slot was tapped but no picture came back for it, so its path stays empty.
        assertEquals("", s(report, "img2Path"));
        assertFalse(prefs.contains("Jobdiary"));
    }

    @Test
    public void jobDiaryWithoutProjectIsRefused() {
        // An empty project list means the form has no default project to fill in.
        server.edit(db -> db.add("projects", new JsonArray()));
        Project_JobActivity form = Robolectric.buildActivity(Project_JobActivity.class).setup().get();
        // The project name stays empty here, so the search field's focus listener is used instead
        // as the sign that the form finished loading.
        TestServer.waitFor(() -> ((TextView) form.findViewById(R.id.atv_content)).getOnFocusChangeListener() != null);
        assertEquals("", text(form, R.id.baogao_project_name));
        type(form, R.id.baogao_Project_describe, "无项目");
        form.findViewById(R.id.project_job_baocun).performClick();
        // The refusal is a toast; the form stays open and nothing reaches the server.
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请选择项目", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertTrue(server.list("reports").isEmpty());
    }

    @Test
    public void inspectionIsFiledWithTheTenAnswers() {
        Project_InspectionActivity form = openForm(Project_InspectionActivity.class);
        ((RadioButton) form.findViewById(R.id.inspec_no3)).performClick();
        ((RadioButton) form.findViewById(R.id.inspec_no7)).performClick();
        ((RadioButton) form.findViewById(R.id.inspec_yes7)).performClick();
        type(form, R.id.redio_content3, "一份值班记录缺签名");
        type(form, R.id.redio_content7, "巡逻按时完成");
        type(form, R.id.other_content6, "已当场提醒");
        form.findViewById(R.id.project_job_baocun).performClick();
        TestServer.waitFor(form::isFinishing);

        JsonObject report = onlyReport("3");
        // Answer 7 was set to no and then to yes, so only answer 3 ends as no (0); the untouched
        // answers are sent as 1.
        for (int i = 1; i <= 10; i++) {
            assertEquals("p" + i + "Value", i == 3 ? 0 : 1, report.get("p" + i + "Value").getAsInt());
        }
        assertEquals("一份值班记录缺签名", s(report, "p3Dsc"));
        assertEquals("巡逻按时完成", s(report, "p7Dsc"));
        assertEquals("", s(report, "p1Dsc"));
        // The text typed into other_content6 is stored as p16Dsc.
        assertEquals("已当场提醒", s(report, "p16Dsc"));
        assertEquals("XM001", s(report, "itemNo"));
        assertFalse(prefs.contains("Inspection"));
    }

    @Test
    public void eventIsFiledWithPickedAddressAndTimes() {
        Project_EventActivity form = openForm(Project_EventActivity.class);
        ((CheckBox) form.findViewById(R.id.checkBox2)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.checkBox5)).setChecked(true);

        // Tapping the address starts the POI picker for a result, which is then built from that
        // same intent.
        form.findViewById(R.id.project_Especially_address).performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(ASQ_BaiduPOIActivity.class.getName(), pick.getComponent().getClassName());
        // The picker first shows the located address, read from a system property when one is set
        // and from the default otherwise.
        ASQ_BaiduPOIActivity poi = Robolectric.buildActivity(ASQ_BaiduPOIActivity.class, pick).setup().get();
        // the located address comes first; the guard makes it more precise
        TestServer.waitFor(() -> text(poi, R.id.poi_address).equals(System.getProperty("adb.location.address", "上海市黄浦区人民大道200号")));
        type(poi, R.id.poi_address, "望京SOHO T1 北门");
        poi.findViewById(R.id.poi_ok).performClick();
        assertTrue(poi.isFinishing());
        // The picker reports result code 2, with "latlong" as longitude then latitude, joined by a
        // comma.
        assertEquals(2, shadowOf(poi).getResultCode());
        assertEquals(System.getProperty("adb.location.lng", "121.473701") + "," + System.getProperty("adb.location.lat", "31.230416"),
                shadowOf(poi).getResultIntent().getStringExtra("latlong"));
        // Feeding the picker's result back into the form fills in the address the guard typed.
        shadowOf(form).receiveResult(pick, 2, shadowOf(poi).getResultIntent());
        assertEquals("望京SOHO T1 北门", text(form, R.id.project_Especially_address));

        pickTime(form, R.id.projec_Happen_time, 2025, 12, 1, 22, 40);
        pickTime(form, R.id.project_daochang_time, 2025, 12, 1, 22, 55);
        // leaving keeps the picked times and address as a draft for the next visit
        form.onBackPressed();
        // The reopened form restores the picked time and address from the draft saved on back.
        form = openForm(Project_EventActivity.class);
        assertEquals("2025-12-01 22:40", text(form, R.id.projec_Happen_time));
        assertEquals("望京SOHO T1 北门", text(form, R.id.project_Especially_address));
        type(form, R.id.baogao_Project_shiyou, "发现可疑人员撬车，已报警并协助民警处理");
        form.findViewById(R.id.project_job_baocun).performClick();
        TestServer.waitFor(form::isFinishing);

        JsonObject report = onlyReport("5");
        // Each checked box adds a comma and its number, so boxes 2 and 5 give ",2,5".
        assertEquals(",2,5", s(report, "eventType"));
        assertEquals("望京SOHO T1 北门", s(report, "eventAddress"));
        assertEquals("2025-12-01 22:40", s(report, "eventTime"));
        assertEquals("2025-12-01 22:55", s(report, "attendanceTime"));
        assertEquals("发现可疑人员撬车，已报警并协助民警处理", s(report, "treatmentProcess"));
        assertFalse(prefs.contains("Enentpreferences"));
    }

    /** In each of the six forms, a tapped suggestion is the project the report is filed for. */
    @Test
    public void aPickedSuggestionIsTheProjectFiled() {
        // The server is not reset between forms, so reports pile up; each check reads the last one
        // in the list.
        for (Class<? extends Activity> formClass : Arrays.asList(Project_JobActivity.class, Project_InspectionActivity.class,
                Project_EventActivity.class, Project_TrainActivity.class, Project_AttendanceActivity.class,
                Project_PoliceActivity.class)) {
            Activity form = openForm(formClass);
            AutoCompleteTextView search = form.findViewById(R.id.atv_content);
            // The typed prefix narrows the suggestions to a single project, the second seeded one.
            search.setText("中关");
            TestServer.waitFor(() -> search.getAdapter().getCount() == 1);
            // The listener is called directly for position 0, the only suggestion.
            search.getOnItemClickListener().onItemClick(null, null, 0, 0);
            assertEquals("中关村广场安保项目", text(form, R.id.baogao_project_name));
            form.findViewById(R.id.project_job_baocun).performClick();
            TestServer.waitFor(form::isFinishing);
            JsonObject r = server.list("reports").get(server.list("reports").size() - 1);
            assertEquals(2, r.get("itemId").getAsInt());
            assertEquals("XM002", s(r, "itemNo"));
        }
    }

    /**
     * The values follow the wheel order year, month, day, hour, minute; fewer than five values
     * makes the loop throw.
     */
    private static void pickTime(Activity form, int field, int... ymdhm) {
        form.findViewById(field).performClick();
        // The click opens the picker dialog, so it is the latest dialog shown.
        Dialog picker = ShadowDialog.getLatestDialog();
        int[] wheels = {R.id.date_picker_year, R.id.date_picker_month, R.id.date_picker_day,
                R.id.date_picker_hour, R.id.date_picker_minute};
        for (int i = 0; i < wheels.length; i++) {
            ((NumberPicker) picker.findViewById(wheels[i])).setValue(ymdhm[i]);
        }
        picker.findViewById(R.id.date_picker_confirm).performClick();
    }

    @Test
    public void backSavesADraftThatTheSummaryBannerReopens() {
        // Each row holds a form, its summary screen and a field to type in.
        Object[][] forms = {
                {Project_JobActivity.class, Project_JobSummaryActivity.class, R.id.baogao_Project_describe},
                {Project_InspectionActivity.class, Project_InspectionSummaryActivity.class, R.id.redio_content1},
                {Project_EventActivity.class, Project_EventSummaryActivity.class, R.id.baogao_Project_shiyou}};
        for (Object[] f : forms) {
            @SuppressWarnings("unchecked") Class<? extends Activity> formClass = (Class<? extends Activity>) f[0];
            @SuppressWarnings("unchecked") Class<? extends Activity> summaryClass = (Class<? extends Activity>) f[1];
            Activity form = openForm(formClass);
            type(form, (int) f[2], "草稿内容");
            form.onBackPressed();
            assertTrue(form.isFinishing());

            // A saved draft makes the summary show the banner with the draft's project.
            Activity summary = Robolectric.buildActivity(summaryClass).setup().get();
            View banner = summary.findViewById(R.id.project_not_layout);
            assertEquals(View.VISIBLE, banner.getVisibility());
            assertEquals("望京SOHO安保项目", text(summary, R.id.tv_project_name));
            assertEquals("XM001", text(summary, R.id.tv_project_number));
            // Tapping the banner finishes the summary and starts the form, which restores the
            // draft when built from that intent.
            banner.performClick();
            assertTrue(summary.isFinishing());
            Intent reopen = next(summary, formClass);
            Activity again = Robolectric.buildActivity(formClass, reopen).setup().get();
            assertEquals("草稿内容", text(again, (int) f[2]));
        }
    }

    @Test
    public void summariesListWhatWasFiledAndOpenTheDetails() {
        // Each row holds a form, its summary, its details screen and a field whose text is checked
        // on the details screen.
        Object[][] kinds = {
                {Project_JobActivity.class, Project_JobSummaryActivity.class, Project_JobDetailsActivity.class, R.id.baogao_Project_describe},
                {Project_InspectionActivity.class, Project_InspectionSummaryActivity.class, Project_InspectionDetailsActivity.class, R.id.redio_content1},
                {Project_EventActivity.class, Project_EventSummaryActivity.class, Project_EventDetailsActivity.class, R.id.baogao_Project_shiyou}};
        for (Object[] k : kinds) {
            @SuppressWarnings("unchecked") Class<? extends Activity> formClass = (Class<? extends Activity>) k[0];
            Activity form = openForm(formClass);
            type(form, (int) k[3], "已提交的报告");
            form.findViewById(R.id.project_job_baocun).performClick();
            TestServer.waitFor(form::isFinishing);

            // the form's right text opens the summary
            @SuppressWarnings("unchecked") Class<? extends Activity> summaryClass = (Class<? extends Activity>) k[1];
            Activity summary = Robolectric.buildActivity(summaryClass).setup().get();
            // Submitting cleared the draft, so the banner is hidden.
            assertEquals(View.GONE, summary.findViewById(R.id.project_not_layout).getVisibility());
            RecyclerView list = summary.findViewById(R.id.project_recycleerview);
            // Each summary lists only its own kind, so the single report filed in this iteration
            // is its only row, even though earlier kinds' reports are still stored.
            TestServer.waitFor(() -> list.getChildCount() == 1);
            View row = list.getChildAt(0);
            assertEquals("望京SOHO安保项目", ((TextView) row.findViewById(R.id.summary_item_name)).getText().toString());
            String reportNo = server.list("reports").get(server.list("reports").size() - 1).get("reportNo").getAsString();
            assertEquals(reportNo, ((TextView) row.findViewById(R.id.summary_item_no)).getText().toString());
            row.performClick();
            @SuppressWarnings("unchecked") Class<? extends Activity> detailsClass = (Class<? extends Activity>) k[2];
            // The details screen is built from the intent the row tap started, and it shows the
            // guard name held by the server.
            Activity details = Robolectric.buildActivity(detailsClass, next(summary, detailsClass)).setup().get();
            assertEquals("望京SOHO安保项目", text(details, R.id.baogao_project_name));
            assertEquals("XM001", text(details, R.id.baogao_project_number));
            assertEquals("张卫国", text(details, R.id.baogao_project_people));
            assertEquals("已提交的报告", text(details, (int) k[3]));
        }
    }

    /**
     * getDeclaredField looks only at the object's own class, not its superclasses; a missing field
     * becomes an AssertionError.
     */
    private static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
