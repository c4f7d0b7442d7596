/*
 * Presents a name analysis inside a host screen: count, element, verdict and text for five named
 * groups, a three-part summary, a name diagram, and two dialogs that explain the terms.
 * onCreateView binds the view fields through the binding class, and initView then hands the
 * surname and name held by the host activity, with the stored sid, to a presenter. The presenter
 * reports back through showDatas and showWugefenxi. Both callbacks do nothing once onDestroyView
 * has unbound the fields and cleared view, so results that arrive late do not touch released
 * views. The host must be an AnalysisNameResultActivity, because it is cast to one for the inputs
 * and for moving to the next step.
 */
package com.lorbedex.ddb.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.AnalysisNameResultActivity;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.ui.fivethreetalents.enitity.FiveThreeTalent;
import com.lorbedex.ddb.ui.fivethreetalents.nameview.NameView;
import com.lorbedex.ddb.ui.fivethreetalents.nameview.NameViewEntity;
import com.lorbedex.ddb.ui.fivethreetalents.presenter.FiveThreeTalentPresenter;
import com.lorbedex.ddb.ui.fivethreetalents.presenter.imp.FiveThreeTalentPresenterImp;
import com.lorbedex.ddb.ui.fivethreetalents.sync.FiveThreeTalentsSync;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

/**
 * 五格分析
 */
public class FiveThreeTalentsFragment extends Fragment implements FiveThreeTalentsSync  {
     TextView tvLuckybad;
     TextView tiancai;
     TextView dicai;
     TextView rencai;
     TextView tvSancaijixiong;
     TextView zongge;
     TextView zonggeNum;
     TextView zonggeJixiong;
     TextView zonggeWuxing;
     TextView zonggejiexi;
     TextView waige;
     TextView waigegeNum;
     TextView waigeJixiong;
     TextView waigeWuxing;
     TextView waigejiexi;
     TextView tiange;
     TextView tiangeNum;
     TextView tiangeJixiong;
     TextView tiangeWuxing;
     TextView tiangejiexi;
     TextView dige;
     TextView digeNum;
     TextView digeJixiong;
     TextView digeWuxing;
     TextView digejiexi;
     TextView renge;
     TextView rengeNum;
     TextView rengeJixiong;
     TextView rengeWuxing;
     TextView rengejiexi;
     TextView next;
    NameView wugefenxi;
    TextView whatSc;
    TextView whatWg;
    View view;
    Unbinder unbinder;
    private FiveThreeTalentPresenter presenter;
    /**
     * Last result passed to showDatas; initDatas reads the sancai part from this field, not from
     * an argument.
     */
    private Result<FiveThreeTalent> datas = new Result<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.five_three_talents, null);
        // Fills every bound view field, so it must happen before initView, whose listeners use
        // next, whatSc and whatWg.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        String sid = SharedPreferenceHelper.getString(getContext(), "sid", "");
        // The presenter gets this fragment as its callback target, so its results come back
        // through showDatas and showWugefenxi.
        presenter = new FiveThreeTalentPresenterImp(this);
        presenter.initDatas(((AnalysisNameResultActivity)getActivity()).surname,((AnalysisNameResultActivity)getActivity()).name, sid);
        // Asks the host activity to move on to step 3.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AnalysisNameResultActivity)getActivity()).next(3);
            }
        });
        whatSc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click inflates a new dialog layout, so the dialog and its close listener
                // are rebuilt every time; close dismisses only that one dialog.
                View view = View.inflate(getActivity(), R.layout.five_layout, null);
                final Dialog dialog = new Dialog(getActivity(), R.style.MeDialog_d);
                TextView title = (TextView) view.findViewById(R.id.title);
                TextView detail = (TextView) view.findViewById(R.id.detail);
                ImageView close = (ImageView) view.findViewById(R.id.close);
                title.setText("什么是三才");
                detail.setText("三才是姓名学之五格剖象法术语。在五格剖象法中，三才为五格中天格、人格、地格的总称。所谓三才，即天才、人才、地才，它们分别是天格、人格、地格数理的配置组合，反映综合内在运势。五行之间的关系是：木、火、土、金、水相临相生，相隔相克。这样，根据数理与五行之间的内在联系，推算出来的配置关系即为三才配置。从中观察三才配置的凶吉，可以判断把握您的综合运势，预测您的事业成功率以及身体状况。三才配置就是指“天格、人格、地格”的五行（金木水火土）之生克关系。");
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setContentView(view);
                dialog.show();
            }
        });
        whatWg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same dialog as above, with the other title and explanatory text.
                View view = View.inflate(getActivity(), R.layout.five_layout, null);
                final Dialog dialog = new Dialog(getActivity(), R.style.MeDialog_d);
                TextView title = (TextView) view.findViewById(R.id.title);
                TextView detail = (TextView) view.findViewById(R.id.detail);
                ImageView close = (ImageView) view.findViewById(R.id.close);
                title.setText("什么是五格");
                detail.setText("五格指的是姓名学中天格、地格、人格、总格、外格。五格全称为五格剖象法，是目前较有影响的一种取名法。所谓五格剖象法就是根据《易经》的“象”“数”理论，依据姓名的笔画数和一定的规律建立起的五格数理关系，并运用阴阳五行相生相克的道理，推算人生各方面运势的一种简易方法。对于姓名学的内容，要用辩证的眼光去看，给后代、子女取名时不妨参考。");
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setContentView(view);
                dialog.show();
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls all bound view fields; view is cleared after it, so the null checks in
        // the callbacks cover the unbound state.
        unbinder.unbind();
        view = null;
    }
    @Override
    public void showDatas(Result<FiveThreeTalent> datas) {
        // A null view means the fields are already unbound and updating them would fail, so the
        // result is dropped.
        if (view == null) {
            return;
        }
        // Stored before initDatas, which reads the field rather than the argument.
        this.datas = datas;
        initDatas();
        // Adding "" turns the count into text, because TextView.setText with an int argument
        // treats it as a string resource id.
        zonggeNum.setText(datas.getResult().getWuge().getZongge().getNum()+"");
        zonggeWuxing.setText(datas.getResult().getWuge().getZongge().getZ_shuxing());
        zonggeJixiong.setText(datas.getResult().getWuge().getZongge().getJx());
        zonggejiexi.setText(datas.getResult().getWuge().getZongge().getXiang());
        // The background colour follows the element text just set; an unknown value leaves the
        // background as it was.
        setTextBackColor(zonggeWuxing,datas.getResult().getWuge().getZongge().getZ_shuxing());

        waigegeNum.setText(datas.getResult().getWuge().getWaige().getNum()+"");
        waigeWuxing.setText(datas.getResult().getWuge().getWaige().getZ_shuxing());
        waigeJixiong.setText(datas.getResult().getWuge().getWaige().getJx());
        waigejiexi.setText(datas.getResult().getWuge().getWaige().getXiang());
        setTextBackColor(waigeWuxing,datas.getResult().getWuge().getWaige().getZ_shuxing());

        tiangeNum.setText(datas.getResult().getWuge().getTiange().getNum()+"");
        tiangeWuxing.setText(datas.getResult().getWuge().getTiange().getZ_shuxing());
        tiangeJixiong.setText(datas.getResult().getWuge().getTiange().getJx());
        tiangejiexi.setText(datas.getResult().getWuge().getTiange().getXiang());
        setTextBackColor(tiangeWuxing,datas.getResult().getWuge().getTiange().getZ_shuxing());

        digeNum.setText(datas.getResult().getWuge().getDige().getNum()+"");
        digeWuxing.setText(datas.getResult().getWuge().getDige().getZ_shuxing());
        digeJixiong.setText(datas.getResult().getWuge().getDige().getJx());
        digejiexi.setText(datas.getResult().getWuge().getDige().getXiang());
        setTextBackColor(digeWuxing,datas.getResult().getWuge().getDige().getZ_shuxing());

        rengeNum.setText(datas.getResult().getWuge().getRenge().getNum()+"");
        rengeWuxing.setText(datas.getResult().getWuge().getRenge().getZ_shuxing());
        rengeJixiong.setText(datas.getResult().getWuge().getRenge().getJx());
        rengejiexi.setText(datas.getResult().getWuge().getRenge().getXiang());
        setTextBackColor(rengeWuxing,datas.getResult().getWuge().getRenge().getZ_shuxing());
    }

    @Override
    public void showWugefenxi(NameViewEntity nvEntity) {
        if (view == null) {
            return;
        }
        wugefenxi.setNameViewEntity(nvEntity);
    }

    private void initDatas() {
        FiveThreeTalent.SancaiBean sancai = datas.getResult().getSancai();
        tvLuckybad.setText(sancai.getJx());
        tiancai.setText(sancai.getTiancai());
        setTextBackColor(tiancai, sancai.getTiancai());
        dicai.setText(sancai.getDicai());
        setTextBackColor(dicai, sancai.getDicai());
        rencai.setText(sancai.getRencai());
        setTextBackColor(rencai, sancai.getRencai());
        // The summary arrives with HTML line breaks, and these are turned into newlines because
        // the TextView shows the text as plain text.
        String zonlun = sancai.getZonglun().toString().replace("<br/>", "\n");
        tvSancaijixiong.setText(zonlun);
    }
    /**
     * Picks a background drawable by the position of flag in mFlag. For example, "水" is at index
     * 2, so the view gets mBack[2], which is bg_blue_yuan. Both arrays must keep the same order
     * and length.
     */
    void setTextBackColor(TextView birthday1, String flag) {
        String[] mFlag = {"金", "木", "水", "火", "土"};
        Integer[] mBack = {R.drawable.bg_yellow_yuan,R.drawable.bg_green_yuan,R.drawable.bg_blue_yuan,R.drawable.bg_re_yuan,R.drawable.bg_gray_yuan};
        int index = printArray(mFlag, flag);
        // No match, including a null flag, returns without changing the background.
        if (index < 0) return;
        birthday1.setBackgroundResource(mBack[index]);
    }
    /**
     * Linear search that returns the index of the first element equal to pattern, or -1. Elements
     * must not be null because equals is called on them; a null pattern simply never matches.
     */
    public static int printArray(String[] arrays, String pattern) {
        for (int i = 0; i < arrays.length; i++) {
            String msg = arrays[i];
            if (msg.equals(pattern)) {
                return i;
            }
        }
        return -1;
    }
}
