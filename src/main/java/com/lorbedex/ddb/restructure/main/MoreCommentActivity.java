/*
 * Shows one comment with its replies, pages the replies in through MoreCommentPresenter, and lets
 * the user like the comment or post a reply to it. The presenter answers through the
 * MoreCommentSync callbacks: onSuccess fills the header and adds a page to listDataPl, which
 * MorePlAdapter shares; onSuccessSendPl puts a new reply at the top; onFailSendDz undoes a like
 * that was already shown. The comment and news ids come from the launching Intent. On leaving, the
 * loaded bean, carrying the current reply list, goes back to the caller as the result.
 */
package com.lorbedex.ddb.restructure.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.refresh.MyRefreshLayout;
import com.lorbedex.ddb.refresh.RefreshListenerAdapter;
import com.lorbedex.ddb.restructure.main.adapter.MorePlAdapter;
import com.lorbedex.ddb.restructure.main.entity.MoreCommentResBean;
import com.lorbedex.ddb.restructure.main.entity.NewsPlCgBean;
import com.lorbedex.ddb.restructure.main.presenter.MoreCommentPresenter;
import com.lorbedex.ddb.restructure.main.presenter.imp.MoreCommentPresenterImp;
import com.lorbedex.ddb.restructure.main.sync.MoreCommentSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.view.EditDialog;
import com.lorbedex.ddb.view.SoftKeyBoardListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MoreCommentActivity extends BaseActivity implements MoreCommentSync {

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;

    private MyRefreshLayout refresh;

    /**
     * Page of replies last asked for; starts at 1, goes up on each load-more and back down when
     * that load fails.
     */
    private int page = 1;

    /**
     * 评论基础
     */
    private RoundedImageView imgHead;
    private TextView nameHead;
    private TextView birthHead;
    private TextView timeHead;
    private TextView dzNumHead;
    private TextView contextHead;
    private RecyclerView listPl;
    private TextView editBt;
    //底部
    private LinearLayout dzLl;
    private ImageView dzImgO;
    private TextView dzTvO;
    private LinearLayout plLl;
    private ImageView plImg;
    private TextView plTv;
    private LinearLayout baseline;
    private ImageView dzImg;

    /**
     * Same list instance the adapter renders, so it is only cleared or filled in place and never
     * replaced.
     */
    private List<MoreCommentResBean.MoreCommentBean> listDataPl;
    private MorePlAdapter plAdapter;
    //接口工具类
    private MoreCommentPresenter presenter;

    public EditDialog editDialog;
    public EditDialog.EditDialogListener listener;
    /**
     * Last response from the presenter; stays null until the first page arrives, and the back
     * handlers and like button check for that.
     */
    private MoreCommentResBean bean;
    /**
     * Ids sent with the next reply; they are read when the dialog's OK is pressed, not when the
     * dialog is opened.
     */
    public String parent_id = "0";
    public String y_id = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_more_comment);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    /**
     * Back key: returns the bean with its reply list, so the caller sees replies added here, then
     * finishes without passing the key on.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With nothing loaded there is no result to send, and the activity just finishes.
            if (bean != null) {
                Intent intent = new Intent();
                bean.setMore_comment(listDataPl);
                intent.putExtra("backCommetBean", bean);
                setResult(RESULT_OK, intent);
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initView() {
        RelativeLayout.LayoutParams params_fill = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        RelativeLayout relativeLayout_Bar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, relativeLayout_Bar);

        refresh = (MyRefreshLayout) findViewById(R.id.refresh);
        // Only pull-up loading is used; pull-down refresh is off, and the first page is fetched by
        // startRefresh in dealLogicAfterInitView.
        refresh.setEnableLoadmore(true);
        refresh.setEnableOverScroll(true);
        refresh.setEnableRefresh(false);
        refresh.setFloatRefresh(false);


        /**
         * 评论基础
         */

        baseline = findViewById(R.id.baseline);
        imgHead =  findViewById(R.id.img_head);
        nameHead = findViewById(R.id.name_head);
        birthHead = findViewById(R.id.birth_head);
        timeHead = findViewById(R.id.time_head);
        dzNumHead = findViewById(R.id.dz_num_head);
        contextHead = findViewById(R.id.context_head);
        listPl = (RecyclerView) findViewById(R.id.list_pl);
        // The reply list is stretched to fill its parent.
        listPl.setLayoutParams(params_fill);
        editBt = (TextView) findViewById(R.id.edit_bt);

        dzLl = findViewById(R.id.dz_ll);
        dzImgO = findViewById(R.id.dz_img_o);
        dzTvO = findViewById(R.id.dz_tv_o);
        plLl = findViewById(R.id.pl_ll);
        plImg = findViewById(R.id.pl_img);
        plTv = findViewById(R.id.pl_tv);
        dzImg = findViewById(R.id.dz_img);



        listDataPl = new ArrayList<>();

        //接口工具类操作
        presenter = new MoreCommentPresenterImp(MoreCommentActivity.this, this);

        // Vertical scrolling is turned off inside the list, so it does not take scroll gestures
        // away from the views around it.
        LinearLayoutManager plManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        listPl.setLayoutManager(plManager);
        listPl.setHasFixedSize(true);
        plAdapter = new MorePlAdapter(this,listDataPl,presenter);
        listPl.setAdapter(plAdapter);

        editDialog = new EditDialog();
        // On OK, the typed text is sent as a reply under the news id from the Intent, with the
        // current parent_id and y_id.
        listener = new EditDialog.EditDialogListener() {
            @Override
            public void onOk(String text) {
                //确定
                presenter.sendComment(getIntent().getStringExtra("news_id"),
                        parent_id + "", y_id + "", text);
            }

            @Override
            public void onCancel(String text) {
                //取消

            }
        };
        onKeyBoardListener();
    }

    private void onKeyBoardListener() {
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                Log.e("软键盘", "键盘显示 高度" + height);

            }
            @Override
            public void keyBoardHide(int height) {
                // Hiding the soft keyboard also closes the edit dialog.
                editDialog.dismiss();
                Log.e("软键盘", "键盘隐藏 高度" + height);

            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same result handling as the back key, for the title bar's back button.
                if (bean != null) {
                    Intent intent = new Intent();
                    bean.setMore_comment(listDataPl);
                    intent.putExtra("backCommetBean", bean);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });

        dzLl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (bean == null) {
                    return;
                }
                // The like is shown at once and sent afterwards: with is_dz 0 and like_num "5",
                // is_dz becomes 1 and both counters show "6"; a non-numeric like_num makes
                // Integer.valueOf throw.
                if (bean.getComment().getIs_dz() == 0) {
                    bean.getComment().setIs_dz(1);
                    bean.getComment().setLike_num((Integer.valueOf(bean.getComment().getLike_num()) + 1) + "");
                    dzNumHead.setText(bean.getComment().getLike_num());
                    dzTvO.setText(bean.getComment().getLike_num());
                    dzImg.setImageResource(R.mipmap.dz_wdz);
                    dzImgO.setImageResource(R.mipmap.dz_wdz);
                } else {
                    bean.getComment().setIs_dz(0);
                    bean.getComment().setLike_num((Integer.valueOf(bean.getComment().getLike_num()) - 1) + "");
                    dzNumHead.setText(bean.getComment().getLike_num());
                    dzTvO.setText(bean.getComment().getLike_num());
                    dzImg.setImageResource(R.mipmap.dzs_icon);
                    dzImgO.setImageResource(R.mipmap.dzs_icon);
                }
                // If this request fails, onFailSendDz gets the id and reverses the toggle above.
                presenter.sendDz(getIntent().getStringExtra("comment_id"));
            }
        });

        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(MyRefreshLayout refreshLayout) {
                // Fetches whatever page is current; it is 1 for the first call made by
                // startRefresh.
                presenter.getData(getIntent().getStringExtra("comment_id"), page);
                super.onRefresh(refreshLayout);
            }

            @Override
            public void onLoadMore(MyRefreshLayout refreshLayout) {
                // Steps to the next page before asking; onFail steps it back if the load fails.
                page += 1;
                presenter.getData(getIntent().getStringExtra("comment_id"), page);
                super.onLoadMore(refreshLayout);
            }

        });
        refresh.startRefresh();


    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void onSuccess(MoreCommentResBean bean) {
        // The header is rewritten from every page, so the reply count and likes follow the latest
        // response.
        this.bean = bean;
        titleCenterTv.setText("共" + this.bean.getComment().getReply_num() + "条回复");
        Glide.with(this).load(this.bean.getComment().getHeadimg()).apply(new RequestOptions()
                .error(R.mipmap.default_new_icon)).into(imgHead);
        nameHead.setText(this.bean.getComment().getName());
        birthHead.setText("没时间");
        timeHead.setText(this.bean.getComment().getAddtime());
        dzNumHead.setText(this.bean.getComment().getLike_num());
        contextHead.setText(this.bean.getComment().getContent());

        refresh.finish();
        // Page 1 replaces the list; later pages are appended to it.
        if (page == 1) {
            listDataPl.clear();
        }
        if (bean.getMore_comment().size() > 0) {
            baseline.setVisibility(View.GONE);
            listDataPl.addAll(this.bean.getMore_comment());
            plAdapter.setParentId(this.bean.getComment().getId());
            plAdapter.notifyDataSetChanged();
        } else {
            baseline.setVisibility(View.GONE);
            // An empty page ends paging: load-more and over-scroll are turned off, so no further
            // pages are asked for.
            refresh.setEnableLoadmore(false);
            refresh.setEnableOverScroll(false);
        }
        // Set only once data has arrived, because the click reads the head comment's id; it makes
        // the reply a direct one (y_id "0").
        editBt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                parent_id = MoreCommentActivity.this.bean.getComment().getId();
                y_id = "0";
                editDialog.showEditDialog(MoreCommentActivity.this, "", listener);
            }
        });
        // is_dz 0 means not yet liked and shows dzs_icon; any other value shows dz_wdz, matching
        // the toggle in dzLl's click handler.
        if (this.bean.getComment().getIs_dz() == 0) {
            dzImg.setImageResource(R.mipmap.dzs_icon);
            dzImgO.setImageResource(R.mipmap.dzs_icon);
        } else {
            dzImg.setImageResource(R.mipmap.dz_wdz);
            dzImgO.setImageResource(R.mipmap.dz_wdz);
        }

        dzTvO.setText(this.bean.getComment().getLike_num());
        plTv.setText(this.bean.getComment().getReply_num());
    }

    @Override
    public void onFail(String msg) {
        // A failed later page is stepped back, so the next pull-up asks for it again.
        if (refresh.getCoContext().isLoadingMore()) {
            page -= 1;
        }
        refresh.finish();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessSendPl(NewsPlCgBean bean) {
        Miscs.log("Http Get completeNewsPlCgBean:", new Gson().toJson(bean), Log.INFO);
        // Reply count goes up by one locally, e.g. "3" becomes "4", with no new fetch.
        this.bean.getComment().setReply_num((Integer.valueOf(this.bean.getComment().getReply_num()) + 1) + "");
        plTv.setText(this.bean.getComment().getReply_num());
        Toast.makeText(this, "评论成功", Toast.LENGTH_SHORT).show();
        // A non-"0" y_id means the reply answered another reply, whose text and author name are
        // copied into the new entry.
        if (!bean.getY_id().equals("0")) {
            MoreCommentResBean.MoreCommentBean larce  = new MoreCommentResBean.MoreCommentBean();
            // Looks for the answered reply in the loaded pages; if it is not among them, the entry
            // added below keeps only default values.
            for(int i=0;i<listDataPl.size();i++)
            {
                if(listDataPl.get(i).getId().equals(bean.getY_id()))
                {
                    larce.setId(bean.getId());
                    larce.setUid(bean.getUid());
                    larce.setAddtime(bean.getAddtime());
                    larce.setContent(bean.getContent());
                    larce.setY_content(listDataPl.get(i).getContent());
                    larce.setLike_num("0");
                    larce.setName(bean.getName());
                    larce.setB_name(listDataPl.get(i).getName());
                    larce.setHeadimg(bean.getHeadimg());
                    larce.setIs_reply(0);
                    larce.setIs_attacher(bean.getIs_attacher());
                    larce.setIs_dz(0);
                }
            }
            // New replies go to the top of the list, ahead of the loaded pages.
            listDataPl.add(0,larce);
            plAdapter.notifyDataSetChanged();
        } else {
            MoreCommentResBean.MoreCommentBean larce = new MoreCommentResBean.MoreCommentBean();
            larce.setId(bean.getId());
            larce.setUid(bean.getUid());
            larce.setAddtime(bean.getAddtime());
            larce.setContent(bean.getContent());
            larce.setY_content("");
            larce.setLike_num("0");
            larce.setName(bean.getName());
            larce.setB_name("");
            larce.setHeadimg(bean.getHeadimg());
            // A direct reply to the head comment has is_reply 1 and no quoted text or quoted name.
            larce.setIs_reply(1);
            larce.setIs_dz(0);
            larce.setIs_attacher(bean.getIs_attacher());
            listDataPl.add(0,larce);
            plAdapter.notifyDataSetChanged();
        }
        // Stores a flag so other screens know the comment data has changed.
        SharedPreferenceHelper.saveBoolean(MoreCommentActivity.this,"comment_is_refresh",true);

    }

    @Override
    public void onSuccessSendDz(String bean) {

    }

    /**
     * A like is toggled before it is sent, so a failed one is toggled back, on the head comment
     * or on the reply it was for.
     */
    @Override
    public void onFailSendDz(String id) {
        // An id equal to the Intent's comment_id means the failed like was the head comment's;
        // anything else is searched among the replies.
        if (id.equals(getIntent().getStringExtra("comment_id"))) {
            MoreCommentResBean.CommentBean comment = bean.getComment();
            comment.setIs_dz(comment.getIs_dz() == 0 ? 1 : 0);
            // Reverses the toggle done on click: is_dz 1 with "6" becomes is_dz 0 with "5", and
            // is_dz 0 with "4" becomes is_dz 1 with "5".
            comment.setLike_num((Integer.valueOf(comment.getLike_num()) + (comment.getIs_dz() == 0 ? -1 : 1)) + "");
            dzNumHead.setText(comment.getLike_num());
            dzTvO.setText(comment.getLike_num());
            dzImg.setImageResource(comment.getIs_dz() == 0 ? R.mipmap.dzs_icon : R.mipmap.dz_wdz);
            dzImgO.setImageResource(comment.getIs_dz() == 0 ? R.mipmap.dzs_icon : R.mipmap.dz_wdz);
            return;
        }
        // Each reply whose id matches is toggled back, and the adapter then redraws the whole
        // list.
        for (MoreCommentResBean.MoreCommentBean reply : listDataPl) {
            if (id.equals(reply.getId())) {
                reply.setIs_dz(reply.getIs_dz() == 0 ? 1 : 0);
                reply.setLike_num((Integer.valueOf(reply.getLike_num()) + (reply.getIs_dz() == 0 ? -1 : 1)) + "");
            }
        }
        plAdapter.notifyDataSetChanged();
    }
}
