/*
 * These tests cover the baby constitution questionnaire and the Children's Day promotion. The
 * first test answers a two-question test, hands it in, then reopens it read-only with new seeded
 * data. The other two buy a promotional good: payScreen seeds the promotion's three backend paths,
 * opens the list and returns the pay screen. The tests then change the quantity, fill in the
 * address form and pay through Alipay. The @After method removes every seeded response and resets
 * PayTask, so neither seeded data nor a payment outcome leaks into another test.
 */
package com.lorbedex.ddb.family;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;

import com.alipay.sdk.app.PayTask;
import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.restructure.other.EvaluationActivity;
import com.lorbedex.ddb.restructure.other.EvaluationOkActivity;
import com.lorbedex.ddb.restructure.other.HappySixOneActivity;
import com.lorbedex.ddb.restructure.other.HappySixOneOrderActivity;
import com.lorbedex.ddb.restructure.other.HappySixOnePayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The baby constitution test and the Children's Day promotion. */
@RunWith(RobolectricTestRunner.class)
public class ConstitutionAndSixOneTest {

    /**
     * A response body fragment with two questions. Each %s fills in that question's useroption:
     * "0" for a fresh test, and the chosen answers when the test is reloaded after hand-in.
     */
    static final String QUESTIONS = "\"message\":[{\"id\":\"11\",\"test\":\"宝宝睡觉出汗多吗？\",\"testoption\":[\"经常\",\"偶尔\",\"从不\"],\"useroption\":\"%s\"},"
            + "{\"id\":\"12\",\"test\":\"宝宝大便干吗？\",\"testoption\":[\"是\",\"否\"],\"useroption\":\"%s\"}]";

    @After
    public void cleanUp() throws Exception {
        Backend.unseedAll();
        PayTask.reset();
    }

    @Test
    public void constitutionTestIsAnsweredHandedInAndReviewed() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000032");
        // Status 0 with the fresh answers lets the questions be answered.
        Backend.seed(b, "cb/babytest/index/action_index", "{\"status\":0,\"testid\":0," + String.format(QUESTIONS, "0", "0") + "}");
        final EvaluationActivity test = Screens.open(EvaluationActivity.class, new Intent(RuntimeEnvironment.getApplication(), EvaluationActivity.class));
        // The counter reads "answered position/total"; "1/2" means the first of the two seeded
        // questions has loaded.
        Backend.await(() -> "1/2".equals(Screens.text(test, R.id.num)));
        assertEquals("宝宝睡觉出汗多吗？", Screens.text(test, R.id.title));

        test.findViewById(R.id.next).performClick();
        // Moving on without an option chosen only raises a toast and stays on the question.
        assertEquals("请选择！", ShadowToast.getTextOfLatestToast());
        GridView options = test.findViewById(R.id.mgv);
        // Position 1 of ["经常","偶尔","从不"] is "偶尔", which the posted action_next must carry together
        // with the typed note.
        options.performItemClick(null, 1, 1);
        ((EditText) test.findViewById(R.id.et)).setText("夜里常醒");
        test.findViewById(R.id.next).performClick();
        Backend.await(() -> "2/2".equals(Screens.text(test, R.id.num)));
        String first = b.lastParams("cb/babytest/index/action_next");
        assertTrue(first, first.contains("\"testid\":\"11\"") && first.contains("\"useroption\":\"偶尔\"") && first.contains("夜里常醒"));
        // On the last question the next_a button reads "完成" and finishes the test instead of
        // moving on.
        assertEquals("完成", Screens.text(test, R.id.next_a));

        // Position 0 of ["是","否"] is "是", which must reach action_finish.
        options.performItemClick(null, 0, 0);
        test.findViewById(R.id.next_a).performClick();
        // Handing in asks for confirmation first; the activity finishes only after ok.
        Dialog confirm = Family.dialogWith(R.id.ok);
        confirm.findViewById(R.id.ok).performClick();
        Backend.await(test::isFinishing);
        assertTrue(b.lastParams("cb/babytest/index/action_finish").contains("\"useroption\":\"是\""));
        EvaluationOkActivity done = Screens.next(test, EvaluationOkActivity.class);

        // Handed in: the answers can be read again, but no longer changed.
        Backend.seed(b, "cb/babytest/index/action_index", "{\"status\":1,\"testid\":0," + String.format(QUESTIONS, "偶尔", "是")
                .replace("\"id\":\"11\",", "\"id\":\"11\",\"content\":\"夜里常醒\",") + "}");
        done.findViewById(R.id.next).performClick();
        final EvaluationActivity review = Screens.next(done, EvaluationActivity.class);
        Backend.await(() -> "1/2".equals(Screens.text(review, R.id.num)));
        // In review the option grid is disabled and the input area (luru_ll) is hidden, while the
        // earlier note is shown as text.
        assertFalse(review.findViewById(R.id.mgv).isEnabled());
        assertEquals(android.view.View.GONE, review.findViewById(R.id.luru_ll).getVisibility());
        assertEquals("夜里常醒", Screens.text(review, R.id.show_shuo_ming));
    }

    @Test
    public void childrensDayGoodsStayUnpaidUntilAlipaySaysPaid() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000061");
        // Seeds good "7" at 19.9 with its order "61001" and opens its pay screen. Showing the good
        // must have posted OrderShow for that good id.
        final HappySixOnePayActivity pay = payScreen(b, "7", "19.9", "儿童绘本套装", "10册", "61001");
        assertTrue(b.lastParams("lx/api/activity/OrderShow").contains("\"goods_id\":\"7\""));
        // One press of add raises the quantity to 2, so the total is 2 × 19.9 = 39.8.
        pay.findViewById(R.id.add).performClick();
        assertEquals("共2件 应付总额:39.8元", Screens.text(pay, R.id.num_price));

        ((EditText) pay.findViewById(R.id.name)).setText("李妈妈");
        ((EditText) pay.findViewById(R.id.phone)).setText("1380000");
        // The seven-digit phone is rejected locally with a toast, and no OrderAdd request is made.
        pay.findViewById(R.id.pay).performClick();
        assertEquals("请填写正确的收货人电话号", ShadowToast.getTextOfLatestToast());
        assertNull(b.lastParams("lx/api/activity/OrderAdd"));
        ((EditText) pay.findViewById(R.id.phone)).setText("13800000061");
        ((EditText) pay.findViewById(R.id.address)).setText("长春市朝阳区1号");
        Family.drain(pay);

        pay.findViewById(R.id.pay).performClick();
        // The pay screen hands Alipay the alipay string from the OrderAdd response
        // ("biz_content=61001").
        Backend.await(() -> "biz_content=61001".equals(PayTask.getLastOrderInfo()));
        Backend.await(() -> true);
        String order = b.lastParams("lx/api/activity/OrderAdd");
        // The posted order carries quantity 2, total 39.8 and pay_type "1".
        assertTrue(order, order.contains("\"num\":\"2\"") && order.contains("\"total\":\"39.8\"") && order.contains("\"pay_type\":\"1\""));
        assertFalse(pay.isFinishing());
        // With no outcome set, the payment does not succeed, so the pay screen stays open and
        // starts nothing.
        assertNull(shadowOf(pay).getNextStartedActivity());

        // With outcome "9000" the next payment succeeds. The pay screen closes and opens the order
        // screen for the same good.
        PayTask.setOutcome("9000", "", "");
        pay.findViewById(R.id.pay).performClick();
        Backend.await(pay::isFinishing);
        final HappySixOneOrderActivity order2 = Screens.next(pay, HappySixOneOrderActivity.class);
        Backend.await(() -> "儿童绘本套装".equals(Screens.text(order2, R.id.title)));
    }

    @Test
    public void aPriceWithCentsIsShownAndChargedWithItsCents() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000062");
        final HappySixOnePayActivity pay = payScreen(b, "8", "19.99", "儿童积木", "1盒", "61002");
        pay.findViewById(R.id.add).performClick();
        pay.findViewById(R.id.add).performClick();
        // Two presses of add give 3 items: 3 × 19.99 = 59.97, shown with its cents.
        assertEquals("共3件 应付总额:59.97元", Screens.text(pay, R.id.num_price));
        ((EditText) pay.findViewById(R.id.name)).setText("李妈妈");
        ((EditText) pay.findViewById(R.id.phone)).setText("13800000062");
        ((EditText) pay.findViewById(R.id.address)).setText("长春市朝阳区1号");
        Family.drain(pay);

        pay.findViewById(R.id.pay).performClick();
        Backend.await(() -> "biz_content=61002".equals(PayTask.getLastOrderInfo()));
        String order = b.lastParams("lx/api/activity/OrderAdd");
        // The posted total keeps the cents too ("59.97"), matching the shown amount.
        assertTrue(order, order.contains("\"num\":\"3\"") && order.contains("\"total\":\"59.97\""));
    }

    /**
     * Seeds one Children's Day good (id, price; its order screen shows name and specs, and its
     * order is orderId), opens the promotion, checks the listed price and taps the good's pay
     * button; returns the pay screen once it shows the good.
     */
    private static HappySixOnePayActivity payScreen(BackendStandIn b, String id, String price, String name, String specs,
                                                   String orderId) throws Exception {
        b.setAesKey("lx/api/activity/info", null);
        b.setAesKey("lx/api/activity/OrderShow", null);
        b.setAesKey("lx/api/activity/OrderAdd", null);
        // The price is written into the JSON as a number, and the list must show it exactly as
        // given, so "19.99" is not shortened.
        Backend.seed(b, "lx/api/activity/info", "{\"url\":\"http://127.0.0.1/\",\"goods\":[{\"id\":\"" + id + "\",\"price\":" + price
                + ",\"image\":[{\"name\":\"toy.jpg\"}]}]}");
        Backend.seed(b, "lx/api/activity/OrderShow", "{\"name\":\"" + name + "\",\"specs\":\"" + specs + "\",\"price\":" + price
                + ",\"url\":\"http://127.0.0.1/\"}");
        Backend.seed(b, "lx/api/activity/OrderAdd", "{\"order_id\":\"" + orderId + "\",\"alipay\":\"biz_content=" + orderId + "\"}");

        // The promotion is opened by its class name through Screens.className.
        final HappySixOneActivity promo = Screens.open(HappySixOneActivity.class, Screens.className("restructure.other.HappySixOneActivity"));
        final RecyclerView goods = promo.findViewById(R.id.list_tz);
        // A view holder exists only after the list has laid out its item, so the wait needs both
        // the adapter count and a bound holder.
        Backend.await(() -> goods.getAdapter().getItemCount() == 1 && goods.findViewHolderForAdapterPosition(0) != null);
        assertEquals(price, Screens.text(goods.findViewHolderForAdapterPosition(0).itemView, R.id.price));
        goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pay).performClick();

        final HappySixOnePayActivity pay = Screens.next(promo, HappySixOnePayActivity.class);
        // Returns only once the pay screen shows the good's name from OrderShow, so callers work
        // with loaded data.
        Backend.await(() -> name.equals(Screens.text(pay, R.id.title)));
        return pay;
    }
}
