/*
 * Drives the wallet screens under Robolectric against the fake AdbServer that TestServer starts.
 * Each test signs in, builds a screen and, where it loads data, waits for that data before
 * checking text, toasts, dialogs or the server's stored rows. When a tap opens another screen, the
 * test reads the started Intent and builds the target activity from it, so each hop runs as its
 * own activity. The expected numbers come from the server's seeded data plus the edits the tests
 * make through AdbServer.edit and list.
 */
package com.account.adb.module.menu;

import static com.account.adb.TestServer.next;
import static com.account.adb.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.account.adb.R;
import com.account.adb.TestServer;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.AdbServer;

/** The wallet: balance and income, cash-out, its records and its three info pages, on a phone-sized screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class WalletScreensTest {

    @Test
    public void walletShowsBalanceAndIncomeOfFinishedOrders() {
        // start() returns the server handle used below to seed and inspect data.
        AdbServer server = TestServer.start();
        TestServer.signIn();
        // a second finished order has paid 200.00 into the balance
        server.edit(db -> {
            // Copying the first income row lets the new one keep every other field; deepCopy
            // matters because Gson objects are mutable, so adding the same object would let the
            // edits below change both rows.
            JsonObject income = db.getAsJsonArray("income").get(0).getAsJsonObject().deepCopy();
            income.addProperty("id", 2);
            income.addProperty("serialNumber", "ADB202612180001");
            // 20000 is the charge that the second row is expected to show as +200.00.
            income.addProperty("serviceCharge", 20000);
            db.getAsJsonArray("income").add(income);
            // money is raised to match: the 268.50 the other tests start from plus the new 200.00
            // gives 468.50.
            db.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("money", "468.50");
        });

        Menu_walletActivity wallet = Robolectric.buildActivity(Menu_walletActivity.class).setup().get();
        assertEquals("我的钱包", text(wallet, R.id.tv_center_title));
        // Both the list and the balance are polled because they fill in after setup returns;
        // waiting on only one could read the other while it is still empty.
        TestServer.waitFor(() -> TestServer.rows(wallet, R.id.income_recycleerview) != null
                && "468.50".equals(text(wallet, R.id.wallet_balance)));
        List<String> rows = TestServer.rows(wallet, R.id.income_recycleerview);
        assertEquals(2, rows.size());
        // Rows must keep the order of the income array, and the message argument prints the whole
        // row when a check fails.
        assertTrue(rows.get(0), rows.get(0).startsWith("保卫|订单号：ADB202611200001|") && rows.get(0).endsWith("|+150.00"));
        assertTrue(rows.get(1), rows.get(1).startsWith("保卫|订单号：ADB202612180001|") && rows.get(1).endsWith("|+200.00"));
    }

    @Test
    public void cashOutToAlipayDebitsTheBalanceAndAnEmptyAmountIsRefused() {
        AdbServer server = TestServer.start();
        TestServer.signIn();
        Menu_walletActivity wallet = Robolectric.buildActivity(Menu_walletActivity.class).setup().get();
        // 268.50 is the seeded balance, with no edit made in this test.
        TestServer.waitFor(() -> "268.50".equals(text(wallet, R.id.wallet_balance)));
        wallet.findViewById(R.id.wallea_submit).performClick();
        // next() returns the Intent the click started and expects it to target the cash-out
        // screen, which is then built from that Intent with whatever the wallet put in it.
        Intent next = next(wallet, WalletCashOutActivity.class);

        WalletCashOutActivity cashOut = Robolectric.buildActivity(WalletCashOutActivity.class, next).setup().get();
        assertEquals("268.50", text(cashOut, R.id.walletout_balance));
        ((EditText) cashOut.findViewById(R.id.wallea_account)).setText("zhangwg@alipay.example");
        // An account with no amount is refused with a toast.
        cashOut.findViewById(R.id.wallea_outsubmit).performClick();
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());

        // The Alipay icon picks the payout channel, which is stored below as putTo;
        // wallet_all_whole then fills in the whole balance as the amount.
        cashOut.findViewById(R.id.iv_ali_icon).performClick();
        cashOut.findViewById(R.id.wallet_all_whole).performClick();
        assertEquals("268.50", text(cashOut, R.id.wallea_from_income));
        cashOut.findViewById(R.id.wallea_outsubmit).performClick();
        // With both fields filled, submit opens a confirmation whose text contains the typed
        // account.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("取现账号zhangwg@alipay.example确认提现？",
                ((TextView) confirm.findViewById(R.id.dialong_text)).getText().toString());
        confirm.findViewById(R.id.delete_account_btn).performClick();
        // Confirming sends the request, and the screen finishes only after the server answers, so
        // the toast is read after this wait.
        TestServer.waitFor(cashOut::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());

        // The whole 268.50 was taken, leaving 0.00, and cashouts grows from one seeded row to two,
        // with the new one last.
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
        Intent next = next(wallet, WalletCashOutRecordActivity.class);

        WalletCashOutRecordActivity records = Robolectric.buildActivity(WalletCashOutRecordActivity.class, next).setup().get();
        assertEquals("提现记录", text(records, R.id.tv_center_title));
        TestServer.waitFor(() -> TestServer.rows(records, R.id.record_recycleerview) != null);
        List<String> rows = TestServer.rows(records, R.id.record_recycleerview);
        // One seeded cash-out is listed, and its amount is shown as -100.
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("提现到支付宝 zhangwg@alipay.example|") && rows.get(0).endsWith("|-100"));
    }

    /** Starts what a tap on the view starts and returns the new screen's title. */
    private static String open(Activity from, int id) {
        // This assumes that the tap starts an activity, because a null Intent would throw below.
        from.findViewById(id).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type;
        try {
            // The target class is loaded by reflection so that any screen can be built, and a
            // class that cannot be found fails the test as an AssertionError.
            type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        Activity page = Robolectric.buildActivity(type, next).setup().get();
        // The class name is put before the title, so each assertion checks both which screen
        // opened and what it shows.
        return type.getSimpleName() + ": " + text(page, R.id.tv_center_title);
    }

    @Test
    public void rulesPricingAndQuestionsPagesOpen() {
        TestServer.signIn();
        Menu_walletActivity wallet = Robolectric.buildActivity(Menu_walletActivity.class).setup().get();
        assertEquals(WalletRuleActivity.class.getSimpleName() + ": 钱包规则", open(wallet, R.id.wallet_Rule_description));
        assertEquals(WalletValuationActivity.class.getSimpleName() + ": 计价说明", open(wallet, R.id.wallet_Valuation_notes));
        // The question page opens from the cash-out screen, so that screen is built directly, with
        // the balance passed as the "message" extra.
        Intent withBalance = new Intent().putExtra("message", "268.50");
        WalletCashOutActivity cashOut = Robolectric.buildActivity(WalletCashOutActivity.class, withBalance).setup().get();
        assertEquals(WalletQuestionActivity.class.getSimpleName() + ": 提现常见问题", open(cashOut, R.id.wallea_question));
    }
}
