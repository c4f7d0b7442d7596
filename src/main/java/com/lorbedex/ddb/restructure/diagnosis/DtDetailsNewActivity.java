/*
 * Shows one dynamic post in detail: title, label tags, text, time, view count and an image grid.
 * dealLogicBeforeInitView creates the presenter and reads dynamic_id. dealLogicAfterInitView wraps
 * that id in a DtDetailsBean and sends it with presenter.getData. onSuccess fills the text views
 * and appends full image strings to the list held by the grid adapter. Tapping a grid cell opens
 * the photo viewer with all of those strings and the tapped index.
 */
package com.lorbedex.ddb.restructure.diagnosis;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.photosee.ImageListBean;
import com.lorbedex.ddb.photosee.PhotoViewActivity;
import com.lorbedex.ddb.restructure.diagnosis.adapter.DtImgAdapter;
import com.lorbedex.ddb.restructure.diagnosis.entity.DtDetailsBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.DtDetailsNewBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.DtDetailsPresenter;
import com.lorbedex.ddb.restructure.diagnosis.presenter.imp.DtDetailsPresenterImp;
import com.lorbedex.ddb.restructure.diagnosis.sync.DtDetailsSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class DtDetailsNewActivity extends BaseActivity implements DtDetailsSync {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv,titleTv,typeTv,contextTv,dateTv,numTv;
    private MyGridView gv;
    private DtDetailsPresenter presenter;

    private String dynamic_id;
    private DtImgAdapter adapter;
    /**
     * Image strings shown by the grid; the same list object is given to the adapter and to the
     * photo viewer.
     */
    private List<String> list;

    @Override
    public void dealLogicBeforeInitView() {
        presenter=new DtDetailsPresenterImp(this,this);
        dynamic_id = getIntent().getStringExtra("dynamic_id");
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_dt_details_new);
    }

    @Override
    public void initView() {
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, layout);

        titleTv=(TextView)findViewById(R.id.title_tv) ;
        typeTv=(TextView) findViewById(R.id.type_tv);
        contextTv=(TextView) findViewById(R.id.context_tv);
        dateTv=(TextView) findViewById(R.id.date_tv);
        numTv=(TextView) findViewById(R.id.num_tv);
        gv=(MyGridView) findViewById(R.id.gv);

        list=new ArrayList<>();
        adapter=new DtImgAdapter(this,list);
        gv.setAdapter(adapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the whole list together with the tapped index as curPos, so the viewer
                // receives every picture and knows which one was tapped.
                ImageListBean imageListBean = new ImageListBean(0, "", list);
                Intent i = new Intent(DtDetailsNewActivity.this, PhotoViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("dataBean", imageListBean);
                i.putExtras(bundle);
                i.putExtra("curPos", position);
                startActivity(i);
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {
        // The back button only closes this screen; no result is set.
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("详情");

        DtDetailsBean bean=new DtDetailsBean();
        bean.setDynamic_id(dynamic_id);
        presenter.getData(bean);
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void onSuccess(DtDetailsNewBean bean) {
        titleTv.setText(bean.getDynamic().getTitle());
        String num="";
        // Joins the labels as hashtags with four spaces between them, e.g. labels a and b give "#a
        // #b"; with no labels the text stays empty.
        for (int i = 0; i <bean.getDynamic().getLabel_name().size() ; i++) {
            if (i==0) {
                num="#"+bean.getDynamic().getLabel_name().get(i);
            }else {
                num=num+"    #"+bean.getDynamic().getLabel_name().get(i);
            }
        }
        typeTv.setText(num);
        contextTv.setText(bean.getDynamic().getContent());
        dateTv.setText(bean.getDynamic().getAddtime());
        // Appending an empty string turns the view count into its text form for display.
        numTv.setText(bean.getDynamic().getView()+"");

        if (bean.getDynamic().getImages().size()>0) {
            for (int i = 0; i <bean.getDynamic().getImages().size() ; i++) {
                // Each image entry is prefixed with file_url to build the string that the grid and
                // the viewer load; the list is appended to here, not cleared first.
                list.add(bean.getFile_url()+bean.getDynamic().getImages().get(i));
            }
        }

        // The grid is hidden when the post brought no images and shown otherwise, and then the
        // adapter is told to redraw.
        if (list.size()>0) {
            gv.setVisibility(View.VISIBLE);
        }else {
            gv.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String msg) {

    }
}
