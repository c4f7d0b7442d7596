/*
 * Shows one of three result tabs for a baby-name query, chosen by the title argument: an analysis
 * page, or one of two lists of names that expand when tapped. Each tab loads its data with
 * getSystemName, using the URL given to getInstance and a flag of 1, 2 or 3. On a list tab,
 * tapping the hint image runs a paid flow. getGoodName fetches a price, shows an order dialog and
 * then a payment-method dialog, and posts an order built from the query part of that URL. The
 * reply starts a WeChat or Alipay payment. A listener on the AliPayUtils singleton then checks the
 * order through getResultName and reloads the list. The static orderId and nameStatusType carry
 * state from the tap to that listener, across all instances of the fragment.
 */
package com.lorbedex.ddb.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.bean.NameChildSecond;
import com.lorbedex.ddb.bean.NamePayParams;
import com.lorbedex.ddb.util.AliPayUtils;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.NamePayDialog;
import com.lorbedex.ddb.util.NamePayOrderDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.MyListView;
import com.lorbedex.ddb.view.MyProgressBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class NameResultTwoFragment extends Fragment implements View.OnClickListener {
    /**
     * Root view of this tab. It stays null until getFragmentView inflates a layout, and
     * setUserVisibleHint checks it for that reason.
     */
    private View v = null;
    private LinearLayout llBZPP, llBaZi, llSiZhu, llWXWR, llGold, llWood, llWater, llFire, llSoil, llSXXJ, llLike, llHate;
    private ImageView ivArrow, ivArrowTwo, ivArrowThree;
    private TextView tvBaTwo, tvBaThree, tvBaFour, tvBaFive, tvGold, tvWood, tvWater, tvFire, tvSoil;
    private MyProgressBar sbGold, sbWood, sbWater, sbFire, sbSoil;
    /**
     * Open state of the three collapsible sections on the analysis tab (four pillars, five
     * elements, zodiac). True means the section is shown and its arrow is grey.
     */
    private boolean bFlag, wFlag, sFlag;
    /**
     * These are static, so they hold the views from whichever instance last inflated the matching
     * list layout. getSystemName and the hint click handlers reach them through these fields.
     */
    private static ImageView ivHintTwo, ivHintThree;
    private static MyListView lvTwo, lvThree;
    /**
     * Data behind each list adapter. An item click flips an entry's isClick flag, and the adapter
     * then shows or hides that entry's detail.
     */
    private List<NameChildSecond> mNameChildSecondListTwo, mNameChildSecondListThree;
    /**
     * Each instance loads only one of the two lists, so this holds that list's adapter. The
     * item-click listeners call notifyDataSetChanged on it.
     */
    private NameResultFragmentTwoAdapter nameResultFragmenTwotAdapter;
    /**
     * Static, so the id from the prepay reply is still available when the Alipay listener calls
     * getResultName.
     */
    private static String orderId;
    /**
     * Payment channel code. It is sent as pt in the order and, after prepay, picks wxpay for 0 and
     * Alipay for 1.
     */
    private int type;
    private AliPayUtils aliPaySuccessStatus;
    /**
     * Payment options shown by NamePayDialog. getPayStatus rebuilds it each time the order dialog
     * is confirmed.
     */
    private ArrayMap<String, String> arrayMap;
    private NamePayDialog.Builder namePayDialog;
    /**
     * Name-type code for the order: "5" when list two is being paid for, otherwise "6".
     */
    private String ntype;
    private NamePayOrderDialog.Builder namePayOrderDialog;
    private TextView tvLunar, tvGregorian, tvName, tvSex, tvZodiac, tvLike, tvHate;
    /**
     * Address requested by getSystemName. The text from its first "&" onward is also split into
     * the order's name parameters.
     */
    private String finalUrl;
    private String title;
    /**
     * -1 until a hint image is tapped, then 2 or 3 for the list being paid for. It is static so
     * the Alipay listener and getResultName can read it after the payment returns.
     */
    private static int nameStatusType = -1;

    /**
     * Gets only the AliPayUtils singleton. title and finalUrl come from getInstance or, after the
     * system recreates the fragment, from the arguments read in onCreateView.
     */
    public NameResultTwoFragment() {
        aliPaySuccessStatus = AliPayUtils.getInstance();
    }

    /**
     * Sets title and url both on the fields and in the arguments Bundle. Android restores the
     * arguments when it rebuilds a fragment through its no-argument constructor, while plain
     * fields are lost.
     */
    public static NameResultTwoFragment getInstance(String title, String url) {
        NameResultTwoFragment sf = new NameResultTwoFragment();
        sf.title = title;
        sf.finalUrl = url;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        sf.setArguments(args);
        return sf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the arguments back so a recreated instance gets the title and URL it was built
        // with before choosing a layout.
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("title");
            finalUrl = args.getString("url");
        }
        return getFragmentView(title, inflater);
    }

    /**
     * Can run before onCreateView, hence the v check. Whenever the "解析" tab becomes visible, all
     * three sections collapse and their flags reset. title may still be null here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            if ("解析".equals(title)) {
                // v is non-null only after inflation, and the section views are bound only for the
                // "解析" title. Together the two checks mean every view touched below exists.
                if (v != null) {
                    llSiZhu.setVisibility(View.GONE);
                    llBaZi.setVisibility(View.GONE);
                    ivArrow.setImageResource(R.mipmap.name_arrow_green);
                    bFlag = false;
                    llGold.setVisibility(View.GONE);
                    llWood.setVisibility(View.GONE);
                    llWater.setVisibility(View.GONE);
                    llFire.setVisibility(View.GONE);
                    llSoil.setVisibility(View.GONE);
                    ivArrowTwo.setImageResource(R.mipmap.name_arrow_green);
                    wFlag = false;
                    llLike.setVisibility(View.GONE);
                    llHate.setVisibility(View.GONE);
                    ivArrowThree.setImageResource(R.mipmap.name_arrow_green);
                    sFlag = false;
                }
            }
        }
    }

    /**
     * Inflates the layout for the given title, binds its views and starts the data load for that
     * tab. It then registers the payment-result listener and returns the root view.
     */
    private View getFragmentView(String title, LayoutInflater inflater) {
        // A switch on a String throws NullPointerException when title is null. A title other than
        // the three cases binds nothing and returns v unchanged.
        switch (title) {
            case "解析":
                // Inflating with a null parent means the layout params on the root element are not
                // applied.
                v = inflater.inflate(R.layout.name_resulttwo_one_fr, null);
                tvLunar = (TextView) v.findViewById(R.id.tvLunar);
                tvGregorian = (TextView) v.findViewById(R.id.tvGregorian);
                tvName = (TextView) v.findViewById(R.id.tvName);
                tvSex = (TextView) v.findViewById(R.id.tvSex);
                tvZodiac = (TextView) v.findViewById(R.id.tvZodiac);
                llBZPP = (LinearLayout) v.findViewById(R.id.llBZPP);
                llSiZhu = (LinearLayout) v.findViewById(R.id.llSiZhu);
                llBaZi = (LinearLayout) v.findViewById(R.id.llBaZi);
                ivArrow = (ImageView) v.findViewById(R.id.ivArrow);
                ivArrowTwo = (ImageView) v.findViewById(R.id.ivArrowTwo);
                ivArrowThree = (ImageView) v.findViewById(R.id.ivArrowThree);
                tvBaTwo = (TextView) v.findViewById(R.id.tvBaTwo);
                tvBaThree = (TextView) v.findViewById(R.id.tvBaThree);
                tvBaFour = (TextView) v.findViewById(R.id.tvBaFour);
                tvBaFive = (TextView) v.findViewById(R.id.tvBaFive);
                llWXWR = (LinearLayout) v.findViewById(R.id.llWXWR);
                llGold = (LinearLayout) v.findViewById(R.id.llGold);
                llWood = (LinearLayout) v.findViewById(R.id.llWood);
                llWater = (LinearLayout) v.findViewById(R.id.llWater);
                llFire = (LinearLayout) v.findViewById(R.id.llFire);
                llSoil = (LinearLayout) v.findViewById(R.id.llSoil);
                sbGold = (MyProgressBar) v.findViewById(R.id.sbGold);
                sbWood = (MyProgressBar) v.findViewById(R.id.sbWood);
                sbWater = (MyProgressBar) v.findViewById(R.id.sbWater);
                sbFire = (MyProgressBar) v.findViewById(R.id.sbFire);
                sbSoil = (MyProgressBar) v.findViewById(R.id.sbSoil);
                tvGold = (TextView) v.findViewById(R.id.tvGold);
                tvWood = (TextView) v.findViewById(R.id.tvWood);
                tvWater = (TextView) v.findViewById(R.id.tvWater);
                tvFire = (TextView) v.findViewById(R.id.tvFire);
                tvSoil = (TextView) v.findViewById(R.id.tvSoil);
                llSXXJ = (LinearLayout) v.findViewById(R.id.llSXXJ);
                llLike = (LinearLayout) v.findViewById(R.id.llLike);
                llHate = (LinearLayout) v.findViewById(R.id.llHate);
                tvLike = (TextView) v.findViewById(R.id.tvLike);
                tvHate = (TextView) v.findViewById(R.id.tvHate);
                // All three section headers use this fragment's onClick. Each section toggles on
                // its own flag, which starts false.
                llBZPP.setOnClickListener(this);
                llWXWR.setOnClickListener(this);
                llSXXJ.setOnClickListener(this);
                // The load is asynchronous. The views bound above are filled in later, inside the
                // getSystemName callback with flag 1.
                getSystemName(finalUrl, 1);
                break;
            case "一般乳名":
                v = inflater.inflate(R.layout.name_resulttwo_two_fr, null);
                lvTwo = (MyListView) v.findViewById(R.id.lvTwo);
                ivHintTwo = (ImageView) v.findViewById(R.id.ivHintTwo);
                // Tapping the hint starts the paid flow for list two.
                ivHintTwo.setOnClickListener(this);
                getSystemName(finalUrl, 2);
                break;
            case "吉祥乳名":
                v = inflater.inflate(R.layout.name_resulttwo_three_fr, null);
                lvThree = (MyListView) v.findViewById(R.id.lvThree);
                ivHintThree = (ImageView) v.findViewById(R.id.ivHintThree);
                ivHintThree.setOnClickListener(this);
                getSystemName(finalUrl, 3);
                break;
        }
        // Registered on each view creation, whatever the title. Status "472" leads to a check of
        // the order, but only when nameStatusType is 2 or 3. Both cases make the same call with
        // the saved sid (empty string if none is stored) and the static orderId.
        aliPaySuccessStatus.setOnSuccessStatus(new AliPayUtils.onSuccessStatus() {
            @Override
            public void onSuccess(String status) {
                if (status.equals("472")) {
                    switch (nameStatusType) {
                        case 2:
                            getResultName(SharedPreferenceHelper.getString(getContext(), "sid", ""), orderId);
                            break;
                        case 3:
                            getResultName(SharedPreferenceHelper.getString(getContext(), "sid", ""), orderId);
                            break;
                    }
                }
            }
        });
        return v;
    }

    @Override
    public void onClick(View v) {
        // The parameter v shadows the field v and is the clicked view.
        switch (v.getId()) {
            case R.id.llBZPP:
                // Example: the first tap finds bFlag false, shows both rows, turns the arrow grey
                // and sets bFlag true. The next tap reverses each step.
                if (!bFlag) {
                    llSiZhu.setVisibility(View.VISIBLE);
                    llBaZi.setVisibility(View.VISIBLE);
                    ivArrow.setImageResource(R.mipmap.name_arrow_grey);
                    bFlag = true;
                } else {
                    llSiZhu.setVisibility(View.GONE);
                    llBaZi.setVisibility(View.GONE);
                    ivArrow.setImageResource(R.mipmap.name_arrow_green);
                    bFlag = false;
                }
                break;
            case R.id.llWXWR:
                if (!wFlag) {
                    llGold.setVisibility(View.VISIBLE);
                    llWood.setVisibility(View.VISIBLE);
                    llWater.setVisibility(View.VISIBLE);
                    llFire.setVisibility(View.VISIBLE);
                    llSoil.setVisibility(View.VISIBLE);
                    ivArrowTwo.setImageResource(R.mipmap.name_arrow_grey);
                    wFlag = true;
                } else {
                    llGold.setVisibility(View.GONE);
                    llWood.setVisibility(View.GONE);
                    llWater.setVisibility(View.GONE);
                    llFire.setVisibility(View.GONE);
                    llSoil.setVisibility(View.GONE);
                    ivArrowTwo.setImageResource(R.mipmap.name_arrow_green);
                    wFlag = false;
                }
                break;
            case R.id.llSXXJ:
                if (!sFlag) {
                    llLike.setVisibility(View.VISIBLE);
                    llHate.setVisibility(View.VISIBLE);
                    ivArrowThree.setImageResource(R.mipmap.name_arrow_grey);
                    sFlag = true;
                } else {
                    llLike.setVisibility(View.GONE);
                    llHate.setVisibility(View.GONE);
                    ivArrowThree.setImageResource(R.mipmap.name_arrow_green);
                    sFlag = false;
                }
                break;
            case R.id.ivHintTwo:
                // Set before the request so the payment dialog, the Alipay listener and
                // getResultName all know which list is being bought.
                nameStatusType = 2;
                // The last argument is finalUrl from its first "&" to the end. For
                // "...?x=1&sex=1&birthday=b" it is "&sex=1&birthday=b". If finalUrl has no "&",
                // indexOf returns -1 and substring throws StringIndexOutOfBoundsException.
                getGoodName(SharedPreferenceHelper.getString(getContext(), "sid", ""), "473", finalUrl.substring(finalUrl.indexOf("&"), finalUrl.length()));
                break;
            case R.id.ivHintThree:
                nameStatusType = 3;
                // Stays disabled until getGoodName shows the order dialog, so repeat taps cannot
                // start a second price request while the first is pending.
                ivHintThree.setEnabled(false);
                getGoodName(SharedPreferenceHelper.getString(getContext(), "sid", ""), "474", finalUrl.substring(finalUrl.indexOf("&"), finalUrl.length()));
                break;
        }
    }

    /**
     * Gets the price and name for product gid, then chains the order dialog, the payment-method
     * dialog and the prepay POST. sid and gid go into the request. url is only logged here and is
     * later split for the order fields.
     */
    private void getGoodName(final String sid,final String gid, final String url) {
        Miscs.log("Http Get completeUrl:", url, 4);
        HttpHelper.Get(HttpHelper.ddbUrl + "shopping/babyname/namegood.php?sid=" + sid + "&gid=" + gid, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                try {
                    // Continues only when DefaultRestHandler returns false. Any exception in
                    // building the dialog is caught and printed.
                    if (!HttpHelper.DefaultRestHandler(result)) {
                        // This node supplies the price and name used in both the dialog title and
                        // the order. It is final because the nested listeners read it.
                        final JsonHelper.JsonNode node = result.byPath("result", true);
                        namePayOrderDialog = new NamePayOrderDialog.Builder(getContext());
                        namePayOrderDialog.setTitle("您要¥" + node.toString("price", "") + "/购买6个名字解析");
                        namePayOrderDialog.setOnDialogItemClick(new NamePayOrderDialog.onDialogItemClick() {
                            @Override
                            public void onClick(int position, NamePayOrderDialog dialog) {
                                // Must run before setData so arrayMap holds the two payment
                                // options.
                                getPayStatus();
                                namePayDialog = new NamePayDialog.Builder(getContext());
                                namePayDialog.setTitle("选择支付方式");
                                namePayDialog.setData(arrayMap);
                                namePayDialog.setOnDialogItemClick(new NamePayDialog.onDialogItemClick() {
                                    @Override
                                    public void onClick(int position, NamePayDialog dialog) {
                                        DlgAndProHelper.showProgressDialog(getContext());
                                        // Position 0 gives type 1 and position 1 gives type 0. Any
                                        // other position keeps the previous type (0 the first
                                        // time).
                                        switch (position) {
                                            case 0:
                                                type = 1;
                                                break;
                                            case 1:
                                                type = 0;
                                                break;
                                        }
                                        // Any value other than 2, including -1, gives "6".
                                        if (nameStatusType == 2) {
                                            ntype = "5";
                                        } else {
                                            ntype = "6";
                                        }

                                        // url begins with "&", so the first element is empty. For
                                        // example "&sex=1&birthday=b" splits into "", "sex=1" and
                                        // "birthday=b".
                                        String[] str = url.split("&");
                                        //传递的参数
                                        final NamePayParams namePayParams = new NamePayParams();
                                        namePayParams.setAid("");
                                        namePayParams.setDec(node.toString("name", ""));
                                        namePayParams.setOid("");
                                        namePayParams.setSid(sid);
                                        namePayParams.setPt(type);
                                        namePayParams.setSource("DDB");
                                        namePayParams.setType("5");
                                        namePayParams.setDeltime("");
                                        namePayParams.setMemo("");
                                        namePayParams.setNtype(ntype);
                                        // For each key found in a segment, the value is the text
                                        // after its first "=", so "sex=1" sets sex to "1".
                                        // Matching uses contains, not an exact key test.
                                        for (int j = 0; j < str.length; j++) {
                                            if (str[j].contains("sex")) {
                                                namePayParams.setSex(str[j].substring(str[j].indexOf("=") + 1, str[j].length()));
                                            }
                                            if (str[j].contains("familyname")) {
                                                namePayParams.setFamilyname(str[j].substring(str[j].indexOf("=") + 1, str[j].length()));
                                            }
                                            if (str[j].contains("birthday")) {
                                                namePayParams.setBirthday(str[j].substring(str[j].indexOf("=") + 1, str[j].length()));
                                            }
                                            if (str[j].contains("birthhour")) {
                                                namePayParams.setBirthhour(str[j].substring(str[j].indexOf("=") + 1, str[j].length()));
                                            }
                                            if (str[j].contains("nametype")) {
                                                namePayParams.setNametype(str[j].substring(str[j].indexOf("=") + 1, str[j].length()));
                                            }
                                            if (str[j].contains("position")) {
                                                namePayParams.setPosition(str[j].substring(str[j].indexOf("=") + 1, str[j].length()));
                                            } else {
                                                namePayParams.setPosition("");
                                            }
                                            if (str[j].contains("specific")) {
                                                namePayParams.setSpecific(str[j].substring(str[j].indexOf("=") + 1, str[j].length()));
                                            } else {
                                                namePayParams.setSpecific("");
                                            }
                                        }
                                        // The order holds exactly one item: product gid, the name
                                        // from the price reply, and quantity 1.
                                        NamePayParams.OrderBean orderBean = new NamePayParams.OrderBean();
                                        NamePayParams.OrderBean.ItemsBean itemsBean = new NamePayParams.OrderBean.ItemsBean();
                                        itemsBean.setId(gid);
                                        itemsBean.setName(node.toString("name", ""));
                                        itemsBean.setMemo("");
                                        // Price arrives in yuan as text and is stored in fen,
                                        // rounded to the nearest fen. For example "0.29" gives
                                        // 28.999999999999996 and becomes 29. An empty or
                                        // non-numeric price makes parseDouble throw at this point.
                                        itemsBean.setPrice((int) Math.round(Double.parseDouble(node.toString("price", "")) * 100));
                                        itemsBean.setQuantity(1);
                                        List<NamePayParams.OrderBean.ItemsBean> itemList = new ArrayList<>();
                                        itemList.add(itemsBean);
                                        orderBean.setItems(itemList);
                                        // The total keeps the uncast double. For "0.29" it is
                                        // 28.999999999999996, while the single item above holds
                                        // 29.
                                        orderBean.setTotal(Double.valueOf(node.toString("price", "")) * 100);
                                        namePayParams.setOrder(orderBean);
                                        Gson gson = new Gson();
                                        // Gson serializes the whole NamePayParams tree, including
                                        // the nested order and items, into the JSON body for
                                        // prepay.
                                        String createOrderStr = gson.toJson(namePayParams);
                                        // the order body carries the session id, so it is not logged
                                        Log.i("createOrder", "createOrder");
                                        //发送支付请求
                                        HttpHelper.Post(HttpHelper.ddbUrl + "shopping/orders/prepay.php", new JsonHelper.JsonNode(createOrderStr), new HttpHelper.RestResult() {
                                            @Override
                                            public void doReady(Request request, JsonHelper.JsonNode result) {
                                                // Closes the progress dialog opened when the payment
                                                // method was chosen, before the reply is checked.
                                                DlgAndProHelper.dismissProgressDialog();
                                                if (!HttpHelper.DefaultRestHandler(result)) {
                                                    try {
                                                        // Saves this fragment's class name under the key
                                                        // "flag" before handing off to a payment app.
                                                        SharedPreferenceHelper.saveString(getContext(), "flag", "NameResultTwoFragment");
                                                        JsonHelper.JsonNode node = result.byPath("result", true);
                                                        // Stored in the static field so the later Alipay
                                                        // result can verify this order.
                                                        orderId = node.toString("orderid", "");
                                                        Log.i("result", result.toString());
                                                        switch (type) {
                                                            case 0:
                                                                // The whole reply node is passed on, and wxpay reads
                                                                // the prepay id, nonce, timestamp and signature from
                                                                // it.
                                                                wxpay(node);
                                                                break;
                                                            case 1:
                                                                // Alipay is started from the current top activity
                                                                // with the payment string from the reply.
                                                                AliPayUtils.getInstance().pay(SoftApplication.getTopActivity(), node.toString("paystr", ""));
                                                                break;
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        });
                                        // The method dialog closes as soon as the request is sent,
                                        // without waiting for the reply.
                                        dialog.dismiss();
                                    }
                                });
                                namePayDialog.create().show();
                                // The order dialog closes once the payment-method dialog is shown.
                                dialog.dismiss();
                            }
                        });
                        namePayOrderDialog.create().show();
                        // Re-enables the hint that onClick disabled before this request.
                        ivHintThree.setEnabled(true);
                    }
                } catch (final Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks the server to verify orderId for this session. When the reply's code is "0", it reloads
     * the list chosen by nameStatusType, which brings back the list and resets the hint image from
     * havenext.
     */
    private void getResultName(String sid, String orderId) {
        DlgAndProHelper.showProgressDialog(getContext());
        HttpHelper.Get(HttpHelper.ddbUrl + "shopping/orders/varifyorder.php?sid=" + sid + "&orderid=" + orderId, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                DlgAndProHelper.dismissProgressDialog();
                // The code field is read directly, without DefaultRestHandler. An absent code
                // becomes "" and counts as failure.
                String code = result.toString("code", "");
                if (code.equals("0")) {
                    try {
                        switch (nameStatusType) {
                            case 2:
                                getSystemName(finalUrl, 2);
                                break;
                            case 3:
                                getSystemName(finalUrl, 3);
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Fetches url and fills the views for flag. 1 is the analysis page, 2 the general list and 3
     * the auspicious list. The views for that flag must already be bound by getFragmentView.
     */
    private void getSystemName(String url, final int flag) {
        HttpHelper.Get(url, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // Any exception while filling views is caught below. Fields set before the
                // exception keep their values and the rest stay unchanged.
                if (!HttpHelper.DefaultRestHandler(result)) {
                    try {
                        JsonHelper.JsonNode node = result.byPath("result", true);
                        switch (flag) {
                            case 1:
                                final JsonHelper.JsonNode baseinfoNode = node.byPath("baseinfo", true);
                                tvLunar.setText(baseinfoNode.toString("lunar_birthday", ""));
                                tvGregorian.setText(baseinfoNode.toString("birthday", ""));
                                tvName.setText(baseinfoNode.toString("familyname", ""));
                                tvSex.setText(baseinfoNode.toString("sexname", ""));
                                tvZodiac.setText(baseinfoNode.toString("shengxiao", ""));
                                final JsonHelper.JsonNode baziNode = node.byPath("bazi", true);
                                tvBaTwo.setText(baziNode.toString("year", ""));
                                tvBaThree.setText(baziNode.toString("month", ""));
                                tvBaFour.setText(baziNode.toString("day", ""));
                                tvBaFive.setText(baziNode.toString("hour", ""));
                                final JsonHelper.JsonNode wuxingNode = node.byPath("wuxing", true);
                                // Integer.valueOf throws NumberFormatException on "" or
                                // non-integer text. A reply with "jin" missing stops the fill
                                // here, so the bars and numbers after it stay unset. A value of
                                // "3" sets the bar to 3 and, below, the text to "3".
                                sbGold.setProgress(Integer.valueOf(wuxingNode.toString("jin", "")));
                                sbWood.setProgress(Integer.valueOf(wuxingNode.toString("mu", "")));
                                sbWater.setProgress(Integer.valueOf(wuxingNode.toString("shui", "")));
                                sbFire.setProgress(Integer.valueOf(wuxingNode.toString("huo", "")));
                                sbSoil.setProgress(Integer.valueOf(wuxingNode.toString("tu", "")));
                                tvGold.setText(wuxingNode.toString("jin", ""));
                                tvWood.setText(wuxingNode.toString("mu", ""));
                                tvWater.setText(wuxingNode.toString("shui", ""));
                                tvFire.setText(wuxingNode.toString("huo", ""));
                                tvSoil.setText(wuxingNode.toString("tu", ""));
                                final JsonHelper.JsonNode shengxiaoNode = node.byPath("shengxiao", true);
                                // Turns each two-character sequence backslash-n in the text into a
                                // real line break.
                                tvLike.setText(shengxiaoNode.toString("like", "").replace("\\n","\n"));
                                tvHate.setText(shengxiaoNode.toString("fear", "").replace("\\n","\n"));
                                break;
                            case 2:
                                //一般乳名列表
                                final JsonHelper.JsonNode generalnameNode = node.byPath("generalname", true);
                                // havenext shows the hint image that starts the paid flow; without
                                // it the image is hidden.
                                if (generalnameNode.toBoolean("havenext", false))
                                    ivHintTwo.setVisibility(View.VISIBLE);
                                else
                                    ivHintTwo.setVisibility(View.GONE);
                                JsonHelper.JsonNode mList = generalnameNode.byPath("list", true);
                                // A new list is built on every load, so any expanded item
                                // collapses after a reload.
                                mNameChildSecondListTwo = new ArrayList<>();
                                for (int i = 0; i < mList.getCount(); i++) {
                                    NameChildSecond nameChildSecond = new NameChildSecond();
                                    nameChildSecond.setName(mList.get(i).toString("name", ""));
                                    nameChildSecond.setDetail(mList.get(i).toString("detail", ""));
                                    nameChildSecond.setClick(false);
                                    mNameChildSecondListTwo.add(nameChildSecond);
                                }
                                nameResultFragmenTwotAdapter = new NameResultFragmentTwoAdapter(getContext(), mNameChildSecondListTwo);
                                lvTwo.setAdapter(nameResultFragmenTwotAdapter);
                                lvTwo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Flips one item and refreshes the rows, so the tapped
                                        // name shows or hides its detail.
                                        if (mNameChildSecondListTwo.get(position).isClick()) {
                                            mNameChildSecondListTwo.get(position).setClick(false);
                                        } else {
                                            mNameChildSecondListTwo.get(position).setClick(true);
                                        }
                                        nameResultFragmenTwotAdapter.notifyDataSetChanged();
                                    }
                                });
                                break;
                            case 3:
                                //吉祥乳名列表
                                final JsonHelper.JsonNode goodnameNode = node.byPath("goodname", true);
                                // Same rule as list two: havenext decides whether the hint image
                                // is shown.
                                if (goodnameNode.toBoolean("havenext", false))
                                    ivHintThree.setVisibility(View.VISIBLE);
                                else
                                    ivHintThree.setVisibility(View.GONE);
                                JsonHelper.JsonNode mList2 = goodnameNode.byPath("list", true);
                                mNameChildSecondListThree = new ArrayList<>();
                                for (int i = 0; i < mList2.getCount(); i++) {
                                    NameChildSecond nameChildSecond = new NameChildSecond();
                                    nameChildSecond.setName(mList2.get(i).toString("name", ""));
                                    nameChildSecond.setDetail(mList2.get(i).toString("detail", ""));
                                    nameChildSecond.setClick(false);
                                    mNameChildSecondListThree.add(nameChildSecond);
                                }
                                nameResultFragmenTwotAdapter = new NameResultFragmentTwoAdapter(getContext(), mNameChildSecondListThree);
                                lvThree.setAdapter(nameResultFragmenTwotAdapter);
                                lvThree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        if (mNameChildSecondListThree.get(position).isClick()) {
                                            mNameChildSecondListThree.get(position).setClick(false);
                                        } else {
                                            mNameChildSecondListThree.get(position).setClick(true);
                                        }
                                        nameResultFragmenTwotAdapter.notifyDataSetChanged();
                                    }
                                });
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Builds the options given to NamePayDialog: key "1" is Alipay and key "2" is WeChat. A new
     * map is created on each call.
     */
    private void getPayStatus() {
        arrayMap = new ArrayMap<>();
        arrayMap.put("1", "支付宝");
        arrayMap.put("2", "微信");
    }

    /**
     * Starts a WeChat payment from a prepay reply. It registers the app id, checks that WeChat is
     * installed, and sends a PayReq. The prepay id, nonce, timestamp and signature come from the
     * reply, and the package value is the fixed "Sign=WXPay". If WeChat is not installed it shows
     * a toast instead.
     */
    public void wxpay(JsonHelper.JsonNode paymentInfo) {
        //实例化
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(getContext(), null);
        //注册appId
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        //判断是否安装
        boolean payFlag = msgApi.isWXAppInstalled();
        if (payFlag) {
            PayReq request = new PayReq();
            request.appId = "YOUR_WECHAT_APP_ID";
            request.partnerId = "YOUR_WECHAT_PARTNER_ID";
            request.prepayId = paymentInfo.toString("prepayid", "");
            request.packageValue = "Sign=WXPay";
            request.nonceStr = paymentInfo.toString("noncestr", "");
            request.timeStamp = paymentInfo.toString("timestamp", "");
            request.sign = paymentInfo.toString("sign", "");
            msgApi.sendReq(request);
        } else {
            Toast.makeText(getContext(), "请安装微信APP", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adapter for both name lists. It keeps the list reference it is given, so changes to that
     * list show up after notifyDataSetChanged.
     */
    static class NameResultFragmentTwoAdapter extends BaseAdapter {
        private Context context;
        private List<NameChildSecond> mList;

        public NameResultFragmentTwoAdapter(Context context, List<NameChildSecond> mList) {
            this.context = context;
            this.mList = mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are simply positions, so they are not stable when the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            View view;
            // Inflates a row and caches its children in a ViewHolder stored as the view tag. A
            // recycled convertView reuses that holder.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = View.inflate(context, R.layout.name_resulttwo_fr_adp, null);
                viewHolder.tv = (TextView) view.findViewById(R.id.tv);
                viewHolder.iv = (ImageView) view.findViewById(R.id.iv);
                viewHolder.wv = (TextView) view.findViewById(R.id.wv);
                viewHolder.rlMain = (RelativeLayout) view.findViewById(R.id.rlMain);
                viewHolder.llHint = (LinearLayout) view.findViewById(R.id.llHint);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.tv.setText(mList.get(position).getName());
            // The detail is wrapped in a black font tag and parsed as HTML, so any markup inside
            // detail is rendered, not shown as text.
            viewHolder.wv.setText(Html.fromHtml("<font color='black'>" + mList.get(position).getDetail() + "</font>"));
            // Every branch sets both the arrow and the hint visibility, so a recycled row never
            // keeps the state of its previous item.
            if (mList.get(position).isClick()) {
                viewHolder.iv.setImageResource(R.mipmap.name_arrow_grey);
                viewHolder.llHint.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv.setImageResource(R.mipmap.name_arrow_green);
                viewHolder.llHint.setVisibility(View.GONE);
            }
            return view;
        }

        /**
         * Child views of one row, cached so getView skips findViewById on recycled rows.
         */
        static class ViewHolder {
            TextView tv;
            ImageView iv;
            TextView wv;
            RelativeLayout rlMain;
            LinearLayout llHint;
        }
    }
}
