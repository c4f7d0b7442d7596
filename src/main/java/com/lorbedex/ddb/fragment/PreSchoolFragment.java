/*
 * Builds one of six screens for a prenatal-school section, chosen by the title string the fragment
 * was created with: online classes in tabbed child pages, a two-button menu, department tabs for
 * quick guidance, a month-by-month offline timetable with booking and QR sign-in, the user's
 * booked courses, and the user's questions. onAttach takes the host activity as both listener and
 * ActPreSchool, then onCreateView resolves the title and getFragmentView inflates the matching
 * layout. Most screens then fire an HttpHelper GET whose callback fills or shows views. The
 * timetable shares the calendar cursor c, the offset flagDate and the isManager flag between its
 * loader, its row builder and the click handlers.
 */
package com.lorbedex.ddb.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.ActPreGuideList;
import com.lorbedex.ddb.activity.ActPreSchool;
import com.lorbedex.ddb.activity.ActPreSchoolMain;
import com.lorbedex.ddb.adapter.PreMyAskAdapter;
import com.lorbedex.ddb.bean.AskListBean;
import com.lorbedex.ddb.bean.PreSchoolSubscribeBean;
import com.lorbedex.ddb.bean.SchoolDepartmentBean;
import com.lorbedex.ddb.bean.TabEntity;
import com.lorbedex.ddb.plugin.zxing.activity.CaptureActivity;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.DisplayUtil;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.CustomDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Request;

/**
 * A single fragment class serves every screen; which fields are used depends on the title branch
 * taken in getFragmentView, so views from other branches stay null for a given instance.
 */
public class PreSchoolFragment extends Fragment implements View.OnClickListener {
    /**
     * Host activity, cast in onAttach; the same object is also held as onTitleImgListener.
     */
    private ActPreSchool ap;
    /**
     * strName holds one department name per tab on the quick-guidance screen; it is filled in the
     * network callback and read by MyPagerDoctorChildAdapter.getPageTitle.
     */
    private String title, strName[];
    private OnTitleImgListener onTitleImgListener;
    /**
     * Root view returned from onCreateView; every branch of getFragmentView assigns it, and a
     * title that matches no branch leaves it unchanged.
     */
    private View v = null;
    private ViewPager vp;
    private MyPagerChildAdapter mAdapter;
    private MyPagerDoctorChildAdapter mDoctorAdapter;
    private CommonTabLayout ctl;
    private ImageView ivLeft, ivRight, ivZxing, ivSchool, ivGuide;
    private ScrollView sv, svMyClass;
    private LinearLayout llMyClassOut, llOutSide;
    private TextView tvTime, tvNoData;

    private ListView lvAsk;

    private LinearLayout ll_sorryAsk;

    private SlidingTabLayout docStl;
    private RelativeLayout rlNoData, rlNoDataMyClass;
    /**
     * Child pages for the department pager, rebuilt each time getPreDoctor runs.
     */
    private ArrayList<Fragment> mDoctorFragments = new ArrayList<>();
    private List<SchoolDepartmentBean> schoolDepartmentBeanList;
    /**
     * Taken from the first course of the first group in the latest timetable response; "0" shows
     * the scan icon and booking flow, any other value shows the QR-code view instead.
     */
    private String isManager;
    private Calendar c;  //获取当前年月日
    /**
     * onClick keeps this offset within -3..3, so the timetable can move at most three months
     * either way from the month loaded on entry.
     */
    private int flagDate; //调整标志：0，当前;1，加1个月;-1，减一个月
    /**
     * Reassigned for every course while rows are built, so after a load it only holds the last
     * course; each action cell keeps its own bean as a view tag.
     */
    private PreSchoolSubscribeBean mPreSchoolSubscribeBean;
    /**
     * Despite its name the pattern carries only year, month and day; dateIsBefore parses with this
     * one shared instance.
     */
    public static final SimpleDateFormat YYYYMMDDHHMMSS_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private PreMyAskAdapter mPreMyAskAdapter;
    /**
     * Selected tab icons, matched by index with mTitles and mIconUnSel; all three arrays must keep
     * the same length or the tab-building loop goes out of bounds.
     */
    private int mIconSel[] = {
            R.mipmap.sel_pre_school_online, R.mipmap.sel_pre_school_onlining, R.mipmap.sel_pre_school_back, R.mipmap.sel_pre_school_buy, R.mipmap.sel_pre_school_subscribe,
    };
    private int mIconUnSel[] = {
            R.mipmap.un_sel_pre_school_online, R.mipmap.un_sel_pre_school_onlining, R.mipmap.un_sel_pre_school_back, R.mipmap.un_sel_pre_school_buy, R.mipmap.un_sel_pre_school_subscribe,
    };
    /**
     * Titles of the five online-class tabs; each also becomes the title of its child
     * PreSchoolOnLineFragment.
     */
    private final String[] mTitles = {
            "即将直播", "正在直播", "回看课程", "已购买的", "我的预约",
    };
    /**
     * Tab entries and pages for the online-class screen, cleared before each rebuild so tabs are
     * not duplicated when the view is created again.
     */
    private ArrayList<CustomTabEntity> mCustomTabEntity = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<AskListBean> mAskListBeanList = new ArrayList<>();

    /**
     * Stores the title in the field for immediate use and in the arguments Bundle, because a
     * fragment recreated by the framework gets only its arguments and the field starts out null.
     */
    public static PreSchoolFragment getInstance(String title) {
        PreSchoolFragment fr = new PreSchoolFragment();
        fr.title = title;
        Bundle args = new Bundle();
        args.putString("title", title);
        fr.setArguments(args);
        return fr;
    }

    /**
     * The host must implement OnTitleImgListener and also be an ActPreSchool, otherwise the casts
     * throw ClassCastException here.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        onTitleImgListener = (OnTitleImgListener) activity;
        ap=(ActPreSchool)activity;
        // Registers an empty tab-page listener with the host, so page changes reported by the
        // activity cause no action in this fragment.
        ap.setOnTabPageSelectListener(new ActPreSchool.OnTabPageSelectListener() {
            @Override
            public void setOnTabPage(int index) {
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Prefers the field set by getInstance and falls back to the arguments after recreation; a
        // title still null would make the string switch in getFragmentView throw
        // NullPointerException.
        if (title == null && getArguments() != null) {
            title = getArguments().getString("title");
        }
        return getFragmentView(title, inflater);
    }

    private View getFragmentView(String title, LayoutInflater inflater) {
        // Each case inflates its own layout, binds only the views that screen needs and, for the
        // data screens, starts a request whose callback fills the view later, so the returned view
        // is at first empty.
        switch (title) {
            case "在线课堂":
                getPreSchoolOnLineFragment(inflater);
                break;
            case "孕妇学校":
                // The menu screen has no data to load; its two images open other activities
                // through onClick.
                v = inflater.inflate(R.layout.pre_school_main, null);
                ivSchool = v.findViewById(R.id.ivSchool);
                ivGuide = v.findViewById(R.id.ivGuide);
                ivSchool.setOnClickListener(this);
                ivGuide.setOnClickListener(this);
                break;
            case "快速导诊":
                getPreDoctor(inflater);
                break;
            case "线下课堂":
                v = inflater.inflate(R.layout.fr_pre_class, null);
                llOutSide = v.findViewById(R.id.llOutSide);
                ivLeft = v.findViewById(R.id.ivLeft);
                ivRight = v.findViewById(R.id.ivRight);
                tvTime = v.findViewById(R.id.tvTime);
                ivZxing = v.findViewById(R.id.ivZxing);
                tvNoData = v.findViewById(R.id.tvNoData);
                sv = v.findViewById(R.id.sv);
                rlNoData = v.findViewById(R.id.rlNoData);
                ivZxing.setOnClickListener(this);
                ivLeft.setOnClickListener(this);
                ivRight.setOnClickListener(this);
                // Starts the cursor at the current month; Calendar months are zero-based, so MONTH
                // 2 is shown as "3月" after the +1.
                c = Calendar.getInstance();
                tvTime.setText(c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月");
                // An empty date tells getPreClass this is the first load, so it resets the cursor
                // and offset and shows no progress dialog.
                getPreClass("");
                break;
            case "我的课程":
                v = inflater.inflate(R.layout.activity_pre_myclass, null);
                llMyClassOut = v.findViewById(R.id.llMyClassOut);
                svMyClass = v.findViewById(R.id.svMyClass);
                rlNoDataMyClass = v.findViewById(R.id.rlNoData);
                getMyClassData();
                break;
            case "我的提问":
                v = inflater.inflate(R.layout.activity_pre_myask, null);
                // lvAsk and ll_sorryAsk are swapped in visibility by getAllAsk once the question
                // list arrives.
                lvAsk = v.findViewById(R.id.lvAsk);
                ll_sorryAsk=v.findViewById(R.id.ll_sorryAsk);
                getAllAsk();
                break;
        }
        return v;
    }

    //在线课堂
    private void getPreSchoolOnLineFragment(LayoutInflater inflater) {
        // Both lists are fields, so clearing them keeps a repeated onCreateView from appending a
        // second set of five tabs and pages.
        mCustomTabEntity.clear();
        mFragments.clear();
        View view = inflater.inflate(R.layout.fr_pre_online, null);
        vp = view.findViewById(R.id.vpChild);
        ctl = view.findViewById(R.id.ctlChild);
        v = view;
        // One child fragment per title, in the same order as the tabs added below, so tab index
        // and page index line up.
        for (String title : mTitles) {
            mFragments.add(PreSchoolOnLineFragment.getInstance(title));
        }
        for (int i = 0; i < mTitles.length; i++) {
            mCustomTabEntity.add(new TabEntity(mTitles[i], mIconSel[i], mIconUnSel[i]));
        }
        try {
            // The pages are nested fragments, so they are managed by the child fragment manager
            // rather than the activity's.
            mAdapter = new MyPagerChildAdapter(getChildFragmentManager());
            vp.setAdapter(mAdapter);
            ctl.setTabData(mCustomTabEntity);
            ctl.setTabSpaceEqual(true);
            // Tab taps move the pager, and the page listener below moves the tab bar back, keeping
            // both in step whichever one the user touches.
            ctl.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    vp.setCurrentItem(position);
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
            //设置切换上方ViewPager的切换监听器,予以上方TabLayout联动。
            vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    ctl.setCurrentTab(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        } catch (Exception e) {
            // A failure here is only printed; the inflated view is still returned, possibly
            // without an adapter or tabs.
            e.printStackTrace();
        }
    }

    /**
     * Inflates the department screen and returns at once; tabs and pages appear only when the
     * department list request succeeds.
     */
    private void getPreDoctor(LayoutInflater inflater) {
        v = inflater.inflate(R.layout.fr_pre_doctor, null);
        docStl = v.findViewById(R.id.docStl);
        docVp = v.findViewById(R.id.docVp);
        // Fresh lists on each call so departments from an earlier response are not kept.
        schoolDepartmentBeanList = new ArrayList<>();
        mDoctorFragments = new ArrayList<>();
        HttpHelper.Get(HttpHelper.ddbUrl + "school/get_departmentlist.php?sid="
                        + SharedPreferenceHelper.getString(getContext(), "sid", ""), null,
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode data) {
                        // DefaultRestHandler returning true means the response was already handled
                        // as an error or empty, so nothing is built.
                        if (HttpHelper.DefaultRestHandler(data)) return;
                        try {
                            JsonHelper.JsonNode result = data.byPath("result", true);
                            // With zero departments the pager is left without an adapter and the
                            // tab strip stays empty.
                            if (result.getCount() != 0) {
                                // strName is sized to the response so index i in it, in the bean
                                // list and in the page list all refer to the same department.
                                strName = new String[result.getCount()];
                                for (int i = 0; i < result.getCount(); i++) {
                                    SchoolDepartmentBean bean = new SchoolDepartmentBean();
                                    bean.setDepartid(result.get(i).toString("departid", ""));
                                    bean.setDepartment(result.get(i).toString("department", ""));
                                    strName[i] = bean.getDepartment();
                                    schoolDepartmentBeanList.add(bean);
                                }
                                //每个科室名称一个tab
                                for (int i = 0; i < strName.length; i++) {
                                    //将获取到的科室信息传递过去
                                    mDoctorFragments.add(PreSchoolDoctorFragment.getInstance(schoolDepartmentBeanList, strName[i]));
                                }
                                // The adapter is created only after the lists are complete, since
                                // its count and titles are read from mDoctorFragments and strName;
                                // the tab strip is then attached so it can take its tabs from the
                                // pager.
                                mDoctorAdapter = new MyPagerDoctorChildAdapter(getChildFragmentManager());
                                docVp.setAdapter(mDoctorAdapter);
                                docStl.setViewPager(docVp);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Pager for the department pages, assigned in getPreDoctor.
     */
    private ViewPager docVp;

    /**
     * Loads one month of offline classes; an empty or null month string means the initial load,
     * any other value like "Y-3" comes from the arrow buttons and is sent as the date parameter.
     */
    private void getPreClass(String strTime) {
        if (Miscs.isNullOrEmpty(strTime)) {
            c = Calendar.getInstance();
            flagDate = 0;
            strTime = "";
        } else {
            // Only arrow-driven loads show a progress dialog, and only those dismiss it at the end
            // of the callback.
            DlgAndProHelper.showProgressDialog(getContext());
        }
        // strTime is reassigned above, so the anonymous callback needs this effectively final copy
        // to decide whether to dismiss the dialog.
        String finalStrTime = strTime;
        HttpHelper.Get(HttpHelper.ddbUrl + "school/get_curriculum.php?sid="
                        + SharedPreferenceHelper.getString(getActivity(), "sid", "") + "&date=" + strTime, null,
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode data) {
                        if (!HttpHelper.DefaultRestHandler(data)) {
                            try {
                                JsonHelper.JsonNode result = data.byPath("result", true);
                                // Old rows are removed before the count is checked, so a month
                                // with no classes does not keep showing the previous month's rows.
                                llOutSide.removeAllViews();
                                if (result.getCount() > 0) {
                                    sv.setVisibility(View.VISIBLE);
                                    rlNoData.setVisibility(View.GONE);
                                    // The result is an array of groups, each an array of courses;
                                    // the role flag is read from the first course of the first
                                    // group only and then applies to every row.
                                    isManager = result.get(0).get(0).toString("is_manager", "");
                                    if (isManager.equals("0")) {
                                        ivZxing.setVisibility(View.VISIBLE);
                                    } else {
                                        ivZxing.setVisibility(View.GONE);
                                    }
                                    // Rows are built from the whole result, then the scroll view
                                    // returns to the top so a new month starts at its first row.
                                    getDynamicPreClass(result);
                                    sv.smoothScrollTo(0, 0);
                                } else {
                                    rlNoData.setVisibility(View.VISIBLE);
                                    sv.setVisibility(View.GONE);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // This sits outside the success branch, so the progress dialog of an
                        // arrow-driven load is closed even when DefaultRestHandler handled an
                        // error.
                        if (!Miscs.isNullOrEmpty(finalStrTime))
                            DlgAndProHelper.dismissProgressDialog();
                    }
                });
    }

    /**
     * For each group builds a white horizontal row with the group name on the left (weight 1) and
     * a vertical column of courses on the right (weight 7). Each course line holds date, topic,
     * teacher and action cells with weights 2, 3, 2 and 2, separated by vertical lines. An
     * exception inside one group is caught per group, so later groups are still built and a
     * half-built row is never added, because it is attached only at the end.
     */
    private void getDynamicPreClass(JsonHelper.JsonNode result) {
        String strCourseId, strStartDate, strTitle, strTeacher, strAddress, strQcode, strTime;
        for (int i = 0; i < result.getCount(); i++) {
            try {
                LinearLayout llOut = new LinearLayout(getContext());
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                llOut.setOrientation(LinearLayout.HORIZONTAL);
                llOut.setBackgroundColor(Color.parseColor("white"));
                llOut.setGravity(Gravity.CENTER_VERTICAL);
                llOut.setLayoutParams(p);
                //左侧名字
                TextView tvName = new TextView(getContext());
                tvName.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                llOut.addView(tvName);
                // The group label comes from the first course in that group.
                tvName.setText(result.get(i).get(0).toString("typename", ""));
                tvName.setTextSize(12f);
                tvName.setGravity(Gravity.CENTER_HORIZONTAL);
                tvName.setTextColor(Color.parseColor("black"));
                //右侧单个课程
                LinearLayout llIn = new LinearLayout(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 7f);
                llIn.setOrientation(LinearLayout.VERTICAL);
                llIn.setGravity(Gravity.CENTER_VERTICAL);
                llIn.setLayoutParams(params);
                for (int j = 0; j < result.get(i).getCount(); j++) {
                    // A new bean per course; it is stored as the tag of this course's action cell,
                    // so each click handler reads its own course and not the shared field.
                    mPreSchoolSubscribeBean = new PreSchoolSubscribeBean();
                    strCourseId = result.get(i).get(j).toString("course_id", "");
                    strTime = result.get(i).get(j).toString("appointtime", "");
                    strAddress = result.get(i).get(j).toString("address", "");
                    strStartDate = result.get(i).get(j).toString("startdate", "");
                    strQcode = result.get(i).get(j).toString("codeurl", "");
                    LinearLayout llInItem = new LinearLayout(getContext());
                    LinearLayout.LayoutParams llInItemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    llInItem.setOrientation(LinearLayout.HORIZONTAL);
                    llInItem.setGravity(Gravity.CENTER_VERTICAL);
                    llInItem.setLayoutParams(llInItemParams);
                    //时间
                    TextView tvStartDate = new TextView(getContext());
                    tvStartDate.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f));
                    tvStartDate.setGravity(Gravity.CENTER);
                    tvStartDate.setTextSize(12f);
                    tvStartDate.setTextColor(Color.parseColor("black"));
                    // dateFormat turns a "yyyy-MM-dd" start date into month and day without
                    // leading zeros, for example "…-03-07" becomes "3月7日".
                    tvStartDate.setText(dateFormat(result.get(i).get(j).toString("startdate", "")));
                    llInItem.addView(getVerticalLine());
                    llInItem.addView(tvStartDate);
                    llInItem.addView(getVerticalLine());
                    //主题
                    TextView tvTopic = new TextView(getContext());
                    tvTopic.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3f));
                    tvTopic.setGravity(Gravity.CENTER);
                    tvTopic.setPadding(DisplayUtil.dip2px(getContext(), 5), DisplayUtil.dip2px(getContext(), 5),
                            DisplayUtil.dip2px(getContext(), 5), DisplayUtil.dip2px(getContext(), 5));
                    tvTopic.setTextSize(12f);
                    tvTopic.setTextColor(Color.parseColor("black"));
                    strTitle = result.get(i).get(j).toString("content", "");
                    tvTopic.setText(strTitle);
                    llInItem.addView(tvTopic);
                    llInItem.addView(getVerticalLine());
                    //老师
                    TextView tvTeacher = new TextView(getContext());
                    tvTeacher.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f));
                    tvTeacher.setGravity(Gravity.CENTER);
                    tvTeacher.setPadding(0, DisplayUtil.dip2px(getContext(), 5), 0, DisplayUtil.dip2px(getContext(), 5));
                    tvTeacher.setTextSize(12f);
                    tvTeacher.setTextColor(Color.parseColor("black"));
                    strTeacher = result.get(i).get(j).toString("lecturer", "");
                    // The dialog receives the teacher text with CRLF pairs removed and slashes
                    // turned into line breaks, while the table cell below only converts slashes.
                    String strTeacherTemp = strTeacher.replace("\r\n", "").replace("/", "\n");
                    tvTeacher.setText(strTeacher.replace("/", "\n"));
                    llInItem.addView(tvTeacher);
                    llInItem.addView(getVerticalLine());
                    //预约
                    TextView tv = new TextView(getContext());
                    tv.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f));
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextSize(12f);
                    tv.setTextColor(Color.parseColor("black"));
                    // Label chosen by role: users with flag "0" see a booking label, others a
                    // label for viewing the QR code.
                    if (isManager.equals("0")) {
                        tv.setText("预约");
                    } else {
                        tv.setText("查看二维码");
                    }
                    // The bean gathers everything the dialog needs; name and type are copied from
                    // the cells already filled for this course.
                    mPreSchoolSubscribeBean.setId(strCourseId);
                    mPreSchoolSubscribeBean.setName(tvTopic.getText().toString());
                    mPreSchoolSubscribeBean.setTime(strTime);
                    mPreSchoolSubscribeBean.setAddress(strAddress);
                    mPreSchoolSubscribeBean.setStartDate(strStartDate);
                    mPreSchoolSubscribeBean.setType(tvName.getText().toString());
                    mPreSchoolSubscribeBean.setTeacher(strTeacherTemp);
                    mPreSchoolSubscribeBean.setCodeurl(strQcode);
                    tv.setTag(mPreSchoolSubscribeBean);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The role flag is read at click time from the field, so it reflects
                            // the most recent timetable load.
                            if (isManager.equals("0")) {
                                // Today as "yyyy-MM-dd"; dateIsBefore(today, start) is true when
                                // the start day is strictly earlier than today, so a course dated
                                // yesterday gets the ended hint while one dated today can still be
                                // booked.
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                String date = simpleDateFormat.format(new Date());
                                if (dateIsBefore(date, ((PreSchoolSubscribeBean) tv.getTag()).getStartDate())) {
                                    DlgAndProHelper.showHintDialog(getActivity(), "温馨提示", "当前课程已结束,不可预约！", "确定");
                                } else {
                                    // Booking dialog built from one layout holding both a form
                                    // panel and a QR panel; the role flag decides which panel is
                                    // visible.
                                    CustomDialog dialog = new CustomDialog(getContext(), R.style.dialog);
                                    View view1 = View.inflate(getContext(), R.layout.pre_subscribe_dialog, null);
                                    RelativeLayout rlCustom = view1.findViewById(R.id.rlCustom);
                                    RelativeLayout rlQcode = view1.findViewById(R.id.rlQcode);
                                    ImageView ivQcode = view1.findViewById(R.id.ivQcode);
                                    Button btnClose = view1.findViewById(R.id.btnClose);
                                    if (isManager.equals("0")) {
                                        rlCustom.setVisibility(View.VISIBLE);
                                        rlQcode.setVisibility(View.GONE);
                                    } else {
                                        rlCustom.setVisibility(View.GONE);
                                        rlQcode.setVisibility(View.VISIBLE);
                                        // The QR image is loaded only when the course has a
                                        // non-empty code URL; otherwise the image view stays as
                                        // the layout defines it.
                                        if (!Miscs.isNullOrEmpty(((PreSchoolSubscribeBean) tv.getTag()).getCodeurl())) {
                                            Glide.with(getContext()).load(((PreSchoolSubscribeBean) tv.getTag()).getCodeurl())
                                                    .apply(new RequestOptions().dontAnimate())
                                                    .into(ivQcode);
                                        }
                                    }
                                    Button btnSubmit = view1.findViewById(R.id.btn);
                                    TextView tvType = view1.findViewById(R.id.tvTitle);
                                    // This local tvTime is the dialog's time view and shadows the
                                    // month-label field of the same name; its text is the course's
                                    // appointment time passed on to sumbitApply.
                                    TextView tvTime = view1.findViewById(R.id.tvDate);
                                    TextView tvName = view1.findViewById(R.id.tvClass);
                                    TextView tvTeacher = view1.findViewById(R.id.tvTeacher);
                                    TextView tvAddress = view1.findViewById(R.id.tvAddress);
                                    tvType.setText(((PreSchoolSubscribeBean) tv.getTag()).getType());
                                    tvTime.setText(((PreSchoolSubscribeBean) tv.getTag()).getTime());
                                    tvName.setText(((PreSchoolSubscribeBean) tv.getTag()).getName());
                                    tvTeacher.setText(((PreSchoolSubscribeBean) tv.getTag()).getTeacher());
                                    tvAddress.setText(((PreSchoolSubscribeBean) tv.getTag()).getAddress());
                                    EditText etName = view1.findViewById(R.id.etName);
                                    EditText etPhone = view1.findViewById(R.id.etPhone);
                                    btnSubmit.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The dialog closes only when checkSubmit accepts both
                                            // fields; on rejection a hint is shown and the form
                                            // stays open for correction.
                                            if (checkSubmit(etName.getText().toString(), etPhone.getText().toString())) {
                                                sumbitApply(((PreSchoolSubscribeBean) tv.getTag()).getId(),
                                                        etName.getText().toString(),
                                                        etPhone.getText().toString(),
                                                        tvTime.getText().toString());
                                                dialog.dismiss();
                                            }
                                        }
                                    });
                                    btnClose.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.setContentView(view1);
                                    dialog.show();
                                }
                            } else {
                                CustomDialog dialog = new CustomDialog(getContext(), R.style.dialog);
                                View view1 = View.inflate(getContext(), R.layout.pre_subscribe_dialog, null);
                                RelativeLayout rlCustom = view1.findViewById(R.id.rlCustom);
                                RelativeLayout rlQcode = view1.findViewById(R.id.rlQcode);
                                ImageView ivQcode = view1.findViewById(R.id.ivQcode);
                                Button btnClose = view1.findViewById(R.id.btnClose);
                                if (isManager.equals("0")) {
                                    rlCustom.setVisibility(View.VISIBLE);
                                    rlQcode.setVisibility(View.GONE);
                                } else {
                                    rlCustom.setVisibility(View.GONE);
                                    rlQcode.setVisibility(View.VISIBLE);
                                    if (!Miscs.isNullOrEmpty(((PreSchoolSubscribeBean) tv.getTag()).getCodeurl())) {
                                        Glide.with(getContext()).load(((PreSchoolSubscribeBean) tv.getTag()).getCodeurl())
                                                .apply(new RequestOptions().dontAnimate())
                                                .into(ivQcode);
                                    }
                                }
                                Button btnSubmit = view1.findViewById(R.id.btn);
                                TextView tvType = view1.findViewById(R.id.tvTitle);
                                TextView tvTime = view1.findViewById(R.id.tvDate);
                                TextView tvName = view1.findViewById(R.id.tvClass);
                                TextView tvTeacher = view1.findViewById(R.id.tvTeacher);
                                TextView tvAddress = view1.findViewById(R.id.tvAddress);
                                tvType.setText(((PreSchoolSubscribeBean) tv.getTag()).getType());
                                tvTime.setText(((PreSchoolSubscribeBean) tv.getTag()).getTime());
                                tvName.setText(((PreSchoolSubscribeBean) tv.getTag()).getName());
                                tvTeacher.setText(((PreSchoolSubscribeBean) tv.getTag()).getTeacher());
                                tvAddress.setText(((PreSchoolSubscribeBean) tv.getTag()).getAddress());
                                EditText etName = view1.findViewById(R.id.etName);
                                EditText etPhone = view1.findViewById(R.id.etPhone);
                                btnSubmit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (checkSubmit(etName.getText().toString(), etPhone.getText().toString())) {
                                            sumbitApply(((PreSchoolSubscribeBean) tv.getTag()).getId(),
                                                    etName.getText().toString(),
                                                    etPhone.getText().toString(),
                                                    tvTime.getText().toString());
                                            dialog.dismiss();
                                        }
                                    }
                                });
                                btnClose.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.setContentView(view1);
                                dialog.show();
                            }
                        }
                    });

                    llInItem.addView(tv);
                    llIn.addView(llInItem);
                    // Dividers go only between courses, not after the last one: with three
                    // courses, lines follow items 0 and 1.
                    if (j < result.get(i).getCount() - 1)
                        llIn.addView(getCrossLine());
                }
                llOut.addView(llIn);
                llOutSide.addView(llOut);
                // Each group row is followed by a 5dp grey gap from getSegmentationLine.
                llOutSide.addView(getSegmentationLine());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Handles the arrow, scan and menu images for the timetable and menu screens.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                // Moving back stops once the offset reaches -3; Calendar.add rolls the year, so
                // going back from January shows December of the previous year.
                if (flagDate > -3) {
                    flagDate--;
                    c.add(Calendar.MONTH, -1);
                    tvTime.setText(c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月");
                    // The label text such as "Y年3月" is turned into "Y-3" by dataFromat2 and used
                    // as the month to load.
                    getPreClass(dataFromat2(tvTime.getText().toString().trim()));
                }
                break;
            case R.id.ivRight:
                // Forward movement is capped at +3 months from the month loaded on entry.
                if (flagDate < 3) {
                    flagDate++;
                    c.add(Calendar.MONTH, 1);
                    tvTime.setText(c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月");
                    getPreClass(dataFromat2(tvTime.getText().toString().trim()));
                }
                break;
            case R.id.ivZxing:
                // The scan icon is visible only for flag "0" users; it starts the camera
                // permission check and then the scanner.
                onPermissionRequests();
                break;
            case R.id.ivSchool:
                Intent intentSchool = new Intent(getContext(), ActPreSchoolMain.class);
                startActivity(intentSchool);
                break;
            case R.id.ivGuide:
                Intent intentGuide = new Intent(getContext(), ActPreGuideList.class);
                startActivity(intentGuide);
                break;
        }
    }

    /**
     * Checks the name first and the phone second, showing a hint only for the first failing check;
     * returns true only when the name is non-empty and Miscs.isMobileNO accepts the phone.
     */
    private boolean checkSubmit(String name, String phone) {
        boolean valid = false;
        if (Miscs.isNullOrEmpty(name)) {
            DlgAndProHelper.showHintDialog(getActivity(), "温馨提示", "请输入正确的姓名", "确定");
        } else {
            if (Miscs.isMobileNO(phone)) {
                valid = true;
            } else {
                DlgAndProHelper.showHintDialog(getActivity(), "温馨提示", "请输入正确的手机号码", "确定");
            }
        }
        return valid;
    }

    /**
     * Sends a booking for one course with the contact name and phone as query parameters; strDate
     * is used only in the success message.
     */
    private void sumbitApply(String id, String name, String phone, String strDate) {
        HttpHelper.Get(HttpHelper.ddbUrl + "school/save_pwenlist.php?sid="
                        + SharedPreferenceHelper.getString(getActivity(), "sid", "") + "&course_id=" + id
                        + "&linker=" + name + "&phone=" + phone,
                null,
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode data) {
                        // On a handled error the booking dialog has already been dismissed by the
                        // caller, so no success dialog appears.
                        if (HttpHelper.DefaultRestHandler(data)) return;
                        try {
                            data.byPath("result", true);
                            CustomDialog dialog = new CustomDialog(getContext(), R.style.dialog);
                            View view = View.inflate(getContext(), R.layout.pre_subscribe_success, null);
                            Button btnSubmit = view.findViewById(R.id.btn);
                            TextView tv = view.findViewById(R.id.tv);
                            // Tells the user to enter before the appointment time shown in the
                            // booking dialog and to scan to sign in.
                            tv.setText("请于" + strDate + "分前入场,扫码签到");
                            btnSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // After closing, the host is asked through the listener to
                                    // switch to tab index 5.
                                    dialog.dismiss();
                                    onTitleImgListener.setTabSelected(5);
                                }
                            });
                            dialog.setContentView(view);
                            dialog.show();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Full-width 5dp light grey block used between rows on the timetable and course-list screens.
     */
    private View getSegmentationLine() {
        View view = new View(getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                AndroidHelper.dip2px(getContext(), 5)));
        view.setBackgroundColor(Color.parseColor("#F0F0F0"));
        return view;
    }

    //获取竖线
    private ImageView getVerticalLine() {
        ImageView ivWhite = new ImageView(getContext());
        ivWhite.setLayoutParams(new ViewGroup.LayoutParams(AndroidHelper.dip2px(getContext(), 1),
                ViewGroup.LayoutParams.MATCH_PARENT));
        ivWhite.setAdjustViewBounds(true);
        ivWhite.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(getContext()).load(R.drawable.pre_school_line).into(ivWhite);
        return ivWhite;
    }

    //获取横线
    private ImageView getCrossLine() {
        ImageView ivWhite = new ImageView(getContext());
        ivWhite.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , AndroidHelper.dip2px(getContext(), 1)));
        ivWhite.setAdjustViewBounds(true);
        ivWhite.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(getContext()).load(R.drawable.medicine_divider).into(ivWhite);
        return ivWhite;
    }

    /**
     * Expects at least three dash-separated parts with numeric second and third parts; parseInt
     * drops leading zeros, so "03" shows as "3". Fewer parts throw ArrayIndexOutOfBoundsException
     * and non-numeric parts throw NumberFormatException, which the callers' catch blocks absorb.
     */
    private String dateFormat(String date) {
        String[] split = date.split("-");
        return String.valueOf(Integer.parseInt(split[1])) + "月" + String.valueOf(Integer.parseInt(split[2])) + "日";
    }

    /**
     * Reverses the month label format, for example "Y年11月" becomes "Y-11"; the month is not
     * zero-padded.
     */
    private String dataFromat2(String data) {
        return data.replaceAll("年", "-").replaceAll("月", "");
    }

    /**
     * Fetches up to 1000 of the user's booked courses in a single request and adds one table row
     * per course; the container is not cleared first, since this runs once per view creation.
     */
    private void getMyClassData() {
        HttpHelper.Get(HttpHelper.ddbUrl + "school/get_owncourselist.php?sid="
                        + SharedPreferenceHelper.getString(getActivity(), "sid", "") + "&page=1&size=1000", null,
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode data) {
                        if (HttpHelper.DefaultRestHandler(data)) return;
                        try {
                            JsonHelper.JsonNode result = data.byPath("result", true);
                            // An empty list hides the table and shows the no-data panel instead.
                            if (result.getCount() == 0) {
                                svMyClass.setVisibility(View.GONE);
                                rlNoDataMyClass.setVisibility(View.VISIBLE);
                            } else {
                                svMyClass.setVisibility(View.VISIBLE);
                                rlNoDataMyClass.setVisibility(View.GONE);
                                // Each row has course, appointment date, name, teacher and sign-in
                                // cells with weights 2, 2, 3, 4 and 2; an exception aborts the
                                // remaining rows while rows already added stay.
                                for (int i = 0; i < result.getCount(); i++) {
                                    //单行布局
                                    LinearLayout llOut = new LinearLayout(getContext());
                                    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    llOut.setGravity(Gravity.CENTER_VERTICAL);
                                    llOut.setLayoutParams(p);
                                    llOut.setOrientation(LinearLayout.HORIZONTAL);
                                    llOut.setBackgroundColor(Color.parseColor("white"));
                                    //课程名称
                                    TextView tvCourse = new TextView(getContext());
                                    tvCourse.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f));
                                    tvCourse.setText(result.get(i).toString("course", ""));
                                    tvCourse.setTextSize(12f);
                                    tvCourse.setGravity(Gravity.CENTER_HORIZONTAL);
                                    tvCourse.setTextColor(Color.parseColor("black"));
                                    llOut.addView(tvCourse);
                                    llOut.addView(getVerticalLine());
                                    //预约时间
                                    TextView tvTime = new TextView(getContext());
                                    tvTime.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f));
                                    tvTime.setGravity(Gravity.CENTER);
                                    tvTime.setTextSize(12f);
                                    tvTime.setTextColor(Color.parseColor("black"));
                                    // The appointment time goes through dateFormat, so it must
                                    // start with a "yyyy-MM-dd" style date or the row fails.
                                    tvTime.setText(dateFormat(result.get(i).toString("appointtime", "")));
                                    llOut.addView(tvTime);
                                    llOut.addView(getVerticalLine());
                                    //名称
                                    TextView tvName = new TextView(getContext());
                                    tvName.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3f));
                                    tvName.setGravity(Gravity.CENTER);
                                    tvName.setPadding(DisplayUtil.dip2px(getContext(), 5), DisplayUtil.dip2px(getContext(), 5),
                                            DisplayUtil.dip2px(getContext(), 5), DisplayUtil.dip2px(getContext(), 5));
                                    tvName.setTextSize(12f);
                                    tvName.setTextColor(Color.parseColor("black"));
                                    tvName.setText(result.get(i).toString("course_name", ""));
                                    llOut.addView(tvName);
                                    llOut.addView(getVerticalLine());
                                    //讲师
                                    TextView tvTea = new TextView(getContext());
                                    tvTea.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 4f));
                                    tvTea.setGravity(Gravity.CENTER);
                                    tvTea.setPadding(0, DisplayUtil.dip2px(getContext(), 5), 0, DisplayUtil.dip2px(getContext(), 5));
                                    tvTea.setTextSize(12f);
                                    tvTea.setTextColor(Color.parseColor("black"));
                                    tvTea.setText(result.get(i).toString("lecturer", "").replace("/", "\n"));
                                    llOut.addView(tvTea);
                                    llOut.addView(getVerticalLine());
                                    //是否签到
                                    TextView tvSign = new TextView(getContext());
                                    tvSign.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f));
                                    tvSign.setGravity(Gravity.CENTER);
                                    tvSign.setTextSize(12f);
                                    String issign = result.get(i).toString("issign", "");
                                    // One sign-in status value is shown grey and the other black;
                                    // any other value keeps the TextView's default colour.
                                    switch (issign) {
                                        case "已签到":
                                            tvSign.setTextColor(Color.parseColor("#A9A9A9"));
                                            break;
                                        case "已预约":
                                            tvSign.setTextColor(Color.parseColor("black"));
                                            break;
                                    }
                                    tvSign.setText(issign);
                                    llOut.addView(tvSign);
                                    llMyClassOut.addView(llOut);
                                    llMyClassOut.addView(getSegmentationLine());
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Loads up to 100 of the user's questions in one request and hands them to PreMyAskAdapter;
     * the list is replaced before the call so an earlier result is not reused.
     */
    private void getAllAsk() {
        mAskListBeanList = new ArrayList<>();
        HttpHelper.Get(HttpHelper.ddbUrl + "school/get_myquestion.php?sid="
                        + SharedPreferenceHelper.getString(getActivity(), "sid", "") + "&page=1&size=100", null,
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode data) {
                        if (HttpHelper.DefaultRestHandler(data)) return;
                        try {
                            JsonHelper.JsonNode result = data.byPath("result", true);
                            // With no questions the empty panel is shown, but the adapter below is
                            // still set with the empty list.
                            if (result.getCount() == 0) {
                                ll_sorryAsk.setVisibility(View.VISIBLE);
                                lvAsk.setVisibility(View.GONE);
                            } else {
                                ll_sorryAsk.setVisibility(View.GONE);
                                lvAsk.setVisibility(View.VISIBLE);
                                for (int i = 0; i < result.getCount(); i++) {
                                    // Every field is copied as a string with "" as the default
                                    // when the key is absent.
                                    JsonHelper.JsonNode j = result.get(i);
                                    AskListBean bean = new AskListBean();
                                    bean.setAid(j.toString("aid", ""));
                                    bean.setLecturer(j.toString("lecturer", ""));
                                    bean.setLecturer_pic(j.toString("lecturer_pic", ""));
                                    bean.setIntroduce(j.toString("introduce", ""));
                                    bean.setFacility(j.toString("facility", ""));
                                    bean.setDepartment(j.toString("department", ""));
                                    bean.setProfession(j.toString("profession", ""));
                                    bean.setPosition(j.toString("position", ""));
                                    bean.setOrder_id(j.toString("order_id", ""));
                                    mAskListBeanList.add(bean);
                                }
                            }
                            mPreMyAskAdapter = new PreMyAskAdapter(getContext(), mAskListBeanList);
                            lvAsk.setAdapter(mPreMyAskAdapter);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Pager adapter over the prebuilt online-class pages; count follows mFragments and titles come
     * from mTitles at the same index.
     */
    private class MyPagerChildAdapter extends FragmentStatePagerAdapter {
        public MyPagerChildAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

    }

    /**
     * Pager adapter over the department pages; titles come from strName, which is filled in the
     * same callback that creates this adapter.
     */
    private class MyPagerDoctorChildAdapter extends FragmentStatePagerAdapter {

        public MyPagerDoctorChildAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mDoctorFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return strName[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mDoctorFragments.get(position);
        }

    }

    /**
     * Implemented by the host activity; this fragment calls setTabSelected after a successful
     * booking and does not call setTitleImg.
     */
    public interface OnTitleImgListener {
        void setTitleImg(String info);

        void setTabSelected(int index);
    }

    /**
     * Returns true only when the second argument's day is strictly earlier than the first's; equal
     * days give false, and a ParseException in either string is printed and also gives false.
     */
    public static boolean dateIsBefore(String nowTime, String endTime) {
        boolean dateIsBefore = false;
        try {
            Date now = YYYYMMDDHHMMSS_FORMAT.parse(endTime);
            Date date = YYYYMMDDHHMMSS_FORMAT.parse(nowTime);
            if (now.before(date)) {
                dateIsBefore = true;
            } else {
                dateIsBefore = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateIsBefore;
    }

    /**
     * On API 23 and later the camera permission is checked first; if missing it is requested and
     * the scanner is started from onRequestPermissionsResult. Older versions have no runtime
     * permissions, so the scanner starts directly.
     */
    public void onPermissionRequests() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 检查权限
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 1234);
            } else {
                startActivityForResult(new Intent(getContext(), CaptureActivity.class), 2000);
            }
        } else {
            startActivityForResult(new Intent(getContext(), CaptureActivity.class), 2000);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the camera request started by onPermissionRequests is handled; an empty result
        // array, as when the request is interrupted, counts as denied.
        if (requestCode == 1234) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(new Intent(getContext(), CaptureActivity.class), 2000);
            } else {
                Toast.makeText(getContext(), "请手动打开相机权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Any request that returns RESULT_OK is treated as a scan; the "result" extra is toasted, then
     * sent for sign-in when non-empty.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            Bundle b = data.getExtras();
            Toast.makeText(getContext(), b.getString("result"), Toast.LENGTH_SHORT).show();
            if (!Miscs.isNullOrEmpty(b.getString("result"))) {
                sendQcode(b.getString("result"));
            } else {
                Toast.makeText(getContext(), "扫描失败,请重新扫描", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends the scanned text as the course_id of a sign-in request; the progress dialog is closed
     * first in the callback so it disappears whatever the response.
     */
    private void sendQcode(String result) {
        DlgAndProHelper.showProgressDialog(getContext());
        HttpHelper.Get(HttpHelper.ddbUrl + "school/savesignin.php?sid="
                        + SharedPreferenceHelper.getString(getContext(), "sid", "") + "&course_id=" + result,
                null,
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode data) {
                        DlgAndProHelper.dismissProgressDialog();
                        if (HttpHelper.DefaultRestHandler(data)) return;
                        String code = data.toString("code", "");
                        // Code "0" shows a success dialog; any other code shows the server's
                        // message in the same one-button dialog.
                        if (code.equals("0")) {
                            // getContext is cast to Activity, which holds because this fragment is
                            // attached to an ActPreSchool.
                            DlgAndProHelper.showOneBtnDialog((Activity) getContext(), "温馨提示", "签到成功！", "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                        } else {
                            DlgAndProHelper.showOneBtnDialog((Activity) getContext(), "温馨提示", data.toString("message", ""), "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                        }
                    }
                });
    }
}
