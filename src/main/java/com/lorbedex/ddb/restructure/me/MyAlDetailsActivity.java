/*
 * Shows one patient's consultation record: a header with avatar and name, and a non-scrolling list
 * of that patient's orders. The data is loaded through MyAlDetailsPresenter using the patient_id
 * extra from the launching intent. The edit button opens AddAlYhActivity for the same patient with
 * request code 9999. When that screen returns RESULT_OK, isRe is set and the data is fetched
 * again, or this screen closes at once if the editor reports del_or_aad as 0. Once isRe is set,
 * leaving through the title back button or the system back key hands RESULT_OK and the original
 * intent back to the caller.
 */
package com.lorbedex.ddb.restructure.me;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.me.adapter.MyAlDetailsAdapter;
import com.lorbedex.ddb.restructure.me.entity.MyAlDetailsBean;
import com.lorbedex.ddb.restructure.me.presenter.MyAlDetailsPresenter;
import com.lorbedex.ddb.restructure.me.presenter.imp.MyAlDetailsPresenterImp;
import com.lorbedex.ddb.restructure.me.sync.MyAlDetailsSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.view.AvatarImageView;

import java.util.ArrayList;
import java.util.List;

public class MyAlDetailsActivity extends BaseActivity implements MyAlDetailsSync {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private TextView titleRightTv;
    //问诊档案
    private LinearLayout noLl;
    private RecyclerView listTz;
    /**
     * Backing list for the order adapter. onSuccess refills it in place rather than assigning a
     * new list, so the instance passed to MyAlDetailsAdapter stays the one holding the data.
     */
    private List<MyAlDetailsBean.OrderInfoBean> list;
    private MyAlDetailsAdapter adapter;
    private LinearLayout lvAll;
    private AvatarImageView img;
    private ImageView zjImg;
    private LinearLayout imgLl;
    private AvatarImageView imgBd;
    private TextView name;
    private MyAlDetailsPresenter presenter;
    /**
     * Stays -1 until an edit returns RESULT_OK for request 9999, after which it is 1. Any value
     * other than -1 makes leaving the screen report RESULT_OK to the caller.
     */
    private int isRe=-1;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_my_al_details);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        RelativeLayout carrier_frameLayout = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn=findViewById(R.id.title_left_btn);
        titleCenterTv=findViewById(R.id.title_center_tv);
        titleRightTv=findViewById(R.id.title_right_tv);
        ScyUtil.transportStatusAn(this,carrier_frameLayout);

        noLl=findViewById(R.id.no_ll);
        listTz=findViewById(R.id.list_tz);
        lvAll=findViewById(R.id.lv_all);
        img=findViewById(R.id.img);
        zjImg=findViewById(R.id.zj_img);
        imgLl=findViewById(R.id.img_ll);
        imgBd=findViewById(R.id.img_bd);
        name=findViewById(R.id.name);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("问诊档案");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller gets RESULT_OK only when an edit came back successfully. With isRe
                // still -1 the activity finishes with the default result, RESULT_CANCELED unless
                // set elsewhere.
                if (isRe!=-1){
                    Intent data = getIntent();
                    setResult(RESULT_OK, data);
                    finish();
                }
                finish();
            }
        });

        titleRightTv.setText("编辑信息");
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(MyAlDetailsActivity.this,AddAlYhActivity.class);
                // Prefixing with an empty string turns a missing patient_id into the text "null"
                // rather than a null extra.
                intent.putExtra("patient_id",""+getIntent().getStringExtra("patient_id"));
                startActivityForResult(intent,9999);
            }
        });

        //订单列表
        list = new ArrayList<>();
        // Returning false from canScrollVertically stops this RecyclerView from scrolling by
        // itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listTz.setLayoutManager(layoutManager);
        listTz.setHasFixedSize(true);
        adapter = new MyAlDetailsAdapter(MyAlDetailsActivity.this, list);
        listTz.setAdapter(adapter);

        presenter=new MyAlDetailsPresenterImp(MyAlDetailsActivity.this,MyAlDetailsActivity.this);
        // The first load passes the patient_id extra as it is, so it is null when the extra is
        // absent, unlike the text sent to the editor.
        presenter.getData(getIntent().getStringExtra("patient_id"));

        // Both the empty placeholder and the list block stay hidden until onSuccess decides which
        // one to show.
        noLl.setVisibility(View.GONE);
        lvAll.setVisibility(View.GONE);
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void onBackPressed() {
        if (isRe!=-1){
            Intent data = getIntent();
            setResult(RESULT_OK, data);
            finish();
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the edit screen started above counts. isRe is set before
        // anything else, so a later back press still reports RESULT_OK.
        if (resultCode==RESULT_OK&&requestCode==9999){
            isRe=1;
            if (data!=null){
                // A del_or_aad of 0 closes this screen with RESULT_OK. A missing extra defaults to
                // 1 and keeps the screen open.
                if (data.getIntExtra("del_or_aad",1)==0){
                    Intent data1 = getIntent();
                    setResult(RESULT_OK, data1);
                    finish();
                }
            }
            // Reloads with the same patient_id, so the header and orders reflect the edit.
            presenter.getData(getIntent().getStringExtra("patient_id"));
        }
    }

    @Override
    public void onSuccess(MyAlDetailsBean infoBean) {
        // An is_binding of 1 shows only the main avatar. Any other value also shows zjImg, imgLl
        // and imgBd and loads b_head_img into imgBd. Both branches use the default icon as
        // placeholder and on load error.
        if (infoBean.getIs_binding()==1){
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.default_new_icon);
            options.error(R.mipmap.default_new_icon);
            Glide.with(MyAlDetailsActivity.this).load(infoBean.getImage()).apply(options).into(img);
            zjImg.setVisibility(View.GONE);
            imgLl.setVisibility(View.GONE);
            imgBd.setVisibility(View.GONE);
        }else{
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.default_new_icon);
            options.error(R.mipmap.default_new_icon);
            Glide.with(MyAlDetailsActivity.this).load(infoBean.getImage()).apply(options).into(img);
            zjImg.setVisibility(View.VISIBLE);
            imgLl.setVisibility(View.VISIBLE);
            imgBd.setVisibility(View.VISIBLE);
            Glide.with(MyAlDetailsActivity.this).load(infoBean.getB_head_img()).apply(options).into(imgBd);
        }
        name.setText(infoBean.getName());
        // Replace the orders, then pick which block to show. With zero orders no_ll appears and
        // lv_all is hidden, otherwise the reverse.
        list.clear();
        list.addAll(infoBean.getOrder_info());
        adapter.notifyDataSetChanged();
        if (list.size()>0){
            noLl.setVisibility(View.GONE);
            lvAll.setVisibility(View.VISIBLE);
        }else{
            noLl.setVisibility(View.VISIBLE);
            lvAll.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFail(String error) {

    }
}
