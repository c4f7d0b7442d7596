/*
 * Shows the detail screen for one entry, identified by the "id" and "cities_code" extras of the
 * launching intent. Once the views are bound, dealLogicAfterInitView wires the back button, a
 * horizontal tag row, a two-page pager whose two tab headers stay in step with it in both
 * directions, a horizontal list of feeling items, and a button that opens XinDeActivity with the
 * same id. Only then does it ask the presenter for data. onSuccess fills the image, title, star
 * score and summary line, refills both lists in place and installs the nested pager adapter, which
 * builds each page as a list for its page index.
 */
package com.lorbedex.ddb.restructure.maternity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.maternity.adapter.DetailsPlAdapter;
import com.lorbedex.ddb.restructure.maternity.adapter.MaternityDetailsTypeAdapter;
import com.lorbedex.ddb.restructure.maternity.adapter.MaternityXinAdapter;
import com.lorbedex.ddb.restructure.maternity.entity.MaternityDetailsBean;
import com.lorbedex.ddb.restructure.maternity.presenter.MaternityDetailsPresenter;
import com.lorbedex.ddb.restructure.maternity.presenter.imp.MaternityDetailsPresenterImp;
import com.lorbedex.ddb.restructure.maternity.sync.MaternityDetailsSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.view.MyListView;
import com.lorbedex.ddb.view.MyViewPagerNew;
import com.lorbedex.ddb.view.StarLinearLayoutEvd;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MaternityDetailsSync, so the presenter created in dealLogicAfterInitView hands its
 * result back through onSuccess or onFail.
 */
public class MaternityDetailsActivity extends BaseActivity implements MaternityDetailsSync {

    private ImageView titleLeftBtn;
    private RecyclerView typeRv;
    private StarLinearLayoutEvd starLl;
    private MyViewPagerNew viewpager;
    private LinearLayout oneLl;
    private TextView oneTv;
    private View oneView;
    private LinearLayout twoLl;
    private TextView twoTv;
    private View twoView;
    private RecyclerView xinRv;
    private TextView xieXin;

    /**
     * typeData holds the tag strings shown in typeRv; onSuccess clears it and refills it from the
     * response's label_id list.
     */
    private List<String> typeData, pfData;
    private MaternityDetailsTypeAdapter typeAdapter;
    /**
     * Feeling items shown in xinRv; empty until onSuccess fills it from the response.
     */
    private List<MaternityDetailsBean.MonthCenterBean.FeelingBean> xinData;
    private MaternityXinAdapter xinAdapter;
    private ImageView img;
    private TextView title, hzyhr;
    private MaternityDetailsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_maternity_details);
    }

    @Override
    public void initView() {
        // The params fill the parent and add a top margin of dip2px(this, 17), with dip2px(this,
        // 0) on the other three sides; they are applied to typeRv a few lines below.
        RelativeLayout.LayoutParams pbarlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout relativeLayout_bar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        ScyUtil.transportStatusAn(this, relativeLayout_bar);
        typeRv = (RecyclerView) findViewById(R.id.type_rv);
        pbarlp.setMargins(ScyUtil.dip2px(this, 0), ScyUtil.dip2px(this, 17), ScyUtil.dip2px(this, 0), ScyUtil.dip2px(this, 0));
        typeRv.setLayoutParams(pbarlp);
        starLl = (StarLinearLayoutEvd) findViewById(R.id.star_ll);
        viewpager = (MyViewPagerNew) findViewById(R.id.viewpager);
        oneLl = (LinearLayout) findViewById(R.id.one_ll);
        oneTv = (TextView) findViewById(R.id.one_tv);
        oneView = (View) findViewById(R.id.one_view);
        twoLl = (LinearLayout) findViewById(R.id.two_ll);
        twoTv = (TextView) findViewById(R.id.two_tv);
        twoView = (View) findViewById(R.id.two_view);
        xinRv = (RecyclerView)findViewById(R.id.xin_rv);
        xieXin = (TextView) findViewById(R.id.xie_xin);
        img = (ImageView) findViewById(R.id.img);
        title = (TextView) findViewById(R.id.title);
        hzyhr = (TextView) findViewById(R.id.hzyhr);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            //禁止纵向滚动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        typeRv.setLayoutManager(llm);
        typeRv.setHasFixedSize(true);
        // Three empty entries give the tag row three items to show before the response arrives;
        // onSuccess replaces all of them.
        typeData = new ArrayList<>();
        typeData.add("");
        typeData.add("");
        typeData.add("");
        typeAdapter = new MaternityDetailsTypeAdapter(MaternityDetailsActivity.this, typeData);
        typeRv.setAdapter(typeAdapter);

        // Keeps the two headers in step when the user swipes: the selected page's text gets
        // #FF333333 and a visible underline view, the other gets #FFADADAD and an invisible one.
        // Only positions 0 and 1 are handled, matching the two pages MyPagerAdapter reports.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        oneTv.setTextColor(Color.parseColor("#FF333333"));
                        oneView.setVisibility(View.VISIBLE);
                        twoTv.setTextColor(Color.parseColor("#FFADADAD"));
                        twoView.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        oneTv.setTextColor(Color.parseColor("#FFADADAD"));
                        oneView.setVisibility(View.INVISIBLE);
                        twoTv.setTextColor(Color.parseColor("#FF333333"));
                        twoView.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tapping a header applies the same styling as onPageSelected and then moves the pager
        // with a smooth scroll. The page change then fires onPageSelected, which sets the same
        // state again.
        oneLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oneTv.setTextColor(Color.parseColor("#FF333333"));
                oneView.setVisibility(View.VISIBLE);
                twoTv.setTextColor(Color.parseColor("#FFADADAD"));
                twoView.setVisibility(View.INVISIBLE);
                if (null != viewpager) {
                    viewpager.setCurrentItem(0, true);
                }
            }
        });

        twoLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oneTv.setTextColor(Color.parseColor("#FFADADAD"));
                oneView.setVisibility(View.INVISIBLE);
                twoTv.setTextColor(Color.parseColor("#FF333333"));
                twoView.setVisibility(View.VISIBLE);
                if (null != viewpager) {
                    viewpager.setCurrentItem(1, true);
                }
            }
        });

        LinearLayoutManager llm1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            //禁止纵向滚动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        xinRv.setLayoutManager(llm1);
        xinRv.setHasFixedSize(true);
        // Starts empty, so the feeling list shows nothing until onSuccess refills it.
        xinData = new ArrayList<>();
        xinAdapter = new MaternityXinAdapter(this, xinData);
        xinRv.setAdapter(xinAdapter);

        xieXin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MaternityDetailsActivity.this, XinDeActivity.class);
                // String concatenation turns a missing "id" extra into the text "null" rather than
                // passing a null extra.
                intent.putExtra("id", ""+getIntent().getStringExtra("id"));
                startActivity(intent);

            }
        });

        // Created last, after every list, adapter and listener it writes through in onSuccess
        // exists. Starting the request earlier could reach onSuccess while those fields are still
        // null.
        presenter = new MaternityDetailsPresenterImp(this, this);
        presenter.getData(getIntent().getStringExtra("id"), getIntent().getStringExtra("cities_code"));
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void onSuccess(MaternityDetailsBean maternityDetailsBean) {
        // Every value here is read from getMonth_center(), so the response must carry a
        // month_center object.
        Glide.with(this).load(maternityDetailsBean.getMonth_center().getXq_image()).into(img);
        title.setText(maternityDetailsBean.getMonth_center().getTitle());
        // The overall score is halved before it reaches the star row, so a zh_scores of "8.6"
        // shows as 4.3. A non-numeric string makes Float.parseFloat throw NumberFormatException.
        starLl.setScore(Float.parseFloat(maternityDetailsBean.getMonth_center().getZh_scores())/2);
        // Builds one summary line from the five virtual_ values, each after its label and
        // separated by two spaces.
        hzyhr.setText("环境："+maternityDetailsBean.getMonth_center().getVirtual_hj()+"  资质" +maternityDetailsBean.getMonth_center().getVirtual_zz()+"" +
                "  月子餐"+maternityDetailsBean.getMonth_center().getVirtual_yzc()+"  护理"+maternityDetailsBean.getMonth_center().getVirtual_hl()
                +"  人均价格"+maternityDetailsBean.getMonth_center().getVirtual_rjjg());

        // The list is refilled in place rather than replaced, and the adapter is then notified so
        // the row redraws.
        typeData.clear();
        typeData.addAll(maternityDetailsBean.getMonth_center().getLabel_id());
        typeAdapter.notifyDataSetChanged();

        // A new pager adapter is installed on each success. The pager has no adapter until the
        // first response arrives.
        viewpager.setAdapter(new MyPagerAdapter(this,maternityDetailsBean.getMonth_center().getZz_scores(),
               maternityDetailsBean.getMonth_center().getGs_scores()));

        xinData.clear();
        xinData.addAll(maternityDetailsBean.getMonth_center().getFeeling());
        xinAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String msg) {

    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    /**
     * Supplies the two pages of the score pager. Each page is a list whose DetailsPlAdapter gets
     * both score lists plus the page index, and uses the index to pick what it shows.
     */
    public class MyPagerAdapter extends PagerAdapter {
        /**
         * Reassigned on every instantiateItem call, so these two fields only ever point at the
         * most recently built page.
         */
        private MyListView lv;
        private DetailsPlAdapter plAdapter;
        private List<MaternityDetailsBean.MonthCenterBean.ZzScoresBean> scoresList;
        private List<String> gsScores;
        private Context mContext;

        public MyPagerAdapter(Context mContext, List<MaternityDetailsBean.MonthCenterBean.ZzScoresBean> scoresList
                , List<String> gsScores) {
            this.mContext = mContext;
            this.scoresList = scoresList;
            this.gsScores =gsScores;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = null;
            view = View.inflate(mContext, R.layout.item_pf_viewpager, null);
            lv = (MyListView) view.findViewById(R.id.lv);
            plAdapter = new DetailsPlAdapter(mContext, scoresList,gsScores,position);
            lv.setAdapter(plAdapter);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes exactly the view that instantiateItem returned for this position.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Fixed at two pages to match the two headers oneLl and twoLl.
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
