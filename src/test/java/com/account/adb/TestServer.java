package com.account.adb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.account.adb.htttp.api.ConstantUrl;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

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
 * TestServer.pictureAt(resolver, uri); the camera or the album has put PICTURE where the media row at uri
 *                                     points (its MediaStore.Images.Media.DATA path).
 * TestServer.takePhoto(activity, id); taps that photo slot; the camera takes PICTURE into the media row
 *                                     the screen made for it and hands back.
 * TestServer.assertPicture(url);      the server holds PICTURE at url (as the app scaled and compressed it).
 * text, type, next, open, minutes:    a view's text, typing, the screen started last, starting a screen
 *                                     with its caller's intent, and a time as the lists show it.
 * </pre>
 */
public final class TestServer {
    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "123456";

    /** The picture that the camera takes and the album hands over. */
    public static final File PICTURE = new File("stubs/server/img/avatar.png");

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
        try (Cursor row = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            File file = new File(row.getString(0));
            file.getParentFile().mkdirs();
            Files.copy(PICTURE.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void takePhoto(Activity a, int slot) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        a.findViewById(slot).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        pictureAt(a.getContentResolver(), camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    public static void assertPicture(String url) {
        try {
            BufferedImage sent = ImageIO.read(PICTURE);
            BufferedImage held = ImageIO.read(new URL(url));
            assertEquals(sent.getWidth(), held.getWidth());
            assertEquals(sent.getHeight(), held.getHeight());
            int x = sent.getWidth() / 2;
            int y = sent.getHeight() / 2;
            for (int shift = 0; shift < 24; shift += 8) {
                assertTrue(url, Math.abs((sent.getRGB(x, y) >> shift & 255) - (held.getRGB(x, y) >> shift & 255)) < 8);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    public static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static String minutes(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    public static List<String> rows(Activity a, int listId) {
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
