/*
 * Shows one topic with its author, text, images, like state and comments, and lets the user like
 * it or post a reply. The topic comes from the intent in `dealLogicBeforeInitView`.
 * `getData(true)` fills the whole screen from the topic-info request. `getData(false)` refreshes
 * only the like checkbox and like count after a like request. Tapping a comment row stores its
 * floor in `floors` and focuses the input. The send button posts the text with that floor, then
 * reloads everything. A layout listener tracks whether the soft keyboard is visible in `isOpen`.
 * When the keyboard closes, the listener resets the reply target.
 */
package com.lorbedex.ddb.activity;

import android.content.Context;
import android.graphics.Rect;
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
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.PostAdapter;
import com.lorbedex.ddb.adapter.TopicPictureAdapter;
import com.lorbedex.ddb.bean.PostBean;
import com.lorbedex.ddb.bean.TopicBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.CircleImageView;
import com.lorbedex.ddb.view.MyGridView;
import com.lorbedex.ddb.view.MyListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 话题详情
 */
public class TopicDetailsActivity extends BaseActivity {
    private ScrollView scrollAll;

    private Button titleLeftBtn;
    private TextView titleCenterTv;

    private CircleImageView detailsUserIconCiv;
    private TextView detailsBabyUserNameTv;
    private TextView detailsShowTimeTv;
    private ImageView isHotIv;
    private TextView detailsDetailsShowTv;
    private MyGridView topicPictureMgv;

    private LinearLayout detailsCommentLl;
    private TextView detailsCommentNumTv;
    private CheckBox isCheckXin;
    private TextView detailsCommentNumXinTv;

    private MyListView commentMlv;
    private List<PostBean> postBeanList;
    private PostAdapter postAdapter;

    private LinearLayout rlBottom;
    private EditText topicEt;
    private TextView sendTv;
    private TextView unseenTv;
    /**
     * Topic passed in the intent; it must be non-null because every request reads its topic id.
     */
    private TopicBean bean;

    private TopicPictureAdapter pictureAdapter;
    /**
     * Image URLs shared with `pictureAdapter`; refilled in place on each full load so the grid
     * sees the changes.
     */
    private List<String> imgList;
    /**
     * Floor of the comment being replied to, sent with a new post. It is 0 when no comment row was
     * picked. Closing the keyboard, pressing back, or a successful send all reset it to 0.
     */
    private int floors = 0;
    private int screenHeight = 0;
    /**
     * True when the last layout change showed the window partly covered, which is taken to mean
     * the soft keyboard is showing.
     */
    private boolean isOpen = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        screenHeight = getWindow().getDecorView().getHeight();
        // Each layout change of the whole window compares its bottom edge with the visible display
        // frame to infer keyboard state.
        getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                // 可见区域未被遮挡时视为软键盘已收起
                if (bottom != 0 && oldBottom != 0 && bottom - rect.bottom <= 0) {
                    // With the keyboard gone, any half-typed reply and reply target are discarded
                    // so the next send is a plain comment.
                    topicEt.setText("");
                    topicEt.setHint("请输入您的评论...");
                    floors = 0;
                    isOpen = false;
                } else {
                    // Any covered area, or the first layouts where a bottom is still 0, counts as
                    // keyboard open.
                    isOpen = true;
                }
            }
        });
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_topic_details);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Reads the topic placed in the intent under the key `topic_relevant`. The id of this
        // object is used by every request below.
        bean = (TopicBean) getIntent().getSerializableExtra("topic_relevant");
    }

    @Override
    public void initView() {
        scrollAll = (ScrollView) findViewById(R.id.scroll_all);

        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);

        detailsUserIconCiv = (CircleImageView) findViewById(R.id.details_user_icon_civ);
        detailsBabyUserNameTv = (TextView) findViewById(R.id.details_baby_user_name_tv);
        detailsShowTimeTv = (TextView) findViewById(R.id.details_show_time_tv);
        isHotIv = (ImageView) findViewById(R.id.is_hot_iv);
        detailsDetailsShowTv = (TextView) findViewById(R.id.details_details_show_tv);
        topicPictureMgv = (MyGridView) findViewById(R.id.topic_picture_mgv);

        detailsCommentLl = (LinearLayout) findViewById(R.id.details_comment_ll);
        detailsCommentNumTv = (TextView) findViewById(R.id.details_comment_num_tv);
        isCheckXin = (CheckBox) findViewById(R.id.is_check_xin);
        detailsCommentNumXinTv = (TextView) findViewById(R.id.details_comment_num_xin_tv);

        commentMlv = (MyListView) findViewById(R.id.comment_mlv);
        rlBottom = (LinearLayout) findViewById(R.id.rlBottom);
        topicEt = (EditText) findViewById(R.id.topic_et);
        sendTv = (TextView) findViewById(R.id.send_tv);
        unseenTv = (TextView) findViewById(R.id.unseen_tv);

        titleCenterTv.setText("话题详情");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        commentMlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // `postBeanList` is the list from the latest full load, so the position maps to
                // the row that was tapped.
                floors = postBeanList.get(position).getFloor();
                topicEt.setFocusable(true);
                topicEt.requestFocus();
                topicEt.setHint("回复" + postBeanList.get(position).getFromuser());
                // The keyboard is toggled only when it is not already shown; toggling while open
                // would hide it.
                if (!isOpen) {
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });

        // The activity itself listens here; `onClickEvent` picks out the send button by its id.
        sendTv.setOnClickListener(this);
        isCheckXin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Blocks repeat taps while the like request is pending. It is re-enabled when the
                // server answers.
                isCheckXin.setClickable(false);
                HttpHelper.Get(HttpHelper.ddbUrl + "imm/thump.php?sid=" + SharedPreferenceHelper.getString(TopicDetailsActivity.this, "sid", "") + "&topicid=" + bean.getTopicid(), new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode json) {
                        // The CheckBox has already flipped its own checked state before this click
                        // handler runs, so `isChecked` here is the state the user asked for.
                        String status = json.toString("code", "");
                        isCheckXin.setClickable(true);
                        if (status.equals("0")) {
                            if (isCheckXin.isChecked()) {
                                Toast.makeText(TopicDetailsActivity.this, "点赞", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(TopicDetailsActivity.this, "取消点赞", Toast.LENGTH_SHORT).show();
                            }
                            // Only the like state and like count are re-read. The comments and
                            // images are left as they are.
                            getData(false);
                        } else {
                            // The server refused the request, so the checkbox is flipped back to
                            // match the unchanged state.
                            isCheckXin.setChecked(!isCheckXin.isChecked());
                        }
                    }
                });
            }
        });

        topicEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back on the input drops the typed text and reply target. Returning false lets
                // the key continue to its normal handling.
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
        // The image list and adapter must be bound before `getData(true)` fills them.
        imgList = new ArrayList<>();
        pictureAdapter = new TopicPictureAdapter(this, imgList);
        topicPictureMgv.setAdapter(pictureAdapter);
        getData(true);
    }

    /**
     * Loads topic info. With `isRef` true every section is rebuilt. With false, only the like
     * state and like count are updated.
     */
    private void getData(final boolean isRef) {
        HttpHelper.Get(HttpHelper.ddbUrl + "imm/immtopicinfo.php?sid=" + SharedPreferenceHelper.getString(TopicDetailsActivity.this, "sid", "") + "&topicid=" + bean.getTopicid(), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode json) {
                String status = json.toString("code", "");
                if (status.equals("0")) {
                    // A code of "0" hides the unavailable-topic view. Any other code shows it.
                    unseenTv.setVisibility(View.GONE);
                    try {
                        JsonHelper.JsonNode result = json.byPath("result", false);
                        if (isRef) {
                            if (result.toString("userthump", "").equals("true")) {
                                isCheckXin.setChecked(true);
                            } else {
                                isCheckXin.setChecked(false);
                            }

                            // Each text field treats both an empty value and the literal string
                            // "null" as missing and shows a fallback, for example "0" for counts.
                            if (!result.toString("userphoto", "").equals("") && !result.toString("userphoto", "").equals("null")) {
                                Glide.with(TopicDetailsActivity.this).asBitmap().load(result.toString("userphoto", ""))
                                        .apply(new RequestOptions().centerCrop().skipMemoryCache(true)).into(detailsUserIconCiv);
                            } else {
                                detailsUserIconCiv.setImageResource(R.mipmap.baby_icon_default);
                            }

                            if (!result.toString("username", "").equals("") && !result.toString("username", "").equals("null")) {
                                detailsBabyUserNameTv.setText(result.toString("username", ""));
                            } else {
                                detailsBabyUserNameTv.setText("匿名用户");
                            }

                            if (!result.toString("publishtime", "").equals("") && !result.toString("publishtime", "").equals("null")) {
                                detailsShowTimeTv.setText(result.toString("publishtime", ""));
                            } else {
                                detailsShowTimeTv.setText("未获取到发表时间");
                            }

                            if (!result.toString("substance", "").equals("") && !result.toString("substance", "").equals("null")) {
                                detailsDetailsShowTv.setText(result.toString("substance", ""));
                            } else {
                                detailsDetailsShowTv.setText("无内容");
                            }

                            if (!result.toString("commentcount", "").equals("") && !result.toString("commentcount", "").equals("null")) {
                                detailsCommentNumTv.setText(result.toString("commentcount", ""));
                            } else {
                                detailsCommentNumTv.setText("0");
                            }

                            if (!result.toString("thumpcount", "").equals("") && !result.toString("thumpcount", "").equals("null")) {
                                detailsCommentNumXinTv.setText(result.toString("thumpcount", ""));
                            } else {
                                detailsCommentNumXinTv.setText("0");
                            }

                            // Emptied first so a reload after posting does not duplicate images.
                            // Each array entry is added as one URL string.
                            imgList.clear();
                            if (result.byPath("images", true).getCount() > 0) {
                                topicPictureMgv.setVisibility(View.VISIBLE);
                                for (int i = 0; i < result.byPath("images", true).getCount(); i++) {
                                    imgList.add(result.byPath("images", true).get(i).toString());
                                }
                            } else {
                                topicPictureMgv.setVisibility(View.VISIBLE);
                            }
                            pictureAdapter.notifyDataSetChanged();

                            Gson gson = new Gson();
                            // A new list and a new adapter replace the old ones on every full
                            // load. Clicks on comment rows read this field, so they always see the
                            // newest data.
                            postBeanList = gson.fromJson(json.byPath("result/post", false).toString(), new TypeToken<List<PostBean>>() {
                            }.getType());
                            if (postBeanList.size() > 0) {
                                postAdapter = new PostAdapter(TopicDetailsActivity.this, postBeanList);
                                commentMlv.setVisibility(View.VISIBLE);
                                commentMlv.setAdapter(postAdapter);
                            } else {
                                commentMlv.setVisibility(View.GONE);
                            }
                        } else {
                            // Partial refresh after a like: only the checkbox and like count
                            // follow the server.
                            if (result.toString("userthump", "").equals("true")) {
                                isCheckXin.setChecked(true);
                            } else {
                                isCheckXin.setChecked(false);
                            }
                            if (!result.toString("thumpcount", "").equals("") && !result.toString("thumpcount", "").equals("null")) {
                                detailsCommentNumXinTv.setText(result.toString("thumpcount", ""));
                            } else {
                                detailsCommentNumXinTv.setText("0");
                            }
                        }
                    } catch (Exception e) {
                        // A malformed field stops the update partway through. Sections already set
                        // keep their new values, and the rest keep their old ones.
                        e.printStackTrace();
                    }
                } else {
                    unseenTv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClickEvent(View view) {
        if (view.getId() == R.id.send_tv) {
            // Only an exactly empty string is rejected; text made only of spaces is still sent.
            if (!topicEt.getText().toString().equals("")) {
                sendMessage(floors, topicEt.getText().toString());
            } else {
                Toast.makeText(TopicDetailsActivity.this, "输入回复内容", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void sendMessage(int floor, String content) {
        String encodedContent;
        try {
            // Content goes into a query string, so it is URL-encoded. For example, "a b&c" becomes
            // "a+b%26c".
            encodedContent = URLEncoder.encode(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // The Java platform always supports UTF-8, so this fallback to raw text is not reached
            // in practice.
            encodedContent = content;
        }
        // A floor of 0 posts a plain comment. A non-zero floor posts a reply to that comment.
        HttpHelper.Get(HttpHelper.ddbUrl + "imm/savepost.php?sid=" + SharedPreferenceHelper.getString(TopicDetailsActivity.this, "sid", "") + "&topicid=" + bean.getTopicid() + "&floor=" + floor + "&content=" + encodedContent, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode json) {
                String status = json.toString("code", "");
                if (status.equals("0")) {
                    Toast.makeText(TopicDetailsActivity.this, "回复成功", Toast.LENGTH_SHORT).show();
                    // A full reload brings in the new comment and the updated comment count.
                    getData(true);
                    topicEt.setText("");
                    topicEt.setHint("请输入您的评论...");
                    // Dropping focus and then making the field focusable in touch mode again
                    // clears the cursor while leaving the input usable for the next tap.
                    topicEt.setFocusable(false);
                    topicEt.setFocusableInTouchMode(true);
                    topicEt.requestFocus();
                    floors = 0;

                    // The toggle and the explicit hide together make sure the keyboard ends up
                    // closed whichever state it was in.
                    InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    im.hideSoftInputFromWindow(topicEt.getWindowToken(), 0);
                }
            }
        });
    }
}
