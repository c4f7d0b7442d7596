/*
 * Shows a growth screen for the user's babies: a gallery of babies, a line chart that plots one
 * measurement against five standard curves, and four switchable sections for analysis, warnings,
 * knowledge and a height prediction. getBabyData fetches every baby with its records, standard
 * curves and texts into babyList, a list that the gallery adapter shares. The gallery's selected
 * index then decides which baby changeChartData and the section methods read. setJurisdiction
 * separately asks the server whether this entry is open and, if it is not, covers the screen with
 * a purchase overlay. Every view is looked up in initView; initData, initEvent and both network
 * callbacks write to those views, so they must run after it.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.BabyAnalyseAdapter;
import com.lorbedex.ddb.adapter.BabyMisunderstandAdapter;
import com.lorbedex.ddb.adapter.BabyWarningAdapter;
import com.lorbedex.ddb.adapter.GalleryAdapter;
import com.lorbedex.ddb.adapter.PromptAdapter;
import com.lorbedex.ddb.adapter.SummaryAdapter;
import com.lorbedex.ddb.bean.Baby;
import com.lorbedex.ddb.bean.BabyGads;
import com.lorbedex.ddb.bean.BabyGcInfo;
import com.lorbedex.ddb.bean.BabyInfluence;
import com.lorbedex.ddb.bean.BabyInfluences;
import com.lorbedex.ddb.bean.BabyMisunderstand;
import com.lorbedex.ddb.bean.BabyMisunderstandList;
import com.lorbedex.ddb.bean.BabyStandardHintList;
import com.lorbedex.ddb.bean.BabyStandardList;
import com.lorbedex.ddb.bean.BabyStandardSummaryList;
import com.lorbedex.ddb.bean.BabyWarning;
import com.lorbedex.ddb.bean.BabyWarnings;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.CanListenScrollView;
import com.lorbedex.ddb.view.MyGallery;
import com.lorbedex.ddb.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import okhttp3.Request;

/**
 * Views are found in initView and wired in initEvent. Most fields are either view references or
 * lists that an adapter shares, so those lists are always changed in place and then notified,
 * never swapped for new objects.
 */
public class ActBabyGrowLine extends BaseActivity {
    private ImageView back;
    private TextView add;
    private MyGallery gallery;
    /**
     * Holds one Baby per entry of the server's "list" array, in server order. galleryAdapter wraps
     * this same list, and every handler indexes it with galleryAdapter.getSelectItem() or with 0.
     */
    private List<Baby> babyList;
    private GalleryAdapter galleryAdapter;
    private CanListenScrollView scroll;
    private LinearLayout chartContainer;
    private LinearLayout height;
    private View heightLine;
    private LinearLayout weight;
    private View weightLine;
    private LinearLayout head;
    private View headLine;
    /**
     * The Y coordinate of the last ACTION_DOWN. Both touch listeners share it with mCurPosY, so a
     * gesture on the knowledge list and a gesture on the scroll view write the same pair of
     * fields.
     */
    private float mPosY;
    /**
     * The Y coordinate of the latest ACTION_MOVE. It is only written on moves, so if a gesture has
     * no move it still holds the value from an earlier gesture.
     */
    private float mCurPosY;
    private LineChartView chart;
    /**
     * The single list that the chart's LineChartData is built from. showDataToChart clears it and
     * refills it on every redraw, in this order: measured line first, then the five standard
     * lines.
     */
    private List<Line> lines;
    private TextView analyse;
    private TextView warning;
    private TextView knowledge;
    private TextView test;
    private LinearLayout analyseContainer;
    private TextView analyseTitle;
    private TextView analyseHeight;
    private TextView analyseWeight;
    private TextView analyseHead;
    private LinearLayout warningContainer;
    private MyListView warningDetail;
    private LinearLayout testContainer;
    private EditText testFatherHeight;
    private EditText testMotherHeight;
    private RadioButton testBabySexBoy;
    private TextView testNow;
    private TextView testResult;
    private MyListView analyseDetail;
    /**
     * The analysis groups shown by babyAnalyseAdapter. getBabyData fills it from the first baby
     * after each load, not from the gallery's selected baby.
     */
    private List<BabyInfluences> babyInfluencesList;
    private BabyAnalyseAdapter babyAnalyseAdapter;
    private MyListView knowledgeDetail;
    private LinearLayout testContainer2;
    private TextView standardTitle;
    private TextView standardBoy;
    private TextView standardHeightBoy, standardWeightBoy, standardHeadBoy;
    private TextView standardState;
    /**
     * The knowledge groups shown by babyMisunderstandAdapter. Like the analysis list, it is
     * refilled only in getBabyData and always from babyList.get(0).
     */
    private List<BabyMisunderstandList> babyMisunderstandLists;
    private BabyMisunderstandAdapter babyMisunderstandAdapter;
    /**
     * The warning groups shown by babyWarningAdapter. It is refilled from the selected baby each
     * time showWarningSectionData finds the warning container hidden.
     */
    private List<BabyWarnings> babyWarningsList;
    private BabyWarningAdapter babyWarningAdapter;
    private TextView standardSummaryName;
    private MyListView standardSummaryDetail;
    private TextView standardPromptName;
    private MyListView standardPromptDetail;
    /**
     * Unlike the other lists, these two are recreated on every analyse refresh and handed to a
     * fresh adapter, so no earlier adapter keeps a reference to them.
     */
    private List<BabyStandardSummaryList> babyStandardSummaryList;
    private List<BabyStandardHintList> babyStandardHintList;
    private LinearLayout babyGrowLineAnalyseStandardAll;
    private TextView heightRange, weightRange, headRange;
    private TextView heightAverage, weightAverage, headAverage;
    /**
     * The purchase overlay. setJurisdiction hides it when the server reports the entry as open and
     * shows it with server-supplied images when it does not.
     */
    private RelativeLayout jurisdictionLl;
    private ImageView jurisdictionPurchaseIv;
    private ImageView jurisdictionPurchaseXIv;
    private ImageView jurisdictionPurchaseIconIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_baby_grow_line);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 11 is the only result that triggers a reload. The reload passes isRefresh =
        // true, so the height chart is redrawn for the currently selected gallery index once the
        // new data arrives. Any other result code, including a cancelled add screen, leaves the
        // loaded data unchanged.
        if (resultCode == 11) {
            getBabyData(true);
        }
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        back = findViewById(R.id.baby_grow_line_back);
        add = findViewById(R.id.baby_grow_line_add);
        gallery = findViewById(R.id.baby_grow_line_gallery);
        scroll = findViewById(R.id.baby_grow_line_scroll);
        chartContainer = findViewById(R.id.baby_grow_line_chart_container);
        height = findViewById(R.id.baby_grow_line_height);
        heightLine = findViewById(R.id.baby_grow_line_height_line);
        weight = findViewById(R.id.baby_grow_line_weight);
        weightLine = findViewById(R.id.baby_grow_line_weight_line);
        head = findViewById(R.id.baby_grow_line_head);
        headLine = findViewById(R.id.baby_grow_line_head_line);
        chart = findViewById(R.id.baby_grow_line_chart);
        analyse = findViewById(R.id.baby_grow_line_analyse);
        // The analyse tab starts selected with the same highlight colour that setSectionSelect
        // applies, so the tab bar looks consistent before the user taps anything.
        analyse.setSelected(true);
        analyse.setTextColor(0xff85a6ea);
        warning = findViewById(R.id.baby_grow_line_warning);
        knowledge = findViewById(R.id.baby_grow_line_knowledge);
        test = findViewById(R.id.baby_grow_line_test);
        analyseContainer = findViewById(R.id.baby_grow_line_analyse_container);
        analyseTitle = findViewById(R.id.baby_grow_line_analyse_title);
        analyseHeight = findViewById(R.id.baby_grow_line_analyse_height);
        analyseWeight = findViewById(R.id.baby_grow_line_analyse_weight);
        analyseHead = findViewById(R.id.baby_grow_line_analyse_head);
        warningContainer = findViewById(R.id.baby_grow_line_warning_container);
        warningDetail = findViewById(R.id.baby_grow_line_warning_detail);
        testContainer = findViewById(R.id.baby_grow_line_test_container);
        testFatherHeight = findViewById(R.id.baby_grow_line_test_father_height);
        testMotherHeight = findViewById(R.id.baby_grow_line_test_mother_height);
        testBabySexBoy = findViewById(R.id.baby_grow_line_test_baby_sex_boy);
        testNow = findViewById(R.id.baby_grow_line_test_now);
        testResult = findViewById(R.id.baby_grow_line_test_result);
        analyseDetail = findViewById(R.id.baby_grow_line_analyse_detail);
        knowledgeDetail = findViewById(R.id.baby_grow_line_knowledge_detail);
        testContainer2 = findViewById(R.id.baby_grow_line_test_container_2);
        standardTitle = findViewById(R.id.baby_grow_line_analyse_standard_title);
        standardBoy = findViewById(R.id.baby_grow_line_analyse_standard_boy);
        standardHeightBoy = findViewById(R.id.baby_grow_line_analyse_standard_height_boy);
        standardWeightBoy = findViewById(R.id.baby_grow_line_analyse_standard_weight_boy);
        standardHeadBoy = findViewById(R.id.baby_grow_line_analyse_standard_head_boy);
        standardState = findViewById(R.id.baby_grow_line_analyse_standard_state);
        standardSummaryName = findViewById(R.id.baby_grow_line_analyse_standard_summary_name);
        standardSummaryDetail = findViewById(R.id.baby_grow_line_analyse_standard_summary_detail);
        standardPromptName = findViewById(R.id.baby_grow_line_analyse_standard_prompt_name);
        standardPromptDetail = findViewById(R.id.baby_grow_line_analyse_standard_Prompt_detail);
        babyGrowLineAnalyseStandardAll = findViewById(R.id.baby_grow_line_analyse_standard_all);
        heightRange = findViewById(R.id.grow_standard_height_range);
        weightRange = findViewById(R.id.grow_standard_weight_range);
        headRange = findViewById(R.id.grow_standard_head_range);
        heightAverage = findViewById(R.id.grow_standard_height_average);
        weightAverage = findViewById(R.id.grow_standard_weight_average);
        headAverage = findViewById(R.id.grow_standard_head_average);
        jurisdictionLl = findViewById(R.id.baby_grow_line_jurisdiction_ll);
        jurisdictionPurchaseIv = findViewById(R.id.baby_grow_line_jurisdiction_purchase_iv);
        jurisdictionPurchaseXIv = findViewById(R.id.baby_grow_line_jurisdiction_purchase_x_iv);
        jurisdictionPurchaseIconIv = findViewById(R.id.baby_grow_line_jurisdiction_purchase_icon_iv);
    }

    @Override
    public void dealLogicAfterInitView() {
        // Order matters here. initData must create babyList and the adapters before getBabyData's
        // callback clears and fills them, and before initEvent's gallery listener can index the
        // list. The chart is not drawn by this first load (isRefresh is false); it appears once
        // the gallery selection listener or a metric tab calls changeChartData.
        initData();
        initEvent();
        getBabyData(false);
        setJurisdiction("baby_graph");
    }

    /**
     * Asks the entry-limit service whether the named entry is open for the session stored under
     * "sid". The answer decides whether the overlay hides the screen. The entry string is also
     * passed on to the purchase screen, so the same key identifies the feature in both places.
     */
    public void setJurisdiction(final String entry){
        HttpHelper.Get(HttpHelper.ddbUrl + "service/entry/entrylimit.php?sid="+ SharedPreferenceHelper.getString(ActBabyGrowLine.this, "sid", "")+"&entry="+entry+"&activity=nomalpay", null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode response) {
                // The body only runs when DefaultRestHandler returns false, and then only when the
                // code field is "0". Any other response leaves the overlay in whatever visibility
                // the layout gave it.
                if(!HttpHelper.DefaultRestHandler(response)) {
                    if (response.toString("code","").equals("0")){
                        try{
                            // Only the exact string "true" in result/limit/open hides the overlay.
                            // A missing field defaults to "", so in that case the overlay is
                            // shown.
                            if(response.byPath("result/limit", false).toString("open","").equals("true")){
                                jurisdictionLl.setVisibility(View.GONE);
                            }else{
                                jurisdictionLl.setVisibility(View.VISIBLE);
                                // The three images (background, close and button) come from
                                // result/images and are loaded asynchronously by Glide into the
                                // overlay's ImageViews. A missing key yields an empty URL for that
                                // image.
                                Glide.with(ActBabyGrowLine.this).load(response.byPath("result/images", false).toString("background","")).into(jurisdictionPurchaseIv);
                                Glide.with(ActBabyGrowLine.this).load(response.byPath("result/images", false).toString("close","")).into(jurisdictionPurchaseXIv);
                                Glide.with(ActBabyGrowLine.this).load(response.byPath("result/images", false).toString("button","")).into(jurisdictionPurchaseIconIv);
                                // Closing the overlay finishes the whole activity, so the user
                                // cannot use the screen while the entry is locked.
                                jurisdictionPurchaseXIv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                    }
                                });
                                // The purchase button passes the same entry key it was checked
                                // with, so the purchase screen knows which feature to sell.
                                jurisdictionPurchaseIconIv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intit = new Intent();
                                        intit.setClass(ActBabyGrowLine.this, PurchaseServiceActivity.class);
                                        intit.putExtra("entry", entry);
                                        startActivity(intit);
                                    }
                                });
                            }
                        }catch (Exception e){
                            // Any exception while reading the response is only printed. The
                            // overlay may then be left partly set up, for example made visible
                            // with no click listeners attached.
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }


    @Override
    public void onClickEvent(View v) {

    }

    /**
     * Each list is created once and handed to its adapter here. Later code only clears, refills
     * and notifies these lists, which keeps every adapter bound to the data it shows.
     */
    private void initData() {
        babyList = new ArrayList<>();
        galleryAdapter = new GalleryAdapter(this, babyList);
        gallery.setAdapter(galleryAdapter);
        lines = new ArrayList<>();
        babyInfluencesList = new ArrayList<>();
        babyAnalyseAdapter = new BabyAnalyseAdapter(this, babyInfluencesList);
        analyseDetail.setAdapter(babyAnalyseAdapter);
        babyMisunderstandLists = new ArrayList<>();
        babyMisunderstandAdapter = new BabyMisunderstandAdapter(this, babyMisunderstandLists);
        knowledgeDetail.setAdapter(babyMisunderstandAdapter);
        babyWarningsList = new ArrayList<>();
        babyWarningAdapter = new BabyWarningAdapter(this, babyWarningsList);
        warningDetail.setAdapter(babyWarningAdapter);
    }

    /**
     * Binds every listener to the views found in initView. The metric tabs draw charts, the
     * section tabs switch the lower panel, and the two touch listeners bring a hidden chart back
     * after a downward swipe.
     */
    private void initEvent() {
        back.setOnClickListener(onClickBack);
        add.setOnClickListener(onClickAdd);
        gallery.setOnItemSelectedListener(onItemSelectedListener);
        scroll.setOnTouchListener(onTouchListener);
        height.setOnClickListener(onClickHeight);
        weight.setOnClickListener(onClickWeight);
        head.setOnClickListener(onClickHead);
        analyse.setOnClickListener(onClickAnalyse);
        warning.setOnClickListener(onClickWarning);
        knowledge.setOnClickListener(onClickKnowledge);
        // The knowledge list gets its own touch listener because it consumes its touch events
        // (onTouchListenerKnowledge returns true). Without it, a swipe over that list would never
        // reach the scroll view's listener, and the chart could not be revealed from there.
        knowledgeDetail.setOnTouchListener(onTouchListenerKnowledge);
        test.setOnClickListener(onClickTest);
        testNow.setOnClickListener(onClickTestNow);
    }

    /**
     * Fills the analyse section for the baby at position. It only does work when the container is
     * GONE; setSectionSelect hides the container first, so each time the tab is selected the
     * section is rebuilt from the current baby.
     */
    private void showAnalyseSectionData(int position) {
        if (analyseContainer.getVisibility() == View.GONE) {
            analyseContainer.setVisibility(View.VISIBLE);
            analyseDetail.setVisibility(View.VISIBLE);
            // A baby whose name is the placeholder text and whose birthday is the literal string
            // "null" marks an empty account. For that entry only the "no information" title is
            // shown, and all measurement and standard views are hidden.
            if ((babyList.get(position).getName().equals("暂无宝宝")) && (babyList.get(position).getBirthday().equals("null"))) {
                analyseTitle.setText("暂无宝宝信息，无法分析出宝宝的健康状态！");
                analyseHeight.setVisibility(View.GONE);
                analyseWeight.setVisibility(View.GONE);
                analyseHead.setVisibility(View.GONE);
                babyGrowLineAnalyseStandardAll.setVisibility(View.GONE);
            } else {
                analyseTitle.setText(babyList.get(position).getAges());
                analyseHeight.setText(babyList.get(position).getHeight());
                analyseWeight.setText(babyList.get(position).getWeight());
                analyseHead.setText(babyList.get(position).getHead());
                standardTitle.setText(babyList.get(position).getStandardTitle() + " - " + babyList.get(position).getStandardName());
                standardBoy.setText(babyList.get(position).getStandardName());
                // Entries 0, 1 and 2 of the standard list are read as the height, weight and head
                // texts, following the order of "growthstandard/standard/info" parsed in
                // getBabyData. That list must therefore hold at least three entries.
                standardHeightBoy.setText(babyList.get(position).getBabyStandardList().get(0).getContents());
                standardWeightBoy.setText(babyList.get(position).getBabyStandardList().get(1).getContents());
                standardHeadBoy.setText(babyList.get(position).getBabyStandardList().get(2).getContents());
                standardState.setText(babyList.get(position).getStandardContent());
                standardSummaryName.setText(babyList.get(position).getStandarSummaryName());

                heightRange.setText(babyList.get(position).getHeightRange());
                weightRange.setText(babyList.get(position).getWeightRange());
                headRange.setText(babyList.get(position).getHeadRange());
                heightAverage.setText(babyList.get(position).getHeightAverage());
                weightAverage.setText(babyList.get(position).getWeightAverage());
                headAverage.setText(babyList.get(position).getHeadAverage());

                // The summary and hint lists are rebuilt from the selected baby, and each is shown
                // through a new adapter instead of a notified old one.
                babyStandardSummaryList = new ArrayList<>();
                babyStandardSummaryList.clear();
                babyStandardSummaryList.addAll(babyList.get(position).getBabyStandardSummaryList());
                SummaryAdapter summaryAdapter = new SummaryAdapter(this, babyStandardSummaryList);
                standardSummaryDetail.setAdapter(summaryAdapter);
                standardPromptName.setText(babyList.get(position).getStandarHintName());
                babyStandardHintList = new ArrayList<>();
                babyStandardHintList.clear();
                babyStandardHintList.addAll(babyList.get(position).getBabyStandardHintList());
                PromptAdapter promptAdapter = new PromptAdapter(this, babyStandardHintList);
                standardPromptDetail.setAdapter(promptAdapter);
                babyGrowLineAnalyseStandardAll.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Refills the warning list in place from the selected baby and notifies its adapter. As with
     * analyse, it only runs when the container is GONE, which setSectionSelect guarantees before
     * calling it.
     */
    private void showWarningSectionData(int position) {
        if (warningContainer.getVisibility() == View.GONE) {
            warningContainer.setVisibility(View.VISIBLE);
            warningDetail.setVisibility(View.VISIBLE);
            babyWarningsList.clear();
            babyWarningsList.addAll(babyList.get(position).getBabyWarningsList());
            babyWarningAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only makes the list visible. Its content was already filled from the first baby when the
     * data loaded, so switching babies does not change what this section shows.
     */
    private void showKnowledgeSectionData() {
        if (knowledgeDetail.getVisibility() == View.GONE) {
            knowledgeDetail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reveals both parts of the height-prediction form. The prediction itself is computed only
     * when the user presses the button handled by onClickTestNow.
     */
    private void showTestSectionData() {
        if (testContainer.getVisibility() == View.GONE) {
            testContainer.setVisibility(View.VISIBLE);
            testContainer2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads every baby for the stored session, parses each into a Baby, and then refreshes the
     * gallery, analysis and knowledge adapters. isRefresh is true only when it is called after an
     * add screen returns; only in that case is the height chart redrawn here, for the already
     * selected index.
     */
    private void getBabyData(final boolean isRefresh) {
        // The progress dialog is not cancellable and is dismissed as soon as any response arrives,
        // before the code check, so a failed request does not leave it on screen.
        DlgAndProHelper.showProgressDialog("正在加载...", this, false);
        HttpHelper.Get(HttpHelper.ddbUrl + "babygrowthcurve/babygrowcurve.php?sid=" + SharedPreferenceHelper.getString(ActBabyGrowLine.this, "sid", ""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode response) {
                DlgAndProHelper.dismissProgressDialog();
                // Only code "0" is processed. On any other code, babyList and the adapters keep
                // what they showed before the call.
                if (response.toString("code", "").equals("0")) {
                    try {
                        // The list is cleared before parsing. If parsing throws midway, babyList
                        // holds only the babies parsed so far, and the gallery is not notified of
                        // the change.
                        babyList.clear();
                        JsonHelper.JsonNode result = response.byPath("result", false);
                        JsonHelper.JsonNode list = result.byPath("list", false);
                        for (int i = 0; i < list.getCount(); i++) {
                            Baby baby = new Baby();
                            // Each field is read from the "babyinfo" node with an empty or zero
                            // default. A missing key therefore yields "" or 0 rather than an
                            // exception.
                            baby.setId(list.get(i).byPath("babyinfo", false).toString("id", ""));
                            baby.setName(list.get(i).byPath("babyinfo", false).toString("name", ""));
                            baby.setSex((int) list.get(i).byPath("babyinfo", false).toInt("sex", 0));
                            baby.setBirthday(list.get(i).byPath("babyinfo", false).toString("birthday", ""));
                            baby.setMonth((int) list.get(i).byPath("babyinfo", false).toInt("month", 0));
                            baby.setStandardTitle(list.get(i).byPath("growthstandard", false).toString("title", ""));
                            baby.setStandardContent(list.get(i).byPath("growthstandard", false).toString("content", ""));
                            baby.setStandardName(list.get(i).byPath("growthstandard/standard", false).toString("name", ""));
                            baby.setStandarSummaryName(list.get(i).byPath("growthstandard/intelligence_develop", false).toString("name", ""));
                            baby.setStandarHintName(list.get(i).byPath("growthstandard/hint", false).toString("name", ""));
                            // The three entries of standard/info are read by position: entry 0
                            // supplies the height range and average, entry 1 the weight values,
                            // and entry 2 the head values, each under its own key.
                            baby.setHeightRange(list.get(i).byPath("growthstandard/standard/info",false).get(0).toString("height",""));
                            baby.setWeightRange(list.get(i).byPath("growthstandard/standard/info",false).get(1).toString("weight",""));
                            baby.setHeadRange(list.get(i).byPath("growthstandard/standard/info",false).get(2).toString("head",""));
                            baby.setHeightAverage(list.get(i).byPath("growthstandard/standard/info",false).get(0).toString("height_avg",""));
                            baby.setWeightAverage(list.get(i).byPath("growthstandard/standard/info",false).get(1).toString("weight_avg",""));
                            baby.setHeadAverage(list.get(i).byPath("growthstandard/standard/info",false).get(2).toString("head_avg",""));
                            List<BabyStandardList> babyStandardLists = new ArrayList<>();
                            // The same three-entry array is walked again for its "contents"
                            // strings. showAnalyseSectionData then reads these by index 0, 1 and
                            // 2.
                            JsonHelper.JsonNode standard = list.get(i).byPath("growthstandard/standard/info", false);
                            for (int j = 0; j < standard.getCount(); j++) {
                                BabyStandardList babyStandardList = new BabyStandardList();
                                babyStandardList.setContents(standard.get(j).toString("contents", ""));
                                babyStandardLists.add(babyStandardList);
                            }
                            baby.setBabyStandardList(babyStandardLists);

                            List<BabyStandardSummaryList> babyStandardSummaryList = new ArrayList<>();
                            JsonHelper.JsonNode summaryList = list.get(i).byPath("growthstandard/intelligence_develop/info", false);
                            for (int j = 0; j < summaryList.getCount(); j++) {
                                BabyStandardSummaryList babyStandardSummary = new BabyStandardSummaryList();
                                babyStandardSummary.setContents(summaryList.get(j).toString("contents", ""));
                                babyStandardSummaryList.add(babyStandardSummary);
                            }
                            baby.setBabyStandardSummaryList(babyStandardSummaryList);

                            List<BabyStandardHintList> babyStandardHintList = new ArrayList<>();
                            JsonHelper.JsonNode hintList = list.get(i).byPath("growthstandard/hint/info", false);
                            for (int j = 0; j < hintList.getCount(); j++) {
                                BabyStandardHintList babyStandardHint = new BabyStandardHintList();
                                babyStandardHint.setContents(hintList.get(j).toString("contents", ""));
                                babyStandardHintList.add(babyStandardHint);
                            }
                            baby.setBabyStandardHintList(babyStandardHintList);

                            baby.setAges(list.get(i).byPath("analysis", false).toString("ages", ""));
                            baby.setHeight(list.get(i).byPath("analysis", false).toString("height", ""));
                            baby.setWeight(list.get(i).byPath("analysis", false).toString("weight", ""));
                            baby.setHead(list.get(i).byPath("analysis", false).toString("head", ""));
                            // One BabyGcInfo per measured record. Age is stored as separate month
                            // and year parts, and showDataToChart combines them into months.
                            // Height, weight and head stay strings because the server may send
                            // "null" for a value that was not measured.
                            List<BabyGcInfo> babyGcInfoList = new ArrayList<>();
                            JsonHelper.JsonNode gcinfoList = list.get(i).byPath("gcinfo", false);
                            for (int j = 0; j < gcinfoList.getCount(); j++) {
                                BabyGcInfo babyGcInfo = new BabyGcInfo();
                                babyGcInfo.setBabyid((int) gcinfoList.get(j).toInt("babyid", 0));
                                babyGcInfo.setAgeofmonth((int) gcinfoList.get(j).toInt("ageofmonth", 0));
                                babyGcInfo.setAgeofyear((int) gcinfoList.get(j).toInt("ageofyear", 0));
                                babyGcInfo.setHeight(gcinfoList.get(j).toString("height", ""));
                                babyGcInfo.setWeight(gcinfoList.get(j).toString("weight", ""));
                                babyGcInfo.setHead(gcinfoList.get(j).toString("head", ""));
                                babyGcInfoList.add(babyGcInfo);
                            }
                            baby.setBabyGcInfoList(babyGcInfoList);

                            List<BabyGads> babyGadsList1 = new ArrayList<>();
                            // "gads" is an array of three curve tables read by position: element 0
                            // goes to the weight list, element 1 to the height list, and element 2
                            // to the head list. changeChartData relies on this mapping when it
                            // picks a table for each chart type.
                            JsonHelper.JsonNode gads_w = list.get(i).byPath("gads", false).get(0);
                            for (int j = 0; j < gads_w.getCount(); j++) {
                                BabyGads babyGads = new BabyGads();
                                babyGads.setSf2d(gads_w.get(j).toString("sf2d", ""));
                                babyGads.setSf1d(gads_w.get(j).toString("sf1d", ""));
                                babyGads.setSd(gads_w.get(j).toString("sd", ""));
                                babyGads.setSz1d(gads_w.get(j).toString("sz1d", ""));
                                babyGads.setSz2d(gads_w.get(j).toString("sz2d", ""));
                                babyGads.setMonths((int) gads_w.get(j).toInt("months", 0));
                                babyGads.setYears((int) gads_w.get(j).toInt("years", 0));
                                babyGadsList1.add(babyGads);
                            }
                            baby.setBabyweightGadsList(babyGadsList1);

                            List<BabyGads> babyGadsList2 = new ArrayList<>();
                            // Same row layout as the weight table: five standard values (sf2d,
                            // sf1d, sd, sz1d, sz2d) plus an age split into months and years.
                            JsonHelper.JsonNode gads_h = list.get(i).byPath("gads", false).get(1);
                            for (int j = 0; j < gads_h.getCount(); j++) {
                                BabyGads babyGads = new BabyGads();
                                babyGads.setSf2d(gads_h.get(j).toString("sf2d", ""));
                                babyGads.setSf1d(gads_h.get(j).toString("sf1d", ""));
                                babyGads.setSd(gads_h.get(j).toString("sd", ""));
                                babyGads.setSz1d(gads_h.get(j).toString("sz1d", ""));
                                babyGads.setSz2d(gads_h.get(j).toString("sz2d", ""));
                                babyGads.setMonths((int) gads_h.get(j).toInt("months", 0));
                                babyGads.setYears((int) gads_h.get(j).toInt("years", 0));
                                babyGadsList2.add(babyGads);
                            }
                            baby.setBabyHeightGadsList(babyGadsList2);

                            List<BabyGads> babyGadsList3 = new ArrayList<>();
                            // Head-circumference table, parsed exactly like the other two.
                            // showDataToChart takes the last row's sz2d as the maximum for the Y
                            // range.
                            JsonHelper.JsonNode gads_x = list.get(i).byPath("gads", false).get(2);
                            for (int j = 0; j < gads_x.getCount(); j++) {
                                BabyGads babyGads = new BabyGads();
                                babyGads.setSf2d(gads_x.get(j).toString("sf2d", ""));
                                babyGads.setSf1d(gads_x.get(j).toString("sf1d", ""));
                                babyGads.setSd(gads_x.get(j).toString("sd", ""));
                                babyGads.setSz1d(gads_x.get(j).toString("sz1d", ""));
                                babyGads.setSz2d(gads_x.get(j).toString("sz2d", ""));
                                babyGads.setMonths((int) gads_x.get(j).toInt("months", 0));
                                babyGads.setYears((int) gads_x.get(j).toInt("years", 0));
                                babyGadsList3.add(babyGads);
                            }
                            baby.setBabyHeadGadsList(babyGadsList3);

                            List<BabyInfluences> babyInfluencesList = new ArrayList<>();
                            // Each influence element is itself an array. The group's name is taken
                            // from its first item, and every item, the first one included, adds a
                            // title and content pair. An empty inner array would make get(0) fail.
                            JsonHelper.JsonNode influence = list.get(i).byPath("influence", false);
                            for (int j = 0; j < influence.getCount(); j++) {
                                BabyInfluences babyInfluences = new BabyInfluences();
                                babyInfluences.setName(influence.get(j).get(0).toString("name", ""));
                                List<BabyInfluence> babyInfluenceList = new ArrayList<>();
                                for (int k = 0; k < influence.get(j).getCount(); k++) {
                                    BabyInfluence influence1 = new BabyInfluence();
                                    influence1.setTitle(influence.get(j).get(k).toString("title", ""));
                                    influence1.setContent(influence.get(j).get(k).toString("content", ""));
                                    babyInfluenceList.add(influence1);
                                }
                                babyInfluences.setBabyInfluenceList(babyInfluenceList);
                                babyInfluencesList.add(babyInfluences);
                            }
                            baby.setBabyInfluencesList(babyInfluencesList);

                            List<BabyMisunderstandList> babyMisunderstandLists = new ArrayList<>();
                            // Parsed with the same group layout as influences: name from the first
                            // item, then a title and content pair from every item.
                            JsonHelper.JsonNode misunderstand = list.get(i).byPath("misunderstand", false);
                            for (int j = 0; j < misunderstand.getCount(); j++) {
                                BabyMisunderstandList babyMisunderstandList = new BabyMisunderstandList();
                                babyMisunderstandList.setName(misunderstand.get(j).get(0).toString("name", ""));
                                List<BabyMisunderstand> misunderstandList = new ArrayList<>();
                                for (int k = 0; k < misunderstand.get(j).getCount(); k++) {
                                    BabyMisunderstand babyMisunderstand = new BabyMisunderstand();
                                    babyMisunderstand.setTitle(misunderstand.get(j).get(k).toString("title", ""));
                                    babyMisunderstand.setContent(misunderstand.get(j).get(k).toString("content", ""));
                                    misunderstandList.add(babyMisunderstand);
                                }
                                babyMisunderstandList.setBabyMisunderstands(misunderstandList);
                                babyMisunderstandLists.add(babyMisunderstandList);
                            }
                            baby.setBabyMisunderstandLists(babyMisunderstandLists);

                            List<BabyWarnings> babyWarningsList = new ArrayList<>();
                            // Each warning group takes its age name from the first item and one
                            // appearance string from every item.
                            JsonHelper.JsonNode developwarning = list.get(i).byPath("developwarning", false);
                            for (int j = 0; j < developwarning.getCount(); j++) {
                                BabyWarnings babyWarnings = new BabyWarnings();
                                babyWarnings.setAgename(developwarning.get(j).get(0).toString("agename", ""));
                                List<BabyWarning> babyWarningList = new ArrayList<>();
                                for (int k = 0; k < developwarning.get(j).getCount(); k++) {
                                    BabyWarning babyWarning = new BabyWarning();
                                    babyWarning.setAppearance(developwarning.get(j).get(k).toString("appearance", ""));
                                    babyWarningList.add(babyWarning);
                                }
                                babyWarnings.setBabyWarnings(babyWarningList);
                                babyWarningsList.add(babyWarnings);
                            }
                            baby.setBabyWarningsList(babyWarningsList);
                            babyList.add(baby);
                        }
                        // Notifying here makes the gallery show the rebuilt list. Any selection
                        // callback it fires will then index the new babyList.
                        galleryAdapter.notifyDataSetChanged();

                        // This line and the lines below use the activity's fields. The same names
                        // inside the loop were locals scoped to one iteration. Both lists are
                        // filled from the first baby; an empty server list makes get(0) throw,
                        // which the catch below prints, so the old contents stay.
                        babyInfluencesList.clear();
                        babyInfluencesList.addAll(babyList.get(0).getBabyInfluencesList());
                        babyAnalyseAdapter.notifyDataSetChanged();

                        babyMisunderstandLists.clear();
                        babyMisunderstandLists.addAll(babyList.get(0).getBabyMisunderstandLists());
                        babyMisunderstandAdapter.notifyDataSetChanged();
                        // After an add screen returns, the height chart is redrawn for the
                        // gallery's current index, which the reload does not reset.
                        if (isRefresh) {
                            changeChartData(1);
                        }
                    } catch (Exception e) {
                        // Any parsing failure, for example a missing gads element or an empty
                        // list, ends up here and is only printed.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * type 1 means height, 2 means weight and 3 means head. The underline moves first; then the
     * matching curve table of the selected baby is drawn. Any other value hides all three
     * underlines and draws nothing.
     */
    private void changeChartData(int type) {
        changeLineLocation(type);
        switch (type) {
            case 1:
                List<BabyGads> gadsList0 = babyList.get(galleryAdapter.getSelectItem()).getBabyHeightGadsList();
                showDataToChart(1, gadsList0);
                break;
            case 2:
                List<BabyGads> gadsList1 = babyList.get(galleryAdapter.getSelectItem()).getBabyweightGadsList();
                showDataToChart(2, gadsList1);
                break;
            case 3:
                List<BabyGads> gadsList2 = babyList.get(galleryAdapter.getSelectItem()).getBabyHeadGadsList();
                showDataToChart(3, gadsList2);
                break;
        }
    }

    /**
     * Builds a measured line plus five standard lines and fits the viewport. gadsList must be
     * non-empty and every value in it must parse as a float. Measured values of "null" are
     * skipped, but any other non-numeric text would throw from parseFloat.
     */
    private void showDataToChart(int type, List<BabyGads> gadsList) {
        float bottom = 0;
        float top = 0;
        float left = 0;
        float right = 0;
        // The last row's sz2d sets the top of the Y axis. For example, a height table ending at
        // 120.0 gives top = 130.0 below.
        float max = Float.parseFloat(gadsList.get(gadsList.size() - 1).getSz2d());
        lines.clear();

        List<PointValue> gcValues = new ArrayList<>();
        List<BabyGcInfo> gcInfoList = babyList.get(galleryAdapter.getSelectItem()).getBabyGcInfoList();
        float gcInfoAgeMonth = 0;
        for (int i = 0; i < gcInfoList.size(); i++) {
            // Age in months on the X axis: for example, ageofyear 1 and ageofmonth 3 gives 3 + 12
            // = 15.
            gcInfoAgeMonth = gcInfoList.get(i).getAgeofmonth() + gcInfoList.get(i).getAgeofyear() * 12;
            switch (type) {
                case 1:
                    // Records without this measurement carry the string "null" and are left out,
                    // so the measured line connects only the points that exist.
                    if (!gcInfoList.get(i).getHeight().equals("null")) {
                        gcValues.add(new PointValue(gcInfoAgeMonth, Float.parseFloat(gcInfoList.get(i).getHeight())));
                    }
                    break;
                case 2:
                    if (!gcInfoList.get(i).getWeight().equals("null")) {
                        gcValues.add(new PointValue(gcInfoAgeMonth, Float.parseFloat(gcInfoList.get(i).getWeight())));
                    }
                    break;
                case 3:
                    if (!gcInfoList.get(i).getHead().equals("null")) {
                        gcValues.add(new PointValue(gcInfoAgeMonth, Float.parseFloat(gcInfoList.get(i).getHead())));
                    }
                    break;
            }
        }
        Line gcLine = new Line(gcValues);
        // The measured line is solid orange. createLine only styles the line; it is added to the
        // chart list further down.
        createLine(gcLine, getResources().getColor(R.color.orange), false);

        List<PointValue> sf2dValues = new ArrayList<>();
        List<PointValue> sf1dValues = new ArrayList<>();
        List<PointValue> sdValues = new ArrayList<>();
        List<PointValue> sz1dValues = new ArrayList<>();
        List<PointValue> sz2dValues = new ArrayList<>();
        // ages is overwritten in the loop, so after it ends ages holds the age in months of the
        // last standard row. The existing comment below depends on that value.
        float ages = gcInfoAgeMonth;
        for (int i = 0; i < gadsList.size(); i++) {
            ages = gadsList.get(i).getMonths() + gadsList.get(i).getYears() * 12;
            sf2dValues.add(new PointValue(ages, Float.parseFloat(gadsList.get(i).getSf2d())));
            sf1dValues.add(new PointValue(ages, Float.parseFloat(gadsList.get(i).getSf1d())));
            sdValues.add(new PointValue(ages, Float.parseFloat(gadsList.get(i).getSd())));
            sz1dValues.add(new PointValue(ages, Float.parseFloat(gadsList.get(i).getSz1d())));
            sz2dValues.add(new PointValue(ages, Float.parseFloat(gadsList.get(i).getSz2d())));
        }
        // The outer sf2d and sz2d curves are solid in one colour. The sf1d and sz1d curves are
        // dashed grey, and the middle sd curve is solid grey.
        Line sf2dLine = new Line(sf2dValues);
        createLine(sf2dLine, getResources().getColor(R.color.lb), false);
        Line sf1dLine = new Line(sf1dValues);
        createLine(sf1dLine, getResources().getColor(R.color.gray_act_bg), true);
        Line sdLine = new Line(sdValues);
        createLine(sdLine, getResources().getColor(R.color.gray_act_bg), false);
        Line sz1dLine = new Line(sz1dValues);
        createLine(sz1dLine, getResources().getColor(R.color.gray_act_bg), true);
        Line sz2dLine = new Line(sz2dValues);
        createLine(sz2dLine, getResources().getColor(R.color.lb), false);
        // The order of addition fixes the drawing order: the measured line goes in first and the
        // sz2d curve last.
        lines.add(gcLine);
        lines.add(sf2dLine);
        lines.add(sf1dLine);
        lines.add(sdLine);
        lines.add(sz1dLine);
        lines.add(sz2dLine);

        LineChartData data = new LineChartData(lines);
        Axis axisX = new Axis();
        data.setAxisXBottom(axisX);
        Axis axisY = new Axis().setHasLines(true);
        data.setAxisYLeft(axisY);
        chart.setLineChartData(data);
        // The viewport starts as a copy of the chart's maximum viewport, but all four of its sides
        // are overwritten below.
        Viewport view = new Viewport(chart.getMaximumViewport());
        // Fixed floors per type with headroom above the curve maximum: height runs from 30 to max
        // + 10, weight from 0 to max + 2, head from 25 to max + 5. For example, a weight maximum
        // of 17.5 gives 0 to 19.5.
        switch (type) {
            case 1:
                bottom = 30;
                top = max + 10;
                break;
            case 2:
                bottom = 0;
                top = max + 2;
                break;
            case 3:
                bottom = 25;
                top = max + 5;
                break;
        }
        left = 0;
        // the x range ends at the last month of the standard curves
        right = ages;
        view.bottom = bottom;
        view.top = top;
        view.left = left;
        view.right = right;
        // Setting both the maximum and the current viewport shows the whole fitted range and stops
        // the user from zooming or panning beyond it.
        chart.setMaximumViewport(view);
        chart.setCurrentViewport(view);
        // The chart is made visible only if it is INVISIBLE, so the first successful draw reveals
        // it. A GONE chart is left as it is.
        if (chart.getVisibility() == View.INVISIBLE) {
            chart.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies one common style to every line: circle points, straight segments, no fill and no
     * labels. Only the colour and an optional dash pattern vary between lines.
     */
    private void createLine(Line line, int color, boolean isDashEffect) {
        line.setColor(color);
        line.setShape(ValueShape.CIRCLE);
        line.setCubic(false);
        line.setFilled(false);
        line.setHasLabels(false);
        line.setHasLabelsOnlyForSelected(false);
        line.setHasLines(true);
        line.setHasPoints(true);
        // DashPathEffect with intervals {10, 20} and phase 0 draws 10 pixels of line followed by
        // 20 pixels of gap.
        if (isDashEffect) {
            float[] f = new float[2];
            f[0] = 10;
            f[1] = 20;
            line.setPathEffect(new DashPathEffect(f, 0));
        }

    }

    /**
     * Hides all three metric underlines, then shows the one for type (1 height, 2 weight, 3 head),
     * so at most one is visible at a time.
     */
    private void changeLineLocation(int type) {
        if (heightLine.getVisibility() == View.VISIBLE) {
            heightLine.setVisibility(View.GONE);
        }
        if (weightLine.getVisibility() == View.VISIBLE) {
            weightLine.setVisibility(View.GONE);
        }
        if (headLine.getVisibility() == View.VISIBLE) {
            headLine.setVisibility(View.GONE);
        }
        switch (type) {
            case 1:
                heightLine.setVisibility(View.VISIBLE);
                break;
            case 2:
                weightLine.setVisibility(View.VISIBLE);
                break;
            case 3:
                headLine.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Switches the lower panel to one section: 1 analyse, 2 warning, 3 knowledge, 4 test. Every
     * tab and container is reset first, and only the chosen one is then selected and filled.
     */
    private void setSectionSelect(int position, boolean scroll2Section) {
        // When a tab is tapped, the chart is hidden and the scroll view is moved near the top so
        // the section fills the screen. A later downward swipe restores the chart. Gallery
        // selection passes false and leaves the chart alone.
        if (scroll2Section) {
            chartContainer.setVisibility(View.GONE);
            scroll.scrollTo(0, 2);
        }
        analyse.setSelected(false);
        warning.setSelected(false);
        knowledge.setSelected(false);
        test.setSelected(false);
        analyse.setTextColor(Color.WHITE);
        warning.setTextColor(Color.WHITE);
        knowledge.setTextColor(Color.WHITE);
        test.setTextColor(Color.WHITE);
        // Hiding every container first is what lets each show method's GONE check pass, so the
        // chosen section is always rebuilt from the current baby.
        if (analyseContainer.getVisibility() == View.VISIBLE) {
            analyseContainer.setVisibility(View.GONE);
        }
        if (warningContainer.getVisibility() == View.VISIBLE) {
            warningContainer.setVisibility(View.GONE);
        }
        if (testContainer.getVisibility() == View.VISIBLE) {
            testContainer.setVisibility(View.GONE);
        }
        if (analyseDetail.getVisibility() == View.VISIBLE) {
            analyseDetail.setVisibility(View.GONE);
        }
        if (warningDetail.getVisibility() == View.VISIBLE) {
            warningDetail.setVisibility(View.GONE);
        }
        if (knowledgeDetail.getVisibility() == View.VISIBLE) {
            knowledgeDetail.setVisibility(View.GONE);
        }
        if (testContainer2.getVisibility() == View.VISIBLE) {
            testContainer2.setVisibility(View.GONE);
        }
        // The selected tab gets the same highlight colour as in initView. Its fill method receives
        // the gallery's current index, except knowledge and test, which take no baby.
        switch (position) {
            case 1:
                analyse.setSelected(true);
                analyse.setTextColor(0xff85a6ea);
                showAnalyseSectionData(galleryAdapter.getSelectItem());
                break;
            case 2:
                warning.setSelected(true);
                warning.setTextColor(0xff85a6ea);
                showWarningSectionData(galleryAdapter.getSelectItem());
                break;
            case 3:
                knowledge.setSelected(true);
                knowledge.setTextColor(0xff85a6ea);
                showKnowledgeSectionData();
                break;
            case 4:
                test.setSelected(true);
                test.setTextColor(0xff85a6ea);
                showTestSectionData();
                break;
        }
    }

    /**
     * Closes the screen without passing any result back.
     */
    private View.OnClickListener onClickBack = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * Opens the record-adding screen for the selected baby. Its result is handled in
     * onActivityResult, where code 11 triggers a reload.
     */
    private View.OnClickListener onClickAdd = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The placeholder check looks only at the first baby, because an empty account is
            // represented by a single placeholder entry. If babyList is still empty because no
            // load has finished, get(0) throws here.
            if ((babyList.get(0).getName().equals("暂无宝宝")) && (babyList.get(0).getBirthday().equals("null"))) {
                Toast.makeText(ActBabyGrowLine.this, "暂无宝宝，无法添加宝宝信息", Toast.LENGTH_SHORT).show();
            } else {
                // The extras carry the selected baby's age in months and its id, so the add screen
                // can attach the new record to that baby.
                Intent intent = new Intent(ActBabyGrowLine.this, AddBabyRecordNewAnginActivity.class);
                intent.putExtra("babymonthsfage", babyList.get(galleryAdapter.getSelectItem()).getMonth());
                intent.putExtra("babyid", babyList.get(galleryAdapter.getSelectItem()).getId());
                // Request code 1 is passed, but onActivityResult only checks the result code.
                startActivityForResult(intent, 1);
            }
        }
    };

    /**
     * A new gallery selection records the index in the adapter, draws the height chart for it, and
     * resets the lower panel to analyse without hiding the chart.
     */
    private AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The index must be stored before changeChartData and setSectionSelect run, because
            // both read it back from the adapter.
            galleryAdapter.setSelectItem(position);
            changeChartData(1);
            setSectionSelect(1, false);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Watches vertical swipes on the scroll view to bring back a chart hidden by a tab tap.
     * Returning false lets the scroll view still handle the same events and scroll normally.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Example: a press at y = 100, a last move at y = 140 and a release give 140 −
                    // 100 = 40 > 25, so the chart is shown. A last move at 120 gives 20, and the
                    // chart stays hidden.
                    mPosY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    //松开时若手指下滑超过25，重新显示图表
                    if (mCurPosY - mPosY > 0
                            && (Math.abs(mCurPosY - mPosY) > 25)
                            && chartContainer.getVisibility() == View.GONE) {
                        chartContainer.setVisibility(View.VISIBLE);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    mCurPosY = event.getY();
                    break;
            }
            return false;
        }
    };
    /**
     * Draws the selected baby's height chart and underlines the height tab.
     */
    private View.OnClickListener onClickHeight = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            changeChartData(1);
        }
    };
    /**
     * Draws the selected baby's weight chart and underlines the weight tab.
     */
    private View.OnClickListener onClickWeight = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            changeChartData(2);
        }
    };
    /**
     * Draws the selected baby's head-circumference chart and underlines the head tab.
     */
    private View.OnClickListener onClickHead = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            changeChartData(3);
        }
    };
    /**
     * Each section tab passes true, so tapping it also hides the chart and scrolls to the section.
     */
    private View.OnClickListener onClickAnalyse = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setSectionSelect(1, true);
        }
    };
    /**
     * Shows the warning section for the selected baby.
     */
    private View.OnClickListener onClickWarning = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setSectionSelect(2, true);
        }
    };
    /**
     * Shows the knowledge list, whose content comes from the first baby.
     */
    private View.OnClickListener onClickKnowledge = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setSectionSelect(3, true);
        }
    };
    /**
     * Shows the height-prediction form.
     */
    private View.OnClickListener onClickTest = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setSectionSelect(4, true);
        }
    };
    /**
     * Predicts a child's adult height from the parents' heights in whole centimetres, using a
     * separate linear formula for each sex. The result is shown truncated to an integer.
     */
    private View.OnClickListener onClickTestNow = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Empty fields are rejected with a toast before any parsing. Each text is then parsed
            // with parseInt, so only whole numbers are read.
            if (!testFatherHeight.getText().toString().equals("") && !testMotherHeight.getText().toString().equals("")) {
                // Both heights must lie between 80 and 250 inclusive; for example, 80 and 250
                // pass, while 79 or 251 show the error toast.
                if (Integer.parseInt(testFatherHeight.getText().toString()) <= 250 && Integer.parseInt(testMotherHeight.getText().toString()) <= 250 && Integer.parseInt(testFatherHeight.getText().toString()) >= 80 && Integer.parseInt(testMotherHeight.getText().toString()) >= 80) {
                    // "1" is used when the boy button is checked and "2" otherwise, so an
                    // unchecked group counts as a girl.
                    String babySex = "1";
                    if (!testBabySexBoy.isChecked()) {
                        babySex = "2";
                    }
                    int height_f = Integer.parseInt(testFatherHeight.getText().toString());
                    int height_m = Integer.parseInt(testMotherHeight.getText().toString());
                    String result = "";
                    if (babySex.equals("1")) {
                        // Worked example for a boy, father 175 and mother 160: 175 × 0.419 =
                        // 73.325, plus 56.699 gives 130.024, plus 160 × 0.265 = 42.4 gives
                        // 172.424. Splitting on the dot keeps "172". The arithmetic runs in double
                        // because the constants are doubles.
                        result = String.valueOf(((float) height_f * 0.419 + 56.699 + (float) height_m * 0.265)).split("\\.")[0];
                    } else {
                        // The same parents for a girl: 175 × 0.306 = 53.55, plus 40.089 gives
                        // 93.639, plus 160 × 0.431 = 68.96 gives 162.599, which is kept as "162".
                        result = String.valueOf(((float) height_f * 0.306 + 40.089 + (float) height_m * 0.431)).split("\\.")[0];
                    }
                    // The fraction has already been cut off, so the display always ends in ".0";
                    // for example, 172.424 is shown as "172.0厘米（cm）".
                    testResult.setText(result + ".0厘米（cm）");
                } else {
                    Toast.makeText(ActBabyGrowLine.this, "请正确输入父母身高！", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(ActBabyGrowLine.this, "请输入父母身高！", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Uses the same swipe rule as onTouchListener and writes the same shared Y fields, so the
     * chart can also be revealed by a downward swipe that starts on the knowledge list.
     */
    private View.OnTouchListener onTouchListenerKnowledge = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mPosY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    //松开时若手指下滑超过25，重新显示图表
                    if (mCurPosY - mPosY > 0
                            && (Math.abs(mCurPosY - mPosY) > 25)
                            && chartContainer.getVisibility() == View.GONE) {
                        chartContainer.setVisibility(View.VISIBLE);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    mCurPosY = event.getY();
                    break;
            }
            // Returning true consumes every event, so the knowledge list's own touch handling does
            // not receive these gestures. This differs from the scroll view's listener, which
            // returns false.
            return true;
        }
    };
}
