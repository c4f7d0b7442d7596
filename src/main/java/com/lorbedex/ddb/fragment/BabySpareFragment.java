/*
 * Shows the baby home screen: a header for one selected baby with its measurements, feeding and
 * sleep scores, analysis text and next vaccine, plus a horizontal strip of the user's other
 * babies. onCreateView finds every view and then calls dealLogicAfterInitView, which wires the
 * strip and the buttons and then starts getData. getData fetches all babies into bean, shows the
 * first one in the header through setBabyData and puts the rest into list for the strip. Tapping a
 * strip item swaps that baby into the header. babyId, which setBabyData sets, is the id that most
 * buttons pass to the screens they open.
 */
package com.lorbedex.ddb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.lorbedex.ddb.activity.AddBabyDataActivity;
import com.lorbedex.ddb.activity.AddBabyNumActivity;
import com.lorbedex.ddb.activity.ConsultationActivity;
import com.lorbedex.ddb.activity.DiaryActivity;
import com.lorbedex.ddb.activity.GrowthMainActivity;
import com.lorbedex.ddb.activity.SeeDataActivity;
import com.lorbedex.ddb.activity.VaccineBabyActivity;
import com.lorbedex.ddb.adapter.BabyFirstPageAdapter;
import com.lorbedex.ddb.bean.BabyFirstPageBean;
import com.lorbedex.ddb.restructure.gms.GMSTestingNewActivity;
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

public class BabySpareFragment extends Fragment {

    private ImageView iv_point;
    private ImageView[] ivPointArray;
    private int[] imageIdArray;
    private List<View> viewList;
    private LinearLayout vg;
    private View view;
    private CircleImageView babyIcon;
    private RecyclerView babyList;
    private BabyFirstPageAdapter babyAdapter;
    private StarsView eat, sleep;
    private ImageView addBabyImg;
    private TextView guideIbStart;
    private LinearLayout addData;
    private Button start, consultation;
    private LinearLayout seeData, height, weight, head, diaryBt, bmi;
    private TextView name, age, addTime, addResult, addResultTitle, addProposal, heightText, weightText, headText, bmiText, time, timeNext, recommend, vaccineDetailBt;


    /**
     * Every baby the server returned, in server order; setBabyData indexes into this list.
     */
    private List<BabyFirstPageBean> bean;
    /**
     * The babies shown in the strip, which is bean without the baby in the header. The adapter was
     * given this very list, so after the adapter is built the list is only cleared and refilled in
     * place; assigning a new list would leave the strip showing the old one.
     */
    private List<BabyFirstPageBean> list;
    private LinearLayout showMessage, hideLl;

    private ViewPager vp;

    /**
     * Id of the baby in the header. It is null until a load succeeds and is reset to null when the
     * server returns no babies. Most buttons send it as the "babyId" extra.
     */
    private String babyId;
    private RelativeLayout vaccinJurisdictionRl;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_baby_first_page, null);
        bean = new ArrayList<>();
        list = new ArrayList<>();
        showMessage = (LinearLayout) view.findViewById(R.id.show_message);
        hideLl = (LinearLayout) view.findViewById(R.id.hide_ll);
        babyIcon = (CircleImageView) view.findViewById(R.id.baby_icon);
        babyList = (RecyclerView) view.findViewById(R.id.baby_list);
        eat = (StarsView) view.findViewById(R.id.eat);
        sleep = (StarsView) view.findViewById(R.id.sleep);
        addBabyImg = (ImageView) view.findViewById(R.id.add_baby_img);
        addData = (LinearLayout) view.findViewById(R.id.add_data);
        start = (Button) view.findViewById(R.id.start);
        seeData = (LinearLayout) view.findViewById(R.id.see_data);
        height = (LinearLayout) view.findViewById(R.id.height);
        weight = (LinearLayout) view.findViewById(R.id.weight);
        head = (LinearLayout) view.findViewById(R.id.head);
        bmi = (LinearLayout) view.findViewById(R.id.bmi);
        consultation = (Button) view.findViewById(R.id.consultation);
        name = (TextView) view.findViewById(R.id.name);
        age = (TextView) view.findViewById(R.id.age);
        addTime = (TextView) view.findViewById(R.id.add_time);
        addResult = (TextView) view.findViewById(R.id.add_result);
        addResultTitle = (TextView) view.findViewById(R.id.add_result_title);
        addProposal = (TextView) view.findViewById(R.id.add_proposal);
        heightText = (TextView) view.findViewById(R.id.height_text);
        weightText = (TextView) view.findViewById(R.id.weight_text);
        headText = (TextView) view.findViewById(R.id.head_text);
        bmiText = (TextView) view.findViewById(R.id.bmi_text);
        time = (TextView) view.findViewById(R.id.time);
        vaccineDetailBt = (TextView) view.findViewById(R.id.vaccine_detail_bt);
        timeNext = (TextView) view.findViewById(R.id.time_next);
        recommend = (TextView) view.findViewById(R.id.recommend);
        diaryBt = (LinearLayout) view.findViewById(R.id.diary_bt);
        vaccinJurisdictionRl = (RelativeLayout) view.findViewById(R.id.vaccin_jurisdiction_rl);

        // Runs only after every findViewById above, because the wiring and getData's callbacks use
        // these views.
        dealLogicAfterInitView();
        return view;
    }

    /**
     * Sets up the horizontal baby strip and its click handling, binds each button to the screen it
     * opens, and then requests the data. It relies on onCreateView having already found all the
     * views.
     */
    public void dealLogicAfterInitView(){

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        babyList.setLayoutManager(linearLayoutManager);
        babyList.addItemDecoration(new SpaceItemDecoration(30, 0));
        babyAdapter = new BabyFirstPageAdapter(getActivity(), list);
        babyList.setAdapter(babyAdapter);
        babyAdapter.setItemClickListener(new BabyFirstPageAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Finds the tapped baby's index in bean by matching ids; if no id matches, num
                // stays 0 and the first baby is shown. Example: bean [A,B,C] with A in the header
                // gives list [B,C]; tapping position 1 (C) sets num to 2, list becomes [A,B], and
                // C moves to the header.
                int num = 0;
                for (int i = 0; i < bean.size(); i++) {
                    if (list.get(position).getBabyinfo().getId().equals(bean.get(i).getBabyinfo().getId())) {
                        num = i;
                    }
                }
                // The lookup above must come before this clear, because it reads the tapped entry
                // from list. The list is then rebuilt as every baby except the new header baby.
                list.clear();
                list.addAll(bean);
                list.remove(num);
                babyAdapter.notifyDataSetChanged();
                // If this fails, the fields set before the throw, including babyId, keep the new
                // baby's values, and the remaining fields still show the previous baby.
                try {
                    setBabyData(num);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        // Opens the add-baby screen; no baby id is passed.
        addBabyImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), AddBabyNumActivity.class);
                startActivity(intent);
            }
        });
        // This button and the ones below pass babyId, so they act on whichever baby is in the
        // header when tapped, or send null before any load has succeeded.
        addData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), AddBabyDataActivity.class);
                intent.putExtra("babyId", babyId);
                startActivity(intent);
            }
        });
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), GMSTestingNewActivity.class);
                startActivity(intent);
            }
        });
        seeData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SeeDataActivity.class);
                intent.putExtra("babyId", babyId);
                startActivity(intent);
            }
        });
        // The three growth tiles open the same screen and differ only in the "type" extra: 0 for
        // height, 1 for weight, 2 for head.
        height.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), GrowthMainActivity.class);
                intent.putExtra("babyId", babyId);
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });
        weight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), GrowthMainActivity.class);
                intent.putExtra("babyId", babyId);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), GrowthMainActivity.class);
                intent.putExtra("babyId", babyId);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
        consultation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ConsultationActivity.class);
                intent.putExtra("babyId", babyId);
                startActivity(intent);
            }
        });
        vaccineDetailBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), VaccineBabyActivity.class);
                intent.putExtra("babyId", babyId);
                startActivity(intent);
            }
        });

        diaryBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), DiaryActivity.class);
                intent.putExtra("babyId", babyId);
                startActivity(intent);
            }
        });

        // Runs each time the view is created, so a recreated view fetches the babies again.
        getData();

    }

    /**
     * 获取孩子头部信息
     */
    private void getData() {
        // The session id comes from shared preferences and is empty if it is not set. The callback
        // acts only on code "0"; any other code leaves the screen unchanged.
        HttpHelper.Get(HttpHelper.ddbUrl + "babygrowthcurve/growthnew2.php?sid=" + SharedPreferenceHelper.getString(getActivity(), "sid", ""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                String code = result.toString("code", "");
                if (code.equals("0")) {
                    try {
                        // This local list shadows the field, so the strip's list is reached as
                        // BabySpareFragment.this.list below.
                        List<BabyFirstPageBean> list = new Gson().fromJson(result.toString("result", ""), new TypeToken<List<BabyFirstPageBean>>() {
                        }.getType());
                        // If the result is empty, the list is emptied, babyId is cleared and the
                        // header update is skipped.
                        bean.clear();
                        bean.addAll(list);
                        BabySpareFragment.this.list.clear();
                        BabySpareFragment.this.list.addAll(bean);
                        if (!bean.isEmpty()) {
                            // The first baby goes into the header, so it is removed from the
                            // strip.
                            BabySpareFragment.this.list.remove(0);
                        }
                        babyAdapter.notifyDataSetChanged();
                        if (bean.isEmpty()) {
                            babyId = null;
                            return;
                        }
                        // Shows the first baby. Any exception from parsing or from setBabyData
                        // lands in the catch below, where it is only printed.
                        setBabyData(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 给孩子头部设置数据
     */
    private void setBabyData(int index) {
        // index is into bean and must be in range. Numeric fields arrive as strings, and
        // Double.valueOf and Integer.valueOf throw NumberFormatException on empty or non-numeric
        // ones. The getData catch and the item-click catch absorb this. babyId is
        // set first so that button taps use the baby now shown.
        babyId = bean.get(index).getBabyinfo().getId();
        // If the head image fails to load, the default icon is shown instead.
        Glide.with(BabySpareFragment.this).load(bean.get(index).getBabyinfo().getHeadimg())
                .apply(new RequestOptions().error(R.mipmap.default_new_icon)).into(babyIcon);
        name.setText(bean.get(index).getBabyinfo().getName());
        age.setText(bean.get(index).getBabyinfo().getBirthday());
        addTime.setText(bean.get(index).getDays());
        addResult.setText(bean.get(index).getHealthinfo());
        // The height, weight and head remarks are joined one per line.
        addResultTitle.setText(bean.get(index).getAnalysis().getHeightstr() + "\r\n" + bean.get(index).getAnalysis().getWeightstr() + "\r\n" + bean.get(index).getAnalysis().getHeadstr());
        addProposal.setText(bean.get(index).getAnalysis().getOpinion());
        heightText.setText(ScyUtil.m2(Double.valueOf(bean.get(index).getSize().getHeight())));
        weightText.setText(ScyUtil.m2(Double.valueOf(bean.get(index).getSize().getWeight())));
        headText.setText(ScyUtil.m2(Double.valueOf(bean.get(index).getSize().getHead())));
        bmiText.setText(ScyUtil.m2(Double.valueOf(bean.get(index).getSize().getBmi())));
        eat.setNum(Integer.valueOf(bean.get(index).getSize().getFoodnum()), R.mipmap.eat_icon_baby);
        eat.setStars(20);
        sleep.setNum(Integer.valueOf(bean.get(index).getSize().getSleepnum()), R.mipmap.sleep_icon_baby);
        sleep.setStars(20);
        // An empty weight remark hides the analysis block and shows hideLl instead; a non-empty
        // remark does the reverse.
        if (bean.get(index).getAnalysis().getWeightstr().equals("")) {
            showMessage.setVisibility(View.GONE);
            hideLl.setVisibility(View.VISIBLE);
        } else {
            showMessage.setVisibility(View.VISIBLE);
            hideLl.setVisibility(View.GONE);
        }
        time.setText(bean.get(index).getSize().getFood_sleep_time());
        timeNext.setText(bean.get(index).getImm().getTjtime());
        recommend.setText(bean.get(index).getImm().getName());
    }
}
