/*
 * Drives a baby-naming form screen. The form collects sex, surname, birth date and hour, name
 * form, a true-solar-time region and an optional fixed character, saves each choice to
 * SharedPreferences as it changes, and restores them all when the screen starts. Two presenters
 * call back into the activity through its sync interfaces. One fills the banner images, module
 * grids, tips list, comment labels and scrolling comments; the other supplies the case bean for
 * the "babyname.hmal" module. Submitting runs setcheck, which validates the form, builds a
 * NameNewHomeBean and hands it to sendSystemNameOne to open the result page. Module and history
 * taps go through startModuleActivity, and the swipe-to-close gesture is delegated to a
 * SwipeBackActivityHelper.
 */
package com.lorbedex.ddb.restructure.naming;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.TimePicker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.ActNameBeforeRepeat;
import com.lorbedex.ddb.activity.ActNameChild;
import com.lorbedex.ddb.activity.ActNameHistory;
import com.lorbedex.ddb.activity.ActNameResult;
import com.lorbedex.ddb.activity.ActTestName;
import com.lorbedex.ddb.activity.ActWebViewName;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.activity.EveryBodyHelpActivity;
import com.lorbedex.ddb.activity.MasterRevisionActivity;
import com.lorbedex.ddb.activity.NamingInputActivity;
import com.lorbedex.ddb.activity.NamingToolActivity;
import com.lorbedex.ddb.adapter.RcNewAdapter;
import com.lorbedex.ddb.adapter.ZtysAdapter;
import com.lorbedex.ddb.bean.CheckBean;
import com.lorbedex.ddb.bean.JumpBean;
import com.lorbedex.ddb.bean.NameBean;
import com.lorbedex.ddb.bean.NameNewHomeBean;
import com.lorbedex.ddb.restructure.naming.adapter.CjwtAdapter;
import com.lorbedex.ddb.restructure.naming.adapter.ModularAdapter;
import com.lorbedex.ddb.restructure.naming.adapter.PlflAdapter;
import com.lorbedex.ddb.restructure.naming.entity.NameCaseRetBean;
import com.lorbedex.ddb.restructure.naming.entity.NamingHomePageNewBean;
import com.lorbedex.ddb.restructure.naming.presenter.NameCasePresenter;
import com.lorbedex.ddb.restructure.naming.presenter.NamingHomepageNewPresenter;
import com.lorbedex.ddb.restructure.naming.presenter.imp.NameCasePresenterImp;
import com.lorbedex.ddb.restructure.naming.presenter.imp.NamingHomepageNewPresenterImp;
import com.lorbedex.ddb.restructure.naming.sync.NameCaseSync;
import com.lorbedex.ddb.restructure.naming.sync.NamingHomepageNewSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.NameSingleDialogFirst;
import com.lorbedex.ddb.util.NameSingleDialogFisr;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.AutoScrollLayoutManager;
import com.lorbedex.ddb.view.EditDialogNew;
import com.lorbedex.ddb.view.MyGridView;
import com.lorbedex.ddb.view.MyListView;
import com.lorbedex.ddb.view.ObservableScrollView;
import com.lorbedex.ddb.view.RecyclerMy;
import com.lorbedex.ddb.view.SoftKeyBoardListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.Utils;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

import okhttp3.Request;

public class NamingHomepageNewActivity extends BaseActivity implements NamingHomepageNewSync, SwipeBackActivityBase, NameCaseSync {
    private RelativeLayout allRl;
    private RelativeLayout relativeLayoutBar;
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private TextView rightBt;
    private ObservableScrollView scrollview;
    private LinearLayout headerLayout;
    private ImageView bgImg;
    private ImageView messageBg;
    private RelativeLayout messageBgRl;
    private LinearLayout plLll;
    private MyGridView modularGv;
    private LinearLayout kpLl;
    private ImageView cjwtImg;
    private MyListView cjwtLv;
    private ImageView yhpjImg;
    private MyGridView plflGv;
    private RecyclerMy recyclerMy;
    private RelativeLayout nanRl;
    private ImageView nanDui;
    private View nanView;
    private RelativeLayout nvRl;
    private ImageView nvDui;
    private View nvView;
    private LinearLayout tysLl;
    private ImageView tysOc;
    private TextView tysTv;
    private TextView tysJsTv;
    private TextView regionTv;
    private LinearLayout gjxx;
    private LinearLayout gjmsLl;
    private ImageView gjmsImg;
    private TextView gjmsTv;
    private LinearLayout gaoJiLl;
    private EditText surname;
    private TextView date;
    private TextView time;
    private TextView typeName;
    private TextView typeNumTv;
    private MyGridView modularGvNew;
    private EditText typeNameTv;
    private TextView babyNumSurname;
    private TextView babyNumTime;
    private LinearLayout show;
    private View line;
    private TextView goToName;
    private ImageView go;
    private TextView plBt;

    private NamingHomepageNewPresenter presenter;
    private NameCasePresenter nameCasePresenter;
    private PlflAdapter plflAdapter;
    private CjwtAdapter cjwtAdapter;
    private RcNewAdapter recycleAdapter;
    private ModularAdapter modularAdapter;
    public EditDialogNew editDialog;
    public EditDialogNew.EditDialogListener listener;
    private List<NamingHomePageNewBean.PointBeanX.PointBean> cjwtData;
    private List<NamingHomePageNewBean.ModuleBean> modularData;
    private List<NamingHomePageNewBean.CommentBeanX.LabelBean> plflData;
    /**
     * Stays null until the case presenter's onSuccess fills it, and until then the "babyname.hmal"
     * entry does nothing.
     */
    private NameCaseRetBean nameCaseRetBean;
    private SwipeBackActivityHelper mHelper;

    int mAlpha = 0;
    /**
     * -1 means no sex is picked yet, 0 is the male option and 1 the female option; setcheck
     * refuses to submit while it is -1.
     */
    private int sex = -1;
    /**
     * Id of the area picked in the region dialog, restored from preferences; the submitted area is
     * the region text, not this id.
     */
    private int regionid = -1;
    /**
     * True-solar-time switch, 1 on and 0 off. It starts at 1, and when it is on setcheck requires
     * a region and sends it as the area.
     */
    private int tysNum = 1;
    /**
     * Advanced-mode switch, 1 on and 0 off. It only affects submission when typeNum is 2.
     */
    private int gjNum = 0;
    /**
     * Key of the chosen name form, 1, 2 or 3, taken from the onType choices, or -1 when none is
     * chosen; it is sent as nametype.
     */
    private int typeNum = -1;
    /**
     * Mirrors the last value passed to setType, that is, whether the advanced-options block is
     * shown.
     */
    private boolean openOrCloseIsShow = false;
    /**
     * Fixed-character position, 2 or 3, parsed from the onTypeNum choice keys; -1 until one is
     * chosen.
     */
    private int namePosition = -1;
    private int payType = -1;
    /**
     * Surname as last typed, trimmed. The keyboard-hide listener compares it with surnameStrStar,
     * the surname last sent to getBabyNumName.
     */
    private String surnameStrEnd = "";
    private String surnameStrStar = "";
    /**
     * Copied from the comment section's is_user value on each page load; zero makes the comment
     * button scroll to the form instead of opening the editor.
     */
    private int comment_num = 0;
    private boolean isGone = true;      /*顶部栏当前是否隐藏*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The swipe helper must exist before onPostCreate and the SwipeBackActivityBase methods
        // use mHelper.
        super.onCreate(savedInstanceState);
        mHelper = new SwipeBackActivityHelper(this);
        mHelper.onActivityCreate();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Completes the helper setup once the activity's own post-create work has run.
        mHelper.onPostCreate();
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_naming_homepage_new);
    }

    @Override
    public void initView() {
        show = (LinearLayout) findViewById(R.id.show);
        line = findViewById(R.id.line);
        // The spacer view is sized to the status-bar height that ScyUtil reports.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) line.getLayoutParams();
        layoutParams.height = ScyUtil.getStatusBarHeight(this);
        line.setLayoutParams(layoutParams);

        headerLayout = (LinearLayout) findViewById(R.id.dlllllllll);
        allRl = (RelativeLayout) findViewById(R.id.all_rl);
        relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, relativeLayoutBar);
        rightBt = (TextView) findViewById(R.id.right_bt);
        scrollview = (ObservableScrollView) findViewById(R.id.scrollview);
        bgImg = (ImageView) findViewById(R.id.bg_img);
        messageBg = (ImageView) findViewById(R.id.message_bg);
        messageBgRl = (RelativeLayout) findViewById(R.id.message_bg_rl);
        plLll = (LinearLayout) findViewById(R.id.pl_lll);
        modularGv = (MyGridView) findViewById(R.id.modular_gv);
        kpLl = (LinearLayout) findViewById(R.id.kp_ll);
        cjwtImg = (ImageView) findViewById(R.id.cjwt_img);
        cjwtLv = (MyListView) findViewById(R.id.cjwt_lv);
        yhpjImg = (ImageView) findViewById(R.id.yhpj_img);
        plflGv = (MyGridView) findViewById(R.id.plfl_gv);
        recyclerMy = (RecyclerMy) findViewById(R.id.recycler_my);
        nanRl = (RelativeLayout) findViewById(R.id.nan_rl);
        nanDui = (ImageView) findViewById(R.id.nan_dui);
        nanView = (View) findViewById(R.id.nan_view);
        nvRl = (RelativeLayout) findViewById(R.id.nv_rl);
        nvDui = (ImageView) findViewById(R.id.nv_dui);
        nvView = (View) findViewById(R.id.nv_view);
        tysLl = (LinearLayout) findViewById(R.id.tys_ll);
        tysOc = (ImageView) findViewById(R.id.tys_oc);
        tysTv = (TextView) findViewById(R.id.tys_tv);
        tysJsTv = (TextView) findViewById(R.id.tys_js_tv);
        regionTv = (TextView) findViewById(R.id.region_tv);
        gjxx = (LinearLayout) findViewById(R.id.gjxx);
        gjmsLl = (LinearLayout) findViewById(R.id.gjms_ll);
        gjmsImg = (ImageView) findViewById(R.id.gjms_img);
        gjmsTv = (TextView) findViewById(R.id.gjms_tv);
        gaoJiLl = (LinearLayout) findViewById(R.id.gao_ji_ll);
        surname = (EditText) findViewById(R.id.surname);
        date = (TextView) findViewById(R.id.date);
        time = (TextView) findViewById(R.id.time);
        typeName = (TextView) findViewById(R.id.type_name);
        typeNumTv = (TextView) findViewById(R.id.type_num);
        typeNameTv = (EditText) findViewById(R.id.type_name_tv);
        babyNumSurname = (TextView) findViewById(R.id.baby_num_surname);
        // Both baby-count labels stay hidden until onSuccessNum first delivers text for them.
        babyNumSurname.setVisibility(View.GONE);
        babyNumTime = (TextView) findViewById(R.id.baby_num_time);
        babyNumTime.setVisibility(View.GONE);
        goToName = (TextView) findViewById(R.id.go_to_name);
        go = (ImageView) findViewById(R.id.go);
        plBt = (TextView) findViewById(R.id.pl_bt);

        // A double tap on the title bar, two clicks within DoubleClickListener's 500 ms window,
        // jumps the scroll view back to the top.
        relativeLayoutBar.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                scrollview.fullScroll(View.FOCUS_UP);
            }
        });

        modularGvNew = (MyGridView) findViewById(R.id.modular_gv_new);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //设置软键盘监听器
        onKeyBoardListener();

        titleCenterTv.setText("宝宝起名");
        // modularGv and modularGvNew share one adapter over one list, so both grids always show
        // the same modules.
        modularData = new ArrayList<>();
        modularAdapter = new ModularAdapter(this, modularData);
        modularGv.setAdapter(modularAdapter);
        modularGvNew.setAdapter(modularAdapter);
        cjwtData = new ArrayList<>();
        cjwtAdapter = new CjwtAdapter(this, cjwtData);
        cjwtLv.setAdapter(cjwtAdapter);
        plflData = new ArrayList<>();
        plflAdapter = new PlflAdapter(this, plflData);
        plflGv.setAdapter(plflAdapter);

        surname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the field is updated on each keystroke; the count lookup for the surname
                // waits until the soft keyboard hides.
                surnameStrEnd = s.toString().trim();
                SharedPreferenceHelper.saveString(NamingHomepageNewActivity.this, "naming_homepage_new_name", s.toString().trim());
            }
        });

        typeNameTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The fixed character is saved on every edit, so it survives leaving the screen
                // even if the form is never submitted.
                SharedPreferenceHelper.saveString(NamingHomepageNewActivity.this, "naming_homepage_new_type_name_text", s.toString().trim());
            }
        });

        //单击男性
        nanRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSex(0);
            }
        });

        //单击女性
        nvRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSex(1);
            }
        });

        //切换真太阳时
        tysLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any value other than 0 becomes 0, so the switch flips between 0 and 1; setTys
                // then saves it and updates the views.
                if (tysNum == 0) {
                    tysNum = 1;
                } else {
                    tysNum = 0;
                }
                setTys(tysNum);
            }
        });

        gjmsLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips advanced mode the same way; setGj saves the new value and shows or hides
                // the advanced input block.
                if (gjNum == 0) {
                    gjNum = 1;
                } else {
                    gjNum = 0;
                }
                setGj(gjNum);
            }
        });

        // The text button and the go arrow both run the same validation and submit path.
        goToName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setcheck();
            }
        });

        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onYearMonthDayPicker(date);
            }
        });

        time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTimePicker(time);
            }
        });

        typeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onType(typeName);
            }
        });

        typeNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTypeNum(typeNumTv);
            }
        });

        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setcheck();
            }
        });

        editDialog = new EditDialogNew();
        // A confirmed comment goes straight to the presenter, which reports back through
        // onSuccess(String) or onFail.
        listener = new EditDialogNew.EditDialogListener() {
            @Override
            public void onOk(String string) {
                presenter.sendComment(string);
            }

            @Override
            public void onCancel(String string) {
                // Cancelling shows a ScyDialog for 300 ms and then dismisses it, posted through
                // plBt's handler.
                final ScyDialog scyDialog = new ScyDialog(NamingHomepageNewActivity.this, "");
                scyDialog.show();
                plBt.postDelayed(new Runnable() {
                    public void run() {
                        scyDialog.dismiss();
                    }
                }, 300);
            }
        };

        plBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With comment_num at zero the form is scrolled into view instead of the comment
                // editor being opened.
                if (comment_num == 0) {
                    scrollview.scrollTo(0, messageBgRl.getTop());
                } else {
                    editDialog.showEditDialog(NamingHomepageNewActivity.this, "", listener);
                }

            }
        });

        rightBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startModuleActivity("babyname.lsjl");
            }
        });

        // Page content arrives later in onSuccess(NamingHomePageNewBean); until then the adapters
        // hold the empty lists created above.
        presenter = new NamingHomepageNewPresenterImp(this, this, 1);
        presenter.getData();

        // Restores the saved sex, -1 if none was saved, and setSex writes the same value back to
        // preferences.
        setSex(sex = SharedPreferenceHelper.getInt(NamingHomepageNewActivity.this, "naming_homepage_new_sex", -1));

        // setText fires the surname TextWatcher, so surnameStrEnd and the saved preference match
        // the restored text; the count query is sent directly here.
        if (!SharedPreferenceHelper.getString(this, "naming_homepage_new_name", "").equals("")) {
            surname.setText(SharedPreferenceHelper.getString(this, "naming_homepage_new_name", ""));
            presenter.getBabyNumName(SharedPreferenceHelper.getString(this, "naming_homepage_new_name", ""));
        }
        // A restored birth date also triggers its count query, just as picking a date does.
        if (!SharedPreferenceHelper.getString(this, "naming_homepage_new_date", "").equals("")) {
            date.setText(SharedPreferenceHelper.getString(this, "naming_homepage_new_date", ""));
            presenter.getBabyNumDate(SharedPreferenceHelper.getString(this, "naming_homepage_new_date", ""));
        }
        time.setText(SharedPreferenceHelper.getString(this, "naming_homepage_new_time", ""));
        // gjNum is read before setType runs, because setType calls setGj(gjNum), which saves and
        // applies that value; read later, the 0 default would be written over the stored mode.
        gjNum = SharedPreferenceHelper.getInt(this, "naming_homepage_new_name_gjNum", 0);
        if (!SharedPreferenceHelper.getString(this, "naming_homepage_new_name_type_text", "").equals("")) {
            // The saved dialog position decides the advanced block, and position 1 is the
            // two-character form. The default of 1 only applies when a type text exists but no
            // position was stored.
            if (SharedPreferenceHelper.getInt(this, "naming_homepage_new_name_type_pos", 1) == 1) {
                setType(true);
            } else {
                setType(false);
            }
            typeName.setText(SharedPreferenceHelper.getString(this, "naming_homepage_new_name_type_text", ""));
            // typeNum is only restored together with a saved type text; otherwise it stays -1 and
            // setcheck asks the user for a name form.
            typeNum = SharedPreferenceHelper.getInt(this, "naming_homepage_new_name_type_typeNum", -1);
        } else {
            setType(false);
        }
        // Restores the fixed-character position label and, below, its numeric value and the fixed
        // character, independent of whether advanced mode is on.
        typeNumTv.setText(SharedPreferenceHelper.getString(this, "naming_homepage_new_wei_zhi_text", ""));
        namePosition = SharedPreferenceHelper.getInt(this, "naming_homepage_new_name_wei_zhi_name", -1);
        typeNameTv.setText(SharedPreferenceHelper.getString(this, "naming_homepage_new_type_name_text", ""));
        // Restores the solar-time switch with 1 as the default, and setTys saves it back and
        // updates its views.
        setTys(tysNum = SharedPreferenceHelper.getInt(this, "naming_homepage_new_type_tys_num", 1));
        regionTv.setText(SharedPreferenceHelper.getString(this, "naming_homepage_new_type_area_text", ""));
        // The region text and id are restored separately from the switch, so a region stays
        // remembered while the switch is off.
        regionid = SharedPreferenceHelper.getInt(this, "naming_homepage_new_type_area_id", -1);

        // Loads the case bean in parallel with the page data; it arrives through
        // onSuccess(NameCaseRetBean).
        nameCasePresenter = new NameCasePresenterImp(this, this);
        nameCasePresenter.getData();
    }

    @Override
    public void onClickEvent(View view) {

    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows a toast and scrolls
     * the form back into view. For example, with sex picked but the surname empty, only the
     * surname toast appears. When every check passes, the method builds the request bean and
     * passes it on.
     */
    private void setcheck() {
        if (sex == -1) {
            ScyToast.showTextToas(this, "请选择性别！");
            scrollview.scrollTo(0, messageBgRl.getTop());
            return;
        }
        if (surname.getText().toString().equals("")) {
            ScyToast.showTextToas(this, "请输入姓氏！");
            scrollview.scrollTo(0, messageBgRl.getTop());
            return;
        }
        if (date.getText().toString().equals("")) {
            ScyToast.showTextToas(this, "请选择出生日期！");
            scrollview.scrollTo(0, messageBgRl.getTop());
            return;
        }
        if (time.getText().toString().equals("")) {
            ScyToast.showTextToas(this, "请选择生日时辰！");
            scrollview.scrollTo(0, messageBgRl.getTop());
            return;
        }
        if (typeName.getText().toString().equals("")) {
            ScyToast.showTextToas(this, "请选择姓名形式！");
            scrollview.scrollTo(0, messageBgRl.getTop());
            return;
        }
        // A region is only required while true solar time is on; with it off the area is sent
        // empty.
        if (tysNum == 1) {
            if (regionTv.getText().toString().equals("")) {
                ScyToast.showTextToas(this, "请选择区域！");
                scrollview.scrollTo(0, messageBgRl.getTop());
                return;
            }
        }

        // Position and fixed character are demanded only for the two-character form (typeNum 2)
        // with advanced mode on; in any other state their values are ignored.
        if (typeNum == 2) {
            if (gjNum == 1) {
                if (typeNumTv.getText().toString().equals("")) {
                    ScyToast.showTextToas(this, "请选择固定字位置！");
                    scrollview.scrollTo(0, messageBgRl.getTop());
                    return;
                }
                if (typeNameTv.getText().toString().equals("")) {
                    ScyToast.showTextToas(this, "请输入固定字！");
                    scrollview.scrollTo(0, messageBgRl.getTop());
                    return;
                }
            }
        }

        // Type is always 0 here, and sex and nametype become strings, for example sex 1 gives "1"
        // and typeNum 2 gives "2".
        NameNewHomeBean nameNewHomeBean = new NameNewHomeBean();
        nameNewHomeBean.setType(0);
        nameNewHomeBean.setSex(sex + "");
        nameNewHomeBean.setFamilyname(surname.getText().toString().trim());
        nameNewHomeBean.setBirthday(date.getText().toString());
        nameNewHomeBean.setBirthhour(time.getText().toString());
        nameNewHomeBean.setNametype(typeNum + "");
        if (tysNum == 1) {
            nameNewHomeBean.setArea(regionTv.getText().toString());
        } else {
            nameNewHomeBean.setArea("");
        }
        // The same typeNum-2-plus-advanced rule decides whether position and fixed character go
        // in; otherwise they are sent empty and gao is false.
        if (typeNum == 2 && gjNum == 1) {
            nameNewHomeBean.setGao(true);
            nameNewHomeBean.setPosition(namePosition + "");
            nameNewHomeBean.setSpecific(typeNameTv.getText().toString().trim());
        } else {
            nameNewHomeBean.setGao(false);
            nameNewHomeBean.setPosition("");
            nameNewHomeBean.setSpecific("");
        }

        Gson gson = new Gson();
        String json = gson.toJson(nameNewHomeBean);
        Miscs.log("Http Get completeGson:", json, 4);
        // sid 在打印日志之后再写入，避免出现在日志中
        nameNewHomeBean.setSid(SharedPreferenceHelper.getString(this, "sid", ""));

        // true selects the URL variant that carries position and specific.
        if (typeNum == 2 && gjNum == 1) {
            sendSystemNameOne(true, nameNewHomeBean);
        } else {
            sendSystemNameOne(false, nameNewHomeBean);
        }
    }

    /**
     * 弹框选择区域
     */
    private void onRegionNum(final TextView tysJsTv, final List<NamingHomePageNewBean.AreaBean> list) {
        // Shows a full-width list dialog at the bottom of the screen with the areas from the page
        // data. Picking a row closes the dialog, writes the area name into the given text view,
        // stores its id in regionid and saves both to preferences.
        final View view = LayoutInflater.from(this).inflate(R.layout.hospital_name_dalog,
                null);
        final  Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);             // dialog显示在底部
        //获取window窗体的范围
        Rect rect = new Rect();
        View decorView = window.getDecorView();
        decorView.getWindowVisibleDisplayFrame(rect);//此处可获取应用程序窗体的范围

        params.width = WindowManager.LayoutParams.MATCH_PARENT;         // 宽度
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;       // 高度
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
        dialog.show();
        final TextView hs_test = (TextView) view.findViewById(R.id.hs_test);
        ListView mlistView = (ListView) view.findViewById(R.id.list_hs);
        ZtysAdapter mAdapter = new ZtysAdapter(list, this);
        mlistView.setAdapter(mAdapter);
        // The row position indexes the same list the ZtysAdapter was built on, so name and id come
        // from the tapped area.
        mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                tysJsTv.setText(list.get(position).getName());
                regionid = list.get(position).getId();
                SharedPreferenceHelper.saveString(NamingHomepageNewActivity.this, "naming_homepage_new_type_area_text", list.get(position).getName());
                SharedPreferenceHelper.saveInt(NamingHomepageNewActivity.this, "naming_homepage_new_type_area_id", list.get(position).getId());
            }
        });
    }

    /**
     * Saves the advanced-mode value first. 0 shows the closed icon and hides the advanced inputs,
     * 1 shows the open icon and reveals them; any other value is saved but leaves the views as
     * they were.
     */
    private void setGj(int num) {
        SharedPreferenceHelper.saveInt(this, "naming_homepage_new_name_gjNum", num);
        if (num == 0) {
            gjmsImg.setImageResource(R.mipmap.guanbi);            //高级模式判断
            gjmsTv.setText("关闭高级模式");
            gaoJiLl.setVisibility(View.GONE);
        } else if (num == 1) {
            gjmsImg.setImageResource(R.mipmap.kai_qi);
            gjmsTv.setText("开启高级模式");
            gaoJiLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Saves the solar-time value first. 0 shows the closed icon and hides the solar-time
     * description, 1 shows the open icon and shows it; any other value only gets saved.
     */
    private void setTys(int num) {
        SharedPreferenceHelper.saveInt(this, "naming_homepage_new_type_tys_num", num);
        if (num == 0) {
            tysOc.setImageResource(R.mipmap.guanbi);
            tysTv.setText("关闭真太阳时");
            tysJsTv.setVisibility(View.GONE);
        } else if (num == 1) {
            tysOc.setImageResource(R.mipmap.kai_qi);
            tysTv.setText("开启真太阳时");
            tysJsTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores and saves the value, then marks the chosen option: 0 highlights the male option, 1
     * the female one, and -1 clears both. Other values are saved with no view change.
     */
    private void setSex(int i) {
        sex = i;
        SharedPreferenceHelper.saveInt(this, "naming_homepage_new_sex", i);
        if (sex == 0) {
            nanDui.setVisibility(View.VISIBLE);
            nanView.setBackgroundResource(R.drawable.bg_babddyddd_ddde);
            nvDui.setVisibility(View.INVISIBLE);
            nvView.setBackgroundResource(R.drawable.bg_babyddd_ddde);
        } else if (sex == 1) {
            nanDui.setVisibility(View.INVISIBLE);
            nanView.setBackgroundResource(R.drawable.bg_babyddd_ddde);
            nvDui.setVisibility(View.VISIBLE);
            nvView.setBackgroundResource(R.drawable.bg_babddyddd_ddde);
        } else if (sex == -1) {
            nanDui.setVisibility(View.INVISIBLE);
            nanView.setBackgroundResource(R.drawable.bg_babyddd_ddde);
            nvDui.setVisibility(View.INVISIBLE);
            nvView.setBackgroundResource(R.drawable.bg_babyddd_ddde);
        }
    }

    @Override
    public void onSuccess(final NamingHomePageNewBean result) {
        Glide.with(this).load(result.getBanner_url() + result.getBanner_index()).into(bgImg);
        modularData.clear();
        modularData.addAll(result.getModule());
        modularAdapter.setUrlImg(result.getModule_url());
        modularAdapter.notifyDataSetChanged();
        // Both grids map a tapped position to the entry string of the same module list, and
        // startModuleActivity decides where it leads.
        modularGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startModuleActivity(result.getModule().get(position).getEntry());
            }
        });
        modularGvNew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startModuleActivity(result.getModule().get(position).getEntry());
            }
        });

        /*
         * 添加前先清空
         */
        kpLl.removeAllViews();
        // Each banner_content path becomes a full-width ImageView with adjustable bounds, so its
        // height follows the loaded image's aspect ratio.
        for (int num = 0; num < result.getBanner_content().size(); num++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            imageView.setAdjustViewBounds(true);
            Glide.with(NamingHomepageNewActivity.this).load(result.getBanner_url()
                    + result.getBanner_content().get(num)).into(imageView);
            imageView.setLayoutParams(params);
            kpLl.addView(imageView);
        }

        Glide.with(this).load(result.getBanner_url() + result.getBanner_background()).into(messageBg);
        // The same background is also loaded as a 180 by 180 bitmap and set as the form
        // container's background.
        Glide.with(this).asBitmap().load(result.getBanner_url() + result.getBanner_background()).into(new SimpleTarget<Bitmap>(180, 180) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                Bitmap bitmap = resource;
                BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                // View.setBackground exists only from API 16, so older devices keep the
                // container's previous background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    messageBgRl.setBackground(bitmapDrawable);
                }
            }
        });
        tysJsTv.setText(result.getSun_describe());
        Glide.with(this).load(result.getBanner_url() + result.getPoint().getBanner_point()).into(cjwtImg);
        cjwtData.clear();
        cjwtData.addAll(result.getPoint().getPoint());
        cjwtAdapter.notifyDataSetChanged();
        // A tapped tip opens the web page activity with that tip's id as the "id" extra.
        cjwtLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(NamingHomepageNewActivity.this, ActWebViewName.class);
                intent.putExtra("id", result.getPoint().getPoint().get(position).getId());
                startActivity(intent);
            }
        });
        Glide.with(this).load(result.getBanner_url() + result.getComment().getBanner_comment()).into(yhpjImg);
        plflData.clear();
        plflData.addAll(result.getComment().getLabel());
        plflAdapter.notifyDataSetChanged();

        recyclerMy.setFocusable(false);
        AutoScrollLayoutManager danLa = new AutoScrollLayoutManager(this);
        recyclerMy.setLayoutManager(danLa);
        // A new adapter is created on every response, over the response's own comment list, not a
        // retained field list.
        recycleAdapter = new RcNewAdapter(this, result.getComment().getComment());
        recyclerMy.setAdapter(recycleAdapter);
        recyclerMy.setItemAnimator(new DefaultItemAnimator());
        // Asks for a smooth scroll toward the end of the comment list; the motion itself comes
        // from AutoScrollLayoutManager.
        recyclerMy.smoothScrollToPosition(recycleAdapter.getItemCount());
        // The region dialog always lists the areas from the latest response.
        regionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRegionNum(regionTv, result.getArea());
            }
        });

        comment_num = result.getComment().getIs_user();

        // Both sections are made visible once content has arrived, if they are not visible
        // already.
        if (messageBgRl.getVisibility() != View.VISIBLE)
            messageBgRl.setVisibility(View.VISIBLE);
        if (plLll.getVisibility() != View.VISIBLE)
            plLll.setVisibility(View.VISIBLE);

        /*当布局滚动过头部高度时显示顶部栏，否则隐藏*/
        scrollview.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The header is re-measured on every scroll event, unconstrained, so the threshold
                // follows its natural height. isGone makes sure visibility is only set when the
                // state actually flips.
                int headHeight = getViewHeight(headerLayout, true) ;
                if (y >= headHeight) {
                    if (isGone) {
                        show.setVisibility(View.VISIBLE);
                        isGone = false;
                    }
                } else if (y <= headHeight) {
                    if (!isGone) {
                        show.setVisibility(View.GONE);
                        isGone = true;
                    }
                }
            }
        });
    }
    /**
     * Measures the view with no size limit and returns its natural height when bIsHeight is true,
     * or its width otherwise. A null view gives 0.
     */
    public static int getViewHeight(View view, boolean bIsHeight)
    {
        if (view == null) {
            return 0;
        }
        if (bIsHeight) {
            // Both measure specs mean size 0 and UNSPECIFIED, since the UNSPECIFIED constant is
            // itself 0.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.UNSPECIFIED);
            return view.getMeasuredHeight();
        }
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredWidth();
    }

    @Override
    public void onSuccess(String msg) {
        ScyToast.showTextToas(this, msg);
    }

    @Override
    public void onFail(String msg) {

    }

    @Override
    public void onSuccess(NameCaseRetBean baseBean) {
        this.nameCaseRetBean = baseBean;
        showAct(4000);
    }

    /**
     * 隐藏布局软键盘收起时
     */
    private void onKeyBoardListener() {
        // Keyboard hiding is the moment a changed surname is queried, and an open comment editor
        // is closed along with the keyboard.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                //软键盘收起时，姓氏有变化则重新查询
                if (!surnameStrEnd.equals(surnameStrStar)) {
                    // surnameStrStar starts empty, so a restored surname such as "李" counts as
                    // changed on the first hide and is queried again; after that only real edits
                    // trigger a query.
                    surnameStrStar = surname.getText().toString().trim();
                    presenter.getBabyNumName(surnameStrStar);
                }
                // editDialog is created in dealLogicAfterInitView, so the null check covers a hide
                // event that arrives before then.
                if (editDialog != null) {
                    editDialog.dismiss();
                }

            }
        });
    }

    @Override
    public void onSuccessNum(String string, int position) {
        if (position == 0) {
            babyNumSurname.setVisibility(View.VISIBLE);
            babyNumSurname.setText(string);
        } else {
            babyNumTime.setVisibility(View.VISIBLE);
            babyNumTime.setText(string);
        }
    }

    /**
     * Fires onDoubleClick when two clicks land less than 500 ms apart. Single clicks do nothing
     * else.
     */
    public abstract class DoubleClickListener implements View.OnClickListener {
        /**
         * 双击间隔时间
         */
        private final long DOUBLE_TIME = 500;
        private long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            long currentTime = System.currentTimeMillis();
            // Example: clicks at 1000 ms and 1400 ms differ by 400, which is under 500, so
            // onDoubleClick runs. A third click at 1800 ms fires again, because the timestamp was
            // updated to 1400.
            if (currentTime - lastClickTime < DOUBLE_TIME) {
                onDoubleClick(v);
            }
            // The timestamp is updated after every click, whether or not it fired, so each click
            // is measured against the one just before it.
            lastClickTime = currentTime;
        }

        /**
         * 双击事件
         *
         * @param v
         */
        public abstract void onDoubleClick(View v);
    }

    /**
     * Offers positions "二" and "三" for the fixed character. The chosen label is shown, its key is
     * parsed into namePosition (2 or 3), and both are saved.
     */
    private void onTypeNum(final TextView type) {
        final ArrayMap<String, String> choices = new ArrayMap<String, String>();
        choices.put("2", "二");
        choices.put("3", "三");
        NameSingleDialogFisr.Builder builder = new NameSingleDialogFisr.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("请选择固定字位置");
        builder.setData(choices);
        builder.setOnDialogItemClick(new NameSingleDialogFisr.onDialogItemClick() {
            @Override
            public void onClick(int position, NameSingleDialogFisr dialog) {
                // ArrayMap keeps keys sorted by hash code; "2" and "3" hash in ascending order, so
                // position 0 is key "2" and position 1 is key "3".
                type.setText(choices.valueAt(position));
                namePosition = Integer.parseInt(choices.keyAt(position));
                dialog.dismiss();
                SharedPreferenceHelper.saveString(NamingHomepageNewActivity.this, "naming_homepage_new_wei_zhi_text", type.getText().toString());
                SharedPreferenceHelper.saveInt(NamingHomepageNewActivity.this, "naming_homepage_new_name_wei_zhi_name", namePosition);
            }
        });
        builder.create().show();
    }

    /**
     * Offers the three name forms. The choice sets the name type label and typeNum, decides
     * whether the advanced block is shown, and saves the label, the dialog position and typeNum.
     */
    private void onType(final TextView type) {
        final ArrayMap<String, String> choices = new ArrayMap<String, String>();
        choices.put("1", "单字（例：赵明）    ");
        choices.put("2", "双字（例：赵雅轩）");
        choices.put("3", "叠字（例：赵明明）");
        NameSingleDialogFirst.Builder builder = new NameSingleDialogFirst.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("请选择姓名形式");
        builder.setData(choices);
        builder.setOnDialogItemClick(new NameSingleDialogFirst.onDialogItemClick() {
            @Override
            public void onClick(int position, NameSingleDialogFirst dialog) {
                // ArrayMap orders keys "1", "2", "3" by ascending hash code, so position 1 is the
                // two-character form (key "2"), the only form that shows the advanced options.
                if (position == 1) {
                    setType(true);
                } else {
                    setType(false);
                }
                // Keeps the text before the full-width bracket, so "双字（例：赵雅轩）" becomes "双字".
                type.setText(choices.valueAt(position).split("（")[0]);
                typeNum = Integer.parseInt(choices.keyAt(position));
                dialog.dismiss();
                SharedPreferenceHelper.saveString(NamingHomepageNewActivity.this, "naming_homepage_new_name_type_text", type.getText().toString());
                SharedPreferenceHelper.saveInt(NamingHomepageNewActivity.this, "naming_homepage_new_name_type_pos", position);
                SharedPreferenceHelper.saveInt(NamingHomepageNewActivity.this, "naming_homepage_new_name_type_typeNum", typeNum);
            }
        });
        builder.create().show();
    }

    /**
     * Shows or hides the advanced-options block and then re-applies the current gjNum, which also
     * saves it.
     */
    private void setType(boolean show) {
        openOrCloseIsShow = show;
        if (openOrCloseIsShow) {
            gjxx.setVisibility(View.VISIBLE);
        } else {
            gjxx.setVisibility(View.GONE);
        }
        setGj(gjNum);
    }

    /**
     * Maps a module entry string to a screen. A null or empty entry is ignored, known keys open
     * fixed activities, and anything else is read as a JSON jump description.
     */
    private void startModuleActivity(final String entry) {
        if (entry == null || entry.length() <= 0) {
            return;
        }

        switch (entry) {
            case "main_equalsName":
                startActivity(new Intent(this, ActNameBeforeRepeat.class));
                break;
            case "babyname.lsjl":
                startActivity(new Intent(this, ActNameHistory.class).putExtra("type", "2"));
                break;
            case "babyname.qmgj":
                // The naming-tool entry first asks the server about access, and the activity is
                // chosen only once that answer arrives.
                HttpHelper.Get(HttpHelper.ddbUrl + "babyname/nametool/checkauthority.php?sid=" + SharedPreferenceHelper.getString(this, "sid", ""), null, new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode jn) {
                        // Only code "0" is acted on; any other code leaves the user on this screen
                        // with nothing shown.
                        if (jn.toString("code", "").equals("0")) {
                            try {
                                CheckBean checkBean = new Gson().fromJson(jn.toString("result", ""), new TypeToken<CheckBean>() {
                                }.getType());
                                // infostaus 1 opens the tool directly. Any other value opens the
                                // input screen with the pay status as a string and the order id.
                                if (checkBean.getInfostaus() == 1) {
                                    Intent intent2 = new Intent();
                                    intent2.setClass(NamingHomepageNewActivity.this, NamingToolActivity.class);
                                    startActivity(intent2);
                                } else {
                                    Intent intent2 = new Intent();
                                    intent2.setClass(NamingHomepageNewActivity.this, NamingInputActivity.class);
                                    intent2.putExtra("isPay", "" + checkBean.getPaystatus());
                                    intent2.putExtra("orderId", checkBean.getOrder_id());
                                    startActivity(intent2);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
            case "babyname.xtqm":
                startActivity(new Intent(this, ActNameChild.class));
                break;
            case "babyname.hmal":
                // Opens the case video screen at index 0 with the loaded case bean; nothing
                // happens before the case presenter has answered.
                if (nameCaseRetBean != null) {
                    Intent intent1 = new Intent();
                    intent1.setClass(this, NameCaseVideoActivity.class);
                    intent1.putExtra("bean", nameCaseRetBean);
                    intent1.putExtra("num", 0);
                    startActivity(intent1);
                }
                break;
            case "babyname.btqm":
                startActivity(new Intent(this, EveryBodyHelpActivity.class));
                break;
            case "babyname.xtcm":
                startActivity(new Intent(this, ActTestName.class));
                break;
            case "babyname.dsqm":
            // Both entries lead to the same master revision screen.
            case "babyname.dsqm_new":
                startActivity(new Intent(this, MasterRevisionActivity.class));
                break;
            default:
                // Any other entry is read as JSON naming a class under com.lorbedex.ddb, plus
                // key/value extras for the intent. Text that is not JSON, an unknown class or a
                // failed start is printed and otherwise ignored.
                try {
                    Gson gson1 = new Gson();
                    String entry1 = entry;
                    JumpBean jumpBean = gson1.fromJson(entry1, new TypeToken<JumpBean>() {
                    }.getType());

                    // The class name is taken relative to the app package, so for example
                    // "activity.ActTestName" resolves to com.lorbedex.ddb.activity.ActTestName.
                    Class activity_class = Class.forName("com.lorbedex.ddb." + jumpBean.getClassName());
                    Intent intent = new Intent();
                    intent.setClass(this, activity_class);
                    Log.e("activity_class", jumpBean.getClassName());

                    // Each key/value pair in transmitData becomes an intent extra, and a null or
                    // empty list adds none.
                    if (jumpBean.getTransmitData() != null && jumpBean.getTransmitData().size() > 0) {
                        for (int i = 0; i < jumpBean.getTransmitData().size(); i++) {
                            intent.putExtra(jumpBean.getTransmitData().get(i).getKey(), jumpBean.getTransmitData().get(i).getValue());
                        }
                    }
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * 选择日期
     */
    private void onYearMonthDayPicker(final TextView date) {
        // Opens a date wheel limited to 1949-10-01 through 2049-12-31. It starts on today or on
        // the date already in the field, and a picked date is shown, queried for its count and
        // saved.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // The field holds year-month-day text, so "2020-03-05" parses to year 2020, month 3 and
        // day 5. Any non-empty text is expected to have that shape.
        if (!date.getText().toString().equals("")) {
            year = Integer.parseInt(date.getText().toString().split("-")[0]);
            month = Integer.parseInt(date.getText().toString().split("-")[1]);
            day = Integer.parseInt(date.getText().toString().split("-")[2]);
        }
        DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(false);
        picker.setDividerVisible(false);
        picker.setTopHeight(52);
        picker.setTopPadding(16);
        picker.setTopLineVisible(true);
        picker.setTopLineColor(Color.parseColor("#f6f6f6"));
        picker.setTopLineHeight(1);
        picker.setRangeEnd(2049, 12, 31);
        picker.setRangeStart(1949, 10, 1);
        picker.setSelectedItem(year, month, day);
        picker.setTextColor(Color.BLACK);
        picker.setTextSize(18);
        picker.setLabelTextColor(Color.BLACK);
        picker.setTextPadding(30);
        picker.setResetWhileWheel(false);
        picker.setCancelTextColor(Color.parseColor("#333333"));
        picker.setCancelTextSize(18);
        picker.setSubmitTextColor(Color.parseColor("#FC86BA"));
        picker.setSubmitTextSize(18);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked date is written as year-month-day, the same form the parsing above
                // reads back.
                date.setText(year + "-" + month + "-" + day);
                presenter.getBabyNumDate(date.getText().toString());
                SharedPreferenceHelper.saveString(NamingHomepageNewActivity.this, "naming_homepage_new_date", date.getText().toString());
            }
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {

            }

            @Override
            public void onMonthWheeled(int index, String month) {

            }

            @Override
            public void onDayWheeled(int index, String day) {

            }
        });
        picker.show();
    }

    /**
     * Opens a 24-hour hour and minute wheel. It starts on the current time or on the time already
     * in the field, and a picked time is shown and saved, with no count query.
     */
    public void onTimePicker(final TextView time) {
        TimePicker picker = new TimePicker(this, 3);
        picker.setUseWeight(false);
        picker.setCycleDisable(false);
        picker.setRangeStart(0, 0);//00:00
        picker.setRangeEnd(23, 59);//23:59
        int h = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int m = Calendar.getInstance().get(Calendar.MINUTE);

        // The field holds hour:minute text, so "08:30" splits into hour 8 and minute 30.
        if (!time.getText().toString().equals("")) {
            h = Integer.parseInt(time.getText().toString().split(":")[0]);
            m = Integer.parseInt(time.getText().toString().split(":")[1]);
        }
        picker.setSelectedItem(h, m);
        picker.setTopLineVisible(false);
        picker.setTextColor(Color.BLACK);
        picker.setDividerVisible(false);
        picker.setLabelTextColor(Color.BLACK);
        picker.setCanceledOnTouchOutside(true);
        picker.setTopHeight(52);
        picker.setTopPadding(16);
        picker.setTopLineVisible(true);
        picker.setTopLineColor(Color.parseColor("#f6f6f6"));
        picker.setTopLineHeight(1);
        picker.setTextSize(18);
        picker.setTextPadding(30);
        picker.setResetWhileWheel(false);
        picker.setCancelTextColor(Color.parseColor("#333333"));
        picker.setCancelTextSize(18);
        picker.setSubmitTextColor(Color.parseColor("#FC86BA"));
        picker.setSubmitTextSize(18);
        picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
            @Override
            public void onTimePicked(String hour, String minute) {
                // Written as hour:minute, the form the parsing above reads back and setcheck
                // submits as birthhour.
                time.setText(hour + ":" + minute);
                SharedPreferenceHelper.saveString(NamingHomepageNewActivity.this, "naming_homepage_new_time", time.getText().toString());
            }
        });
        picker.show();
    }

    /**
     * 拼接起名与命理解析地址，跳转结果页
     *
     * @param type 是否带固定字（高级模式）
     */
    private void sendSystemNameOne(boolean type , NameNewHomeBean bean) {
        // Builds two request URLs from the same form values, the naming one and the fate-parsing
        // one. Both go to the result page as "url" and "urlNew", together with a NameBean that
        // copies the request bean field by field.
        String url;
        String suanMing_url;
        // With advanced mode both URLs also carry position and specific; otherwise those two
        // parameters are left out entirely.
        if (type) {
            url = HttpHelper.ddbUrl + "babyname/v2/officialnamesys2.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "") +
                    "&sex=" + bean.getSex() + "&familyname=" + bean.getFamilyname() + "&birthday=" + bean.getBirthday() + "&birthhour=" + bean.getBirthhour() +
                    "&nametype=" + bean.getNametype() + "&position=" + bean.getPosition() +
                    "&specific=" + bean.getSpecific() + "&area=" + bean.getArea();
            suanMing_url = HttpHelper.ddbUrl +"babyname/v2/fateparsing.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "") +
                    "&sex=" + bean.getSex() + "&familyname=" + bean.getFamilyname() + "&birthday=" + bean.getBirthday() + "&birthhour=" + bean.getBirthhour() +
                    "&nametype=" + bean.getNametype() + "&position=" + bean.getPosition() +
                    "&specific=" + bean.getSpecific() + "&area=" + bean.getArea();
        } else {
            url = HttpHelper.ddbUrl + "babyname/v2/officialnamesys2.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "") +
                    "&sex=" + bean.getSex() + "&familyname=" + bean.getFamilyname() + "&birthday=" + bean.getBirthday() + "&birthhour=" + bean.getBirthhour() +
                    "&nametype=" + bean.getNametype() + "&area=" + bean.getArea();
            suanMing_url = HttpHelper.ddbUrl +"babyname/v2/fateparsing.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "") +
                    "&sex=" + bean.getSex() + "&familyname=" + bean.getFamilyname() + "&birthday=" + bean.getBirthday() + "&birthhour=" + bean.getBirthhour() +
                    "&nametype=" + bean.getNametype() + "&area=" + bean.getArea();
            // In this branch the sid is written into the bean once more; setcheck has already set
            // it in both cases.
            bean.setSid(SharedPreferenceHelper.getString(this, "sid", ""));
        }
        Intent intent = new Intent(this, ActNameResult.class);
        intent.putExtra("url", url);
        intent.putExtra("urlNew", suanMing_url);
        // The result page receives the values as a NameBean, so the sid, position and specific
        // here are whatever setcheck stored, empty strings included.
        NameBean nameBean = new NameBean();
        nameBean.setSid(bean.getSid());
        nameBean.setSex(bean.getSex());
        nameBean.setFamilyname(bean.getFamilyname());
        nameBean.setBirthday(bean.getBirthday());
        nameBean.setBirthhour(bean.getBirthhour());
        nameBean.setNametype(bean.getNametype());
        nameBean.setPosition(bean.getPosition());
        nameBean.setSpecific(bean.getSpecific());
        nameBean.setArea(bean.getArea());
        intent.putExtra("bean", nameBean);
        startActivity(intent);
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        // Returns the layout owned by the helper created in onCreate.
        return mHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        // Turns the swipe-to-close gesture on or off.
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        // The window is made translucent first so the previous screen shows through while this one
        // scrolls away.
        Utils.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }
}
