/*
 * Renders one purchasable package from a TaocaiBean: a QR image, a support phone with a call
 * dialog, the original and current price, a promo badge, a list of the package's contents and a
 * pay button. Instances must come from getInstance, which puts the bean, the
 * VaccinePackagePurchaseSync and the isAllOrder flag into fields that onCreateView reads.
 * Depending on isAllOrder and the bean's is_order value, the pay button hands the bean to the
 * sync, shows a toast, or asks the host VaccinePackagePurchaseActivity to jump. getViewHeight
 * measures a view's natural size and is used to fit a divider line to the price row.
 */
package com.lorbedex.ddb.restructure.vaccine.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.vaccine.VaccinePackagePurchaseActivity;
import com.lorbedex.ddb.restructure.vaccine.adapter.VaccinePackageAdapter;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccinePackagePurchaseBean;
import com.lorbedex.ddb.restructure.vaccine.sync.VaccinePackagePurchaseSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyToast;

import java.util.Objects;

public class VaccinePackageFragment extends Fragment {
    private RecyclerView listTz;
    private VaccinePackageAdapter tzAdapter;
    private TextView title, pay, yMoney, xMoney, phone;
    private ImageView ewmImg, call, xsyhTv;
    private View view;
    private VaccinePackagePurchaseSync sync;
    private VaccinePackagePurchaseBean.TaocaiBean bean;
    private LinearLayout priceLl;
    private View line;
    /**
     * When this is 1, the pay button always calls sync.pay, whatever the bean's is_order value.
     */
    private int isAllOrder;

    /**
     * Values go straight into fields rather than an arguments Bundle, so only instances made here
     * carry a bean. bean must be non-null, because onCreateView reads it without checks.
     */
    public static VaccinePackageFragment getInstance(Context context, VaccinePackagePurchaseBean.TaocaiBean bean, VaccinePackagePurchaseSync sync, int isAllOrder) {
        VaccinePackageFragment fragment = new VaccinePackageFragment();
        fragment.bean = bean;
        fragment.sync = sync;
        fragment.isAllOrder = isAllOrder;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        //获取控件
        view = inflater.inflate(R.layout.vaccine_package_fragment, null);

        //初始化布局控件
        title = (TextView) view.findViewById(R.id.title);
        listTz = (RecyclerView) view.findViewById(R.id.list_tz);
        pay = (TextView) view.findViewById(R.id.pay);
        line = view.findViewById(R.id.line);
        priceLl = (LinearLayout) view.findViewById(R.id.price_ll);
        ewmImg = (ImageView) view.findViewById(R.id.ewm_img);
        phone = (TextView) view.findViewById(R.id.phone);
        call = (ImageView) view.findViewById(R.id.call);
        xsyhTv = (ImageView) view.findViewById(R.id.xsyh_tv);
        yMoney = (TextView) view.findViewById(R.id.y_money);
        xMoney = (TextView) view.findViewById(R.id.x_money);
        //获取微信二维码
        Glide.with(getActivity()).load(bean.getWeixin_code()).into(ewmImg);
        //获取电话
        phone.setText("客服电话:" + bean.getPhone());
        // A long press copies the bean's code_name to the clipboard. Returning false leaves the
        // event unconsumed.
        ewmImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ScyToast.showTextToas(getActivity(), "微信号复制成功");
                Miscs.CopyToClipboard(bean.getCode_name());
                return false;
            }
        });
        // Tapping the call icon asks for confirmation first; only the positive button passes the
        // phone number to ScyUtil.call.
        call.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("呼叫").setMessage("  " + bean.getPhone()).setPositiveButton("立即呼叫", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ScyUtil.call(bean.getPhone(), getActivity());
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });
        // The badge is shown only when is_yh equals 1.
        if (bean.getIs_yh() == 1) {
            xsyhTv.setVisibility(View.VISIBLE);
        } else {
            xsyhTv.setVisibility(View.GONE);
        }
        yMoney.setText(bean.getY_money());
        xMoney.setText("¥" + bean.getMoney());
        title.setText(bean.getName());
        //判断是否已购买
        if (bean.getIs_order() == 1) {
            // An is_order of 1 gives the "去购买" label and one background; any other value gives
            // "已购买" and the other background.
            pay.setText(bean.getName() + " 去购买");
            pay.setTextColor(Color.parseColor("#FFFFFF"));
            pay.setBackgroundResource(R.drawable.dfsadfsafda);
        } else {
            pay.setText(bean.getName() + " 已购买");
            pay.setTextColor(Color.parseColor("#ffffff"));
            pay.setBackgroundResource(R.drawable.ddasdasdfa);
        }
        //新建布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            // Returning false disables the list's own vertical scrolling, so its rows are laid out
            // in full inside the page.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        //设置布局管理器
        listTz.setLayoutManager(layoutManager);
        listTz.setHasFixedSize(true);
        tzAdapter = new VaccinePackageAdapter(getActivity(), bean.getContent());
        listTz.setAdapter(tzAdapter);

        //设置线条的宽
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) line.getLayoutParams();
        // The line's width is the price row's natural width plus 8 dp, and its height is 1 dp. For
        // example, a 120 px row, with dip2px giving 16 for 8, yields a 136 px line. The cast above
        // needs the line's parent to be a RelativeLayout.
        lp.width = getViewHeight(priceLl, false) + ScyUtil.dip2px(getActivity(), 8);
        lp.height = ScyUtil.dip2px(getActivity(), 1);
        line.setLayoutParams(lp);

        //添加点击事件
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isAllOrder is checked first. When it is not 1, an is_order of 1 shows a toast
                // and any other value makes the host activity jump.
                if (isAllOrder == 1) {
                    sync.pay(bean);
                } else if (bean.getIs_order() == 1) {
                    ScyToast.showTextToas(getActivity(), "您已购买过其它疫苗服务套餐！");
                } else {
                    // requireNonNull throws if the fragment is detached, and the cast throws
                    // unless the host is a VaccinePackagePurchaseActivity.
                    FragmentActivity activity = getActivity();
                    Objects.requireNonNull(activity);
                    ((VaccinePackagePurchaseActivity) activity).onJump();
                }
            }
        });
        return view;
    }

    /**
     * 测量控件，isHeight 为 true 时返回测量高度，否则返回测量宽度
     */
    public static int getViewHeight(View v, boolean isHeight) {
        // A null view measures as 0.
        if (v == null) {
            return 0;
        }
        int w;
        // Only the requested dimension is read. A raw spec of 0 equals UNSPECIFIED with size 0, so
        // both axes are measured at their natural size.
        if (isHeight) {
            v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 0);
            w = v.getMeasuredHeight();
        } else {
            v.measure(0, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            w = v.getMeasuredWidth();
        }
        return w;
    }
}
