/*
 * Shows each baby's next-vaccination plan, one swipeable card per baby. The vaccine rows under the
 * cards let the user record a shot, move the planned date or swap a vaccine, each through the
 * server. babyList holds the server's JSON for every baby, and iBabyIndex, kept in step with the
 * pager, picks the baby that every dialog and request works on. After a save or a vaccine change,
 * the full list is fetched again and initNextPlan redraws from it. The plan fetch only starts once
 * setJurisdiction has started its access check, and the overlay from that check can close the
 * screen.
 */
package com.lorbedex.ddb.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.VaccinCardPagerAdapter;
import com.lorbedex.ddb.adapter.VaccinePositionAdapter;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.bean.NextVaccineBean;
import com.lorbedex.ddb.bean.Vaccine;
import com.lorbedex.ddb.bean.VaccineCommunityBean;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.EventEntry;
import com.lorbedex.ddb.util.EventSubscriber;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.ShadowTransformer;
import com.lorbedex.ddb.widget.CustomDialog;
import com.lorbedex.ddb.widget.CustomToast;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Request;

/**
 * Opens on the event posted to the static vaccin subscriber, or directly. dealLogicBeforeInitView
 * must run before initView and the later methods, because it fills the view fields and the list
 * URL they all use.
 */
public class ActVaccin extends BaseActivity {
    /**
     * Full baby-vaccine list URL for the current session, built once in dealLogicBeforeInitView
     * and reused by getBabyData and by both refreshes after a change.
     */
    String fuck_url = "";
    private ImageView back, ivSetting;
    private LinearLayout llDay, llVccineAll, llCare, llKnowledge, ll_vaccin;
    private TextView tvDate, tvDay, tvDone, tvModifyDate, tvDateTip, tvUserCount;
    private ViewPager mViewPager;
    private VaccinCardPagerAdapter mCardAdapter;
    private ShadowTransformer mCardShadowTransformer;
    /**
     * One JSON node per baby, in server order; card position i in the pager is babyList.get(i).
     * Each node carries baby_id, sex, an imm array of planned vaccines and a community object. It
     * is cleared and refilled in place, never reassigned, so the card adapter keeps the same
     * reference.
     */
    private List<JsonHelper.JsonNode> babyList = new ArrayList<JsonHelper.JsonNode>();
    /**
     * Index of the baby whose card is showing, set by onPageSelected; every request and dialog
     * reads the baby at this index.
     */
    public int iBabyIndex = 0;
    /**
     * Public and never assigned in this class; the value comes from elsewhere or stays null.
     */
    public List<NextVaccineBean> listNextVaccine;
    /**
     * Selection in the record dialog: -1 means nothing chosen, 0 and up is a row index in the imm
     * array, and ALL means every row.
     */
    private int which = -1;
    private RelativeLayout vaccinJurisdictionRl;
    private ImageView vaccinJurisdictionPurchaseIv, vaccinJurisdictionPurchaseXIv, vaccinJurisdictionPurchaseIconIv;
    private String name;
    private String nameId;
    private String price;

    /**
     * Registers with the WeChat open SDK before inflating the layout, so msgApi is usable from the
     * start of the screen's life.
     */
    @Override
    public void setContentLayout() {
        msgApi = WXAPIFactory.createWXAPI(ActVaccin.this, null);
        msgApi.registerApp("WECHAT_APP_ID");
        setContentView(R.layout.activity_vaccin);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // sid comes from shared preferences and is empty when none is stored; entry=imm is fixed.
        fuck_url = HttpHelper.ddbUrl + "newimm/get_baby_vaccine.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "") + "&entry=imm";
        back = (ImageView) findViewById(R.id.iv_back);
        ll_vaccin = (LinearLayout) findViewById(R.id.ll_vaccin);
        ivSetting = (ImageView) findViewById(R.id.ivSetting);
        tvDate = (TextView) findViewById(R.id.tvDate);
        tvDay = (TextView) findViewById(R.id.tvDay);
        tvDone = (TextView) findViewById(R.id.tvDone);
        tvModifyDate = (TextView) findViewById(R.id.tvModifyDate);
        tvDateTip = (TextView) findViewById(R.id.tvDateTip);
        llDay = (LinearLayout) findViewById(R.id.llDay);
        llVccineAll = (LinearLayout) findViewById(R.id.llVccineAll);
        llCare = (LinearLayout) findViewById(R.id.llCare);
        llKnowledge = (LinearLayout) findViewById(R.id.llKnowledge);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        // Keeps up to three cards on each side alive, so the shadow transformer can scale
        // neighbours without them being rebuilt while swiping.
        mViewPager.setOffscreenPageLimit(3);
        tvUserCount = (TextView) findViewById(R.id.tvUserCount);
        vaccinJurisdictionRl = (RelativeLayout) findViewById(R.id.vaccin_jurisdiction_rl);
        vaccinJurisdictionPurchaseIv = (ImageView) findViewById(R.id.vaccin_jurisdiction_purchase_iv);
        vaccinJurisdictionPurchaseXIv = (ImageView) findViewById(R.id.vaccin_jurisdiction_purchase_x_iv);
        vaccinJurisdictionPurchaseIconIv = (ImageView) findViewById(R.id.vaccin_jurisdiction_purchase_icon_iv);
    }

    @Override
    public void initView() {
        // Only page selection matters: the swipe updates the current baby and redraws the plan;
        // scroll callbacks are left empty.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                // Must be set before initNextPlan, which reads babyList at this index.
                iBabyIndex = position;
                initNextPlan();
            }
        });

        back.setOnClickListener(this);
        ivSetting.setOnClickListener(this);
        tvDone.setOnClickListener(this);
        tvModifyDate.setOnClickListener(this);
        llCare.setOnClickListener(this);
        llKnowledge.setOnClickListener(this);
        llVccineAll.setOnClickListener(this);
    }

    /**
     * The access check and the plan fetch start back to back and run independently; the overlay
     * from the check can cover an already drawn plan.
     */
    @Override
    public void dealLogicAfterInitView() {
        setJurisdiction("main.imm");
        getBabyData();
    }

    /**
     * Asks the server whether this user may open the feature named by entry, and shows a purchase
     * overlay when not. The Dialog built here gets its listeners but is not shown in this method.
     * On code "0", result/limit/open equal to the string "true" hides the overlay. Any other value
     * fills the overlay's background, close and button images from result/images. A non-"0" code
     * leaves the overlay as the layout has it.
     */
    public void setJurisdiction(final String entry) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.iv_dialog);
        //获取对话框所在的窗体
        Window dialogWindow = dialog.getWindow();
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = AndroidHelper.getHeight(this);
        lp.width = AndroidHelper.getWidth(this);
        dialogWindow.setAttributes(lp);
        // A tap anywhere on the full-screen dialog image opens the purchase screen with the same
        // entry key.
        dialog.findViewById(R.id.iv_main).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setClass(ActVaccin.this,
                        com.lorbedex.ddb.activity.PurchaseServiceActivity.class);
                i.putExtra("entry", entry);
                startActivity(i);
            }
        });
        // Back on the dialog closes both the dialog and the whole activity. Returning false lets
        // the key event go on being handled.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    dialog.dismiss();
                }
                return false;
            }
        });
        // The extra activity=nomalpay is sent exactly as written.
        String url = HttpHelper.ddbUrl + "service/entry/entrylimit.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "") + "&entry=" + entry
                + "&activity=nomalpay";
        HttpHelper.Get(url, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                if (result.toString("code", "").equals("0")) {
                    try {
                        JsonHelper.JsonNode jsonNode = result.byPath("result/limit", false);
                        // Only the exact string "true" unlocks; a missing "open" key defaults to
                        // "" and keeps the overlay.
                        boolean bLimit = jsonNode.toString("open", "").equals("true");
                        if (bLimit) {
                            vaccinJurisdictionRl.setVisibility(View.GONE);
                        } else {
                            vaccinJurisdictionRl.setVisibility(View.VISIBLE);
                            Glide.with(ActVaccin.this).load(result.byPath("result/images", false).toString("background", "")).into(vaccinJurisdictionPurchaseIv);
                            Glide.with(ActVaccin.this).load(result.byPath("result/images", false).toString("close", "")).into(vaccinJurisdictionPurchaseXIv);
                            Glide.with(ActVaccin.this).load(result.byPath("result/images", false).toString("button", "")).into(vaccinJurisdictionPurchaseIconIv);
                            vaccinJurisdictionPurchaseXIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Closing the overlay leaves the screen entirely rather than
                                    // showing the plan unpaid.
                                    finish();
                                }
                            });
                            vaccinJurisdictionPurchaseIconIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent i = new Intent();
                                    i.setClass(ActVaccin.this, PurchaseServiceActivity.class);
                                    i.putExtra("entry", entry);
                                    startActivity(i);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Routes clicks from the views registered in initView. The cases for ivSetting, llCare,
     * llKnowledge and llVccineAll only hand off to other screens or events.
     */
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ivSetting:
                //消息提醒
                goToNotify();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.llCare:
                //注意事项
                goToCare();
                break;
            case R.id.llKnowledge:
                //接种知识
                goToKnowledge();
                break;
            case R.id.llVccineAll:
                //疫苗列表
                goToVaccineAll();
                break;
            case R.id.tvDone:
                // babyList is created at construction and only cleared afterwards, so this guard
                // only fires if it is ever set to null.
                if (babyList == null) {
                    CustomToast toast = CustomToast.makeText(this, "数据加载中!请稍候...", 3500);
                    toast.show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(this) / 5);
                    return;
                }
                try {
                    List<String> name_list = new ArrayList<>();
                    // Collects the names of the current baby's planned vaccines, in imm order, so
                    // radio position i matches imm row i when saving. An empty imm array reaches
                    // showSureDialog's single-name branch, where get(0) throws and this catch
                    // swallows it.
                    for (int i = 0; i < babyList.get(iBabyIndex).byPath("imm", false).getCount(); i++) {
                        name_list.add(babyList.get(iBabyIndex).byPath("imm", false).get(i).toString("name", ""));
                    }
                    showSureDialog(name_list, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tvModifyDate:
                modifyDate();
                break;
        }
    }

    // 1000所有的情况
    private static final int ALL = 1000;

    /**
     * Lock-free counter for ids of radio buttons added at run time. Reads, bumps and
     * compare-and-sets in a loop until no other thread raced it, then returns the value read. It
     * stays within the low 24 bits so it never collides with resource ids, whose top byte is
     * nonzero. From 0x00FFFFFF it returns 0x00FFFFFF and stores 1, which keeps ids positive.
     */
    public static int generateViewId() {
        for (; ; ) {
            final int result = sNextGeneratedId.get();
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    /**
     * Builds the "record vaccination" dialog: vaccine choice, who brought the baby, the date and a
     * memo. Save calls save once per chosen row. The he argument is not read.
     */
    private void showSureDialog(List<String> name_list, String he) {
        final CustomDialog dialog = new CustomDialog(this, R.style.dialog);
        View view = View.inflate(this, R.layout.zm_vac_save_dialog, null);
        // Reset so that an untouched date picker leaves this empty, and Save then falls back to
        // today.
        finallyDateStr = "";
        final EditText memo1 = (EditText) view.findViewById(R.id.memo);
        final TextView vac_save = (TextView) view.findViewById(R.id.sure);
        final TextView vac_cancel = (TextView) view.findViewById(R.id.cancel);
        final TextView clincName = (TextView) view.findViewById(R.id.station_name);
        final RadioGroup rg = (RadioGroup) view.findViewById(R.id.radio_group);
        final RadioGroup rg_all = (RadioGroup) view.findViewById(R.id.rg_all);
        // With several vaccines, each gets a radio button with a generated id, followed by a final
        // select-all button. The rg_all listener relies on that last position. Nothing starts
        // checked, so which starts at -1 and Save refuses until a choice is made.
        if (name_list.size() > 1) {
            for (int i = 0; i < name_list.size(); i++) {
                RadioButton radioButton = new RadioButton(this);
                radioButton.setText(name_list.get(i));
                radioButton.setId(generateViewId());
                Log.e("myid", "" + radioButton.getId());
                rg_all.addView(radioButton);
            }
            RadioButton radioButton = new RadioButton(this);
            radioButton.setText("全选");
            radioButton.setId(generateViewId());
            rg_all.addView(radioButton);
            which = -1;
        } else {
            // A single vaccine gets one pre-checked button with no generated id, and which is set
            // to 0 directly, because no checked-change event fires for it.
            RadioButton radioButton = new RadioButton(this);
            radioButton.setText(name_list.get(0));
            radioButton.setChecked(true);
            rg_all.addView(radioButton);
            which = 0;
        }
        final View other_space = view.findViewById(R.id.other_name_space);
        final EditText other_name = (EditText) view.findViewById(R.id.other_name);
        try {
            clincName.setText(babyList.get(iBabyIndex).byPath("community", false).toString("dname", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Maps the relation radios to 0 (father), 1 (mother) or 2 (other). Only 2 reveals the
        // free-text name field, which save sends as "other". A re-check of the current value
        // returns early.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.father:
                        if (relation == 0) break;
                        relation = 0;
                        other_space.setVisibility(View.GONE);
                        other_name.setVisibility(View.GONE);
                        break;
                    case R.id.mother:
                        if (relation == 1) break;
                        relation = 1;
                        other_space.setVisibility(View.GONE);
                        other_name.setVisibility(View.GONE);
                        break;
                    case R.id.other:
                        if (relation == 2) break;
                        relation = 2;
                        other_space.setVisibility(View.VISIBLE);
                        other_name.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        // Parses only the fixed lower bound passed to setMinDate below.
        final SimpleDateFormat TimeFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        // Starts the picker at the current date in the GMT+8 zone, whatever the device zone.
        final Time time = new Time("GMT+8");
        time.setToNow();
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.datepicker);
        setDatePickerDividerColor(datePicker);
        // Blocks focus on the picker's text fields, so the date can only be changed by scrolling,
        // not typed.
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        datePicker.init(time.year, time.month, time.monthDay, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are 0-based, so picking the third month with day 5 yields
                // "year-3-5", without zero padding.
                month = month + 1;//monthofyear是从0开始的
                finallyDateStr = year + "-" + month + "-" + dayOfMonth;
            }
        });
        // The picker cannot go earlier than 2000/01/01; a parse failure only skips the limit.
        try {
            Date date1 = TimeFormat.parse("2000/01/01");
            if (date1 != null) {
                datePicker.setMinDate(date1.getTime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Finds the position of the checked button among rg_all's children by id. With three
        // vaccines there are four children; checking the fourth gives which = 3, which equals
        // count - 1 and so becomes ALL. With a single child the select-all rule is skipped and
        // which stays 0.
        rg_all.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int radioButtonId = rg_all.getChildCount();
                for (int i = 0; i < radioButtonId; i++) {
                    Log.e("id", "" + i);
                    Log.e("touch_id", "" + checkedId);
                    Log.e("rg_id", "" + rg_all.getChildAt(i).getId());
                    if (checkedId == rg_all.getChildAt(i).getId()) {
                        which = i;
                    }
                }
                if (radioButtonId > 1) {//有全选一说
                    if (which == (radioButtonId - 1)) {//最后一个位置 为全选
                        which = ALL;//代表全选
                    }
                }
            }
        });
        // Checks run in a fixed order: the other-name field when relation is 2, then that a
        // vaccine is chosen, then the selection kind. A blank date or a year of 1970 is first
        // replaced by today as yyyy-MM-dd.
        vac_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finallyDateStr.equals("") || finallyDateStr.substring(0, 4).equals("1970")) {
                    finallyDateStr = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
                }
                // Only the "other" relation needs a name; father and mother send an empty other.
                if (relation == 2 && other_name.length() == 0) {
                    CustomToast.makeText(ActVaccin.this, "您选择了'其他'，请将信息填写完整后重试。", 2000).show();
                } else if (which == -1) {
                    CustomToast.makeText(ActVaccin.this, "请选择要录入的疫苗后重试", 2000).show();
                } else if (finallyDateStr == null) {
                    CustomToast.makeText(ActVaccin.this, "请选择接种时间后重试", 2000).show();
                } else if (which == ALL) {
                    // A failed save for one row is logged and the loop carries on with the next.
                    for (int i = 0; i < rg_all.getChildCount() - 1; i++) {
                        try {
                            save(other_name.getText().toString(), memo1.getText().toString() + " ", i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }
                } else {
                    try {
                        save(other_name.getText().toString(), memo1.getText().toString() + " ", which);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                }
            }
        });
        // Cancel only dismisses; the dismiss listener still resets relation.
        vac_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Whichever way the dialog closes, relation goes back to 1 (mother), so the next dialog
        // starts from the default.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                relation = 1;
            }
        });
        // Touching outside does not close it, so a half-filled record is not lost by a stray tap.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Records one vaccination for the imm row which_this of the current baby, using the date,
     * relation and memo already set by showSureDialog. tvDone stays disabled and the progress
     * dialog stays up until the reply arrives. On a reply that passes DefaultRestHandler2, the
     * whole baby list is fetched again, babyList is refilled in place and the plan is redrawn. The
     * card adapter is not reset.
     */
    private void save(String name, String memo, int which_this) throws Exception {
        tvDone.setEnabled(false);
        DlgAndProHelper.showProgressDialog(this);
        // Only relation 2 sends a name in "other"; father and mother send an empty value.
        String p2 = "";
        if (relation == 2) {
            p2 = name;
        }
        // The station name and id come from the baby's community node, which notice may have
        // replaced.
        String vacstation = babyList.get(iBabyIndex).byPath("community", false).toString("dname", "");
        Log.e("which_this", which_this + "which_this00000000000");
        // Values go into the query string as they are, without encoding; the memo always ends with
        // the space appended by the caller.
        String url = HttpHelper.ddbUrl + "newimm/save_vaccine.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "") + "&bid=" + babyList.get(iBabyIndex).toString("baby_id", "") + "&immid=" + babyList.get(iBabyIndex).byPath("imm", false).get(which_this).toString("id", "")
                + "&vactime=" + finallyDateStr + "&relation=" + relation + "&other=" + p2 + "&vacstation=" + vacstation + "&vacstationid=" + babyList.get(iBabyIndex).byPath("community", false).toString("community_id", "") + "&remark=" + memo;
        HttpHelper.Get(url, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                DlgAndProHelper.dismissProgressDialog();
                tvDone.setEnabled(true);
                // The shown code treats a false return as the go-ahead; on true the button is
                // already re-enabled and nothing is refreshed.
                if (!HttpHelper.DefaultRestHandler2(result, ActVaccin.this, true)) {
                    try {
                        result.byPath("result", false);
                        // The refresh runs only after the save reply, so the redrawn plan includes
                        // the new record.
                        HttpHelper.Get(fuck_url, new HttpHelper.RestResult() {
                            @Override
                            public void doReady(Request request, JsonHelper.JsonNode result) {
                                if (!HttpHelper.DefaultRestHandler(result)) {
                                    try {
                                        JsonHelper.JsonNode jsonNode = result.byPath("result", false);
                                        babyList.clear();
                                        for (int i = 0; i < jsonNode.getCount(); i++) {
                                            babyList.add(jsonNode.get(i));
                                        }
                                        initNextPlan();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * First load: fills babyList from result, then builds the card adapter and the shadow
     * transformer around the same list. Scaling is turned on, the plan for iBabyIndex (0 at this
     * point) is drawn and the user count is set. An empty result makes babyList.get(0) throw after
     * the pager is set up, and the catch leaves the count text unchanged.
     */
    private void getBabyData() {
        HttpHelper.Get(fuck_url, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                if (!HttpHelper.DefaultRestHandler2(result, ActVaccin.this, true)) {
                    try {
                        JsonHelper.JsonNode jsonNode = result.byPath("result", false);
                        babyList.clear();
                        for (int i = 0; i < jsonNode.getCount(); i++) {
                            babyList.add(jsonNode.get(i));
                        }
                        // The adapter and transformer are created only here, so notice's later use
                        // of mCardAdapter depends on this reply having arrived.
                        mCardAdapter = new VaccinCardPagerAdapter(babyList, ActVaccin.this);
                        mCardShadowTransformer = new ShadowTransformer(mViewPager, mCardAdapter);

                        mViewPager.setAdapter(mCardAdapter);
                        mViewPager.setPageTransformer(false, mCardShadowTransformer);
                        mCardShadowTransformer.enableScaling(true);
                        initNextPlan();
                        // The count shown is read from the first baby only, with a fixed fallback
                        // when the key is missing.
                        tvUserCount.setText(babyList.get(0).toString("usedcount", "451") + "人正在使用");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Typed request for one baby's plan using the "id" key rather than "baby_id". It only shows
     * and hides the progress dialog and does nothing with the parsed result.
     */
    private void getNewPlan() {
        DlgAndProHelper.showProgressDialog(this);
        String url = HttpHelper.ddbUrl + "newimm/get_baby_vaccine.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "") + "&bid=" + babyList.get(iBabyIndex).toString("id", "");
        HttpHelper.Get(url, new HttpHelper.TypedResult<NextVaccineBean>() {
            @Override
            public void onSuccess(Request request, NextVaccineBean object) {
                DlgAndProHelper.dismissProgressDialog();
            }

            @Override
            public void onFailure(Request request, JsonHelper.JsonNode errNode) {
                DlgAndProHelper.dismissProgressDialog();
                super.onFailure(request, errNode, true);
            }
        }, HttpHelper.URL_NEED_REPLACE);
    }

    /**
     * Replaces the current baby's clinic fields with those of bean, one setValue per key, editing
     * the JSON node in place. If a key is missing the remaining ones are skipped. The adapter is
     * still given the list and refreshed, so the cards show whatever was written.
     */
    public void notice(VaccineCommunityBean bean) {
        try {
            babyList.get(iBabyIndex).byPath("community", false).get("dname").setValue(bean.dname);
            babyList.get(iBabyIndex).byPath("community", false).get("community_id").setValue(bean.community_id);
            babyList.get(iBabyIndex).byPath("community", false).get("point").setValue(bean.point);
            babyList.get(iBabyIndex).byPath("community", false).get("opentime").setValue(bean.opentime);
            babyList.get(iBabyIndex).byPath("community", false).get("linker").setValue(bean.linker);
            babyList.get(iBabyIndex).byPath("community", false).get("linkphone").setValue(bean.linkphone);
            babyList.get(iBabyIndex).byPath("community", false).get("address").setValue(bean.address);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Throws if called before getBabyData has built the adapter.
        mCardAdapter.setData(babyList);
        mCardAdapter.notifyDataSetChanged();
    }

    /**
     * Redraws the plan area for the baby at iBabyIndex in one of three states. A missing or null
     * sex gives a "first shot at birth" state with the actions hidden. An imm value of "null"
     * gives a no-data toast and hides the list. Otherwise the plan time and days of imm row 0 are
     * shown. It then rebuilds one tappable row per imm entry. An out-of-range index or missing
     * node throws into the catch, leaving the views as far as they got.
     */
    public void initNextPlan() {
        try {
            // Comparing against the default "null" covers both a missing key and a JSON null.
            if (babyList.get(iBabyIndex).toString("sex", "null").equals("null")) {
                tvDateTip.setText("第一针疫苗");
                llDay.setVisibility(View.INVISIBLE);
                tvDate.setText("出生时");
                tvModifyDate.setVisibility(View.INVISIBLE);
                tvDone.setVisibility(View.INVISIBLE);
                ivSetting.setVisibility(View.GONE);
            } else {
                // The whole imm node as text is "null" when the server sent no array.
                String immStr = babyList.get(iBabyIndex).byPath("imm", false).toString();
                if (immStr.equals("null")) {
                    CustomToast toast = CustomToast.makeText(this, "宝宝暂无接种信息!", 2000);
                    toast.show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(this) / 5);
                    tvDateTip.setText("无接种信息");
                    llDay.setVisibility(View.GONE);
                    ll_vaccin.setVisibility(View.GONE);
                    tvModifyDate.setVisibility(View.GONE);
                    tvDone.setVisibility(View.GONE);
                    ivSetting.setVisibility(View.GONE);
                } else {
                    tvDateTip.setText("下次接种日期");
                    ll_vaccin.setVisibility(View.VISIBLE);
                    tvDone.setVisibility(View.VISIBLE);
                    llDay.setVisibility(View.VISIBLE);
                    tvModifyDate.setVisibility(View.VISIBLE);
                    // Row 0 is taken as the next planned vaccine; modifyDate and goToNotify read
                    // the same row.
                    tvDate.setText(babyList.get(iBabyIndex).byPath("imm", false).get(0).toString("plantime", ""));
                    tvDay.setText(babyList.get(iBabyIndex).byPath("imm", false).get(0).toString("day", ""));
                }
            }
            // Old rows are always removed before rebuilding, so repeated redraws never stack rows.
            ll_vaccin.removeAllViews();
            int count = babyList.get(iBabyIndex).byPath("imm", false).getCount();
            for (int i = 0; i < count; i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.vaccin_item, null);
                TextView tvVaccinName = (TextView) view.findViewById(R.id.tvVaccinName);
                String name = babyList.get(iBabyIndex).byPath("imm", false).get(i).toString("name", "");
                tvVaccinName.setText(name);
                // Copied to a final local so each row's click handler keeps its own index into
                // imm.
                final int index = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        modifyName(index);
                    }
                });
                ll_vaccin.addView(view);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Zero-pads a day or month to two digits: 7 gives "07", 12 stays "12".
     */
    private String padTwoDigits(int num) {
        if (num < 10) {
            return "0" + num;
        }
        return num + "";
    }

    /**
     * New plan date as year-MM-dd, shared between the picker callback and Save in modifyDate.
     */
    private String times = null;

    /**
     * Moves the current baby's planned date. The picker starts from imm row 0's plantime. Save
     * sends the chosen date once for every imm row, and each reply writes back that row's new day
     * count and plantime, then redraws.
     */
    private void modifyDate() {
        // Cleared first so a date left from an earlier dialog is not reused.
        times = null;
        final CustomDialog dialog = new CustomDialog(this, R.style.dialog);
        View view = View.inflate(this, R.layout.select_time_dialog, null);
        final TextView vac_save = (TextView) view.findViewById(R.id.btn_sure);
        final TextView vac_cancel = (TextView) view.findViewById(R.id.btn_cancel);
        final SimpleDateFormat TimeFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.datepicker);
        setDatePickerDividerColor(datePicker);
        try {
            // plantime must have three dash-separated numeric parts, year first; anything else
            // makes the split or parse below throw outside any try.
            times = babyList.get(iBabyIndex).byPath("imm", false).get(0).toString("plantime", "");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        String[] timesZu = times.split("-");
        // Month from the string is 1-based, the picker's is 0-based: a stored "03" opens the
        // picker at index 2.
        datePicker.init(Integer.parseInt(timesZu[0]), Integer.parseInt(timesZu[1]) - 1, Integer.parseInt(timesZu[2]), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
                // Both parts are padded, so the result matches the stored plantime format.
                times = year + "-" + padTwoDigits(month + 1) + "-" + padTwoDigits(dayOfMonth);
            }
        });

        vac_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a change, times still holds row 0's plantime from above, so the fallback
                // here only applies when that read failed or gave year 1970. It then reads
                // plantime from the imm node itself, not from a row.
                if (times == null || times.substring(0, 4).equals("1970")) {
                    try {
                        times = babyList.get(iBabyIndex).byPath("imm", false).toString("plantime", "");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                dialog.dismiss();
                try {
                    // One request per imm row, each carrying the same date; replies can arrive in
                    // any order.
                    for (int i = 0; i < babyList.get(iBabyIndex).byPath("imm", false).getCount(); i++) {
                        final String url = HttpHelper.ddbUrl + "newimm/changevactime.php?sid=" + SharedPreferenceHelper.getString(ActVaccin.this, "sid", "")
                                + "&bid=" + babyList.get(iBabyIndex).toString("baby_id", "") + "&vacid=" + babyList.get(iBabyIndex).byPath("imm", false).get(i).toString("id", "")
                                + "&time=" + times;
                        final int finalI = i;
                        HttpHelper.Get(url, new HttpHelper.RestResult() {
                            @Override
                            public void doReady(Request request, JsonHelper.JsonNode result) {
                                if (!HttpHelper.DefaultRestHandler(result)) {
                                    try {
                                        // The server returns the new day count per row; plantime
                                        // is set from times, which the picker could change before
                                        // the reply arrives.
                                        babyList.get(iBabyIndex).byPath("imm", false).get(finalI).get("day").setValue(result.byPath("result", false).toString("day", ""));
                                        babyList.get(iBabyIndex).byPath("imm", false).get(finalI).get("plantime").setValue(times);
                                        // Only the reply for row 0 shows the success toast, so
                                        // all-rows success is announced once.
                                        if (finalI == 0) {
                                            CustomToast toast = CustomToast.makeText(ActVaccin.this, "日期修改成功!", 2000);
                                            toast.show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(ActVaccin.this) / 5);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Redraws after every successful reply, not once at the end.
                                    initNextPlan();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        vac_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Starts a vaccine swap for imm row position: fetches the first five entries of the baby's
     * vaccine list with type=-1, maps each JSON entry to a Vaccine and opens the choice dialog.
     * The progress dialog is shown and dismissed on whatever activity is on top, which need not be
     * this one.
     */
    private void modifyName(final int position) {
        DlgAndProHelper.showProgressDialog(SoftApplication.getTopActivity());
        // Page 1 with size 5, so only the first five vaccines are offered.
        String url = HttpHelper.ddbUrl + "newimm/immlist.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "") + "&bid=" + babyList.get(iBabyIndex).toString("baby_id", "") + "&type=-1&page=1&size=5";
        HttpHelper.Get(url, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // Both branches dismiss the progress dialog; only the go-ahead branch parses and
                // shows the list.
                if (!HttpHelper.DefaultRestHandler2(result, SoftApplication.getTopActivity(), true)) {
                    DlgAndProHelper.dismissProgressDialog();
                    List<Vaccine> vaccineList = new ArrayList<>();
                    try {
                        JsonHelper.JsonNode respData = result.byPath("result", false);
                        for (int i = 0; i < respData.getCount(); i++) {
                            // One failed conversion stops the loop, and the catch skips the
                            // dialog.
                            Vaccine temp = (Vaccine) JsonHelper.objectFromJson(respData.get(i), Vaccine.class);
                            vaccineList.add(temp);
                        }
                        showVaccineDialog(vaccineList, position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    DlgAndProHelper.dismissProgressDialog();
                }
            }
        });
    }

    /**
     * Lists the candidate vaccines and, on a tap, asks the server to put the chosen vaccine
     * (nimmid) in place of the current baby's row position (oimmid). On success it toasts,
     * refetches the full list into babyList and redraws. The dialog and toast are bound to the top
     * activity.
     */
    private void showVaccineDialog(final List<Vaccine> vaccineList, final int position) throws Exception {
        View view = View.inflate(SoftApplication.getTopActivity(), R.layout.dialog_vaccine_list, null);
        ListView listView = (ListView) view.findViewById(R.id.lv_vaccine);
        VaccinePositionAdapter adapterIv = new VaccinePositionAdapter(SoftApplication.getTopActivity(), vaccineList);
        listView.setAdapter(adapterIv);
        // Created before the click listener so the handler can dismiss it.
        final CustomDialog dialog = new CustomDialog(SoftApplication.getTopActivity(), R.style.dialog);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int p, long id) {
                // Dismissed before the request, so a second tap cannot send a second change.
                dialog.dismiss();
                DlgAndProHelper.showProgressDialog(ActVaccin.this);
                String url = null;//参数：nimmid为疫苗列表的id；oimmid为宝宝当前疫苗的id；bid=宝宝id
                try {
                    // If building the URL throws, url stays null and is still passed to
                    // HttpHelper.Get.
                    url = HttpHelper.ddbUrl + "newimm/changevaccinename.php?sid=" + SharedPreferenceHelper.getString(ActVaccin.this, "sid", "")
                            + "&nimmid=" + vaccineList.get(p).imm_id + "&oimmid=" + babyList.get(iBabyIndex).byPath("imm", false).get(position).toString("id", "")
                            + "&bid=" + babyList.get(iBabyIndex).toString("baby_id", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e("ActVaccine", "changevaccinename");
                HttpHelper.Get(url, new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode result) {
                        if (!HttpHelper.DefaultRestHandler2(result, ActVaccin.this, false)) {
                            DlgAndProHelper.dismissProgressDialog();
                            CustomToast toast = CustomToast.makeText(SoftApplication.getTopActivity(), "疫苗修改成功!", 2000);
                            toast.show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(SoftApplication.getTopActivity()) / 5);
                            try {
                                // The refetch redraws again when it returns; the initNextPlan call
                                // after it runs at once, from the list as it stood before the
                                // refetch.
                                HttpHelper.Get(fuck_url, new HttpHelper.RestResult() {
                                    @Override
                                    public void doReady(Request request, JsonHelper.JsonNode result) {
                                        if (!HttpHelper.DefaultRestHandler(result)) {
                                            try {
                                                JsonHelper.JsonNode jsonNode = result.byPath("result", false);
                                                babyList.clear();
                                                for (int i = 0; i < jsonNode.getCount(); i++) {
                                                    babyList.add(jsonNode.get(i));
                                                }
                                                initNextPlan();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                                // Immediate redraw from the current babyList; the nested callback
                                // redraws again once fresh data arrives.
                                initNextPlan();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            DlgAndProHelper.dismissProgressDialog();
                        }
                    }
                });
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        dialog.setContentView(view);
        // Unlike the record and date dialogs, this list may be dismissed by tapping outside or
        // pressing back.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Passes every baby's id and name as two parallel lists in pager order, plus the current
     * index, so the next screen can open on the same baby.
     */
    private void goToVaccineAll() {
        ArrayList<String> bidList = new ArrayList<>();
        ArrayList<String> bNameList = new ArrayList<>();
        // Both lists are filled in one loop, so position i in each refers to the same baby; a
        // missing key adds "".
        for (int i = 0; i < babyList.size(); i++) {
            bidList.add(babyList.get(i).toString("baby_id", ""));
            bNameList.add(babyList.get(i).toString("name", ""));
        }
        Intent intent = new Intent(this, com.lorbedex.ddb.activity.ActVaccineAll.class);
        intent.putStringArrayListExtra("bidList", bidList);
        intent.putStringArrayListExtra("bNameList", bNameList);
        // Sent as an int extra alongside the two string lists.
        intent.putExtra("babyIndex", iBabyIndex);
        startActivity(intent);
    }

    /**
     * Opens the vaccine-knowledge article page in the in-app web view with the session sid. The
     * JSON node built here is not passed on.
     */
    private void goToKnowledge() {
        try {
            JsonHelper.JsonNode node = new JsonHelper.JsonNode();
            // This page uses its own fixed host, not HttpHelper.ddbUrl.
            String url = "http://content.example:75/app_ddb/view/article/article.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "");
            node.add("url", url);
            node.add("caption", "疫苗知识");
            Intent intent = new Intent();
            intent.setClass(this, ActWebView.class);
            intent.putExtra("url", url);
            intent.putExtra("caption", "疫苗知识");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the precautions page in the in-app web view, with the same sid handling as
     * goToKnowledge.
     */
    private void goToCare() {
        try {
            JsonHelper.JsonNode node = new JsonHelper.JsonNode();
            String url = "http://content.example:75/app_ddb/view/announce/announce.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "");
            Intent intent = new Intent();
            intent.setClass(this, ActWebView.class);
            intent.putExtra("url", url);
            intent.putExtra("caption", "注意事项");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a "Setting.notify.message" event with imm row 0's plantime and the baby id, for
     * whatever subscriber is set up to schedule the reminder. Missing nodes throw into the catch
     * and nothing is posted.
     */
    private void goToNotify() {
        try {
            JsonHelper.JsonNode node = new JsonHelper.JsonNode();
            // Row 0 is the next planned shot, the same one initNextPlan shows.
            node.add("plantime", babyList.get(iBabyIndex).byPath("imm", false).get(0).toString("plantime", ""));
            node.add("babyid", babyList.get(iBabyIndex).toString("baby_id", ""));
            // Nothing is opened directly here; the reminder screen is reached only through the
            // event.
            EventSubscriber.Post("Setting.notify.message", node);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recolors the selection lines of a spinner-mode DatePicker by writing NumberPicker's private
     * mSelectionDivider field through reflection. It needs the first child to be a LinearLayout
     * whose first child holds only NumberPicker views; any other hierarchy fails at the casts.
     * When no field has that name nothing changes.
     */
    private void setDatePickerDividerColor(DatePicker datePicker) {
        // 获取 DatePicker 的第一个子布局
        LinearLayout llFirst = (LinearLayout) datePicker.getChildAt(0);
        // 获取 mSpinners
        LinearLayout mSpinners = (LinearLayout) llFirst.getChildAt(0);
        // One NumberPicker each for year, month and day, in the order the platform laid them out.
        for (int i = 0; i < mSpinners.getChildCount(); i++) {
            NumberPicker picker = (NumberPicker) mSpinners.getChildAt(i);
            Field[] pickerFields = NumberPicker.class.getDeclaredFields();
            for (Field pf : pickerFields) {
                // Field lookup by name stops at the first match; a reflection error on one picker
                // is logged and the others are still processed.
                if (pf.getName().equals("mSelectionDivider")) {
                    pf.setAccessible(true);
                    try {
                        // 设置分割线的颜色值
                        pf.set(picker, new ColorDrawable(Color.parseColor("#46af35")));
                    } catch (IllegalArgumentException | IllegalAccessException | Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Relation sent with a record: 0 father, 1 mother (default, restored on every dialog dismiss),
     * 2 other.
     */
    private int relation = 1;
    /**
     * Chosen vaccination date as year-month-day without padding; an empty value is replaced by
     * today on Save.
     */
    private String finallyDateStr = "";

    /**
     * Shared by all instances, so generated ids stay unique across dialogs for the life of the
     * process.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    @EventEntry
    public static EventSubscriber vaccin = new EventSubscriber("Health.Archives", true) {
        @Override
        public void Execute(EventSubscriber.Event event) {
            Miscs.StartActivity(ActVaccin.class, event.getParams());
        }
    };

    /**
     * Set in setContentLayout; nothing else in this class uses it.
     */
    private IWXAPI msgApi;


}
