package com.account.adb;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.account.adb.htttp.api.ConstantUrl;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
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
}
