/*
 * Shows how many babies share a given name, split by sex, constellation, birth province and year.
 * The name comes from the launching intent in dealLogicBeforeInitView, and initView binds every
 * widget before dealLogicAfterInitView uses them. dealLogicAfterInitView builds the lists and the
 * tab clicks, then asks the presenter for data. The presenter answers through onSuccess, which
 * fills the shared lists, the summary texts and the ring charts. The isRetract flag is shared by
 * the scroll listener and switchType, and together they decide whether a tab tap jumps to a
 * section or only widens the tab bar again.
 */
package com.lorbedex.ddb.restructure.naming;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.naming.adapter.ConstellationNewAdapter;
import com.lorbedex.ddb.restructure.naming.adapter.NameAdapter;
import com.lorbedex.ddb.restructure.naming.adapter.YearAdapter;
import com.lorbedex.ddb.restructure.naming.entity.NameRepeatDetailsBean;
import com.lorbedex.ddb.restructure.naming.presenter.NameRepeatDetailsPresenter;
import com.lorbedex.ddb.restructure.naming.presenter.imp.NameRepeatDetailsPresenterImp;
import com.lorbedex.ddb.restructure.naming.sync.NameRepeatDetailsSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.view.CircularStatisticsView;
import com.lorbedex.ddb.view.CircularStatisticsViewNv;
import com.lorbedex.ddb.view.HeathProportionView;

import java.util.ArrayList;
import java.util.List;

public class NameRepeatDetailsActivity extends BaseActivity implements NameRepeatDetailsSync {
    /**
     * all is the tab container whose right margin is switched between 15dp and -45dp. yes and no
     * are the result and no-result panels.
     */
    private LinearLayout sexLl, addressLl, timeLl, constellationLl, all, yes, no;
    private RecyclerView listName, listConstellation, listYear;
    private NameAdapter nameAdapter;
    /**
     * Holds one string per character of name, and is the list NameAdapter is built with.
     */
    private List<String> listNameData;
    private ConstellationNewAdapter constellationNewAdapter;
    /**
     * Refilled in place by onSuccess, so the adapter created in dealLogicAfterInitView sees the
     * new rows after notifyDataSetChanged.
     */
    private List<NameRepeatDetailsBean.StartsingBean> listConstellationData;
    private YearAdapter yearAdapter;
    private List<NameRepeatDetailsBean.YearBean> listyearData;
    private CircularStatisticsView nanView;
    private CircularStatisticsViewNv nvView;
    private TextView sex, constellation, birthPlace, year, titleCenterTv, sexNum, nanNum, nvNum, addressNum, timeNum, constellationNum;
    private ScrollView scrollView;
    private NameRepeatDetailsPresenter presenter;
    /**
     * Starts as an empty string and is replaced by the "name" intent extra before the views are
     * set up.
     */
    private String name = "";
    private ImageView titleLeftBtn;
    /**
     * Set to true by any scroll of scrollView and flipped on each tab tap. When it is true the tab
     * bar sits at a -45dp right margin.
     */
    private boolean isRetract = false;
    /**
     * Container that onSuccess adds one HeathProportionView to for each province.
     */
    private RelativeLayout rl;

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_name_repeat_details);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, relativeLayout);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        listName = (RecyclerView) findViewById(R.id.list_name);
        listConstellation = (RecyclerView) findViewById(R.id.list_constellation);
        constellationNum = (TextView) findViewById(R.id.constellation_num);
        listYear = (RecyclerView) findViewById(R.id.list_year);
        all = (LinearLayout) findViewById(R.id.all);

        sex = (TextView) findViewById(R.id.sex);
        constellation = (TextView) findViewById(R.id.constellation);
        birthPlace = (TextView) findViewById(R.id.birth_place);
        year = (TextView) findViewById(R.id.year);
        sexLl = (LinearLayout) findViewById(R.id.sex_ll);

        constellationLl = (LinearLayout) findViewById(R.id.constellation_ll);
        addressLl = (LinearLayout) findViewById(R.id.address_ll);
        timeLl = (LinearLayout) findViewById(R.id.time_ll);
        yes = (LinearLayout) findViewById(R.id.yes);
        no = (LinearLayout) findViewById(R.id.no);
        rl = (RelativeLayout) findViewById(R.id.rl);
        nanView = (CircularStatisticsView) findViewById(R.id.nan_view);
        nvView = (CircularStatisticsViewNv) findViewById(R.id.nv_view);

        sexNum = (TextView) findViewById(R.id.sex_num);
        nanNum = (TextView) findViewById(R.id.nan_num);
        nvNum = (TextView) findViewById(R.id.nv_num);
        addressNum = (TextView) findViewById(R.id.address_num);
        timeNum = (TextView) findViewById(R.id.time_num);
    }

    @Override
    public void dealLogicBeforeInitView() {
        try {
                // Reads the name to look up from the extra keyed "name". This runs before
                // dealLogicAfterInitView, which splits it into characters and sends it to the
                // presenter.
                name = getIntent().getStringExtra("name");
        } catch (Exception e) {
             e.getMessage();
        }
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("重名详情");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listNameData = new ArrayList<>();
        // Uses one entry per char, so a three-character name gives three cells. A character
        // outside the basic plane would take two entries.
        for (int i =0; i<name.length(); i++){
            listNameData.add(String.valueOf(name.charAt(i)));
        }
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止滚动
                return false;
            }
        };
        listName.setLayoutManager(manager);
        // The span count equals the number of characters and the orientation is vertical, so all
        // characters sit side by side in a single row. For example, three characters give three
        // columns.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(listNameData.size(), StaggeredGridLayoutManager.VERTICAL);
        listName.setLayoutManager(staggeredGridLayoutManager);
        // The grid's size does not depend on adapter changes, so RecyclerView can skip relayout of
        // the whole view when items change.
        listName.setHasFixedSize(true);
        nameAdapter = new NameAdapter(this, listNameData);
        listName.setAdapter(nameAdapter);

        listConstellationData = new ArrayList<>();
        LinearLayoutManager managerConstellation = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止滚动
                return false;
            }
        };
        listConstellation.setLayoutManager(managerConstellation);
        // A single span gives one constellation row per line, so the rows stack vertically like a
        // plain list.
        StaggeredGridLayoutManager staggeredGridLayoutManagerConstellation = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        listConstellation.setLayoutManager(staggeredGridLayoutManagerConstellation);
        listConstellation.setHasFixedSize(true);
        constellationNewAdapter = new ConstellationNewAdapter(this, listConstellationData);
        listConstellation.setAdapter(constellationNewAdapter);


        listyearData = new ArrayList<>();
        // The year list runs horizontally, and vertical scrolling is also refused, so the list
        // only moves sideways.
        LinearLayoutManager manager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止滚动
                return false;
            }
        };
        listYear.setLayoutManager(manager2);
        listYear.setHasFixedSize(true);
        yearAdapter = new YearAdapter(this, listyearData);
        listYear.setAdapter(yearAdapter);

        // Taps on the four tabs map to switchType codes: sex 0, constellation 1, birthplace 2,
        // year 3.
        sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchType(0);
            }
        });
        constellation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchType(1);
            }
        });
        birthPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchType(2);
            }
        });
        year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchType(3);
            }
        });
        // setOnScrollChangeListener exists from API 23 on; older devices keep the bar where it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Any scroll, including the one switchType's scrollTo causes when the position
                    // actually changes, marks the bar as retracted and pulls its right margin to
                    // -45dp. The next tab tap therefore flips isRetract back to false and only
                    // restores the 15dp margin.
                    isRetract = true;
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) all.getLayoutParams();
                    layoutParams.setMargins(0, ScyUtil.dip2px(NameRepeatDetailsActivity.this, 17),
                            ScyUtil.dip2px(NameRepeatDetailsActivity.this, -45), 0);
                    all.setLayoutParams(layoutParams);
                }
            });
        }

        // The activity is passed twice. Results come back through onSuccess and onFail, which this
        // class provides as NameRepeatDetailsSync.
        presenter = new NameRepeatDetailsPresenterImp(this, this);
        // Called last because onSuccess writes into the lists, adapters and views created above.
        presenter.getdata(name);
    }

    /**
     * Flips isRetract first, so tapping alternates. When the flag becomes true, the tapped tab
     * gets the selected background and white text, the other three turn grey, and the scroll jumps
     * to that tab's section. When it becomes false, only the bar's margin is restored. From the
     * start state, the first tap highlights and scrolls; that scroll sets isRetract back to true,
     * so the second tap only widens the bar. A code outside 0 to 3 still flips the flag but
     * changes no tab.
     */
    private void switchType(int type) {
        isRetract = !isRetract;
        if (isRetract) {
            switch (type) {
                case 0:
                    sex.setBackgroundResource(R.drawable.bg_name_ddd);
                    constellation.setBackgroundResource(R.drawable.bg_name_dddn);
                    birthPlace.setBackgroundResource(R.drawable.bg_name_dddn);
                    year.setBackgroundResource(R.drawable.bg_name_dddn);
                    sex.setTextColor(Color.parseColor("#ffffff"));
                    constellation.setTextColor(Color.parseColor("#888888"));
                    birthPlace.setTextColor(Color.parseColor("#888888"));
                    year.setTextColor(Color.parseColor("#888888"));
                    // getTop is the section's offset inside its parent, used as the vertical
                    // scroll target.
                    scrollView.scrollTo(0, sexLl.getTop());
                    break;
                case 1:
                    sex.setBackgroundResource(R.drawable.bg_name_dddn);
                    constellation.setBackgroundResource(R.drawable.bg_name_ddd);
                    birthPlace.setBackgroundResource(R.drawable.bg_name_dddn);
                    year.setBackgroundResource(R.drawable.bg_name_dddn);
                    sex.setTextColor(Color.parseColor("#888888"));
                    constellation.setTextColor(Color.parseColor("#ffffff"));
                    birthPlace.setTextColor(Color.parseColor("#888888"));
                    year.setTextColor(Color.parseColor("#888888"));
                    scrollView.scrollTo(0, constellationLl.getTop());
                    break;
                case 2:
                    sex.setBackgroundResource(R.drawable.bg_name_dddn);
                    constellation.setBackgroundResource(R.drawable.bg_name_dddn);
                    birthPlace.setBackgroundResource(R.drawable.bg_name_ddd);
                    year.setBackgroundResource(R.drawable.bg_name_dddn);
                    sex.setTextColor(Color.parseColor("#888888"));
                    constellation.setTextColor(Color.parseColor("#888888"));
                    birthPlace.setTextColor(Color.parseColor("#ffffff"));
                    year.setTextColor(Color.parseColor("#888888"));
                    scrollView.scrollTo(0, addressLl.getTop());
                    break;
                case 3:
                    sex.setBackgroundResource(R.drawable.bg_name_dddn);
                    constellation.setBackgroundResource(R.drawable.bg_name_dddn);
                    birthPlace.setBackgroundResource(R.drawable.bg_name_dddn);
                    year.setBackgroundResource(R.drawable.bg_name_ddd);
                    sex.setTextColor(Color.parseColor("#888888"));
                    constellation.setTextColor(Color.parseColor("#888888"));
                    birthPlace.setTextColor(Color.parseColor("#888888"));
                    year.setTextColor(Color.parseColor("#ffffff"));
                    scrollView.scrollTo(0, timeLl.getTop());
                    break;

            }
        } else {
            // The expanded state uses a 15dp right margin, matching the 17dp top margin the scroll
            // listener also keeps.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) all.getLayoutParams();
            layoutParams.setMargins(0, ScyUtil.dip2px(NameRepeatDetailsActivity.this, 17),
                    ScyUtil.dip2px(NameRepeatDetailsActivity.this, 15), 0);
            all.setLayoutParams(layoutParams);
        }

    }

    /**
     * 获取控件的高度（isHeight 为 false 时返回宽度）
     */
    public static int getViewHeight(View view, boolean isHeight) {
        // A null view gives 0 rather than an exception.
        if (view == null)
            return 0;

        if (isHeight) {
            // Both specs are UNSPECIFIED with size 0, so the view reports the size it wants
            // without any limit from a parent. Calling measure replaces the view's measured size
            // until the next layout pass measures it again.
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            view.measure(w, h);

            return view.getMeasuredHeight();
        } else {
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            view.measure(w, h);

            return view.getMeasuredWidth();
        }
    }

    @Override
    public void onSuccess(NameRepeatDetailsBean nameRepeatDetailsBean) {
        // A zero count shows only the no-result panel, and none of the charts or lists below are
        // filled.
        if (nameRepeatDetailsBean.getCount() == 0) {
            no.setVisibility(View.VISIBLE);
            yes.setVisibility(View.GONE);
        } else {
            no.setVisibility(View.GONE);
            yes.setVisibility(View.VISIBLE);
            // Sex entry 0 feeds the boy ring and the boy count, and entry 1 feeds the girl ones,
            // so at least two sex entries are expected. Each ring gets per and its complement; a
            // per of 60 gives 60 and 40.
            nanView.setPercentage(nameRepeatDetailsBean.getSex().get(0).getPer(),
                    (100 - nameRepeatDetailsBean.getSex().get(0).getPer()));
            // The boy ring is drawn 32dp wide and the girl ring 22dp wide.
            nanView.setCircleWidth(ScyUtil.dip2px(this, 32));
            nvView.setPercentage(nameRepeatDetailsBean.getSex().get(1).getPer(),
                    (100 - nameRepeatDetailsBean.getSex().get(1).getPer()));
            nvView.setCircleWidth(ScyUtil.dip2px(this, 22));
            // Builds "searched NAME, N babies share it, X boys, Y girls" from the total and the
            // two sex entries.
            sexNum.setText("经过检索" + name + "共有" + nameRepeatDetailsBean.getCount() + "名宝宝同名，男宝宝" +
                    nameRepeatDetailsBean.getSex().get(0).getCount() + "名，女宝宝" + nameRepeatDetailsBean.getSex().get(1).getCount() + "名");
            nanNum.setText(nameRepeatDetailsBean.getSex().get(0).getPer() + "%");
            nvNum.setText(nameRepeatDetailsBean.getSex().get(1).getPer() + "%");
            // Each constellation adds its name, its count and "人，". Entries A with 3 and B with 2
            // give "...同名，A3人，B2人，", so the text always ends with the separator.
            String constellationSummary = "经过检索" + name + "共有" + nameRepeatDetailsBean.getCount() + "名宝宝同名，";
            for (int i = 0; i < nameRepeatDetailsBean.getStartsing().size(); i++) {
                constellationSummary += nameRepeatDetailsBean.getStartsing().get(i).getName() + nameRepeatDetailsBean.getStartsing().get(i).getCount() + "人，";
            }
            constellationNum.setText(constellationSummary);
            // The list the adapter was built with is cleared and refilled instead of being swapped
            // for a new one. notifyDataSetChanged then redraws from it.
            listConstellationData.clear();
            listConstellationData.addAll(nameRepeatDetailsBean.getStartsing());
            constellationNewAdapter.notifyDataSetChanged();
            String yearSummary = "经过检索" + name + "共有" + nameRepeatDetailsBean.getCount() + "名宝宝同名，";
            for (int i = 0; i < nameRepeatDetailsBean.getYear().size(); i++) {
                yearSummary += nameRepeatDetailsBean.getYear().get(i).getName() + nameRepeatDetailsBean.getYear().get(i).getCount() + "人，";
            }
            timeNum.setText(yearSummary);
            listyearData.clear();
            listyearData.addAll(nameRepeatDetailsBean.getYear());
            yearAdapter.notifyDataSetChanged();

            // Built the same way as the constellation and year summaries, from the province name
            // and count of each entry.
            String provinceSummary = "经过检索" + name + "共有" + nameRepeatDetailsBean.getCount() + "名宝宝同名，";
            for (int i = 0; i < nameRepeatDetailsBean.getProvince().size(); i++) {
                provinceSummary += nameRepeatDetailsBean.getProvince().get(i).getName() +
                        nameRepeatDetailsBean.getProvince().get(i).getCount() + "人，";
            }
            addressNum.setText(provinceSummary);

            // Builds one HeathProportionView per province, each stacked on top of the one added
            // before it. Pass i uses the cumulative per of the first size-i provinces as perSum
            // and labels the view with the province at size-i-1. It also shrinks 600dp by 0.9 once
            // per summed province. With pers 50, 30, 20: i=0 gives perSum=100 and width 437.4 for
            // the third province; i=1 gives perSum=80 and width 486 for the second; i=2 gives
            // perSum=50 and width 540 for the first.
            for (int i = 0; i < nameRepeatDetailsBean.getProvince().size(); i++) {
                Display defaultDisplay = getWindowManager().getDefaultDisplay();
                Point point = new Point();
                defaultDisplay.getSize(point);
                float x = 600;
                int perSum = 0;
                for (int j = 0; j < nameRepeatDetailsBean.getProvince().size() - i; j++) {
                    x *= 0.9;
                    perSum += Integer.valueOf(nameRepeatDetailsBean.getProvince().get(j).getPer());
                }
                // Percent becomes degrees by multiplying by 3.6, so 100 maps to 360. The divisions
                // by 2 are integer divisions done before the subtraction. With pers 50, 30, 20 and
                // i=0: perSum=100, and the entry is the last one (20), so
                // r = (100 - 10 - 50) * 3.6 = 144.
                int r = (int) ((perSum - Integer.valueOf(nameRepeatDetailsBean.getProvince().get(nameRepeatDetailsBean.getProvince().size() - i - 1).getPer()) / 2 - perSum / 2) * 3.6);

                // Each pass makes a new view. Its filled share is the running perSum, its colour
                // is the province colour with "#" added in front, and its label is "name  per%".
                // The r value is passed as the last argument.
                HeathProportionView one = new HeathProportionView(this);
                one.setPercentage(perSum, 100 - perSum, "#" + nameRepeatDetailsBean.getProvince().get(nameRepeatDetailsBean.getProvince().size() - i - 1).getColor(),
                        nameRepeatDetailsBean.getProvince().get(nameRepeatDetailsBean.getProvince().size() - i - 1).getName() + "  " +
                                nameRepeatDetailsBean.getProvince().get(nameRepeatDetailsBean.getProvince().size() - i - 1).getPer() + "%", r);
                // Height is 0.6 of width, so the 540dp view from the example above is 324dp tall.
                // Both sizes are converted from dp through ScyUtil.dip2px.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ScyUtil.dip2px(this, x),
                        ScyUtil.dip2px(this, (float) (x * 0.6)));

                // Every view is centred both ways in rl, so all of them share one centre point.
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                one.setLayoutParams(params);
                // Later passes are wider and are added later, so each one is drawn above the
                // smaller views added before it.
                rl.addView(one);
            }

        }
    }

    @Override
    public void onFail(String e) {

    }
}
