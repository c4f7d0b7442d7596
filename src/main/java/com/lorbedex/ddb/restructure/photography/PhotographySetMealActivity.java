/*
 * Activity that lists photography package series for the area name passed in its intent. As soon
 * as the views are found, a `PhotographySetMealPresenterImp` fetches the series data and a
 * discount. `onSuccess` turns each `getSheying()` entry into a tab page titled by its name. It
 * also fills a horizontal `getS_renqi()` list whose taps open `PhotographySetMealDetailsActivity`.
 * `onSuccessDiscount` shows a coupon dialog only for type 1; its go button calls `getReceive`, and
 * `onSuccessReceive` confirms with a toast and closes the shared `dialogLin`.
 */
package com.lorbedex.ddb.restructure.photography;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.main.entity.CouponNewBean;
import com.lorbedex.ddb.restructure.photography.adapter.SetMealAdapter;
import com.lorbedex.ddb.restructure.photography.entity.PhotographySetMealBean;
import com.lorbedex.ddb.restructure.photography.fragment.PhotographySetMealFragment;
import com.lorbedex.ddb.restructure.photography.presenter.PhotographySetMealPresenter;
import com.lorbedex.ddb.restructure.photography.presenter.imp.PhotographySetMealPresenterImp;
import com.lorbedex.ddb.restructure.photography.sync.PhotographySetMealSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.view.SlidingTabLayout;
import com.lorbedex.ddb.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class PhotographySetMealActivity extends BaseActivity implements PhotographySetMealSync
{
    /**
     * tab切换功能
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Created in `initView`; the coupon dialog's go button reuses it to claim the coupon.
     */
    private PhotographySetMealPresenter presenter;

    private RelativeLayout relativeLayoutBar;
    private SlidingTabLayout tab;
    private NoScrollViewPager vp;
    private RecyclerView listRq;
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private SetMealAdapter adapter;
    /**
     * Kept as a field so `onSuccessReceive` can close it; it stays null unless a type 1 discount
     * arrived.
     */
    private Dialog dialogLin;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout()
    {
        setContentView(R.layout.activity_photography_set_meal);
    }

    @Override
    public void initView()
    {
        relativeLayoutBar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, relativeLayoutBar);
        tab = findViewById(R.id.tab);
        vp = findViewById(R.id.vp);
        listRq = findViewById(R.id.list_rq);
        // Both requests start here, right after the views they fill are found, so `vp`, `tab` and
        // `listRq` exist when `onSuccess` runs.
        presenter = new PhotographySetMealPresenterImp(this, this);
        presenter.getData(getIntent().getStringExtra("area_name"));
        presenter.getDiscount();
    }

    @Override
    public void dealLogicBeforeInitView()
    {

    }

    @Override
    public void dealLogicAfterInitView()
    {
        titleCenterTv.setText("套系选择");

        titleLeftBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }

    @Override
    public void onClickEvent(View view)
    {

    }

    @Override
    public void onSuccess(PhotographySetMealBean result)
    {
        // Cleared so a repeated `onSuccess` replaces the tab pages instead of appending to them.
        mFragments.clear();
        for (int i = 0; i < result.getSheying().size(); i++)
        {
            // Each fragment receives its series entry and that entry's index in `getSheying()`.
            mFragments.add(PhotographySetMealFragment.getInstance(result.getSheying().get(i),i));
        }
        //操作viewpager
        MyPagerAdapterNews pagerAdapter = new MyPagerAdapterNews(getSupportFragmentManager(), result.getSheying());
        vp.setAdapter(pagerAdapter);
        tab.setViewPager(vp);

        // A horizontal layout manager that also refuses vertical scrolling.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        {
            @Override
            public boolean canScrollVertically()
            {
                return false;
            }
        };

        listRq.setLayoutManager(layoutManager);
        listRq.setHasFixedSize(true);
        //绑定适配器
        adapter = new SetMealAdapter(this, result.getS_renqi());
        listRq.setAdapter(adapter);
        // A tap at position 2, for example, sends the `sytype_id` and `id` of the third
        // `getS_renqi()` entry.
        adapter.setOnItemClickListener(new SetMealAdapter.OnItemClickListener()
        {
            @Override
            public void OnItemClick(View view, int position)
            {
                Intent intent = new Intent();
                intent.setClass(PhotographySetMealActivity.this,PhotographySetMealDetailsActivity.class);
                // The area name is forwarded unchanged from this activity's own intent.
                intent.putExtra("area_name",getIntent().getStringExtra("area_name"));
                intent.putExtra("sytype_id",result.getS_renqi().get(position).getSytype_id());
                intent.putExtra("sy_id",result.getS_renqi().get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onSuccessDiscount(CouponNewBean result)
    {
        // Any type other than 1 shows nothing.
        if (result.getType() == 1)
        {
            View view = View.inflate(this, R.layout.fx_layout_discount, null);
            dialogLin = new Dialog(this, R.style.MeDialog);
            ImageView close = view.findViewById(R.id.close);
            ImageView price = view.findViewById(R.id.price);
            ImageView go = view.findViewById(R.id.go);
            Glide.with(this).load(result.getCoupon_img()).into(price);
            go.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // The dialog closes at once; `onSuccessReceive` calls `dismiss` again, which
                    // has no effect on a dialog that is already dismissed.
                    presenter.getReceive(result.getCoupon_id());
                    dialogLin.dismiss();
                }
            });
            close.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    dialogLin.dismiss();
                }
            });
            // Not cancelable, so the back key does not close it; only the close and go buttons do.
            dialogLin.setCancelable(false);
            dialogLin.setContentView(view);
            dialogLin.show();
        }
    }

    @Override
    public void onSuccessReceive(String msg)
    {
        Toast.makeText(this,"领取成功",Toast.LENGTH_SHORT).show();
        // The null check covers the case where no type 1 discount ever created the dialog.
        if (dialogLin != null)
        {
            dialogLin.dismiss();
        }
    }

    @Override
    public void onFail(String msg)
    {

    }

    /**
     * Tab adapter; titles are read by position from the series list's names.
     */
    private class MyPagerAdapterNews extends FragmentPagerAdapter
    {
        private List<PhotographySetMealBean.SheyingBeanX> list;

        MyPagerAdapterNews(FragmentManager fm, List<PhotographySetMealBean.SheyingBeanX> list)
        {
            super(fm);
            this.list = list;
        }

        @Override
        public int getCount()
        {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return list.get(position).getName();
        }

        @Override
        public Fragment getItem(int position)
        {
            return mFragments.get(position);
        }
    }
}
