/*
 * Shows one submitted feedback entry. It reads the id extra before the views are bound, asks
 * MyFkDetailsPresenter for that entry, and fills the title, content, phone and an image grid from
 * the returned MyFkDetailsBean.
 */
package com.lorbedex.ddb.restructure.me;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.me.adapter.MyFkDetailsAdapter;
import com.lorbedex.ddb.restructure.me.entity.MyFkDetailsBean;
import com.lorbedex.ddb.restructure.me.presenter.MyFkDetailsPresenter;
import com.lorbedex.ddb.restructure.me.presenter.imp.MyFkDetailsPresenterImp;
import com.lorbedex.ddb.restructure.me.sync.MyFkDetailsSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class MyFkDetailsActivity extends BaseActivity implements MyFkDetailsSync {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private MyGridView gridView;
    private List<String> list;
    private MyFkDetailsAdapter adapter;
    private MyFkDetailsPresenter presenter;
    /**
     * Starts as an empty string but is overwritten by the id extra in dealLogicBeforeInitView,
     * which gives null when the extra is absent.
     */
    private String id="";
    private TextView title;
    private TextView contentTv;
    private TextView phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_my_fk_details);
    }

    @Override
    public void dealLogicBeforeInitView() {
        id=getIntent().getStringExtra("id");
    }

    @Override
    public void initView() {
        RelativeLayout carrier_frameLayout = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn=findViewById(R.id.title_left_btn);
        titleCenterTv=findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this,carrier_frameLayout);
        title=findViewById(R.id.title);
        contentTv=findViewById(R.id.content_tv);
        phone=findViewById(R.id.phone);
        gridView=findViewById(R.id.gridView);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("反馈详情");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        list=new ArrayList<>();
        adapter=new MyFkDetailsAdapter(this,list);
        gridView.setAdapter(adapter);

        presenter=new MyFkDetailsPresenterImp(MyFkDetailsActivity.this,this);
        // Relies on id having been read in dealLogicBeforeInitView.
        presenter.getData(id);
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void onSuccess(MyFkDetailsBean infoBean) {
        // Images are copied only when the bean's list is non-null and non-empty, which is also the
        // only case that notifies the adapter.
        list.clear();
        if (infoBean.getImages()!=null&&infoBean.getImages().size()>0){
            list.addAll(infoBean.getImages());
            adapter.notifyDataSetChanged();
        }
        phone.setText(infoBean.getPhone());
        contentTv.setText(infoBean.getContent());
        // The header title shows b_name from the bean.
        title.setText(infoBean.getB_name());
    }

    @Override
    public void onFail(String error) {

    }
}
