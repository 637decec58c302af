package com.account.adb;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.toolbox.StringRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdbAppctionTest {

    @Test
    public void startLeavesInstanceDatabaseAndPushId() {
        AdbAppction app = (AdbAppction) RuntimeEnvironment.getApplication();

        assertSame(app, AdbAppction.getInstance());
        assertNotNull(AdbAppction.getDaoSession());
        assertTrue(app.getDatabasePath("andabai").exists());
        // the push message store opens and reads
        assertNotNull(AdbAppction.getDaoSession().getMessageDao().loadAll());
        assertFalse(JPushInterface.getRegistrationID(app).isEmpty());
        // the Volley queue (DefaultHttpClient behind HttpClientStack) builds on first use
        app.addToRequestQueue(new StringRequest("http://127.0.0.1:9/", null, null));
    }
}
