/*
 * Builds the "me" tab. It inflates a layout, binds its rows and labels, and gives each row a click
 * listener that starts an activity. It then asks a presenter for profile data, which comes back
 * through the MeUnifiedSync callbacks. onSuccess stores the result as JSON in shared preferences
 * under "me_unified_fragment" and fills the views. onResume replays that stored JSON so the views
 * are refilled when the tab returns. onCreateView clears the stored value first, so nothing is
 * replayed until the presenter has delivered a result. orderId is the one piece of state that
 * moves from the data callback into a click handler. setHd is public, so callers outside the
 * fragment can update the badge count.
 */
package com.lorbedex.ddb.restructure.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.JumpBean;
import com.lorbedex.ddb.restructure.diagnosis.MyOrderWzActivity;
import com.lorbedex.ddb.restructure.main.MyOrderAllActivity;
import com.lorbedex.ddb.restructure.main.entity.CountAllBean;
import com.lorbedex.ddb.restructure.me.AccountInformationActivity;
import com.lorbedex.ddb.restructure.me.AccountSetUpActivity;
import com.lorbedex.ddb.restructure.me.HzListActivity;
import com.lorbedex.ddb.restructure.me.MyBabyActivity;
import com.lorbedex.ddb.restructure.me.MyFkActivity;
import com.lorbedex.ddb.restructure.me.MyLxkfActivity;
import com.lorbedex.ddb.restructure.me.MyOrderNewActivity;
import com.lorbedex.ddb.restructure.me.MyYhqActivity;
import com.lorbedex.ddb.restructure.me.entity.MeUnifiedBean;
import com.lorbedex.ddb.restructure.me.presenter.MeUnifiedPresenter;
import com.lorbedex.ddb.restructure.me.presenter.imp.MeUnifiedPresenterImp;
import com.lorbedex.ddb.restructure.me.sync.MeUnifiedSync;
import com.lorbedex.ddb.restructure.vaccine.VaccineDetailOrderActivity;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.view.AvatarImageView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.lang.reflect.Type;
import java.util.Objects;

/**
 * Implementing MeUnifiedSync lets the presenter created in onCreateView hand its result back
 * through onSuccess or onFail.
 */
public class MeUnifiedFragment extends Fragment implements MeUnifiedSync {

    /**
     * Tappable rows. Each gets its listener in setClick, which needs them all found in
     * onCreateView first.
     */
    private LinearLayout personalLl, babyLl, syLl, gmsLl, yhqLl, wtfkLl, lxkfLl, qbLl, dzfLl, dsyLl, dpjLl, ygbLl, wzLl, ymLl,alLl;
    private View view;
    private TextView titleCenterTv, wzHdNum;
    private AvatarImageView img;
    private TextView name, sex, signature, num;
    private ImageView personalCenterInfo;
    private RoundedImageView ggtImg;
    private MeUnifiedPresenter presenter;
    /**
     * Starts empty and is only set by onSuccess. While it is null or empty, the vaccine row shows
     * a toast instead of opening an order.
     */
    private String orderId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With a null parent, the root view's layout_ attributes from the XML are not applied
        // against a container.
        view = inflater.inflate(R.layout.tab_fragment_unified, null);
        personalLl = view.findViewById(R.id.personal_ll);
        personalCenterInfo = view.findViewById(R.id.personal_center_info);
        RelativeLayout titleRl = view.findViewById(R.id.title);
        babyLl = view.findViewById(R.id.baby_ll);
        yhqLl = view.findViewById(R.id.yhq_ll);
        wtfkLl = view.findViewById(R.id.wtfk_ll);
        qbLl = view.findViewById(R.id.qb_ll);
        dzfLl = view.findViewById(R.id.dzf_ll);
        dsyLl = view.findViewById(R.id.dsy_ll);
        dpjLl = view.findViewById(R.id.dpj_ll);
        ygbLl = view.findViewById(R.id.ygb_ll);
        lxkfLl = view.findViewById(R.id.lxkf_ll);
        syLl = view.findViewById(R.id.sy_ll);
        gmsLl = view.findViewById(R.id.gms_ll);
        wzLl = view.findViewById(R.id.wz_ll);
        ymLl = view.findViewById(R.id.ym_ll);
        img = view.findViewById(R.id.img);
        name = view.findViewById(R.id.name);
        sex = view.findViewById(R.id.sex);
        signature = view.findViewById(R.id.signature);
        ggtImg = view.findViewById(R.id.ggt_img);
        num = view.findViewById(R.id.num);
        titleCenterTv = view.findViewById(R.id.title_center_tv);
        alLl = view.findViewById(R.id.al_ll);
        wzHdNum = view.findViewById(R.id.wz_hd_num);

        // titleRl's layout params are cast to LinearLayout.LayoutParams inside transportStatusAn,
        // so the title must sit directly inside a LinearLayout or the cast throws.
        transportStatusAn(getActivity(), titleRl);
        // onResume runs after onCreateView, so this blank value makes it skip the replay until
        // onSuccess has saved fresh JSON.
        SharedPreferenceHelper.saveString(getActivity(), "me_unified_fragment","");
        // Must come after every findViewById above, because setClick dereferences each row field.
        setClick();
        presenter = new MeUnifiedPresenterImp(getActivity(), this);
        // The result arrives only through onSuccess or onFail; this call returns nothing itself.
        presenter.getData();
        // The info icon opens account setup, while the personal row opens account information;
        // they are separate targets.
        personalCenterInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), AccountSetUpActivity.class);
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        // Throws if the fragment is not attached, instead of failing later inside the preference
        // or Gson calls.
        Objects.requireNonNull(activity);
        // Replays the last successful result stored by onSuccess. Views get filled; the click
        // listeners were attached when the view was built.
        if (SharedPreferenceHelper.getString(activity, "me_unified_fragment","")!=null
        && !SharedPreferenceHelper.getString(getActivity(), "me_unified_fragment","").equals("")){
            Gson gson = new Gson();
            Type type = new TypeToken<MeUnifiedBean>() {
            }.getType();
            // Malformed stored JSON would make Gson throw here. Only text written by onSuccess is
            // expected under this key.
            MeUnifiedBean bean = gson.fromJson(SharedPreferenceHelper.getString(getActivity(), "me_unified_fragment",""), type);
            setData(bean);
        }
    }

    /**
     * Several rows open MyOrderWzActivity and differ only by the "select" extra: qb and wz pass 0,
     * dzf 1, dsy 2, dpj 3, ygb 4. gms passes 0 to MyOrderNewActivity.
     */
    private void setClick() {
        personalLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), AccountInformationActivity.class);
                startActivity(intent);
            }
        });
        babyLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), MyBabyActivity.class);
                startActivity(intent);
            }
        });
        alLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("from", 1);
                intent.setClass(getActivity(), HzListActivity.class);
                // Launched for a result with request code 11111 and "from" = 1, unlike the other
                // rows, which use startActivity.
                startActivityForResult(intent, 11111);
            }
        });
        yhqLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), MyYhqActivity.class);
                startActivity(intent);
            }
        });
        wtfkLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), MyFkActivity.class);
                startActivity(intent);
            }
        });
        qbLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), MyOrderWzActivity.class);
                intent.putExtra("select", 0);
                startActivity(intent);
            }
        });
        dzfLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), MyOrderWzActivity.class);
                intent.putExtra("select", 1);
                startActivity(intent);
            }
        });
        dsyLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), MyOrderWzActivity.class);
                intent.putExtra("select", 2);
                startActivity(intent);
            }
        });
        dpjLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), MyOrderWzActivity.class);
                intent.putExtra("select", 3);
                startActivity(intent);
            }
        });
        ygbLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), MyOrderWzActivity.class);
                intent.putExtra("select", 4);
                startActivity(intent);
            }
        });
        lxkfLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), MyLxkfActivity.class);
                // The "type" extra is the string "1", not an int, so the receiver must read it as
                // a string.
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });
        syLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), MyOrderAllActivity.class);
                startActivity(intent);
            }
        });
        gmsLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), MyOrderNewActivity.class);
                intent.putExtra("select", 0);
                startActivity(intent);
            }
        });
        wzLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), MyOrderWzActivity.class);
                intent.putExtra("select", 0);
                startActivity(intent);
            }
        });
        ymLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check matters because onSuccess assigns whatever getVaccine_order_no
                // returns, which may be null.
                if (orderId != null && !orderId.equals("")) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), VaccineDetailOrderActivity.class);
                    intent.putExtra("order_id", orderId);
                    startActivity(intent);
                } else {
                    // Without an order id there is nothing to show, so the user gets a toast and
                    // no activity starts.
                    ScyToast.showTextToas(getActivity(), "您还未购买疫苗服务!");
                }

            }
        });
    }

    // Pushes the title bar down by the status bar height on Lollipop and above.
    public static void transportStatusAn(Activity activity, View isVsActionBar) {
        // Below Lollipop, or with a null view, the layout is left as is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isVsActionBar != null) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) isVsActionBar.getLayoutParams();
            // Sets the top margin to the status bar height and resets left, right and bottom to 0.
            // With a 24 px status bar the margins become (0, 24, 0, 0).
            linearParams.setMargins(0, ScyUtil.getStatusBarHeight(activity), 0, 0);
            isVsActionBar.setLayoutParams(linearParams);
        }
    }

    @Override
    public void onSuccess(MeUnifiedBean result) {
        // Set before setData so the vaccine row's handler sees the new order id right after a
        // successful load.
        orderId = result.getVaccine_order_no();
        Gson gson = new Gson();
        // Saved before the views are filled, so a later onResume can rebuild the same screen from
        // this JSON.
        SharedPreferenceHelper.saveString(getActivity(), "me_unified_fragment", gson.toJson(result));
        setData(result);
    }

    @Override
    public void onFail(String result) {

    }

    /**
     * Expects getUser() and getCoupon() to be non-null; the first dereference of a null one
     * throws.
     */
    private void setData(MeUnifiedBean result) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.default_new_icon);
        options.error(R.mipmap.default_new_icon);
        // The placeholder shows while the image loads, and the error image shows if the load
        // fails, so the avatar always shows something.
        Glide.with(this).load(result.getUser().getHead_image()).apply(options).into(img);
        if (result.getUser().getName() != null && !result.getUser().getName().equals("")) {
            name.setText(result.getUser().getName());
        } else {
            try {
                // With a blank name, an 11-digit phone is masked: "13812345678" becomes
                // "138****5678". A null or shorter phone throws and is caught, leaving the name
                // blank. Characters after index 11 are dropped.
                String maskedPhone = result.getUser().getPhone().substring(0, 3) + "****" + result.getUser().getPhone().substring(7, 11);
                name.setText(maskedPhone);
            } catch (Exception e) {
                name.setText("");
            }
        }
        if (result.getUser().getRelationship() != null) {
            // Only the exact string "1" selects the first label and background. Any other non-null
            // value, including "", selects the second.
            if (result.getUser().getRelationship().equals("1")) {
                sex.setText("宝爸");
                sex.setBackgroundResource(R.drawable.ddfasdfasdfas);
            } else {
                sex.setText("宝妈");
                sex.setBackgroundResource(R.drawable.gadfasdfasdfa);
            }
            sex.setVisibility(View.VISIBLE);
        } else {
            sex.setText("");
            // GONE rather than INVISIBLE, so the label takes no space when the relationship is
            // null.
            sex.setVisibility(View.GONE);
        }
        if (result.getUser().getSignature() != null && !result.getUser().getSignature().equals("")) {
            signature.setText(result.getUser().getSignature());
            signature.setVisibility(View.VISIBLE);
        } else {
            signature.setText("");
            signature.setVisibility(View.GONE);
        }
        // Only the first advertisement is shown and used for the tap, however many the list holds.
        if (result.getAdvertise() != null && result.getAdvertise().size() > 0) {
            Glide.with(this).load(result.getAdvertise().get(0).getTool_img()).into(ggtImg);
            ggtImg.setVisibility(View.VISIBLE);
            // The listener keeps a reference to this result, so a later setData call replaces it
            // with one tied to the newer data.
            ggtImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Gson gsonAll = new Gson();
                        Type responseTypeAll = new TypeToken<JumpBean>() {
                        }.getType();
                        // Serializes the getAndriod() value back to JSON and parses it as a
                        // JumpBean, turning whatever type Gson produced into the bean
                        // Globals.allJump expects.
                        JumpBean jumpBean = gsonAll.fromJson(gsonAll.toJson(result.getAdvertise().get(0).getAndriod()), responseTypeAll);
                        Globals.allJump(getActivity(), jumpBean);
                    } catch (Exception e) {
                        // Any failure during parsing or the jump is swallowed, so the tap simply
                        // does nothing.
                        e.getMessage();
                    }
                }
            });
        } else {
            ggtImg.setVisibility(View.GONE);
        }
        // The coupon count gets the "张" suffix, so 3 shows as "3张".
        num.setText(result.getCoupon().getNum() + "张");
    }

    /**
     * May be called before onCreateView has bound wzHdNum, hence the null check that skips the
     * update.
     */
    public void setHd(CountAllBean bean){
        if (wzHdNum!=null){
            // A positive count shows the badge, so 5 shows "5". A count of zero or less still sets
            // the text but hides the badge.
            if(bean.getCount()>0){
                wzHdNum.setText(bean.getCount()+"");
                wzHdNum.setVisibility(View.VISIBLE);
            }else{
                wzHdNum.setText(bean.getCount()+"");
                wzHdNum.setVisibility(View.GONE);
            }
        }

    }
}
