/*
 * Shows a name analysis: it inflates a layout, finds its text views, and sets up a vertical,
 * non-scrolling list backed by a list the fragment owns. It then starts a ThirdTestingPresenterImp
 * with the host activity's thirdTestingBean. As the ThirdTestingSync callback, onSuccess copies
 * the bean's sancai and wuge parts into the views and colours each element field by its value. It
 * also refills the list and passes the whole bean to the NameViewNew chart. The host must be a
 * NameTestingDetailsMoreActivity, because initData casts getActivity() to that type.
 */
package com.lorbedex.ddb.restructure.naming.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.naming.NameTestingDetailsMoreActivity;
import com.lorbedex.ddb.restructure.naming.adapter.NameZongLunAdapter;
import com.lorbedex.ddb.restructure.naming.entity.ThirdTestingBean;
import com.lorbedex.ddb.restructure.naming.presenter.ThirdTestingPresenter;
import com.lorbedex.ddb.restructure.naming.presenter.imp.ThirdTestingPresenterImp;
import com.lorbedex.ddb.restructure.naming.sync.ThirdTestingSync;
import com.lorbedex.ddb.ui.fivethreetalents.nameview.NameView;
import com.lorbedex.ddb.ui.fivethreetalents.nameview.NameViewNew;
import com.lorbedex.ddb.util.Miscs;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ThirdTestingFragment extends Fragment implements ThirdTestingSync{

    private View view;

    private RecyclerView listBaz;
    private ThirdTestingPresenter presenter;
    /**
     * Both dimensions are WRAP_CONTENT, and initData applies these to the list so it sizes to its
     * rows.
     */
    private RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);

    /**
     * onSuccess refills this same list instance and then notifies the adapter, instead of building
     * a new adapter for each result.
     */
    private List<ThirdTestingBean.SancaiBean.ZonglunBean> listBaData;
    private NameZongLunAdapter baAdapter;

    private TextView jx;
    private TextView tiancai;
    private TextView dicai;
    private TextView rencai;

    private NameViewNew wugefenxi;

    private TextView zShuxingZong;
    private TextView zonggeNum;
    private TextView zonggeWuxing;
    private TextView zonggeJixiong;
    private TextView zonggejiexi;

    private TextView waigegeNum;
    private TextView waigeWuxing;
    private TextView waigeJixiong;
    private TextView waigejiexi;

    private TextView tiangeNum;
    private TextView tiangeWuxing;
    private TextView tiangeJixiong;
    private TextView tiangejiexi;

    private TextView digeNum;
    private TextView digeWuxing;
    private TextView digeJixiong;
    private TextView digejiexi;

    private TextView rengeNum;
    private TextView rengeWuxing;
    private TextView rengeJixiong;
    private TextView rengejiexi;



    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // With a null root, the layout is inflated without a parent, so the root element's layout_
        // attributes from XML are not applied.
        view = inflater.inflate(R.layout.third_testing_fragment, null);

        listBaz = (RecyclerView)view.findViewById(R.id.list_baz);

        wugefenxi = (NameViewNew) view.findViewById(R.id.wugefenxi);
        jx = (TextView) view.findViewById(R.id.jx);
        tiancai = (TextView) view.findViewById(R.id.tiancai);
        dicai = (TextView) view.findViewById(R.id.dicai);
        rencai = (TextView) view.findViewById(R.id.rencai);

        zonggeNum = (TextView) view.findViewById(R.id.zongge_num);
        zShuxingZong = (TextView) view.findViewById(R.id.z_shuxing_zong);
        zonggeWuxing = (TextView) view.findViewById(R.id.zongge_wuxing);
        zonggeJixiong = (TextView) view.findViewById(R.id.zongge_jixiong);
        zonggejiexi = (TextView) view.findViewById(R.id.zonggejiexi);

        waigegeNum = (TextView) view.findViewById(R.id.waigege_num);
        waigeWuxing = (TextView) view.findViewById(R.id.waige_wuxing);
        waigeJixiong = (TextView) view.findViewById(R.id.waige_jixiong);
        waigejiexi = (TextView) view.findViewById(R.id.waigejiexi);

        tiangeNum = (TextView) view.findViewById(R.id.tiange_num);
        tiangeWuxing = (TextView) view.findViewById(R.id.tiange_wuxing);
        tiangeJixiong = (TextView) view.findViewById(R.id.tiange_jixiong);
        tiangejiexi = (TextView) view.findViewById(R.id.tiangejiexi);

        digeNum = (TextView) view.findViewById(R.id.dige_num);
        digeWuxing = (TextView) view.findViewById(R.id.dige_wuxing);
        digeJixiong = (TextView) view.findViewById(R.id.dige_jixiong);
        digejiexi = (TextView) view.findViewById(R.id.digejiexi);

        rengeNum = (TextView) view.findViewById(R.id.renge_num);
        rengeWuxing = (TextView) view.findViewById(R.id.renge_wuxing);
        rengeJixiong = (TextView) view.findViewById(R.id.renge_jixiong);
        rengejiexi = (TextView) view.findViewById(R.id.rengejiexi);

        // initData runs last because it starts the presenter, and onSuccess writes to every view
        // field found above.
        initData();

        return view;
    }

    private void initData() {
        listBaz.setLayoutParams(this.params);
        listBaData = new ArrayList<>();
        // Vertical scrolling is disabled, so the list never scrolls on its own; together with the
        // wrap-content params it grows to show every row.
        LinearLayoutManager mlistlayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listBaz.setLayoutManager(mlistlayoutManager);
        listBaz.setHasFixedSize(true);
        baAdapter = new NameZongLunAdapter(getActivity(),listBaData);
        listBaz.setAdapter(baAdapter);

        presenter = new ThirdTestingPresenterImp(getActivity(), this);
        // Throws NullPointerException if the fragment is detached, and ClassCastException if the
        // host is any other activity.
        presenter.getData(((NameTestingDetailsMoreActivity) Objects.requireNonNull(getActivity())).thirdTestingBean);

    }

    @Override
    public void onSuccess(ThirdTestingBean bean) {

        // Every getter chain here assumes getSancai(), getWuge() and each wuge entry are non-null;
        // a missing part throws before the later views are filled.
        jx.setText(bean.getSancai().getJx());

        tiancai.setText(bean.getSancai().getTiancai());
        setTextBackColor(tiancai,bean.getSancai().getTiancai());
        dicai.setText(bean.getSancai().getDicai());
        setTextBackColor(dicai,bean.getSancai().getDicai());
        rencai.setText(bean.getSancai().getRencai());
        setTextBackColor(rencai,bean.getSancai().getRencai());

        // Appending "" makes the argument a String, so setText shows it as text; an int on its own
        // would pick the resource-id overload. The same block of number, element, jx and xiang
        // then repeats for each wuge entry.
        zonggeNum.setText(bean.getWuge().getZongge().getNum()+"");
        zonggeWuxing.setText(bean.getWuge().getZongge().getZ_shuxing());
        zonggeJixiong.setText(bean.getWuge().getZongge().getJx());
        zonggejiexi.setText(bean.getWuge().getZongge().getXiang());
        // The background is coloured after the text is set, using the same z_shuxing value, so the
        // colour always matches the element shown.
        setTextBackColor(zonggeWuxing, bean.getWuge().getZongge().getZ_shuxing());

        waigegeNum.setText(bean.getWuge().getWaige().getNum()+"");
        waigeWuxing.setText(bean.getWuge().getWaige().getZ_shuxing());
        waigeJixiong.setText(bean.getWuge().getWaige().getJx());
        waigejiexi.setText(bean.getWuge().getWaige().getXiang());
        setTextBackColor(waigeWuxing,bean.getWuge().getWaige().getZ_shuxing());

        tiangeNum.setText(bean.getWuge().getTiange().getNum()+"");
        tiangeWuxing.setText(bean.getWuge().getTiange().getZ_shuxing());
        tiangeJixiong.setText(bean.getWuge().getTiange().getJx());
        tiangejiexi.setText(bean.getWuge().getTiange().getXiang());
        setTextBackColor(tiangeWuxing,bean.getWuge().getTiange().getZ_shuxing());


        digeNum.setText(bean.getWuge().getDige().getNum()+"");
        digeWuxing.setText(bean.getWuge().getDige().getZ_shuxing());
        digeJixiong.setText(bean.getWuge().getDige().getJx());
        digejiexi.setText(bean.getWuge().getDige().getXiang());
        setTextBackColor(digeWuxing,bean.getWuge().getDige().getZ_shuxing());


        rengeNum.setText(bean.getWuge().getRenge().getNum()+"");
        rengeWuxing.setText(bean.getWuge().getRenge().getZ_shuxing());
        rengeJixiong.setText(bean.getWuge().getRenge().getJx());
        rengejiexi.setText(bean.getWuge().getRenge().getXiang());
        setTextBackColor(rengeWuxing,bean.getWuge().getRenge().getZ_shuxing());


        // Clearing first replaces the rows instead of appending, so a repeated callback does not
        // duplicate them; addAll throws if getZonglun() is null.
        listBaData.clear();
        listBaData.addAll(bean.getSancai().getZonglun());
        Miscs.log("Http Get completeUrl:", listBaData.size() + "", 4);
        baAdapter.notifyDataSetChanged();

        // The chart receives the whole bean rather than a single part, so it can read both sancai
        // and wuge data.
        wugefenxi.setNameViewEntity(bean);
    }

    @Override
    public void onFail(String info) {

    }

    // 按五行属性设置背景色
    void setTextBackColor(TextView textView, String s){
        try {
            // A null or empty value returns early and leaves the current background unchanged.
            if (s == null || s.equals("")) {
                return;
            }
            String[] baZi = {"金", "木", "水", "火", "土"};
            // The two arrays must stay in the same order, because the index returned by
            // NameView.printArray for s selects the colour at that position. For example, if it
            // returns 2 for "水", the background becomes R.color.Blue.
            Integer[] color = {R.color.jin_bg, R.color.Green, R.color.Blue, R.color.Red, R.color.tu_bg};
            int number = NameView.printArray(baZi, s);
            textView.setBackgroundResource(color[number]);
        }catch (Exception e){
            // Any exception, such as an index outside the five colours, is caught here and logged
            // with the input string, and the background stays as it was.
            Miscs.log("Http Get completeUrl:", s, Log.INFO);
            e.getMessage();
        }
    }
}
