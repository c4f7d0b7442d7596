/*
 * Shows how common a baby name is in four tabbed child fragments: sex, constellation, birthplace
 * and year ratios. Setup builds the tabs, loads an analysis for the name passed in the activity
 * intent, and fetches the product record whose id, name and price the paid query uses. Pressing
 * the query button validates the name and then opens a confirm dialog, a payment-method sheet, a
 * server order request, and finally a WeChat or Alipay payment. The prepay response sets the
 * orderid field, which getPrompt later sends to verify payment before calling showData again.
 * showData refills the shared allList and hands it to all four child fragments.
 */
package com.lorbedex.ddb.fragment;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.FragmentAdapter;
import com.lorbedex.ddb.bean.PayPeremBean;
import com.lorbedex.ddb.bean.ShuttleOrderBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.PayManager;
import com.lorbedex.ddb.util.PublicUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.CustomViewPager;
import com.lorbedex.ddb.widget.CustomDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;

/**
 * 重名分析
 */
public class HeavyNameAnalysisFragment extends Fragment {

    private TabLayout repeatTab;
    private CustomViewPager repeatPager;

    /**
     * Kept as fields so that showData can push new results into each page after the adapter has
     * created the tabs.
     */
    private RepeatSexFragment sexFragment;
    private RepeatConstellationFragment constellationFragment;
    private RepeatAddressFragment addressFragment;
    private RepeatYearFragment yearFragment;

    /**
     * Index order here sets the tab order and must match titles and mImg, because setAll pairs
     * them by position.
     */
    private List<Fragment> mFragments;//多个Fragment集合
    private List<String> mTitles;//多个标题集合

    /**
     * Tab labels, index-aligned with mImg and mFragments; setAll copies all four into mTitles.
     */
    private String[] titles = new String[]{"性别比例", "星座比例", "出生地比例", "年份比例"};
    private int mImg[] = {R.drawable.bg_checkbox_repeat_name_one, R.drawable.bg_checkbox_repeat_name_two,
            R.drawable.bg_checkbox_repeat_name_three, R.drawable.bg_checkbox_repeat_name_four};

    private ImageView repeatQuery;
    private EditText repeatName;

    /**
     * Total count string from the last successful analysis; showData parses it to an int for the
     * sex page.
     */
    public String count = "";

    View view;

    /**
     * Items of the latest analysis response; the same list object is passed to all four pages and
     * is cleared and refilled on each successful load.
     */
    private List<JsonHelper.JsonNode> allList;

    /**
     * Created and registered in onCreateView; wxpay uses it to check for the WeChat app and send
     * the pay request.
     */
    private IWXAPI msgApi;

    /**
     * Filled by getNameGoods. nameId, name and price go into the order, and namePrice is the
     * trimmed text shown in the confirm dialog. Each stays null until that response is handled.
     */
    private String nameId,name,price,namePrice;
    private SharedPreferenceHelper share;
    /**
     * Set from the prepay response in createOrder; getPrompt sends it, so verification before any
     * order sends an empty id.
     */
    private String orderid="";



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {



        // Registration with the WeChat SDK has to happen before wxpay calls sendReq.
        msgApi = WXAPIFactory.createWXAPI(getContext(), null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");

        view = inflater.inflate(R.layout.fragment_name_repeat, null);
        repeatTab = view.findViewById(R.id.repeat_tab);
        repeatPager = view.findViewById(R.id.repeat_pager);
        repeatQuery =  view.findViewById(R.id.repeat_query);
        repeatName = view.findViewById(R.id.repeat_name);

        // Checks run in order and the first failure shows a toast and stops. They are: empty after
        // removing all whitespace, then isCorrectContent with limit 100, then a digit scan. Only a
        // passing name is saved and leads to the payment dialog.
        repeatQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    if (Miscs.isNullOrEmpty(PublicUtil.DelAllTrim(repeatName.getText().toString()))) {
                        Toast.makeText(getContext(), "请输入要查重的宝宝名", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!PublicUtil.isCorrectContent(repeatName.getText().toString(), 100)) {
                        Toast.makeText(getContext(), "请正确输入要查询的文字信息,不能含有特殊字符或数字！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Each character is compared with each of the ten digit strings, so "李3" fails
                    // at index 1 with the second toast.
                    String[] numberss = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
                    for (int i = 0; i < repeatName.getText().toString().length(); i++) {
                        for (int j = 0; j < 10; j++) {
                            String st = numberss[j];
                            if (String.valueOf(repeatName.getText().toString().charAt(i)).equals(st)) {
                                Toast.makeText(getContext(), "请正确输入要查询的文字信息,不能含有特殊字符或数字！", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }

                    // The trimmed name is stored under "check_name" before the paid flow starts.
                    share.saveString(getContext(), "check_name", repeatName.getText().toString().trim());
                    ShowDialog();
            }
        });
        // setAll must run before getNameGoods and before any query, because it creates allList and
        // the page fragments that showData writes to.
        setAll();
        getNameGoods();
        return view;
    }

    private void setAll() {
        // Created before the first showData call, whose success path clears this list.
        allList = new ArrayList<>();
        mTitles = new ArrayList<>();
        // subList(0, 4) takes all four titles, so mTitles has one entry per fragment.
        mTitles.addAll(Arrays.asList(titles).subList(0, 4));

        mFragments = new ArrayList<>();

        sexFragment = new RepeatSexFragment();
        constellationFragment = new RepeatConstellationFragment();
        addressFragment = new RepeatAddressFragment();
        yearFragment = new RepeatYearFragment();

        mFragments.add(sexFragment);
        mFragments.add(constellationFragment);
        mFragments.add(addressFragment);
        mFragments.add(yearFragment);


        // The child fragment manager is used because the pages live inside this fragment.
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(),
                mFragments, mTitles);

        repeatPager.setAdapter(adapter);

        repeatTab.setupWithViewPager(repeatPager);
        // A zero height hides the selected-tab underline; each tab shows its own mImg drawable
        // instead.
        repeatTab.setSelectedTabIndicatorHeight(0);
        // A limit of 5 is more than the four pages, so every page is kept alive and can receive
        // setData at any time.
        repeatPager.setOffscreenPageLimit(5);

        // Each tab gets the custom layout with its title and image. The separator is hidden only
        // on the last tab, so with four tabs three dividers show.
        for (int i = 0; i < mTitles.size(); i++) {
            TabLayout.Tab tab = repeatTab.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.repeat_item_tab);
                ((TextView) tab.getCustomView().findViewById(R.id.tv_name)).setText(mTitles.get(i));
                ((ImageView) tab.getCustomView().findViewById(R.id.iv_img)).setImageResource(mImg[i]);
                View separate = tab.getCustomView().findViewById(R.id.separate);
                if (i == mTitles.size() - 1) {
                    separate.setVisibility(View.GONE);
                } else {
                    separate.setVisibility(View.VISIBLE);
                }
            }
        }
        // The first analysis uses the intent's surname and name joined with no space, and the same
        // text is put in the input box.
        showData(getActivity().getIntent().getStringExtra("surname") + getActivity().getIntent().getStringExtra("name"), false,"flag");
        repeatName.setText(getActivity().getIntent().getStringExtra("surname") + getActivity().getIntent().getStringExtra("name"));
    }

    /**
     * 商品
     */
    private void getNameGoods() {
        // Loads the product that the query is sold as, using the stored session id.
        HttpHelper.Get(HttpHelper.ddbUrl + "shopping/babyname/babynamegood.php?sid=" + SharedPreferenceHelper.getString(getActivity(), "sid", ""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode response) {
                // Fields are read only when DefaultRestHandler returns false for the response.
                if (!HttpHelper.DefaultRestHandler(response)) {
                    try {
                        nameId=response.byPath("result",false).toString("id","");
                        name=response.byPath("result",false).toString("name","");
                        price=response.byPath("result",false).toString("price","");
                        String PR= response.byPath("result",false).toString("price","");
                        // Drops trailing zero cents for display: "12.00" gives "12", "12.50" gives
                        // "12.5", "12.55" stays as it is. A price with no dot makes split(...)[1]
                        // throw; the catch logs it and namePrice keeps its earlier value.
                        if(PR.split("\\.")[1].equals("00")){
                            namePrice=PR.split("\\.")[0];
                        }else{
                            if(PR.substring(PR.length()-1,PR.length()).equals("0")){
                                namePrice=PR.substring(0,PR.length()-1);
                            }else{
                                namePrice=PR;
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * Confirm step showing namePrice; Buy leads to the payment-method sheet and Cancel just closes
     * this dialog.
     */
    private void ShowDialog() {//重名分析下单

        final CustomDialog dialog = new CustomDialog(getContext(), R.style.dialog);
        View view = View.inflate(getContext(), R.layout.namechild_pay_order_dialog, null);
        TextView tv = view.findViewById(R.id.tvBuy);
        TextView cancle = view.findViewById(R.id.tvCancle);
        TextView tv1 = view.findViewById(R.id.tv);
        tv1.setText("本次查询须支付" + namePrice + "元，确认支付吗？");
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The method sheet is shown first, then this confirm dialog is dismissed.
                pay();


                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();

    }

    /**
     * Bottom sheet offering the payment methods, laid out full width with wrap-content height on a
     * transparent window.
     */
    private void pay() {
        View views = LayoutInflater.from(getContext()).inflate(R.layout.pay_dialog_new, null);
        final Dialog dialogs = new Dialog(getContext());
        dialogs.setContentView(views);
        dialogs.setCanceledOnTouchOutside(true);
        Window windows = dialogs.getWindow();
        WindowManager.LayoutParams lays = windows.getAttributes();
        windows.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View view = windows.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        lays.width = WindowManager.LayoutParams.MATCH_PARENT; //全屏宽度
        lays.height = WindowManager.LayoutParams.WRAP_CONTENT; //高度自适应
        windows.setBackgroundDrawableResource(android.R.color.transparent);
        // The width, height and gravity changes take effect only once the modified attributes are
        // set back on the window.
        windows.setAttributes(lays);
        dialogs.show();

        TextView tvZfb = views.findViewById(R.id.zfb);
        TextView tvWx = views.findViewById(R.id.wx);
        TextView tvCancle = views.findViewById(R.id.tvCancle);


        tvZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Type 1 is Alipay and 0 is WeChat, matching the setPt codes in createOrder.
                createOrder(1);


                dialogs.dismiss();
            }
        });

        tvWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                createOrder(0);


                dialogs.dismiss();
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogs.dismiss();
            }
        });
    }

    /**
     * 生成订单
     */

    public void createOrder(final int type) {//重名分析生成订单
        // Builds the prepay request for one unit of the loaded product, with the trimmed input
        // name as the merchant variable. It then posts it and starts the chosen payment from the
        // response.
        PayPeremBean param=null;
        try{
             param = new PayPeremBean();
            param.setSid(SharedPreferenceHelper.getString(getContext(),"sid",""));//登入者标识符
            param.setPt(type);//支付方式: 0微信 1阿里
            param.setSource("DDB");//订单来源
            param.setAid("0");//收获人地址Id
            param.setType("5");//订单类型
            param.setOid("0");//订单编号
            param.setDec("顶顶棒-重名分析");//订单描述
            param.setMervar(repeatName.getText().toString().trim());//   宝宝名
            PayPeremBean.OrderBean order=new PayPeremBean.OrderBean();
            PayPeremBean.OrderBean.ItemsBean items=new PayPeremBean.OrderBean.ItemsBean();
            items.setId(nameId);//商品Id
            items.setName(name);//商品名
            items.setQuantity(1);//购买数量
            // Converts the price string to integer cents, so "12.50" becomes 1250, rounded to the
            // nearest cent. The same value is sent as the unit price and as the total because
            // quantity is fixed at 1.
            int tt=(int)Math.round(Double.parseDouble(price)*100);
            items.setPrice(tt);//购买单价 (Double 乘以 100)
            order.setTotal(tt);//总价     (Double 乘以 100)
            List<PayPeremBean.OrderBean.ItemsBean> list=new ArrayList<>();
            list.add(items);
            order.setItems(list);
            param.setOrder(order);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            // The whole bean is serialized with Gson and set as the JSON node's value to form the
            // POST body.
            String strJson=new Gson().toJson(param);
            JsonHelper.JsonNode params=new JsonHelper.JsonNode();
            params.setValue(strJson);
            Log.i("strJson========",params.toString());
            HttpHelper.Post("shopping/orders/prepay.php?",params, new HttpHelper.RestResult() {
                @Override
                public void doReady(Request request, JsonHelper.JsonNode response) {
                    Log.e("SSSSS",response.toString());
                    if(!HttpHelper.DefaultRestHandler(response)){
                        try {
                            ShuttleOrderBean bean = new ShuttleOrderBean();
                            // Reads the signed WeChat fields from the result node into a bean; for
                            // Alipay only paystr is used, read again from the response.
                            JsonHelper.JsonNode param = response.byPath("result",true);
                            bean.setOrderid(param.toString("orderid", ""));
                            bean.setTimestamp(param.toString("timestamp", ""));
                            bean.setPaystr(param.toString("paystr", ""));
                            bean.setPrepayid(param.toString("prepayid", ""));
                            bean.setNoncestr(param.toString("noncestr", ""));
                            bean.setSign(param.toString("sign", ""));

                            // Kept for getPrompt, which verifies this order later.
                            orderid=""+param.toString("orderid","");

                            share.saveString(getContext(), "flag", "nameNewPay");

                            // 0 starts a WeChat request from the bean and 1 hands paystr to
                            // PayManager. The sheet only sends 0 or 1, and any other value starts
                            // no payment.
                            switch (type){
                                case 0:
                                    wxpay(bean);



                                    break;
                                case 1:
                                    PayManager payManager = new PayManager(getActivity());
                                    payManager.pay(response.byPath("result",false).toString("paystr",""));

                                    break;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 微信
     */

    public void wxpay(ShuttleOrderBean bean) {
        // Without WeChat installed no request is sent and only a toast appears.
        if (msgApi.isWXAppInstalled()) {

            PayReq req = new PayReq();
            req.appId = "YOUR_WECHAT_APP_ID";//appid
            req.partnerId = "YOUR_WECHAT_PARTNER_ID"; //商户号
            req.prepayId = bean.getPrepayid(); //预支付交易会话ID
            // The WeChat SDK expects this fixed package value for app payments; the other fields
            // come from the server's prepay result.
            req.packageValue = "Sign=WXPay";  //扩展字段
            req.nonceStr = bean.getNoncestr(); //随机字符串
            req.timeStamp = bean.getTimestamp(); //时间戳
            req.sign = bean.getSign();//签名
            msgApi.sendReq(req);
        } else {
            Toast.makeText(getContext(), "请安装微信APP", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * 验证支付状态
     */
    public void getPrompt(final String name, final boolean first) {
        // Asks the server whether the stored orderid is paid. Only code "0" reloads the analysis,
        // passing name and first through to showData.
        HttpHelper.Get(HttpHelper.ddbUrl + "shopping/orders/varifyorder.php?sid=" + SharedPreferenceHelper.getString(getContext(), "sid", "") + "&orderid=" + orderid, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode response) {
                if (response.toString("code", "").equals("0")) {

                    showData(name,first,"");
                }

            }
        });
    }

    /**
     * Shows a blocking progress dialog and requests the analysis for name with all whitespace
     * removed. On code "0" it fills allList and pushes it to the four pages.
     */
    public void showData(String name, final boolean first,String flag) {

        DlgAndProHelper.showProgressDialog("正在加载...", getContext(), false);
        HttpHelper.Get(HttpHelper.ddbUrl + "babyname/analysiname.php?sid=" + SharedPreferenceHelper.getString(getContext(), "sid", "")+"&name="+ PublicUtil.DelAllTrim(name), null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode response) {
                // Dismissed for every response, before checking the code, so a failed request does
                // not leave the dialog up.
                DlgAndProHelper.dismissProgressDialog();
                String code = response.toString("code", "");
                if (code.equals("0")) {
                    try {
                        // Clearing first keeps repeated queries from piling up items in the shared
                        // list.
                        allList.clear();
                        count = response.byPath("result", false).toString("count", "");

                        response.toString();

                        // Copies every item under result/items; an empty array leaves allList
                        // empty.
                        for (int i = 0; i < response.byPath("result/items", false).getCount(); i++) {
                            allList.add(response.byPath("result/items", false).get(i));
                        }


                        // When first is true the sex page gets the fixed name "诸葛亮"; otherwise it
                        // gets the current input text. A count that is empty or not a number makes
                        // parseInt throw, so the catch skips updating all four pages.
                        if(first){
                            sexFragment.setData(allList,"诸葛亮",Integer.parseInt(count));
                        }else {
                            sexFragment.setData(allList, repeatName.getText().toString(),Integer.parseInt(count));
                        }

                        // These pages get only the item list, without a name or count.
                        constellationFragment.setData(allList);
                        addressFragment.setData(allList);
                        yearFragment.setData(allList);




                    } catch (Exception e) {
                        e.printStackTrace();
                    }





                }

            }
        });

    }
}
