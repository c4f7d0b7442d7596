/*
 * Robolectric tests of the wallet area: balance and records, recharge, withdrawal, bank card
 * binding with ID number checks, coupons, the nurse distribution number and the cash calendar.
 * Each test signs in, seeds JSON for the endpoints a screen will call, and opens that screen by
 * command, by server class name or by explicit Intent. It then follows taps with Screens.next or
 * the shadow's started-activity queue. Loads finish asynchronously, so Backend.await polls a
 * condition before every assertion that depends on server data. Posted bodies are read back with
 * lastPosted or lastParams to check the exact fields and number formats sent.
 */
package com.lorbedex.ddb.older;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.activity.AddBankActivity;
import com.lorbedex.ddb.activity.BankCardActivity;
import com.lorbedex.ddb.activity.CZActivity;
import com.lorbedex.ddb.activity.CalendarActivity;
import com.lorbedex.ddb.activity.CouponActivity;
import com.lorbedex.ddb.activity.NurseNumActivity;
import com.lorbedex.ddb.activity.RechargeActivity;
import com.lorbedex.ddb.activity.TXActivity;
import com.lorbedex.ddb.restructure.naming.NamingHomepageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet (server jump to activity.RechargeActivity): balance, records and recharge. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Covers the balance and record list, the amount input rules, and a recharge whose payment
     * fails.
     */
    @Test
    public void balanceRecordsAndAnUnpaidRecharge() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000042");
        // Resets the payment class before any recharge. The recharges below end in the failure
        // toast and never report success.
        PayTask.reset();
        b.seed("mywallet/pay/billList.php", "{\"total\":\"12.50\",\"rechargeList\":[{\"createtime\":\"2024-05-01\",\"money\":\"20\"}],"
                + "\"cashList\":[]}");
        // Opens the screen through the server's class-name jump form, "activity.RechargeActivity".
        final RechargeActivity wallet = Screens.open(RechargeActivity.class, Screens.className("activity.RechargeActivity"));
        Backend.await(() -> "12.50".equals(((TextView) wallet.findViewById(R.id.total_price)).getText().toString()));
        ViewPager records = wallet.findViewById(R.id.main_vp);
        // The ViewPager creates its pages asynchronously, so the test waits for a child before
        // reading the first page's list. That list's single entry matches the one seeded
        // rechargeList item.
        Backend.await(() -> records.getChildCount() > 0);
        assertEquals(1, ((ListView) records.getChildAt(0).findViewById(R.id.wei_list)).getCount());

        wallet.findViewById(R.id.recharge).performClick();
        CZActivity recharge = Screens.next(wallet, CZActivity.class);
        // An empty amount is refused with a toast before anything is posted.
        recharge.findViewById(R.id.ok).performClick();
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        EditText amount = recharge.findViewById(R.id.jin_e);
        // The field keeps at most two decimals by cutting the extra digit, not rounding it: 50.678
        // becomes 50.67.
        amount.setText("50.678");
        assertEquals("50.67", amount.getText().toString());

        // Counting the prepay posts before and after proves that exactly one order is created per
        // tap.
        int before = b.posted("mywallet/pay/prepay.php").size();
        recharge.findViewById(R.id.ok).performClick();
        Backend.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, b.posted("mywallet/pay/prepay.php").size());
        String sent = Backend.lastPosted(b, "mywallet/pay/prepay.php");
        // The order is sent with pt 1 and the total in cents: 50.67 yuan × 100 gives 5067.
        assertTrue(sent, sent.contains("\"pt\":1") && sent.contains("\"total\":5067"));
        // A failed payment shows no success toast and starts no follow-up screen.
        assertFalse(ShadowToast.showedToast("充值成功"));
        assertNull(shadowOf(recharge).getNextStartedActivity());

        // 19.99 yuan has no exact binary form; the order still carries whole cents.
        amount.setText("19.99");
        // Clears the earlier failure toast, so the wait below cannot match the first recharge's
        // toast.
        ShadowToast.reset();
        recharge.findViewById(R.id.ok).performClick();
        Backend.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        sent = Backend.lastPosted(b, "mywallet/pay/prepay.php");
        // Both price and total must arrive as 1999.0, meaning the conversion to cents lands on the
        // whole number and does not fall just below it.
        assertTrue(sent, sent.contains("\"price\":1999.0") && sent.contains("\"total\":1999.0"));
    }

    /**
     * The distribution screen requires a hospital number, trims it, and clears the field after the
     * server confirms.
     */
    @Test
    public void nurseDistributionNeedsAHospitalNumber() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000042");
        // Code 0 marks success, and its message becomes the dialog text.
        b.seedRaw("distribution/addHosno.php", "{\"code\":0,\"message\":\"绑定成功\",\"result\":\"\"}");
        NurseNumActivity nurse = Screens.open(NurseNumActivity.class, Screens.command("main.distribution"));
        // An empty number is refused with a toast, and the following assertion confirms that
        // nothing was sent.
        nurse.findViewById(R.id.ok).performClick();
        assertEquals("请输入住院号", ShadowToast.getTextOfLatestToast());
        assertNull(b.lastParams("distribution/addHosno.php"));

        EditText number = nurse.findViewById(R.id.num);
        // Surrounding spaces are trimmed, so the request carries "2024051".
        number.setText(" 2024051 ");
        nurse.findViewById(R.id.ok).performClick();
        // Waits for the confirmation dialog to be showing, which happens only after the server
        // replied.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(b.lastParams("distribution/addHosno.php").contains("\"hosno\":\"2024051\""));
        AlertDialog told = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("绑定成功", ((TextView) told.findViewById(android.R.id.message)).getText().toString());
        // Confirming the dialog empties the input, so a second number can be entered.
        told.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.await(() -> number.getText().length() == 0);
    }

    /**
     * Withdrawal caps the amount at the balance and sends the bank card chosen on the card screen.
     */
    @Test
    public void aWithdrawalIsCappedAtTheBalanceAndNeedsABankCard() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000042");
        b.seed("mywallet/pay/billList.php", "{\"total\":\"12.50\",\"rechargeList\":[],\"cashList\":[]}");
        final RechargeActivity wallet = Screens.open(RechargeActivity.class, Screens.className("activity.RechargeActivity"));
        Backend.await(() -> "12.50".equals(((TextView) wallet.findViewById(R.id.total_price)).getText().toString()));
        wallet.findViewById(R.id.cash_withdrawal).performClick();
        TXActivity withdraw = Screens.next(wallet, TXActivity.class);

        EditText amount = withdraw.findViewById(R.id.jin_e);
        // An amount above the 12.50 balance is replaced by 12, the whole-yuan part, and a toast
        // names that cap.
        amount.setText("20");
        assertEquals("12", amount.getText().toString());
        assertEquals("最多提现12", ShadowToast.getTextOfLatestToast());

        // Choosing a card starts BankCardActivity for a result instead of a plain start.
        withdraw.findViewById(R.id.yin_l_ll).performClick();
        Intent pick = shadowOf(withdraw).getNextStartedActivityForResult().intent;
        assertEquals(BankCardActivity.class.getName(), pick.getComponent().getClassName());
        // Delivers the card screen's result directly, with cardId 88, as if a card had been
        // picked.
        shadowOf(withdraw).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("cardId", "88"));
        withdraw.findViewById(R.id.ok).performClick();
        Backend.await(() -> "提现成功，请耐心等待".equals(ShadowToast.getTextOfLatestToast()));
        String sent = Backend.lastPosted(b, "mywallet/pay/cashWithdrawal.php");
        // The withdrawal posts the chosen card id, cashtype "3", and the capped amount as the
        // string "12.0".
        assertTrue(sent, sent.contains("\"cardid\":\"88\"") && sent.contains("\"cashtype\":\"3\"") && sent.contains("\"total\":\"12.0\""));
    }

    /**
     * The add-card screen rejects malformed ID numbers locally and sends a valid one only after
     * the card check.
     */
    @Test
    public void aBankCardNeedsAValidIdNumber() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000042");
        b.seed("mywallet/bank/checkBank.php", "{\"status\":1,\"bank\":\"工商银行\",\"simpleCode\":\"ICBC\",\"cardType\":\"DC\",\"bankimg\":\"\"}");
        // Opened by an explicit Intent instead of a server jump.
        BankCardActivity cards = Screens.open(BankCardActivity.class, new Intent(RuntimeEnvironment.getApplication(), BankCardActivity.class));
        cards.findViewById(R.id.add).performClick();
        final AddBankActivity add = Screens.next(cards, AddBankActivity.class);
        ((EditText) add.findViewById(R.id.name)).setText("李梅");
        ((EditText) add.findViewById(R.id.bank_code)).setText("6222020200112233445");
        EditText id = add.findViewById(R.id.id_card);
        // A wrong check character, a birth date in the future, one that doesn't exist, a short number.
        for (String wrong : new String[]{"110101199003071091", "110101203003071232", "110101199002311231", "11010119900307109"}) {
            id.setText(wrong);
            add.findViewById(R.id.ok).performClick();
            assertEquals(wrong, "请输入持卡人正确身份证", ShadowToast.getTextOfLatestToast());
        }
        // None of the rejected numbers reached the card check endpoint.
        assertNull(b.lastParams("mywallet/bank/checkBank.php"));

        // A lower-case x passes the check and is sent as typed.
        id.setText("11010119900307109x");
        add.findViewById(R.id.ok).performClick();
        // The screen finishes itself once the card is added.
        Backend.await(add::isFinishing);
        String sent = Backend.lastPosted(b, "mywallet/bank/addBankCard.php");
        assertTrue(sent, sent.contains("\"idcard\":\"11010119900307109x\"") && sent.contains("\"bankname\":\"工商银行\""));
    }

    /**
     * After a card is rejected and then corrected, the corrected card is only checked on leaving
     * the field. It is not added until OK is tapped.
     */
    @Test
    public void aRejectedCardIsNotSentOnceCorrectedUntilConfirmed() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000042");
        // Status 0 makes the card check fail, which shows the toast awaited below.
        b.seed("mywallet/bank/checkBank.php", "{\"status\":0,\"bank\":\"工商银行\",\"simpleCode\":\"ICBC\",\"cardType\":\"DC\",\"bankimg\":\"\"}");
        BankCardActivity cards = Screens.open(BankCardActivity.class, new Intent(RuntimeEnvironment.getApplication(), BankCardActivity.class));
        cards.findViewById(R.id.add).performClick();
        final AddBankActivity add = Screens.next(cards, AddBankActivity.class);
        ((EditText) add.findViewById(R.id.name)).setText("李梅");
        EditText card = add.findViewById(R.id.bank_code);
        card.setText("6222020200112233445");
        ((EditText) add.findViewById(R.id.id_card)).setText("11010119900307109x");
        add.findViewById(R.id.ok).performClick();
        Backend.await(() -> "请填写正确的银行卡信息".equals(ShadowToast.getTextOfLatestToast()));

        // The corrected number is checked when the field loses focus, and sent only on OK.
        b.seed("mywallet/bank/checkBank.php", "{\"status\":1,\"bank\":\"建设银行\",\"simpleCode\":\"CCB\",\"cardType\":\"DC\",\"bankimg\":\"\"}");
        card.setText("6217000010012233445");
        // Calls the focus listener directly with hasFocus false, the same call the field makes
        // when it loses focus.
        card.getOnFocusChangeListener().onFocusChange(card, false);
        // The check result fills in the bank name, and no dialog, finish or add request follows
        // from that alone.
        Backend.await(() -> "建设银行".equals(Screens.text(add, R.id.bank_name)));
        assertFalse(Screens.hasDialog(R.id.tvcontent));
        assertFalse(add.isFinishing());
        assertNull(b.lastParams("mywallet/bank/addBankCard.php"));
        // OK now sends the corrected number with the newly checked bank name.
        add.findViewById(R.id.ok).performClick();
        Backend.await(add::isFinishing);
        String sent = Backend.lastPosted(b, "mywallet/bank/addBankCard.php");
        assertTrue(sent, sent.contains("\"bankcard\":\"6217000010012233445\"") && sent.contains("\"bankname\":\"建设银行\""));
    }

    /**
     * An unused coupon row shows its price, rule, name and countdown, and its use button opens the
     * screen the server names.
     */
    @Test
    public void anUnusedCouponIsListedAndUsedWhereItApplies() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000042");
        // The end time is 3 days and 2 hours ahead. Once a moment has passed, that is just under
        // 74 hours, which the row shows as 3 days, 01:59 and some seconds.
        String end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() + (3 * 24 + 2) * 3600_000L));
        // The entry object names the target class and the extras to pass, here coupon_id C7.
        b.seed("wb/index.php/coupon/coupon_list", "[{\"coupon_price\":\"20\",\"coupon_status\":\"2\",\"endtime\":\"" + end + "\","
                + "\"full_reduction\":\"满100可用\",\"product_name\":\"宝宝起名\",\"purpose\":\"起名专用\",\"entry\":{\"android\":"
                + "{\"className\":\"restructure.naming.NamingHomepageActivity\",\"transmitData\":[{\"key\":\"coupon_id\",\"value\":\"C7\"}]}}}]");
        CouponActivity coupons = Screens.open(CouponActivity.class, Screens.className("activity.CouponActivity"));
        // The tab strip's first child holds the titles, and the first title is the unused page.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) coupons.findViewById(R.id.main_tab)).getChildAt(0);
        assertEquals("未使用", ((TextView) tabs.getChildAt(0)).getText().toString());

        // The first page, the unused coupons: the row counts down to the coupon's end.
        View unused = coupons.getSupportFragmentManager().getFragments().get(0).getView();
        ListView list = ((PullToRefreshListView) unused.findViewById(R.id.wei_list)).getRefreshableView();
        Backend.await(() -> list.getCount() == 2); // the pull strip and one coupon
        // Measuring and laying out the list makes it create its row views, because getChildAt
        // returns nothing before layout.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Index 1 skips the pull strip at index 0.
        View row = list.getChildAt(1);
        assertEquals("20", Screens.text(row, R.id.price));
        assertEquals("满100可用", Screens.text(row, R.id.rule));
        // The name line is the product name followed by the purpose in parentheses.
        assertEquals("宝宝起名(起名专用)", Screens.text(row, R.id.name));
        assertTrue(Screens.text(row, R.id.time), Screens.text(row, R.id.time).startsWith("仅剩3天01:59:"));
        assertEquals(View.GONE, unused.findViewById(R.id.no).getVisibility());

        // Using it opens the screen the coupon is for, with what the server passes along.
        row.findViewById(R.id.use).performClick();
        // The started Intent targets the class given in the coupon's entry, and the coupon screen
        // finishes.
        Intent use = shadowOf(coupons).getNextStartedActivity();
        assertEquals(NamingHomepageActivity.class.getName(), use.getComponent().getClassName());
        assertEquals("C7", use.getStringExtra("coupon_id"));
        assertTrue(coupons.isFinishing());
    }

    /**
     * Coupons whose end time passes while the list is shown are removed, and two that expire in
     * turn are both removed.
     */
    @Test
    public void twoCouponsThatRunOutAreBothTakenOffTheList() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000042");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String coupons = "";
        // The coupons end 60 and 120 seconds from now, and each one's price doubles as its label,
        // so the rows can be told apart.
        for (int seconds : new int[]{60, 120}) {
            String end = format.format(new Date(System.currentTimeMillis() + seconds * 1000L));
            coupons += (coupons.isEmpty() ? "" : ",") + "{\"coupon_price\":\"" + seconds + "\",\"coupon_status\":\"0\",\"endtime\":\""
                    + end + "\",\"full_reduction\":\"满100可用\",\"product_name\":\"宝宝起名\",\"purpose\":\"起名专用\"}";
        }
        b.seed("wb/index.php/coupon/coupon_list", "[" + coupons + "]");
        CouponActivity page = Screens.open(CouponActivity.class, Screens.className("activity.CouponActivity"));
        View unused = page.getSupportFragmentManager().getFragments().get(0).getView();
        ListView list = ((PullToRefreshListView) unused.findViewById(R.id.wei_list)).getRefreshableView();
        Backend.await(() -> list.getCount() == 3); // the pull strip and two coupons
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The coupon ending at 60 seconds is listed first.
        assertEquals("60", Screens.text(list.getChildAt(1), R.id.price));

        // Advances the main looper three minutes, past both end times. Only the pull strip
        // remains, so the count is 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertEquals(1, list.getCount());
    }

    /**
     * An empty calendar reply must still end the loading state.
     */
    @Test
    public void anEmptyCashCalendarEndsItsLoading() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000042");
        // Code 0 with an empty result string instead of calendar data.
        b.seedRaw("mywallet/bank/cashCalendar.php", "{\"code\":0,\"message\":\"\",\"result\":\"\"}");
        final CalendarActivity calendar = Screens.open(CalendarActivity.class, Screens.className("activity.CalendarActivity"));
        // Waits until the request was sent and the loading dialog is no longer showing, which
        // shows the empty reply was handled.
        Backend.await(() -> b.lastParams("mywallet/bank/cashCalendar.php") != null && !ShadowDialog.getLatestDialog().isShowing());
        // The day field is still 1 after the empty reply.
        assertEquals(1, calendar.day);
    }
}
