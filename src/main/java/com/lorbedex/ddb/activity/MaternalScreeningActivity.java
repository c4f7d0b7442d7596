/*
 * Shows a screening home page with an auto-rotating banner and two short lists, all filled from
 * one GET request to pregnantscreening.php. dealLogicAfterInitView binds the two adapters to empty
 * lists, wires the click handlers and then calls getData. On a response whose code is "0", getData
 * replaces bean, builds the banner from its entries and appends its message and notice entries
 * into those same lists before notifying the adapters. Row and banner clicks open
 * NewbornWebActivity with an id and a type, and the two "more" links open the full list screens.
 */
package com.lorbedex.ddb.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.CommonSenseAdapter;
import com.lorbedex.ddb.adapter.ImportantNoticeAdapter;
import com.lorbedex.ddb.bean.NewScreenIngBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.MyListView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class MaternalScreeningActivity extends BaseActivity {

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private Banner moreBanner;
    private TextView importantNoticeMore;
    private MyListView importantNotice;
    private TextView commonSenseMore;
    private MyListView commonSense;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_maternal_screening);
    }

    private NewScreenIngBean bean;
    @Override
    public void dealLogicBeforeInitView() {
        bean = new NewScreenIngBean();
    }

    @Override
    public void initView() {
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        moreBanner = (Banner) findViewById(R.id.more_banner);
        importantNoticeMore = (TextView) findViewById(R.id.important_notice_more);
        importantNotice = (MyListView) findViewById(R.id.important_notice);
        commonSenseMore = (TextView) findViewById(R.id.common_sense_more);
        commonSense = (MyListView) findViewById(R.id.common_sense);

        // The banner advances to its next image every 3000 ms.
        moreBanner.setDelayTime(3000);
        // The banner takes the width from Globals.getXGalleryWidth and a height of one third of
        // it, so a width of 1080 gives a height of 360; integer division drops any remainder.
        moreBanner.getLayoutParams().width = Globals.getXGalleryWidth(this);
        moreBanner.getLayoutParams().height = Globals.getXGalleryWidth(this) / 3;
        importantNotice.setFocusable(false);
        commonSense.setFocusable(false);
    }

    /**
     * The adapters are given these list instances, and getData refreshes them by adding into the
     * same lists and calling notifyDataSetChanged, so the fields should not be reassigned after
     * dealLogicAfterInitView.
     */
    private List<NewScreenIngBean.MessageinfoBean> messageinfoBeans;
    private List<NewScreenIngBean.NoticeinfoBean> noticeinfoBeans;
    private ImportantNoticeAdapter noticeAdapter;
    private CommonSenseAdapter senseAdapter;
    @Override
    public void dealLogicAfterInitView() {
        messageinfoBeans = new ArrayList<>();
        noticeAdapter = new ImportantNoticeAdapter(this, messageinfoBeans);
        importantNotice.setAdapter(noticeAdapter);
        noticeinfoBeans = new ArrayList<>();
        senseAdapter = new CommonSenseAdapter(this, noticeinfoBeans);
        commonSense.setAdapter(senseAdapter);
        importantNoticeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MaternalScreeningActivity.this, ImportantNoticeActivity.class);
                startActivity(intent);
            }
        });
        commonSenseMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MaternalScreeningActivity.this, CommonSenseMoreActivity.class);
                startActivity(intent);
            }
        });

        //重要通知的item点击事件
        importantNotice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(MaternalScreeningActivity.this, NewbornWebActivity.class);
                // The id is sent as a string through + "". Important-notice rows use type "3",
                // while common-sense rows use type "2".
                intent.putExtra("id", messageinfoBeans.get(position).getId() + "");
                intent.putExtra("type","3");
                startActivity(intent);
            }
        });

        commonSense.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(MaternalScreeningActivity.this, NewbornWebActivity.class);
                // Rows in the common-sense list index noticeinfoBeans, the list handed to
                // senseAdapter, so position matches that adapter's order.
                intent.putExtra("id", noticeinfoBeans.get(position).getId() + "");
                intent.putExtra("type","2");
                startActivity(intent);
            }
        });

        // This is the only call to getData here, so the lists are filled once per creation of the
        // activity.
        getData();
    }

    private void getData() {
        // The dialog is shown before the request and dismissed first thing in doReady, so it
        // closes on both the success and the error path.
        DlgAndProHelper.showProgressDialog("加载中。。。", this);
        // The session id comes from shared preferences and is an empty string when none is stored.
        HttpHelper.Get(HttpHelper.ddbUrl + "newscreening/pregnantscreening.php"
                + "?sid=" + SharedPreferenceHelper.getString(this, "sid", "")
                , null, new HttpHelper.RestResult() {

            @Override
            public void doReady(Request request, JsonHelper.JsonNode node) {
                DlgAndProHelper.dismissProgressDialog();
                // Only code "0" is treated as success. Any other code shows the server's message
                // field as a toast and leaves the page empty.
                if (node.toString("code", "").equals("0")) {
                    // The "result" field is read as a string and parsed by Gson into a fresh
                    // NewScreenIngBean.
                    NewScreenIngBean noticeBean = new Gson().fromJson(node.toString("result", "")
                            , new TypeToken<NewScreenIngBean>() {
                            }.getType());
                    // The field is replaced rather than a local variable being used, because the
                    // banner click listener reads bean when it fires.
                    bean = noticeBean;
                    //创建广告
                    moreBanner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            try {
                                Intent intent = new Intent();
                                intent.setClass(MaternalScreeningActivity.this, NewbornWebActivity.class);
                                // The clicked position indexes bean.getBanner(), and that entry's
                                // rear_id is sent as the id. Any exception, such as an index out
                                // of range, is only printed, so a bad click does nothing.
                                intent.putExtra("id", bean.getBanner().get(position).getRear_id() + "");
                                intent.putExtra("type","3");
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    // Picture URLs are collected in banner order, so image i on screen matches
                    // banner entry i used by the click handler.
                    List<String> uris = new ArrayList<String>();
                    for (int i = 0; i < bean.getBanner().size(); i++) {
                        uris.add(bean.getBanner().get(i).getPic());
                    }
                    //imagloader 加载广告
                    //Glide 加载图片简单用法
                    moreBanner.setImages(uris).setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            //图片加载
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            imageView.setAdjustViewBounds(true);
                            Glide.with(context)
                                    .load(path)
                                    .into(imageView);
                        }
                    }).start();

                    // addAll appends, so rows from this response follow whatever the lists already
                    // hold.
                    messageinfoBeans.addAll(bean.getMessageinfo());
                    noticeinfoBeans.addAll(bean.getNoticeinfo());
                    senseAdapter.notifyDataSetChanged();
                    noticeAdapter.notifyDataSetChanged();

                } else {
                    Toast.makeText(MaternalScreeningActivity.this,
                            node.toString("message", ""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Clicks are handled by the listeners set in dealLogicAfterInitView, so this hook is left
     * empty.
     */
    @Override
    public void onClickEvent(View v) {

    }
}
