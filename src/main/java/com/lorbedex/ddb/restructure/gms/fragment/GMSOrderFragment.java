/*
 * Lists paged orders of one type and lets the user open or pay for an order.
 * GMSOrderFragmentPresenterImp fetches pages and starts payments, and it reports back through
 * onSuccess, onPaySuccess and onFail. The refresh layout's refresh and load-more callbacks request
 * data using the shared page counter. loadingMore lets a failed load-more undo its page step.
 * Tapping an unpaid order opens a dialog that stores the chosen payment method in payType. The
 * presenter's pay result then reads payType and hands the payload to AliPayUtils or to the WeChat
 * SDK.
 */
package com.lorbedex.ddb.restructure.gms.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.refresh.MyRefreshLayout;
import com.lorbedex.ddb.refresh.RefreshListenerAdapter;
import com.lorbedex.ddb.restructure.gms.GMSAgreementActivity;
import com.lorbedex.ddb.restructure.gms.GMSOrderDetailsActivity;
import com.lorbedex.ddb.restructure.gms.adapter.GMSOrderAdapter;
import com.lorbedex.ddb.restructure.gms.entity.GmsOrderFragmentBean;
import com.lorbedex.ddb.restructure.gms.presenter.GMSOrderFragmentPresenter;
import com.lorbedex.ddb.restructure.gms.presenter.imp.GMSOrderFragmentPresenterImp;
import com.lorbedex.ddb.restructure.gms.sync.GMSOrderFragmentSync;
import com.lorbedex.ddb.restructure.main.entity.AlipayBean;
import com.lorbedex.ddb.util.AliPayUtils;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class GMSOrderFragment extends Fragment implements GMSOrderFragmentSync {
    private RecyclerView listOrder;

    /**
     * This list is shared with nameAdapter. onSuccess clears it for page 1 and appends each later
     * page, so the adapter always shows every page loaded so far.
     */
    private List<GmsOrderFragmentBean.OrderBean> listNameData;

    private GMSOrderAdapter nameAdapter;

    private MyRefreshLayout refresh;

    private LinearLayout no;

    /**
     * One-based page index. onRefresh() sets it back to 1, and each load-more raises it by one
     * before requesting and lowers it again if that request fails.
     */
    private int page = 1;

    /**
     * True only while a load-more request is in flight. onFail uses it to roll back the page
     * increment, but only for load-more failures.
     */
    private boolean loadingMore = false;

    private String listData;

    private GMSOrderFragmentPresenter presenter;
    /**
     * The order type, sent to the presenter as a string on every data request.
     */
    private int type = 0;

    /**
     * -1 means no method is chosen, 0 takes the wxpay path and 1 takes the AliPayUtils path.
     * showPay resets it and the dialog rows set it. onPaySuccess reads it when the payment payload
     * arrives.
     */
    private int payType = -1;

    private static final String APP_ID = "YOUR_WX_APP_ID";
    private IWXAPI api;
    private String price = "";

    private String orderid = "";


    /**
     * Only type goes into the arguments, so a recreated instance gets its type back in onCreate,
     * while name stays only in the field.
     */
    public static GMSOrderFragment getInstance(String name, int type) {
        GMSOrderFragment cateOrderFragment = new GMSOrderFragment();
        cateOrderFragment.listData = name;
        cateOrderFragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        cateOrderFragment.setArguments(args);
        return cateOrderFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The current field value is the default, so the type from getInstance is kept if the
            // key is missing.
            type = getArguments().getInt("type", type);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gms_order_fragment_layout, null);
        // The WeChat API object is created and registered each time the view is built. wxpay uses
        // it later to check installation and send the pay request.
        api = WXAPIFactory.createWXAPI(getActivity(), APP_ID, true);
        api.registerApp(APP_ID);
        listOrder = view.findViewById(R.id.list_order);
        refresh = view.findViewById(R.id.refresh);
        refresh.setEnableLoadmore(true);
        refresh.setEnableOverScroll(true);
        // Pulling down to refresh is off and only load-more is on by gesture. Page 1 is requested
        // only through startRefresh, here or in onRefresh().
        refresh.setEnableRefresh(false);
        refresh.setFloatRefresh(false);
        no = view.findViewById(R.id.no);
        initData();
        return view;
    }

    private void initData() {
        presenter = new GMSOrderFragmentPresenterImp(getActivity(), this);
        listNameData = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        listOrder.setLayoutManager(linearLayoutManager);
        listOrder.setHasFixedSize(true);
        nameAdapter = new GMSOrderAdapter(getActivity(), listNameData);
        listOrder.setAdapter(nameAdapter);

        nameAdapter.setOnItemClickListener(new GMSOrderAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int positon) {
                // Order type 0 opens the payment dialog for the tapped order. For type 1, report 0
                // opens the agreement screen and report 1 or 2 opens the details screen. Any other
                // combination does nothing.
                switch (listNameData.get(positon).getOrder_type()) {
                    case 0:
                        price = listNameData.get(positon).getMoney();
                        showPay(price, listNameData.get(positon));
                        break;
                    case 1:
                        switch (listNameData.get(positon).getReport()) {
                            case 0:
                                Intent intent = new Intent(getActivity(), GMSAgreementActivity.class);
                                // Concatenating "" turns order_no into a String extra. The details
                                // branch below passes order_no as its own type instead.
                                intent.putExtra("order_id", listNameData.get(positon).getOrder_no() + "");
                                startActivity(intent);
                                break;
                            case 1:
                            case 2:
                                Intent intent1 = new Intent(getActivity(), GMSOrderDetailsActivity.class);
                                intent1.putExtra("order_id", listNameData.get(positon).getOrder_no());
                                startActivity(intent1);
                                break;
                        }
                        break;
                }
            }
        });

        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(MyRefreshLayout refreshLayout) {
                // Uses page as it stands. onRefresh() sets it to 1 before starting, and initData
                // runs while it is still 1, so a refresh asks for the first page.
                presenter.getData(type + "", page);
                super.onRefresh(refreshLayout);
            }

            @Override
            public void onLoadMore(MyRefreshLayout refreshLayout) {
                // The page is raised before the request. For example, from page 2 a load-more asks
                // for page 3, and if that request fails onFail brings the page back to 2.
                page++;
                loadingMore = true;
                presenter.getData(type + "", page);
                super.onLoadMore(refreshLayout);
            }
        });

        // The list is empty and page is 1 at this point, so the first request fetches page 1.
        refresh.startRefresh();

    }

    @Override
    public void onSuccess(GmsOrderFragmentBean zigouBean) {
        refresh.finish();
        loadingMore = false;
        nameAdapter.setUrl(zigouBean.getUrl());
        // A first-page result replaces the list, and any later page is appended to it.
        if (page == 1) {
            listNameData.clear();
        }
        if (zigouBean.getOrder().size() > 0) {
            listNameData.addAll(zigouBean.getOrder());
            nameAdapter.notifyDataSetChanged();
        } else {
            // An empty page turns off load-more and overscroll. Nothing in this class turns them
            // on again, even after onRefresh(), unless the view is rebuilt.
            refresh.setEnableLoadmore(false);
            refresh.setEnableOverScroll(false);
        }
        // The empty view shows only when no orders at all are held. An empty later page keeps the
        // rows that were already loaded.
        if (listNameData.size() > 0) {
            no.setVisibility(View.GONE);
            listOrder.setVisibility(View.VISIBLE);
        } else {
            no.setVisibility(View.VISIBLE);
            listOrder.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPaySuccess(AlipayBean zigouBean) {
        try {
            // The flag and the order id are saved to shared preferences before payment starts, so
            // other code can later tell which order this payment was for.
            SharedPreferenceHelper.saveString(getActivity(), "flag", "Gms_testing_pay_fragment_flag");
            orderid = zigouBean.getOrder_id();
            SharedPreferenceHelper.saveString(getActivity(), "gms_frament_id", orderid);
            // With payType -1 neither branch runs. Any exception from either payment path is
            // caught and printed, and it does not reach the presenter.
            if (payType == 1) {
                AliPayUtils.getInstance().pay(SoftApplication.getTopActivity(), zigouBean.getAlipay());
            } else if (payType == 0) {
                wxpay(zigouBean.getWxpay());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFail(String tag) {
        refresh.finish();
        // A failed refresh leaves page unchanged. Only a failed load-more undoes its increment.
        if (loadingMore) {
            loadingMore = false;
            page--;
        }
        Toast.makeText(getActivity(), tag, Toast.LENGTH_SHORT).show();
    }

    public void onRefresh() {
        page = 1;
        refresh.startRefresh();
    }

    public void wxpay(AlipayBean.WxpayBean bean) {
        // When WeChat is not installed, no request is built and a toast is shown instead.
        if (api.isWXAppInstalled()) {
            PayReq request = new PayReq();
            request.appId = "YOUR_WX_APP_ID";
            request.partnerId = "YOUR_WX_PARTNER_ID";
            request.prepayId = bean.getPrepayid();
            request.packageValue = "Sign=WXPay";
            request.nonceStr = bean.getNoncestr();
            request.timeStamp = bean.getTimestamp();
            request.sign = bean.getSign();
            api.sendReq(request);
        } else {
            ScyToast.showTextToas(getActivity(), "请安装微信APP");
        }
    }

    private void showPay(String money, GmsOrderFragmentBean.OrderBean bean) {
        // Clears any choice left from an earlier dialog, so pay_ok cannot reuse a method picked
        // for another order.
        payType = -1;
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.pay_type_ngms, null);
        ImageView close = v.findViewById(R.id.close);
        LinearLayout zfb = v.findViewById(R.id.zfb_ll);
        ImageView zfb_img = v.findViewById(R.id.zfb_img);
        LinearLayout wx = v.findViewById(R.id.wx_ll);
        ImageView wx_img = v.findViewById(R.id.wx_img);
        TextView price = v.findViewById(R.id.price);
        TextView pay_ok = v.findViewById(R.id.pay_ok);
        price.setText("¥" + money);

        zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = 1;
                zfb_img.setImageResource(R.mipmap.wx_zfb_s);
                wx_img.setImageResource(R.mipmap.wx_zfb_n);
            }
        });

        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = 0;
                zfb_img.setImageResource(R.mipmap.wx_zfb_n);
                wx_img.setImageResource(R.mipmap.wx_zfb_s);
            }
        });

        Dialog alertDialog = new Dialog(getActivity());
        alertDialog.setContentView(v);
        alertDialog.setCanceledOnTouchOutside(true);
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect r = new Rect();
        View decorView = window.getDecorView();
        decorView.getWindowVisibleDisplayFrame(r);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        alertDialog.show();

        pay_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The payment code sent to the presenter is "2" for payType 0 and "1" for payType
                // 1. With no choice made the dialog stays open and shows a toast.
                switch (payType) {
                    case 0:
                        presenter.pay(bean.getOrder_no() + "", "2");
                        alertDialog.dismiss();
                        break;
                    case 1:
                        presenter.pay(bean.getOrder_no() + "", "1");
                        alertDialog.dismiss();
                        break;
                    default:
                        ScyToast.showTextToas(getActivity(), "请选择支付方式！");
                        break;
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }
}
