/*
 * Shows one topic, passed in as the "topic_relevant" CommentFirstBean extra, with its author,
 * text, images, counts and replies, and lets the user favourite it and post a reply. getData loads
 * the topic: a first load (ifFirst true) fills every view, while a later load only refreshes the
 * favourite checkbox and its count. Tapping the checkbox calls the thump endpoint and then runs
 * getData(false). Sending a reply calls savepost and then runs getData(true). The floors field is
 * sent with each reply and is reset to 0 whenever the draft is cleared by the back key, the
 * keyboard closing or a successful post.
 */
package com.lorbedex.ddb.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.PostAdapter;
import com.lorbedex.ddb.adapter.TopicPictureAdapter;
import com.lorbedex.ddb.bean.CommentFirstBean;
import com.lorbedex.ddb.bean.PostBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.CircleImageView;
import com.lorbedex.ddb.view.MyGridView;
import com.lorbedex.ddb.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class CommentDetailsActivity extends BaseActivity {

    // 标题
    private ScrollView scrollAll;
    private Button titleLeftBtn;
    private TextView titleCenterTv;

    // 个人信息
    private CircleImageView detailsUserIconCiv;//发表人头像
    private TextView detailsBabyUserNameTv;//发表人名字
    private TextView detailsShowTimeTv;//发表时间
    private ImageView isHotIv;//是否热点

    // 话题内容
    private TextView detailsDetailsShowTv;//话题内容
    private MyGridView topicPictureMgv;//话题图片
    private TopicPictureAdapter pictureAdapter;
    private LinearLayout detailsCommentLl;//评论布局
    private TextView detailsCommentNumTv;//评论数目
    private CheckBox isCheckXin;//是否收藏
    private TextView detailsCommentNumXinTv;//收藏数目
    private MyListView commentMlv;//评论回复列表

    // 底部发表评论部分
    private LinearLayout rlBottom;
    private EditText topicEt;
    private TextView sendTv;
    private TextView unseenTv;

    /**
     * Created once in dealLogicAfterInitView and given to pictureAdapter; getData refills it in
     * place.
     */
    private List<String> imgList;

    //评论回复
    private List<PostBean> postBeanList;
    /**
     * Replaced by a new PostAdapter on every full load that returns at least one reply.
     */
    private PostAdapter postAdapter;

    /**
     * Floor number sent with the next reply. Every assignment in this class sets it to 0, so each
     * reply goes out with floor=0.
     */
    private int floors = 0;
    private int screenHeight = 0;//屏幕高度
    private boolean isOpen = false;//软键盘是否打开
    /**
     * Supplies the topicid for every request here, so the extra must be present before any request
     * runs.
     */
    private CommentFirstBean bean;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_topic_details_c);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Read before the views are bound, because getData, the favourite toggle and sendMessage
        // all call bean.getId().
        bean = (CommentFirstBean)getIntent()
                .getSerializableExtra("topic_relevant");
    }

    @Override
    public void initView() {
        scrollAll = findViewById(R.id.scroll_all);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        // 个人信息
        detailsUserIconCiv = findViewById(R.id.details_user_icon_civ);
        detailsBabyUserNameTv = findViewById(R.id.details_baby_user_name_tv);
        detailsShowTimeTv = findViewById(R.id.details_show_time_tv);
        isHotIv = findViewById(R.id.is_hot_iv);
        // 话题内容
        detailsDetailsShowTv = findViewById(R.id.details_details_show_tv);
        topicPictureMgv = findViewById(R.id.topic_picture_mgv);
        detailsCommentLl = findViewById(R.id.details_comment_ll);
        detailsCommentNumTv = findViewById(R.id.details_comment_num_tv);
        isCheckXin = findViewById(R.id.is_check_xin);
        detailsCommentNumXinTv = findViewById(R.id.details_comment_num_xin_tv);
        commentMlv = findViewById(R.id.comment_mlv);
        // 底部发表评论部分
        rlBottom = findViewById(R.id.rlBottom);
        topicEt = findViewById(R.id.topic_et);
        sendTv = findViewById(R.id.send_tv);
        unseenTv = findViewById(R.id.unseen_tv);

        titleCenterTv.setText("话题详情");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sendTv.setOnClickListener(this);

        // 设置是否收藏
        isCheckXin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Further taps are blocked while the request is in flight. The checkbox becomes
                // clickable again when the response arrives; a refused or failed one is undone.
                isCheckXin.setClickable(false);
                // The checkbox has already flipped itself when this tap arrives, so on code 0 the
                // toast reflects its new state. getData(false) then reloads only the favourite
                // flag and count from the server.
                HttpHelper.Get(HttpHelper.ddbUrl + "/imm/thump.php" +
                        "?sid=" + SharedPreferenceHelper
                        .getString(CommentDetailsActivity.this,"sid","")+
                            "&topicid="+bean.getId(), new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode jsonNode) {
                        if (jsonNode.toString("code", "").equals("0")) {
                            isCheckXin.setClickable(true);
                            if(isCheckXin.isChecked()){
                                Toast.makeText(CommentDetailsActivity.this,
                                        "收藏",Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(CommentDetailsActivity.this,
                                        "取消收藏",Toast.LENGTH_SHORT).show();
                            }
                            getData(false);
                        } else {
                            isCheckXin.setClickable(true);
                            isCheckXin.setChecked(!isCheckXin.isChecked());
                        }
                    }
                });
            }
        });

        // edittext的 keylistener 监听（即侦听键盘事件）
        topicEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // This runs for both the down and the up event of the key, and clearing twice is
                // harmless. Returning false lets the back key still do its default work after the
                // draft and floor are wiped.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    topicEt.setText("");
                    topicEt.setHint("请输入您的评论...");
                    floors = 0;
                }
                return false;
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {
        imgList = new ArrayList<>();
        pictureAdapter = new TopicPictureAdapter(this, imgList);
        topicPictureMgv.setAdapter(pictureAdapter);
        getData(true);
    }

    private void getData(boolean ifFirst) {
        // Any code other than "0" shows unseenTv and leaves every other view as it was.
        HttpHelper.Get(HttpHelper.ddbUrl + "imm/immtopicinfo.php" +
                        "?sid=" + SharedPreferenceHelper
                        .getString(CommentDetailsActivity.this,"sid","")+
                        "&topicid="+bean.getId(), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, final JsonHelper.JsonNode jsonNode) {
                if (jsonNode.toString("code", "").equals("0")) {
                    unseenTv.setVisibility(View.GONE);

                    // Declared outside the try so the image click listener below can capture it.
                    // If byPath throws, the value stays null, and the listener's own try catches
                    // the failure when an image is tapped.
                    JsonHelper.JsonNode jsonNode1 = null;
                    try {
                        jsonNode1 = jsonNode.byPath("result",false);
                        if (ifFirst) {
                            // Only the exact string "true" checks the box. Any other value,
                            // including the "" default for a missing key, unchecks it.
                            if(jsonNode1.toString("userthump","")
                                    .equals("true")){
                                isCheckXin.setChecked(true);
                            }else {
                                isCheckXin.setChecked(false);
                            }

                            // Every field below follows the same rule. An empty value, which is
                            // also what a missing key yields through the "" default, or the
                            // literal text "null" gets a placeholder. Any other value is shown as
                            // the server sent it. The avatar falls back to the default icon the
                            // same way and otherwise is loaded by Glide as a bitmap.
                            if (jsonNode1.toString("userphoto", "")
                                    .equals("")||
                                    jsonNode1.toString("userphoto", "")
                                            .equals("null")) {
                                detailsUserIconCiv.
                                        setImageResource(R.mipmap.baby_icon_default);
                            } else {
                                Glide.with(CommentDetailsActivity.this)
                                        .asBitmap()
                                        .load(jsonNode1
                                                .toString("userphoto", ""))
                                        .into(detailsUserIconCiv);
                            }
                            if (jsonNode1.toString("username", "")
                                    .equals("")||
                                    jsonNode1.toString("username", "")
                                            .equals("null")) {
                                detailsBabyUserNameTv.setText("匿名用户");
                            } else {
                                detailsBabyUserNameTv.setText(
                                        jsonNode1.toString("username", ""));
                            }


                            if (jsonNode1.toString("publishtime", "")
                                    .equals("")||
                                    jsonNode1.toString("publishtime", "")
                                            .equals("null")) {
                                detailsShowTimeTv.setText("未获取到发表时间");
                            } else {
                                detailsShowTimeTv.setText(
                                        jsonNode1.toString("publishtime", ""));
                            }

                            if (jsonNode1.toString("substance", "")
                                    .equals("")||
                                    jsonNode1.toString("substance", "")
                                            .equals("null")) {
                                detailsDetailsShowTv.setText("无内容");
                            } else {
                                detailsDetailsShowTv.setText(
                                        jsonNode1.toString("substance", ""));
                            }

                            // Counts are shown as the raw strings from the response and are never
                            // parsed, so any text the server sends appears unchanged.
                            if (jsonNode1.toString("commentcount", "")
                                    .equals("")||
                                    jsonNode1.toString("commentcount", "")
                                            .equals("null")) {
                                detailsCommentNumTv.setText("0");
                            } else {
                                detailsCommentNumTv.setText(
                                        jsonNode1.toString("commentcount", ""));
                            }

                            if (jsonNode1.toString("thumpcount", "")
                                    .equals("")||
                                    jsonNode1.toString("thumpcount", "")
                                            .equals("null")) {
                                detailsCommentNumXinTv.setText("0");
                            } else {
                                detailsCommentNumXinTv.setText(
                                        jsonNode1.toString("thumpcount", ""));
                            }

                            // Emptied first so that a second full load, such as the one after
                            // posting a reply, does not add the same images again.
                            imgList.clear();
                            if (jsonNode1.byPath("images",true).getCount()>0){
                                topicPictureMgv.setVisibility(View.VISIBLE);
                                // Each element's toString() is added as an image address, in array
                                // order; three images give three entries.
                                for (int i = 0; i <
                                        jsonNode1.byPath("images",true).getCount(); i++) {
                                    imgList.add(jsonNode1.byPath("images",true)
                                            .get(i).toString());
                                }
                            }else {
                                topicPictureMgv.setVisibility(View.VISIBLE);
                            }
                            // 通知数据 变化
                            pictureAdapter.notifyDataSetChanged();

                            // Replies are read from the full path result/post on the original
                            // jsonNode, not from jsonNode1. If that part is missing or parses to
                            // null, the exception is caught below and only logged. Views already
                            // set in this pass keep their new values.
                            Gson gson = new Gson();
                            postBeanList = gson
                                    .fromJson(jsonNode.byPath("result/post"
                                            ,false)
                                                    .toString()
                                            , new TypeToken<List<PostBean>>() {

                                                    }
                                                    .getType());

                            // An empty reply array hides the list instead of attaching an empty
                            // adapter.
                            if(postBeanList.size()>0){
                                postAdapter = new PostAdapter(CommentDetailsActivity.this, postBeanList);
                                commentMlv.setVisibility(View.VISIBLE);
                                commentMlv.setAdapter(postAdapter);
                            }else {
                                commentMlv.setVisibility(View.GONE);
                            }
                        }else {
                            // Refresh path used after a favourite toggle: only the checked state
                            // and the favourite count are rewritten, while author, text, images
                            // and replies stay as they were.
                            if(jsonNode1.toString("userthump","")
                                    .equals("true")){
                                isCheckXin.setChecked(true);
                            }else {
                                isCheckXin.setChecked(false);
                            }
                            if (jsonNode1.toString("thumpcount","")
                                    .equals("")||
                                    jsonNode1.toString("thumpcount", "")
                                            .equals("null")) {
                                detailsCommentNumXinTv.setText("0");
                            } else {
                                detailsCommentNumXinTv.setText(
                                        jsonNode1.toString("thumpcount", ""));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // Reattached on every successful load, so a tap is resolved against the most
                    // recent response. The tapped position indexes that response's images array,
                    // and the element is sent to BigImageActivity as the "image" extra.
                    final JsonHelper.JsonNode finalJsonNode = jsonNode1;
                    topicPictureMgv.setOnItemClickListener
                            (new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView,
                                                View view,
                                                int i,
                                                long l) {
                            try {
                                startActivity(new Intent()
                                        .setClass(CommentDetailsActivity.this,
                                                BigImageActivity.class)
                                        .putExtra("image",finalJsonNode
                                                .byPath("images",true)
                                                .get(i).toString()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }else {
                    unseenTv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.send_tv:
                // Only a fully empty draft is refused; text made only of spaces is still sent.
                if (!topicEt.getText().toString()
                        .equals("")) {
                    //总评论
                    sendMessage(floors, topicEt.getText().toString());
                } else {
                    Toast.makeText(this, "输入回复内容", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read at resume time; before the first layout pass the decor view can still report 0.
        screenHeight = this.getWindow().getDecorView().getHeight();
        this.getWindow().getDecorView().addOnLayoutChangeListener(
                new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        Rect r = new Rect();
                        CommentDetailsActivity.this.getWindow().getDecorView()
                                .getWindowVisibleDisplayFrame(r);
                        // The keyboard counts as closed when the decor view's bottom is no lower
                        // than the bottom of the visible frame. A bottom of 0 means the view has
                        // not been laid out yet, and that case is left out. Example: with bottom
                        // 2000 and r.bottom 2000 the difference is 0, so the draft and floor are
                        // cleared. If an 800 px keyboard leaves r.bottom at 1200, the difference
                        // is 800 and isOpen is set.
                        if (bottom != 0 && oldBottom != 0 && bottom - r.bottom <= 0) {
                            topicEt.setText("");
                            topicEt.setHint("请输入您的评论...");
                            floors = 0;
                            isOpen = false;
                        } else {
                            isOpen = true;
                        }
                    }
                });
    }


    private void sendMessage(final int floor, final String content) {
        // Uri.encode percent-encodes the reply so spaces, '&' and non-ASCII text survive in the
        // query string. floor is appended as a plain integer.
        HttpHelper.Get(HttpHelper.ddbUrl +
                        "/imm/savepost.php" +
                        "?sid=" + SharedPreferenceHelper
                        .getString(CommentDetailsActivity.this,"sid","")+
                        "&topicid="+bean.getId()+
                        "&floor="+floor+
                        "&content="+Uri.encode(content), new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode jsonNode) {
                        // On any other code nothing happens: the draft stays in the box and no
                        // message is shown.
                        if (jsonNode.toString("code", "").equals("0")) {
                            Toast.makeText(CommentDetailsActivity.this,
                                    "回复成功",
                                    Toast.LENGTH_SHORT)
                                    .show();
                            // A full reload rebuilds the reply list, so the new reply appears
                            // along with fresh counts.
                            getData(true);
                            topicEt.setText("");
                            topicEt.setHint("请输入您的评论...");
                            // setFocusable(false) drops the current focus.
                            // setFocusableInTouchMode(true) makes the field focusable again, and
                            // requestFocus hands focus back with an empty box.
                            topicEt.setFocusable(false);
                            topicEt.setFocusableInTouchMode(true);
                            topicEt.requestFocus();
                            floors = 0;
                            // The keyboard is closed after a successful post. When it does close,
                            // the layout listener added in onResume sees the full-height frame and
                            // resets the draft and floor as well.
                            InputMethodManager manager = (InputMethodManager) getSystemService
                                    (Activity.INPUT_METHOD_SERVICE);
                            manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            manager.hideSoftInputFromWindow(topicEt.getWindowToken(), 0);
                        }
                    }
                });
    }
}
