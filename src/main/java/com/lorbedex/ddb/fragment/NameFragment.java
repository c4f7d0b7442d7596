/*
 * Builds one of three baby-naming form pages, chosen by the title string given to getInstance, and
 * sends the entered surname, sex, birth date, birth time and options either to a naming service or
 * to a result activity. When the view is created, the page reads the saved "sid" from
 * SharedPreferenceHelper and calls getBabyInfo. Its response either fills the form from the
 * registered baby profile, which is kept in nbi, or resets the form for manual entry. Clicks go
 * through onClick and the sex checkboxes through mListener; pickers and single-choice dialogs
 * write their choices back into the fields, and each page's submit method checks those fields
 * before building its request. The three pages share one set of fields, so only the widgets of the
 * page that was inflated are non-null.
 */
package com.lorbedex.ddb.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.LinkagePicker;
import cn.qqtheme.framework.picker.TimePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.ActNameResult;
import com.lorbedex.ddb.activity.ActNameResultTwo;
import com.lorbedex.ddb.bean.NameBabyInfo;
import com.lorbedex.ddb.bean.NameBean;
import com.lorbedex.ddb.bean.NameFun;
import com.lorbedex.ddb.util.ButtonUtils;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.NameSingleDialog;
import com.lorbedex.ddb.util.NameSingleDialogLi;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Request;

/**
 * Each instance shows one page. onClick, mListener and getBabyInfo all dispatch on a view id or
 * page flag, so each branch touches only the widgets of the page that owns it.
 */
public class NameFragment extends Fragment implements View.OnClickListener {
    /**
     * 手动输入
     */
    private LinearLayout llStatus;
    /**
     * 自动获取
     */
    private ImageView ivStatus;
    private TextView tvStatus;
    /**
     * 宝宝姓氏
     */
    private EditText etName;
    /**
     * 宝宝出生公历
     */
    private EditText etBirth;
    /**
     * 出生时间
     */
    private EditText etTime;
    /**
     * 智能起名
     */
    private TextView tvSystem;
    private TextView tvMaster;
    /**
     * 命名格式
     */
    private TextView tvNameStatus;
    /**
     * mListener keeps cbMan and cbWoman mutually exclusive. The sex sent for page one is babySex,
     * which the image taps and getBabyInfo set; these boxes do not set it.
     */
    private CheckBox cbMan;
    private CheckBox cbWoman;
    private ImageView imgMan;
    private ImageView imgWoman;
    private TextView textMan;
    private TextView textWoman;
    /**
     * 高级选项
     */
    private LinearLayout llOpenOrClose;
    private CheckBox cbOpenOrClose;
    private TextView tvOpenOrClose;
    /**
     * tvWord shows the chosen fixed-character position and etWord takes the character. Both are
     * visible only while cbOpenOrClose is checked, and sendTwoSystemName refuses to submit unless
     * both are filled.
     */
    private TextView tvWord;
    private EditText etWord;
    private TextView tvHint;
    /**
     * Scrolled to the bottom of llMain when the advanced fields open, so they come into view, and
     * back to the top when they close.
     */
    private ScrollView sv;
    private LinearLayout llMain;

    /**
     * Reused by several dialogs; each click handler builds a new builder before showing it.
     */
    private NameSingleDialog.Builder nameSingleDialog;
    /**
     * Holds the choices for whichever single-choice dialog was opened last. getNameStatus,
     * getNameLocation and getMFName each replace it, and each dialog callback reads it by position
     * when the user taps, so it must still hold that dialog's entries at that moment.
     */
    private ArrayMap<String, String> arrayMap;
    /**
     * Maps typeid to category name for the fun categories. getFunStatus fills it, and getTypeId
     * reads it backwards to turn a displayed name into its typeid.
     */
    private ArrayMap<String, String> mArrayMap;

    /**
     * True while page one is in manual-entry mode. The llStatus click flips it, and getBabyInfo
     * sets it.
     */
    private boolean isFlag = false;
    /**
     * The baby profile from the last getBabyInfo call. It is replaced with an empty object before
     * each request, so readers see empty fields rather than null while the response is pending.
     */
    private NameBabyInfo nbi;
    /**
     * Key of the chosen name form ("1", "2" or "3" from getNameStatus), sent as the nametype
     * parameter.
     */
    private String nameStatusFlag = "";
    /**
     * Key of the chosen fixed-character position ("2" or "3" from getNameLocation), sent as the
     * position parameter in advanced mode only.
     */
    private String namePosition = "";
    /**
     * Selects the layout in getFragmentView. It is null after the system recreates the fragment,
     * until onCreateView reads it back from the arguments.
     */
    private String title;

    /**
     * Root view of whichever page was inflated; getFragmentView returns it.
     */
    private View v = null;
    /**
     * 手动输入
     */
    private LinearLayout llStatusTwo;
    /**
     * 自动获取
     */
    private ImageView ivStatusTwo;
    private TextView tvStatusTwo;
    private CheckBox cbManTwo;
    private CheckBox cbWomanTwo;
    private EditText etNameTwo;
    private EditText etBirthTwo;
    private EditText etTimeTwo;
    private TextView tvSystemTwo;
    private TextView tvMasterTwo;
    private TextView tvHintTwo;
    private ImageView imgManTwo;
    private ImageView imgWomanTwo;
    private TextView textManTwo;
    private TextView textWomanTwo;
    /**
     * isFlagTwo and isFlagThree are page two's and page three's manual-mode flags, with the same
     * meaning as isFlag. While they are false, a tap on that page's surname field opens the
     * parents' surname dialog.
     */
    private boolean isFlagTwo = false;
    private boolean isFlagThree = false;

    /**
     * Static, so every NameFragment instance shares it. The last getBabyInfo response from any
     * instance sets it: true when the code was not "0". While it is true, the surname dialogs on
     * pages two and three show a toast instead of opening.
     */
    private static boolean isAutoFlag = false;//判断是否手动输入
    /**
     * 宝宝姓名
     */
    private TextView tvNameChild;
    private TextView tvNameThree;
    /**
     * 手动输入
     */
    private LinearLayout llStatusThree;
    /**
     * 自动获取
     */
    private ImageView ivStatusThree;
    private TextView tvStatusThree;
    private CheckBox cbManThree;
    private CheckBox cbWomanThree;
    private EditText etNameThree;
    /**
     * 趣味类型
     */
    private TextView tvFunStatus;
    private TextView tvHintThree;
    private EditText etNameMother;
    private EditText etNameFather;

    /**
     * Category lists from the last getFunStatus call; onLinkagePicker builds the second picker
     * column from them.
     */
    private NameFun nameFun;
    /**
     * 宝宝男0，女1
     */
    private int babySex = -1;
    /**
     * Sex for page two, with the same encoding as babySex (0, 1, or -1 for not chosen). getSex(2)
     * returns it.
     */
    private int babySexTwo = -1;

    /**
     * The title is kept in the field and in the arguments, and picks the page layout in onCreateView.
     */
    public static NameFragment getInstance(String title) {
        NameFragment sf = new NameFragment();
        sf.title = title;
        // The arguments copy lets onCreateView recover the title when the system recreates the
        // fragment through its no-argument constructor, which leaves the field null.
        Bundle args = new Bundle();
        args.putString("title", title);
        sf.setArguments(args);
        return sf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The field is set only when the fragment came from getInstance, so after the system
        // recreates the fragment the title is read back from the arguments.
        if (title == null && getArguments() != null) {
            title = getArguments().getString("title");
        }
        return getFragmentView(title, inflater);
    }

    /**
     * Inflates the layout for the title, binds that page's widgets and listeners, then starts
     * getBabyInfo with page flag 1, 2 or 3. A title matching no case leaves v unchanged.
     */
    private View getFragmentView(String title, LayoutInflater inflater) {

        switch (title) {
            case "吉祥美名":
                // Inflating with a null parent gives a detached view tree, and the fragment
                // framework attaches it to the container after onCreateView returns.
                v = inflater.inflate(R.layout.name_child_one_fr, null);

                tvSystem = v.findViewById(R.id.tvSystem);
                tvMaster = v.findViewById(R.id.tvMaster);
                llStatus = v.findViewById(R.id.llStatus);
                ivStatus = v.findViewById(R.id.ivStatus);
                tvStatus = v.findViewById(R.id.tvStatus);
                cbMan = v.findViewById(R.id.cbMan);
                cbWoman = v.findViewById(R.id.cbWoman);
                imgMan = v.findViewById(R.id.img_Man);
                imgWoman = v.findViewById(R.id.img_Woman);
                textMan = v.findViewById(R.id.text_Man);
                textWoman = v.findViewById(R.id.text_Woman);
                cbOpenOrClose = v.findViewById(R.id.cbOpenOrClose);
                etName = v.findViewById(R.id.etName);
                etBirth = v.findViewById(R.id.etBirth);
                etTime = v.findViewById(R.id.etTime);
                llOpenOrClose = v.findViewById(R.id.llOpenOrClose);
                etWord = v.findViewById(R.id.etWord);
                tvNameStatus = v.findViewById(R.id.tvNameStatus);
                tvWord = v.findViewById(R.id.tvWord);
                tvHint = v.findViewById(R.id.tvHint);
                tvOpenOrClose = v.findViewById(R.id.tvOpenOrClose);
                sv = v.findViewById(R.id.sv);
                llMain = v.findViewById(R.id.llMain);

                // The key listener makes Enter hide the keyboard in the surname field.
                // ButtonUtils.lengthFilter is applied to every free-text field on the page.
                etName.setOnKeyListener(mOnKeyListener);
                ButtonUtils.lengthFilter(getContext(), etName);
                ButtonUtils.lengthFilter(getContext(), etWord);

                tvSystem.setOnClickListener(this);
                tvMaster.setOnClickListener(this);
                llStatus.setOnClickListener(this);
                cbMan.setOnCheckedChangeListener(mListener);
                imgMan.setOnClickListener(this);
                cbWoman.setOnCheckedChangeListener(mListener);
                imgWoman.setOnClickListener(this);
                cbOpenOrClose.setOnCheckedChangeListener(mListener);
                etName.setOnClickListener(this);
                etBirth.setOnClickListener(this);
                etTime.setOnClickListener(this);
                etWord.setOnClickListener(this);
                tvNameStatus.setOnClickListener(this);
                tvWord.setOnClickListener(this);

                // getBabyInfo answers asynchronously and its callback writes into this page's
                // widgets, so every widget must be bound before this call.
                String sid = SharedPreferenceHelper.getString(getContext(), "sid", "");
                getBabyInfo(sid, 1);

                break;
            case "吉祥乳名":
                v = inflater.inflate(R.layout.name_child_two_fr, null);
                llStatusTwo = v.findViewById(R.id.llStatusTwo);
                ivStatusTwo = v.findViewById(R.id.ivStatusTwo);
                tvStatusTwo = v.findViewById(R.id.tvStatusTwo);
                cbManTwo = v.findViewById(R.id.cbManTwo);
                cbWomanTwo = v.findViewById(R.id.cbWomanTwo);
                imgManTwo = v.findViewById(R.id.img_Man_Two);
                imgWomanTwo = v.findViewById(R.id.img_Woman_Two);
                textManTwo = v.findViewById(R.id.text_Man_Two);
                textWomanTwo = v.findViewById(R.id.text_Woman_Two);
                etNameTwo = v.findViewById(R.id.etNameTwo);
                etBirthTwo = v.findViewById(R.id.etBirthTwo);
                etTimeTwo = v.findViewById(R.id.etTimeTwo);
                tvHintTwo = v.findViewById(R.id.tvHintTwo);

                tvSystemTwo = v.findViewById(R.id.tvSystemTwo);
                tvMasterTwo = v.findViewById(R.id.tvMasterTwo);
                // Page two has no advanced switch and no name-form choice. Its submit path is
                // sendSecondSystemName, which sends only surname, sex, birthday and birth time.
                etNameTwo.setOnKeyListener(mOnKeyListener);
                ButtonUtils.lengthFilter(getContext(), etNameTwo);
                tvSystemTwo.setOnClickListener(this);
                tvMasterTwo.setOnClickListener(this);
                llStatusTwo.setOnClickListener(this);
                imgManTwo.setOnClickListener(this);
                imgWomanTwo.setOnClickListener(this);
                cbManTwo.setOnCheckedChangeListener(mListener);
                cbWomanTwo.setOnCheckedChangeListener(mListener);
                etNameTwo.setOnClickListener(this);
                etBirthTwo.setOnClickListener(this);
                etTimeTwo.setOnClickListener(this);
                String sidTwo = SharedPreferenceHelper.getString(getContext(), "sid", "");
                // Flag 2 tells getBabyInfo's callback to fill only page two's widgets.
                getBabyInfo(sidTwo, 2);

                break;
            case "趣味":
                v = inflater.inflate(R.layout.name_child_three_fr, null);
                tvHintThree = v.findViewById(R.id.tvHintThree);
                tvNameChild = v.findViewById(R.id.tvNameChild);
                tvNameThree = v.findViewById(R.id.tvNameThree);
                llStatusThree = v.findViewById(R.id.llStatusThree);
                ivStatusThree = v.findViewById(R.id.ivStatusThree);
                tvStatusThree = v.findViewById(R.id.tvStatusThree);
                cbManThree = v.findViewById(R.id.cbManThree);
                cbWomanThree = v.findViewById(R.id.cbWomanThree);
                etNameThree = v.findViewById(R.id.etNameThree);
                tvFunStatus = v.findViewById(R.id.tvFunStatus);
                etNameMother = v.findViewById(R.id.etNameMother);
                etNameFather = v.findViewById(R.id.etNameFather);
                // Page three shows a fixed notice in tvHintThree, and its result appears in
                // tvNameThree rather than in a new activity.
                tvHintThree.setText("温馨提示：\n  \"趣味起名\"的结果是系统随机生成的数据,并没有经过\n   真人测算,仅供娱乐。 ");

                etNameThree.setOnKeyListener(mOnKeyListener);
                ButtonUtils.lengthFilter(getContext(), etNameThree);
                ButtonUtils.lengthFilter(getContext(), etNameMother);
                ButtonUtils.lengthFilter(getContext(), etNameFather);
                tvNameChild.setOnClickListener(this);
                llStatusThree.setOnClickListener(this);
                cbManThree.setOnCheckedChangeListener(mListener);
                cbWomanThree.setOnCheckedChangeListener(mListener);
                etNameThree.setOnClickListener(this);
                tvFunStatus.setOnClickListener(this);
                etNameFather.setOnClickListener(this);
                etNameMother.setOnClickListener(this);
                // ScrollingMovementMethod lets tvNameThree scroll when the returned name text is
                // longer than the view.
                tvNameThree.setMovementMethod(ScrollingMovementMethod.getInstance());

                String sidThree = SharedPreferenceHelper.getString(getContext(), "sid", "");
                // Flag 3 fills only the sex boxes and the stored parent names. Page three has no
                // birthday or time fields.
                getBabyInfo(sidThree, 3);

                break;
        }

        return v;
    }


    //选中性别
    private CompoundButton.OnCheckedChangeListener mListener = new CompoundButton.OnCheckedChangeListener() {
        // CompoundButton.setChecked calls this listener only when the state really changes, so the
        // nested calls stop after one round. Ticking cbMan calls cbWoman.setChecked(false); that
        // callback sets cbMan true and cbWoman false again, which changes nothing and fires
        // nothing more.
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            switch (compoundButton.getId()) {
                // Clearing either box ticks the other, so while this listener is attached a pair
                // can never end with both boxes clear. Code that needs both clear, or both ticked,
                // first detaches the listener, as the auto-fill branches in onClick do.
                case R.id.cbMan:
                    if (isChecked) {
                        cbMan.setChecked(true);
                        cbWoman.setChecked(false);
                    } else {
                        cbMan.setChecked(false);
                        cbWoman.setChecked(true);
                    }
                    break;
                // Page two also updates the icons, label colours and babySexTwo here, so ticking a
                // box has the same effect as tapping the matching image.
                case R.id.cbManTwo:
                    if (isChecked) {
                        babySexTwo = 0;
                        cbManTwo.setChecked(true);
                        imgManTwo.setImageResource(R.drawable.nan_y);
                        textManTwo.setTextColor(ContextCompat.getColor(getActivity(),R.color.blue));
                        cbWomanTwo.setChecked(false);
                        imgWomanTwo.setImageResource(R.drawable.nv_n);
                        textWomanTwo.setTextColor(ContextCompat.getColor(getActivity(),R.color.text_gray));
                    } else {
                        babySexTwo = 1;
                        cbManTwo.setChecked(false);
                        imgManTwo.setImageResource(R.drawable.nan_n);
                        textManTwo.setTextColor(ContextCompat.getColor(getActivity(),R.color.text_gray));
                        cbWomanTwo.setChecked(true);
                        imgWomanTwo.setImageResource(R.drawable.nv_y);
                        textWomanTwo.setTextColor(ContextCompat.getColor(getActivity(),R.color.pink_text));
                    }
                    break;
                // Page three keeps no separate sex field; getSex(3) reads cbManThree directly when
                // the request is built.
                case R.id.cbManThree:
                    if (isChecked) {
                        cbManThree.setChecked(true);
                        cbWomanThree.setChecked(false);
                    } else {
                        cbManThree.setChecked(false);
                        cbWomanThree.setChecked(true);
                    }
                    break;
                case R.id.cbWoman:
                    if (isChecked) {
                        cbMan.setChecked(false);
                        cbWoman.setChecked(true);
                    } else {
                        cbMan.setChecked(true);
                        cbWoman.setChecked(false);
                    }
                    break;
                case R.id.cbWomanTwo:
                    if (isChecked) {
                        babySexTwo = 1;
                        cbManTwo.setChecked(false);
                        imgManTwo.setImageResource(R.drawable.nan_n);
                        textManTwo.setTextColor(ContextCompat.getColor(getActivity(),R.color.text_gray));
                        cbWomanTwo.setChecked(true);
                        imgWomanTwo.setImageResource(R.drawable.nv_y);
                        textWomanTwo.setTextColor(ContextCompat.getColor(getActivity(),R.color.pink_text));
                    } else {
                        babySexTwo = 0;
                        cbManTwo.setChecked(true);
                        cbWomanTwo.setChecked(false);
                        imgManTwo.setImageResource(R.drawable.nan_y);
                        textManTwo.setTextColor(ContextCompat.getColor(getActivity(),R.color.blue));
                        imgWomanTwo.setImageResource(R.drawable.nv_n);
                        textWomanTwo.setTextColor(ContextCompat.getColor(getActivity(),R.color.text_gray));
                    }
                    break;
                case R.id.cbWomanThree:
                    if (isChecked) {
                        cbManThree.setChecked(false);
                        cbWomanThree.setChecked(true);
                    } else {
                        cbManThree.setChecked(true);
                        cbWomanThree.setChecked(false);
                    }
                    break;
                // Opening shows tvWord and etWord, moves focus to etWord and scrolls to the bottom
                // of llMain. Closing hides both and scrolls back to the top. The label text flips
                // here because the box's own state is only re-applied.
                case R.id.cbOpenOrClose:
                    if (isChecked) {
                        cbOpenOrClose.setChecked(true);
                        tvOpenOrClose.setText("开启高级选项");
                        tvWord.setVisibility(View.VISIBLE);
                        etWord.setVisibility(View.VISIBLE);
                        etWord.requestFocus();
                        etWord.setCursorVisible(true);
                        sv.scrollTo(0, llMain.getBottom());

                    } else {
                        cbOpenOrClose.setChecked(false);
                        tvOpenOrClose.setText("关闭高级选项");
                        tvWord.setVisibility(View.GONE);
                        etWord.setVisibility(View.GONE);
                        sv.scrollTo(0, 0);

                    }
                    break;
            }
        }
    };
    //软键盘监听事件
    private View.OnKeyListener mOnKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the ACTION_DOWN of Enter is consumed; returning true stops the EditText from
            // acting on it. The matching ACTION_UP and every other key return false and get the
            // default handling.
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                    if (event.getAction() == KeyEvent.ACTION_DOWN)//监听到“全功能键盘”的回车按键
                    {
                        //隐藏软键盘
                        InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputManager.isActive()) {
                            inputManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        }
                        return true;
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    /**
     * One handler for every clickable view of all three pages, dispatched by view id. Submissions
     * go through validation methods that return after showing the first missing-field dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSystem://智能起名
                // The advanced switch decides which validator runs. Both end in sendSystemNameOne,
                // but the advanced one also requires the fixed-character position and character.
                if (cbOpenOrClose.isChecked()) {
                    sendTwoSystemName();
                } else {
                    sendOneSystemName();
                }
                break;
            case R.id.tvMaster:
                Toast.makeText(getContext(), "敬请期待", Toast.LENGTH_SHORT).show();

                break;
            case R.id.tvSystemTwo:
                sendSecondSystemName();
                break;
            case R.id.tvMasterTwo:
                Toast.makeText(getContext(), "敬请期待", Toast.LENGTH_SHORT).show();

                break;
            // isFlag false means page one is in profile mode. This branch unlocks the surname
            // field and the sex boxes and re-attaches mListener, which the other branch may have
            // detached.
            case R.id.llStatus://名字手动输入自动获取切换
                if (!isFlag) {
                    //手动
                    cbMan.setClickable(true);
                    cbWoman.setClickable(true);
                    cbMan.setOnCheckedChangeListener(mListener);
                    cbWoman.setOnCheckedChangeListener(mListener);
                    ivStatus.setImageResource(R.mipmap.name_mt);
                    tvStatus.setText("手动输入");
                    etName.setHint("输入宝宝姓氏");
                    etBirth.setHint("选择公历生日");
                    etTime.setHint("选择出生时间");
                    etName.setFocusable(true);
                    etName.setFocusableInTouchMode(true);
                    etName.setCursorVisible(true);
                    etName.requestFocus();

                    cbMan.setClickable(true);
                    cbMan.setEnabled(true);
                    cbWoman.setClickable(true);
                    cbWoman.setEnabled(true);
                    isFlag = true;
                } else {
                    //自动
                    ivStatus.setImageResource(R.mipmap.name_at);
                    tvStatus.setText("自动获取");
                    etName.setHint("选择宝宝姓氏");
                    etBirth.setHint("选择公历生日");
                    etTime.setHint("选择出生时间");
                    etName.setFocusable(false);
                    etName.setFocusableInTouchMode(false);
                    etName.setCursorVisible(false);
                    etName.requestFocus();

                    isFlag = false;

                    // With no sex in the profile, both boxes are ticked and disabled. mListener is
                    // detached first so that ticking one does not clear the other.
                    if (Miscs.isNullOrEmpty(nbi.getSex())) {
                        cbMan.setOnCheckedChangeListener(null);
                        cbWoman.setOnCheckedChangeListener(null);
                        cbMan.setChecked(true);
                        cbWoman.setChecked(true);
                        cbMan.setEnabled(false);
                        cbMan.setClickable(false);
                        cbWoman.setEnabled(false);
                        cbWoman.setClickable(false);
                    } else {
                        cbMan.setClickable(false);
                        cbWoman.setClickable(false);
                        // Sex "0" ticks man and "1" ticks woman. Any other non-empty value leaves
                        // both boxes as they were.
                        switch (nbi.getSex()) {
                            case "0":
                                cbMan.setChecked(true);
                                cbWoman.setChecked(false);
                                break;
                            case "1":
                                cbMan.setChecked(false);
                                cbWoman.setChecked(true);
                                break;
                        }
                    }

                    // An empty profile value clears the field instead of keeping the manual entry,
                    // so the page shows only what the profile holds.
                    if (Miscs.isNullOrEmpty(nbi.getBirthday())) {
                        etBirth.setText("");
                    } else {
                        etBirth.setText(nbi.getBirthday());
                    }

                    if (Miscs.isNullOrEmpty(nbi.getBirthhour())) {
                        etTime.setText("");
                    } else {
                        etTime.setText(nbi.getBirthhour());
                    }
                    etName.setText(nbi.getF_familyname());

                    cbMan.setClickable(true);
                    cbWoman.setClickable(true);
                    cbMan.setOnCheckedChangeListener(mListener);
                    cbWoman.setOnCheckedChangeListener(mListener);
                    ivStatus.setImageResource(R.mipmap.name_mt);
                    //手动
                    tvStatus.setText("手动输入");
                    etName.setHint("输入宝宝姓氏");
                    etBirth.setHint("选择公历生日");
                    etTime.setHint("选择出生时间");
                    etName.setFocusable(true);
                    etName.setFocusableInTouchMode(true);
                    etName.setCursorVisible(true);
                    etName.requestFocus();

                    cbMan.setClickable(true);
                    cbMan.setEnabled(true);
                    cbWoman.setClickable(true);
                    cbWoman.setEnabled(true);

                    isFlag = true;
                }

                break;
            // isFlagTwo false means page two is in profile mode, so this branch switches it to
            // manual entry and re-enables the sex boxes.
            case R.id.llStatusTwo://名字手动输入自动获取切换
                if (!isFlagTwo) {
                    ivStatusTwo.setImageResource(R.mipmap.name_mt);
                    //手动
                    cbManTwo.setOnCheckedChangeListener(mListener);
                    cbWomanTwo.setOnCheckedChangeListener(mListener);
                    tvStatusTwo.setText("手动输入");
                    etNameTwo.setHint("输入宝宝姓氏");
                    etBirthTwo.setHint("选择公历生日");
                    etTimeTwo.setHint("选择出生时间");
                    etNameTwo.setFocusable(true);
                    etNameTwo.setFocusableInTouchMode(true);
                    etNameTwo.setCursorVisible(true);
                    etNameTwo.requestFocus();

                    cbManTwo.setClickable(true);
                    cbManTwo.setEnabled(true);
                    cbWomanTwo.setClickable(true);
                    cbWomanTwo.setEnabled(true);

                    isFlagTwo = true;
                } else {
                    //自动
                    ivStatusTwo.setImageResource(R.mipmap.name_at);
                    tvStatusTwo.setText("自动获取");
                    etNameTwo.setHint("选择宝宝姓氏");
                    etBirthTwo.setHint("选择公历生日");
                    etTimeTwo.setHint("选择出生时间");
                    etNameTwo.setFocusable(false);
                    etNameTwo.setFocusableInTouchMode(false);
                    etNameTwo.setCursorVisible(false);
                    etNameTwo.requestFocus();

                    cbManTwo.setClickable(false);
                    cbManTwo.setEnabled(false);
                    cbWomanTwo.setClickable(false);
                    cbWomanTwo.setEnabled(false);

                    isFlagTwo = false;
                    // The surname is cleared because in profile mode it is chosen from the
                    // parents' surnames through the etNameTwo dialog.
                    etNameTwo.setText("");

                    // With no sex in the profile, both boxes are cleared with mListener detached,
                    // and babySexTwo goes back to -1, so sendSecondSystemName refuses to submit.
                    // The man and woman images keep their click listeners and can still set
                    // babySexTwo.
                    if (Miscs.isNullOrEmpty(nbi.getSex())) {
                        cbManTwo.setOnCheckedChangeListener(null);
                        cbWomanTwo.setOnCheckedChangeListener(null);
                        cbManTwo.setChecked(false);
                        imgManTwo.setImageResource(R.drawable.nan_n);
                        textManTwo.setTextColor(ContextCompat.getColor(getActivity(),R.color.text_gray));

                        cbWomanTwo.setChecked(false);
                        imgWomanTwo.setImageResource(R.drawable.nv_n);
                        textWomanTwo.setTextColor(ContextCompat.getColor(getActivity(),R.color.text_gray));

                        babySexTwo = -1;

                        cbManTwo.setEnabled(false);
                        cbManTwo.setClickable(false);
                        cbWomanTwo.setEnabled(false);
                        cbWomanTwo.setClickable(false);
                    } else {

                        // Unlike the boxes, the icons and babySexTwo are set explicitly here, so
                        // they match the profile even though mListener may not have fired.
                        switch (nbi.getSex()) {
                            case "0":
                                cbManTwo.setChecked(true);
                                imgManTwo.setImageResource(R.drawable.nan_y);
                                textManTwo.setTextColor(ContextCompat.getColor(getActivity(),R.color.blue));
                                cbWomanTwo.setChecked(false);
                                imgWomanTwo.setImageResource(R.drawable.nv_n);
                                textWomanTwo.setTextColor(ContextCompat.getColor(getActivity(),R.color.text_gray));
                                babySexTwo = 0;
                                break;
                            case "1":
                                cbManTwo.setChecked(false);
                                imgManTwo.setImageResource(R.drawable.nan_n);
                                textManTwo.setTextColor(ContextCompat.getColor(getActivity(),R.color.text_gray));
                                cbWomanTwo.setChecked(true);
                                imgWomanTwo.setImageResource(R.drawable.nv_y);
                                textWomanTwo.setTextColor(ContextCompat.getColor(getActivity(),R.color.blue));
                                babySexTwo = 1;
                                break;
                        }
                    }

                    if (Miscs.isNullOrEmpty(nbi.getBirthday())) {
                        etBirthTwo.setText("");
                    } else {
                        etBirthTwo.setText(nbi.getBirthday());
                    }

                    if (Miscs.isNullOrEmpty(nbi.getBirthhour())) {
                        etTimeTwo.setText("");
                    } else {
                        etTimeTwo.setText(nbi.getBirthhour());
                    }
                }

                break;
            // Page three's toggle. In both modes the father and mother fields are refilled from
            // nbi; they can be focused and edited only in manual mode.
            case R.id.llStatusThree://名字手动输入自动获取切换
                if (!isFlagThree) {
                    ivStatusThree.setImageResource(R.mipmap.name_mt);
                    //手动
                    cbManThree.setOnCheckedChangeListener(mListener);
                    cbWomanThree.setOnCheckedChangeListener(mListener);
                    tvStatusThree.setText("手动输入");
                    etNameThree.setHint("输入宝宝姓氏");
                    etNameThree.setFocusable(true);
                    etNameThree.setFocusableInTouchMode(true);
                    etNameThree.setCursorVisible(true);
                    etNameThree.requestFocus();

                    cbManThree.setClickable(true);
                    cbManThree.setEnabled(true);
                    cbWomanThree.setClickable(true);
                    cbWomanThree.setEnabled(true);

                    etNameFather.setFocusable(true);
                    etNameFather.setFocusableInTouchMode(true);
                    etNameFather.setCursorVisible(true);
                    etNameMother.setFocusable(true);
                    etNameMother.setFocusableInTouchMode(true);
                    etNameMother.setCursorVisible(true);

                    // Empty profile names clear the fields, so the parents' names always reflect
                    // nbi after a mode switch.
                    if (!Miscs.isNullOrEmpty(nbi.getF_name())) {
                        etNameFather.setText(nbi.getF_name());
                    } else {
                        etNameFather.setText("");
                    }
                    if (!Miscs.isNullOrEmpty(nbi.getM_name())) {
                        etNameMother.setText(nbi.getM_name());
                    } else {
                        etNameMother.setText("");
                    }

                    isFlagThree = true;
                } else {
                    //自动
                    ivStatusThree.setImageResource(R.mipmap.name_at);
                    tvStatusThree.setText("自动获取");
                    etNameThree.setHint("选择宝宝姓氏");
                    etNameThree.setFocusable(false);
                    etNameThree.setFocusableInTouchMode(false);
                    etNameThree.setCursorVisible(false);
                    etNameThree.requestFocus();

                    cbManThree.setClickable(false);
                    cbManThree.setEnabled(false);
                    cbWomanThree.setClickable(false);
                    cbWomanThree.setEnabled(false);

                    etNameFather.setFocusable(false);
                    etNameFather.setFocusableInTouchMode(false);
                    etNameFather.setCursorVisible(false);
                    etNameMother.setFocusable(false);
                    etNameMother.setFocusableInTouchMode(false);
                    etNameMother.setCursorVisible(false);

                    if (!Miscs.isNullOrEmpty(nbi.getF_name())) {
                        etNameFather.setText(nbi.getF_name());
                    } else {
                        etNameFather.setText("");
                    }
                    if (!Miscs.isNullOrEmpty(nbi.getM_name())) {
                        etNameMother.setText(nbi.getM_name());
                    } else {
                        etNameMother.setText("");
                    }

                    isFlagThree = false;
                    // In profile mode the surname comes from the parents' surname dialog that the
                    // etNameThree click opens, so any typed value is dropped.
                    etNameThree.setText("");

                    // No sex in the profile leaves both boxes clear with mListener detached. The
                    // tvNameChild check then blocks submission until manual mode is chosen and a
                    // box is ticked.
                    if (Miscs.isNullOrEmpty(nbi.getSex())) {
                        cbManThree.setOnCheckedChangeListener(null);
                        cbWomanThree.setOnCheckedChangeListener(null);

                        cbManThree.setChecked(false);
                        cbWomanThree.setChecked(false);

                        cbManThree.setEnabled(false);
                        cbManThree.setClickable(false);
                        cbWomanThree.setEnabled(false);
                        cbWomanThree.setClickable(false);
                    } else {
                        switch (nbi.getSex()) {
                            case "0":
                                cbManThree.setChecked(true);
                                cbWomanThree.setChecked(false);
                                break;
                            case "1":
                                cbManThree.setChecked(false);
                                cbWomanThree.setChecked(true);
                                break;
                        }
                    }
                }

                break;
            // Tapping an image is what sets babySex for page one. The man and woman checkboxes
            // only update their own checked state.
            case R.id.img_Man:
                imgMan.setImageResource(R.drawable.nan_y);
                textMan.setTextColor(ContextCompat.getColor(getActivity(),R.color.blue));
                imgWoman.setImageResource(R.drawable.nv_n);
                textWoman.setTextColor(ContextCompat.getColor(getActivity(),R.color.text_gray));
                babySex = 0;
                break;
            case R.id.img_Woman:
                imgMan.setImageResource(R.drawable.nan_n);
                textMan.setTextColor(ContextCompat.getColor(getActivity(),R.color.text_gray));
                imgWoman.setImageResource(R.drawable.nv_y);
                textWoman.setTextColor(ContextCompat.getColor(getActivity(),R.color.pink_text));
                babySex = 1;
                break;
            // Page two's images set babySexTwo and the icons without touching the checkboxes.
            case R.id.img_Man_Two:
                imgManTwo.setImageResource(R.drawable.nan_y);
                textManTwo.setTextColor(ContextCompat.getColor(getActivity(),R.color.blue));
                imgWomanTwo.setImageResource(R.drawable.nv_n);
                textWomanTwo.setTextColor(ContextCompat.getColor(getActivity(),R.color.text_gray));
                babySexTwo = 0;
                break;
            case R.id.img_Woman_Two:
                imgManTwo.setImageResource(R.drawable.nan_n);
                textManTwo.setTextColor(ContextCompat.getColor(getActivity(),R.color.text_gray));
                imgWomanTwo.setImageResource(R.drawable.nv_y);
                textWomanTwo.setTextColor(ContextCompat.getColor(getActivity(),R.color.pink_text));
                babySexTwo = 1;
                break;
            // Each picker starts from the profile value in nbi when there is one, otherwise from
            // the current date or time, and writes its choice into the tapped field.
            case R.id.etBirth://公历日期
                onYearMonthDayPicker(etBirth, nbi.getBirthday());
                break;
            case R.id.etTime://时间
                onTimePicker(etTime, nbi.getBirthhour());
                break;
            case R.id.etBirthTwo://公历日期
                onYearMonthDayPicker(etBirthTwo, nbi.getBirthday());
                break;
            case R.id.etTimeTwo://时间
                onTimePicker(etTimeTwo, nbi.getBirthhour());
                break;
            // getNameStatus fills arrayMap with keys "1", "2" and "3". ArrayMap keeps entries
            // sorted by key hash, and these one-digit keys hash in ascending order, so dialog
            // position 1 is key "2".
            case R.id.tvNameStatus://选择名字形式
                getNameStatus();
                NameSingleDialogLi.Builder nameStatusDialog = new NameSingleDialogLi.Builder(getContext());
                nameStatusDialog.setTitle("提示");
                nameStatusDialog.setMessage("请选择姓名形式");
                nameStatusDialog.setData(arrayMap);
                nameStatusDialog.setOnDialogItemClick(new NameSingleDialogLi.onDialogItemClick() {
                    @Override
                    public void onClick(int position, NameSingleDialogLi dialog) {
                        // Only position 1 shows the advanced-option row. Any other choice also
                        // unchecks cbOpenOrClose and hides the fixed-character fields, so a later
                        // submit goes through sendOneSystemName.
                        switch (position) {
                            case 1:
                                llOpenOrClose.setVisibility(View.VISIBLE);
                                break;
                            default:
                                cbOpenOrClose.setChecked(false);
                                llOpenOrClose.setVisibility(View.GONE);
                                etWord.setVisibility(View.GONE);
                                tvWord.setVisibility(View.GONE);
                                break;
                        }
                        // Only the label before the full-width bracket is displayed. For example,
                        // position 1 holds "双字（例：赵雅轩）", which shows as "双字", while nameStatusFlag
                        // becomes "2".
                        tvNameStatus.setText(arrayMap.valueAt(position).split("（")[0]);
                        nameStatusFlag = arrayMap.keyAt(position);
                        dialog.dismiss();
                    }
                });
                nameStatusDialog.create().show();

                break;

            // The position dialog lists keys "2" and "3"; as with the name-form map, index 0 is
            // "2". The key goes to namePosition and the label to tvWord.
            case R.id.tvWord://点击固定字位置
                getNameLocation();
                nameSingleDialog = new NameSingleDialog.Builder(getContext());
                nameSingleDialog.setTitle("提示");
                nameSingleDialog.setMessage("请选择固定字位置");
                nameSingleDialog.setData(arrayMap);
                nameSingleDialog.setOnDialogItemClick(new NameSingleDialog.onDialogItemClick() {
                    @Override
                    public void onClick(int position, NameSingleDialog dialog) {
                        tvWord.setText(arrayMap.valueAt(position));
                        namePosition = arrayMap.keyAt(position);
                        dialog.dismiss();
                    }
                });
                nameSingleDialog.create().show();
                break;
            // Only in profile mode (isFlagThree false) does a tap open a surname choice built from
            // nbi by getMFName. In manual mode the field is simply edited. If neither parent
            // surname is stored, the dialog gets an empty map.
            case R.id.etNameThree://宝宝姓氏
                if (!isFlagThree) {
                    if (!isAutoFlag) {
                        getMFName();
                        nameSingleDialog = new NameSingleDialog.Builder(getContext());
                        nameSingleDialog.setTitle("提示");
                        nameSingleDialog.setMessage("请选择宝宝姓氏");
                        nameSingleDialog.setData(arrayMap);
                        nameSingleDialog.setOnDialogItemClick(new NameSingleDialog.onDialogItemClick() {
                            @Override
                            public void onClick(int position, NameSingleDialog dialog) {
                                etNameThree.setText(arrayMap.valueAt(position));
                                dialog.dismiss();
                            }
                        });
                        nameSingleDialog.create().show();
                    } else {
                        // Shown when the last getBabyInfo reply did not have code "0", meaning
                        // there is no profile to pick a surname from.
                        Toast.makeText(getContext(), "系统未检测到登记信息,\n请切换到手动输入信息！", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // Same flow as page three, gated on page two's mode flag.
            case R.id.etNameTwo://宝宝姓氏
                if (!isFlagTwo) {
                    if (!isAutoFlag) {
                        getMFName();
                        nameSingleDialog = new NameSingleDialog.Builder(getContext());
                        nameSingleDialog.setTitle("提示");
                        nameSingleDialog.setMessage("请选择宝宝姓氏");
                        nameSingleDialog.setData(arrayMap);
                        nameSingleDialog.setOnDialogItemClick(new NameSingleDialog.onDialogItemClick() {
                            @Override
                            public void onClick(int position, NameSingleDialog dialog) {
                                etNameTwo.setText(arrayMap.valueAt(position));
                                dialog.dismiss();
                            }
                        });
                        nameSingleDialog.create().show();
                    } else {
                        Toast.makeText(getContext(), "系统未检测到登记信息,\n请切换到手动输入信息！", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // In profile mode the parent name fields cannot take focus, so a tap only explains how
            // to edit them. The mode is read from tvStatusThree's label.
            case R.id.etNameMother://母亲姓名
                if (tvStatusThree.getText().toString().equals("自动获取")) {
                    Toast.makeText(getContext(), "请切换手动输入模式,修改母亲姓名", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.etNameFather://父亲姓名
                if (tvStatusThree.getText().toString().equals("自动获取")) {
                    Toast.makeText(getContext(), "请切换手动输入模式,修改父亲姓名", Toast.LENGTH_SHORT).show();
                }
                break;
            // The category list is requested again on every tap; its reply opens the picker.
            case R.id.tvFunStatus://趣味类型
                getFunStatus(SharedPreferenceHelper.getString(getContext(), "sid", ""));
                break;
            // Page three's submit. Checks run in order (sex, surname, category, then both parent
            // names for the parents category), and each failure shows one dialog and stops.
            case R.id.tvNameChild://宝宝姓名
                if (!cbManThree.isChecked() && !cbWomanThree.isChecked()) {
                    DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "请选择宝宝性别!", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    return;
                }
                if (Miscs.isNullOrEmpty(etNameThree.getText().toString())) {
                    DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "宝宝姓氏不能为空!", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    return;
                }
                if (Miscs.isNullOrEmpty(tvFunStatus.getText().toString())) {
                    DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "趣味类型不能为空!", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    return;
                }
                // The parents category sends both parent names. Any other category sends the
                // typeid of the second-level name instead.
                String nameUrlThree;
                if (tvFunStatus.getText().toString().equals("父母综合")) {
                    if (Miscs.isNullOrEmpty(etNameFather.getText().toString())) {
                        DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "请输入父亲姓名!", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        return;
                    }
                    if (Miscs.isNullOrEmpty(etNameMother.getText().toString())) {
                        DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "请输入母亲姓名!", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        return;
                    }

                    // Values are appended to the query string exactly as typed.
                    nameUrlThree = HttpHelper.ddbUrl + "babyname/interestingname.php"
                            + "?sid=" + SharedPreferenceHelper.getString(getContext(), "sid", "")
                            + "&sex=" + getSex(3)
                            + "&familyname=" + etNameThree.getText().toString()
                            + "&fathername=" + etNameFather.getText().toString()
                            + "&mothername=" + etNameMother.getText().toString();

                } else {
                    // tvFunStatus holds "first-second" as written by onLinkagePicker. Both
                    // non-parent first-level labels are four characters long, so substring(5)
                    // skips the label and the dash and leaves the second-level name, which
                    // getTypeId maps back to its typeid.
                    nameUrlThree = HttpHelper.ddbUrl + "babyname/interestingname.php"
                            + "?sid=" + SharedPreferenceHelper.getString(getContext(), "sid", "")
                            + "&sex=" + getSex(3)
                            + "&familyname=" + etNameThree.getText().toString()
                            + "&typeid=" + getTypeId(tvFunStatus.getText().toString().substring(5, tvFunStatus.getText().toString().length()));
                }
                // The reply is shown in tvNameThree on this page; no activity is started.
                getInterestingName(nameUrlThree);

                break;
        }
    }

    /**
     * 获取趣味起名名字
     *
     * @param url
     */
    private void getInterestingName(String url) {
        // Shows a progress dialog, sends a GET to url, and writes result.name into tvNameThree, or
        // the placeholder text when that is empty. The progress dialog is dismissed first whenever
        // a response arrives.
        DlgAndProHelper.showProgressDialog(getContext());
        HttpHelper.Get(url, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode jn) {
                DlgAndProHelper.dismissProgressDialog();
                // The result is read only when HttpHelper.DefaultRestHandler returns false for the
                // response.
                if (!HttpHelper.DefaultRestHandler(jn)) {
                    try {
                        JsonHelper.JsonNode result = jn.byPath("result", true);
                        if (!Miscs.isNullOrEmpty(result.toString("name", ""))) {
                            tvNameThree.setText(result.toString("name", ""));
                        } else {
                            tvNameThree.setText("暂无数据");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 获取所有趣味分类
     *
     * @param sid
     */
    private void getFunStatus(String sid) {
        // Requests the category lists for this sid, turns them into a NameFun plus the
        // typeid-to-name map, then opens the two-column picker.
        DlgAndProHelper.showProgressDialog(getContext());
        String url = HttpHelper.ddbUrl + "babyname/getnametypes.php?sid=" + sid;
        HttpHelper.Get(url, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode jn) {
                DlgAndProHelper.dismissProgressDialog();
                if (!HttpHelper.DefaultRestHandler(jn)) {
                    try {
                        List<NameFun.CountrylistBean> cList;
                        List<NameFun.TeleplaylistBean> tList;
                        JsonHelper.JsonNode result = jn.byPath("result", true);
                        JsonHelper.JsonNode countrylist = result.byPath("countrylist", true);
                        JsonHelper.JsonNode teleplaylist = result.byPath("teleplaylist", true);

                        // The NameFun object and mArrayMap are rebuilt on every reply, so
                        // categories from an earlier request do not linger.
                        nameFun = new NameFun();
                        cList = new ArrayList<>();
                        tList = new ArrayList<>();

                        mArrayMap = new ArrayMap<>();

                        for (int i = 0; i < countrylist.getCount(); i++) {
                            NameFun.CountrylistBean countrylistBean = new NameFun.CountrylistBean();
                            countrylistBean.setTypeid(countrylist.get(i).toString("typeid", ""));
                            countrylistBean.setName(countrylist.get(i).toString("name", ""));
                            cList.add(countrylistBean);

                            // The key is typeid. A typeid that appears in both lists keeps the
                            // name seen last, which here is the teleplay name.
                            mArrayMap.put(countrylist.get(i).toString("typeid", ""), countrylist.get(i).toString("name", ""));
                        }

                        for (int j = 0; j < teleplaylist.getCount(); j++) {
                            NameFun.TeleplaylistBean teleplaylistBean = new NameFun.TeleplaylistBean();
                            teleplaylistBean.setTypeid(teleplaylist.get(j).toString("typeid", ""));
                            teleplaylistBean.setName(teleplaylist.get(j).toString("name", ""));
                            tList.add(teleplaylistBean);

                            mArrayMap.put(teleplaylist.get(j).toString("typeid", ""), teleplaylist.get(j).toString("name", ""));
                        }

                        nameFun.setCountrylist(cList);
                        nameFun.setTeleplaylist(tList);

                        // The picker opens only after the whole reply has parsed; a parse
                        // exception skips it.
                        onLinkagePicker(nameFun);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * 发送到智能起名高级
     */
    private void sendTwoSystemName() {
        // Runs when the advanced switch is on. The checks match sendOneSystemName plus the
        // fixed-character position and character, and their order decides which message the user
        // sees first.
        if (babySex == -1) {
            DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "请选择宝宝性别!", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            return;
        }
        if (Miscs.isNullOrEmpty(etName.getText().toString())) {
            DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "宝宝姓氏不能为空!", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            return;
        }
        if (Miscs.isNullOrEmpty(etBirth.getText().toString())) {
            DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "宝宝公历生日不能为空!", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            return;
        }
        if (Miscs.isNullOrEmpty(etTime.getText().toString())) {
            DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "宝宝出生时间不能为空!", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });

            return;
        }
        if (Miscs.isNullOrEmpty(tvNameStatus.getText().toString())) {
            DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "姓名形式不能为空!", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            return;
        }
        if (Miscs.isNullOrEmpty(tvWord.getText().toString())) {
            DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "固定字位置不能为空", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            return;
        }
        if (Miscs.isNullOrEmpty(etWord.getText().toString())) {
            DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "输入固定字不能为空", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            return;
        }
        // Only the checked state of cbOpenOrClose leads here, so this passes true and both URLs
        // include position and specific.
        sendSystemNameOne(cbOpenOrClose.isChecked());
    }

    /**
     * 发送到智能起名简略
     */
    private void sendOneSystemName() {
        // Checks sex (babySex, not the checkboxes), surname, birthday, time and name form,
        // stopping at the first one missing.
        if (babySex == -1) {
            DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "请选择宝宝性别!", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            return;
        }
        if (Miscs.isNullOrEmpty(etName.getText().toString())) {
            DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "宝宝姓氏不能为空!", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            return;
        }
        if (Miscs.isNullOrEmpty(etBirth.getText().toString())) {
            DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "宝宝公历生日不能为空!", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            return;
        }
        if (Miscs.isNullOrEmpty(etTime.getText().toString())) {
            DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "宝宝出生时间不能为空!", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            return;
        }
        if (Miscs.isNullOrEmpty(tvNameStatus.getText().toString())) {
            DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "姓名形式不能为空!", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            return;
        }
        // This path runs only with cbOpenOrClose unchecked, so the request omits the position and
        // specific parameters.
        sendSystemNameOne(cbOpenOrClose.isChecked());
    }

    /**
     * 发送到智能起名乳名
     */
    private void sendSecondSystemName() {
        // This page checks babySexTwo, which the request sends. babySexTwo is set by the image
        // taps, the checkbox listener, getBabyInfo and the auto-fill branch of llStatusTwo.
        if (babySexTwo == -1) {
            DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "请选择宝宝性别!", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            return;
        }
        if (Miscs.isNullOrEmpty(etNameTwo.getText().toString())) {
            DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "宝宝姓氏不能为空!", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            return;
        }
        if (Miscs.isNullOrEmpty(etBirthTwo.getText().toString())) {
            DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "宝宝公历生日不能为空!", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            return;
        }
        if (Miscs.isNullOrEmpty(etTimeTwo.getText().toString())) {
            DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "宝宝出生时间不能为空!", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            return;
        }
        // The sid is read again at submit time rather than reusing the one used to load the page.
        sendSystemNameSecond(SharedPreferenceHelper.getString(getContext(), "sid", ""));
    }

    /**
     * 乳名的接口请求
     *
     * @param sid 用户
     */
    private void sendSystemNameSecond(String sid) {
        // Sends one GET to the nickname service and, if the reply passes DefaultRestHandler, opens
        // ActNameResultTwo with the same URL in the "url" extra. The sex comes from getSex(2),
        // which is babySexTwo.
        DlgAndProHelper.showProgressDialog(getContext());
        String url = HttpHelper.ddbUrl + "/babyname/childnamesys.php"
                + "?sid=" + sid
                + "&sex=" + getSex(2)
                + "&&familyname=" + etNameTwo.getText().toString()
                + "&birthday=" + etBirthTwo.getText().toString()
                + "&birthhour=" + etTimeTwo.getText().toString();
        HttpHelper.Get(url, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode jn) {
                DlgAndProHelper.dismissProgressDialog();
                if (!HttpHelper.DefaultRestHandler(jn)) {
                    try {
                        // The activity is started from inside the network callback, so
                        // getContext() is read when the reply arrives.
                        Intent intent = new Intent(getContext(), ActNameResultTwo.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 获取宝宝信息
     *
     * @param sid
     */
    private void getBabyInfo(String sid, int flag) {
        // Loads the profile for the sid and fills the page chosen by flag. nbi is replaced with an
        // empty object before the request, so clicks handled before the reply read empty values
        // instead of null.
        Log.i("getBabyInfo", "getBabyInfo: " + flag);
        Log.i("isFlag", "getBabyInfo: " + isFlag);
        Log.i("isFlagTwo", "getBabyInfo: " + isFlagTwo);
        Log.i("isFlagThree", "getBabyInfo: " + isFlagThree);
        nbi = new NameBabyInfo();
        DlgAndProHelper.showProgressDialog(getContext());
        String url = HttpHelper.ddbUrl + "babyname/babyinfo.php" + "?sid=" + sid + "&type=" + 1;
        HttpHelper.Get(url, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode jn) {
                // The reply is tested by its "code" field directly, not through
                // DefaultRestHandler. Any code other than "0", including a missing one, takes the
                // reset-to-manual branch below.
                if (jn.toString("code", "").equals("0")) {
                    try {
                        JsonHelper.JsonNode result = jn.byPath("result", true);
                        // Cleared here and set in the else branch, so the static flag follows the
                        // latest reply from any instance.
                        isAutoFlag = false;
                        switch (flag) {
                            case 1:
                                tvHint.setVisibility(View.INVISIBLE);
                                ivStatus.setImageResource(R.mipmap.name_at);
                                tvStatus.setText("自动获取");
                                etName.setText("");
                                etBirth.setText(result.toString("birthday", ""));
                                etTime.setText(result.toString("birthhour", ""));

                                // nbi takes the birthday and time from the fields just filled, so
                                // later reloads and picker start values match what was shown.
                                nbi.setBirthday(etBirth.getText().toString());
                                nbi.setBirthhour(etTime.getText().toString());

                                nbi.setF_name(result.toString("f_name", ""));
                                nbi.setM_name(result.toString("m_name", ""));
                                nbi.setF_familyname(result.toString("f_familyname", ""));
                                nbi.setM_familyname(result.toString("m_familyname", ""));
                                // Sex "0" and "1" set the boxes, the icons and babySex. Any other
                                // value clears all three and leaves babySex at -1, so
                                // sendOneSystemName asks for a sex.
                                if (result.toString("sex", "").equals("0")) {
                                    cbMan.setChecked(true);
                                    cbWoman.setChecked(false);
                                    imgMan.setImageResource(R.drawable.nan_y);
                                    textMan.setTextColor(ContextCompat.getColor(getActivity(),R.color.blue));
                                    babySex = 0;
                                    imgWoman.setImageResource(R.drawable.nv_n);
                                    textWoman.setTextColor(ContextCompat.getColor(getActivity(),R.color.text_gray));
                                    nbi.setSex("0");
                                } else if (result.toString("sex", "").equals("1")) {
                                    cbMan.setChecked(false);
                                    cbWoman.setChecked(true);
                                    imgMan.setImageResource(R.drawable.nan_n);
                                    textMan.setTextColor(ContextCompat.getColor(getActivity(),R.color.text_gray));
                                    imgWoman.setImageResource(R.drawable.nv_y);
                                    textWoman.setTextColor(ContextCompat.getColor(getActivity(),R.color.pink_text));
                                    babySex = 1;
                                    nbi.setSex("1");
                                } else {
                                    cbMan.setChecked(false);
                                    cbWoman.setChecked(false);
                                    imgMan.setImageResource(R.drawable.nan_n);
                                    textMan.setTextColor(ContextCompat.getColor(getActivity(),R.color.text_gray));
                                    imgWoman.setImageResource(R.drawable.nv_n);
                                    textWoman.setTextColor(ContextCompat.getColor(getActivity(),R.color.text_gray));
                                    babySex = -1;
                                    nbi.setSex("");
                                }
                                // Page one ends in manual mode: the profile values are prefilled,
                                // the fields are editable, the advanced switch row is visible but
                                // off, and isFlag is true.
                                isFlag = false;
                                etName.setText(nbi.getF_familyname());

                                ivStatus.setImageResource(R.mipmap.name_mt);
                                tvStatus.setText("手动输入");
                                etName.setHint("输入宝宝姓氏");
                                etName.setFocusable(true);
                                etName.setFocusableInTouchMode(true);
                                etName.setCursorVisible(true);
                                etName.requestFocus();
                                cbMan.setClickable(true);
                                cbMan.setEnabled(true);
                                cbWoman.setClickable(true);
                                cbWoman.setEnabled(true);

                                llOpenOrClose.setVisibility(View.VISIBLE);
                                cbOpenOrClose.setChecked(false);
                                tvOpenOrClose.setText("关闭高级选项");
                                tvHint.setVisibility(View.INVISIBLE);
                                isFlag = true;
                                break;
                            case 2:
                                tvHintTwo.setVisibility(View.INVISIBLE);
                                ivStatusTwo.setImageResource(R.mipmap.name_at);
                                tvStatusTwo.setText("自动获取");
                                etNameTwo.setText("");
                                etBirthTwo.setText(result.toString("birthday", ""));
                                etTimeTwo.setText(result.toString("birthhour", ""));

                                nbi.setBirthday(etBirthTwo.getText().toString());
                                nbi.setBirthhour(etTimeTwo.getText().toString());

                                nbi.setF_name(result.toString("f_name", ""));
                                nbi.setM_name(result.toString("m_name", ""));
                                nbi.setF_familyname(result.toString("f_familyname", ""));
                                nbi.setM_familyname(result.toString("m_familyname", ""));

                                // Page two treats every sex value other than "0", including an
                                // empty one, as woman.
                                if (result.toString("sex", "").equals("0")) {
                                    cbManTwo.setChecked(true);
                                    imgManTwo.setImageResource(R.drawable.nan_y);
                                    textManTwo.setTextColor(ContextCompat.getColor(getActivity(),R.color.blue));
                                    cbWomanTwo.setChecked(false);
                                    imgWomanTwo.setImageResource(R.drawable.nv_n);
                                    textWomanTwo.setTextColor(ContextCompat.getColor(getActivity(),R.color.text_gray));
                                    nbi.setSex("0");
                                    babySexTwo = 0;
                                } else {
                                    cbManTwo.setChecked(false);
                                    imgManTwo.setImageResource(R.drawable.nan_n);
                                    textManTwo.setTextColor(ContextCompat.getColor(getActivity(),R.color.text_gray));
                                    cbWomanTwo.setChecked(true);
                                    imgWomanTwo.setImageResource(R.drawable.nv_y);
                                    textWomanTwo.setTextColor(ContextCompat.getColor(getActivity(),R.color.pink_text));
                                    babySexTwo = 1;
                                    nbi.setSex("1");
                                }

                                // Page two stays in profile mode, so tapping its surname field
                                // offers the parents' surnames from nbi.
                                isFlagTwo = false;
                                break;
                            case 3:
                                ivStatusThree.setImageResource(R.mipmap.name_at);
                                tvStatusThree.setText("自动获取");
                                etNameThree.setText("");

                                nbi.setF_name(result.toString("f_name", ""));
                                nbi.setM_name(result.toString("m_name", ""));
                                nbi.setF_familyname(result.toString("f_familyname", ""));
                                nbi.setM_familyname(result.toString("m_familyname", ""));

                                // Page three sets only the boxes and nbi's names and sex. Any sex
                                // value other than "0" ticks woman.
                                if (result.toString("sex", "").equals("0")) {
                                    cbManThree.setChecked(true);
                                    cbWomanThree.setChecked(false);
                                    nbi.setSex("0");
                                } else {
                                    cbManThree.setChecked(false);
                                    cbWomanThree.setChecked(true);
                                    nbi.setSex("1");
                                }

                                isFlagThree = false;
                                break;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // No profile: each page is reset to manual mode with empty fields and no sex
                    // chosen. isAutoFlag stays true, so the parent-surname dialogs are blocked.
                    isAutoFlag = true;
                    switch (flag) {
                        case 1:

                            ivStatus.setImageResource(R.mipmap.name_mt);
                            tvStatus.setText("手动输入");
                            etName.setHint("输入宝宝姓氏");
                            // These setChecked calls run mListener. The icon, colour and babySex
                            // lines after them set the values the submit checks use.
                            cbMan.setChecked(true);
                            cbWoman.setChecked(false);
                            imgMan.setImageResource(R.drawable.nan_n);
                            textMan.setTextColor(ContextCompat.getColor(getActivity(),R.color.text_gray));
                            imgWoman.setImageResource(R.drawable.nv_n);
                            textWoman.setTextColor(ContextCompat.getColor(getActivity(),R.color.text_gray));
                            babySex = -1;
                            cbMan.setOnCheckedChangeListener(mListener);
                            cbWoman.setOnCheckedChangeListener(mListener);
                            etName.setFocusable(true);
                            etName.setFocusableInTouchMode(true);
                            etName.setCursorVisible(true);
                            etName.requestFocus();

                            cbMan.setClickable(true);
                            cbMan.setEnabled(true);
                            cbWoman.setClickable(true);
                            cbWoman.setEnabled(true);
                            etName.setText("");
                            etBirth.setText("");
                            etTime.setText("");
                            tvNameStatus.setText("");
                            llOpenOrClose.setVisibility(View.VISIBLE);
                            cbOpenOrClose.setChecked(false);
                            tvOpenOrClose.setText("关闭高级选项");

                            tvHint.setVisibility(View.INVISIBLE);
                            isFlag = true;
                            break;
                        case 2:

                            ivStatusTwo.setImageResource(R.mipmap.name_mt);
                            tvStatusTwo.setText("手动输入");
                            etNameTwo.setHint("输入宝宝姓氏");
                            etBirthTwo.setHint("选择公历生日");
                            etTimeTwo.setHint("选择出生时间");
                            cbManTwo.setOnCheckedChangeListener(mListener);
                            cbWomanTwo.setOnCheckedChangeListener(mListener);
                            etNameTwo.setFocusable(true);
                            etNameTwo.setFocusableInTouchMode(true);
                            etNameTwo.setCursorVisible(true);
                            etNameTwo.requestFocus();

                            // The setChecked calls here also run mListener, which changes icons
                            // and babySexTwo; the lines after them set the final icons, colours
                            // and babySexTwo = -1.
                            cbManTwo.setChecked(true);
                            cbManTwo.setClickable(true);
                            cbManTwo.setEnabled(true);
                            cbWomanTwo.setClickable(true);
                            cbWomanTwo.setEnabled(true);
                            cbManTwo.setChecked(false);
                            cbWomanTwo.setChecked(false);
                            imgManTwo.setImageResource(R.drawable.nan_n);
                            textManTwo.setTextColor(ContextCompat.getColor(getActivity(),R.color.text_gray));
                            imgWomanTwo.setImageResource(R.drawable.nv_n);
                            textWomanTwo.setTextColor(ContextCompat.getColor(getActivity(),R.color.text_gray));
                            babySexTwo = -1;
                            etNameTwo.setText("");
                            etBirthTwo.setText("");
                            etTimeTwo.setText("");
                            tvHintTwo.setVisibility(View.VISIBLE);
                            isFlagTwo = true;
                            break;
                        case 3:
                            ivStatusThree.setImageResource(R.mipmap.name_mt);
                            //手动
                            cbManThree.setOnCheckedChangeListener(mListener);
                            cbWomanThree.setOnCheckedChangeListener(mListener);
                            tvStatusThree.setText("手动输入");
                            etNameThree.setHint("输入宝宝姓氏");
                            etNameThree.setFocusable(true);
                            etNameThree.setFocusableInTouchMode(true);
                            etNameThree.setCursorVisible(true);
                            etNameThree.requestFocus();

                            // As on page two, the boxes are toggled through mListener and then
                            // both set clear, so getSex(3) is not used until the user ticks one.
                            cbManThree.setChecked(true);
                            cbManThree.setClickable(true);
                            cbManThree.setEnabled(true);
                            cbWomanThree.setClickable(true);
                            cbWomanThree.setEnabled(true);

                            cbManThree.setChecked(false);
                            cbWomanThree.setChecked(false);

                            etNameThree.setText("");
                            tvFunStatus.setText("");
                            isFlagThree = true;
                    }
                }
                // Dismissed after either branch, including when parsing inside the success branch
                // threw.
                DlgAndProHelper.dismissProgressDialog();
            }
        });
    }

    /**
     * 名字状态
     */
    private void getNameStatus() {
        // The keys become nameStatusFlag (the nametype parameter). The text before the full-width
        // bracket is what tvNameStatus shows.
        arrayMap = new ArrayMap<>();

        arrayMap.put("1", "单字（例：赵明）    ");
        arrayMap.put("2", "双字（例：赵雅轩）");
        arrayMap.put("3", "叠字（例：赵明明）");
    }

    private void getNameLocation() {
        // The position choices; the key goes to namePosition, the label to tvWord.
        arrayMap = new ArrayMap<>();

        arrayMap.put("2", "二");
        arrayMap.put("3", "三");
    }

    /**
     * 获取父亲/母亲姓氏
     */
    private void getMFName() {
        // Key "1" is the father's surname and "2" the mother's. Empty ones are skipped, so the map
        // holds zero, one or two entries.
        arrayMap = new ArrayMap<>();

        if (!Miscs.isNullOrEmpty(nbi.getF_familyname())) {
            arrayMap.put("1", nbi.getF_familyname());
        }
        if (!Miscs.isNullOrEmpty(nbi.getM_familyname())) {
            arrayMap.put("2", nbi.getM_familyname());
        }

    }

    /**
     * 获取父亲/母亲所有名字
     */
    private void getMFAllName() {
        // Builds the same kind of map with the parents' full names, using key "1" for the father
        // and "2" for the mother, and skipping empty ones.
        arrayMap = new ArrayMap<>();

        if (!Miscs.isNullOrEmpty(nbi.getF_name())) {
            arrayMap.put("1", nbi.getF_name());
        }
        if (!Miscs.isNullOrEmpty(nbi.getM_name())) {
            arrayMap.put("2", nbi.getM_name());
        }

    }

    /**
     * 加载趣味起名分类数据
     *
     * @param fun
     */
    public void onLinkagePicker(final NameFun fun) {
        // The first column is three fixed labels. The second column depends on the first index: 0
        // lists teleplay names, 1 lists country names, and 2 (the parents option) gets a single
        // placeholder.
        LinkagePicker.DataProvider provider = new LinkagePicker.DataProvider() {

            @Override
            public List<String> provideFirstData() {
                ArrayList<String> firstList = new ArrayList<>();
                firstList.add("影视人物");
                firstList.add("异域风情");
                firstList.add("父母综合");
                return firstList;
            }

            @Override
            public List<String> provideSecondData(int firstIndex) {
                ArrayList<String> secondList = new ArrayList<>();
                switch (firstIndex) {
                    case 0:
                        for (int i = 0; i < fun.getTeleplaylist().size(); i++) {
                            secondList.add(fun.getTeleplaylist().get(i).getName());
                        }
                        break;
                    case 1:
                        for (int i = 0; i < fun.getCountrylist().size(); i++) {
                            secondList.add(fun.getCountrylist().get(i).getName());
                        }
                        break;
                    case 2:
                        // A single space keeps the second column non-empty for the parents option,
                        // which has no sub-categories.
                        secondList.add(" ");
                        break;
                }
                return secondList;
            }

            @Override
            public List<String> provideThirdData(int firstIndex, int secondIndex) {

                // isOnlyTwo returns true, so no third column is built; this method returns null
                // for that reason.
                return null;
            }

            @Override
            public boolean isOnlyTwo() {
                return true;
            }
        };

        final LinkagePicker picker = new LinkagePicker<>(getActivity(), provider);
        picker.setUseWeight(true);
        // A final alias so the anonymous click listener below can read the picker's current
        // selection.
        final LinkagePicker finalPicker = picker;
        View footer = View.inflate(getContext(), R.layout.name_fr_picker, null);
        TextView submit = footer.findViewById(R.id.tvSubmit);
        picker.setFooterView(footer);
        picker.setCycleDisable(true);
        picker.setLabel(" ", " ");
        // Starts on the first teleplay entry. An empty teleplay list leaves the second column
        // empty.
        picker.setSelectedIndex(0, 0);
        picker.setTopLineVisible(false);//设置头部分隔线不可见
        picker.setTextColor(Color.BLACK);//设置标题文本颜色
        picker.setDividerVisible(false);//设置分隔线不可见
        picker.setLabelTextColor(Color.BLACK);//设置文本颜色
        picker.setTextPadding(ConvertUtils.toPx(getContext(), 15));
        picker.setOnStringPickListener(new LinkagePicker.OnStringPickListener() {
            @Override
            public void onPicked(String s, String s1, String s2) {
                // For the parents option only the first label is stored, because onClick compares
                // tvFunStatus with that exact text to decide whether parent names are needed.
                if (s.equals("父母综合")) {
                    tvFunStatus.setText("父母综合");
                } else {
                    tvFunStatus.setText(s + "-" + s1);
                }
            }
        });
        // The footer's tvSubmit is the visible confirm control, since the library's own cancel and
        // submit buttons are hidden after show().
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (finalPicker.getSelectedFirstItem().getName().equals("父母综合")) {
                    tvFunStatus.setText(finalPicker.getSelectedFirstItem().getName());
                    etNameFather.setVisibility(View.VISIBLE);
                    etNameMother.setVisibility(View.VISIBLE);
                    // The parent name fields become visible for the parents option. They can be
                    // edited only when page three is in manual mode, and in both modes they are
                    // prefilled from nbi.
                    if (!tvStatusThree.getText().toString().equals("自动获取")) {
                        etNameFather.setFocusable(true);
                        etNameFather.setFocusableInTouchMode(true);
                        etNameFather.setCursorVisible(true);
                        etNameMother.setFocusable(true);
                        etNameMother.setFocusableInTouchMode(true);
                        etNameMother.setCursorVisible(true);
                    } else {
                        etNameFather.setFocusable(false);
                        etNameFather.setFocusableInTouchMode(false);
                        etNameFather.setCursorVisible(false);
                        etNameMother.setFocusable(false);
                        etNameMother.setFocusableInTouchMode(false);
                        etNameMother.setCursorVisible(false);
                    }

                    if (!Miscs.isNullOrEmpty(nbi.getF_name())) {
                        etNameFather.setText(nbi.getF_name());
                    } else {
                        etNameFather.setText("");
                    }
                    if (!Miscs.isNullOrEmpty(nbi.getM_name())) {
                        etNameMother.setText(nbi.getM_name());
                    } else {
                        etNameMother.setText("");
                    }
                } else {
                    // Writes "first-second". onClick later takes substring(5) of this text to get
                    // the second-level name back.
                    tvFunStatus.setText(finalPicker.getSelectedFirstItem().getName() + "-" + finalPicker.getSelectedSecondItem().getName());
                    etNameFather.setVisibility(View.GONE);
                    etNameMother.setVisibility(View.GONE);
                }
                picker.dismiss();
            }
        });
        picker.show();
        // The buttons are hidden after show(), leaving the footer's tvSubmit as the only way to
        // confirm.
        picker.getCancelButton().setVisibility(View.GONE);
        picker.getSubmitButton().setVisibility(View.GONE);
    }

    /**
     * 获取Id
     *
     * @param typeName 传递类型里的值
     */
    private String getTypeId(String typeName) {
        // Scans mArrayMap linearly and returns the key of the last entry whose name equals
        // typeName, or "" when none match. For example, a name listed under typeid "7" returns
        // "7".
        String typeId = "";
        for (int i = 0; i < mArrayMap.size(); i++) {
            if (mArrayMap.valueAt(i).equals(typeName)) {
                typeId = mArrayMap.keyAt(i);
            }
        }
        return typeId;
    }

    /**
     * 智能起名接口请求信息
     */
    private void sendSystemNameOne(boolean nameFlag) {
        // Builds no network call itself. It builds the names URL and the analysis URL with the
        // same query, adds position and specific when nameFlag is true, and hands both URLs and a
        // matching NameBean to ActNameResult.
        String userUrl;
        String analysisUrl;

        NameBean nameBean = new NameBean();
        if (nameFlag) {
            userUrl = HttpHelper.ddbUrl + "babyname/v2/officialnamesys2.php"
                    + "?sid=" + SharedPreferenceHelper.getString(getContext(), "sid", "")
                    + "&sex=" + getSex(1)
                    + "&familyname=" + etName.getText().toString()
                    + "&birthday=" + etBirth.getText().toString()
                    + "&birthhour=" + etTime.getText().toString()
                    + "&nametype=" + nameStatusFlag
                    + "&position=" + namePosition
                    + "&specific=" + etWord.getText().toString();
            analysisUrl = HttpHelper.ddbUrl + "babyname/v2/fateparsing.php"
                    + "?sid=" + SharedPreferenceHelper.getString(getContext(), "sid", "")
                    + "&sex=" + getSex(1)
                    + "&familyname=" + etName.getText().toString()
                    + "&birthday=" + etBirth.getText().toString()
                    + "&birthhour=" + etTime.getText().toString()
                    + "&nametype=" + nameStatusFlag
                    + "&position=" + namePosition
                    + "&specific=" + etWord.getText().toString();

            // The NameBean repeats the query values field by field, so the result activity gets
            // them without parsing a URL.
            nameBean.setSid(SharedPreferenceHelper.getString(getContext(), "sid", ""));
            nameBean.setSex(getSex(1) + "");
            nameBean.setFamilyname(etName.getText().toString());
            nameBean.setBirthday(etBirth.getText().toString());
            nameBean.setBirthhour(etTime.getText().toString());
            nameBean.setNametype(nameStatusFlag);
            nameBean.setPosition(namePosition);
            nameBean.setSpecific(etWord.getText().toString());
        } else {
            userUrl = HttpHelper.ddbUrl + "babyname/v2/officialnamesys2.php"
                    + "?sid=" + SharedPreferenceHelper.getString(getContext(), "sid", "")
                    + "&sex=" + getSex(1)
                    + "&familyname=" + etName.getText().toString()
                    + "&birthday=" + etBirth.getText().toString()
                    + "&birthhour=" + etTime.getText().toString()
                    + "&nametype=" + nameStatusFlag;
            analysisUrl = HttpHelper.ddbUrl + "babyname/v2/fateparsing.php"
                    + "?sid=" + SharedPreferenceHelper.getString(getContext(), "sid", "")
                    + "&sex=" + getSex(1)
                    + "&familyname=" + etName.getText().toString()
                    + "&birthday=" + etBirth.getText().toString()
                    + "&birthhour=" + etTime.getText().toString()
                    + "&nametype=" + nameStatusFlag;

            nameBean.setSid(SharedPreferenceHelper.getString(getContext(), "sid", ""));
            nameBean.setSex(getSex(1) + "");
            nameBean.setFamilyname(etName.getText().toString());
            nameBean.setBirthday(etBirth.getText().toString());
            nameBean.setBirthhour(etTime.getText().toString());
            nameBean.setNametype(nameStatusFlag);

        }

        // The names URL goes in "url", the analysis URL in "urlNew", and the parameters in "bean".
        Intent intent = new Intent(getContext(), ActNameResult.class);
        intent.putExtra("url", userUrl);
        intent.putExtra("urlNew", analysisUrl);
        intent.putExtra("bean", nameBean);
        startActivity(intent);
    }

    /**
     * 获取性别
     */
    private int getSex(int position) {
        // Pages 1 and 2 return their stored sex field, which may be -1. Page 3 derives sex from
        // cbManThree: an unticked man box gives 1, so callers must first make sure one box is
        // ticked, as the tvNameChild check does. Any other position returns -1.
        int sex = -1;
        switch (position) {
            case 1://性别为0：男，1：女
                sex = babySex;
                break;
            case 2:
                sex = babySexTwo;
                break;
            case 3:
                if (cbManThree.isChecked()) {
                    sex = 0;
                } else {
                    sex = 1;
                }
                break;
        }
        return sex;
    }

    /**
     * 用自定义控件选择日期
     *
     * @param et 需要显示在EditTex的控件
     */
    private void onYearMonthDayPicker(final EditText et, String birthday) {
        final Calendar c = Calendar.getInstance();
        final int mYear = c.get(Calendar.YEAR); //获取当前年份
        // Calendar.MONTH counts from 0, so 1 is added to get the month number passed to
        // setSelectedItem.
        final int mMonth = c.get(Calendar.MONTH) + 1;//获取当前月份
        final int mDay = c.get(Calendar.DAY_OF_MONTH);//获取当日期
        final int mHour = c.get(Calendar.HOUR_OF_DAY);//时
        final int mMinute = c.get(Calendar.MINUTE);//分
        DatePicker picker = new DatePicker(getActivity());
        picker.setCanceledOnTouchOutside(true);

        View footer = View.inflate(getContext(), R.layout.name_fr_picker, null);
        TextView submit = footer.findViewById(R.id.tvSubmit);

        picker.setFooterView(footer);
        picker.setUseWeight(false);
        picker.setDividerVisible(false);
        picker.setTopPadding(ConvertUtils.toPx(getContext(), 10));
        picker.setRangeEnd(2049, 12, 31);//年末尾
        picker.setRangeStart(1949, 1, 1);//年初始
        // The stored birthday is split at the first and last dash, so text of the form Y-M-D gives
        // year, month and day. A value without two dashes or with non-numeric parts throws before
        // the picker is shown.
        if (!Miscs.isNullOrEmpty(birthday)) {
            String year = birthday.substring(0, birthday.indexOf("-"));
            String month = birthday.substring(birthday.indexOf("-") + 1, birthday.lastIndexOf("-"));
            String day = birthday.substring(birthday.lastIndexOf("-") + 1, birthday.length());
            picker.setSelectedItem(Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day));
        } else {
            picker.setSelectedItem(mYear, mMonth, mDay);
        }
        picker.setTopLineColor(Color.TRANSPARENT);
        picker.setTextColor(Color.BLACK);
        picker.setLabelTextColor(Color.BLACK);//设置文本颜色
        picker.setTextPadding(ConvertUtils.toPx(getContext(), 15));
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Writes the library's year, month and day strings joined by dashes, the same
                // shape this method parses on the next open.
                et.setText(year + "-" + month + "-" + day);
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

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The footer button writes the wheel's current selection as year-month-day and
                // closes the picker.
                et.setText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
                picker.dismiss();
            }
        });

        picker.show();
        // The built-in buttons are hidden once the picker is shown, so the footer's tvSubmit is
        // the confirm control.
        picker.getCancelButton().setVisibility(View.GONE);
        picker.getSubmitButton().setVisibility(View.GONE);
    }

    /**
     * 用自定义控件选择时间
     *
     * @param et 需要显示在EditTex的控件
     */
    public void onTimePicker(final EditText et, String birthhour) {
        // Opens a 24-hour picker over 00:00 to 23:59. It starts at the stored birth time when
        // there is one, otherwise at the current time, and writes the choice as hour:minute into
        // et.
        final Calendar c = Calendar.getInstance();
        final int mYear = c.get(Calendar.YEAR); //获取当前年份
        final int mMonth = c.get(Calendar.MONTH);//获取当前月份
        final int mDay = c.get(Calendar.DAY_OF_MONTH);//获取当日期
        final int mHour = c.get(Calendar.HOUR_OF_DAY);//时
        final int mMinute = c.get(Calendar.MINUTE);//分
        TimePicker picker = new TimePicker(getActivity(), TimePicker.HOUR_24);
        picker.setUseWeight(false);
        picker.setCycleDisable(false);
        picker.setRangeStart(0, 0);//00:00
        picker.setRangeEnd(23, 59);//23:59
        if (Miscs.isNullOrEmpty(birthhour)) {
            picker.setSelectedItem(mHour, mMinute);
        } else {
            // Splits at the last colon, so "08:30" gives hour 8 and minute 30. A value with no
            // colon throws before the picker opens.
            String hour = birthhour.substring(0, birthhour.lastIndexOf(":"));
            String minute = birthhour.substring(birthhour.lastIndexOf(":") + 1, birthhour.length());
            picker.setSelectedItem(Integer.valueOf(hour), Integer.valueOf(minute));
        }

        picker.setTopLineVisible(false);//设置头部分隔线不可见
        picker.setTextColor(Color.BLACK);//设置标题文本颜色
        picker.setDividerVisible(false);//设置分隔线不可见
        picker.setLabelTextColor(Color.BLACK);//设置文本颜色
        picker.setTextPadding(ConvertUtils.toPx(getContext(), 15));
        picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
            @Override
            public void onTimePicked(String hour, String minute) {
                // Uses the library's hour and minute strings, so the text matches the hour:minute
                // form that the parsing above expects.
                et.setText(hour + ":" + minute);
            }
        });
        View footer = View.inflate(getContext(), R.layout.name_fr_picker, null);
        TextView submit = footer.findViewById(R.id.tvSubmit);

        picker.setFooterView(footer);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The footer button writes the wheel's current hour and minute joined by a colon
                // and closes the picker.
                et.setText(picker.getSelectedHour() + ":" + picker.getSelectedMinute());
                picker.dismiss();
            }
        });

        picker.show();
        // As with the date picker, the built-in buttons are hidden after show(), leaving the
        // footer button to confirm.
        picker.getCancelButton().setVisibility(View.GONE);
        picker.getSubmitButton().setVisibility(View.GONE);
    }
}
