/*
 * Loads the newborn screening record for the signed-in session and shows it on one page. The
 * response is parsed into a NewBornBean, which fills the first baby's header and screening items,
 * the notice text, the knowledge grid and the banner. When the record holds more than one baby,
 * the title's right button opens a bottom dialog that lists the babies by name; picking one
 * rewrites the header and item list from that baby's entry. The two item lists are created and
 * bound to their adapters before getData runs, because its callback appends into those same lists
 * and then tells the adapters to redraw.
 */
package com.lorbedex.ddb.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.InspectionProjectAdapter;
import com.lorbedex.ddb.adapter.NewbornCommonSenseAdapter;
import com.lorbedex.ddb.adapter.VaccinationsBabyListAdapter;
import com.lorbedex.ddb.bean.NewBornBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.MyGridView;
import com.lorbedex.ddb.view.MyListView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class NewbornActivity extends BaseActivity {

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private Button titleRightBtn;

    private TextView hospitalName;
    private TextView babyMotherName;
    private TextView babyTirthTime;
    private TextView babySex;
    private LinearLayout inspectionProjectSo;
    private MyListView inspectionProjectList;
    private LinearLayout inspectionProjectNot;
    private TextView newbornNotes;
    private MyGridView newbornCommonSense;
    private Banner moreBanner;
    private ImageView moreSense;

    private InspectionProjectAdapter projectAdapter;
    private List<NewBornBean.BabyinfoBean.ScreeningitemBean> screeningItemBeans;
    private NewbornCommonSenseAdapter commonSenseAdapter;
    private List<NewBornBean.KnowledgeBean> knowledgeBeans;

    /**
     * Holds the last parsed response. The grid, banner and baby-picker click handlers index into
     * its lists by position, so they rely on the adapters being filled in the same order as these
     * lists.
     */
    private NewBornBean bornBean;
    /**
     * Index into getBabyinfo() of the baby on screen. It starts at 0 to match getData, which
     * always shows element 0 first, and switchBaby compares a tapped position against it to skip
     * redrawing the baby already shown.
     */
    private int baby=0;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_newborn_copy);
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void initView() {
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleRightBtn = (Button) findViewById(R.id.title_right_btn);

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("新生儿疾病筛查结果");
        titleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchBaby();
            }
        });

        hospitalName = (TextView) findViewById(R.id.hospital_name);
        babyMotherName = (TextView) findViewById(R.id.baby_mother_name);
        babyTirthTime = (TextView) findViewById(R.id.baby_tirth_time);
        babySex = (TextView) findViewById(R.id.baby_sex);
        inspectionProjectSo = (LinearLayout) findViewById(R.id.inspection_project_so);
        inspectionProjectList = (MyListView) findViewById(R.id.inspection_project_list);
        inspectionProjectNot = (LinearLayout) findViewById(R.id.inspection_project_not);

        newbornNotes = (TextView) findViewById(R.id.newborn_notes);
        newbornCommonSense = (MyGridView) findViewById(R.id.newborn_common_sense);
        moreBanner = (Banner) findViewById(R.id.more_banner);
        moreSense = (ImageView) findViewById(R.id.more_sense);

        inspectionProjectList.setFocusable(false);
        newbornCommonSense.setFocusable(false);
        moreBanner.setDelayTime(3000);
        // Height is a quarter of the gallery width, so a width of 1080 gives a 270-pixel-high
        // banner.
        moreBanner.getLayoutParams().width=Globals.getXGalleryWidth(NewbornActivity.this);
        moreBanner.getLayoutParams().height=Globals.getXGalleryWidth(NewbornActivity.this)/4;
        // An empty bean keeps bornBean non-null until the network response replaces it.
        bornBean=new NewBornBean();
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        // The adapters keep these list instances. Later code only mutates them with addAll or
        // clear, so the views stay bound to the same data.
        screeningItemBeans=new ArrayList<>();
        projectAdapter=new InspectionProjectAdapter(this,screeningItemBeans);
        inspectionProjectList.setAdapter(projectAdapter);

        knowledgeBeans=new ArrayList<>();
        commonSenseAdapter=new NewbornCommonSenseAdapter(this,knowledgeBeans);
        newbornCommonSense.setAdapter(commonSenseAdapter);

        newbornCommonSense.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                intent.setClass(NewbornActivity.this,NewbornWebActivity.class);
                // The knowledge id is turned into a string by concatenation. NewbornWebActivity
                // reads the "id" and "type" extras into its request URL, and here "type" is always
                // "1".
                intent.putExtra("id",""+bornBean.getKnowledge().get(position).getId());
                intent.putExtra("type","1");
                intent.putExtra("title",bornBean.getKnowledge().get(position).getTitle());
                startActivity(intent);
            }
        });

        moreSense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(NewbornActivity.this,MoreSenseActivity.class);
                startActivity(intent);
            }
        });
        getData();
    }

    private void getData() {

        // The dialog is dismissed at the top of the callback, so it closes whether the server
        // reports success or an error.
        DlgAndProHelper.showProgressDialog("加载中。。。",NewbornActivity.this);
        // The session id comes from shared preferences and defaults to an empty string. It is
        // appended to the URL as is, without encoding.
        String url= HttpHelper.ddbUrl+"newscreening/newscreeing.php?sid="+ SharedPreferenceHelper.getString(NewbornActivity.this,"sid","");
        HttpHelper.Get(url, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                DlgAndProHelper.dismissProgressDialog();
                // A code of "0" means success. Any other code only shows the server's "message"
                // text in a toast.
                if (result.toString("code","").equals("0")){
                    Gson gson = new Gson();
                    // The "result" field is read as JSON text and mapped onto the whole
                    // NewBornBean in one pass.
                    NewBornBean bean = gson.fromJson(result.toString("result", ""), new TypeToken<NewBornBean>() {}.getType());
                    bornBean=bean;
                    // With one baby or none there is nothing to switch to, so the switch button is
                    // hidden.
                    if (bornBean.getBabyinfo().size()>1){
                        titleRightBtn.setVisibility(View.VISIBLE);
                    }else{
                        titleRightBtn.setVisibility(View.GONE);
                    }
                    // If the baby list is empty, the header views are left unchanged and both
                    // result panels keep their layout visibility.
                    if (bornBean.getBabyinfo().size()>0){
                        hospitalName.setText(bornBean.getBabyinfo().get(0).getHospitalname());
                        babyMotherName.setText(bornBean.getBabyinfo().get(0).getMothername());
                        babyTirthTime.setText(bornBean.getBabyinfo().get(0).getBirthday());
                        babySex.setText(bornBean.getBabyinfo().get(0).getBabysex());

                        // The first load shows items when the list is non-empty and
                        // getIsshowresult() is 1, as switchBaby also requires.
                        if (bornBean.getBabyinfo().get(0).getScreeningitem()!=null&&bornBean.getBabyinfo().get(0).getScreeningitem().size()>0&&bornBean.getBabyinfo().get(0).getIsshowresult()==1){
                            inspectionProjectSo.setVisibility(View.VISIBLE);
                            inspectionProjectNot.setVisibility(View.GONE);

                            screeningItemBeans.addAll(bornBean.getBabyinfo().get(0).getScreeningitem());
                        }else{
                            inspectionProjectSo.setVisibility(View.GONE);
                            inspectionProjectNot.setVisibility(View.VISIBLE);
                        }

                    }
                    newbornNotes.setText(bornBean.getNotice());
                    // Knowledge entries go into the grid's list in response order, which is also
                    // the order the grid click handler reads from bornBean.
                    knowledgeBeans.addAll(bornBean.getKnowledge());

                    projectAdapter.notifyDataSetChanged();
                    commonSenseAdapter.notifyDataSetChanged();

                    // The click position indexes getBanner() directly, which matches the image
                    // list built below in the same order. Any exception from Globals.startActivity
                    // is caught and printed rather than thrown.
                    moreBanner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            try {
                                Globals.startActivity(NewbornActivity.this,bornBean.getBanner().get(position).getEntry(),bornBean.getBanner().get(position).getWeburl(), bornBean.getBanner().get(position).getWebtitle(),false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    List<String> images=new ArrayList<>();
                    for (int i=0;i<bornBean.getBanner().size();i++){
                        images.add(bornBean.getBanner().get(i).getImageurl());
                    }
                    // Each image is stretched with FIT_XY and loaded by Glide. start() begins the
                    // carousel using the 3000 ms interval set in initView.
                    moreBanner.setImages(images).setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            imageView.setAdjustViewBounds(true);
                            Glide.with(context).load(path).into(imageView);
                        }
                    }).start();
                }else {
                    Toast.makeText(NewbornActivity.this,result.toString("message", ""),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void switchBaby(){
        // The dialog reuses the vaccinations picker layout and expects that layout to contain
        // baby_pop_lv and cancel_bt.
        View baby_layout= LayoutInflater.from(this).inflate(R.layout.vaccinations_pop_layout, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(baby_layout);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect outRect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(outRect);
        // Full width and content height, pinned to the bottom with a transparent background. The
        // changed attributes only apply once setAttributes is called.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        dialog.show();

        ListView baby_pop_lv = (ListView) baby_layout.findViewById(R.id.baby_pop_lv);
        TextView cancel_bt=(TextView)baby_layout.findViewById(R.id.cancel_bt);
        cancel_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Names are added in getBabyinfo() order, so a tapped row's position is also that baby's
        // index.
        List<String> babyList=new ArrayList<>();
        for(int i=0;i<bornBean.getBabyinfo().size();i++){
            babyList.add(bornBean.getBabyinfo().get(i).getBabyname());
        }
        baby_pop_lv.setAdapter(new VaccinationsBabyListAdapter(this,babyList));
        baby_pop_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the baby already shown skips all updates and only closes the dialog.
                if(baby!=position){
                    // The index is stored before the name check, so a baby with no name still
                    // becomes the current position.
                    baby=position;
                    // An entry with a null baby name fills nothing and shows a toast instead.
                    if (bornBean.getBabyinfo()!=null&&bornBean.getBabyinfo().get(position)!=null&&bornBean.getBabyinfo().get(position).getBabyname()!=null){
                        hospitalName.setText(bornBean.getBabyinfo().get(position).getHospitalname());
                        babyMotherName.setText(bornBean.getBabyinfo().get(position).getMothername());
                        babyTirthTime.setText(bornBean.getBabyinfo().get(position).getBirthday());
                        babySex.setText(bornBean.getBabyinfo().get(position).getBabysex());

                    // This check requires only a non-null item list and an isshowresult flag of 1,
                    // with no size test, unlike the first load.
                    if (bornBean.getBabyinfo().get(position).getScreeningitem()!=null&&bornBean.getBabyinfo().get(position).getIsshowresult()==1){
                        inspectionProjectSo.setVisibility(View.VISIBLE);
                        inspectionProjectNot.setVisibility(View.GONE);
                        screeningItemBeans.clear();
                        screeningItemBeans.addAll(bornBean.getBabyinfo().get(position).getScreeningitem());
                        projectAdapter.notifyDataSetChanged();
                    }else{
                        // The items are cleared and the result section is hidden, with the
                        // no-result panel shown in its place.
                        screeningItemBeans.clear();
                        inspectionProjectSo.setVisibility(View.GONE);
                        inspectionProjectNot.setVisibility(View.VISIBLE);
                    }
                    }else{
                        Toast.makeText(NewbornActivity.this, "期待宝宝出生", Toast.LENGTH_SHORT).show();
                    }

                }
                // Every tap closes the dialog, whether or not anything changed.
                dialog.dismiss();
            }
        });
    }
}
