/*
 * Drives the name forms and the paid unlock of more names. It checks that unlocking needs the
 * server to confirm the order, not just a success reply from Alipay. Replies are seeded per
 * endpoint path. PayTask.setOutcome sets what Alipay answers, and setPaid or seedPaid set what the
 * server treats as paid. The @After resets the Alipay outcome and unseeds every endpoint, because
 * the tests share constants and seed the same paths. pay and reloadAfterPayment drive the older
 * result screen's pay dialog and its delayed reload.
 */
package com.lorbedex.ddb.naming;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;
import android.view.View;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.activity.ActNameChild;
import com.lorbedex.ddb.activity.ActNameResult;
import com.lorbedex.ddb.activity.PayNameActivity;
import com.lorbedex.ddb.bean.NameBean;
import com.lorbedex.ddb.restructure.naming.BabyNameActivity;
import com.lorbedex.ddb.restructure.naming.BabyNameResultActivity;
import com.lorbedex.ddb.restructure.naming.NamingHomepageActivity;
import com.lorbedex.ddb.restructure.naming.NamingHomepageNewActivity;
import com.lorbedex.ddb.restructure.naming.fragment.FirstBabyNameFragment;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Names generated from surname, sex and birth time; the locked names open only once paid. */
@RunWith(RobolectricTestRunner.class)
public class NameGenerationTest {

    /**
     * One generated name, with havenext true. Shared by the first two tests.
     */
    static final String NAMES = "{\"havenext\":true,\"list\":[{\"name\":\"李沐阳\",\"detail\":\"沐：润泽；阳：光明\"}]}";
    /**
     * Base info, bazi and wuxing counts for the result screen's header.
     */
    static final String FATE = "{\"baseinfo\":{\"familyname\":\"李\",\"sexname\":\"男\",\"birthday\":\"2020-03-05\","
            + "\"lunar_birthday\":\"二月十二\",\"shengxiao\":\"鼠\"},\"bazi\":{\"year\":\"庚子\",\"month\":\"己卯\",\"day\":\"甲子\",\"hour\":\"戊辰\"},"
            + "\"wuxing\":{\"jin\":\"1\",\"mu\":\"2\",\"shui\":\"2\",\"huo\":\"0\",\"tu\":\"3\"},\"shengxiao\":{\"like\":\"氵\",\"fear\":\"火\"}}";

    @After
    public void unpaid() throws Exception {
        PayTask.reset();
        Backend.unseedAll();
    }

    @Test
    public void formGivesNamesAndThePaidOrderUnlocksTheRest() throws Exception {
        BackendStandIn b = Naming.signedIn();
        b.seed("cb/babyIndex2", NamingHubTest.HUB);
        // The registered baby that prefills the form with surname 李 and a birthday.
        b.seed("babyname/babyinfo.php", "{\"birthday\":\"2020-03-05\",\"birthhour\":\"08:30\",\"sex\":\"0\",\"f_familyname\":\"李\"}");
        b.seed("babyname/v2/officialnamesys2.php", NAMES);
        b.seed("babyname/v2/fateparsing.php", FATE);
        // The unlock product, whose price the pay screen shows as ¥9.90.
        b.seed("shopping/babyname/namegood.php", "{\"name\":\"吉祥美名解锁\",\"price\":\"9.90\"}");

        // The hub's first module opens the naming form, filled from the registered baby.
        final NamingHomepageNewActivity hub = Robolectric.buildActivity(NamingHomepageNewActivity.class).setup().get();
        // Module 0 of the hub is the naming form.
        Naming.tapModule(hub, 0);
        final ActNameChild form = Screens.awaitNext(hub, ActNameChild.class);
        // The surname appears only after the baby-info reply, so the wait is on it.
        Naming.awaitText(form, R.id.etName, "李");
        assertEquals("2020-03-05", Screens.text(form, R.id.etBirth));

        form.findViewById(R.id.tvNameStatus).performClick();
        // Option 1 in the dialog is 双字, which the request then sends as nametype 2.
        Naming.pickInDialog(1);
        assertEquals("双字", Screens.text(form, R.id.tvNameStatus));
        form.findViewById(R.id.tvSystem).performClick();
        final ActNameResult result = Screens.awaitNext(form, ActNameResult.class);
        Naming.awaitText(result, R.id.name_result_base, "姓氏：李");
        assertTrue(Screens.text(result, R.id.name_result_bazi).contains("庚子"));
        final ListView names = result.findViewById(R.id.name_result_list);
        Backend.await(() -> names.getAdapter().getCount() == 1);
        assertTrue(b.lastParams("babyname/v2/officialnamesys2.php").contains("\"nametype\":\"2\""));
        View unlock = result.findViewById(R.id.name_result_unlock);
        // With only the free list shown, the unlock entry is visible.
        assertEquals(View.VISIBLE, unlock.getVisibility());

        // Unlocking: the order the user pays, and the server confirms, reopens the full list.
        unlock.performClick();
        final PayNameActivity pay = Screens.awaitNext(result, PayNameActivity.class);
        Naming.awaitText(pay, R.id.pay_name_price, "¥9.90");
        // Order N9001 is what prepay returns. Marking it paid first lets the server confirm it
        // after Alipay's success.
        Naming.seedOrder(b, "shopping/orders/prepay.php", "N9001");
        b.setPaid("N9001", true);
        PayTask.setOutcome("9000", "", "");
        pay.findViewById(R.id.pay_zfb).performClick();
        Backend.await(() -> shadowOf(result).peekNextStartedActivity() != null);
        // The confirmed payment starts a new screen with is_frome Success and closes both the
        // result and the pay screens.
        assertEquals("Success", shadowOf(result).getNextStartedActivity().getStringExtra("is_frome"));
        assertTrue(result.isFinishing());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void namesStayLockedUntilTheServerConfirmsThePayment() throws Exception {
        BackendStandIn b = Naming.signedIn();
        b.seed("babyname/v2/officialnamesys2.php", NAMES);
        b.seed("shopping/babyname/namegood.php", "{\"name\":\"吉祥美名解锁\",\"price\":\"9.90\"}");
        Naming.seedOrder(b, "shopping/orders/prepay.php", "N9002");
        // The request bean the result screen expects, built by hand so that screen can be opened
        // directly.
        NameBean request = new NameBean();
        request.setSex("0");
        request.setFamilyname("李");
        request.setBirthday("2020-03-05");
        request.setBirthhour("08:30");
        request.setNametype("2");
        final ActNameResult result = Robolectric.buildActivity(ActNameResult.class, new Intent()
                .putExtra("url", HttpHelper.ddbUrl + "babyname/v2/officialnamesys2.php?sid=&familyname=李")
                .putExtra("bean", request)).setup().get();
        Backend.await(() -> ((ListView) result.findViewById(R.id.name_result_list)).getAdapter().getCount() == 1);
        result.findViewById(R.id.name_result_unlock).performClick();
        final PayNameActivity pay = Screens.awaitNext(result, PayNameActivity.class);
        Naming.awaitText(pay, R.id.pay_name_price, "¥9.90");

        // Cancelled in Alipay: nothing is checked with the server.
        final String checkedBefore = b.lastParams("shopping/orders/varifyorder.php");
        pay.findViewById(R.id.pay_zfb).performClick();
        // Even without success, Alipay is handed the order info for N9002.
        Backend.await(() -> "alipay-N9002".equals(PayTask.getLastOrderInfo()));
        Backend.await(() -> true);
        // The verify endpoint saw no new call.
        assertEquals(checkedBefore, b.lastParams("shopping/orders/varifyorder.php"));

        // Alipay reports success but the server has no paid order: the list stays locked.
        PayTask.setOutcome("9000", "", "");
        pay.findViewById(R.id.pay_zfb).performClick();
        // String.valueOf turns a null (no verify yet) into a string so contains can run.
        Backend.await(() -> String.valueOf(b.lastParams("shopping/orders/varifyorder.php")).contains("N9002"));
        Backend.await(() -> true);
        // Without server confirmation, no new screen starts and the unlock stays visible.
        assertNull(shadowOf(result).peekNextStartedActivity());
        assertFalse(result.isFinishing());
        assertEquals(View.VISIBLE, result.findViewById(R.id.name_result_unlock).getVisibility());
    }

    /**
     * Left without its closing brace so each seed can end it, or add goodname first.
     */
    static final String BABY = "{\"baseinfo\":{\"sexname\":\"男\",\"shengxiao\":\"鼠\",\"birthday\":\"2020-03-05\",\"lunar_birthday\":\"二月十二\",\"imgs\":\"\"},"
            + "\"wuxing_per\":{\"jin\":10,\"mu\":30,\"shui\":30,\"huo\":0,\"tu\":30},\"bazi\":[\"庚子\",\"己卯\",\"甲子\",\"戊辰\"],"
            + "\"wuxing\":[\"金水\",\"土木\",\"木水\",\"土土\"]";

    @Test
    public void babyNameListsOpenOnlyForAnOrderTheServerHasSeenPaid() throws Exception {
        BackendStandIn b = Naming.signedIn();
        b.seed("wb/index.php/samename/baby_nameing", BABY + "}");
        // The reply given for a paid order, which also carries one name in goodname.
        b.seedPaid("wb/index.php/samename/baby_nameing", BABY + ",\"goodname\":[{\"name1\":\"王沐辰\",\"sc\":0,"
                + "\"name\":[{\"zi\":\"沐\",\"py\":\"mu\",\"wuxing\":\"水\"},{\"zi\":\"辰\",\"py\":\"chen\",\"wuxing\":\"土\"}]}]}");
        b.seed("wb/index.php/samename/price", "{\"id\":\"553\",\"price\":\"19.9\"}");
        // The older hub, reached through a class-name jump.
        NamingHomepageActivity home = Robolectric.buildActivity(NamingHomepageActivity.class,
                Screens.className("restructure.naming.NamingHomepageActivity")).setup().get();
        home.findViewById(R.id.first_ll).performClick();
        BabyNameActivity form = Screens.awaitNext(home, BabyNameActivity.class);
        View page = null;
        // The form's first page is the FirstBabyNameFragment's view, found among the form's
        // fragments.
        for (android.support.v4.app.Fragment f : form.getSupportFragmentManager().getFragments()) {
            if (f instanceof FirstBabyNameFragment) page = f.getView();
        }
        ((EditText) page.findViewById(R.id.surname)).setText("王");
        page.findViewById(R.id.time_ll).performClick();
        // Accepts the date picker's preset value.
        Naming.tapInDialog("确定");
        page.findViewById(R.id.time_detile_ll).performClick();
        Naming.tapInDialog("确定");
        page.findViewById(R.id.type_ll).performClick();
        Naming.pickInDialog(1);
        page.findViewById(R.id.go).performClick();
        final BabyNameResultActivity result = Screens.awaitNext(form, BabyNameResultActivity.class);
        Naming.awaitText(result, R.id.lunar_birthday, "二月十二");
        Naming.awaitText(result, R.id.show_price_one, "仅需要支付19.9元");
        // ll_one is the locked panel, shown before payment together with the price.
        assertEquals(View.VISIBLE, result.findViewById(R.id.ll_one).getVisibility());

        // Alipay answers paid, but the server has no paid order: the reload stays locked.
        PayTask.setOutcome("9000", "", "");
        // Counts prepay posts so awaitOrder can wait for a new one and not a previous order.
        int orders = b.posted("wb/index.php/samename/prepay").size();
        pay(result);
        Naming.awaitOrder(b, "wb/index.php/samename/prepay", orders);
        reloadAfterPayment();
        // Alipay said paid, but the server did not, so the panel is still shown after the reload.
        assertEquals(View.VISIBLE, result.findViewById(R.id.ll_one).getVisibility());

        // The order the server has seen paid opens the list.
        orders = b.posted("wb/index.php/samename/prepay").size();
        pay(result);
        // awaitOrder returns the new order's id, which the server is then told is paid.
        b.setPaid(Naming.awaitOrder(b, "wb/index.php/samename/prepay", orders), true);
        reloadAfterPayment();
        // The confirmed order hides the lock and lists the one name from the paid reply.
        assertEquals(View.GONE, result.findViewById(R.id.ll_one).getVisibility());
        assertEquals(1, ((RecyclerView) result.findViewById(R.id.list_one)).getAdapter().getItemCount());
    }

    private static void pay(BabyNameResultActivity result) {
        // Opens the pay dialog, picks zfb_ll, then taps the confirm button, found by its text.
        result.findViewById(R.id.pay_one).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.zfb_ll).performClick();
        Naming.tapInDialog("确认支付");
    }

    /** The result screen reloads its names two seconds after Alipay reports the payment. */
    private static void reloadAfterPayment() throws Exception {
        // Waits for the loading dialog to appear, then advances the main looper two seconds so the
        // delayed reload runs, then waits for the dialog to close.
        Backend.await(() -> "加载中...".equals(loadingText()));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Naming.awaitDialogClosed();
    }

    private static String loadingText() {
        // Searches the latest dialog for the loading text. It returns null when the text is absent
        // or the dialog is hidden, so the wait keeps polling.
        TextView t = Naming.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "加载中...");
        return t == null || !ShadowDialog.getLatestDialog().isShowing() ? null : t.getText().toString();
    }

    @Test
    public void nicknamesSendTheSexTickedAfterNoBabyWasFound() throws Exception {
        BackendStandIn b = Naming.signedIn();
        b.seed("cb/babyIndex2", NamingHubTest.HUB);
        // A raw envelope with code 1 and an empty result, so no registered baby is found.
        Backend.seedRaw(b, "babyname/babyinfo.php", "{\"code\":1,\"message\":\"未登记\",\"result\":\"\"}");
        final NamingHomepageNewActivity hub = Robolectric.buildActivity(NamingHomepageNewActivity.class).setup().get();
        Naming.tapModule(hub, 0);
        final ActNameChild form = Screens.awaitNext(hub, ActNameChild.class);
        // No registered baby: the nickname page turns to manual entry, and the user ticks "girl".
        Naming.awaitText(form, R.id.tvStatusTwo, "手动输入");
        // The girl box is ticked, and the request is expected to send sex "1".
        form.findViewById(R.id.cbWomanTwo).performClick();
        ((EditText) form.findViewById(R.id.etNameTwo)).setText("李");
        form.findViewById(R.id.etBirthTwo).performClick();
        Naming.tapInDialog("确定");
        form.findViewById(R.id.etTimeTwo).performClick();
        Naming.tapInDialog("确定");
        form.findViewById(R.id.tvSystemTwo).performClick();
        // Advances the main looper one second before waiting for the request to be recorded.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Backend.await(() -> b.lastParams("babyname/childnamesys.php") != null);
        // The params are passed as the failure message, so a mismatch shows what was sent.
        assertTrue(b.lastParams("babyname/childnamesys.php"), b.lastParams("babyname/childnamesys.php").contains("\"sex\":\"1\""));
    }
}
