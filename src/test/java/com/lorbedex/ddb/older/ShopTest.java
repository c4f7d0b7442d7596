/*
 * Walks the older shop flows end to end against seeded replies: plain goods, flowers, soup
 * delivery and reviews, milk-powder pre-orders and catering packages. Each purchase goes list,
 * detail, order form, pay-type choice, and then the test reads the prepay params the order form
 * posted. Where the tests check the payment, it ends in the failure toast and no further screen
 * opens. Totals in those params are the shown amount × 100. cleanUp clears every seeded reply
 * after each test. Tests that count prepay posts take the count just before paying, so earlier
 * posts never affect the check.
 */
package com.lorbedex.ddb.older;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.activity.ActAddressListForMarket;
import com.lorbedex.ddb.activity.ActConfirmOrder;
import com.lorbedex.ddb.activity.ActGoodsDetail;
import com.lorbedex.ddb.activity.ChoiceNutritionCateringActivity;
import com.lorbedex.ddb.activity.NewNutritionCateringActivity;
import com.lorbedex.ddb.activity.PayCateringActivity;
import com.lorbedex.ddb.activity.ActReserveConfirmOrder;
import com.lorbedex.ddb.activity.ActReserveList;
import com.lorbedex.ddb.activity.ActReserveMilkPowder;
import com.lorbedex.ddb.activity.ActSoup;
import com.lorbedex.ddb.activity.ActSoupAddComment;
import com.lorbedex.ddb.activity.ActSoupDetail;
import com.lorbedex.ddb.activity.ActSoupOrder;
import com.lorbedex.ddb.activity.ActSoupPay;
import com.lorbedex.ddb.activity.ShoppingActivity2;
import com.lorbedex.ddb.activity.ShoppingSelectedActivity;
import com.lorbedex.ddb.activity.ShoppingSelectedDetailsActivity;
import com.lorbedex.ddb.selected.FlowerPayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older shops, reached by server jumps (activity.ShoppingActivity2) and menu commands. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /**
     * Runs after every test and removes all seeded replies, so none is served to a later test.
     */
    @After
    public void cleanUp() throws Exception {
        Backend.unseedAll();
    }

    @Test
    public void buyAGoodAndItStaysUnpaid() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000039");
        // PayTask is reset before this flow, as in the last test, which also pays with zfb.
        PayTask.reset();
        // purchase 0 sends the list click to the goods detail screen. The milk-powder test uses 1
        // and reaches a pre-order brand screen instead.
        b.seed("shopping/mall/productlist.php", "[{\"productid\":\"501\",\"name\":\"孕妇奶粉\",\"price\":\"168\",\"purchase\":\"0\"}]");
        // quota 2 caps how many units the order form allows.
        b.seed("shopping/mall/descofproduct.php", "{\"id\":\"501\",\"name\":\"孕妇奶粉\",\"price\":\"168\",\"size\":\"900g\",\"quota\":2,"
                + "\"title\":{\"main\":\"Mama Milk\",\"secondary\":\"孕妇奶粉\"},\"images\":[\"a.png\"],\"estimates\":[],\"desc\":\"\"}");

        final ShoppingActivity2 shop = Screens.open(ShoppingActivity2.class, Screens.className("activity.ShoppingActivity2"));
        final ListView goods = shop.findViewById(R.id.shopping_listView);
        Backend.await(() -> goods.getCount() == 1);
        goods.performItemClick(null, 0, 0);
        final ActGoodsDetail detail = Screens.next(shop, ActGoodsDetail.class);
        // The price shows after a ¥ and two spaces. Its arrival marks the detail reply as
        // rendered.
        Backend.await(() -> "¥  168".equals(Screens.text(detail, R.id.goods_price)));

        detail.findViewById(R.id.goods_detail_buy).performClick();
        ActConfirmOrder order = Screens.next(detail, ActConfirmOrder.class);
        // The order starts at one unit, so the pay button shows the unit price with one decimal.
        assertEquals("立即支付 ¥168.0", Screens.text(order, R.id.confirm_order_pay));
        // The first add raises the count to 2. The second would pass the quota of 2, so it only
        // shows a toast and the count stays 2.
        order.findViewById(R.id.confirm_order_buy_count_add).performClick();
        order.findViewById(R.id.confirm_order_buy_count_add).performClick();
        assertEquals("最多购买2份", ShadowToast.getTextOfLatestToast());
        assertEquals("2", Screens.text(order, R.id.confirm_order_buy_count));

        // Choosing a pay method with no address is refused before any prepay is posted.
        order.findViewById(R.id.confirm_order_ali_pay).performClick();
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        // Taking the count here lets the later check demand exactly one new prepay post.
        int prepays = b.posted("shopping/orders/prepay.php").size();

        order.findViewById(R.id.confirm_order_select_address).performClick();
        // The address pick is started for a result. getNextStartedActivity then takes the same
        // start off the plain queue, so the final assertNull only sees starts made after this
        // point.
        Intent pick = shadowOf(order).getNextStartedActivityForResult().intent;
        shadowOf(order).getNextStartedActivity();
        assertEquals(ActAddressListForMarket.class.getName(), pick.getComponent().getClassName());
        // The address JSON comes back as the result and fills the address line. Its id 77 is later
        // sent as aid.
        shadowOf(order).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("address", "{\"id\":\"77\",\"name\":\"李梅\",\"phone\":\"13912345678\",\"detail\":\"和平路1号\"}"));
        assertTrue(Screens.text(order, R.id.confirm_order_address_tv).contains("和平路1号"));

        // The pay button opens a dialog of pay types. zfb starts the payment, which fails.
        order.findViewById(R.id.confirm_order_pay).performClick();
        Dialog payTypes = ShadowDialog.getLatestDialog();
        payTypes.findViewById(R.id.pay_type_zfb).performClick();
        Backend.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(prepays + 1, b.posted("shopping/orders/prepay.php").size());
        String sent = Backend.lastPosted(b, "shopping/orders/prepay.php");
        // total 33600 is 168 × 2 units × 100.
        assertTrue(sent, sent.contains("\"aid\":\"77\"") && sent.contains("\"quantity\":2") && sent.contains("\"total\":33600"));
        // After the failed payment no further screen is started.
        assertNull(shadowOf(order).getNextStartedActivity());
    }

    @Test
    public void aFlowerOfTheChosenVarietyIsOrderedWithItsPrice() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000039");
        b.seed("shopping/mall/choicelist.php", "[{\"productid\":\"701\",\"name\":\"粉玫瑰\",\"price\":\"99\"}]");
        b.seed("shopping/mall/productdetail.php", "{\"name\":\"粉玫瑰\",\"price\":\"99\",\"location\":\"长春\",\"desc\":\"\","
                + "\"images\":[\"a.png\",\"b.png\"],\"attr\":[{\"text\":\"11枝\",\"attribute_id\":\"1\"},{\"text\":\"19枝\",\"attribute_id\":\"2\"}]}");
        // Default address 6 is loaded by the pay screen and sent as aid.
        Backend.seed(b, "shopping/wellchosen/myaddress/getdefaultaddr.php", "{\"addrid\":\"6\",\"name\":\"李梅\",\"phone\":\"13912345678\","
                + "\"cityarea\":\"吉林省长春市\",\"address\":\"人民大街1号\"}");

        final ShoppingSelectedActivity shop = Screens.open(ShoppingSelectedActivity.class, Screens.className("activity.ShoppingSelectedActivity"));
        final ListView flowers = shop.findViewById(R.id.shopping_selected_list);
        Backend.await(() -> flowers.getCount() == 1);
        flowers.performItemClick(null, 0, 0);
        final ShoppingSelectedDetailsActivity detail = Screens.next(shop, ShoppingSelectedDetailsActivity.class);
        // The detail shows the price with two decimals.
        Backend.await(() -> "¥99.00".equals(Screens.text(detail, R.id.flower_price)));
        detail.findViewById(R.id.pay_now).performClick();
        // Pay-now opens a dialog listing the attr entries. Child 1 is the second variety.
        Dialog varieties = Screens.dialogWith(R.id.flower_varieties);
        ((ViewGroup) varieties.findViewById(R.id.flower_varieties)).getChildAt(1).performClick();
        varieties.findViewById(R.id.b_pay_now).performClick();

        final FlowerPayActivity pay = Screens.next(detail, FlowerPayActivity.class);
        // The pay screen total is the product's 99 with one decimal, whichever variety was chosen.
        assertEquals("99.0", Screens.text(pay, R.id.total_price));
        // Waiting for the name means the default address has loaded, so aid is set before paying.
        Backend.await(() -> "李梅".equals(Screens.text(pay, R.id.collect_goods_name)));
        int prepays = b.posted("shopping/wellchosen/pay/prepay.php").size();
        // pay_tx picks the pay method and pay_flower submits. The wait then ends on exactly one
        // new prepay post.
        pay.findViewById(R.id.pay_tx).performClick();
        pay.findViewById(R.id.pay_flower).performClick();
        Backend.await(() -> b.posted("shopping/wellchosen/pay/prepay.php").size() == prepays + 1);
        String sent = Backend.lastPosted(b, "shopping/wellchosen/pay/prepay.php");
        // The product id comes from the list entry, and total 9900.0 is 99 × 100.
        assertTrue(sent, sent.contains("\"aid\":\"6\"") && sent.contains("\"product_id\":\"701\"") && sent.contains("\"total\":9900.0"));
    }

    @Test
    public void soupDeliveryNeedsAnAddressAndATime() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000039");
        b.seed("birthcardinfo/getbabyinfo.php", "{\"items\":[{\"id\":\"9\"}]}");
        b.seed("soup/get_souplist.php", "{\"activity\":\"满两份减5元\",\"isshow\":\"1\",\"isnew\":\"0\",\"items\":[{\"pid\":\"31\",\"num\":\"2\"}]}");
        b.seed("soup/get_soupdetail.php", "{\"title\":\"鲫鱼汤\",\"oldprice\":\"38\",\"discount\":\"0\",\"weight\":\"500ml\","
                + "\"type\":\"1\",\"service_phone\":\"0571-1234\",\"pics\":[]}");
        // An empty default-address list leaves the first pay screen with no address.
        b.seed("shopping/addr/getdefaultaddr.php", "[]");
        final ActSoup soups = Screens.open(ActSoup.class, Screens.command("System.Soup"));
        final ListView list = soups.findViewById(R.id.lv_soup);
        Backend.await(() -> list.getCount() == 1);
        // The activity field of the soup list is shown as the campaign line.
        assertEquals("满两份减5元", Screens.text(soups, R.id.tv_camp));
        list.performItemClick(null, 0, 0);
        final ActSoupDetail detail = Screens.next(soups, ActSoupDetail.class);
        // Detail must ask for pid 31 from the list entry. The review-list wait lets the detail
        // finish its requests before pay is pressed.
        Backend.await(() -> b.lastParams("soup/get_soupdetail.php") != null);
        assertTrue(b.lastParams("soup/get_soupdetail.php").contains("\"pid\":\"31\""));
        Backend.await(() -> b.lastParams("soup/reviewlist.php") != null);

        detail.findViewById(R.id.bt_pay).performClick();
        ActSoupPay pay = Screens.next(detail, ActSoupPay.class);
        // With discount 0, the price is oldprice 38 shown with one decimal and 元.
        assertEquals("38.0元", Screens.text(pay, R.id.tv_price));
        pay.findViewById(R.id.bt_pay).performClick();
        // With no address, paying is refused with the address toast.
        assertEquals("请选择详细地址！", ShadowToast.getTextOfLatestToast());

        // The first pay screen already loaded the empty list. So the address is reseeded and a new
        // pay screen is opened from detail to load it.
        b.seed("shopping/addr/getdefaultaddr.php", "[{\"address_id\":\"5\",\"name\":\"李梅\",\"phone\":\"13912345678\",\"address\":\"妇幼保健院3楼\"}]");
        detail.findViewById(R.id.bt_pay).performClick();
        final ActSoupPay again = Screens.next(detail, ActSoupPay.class);
        Backend.await(() -> "妇幼保健院3楼".equals(Screens.text(again, R.id.tv_address)));
        again.findViewById(R.id.bt_pay).performClick();
        // With an address but no delivery time, paying is refused with the time toast.
        assertEquals("请选择配送时间！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSoupReviewIsSavedAsTyped() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000039");
        b.seed("birthcardinfo/getbabyinfo.php", "{\"items\":[{\"id\":\"9\"}]}");
        Backend.seed(b, "soup/get_souplist.php", "{\"activity\":\"\",\"isshow\":\"1\",\"isnew\":\"0\",\"items\":[]}");
        // Order 61 has status 4 and comment_count 0. Its comment action is used below.
        Backend.seed(b, "soup/own_souplist.php", "[{\"order_id\":\"61\",\"product_id\":\"31\",\"product\":\"鲫鱼汤\",\"price\":\"38\",\"fee\":\"0\","
                + "\"status\":\"4\",\"comment_count\":\"0\"}]");
        final ActSoup soups = Screens.open(ActSoup.class, Screens.command("System.Soup"));
        soups.findViewById(R.id.title_right_btn).performClick();
        final ActSoupOrder orders = Screens.next(soups, ActSoupOrder.class);
        // The pull-to-refresh widget wraps the real ListView, reached through getRefreshableView.
        final ListView list = ((PullToRefreshListView) orders.findViewById(R.id.soup_order_lv)).getRefreshableView();
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // The row for the last adapter position is built directly with getView, so the test does
        // not depend on which rows are laid out.
        View order = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertEquals("鲫鱼汤", Screens.text(order, R.id.soup_order_item_name));
        order.findViewById(R.id.soup_order_item_comment).performClick();

        final ActSoupAddComment review = Screens.next(orders, ActSoupAddComment.class);
        // The text mixes &, # and spaces to check they reach the saved params as typed.
        Screens.type(review, R.id.soup_add_comment_edit, "汤很鲜 & 份量足 #推荐");
        review.findViewById(R.id.title_right_btn).performClick();
        // Saving finishes the review screen, which ends the wait.
        Backend.await(review::isFinishing);
        String sent = b.lastParams("soup/savereview.php");
        // fresh_rating 5 is sent although no rating was touched.
        assertTrue(sent, sent.contains("\"order_id\":\"61\"") && sent.contains("\"content\":\"汤很鲜 & 份量足 #推荐\"")
                && sent.contains("\"fresh_rating\":\"5\""));
    }

    @Test
    public void milkPowderPreOrderPaysATenthAsDepositAndStaysUnpaid() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000039");
        // purchase 1 sends the list click to the pre-order brand screen instead of the goods
        // detail.
        b.seed("shopping/mall/productlist.php", "[{\"id\":\"18\",\"name\":\"爱他美预购\",\"purchase\":\"1\"}]");
        b.seed("shopping/mall/technologybrand.php", "{\"banner\":\"b.png\",\"pics\":[{\"image\":\"t1.png\"},{\"image\":\"t2.png\"}]}");
        b.seed("shopping/mall/permissionbrand.php", "[{\"image\":\"p1.png\"}]");
        b.seed("shopping/mall/instructionbrand.php", "[{\"image\":\"i1.png\"}]");
        b.seed("shopping/mall/purchaseproduct.php", "{\"movie\":\"\",\"logo\":\"l.png\",\"list\":["
                + "{\"product_id\":\"602\",\"name\":\"Aptamil 3段\",\"price\":\"398\"},{\"product_id\":\"601\",\"name\":\"Aptamil 1段\",\"price\":\"298\"}]}");
        b.seed("shopping/mall/descofproduct.php", "{\"id\":\"601\",\"name\":\"Aptamil 1段\",\"price\":\"298\",\"size\":\"800g\","
                + "\"title\":{\"main\":\"Aptamil\",\"secondary\":\"爱他美1段\"},\"images\":[\"a.png\"],\"estimates\":[],\"desc\":\"\"}");
        b.seed("shopping/addr/getdefaultaddr.php", "[{\"address_id\":\"8\",\"name\":\"李梅\",\"phone\":\"13912345678\",\"cityname\":\"长春市\",\"address\":\"人民大街1号\"}]");

        final ShoppingActivity2 shop = Screens.open(ShoppingActivity2.class, Screens.className("activity.ShoppingActivity2"));
        final ListView goods = shop.findViewById(R.id.shopping_listView);
        Backend.await(() -> goods.getCount() == 1);
        goods.performItemClick(null, 0, 0);
        final ActReserveMilkPowder brand = Screens.next(shop, ActReserveMilkPowder.class);
        // The strip's first child holds one view per tab. Three appear once the brand replies
        // load, and the third must be the pre-order notes tab.
        final ViewGroup tabs = (ViewGroup) ((ViewGroup) brand.findViewById(R.id.stl)).getChildAt(0);
        Backend.await(() -> tabs.getChildCount() == 3);
        assertEquals("预购说明", ((TextView) tabs.getChildAt(2)).getText().toString());

        brand.findViewById(R.id.iv_title).performClick();
        final ActReserveList list = Screens.next(brand, ActReserveList.class);
        // The list title joins two brand names with a slash.
        assertEquals("爱他美/Aptamil", Screens.text(list, R.id.title_center_tv));
        final ListView lv = list.findViewById(R.id.lv_reserve);
        Backend.await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
        // 602 comes first in the reply, yet position 0 must show 601 at 298.
        View cheapest = lv.getAdapter().getView(0, null, lv);
        assertEquals("298", Screens.text(cheapest, R.id.tv_down));
        cheapest.findViewById(R.id.ll_out).performClick();
        final ActGoodsDetail detail = Screens.next(list, ActGoodsDetail.class);
        Backend.await(() -> "¥  298".equals(Screens.text(detail, R.id.goods_price)));
        // The goods detail must ask for the clicked product 601.
        assertTrue(b.lastParams("shopping/mall/descofproduct.php").contains("\"productid\":\"601\""));

        detail.findViewById(R.id.goods_detail_buy).performClick();
        final ActReserveConfirmOrder order = Screens.next(detail, ActReserveConfirmOrder.class);
        Backend.await(() -> Screens.text(order, R.id.deliveryAddr).contains("人民大街1号"));
        // Quantity goes from 1 to 2. The deposit is a tenth of 298 × 2 = 596, shown as 59.60.
        order.findViewById(R.id.confirm_order_buy_count_add).performClick();
        assertEquals("¥59.60", Screens.text(order, R.id.tv_deposit));
        order.findViewById(R.id.btn_pay).performClick();
        Screens.dialogWith(R.id.pay_type_zfb).findViewById(R.id.pay_type_zfb).performClick();
        Backend.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        String sent = Backend.lastPosted(b, "shopping/orders/prepay.php");
        // The prepay carries type 8, default address 8 as aid, and total 5960.0, which is the
        // deposit × 100.
        assertTrue(sent, sent.contains("\"type\":\"8\"") && sent.contains("\"aid\":\"8\"") && sent.contains("\"quantity\":2")
                && sent.contains("\"total\":5960.0"));
    }

    @Test
    public void cateringPackageIsOrderedForAChosenDayAndStaysUnpaid() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000039");
        // isnew 1 makes the screen show the new-user activity text checked below.
        b.seed("shopping/combo/singlegoods.php", "{\"isnew\":\"1\",\"discount\":\"10\",\"activity\":\"新用户立减10元\","
                + "\"items\":[{\"id\":\"3\",\"day\":\"1\",\"title\":\"产后第一天\",\"salenum\":\"12\"}]}");
        b.seed("shopping/combo/singlegoodsdetail.php", "{\"discount\":\"0\",\"title\":\"产后第一天\",\"app_phone\":\"0431-8888\",\"support\":\"true\",\"items\":["
                + "[{\"meal_id\":\"70\",\"meal_name\":\"月子餐_1_第一天_套餐一/早点\",\"price\":\"68.0\",\"meal_repertory\":\"5\",\"name\":\"小米粥\",\"period\":\"1\"}],"
                + "[{\"meal_id\":\"71\",\"meal_name\":\"月子餐_2_第一天_套餐二/午点\",\"price\":\"128.0\",\"meal_repertory\":\"5\",\"name\":\"鲫鱼汤\",\"period\":\"2\"}]]}");
        b.seed("shopping/addr/getdefaultaddr.php", "[{\"address_id\":\"9\",\"name\":\"李梅\",\"phone\":\"13912345678\",\"address\":\"妇幼保健院3楼\"}]");

        final NewNutritionCateringActivity days = Screens.open(NewNutritionCateringActivity.class, Screens.className("activity.NewNutritionCateringActivity"));
        final ListView packages = days.findViewById(R.id.nutrition_catering_package_mlv);
        Backend.await(() -> packages.getCount() == 1);
        assertEquals("新用户立减10元", Screens.text(days, R.id.new_user_control));
        packages.performItemClick(null, 0, 0);
        final ChoiceNutritionCateringActivity choice = Screens.next(days, ChoiceNutritionCateringActivity.class);
        // The detail request must carry package id 3 from the clicked entry.
        assertTrue(b.lastParams("shopping/combo/singlegoodsdetail.php").contains("\"id\":\"3\""));
        final ListView meals = choice.findViewById(R.id.nutrition_catering_details_mlv);
        // Each inner array of items becomes one meal row, so two rows appear. The first is
        // selected at once and shows 68元.
        Backend.await(() -> meals.getChildCount() == 2);
        assertEquals("68元", Screens.text(choice, R.id.nutrition_price));
        // Clicking row 1's title selects the second meal and updates the price.
        meals.getChildAt(1).findViewById(R.id.details_title_rl).performClick();
        Backend.await(() -> "128元".equals(Screens.text(choice, R.id.nutrition_price)));
        choice.findViewById(R.id.pay_tv).performClick();

        final PayCateringActivity pay = Screens.next(choice, PayCateringActivity.class);
        // The pay screen shows meal_name with the underscores and the numbered segment removed.
        assertEquals("月子餐第一天套餐二/午点", Screens.text(pay, R.id.confirm_goods_name));
        // A second portion is refused with a toast even though meal_repertory is 5.
        pay.findViewById(R.id.confirm_order_buy_count_add).performClick();
        assertEquals("最多购买1份", ShadowToast.getTextOfLatestToast());
        // Paying before choosing a method is refused.
        pay.findViewById(R.id.confirm_order_pay).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        // The wait ensures the default address has loaded before the time is chosen.
        Backend.await(() -> Screens.text(pay, R.id.confirm_order_address_tv).contains("妇幼保健院3楼"));
        pay.findViewById(R.id.confirm_order_choose_time).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month index 2 is shown as 3, and a fixed 12:00 is appended to the date.
        date.updateDate(2031, 2, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> "2031-3-5 12:00".equals(Screens.text(pay, R.id.confirm_order_choose_time)));
        pay.findViewById(R.id.confirm_order_ali_pay).performClick();
        pay.findViewById(R.id.confirm_order_pay).performClick();
        Backend.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        String sent = Backend.lastPosted(b, "shopping/orders/prepay.php");
        // The prepay carries type 7, address 9 as aid, the chosen deltime, and meal 71 with total
        // 12800.0, which is 128 × 100.
        assertTrue(sent, sent.contains("\"type\":\"7\"") && sent.contains("\"aid\":\"9\"") && sent.contains("\"deltime\":\"2031-3-5 12:00\"")
                && sent.contains("\"id\":\"71\"") && sent.contains("\"total\":12800.0"));
    }

    @Test
    public void aGoodWithoutPicturesIsOrderedAtItsPrice() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000039");
        PayTask.reset();
        b.seed("shopping/mall/productlist.php", "[{\"productid\":\"502\",\"name\":\"待产包\",\"price\":\"88\",\"purchase\":\"0\"}]");
        // An empty images list must not stop the detail from showing or the order from going
        // through.
        b.seed("shopping/mall/descofproduct.php", "{\"id\":\"502\",\"name\":\"待产包\",\"price\":\"88\",\"size\":\"1套\",\"quota\":2,"
                + "\"title\":{\"main\":\"Baby Bag\",\"secondary\":\"待产包\"},\"images\":[],\"estimates\":[],\"desc\":\"\"}");
        final ShoppingActivity2 shop = Screens.open(ShoppingActivity2.class, Screens.className("activity.ShoppingActivity2"));
        final ListView goods = shop.findViewById(R.id.shopping_listView);
        Backend.await(() -> goods.getCount() == 1);
        goods.performItemClick(null, 0, 0);
        final ActGoodsDetail detail = Screens.next(shop, ActGoodsDetail.class);
        Backend.await(() -> "¥  88".equals(Screens.text(detail, R.id.goods_price)));
        detail.findViewById(R.id.goods_detail_buy).performClick();
        ActConfirmOrder order = Screens.next(detail, ActConfirmOrder.class);
        // The pay button shows 88 with one decimal for a single unit.
        assertEquals("立即支付 ¥88.0", Screens.text(order, R.id.confirm_order_pay));
        order.findViewById(R.id.confirm_order_select_address).performClick();
        Intent pick = shadowOf(order).getNextStartedActivityForResult().intent;
        // Takes the address pick off the plain started queue as well.
        shadowOf(order).getNextStartedActivity();
        shadowOf(order).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("address", "{\"id\":\"77\",\"name\":\"李梅\",\"phone\":\"13912345678\",\"detail\":\"和平路1号\"}"));
        int prepays = b.posted("shopping/orders/prepay.php").size();
        order.findViewById(R.id.confirm_order_pay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_type_zfb).performClick();
        // This test checks no toast, so it waits for the new prepay post itself.
        Backend.await(() -> b.posted("shopping/orders/prepay.php").size() == prepays + 1);
        String sent = Backend.lastPosted(b, "shopping/orders/prepay.php");
        // Quantity stays 1, so total 8800 is 88 × 100.
        assertTrue(sent, sent.contains("\"quantity\":1") && sent.contains("\"total\":8800"));
    }
}
