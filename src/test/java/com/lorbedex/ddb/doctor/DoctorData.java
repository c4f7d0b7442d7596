/*
 * Seeds BackendStandIn with the JSON replies the doctor screens request, keyed by request path. It
 * also gives the tests shared steps: opening the doctor tab, laying out and tapping list rows, and
 * flattening a screen's visible text into one string for contains checks. Seeds fill JSON
 * templates with String.formatted, so the order of the %d and %s markers must match the arguments.
 * The seed ids tie together: doctor 7 in department 3, coupon 9, patient 21 and order 100020, and
 * in the older endpoints doctor 8 and consultation 77.
 */
package com.lorbedex.ddb.doctor;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.restructure.main.MainNewActivity;

import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertNotNull;

/**
 * What only the real backend could answer for the online doctor (doctors, orders, doctor answers),
 * seeded into the stand-in, and the steps the doctor tests share: the doctor tab, the rows of a
 * list, and what a screen shows.
 */
final class DoctorData {

    /**
     * Only static helpers; never instantiated.
     */
    private DoctorData() {
    }

    /** The main screen with its doctor tab shown and loaded. */
    static MainNewActivity doctorTab() throws Exception {
        MainNewActivity main = Screens.open(MainNewActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class));
        main.findViewById(R.id.tab_doctor_rl).performClick();
        // The tab has loaded once its list_all list has at least one laid-out child.
        Backend.await(() -> ((RecyclerView) main.findViewById(R.id.list_all)).getChildCount() > 0);
        return main;
    }

    /** The text of every visible TextView under root, joined by '|'. */
    static String text(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    /** The text of every visible TextView of the activity, joined by '|'. */
    static String text(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    private static void collect(View v, StringBuilder sb) {
        // A view that is not VISIBLE hides its whole subtree, so hidden buttons and sections leave
        // no text.
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty texts are skipped, and each text gets a trailing '|', so a heading "A" and a name
        // "B" give "A|B|".
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            // Children are visited depth first in child order, so the string follows the layout's
            // order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** Row position of a ListView or GridView, laid out as on a phone screen. */
    static View row(AdapterView<?> list, int position) {
        // Lays the list out at 1080 by up to 4000 pixels, because an AdapterView creates row views
        // only when laid out; rows beyond that height stay absent.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        // Children are indexed from the first visible position, so with the list at its top,
        // position 2 is child 2.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        // Fails with the position rather than a NullPointerException when the row was not created.
        assertNotNull("no row " + position, row);
        return row;
    }

    /** Taps row position of a ListView or GridView (the row's own listener if it has one). */
    static void tapRow(AdapterView<?> list, int position) {
        View row = row(list, position);
        // performItemClick only calls the list's item listener, so a row that handles its own
        // clicks is clicked directly; other rows go through the list with the adapter's id for
        // that position.
        if (row.hasOnClickListeners()) row.performClick();
        else list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    // ---------------------------------------------------------------- new API (re/api, AES)

    /** The doctor tab: a recommended doctor, a department grid, and a banner that opens the old consultation home. */
    static void seedDoctorTab(BackendStandIn b) {
        b.setAesKey("re/api/idoctor/index", "AES_KEY_PLACEHOLDER");
        // One recommended doctor, id 7, and a department grid with the single department
        // type_item_id 3.
        b.seed("re/api/idoctor/index", """
                {"pic_url":"http://127.0.0.1/","is_recommend":{"name":"推荐医生","doctor":[
                 {"id":7,"name":"王医生","hospital_name":"市妇幼","item_name":"儿科","num":"12",
                  "recommend_type_item_id":3,"recommend_type_item_name":"儿科","label_id":["发热"]}]},
                 "type_list":[{"name":"找科室","type":[{"img":"a.png","name":"儿科","type_item_id":3}],
                  "ad":[{"ad_pic":"ek.png","android_url":{"className":"restructure.diagnosis.OnlineDiagnosisHomePageNewActivity","transmitData":[]}}]}]}""");
        // The department's list holds doctor 7 with the text service at 30.
        b.seed("re/api/idoctor/doctor_list", """
                {"pic_url":"http://127.0.0.1/","doctor_list":[{"doctor_id":7,"name":"王医生","position_name":"主任医师",
                 "hospital_name":"市妇幼","item_name":"儿科","hospital_level":"三甲","label_id":["发热","咳嗽"],
                 "service_type_id":[{"name":"图文","money":"30"}]}]}""");
    }

    /** Doctor 7's page; openService is whether the text service (the default choice) is open. */
    static void seedDoctor(BackendStandIn b, boolean openService) {
        // The %d becomes 1 or 0 and opens or closes only service 2, the text service; service 1 is
        // always closed.
        b.seed("re/api/idoctor/doctor_xq", """
                {"pic_url":"http://127.0.0.1/","assess_num":3,"case_num":1,"dynami_num":1,
                 "doctor_info":{"name":"王医生","position_name":"主任医师","hospital_name":"市妇幼","item_name":"儿科",
                  "hospital_level":"三甲","js":"从医二十年","label_id":["发热"],"star":"4.8","time":"10分钟","use_num":"120"},
                 "case":[{"id":"5","is_real":"1","name":"宝宝发热","content":"发热两天","send_time":"2024-01-01"}],
                 "virtual_assess":[{"name":"李妈妈","comment":"很耐心","star":"5","comment_time":"2024-01-02"}],
                 "dynami_list":[{"dynami_id":"9","title":"秋季腹泻","content":"注意补液","addtime":"2024-01-03","label_name":[],"images":""}],
                 "service_type":[{"id":1,"name":"电话","is_open":0,"money":"50","unit":"次","remark":[]},
                  {"id":2,"name":"图文","is_open":%d,"money":"30","unit":"次","remark":["24小时内回复"]}]}"""
                .formatted(openService ? 1 : 0));
        // The pay screen's order at 30 and one coupon, id 9, worth 10, which brings the total down
        // to 20.
        b.seed("re/api/golden_common/order_show", """
                {"url":"http://127.0.0.1/","patient_type":2,"order":{"name":"图文问诊","depict":"王医生","img":"d.png","money":"30"},
                 "users_coupon_list":[{"id":9,"money":"10"}]}""");
    }

    /** The symptom form of an order and the user's patients. */
    static void seedSymptomForm(BackendStandIn b) {
        // The form's prompt text and, from idoctor_baby, exactly one patient, so the patient list
        // shows one row.
        b.seed("re/api/idoctor_consult_order", """
                {"is_heart":0,"notice":"请详细描述宝宝的症状"}""");
        b.setAesKey("re/api/idoctor_baby", "YOUR_AES_KEY_16B");
        b.seed("re/api/idoctor_baby", """
                {"file_url":"http://127.0.0.1/","babys":[{"id":21,"name":"小宝","image":"b.png"}]}""");
    }

    /** The doctor's answer to an order; canConsult: the consultation is still open for follow-ups. */
    static void seedAnswer(BackendStandIn b, boolean canConsult) {
        // canConsult fills both can_consult and can_urge, written as the JSON booleans true or
        // false.
        b.seed("re/api/idoctor_consult_show", """
                {"file_url":"http://127.0.0.1/","doctor":{"name":"王医生","hospital":"市妇幼","department":"儿科","head_img":"d.png"},
                 "user":{"head_img":"u.png"},
                 "order":{"can_consult":%s,"can_urge":%s,"consult_end":"2099-01-01 00:00:00","is_heart":false},
                 "messages":[{"type":1,"msg_type":"consult","count":1,"content":"宝宝发热两天","images":["s.png"],"send_time":"10:00"},
                  {"type":2,"msg_type":"text","content":"多喝水，观察体温","send_time":"10:30"}]}"""
                .formatted(canConsult, canConsult));
    }

    /** The user's orders (all tabs filter them by order_status) and the details of order 100020. */
    static void seedOrders(BackendStandIn b, int status, int consultStatus) {
        // The me tab's user, whose name tests wait for before using the tab.
        b.seed("cb/personal/personal/index", """
                {"user":{"name":"李妈妈","phone":"13800000001"},"coupon":{"num":1}}""");
        // Order 100020 takes the given status while order 100021 stays at status 4; with status 1
        // the order centre counts 1 pending, 2 in all and 1 closed.
        b.seed("re/api/golden_common/order_list_fuse", """
                {"pic_url":"http://127.0.0.1/","order_list":[
                 {"order_id":"100020","order_type":1,"order_status":%d,"name":"图文问诊","depict":"王医生","img":"d.png",
                  "order_money":"30","pay_money":"30","addtime":"2024-03-01 10:00:00"},
                 {"order_id":"100021","order_type":1,"order_status":4,"name":"图文问诊","depict":"李医生","img":"d.png",
                  "order_money":"30","pay_money":"30","addtime":"2024-02-01 10:00:00"}]}""".formatted(status));
        // The details of order 100020 repeat its status and add the consult status; the two
        // together decide what the details screen offers.
        b.seed("re/api/golden_common/order_detail", """
                {"pic_url":"http://127.0.0.1/","order_list":{"order_status":%d,"consult_status":%d,"name":"图文问诊",
                 "depict":"王医生","img":"d.png","order_money":"30","cheap_money":"0","pay_money":"30","order_no":"WZ100020",
                 "alipay_wx_sn":"","pay_time":"","addtime":"2024-03-01 10:00:00"}}""".formatted(status, consultStatus));
    }

    // ---------------------------------------------------------------- old API (cb/, plain)

    /** The consultation home (pediatrics and vaccine tabs, with a new-user coupon) and doctor 8's page. */
    static void seedOldHome(BackendStandIn b, int reserve, int doctorType) {
        // The %d markers in index_xq run doctor_type then is_reserve, so the arguments are passed
        // as doctorType, reserve, the reverse of the parameter order.
        b.seed("cb/doctor_user/Doctor2/sy_coupon_show", """
                {"is_order":2,"coupon_money":"10","fugou_is_order":1,"order_type":1}""");
        // The old home's doctor list holds doctor 8, whose page index_xq describes.
        b.seed("cb/doctorUIndex", """
                {"doctor":[{"id":8,"name":"张医生","position":"主治医师","ks_name":"儿科","hospital":"市妇幼","xj_num":"9",
                 "wz_num":50,"my_label":"擅长儿童发热","label":["发热"],"head_image":"h.png"}]}""");
        b.seed("cb/doctor_user/Doctor2/index_xq", """
                {"doctor":{"name":"张医生","doctor_type":%d,"head_image":"h.png","is_reserve":%d,"voice_is_reserve":1,
                  "video_is_reserve":0,"money":"20","voice_money":"40","video_money":"60","ks_name":"儿科","position":"主治医师",
                  "sclabel_id":"小儿发热","js":"十年儿科","xj_num":"9",
                  "assess":[{"name":"王妈妈","content":"回复及时","num":"5","addtime":"2024-01-01"}]},
                 "order_tuwen":{"is_order":2},"order_voice":{"is_order":2},"order_video":{"is_order":2},
                 "renzheng":["执业认证"],"renzheng_js":[],"share":{"link":"l","title":"t","desc":"d","imgUrl":"i"},
                 "case":[{"code":"C1","content":"发热咨询"}],"trend":[]}""".formatted(doctorType, reserve));
        b.seed("cb/doctor_user/order2/get_add_order", """
                {"doctor":{"name":"张医生","doctor_type":1,"head_image":"h.png"},"money":"20","notice":"n","protocol":"p","user_coupon":[]}""");
        // One patient, id 31, as a bare JSON array.
        b.seed("cb/doctorUGetBaby", """
                [{"id":31,"name":"小宝"}]""");
    }

    /** The user's text consultations and the replies to consultation 77 (a text and a voice answer). */
    static void seedRecords(BackendStandIn b, int askType, int askNum) {
        // One text consultation, id 77, from doctor 8, with the given ask type and ask count.
        b.seed("cb/doctorUGetOrder", """
                [{"id":"77","ask_type":%d,"ask_num":"%d","doctor_id":"8","doctor_type":1,"name":"张医生","ks_name":"儿科",
                  "hospital":"市妇幼","content":"宝宝咳嗽三天","addtime":"2024-03-02","is_read":1}]""".formatted(askType, askNum));
        // The second order list is empty.
        b.seed("cb/doctorUGetOrder1", "[]");
        // Arguments follow the markers in order: ask_num, ask_type, then the backend's base URL.
        // The base URL makes the voice reply's file path point at the same server the app talks
        // to.
        b.seed("cb/doctorUGetOrderXq", """
                {"ask_num":%d,"ask_type":%d,"doctor_id":8,"order_id":77,"pj_type":1,"is_video":1,"tip":"医生将尽快回复",
                 "name":"张医生","head_img":"h.png","order_info":[{"addtime":"2024-03-02 10:00","content":"宝宝咳嗽三天",
                  "images":[],"user_headimg":"u.png","hf_content":{"addtime":"2024-03-02 11:00","head_image":"h.png",
                  "content":[{"type":"1","content":"多喝温水，观察两天","time":"0"},{"type":"3","content":"%svoice/77.mp3","time":"5"}]}}]}"""
                .formatted(askNum, askType, b.getBaseUrl()));
        b.seed("cb/doctorULxUs", """
                {"weixin_code":"q.png","vx":"ddb_kf","phone":"4001234567"}""");
    }
}
