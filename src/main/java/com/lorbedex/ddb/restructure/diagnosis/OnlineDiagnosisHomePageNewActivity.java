/*
 * Online-diagnosis home screen with two tabs backed by a ViewPager holding EkFragment and
 * YmFragment, plus dialogs driven by one presenter response. dealLogicBeforeInitView reads the
 * "from" extra and initView finds the views. dealLogicAfterInitView wires the tab clicks and the
 * pager, picks the starting tab through setVp, and only then requests data. The response arrives
 * in onSuccess(OnlineDiagnosisHomePageBeanNew), which may open a coupon dialog, a
 * repurchase-coupon dialog and an order dialog. Accepting the coupon calls presenter.yhqReceive,
 * and onSuccess(String) shows a fixed toast. The tab styling is kept in step by both setVp and the
 * pager's page listener.
 */
package com.lorbedex.ddb.restructure.diagnosis;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.ActWebView;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.diagnosis.entity.OnlineDiagnosisHomePageBeanNew;
import com.lorbedex.ddb.restructure.diagnosis.fragment.EkFragment;
import com.lorbedex.ddb.restructure.diagnosis.fragment.YmFragment;
import com.lorbedex.ddb.restructure.diagnosis.presenter.OnlineDiagnosisHomePageNewPresenter;
import com.lorbedex.ddb.restructure.diagnosis.presenter.imp.OnlineDiagnosisHomePageNewPresenterImp;
import com.lorbedex.ddb.restructure.diagnosis.sync.OnlineDiagnosisHomePageNewSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

import java.util.ArrayList;

public class OnlineDiagnosisHomePageNewActivity extends BaseActivity implements OnlineDiagnosisHomePageNewSync {

    private ImageView titleLeftBtn;

    private OnlineDiagnosisHomePageNewPresenter presenter;
    private LinearLayout jl;
    private ViewPager vp;

    /**
     * Page list read by MyPagerAdapter. Index 0 is EkFragment and index 1 is YmFragment, matching
     * the tab positions used by setVp and onPageSelected.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Tab labels; their text color marks which tab is selected.
     */
    private TextView twTv;
    private TextView yyTv;
    /**
     * Underline views under each tab; only the selected tab's view is visible.
     */
    private View twView;
    private View yyView;

    /**
     * Starting-tab selector: 1 opens the second tab, and any other value, including the default
     * -1, opens the first.
     */
    private int from = -1;

    //私有参数
    private String notice = "http://app.example/html/Index?type=1";
    private String protocol = "http://app.example/html/Index?type=2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_online_diagnosis_home_page_new);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The int extra is read first. If a string is stored under "from", the string takes over
        // and is parsed. A Bundle returns the default for a key that holds another type, so a
        // string "1" gives -1 here and then 1 from the parse. A string like "abc" throws and falls
        // back to -1.
        from = getIntent().getIntExtra("from", -1);
        try {
            if (getIntent().getStringExtra("from") != null) {
                from = Integer.parseInt(getIntent().getStringExtra("from"));
            }
        } catch (Exception e) {
            from = -1;
        }
    }

    @Override
    public void initView() {
        RelativeLayout titleBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        ScyUtil.transportStatusAn(this, titleBar);
        twTv = (TextView) findViewById(R.id.tw_tv);
        yyTv = (TextView) findViewById(R.id.yy_tv);
        vp = (ViewPager) findViewById(R.id.vp);
        jl = (LinearLayout) findViewById(R.id.jl);

        twView = findViewById(R.id.tw_view);
        yyView = findViewById(R.id.yy_view);
    }

    /**
     * Relies on the views from initView and on the from value set in dealLogicBeforeInitView.
     */
    @Override
    public void dealLogicAfterInitView() {
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        twTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tab clicks go through setVp, which moves the pager without animation and
                // restyles both tabs.
                setVp(0);
            }
        });
        yyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setVp(1);
            }
        });

        mFragments.add(new EkFragment());
        mFragments.add(new YmFragment());

        // Pages are supplied from mFragments, which must already hold both fragments before
        // setAdapter is called.
        MyPagerAdapter mAdapter = new MyPagerAdapter(getSupportFragmentManager());

        vp.setAdapter(mAdapter);
        vp.setOffscreenPageLimit(4);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //判断，并对fragment设置不同的状态；
                switch (position) {
                    case 0:
                        twTv.setTextColor(Color.parseColor("#333333"));
                        twView.setVisibility(View.VISIBLE);
                        yyView.setVisibility(View.INVISIBLE);
                        yyTv.setTextColor(Color.parseColor("#999999"));
                        break;
                    case 1:
                        twTv.setTextColor(Color.parseColor("#999999"));
                        twView.setVisibility(View.INVISIBLE);
                        yyView.setVisibility(View.VISIBLE);
                        yyTv.setTextColor(Color.parseColor("#333333"));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        jl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OnlineDiagnosisHomePageNewActivity.this, WzRecordActivity.class);
                startActivity(intent);
            }
        });

        // Example: launched with from 1, the second tab opens; with from -1 or 0, the first tab
        // opens.
        if (from == 1) {
            setVp(1);
        } else {
            setVp(0);
        }

        //请求哦
        presenter = new OnlineDiagnosisHomePageNewPresenterImp(this, this);
        presenter.getData();
    }

    /**
     * Coupon dialog. The same money string fills both price views. ok asks the presenter to claim
     * the coupon and then closes the dialog; close only closes it. The dialog is cancelable, so a
     * back press dismisses it without claiming.
     */
    private void showYhqDialog(String money) {
        View view = View.inflate(this, R.layout.dddddataata, null);

        final Dialog dialog = new Dialog(this, R.style.MeDialog);
        ImageView close = (ImageView) view.findViewById(R.id.close);
        TextView price_small = (TextView) view.findViewById(R.id.price_small);
        TextView price = (TextView) view.findViewById(R.id.price);
        TextView ok = (TextView) view.findViewById(R.id.ok);
        price_small.setText(money);
        price.setText(money);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.yhqReceive();
                dialog.dismiss();
            }
        });

        dialog.setCancelable(true);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Repurchase-coupon dialog, for information only: both buttons just dismiss it. The amount is
     * prefixed with "¥", so "20" shows as "¥20".
     */
    private void showFhqDialog(String money) {
        View view = View.inflate(this, R.layout.gadfasfdsa, null);

        final Dialog dialog = new Dialog(this, R.style.MeDialog);
        ImageView close = (ImageView) view.findViewById(R.id.close);
        TextView price = (TextView) view.findViewById(R.id.price_tv);
        TextView ok = (TextView) view.findViewById(R.id.ok);
        price.setText("¥" + money);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setCancelable(true);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Order dialog whose ok button depends on num. With 2, it opens TwInformationActivity with the
     * order's doctor id, doctor type and order id as string extras; any other value opens
     * WzRecordActivity. response is read only when num is 2. Dismissing with back or an outside
     * tap starts nothing.
     */
    private void showWtxzlDialog(int num, OnlineDiagnosisHomePageBeanNew response) {
        View view = View.inflate(this, R.layout.fadfasdfa, null);

        final Dialog dialog = new Dialog(this, R.style.MeDialog);
        TextView ok = (TextView) view.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (num == 2) {
                    Intent intent = new Intent(OnlineDiagnosisHomePageNewActivity.this, TwInformationActivity.class);
                    intent.putExtra("doctor_id", "" + response.getOrder().getDoctor_id());
                    intent.putExtra("doctor_type", "" + response.getOrder().getDoctor_type());
                    intent.putExtra("order_id", "" + response.getOrder().getId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(OnlineDiagnosisHomePageNewActivity.this, WzRecordActivity.class);
                    startActivity(intent);
                    dialog.dismiss();
                }
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public void onClickEvent(View view) {

    }

    /**
     * ViewPager的适配器
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Fragment pager adapter over mFragments. getCount follows the list size, so each fragment
         * added to mFragments becomes one page.
         */
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are empty because the tabs are the separate twTv and yyTv views, not pager
            // titles.
            return "";
        }
    }

    /**
     * 控制tab展示
     */
    private void setVp(int pos) {
        //viewpager跳页设置
        if (vp != null) {
            // Passing false jumps straight to the page without a scroll animation.
            vp.setCurrentItem(pos, false);
        }
        //判断，并对fragment设置不同的状态；进行ui调整
        switch (pos) {
            case 0:
                twTv.setTextColor(Color.parseColor("#333333"));
                twView.setVisibility(View.VISIBLE);
                yyView.setVisibility(View.INVISIBLE);
                yyTv.setTextColor(Color.parseColor("#999999"));
                break;
            case 1:
                twTv.setTextColor(Color.parseColor("#999999"));
                twView.setVisibility(View.INVISIBLE);
                yyView.setVisibility(View.VISIBLE);
                yyTv.setTextColor(Color.parseColor("#333333"));
                break;
        }
    }

    @Override
    public void onSuccess(OnlineDiagnosisHomePageBeanNew response) {
        if (response.getIs_order() == 2) {
            //有优惠券
            showYhqDialog(response.getCoupon_money());
        }
        if (response.getFugou_is_order() == 2) {
            //有复购券
            showFhqDialog(response.getFugou_money());
        }
        switch (response.getOrder_type()) {
            case 1:
                break;
            case 2:
                showWtxzlDialog(2, response);
                break;
            case 3:
                showWtxzlDialog(3, response);
                break;
            case 4:
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(String msg) {
        //领取成功；
        ScyToast.showTextToas(this, "领取成功");
    }

    @Override
    public void onFail(String msg) {

    }

    private void showTytk() {
        View view = View.inflate(this, R.layout.fx_layout_ddxgmm, null);

        final Dialog dialog = new Dialog(this, R.style.MeDialog);
        TextView ok = (TextView) view.findViewById(R.id.ok);
        ImageView close = (ImageView) view.findViewById(R.id.close);

        TextView tv = (TextView) view.findViewById(R.id.tv);
        SpannableString spannableString = new SpannableString(tv.getText().toString());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                intent.setClass(OnlineDiagnosisHomePageNewActivity.this, ActWebView.class);
                intent.putExtra("url", protocol);
                intent.putExtra("caption", "用户服务协议");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
            }
        };
        int indexU = tv.getText().toString().indexOf("用户协议条款");
        if (indexU != -1) {
            spannableString.setSpan(clickableSpan, indexU, indexU + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#02a7f0")), indexU, indexU + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                intent.setClass(OnlineDiagnosisHomePageNewActivity.this, ActWebView.class);
                intent.putExtra("url", notice);
                intent.putExtra("caption", "用户须知");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
            }
        };
        int indexA = tv.getText().toString().indexOf("用户须知");
        if (indexA != -1) {
            spannableString.setSpan(clickableSpan1, indexA, indexA + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#02a7f0")), indexA, indexA + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setHighlightColor(Color.parseColor("#36969696"));
        tv.setText(spannableString);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //不同意协议
                SharedPreferenceHelper.saveBoolean(OnlineDiagnosisHomePageNewActivity.this, "is_agree_agreement_online_diagnosis", false);
                finish();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //同意协议
                SharedPreferenceHelper.saveBoolean(OnlineDiagnosisHomePageNewActivity.this, "is_agree_agreement_online_diagnosis", true);
                dialog.dismiss();
            }
        });

        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.show();
    }
}
