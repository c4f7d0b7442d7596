/*
 * Collects a user's review of a photography package order and submits it. The order details arrive
 * as a serializable "bean" extra and fill the header: image, name, price and introduction. Tapping
 * call builds a CommentUserBean from the text and four star ratings and passes it to the
 * presenter. On success, a refresh flag is saved, the order list screen is refreshed if it is
 * active, and this screen closes. On failure the error is shown and the form stays open.
 */
package com.lorbedex.ddb.restructure.main;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.restructure.diagnosis.MyOrderWzActivity;
import com.lorbedex.ddb.restructure.main.entity.CommentUserBean;
import com.lorbedex.ddb.restructure.main.entity.PhotographyOrderDetailsBean;
import com.lorbedex.ddb.restructure.main.presenter.CommentUserPresenter;
import com.lorbedex.ddb.restructure.main.presenter.imp.CommentUserPresenterImp;
import com.lorbedex.ddb.restructure.main.sync.CommentUserSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.widget.StarBarPhoto;

public class CommentUserActivity extends BaseActivity implements CommentUserSync {

    private ImageView titleLeftBtn;
    private TextView titleCenterTv, call;
    private CommentUserPresenter presenter;
    /**
     * May be null when no "bean" extra was passed. The header then stays blank, and the submit
     * handler sends nothing for non-empty text.
     */
    private PhotographyOrderDetailsBean photographyOrderDetailsBean;
    private ImageView img;
    private TextView name, price, title;
    private EditText editText;
    private StarBarPhoto starBar, starOne, starTwo, starThree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_comment_user);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Read before the views are set up, so dealLogicAfterInitView can test it when filling the
        // header.
        photographyOrderDetailsBean = (PhotographyOrderDetailsBean) getIntent().getSerializableExtra("bean");
        presenter = new CommentUserPresenterImp(CommentUserActivity.this, this);
        editText = (EditText) findViewById(R.id.edit_text);
    }

    @Override
    public void initView() {
        RelativeLayout barLayout = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(CommentUserActivity.this, barLayout);

        img = (ImageView) findViewById(R.id.img);
        name = (TextView) findViewById(R.id.name);
        price = (TextView) findViewById(R.id.price);
        title = (TextView) findViewById(R.id.title);
        starBar = (StarBarPhoto) findViewById(R.id.starBar);
        starOne = (StarBarPhoto) findViewById(R.id.star_one);
        starTwo = (StarBarPhoto) findViewById(R.id.star_two);
        starThree = (StarBarPhoto) findViewById(R.id.star_three);
        call = (TextView) findViewById(R.id.call);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("发表评论");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommentUserActivity.this.finish();
            }
        });
        // The header is only filled when an order was passed in.
        if (photographyOrderDetailsBean != null) {
            Glide.with(CommentUserActivity.this).load(photographyOrderDetailsBean.getTao_img()).into(img);
            name.setText(photographyOrderDetailsBean.getTao_name());
            price.setText(photographyOrderDetailsBean.getTao_price());
            title.setText(photographyOrderDetailsBean.getTao_introduction());
        }
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a completely empty field is rejected; any other text is submitted when an
                // order bean was passed in.
                if (editText.getText().toString().equals("")){
                    Toast.makeText(CommentUserActivity.this, "请输入评论内容", Toast.LENGTH_SHORT).show();
                }else if (photographyOrderDetailsBean != null){
                    CommentUserBean commentUserBean = new CommentUserBean();
                    commentUserBean.setContent(editText.getText().toString());
                    commentUserBean.setTao_id(photographyOrderDetailsBean.getTao_id());
                    commentUserBean.setOrder_id(photographyOrderDetailsBean.getOrder_id());
                    // Each rating is turned into a string by concatenation. starBar is the overall
                    // score, and starOne, starTwo and starThree give photo experience, photo
                    // quality and service attitude, in that order.
                    commentUserBean.setZh_pleased(starBar.getStarMark() +"");
                    commentUserBean.setPhoto_experience(starOne.getStarMark() +"");
                    commentUserBean.setPhoto_quality(starTwo.getStarMark() +"");
                    commentUserBean.setService_attitude(starThree.getStarMark() +"");
                    // The presenter reports the result through onSuccess or onFail below.
                    presenter.getData(commentUserBean);
                }
            }
        });
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void onSuccess(String s) {
        Toast.makeText(CommentUserActivity.this, "感谢您的评论", Toast.LENGTH_SHORT).show();
        // Saves a preference flag telling order-detail screens to reload after a review is posted.
        SharedPreferenceHelper.saveBoolean(CommentUserActivity.this, "is_refresh_all_details", true);
        // getActiveActivity returns null when the order list screen is not active; only then is
        // the direct refresh skipped.
        MyOrderWzActivity myOrderWzActivity = (MyOrderWzActivity) SoftApplication.getActiveActivity(MyOrderWzActivity.class);
        if (myOrderWzActivity != null) {
            myOrderWzActivity.onRefresh("");
        }
        // Closes only after success. onFail keeps the form and its text so the user can try again.
        CommentUserActivity.this.finish();
    }

    @Override
    public void onFail(String e) {
        Toast.makeText(CommentUserActivity.this, e, Toast.LENGTH_SHORT).show();
    }
}
