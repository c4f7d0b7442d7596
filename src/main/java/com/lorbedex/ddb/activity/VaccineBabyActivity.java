/*
 * Shows a baby's vaccination progress: a list of vaccine entries plus a display-only SeekBar, a
 * count and two images, all chosen by the server's num value. dealLogicAfterInitView builds the
 * adapter around listConBeans and calls getData, which fetches the data for babyId and refreshes
 * the list, progress, count and images. The adapter is given this activity as its VaccineBabySync,
 * and changeData applies a delta to num locally before re-fetching quietly to resync with the
 * server.
 */
package com.lorbedex.ddb.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.VaccineInBabyAdapter;
import com.lorbedex.ddb.bean.VaccineBabyBean;
import com.lorbedex.ddb.ui.vaccine.sync.VaccineBabySync;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 类功能：宝宝疫苗
 */


public class VaccineBabyActivity extends BaseActivity implements VaccineBabySync {

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private MyListView vaccineInformationList;
    private VaccineInBabyAdapter adapter;
    private VaccineBabyBean vaccineBabyBean;
    private TextView noMessage;
    private TextView num;
    private ImageView babyIcon;
    private ImageView viruses;
    private SeekBar seekbar;

    /**
     * Passed to VaccineInBabyAdapter at creation and then refilled in place on each load.
     */
    private List<VaccineBabyBean.ListConBean> listConBeans;

    /**
     * Taken from the babyId intent extra and sent as the babyid query parameter.
     */
    public String babyId = "";
    /**
     * Thumb size in dp (60 wide by 99 high), converted to pixels before the thumb image is scaled.
     */
    private int seekWidth = 60;
    private int seekHeight = 99;
    /**
     * Starting progress value; it is replaced by size × num after the first successful load.
     */
    private int progressb = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_vaccine_baby);
    }

    @Override
    public void dealLogicBeforeInitView() {
        babyId = getIntent().getStringExtra("babyId");
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void initView() {

        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleCenterTv.setText("疫苗信息");

        vaccineInformationList = (MyListView) findViewById(R.id.vaccine_information_list);
        noMessage = (TextView)findViewById(R.id.no_message);
        num = (TextView) findViewById(R.id.num);
        babyIcon = (ImageView)findViewById(R.id.baby_icon);
        viruses = (ImageView)findViewById(R.id.viruses);
        seekbar = (SeekBar)findViewById(R.id.seekbar);
        // The thumb is rescaled to an exact pixel size so it looks the same on every screen
        // density.
        BitmapDrawable bd = getNewDrawable(R.drawable.zhen, ScyUtil.dip2px(this,seekWidth), ScyUtil.dip2px(this,seekHeight));
        seekbar.setThumb(bd);
        Drawable bg = getResources().getDrawable(R.drawable.seek_bg);
        seekbar.setProgressDrawable(bg);
        //拦截触摸，进度条只用于展示
        seekbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                Log.d("DEVTEST","监听");
                // Returning true consumes every touch, so the user cannot drag the bar and only
                // code changes its progress.
                return true;
            }
        });
    }

    /**
     * Decodes the resource, scales it with filtering to exactly newWidth × newHeight pixels and
     * wraps it in a drawable.
     */
    public BitmapDrawable getNewDrawable(int id, int newWidth, int newHeight) {
        Bitmap bitmapOrg = BitmapFactory.decodeResource(getResources(), id);
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmapOrg, newWidth, newHeight, true);
        BitmapDrawable newbmpDraw = new BitmapDrawable(resizedBitmap);
        // A bitmap with no density would be drawn unscaled; giving it the display's density keeps
        // the pixel size chosen above.
        if (newbmpDraw.getBitmap().getDensity() == Bitmap.DENSITY_NONE) {
            newbmpDraw.setTargetDensity(getResources().getDisplayMetrics());
        }
        return newbmpDraw;
    }



    @Override
    public void dealLogicAfterInitView() {
        listConBeans = new ArrayList<>();
        // This activity is passed both as the context and as the VaccineBabySync callback, which
        // is how changeData is reached.
        adapter = new VaccineInBabyAdapter(this,this,listConBeans,babyId);
        vaccineInformationList.setAdapter(adapter);
        getData(0,true);
    }


    //疫苗接种信息请求
    private void getData(int id,boolean progressDialog) {
        if (progressDialog){
            DlgAndProHelper.showProgressDialog("正在加载...", VaccineBabyActivity.this, false);
        }
        HttpHelper.Get(HttpHelper.ddbUrl + "babygrowthcurve/vaccinelist_month.php" + "?sid=" + SharedPreferenceHelper.getString(this, "sid", "")+"&state="+
                id+"&babyid="+babyId,new HttpHelper.RestResult() {
                @Override
                public void doReady(Request request, JsonHelper.JsonNode data) {
                    if (data.toString("code", "").equals("0")) {
                        Gson gson = new Gson();
                        // The dialog is dismissed in both branches, so a non-zero code also closes
                        // it.
                        DlgAndProHelper.dismissProgressDialog();
                        vaccineBabyBean = gson.fromJson(data.toString("result", ""), new TypeToken<VaccineBabyBean>() {
                        }.getType());
                        listConBeans.clear();
                        listConBeans.addAll(vaccineBabyBean.getListCon());
                        adapter.notifyDataSetChanged();
                        // The no-message text is shown only when the server returns an empty list.
                        if (listConBeans.size()>0){
                            noMessage.setVisibility(View.GONE);
                        }else {
                            noMessage.setVisibility(View.VISIBLE);
                        }

                        // Progress is size × num, so for example size 4 and num 6 give progress
                        // 24.
                        progressb=vaccineBabyBean.getSize()*vaccineBabyBean.getNum();
                        seekbar.setProgress(progressb);
                        num.setText(""+vaccineBabyBean.getNum());
                        setIcon();

                    }else {
                        DlgAndProHelper.dismissProgressDialog();
                    }
                }
            }
        );
    }

    //根据需求改变数据
    @Override
    public void changeData(int num){
        // num changes right away by the given delta (for example 5 + 1 gives 6), so the count, bar
        // and images update before the server answers.
        vaccineBabyBean.setNum(vaccineBabyBean.getNum()+num);
        progressb=vaccineBabyBean.getSize()*vaccineBabyBean.getNum();
        this.num.setText(""+vaccineBabyBean.getNum());
        seekbar.setProgress(progressb);
        setIcon();
        // The silent reload then replaces the local values with the server's, so the server's num
        // wins if the two differ.
        getData(0,false);

    }

    //根据不同月份给不同的宝宝和疾病图
    private void setIcon(){
        // num ranges select the images: 0–5 aa, 6–11 bb, 12–17 cc, 18–23 dd and 24–25 ee. Anything
        // else, including negative values or 26 and above, gets ff, so num 13 shows baby_cc and
        // bing_cc.
        if (0<=vaccineBabyBean.getNum()&&vaccineBabyBean.getNum()<6){
            babyIcon.setImageResource(R.mipmap.baby_aa);
            viruses.setImageResource(R.mipmap.bing_aa);
        }else if (6<=vaccineBabyBean.getNum()&&vaccineBabyBean.getNum()<12){
            babyIcon.setImageResource(R.mipmap.baby_bb);
            viruses.setImageResource(R.mipmap.bing_bb);
        }else if (12<=vaccineBabyBean.getNum()&&vaccineBabyBean.getNum()<18){
            babyIcon.setImageResource(R.mipmap.baby_cc);
            viruses.setImageResource(R.mipmap.bing_cc);
        }else if (18<=vaccineBabyBean.getNum()&&vaccineBabyBean.getNum()<24){
            babyIcon.setImageResource(R.mipmap.baby_dd);
            viruses.setImageResource(R.mipmap.bing_dd);
        }else if (24<=vaccineBabyBean.getNum()&&vaccineBabyBean.getNum()<26){
            babyIcon.setImageResource(R.mipmap.baby_ee);
            viruses.setImageResource(R.mipmap.bing_ee);
        }else {
            babyIcon.setImageResource(R.mipmap.baby_ff);
            viruses.setImageResource(R.mipmap.bing_ff);
        }
    }
}
