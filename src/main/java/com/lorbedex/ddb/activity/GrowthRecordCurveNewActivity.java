/*
 * Shows a three-page gallery of growth curves, themed for weight, head size and height, and fills
 * it with records fetched once from the server. dealLogicAfterInitView wires the arrow buttons,
 * starts the request, creates one list and hands it to two adapters, then sets the gallery's
 * adapter. Each page gets those same two adapters and sets the mode `num` on both, and it restyles
 * views that belong to the activity. setPrimaryItem reapplies the shown page's theme. The request
 * callback appends to the shared list and notifies both adapters, so every page refreshes
 * together.
 */
package com.lorbedex.ddb.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hucanhui.gallerlib.GallerAdapter;
import com.hucanhui.gallerlib.GallerViewPager;
import com.hucanhui.gallerlib.ScaleGallerTransformer;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.RecyclerViewAdapter;
import com.lorbedex.ddb.adapter.RulerAdapter;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class GrowthRecordCurveNewActivity extends BaseActivity {
    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private GallerViewPager curvePager;
    private LinearLayout all;
    private LinearLayout curveActualAll;
    public TextView curveActualText;
    private TextView curveActualCompany;
    private LinearLayout curveStandardAll;
    private TextView curveStandardText;
    private TextView curveStandardCompany;
    private LinearLayout curveActualAllBg;
    private LinearLayout curveStandardAllBg;
    public TextView curveActual;
    public TextView curveDifference;
    public TextView curveStandard;
    private ImageView b1;
    private ImageView b3;
    private RulerAdapter rulerAdapter;
    /**
     * Theme mode of the page built last: 1 weight, 2 head, 3 height. It stays 0 until a page at
     * position 1, 2 or 3 is built, and is passed to both adapters.
     */
    private int num=0;
    private RecyclerViewAdapter ad;
    private Adapter vpAdapter;
    private ScrollView ruler;
    private LinearLayout rulerlayout;
    /**
     * Records from the curve request, in one instance held by both ad and rulerAdapter, so
     * appending to it and notifying both refreshes every page.
     */
    private List<JsonHelper.JsonNode>list;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_growth_record_curve_new);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        titleLeftBtn=(Button)this.findViewById(R.id.title_left_btn);
        titleCenterTv=(TextView)this.findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GrowthRecordCurveNewActivity.this.finish();
            }
        });
        titleCenterTv.setText("成长曲线");
        curvePager=(GallerViewPager)this.findViewById(R.id.curve_pager);
        all=(LinearLayout)findViewById(R.id.all);
        b1=(ImageView)findViewById(R.id.b1);
        b3=(ImageView)findViewById(R.id.b3);
        curveActualAll=(LinearLayout)findViewById(R.id.curve_actual_all);
        curveActualText=(TextView)findViewById(R.id.curve_actual_text);
        curveStandardAll=(LinearLayout)findViewById(R.id.curve_standard_all);
        curveStandardText=(TextView)findViewById(R.id.curve_standard_text);
        curveActual=(TextView)findViewById(R.id.curve_actual);
        curveDifference=(TextView)findViewById(R.id.curve_difference);
        curveStandard=(TextView)findViewById(R.id.curve_standard);
        curveActualAllBg=(LinearLayout)findViewById(R.id.curve_actual_all_bg);
        curveActualCompany=(TextView)findViewById(R.id.curve_actual_company);
        curveStandardAllBg=(LinearLayout)findViewById(R.id.curve_standard_all_bg);
        curveStandardCompany=(TextView)findViewById(R.id.curve_standard_company);
    }

    @Override
    public void dealLogicAfterInitView() {
        // The arrows step the gallery one page back or forward, and getItemView swaps their images
        // to match the theme.
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                curvePager.movePrevPosition(true);
            }
        });
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                curvePager.moveNextPosition(true);
            }
        });
        getData();

        // Starts empty, so pages show no records until getData's callback appends them.
        list=new ArrayList<>();

        vpAdapter=new Adapter();
        curvePager.setAdapter(vpAdapter);
        curvePager.stopAutoCycle();//停止自动轮播
        curvePager.setPageTransformer(true, new ScaleGallerTransformer());//设置动画
        curvePager.setSliderTransformDuration(1500, null);//设置动画速度
        // Both adapters wrap the same list and are set into every page, so each page's
        // RecyclerView and ruler show the same records, told apart only by num.
        ad=new RecyclerViewAdapter(this,list);
        rulerAdapter=new RulerAdapter(this,list);
    }
    /**
     * Inflates each gallery page and applies that page's theme to the activity's views and to the
     * two shared adapters.
     */
    class Adapter extends GallerAdapter {
        /**
         * Last position handled by setPrimaryItem; -1 makes the first shown position count as a
         * change and get its theme reapplied.
         */
        private int shownPosition=-1;
        public Adapter(){
        }
        @Override
        public int getGallerSize() {
            // Fixed at three pages, matching the weight, head and height cases below.
            return 3;
        }

        @Override
        public View getItemView(int position) {
            View view = LayoutInflater.from(GrowthRecordCurveNewActivity.this).inflate(R.layout.item_weight_show, null);
            RecyclerView proportionalBlock=(RecyclerView)view.findViewById(R.id.proportional_block);
            ImageView shadowBg=(ImageView)view.findViewById(R.id.shadow_bg);
            ImageView iconShow=(ImageView)view.findViewById(R.id.icon_show);
            MyListView rulerIcon=(MyListView) view.findViewById(R.id.ruler_icon);


            // Each page needs its own layout manager, since one can't be attached to two
            // RecyclerViews, while the adapter ad is shared.
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(GrowthRecordCurveNewActivity.this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            proportionalBlock.setLayoutManager(linearLayoutManager);
            proportionalBlock.setAdapter(ad);
            rulerIcon.setAdapter(rulerAdapter);

            // Positions 1 to 3 pick weight, head and height. Any other position sets no theme and
            // leaves num as it was, so the adapters keep the previous mode.
            switch (position) {
                case 1:
                    num=1;
                    // These views belong to the activity, not the page, so whichever page is built
                    // last decides the background, colours, units and arrow images, until
                    // setPrimaryItem builds the shown page once more.
                    all.setBackgroundResource(R.mipmap.bg_weight);
                    curveActualAllBg.setBackgroundColor(ContextCompat.getColor(GrowthRecordCurveNewActivity.this,R.color.pink));
                    // The three summary blocks replay their show animation each time a page is
                    // built, not only when it becomes visible.
                    curveActualAll.startAnimation(AnimationUtils.loadAnimation(GrowthRecordCurveNewActivity.this,R.anim.grow_bg_show));
                    curveStandardAll.startAnimation(AnimationUtils.loadAnimation(GrowthRecordCurveNewActivity.this,R.anim.grow_bg_show));
                    curveDifference.startAnimation(AnimationUtils.loadAnimation(GrowthRecordCurveNewActivity.this,R.anim.grow_bg_show));
                    curveStandardAllBg.setBackgroundColor(ContextCompat.getColor(GrowthRecordCurveNewActivity.this,R.color.pink));
                    curveActualCompany.setText("kg");
                    curveStandardCompany.setText("kg");
                    shadowBg.setImageResource(R.mipmap.bg_shadow_w);
                    iconShow.setImageResource(R.mipmap.icon_weight);
                    b1.setImageResource(R.mipmap.curve_left_wei);
                    b3.setImageResource(R.mipmap.curve_right_wei);
                    break;
                case 2:
                    num=2;
                    all.setBackgroundResource(R.mipmap.bg_head_new);
                    curveActualAllBg.setBackgroundColor(ContextCompat.getColor(GrowthRecordCurveNewActivity.this,R.color.green_user));
                    curveStandardAllBg.setBackgroundColor(ContextCompat.getColor(GrowthRecordCurveNewActivity.this,R.color.green_user));
                    curveActualAll.startAnimation(AnimationUtils.loadAnimation(GrowthRecordCurveNewActivity.this,R.anim.grow_bg_show));
                    curveStandardAll.startAnimation(AnimationUtils.loadAnimation(GrowthRecordCurveNewActivity.this,R.anim.grow_bg_show));
                    curveDifference.startAnimation(AnimationUtils.loadAnimation(GrowthRecordCurveNewActivity.this,R.anim.grow_bg_show));
                    curveActualCompany.setText("cm");
                    curveStandardCompany.setText("cm");
                    shadowBg.setImageResource(R.mipmap.bg_shadow_head);
                    iconShow.setImageResource(R.mipmap.icon_head);
                    b1.setImageResource(R.mipmap.curve_left);
                    b3.setImageResource(R.mipmap.curve_right);
                    break;
                case 3:
                    num=3;
                    all.setBackgroundResource(R.mipmap.bg_height);
                    curveActualAllBg.setBackgroundColor(ContextCompat.getColor(GrowthRecordCurveNewActivity.this,R.color.Yellow));
                    curveStandardAllBg.setBackgroundColor(ContextCompat.getColor(GrowthRecordCurveNewActivity.this,R.color.Yellow));
                    curveActualAll.startAnimation(AnimationUtils.loadAnimation(GrowthRecordCurveNewActivity.this,R.anim.grow_bg_show));
                    curveStandardAll.startAnimation(AnimationUtils.loadAnimation(GrowthRecordCurveNewActivity.this,R.anim.grow_bg_show));
                    curveDifference.startAnimation(AnimationUtils.loadAnimation(GrowthRecordCurveNewActivity.this,R.anim.grow_bg_show));
                    curveActualCompany.setText("cm");
                    curveStandardCompany.setText("cm");
                    shadowBg.setImageResource(R.mipmap.bg_shadow_h);
                    iconShow.setImageResource(R.mipmap.icon_height);
                    b1.setImageResource(R.mipmap.curve_left_height);
                    b3.setImageResource(R.mipmap.curve_right_height);
                    break;
            }
            // Both adapters read this mode, so it changes what every page sharing them displays,
            // not only this one.
            ad.setNum(num);
            rulerAdapter.setNum(num);

            return view;
        }

        // The pager builds the pages beside the shown one after it. When another page is shown,
        // building it once more puts its settings back on the activity's views and the shared
        // adapters; the copy lets go of the adapters and is dropped.
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // The guard keeps repeated setPrimaryItem calls for the same page from rebuilding it
            // and restarting the animations.
            if (position != shownPosition) {
                shownPosition = position;
                View copy = getItemView(position);
                ((RecyclerView) copy.findViewById(R.id.proportional_block)).setAdapter(null);
                ((MyListView) copy.findViewById(R.id.ruler_icon)).setAdapter(null);
            }
        }
    }

    private void getData(){
        // The query combines the stored sid, the babyId intent extra and a fixed type of 1.
        HttpHelper.Get(HttpHelper.ddbUrl + "babygrowthcurve/curveinfo.php?sid="+ SharedPreferenceHelper.getString(this, "sid", "") + "&babyid="+getIntent().getStringExtra("babyId")+"&type=1", new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode jsonNodes) {
                // The progress dialog is closed on every reply, before the code is checked.
                DlgAndProHelper.dismissProgressDialog();
                // Only code "0" counts as success; any other code leaves the list untouched.
                if(jsonNodes.toString("code","").equals("0")){
                    try{
                        // Each item of result is appended, so a result of 5 items grows the list
                        // by 5. Nothing is cleared first, so a second reply would append the same
                        // records again.
                        for(int i=0;i<jsonNodes.byPath("result",false).getCount();i++){
                            list.add(jsonNodes.byPath("result",false).get(i));
                        }
                        // Both adapters are notified because both read the same list.
                        ad.notifyDataSetChanged();
                        rulerAdapter.notifyDataSetChanged();

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }
}
