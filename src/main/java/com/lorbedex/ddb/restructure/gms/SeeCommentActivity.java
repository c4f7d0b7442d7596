/*
 * Shows a submitted evaluation for one order. The header image, title and details text come
 * straight from the intent extras "img", "title" and "details". The score and text come from the
 * presenter, which is queried with the "order_id" extra and reports back through onSuccess. The
 * numeric score is halved before it is shown as stars.
 */
package com.lorbedex.ddb.restructure.gms;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.gms.entity.SeeCommentBean;
import com.lorbedex.ddb.restructure.gms.presenter.SeeCommentPresenter;
import com.lorbedex.ddb.restructure.gms.presenter.imp.SeeCommentPresenterImp;
import com.lorbedex.ddb.restructure.gms.sync.SeeCommentSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.view.StarLinearLayoutdLL;
import com.makeramen.roundedimageview.RoundedImageView;

public class SeeCommentActivity extends BaseActivity implements SeeCommentSync{

    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private RoundedImageView img;
    private TextView title, jsTv;
    private StarLinearLayoutdLL starLl;
    private TextView jwbsEt;

    private SeeCommentPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_see_comment);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout_Bar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, relativeLayout_Bar);

        img = findViewById(R.id.img);
        title = findViewById(R.id.title);
        jsTv = findViewById(R.id.js_tv);
        starLl = findViewById(R.id.star_ll);
        jwbsEt = findViewById(R.id.jwbs_et);

    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("查看评价");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        presenter = new SeeCommentPresenterImp(this,this);
        // The extra may be absent, in which case getData receives null.
        presenter.getData(getIntent().getStringExtra("order_id"));

        // Any exception while loading the header extras is caught and ignored, so the screen still
        // opens with those views left unfilled.
        try {
            Glide.with(this).load(getIntent().getStringExtra("img")).into(img);
            title.setText(getIntent().getStringExtra("title"));
            jsTv.setText(getIntent().getStringExtra("details"));
        }catch (Exception e){
        }



    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void onSuccess(SeeCommentBean bean) {
        // A null score leaves the star view untouched. Otherwise the string is parsed and halved,
        // e.g. "8" becomes 4.0 stars; a string that is not a number throws NumberFormatException,
        // which is not caught here.
        if (bean.getComment().getNum() != null){
            starLl.setScore(Float.parseFloat(bean.getComment().getNum()) / 2.0f);
        }
        jwbsEt.setText(bean.getComment().getContent());

    }

    @Override
    public void onFail(String msg) {

    }
}
