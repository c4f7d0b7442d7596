/*
 * Lists questions ten at a time. The list is refilled from page 1 each time the screen resumes,
 * and the next page is appended when the list is pulled up from its end. The page counter is a
 * field shared by onResume, which resets it, and the refresh listener, which increments it before
 * fetching. getAskList then either rebuilds the list and adapter for page 1 or appends to the list
 * the adapter already holds. Each row opens one of two question screens with the question id as an
 * extra, and a toggle button shows or hides a two-button menu whose state lives in ivFlag.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.MotherExperMain;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.CircleImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ActMotherExperMain extends BaseActivity {

    private ImageView ivMessage, ivMyAsk, ivAskDoctor, ivAskMother;

    private RelativeLayout rlSearch;

    private Button titleLeftBtn;

    private TextView titleCenterTv, tvNo;

    private PullToRefreshListView lv;

    private LinearLayout llTwoImage;

    /**
     * Last page requested: 1 means the list is rebuilt, and any higher value means the results are
     * appended.
     */
    private int page = 1;

    /**
     * True while llTwoImage is shown by the ivMyAsk toggle. Tapping either of the menu's two
     * buttons sets it back to false, so the next toggle shows the menu again.
     */
    private boolean ivFlag;

    private MotherExperMainAdapter memAdapter;

    /**
     * Shared with memAdapter by reference, so appending here and then calling notifyDataSetChanged
     * is how later pages reach the visible list.
     */
    private List<MotherExperMain> mMotherExperMains;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_mother_exper_main);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("妈妈取经");

        lv = (PullToRefreshListView) findViewById(R.id.lv);
        // With PULL_FROM_END only a pull up at the bottom fires onRefresh, and that pull loads the
        // next page rather than reloading the first one.
        lv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        rlSearch = (RelativeLayout) findViewById(R.id.rlSearch);
        ivMessage = (ImageView) findViewById(R.id.ivMessage);
        tvNo = (TextView) findViewById(R.id.tvNo);
        llTwoImage = (LinearLayout) findViewById(R.id.llTwoImage);
        ivMyAsk = (ImageView) findViewById(R.id.ivMyAsk);
        ivAskDoctor = (ImageView) findViewById(R.id.ivAskDoctor);
        ivAskMother = (ImageView) findViewById(R.id.ivAskMother);
    }

    @Override
    public void dealLogicAfterInitView() {
        rlSearch.setOnClickListener(this);
        ivMessage.setOnClickListener(this);
        ivMyAsk.setOnClickListener(this);
        ivAskDoctor.setOnClickListener(this);
        ivAskMother.setOnClickListener(this);
        // Each pull moves page forward by one before fetching; for example, once pages 1 and 2 are
        // loaded, the next pull asks for page 3.
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                getAskList(page);
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.rlSearch: {
                Intent intent = new Intent(this, ActMotherExperSearch.class);
                startActivity(intent);
                break;
            }
            case R.id.ivMessage: {
                Intent intent = new Intent(this, ActMotherMessage.class);
                startActivity(intent);
                break;
            }
            case R.id.ivMyAsk: {
                // ivFlag records whether the menu is showing, so the same button alternates
                // between show and hide.
                if (ivFlag) {
                    hideTwoImage();
                    ivFlag = false;
                } else {
                    showTwoImage();
                    ivFlag = true;
                }
                break;
            }
            case R.id.ivAskDoctor: {
                // Hiding the menu and clearing ivFlag before leaving keeps the toggle in step with
                // the menu when the user returns.
                hideTwoImage();
                ivFlag = false;
                Intent intent = new Intent(this, ActMotherDoctor.class);
                startActivity(intent);
                break;
            }
            case R.id.ivAskMother: {
                hideTwoImage();
                ivFlag = false;
                Intent intent = new Intent(this, ActMotherEditArticle.class);
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * Requests one page of 10 items with the session sid. Unless DefaultRestHandler returns true,
     * it then reads the result array. An empty page 1 shows tvNo in place of the list, while an
     * empty later page leaves the list as it is. A non-empty page maps each item's fields into a
     * MotherExperMain bean. Page 1 starts a new list and attaches a new adapter; later pages
     * append, notify the adapter and scroll.
     */
    private void getAskList(int page) {
        DlgAndProHelper.showProgressDialog(this);
        HttpHelper.Get(HttpHelper.ddbUrl + "motherexperience/questionlist.php?sid="
                        + SharedPreferenceHelper.getString(this, "sid", "") + "&page=" + page + "&size=" + 10,
                null, new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode data) {
                        // Stops the refresh indicator and the progress dialog before anything
                        // else, so they end even when DefaultRestHandler handles the response or
                        // parsing throws.
                        lv.onRefreshComplete();
                        DlgAndProHelper.dismissProgressDialog();
                        if (!HttpHelper.DefaultRestHandler(data)) {
                            try {
                                data = data.byPath("result", true);
                                if (data.getCount() == 0) {
                                    // This page is the method's parameter, which hides the field,
                                    // so the callback tests the page this request asked for even
                                    // if the field changes before the response arrives.
                                    if (page == 1) {
                                        tvNo.setVisibility(View.VISIBLE);
                                        lv.setVisibility(View.GONE);
                                    } else {
                                        tvNo.setVisibility(View.GONE);
                                        lv.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    tvNo.setVisibility(View.GONE);
                                    lv.setVisibility(View.VISIBLE);

                                    // Starting a new list on page 1 makes a reload after onResume
                                    // replace the rows instead of adding a second copy of them.
                                    if (page == 1)
                                        mMotherExperMains = new ArrayList<>();

                                    for (int i = 0; i < data.getCount(); i++) {
                                        MotherExperMain mem = new MotherExperMain();

                                        mem.setQuestion_id(data.get(i).toString("question_id", ""));
                                        mem.setContent(data.get(i).toString("content", ""));
                                        mem.setAsktime(data.get(i).toString("asktime", ""));
                                        mem.setNumber(data.get(i).toString("number", ""));
                                        mem.setUser(data.get(i).toString("user", ""));
                                        mem.setAge(data.get(i).toString("age", ""));
                                        mem.setPhoto(data.get(i).toString("photo", ""));

                                        mMotherExperMains.add(mem);
                                    }

                                    if (page == 1) {
                                        memAdapter = new MotherExperMainAdapter(mMotherExperMains);
                                        lv.setAdapter(memAdapter);
                                    } else {
                                        // later pages reuse the attached adapter so the list gets notified
                                        memAdapter.notifyDataSetChanged();
                                        // The selection index equals the row count after
                                        // appending; for example, page 2 adding 10 rows to 10
                                        // gives 20, which places the view at the bottom where the
                                        // new rows end.
                                        lv.getRefreshableView().setSelection(mMotherExperMains.size());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Adapter over the list passed to its constructor. It stores that same list object, so rows
     * added to it show after notifyDataSetChanged. getItemId returns the position itself.
     */
    static class MotherExperMainAdapter extends BaseAdapter {
        private List<MotherExperMain> mMotherExperMains;

        public MotherExperMainAdapter(List<MotherExperMain> mMotherExperMains) {
            this.mMotherExperMains = mMotherExperMains;
        }

        @Override
        public int getCount() {
            return mMotherExperMains.size();
        }

        @Override
        public Object getItem(int i) {
            return mMotherExperMains.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            ViewHolder holder;
            // Holder pattern: view lookups run only when a new row view is inflated, and recycled
            // views get their holder back from the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mother_exper_main_adp, null);

                holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
                holder.tvAge = (TextView) convertView.findViewById(R.id.tvAge);
                holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
                holder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
                holder.tvNumber = (TextView) convertView.findViewById(R.id.tvNumber);
                holder.tvAsk = (TextView) convertView.findViewById(R.id.tvAsk);
                holder.civ = (CircleImageView) convertView.findViewById(R.id.civ);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Values are set again on every bind, because a recycled view still shows the previous
            // row's text and image.
            try {
                Glide.with(parent.getContext()).load(mMotherExperMains.get(position).getPhoto()).dontAnimate().into(holder.civ);
                holder.tvName.setText(mMotherExperMains.get(position).getUser());
                // Same formatting as the detail screen: the one literal age value gets no suffix,
                // and a count of "0" becomes the no-answers text.
                if(mMotherExperMains.get(position).getAge().equals("未出生")){
                    holder.tvAge.setText("宝宝"+mMotherExperMains.get(position).getAge());
                }else{
                    holder.tvAge.setText("宝宝"+mMotherExperMains.get(position).getAge()+"龄");
                }
                holder.tvTime.setText(mMotherExperMains.get(position).getAsktime());
                holder.tvContent.setText(mMotherExperMains.get(position).getContent());
                if(mMotherExperMains.get(position).getNumber().equals("0")){
                    holder.tvNumber.setText("暂无回答");
                }else{
                    holder.tvNumber.setText("回答人数"+mMotherExperMains.get(position).getNumber()+"人");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Listeners are set again on every bind because the view may be reused for another
            // position. Each one captures the current position and looks up the question id when
            // tapped.
            holder.tvAsk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The answer link opens ActMotherExperAskDetailTwo, while a tap elsewhere on
                    // the row opens ActMotherExperAskDetailOne; both get the id under
                    // "questionId".
                    Intent intent = new Intent(parent.getContext(), ActMotherExperAskDetailTwo.class);
                    intent.putExtra("questionId", mMotherExperMains.get(position).getQuestion_id());
                    parent.getContext().startActivity(intent);
                }
            });

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(parent.getContext(), ActMotherExperAskDetailOne.class);
                    intent.putExtra("questionId", mMotherExperMains.get(position).getQuestion_id());
                    parent.getContext().startActivity(intent);
                }
            });

            return convertView;
        }

        static class ViewHolder {
            TextView tvName, tvAge, tvTime, tvContent, tvNumber, tvAsk;
            CircleImageView civ;
        }
    }

    /**
     * Both menu helpers set visibility first and then play the matching popup animation from
     * R.anim. Neither touches ivFlag, so the callers update it themselves.
     */
    private void hideTwoImage() {
        llTwoImage.setVisibility(View.GONE);
        llTwoImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.popumenu_animation_hide));
    }

    private void showTwoImage() {
        llTwoImage.setVisibility(View.VISIBLE);
        llTwoImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.popumenu_animation_show));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting to page 1 on every resume, the first one included, is what loads the list at
        // first and reloads it after returning from another screen.
        page = 1;
        getAskList(page);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The menu is hidden at once, without the hide animation, whenever the screen is paused.
        llTwoImage.setVisibility(View.GONE);
        MobclickAgent.onPause(this);
    }
}
