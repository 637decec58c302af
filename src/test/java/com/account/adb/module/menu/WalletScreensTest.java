package com.account.adb.module.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.account.adb.R;
import com.account.adb.TestServer;
import com.account.adb.htttp.VolleyHttpCallback;
import com.account.adb.htttp.api.CommonApi;
import com.account.adb.module.menu.wallet.WalletCashOutActivity;
import com.account.adb.module.menu.wallet.WalletCashOutRecordActivity;
import com.account.adb.module.menu.wallet.WalletQuestionActivity;
import com.account.adb.module.menu.wallet.WalletRuleActivity;
import com.account.adb.module.menu.wallet.WalletValuationActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.AdbServer;

/** The wallet (jobs 1-4 of issue 8) and the custom-service page, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class WalletScreensTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts of each shown row of a list, joined by " | ". */
    private static List<String> rows(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            collect(list.getChildAt(i), row);
            rows.add(row.toString());
        }
        return rows;
    }

    private static void collect(View v, StringBuilder out) {
        if (v instanceof TextView) {
            out.append(out.length() == 0 ? "" : " | ").append(((TextView) v).getText());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Takes, starts and ends one open order through the app's own calls, as the order screens do. */
    private static void finishOrder(String token, String orderNo) {
        final List<String> replies = new ArrayList<>();
        VolleyHttpCallback<String> cb = new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                replies.add(data);
            }

            @Override
            public void onFailure(String error) {
                replies.add(error);
            }
        };
        Map<String, String> take = new HashMap<>();
        take.put("orderNo", orderNo);
        take.put("type", "ADB");
        CommonApi.ADB_lootorder(token, take, cb);
        TestServer.waitFor(() -> replies.size() == 1);
        Map<String, String> order = new HashMap<>();
        order.put("orderno", orderNo);
        CommonApi.ADB_start(token, order, cb);
        TestServer.waitFor(() -> replies.size() == 2);
        CommonApi.ADB_end(token, order, cb);
        TestServer.waitFor(() -> replies.size() == 3);
    }

    @Test
    public void walletShowsBalanceAndIncomeOfFinishedOrders() {
        String token = TestServer.signIn();
        finishOrder(token, "ADB202612180001");

        Menu_walletActivity wallet = Robolectric.buildActivity(Menu_walletActivity.class).setup().get();
        assertEquals("我的钱包", text(wallet, R.id.tv_center_title));
        TestServer.waitFor(() -> wallet.Incomelist != null && "468.50".equals(text(wallet, R.id.wallet_balance)));
        List<String> rows = rows(wallet, R.id.income_recycleerview);
        assertEquals(2, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("保卫 | 订单号：ADB202611200001 | ") && rows.get(0).endsWith(" | +150.00"));
        assertTrue(rows.get(1), rows.get(1).startsWith("保卫 | 订单号：ADB202612180001 | ") && rows.get(1).endsWith(" | +200.00"));
    }

    @Test
    public void cashOutToAlipayDebitsTheBalanceAndAnEmptyAmountIsRefused() {
        AdbServer server = TestServer.start();
        TestServer.signIn();
        Menu_walletActivity wallet = Robolectric.buildActivity(Menu_walletActivity.class).setup().get();
        TestServer.waitFor(() -> "268.50".equals(text(wallet, R.id.wallet_balance)));
        wallet.findViewById(R.id.wallea_submit).performClick();
        Intent next = shadowOf(wallet).getNextStartedActivity();
        assertEquals(WalletCashOutActivity.class.getName(), next.getComponent().getClassName());

        WalletCashOutActivity cashOut = Robolectric.buildActivity(WalletCashOutActivity.class, next).setup().get();
        assertEquals("268.50", text(cashOut, R.id.walletout_balance));
        ((EditText) cashOut.findViewById(R.id.wallea_account)).setText("zhangwg@alipay.example");
        cashOut.findViewById(R.id.wallea_outsubmit).performClick();
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());

        cashOut.findViewById(R.id.iv_ali_icon).performClick();
        cashOut.findViewById(R.id.wallet_all_whole).performClick();
        assertEquals("268.50", text(cashOut, R.id.wallea_from_income));
        cashOut.findViewById(R.id.wallea_outsubmit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("取现账号zhangwg@alipay.example确认提现？",
                ((TextView) confirm.findViewById(R.id.dialong_text)).getText().toString());
        confirm.findViewById(R.id.delete_account_btn).performClick();
        TestServer.waitFor(cashOut::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());

        assertEquals("0.00", server.list("users").get(0).get("money").getAsString());
        List<JsonObject> cashouts = server.list("cashouts");
        assertEquals(2, cashouts.size());
        assertEquals("268.50", cashouts.get(1).get("money").getAsString());
        assertEquals("10010", cashouts.get(1).get("putTo").getAsString());
        assertEquals("zhangwg@alipay.example", cashouts.get(1).get("putNum").getAsString());
    }

    @Test
    public void recordsListTheCashOuts() {
        TestServer.signIn();
        Menu_walletActivity wallet = Robolectric.buildActivity(Menu_walletActivity.class).setup().get();
        wallet.findViewById(R.id.wallea_record).performClick();
        Intent next = shadowOf(wallet).getNextStartedActivity();
        assertEquals(WalletCashOutRecordActivity.class.getName(), next.getComponent().getClassName());

        WalletCashOutRecordActivity records = Robolectric.buildActivity(WalletCashOutRecordActivity.class, next).setup().get();
        assertEquals("提现记录", text(records, R.id.tv_center_title));
        TestServer.waitFor(() -> records.Incomelist != null);
        List<String> rows = rows(records, R.id.record_recycleerview);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("提现到支付宝 zhangwg@alipay.example | ") && rows.get(0).endsWith(" | -100"));
    }

    /** Starts what a tap on the view starts and returns the new screen's title. */
    private static String open(Activity from, int id) {
        from.findViewById(id).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        Activity page = Robolectric.buildActivity(type, next).setup().get();
        return type.getSimpleName() + ": " + text(page, R.id.tv_center_title);
    }

    @Test
    public void rulesPricingQuestionsAndCustomPagesOpen() {
        TestServer.signIn();
        Menu_walletActivity wallet = Robolectric.buildActivity(Menu_walletActivity.class).setup().get();
        assertEquals(WalletRuleActivity.class.getSimpleName() + ": 钱包规则", open(wallet, R.id.wallet_Rule_description));
        assertEquals(WalletValuationActivity.class.getSimpleName() + ": 计价说明", open(wallet, R.id.wallet_Valuation_notes));
        Intent withBalance = new Intent().putExtra("message", "268.50");
        WalletCashOutActivity cashOut = Robolectric.buildActivity(WalletCashOutActivity.class, withBalance).setup().get();
        assertEquals(WalletQuestionActivity.class.getSimpleName() + ": 提现常见问题", open(cashOut, R.id.wallea_question));

        // nothing in the app starts the custom-service page; it opens with its title
        Menu_customActivity custom = Robolectric.buildActivity(Menu_customActivity.class).setup().get();
        assertEquals("定制", text(custom, R.id.tv_center_title));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
