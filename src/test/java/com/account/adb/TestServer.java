package com.account.adb;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.account.adb.htttp.api.ConstantUrl;

import org.junit.Assert;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.AdbServer;

/**
 * Shared test helper: the replacement server (stubs/server, server.AdbServer) inside the test JVM.
 * <pre>
 * AdbServer s = TestServer.start();   call first in a test, before any screen or CommonApi runs:
 *                                     starts the server once (a free loopback port, which adb.server
 *                                     then names) and resets its state to stubs/server/data.json.
 * String token = TestServer.signIn(); start(), then the seeded guard PHONE / PASSWORD signed in:
 *                                     "token", "ADBphone", "loginpwd" in prefs "andabai".
 * TestServer.waitFor(() -> cond);     idles the main looper, with short sleeps, until cond holds
 *                                     (Volley answers on the main thread); fails after 10 s.
 * s.list("reports"), s.list("adb"), s.sms(mobile), s.edit(db -> ...), s.base: the server's state
 * (lists by name, see AdbServer.list) and address.
 * TestServer.rows(activity, listId);  the texts of each row of that RecyclerView on screen (a row's texts
 *                                     joined by "|"), or null before the list has its adapter.
 * TestServer.pictureAt(resolver, uri); the camera has put a picture at uri: a query of uri answers
 *                                     MediaStore.Images.Media.DATA with stubs/server/img/avatar.png.
 * </pre>
 */
public final class TestServer {
    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "123456";

    private static AdbServer server;

    private TestServer() {
    }

    public static synchronized AdbServer start() {
        if (server == null) {
            try {
                server = AdbServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("adb.server", server.base);
        }
        if (!server.base.equals(ConstantUrl.BASE)) {
            throw new IllegalStateException("ConstantUrl was loaded before TestServer.start()");
        }
        server.reset();
        return server;
    }

    public static String signIn() {
        String token = start().login(PHONE, PASSWORD);
        RuntimeEnvironment.getApplication().getSharedPreferences("andabai", Context.MODE_PRIVATE).edit()
                .putString("token", token).putString("ADBphone", PHONE).putString("loginpwd", PASSWORD).commit();
        return token;
    }

    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met within 10 s");
    }

    public static void pictureAt(ContentResolver resolver, Uri uri) {
        String picture = new File("stubs/server/img/avatar.png").getAbsolutePath();
        shadowOf(resolver).setCursor(uri, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndexOrThrow(String column) {
                Assert.assertEquals(MediaStore.Images.Media.DATA, column);
                return 0;
            }

            @Override
            public String getString(int column) {
                return picture;
            }

            @Override
            public void close() {
            }
        });
    }

    public static List<String> rows(android.app.Activity a, int listId) {
        RecyclerView list = a.findViewById(listId);
        if (list.getAdapter() == null) {
            return null;
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    private static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String t = texts(((ViewGroup) v).getChildAt(i));
            if (!t.isEmpty()) {
                sb.append(sb.length() == 0 ? "" : "|").append(t);
            }
        }
        return sb.toString();
    }
}
