/*
 * Runs a baby-development screen. A request for the user's babies fills parallel name and id
 * lists. The first id then drives three requests: one for a photo banner, one for the height,
 * weight and head ranges with a daily note, and one for a three-item news list. The fields babyId,
 * photoList/idList and nameList/babyidList are shared between these network callbacks and the
 * click handlers, so picking a baby in the popup sends the same three requests again. A separate
 * entry-limit request decides whether a purchase overlay covers the page, and tapping a banner
 * photo lets the user capture or pick an image that is uploaded to replace the photo at that
 * position.
 */
package com.lorbedex.ddb.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.BabyNameListAdapter;
import com.lorbedex.ddb.adapter.GrowLineKnowledgeAdapter;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.util.net.TakePictureUtil;
import com.lorbedex.ddb.view.MyListView;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * Implements TakePhoto.TakeResultListener so capture results arrive in takeSuccess, takeFail and
 * takeCancel. Implements InvokeListener so the TakePhoto proxy can run its permission checks
 * through invoke on this activity.
 */
public class AuxeMonitorNewActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener{

    private Button titleLeftBtn;//返回键
    private TextView titleCenterTv;//标题
    private LinearLayout switchMybabyLl;//切换宝宝
    private Banner babyPhotoBanner;//宝宝照片——banner
    private MyListView parentingKnowledgeLv;//育儿知识
    private LinearLayout babyGrowLineLl;//宝宝生长线
    private LinearLayout predictTheFutureLl;//预测未来
    private LinearLayout influenceFactorLl;//影响因素
    private LinearLayout guidePictureNewLl;
    private ImageView guidePictureNewIv;
    private TextView switchBatchTv;//换一批
    private TextView showMoreTv;//查看更多
    private TextView babyAgeTv;//宝宝年龄月
    private TextView every_day_tv;//每日小记
    private TextView headRangeTv;//头范围
    private TextView weightRangetv;//体重范围
    private TextView heightRangeTv;//身高范围
    /**
     * Purchase overlay, shown or hidden by the entry-limit response in setJurisdiction.
     */
    private RelativeLayout jurisdictionLl;
    /**
     * Background, close, buy and trial images of the overlay; Glide fills each from a URL sent by
     * the server.
     */
    private ImageView jurisdictionPurchaseIv, jurisdictionPurchaseXIv, jurisdictionPurchaseIconIv,shiyongIv;

    private PopupWindow popupWindow;//宝宝名字列表
    private ListView babyNameListLv;//宝宝名字列表
    private BabyNameListAdapter nameListAdapter;//宝宝名字列表适配器
    private GrowLineKnowledgeAdapter adapter = null;

    /**
     * Index of the guide picture on screen. Each tap in isFirst raises it from 0 up to 7, and at 7
     * the guide is hidden.
     */
    private int order=0;//点击的次数
    /**
     * typeNews is 0 for the first news request and becomes 1 after the first successful response.
     * pos is the banner index last tapped; takeSuccess uses it to index both idList and photoList.
     */
    private int typeNews=0,pos;//育儿头条类型,当前点击的照片位置
    /**
     * Standard values taken from the growth response and forwarded to BabyGrowLineNewActivity.
     */
    private String type,headBiao,weightBiao,heightBiao;//头的标准值;体重的标准;升高标准值
    /**
     * Stays "0" until the baby list arrives or until a baby is picked in the popup; the grow-line
     * and see-more screens receive it.
     */
    private String babyId="0";//传入宝宝id进行查询
    /**
     * Values from the dailyclass part of the growth response, passed on to SeeMoreActivity.
     */
    private String daynum="0",minday="0",maxday="0";

    /**
     * photoList and idList are parallel, so index i in both refers to the same picture. nameList
     * and babyidList are parallel in the same way for the popup.
     */
    private List<String> photoList,idList,nameList,babyidList;//更换宝宝照片列表,名字列表
    /**
     * Shared by reference with GrowLineKnowledgeAdapter, so clearing and refilling it and then
     * calling notifyDataSetChanged updates the list on screen.
     */
    private List<JsonHelper.JsonNode> newsList;//育儿头条列表

    private TakePhoto takePhoto;
    /**
     * Saved when a permission check returns WAIT, and handed back to PermissionManager once the
     * user answers.
     */
    private InvokeParam invokeParam;
    private String route;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getTakePhoto builds the helper on its first call, and the helper restores its own saved
        // state from the bundle before the base class onCreate runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_auxe_monitor_new);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The lists must exist before initView gives nameList and newsList to the adapters, and
        // before any callback writes into them.
        photoList=new ArrayList<>();
        idList=new ArrayList<>();
        nameList=new ArrayList<>();
        babyidList=new ArrayList<>();
        newsList=new ArrayList<>();
        // Starts the chain: the baby list response sends the photo, growth and news requests.
        requestNameData();
    }

    //  ----------     权限控制    ----------
    public void setJurisdiction(String entry){
        // The query carries the stored sid, the entry name and a fixed activity value.
        HttpHelper.Get(HttpHelper.ddbUrl + "service/entry/entrylimit.php?sid="+SharedPreferenceHelper.getString(AuxeMonitorNewActivity.this,"sid","")+"&entry="+entry+"&activity="+"nomalpay",null,new HttpHelper.RestResult(){
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // The body is read only when DefaultRestHandler returns false. A code other than
                // "0" leaves the overlay as it is.
                if(!HttpHelper.DefaultRestHandler(result)){
                    String s_code = result.toString("code", "");
                    if (s_code.equals("0")) {
                        try {
                            // Only the exact string "true" hides the overlay. Any other value,
                            // including a missing one, shows it.
                            String s_limit = result.byPath("result/limit", false).toString("open", "");
                            if (s_limit.equals("true")) {
                                /**已开通，隐藏购买提示*/
                                jurisdictionLl.setVisibility(View.GONE);
                            } else {
                                /**未开通，显示购买提示*/
                                jurisdictionLl.setVisibility(View.VISIBLE);
                                Glide.with(AuxeMonitorNewActivity.this).load(result.byPath("result/images", false).toString("background", "")).into(jurisdictionPurchaseIv);
                                Glide.with(AuxeMonitorNewActivity.this).load(result.byPath("result/images", false).toString("close", "")).into(jurisdictionPurchaseXIv);
                                Glide.with(AuxeMonitorNewActivity.this).load(result.byPath("result/images", false).toString("button", "")).into(jurisdictionPurchaseIconIv);
                                // The trial button appears only when the server sends a non-empty
                                // URL for it.
                                if(!result.byPath("result/images", false).toString("continue", "").equals("")){
                                    shiyongIv.setVisibility(View.VISIBLE);
                                    Glide.with(AuxeMonitorNewActivity.this).load(result.byPath("result/images", false).toString("continue", "")).into(shiyongIv);
                                } else {
                                    shiyongIv.setVisibility(View.GONE);
                                }
                                /**取消*/
                                jurisdictionPurchaseXIv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Closing the overlay finishes the whole activity, not
                                        // just the overlay.
                                        finish();
                                    }
                                });
                                /**会员购买*/
                                jurisdictionPurchaseIconIv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent();
                                        intent.setClass(AuxeMonitorNewActivity.this, PurchaseServiceActivity.class);
                                        intent.putExtra("entry", "baby_graph");
                                        startActivity(intent);
                                    }
                                });
                                /**试用按钮*/
                                shiyongIv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // A trial only hides the overlay on this screen; the next
                                        // setJurisdiction call shows it again if the entry is
                                        // still not open.
                                        jurisdictionLl.setVisibility(View.GONE);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }



    /**
     * 请求宝宝信息
     */
    private void requestNameData() {
        // Fetches the user's babies with the stored sid.
        HttpHelper.Get(HttpHelper.ddbUrl+"babygrowthcurve/babiesgclist.php?sid="+SharedPreferenceHelper.getString(this,"sid",""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // On code "0" both lists are replaced with the server's babies in order, and
                // babyId becomes the first id. For example, babies A (id 12) and B (id 15) give
                // nameList [A, B], babyidList ["12", "15"] and babyId "12".
                if(result.toString("code","").equals("0")){
                    nameList.clear();
                    babyidList.clear();
                    try {
                        for (int i = 0; i < result.byPath("result", false).getCount(); i++) {
                            nameList.add(result.byPath("result", false).get(i).toString("name", ""));
                            babyidList.add(result.byPath("result", false).get(i).toString("id", ""));
                        }
                        babyId=result.byPath("result", false).get(0).toString("id", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    // Any other code appends a placeholder name with id "0", so the requests below
                    // still have an id to send.
                    nameList.add("暂无宝宝");
                    babyidList.add("0");
                    babyId="0";
                }
                // All three follow-up requests use the first id in babyidList, which is the same
                // as babyId after a successful response.
                requestPhotoData(babyidList.get(0));//宝宝相片接口
                requestData(babyidList.get(0));//宝宝信息接口
                requestNewsData(babyidList.get(0));//资讯信息接口
            }
        });
    }


    /**
     * 请求宝宝新闻信息
     * @param babyid
     */
    private void requestNewsData(String babyid){
        // Asks for three items at a time; the type is typeNews, which is 0 only until the first
        // success.
        HttpHelper.Get(HttpHelper.ddbUrl+"babyknow/babycarelist.php?sid="+SharedPreferenceHelper.getString(this,"sid","")+"&pagesize="+3+"&babyid="+babyid+"&type="+typeNews, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                if(result.toString("code","").equals("0")){
                    newsList.clear();
                    // From now on, "switch batch" requests are sent with type=1.
                    typeNews=1;
                    try {
                        for (int i = 0; i < result.byPath("result", false).getCount(); i++) {
                            newsList.add(result.byPath("result", false).get(i));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Requires the adapter that initView creates.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }



    /**
     * 请求宝宝身高体重信息
     * @param babyid
     */
    private void requestData(String babyid){
        // Fetches the growth ranges and daily note for one baby.
        HttpHelper.Get(HttpHelper.ddbUrl+"babygrowthcurve/growthnew.php?sid="+SharedPreferenceHelper.getString(this,"sid","")+"&babyid="+babyid, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                if(result.toString("code","").equals("0")){
                    try {
                        babyAgeTv.setText(result.byPath("result/babyinfo", false).toString("day", ""));
                        // Each range is shown as "min~max"; for example, min 60.2 and max 70.1
                        // display as "60.2~70.1".
                        heightRangeTv.setText(result.byPath("result/heightrange", false).toString("min", "")+"~"+result.byPath("result/heightrange", false).toString("max", ""));
                        heightBiao=result.byPath("result/heightrange", false).toString("standard", "");
                        weightRangetv.setText(result.byPath("result/weightrange", false).toString("min", "")+"~"+result.byPath("result/weightrange", false).toString("max", ""));
                        weightBiao=result.byPath("result/weightrange", false).toString("standard", "");
                        headRangeTv.setText(result.byPath("result/headrange", false).toString("min", "")+"~"+result.byPath("result/headrange", false).toString("max", ""));
                        headBiao=result.byPath("result/headrange", false).toString("standard", "");
                        // Four leading spaces indent the daily note text.
                        every_day_tv.setText("    "+result.byPath("result/dailyclass", false).toString("content", ""));
                        daynum=result.byPath("result/dailyclass", false).toString("daynum", "");
                        minday=result.byPath("result/dailyclass", false).toString("minday", "");
                        maxday=result.byPath("result/dailyclass", false).toString("maxday", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 请求宝宝相片信息
     */
    private void requestPhotoData(String babyid) {
        // Fetches the baby's pictures; each entry gives a url and a pictureid.
        HttpHelper.Get(HttpHelper.ddbUrl+"babypictures/getbabypictures.php?sid="+SharedPreferenceHelper.getString(this,"sid","")+"&babyid="+babyid, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                if(result.toString("code","").equals("0")){
                    photoList.clear();
                    idList.clear();
                    try {
                        for (int i = 0; i < result.byPath("result", false).getCount(); i++) {
                            photoList.add(result.byPath("result", false).get(i).toString("url", ""));
                            idList.add(result.byPath("result", false).get(i).toString("pictureid", ""));
                        }
                        // The banner is rebuilt only after both parallel lists are complete, so
                        // banner positions match idList indexes.
                        addBabyPicture();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        switchMybabyLl = (LinearLayout) findViewById(R.id.switch_mybaby_ll);
        babyPhotoBanner = (Banner) findViewById(R.id.baby_photo_banner);
        parentingKnowledgeLv =  (MyListView) findViewById(R.id.parenting_knowledge_lv);
        guidePictureNewLl=findViewById(R.id.guide_picture_new_ll);
        guidePictureNewIv=findViewById(R.id.guide_picture_new_iv);
        babyGrowLineLl = (LinearLayout) findViewById(R.id.baby_grow_line_ll);
        predictTheFutureLl = (LinearLayout) findViewById(R.id.predict_the_future_ll);
        influenceFactorLl = (LinearLayout) findViewById(R.id.influence_factor_ll);
        switchBatchTv = (TextView) findViewById(R.id.switch_batch_tv);
        showMoreTv = (TextView) findViewById(R.id.show_more_tv);
        babyAgeTv = (TextView) findViewById(R.id.baby_age_tv);
        heightRangeTv = (TextView) findViewById(R.id.height_range_tv);
        weightRangetv = (TextView) findViewById(R.id.weight_rangetv);
        headRangeTv = (TextView) findViewById(R.id.head_range_tv);
        every_day_tv = (TextView) findViewById(R.id.every_day_tv);
        jurisdictionLl = findViewById(R.id.baby_grow_line_jurisdiction_ll);
        jurisdictionPurchaseIv = findViewById(R.id.baby_grow_line_jurisdiction_purchase_iv);
        jurisdictionPurchaseXIv = findViewById(R.id.baby_grow_line_jurisdiction_purchase_x_iv);
        jurisdictionPurchaseIconIv = findViewById(R.id.baby_grow_line_jurisdiction_purchase_icon_iv);
        shiyongIv=findViewById(R.id.baby_grow_line_jurisdiction_purchase_shiyong_iv);

        parentingKnowledgeLv.setFocusable(false);

        // Decides whether the first-visit guide shows; it needs guidePictureNewLl and
        // guidePictureNewIv, which are found above.
        isFirst();

        //切换宝宝点击后弹出的列表
        View contentView=LayoutInflater.from(AuxeMonitorNewActivity.this).inflate(R.layout.pop_win_layout,null);
        // The popup wraps its content. The background, outside-touchable and focusable settings
        // below let a touch outside it close it.
        popupWindow=new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,false);

        babyNameListLv=(ListView)contentView.findViewById(R.id.baby_name_list_lv);
        nameListAdapter=new BabyNameListAdapter(AuxeMonitorNewActivity.this,nameList);
        babyNameListLv.setAdapter(nameListAdapter);
        babyNameListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a baby sends the three requests again with that baby's id. Storing
                // babyId lets the grow-line, see-more and switch-batch actions use the new baby.
                requestPhotoData(babyidList.get(position));//宝宝相片接口
                requestData(babyidList.get(position));//宝宝信息接口
                requestNewsData(babyidList.get(position));//资讯接口
                babyId=babyidList.get(position);
                popupWindow.dismiss();
            }
        });

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popmenu_animation);

        // Wraps newsList directly, so the news callback only needs to notify this adapter.
        adapter = new GrowLineKnowledgeAdapter(AuxeMonitorNewActivity.this, newsList);
        parentingKnowledgeLv.setAdapter(adapter);

        parentingKnowledgeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                intent.setClass(AuxeMonitorNewActivity.this,KnowledgeDetailsActivity.class);
                // Opens the chosen item by its id and passes a fixed entrance label.
                intent.putExtra("knowledge_details",newsList.get(position).toString("id",""));
                intent.putExtra("entrance","育儿知识");
                startActivity(intent);
            }
        });
    }


    /**
     * 是否第一次进入该页面
     */
    private void isFirst() {
        // Any stored value other than "no", including none, shows the guide. The flag is saved at
        // once, so the guide appears only on the first visit even if the user leaves before
        // finishing it.
        if(!SharedPreferenceHelper.getString(this,"isfirst","").equals("no")) {
            guidePictureNewLl.setVisibility(View.VISIBLE);
            SharedPreferenceHelper.saveString(this,"isfirst","no");
            guidePictureNewIv.setImageResource(R.mipmap.a1);
            guidePictureNewIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps step through the images a2 to a8. For example, the first tap (order 0)
                    // shows a2 and sets order to 1, and the eighth tap (order 7) hides the guide
                    // without changing order.
                    switch (order){
                        case 0:
                            guidePictureNewIv.setImageResource(R.mipmap.a2);
                            order++;
                            break;
                        case 1:
                            guidePictureNewIv.setImageResource(R.mipmap.a3);
                            order++;
                            break;
                        case 2:
                            guidePictureNewIv.setImageResource(R.mipmap.a4);
                            order++;
                            break;
                        case 3:
                            guidePictureNewIv.setImageResource(R.mipmap.a5);
                            order++;
                            break;
                        case 4:
                            guidePictureNewIv.setImageResource(R.mipmap.a6);
                            order++;
                            break;
                        case 5:
                            guidePictureNewIv.setImageResource(R.mipmap.a7);
                            order++;
                            break;
                        case 6:
                            guidePictureNewIv.setImageResource(R.mipmap.a8);
                            order++;
                            break;
                        case 7:
                            guidePictureNewLl.setVisibility(View.GONE);
                            break;
                    }
                }
            });
        }else{
            guidePictureNewLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void dealLogicAfterInitView() {
        // Each of these views uses this activity as its click listener, and onClickEvent tells
        // them apart by view id.
        titleLeftBtn.setOnClickListener(this);
        titleCenterTv.setText("宝宝发育");
        switchMybabyLl.setOnClickListener(this);
        babyGrowLineLl.setOnClickListener(this);
        predictTheFutureLl.setOnClickListener(this);
        influenceFactorLl.setOnClickListener(this);
        showMoreTv.setOnClickListener(this);
        switchBatchTv.setOnClickListener(this);

        // Runs after the views exist, because the callback changes the overlay views.
        setJurisdiction("baby_growth");
    }


    /**
     * 初始化宝宝相片列表
     */
    private void addBabyPicture() {
        // The index stored in pos on a tap decides which picture the later upload replaces.
        babyPhotoBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                pos=position;
                showChooseImgMenu();
            }
        });
        // Called again whenever photoList changes. Each image is stretched to fill its view with
        // FIT_XY, and start() shows the new list.
        babyPhotoBanner.setImages(photoList).setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(context).load(path).into(imageView);
            }
        }).setBannerStyle(0).start();
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.title_left_btn:   //返回键
                finish();
                break;
            case R.id.switch_mybaby_ll:  //切换宝宝点击
                // The same button opens and closes the popup; when opening, it is placed below the
                // button at offsets 20 and 10.
                if(!popupWindow.isShowing()){
                    popupWindow.showAsDropDown(switchMybabyLl,20,10);
                }else{
                    popupWindow.dismiss();
                }
                break;
            case R.id.baby_grow_line_ll:   //宝宝生长线
                Intent intent=new Intent();
                intent.setClass(AuxeMonitorNewActivity.this,BabyGrowLineNewActivity.class);
                // The range strings are passed exactly as shown on screen, together with the
                // standard values from the last growth response.
                intent.putExtra("babyid",babyId);
                intent.putExtra("height",heightRangeTv.getText());
                intent.putExtra("weight",weightRangetv.getText());
                intent.putExtra("head",headRangeTv.getText());
                intent.putExtra("height_standard",heightBiao);
                intent.putExtra("weight_standard",weightBiao);
                intent.putExtra("head_standard",headBiao);
                startActivity(intent);
                break;
            case R.id.predict_the_future_ll:    //预测未来
                Intent intent1=new Intent();
                intent1.setClass(AuxeMonitorNewActivity.this,MyForecastActivity.class);
                startActivity(intent1);
                break;
            case R.id.influence_factor_ll:  //影响因素
                Intent intent2=new Intent();
                intent2.setClass(AuxeMonitorNewActivity.this,MyInfluenceFactorActivity.class);
                startActivity(intent2);
                break;
            case R.id.switch_batch_tv:  //切换育儿头条
                // Fetches news again for the current baby; after the first success this asks with
                // type=1.
                requestNewsData(babyId);
                break;
            case R.id.show_more_tv:    // 该界面用户宝宝的宝宝信息
                Intent intent3=new Intent();
                intent3.setClass(AuxeMonitorNewActivity.this,SeeMoreActivity.class);
                // Forwards the current baby and the daily-note day values from the last growth
                // response.
                intent3.putExtra("babyId",babyId);
                intent3.putExtra("daynum",daynum);
                intent3.putExtra("minday",minday);
                intent3.putExtra("maxday",maxday);
                startActivity(intent3);
                break;
        }
    }



    /**
     * Shows a menu dialog at the bottom of the screen, full width with a transparent window
     * background, offering camera, gallery or cancel.
     */
    private void showChooseImgMenu() {
        View view = LayoutInflater.from(this).inflate(R.layout.photo_menu, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View view1 = window.getDecorView();
        view1.getWindowVisibleDisplayFrame(rect);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        dialog.show();
        final TextView menuTakePhoto = (TextView) view.findViewById(R.id.photo_menu_take_photo);
        final TextView menuViewPhotos = (TextView) view.findViewById(R.id.photo_menu_browser_gallery);
        final TextView menuCancel = (TextView) view.findViewById(R.id.photo_menu_cancel);
        // Touch listeners do the work of clicks here. ACTION_DOWN tints the row grey, and
        // ACTION_UP closes the dialog and starts the action. Returning true consumes every event
        // for the row.
        menuTakePhoto.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        menuTakePhoto.setBackgroundColor(0x89DCDCDC);
                        break;
                    case MotionEvent.ACTION_UP:
                        menuTakePhoto.setBackgroundColor(0x0ffffff);
                        dialog.dismiss();
                        // TakePictureUtil drives the shared takePhoto helper, and the result comes
                        // back through takeSuccess.
                        TakePictureUtil takepicture=new TakePictureUtil(takePhoto);
                        takepicture.takePicture();
                        break;
                }
                return true;
            }
        });
        menuViewPhotos.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        menuViewPhotos.setBackgroundColor(0x89DCDCDC);
                        break;
                    case MotionEvent.ACTION_UP:
                        menuTakePhoto.setBackgroundColor(0x0ffffff);
                        dialog.dismiss();
                        TakePictureUtil selectpicture=new TakePictureUtil(takePhoto);
                        selectpicture.selectPicture();
                        break;
                }
                return true;
            }
        });
        // Cancel only closes the dialog and leaves pos and the banner unchanged.
        menuCancel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        menuCancel.setBackgroundColor(0x89DCDCDC);
                        break;
                    case MotionEvent.ACTION_UP:
                        menuCancel.setBackgroundColor(0x0ffffff);
                        dialog.dismiss();
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Created once and reused. The TakePhotoInvocationHandler proxy makes the library call invoke
     * on this activity to check permissions before it acts.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // Uploads the compressed copy of the captured or chosen image.
        File file = new File(result.getImage().getCompressPath());
        // The pictureid at pos tells the server which picture to replace.
        HttpHelper.uploadFile(HttpHelper.ddbUrl + "babypictures/savepicture.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "")+"&pictureid="+idList.get(pos)+"&type=png","image/png", file, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                if(result.toString("code","").equals("0")){
                    try {
                        // On success only the entry at pos is swapped for the new URL before the
                        // banner is rebuilt; for example, a tap on the third photo (pos 2)
                        // replaces photoList[2].
                        photoList.set(pos,result.byPath("result",false).toString("pictureurl",""));
                        addBabyPicture();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    // On failure the server's message is shown and the banner stays as it was.
                    Toast.makeText(AuxeMonitorNewActivity.this, result.toString("message", ""), Toast.LENGTH_SHORT).show();
                }
            }
        },3,1);
    }

    /**
     * A failed or cancelled capture changes nothing on screen.
     */
    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the user's answer into a permission type and passes it with the stored
        // invokeParam, so a call that was waiting can go on.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // WAIT means a permission request is still pending, so the parameters are kept until
        // onRequestPermissionsResult.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets the helper save its own state into the same bundle it reads in onCreate.
        this.getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery results must reach TakePhoto, which then calls takeSuccess, takeFail
        // or takeCancel.
        this.getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
