/*
 * Shows the signed-in user's account screen and opens a different activity for each tappable row.
 * onCreateView builds the view, clears the JSON cached in shared preferences under
 * "me_unified_fragment", wires the clicks and asks the presenter for data. The presenter reports
 * back through onSuccess or onFail. onSuccess stores the vaccine order number, caches the result
 * as JSON and fills the views through setData. onResume redraws from that cache whenever it is
 * non-empty. orderId is set only by onSuccess; the cached redraw in onResume leaves it as it was.
 */
package com.lorbedex.ddb.restructure.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.lorbedex.ddb.restructure.diagnosis.WzRecordActivity;
import com.lorbedex.ddb.restructure.main.MyOrderAllActivity;
import com.lorbedex.ddb.restructure.me.AccountInformationActivity;
import com.lorbedex.ddb.restructure.me.AccountSetUpActivity;
import com.lorbedex.ddb.restructure.me.MyAlActivity;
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

import java.util.Objects;

/**
 * 我的Fragment
 */
public class MeUnifiedFragmentBf extends Fragment implements MeUnifiedSync {
    /**
     * Root view inflated in onCreateView and returned to the framework.
     */
    private View view;
    private RoundedImageView ggtImg;
    private AvatarImageView img;
    private TextView name, sex, signature;
    /**
     * Rows found in onCreateView; setClick gives each one a listener that starts its own activity.
     */
    private LinearLayout personalLl, babyLl, yhqLl, wtfkLl, qbLl, dzfLl, dsyLl, dpjLl, ygbLl, lxkfLl, syLl, ymLl, gmsLl, wzLl, alLl;
    private TextView num;
    /**
     * Created in onCreateView with this fragment as its callback, so results arrive in onSuccess
     * and onFail.
     */
    private MeUnifiedPresenter presenter;
    private TextView titleCenterTv;
    private ImageView personalCenterInfo;
    /**
     * Empty until onSuccess copies the vaccine order number. The vaccine row opens the order
     * screen only while this is non-null and non-empty.
     */
    private String orderId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root element's layout_ attributes are not applied
        // against the container.
        view = inflater.inflate(R.layout.tab_fragment_unified, null);
        personalLl = (LinearLayout) view.findViewById(R.id.personal_ll);
        personalCenterInfo = (ImageView) view.findViewById(R.id.personal_center_info);
        RelativeLayout titleRl = (RelativeLayout) view.findViewById(R.id.title);
        babyLl = (LinearLayout) view.findViewById(R.id.baby_ll);
        yhqLl = (LinearLayout) view.findViewById(R.id.yhq_ll);
        wtfkLl = (LinearLayout) view.findViewById(R.id.wtfk_ll);
        qbLl = (LinearLayout) view.findViewById(R.id.qb_ll);
        dzfLl = (LinearLayout) view.findViewById(R.id.dzf_ll);
        dsyLl = (LinearLayout) view.findViewById(R.id.dsy_ll);
        dpjLl = (LinearLayout) view.findViewById(R.id.dpj_ll);
        ygbLl = (LinearLayout) view.findViewById(R.id.ygb_ll);
        lxkfLl = (LinearLayout) view.findViewById(R.id.lxkf_ll);
        syLl = (LinearLayout) view.findViewById(R.id.sy_ll);
        gmsLl = (LinearLayout) view.findViewById(R.id.gms_ll);
        wzLl = (LinearLayout) view.findViewById(R.id.wz_ll);
        ymLl = (LinearLayout) view.findViewById(R.id.ym_ll);
        img = (AvatarImageView) view.findViewById(R.id.img);
        name = (TextView) view.findViewById(R.id.name);
        sex = (TextView) view.findViewById(R.id.sex);
        signature = (TextView) view.findViewById(R.id.signature);
        ggtImg = (RoundedImageView) view.findViewById(R.id.ggt_img);
        num = (TextView) view.findViewById(R.id.num);
        titleCenterTv = (TextView) view.findViewById(R.id.title_center_tv);
        alLl = (LinearLayout) view.findViewById(R.id.al_ll);
        // Pushes the title bar down by the status bar height; see transportStatusAn.
        transportStatusAn(getActivity(), titleRl);
        // Empties the cache so that onResume, which runs right after this, skips its redraw until
        // onSuccess stores a fresh copy.
        SharedPreferenceHelper.saveString(getActivity(), "me_unified_fragment", "");
        // Must come after every findViewById above, since setClick dereferences each row field.
        setClick();
        presenter = new MeUnifiedPresenterImp(getActivity(), this);
        // The result comes back asynchronously through onSuccess or onFail.
        presenter.getData();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws only when the cached string is non-empty. requireNonNull makes a detached
        // fragment fail here with a NullPointerException instead of passing a null context on.
        if (SharedPreferenceHelper.getString(Objects.requireNonNull(getActivity()), "me_unified_fragment", "") != null && !SharedPreferenceHelper.getString(getActivity(), "me_unified_fragment", "").equals("")) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass hands Gson the full MeUnifiedBean type to build.
            MeUnifiedBean result = gson.fromJson(SharedPreferenceHelper.getString(getActivity(), "me_unified_fragment", ""), new TypeToken<MeUnifiedBean>() {
            }.getType());
            setData(result);
        }
    }

    /**
     * The order rows all open MyOrderNewActivity and differ only in the "select" extra, from 0 to
     * 4. The gms row also sends 0, so it lands on the same tab as the qb row.
     */
    private void setClick() {
        personalLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                in.setClass(getActivity(), AccountInformationActivity.class);
                startActivity(in);
            }
        });
        personalCenterInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                in.setClass(getActivity(), AccountSetUpActivity.class);
                startActivity(in);
            }
        });
        babyLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                in.setClass(getActivity(), MyBabyActivity.class);
                startActivity(in);
            }
        });
        alLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                in.setClass(getActivity(), MyAlActivity.class);
                startActivity(in);
            }
        });
        yhqLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                in.setClass(getActivity(), MyYhqActivity.class);
                startActivity(in);
            }
        });
        wtfkLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                in.setClass(getActivity(), MyFkActivity.class);
                startActivity(in);
            }
        });
        qbLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                in.setClass(getActivity(), MyOrderNewActivity.class);
                // Tab index 0; the next four rows pass 1, 2, 3 and 4.
                in.putExtra("select", 0);
                startActivity(in);
            }
        });
        dzfLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                in.setClass(getActivity(), MyOrderNewActivity.class);
                in.putExtra("select", 1);
                startActivity(in);
            }
        });
        dsyLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                in.setClass(getActivity(), MyOrderNewActivity.class);
                in.putExtra("select", 2);
                startActivity(in);
            }
        });
        dpjLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                in.setClass(getActivity(), MyOrderNewActivity.class);
                in.putExtra("select", 3);
                startActivity(in);
            }
        });
        ygbLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                in.setClass(getActivity(), MyOrderNewActivity.class);
                in.putExtra("select", 4);
                startActivity(in);
            }
        });
        lxkfLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                in.setClass(getActivity(), MyLxkfActivity.class);
                // The contact screen receives the string "1", not an int, under "type".
                in.putExtra("type", "1");
                startActivity(in);
            }
        });
        syLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                in.setClass(getActivity(), MyOrderAllActivity.class);
                startActivity(in);
            }
        });
        gmsLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                in.setClass(getActivity(), MyOrderNewActivity.class);
                in.putExtra("select", 0);
                startActivity(in);
            }
        });
        wzLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                in.setClass(getActivity(), WzRecordActivity.class);
                startActivity(in);
            }
        });
        ymLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing or empty order number shows a toast instead of starting an activity.
                if (orderId != null && !orderId.equals("")) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), VaccineDetailOrderActivity.class);
                    intent.putExtra("order_id", orderId);
                    startActivity(intent);
                } else {
                    ScyToast.showTextToas(getActivity(), "您还未购买疫苗服务!");
                }
            }
        });
    }

    // 状态栏处理
    public static void transportStatusAn(Activity activity, View backgroundView) {
        // The view's parent must be a LinearLayout, because its params are cast to
        // LinearLayout.LayoutParams; any other parent throws ClassCastException. Below Lollipop,
        // or with a null view, nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (backgroundView != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) backgroundView.getLayoutParams();
                // Sets the top margin to the status bar height and zeroes the other three margins,
                // replacing whatever the layout gave them.
                layoutParams.setMargins(0, ScyUtil.getStatusBarHeight(activity), 0, 0);
                backgroundView.setLayoutParams(layoutParams);
            }
        }

    }

    @Override
    public void onSuccess(final MeUnifiedBean result) {
        // Stored before the redraw so the vaccine row can use it as soon as the views are filled.
        orderId = result.getVaccine_order_no();
        Gson gson = new Gson();
        // Cached as JSON so onResume can redraw without a new request.
        SharedPreferenceHelper.saveString(getActivity(), "me_unified_fragment", gson.toJson(result));
        setData(result);
    }

    /**
     * Calls getUser() and getCoupon() without null checks, so both must be present in result.
     */
    private void setData(final MeUnifiedBean result) {
        RequestOptions requestOptions1 = new RequestOptions();
        requestOptions1.placeholder(R.mipmap.default_new_icon);// 占位图
        requestOptions1.error(R.mipmap.default_new_icon);// 加载错误图
        // The same icon serves as the placeholder while loading and as the image when loading
        // fails.
        Glide.with(this).load(result.getUser().getHead_image()).apply(requestOptions1).into(img);
        if (result.getUser().getName() != null && !result.getUser().getName().equals("")) {
            name.setText(result.getUser().getName());
        } else {
            try {
                // With no name, the phone number is masked to its first 3 characters, four
                // asterisks and characters 7 to 10; for example "12345678901" becomes
                // "123****8901". A null or too-short number throws, and the name is left blank.
                String nameSr = result.getUser().getPhone().substring(0, 3) + "****" + result.getUser().getPhone().substring(7, 11);
                name.setText(nameSr);
            } catch (Exception e) {
                name.setText("");
            }
        }
        if (result.getUser().getRelationship() != null) {
            // Relationship "1" gets one label, and any other non-null value gets the other. A null
            // relationship hides the view.
            if (result.getUser().getRelationship().equals("1")) {
                sex.setText("宝爸");
            } else {
                sex.setText("宝妈");
            }
            sex.setVisibility(View.VISIBLE);
        } else {
            sex.setText("");
            sex.setVisibility(View.GONE);
        }
        // A null or empty signature hides the line rather than leaving a blank gap.
        if (result.getUser().getSignature() != null && !result.getUser().getSignature().equals("")) {
            signature.setText(result.getUser().getSignature());
            signature.setVisibility(View.VISIBLE);
        } else {
            signature.setText("");
            signature.setVisibility(View.GONE);
        }
        // Only the first advertisement is shown. A null or empty list hides the image.
        if (result.getAdvertise() != null && result.getAdvertise().size() > 0) {
            Glide.with(this).load(result.getAdvertise().get(0).getTool_img()).into(ggtImg);
            ggtImg.setVisibility(View.VISIBLE);
            // Each setData call replaces the previous listener, so a tap always uses the latest
            // result.
            ggtImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Gson gson = new Gson();
                        // Serialises getAndriod() and parses it back, converting whatever object
                        // Gson produced into a JumpBean. Any exception is swallowed, so a bad
                        // payload makes the tap do nothing.
                        JumpBean jumpBean = gson.fromJson(gson.toJson(result.getAdvertise().get(0).getAndriod()), new TypeToken<JumpBean>() {
                        }.getType());
                        Globals.allJump(getActivity(), jumpBean);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
            });
        } else {
            ggtImg.setVisibility(View.GONE);
        }

        // Shows the coupon count followed by a unit character.
        num.setText(result.getCoupon().getNum() + "张");
    }

    /**
     * Failures change nothing, so the screen keeps whatever it showed last.
     */
    @Override
    public void onFail(String e) {

    }
}
