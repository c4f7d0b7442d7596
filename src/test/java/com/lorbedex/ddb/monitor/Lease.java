/*
 * Seeds the rental shop's endpoints and an order's details into a BackendStandIn, and picks the
 * seeded address on a pay screen for either shop. Tests use the endpoint constants to inspect what
 * was posted. pickAddress follows the screen round trip: the pay screen starts the address list
 * for a result, the list is built from that intent, a row is chosen, and its result intent goes
 * back to the pay screen.
 */
package com.lorbedex.ddb.monitor;

import android.app.Activity;
import android.widget.ListView;

import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.commodity.SetUpDzActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import standin.backend.BackendStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * What only the real backend could make for the rental shop, seeded into the stand-in, and the
 * seeded address picked on a pay screen.
 */
final class Lease {
    static final String PAY_ORDER = "re/api/fetal_heart_pay_order";
    /**
     * Goods.seedShop seeds the same address list under this path, so both shops share it.
     */
    static final String ADDRESSES = "re/api/personal/Address/index";
    static final String ORDER = "re/api/golden_common/order_detail";
    static final String RETURN = "re/api/fetal_heart_delivery_return";

    private Lease() {
    }

    static void seedShop(BackendStandIn b) {
        b.seed("re/api/fetal_heart_index", "{\"case\":\"case.png\",\"lease\":\"lease.png\",\"pic_url\":\"\","
                + "\"problem\":[{\"question\":\"怎么归还？\",\"answer\":\"寄回即可\"}],\"slide_item\":[\"a.png\",\"b.png\"],"
                + "\"virtual_asses\":[{\"comment\":\"好用\",\"comment_time\":\"2026-01-01\",\"head_img\":\"h.png\",\"name\":\"小美\",\"star\":5}]}");
        b.seed("re/api/fetal_heart_device_info", "{\"pic_url\":\"\",\"device\":{\"day\":\"30天\",\"depict\":\"家用胎心监护\","
                + "\"deposit_money\":\"500\",\"img\":\"d.png\",\"name\":\"胎心监护仪\",\"taocan\":["
                + "{\"id\":7,\"money\":\"99\",\"name\":\"月租\"},{\"id\":8,\"money\":\"199\",\"name\":\"季租\"}]}}");
        b.seed("re/api/fetal_heart_pay_order_show", "{\"pic_url\":\"\",\"device\":{\"device_id\":\"12\",\"name\":\"胎心监护仪\","
                + "\"depict\":\"家用胎心监护\",\"deposit_money\":\"500\",\"img\":\"d.png\"},"
                + "\"delivery_type\":[{\"id\":1,\"name\":\"快递配送\"},{\"id\":2,\"name\":\"到院自取\"}],\"users_coupon\":[]}");
        b.setAesKey(ADDRESSES, null);
        b.seed(ADDRESSES, "[{\"id\":\"5\",\"name\":\"张三\",\"phone\":\"13800000018\",\"sheng\":\"广东\",\"shi\":\"广州\","
                + "\"qu\":\"天河\",\"address\":\"体育西路1号\"}]");
        b.seed(PAY_ORDER, "{\"order_id\":\"88\",\"alipay\":\"alipay_sdk=stand-in&order=88\"}");
    }

    /** The lease order 88 in a status (1 to pay, 2 in use, ...), its delivery and return details. */
    static void seedOrder(BackendStandIn b, int status) {
        // Only order_status takes the argument and every other field is fixed, so a status of 2
        // yields the same order as 1 apart from that field.
        b.seed(ORDER, "{\"pic_url\":\"\",\"order_list\":{\"order_status\":" + status + ",\"name\":\"胎心监护仪租赁\","
                + "\"depict\":\"季租\",\"img\":\"d.png\",\"order_money\":\"699\",\"cheap_money\":\"0\",\"pay_money\":\"699\","
                + "\"order_no\":\"ZL0088\",\"alipay_wx_sn\":\"\",\"addtime\":\"2026-12-15 10:00:00\",\"pay_time\":\"\"}}");
        b.seed("re/api/fetal_heart_delivery_info", "{\"delivery_info\":{\"f_delivery_name\":\"顺丰速运\",\"f_delivery_no\":\"SF1234567\","
                + "\"name\":\"张三\",\"phone\":\"13800000018\",\"sheng_name\":\"广东\",\"shi_name\":\"广州\",\"qu_name\":\"天河\","
                + "\"address\":\"体育西路1号\"}}");
        b.seed("re/api/fetal_heart_delivery_return_show", "{\"delivery_type\":[{\"id\":1,\"name\":\"上门取件\"},"
                + "{\"id\":2,\"name\":\"自行邮寄\"}],\"return_address\":{\"name\":\"监护中心\",\"phone\":\"020-1234567\","
                + "\"sheng_name\":\"广东\",\"shi_name\":\"广州\",\"qu_name\":\"越秀\",\"street_name\":\"中山路\",\"address\":\"2号\"}}");
    }

    /** Opens the pay screen's address list, picks the one seeded address (ADDRESSES) and hands it back. */
    static void pickAddress(Activity pay) throws Exception {
        pay.findViewById(R.id.address_ll).performClick();
        ShadowActivity.IntentForResult toAddress = shadowOf(pay).getNextStartedActivityForResult();
        // Robolectric records a start-for-result in both queues; popping the plain one here means
        // a later getNextStartedActivity on the pay screen returns what it starts after payment.
        shadowOf(pay).getNextStartedActivity();
        SetUpDzActivity addresses = Robolectric.buildActivity(SetUpDzActivity.class, toAddress.intent).setup().get();
        final ListView lv = addresses.findViewById(R.id.lv);
        // The address list loads asynchronously, and exactly one row is expected from ADDRESSES.
        Backend.await(() -> lv.getAdapter().getCount() == 1);
        // getView builds the first row directly, without laying out the ListView, and clicking its
        // dz_choose picks that address.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.dz_choose).performClick();
        // The chosen address goes back to the pay screen as an OK result, the same as a return
        // from the list would deliver.
        shadowOf(pay).receiveResult(toAddress.intent, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
    }
}
