/*
 * Shows one consultation case as a chat transcript. The "id" and "is_real" intent extras are
 * packed into an AlDetailsNewBean and passed to the presenter. onSuccess clears the chat container
 * and inflates one row per entry of getCases_details(), picking the layout from the sender (type 1
 * versus any other type) and from msg_type. Relative image paths are prefixed with getPic_url(),
 * while avatar strings that start with "http" are loaded as given. Tapping an image opens
 * PhotoViewActivity with a URL list and a start position.
 */
package com.lorbedex.ddb.restructure.diagnosis;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.photosee.ImageListBean;
import com.lorbedex.ddb.photosee.PhotoViewActivity;
import com.lorbedex.ddb.restructure.diagnosis.adapter.UserImgAdapter;
import com.lorbedex.ddb.restructure.diagnosis.entity.AlDetailsNewBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.MyDetailsNewBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.AlDetailsNewPresenter;
import com.lorbedex.ddb.restructure.diagnosis.presenter.imp.AlDetailsNewPresenterImp;
import com.lorbedex.ddb.restructure.diagnosis.sync.AlDetailsNewSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.view.AvatarImageView;
import com.lorbedex.ddb.view.MyGridView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 案例详情页面
 */
public class AlDetailsNewActivity extends BaseActivity implements AlDetailsNewSync {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private AlDetailsNewPresenter presenter;
    private String order_id;
    private LinearLayout chatLl;
    /**
     * A boxed Integer taken from getIntExtra; it is -1 when the launching intent carries no
     * "is_real" extra.
     */
    private Integer is_real;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_al_details_new);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The presenter and the request values are set up here because dealLogicAfterInitView
        // reads all three when it sends the request.
        presenter = new AlDetailsNewPresenterImp(this,this);
        order_id = getIntent().getStringExtra("id");
        is_real = getIntent().getIntExtra("is_real", -1);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayoutBar =  findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, relativeLayoutBar);
        // Container that onSuccess fills with one inflated row per transcript entry.
        chatLl = findViewById(R.id.chat_ll);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("详情");

        // The bean is used only as the request, carrying the order id and is_real to the
        // presenter.
        AlDetailsNewBean dataBean = new AlDetailsNewBean();
        dataBean.setOrder_id(order_id);
        dataBean.setIs_real(is_real);
        presenter.getData(dataBean);
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void onSuccess(MyDetailsNewBean data) {
            // Removing the old rows first means a repeated onSuccess rebuilds the transcript
            // instead of adding a second copy below it.
            chatLl.removeAllViews();
            for(int i = 0; i < data.getCases_details().size(); i++) {
                // Entries of type 1 use the user-side layouts, and every other type uses the
                // doctor-side layouts. Both branches map msg_type to the same numbers.
                if(data.getCases_details().get(i).getType() == 1) {
                    // msg_type becomes a number from 0 to 5. A string not listed leaves -1, which
                    // matches no case below, so no row is added for that entry.
                    int msget = -1;
                    switch (data.getCases_details().get(i).getMsg_type()) {
                        case "consult":
                            msget = 0;break;
                        case "text":
                            msget = 1;break;
                        case "image":
                            msget = 2;break;
                        case "voice":
                            msget = 3;break;
                        case "video":
                            msget = 4;break;
                        case "link":
                            msget = 5;break;
                    }
                    // The user side draws rows for 0 (consult), 1 (text) and 2 (image). For 3
                    // (voice) it adds nothing, and 4, 5 and -1 have no case at all.
                    switch (msget) {
                        case 0:
                            View userview = View.inflate(this, R.layout.user_view_layout, null);
                            TextView user_time = userview.findViewById(R.id.time);
                            TextView user_content = userview.findViewById(R.id.content_tv);
                            TextView user_zxcs_ll = userview.findViewById(R.id.zxcs_ll);
                            View user_tx_view = userview.findViewById(R.id.tx_view);
                            LinearLayout user_tx_ll = userview.findViewById(R.id.tx_ll);
                            AvatarImageView userhead_img = userview.findViewById(R.id.head_img);
                            MyGridView my_grid_view = userview.findViewById(R.id.uses_gv);
                            TextView see_tx = userview.findViewById(R.id.see_tx);
                            // A count of 1 marks the original question. Any higher count is shown
                            // as follow-up number count minus one; for example, count 3 gives
                            // "第2次追问".
                            if (data.getCases_details().get(i).getCount() == 1)
                                user_zxcs_ll.setText("咨询问题描述");
                            else
                                user_zxcs_ll.setText("第" + (data.getCases_details().get(i).getCount() - 1) + "次追问");
                            user_time.setText(data.getCases_details().get(i).getSend_time());
                            user_content.setText("问题描述：" + data.getCases_details().get(i).getContent());
                            // The order's is_heart flag shows or hides tx_view and tx_ll together.
                            if (data.getOrder_info().isIs_heart()) {
                                user_tx_view.setVisibility(View.VISIBLE);
                                user_tx_ll.setVisibility(View.VISIBLE);
                            } else {
                                user_tx_view.setVisibility(View.GONE);
                                user_tx_ll.setVisibility(View.GONE);
                            }
                            // Each image name is prefixed with pic_url; for example, pic_url "P"
                            // and image "a.jpg" give "Pa.jpg". The list is final so the grid click
                            // listener below can capture it.
                            final List<String> user_dates = new ArrayList<>();
                            for (int j = 0; j < data.getCases_details().get(i).getImages().size(); j++) {
                                user_dates.add(data.getPic_url() + data.getCases_details().get(i).getImages().get(j));
                            }
                            // With no images the grid is hidden, but it still gets an adapter over
                            // the empty list.
                            if (user_dates.size() > 0)
                                my_grid_view.setVisibility(View.VISIBLE);
                            else
                                my_grid_view.setVisibility(View.GONE);
                            my_grid_view.setAdapter(new UserImgAdapter(this, user_dates));
                            // The length check above 4 keeps substring(0, 4) in range. A null
                            // avatar, or one of 4 characters or fewer, leaves the avatar view as
                            // inflated. Otherwise a value starting with "http" is loaded as is,
                            // any other value is prefixed with pic_url, and a failed load shows
                            // default_new_icon.
                            if (data.getUser_head_image() != null && data.getUser_head_image().length() > 4) {
                                if (data.getUser_head_image().substring(0, 4).equals("http"))
                                    Glide.with(this).load(data.getUser_head_image()).apply(new RequestOptions().error(R.mipmap.default_new_icon)).into(userhead_img);
                                else
                                    Glide.with(this).load(data.getPic_url() + data.getUser_head_image()).apply(new RequestOptions().error(R.mipmap.default_new_icon)).into(userhead_img);
                            }
                            // Inside this listener, i is the tapped grid position and hides the
                            // loop index. It is sent as curPos so the viewer opens on that image
                            // of the full list.
                            my_grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    // The whole user_dates list goes to the viewer as a
                                    // Serializable under "dataBean", so the viewer can page
                                    // through every image of this entry.
                                    ImageListBean bean = new ImageListBean(0, "", user_dates);
                                    Intent intent = new Intent(AlDetailsNewActivity.this, PhotoViewActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("dataBean", bean);
                                    intent.putExtras(bundle);
                                    intent.putExtra("curPos", i);
                                    startActivity(intent);
                                }
                            });
                            // see_tx opens MyDataActivity with no extras, so nothing from this
                            // case is passed along.
                            see_tx.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    intent.setClass(AlDetailsNewActivity.this, MyDataActivity.class);
                                    startActivity(intent);
                                }
                            });
                            chatLl.addView(userview);
                            break;
                        case 1:
                            View user_text_view = View.inflate(this, R.layout.text_view_layout, null);
                            TextView text_time = user_text_view.findViewById(R.id.time);
                            TextView text_content = user_text_view.findViewById(R.id.content_tv);
                            AvatarImageView user_img_head = user_text_view.findViewById(R.id.head_img);
                            text_time.setText(data.getCases_details().get(i).getSend_time());
                            text_content.setText(data.getCases_details().get(i).getContent());
                            if (data.getUser_head_image() != null && data.getUser_head_image().length() > 4) {
                                if (data.getUser_head_image().substring(0, 4).equals("http"))
                                    Glide.with(this).load(data.getUser_head_image()).apply(new RequestOptions().error(R.mipmap.default_new_icon)).into(user_img_head);
                                else
                                    Glide.with(this).load(data.getPic_url() + data.getUser_head_image()).apply(new RequestOptions().error(R.mipmap.default_new_icon)).into(user_img_head);
                            }
                            chatLl.addView(user_text_view);
                            break;
                        // For image entries, content holds the image path, which is prefixed with
                        // pic_url in the same way as the images list.
                        case 2:
                            View user_img_view = View.inflate(this, R.layout.img_view_layout, null);
                            TextView img_time = user_img_view.findViewById(R.id.time);
                            RoundedImageView user_img_content = user_img_view.findViewById(R.id.img);
                            AvatarImageView user_head_img = user_img_view.findViewById(R.id.head_img);
                            img_time.setText(data.getCases_details().get(i).getSend_time());
                            Glide.with(this).load(data.getPic_url() + data.getCases_details().get(i).getContent()).into(user_img_content);
                            if (data.getUser_head_image() != null && data.getUser_head_image().length() > 4) {
                                if (data.getUser_head_image().substring(0, 4).equals("http"))
                                    Glide.with(this).load(data.getUser_head_image()).apply(new RequestOptions().error(R.mipmap.default_new_icon)).into(user_head_img);
                                else
                                    Glide.with(this).load(data.getPic_url() + data.getUser_head_image()).apply(new RequestOptions().error(R.mipmap.default_new_icon)).into(user_head_img);
                            }
                            chatLl.addView(user_img_view);
                            // A one-element list holds just this image, so curPos is always 0 when
                            // it is opened below.
                            final List<String> imgUrlList = new ArrayList<>();
                            imgUrlList.add(data.getPic_url() + data.getCases_details().get(i).getContent());
                            user_img_content.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ImageListBean bean = new ImageListBean(0, "", imgUrlList);
                                    Intent intent = new Intent(AlDetailsNewActivity.this, PhotoViewActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("dataBean", bean);
                                    intent.putExtras(bundle);
                                    intent.putExtra("curPos", 0);
                                    startActivity(intent);
                                }
                            });
                            break;
                        // User voice entries add no row to the transcript.
                        case 3:
                            break;
                    }
                } else {
                    int msget = -1;
                    switch (data.getCases_details().get(i).getMsg_type()) {
                        case "consult":
                            msget = 0;break;
                        case "text":
                            msget = 1;break;
                        case "image":
                            msget = 2;break;
                        case "voice":
                            msget = 3;break;
                        case "video":
                            msget = 4;break;
                        case "link":
                            msget = 5;break;
                    }
                    // The doctor side draws rows for 1 (text), 2 (image) and 3 (voice). For 4
                    // (video) it adds nothing, and 0, 5 and -1 have no case at all.
                    switch (msget) {
                        case 1:
                            View url_view = View.inflate(this, R.layout.ys_view_layout, null);
                            TextView ys_time = url_view.findViewById(R.id.time);
                            AvatarImageView user_head = url_view.findViewById(R.id.img_head);
                            TextView user_des = url_view.findViewById(R.id.context_tv);
                            ys_time.setText(data.getCases_details().get(i).getSend_time());
                            user_des.setText(data.getCases_details().get(i).getContent());
                            // The doctor avatar follows the same rule as the user avatar: a value
                            // longer than 4 characters is loaded as is if it starts with "http",
                            // otherwise with the pic_url prefix. A shorter value leaves the
                            // inflated avatar unchanged.
                            if (data.getDoctor_head_img().length() > 4) {
                                if (data.getDoctor_head_img().substring(0, 4).equals("http"))
                                    Glide.with(this).load(data.getDoctor_head_img()).apply(new RequestOptions().error(R.mipmap.default_new_icon)).into(user_head);
                                else
                                    Glide.with(this).load(data.getPic_url() + data.getDoctor_head_img()).apply(new RequestOptions().error(R.mipmap.default_new_icon)).into(user_head);
                            }
                            chatLl.addView(url_view);
                            break;
                        case 2:
                            View ys_img_view = View.inflate(this, R.layout.ys_img_view_layout, null);
                            TextView ys_img_time = ys_img_view.findViewById(R.id.time);
                            RoundedImageView ys_header_img = ys_img_view.findViewById(R.id.img);
                            AvatarImageView ys_head_img = ys_img_view.findViewById(R.id.head_img);
                            ys_img_time.setText(data.getCases_details().get(i).getSend_time());
                            // The doctor image comes from content with the pic_url prefix. No
                            // error placeholder is set for it, unlike the avatar loads.
                            Glide.with(this).load(data.getPic_url() + data.getCases_details().get(i).getContent()).into(ys_header_img);
                            if (data.getDoctor_head_img().length() > 4) {
                                if (data.getDoctor_head_img().substring(0, 4).equals("http"))
                                    Glide.with(this).load(data.getDoctor_head_img()).apply(new RequestOptions().error(R.mipmap.default_new_icon)).into(ys_head_img);
                                else
                                    Glide.with(this).load(data.getPic_url() + data.getDoctor_head_img()).apply(new RequestOptions().error(R.mipmap.default_new_icon)).into(ys_head_img);
                            }
                            // Holds only this entry's image, so the viewer opens at position 0.
                            final List<String> imgUrlList = new ArrayList<>();
                            imgUrlList.add(data.getPic_url() + data.getCases_details().get(i).getContent());
                            ys_header_img.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ImageListBean bean = new ImageListBean(0, "", imgUrlList);
                                    Intent intent = new Intent(AlDetailsNewActivity.this, PhotoViewActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("dataBean", bean);
                                    intent.putExtras(bundle);
                                    intent.putExtra("curPos", 0);
                                    startActivity(intent);
                                }
                            });
                            chatLl.addView(ys_img_view);
                            break;
                        case 3:
                            // A doctor voice row shows only the send time and the avatar. No
                            // content is set on it and no click handling is attached here.
                            View ys_yy_view = View.inflate(this, R.layout.yy_view_layout, null);
                            TextView yy_time = ys_yy_view.findViewById(R.id.time);
                            AvatarImageView yy_head_img = ys_yy_view.findViewById(R.id.head_img);
                            yy_time.setText(data.getCases_details().get(i).getSend_time());
                            if (data.getDoctor_head_img().length() > 4) {
                                if (data.getDoctor_head_img().substring(0, 4).equals("http"))
                                    Glide.with(this).load(data.getDoctor_head_img()).apply(new RequestOptions().error(R.mipmap.default_new_icon)).into(yy_head_img);
                                else
                                    Glide.with(this).load(data.getPic_url() + data.getDoctor_head_img()).apply(new RequestOptions().error(R.mipmap.default_new_icon)).into(yy_head_img);
                            }
                            chatLl.addView(ys_yy_view);
                            break;
                        // Doctor video entries add no row.
                        case 4:
                            break;
                    }
                }
            }
    }

    /**
     * A failure leaves the transcript as it was; rows are only cleared when onSuccess runs.
     */
    @Override
    public void onFail(String msg) {

    }
}
