/*
 * Shows a name-analysis result screen built from a presenter's reply. When the view is created it
 * binds the layout's views, makes a FiveThreeTalentPresenterImp with this fragment as its
 * callback, and requests data using the host activity's surname and name plus a stored "sid". The
 * presenter answers through showDatas and showWugefenxi. Both return early once onDestroyView has
 * cleared `view`. showDatas fills the sancai block through initDatas and then the five grid
 * sections, colouring each element label via setTextBackColor. The "next" button hands control
 * back to the host, and the two "what" links open explanation dialogs.
 */
package com.lorbedex.ddb.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.AnalysisTestNameResultActivity;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.ui.fivethreetalents.enitity.FiveThreeTalent;
import com.lorbedex.ddb.ui.fivethreetalents.nameview.NameView;
import com.lorbedex.ddb.ui.fivethreetalents.nameview.NameViewEntity;
import com.lorbedex.ddb.ui.fivethreetalents.presenter.FiveThreeTalentPresenter;
import com.lorbedex.ddb.ui.fivethreetalents.presenter.imp.FiveThreeTalentPresenterImp;
import com.lorbedex.ddb.ui.fivethreetalents.sync.FiveThreeTalentsSync;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

public class FiveThreeTalentsTestFragment extends Fragment implements FiveThreeTalentsSync {


    @BindView(R.id.tv_luckybad) TextView tvLuckybad;
    @BindView(R.id.tiancai) TextView tiancai;
    @BindView(R.id.dicai) TextView dicai;
    @BindView(R.id.rencai) TextView rencai;
    @BindView(R.id.tv_sancaijixiong) TextView tvSancaijixiong;
    @BindView(R.id.zongge) TextView zongge;
    @BindView(R.id.zongge_num) TextView zonggeNum;
    @BindView(R.id.zongge_jixiong) TextView zonggeJixiong;
    @BindView(R.id.zongge_wuxing) TextView zonggeWuxing;
    @BindView(R.id.zonggejiexi) TextView zonggejiexi;
    @BindView(R.id.waige) TextView waige;
    @BindView(R.id.waigege_num) TextView waigegeNum;
    @BindView(R.id.waige_jixiong) TextView waigeJixiong;
    @BindView(R.id.waige_wuxing) TextView waigeWuxing;
    @BindView(R.id.waigejiexi) TextView waigejiexi;
    @BindView(R.id.tiange) TextView tiange;
    @BindView(R.id.tiange_num) TextView tiangeNum;
    @BindView(R.id.tiange_jixiong) TextView tiangeJixiong;
    @BindView(R.id.tiange_wuxing) TextView tiangeWuxing;
    @BindView(R.id.tiangejiexi) TextView tiangejiexi;
    @BindView(R.id.dige) TextView dige;
    @BindView(R.id.dige_num) TextView digeNum;
    @BindView(R.id.dige_jixiong) TextView digeJixiong;
    @BindView(R.id.dige_wuxing) TextView digeWuxing;
    @BindView(R.id.digejiexi) TextView digejiexi;
    @BindView(R.id.renge) TextView renge;
    @BindView(R.id.renge_num) TextView rengeNum;
    @BindView(R.id.renge_jixiong) TextView rengeJixiong;
    @BindView(R.id.renge_wuxing) TextView rengeWuxing;
    @BindView(R.id.rengejiexi) TextView rengejiexi;
    @BindView(R.id.next) TextView next;
    @BindView(R.id.wugefenxi) NameView wugefenxi;
    @BindView(R.id.what_sc) TextView whatSc;
    @BindView(R.id.what_wg) TextView whatWg;

    /**
     * Also used as a liveness flag: it is set in onCreateView and nulled in onDestroyView, and the
     * presenter callbacks skip all work while it is null.
     */
    View view;
    Unbinder unbinder;
    /**
     * 姓名 接口
     */
    private FiveThreeTalentPresenter presenter;
    /**
     * 返回的数据
     */
    private Result<FiveThreeTalent> datas=new Result<FiveThreeTalent>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent the inflated root is not attached here, and its layout_ attributes
        // get no parent to resolve against; the fragment manager attaches the returned view
        // itself.
        view = inflater.inflate(R.layout.five_three_talents_test, null);
        // Binding must come before initView, which sets listeners on next, whatSc and whatWg. The
        // returned Unbinder is kept so onDestroyView can clear those fields.
        unbinder = ButterKnife.bind(this,view);

        initView();

        return view;
    }

    private void initView() {
        // Falls back to "" when no "sid" has been stored, and the value is passed on to the
        // presenter as is.
        String sid = SharedPreferenceHelper.getString(getContext(), "sid", "");
        // Passing this as the FiveThreeTalentsSync callback is what routes the results back into
        // showDatas and showWugefenxi.
        presenter = new FiveThreeTalentPresenterImp(this);
        // The casts assume the host is AnalysisTestNameResultActivity with a non-null bean; any
        // other host throws ClassCastException here. The request starts before the listeners below
        // are set.
        presenter.initDatas(((AnalysisTestNameResultActivity)getActivity()).bean.getSurname(),((AnalysisTestNameResultActivity)getActivity()).bean.getName(),sid);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AnalysisTestNameResultActivity)getActivity()).next(3);
            }
        });
        whatSc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click inflates five_layout and creates a new Dialog, so repeated taps stack
                // separate dialogs rather than reusing one.
                final View inflate = View.inflate(getActivity(), R.layout.five_layout, null);
                final Dialog dialog1 = new Dialog(getActivity(), R.style.MeDialog_d);
                TextView title=(TextView)inflate.findViewById(R.id.title);
                TextView detail=(TextView)inflate.findViewById(R.id.detail);
                ImageView close= (ImageView) inflate.findViewById(R.id.close);

                title.setText("什么是三才");
                detail.setText("三才是姓名学之五格剖象法术语。在五格剖象法中，三才为五格中天格、人格、地格的总称。所谓三才，即天才、人才、地才，它们分别是天格、人格、地格数理的配置组合，反映综合内在运势。五行之间的关系是：木、火、土、金、水相临相生，相隔相克。这样，根据数理与五行之间的内在联系，推算出来的配置关系即为三才配置。从中观察三才配置的凶吉，可以判断把握您的综合运势，预测您的事业成功率以及身体状况。三才配置就是指“天格、人格、地格”的五行（金木水火土）之生克关系。");
                // The close icon is the only dismiss hook this code adds; dialog1 is final so this
                // inner listener can capture it.
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            dialog1.dismiss();
                    }
                });
                dialog1.setContentView(inflate);
                dialog1.show();
            }
        });
        // Same dialog flow as whatSc; only the title and detail text differ.
        whatWg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final View inflate = View.inflate(getActivity(), R.layout.five_layout, null);
                final Dialog dialog1 = new Dialog(getActivity(), R.style.MeDialog_d);
                TextView title=(TextView)inflate.findViewById(R.id.title);
                TextView detail=(TextView)inflate.findViewById(R.id.detail);
                ImageView close= (ImageView) inflate.findViewById(R.id.close);

                title.setText("什么是五格");
                detail.setText("五格指的是姓名学中天格、地格、人格、总格、外格。五格全称为五格剖象法，是目前较有影响的一种取名法。所谓五格剖象法就是根据《易经》的“象”“数”理论，依据姓名的笔画数和一定的规律建立起的五格数理关系，并运用阴阳五行相生相克的道理，推算人生各方面运势的一种简易方法。对于姓名学的内容，要用辩证的眼光去看，给后代、子女取名时不妨参考。");
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            dialog1.dismiss();
                    }
                });
                dialog1.setContentView(inflate);
                dialog1.show();
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field. A second unbind on the same Unbinder throws
        // IllegalStateException, so this must run once per onCreateView.
        unbinder.unbind();
        // From here on, late presenter callbacks see view == null and return before touching the
        // now-null bound fields.
        view = null;
    }

    @Override
    public void showDatas(Result<FiveThreeTalent> datas) {
        if (view == null) {
            return;
        }
        // Stored before initDatas because initDatas reads the field, not this parameter.
        this.datas=datas;
        initDatas();

        // The chain assumes getResult(), getWuge() and each grid object are non-null; any null
        // throws NullPointerException. Appending "" turns the value into a String, so the
        // CharSequence overload of setText is used.
        zonggeNum.setText(datas.getResult().getWuge().getZongge().getNum()+"");
        zonggeWuxing.setText(datas.getResult().getWuge().getZongge().getZ_shuxing());
        zonggeJixiong.setText(datas.getResult().getWuge().getZongge().getJx());
        zonggejiexi.setText(datas.getResult().getWuge().getZongge().getXiang());
        // The same element string is both shown and used to pick the badge background.
        setTextBackColor( zonggeWuxing,datas.getResult().getWuge().getZongge().getZ_shuxing());

        waigegeNum.setText(datas.getResult().getWuge().getWaige().getNum()+"");
        waigeWuxing.setText(datas.getResult().getWuge().getWaige().getZ_shuxing());
        waigeJixiong.setText(datas.getResult().getWuge().getWaige().getJx());
        waigejiexi.setText(datas.getResult().getWuge().getWaige().getXiang());
        setTextBackColor( waigeWuxing,datas.getResult().getWuge().getWaige().getZ_shuxing());

        tiangeNum.setText(datas.getResult().getWuge().getTiange().getNum()+"");
        tiangeWuxing.setText(datas.getResult().getWuge().getTiange().getZ_shuxing());
        tiangeJixiong.setText(datas.getResult().getWuge().getTiange().getJx());
        tiangejiexi.setText(datas.getResult().getWuge().getTiange().getXiang());
        setTextBackColor( tiangeWuxing,datas.getResult().getWuge().getTiange().getZ_shuxing());

        digeNum.setText(datas.getResult().getWuge().getDige().getNum()+"");
        digeWuxing.setText(datas.getResult().getWuge().getDige().getZ_shuxing());
        digeJixiong.setText(datas.getResult().getWuge().getDige().getJx());
        digejiexi.setText(datas.getResult().getWuge().getDige().getXiang());
        setTextBackColor( digeWuxing,datas.getResult().getWuge().getDige().getZ_shuxing());

        rengeNum.setText(datas.getResult().getWuge().getRenge().getNum()+"");
        rengeWuxing.setText(datas.getResult().getWuge().getRenge().getZ_shuxing());
        rengeJixiong.setText(datas.getResult().getWuge().getRenge().getJx());
        rengejiexi.setText(datas.getResult().getWuge().getRenge().getXiang());
        setTextBackColor( rengeWuxing,datas.getResult().getWuge().getRenge().getZ_shuxing());
    }

    @Override
    public void showWugefenxi(NameViewEntity Zypoints) {
        if (view == null) {
            return;
        }

        // The entity is handed straight to the NameView with no null check here.
        wugefenxi.setNameViewEntity(Zypoints);

    }

    private void initDatas() {
        // Assumes the result and its sancai part are non-null, as showDatas already relied on
        // getResult().
        FiveThreeTalent.SancaiBean sancai = datas.getResult().getSancai();
        tvLuckybad.setText(sancai.getJx());

        tiancai.setText(sancai.getTiancai());
        setTextBackColor(tiancai,sancai.getTiancai());

        dicai.setText(sancai.getDicai());
        setTextBackColor(dicai,sancai.getDicai());


        rencai.setText(sancai.getRencai());
        setTextBackColor(rencai,sancai.getRencai());

        // Turns "<br/>" markup into newlines for the plain TextView, for example "A<br/>B"
        // displays as two lines "A" and "B".
        String zonglun = sancai.getZonglun().toString().replace("<br/>", "\n");

        tvSancaijixiong.setText(zonglun);
    }



    /**
     * Maps an element string to a badge drawable by position: values[i] pairs with icon[i], so "水"
     * gives index 2 and bg_blue_yuan. Both arrays must stay the same length and order. An unknown
     * or null value yields -1 and leaves the background as it was.
     */
    void setTextBackColor(TextView textView,String value) {
        Integer[] icon = {R.drawable.bg_yellow_yuan, R.drawable.bg_green_yuan, R.drawable.bg_blue_yuan,
                R.drawable.bg_re_yuan,R.drawable.bg_gray_yuan};
        String[] values = {"金", "木", "水", "火", "土"};
        int index = printArray(values, value);
        // unknown element: leave the background unchanged
        if (index < 0) {
            return;
        }
        int imgResId = icon[index];
        textView.setBackgroundResource(imgResId);
    }

    /**
     * Linear search that returns the first index whose entry equals value, or -1 if none does.
     * With duplicates the earliest wins. A null value matches nothing, but a null entry in datas
     * would throw.
     */
    public static int printArray(String[] datas, String value) {

        for (int i = 0; i < datas.length; i++) {

            String tmp = datas[i];
            if (tmp.equals(value)) {
                return i;
            }
        }
        return -1;
    }

}
