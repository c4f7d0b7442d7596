/*
 * Robolectric tests that drive the shop's screens through backend answers seeded per endpoint
 * path. Each test signs in a user, seeds the JSON that the screens will fetch, and opens or
 * follows screens. It then clicks views and waits on conditions. Checks cover toasts, shown text,
 * which screen starts next, and the parameters the screens sent. Screens started for a result are
 * answered by hand through answer or Family.returnResult. The seeded answers and the payment
 * outcome are cleared after every test, so no test depends on another.
 */
package com.lorbedex.ddb.family;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.activity.ShoppingGoodsDetailsActivity;
import com.lorbedex.ddb.bean.SelectedOrderBean;
import com.lorbedex.ddb.selected.CampaignDetailsActivity;
import com.lorbedex.ddb.selected.FlowerPayActivity;
import com.lorbedex.ddb.selected.MyReceivingAddressActivity;
import com.lorbedex.ddb.selected.MyReceivingAddressListActivity;
import com.lorbedex.ddb.selected.SearchResultActivity;
import com.lorbedex.ddb.selected.SelectedApplyAfterSaleActivity;
import com.lorbedex.ddb.selected.SelectedApplyAfterSaleSuccessActivity;
import com.lorbedex.ddb.selected.SelectedCommentActivity;
import com.lorbedex.ddb.selected.SelectedOrderActivity;
import com.lorbedex.ddb.selected.SelectedOrderDetailActivity;
import com.lorbedex.ddb.selected.SelectedOrderFlowActivity;
import com.lorbedex.ddb.selected.SelectedPaySuccessActivity;
import com.lorbedex.ddb.selected.SelectedSearchActivity;
import com.lorbedex.ddb.selected.SelectedShoppingCartActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The selected shop: cart, checkout with an address, payment, orders, tracking, after-sale, reviews, search. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /**
     * One store holding one product priced 99.0 with quantity "2", so selecting everything totals
     * 99.0 × 2 = 198. The quantity is a string and the price a number. The scrolling-memo test
     * strips the outer brackets to reuse this store object under other store ids.
     */
    static final String CART = "[{\"store_id\":\"1\",\"store_name\":\"顶顶棒精选\",\"product_list\":[{\"product_id\":\"501\",\"name\":\"婴儿润肤霜\","
            + "\"price\":99.0,\"quantity\":\"2\",\"attributes\":[{\"attribute_name\":\"规格\",\"attribute_desc\":\"100g\"}]}]}]";
    /**
     * Its addrid "6" is what the prepay post must carry as "aid". The order-detail seed adds a
     * tracking code by replacing this object's single closing brace.
     */
    static final String ADDRESS = "{\"addrid\":\"6\",\"name\":\"李妈妈\",\"phone\":\"13800000031\",\"cityarea\":\"吉林省长春市朝阳区\",\"address\":\"人民大街100号\"}";

    /**
     * Runs after every test so that seeded answers and the recorded order, outcome and state of
     * PayTask do not leak into the next test.
     */
    @After
    public void cleanUp() throws Exception {
        Backend.unseedAll();
        PayTask.reset();
    }

    /**
     * Follows one purchase end to end, from cart, to checkout, to adding and choosing an address,
     * to an Alipay attempt that leaves the order unpaid, to a second attempt with outcome "9000"
     * that reaches the success screen.
     */
    @Test
    public void cartIsCheckedOutToAnAddressAndStaysUnpaidUntilAlipayPays() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000031");
        Backend.seed(b, "shopping/wellchosen/cart/mycart.php", CART);
        // The default-address lookup answers with code 1 and an empty result, so checkout starts
        // with no address and must send the user to the address list.
        Backend.seedRaw(b, "shopping/wellchosen/myaddress/getdefaultaddr.php", "{\"code\":1,\"message\":\"没有默认地址\",\"result\":\"\"}");
        Backend.seed(b, "shopping/wellchosen/myaddress/getownaddress.php", "[]");
        Backend.seed(b, "shopping/wellchosen/order/getownorderlist.php", "[]");

        final SelectedShoppingCartActivity cart = Screens.open(SelectedShoppingCartActivity.class,
                Screens.className("selected.SelectedShoppingCartActivity"));
        // The "all" view turning visible is taken as the sign that the cart has loaded; clicking
        // before that could race the fetch.
        Backend.await(() -> cart.findViewById(R.id.all).getVisibility() == View.VISIBLE);
        // Paying with nothing selected must be refused with a toast rather than opening checkout.
        cart.findViewById(R.id.pay).performClick();
        assertEquals("请选则要购买的商品", ShadowToast.getTextOfLatestToast());
        cart.findViewById(R.id.all_choice).performClick();
        // Select-all sums 99.0 × 2 into "¥198.00", with two decimals and a dot.
        assertEquals("¥198.00", Screens.text(cart, R.id.all_price_show));
        cart.findViewById(R.id.pay).performClick();

        final FlowerPayActivity checkout = Screens.next(cart, FlowerPayActivity.class);
        // Checkout shows the same total unformatted as "198.0", the plain double text.
        assertEquals("198.0", Screens.text(checkout, R.id.total_price));
        Backend.await(() -> b.lastParams("shopping/wellchosen/myaddress/getdefaultaddr.php") != null);
        Backend.await(() -> true);
        checkout.findViewById(R.id.pay_flower).performClick();
        // With no address chosen, paying is refused before any payment request is made.
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());

        checkout.findViewById(R.id.no_have_address).performClick();
        // The address list is opened from the intent checkout started for a result; peek leaves
        // that intent queued so Family.returnResult can answer it later.
        final MyReceivingAddressListActivity addresses = Screens.open(MyReceivingAddressListActivity.class,
                shadowOf(checkout).peekNextStartedActivityForResult().intent);
        Backend.await(() -> addresses.findViewById(R.id.no_have_address).getVisibility() == View.VISIBLE);
        addresses.findViewById(R.id.add_address_sel_no).performClick();
        final MyReceivingAddressActivity add = Screens.open(MyReceivingAddressActivity.class,
                shadowOf(addresses).peekNextStartedActivityForResult().intent);
        ((EditText) add.findViewById(R.id.receiving_people_name)).setText("李妈妈");
        ((EditText) add.findViewById(R.id.receiving_people_phone)).setText("13800000031");
        ((EditText) add.findViewById(R.id.receiving_people_address)).setText("人民大街100号");
        add.findViewById(R.id.keep_address).performClick();
        // A name, phone and street are not enough to save; the region must be picked as well.
        assertEquals("请选择省市区", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.receiving_people_region).performClick();
        // The region picker reads the app's city table; it answers as it does on a device.
        answer(add, new Intent().putExtra("code", "22010400").putExtra("name", "吉林省.长春市.朝阳区"));
        // The saved address is seeded before saving so that the list, reloaded after the add
        // screen returns, holds it.
        Backend.seed(b, "shopping/wellchosen/myaddress/getownaddress.php", "[" + ADDRESS + "]");
        add.findViewById(R.id.keep_address).performClick();
        Backend.await(add::isFinishing);
        String saved = b.lastParams("shopping/wellchosen/myaddress/saveaddress.php");
        // The saved parameters must carry the typed name, the region code from the picker answer
        // and the street.
        assertTrue(saved, saved.contains("李妈妈") && saved.contains("22010400") && saved.contains("人民大街100号"));
        Family.returnResult(addresses, add);
        final ListView list = addresses.findViewById(R.id.my_address_list);
        // The list is expected to hold two rows once the new address is in; item clicks need
        // populateItems first, because Robolectric does not lay out list children on its own.
        Backend.await(() -> list.getAdapter().getCount() == 2);
        shadowOf(list).populateItems();
        // Choosing the row at position 1 ends the list screen with that address, which
        // Family.returnResult then hands back to checkout.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Family.returnResult(checkout, addresses);
        assertEquals("李妈妈", Screens.text(checkout, R.id.collect_goods_name));

        checkout.findViewById(R.id.pay_flower).performClick();
        // With an address but no payment method, paying is refused with a toast.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        checkout.findViewById(R.id.pay_ali).performClick();
        checkout.findViewById(R.id.pay_flower).performClick();
        // The payment task receiving order info shows that the app called prepay and handed its
        // answer to the payment task.
        Backend.await(() -> PayTask.getLastOrderInfo() != null);
        String order = b.posted("shopping/wellchosen/pay/prepay.php").get(0);
        // The prepay body must carry the chosen address id, payment type 1 for Alipay, and the
        // cart's product.
        assertTrue(order, order.contains("\"aid\":\"6\"") && order.contains("\"pt\":1") && order.contains("\"product_id\":\"501\""));
        Backend.await(() -> true);
        // Without a success outcome, checkout stays open and no success screen starts, so the
        // order counts as unpaid.
        assertFalse(checkout.isFinishing());

        // Outcome "9000" is set before paying again, and queued work on checkout is drained, so
        // the second attempt succeeds.
        PayTask.setOutcome("9000", "", "");
        Family.drain(checkout);
        checkout.findViewById(R.id.pay_flower).performClick();
        Backend.await(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        SelectedPaySuccessActivity success = Screens.next(checkout, SelectedPaySuccessActivity.class);
        // The success screen repeats the 198.0 total, and its see-order button leads to the order
        // list.
        assertEquals("198.0", Screens.text(success, R.id.price_pay));
        success.findViewById(R.id.see_order).performClick();
        Screens.next(success, SelectedOrderActivity.class);
    }

    /**
     * Two seeded orders drive different row buttons: S1 with status 25 and tracking code YT123
     * offers tracking, and S2 with status 24 offers a review.
     */
    @Test
    public void ordersAreTrackedReturnedAndReviewed() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000131");
        Backend.seed(b, "shopping/wellchosen/order/getownorderlist.php", "[{\"order_id\":\"S1\",\"createtime\":\"2024-06-01\",\"total\":\"198\",\"statusid\":\"25\","
                + "\"statusname\":\"查看物流\",\"statuscolor\":\"FF6699\",\"kuaidicode\":\"YT123\",\"products\":[{\"product_id\":\"501\",\"name\":\"婴儿润肤霜\"}]},"
                + "{\"order_id\":\"S2\",\"createtime\":\"2024-05-01\",\"total\":\"59\",\"statusid\":\"24\",\"statusname\":\"去评价\",\"statuscolor\":\"FF6699\","
                + "\"products\":[{\"product_id\":\"502\",\"name\":\"口水巾\"}]}]");
        Backend.seedRaw(b, "express/query", "{\"status\":\"0\",\"msg\":\"ok\",\"result\":{\"list\":[{\"time\":\"2024-06-02 10:00\",\"status\":\"已签收\"},"
                + "{\"time\":\"2024-06-01 18:00\",\"status\":\"已发货\"}]}}");
        // The address gets the tracking code inside its object because the replace targets its one
        // closing brace; the detail lists S1 with one product line.
        Backend.seed(b, "shopping/wellchosen/order/getorderdetail.php", "{\"status\":\"已发货\",\"statusid\":\"25\",\"addr\":" + ADDRESS.replace("}", ",\"kuaidicode\":\"YT123\"}")
                + ",\"list\":{\"order_id\":\"S1\",\"createtime\":\"2024-06-01\",\"storename\":\"顶顶棒精选\",\"products\":[{\"name\":\"婴儿润肤霜\",\"quantity\":\"2\",\"total\":\"198\"}]}}");
        Backend.seed(b, "shopping/wellchosen/order/servicecategory.php", "[{\"service_id\":\"1\",\"service_name\":\"退货退款\"}]");
        Backend.seed(b, "shopping/wellchosen/order/servicereason.php", "[{\"reason_id\":\"3\",\"reason_name\":\"质量问题\"}]");

        final SelectedOrderActivity orders = Screens.open(SelectedOrderActivity.class, Screens.className("selected.SelectedOrderActivity"));
        final ListView list = ((PullToRefreshListView) orders.findViewById(R.id.selected_order_list)).getRefreshableView();
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        shadowOf(list).populateItems();
        // Data rows start after the pull-to-refresh header views, so header count + 0 is S1's row
        // and header count + 1 is S2's.
        View shipped = list.getChildAt(list.getHeaderViewsCount());
        // The row total is the order's total string "198" with a ¥ prefix, not a formatted number.
        assertEquals("¥198", Screens.text(shipped, R.id.selected_order_total_price));

        shipped.findViewById(R.id.selected_order_Versatile).performClick();
        final SelectedOrderFlowActivity tracking = Screens.next(orders, SelectedOrderFlowActivity.class);
        Backend.await(() -> ((ListView) tracking.findViewById(R.id.selected_order_flow_data)).getAdapter() != null);
        // Both seeded tracking entries appear, and the query must name S1's tracking code YT123.
        assertEquals(2, ((ListView) tracking.findViewById(R.id.selected_order_flow_data)).getAdapter().getCount());
        assertTrue(b.lastParams("express/query").contains("\"number\":\"YT123\""));

        shipped.findViewById(R.id.selected_order_container).performClick();
        final SelectedOrderDetailActivity detail = Screens.next(orders, SelectedOrderDetailActivity.class);
        // The detail screen is ready once its code line reads the order number S1.
        Backend.await(() -> "订单编号：S1".equals(Screens.text(detail, R.id.selected_order_detail_code)));
        ListView items = detail.findViewById(R.id.selected_order_detail_data);
        shadowOf(items).populateItems();
        items.getChildAt(items.getHeaderViewsCount()).findViewById(R.id.selected_order_detail_item_after_sale).performClick();
        final SelectedApplyAfterSaleActivity afterSale = Screens.next(detail, SelectedApplyAfterSaleActivity.class);
        afterSale.findViewById(R.id.selected_apply_after_sale).performClick();
        // Applying without a reason is refused before the reason dialogs are opened.
        assertEquals("请选择售后原因", ShadowToast.getTextOfLatestToast());
        afterSale.findViewById(R.id.selected_apply_after_sale_reason).performClick();
        // The reason picker shows two dialogs in turn, first the service category and then the
        // reason, each built on the same list id; each pick waits for its own dialog.
        Backend.await(() -> Screens.hasDialog(R.id.create_union_dialog_date));
        pickFirst();
        Backend.await(() -> Screens.hasDialog(R.id.create_union_dialog_date));
        pickFirst();
        // The two picks are joined with a hyphen as category-reason.
        assertEquals("退货退款-质量问题", Screens.text(afterSale, R.id.selected_apply_after_sale_reason));
        ((EditText) afterSale.findViewById(R.id.selected_apply_after_sale_price)).setText("99");
        ((EditText) afterSale.findViewById(R.id.selected_apply_after_sale_desc)).setText("包装破损");
        afterSale.findViewById(R.id.selected_apply_after_sale).performClick();
        Backend.await(afterSale::isFinishing);
        String applied = b.lastParams("shopping/wellchosen/order/applyforservice.php");
        // The application must name order S1, reason id 3 from the reason seed, and the typed
        // description; the screen then finishes and opens the success screen.
        assertTrue(applied, applied.contains("\"order_id\":\"S1\"") && applied.contains("\"reason_id\":\"3\"") && applied.contains("包装破损"));
        Screens.next(afterSale, SelectedApplyAfterSaleSuccessActivity.class);

        // The row views captured before leaving are reused; S2's row is one past S1's.
        View delivered = list.getChildAt(list.getHeaderViewsCount() + 1);
        delivered.findViewById(R.id.selected_order_Versatile).performClick();
        final SelectedCommentActivity review = Screens.next(orders, SelectedCommentActivity.class);
        ((EditText) review.findViewById(R.id.goods_comment_context)).setText("很好用");
        review.findViewById(R.id.keep_comment).performClick();
        Backend.await(review::isFinishing);
        String comment = b.lastParams("shopping/wellchosen/estimate/saveestimate.php");
        // The saved review carries the typed text and its order id S2.
        assertTrue(comment, comment.contains("很好用") && comment.contains("S2"));
    }

    @Test
    public void searchShowsMatchingGoods() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000231");
        Backend.seed(b, "shopping/wellchosen/search/search_list.php", "[{\"id\":\"1\",\"search_value\":\"奶瓶\"}]");
        Backend.seed(b, "shopping/wellchosen/search/search.php", "[{\"product_id\":\"501\",\"name\":\"婴儿润肤霜\",\"price\":\"99\"}]");
        final SelectedSearchActivity search = Screens.open(SelectedSearchActivity.class, Screens.className("selected.SelectedSearchActivity"));
        EditText words = search.findViewById(R.id.search_content);
        words.setText("润肤霜");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final SearchResultActivity result = Screens.next(search, SearchResultActivity.class);
        // The result count label reads one result for the one-item seed, and the query sent must
        // include the typed words.
        Backend.await(() -> "1条搜索结果".equals(Screens.text(result, R.id.num_result)));
        assertTrue(b.lastParams("shopping/wellchosen/search/search.php").contains("润肤霜"));
        assertEquals(1, ((android.support.v7.widget.RecyclerView) result.findViewById(R.id.result_goods_list_region)).getAdapter().getItemCount());
    }

    @Test
    public void anEmptyOrderListLeadsToThePromotions() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000331");
        Backend.seed(b, "shopping/wellchosen/order/getownorderlist.php", "[]");
        Backend.seed(b, "shopping/wellchosen/product/promotion_list.php", "{\"promotion\":[{\"image\":\"http://127.0.0.1/p.jpg\",\"list\":[{\"product_id\":\"501\","
                + "\"name\":\"婴儿润肤霜\",\"price\":\"79\",\"ispromotion\":true}]}],\"hotsales\":[{\"product_id\":\"502\",\"name\":\"口水巾\",\"price\":\"19\"}]}");
        final SelectedOrderActivity orders = Screens.open(SelectedOrderActivity.class, Screens.className("selected.SelectedOrderActivity"));
        Backend.await(() -> orders.findViewById(R.id.selected_order_list_no_data).getVisibility() == View.VISIBLE);
        orders.findViewById(R.id.selected_order_list_no_data_new_active).performClick();
        final CampaignDetailsActivity promotions = Screens.next(orders, CampaignDetailsActivity.class);
        final ListView list = promotions.findViewById(R.id.campaign_details);
        // The seed holds one promotion entry with one product and one hot-sale item, and the
        // screen is expected to show three rows titled from its own text.
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals("育儿必备", Screens.text(promotions, R.id.title_center_tv));
    }

    @Test
    public void aFailedLookupDoesNotBuyThePreviousChoice() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000431");
        Backend.seed(b, "shopping/wellchosen/product/product_detail.php", "{\"product_id\":\"507\",\"name\":\"催乳套餐\",\"price\":\"100\","
                + "\"meta_description\":\"\",\"description\":\"\",\"image\":[\"a.png\"],\"product_advert\":[],"
                + "\"attr\":[{\"attribute_id\":\"1\",\"attribute_name\":\"次数\",\"attribute_text\":[\"一次\",\"三次\"]}]}");
        String lookup = "shopping/wellchosen/product/get_product_by_attribute.php";
        Backend.seed(b, lookup, "{\"has_product\":true,\"product_id\":\"601\",\"name\":\"催乳一次\",\"price\":\"100\"}");
        final ShoppingGoodsDetailsActivity goods = Screens.open(ShoppingGoodsDetailsActivity.class, Screens.command("main.prolactation"));
        Backend.await(() -> "催乳套餐".equals(Screens.text(goods, R.id.a_flower_name)));

        goods.findViewById(R.id.a_pay_now).performClick();
        final Dialog sheet = Screens.dialogWith(R.id.select_pay_specifications);
        ListView specs = sheet.findViewById(R.id.select_pay_specifications);
        // The first specification row's tag group is built straight from the sheet's adapter; its
        // children are the two seeded attribute values.
        ViewGroup tags = specs.getAdapter().getView(0, null, specs).findViewById(R.id.flower_varieties);
        tags.getChildAt(0).performClick();
        // A successful lookup shows the found product's name, 601's, in the sheet.
        Backend.await(() -> "催乳一次".equals(Screens.text(sheet.getWindow().getDecorView(), R.id.goods_item_address)));
        // The lookup for the other choice fails: the one found before must not be bought under it.
        Backend.seedRaw(b, lookup, "{\"code\":1,\"message\":\"查询失败\",\"result\":null}");
        tags.getChildAt(1).performClick();
        Backend.await(() -> "查询失败".equals(ShadowToast.getTextOfLatestToast()));
        sheet.findViewById(R.id.b_pay_now).performClick();
        // Nothing may start after the failed lookup, so the next started activity must be null.
        assertNull(shadowOf(goods).getNextStartedActivity());
    }

    @Test
    public void aReviewSendsItsPhotoWithoutALeadingSeparator() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000531");
        // The camera and storage permissions are granted up front so the photo menu can proceed
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // The order handed to the review screen holds order S3 and product 502, passed under the
        // "products_Bean" extra.
        SelectedOrderBean order = new SelectedOrderBean();
        order.setOrder_id("S3");
        SelectedOrderBean.ProductsBean product = new SelectedOrderBean.ProductsBean();
        product.setProduct_id("502");
        order.setProducts(new ArrayList<>(Collections.singletonList(product)));
        final SelectedCommentActivity review = Screens.open(SelectedCommentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectedCommentActivity.class).putExtra("products_Bean", order));
        ((EditText) review.findViewById(R.id.goods_comment_context)).setText("很好用");
        final ImageView first = review.findViewById(R.id.goods_img_first);
        // The starting drawable is kept so that the wait below can tell when the picked photo
        // replaces it.
        final Drawable placeholder = first.getDrawable();
        first.performClick();
        View gallery = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.photo_menu_browser_gallery);
        // The gallery entry is pressed with a down-then-up touch pair at (1, 1).
        gallery.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        gallery.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        File jpg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "review.jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            // A real 40×30 JPEG is written to the cache directory so the screen has an image file
            // to decode for the gallery answer.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The gallery pick is answered with the file's Uri as if the picker had returned it.
        answer(review, new Intent().setData(Uri.fromFile(jpg)));
        Backend.await(() -> first.getDrawable() != placeholder);
        review.findViewById(R.id.keep_comment).performClick();
        Backend.await(review::isFinishing);
        String image = Backend.lastPosted(b, "shopping/wellchosen/estimate/saveestimate.php", "image");
        // The posted "image" field must hold at least one entry and must not start with "|".
        assertTrue(image, !image.isEmpty() && !image.startsWith("|"));
    }

    @Test
    public void theCartAddsUpUnderACommaLocale() throws Exception {
        Locale before = Locale.getDefault();
        // GERMANY is set before the screen opens so that all formatting inside it runs under the
        // comma locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            BackendStandIn b = Backend.signedIn("13800000631");
            Backend.seed(b, "shopping/wellchosen/cart/mycart.php", CART);
            final SelectedShoppingCartActivity cart = Screens.open(SelectedShoppingCartActivity.class,
                    Screens.className("selected.SelectedShoppingCartActivity"));
            Backend.await(() -> cart.findViewById(R.id.all).getVisibility() == View.VISIBLE);
            cart.findViewById(R.id.all_choice).performClick();
            assertEquals("¥198.00", Screens.text(cart, R.id.all_price_show));
        } finally {
            // The previous default is restored even on failure, since the default locale is shared
            // by every later test in the process.
            Locale.setDefault(before);
        }
    }

    @Test
    public void aStoreMemoStaysWithItsStoreWhenTheListScrolls() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000731");
        // Dropping the first and last characters strips the array brackets, leaving the single
        // store object.
        String store = CART.substring(1, CART.length() - 1);
        StringBuilder cart = new StringBuilder("[" + store);
        // i runs from 2 to 6, adding five copies with store ids 2 through 6, so the cart holds six
        // stores.
        for (int i = 2; i <= 6; i++) {
            cart.append(",").append(store.replace("\"store_id\":\"1\"", "\"store_id\":\"" + i + "\""));
        }
        Backend.seed(b, "shopping/wellchosen/cart/mycart.php", cart.append("]").toString());
        final SelectedShoppingCartActivity shop = Screens.open(SelectedShoppingCartActivity.class,
                Screens.className("selected.SelectedShoppingCartActivity"));
        Backend.await(() -> shop.findViewById(R.id.all).getVisibility() == View.VISIBLE);
        shop.findViewById(R.id.all_choice).performClick();
        shop.findViewById(R.id.pay).performClick();
        final FlowerPayActivity checkout = Screens.next(shop, FlowerPayActivity.class);
        final ListView groups = checkout.findViewById(R.id.goods_list_show);
        // More than one child means the group rows are laid out; the memo goes into child 1.
        Backend.await(() -> groups.getChildCount() > 1);
        ((EditText) groups.getChildAt(1).findViewById(R.id.send_remarks)).setText("放门口");
        // Scrolling on hands the first store's row to a later store, and back again.
        groups.scrollListBy(groups.getHeight() * 2);
        Backend.await(() -> true);
        // getChildAt counts from the first visible row, so 3 minus the first visible position is
        // adapter position 3, which must have an empty memo.
        assertEquals("", Screens.text(groups.getChildAt(3 - groups.getFirstVisiblePosition()), R.id.send_remarks));
        groups.scrollListBy(-groups.getHeight() * 2);
        Backend.await(() -> true);
        // After scrolling back, adapter position 1 must show the memo typed before.
        assertEquals("放门口", Screens.text(groups.getChildAt(1 - groups.getFirstVisiblePosition()), R.id.send_remarks));
    }

    /** Picks the first entry of the after-sale choice dialog on screen. */
    static void pickFirst() {
        ListView choices = Family.dialogWith(R.id.create_union_dialog_date).findViewById(R.id.create_union_dialog_date);
        shadowOf(choices).populateItems();
        choices.performItemClick(choices.getChildAt(0), 0, 0);
    }

    /** Answers the screen a child started for a result, as the child would on finishing. */
    static void answer(Activity parent, Intent data) {
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(parent).getNextStartedActivityForResult();
        assertNotNull(started);
        shadowOf(parent).receiveResult(started.intent, Activity.RESULT_OK, data);
    }

}
