/*
 * Starts an Alipay payment on a background thread and, once the SDK returns, sends the outcome to
 * the screen that asked for it, on the handler's thread. pay() gives the signed order string to
 * PayTask, then posts the raw result string to mHandler as a SDK_PAY_FLAG message. The handler
 * parses that string with PayResult and reads the value saved under the shared-preferences key
 * "flag" to pick a branch. Most branches look up a running activity through SoftApplication and
 * call its success or failure method; a few start a follow-up screen; several report a status code
 * through the one registered onSuccessStatus listener. Callers share one instance from
 * getInstance(), so the handler and the listener are shared as well.
 */
package com.lorbedex.ddb.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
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
import com.lorbedex.ddb.bean.OrderRespons;
import com.lorbedex.ddb.bean.PayResult;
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
import com.lorbedex.ddb.widget.CustomToast;

/**
 * Holds state for the whole process. One handler and one listener serve every caller, so a
 * listener set by one screen stays in place for later payments until another call replaces it.
 */
public class AliPayUtils {
    /**
     * Code the worker thread puts in Message.what. handleMessage acts only on this value and falls
     * through to its empty default for any other code.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * The single shared instance. getInstance() creates it lazily and never replaces it
     * afterwards.
     */
    private static AliPayUtils aliPayUtils;
    private Activity context;
    private Handler mhandler;
    private OrderRespons orderRespons;
    /**
     * Called only by the branches that report through a listener: "ActGMS", "ActOnLiningAsk",
     * "OnLined", "actFactorBuy", "NameResultFragment" and "NameResultTwoFragment". The field is
     * public, so a caller can also assign it directly instead of using setOnSuccessStatus.
     */
    public onSuccessStatus mSuccessStatus;

    /**
     * Creates the instance on the first call and returns the same one afterwards. Creating it also
     * creates mHandler, so the thread that first calls this method decides which Looper will
     * deliver the payment results.
     */
    public static AliPayUtils getInstance() {

        if(aliPayUtils==null){
            aliPayUtils=new AliPayUtils();
        }
        return aliPayUtils;
    }

    /**
     * 支付宝支付业务
     *
     * @param payInfo 带有签名的支付信息
     */
    public void pay(final Activity acy, final String payInfo) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on its own thread. Only the
        // result string crosses back to the UI side, through the handler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(acy);
                // The returned string is the SDK's raw result. It is logged under the tag
                // "ibroker" and then passed on unparsed, so all interpretation happens later in
                // PayResult.
                String result = alipay.pay(payInfo, true);
                Log.i("ibroker", result);

                // Wraps the result in a SDK_PAY_FLAG message and posts it to mHandler. This lets
                // handleMessage touch views, show toasts and start activities on the handler's
                // thread instead of the worker thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // A new thread is started on every call. If two payments overlap, both results reach the
        // same handler, and each is routed by whatever "flag" holds when that result is handled.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    /**
     * Created with the no-argument Handler constructor, so it is tied to the Looper of the thread
     * that builds the singleton. The routing logic below depends on running on that thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();

                    // The status picks one of three paths. "9000" runs the success routing. "8000"
                    // does nothing. Any other value, including an empty or unknown status, runs
                    // the failure routing.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Every success branch runs inside this try. If a cast or a call on a
                        // looked-up screen throws, the exception is printed, and the rest of that
                        // case, including its reset of "flag", does not run. The stored route then
                        // stays in place.
                        try {
                            // The route key is read from shared preferences, using the current top
                            // activity as the Context. The default is "", and no case matches "",
                            // so a missing key ends in the default branch.
                            String f = SharedPreferenceHelper.getString(SoftApplication.getTopActivity(),"flag","");
                            switch (f) {
                                case "Gms_testing_pay_fragment_flag":
                                    // The pattern used by most cases: ask SoftApplication for the
                                    // live instance of the screen that started the payment, cast
                                    // it to that class, call its success hook, then clear "flag"
                                    // so the next payment starts with no route.
                                    GMSOrderActivity gmsOrderActivity1 = (GMSOrderActivity) SoftApplication.getActiveActivity(GMSOrderActivity.class);
                                    gmsOrderActivity1.onSuccess();
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    break;
                                case "video_activity_testing_pay_flag":
                                    VideoConsultationActivity videoConsultationActivity = (VideoConsultationActivity) SoftApplication.getActiveActivity(VideoConsultationActivity.class);
                                    // The false argument is passed the same way by all the
                                    // consultation screens (video, voice, picture-text and doctor
                                    // details). Its meaning lives in those activities.
                                    videoConsultationActivity.showPayOnSuccess(false);
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    break;
                                case "voice_activity_testing_pay_flag":
                                    VoiceConsultationActivity voiceConsultationActivity = (VoiceConsultationActivity) SoftApplication.getActiveActivity(VoiceConsultationActivity.class);
                                    voiceConsultationActivity.showPayOnSuccess(false);
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    break;
                                case "twInformation_activity_testing_pay_flag":
                                    TwInformationActivity twInformationActivity = (TwInformationActivity) SoftApplication.getActiveActivity(TwInformationActivity.class);
                                    twInformationActivity.showPayOnSuccess(false);
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    break;
                                case "vaccine_main_activity_testing_pay_flag":
                                    VaccineMainActivity vaccineMainActivity = (VaccineMainActivity) SoftApplication.getActiveActivity(VaccineMainActivity.class);
                                    vaccineMainActivity.onSuccess();
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    break;
                                case "vaccine_package_purchase_activity_testing_pay_flag":
                                    VaccinePackagePurchaseActivity vaccinePackagePurchaseActivity = (VaccinePackagePurchaseActivity) SoftApplication.getActiveActivity(VaccinePackagePurchaseActivity.class);
                                    vaccinePackagePurchaseActivity.onSuccess();
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    break;
                                case "lactation_goods_pay_flag":
                                    PayGoodsActivity payGoodsActivity = (PayGoodsActivity) SoftApplication.getActiveActivity(PayGoodsActivity.class);
                                    payGoodsActivity.paySuccess();
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    break;
                                case "go_order_pay_gms_activity_pay_flag":
                                    GoOrderPayGmsActivity goOrderPayGmsActivity = (GoOrderPayGmsActivity) SoftApplication.getActiveActivity(GoOrderPayGmsActivity.class);
                                    goOrderPayGmsActivity.onSuccessPayBack();
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    break;
                                case "go_order_pay_gms_activity_pay_flag_order":
                                    GMSOrderDetailsNewActivity gmsOrderDetailsNewActivity = (GMSOrderDetailsNewActivity) SoftApplication.getActiveActivity(GMSOrderDetailsNewActivity.class);
                                    gmsOrderDetailsNewActivity.onSuccessPayBack();
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    break;
                                case "happy_six_one_pay_activity_pay_flag_order":
                                    HappySixOnePayActivity happySixOnePayActivity = (HappySixOnePayActivity) SoftApplication.getActiveActivity(HappySixOnePayActivity.class);
                                    happySixOnePayActivity.onSuccessPayBack();
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    break;
                                // The order list screen refreshes itself through onSuccessPayBack,
                                // the same hook the GMS order, GMS order-detail and happy-six-one
                                // screens use.
                                case "my_order_new_activity_pay_flag_order": // 我的订单
                                    MyOrderNewActivity myOrderNewActivity = (MyOrderNewActivity) SoftApplication.getActiveActivity(MyOrderNewActivity.class);
                                    myOrderNewActivity.onSuccessPayBack();
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    break;
                                case "Gms_testing_new_pay_flag":
                                    GMSTestingNewActivity gmsTestingNewActivity = (GMSTestingNewActivity) SoftApplication.getActiveActivity(GMSTestingNewActivity.class);
                                    gmsTestingNewActivity.onSuccess();
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    break;
                                // Two screens are looked up here. The result screen is told first
                                // through onS, and then the pay screen is finished, which brings
                                // the user back to the updated result screen.
                                case "PayNameActivity":
                                    PayNameActivity payNameActivity = (PayNameActivity) SoftApplication.getActiveActivity(PayNameActivity.class);
                                    ActNameResult actNameResult=(ActNameResult) SoftApplication.getActiveActivity(ActNameResult.class);
                                    actNameResult.onS();
                                    payNameActivity.finish();
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    break;
                                // This route only clears "flag". No screen is notified and no
                                // toast is shown for it.
                                case "MasterName":
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    break;
                                case "name_baby_name_pay":
                                    BabyNameResultActivity bn = (BabyNameResultActivity) SoftApplication.getActiveActivity(BabyNameResultActivity.class);
                                    bn.onPaySuccess();
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    break;
                                case "name_testing_pay":
                                    NameTestingActivity na = (NameTestingActivity) SoftApplication.getActiveActivity(NameTestingActivity.class);
                                    na.onSuccess();
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    break;
                                case "name_repeat_pay":
                                    NameRepeatActivity nr = (NameRepeatActivity) SoftApplication.getActiveActivity(NameRepeatActivity.class);
                                    nr.onSuccess();
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    break;
                                // The name to check comes from the "check_name" preference, read
                                // through the application context rather than the top activity. It
                                // is then passed to getPrompt with false.
                                case "namePay":
                                    ActNameBeforeRepeat actNameBeforeRepeat = (ActNameBeforeRepeat) SoftApplication.getActiveActivity(ActNameBeforeRepeat.class);
                                    String nameString = SharedPreferenceHelper.getString(SoftApplication.getContext(), "check_name", "");
                                    actNameBeforeRepeat.getPrompt(nameString, false);
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    break;
                                // This route notifies no specific activity. It posts a fixed key
                                // through ObServerUtils, and whatever is registered for that key
                                // reacts.
                                case "nameTestPay":
                                    ObServerUtils.getInstance().postNotification("ANALYSISTESTNAMEPAYACTIVITY_PAY_FLAG");
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    break;


                                // From here through "start_evaluation", each route follows the
                                // lookup, onSuccess and clear pattern. Only the screen class and
                                // its hook differ.
                                case "BabyPhotographyPay":  //宝宝写真支付成功后处理
                                    BabyPhotographyPayActivity babyPhotographyPayActivity = (BabyPhotographyPayActivity) SoftApplication.getActiveActivity(BabyPhotographyPayActivity.class);
                                    babyPhotographyPayActivity.onSuccess();
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    break;
                                case "PayPersonalActivityPay"://个人信息支付成功后处理
                                    PayPersonalActivity payPersonalActivity=(PayPersonalActivity) SoftApplication.getActiveActivity(PayPersonalActivity.class);
                                    payPersonalActivity.onSuccess();
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    break;
                                case "ConversationActivityMasterPay"://支付成功后处理
                                    ConversationActivity conversationActivity=(ConversationActivity) SoftApplication.getActiveActivity(ConversationActivity.class);
                                    conversationActivity.onSuccess();
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    break;
                                case "MasterRevisionDetailsActivityPay"://支付成功后处理
                                    MasterRevisionDetailsActivity masterRevisionDetailsActivity=(MasterRevisionDetailsActivity) SoftApplication.getActiveActivity(MasterRevisionDetailsActivity.class);
                                    masterRevisionDetailsActivity.onSuccess();
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    break;
                                case "PsychologicalCounselingActivityPay"://支付成功后处理
                                    PsychologicalCounselingActivity psychologicalCounselingActivity=(PsychologicalCounselingActivity) SoftApplication.getActiveActivity(PsychologicalCounselingActivity.class);
                                    psychologicalCounselingActivity.onSuccess();
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    break;
                                case "InterrogationMainActivityPay"://支付成功后处理
                                    InterrogationMainActivity interrogationMainActivity=(InterrogationMainActivity) SoftApplication.getActiveActivity(InterrogationMainActivity.class);
                                    interrogationMainActivity.onSuccess();
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    break;
                                case "DocotorInquiryPay"://支付成功后处理
                                    DoctorActivity doctorActivity= (DoctorActivity)SoftApplication.getActiveActivity(DoctorActivity.class);
                                    doctorActivity.onSuccess();
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    break;
                                case "LiveChildrenPay"://支付成功后处理
                                    LiveActivity liveActivity= (LiveActivity)SoftApplication.getActiveActivity(LiveActivity.class);
                                    liveActivity.onSuccess();
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    break;
                                // The naming flow is restarted. The input screen already open is
                                // finished, and a new one is launched with isPay "1" and the order
                                // id saved under "PayNamingNameOrderId". After that, the pay
                                // screen is finished.
                                case "PayNamingNameActivity"://取名支付成功后处理
                                    PayNamingActivity payNamingActivity= (PayNamingActivity) SoftApplication.getActiveActivity(PayNamingActivity.class);
                                    NamingInputActivity namingInputActivity = (NamingInputActivity) SoftApplication.getActiveActivity(NamingInputActivity.class);
                                    Toast.makeText(SoftApplication.getTopActivity(),"支付成功",Toast.LENGTH_SHORT).show();
                                    namingInputActivity.finish();
                                    // The intent ends up targeting NamingInputActivity, because
                                    // the later setClass call decides the component. The
                                    // MasterNameActivity target set first does not survive.
                                    Intent intent=new Intent();
                                    intent.setClass(SoftApplication.getTopActivity(),MasterNameActivity.class);
                                    String orderID=SharedPreferenceHelper.getString(SoftApplication.getTopActivity(),"PayNamingNameOrderId","");
                                    intent.setClass(SoftApplication.getTopActivity(),NamingInputActivity.class);
                                    intent.putExtra("isPay", "1");
                                    intent.putExtra("orderId",orderID);
                                    SoftApplication.getTopActivity().startActivity(intent);
                                    // Sets "is_refresh_all" to true before the pay screen closes,
                                    // so any code reading that preference sees a refresh request
                                    // after this payment.
                                    SharedPreferenceHelper.saveBoolean(SoftApplication.getTopActivity(), "is_refresh_all",true);
                                    payNamingActivity.finish();
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    break;
                                case "Show_Shopping_Web_Act"://支付成功后处理
                                    ShowShoppingWebActivity showShoppingWebActivity= (ShowShoppingWebActivity)SoftApplication.getActiveActivity(ShowShoppingWebActivity.class);
                                    showShoppingWebActivity.onSuccess();
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    break;
                                case "start_evaluation"://支付成功后处理
                                    StartEvaluationActivity startEvaluationActivity= (StartEvaluationActivity)SoftApplication.getActiveActivity(StartEvaluationActivity.class);
                                    startEvaluationActivity.onSuccess();
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    break;
                                case "web_pay_goods"://支付成功后处理
                                    ActWebView webView= (ActWebView)SoftApplication.getActiveActivity(ActWebView.class);
                                    webView.onSuccess();
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    break;

                                case "c_z_my_wallet"://支付成功后处理
                                    CZActivity czActivity= (CZActivity)SoftApplication.getActiveActivity(CZActivity.class);
                                    czActivity.onSuccess();
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    break;
                                // delnum and dsid are read from the pay screen's public fields
                                // before that screen is finished, then passed to
                                // MasterNameActivity with the order id from
                                // "PayMasterNameOrderId".
                                case "PayMasterNameActivity_d"://取名支付成功后处理
                                    PayMasterNewActivity payMasterNewActivity= (PayMasterNewActivity) SoftApplication.getActiveActivity(PayMasterNewActivity.class);
                                    Toast.makeText(SoftApplication.getTopActivity(),"支付成功",Toast.LENGTH_SHORT).show();
                                    Intent intent2=new Intent();
                                    intent2.setClass(SoftApplication.getTopActivity(),MasterNameActivity.class);
                                    String orderID2=SharedPreferenceHelper.getString(SoftApplication.getTopActivity(),"PayMasterNameOrderId","");
                                    intent2.putExtra("orderId",orderID2);

                                    intent2.putExtra("delnum", payMasterNewActivity.delnum);
                                    intent2.putExtra("dsid", payMasterNewActivity.dsid);

                                    SoftApplication.getTopActivity().startActivity(intent2);
                                    payMasterNewActivity.finish();
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    break;
                                // Same sequence as the "_d" route, but for PayMasterActivity. Both
                                // routes read the same "PayMasterNameOrderId" preference, so
                                // whichever screen saved it last supplies the id.
                                case "PayMasterNameActivity"://取名支付成功后处理
                                    PayMasterActivity payMasterActivity= (PayMasterActivity) SoftApplication.getActiveActivity(PayMasterActivity.class);
                                    Toast.makeText(SoftApplication.getTopActivity(),"支付成功",Toast.LENGTH_SHORT).show();
                                    Intent intent1=new Intent();
                                    intent1.setClass(SoftApplication.getTopActivity(),MasterNameActivity.class);
                                    String orderID1=SharedPreferenceHelper.getString(SoftApplication.getTopActivity(),"PayMasterNameOrderId","");
                                    intent1.putExtra("orderId",orderID1);

                                    intent1.putExtra("delnum", payMasterActivity.delnum);
                                    intent1.putExtra("dsid", payMasterActivity.dsid);

                                    SoftApplication.getTopActivity().startActivity(intent1);
                                    payMasterActivity.finish();
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    break;
                                // Both flower routes open SelectedPaySuccessActivity. They differ
                                // only in the "finish" extra: true here, false in the adapter
                                // route below.
                                case "flowerOrder":
                                    Intent intent_ShowPayResult = new Intent();
                                    intent_ShowPayResult.setClass(SoftApplication.getTopActivity(), SelectedPaySuccessActivity.class);
                                    intent_ShowPayResult.putExtra("finish", true);
                                    SoftApplication.getTopActivity().startActivity(intent_ShowPayResult);
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    break;
                                case "flowerOrderAdapter":
                                    Intent intent_ShowPayResultAdapter = new Intent();
                                    intent_ShowPayResultAdapter.setClass(SoftApplication.getTopActivity(), SelectedPaySuccessActivity.class);
                                    intent_ShowPayResultAdapter.putExtra("finish", false);
                                    SoftApplication.getTopActivity().startActivity(intent_ShowPayResultAdapter);
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    break;
                                // The purchase screen is finished first. Then
                                // setJurisdiction("baby_graph") runs on the growth-line screen
                                // beneath it.
                                case "baby_graph"://支付成功后处理
                                    ActBabyGrowLine baby_gl = (ActBabyGrowLine) SoftApplication.getActiveActivity(ActBabyGrowLine.class);
                                    PurchaseServiceActivity sa = (PurchaseServiceActivity) SoftApplication.getActiveActivity(PurchaseServiceActivity.class);
                                    sa.finish();
                                    baby_gl.setJurisdiction("baby_graph");
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    break;
                                // Same sequence as "baby_graph", but the pay screen is
                                // PayBabyActivity and the page granted "baby_graph" is
                                // BabyFirstPageActivity.
                                case "PayBaby"://支付成功后处理
                                    PayBabyActivity payBabyActivity = (PayBabyActivity) SoftApplication.getActiveActivity(PayBabyActivity.class);
                                    BabyFirstPageActivity babyFirstPageActivity = (BabyFirstPageActivity)SoftApplication.getActiveActivity(BabyFirstPageActivity.class);
                                    payBabyActivity.finish();
                                    babyFirstPageActivity.setJurisdiction("baby_graph");
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    break;
                                // Only the PurchaseServiceActivity is finished here. No method is
                                // called on the ActVaccin instance that was looked up.
                                case "main.imm"://支付成功后处理
                                    ActVaccin actVaccin = (ActVaccin) SoftApplication.getActiveActivity(ActVaccin.class);
                                    PurchaseServiceActivity pSa = (PurchaseServiceActivity)SoftApplication.getActiveActivity(PurchaseServiceActivity.class);
                                    pSa.finish();
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    break;
                                // Here the toast is shown and "flag" cleared before the GMS pay
                                // screen is looked up. So if the lookup or payS throws, the route
                                // is already gone.
                                case "ActGMSN":
                                    // The toast sits at the bottom with a vertical offset of one
                                    // fifth of the height from AndroidHelper, using integer
                                    // division. For example, 1920 gives 384 and 1000 gives 200.
                                    CustomToast.makeText(SoftApplication.getTopActivity(),
                                            "支付成功！", 3500).show(Gravity.BOTTOM, 0,
                                            AndroidHelper.getHeight(SoftApplication.getTopActivity()) / 5);
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    GmsPayActivity payActivity  = (GmsPayActivity) SoftApplication.getActiveActivity(GmsPayActivity.class);
                                    payActivity.payS();
                                    break;
                                // The top screen is finished, then the listener receives "11".
                                // This route needs setOnSuccessStatus to have been called earlier;
                                // otherwise the call throws and the catch below absorbs it.
                                case "ActGMS":
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    CustomToast.makeText(SoftApplication.getTopActivity(),
                                            "支付成功！", 3500).show(Gravity.BOTTOM, 0,
                                            AndroidHelper.getHeight(SoftApplication.getTopActivity()) / 5);
                                    SoftApplication.getTopActivity().finish();
                                    mSuccessStatus.onSuccess("11");
                                    break;
                                // The top activity is captured before startActivity, so finish()
                                // closes the screen that was on top when the result arrived.
                                case "ActConfirmOrder":
                                    Activity actO = SoftApplication.getTopActivity();
                                    // This MyOrderActivity instance is created only so its class
                                    // can be passed to the Intent. The instance itself is never
                                    // started or kept.
                                    MyOrderActivity actMyOrder = new MyOrderActivity();
                                    Intent go_order1 = new Intent(SoftApplication.getTopActivity(), actMyOrder.getClass());
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    SoftApplication.getTopActivity().startActivity(go_order1);
                                    CustomToast.makeText(SoftApplication.getTopActivity(), "支付成功！", 3500).show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(SoftApplication.getTopActivity()) / 5);
                                    actO.finish();
                                    break;
                                // Same as "ActConfirmOrder": the doctor reservation route also
                                // lands on MyOrderActivity and closes the screen captured first.
                                case "ActReserveConfirmOrder":
                                    Activity actOO = SoftApplication.getTopActivity();
                                    MyOrderActivity actMyOrders = new MyOrderActivity();
                                    Intent goOrderDoctor = new Intent(SoftApplication.getTopActivity(), actMyOrders.getClass());
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    SoftApplication.getTopActivity().startActivity(goOrderDoctor);
                                    CustomToast.makeText(SoftApplication.getTopActivity(), "支付成功！", 3500).show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(SoftApplication.getTopActivity()) / 5);
                                    actOO.finish();
                                    break;
                                // The online-ask routes close the top screen and report through
                                // the listener: "0" here and "1" for "OnLined". The listener's
                                // owner decides what each code means.
                                case "ActOnLiningAsk":
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    CustomToast.makeText(SoftApplication.getTopActivity(), "支付成功！", 3500).show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(SoftApplication.getTopActivity()) / 5);
                                    SoftApplication.getTopActivity().finish();
                                    mSuccessStatus.onSuccess("0");
                                    break;
                                case "OnLined":
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    CustomToast.makeText(SoftApplication.getTopActivity(), "支付成功！", 3500).show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(SoftApplication.getTopActivity()) / 5);
                                    SoftApplication.getTopActivity().finish();
                                    mSuccessStatus.onSuccess("1");
                                    break;
                                // Same capture, start, toast and finish order as the order routes,
                                // but the next screen is ActSoupOrder.
                                case "ActSoupOrder":
                                    Activity act = SoftApplication.getTopActivity();
                                    ActSoupOrder actSo = new ActSoupOrder();
                                    Intent go_order = new Intent(SoftApplication.getTopActivity(), actSo.getClass());
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    SoftApplication.getTopActivity().startActivity(go_order);
                                    CustomToast.makeText(SoftApplication.getTopActivity(), "支付成功！", 3500).show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(SoftApplication.getTopActivity()) / 5);
                                    act.finish();
                                    break;
                                // Same listener status "11" as "ActGMS", and the top screen is
                                // closed first in the same way.
                                case "actFactorBuy":
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    CustomToast.makeText(SoftApplication.getTopActivity(), "支付成功！", 3500).show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(SoftApplication.getTopActivity()) / 5);
                                    SoftApplication.getTopActivity().finish();
                                    mSuccessStatus.onSuccess("11");
                                    break;
                                // Unlike the other listener routes, both name-result routes leave
                                // the top screen open. They only report "471" here or "472" in the
                                // next case.
                                case "NameResultFragment":
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    CustomToast.makeText(SoftApplication.getTopActivity(), "支付成功！", 3500).show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(SoftApplication.getTopActivity()) / 5);
                                    mSuccessStatus.onSuccess("471");
                                    break;
                                case "NameResultTwoFragment":
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    CustomToast.makeText(SoftApplication.getTopActivity(), "支付成功！", 3500).show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(SoftApplication.getTopActivity()) / 5);
                                    mSuccessStatus.onSuccess("472");
                                    break;
                                // From here to the default branch, each route looks up its payment
                                // screen and calls its success hook (onSuccess, showPayOnSuccess,
                                // onSuccessPayBack or paySuccess) before clearing "flag".
                                case "vaccine_package_purchase_activity_call_pay_new_flag": // 疫苗
                                    PayCallActivity payCallActivity = (PayCallActivity) SoftApplication.getActiveActivity(PayCallActivity.class);
                                    payCallActivity.onSuccess();
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    break;
                                case "doctor_details_new_activity_pay_flag": // 问诊订单
                                    DoctorDetailsNewActivity doctorDetailsNewActivity = (DoctorDetailsNewActivity) SoftApplication.getActiveActivity(DoctorDetailsNewActivity.class);
                                    doctorDetailsNewActivity.showPayOnSuccess(false);
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    break;
                                case "my_wz_details_activity_call_pay_new_flag": // 问诊订单详情
                                    MyWzDetailsNewActivity myWzDetailsNewActivity = (MyWzDetailsNewActivity) SoftApplication.getActiveActivity(MyWzDetailsNewActivity.class);
                                    myWzDetailsNewActivity.onSuccessPayBack();
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    break;
                                case "my_zl_details_activity_call_pay_new_flag":
                                    MyZlDetailsNewActivity myZlDetailsNewActivity = (MyZlDetailsNewActivity) SoftApplication.getActiveActivity(MyZlDetailsNewActivity.class);
                                    myZlDetailsNewActivity.onSuccessPayBack();
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    break;
                                case "go_order_pay_activity_call_pay_new_flag":
                                    GoOrderPayActivity goOrderPayActivity = (GoOrderPayActivity) SoftApplication.getActiveActivity(GoOrderPayActivity.class);
                                    goOrderPayActivity.onSuccess();
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    break;
                                case "lottery_call_pay_new_flag": // 九价
                                    NinePriceActivity ninePriceActivity = (NinePriceActivity) SoftApplication.getActiveActivity(NinePriceActivity.class);
                                    ninePriceActivity.paySuccess();
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    break;
                                case "fourprice_call_pay_new_flag": // 四价
                                    FourPriceActivity fourPriceActivity = (FourPriceActivity) SoftApplication.getActiveActivity(FourPriceActivity.class);
                                    fourPriceActivity.paySuccess();
                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    break;
                                // Any route value not listed above, including the empty default,
                                // lands here. This branch clears "flag" before closing the top
                                // screen and starting the next one.
                                default:
                                    new JsonHelper.JsonNode().add("params", 3L);

                                    SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                    SoftApplication.getTopActivity().finish();  //关掉支付界面
                                    Intent i = new Intent(SoftApplication.getTopActivity(), context.getClass());
                                    SoftApplication.getTopActivity().startActivity(i);
                                    break;
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    // 8000：不做处理
                    else if (TextUtils.equals(resultStatus, "8000")) {

                    }else {

                        // The failure path uses its own shorter switch, and only five routes get a
                        // failure callback. Every other route skips straight to the common reset
                        // and toast below.
                        String f = SharedPreferenceHelper.getString(SoftApplication.getTopActivity(),"flag","");
                        switch (f) {
                            // This case and the nine-price case clear nothing themselves. They
                            // rely on the unconditional reset after the switch.
                            case "Gms_testing_new_pay_flag":
                                GMSTestingNewActivity gmsTestingNewActivity = (GMSTestingNewActivity) SoftApplication.getActiveActivity(GMSTestingNewActivity.class);
                                gmsTestingNewActivity.onPayFail();
                                break;
                            case "lactation_goods_pay_flag":
                                PayGoodsActivity payGoodsActivityAli = (PayGoodsActivity) SoftApplication.getActiveActivity(PayGoodsActivity.class);
                                payGoodsActivityAli.payFail();
                                SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                break;
                            case "go_order_pay_gms_activity_pay_flag":
                                GoOrderPayGmsActivity goOrderPayGmsActivity = (GoOrderPayGmsActivity) SoftApplication.getActiveActivity(GoOrderPayGmsActivity.class);
                                goOrderPayGmsActivity.onPayFail();
                                SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                break;
                            case "lottery_call_pay_new_flag": // 九价
                                NinePriceActivity ninePriceActivity = (NinePriceActivity) SoftApplication.getActiveActivity(NinePriceActivity.class);
                                ninePriceActivity.payFail();
                                break;
                            case "fourprice_call_pay_new_flag": // 四价
                                FourPriceActivity fourPriceActivity = (FourPriceActivity) SoftApplication.getActiveActivity(FourPriceActivity.class);
                                fourPriceActivity.payFail();
                                SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                                break;
                            // Routes without a failure hook, including the empty value, do nothing
                            // here. They still get the reset and the failure toast below.
                            default:
                                break;
                        }
                        // This reset runs for every failure whatever the route, so "flag" is
                        // always empty after a failed payment, even in cases that already cleared
                        // it.
                        SharedPreferenceHelper.saveString(SoftApplication.getTopActivity(),"flag","");
                        // Uses the same bottom position and fifth-of-height offset as the success
                        // toasts, but a duration value of 2000 instead of 3500.
                        CustomToast.makeText(SoftApplication.getTopActivity(), "支付失败", 2000).show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(SoftApplication.getTopActivity()) / 5);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Replaces any previously registered listener. Because the instance is shared, the last screen
     * to register receives every status the listener routes send.
     */
    public  void setOnSuccessStatus(onSuccessStatus onsuccessStatus) {
        this.mSuccessStatus = onsuccessStatus;
    }

    /**
     * The status strings sent through this interface are "0", "1", "11", "471" and "472". Each one
     * is tied to the route that sent it, as listed in the handler.
     */
    public interface onSuccessStatus {
        void onSuccess(String status);
    }

}
