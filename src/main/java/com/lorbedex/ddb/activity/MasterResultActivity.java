/*
 * Shows the names produced for one order. It reads an order id from the intent, requests the name
 * list, and shows either two lists (good and general names) or an empty-state layout. It then
 * requests the customer-service contacts and shows the first one, with a copy-to-clipboard button.
 * showPaySuccess builds a dialog that shows the same contact and finishes the activity when the
 * dialog is dismissed. That dialog reads numList, so it needs the contact request to have
 * completed with at least one entry.
 */
package com.lorbedex.ddb.activity;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.MasterResultGeneralAdapter;
import com.lorbedex.ddb.adapter.MasterResultGoodAdapter;
import com.lorbedex.ddb.bean.CallOrdersBean;
import com.lorbedex.ddb.bean.MasterResultBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.NameSingleDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.MyListView;

import java.util.List;

import okhttp3.Request;

/**
 * 大师起名结果
 *
 */

public class MasterResultActivity extends BaseActivity {
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private MyListView historyHighest, resultCommonly;

    private MasterResultBean bean;
    private MasterResultGoodAdapter goodAdapter;
    private MasterResultGeneralAdapter generalAdapter;
    /**
     * Stays empty unless the intent carries a non-empty "order_id" extra.
     */
    private String orderId = "";
    private TextView backMaster;
    private TextView callService, phoneNum, copyButton;
    /**
     * Filled by getCallNumList; only the first contact is ever shown.
     */
    private List<CallOrdersBean> numList;
    private LinearLayout noHaveInformation;
    private ScrollView slAll;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_master_result);
    }

    @Override
    public void dealLogicBeforeInitView() {
        if (getIntent().getStringExtra("order_id") != null && !getIntent().getStringExtra("order_id").equals("")) {
            orderId = getIntent().getStringExtra("order_id");
        }
    }

    @Override
    public void initView() {
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleCenterTv.setText("国学大师起名");
        slAll = (ScrollView) findViewById(R.id.sl_all);
        historyHighest = (MyListView) findViewById(R.id.history_highest);
        resultCommonly = (MyListView) findViewById(R.id.result_commonly);
        noHaveInformation = findViewById(R.id.no_have_information);
        backMaster = (TextView) findViewById(R.id.back_master);
        callService = (TextView) findViewById(R.id.call_service);
        phoneNum = (TextView) findViewById(R.id.phone_num);
        copyButton = (TextView) findViewById(R.id.copy_button);

    }

    @Override
    public void dealLogicAfterInitView() {

        backMaster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
       copyButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Copies whatever phoneNum currently shows, which is unchanged until the contact
               // request has filled it.
               Toast.makeText(MasterResultActivity.this, "客服微信号"+phoneNum.getText().toString()+"已复制", Toast.LENGTH_SHORT).show();
               Miscs.CopyToClipboard(phoneNum.getText().toString());
           }
       });

        getResultData();
    }

    /**
     * Also closes the progress dialog opened in getResultData, because that request's callback
     * starts this one instead of dismissing it.
     */
    private void getCallNumList() {
        HttpHelper.Get(HttpHelper.ddbUrl + "customservice/servicephone.php?sid=" + SharedPreferenceHelper.getString(this, "sid", ""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode respond) {
                DlgAndProHelper.dismissProgressDialog();
                if (!HttpHelper.DefaultRestHandler(respond)) {
                    try {
                        Gson gson = new Gson();
                        numList = gson.fromJson(respond.toString("result", ""),
                                new TypeToken<List<CallOrdersBean>>() {
                                }.getType());
                        // An empty contact list throws an index exception, which is caught below
                        // and leaves phoneNum unchanged.
                        phoneNum.setText(numList.get(0).getPhone());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * Reads numList.get(0) when it runs, so calling it before getCallNumList has stored a
     * non-empty list throws.
     */
    public void showPaySuccess() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(this.LAYOUT_INFLATER_SERVICE);
        final NameSingleDialog paySuccessDialog = new NameSingleDialog(MasterResultActivity.this, R.style.Dialog);
        View view = inflater.inflate(R.layout.pay_success_dialog, null);
        ImageView xDialog = (ImageView) view.findViewById(R.id.x_dialog);
        final TextView phoneService = (TextView) view.findViewById(R.id.phone_service);
        TextView copyButton = (TextView) view.findViewById(R.id.copy_button);
        paySuccessDialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Touching outside does not close the dialog; only the close icon or the copy button does.
        paySuccessDialog.setCanceledOnTouchOutside(false);
        paySuccessDialog.setContentView(view);
        xDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                paySuccessDialog.dismiss();

            }
        });
        //显示客服号码
        phoneService.setText(numList.get(0).getPhone());
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(MasterResultActivity.this, "客服微信号" + phoneService.getText().toString() + "已复制", Toast.LENGTH_SHORT).show();
                Miscs.CopyToClipboard(phoneService.getText().toString());
                // Copying also dismisses the dialog, which in turn finishes the activity through
                // the dismiss listener.
                paySuccessDialog.dismiss();
            }
        });
        // Every way of closing the dialog ends the activity.
        paySuccessDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        paySuccessDialog.show();
    }

    /**
     * Shows a progress dialog, requests the names for orderId with the stored sid, then binds the
     * good and general lists or shows the empty-state layout.
     */
    private void getResultData() {
        DlgAndProHelper.showProgressDialog("加载中。。。", this);
        HttpHelper.Get(HttpHelper.ddbUrl + "babyname/dsnamelist.php"
                        + "?sid=" + SharedPreferenceHelper.getString(this, "sid", "")
                        + "&orderid=" + orderId
                , null, new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode respond) {
                        // The contact request starts before the name response is checked, so it
                        // runs on success and failure alike and closes the progress dialog when it
                        // returns.
                        getCallNumList();
                        if (!HttpHelper.DefaultRestHandler(respond)) {
                            // Code "0" means success; any other code only shows the server's
                            // message as a toast.
                            String check = respond.toString("code", "");
                            if (check.equals("0")) {
                                try {
                                    Gson gson = new Gson();
                                    MasterResultBean respondBean = gson.fromJson(respond.toString("result", ""),
                                            new TypeToken<MasterResultBean>() {
                                            }.getType());

                                    // When both lists are empty, the empty-state layout replaces
                                    // the scroll view. A null list throws instead and reaches the
                                    // catch, which shows the same empty state.
                                    if (respondBean.getGood().size() == 0 && respondBean.getGeneral().size() == 0) {
                                        slAll.setVisibility(View.GONE);
                                        noHaveInformation.setVisibility(View.VISIBLE);
                                    } else {
                                        slAll.setVisibility(View.VISIBLE);
                                        noHaveInformation.setVisibility(View.GONE);
                                        // The parsed response is kept in the bean field, and its
                                        // two lists feed the adapters.
                                        bean = new MasterResultBean();
                                        bean = respondBean;
                                        goodAdapter = new MasterResultGoodAdapter(MasterResultActivity.this, bean.getGood());
                                        generalAdapter = new MasterResultGeneralAdapter(MasterResultActivity.this, bean.getGeneral());
                                        historyHighest.setAdapter(goodAdapter);
                                        resultCommonly.setAdapter(generalAdapter);
                                    }
                                } catch (Exception e) {
                                    slAll.setVisibility(View.GONE);
                                    noHaveInformation.setVisibility(View.VISIBLE);
                                    e.printStackTrace();


                                }
                            } else {
                                Toast.makeText(MasterResultActivity.this, respond.toString("message", ""), Toast.LENGTH_SHORT).show();

                            }

                        }

                    }
                });
    }


    @Override
    public void onClickEvent(View v) {

    }
}
