/*
 * Shows the like and fear lists for the child's name inside a host NameTestingDetailsMoreActivity.
 * onCreateView looks up the two lists, three texts and an icon. initData then builds an adapter
 * per list and hands the activity's fourthTestingBean to a FourthTestingPresenterImp, with this
 * fragment as its FourthTestingSync. onSuccess refills both string lists, sets the like, fear and
 * tip texts, and loads the image with Glide. onFail does nothing, so a failure leaves the views as
 * inflated.
 */
package com.lorbedex.ddb.restructure.naming.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.naming.NameTestingDetailsMoreActivity;
import com.lorbedex.ddb.restructure.naming.adapter.NameAvoidAdapter;
import com.lorbedex.ddb.restructure.naming.adapter.NameHappinessAdapter;
import com.lorbedex.ddb.restructure.naming.entity.FourthTestingBean;
import com.lorbedex.ddb.restructure.naming.presenter.FourthTestingPresenter;
import com.lorbedex.ddb.restructure.naming.presenter.imp.FourthTestingPresenterImp;
import com.lorbedex.ddb.restructure.naming.sync.FourthTestingSync;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:八字测孩名-第四个
 */

public class FourthTestingFragment extends Fragment implements FourthTestingSync {
    private View view;
    private RecyclerView listHappiness, listAvoid;
    private NameHappinessAdapter happinessAdapter;
    private List<String> listHappinessData;
    private NameAvoidAdapter avoidAdapter;
    private List<String> listAvoidData;
    private TextView likeDesc, fearDesc, tip;
    private ImageView shengxiaoIcon;
    private FourthTestingPresenter presenter;
    //设置宽高
    private LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fourth_testing_fragment, null);
        listHappiness = view.findViewById(R.id.list_happiness);
        listAvoid = view.findViewById(R.id.list_avoid);
        likeDesc = view.findViewById(R.id.like_desc);
        fearDesc = view.findViewById(R.id.fear_desc);
        tip = view.findViewById(R.id.tip);
        shengxiaoIcon = view.findViewById(R.id.shengxiao_icon);
        initData();
        return view;
    }

    private void initData() {
        listHappiness.setLayoutParams(params);
        listHappinessData = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止滚动
                return false;
            }
        };
        listHappiness.setLayoutManager(linearLayoutManager);//布局管理器
        // The one-span vertical staggered grid replaces the linear manager set just above, so
        // items stack in a single column; listAvoid repeats the same pairing below.
        StaggeredGridLayoutManager grid = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        listHappiness.setLayoutManager(grid);
        listHappiness.setHasFixedSize(true);//如果Item够简单，高度是确定的，打开FixSize将提高性能
        // The adapter keeps a reference to listHappinessData, which onSuccess refills in place
        // rather than replacing.
        happinessAdapter = new NameHappinessAdapter(getActivity(), listHappinessData);
        listHappiness.setAdapter(happinessAdapter);

        listAvoid.setLayoutParams(params);
        listAvoidData = new ArrayList<>();
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止滚动
                return false;
            }
        };
        listAvoid.setLayoutManager(linearLayoutManager1);//布局管理器
        StaggeredGridLayoutManager grid1 = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        listAvoid.setLayoutManager(grid1);
        listAvoid.setHasFixedSize(true);//如果Item够简单，高度是确定的，打开FixSize将提高性能
        avoidAdapter = new NameAvoidAdapter(getActivity(), listAvoidData);
        listAvoid.setAdapter(avoidAdapter);
        // Results return through onSuccess or onFail; the cast below requires the host to be a
        // NameTestingDetailsMoreActivity, or a ClassCastException is thrown.
        presenter = new FourthTestingPresenterImp(getActivity(), this);
        presenter.getData(((NameTestingDetailsMoreActivity) getActivity()).fourthTestingBean);
    }

    @Override
    public void onSuccess(FourthTestingBean bean) {
        // Clearing before adding makes each success replace the list contents rather than append
        // to them; notifyDataSetChanged is what makes the adapters redraw the shared lists.
        listHappinessData.clear();
        listHappinessData.addAll(bean.getLike());
        happinessAdapter.notifyDataSetChanged();
        listAvoidData.clear();
        listAvoidData.addAll(bean.getFear());
        avoidAdapter.notifyDataSetChanged();
        likeDesc.setText(bean.getLike_desc());
        fearDesc.setText(bean.getFear_desc());
        tip.setText(bean.getTip());
        // Glide.with(this) ties the image request to this fragment's lifecycle; the value from
        // getImgs is the source loaded into shengxiaoIcon.
        Glide.with(this).load(bean.getImgs()).into(shengxiaoIcon);
    }

    @Override
    public void onFail(String msg) {

    }
}
