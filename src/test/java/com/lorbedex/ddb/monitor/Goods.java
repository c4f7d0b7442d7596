/*
 * Seeds the lactation goods shop's endpoints into a BackendStandIn: the item details, the pay
 * screen's summary, one address, and a placed-order reply whose request tests read back through
 * PAY_ORDER. The pay screen's total is present_price 39.9 less activity_remission 9.9, which is 30
 * per unit, so one unit shows 30 and two show 60.
 */
package com.lorbedex.ddb.monitor;

import standin.backend.BackendStandIn;

/** What only the real backend could make for the lactation goods shop, seeded into the stand-in. */
final class Goods {
    static final String PAY_ORDER = "re/api/shopPayOrder";

    private Goods() {
    }

    static void seedShop(BackendStandIn b) {
        b.seed("re/api/shopDetails", "{\"pic_url\":\"\",\"assessCount\":3,\"assessStar\":\"4.8\","
                + "\"shop_info\":{\"shop_id\":6,\"name\":\"催乳套餐\",\"activity_name\":\"新客特惠\",\"carousel_img\":[\"g1.png\",\"g2.png\"],"
                + "\"describe\":\"专业催乳师上门\",\"label_name\":[\"上门服务\",\"无痛\"],\"original_price\":\"59.9\",\"present_price\":\"39.9\","
                + "\"sales_num\":\"120\"},\"tags\":[{\"name\":\"手法专业\"}],"
                + "\"assess\":[{\"comment\":\"很有效\",\"comment_time\":\"2026-11-01 10:00:00\",\"head_img\":\"h.png\",\"name\":\"小美\",\"star\":5}]}");
        b.seed("re/api/shopPayOrderShow", "{\"pic_url\":\"\",\"delivery_type\":[{\"id\":1,\"name\":\"上门服务\"}],"
                + "\"shop_info\":{\"name\":\"催乳套餐\",\"cover_img\":\"g1.png\",\"unit\":\"次\",\"present_price\":\"39.9\","
                + "\"activity_remission\":\"9.9\"}}");
        // The address list is seeded under Lease.ADDRESSES with the same null key call
        // Lease.seedShop makes, so both shops' pay screens pick the same address, id 5.
        b.setAesKey(Lease.ADDRESSES, null);
        b.seed(Lease.ADDRESSES, "[{\"id\":\"5\",\"name\":\"张三\",\"phone\":\"13800000018\",\"sheng\":\"广东\",\"shi\":\"广州\","
                + "\"qu\":\"天河\",\"address\":\"体育西路1号\"}]");
        b.seed(PAY_ORDER, "{\"order_id\":\"96\",\"alipay\":\"alipay_sdk=stand-in&order=96\"}");
    }
}
