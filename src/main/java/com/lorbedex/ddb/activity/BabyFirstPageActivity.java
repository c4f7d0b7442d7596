/*
 * Shows a baby dashboard: a seven-page image pager with indicator dots, a horizontal list of the
 * other babies, and a detail area for the selected baby. initView finds the views and builds the
 * pager. dealLogicAfterInitView wires the click handlers, then asks the server for a permission
 * flag and for the baby list. The fetched babies are kept whole in bean, while list, which backs
 * the adapter, holds every baby except the one shown, and tapping a list item swaps that baby into
 * the detail area. babyId follows the shown baby and is passed to most screens the detail buttons
 * open.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.BabyFirstPageAdapter;
import com.lorbedex.ddb.adapter.GuidePageAdapter;
import com.lorbedex.ddb.bean.BabyFirstPageBean;
import com.lorbedex.ddb.restructure.gms.GMSTestingNewActivity;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.CircleImageView;
import com.lorbedex.ddb.view.SpaceItemDecoration;
import com.lorbedex.ddb.view.StarsView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class BabyFirstPageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private ImageView addBabyImg;
    private BabyFirstPageAdapter babyAdapter;
    private RecyclerView babyList;
    private TextView bmiText;
    /**
     * Every baby from the last fetch, in server order; the indexes passed to setBabyData refer to
     * this list.
     */
    private List<BabyFirstPageBean> bean;
    private TextView heightText;
    private TextView age;
    private TextView name;
    /**
     * Id of the baby in the detail area, set by setBabyData. It is null before the first fetch
     * completes and after an empty fetch, so the buttons pass a null extra then.
     */
    private String babyId;
    private LinearLayout addData;
    private LinearLayout seeData;
    private Button start;
    private LinearLayout height;
    private LinearLayout weight;
    private LinearLayout head;
    private LinearLayout bmi;
    private TextView headText;
    private TextView weightText;
    private TextView addTime;
    private TextView addResultTitle;
    private TextView addResult;
    private TextView addProposal;
    private LinearLayout hideLl;
    private LinearLayout showMessage;
    private TextView time;
    private TextView timeNext;
    private TextView recommend;
    private LinearLayout diaryBt;
    private Button consultation;
    private CircleImageView babyIcon;
    private StarsView eat;
    private StarsView sleep;
    private TextView vaccineDetailBt;
    private RelativeLayout vaccinJurisdictionRl;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_baby_first_page);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Both lists are created once here and later only cleared and refilled, so the adapter
        // built in dealLogicAfterInitView keeps working on the same list instance.
        bean = new ArrayList<>();
        list = new ArrayList<>();
    }

    @Override
    public void initView() {
        showMessage = findViewById(R.id.show_message);
        hideLl = findViewById(R.id.hide_ll);
        babyIcon = findViewById(R.id.baby_icon);
        babyList = findViewById(R.id.baby_list);
        eat = findViewById(R.id.eat);
        sleep = findViewById(R.id.sleep);
        addBabyImg = findViewById(R.id.add_baby_img);
        addData = findViewById(R.id.add_data);
        start = findViewById(R.id.start);
        seeData = findViewById(R.id.see_data);
        height = findViewById(R.id.height);
        weight = findViewById(R.id.weight);
        head = findViewById(R.id.head);
        bmi = findViewById(R.id.bmi);
        consultation = findViewById(R.id.consultation);
        name = findViewById(R.id.name);
        age = findViewById(R.id.age);
        addTime = findViewById(R.id.add_time);
        addResult = findViewById(R.id.add_result);
        addResultTitle = findViewById(R.id.add_result_title);
        addProposal = findViewById(R.id.add_proposal);
        heightText = findViewById(R.id.height_text);
        weightText = findViewById(R.id.weight_text);
        headText = findViewById(R.id.head_text);
        bmiText = findViewById(R.id.bmi_text);
        time = findViewById(R.id.time);
        vaccineDetailBt = findViewById(R.id.vaccine_detail_bt);
        timeNext = findViewById(R.id.time_next);
        recommend = findViewById(R.id.recommend);
        diaryBt = findViewById(R.id.diary_bt);
        vaccinJurisdictionRl = findViewById(R.id.vaccin_jurisdiction_rl);
        // initViewPager must run first, because initPoint sizes its dot array from viewList, which
        // initViewPager fills.
        initViewPager();
        initPoint();
    }

    private void initPoint() {
        vg = findViewById(R.id.guide_ll_point);
        // One dot per pager page; ivPointArray keeps them so onPageSelected can restyle them by
        // page index.
        ivPointArray = new ImageView[viewList.size()];
        for (int i = 0; i < viewList.size(); i++) {
            iv_point = new ImageView(this);
            // Each dot is 22 by 22 pixels, with 10 pixels of margin on the left and right.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(22, 22);
            layoutParams.setMargins(10, 0, 10, 0);
            iv_point.setLayoutParams(layoutParams);
            ivPointArray[i] = iv_point;
            // Page 0 starts selected, so only its dot gets dian_w, the drawable onPageSelected
            // gives the current page; every other dot gets dian_g.
            if (i == 0) {
                iv_point.setBackgroundResource(R.drawable.dian_w);
            } else {
                iv_point.setBackgroundResource(R.drawable.dian_g);
            }
            vg.addView(ivPointArray[i]);
        }
    }

    private void initViewPager() {
        vp = findViewById(R.id.guide_vp);
        viewList = new ArrayList<>();
        // Seven pages are inflated from the same layout, and the switch below gives page i the
        // image b_(i+1).
        for (int i = 0; i < 7; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.first_layout, null);
            ImageView imageView = view.findViewById(R.id.img);
            // Each page has its own start button with the same listener. The field is overwritten
            // on every pass, so after the loop it refers to the last page's button, which is the
            // one onPageSelected shows or hides.
            this.guideIbStart = view.findViewById(R.id.guide_ib_start);
            this.guideIbStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(BabyFirstPageActivity.this, PayBabyActivity.class);
                    startActivity(intent);
                }
            });

            switch (i){
                case 0:
                    imageView.setImageResource(R.mipmap.b_1);
                    break;
                case 1:
                    imageView.setImageResource(R.mipmap.b_2);
                    break;
                case 2:
                    imageView.setImageResource(R.mipmap.b_3);
                    break;
                case 3:
                    imageView.setImageResource(R.mipmap.b_4);
                    break;
                case 4:
                    imageView.setImageResource(R.mipmap.b_5);
                    break;
                case 5:
                    imageView.setImageResource(R.mipmap.b_6);
                    break;
                case 6:
                    imageView.setImageResource(R.mipmap.b_7);
                    break;
            }

            viewList.add(view);
        }
        GuidePageAdapter adapter = new GuidePageAdapter(viewList);
        vp.setAdapter(adapter);
        // The activity itself listens for page changes so it can move the dot highlight.
        vp.addOnPageChangeListener(this);
    }


    @Override
    public void onClickEvent(View v) {

    }

    /**
     * Adapter-backed list: bean minus the baby currently in the detail area.
     */
    private List<BabyFirstPageBean> list;
    private LinearLayout vg;
    private ImageView[] ivPointArray;
    private ImageView iv_point;
    private ViewPager vp;
    private List<View> viewList;
    private int[] imageIdArray;
    private TextView guideIbStart;

    /**
     * Uses the views found in initView and the lists made in dealLogicBeforeInitView, so it needs
     * both to have run.
     */
    @Override
    public void dealLogicAfterInitView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        babyList.setLayoutManager(linearLayoutManager);
        babyList.addItemDecoration(new SpaceItemDecoration(30, 0));
        babyAdapter = new BabyFirstPageAdapter(this, list);
        babyList.setAdapter(babyAdapter);
        babyAdapter.setItemClickListener(new BabyFirstPageAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // list excludes the baby now shown, so position indexes list, not bean. The match
                // by id turns it back into an index in bean. If no id matches, beanIndex stays 0 and
                // the first baby is shown.
                int beanIndex = 0;
                // 取出当前小孩id
                for (int i = 0; i < bean.size(); i++) {
                    if (list.get(position).getBabyinfo().getId().equals(bean.get(i).getBabyinfo().getId())) {
                        beanIndex = i;
                    }
                }
                // The list is rebuilt as all babies except the selected one. Example: bean is
                // [A,B,C] with A shown, so list is [B,C]. Tapping position 1 (C) gives beanIndex=2,
                // list becomes [A,B] and C is shown.
                list.clear();
                list.addAll(bean);
                list.remove(beanIndex);
                babyAdapter.notifyDataSetChanged();
                // beanIndex indexes bean, so rebuilding list first does not affect it.
                try {
                    // setBabyData parses numbers. A NumberFormatException stops it part way, so
                    // fields set before the failing one show the new baby while later fields keep
                    // the old baby's values.
                    setBabyData(beanIndex);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });

        // Adding a baby opens its screen without a babyId; the other buttons below pass the shown
        // baby's babyId.
        addBabyImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(BabyFirstPageActivity.this, AddBabyNumActivity.class);
                startActivity(intent);
            }
        });

        addData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(BabyFirstPageActivity.this, AddBabyDataActivity.class);
                intent.putExtra("babyId", babyId);
                startActivity(intent);
            }
        });

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(BabyFirstPageActivity.this, GMSTestingNewActivity.class);
                startActivity(intent);
            }
        });

        seeData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(BabyFirstPageActivity.this, SeeDataActivity.class);
                intent.putExtra("babyId", babyId);
                startActivity(intent);
            }
        });

        // Height, weight and head all open the same growth screen, told apart by type 0, 1 and 2.
        height.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(BabyFirstPageActivity.this, GrowthMainActivity.class);
                intent.putExtra("babyId",babyId);
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });

        weight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(BabyFirstPageActivity.this, GrowthMainActivity.class);
                intent.putExtra("babyId",babyId);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });

        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(BabyFirstPageActivity.this, GrowthMainActivity.class);
                intent.putExtra("babyId",babyId);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });

        consultation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(BabyFirstPageActivity.this, ConsultationActivity.class);
                intent.putExtra("babyId",babyId);
                startActivity(intent);
            }
        });

        vaccineDetailBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(BabyFirstPageActivity.this, VaccineBabyActivity.class);
                intent.putExtra("babyId",babyId);
                startActivity(intent);
            }
        });

        diaryBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(BabyFirstPageActivity.this, DiaryActivity.class);
                intent.putExtra("babyId",babyId);
                startActivity(intent);
            }
        });
        // Asks the server whether the baby_graph entry is open; the answer decides whether the
        // vaccinJurisdictionRl overlay is shown.
        setJurisdiction("baby_graph");

        getData();
    }

    public void setJurisdiction(String entry) {

        // The request carries the stored sid (an empty string if none is saved), the entry name
        // and a fixed activity value.
        HttpHelper.Get(HttpHelper.ddbUrl + "service/entry/entrylimit.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "") + "&entry="+entry+"&activity=nomalpay", null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // Only code "0" changes the overlay; any other code, or an exception while reading
                // the result, leaves its visibility as it was.
                if (result.toString("code", "").equals("0")) {
                    try {
                        JsonHelper.JsonNode jsonNode =result.byPath("result/limit", false);
                        // Only the string "true" in open hides the overlay; any other value shows
                        // it.
                        Boolean jstr = jsonNode.toString("open", "").equals("true");
                        if (jstr) {
                            vaccinJurisdictionRl.setVisibility(View.GONE);
                        } else {
                            vaccinJurisdictionRl.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void getData() {
        // The dialog is dismissed first thing in the callback, whatever the response code.
        DlgAndProHelper.showProgressDialog("正在加载...", this, false);
        HttpHelper.Get(HttpHelper.ddbUrl + "babygrowthcurve/growthnew2.php?sid=" + SharedPreferenceHelper.getString(this, "sid", ""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                DlgAndProHelper.dismissProgressDialog();
                if (result.toString("code", "").equals("0")) {
                    try {
                        Gson mGson = new Gson();
                        // The result field is read as a JSON string and parsed by Gson into bean
                        // objects. A parse failure lands in the catch below before anything is
                        // cleared, so bean and list stay unchanged.
                        List<BabyFirstPageBean> list = mGson.fromJson(result.toString("result",""), new TypeToken<List<BabyFirstPageBean>>() {
                        }.getType());
                        // bean is cleared and refilled rather than replaced, because the adapter's
                        // list is rebuilt from it and setBabyData indexes into it.
                        bean.clear();
                        bean.addAll(list);
                        BabyFirstPageActivity.this.list.clear();
                        BabyFirstPageActivity.this.list.addAll(bean);
                        // The first baby goes to the detail area and the rest go to the list. An
                        // empty result empties the list, clears babyId and skips the detail area.
                        if (!bean.isEmpty()) {
                            BabyFirstPageActivity.this.list.remove(0);
                        }
                        babyAdapter.notifyDataSetChanged();
                        if (bean.isEmpty()) {
                            babyId = null;
                            return;
                        }
                        // Example: with babies [A,B,C], bean holds all three, the list shows B and
                        // C, and A fills the detail area.
                        setBabyData(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Fills the detail area from bean.get(i) and sets babyId; i must be a valid index into bean.
     */
    private void setBabyData(int i) {
        babyId = bean.get(i).getBabyinfo().getId();
        Glide.with(BabyFirstPageActivity.this).load(bean.get(i).getBabyinfo().getHeadimg()).apply(new RequestOptions()
                .error(R.mipmap.default_new_icon)).into(babyIcon);
        name.setText(bean.get(i).getBabyinfo().getName());
        age.setText(bean.get(i).getBabyinfo().getBirthday());
        addTime.setText(bean.get(i).getDays());
        addResult.setText(bean.get(i).getHealthinfo());
        addResultTitle.setText(bean.get(i).getAnalysis().getHeightstr() + "\r\n" + bean.get(i).getAnalysis().getWeightstr() + "\r\n" + bean.get(i).getAnalysis().getHeadstr());
        addProposal.setText(bean.get(i).getAnalysis().getOpinion());
        // Size fields arrive as strings and are parsed here. A non-numeric value throws
        // NumberFormatException, which both callers catch.
        heightText.setText(ScyUtil.m2(Double.valueOf(bean.get(i).getSize().getHeight())));
        weightText.setText(ScyUtil.m2(Double.valueOf(bean.get(i).getSize().getWeight())));
        headText.setText(ScyUtil.m2(Double.valueOf(bean.get(i).getSize().getHead())));
        bmiText.setText(ScyUtil.m2(Double.valueOf(bean.get(i).getSize().getBmi())));
        // Food and sleep counts are parsed as integers in the same way and can fail in the same
        // way.
        eat.setNum(Integer.valueOf(bean.get(i).getSize().getFoodnum()), R.mipmap.eat_icon_baby);
        eat.setStars(20);
        sleep.setNum(Integer.valueOf(bean.get(i).getSize().getSleepnum()), R.mipmap.sleep_icon_baby);
        sleep.setStars(20);
        // An empty weight string shows the hideLl panel in place of showMessage; any other value
        // shows showMessage and hides hideLl.
        if (bean.get(i).getAnalysis().getWeightstr().equals("")) {
            showMessage.setVisibility(View.GONE);
            hideLl.setVisibility(View.VISIBLE);
        } else {
            showMessage.setVisibility(View.VISIBLE);
            hideLl.setVisibility(View.GONE);
        }
        time.setText(bean.get(i).getSize().getFood_sleep_time());
        timeNext.setText(bean.get(i).getImm().getTjtime());
        recommend.setText(bean.get(i).getImm().getName());
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Gives the selected page's dot dian_w and every other dot dian_g. It then shows the start
     * button only on the last page. Example: with 7 pages, position 6 shows it and positions 0 to
     * 5 hide it.
     */
    @Override
    public void onPageSelected(int position) {
        int length = viewList.size();
        for (int j = 0; j < length; j++) {
            ivPointArray[position].setBackgroundResource(R.drawable.dian_w);
            if (position != j) {
                ivPointArray[j].setBackgroundResource(R.drawable.dian_g);
            }
        }
        if (position == viewList.size() - 1) {
            guideIbStart.setVisibility(View.VISIBLE);
        } else {
            guideIbStart.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
