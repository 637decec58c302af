/*
 * Drives CommonApi calls against the in-JVM test server and checks both the callback's replies and
 * the server's stored state. One String callback appends each success body, or a failure text
 * prefixed "failure: ", to a shared list. reply(n) waits until n entries exist and parses the n-th
 * as JSON, so a test counts its replies in call order. One test needs no server and parses a list
 * reply through the callback's generic type.
 */
package com.account.adb.htttp.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.account.adb.TestServer;
import com.account.adb.bean.ProjectNameBean;
import com.account.adb.htttp.VolleyHttpCallback;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.AdbServer;

/**
 * The three calls no screen makes (feedback, the Volley photo upload, a filed report's details),
 * and a list reply parsed into the callback's type.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonApiTest {

    /**
     * JUnit builds a new instance for each test, so this list starts empty in every test and fills
     * in the order replies arrive.
     */
    private final List<String> replies = new ArrayList<>();

    /**
     * Failures are recorded rather than thrown, so a failed call still raises the count; reply()
     * then fails, because "failure: ..." does not parse as a JSON object.
     */
    private final VolleyHttpCallback<String> callback = new VolleyHttpCallback<String>() {
        @Override
        public void onSuccess(String data) {
            replies.add(data);
        }

        @Override
        public void onFailure(String error) {
            replies.add("failure: " + error);
        }
    };

    /**
     * count starts at 1 and matches the number of calls made so far; after two calls, reply(2)
     * waits for a second entry and parses it.
     */
    private JSONObject reply(int count) throws Exception {
        TestServer.waitFor(() -> replies.size() == count);
        return new JSONObject(replies.get(count - 1));
    }

    @Test
    public void feedbackIsStoredAndAnEmptyOneRefused() throws Exception {
        // start() resets the server's data, so the feedback list is empty here and holds exactly
        // one entry after the accepted call.
        AdbServer server = TestServer.start();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", TestServer.PHONE);
        params.put("content", "");
        // The empty content is sent first; the server refuses it with code "1" and a message, and
        // stores nothing.
        CommonApi.Suggest(params, callback);
        JSONObject refused = reply(1);
        assertEquals("1", refused.getString("code"));
        assertEquals("请填写反馈内容", refused.getString("msg"));

        params.put("content", "夜班巡逻的手电筒不够用");
        CommonApi.Suggest(params, callback);
        assertEquals("0", reply(2).getString("code"));
        List<JsonObject> feedback = server.list("feedback");
        assertEquals(1, feedback.size());
        assertEquals("夜班巡逻的手电筒不够用", feedback.get(0).get("content").getAsString());
    }

    @Test
    public void photoUploadIsServedBackByUrl() throws Exception {
        String token = TestServer.signIn();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pickup.png");
        // The server must serve these bytes back unchanged, so they are compared byte for byte
        // after the round trip.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};
        Files.write(photo.toPath(), bytes);
        Map<String, File> files = new HashMap<>();
        files.put("file", photo);
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", "AQS202612180001");
        CommonApi.AQS_img(files, token, params, callback);

        // The reply's "filename" is a full URL on the test server that can be fetched directly.
        String url = reply(1).getString("filename");
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void listRepliesParseIntoTheCallbacksType() throws Throwable {
        // The empty handlers are never called; the object exists only for parseResponses, which
        // maps each array element to the declared type argument.
        VolleyHttpCallback<ProjectNameBean> projects = new VolleyHttpCallback<ProjectNameBean>() {
            @Override
            public void onSuccess(ProjectNameBean data) {
            }

            @Override
            public void onFailure(String error) {
            }
        };
        List<ProjectNameBean> list = projects.parseResponses("[{\"id\":2,\"itemName\":\"中关村广场安保项目\"}]");
        assertEquals("中关村广场安保项目", list.get(0).getItemName());
    }

    @Test
    public void filedReportIsReadBackById() throws Exception {
        String token = TestServer.signIn();
        Map<String, Object> report = new HashMap<>();
        report.put("itemId", 2);
        report.put("workDsc", "东门岗亭交接正常");
        report.put("createTime", "2026-12-18 09:30");
        // The server answers a filed report with data.id, which the details call below needs.
        CommonApi.safferReport(token, report, callback);
        String id = reply(1).getJSONObject("data").getString("id");

        // The server joins the details with its seeded data: itemId 2 yields the project name,
        // project number and guard name, none of which were sent.
        CommonApi.ADB_explain(token, id, callback);
        JSONObject details = reply(2).getJSONObject("data");
        assertEquals("东门岗亭交接正常", details.getString("workDsc"));
        assertEquals("中关村广场安保项目", details.getString("itemName"));
        assertEquals("XM002", details.getString("itemNo"));
        assertEquals("张卫国", details.getString("guardName"));
    }
}
