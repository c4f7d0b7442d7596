/*
 * Collects the father's, mother's and baby's names as the first screen of a multi-screen form, and
 * fetches the option data that later screens need. During setup the activity reads an order id
 * from its launching intent and wires the title bar and fields. It then requests personal-info
 * options from the server, using the sid held in shared preferences. The response fills gmsInfo
 * with a uid and five lists of id/name pairs. Tapping next checks the three names in order, copies
 * them and the uid into upGMSInfo, and starts ActGMSInfoTwo with upGMSInfo, gmsInfo and the order
 * id as extras.
 */
package com.lorbedex.ddb.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.GMSInfo;
import com.lorbedex.ddb.bean.GMSInfoUp;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 下 1/3
 */

public class ActGMSInfoOne extends BaseActivity{
    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private EditText etFather;
    private EditText etMother;
    private EditText etBaby;
    private TextView tvNext;
    private View view;

    /**
     * Built only inside the response callback of getGMSInfo, so it stays null until a response has
     * passed DefaultRestHandler. onClickEvent checks for that before moving on.
     */
    private GMSInfo gmsInfo;
    /**
     * Created once per activity instance. Each tap of next that passes the checks overwrites its
     * fields and sends it on as the "gmsInfo" extra.
     */
    private GMSInfoUp upGMSInfo = new GMSInfoUp();

    /**
     * Working lists filled while parsing a response. Each is recreated for every response and then
     * handed to gmsInfo through its setters.
     */
    private List<GMSInfo.DeliveryBean> mDeliveryBeanList;
    private List<GMSInfo.StateBean> mStateBeanList;
    private List<GMSInfo.ConditionBean> mConditionBeanList;
    private List<GMSInfo.NatureBean> mNatureBeanList;
    private List<GMSInfo.FamilyBean> mFamilyBeanList;
    /**
     * Taken from the launching intent and forwarded unchanged to the next screen; getStringExtra
     * gives null if the intent had no "orderId" extra.
     */
    private String orderId;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.gms_info_one);
    }

    @Override
    public void dealLogicBeforeInitView() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        // The back button only closes this screen and sends nothing onward.
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleCenterTv.setText("填写信息");

        tvNext = (TextView)findViewById(R.id.tvNext);
        etFather = (EditText)findViewById(R.id.etFatherName);
        etMother = (EditText)findViewById(R.id.etMotherName);
        etBaby = (EditText)findViewById(R.id.etBabyName);
        view = findViewById(R.id.view);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void dealLogicAfterInitView() {
        // tvNext is the only view given this activity as its click listener here, which is why
        // onClickEvent handles only the tvNext case.
        tvNext.setOnClickListener(this);

        // The option data is requested as soon as setup reaches this point, so it can arrive while
        // the user is still typing. The sid comes from shared preferences with an empty-string
        // default.
        getGMSInfo(SharedPreferenceHelper.getString(this,"sid",""));
    }

    private void getGMSInfo(String sid){
        // The dialog is dismissed at the very start of the callback, before the result is checked,
        // so it closes whether or not the response is usable.
        DlgAndProHelper.showProgressDialog(ActGMSInfoOne.this);
        HttpHelper.Get(HttpHelper.ddbUrl + "gms/personalinfo.php?sid=" + sid, null,
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode result) {
                        DlgAndProHelper.dismissProgressDialog();
                        // Parsing runs only when DefaultRestHandler returns false. Otherwise
                        // gmsInfo keeps its previous value, so a failed first request leaves it
                        // null.
                        if (!HttpHelper.DefaultRestHandler(result)) {
                            try {
                                // All five option groups are read from beneath the "result" object
                                // of the response.
                                JsonHelper.JsonNode jsonNode = result.byPath("result", true);
                                // gmsInfo is assigned before any list is parsed. If a later step
                                // throws, the catch below leaves gmsInfo non-null but with no
                                // lists set by this response, and onClickEvent will then proceed.
                                gmsInfo = new GMSInfo();
                                gmsInfo.setUid(jsonNode.toString("uid",""));

                                // All five groups are read the same way: for each array element an
                                // id and a name are read, with an empty string as the default, and
                                // appended in array order. For example, a "delivery" array of two
                                // entries gives a two-item list in the same order, and an empty
                                // array gives an empty list rather than null.
                                JsonHelper.JsonNode deliveryNode = jsonNode.byPath("delivery",true);
                                mDeliveryBeanList = new ArrayList<>();
                                if(deliveryNode.getCount() > 0){
                                    for(int i = 0; i < deliveryNode.getCount(); i++){
                                        GMSInfo.DeliveryBean bean = new GMSInfo.DeliveryBean();
                                        bean.setDelivery_id(deliveryNode.get(i).toString("delivery_id",""));
                                        bean.setDelivery_name(deliveryNode.get(i).toString("delivery_name",""));
                                        mDeliveryBeanList.add(bean);
                                    }
                                }
                                JsonHelper.JsonNode stateNode = jsonNode.byPath("state",true);
                                mStateBeanList = new ArrayList<>();
                                if(stateNode.getCount() > 0){
                                    for(int i = 0; i < stateNode.getCount(); i++){
                                        GMSInfo.StateBean bean = new GMSInfo.StateBean();
                                        bean.setState_id(stateNode.get(i).toString("state_id",""));
                                        bean.setState_name(stateNode.get(i).toString("state_name",""));
                                        mStateBeanList.add(bean);
                                    }
                                }

                                JsonHelper.JsonNode condationNode = jsonNode.byPath("condition",true);
                                mConditionBeanList = new ArrayList<>();
                                if(condationNode.getCount() > 0){
                                    for(int i = 0; i < condationNode.getCount(); i++){
                                        GMSInfo.ConditionBean bean = new GMSInfo.ConditionBean();
                                        bean.setCondition_id(condationNode.get(i).toString("condition_id",""));
                                        bean.setCondition_name(condationNode.get(i).toString("condition_name",""));
                                        mConditionBeanList.add(bean);
                                    }
                                }

                                JsonHelper.JsonNode natureNode = jsonNode.byPath("nature",true);
                                mNatureBeanList = new ArrayList<>();
                                if(natureNode.getCount() > 0){
                                    for(int i = 0; i < natureNode.getCount(); i++){
                                        GMSInfo.NatureBean bean = new GMSInfo.NatureBean();
                                        bean.setNature_id(natureNode.get(i).toString("nature_id",""));
                                        bean.setNature_name(natureNode.get(i).toString("nature_name",""));
                                        mNatureBeanList.add(bean);
                                    }
                                }

                                JsonHelper.JsonNode familyNode = jsonNode.byPath("family",true);
                                mFamilyBeanList = new ArrayList<>();
                                if(familyNode.getCount() > 0){
                                    for(int i = 0; i < familyNode.getCount(); i++){
                                        GMSInfo.FamilyBean bean = new GMSInfo.FamilyBean();
                                        bean.setFamily_id(familyNode.get(i).toString("family_id",""));
                                        bean.setFamily_name(familyNode.get(i).toString("family_name",""));
                                        mFamilyBeanList.add(bean);
                                    }
                                }

                                // The lists are attached only after all five have been built, so
                                // gmsInfo receives them together.
                                gmsInfo.setDelivery(mDeliveryBeanList);
                                gmsInfo.setState(mStateBeanList);
                                gmsInfo.setCondition(mConditionBeanList);
                                gmsInfo.setNature(mNatureBeanList);
                                gmsInfo.setFamily(mFamilyBeanList);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    @Override
    public void onClickEvent(View v) {
        // Each name check shows a one-button notice and returns, so one tap reports only the first
        // empty field in father, mother, baby order.
        switch (v.getId()) {
            case R.id.tvNext:
                if (Miscs.isNullOrEmpty(etFather.getText().toString())) {
                    DlgAndProHelper.showOneBtnDialog(this, "温馨提示",
                            "请输入父亲姓名", "确定",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            });
                    return;
                }
                else if (Miscs.isNullOrEmpty(etMother.getText().toString())) {
                    DlgAndProHelper.showOneBtnDialog(this, "温馨提示",
                            "请输入母亲姓名", "确定",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            });
                    return;
                }
                else if (Miscs.isNullOrEmpty(etBaby.getText().toString())) {
                    DlgAndProHelper.showOneBtnDialog(this, "温馨提示",
                            "请输入婴儿姓名", "确定",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            });
                    return;
                }

                // gmsInfo is set only by a successful getGMSInfo response, so until it has
                // arrived this step requests it again and stops.
                if (gmsInfo == null) {
                    getGMSInfo(SharedPreferenceHelper.getString(this,"sid",""));
                    return;
                }
                // The uid and the three names are written just before navigation, so the values
                // sent are the ones on screen at the moment of the tap.
                upGMSInfo.setUid(gmsInfo.getUid());
                upGMSInfo.setF_name(etFather.getText().toString());
                upGMSInfo.setM_name((etMother.getText().toString()));
                upGMSInfo.setB_name((etBaby.getText().toString()));

                // Both objects go forward under the keys "gmsInfo" and "getInfo". ActGMSInfoTwo
                // reads them back with getSerializableExtra under the same keys, so the keys must
                // match on both sides.
                Intent intent = new Intent(ActGMSInfoOne.this,ActGMSInfoTwo.class);
                intent.putExtra("gmsInfo",upGMSInfo);
                intent.putExtra("getInfo",gmsInfo);
                intent.putExtra("orderId",orderId);
                // This screen is not finished here, so it stays beneath the next one on the back
                // stack.
                startActivity(intent);
                break;
        }
    }
}
