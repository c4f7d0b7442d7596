/*
 * Receives the WeChat SDK's payment result and routes it to whichever app screen the current
 * payment belongs to. onCreate and onNewIntent pass each incoming intent to the IWXAPI handle, and
 * the SDK then calls back onResp with the result. onResp reads the shared-preference string stored
 * under the key "flag" to choose the target. On success it looks up the live activity of the
 * matching class through SoftApplication.getActiveActivity and calls its success method, starts a
 * follow-up screen, or reports a fixed code to the success callback held by AliPayUtils; on
 * failure only a few flags get a failure callback, and every failure shows a toast. The flag is
 * the only state shared with the rest of the app and is reset after handling, and this activity
 * finishes itself after every result.
 */
package com.lorbedex.ddb.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.lorbedex.ddb.activity.ActBabyGrowLine;
import com.lorbedex.ddb.activity.ActNameBeforeRepeat;
import com.lorbedex.ddb.activity.ActNameResult;
import com.lorbedex.ddb.activity.ActSoupOrder;
import com.lorbedex.ddb.activity.ActVaccin;
import com.lorbedex.ddb.activity.ActWebView;
import com.lorbedex.ddb.activity.BabyFirstPageActivity;
import com.lorbedex.ddb.activity.CZActivity;
import com.lorbedex.ddb.activity.ConversationActivity;
import com.lorbedex.ddb.activity.DoctorActivity;
import com.lorbedex.ddb.activity.GmsPayActivity;
import com.lorbedex.ddb.activity.InterrogationMainActivity;
import com.lorbedex.ddb.activity.LiveActivity;
import com.lorbedex.ddb.activity.MasterNameActivity;
import com.lorbedex.ddb.activity.MasterRevisionDetailsActivity;
import com.lorbedex.ddb.activity.MyOrderActivity;
import com.lorbedex.ddb.activity.NamingInputActivity;
import com.lorbedex.ddb.activity.PayBabyActivity;
import com.lorbedex.ddb.activity.PayMasterActivity;
import com.lorbedex.ddb.activity.PayMasterNewActivity;
import com.lorbedex.ddb.activity.PayNameActivity;
import com.lorbedex.ddb.activity.PayNamingActivity;
import com.lorbedex.ddb.activity.PayPersonalActivity;
import com.lorbedex.ddb.activity.PsychologicalCounselingActivity;
import com.lorbedex.ddb.activity.PurchaseServiceActivity;
import com.lorbedex.ddb.activity.ShowShoppingWebActivity;
import com.lorbedex.ddb.activity.StartEvaluationActivity;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.restructure.appointment.FourPriceActivity;
import com.lorbedex.ddb.restructure.appointment.NinePriceActivity;
import com.lorbedex.ddb.restructure.commodity.GoOrderPayActivity;
import com.lorbedex.ddb.restructure.diagnosis.DoctorDetailsNewActivity;
import com.lorbedex.ddb.restructure.diagnosis.MyWzDetailsNewActivity;
import com.lorbedex.ddb.restructure.diagnosis.MyZlDetailsNewActivity;
import com.lorbedex.ddb.restructure.diagnosis.PayCallActivity;
import com.lorbedex.ddb.restructure.diagnosis.TwInformationActivity;
import com.lorbedex.ddb.restructure.diagnosis.VideoConsultationActivity;
import com.lorbedex.ddb.restructure.diagnosis.VoiceConsultationActivity;
import com.lorbedex.ddb.restructure.gms.GMSOrderActivity;
import com.lorbedex.ddb.restructure.gms.GMSOrderDetailsNewActivity;
import com.lorbedex.ddb.restructure.gms.GMSTestingNewActivity;
import com.lorbedex.ddb.restructure.gms.GoOrderPayGmsActivity;
import com.lorbedex.ddb.restructure.goods.PayGoodsActivity;
import com.lorbedex.ddb.restructure.main.BabyPhotographyPayActivity;
import com.lorbedex.ddb.restructure.me.MyOrderNewActivity;
import com.lorbedex.ddb.restructure.naming.BabyNameResultActivity;
import com.lorbedex.ddb.restructure.naming.NameRepeatActivity;
import com.lorbedex.ddb.restructure.naming.NameTestingActivity;
import com.lorbedex.ddb.restructure.other.HappySixOnePayActivity;
import com.lorbedex.ddb.restructure.vaccine.VaccineMainActivity;
import com.lorbedex.ddb.restructure.vaccine.VaccinePackagePurchaseActivity;
import com.lorbedex.ddb.selected.SelectedPaySuccessActivity;
import com.lorbedex.ddb.util.AliPayUtils;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.ObServerUtils;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.widget.CustomToast;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Implements IWXAPIEventHandler so the SDK can deliver results to it. It has no layout and no
 * lasting role: both branches of onResp end in finish(), so each launch lives only as long as one
 * result takes to dispatch.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created once in onCreate and reused by onNewIntent, so onNewIntent depends on onCreate
     * having run first on this instance.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the SDK handle from this activity as context and the app id string. The handle is
        // not registered or released here; it is only used to decode the intents this activity
        // receives.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Decodes the intent that launched this activity. The SDK reports the payment outcome by
        // calling onResp (or onReq) on the handler passed here, which is this activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent() calls see this delivery rather than the
        // one that first created the activity.
        setIntent(intent);
        // Each new intent carries its own result, so it is decoded again and dispatched through
        // onResp.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Logs every result code before branching, including failure codes, which are otherwise
        // only shown to the user as a generic toast.
        Log.d("code", "onPayFinish, errCode = " + resp.errCode);
        // Only errCode 0 is treated as success; any other code, negative ones included, goes to
        // the failure branch below.
        if (resp.errCode == 0) {
            //支付成功
            String flag = SharedPreferenceHelper.getString(SoftApplication.getTopActivity(), "flag", "");
            // Each case casts the activity returned for its class and calls a method on it, so
            // that screen must still be alive when the result arrives. A flag that matches no case
            // notifies nobody, but the activity still finishes at the end of this branch.
            switch (flag) {
                case "nameTestPay"://起名分析付款
                    // Unlike most cases, this one does not look up an activity. It posts a named
                    // notification through ObServerUtils, so any observer registered under that
                    // name is told of the payment.
                    ObServerUtils.getInstance().postNotification("ANALYSISTESTNAMEPAYACTIVITY_PAY_FLAG");
                    // Every handled case resets "flag" to an empty string so a later result is not
                    // dispatched to the same screen again.
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
                case "LiveChildrenPay":
                    // The returned activity is cast straight to LiveActivity, so the cast only
                    // works if getActiveActivity returns an instance of the class it is asked for.
                    LiveActivity liveActivity = (LiveActivity) SoftApplication.getActiveActivity(LiveActivity.class);
                    liveActivity.onSuccess();
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
                case "happy_six_one_pay_activity_pay_flag_order":
                    HappySixOnePayActivity activity = (HappySixOnePayActivity) SoftApplication.getActiveActivity(HappySixOnePayActivity.class);
                    activity.onSuccessPayBack();
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
                case "go_order_pay_activity_call_pay_new_flag":
                    ((GoOrderPayActivity) SoftApplication.getActiveActivity(GoOrderPayActivity.class)).onSuccess();
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
                // Despite its name, this flag notifies PayCallActivity.
                // VaccinePackagePurchaseActivity is reached through the separate flag
                // "vaccine_package_purchase_activity_testing_pay_flag" further down.
                case "vaccine_package_purchase_activity_call_pay_new_flag":
                    PayCallActivity activity1 = (PayCallActivity) SoftApplication.getActiveActivity(PayCallActivity.class);
                    activity1.onSuccess();
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
                case "my_wz_details_activity_call_pay_new_flag":
                    MyWzDetailsNewActivity activity2 = (MyWzDetailsNewActivity) SoftApplication.getActiveActivity(MyWzDetailsNewActivity.class);
                    activity2.onSuccessPayBack();
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
                // The lottery flag goes to NinePriceActivity, and "fourprice_call_pay_new_flag"
                // goes to FourPriceActivity. Both also have failure cases in the else branch,
                // where payFail is called instead of paySuccess.
                case "lottery_call_pay_new_flag":
                    NinePriceActivity activity3 = (NinePriceActivity) SoftApplication.getActiveActivity(NinePriceActivity.class);
                    activity3.paySuccess();
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
                case "my_zl_details_activity_call_pay_new_flag":
                    MyZlDetailsNewActivity activity4 = (MyZlDetailsNewActivity) SoftApplication.getActiveActivity(MyZlDetailsNewActivity.class);
                    activity4.onSuccessPayBack();
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
                case "fourprice_call_pay_new_flag":
                    FourPriceActivity activity5 = (FourPriceActivity) SoftApplication.getActiveActivity(FourPriceActivity.class);
                    activity5.paySuccess();
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
                // PayGoodsActivity is one of the few targets with both a success and a failure
                // handler, so its flag appears in both switches.
                case "lactation_goods_pay_flag":
                    PayGoodsActivity activity7 = (PayGoodsActivity) SoftApplication.getActiveActivity(PayGoodsActivity.class);
                    activity7.paySuccess();
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
                case "vaccine_main_activity_testing_pay_flag":
                    VaccineMainActivity activity8 = (VaccineMainActivity) SoftApplication.getActiveActivity(VaccineMainActivity.class);
                    activity8.onSuccess();
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
                // The voice, text-consultation, video and doctor-details screens all share the
                // method showPayOnSuccess and are always passed false from here.
                case "voice_activity_testing_pay_flag":
                    VoiceConsultationActivity activity9 = (VoiceConsultationActivity) SoftApplication.getActiveActivity(VoiceConsultationActivity.class);
                    activity9.showPayOnSuccess(false);
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
                case "twInformation_activity_testing_pay_flag":
                    TwInformationActivity activity10 = (TwInformationActivity) SoftApplication.getActiveActivity(TwInformationActivity.class);
                    activity10.showPayOnSuccess(false);
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
                case "video_activity_testing_pay_flag":
                    VideoConsultationActivity activity11 = (VideoConsultationActivity) SoftApplication.getActiveActivity(VideoConsultationActivity.class);
                    activity11.showPayOnSuccess(false);
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
                case "doctor_details_new_activity_pay_flag":
                    DoctorDetailsNewActivity activity12 = (DoctorDetailsNewActivity) SoftApplication.getActiveActivity(DoctorDetailsNewActivity.class);
                    activity12.showPayOnSuccess(false);
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
                // GMSTestingNewActivity receives onSuccess here and onPayFail in the failure
                // branch.
                case "Gms_testing_new_pay_flag":
                    GMSTestingNewActivity activity13 = (GMSTestingNewActivity) SoftApplication.getActiveActivity(GMSTestingNewActivity.class);
                    activity13.onSuccess();
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
                // The "_order" suffix routes to GMSOrderDetailsNewActivity. The flag without the
                // suffix at 196 routes to GoOrderPayGmsActivity, and only that one has a failure
                // case.
                case "go_order_pay_gms_activity_pay_flag_order":
                    GMSOrderDetailsNewActivity activity14 = (GMSOrderDetailsNewActivity) SoftApplication.getActiveActivity(GMSOrderDetailsNewActivity.class);
                    activity14.onSuccessPayBack();
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
                case "my_order_new_activity_pay_flag_order":
                    MyOrderNewActivity activity15 = (MyOrderNewActivity) SoftApplication.getActiveActivity(MyOrderNewActivity.class);
                    activity15.onSuccessPayBack();
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
                // The word "fragment" in this flag's name does not change the lookup:
                // GMSOrderActivity is still found as an activity by its class.
                case "Gms_testing_pay_fragment_flag":
                    GMSOrderActivity activity16 = (GMSOrderActivity) SoftApplication.getActiveActivity(GMSOrderActivity.class);
                    activity16.onSuccess();
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
                case "go_order_pay_gms_activity_pay_flag":
                    GoOrderPayGmsActivity activity17 = (GoOrderPayGmsActivity) SoftApplication.getActiveActivity(GoOrderPayGmsActivity.class);
                    activity17.onSuccessPayBack();
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
                // This case and the similar cases below clear the flag first, show a toast, then
                // report a fixed code string to AliPayUtils.getInstance().mSuccessStatus. The
                // codes differ by flag: 471 here, 472 for NameResultTwoFragment, 11 for ActGMS and
                // ActFactorBuy, 1 for OnLined, 0 for ActOnLiningAsk.
                case "NameResultFragment":
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    // The toast sits at the bottom, raised by a fifth of AndroidHelper.getHeight.
                    // For example, a value of 1920 gives an offset of 384, and a value of 2340
                    // gives 468 after the int cast.
                    CustomToast.makeText(SoftApplication.getTopActivity(), "支付成功！", 3500).show(Gravity.BOTTOM, 0, (int) AndroidHelper.getHeight(SoftApplication.getTopActivity()) / 5);
                    AliPayUtils.getInstance().mSuccessStatus.onSuccess("471");
                    break;
                case "ActGMS":
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    CustomToast.makeText(SoftApplication.getTopActivity(), "支付成功！", 3500).show(Gravity.BOTTOM, 0, (int) AndroidHelper.getHeight(SoftApplication.getTopActivity()) / 5);
                    // The top activity is finished before the success callback runs, so the
                    // callback executes after that screen has been asked to close.
                    SoftApplication.getTopActivity().finish();
                    AliPayUtils.getInstance().mSuccessStatus.onSuccess("11");
                    break;
                case "NameResultTwoFragment":
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    CustomToast.makeText(SoftApplication.getTopActivity(), "支付成功！", 3500).show(Gravity.BOTTOM, 0, (int) AndroidHelper.getHeight(SoftApplication.getTopActivity()) / 5);
                    AliPayUtils.getInstance().mSuccessStatus.onSuccess("472");
                    break;
                // Only clears the flag: no screen is notified and nothing is started for this
                // payment.
                case "MasterName":
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
                case "start_evaluation":
                    StartEvaluationActivity startEvaluationActivity = (StartEvaluationActivity) SoftApplication.getActiveActivity(StartEvaluationActivity.class);
                    // After this callback, the flag is cleared and the switch exits like the other
                    // activity-callback cases.
                    startEvaluationActivity.onSuccess();

                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
                case "PayMasterNameActivity_d":
                    // The delnum and dsid fields of the pay screen are copied into the next
                    // screen's intent, so they must be set on that screen before payment.
                    PayMasterNewActivity payMasterActivity = (PayMasterNewActivity) SoftApplication.getActiveActivity(PayMasterNewActivity.class);
                    Toast.makeText(SoftApplication.getTopActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.setClass(SoftApplication.getTopActivity(), MasterNameActivity.class);
                    // The order id comes from the preference "PayMasterNameOrderId", not from the
                    // pay screen. If it was never saved, the default empty string is passed on.
                    intent.putExtra("orderId", SharedPreferenceHelper.getString(SoftApplication.getTopActivity(), "PayMasterNameOrderId", ""));
                    intent.putExtra("delnum", payMasterActivity.delnum);
                    intent.putExtra("dsid", payMasterActivity.dsid);
                    SoftApplication.getTopActivity().startActivity(intent);
                    // The pay screen is finished after the result screen is started, so Back from
                    // MasterNameActivity does not return to the paid form.
                    payMasterActivity.finish();
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
                // Mirrors the case above for PayMasterActivity. The only difference is that its
                // toast is shown with this activity as context instead of the top activity.
                case "PayMasterNameActivity":
                    PayMasterActivity payMasterActivity2 = (PayMasterActivity) SoftApplication.getActiveActivity(PayMasterActivity.class);
                    Toast.makeText(WXPayEntryActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    Intent intent2 = new Intent();
                    intent2.setClass(SoftApplication.getTopActivity(), MasterNameActivity.class);
                    intent2.putExtra("orderId", SharedPreferenceHelper.getString(SoftApplication.getTopActivity(), "PayMasterNameOrderId", ""));
                    intent2.putExtra("delnum", payMasterActivity2.delnum);
                    intent2.putExtra("dsid", payMasterActivity2.dsid);
                    SoftApplication.getTopActivity().startActivity(intent2);
                    payMasterActivity2.finish();
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
                case "PayPersonalActivityPay":
                    PayPersonalActivity payPersonalActivity = (PayPersonalActivity) SoftApplication.getActiveActivity(PayPersonalActivity.class);
                    payPersonalActivity.onSuccess();
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
                case "PsychologicalCounselingActivityPay":
                    PsychologicalCounselingActivity psychologicalCounselingActivity = (PsychologicalCounselingActivity) SoftApplication.getActiveActivity(PsychologicalCounselingActivity.class);
                    psychologicalCounselingActivity.onSuccess();
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
                case "InterrogationMainActivityPay":
                    InterrogationMainActivity interrogationMainActivity = (InterrogationMainActivity) SoftApplication.getActiveActivity(InterrogationMainActivity.class);
                    interrogationMainActivity.onSuccess();
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
                case "ConversationActivityMasterPay":
                    ConversationActivity conversationActivity = (ConversationActivity) SoftApplication.getActiveActivity(ConversationActivity.class);
                    conversationActivity.onSuccess();
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
                case "MasterRevisionDetailsActivityPay":
                    MasterRevisionDetailsActivity masterRevisionDetailsActivity = (MasterRevisionDetailsActivity) SoftApplication.getActiveActivity(MasterRevisionDetailsActivity.class);
                    masterRevisionDetailsActivity.onSuccess();
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
                case "PayNamingNameActivity":
                    // Two screens are looked up: the pay screen and the naming-input screen it was
                    // opened from. Both are closed in this case.
                    PayNamingActivity payNamingActivity = (PayNamingActivity) SoftApplication.getActiveActivity(PayNamingActivity.class);
                    NamingInputActivity namingInputActivity = (NamingInputActivity) SoftApplication.getActiveActivity(NamingInputActivity.class);
                    Toast.makeText(SoftApplication.getTopActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                    // The old input screen is closed before a new one is started with the payment
                    // details, so only one NamingInputActivity remains.
                    namingInputActivity.finish();

                    Intent intent3 = new Intent();
                    intent3.setClass(SoftApplication.getTopActivity(), MasterNameActivity.class);
                    String orderId2 = SharedPreferenceHelper.getString(SoftApplication.getTopActivity(), "PayNamingNameOrderId", "");
                    // This second setClass replaces the MasterNameActivity target set two lines
                    // earlier, so the intent actually opens NamingInputActivity.
                    intent3.setClass(SoftApplication.getTopActivity(), NamingInputActivity.class);
                    // "isPay" is passed as the string "1" rather than a boolean, together with the
                    // order id from "PayNamingNameOrderId".
                    intent3.putExtra("isPay", "1");
                    intent3.putExtra("orderId", orderId2);
                    SoftApplication.getTopActivity().startActivity(intent3);
                    // Sets the boolean preference "is_refresh_all" to true so that whatever reads
                    // it can refresh after this payment.
                    SharedPreferenceHelper.saveBoolean(SoftApplication.getTopActivity(), "is_refresh_all", true);
                    payNamingActivity.finish();
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
                case "OnLined":
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    CustomToast.makeText(SoftApplication.getTopActivity(), "支付成功！", 3500).show(Gravity.BOTTOM, 0, (int) AndroidHelper.getHeight(SoftApplication.getTopActivity()) / 5);
                    // OnLined, ActFactorBuy and ActOnLiningAsk follow the same steps: clear the
                    // flag, show the toast, finish the top activity, then report the code.
                    SoftApplication.getTopActivity().finish();
                    AliPayUtils.getInstance().mSuccessStatus.onSuccess("1");
                    break;
                case "ActFactorBuy":
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    CustomToast.makeText(SoftApplication.getTopActivity(), "支付成功！", 3500).show(Gravity.BOTTOM, 0, (int) AndroidHelper.getHeight(SoftApplication.getTopActivity()) / 5);
                    SoftApplication.getTopActivity().finish();
                    AliPayUtils.getInstance().mSuccessStatus.onSuccess("11");
                    break;
                case "ActOnLiningAsk":
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    CustomToast.makeText(SoftApplication.getTopActivity(), "支付成功！", 3500).show(Gravity.BOTTOM, 0, (int) AndroidHelper.getHeight(SoftApplication.getTopActivity()) / 5);
                    SoftApplication.getTopActivity().finish();
                    AliPayUtils.getInstance().mSuccessStatus.onSuccess("0");
                    break;
                case "PayBaby":
                    // The payer screen is closed, and the baby home screen is given the
                    // "baby_graph" permission through setJurisdiction.
                    PayBabyActivity payBabyActivity = (PayBabyActivity) SoftApplication.getActiveActivity(PayBabyActivity.class);
                    BabyFirstPageActivity babyFirstPageActivity = (BabyFirstPageActivity) SoftApplication.getActiveActivity(BabyFirstPageActivity.class);
                    payBabyActivity.finish();
                    babyFirstPageActivity.setJurisdiction("baby_graph");
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
                case "c_z_my_wallet":
                    // Top-up from the wallet screen: CZActivity is told of success through
                    // onSuccess.
                    CZActivity czActivity = (CZActivity) SoftApplication.getActiveActivity(CZActivity.class);
                    czActivity.onSuccess();
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
                case "ActReserveConfirmOrder":
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    // The top activity is captured before MyOrderActivity is started, so the
                    // finish() at the end closes the screen that was on top before the order list
                    // opened.
                    Activity currentActivity = SoftApplication.getTopActivity();
                    MyOrderActivity myOrderActivity = new MyOrderActivity();
                    // The intent's target is taken from getClass() of a new instance, which is
                    // MyOrderActivity.class.
                    Intent intent1 = new Intent(SoftApplication.getTopActivity(), myOrderActivity.getClass());
                    SoftApplication.getTopActivity().startActivity(intent1);
                    CustomToast.makeText(SoftApplication.getTopActivity(), "支付成功！", 3500).show(Gravity.BOTTOM, 0, (int) AndroidHelper.getHeight(SoftApplication.getTopActivity()) / 5);
                    currentActivity.finish();
                    break;
                case "ActConfirmOrder":
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    // These variables were declared in the previous case. They are in scope here
                    // because all cases share one block, but they must be assigned again because
                    // that declaration did not run for this flag.
                    currentActivity = SoftApplication.getTopActivity();
                    myOrderActivity = new MyOrderActivity();
                    intent1 = new Intent(SoftApplication.getTopActivity(), myOrderActivity.getClass());
                    SoftApplication.getTopActivity().startActivity(intent1);
                    CustomToast.makeText(SoftApplication.getTopActivity(), "支付成功！", 3500).show(Gravity.BOTTOM, 0, (int) AndroidHelper.getHeight(SoftApplication.getTopActivity()) / 5);
                    currentActivity.finish();
                    break;
                case "main.imm":
                    // ActVaccin is looked up but not used. Only PurchaseServiceActivity is
                    // finished, and the flag is cleared.
                    ActVaccin actVaccin = (ActVaccin) SoftApplication.getActiveActivity(ActVaccin.class);
                    PurchaseServiceActivity purchaseServiceActivity1 = (PurchaseServiceActivity) SoftApplication.getActiveActivity(PurchaseServiceActivity.class);
                    purchaseServiceActivity1.finish();
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
                case "BabyPhotographyPay":
                    BabyPhotographyPayActivity babyPhotographyPayActivity = (BabyPhotographyPayActivity) SoftApplication.getActiveActivity(BabyPhotographyPayActivity.class);
                    babyPhotographyPayActivity.onSuccess();
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
                case "baby_graph":
                    // Same pattern as PayBaby: the purchase screen is closed and ActBabyGrowLine
                    // is granted "baby_graph".
                    ActBabyGrowLine actBabyGrowLine = (ActBabyGrowLine) SoftApplication.getActiveActivity(ActBabyGrowLine.class);
                    PurchaseServiceActivity purchaseServiceActivity = (PurchaseServiceActivity) SoftApplication.getActiveActivity(PurchaseServiceActivity.class);
                    purchaseServiceActivity.finish();
                    actBabyGrowLine.setJurisdiction("baby_graph");
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
                case "PayNameActivity":
                    // The pay screen is finished before ActNameResult.onS runs, so the result
                    // screen updates with the pay screen already closing.
                    PayNameActivity payNameActivity = (PayNameActivity) SoftApplication.getActiveActivity(PayNameActivity.class);
                    ActNameResult actNameResult = (ActNameResult) SoftApplication.getActiveActivity(ActNameResult.class);
                    payNameActivity.finish();
                    actNameResult.onS();
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
                case "namePay":
                    ActNameBeforeRepeat actNameBeforeRepeat = (ActNameBeforeRepeat) SoftApplication.getActiveActivity(ActNameBeforeRepeat.class);
                    // Re-runs the name check with the name stored under "check_name" and false as
                    // the second argument. The preference is read through the application context
                    // rather than the top activity.
                    actNameBeforeRepeat.getPrompt(SharedPreferenceHelper.getString(SoftApplication.getContext(), "check_name", ""), false);
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
                case "flowerOrder":
                    // Reuses the intent2 variable declared in the PayMasterNameActivity case; it
                    // is reassigned before use.
                    intent2 = new Intent();
                    intent2.setClass(SoftApplication.getTopActivity(), SelectedPaySuccessActivity.class);
                    // The two flower flags differ only in this extra: "flowerOrder" passes
                    // finish=true and "flowerOrderAdapter" passes finish=false to
                    // SelectedPaySuccessActivity.
                    intent2.putExtra("finish", true);
                    SoftApplication.getTopActivity().startActivity(intent2);
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
                case "flowerOrderAdapter":
                    intent2 = new Intent();
                    intent2.setClass(SoftApplication.getTopActivity(), SelectedPaySuccessActivity.class);
                    intent2.putExtra("finish", false);
                    SoftApplication.getTopActivity().startActivity(intent2);
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
                case "ActSoupOrder":
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    // Same sequence as ActConfirmOrder with ActSoupOrder as the destination. The
                    // top activity is captured first so the right screen is finished after the new
                    // one starts.
                    currentActivity = SoftApplication.getTopActivity();
                    ActSoupOrder actSoupOrder = new ActSoupOrder();
                    Intent intent5 = new Intent(SoftApplication.getTopActivity(), actSoupOrder.getClass());
                    SoftApplication.getTopActivity().startActivity(intent5);
                    CustomToast.makeText(SoftApplication.getTopActivity(), "支付成功！", 3500).show(Gravity.BOTTOM, 0, (int) AndroidHelper.getHeight(SoftApplication.getTopActivity()) / 5);
                    currentActivity.finish();
                    break;
                case "ActGMSN":
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    CustomToast.makeText(SoftApplication.getTopActivity(), "支付成功！", 3500).show(Gravity.BOTTOM, 0, (int) AndroidHelper.getHeight(SoftApplication.getTopActivity()) / 5);
                    // The flag is cleared and the toast is shown before GmsPayActivity.payS runs,
                    // so the flag is already reset by the time the screen handles the result.
                    GmsPayActivity gmsPayActivity = (GmsPayActivity) SoftApplication.getActiveActivity(GmsPayActivity.class);
                    gmsPayActivity.payS();
                    break;
                case "Show_Shopping_Web_Act":
                    ShowShoppingWebActivity showShoppingWebActivity = (ShowShoppingWebActivity) SoftApplication.getActiveActivity(ShowShoppingWebActivity.class);
                    showShoppingWebActivity.onSuccess();
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
                case "name_testing_pay":
                    // NameTestingActivity and NameRepeatActivity each get onSuccess under their
                    // own flags.
                    NameTestingActivity nameTestingActivity = (NameTestingActivity) SoftApplication.getActiveActivity(NameTestingActivity.class);
                    nameTestingActivity.onSuccess();
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
                case "name_repeat_pay":
                    NameRepeatActivity nameRepeatActivity = (NameRepeatActivity) SoftApplication.getActiveActivity(NameRepeatActivity.class);
                    nameRepeatActivity.onSuccess();
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
                case "vaccine_package_purchase_activity_testing_pay_flag":
                    VaccinePackagePurchaseActivity vaccinePackagePurchaseActivity = (VaccinePackagePurchaseActivity) SoftApplication.getActiveActivity(VaccinePackagePurchaseActivity.class);
                    vaccinePackagePurchaseActivity.onSuccess();
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
                case "name_baby_name_pay":
                    // BabyNameResultActivity is the only target whose success method is named
                    // onPaySuccess.
                    BabyNameResultActivity babyNameResultActivity = (BabyNameResultActivity) SoftApplication.getActiveActivity(BabyNameResultActivity.class);
                    babyNameResultActivity.onPaySuccess();
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
                // The flag keeps the spelling "DocotorInquiryPay", and it must match the stored
                // string exactly for DoctorActivity to be notified.
                case "DocotorInquiryPay":
                    DoctorActivity doctorActivity = (DoctorActivity) SoftApplication.getActiveActivity(DoctorActivity.class);
                    doctorActivity.onSuccess();
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
                case "web_pay_goods":
                    // Web-page purchases report back to ActWebView through onSuccess.
                    ActWebView actWebView = (ActWebView) SoftApplication.getActiveActivity(ActWebView.class);
                    actWebView.onSuccess();
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
            }
            // Runs after any case, including a flag that matched nothing, so a success result
            // always closes this activity.
            this.finish();
        } else {
            //支付失败
            String flag = SharedPreferenceHelper.getString(SoftApplication.getTopActivity(), "flag", "");
            // Only five flags have failure callbacks. For every other flag the user sees just the
            // generic toast below.
            switch (flag) {
                case "fourprice_call_pay_new_flag":
                    FourPriceActivity activity5 = (FourPriceActivity) SoftApplication.getActiveActivity(FourPriceActivity.class);
                    activity5.payFail();
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
                case "lactation_goods_pay_flag":
                    PayGoodsActivity activity6 = (PayGoodsActivity) SoftApplication.getActiveActivity(PayGoodsActivity.class);
                    activity6.payFail();
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
                case "lottery_call_pay_new_flag":
                    NinePriceActivity activity7 = (NinePriceActivity) SoftApplication.getActiveActivity(NinePriceActivity.class);
                    // This case and the GMS testing case below do not clear the flag themselves;
                    // the unconditional reset after the switch covers them.
                    activity7.payFail();
                    break;
                case "Gms_testing_new_pay_flag":
                    GMSTestingNewActivity activity8 = (GMSTestingNewActivity) SoftApplication.getActiveActivity(GMSTestingNewActivity.class);
                    activity8.onPayFail();
                    break;
                case "go_order_pay_gms_activity_pay_flag":
                    GoOrderPayGmsActivity activity9 = (GoOrderPayGmsActivity) SoftApplication.getActiveActivity(GoOrderPayGmsActivity.class);
                    activity9.onPayFail();
                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
                    break;
            }
            // Runs for every failure, whether or not a case matched, so a failed or cancelled
            // payment never leaves a flag behind.
            SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(), "flag", "");
            // Failure toast: shorter duration of 2000, and the height is taken from this activity
            // rather than the top activity, still raised by a fifth of the height.
            CustomToast.makeText(WXPayEntryActivity.this, "支付失败", 2000).show(Gravity.BOTTOM, 0, (int) AndroidHelper.getHeight(this) / 5);
            // Like the success branch, a failure result also closes this activity.
            this.finish();
        }
    }
}
