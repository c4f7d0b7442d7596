/*
 * Loads newborn-photography packages for one city and shows each package as a tab in a pager, with
 * buttons that open the company page, the album page and a payment screen. The city comes from a
 * hard-coded default at startup, from the address picker's result, from a location callback, or
 * from the default again when location permission is refused; every path shows the name in
 * positionShow and calls presenter.getData. The presenter answers through onSuccess or onFail. On
 * success the page URLs are stored, the fragments and adapter are rebuilt, and a one-time guide
 * dialog may appear before the discount request. A type-1 discount result opens a coupon dialog,
 * and its claim button leads to onSuccessReceive.
 */
package com.lorbedex.ddb.restructure.main;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.ActWebView;
import com.lorbedex.ddb.activity.BabyPhotographyAddressActivity;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.activity.PayPersonalActivity;
import com.lorbedex.ddb.restructure.main.entity.BabyPhotographyBean;
import com.lorbedex.ddb.restructure.main.entity.CouponBean;
import com.lorbedex.ddb.restructure.main.fragment.PhotographyPhotoMiddleFragment;
import com.lorbedex.ddb.restructure.main.presenter.BabyPhotographyPresenter;
import com.lorbedex.ddb.restructure.main.presenter.imp.BabyPhotographyPresenterImp;
import com.lorbedex.ddb.restructure.main.sync.BabyPhotographySync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.view.OnTabSelectListener;
import com.lorbedex.ddb.view.SlidingTabLayout;
import com.lorbedex.ddb.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class BabyPhotographyNewActivity extends BaseActivity implements OnTabSelectListener, BabyPhotographySync,
        AMapLocationListener {

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private NoScrollViewPager viewpager;
    private ImageView imgDown, introduce, album, pay;
    private ScyDialog dialog;

    /**
     * One page fragment per package from the latest onSuccess. The pager adapter reads its size
     * and items from here, so it is cleared and refilled before each new adapter is set.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private BabyPhotographyPresenter presenter;

    private LinearLayout downOneLl;

    private LinearLayout downTwoLl;
    private SlidingTabLayout tabLayout;

    private LinearLayout titleRightBtn;

    /**
     * The coupon dialog shown most recently, kept in a field so onSuccessReceive can close it
     * after a claim succeeds.
     */
    private Dialog dialogLin;
    private TextView positionShow;
    private String locationId = "";
    private LinearLayout noPhoto;
    /**
     * Both stay empty until the first onSuccess, so tapping introduce or album earlier opens the
     * web view with an empty url.
     */
    private String companyUrl = "", albumUrl = "";
    /**
     * Counts successful reloads that had packages; MyPagerAdapter puts it in the high bits of
     * every item ID.
     */
    private int pageGeneration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_baby_photography_new);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The presenter reports back to this activity through the BabyPhotographySync callbacks;
        // getData, getDiscount and getReceive are all called on it later.
        presenter = new BabyPhotographyPresenterImp(this, this);
    }

    @Override
    public void initView() {
        RelativeLayout barLayout = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        ScyUtil.transportStatus(BabyPhotographyNewActivity.this, barLayout);

        viewpager = (NoScrollViewPager) findViewById(R.id.viewpager);
        noPhoto = (LinearLayout) findViewById(R.id.no_photo);
        imgDown = (ImageView) findViewById(R.id.img_down);
        downOneLl = (LinearLayout) findViewById(R.id.down_one_ll);
        downTwoLl = (LinearLayout) findViewById(R.id.down_two_ll);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        titleRightBtn = (LinearLayout) findViewById(R.id.title_right_btn);
        //城市显示
        positionShow = (TextView) findViewById(R.id.position_show);

        introduce = (ImageView) findViewById(R.id.introduce);
        album = (ImageView) findViewById(R.id.album);
        pay = (ImageView) findViewById(R.id.pay);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the location permission request. On denial the screen still loads,
        // using the default city.
        if (requestCode == 1) {
            // 定位权限被拒绝时使用默认城市
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(BabyPhotographyNewActivity.this, "获取权限失败，定位失败", Toast.LENGTH_SHORT).show();
                positionShow.setText("长春市");
                presenter.getData("长春市");
            }
        }
    }

    @Override
    public void dealLogicAfterInitView() {
        // The loading dialog is shown before the first request and again before each city change;
        // onSuccess and onFail dismiss it.
        dialog = new ScyDialog(BabyPhotographyNewActivity.this, "加载中...");
        titleCenterTv.setText("顶顶棒新生儿摄影");
        dialog.show();
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BabyPhotographyNewActivity.this.finish();
            }
        });
        titleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 98 is matched in onActivityResult to read the chosen place.
                startActivityForResult(new Intent(BabyPhotographyNewActivity.this,
                        BabyPhotographyAddressActivity.class), 98);
            }
        });
        introduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BabyPhotographyNewActivity.this, ActWebView.class);
                intent.putExtra("caption", "公司介绍");
                intent.putExtra("url", companyUrl);
                startActivity(intent);
            }
        });
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BabyPhotographyNewActivity.this, ActWebView.class);
                intent.putExtra("caption", "相册");
                intent.putExtra("url", albumUrl);
                startActivity(intent);
            }
        });
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BabyPhotographyNewActivity.this, PayPersonalActivity.class);
                startActivity(intent);
            }
        });
        // The first load always uses the default city, before any location or picker result
        // arrives.
        positionShow.setText("长春市");
        presenter.getData("长春市");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the address picker (code 98) with data attached changes
        // the city.
        if (resultCode == RESULT_OK && requestCode == 98) {
            if (data != null) {
                String position = data.getStringExtra("name");
                Log.e("AmapError", data.getStringExtra("code") + "");
                dialog.show();
                // The "name" extra must contain at least one dot, because segment [1] is read.
                // When that segment is one of the two administrative markers checked here, the
                // first segment is used instead. For example, "X.县" shows and loads "X", while
                // "X.Y" uses "Y".
                if (position.split("\\.")[1].equals("市辖区") || position.split("\\.")[1].equals("县")) {
                    positionShow.setText(position.split("\\.")[0]);
                    presenter.getData(position.split("\\.")[0]);
                } else {
                    positionShow.setText(position.split("\\.")[1]);
                    presenter.getData(position.split("\\.")[1]);
                }
            }
        }
    }

    /**
     * true gives the package layout: white title, pager and bottom rows shown, empty view hidden.
     * false gives the empty layout: black title, only the no-photo view, and the other status-bar
     * styling.
     */
    private void setShow(boolean is) {
        if (is) {
            titleLeftBtn.setImageResource(R.mipmap.arrow_w);
            titleCenterTv.setTextColor(ContextCompat.getColor(BabyPhotographyNewActivity.this, R.color.white));
            positionShow.setTextColor(ContextCompat.getColor(BabyPhotographyNewActivity.this, R.color.white));
            imgDown.setImageResource(R.mipmap.down_photo_icon_w);
            viewpager.setVisibility(View.VISIBLE);
            downOneLl.setVisibility(View.VISIBLE);
            downTwoLl.setVisibility(View.VISIBLE);
            noPhoto.setVisibility(View.GONE);
            ScyUtil.transportStatus(BabyPhotographyNewActivity.this, null);
        } else {
            titleLeftBtn.setImageResource(R.mipmap.arrow);
            titleCenterTv.setTextColor(ContextCompat.getColor(BabyPhotographyNewActivity.this, R.color.black));
            positionShow.setTextColor(ContextCompat.getColor(BabyPhotographyNewActivity.this, R.color.black));
            imgDown.setImageResource(R.mipmap.down_dd_dd);
            viewpager.setVisibility(View.GONE);
            downOneLl.setVisibility(View.GONE);
            downTwoLl.setVisibility(View.GONE);
            noPhoto.setVisibility(View.VISIBLE);
            ScyUtil.transportStatusAn(BabyPhotographyNewActivity.this, null);
        }
    }

    /**
     * Tab titles come from the package list and pages come from mFragments. Both are built from
     * the same tao list in onSuccess, so their indexes line up.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        private List<BabyPhotographyBean.TaoBean> list;

        MyPagerAdapter(FragmentManager fm, List<BabyPhotographyBean.TaoBean> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter tags and reuses fragments by item ID. Putting the generation in
            // the high 32 bits gives a new city's pages new IDs, so old fragments are not reused.
            // Example: generation 2, position 3 gives (2 << 32) | 3 = 8589934595.
            return ((long) pageGeneration << 32) | position;
        }
    }

    @Override
    public void onSuccess(BabyPhotographyBean list) {
        dialog.dismiss();
        companyUrl = list.getCompay();
        albumUrl = list.getImgarr();
        // With an empty package list, only the empty layout is shown, and neither the discount
        // request nor the guide dialog runs.
        if (list.getTao().size() > 0) {
            setShow(true);
            mFragments.clear();
            for (int i = 0; i < list.getTao().size(); i++) {
                mFragments.add(PhotographyPhotoMiddleFragment.getInstance(list.getTao().get(i)));
            }
            // The generation is bumped before the adapter is created, so its item IDs differ from
            // the previous load.
            pageGeneration++;
            MyPagerAdapter mAdapter = new MyPagerAdapter(getSupportFragmentManager(), list.getTao());

            viewpager.setAdapter(mAdapter);
            tabLayout.setViewPager(viewpager);
            tabLayout.setOnTabSelectListener(this);

            // The flag defaults to true and is set to false before the guide is shown, so the
            // guide appears once for as long as the preference is kept. The discount request waits
            // until the guide image is tapped; otherwise it is sent at once.
            if (SharedPreferenceHelper.getBoolean(BabyPhotographyNewActivity.this, "is_toast_dialog", true)) {
                SharedPreferenceHelper.saveBoolean(BabyPhotographyNewActivity.this, "is_toast_dialog", false);
                View view = View.inflate(BabyPhotographyNewActivity.this, R.layout.fx_layout_yind, null);
                // This local dialog hides the loading-dialog field inside the block. It cannot be
                // cancelled, so tapping the image is the only way to close it and go on to
                // getDiscount.
                Dialog dialog = new Dialog(this, R.style.MeDialog);
                ImageView use = (ImageView) view.findViewById(R.id.img);
                use.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        presenter.getDiscount();
                    }
                });
                dialog.setCancelable(false);
                dialog.setContentView(view);
                dialog.show();
            } else {
                presenter.getDiscount();
            }
        } else {
            setShow(false);
        }
    }

    @Override
    public void onFail(String e) {
        dialog.dismiss();
        Toast.makeText(BabyPhotographyNewActivity.this, e, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void onSuccessDiscount(final CouponBean result) {
        // Only result type 1 shows a coupon; any other type shows nothing.
        if (result.getType() == 1) {
            View view = View.inflate(BabyPhotographyNewActivity.this, R.layout.fx_layout_discount, null);
            final Dialog couponDialog = new Dialog(this, R.style.MeDialog);
            dialogLin = couponDialog;
            ImageView close = (ImageView) view.findViewById(R.id.close);
            ImageView price = (ImageView) view.findViewById(R.id.price);
            ImageView go = (ImageView) view.findViewById(R.id.go);
            Glide.with(BabyPhotographyNewActivity.this).load(result.getCoupon_img()).into(price);
            go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Claiming sends the coupon ID and closes the dialog at once. onSuccessReceive
                    // then shows the toast and calls dismiss on dialogLin again.
                    presenter.getReceive(result.getCoupon_id());
                    couponDialog.dismiss();
                }
            });
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    couponDialog.dismiss();
                }
            });
            dialogLin.setCancelable(false);
            dialogLin.setContentView(view);
            dialogLin.show();
        }
    }

    @Override
    public void onSuccessReceive(String s) {
        Toast.makeText(BabyPhotographyNewActivity.this, "领取成功", Toast.LENGTH_SHORT).show();
        if (dialogLin != null) {
            dialogLin.dismiss();
        }
    }

    @Override
    public void onRefresh(int position) {

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (null != amapLocation) {
            // Error code 0 means the fix succeeded, and its city is loaded. On error, the label
            // shows the location's city field while the data is loaded for the default city.
            if (amapLocation.getErrorCode() == 0) {
                positionShow.setText(amapLocation.getCity());
                presenter.getData(amapLocation.getCity());
            } else {
                Toast.makeText(BabyPhotographyNewActivity.this, "定位失败，可能未开启定位权限", Toast.LENGTH_SHORT).show();
                positionShow.setText(amapLocation.getCity());
                presenter.getData("长春市");
            }
        } else {
            Toast.makeText(BabyPhotographyNewActivity.this, "定位失败，可能未开启定位权限", Toast.LENGTH_SHORT).show();
            positionShow.setText("长春市");
            presenter.getData("长春市");
        }
    }
}
