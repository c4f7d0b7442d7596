/*
 * Hosts one of three baby-naming forms, chosen by the title string: a formal name tab, a nickname
 * tab and a just-for-fun name tab. When the view is created, the matching layout is inflated and
 * wired to this class's click, check and key listeners. getBabyInfo then fetches the registered
 * baby record for the stored sid and either fills the form in auto mode or switches it to manual
 * entry. Each tab toggles between those modes, and dialogs and wheel pickers fill its fields. The
 * send methods check the fields in a fixed order, build GET URLs and, on success, open a result
 * activity or show the returned fun name.
 */
package com.lorbedex.ddb.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Request;

/**
 * Only the widgets of the tab named by title are looked up, so the other tabs' fields stay null in
 * a given instance. Each handler branch is reached only through a listener attached to that same
 * tab's views, and the tag passed to getBabyInfo matches the inflated layout.
 */
public class NameFragmentBackups extends Fragment implements View.OnClickListener {
    private ImageView ivStatus, ivStatusTwo, ivStatusThree;
    private CheckBox cbMan, cbWoman, cbManTwo, cbWomanTwo, cbOpenOrClose, cbManThree, cbWomanThree;
    private EditText etName, etTime, etBirth, etWord, etNameTwo, etBirthTwo, etTimeTwo,
            etNameThree, etNameFather, etNameMother;
    /**
     * Holds the root inflated by getFragmentView. It starts null, so an unmatched title makes
     * onCreateView return null.
     */
    private View v = null;
    private String title;
    /**
     * Static, so it is shared by every instance of this class and reflects whichever getBabyInfo
     * response arrived last. It is false after a response with code "0" and true otherwise. The
     * surname-picker branches read it to refuse auto-mode selection when no registered record
     * exists.
     */
    private static boolean isAutoFlag;
    private TextView tvFunStatus, tvWord, tvNameStatus, tvHint, tvHintTwo, tvHintThree,
            tvNameChild, tvNameThree, tvOpenOrClose, tvSystem, tvMaster;
    private TextView tvStatus, tvStatusTwo, tvStatusThree;
    private LinearLayout llStatus, llStatusTwo, llStatusThree, llMain, llOpenOrClose;
    /**
     * Mode of the first tab: true means manual input, false means auto fill. The llStatus click
     * flips it, and getBabyInfo sets it from the response.
     */
    private boolean isFlag = false;
    /**
     * Registered baby record: birthday, birth hour, sex, parents' names and family names.
     * getBabyInfo replaces it with an empty object before each request, so until the callback
     * fills it every getter returns an unset value. The auto-mode branches restore form fields
     * from it.
     */
    private NameBabyInfo nbi;
    /**
     * Two-level catalogue of fun name types built by getFunStatus. It is passed to
     * onLinkagePicker, whose second column reads from it.
     */
    private NameFun nameFun;
    /**
     * Keys chosen in the name-form and fixed-character-position dialogs. They are sent as nametype
     * and position in the formal-name URLs. Both start empty until the user picks an entry.
     */
    private String nameStatusFlag = "", namePosition = "";
    /**
     * Manual or auto mode for the nickname and fun tabs, with the same meaning as isFlag.
     */
    private boolean isFlagTwo = false, isFlagThree = false;
    /**
     * arrayMap is rebuilt by getNameStatus, getNameLocation or getMFName just before each list
     * dialog opens, and the dialog callback reads the chosen entry back from it by position.
     * mArrayMap maps fun type ids to names; it is filled only by getFunStatus and read by
     * getTypeId.
     */
    private ArrayMap<String, String> arrayMap, mArrayMap;
    /**
     * Builder reused for every list dialog. A new one is created on each click, so earlier
     * settings never carry over.
     */
    private NameSingleDialog.Builder nameSingleDialog;

    /**
     * Title is kept in this field and in the arguments. It must be one of the three case labels in getFragmentView
     * and must be non-null when onCreateView runs, since a String switch on null throws
     * NullPointerException.
     */
    public static NameFragmentBackups getInstance(String title) {
        NameFragmentBackups fragment = new NameFragmentBackups();
        // The field serves the first onCreateView directly. The arguments Bundle is what survives
        // when the framework recreates the fragment through its no-argument constructor, leaving
        // the field null.
        fragment.title = title;
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores title after the framework has recreated the fragment. When getInstance was
        // used, the field is already set and the arguments are not read.
        if (title == null && getArguments() != null) {
            title = getArguments().getString("title");
        }
        return getFragmentView(title, inflater);
    }

    // 为碎片设置视图
    private View getFragmentView(String title, LayoutInflater inflater) {
        // A String switch, so a null title throws NullPointerException here, and any other
        // unmatched title falls through to default and returns the current v.
        switch (title) {
            case "吉祥美名":
                // Inflated with a null parent, so layout parameters declared on the layout root
                // are not applied. The fragment machinery attaches the returned view to the
                // container itself.
                v = inflater.inflate(R.layout.name_child_one_fr, null);
                tvSystem = v.findViewById(R.id.tvSystem);
                tvMaster = v.findViewById(R.id.tvMaster);
                llStatus = v.findViewById(R.id.llStatus);
                ivStatus = v.findViewById(R.id.ivStatus);
                tvStatus = v.findViewById(R.id.tvStatus);
                cbMan = v.findViewById(R.id.cbMan);
                cbWoman = v.findViewById(R.id.cbWoman);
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
                // Enter on the surname field hides the soft keyboard instead of being passed on;
                // see mOnKeyListener.
                etName.setOnKeyListener(mOnKeyListener);
                ButtonUtils.lengthFilter(getContext(), etName);
                ButtonUtils.lengthFilter(getContext(), etWord);
                tvSystem.setOnClickListener(this);
                tvMaster.setOnClickListener(this);
                llStatus.setOnClickListener(this);
                cbMan.setOnCheckedChangeListener(mListener);
                cbWoman.setOnCheckedChangeListener(mListener);
                cbOpenOrClose.setOnCheckedChangeListener(mListener);
                etName.setOnClickListener(this);
                etBirth.setOnClickListener(this);
                etTime.setOnClickListener(this);
                etWord.setOnClickListener(this);
                tvNameStatus.setOnClickListener(this);
                tvWord.setOnClickListener(this);
                // Runs after every view of this tab is bound, because the asynchronous callback
                // writes to those views. Tag 1 selects the formal-name branch in getBabyInfo. The
                // sid comes from shared preferences and defaults to an empty string.
                getBabyInfo(SharedPreferenceHelper.getString(getContext(), "sid", ""), 1);
                break;
            case "吉祥乳名":
                v = inflater.inflate(R.layout.name_child_two_fr, null);
                llStatusTwo = v.findViewById(R.id.llStatusTwo);
                ivStatusTwo = v.findViewById(R.id.ivStatusTwo);
                tvStatusTwo = v.findViewById(R.id.tvStatusTwo);
                cbManTwo = v.findViewById(R.id.cbManTwo);
                cbWomanTwo = v.findViewById(R.id.cbWomanTwo);
                etNameTwo = v.findViewById(R.id.etNameTwo);
                etBirthTwo = v.findViewById(R.id.etBirthTwo);
                etTimeTwo = v.findViewById(R.id.etTimeTwo);
                tvHintTwo = v.findViewById(R.id.tvHintTwo);
                tvSystemTwo = v.findViewById(R.id.tvSystemTwo);
                tvMasterTwo = v.findViewById(R.id.tvMasterTwo);
                etNameTwo.setOnKeyListener(mOnKeyListener);
                ButtonUtils.lengthFilter(getContext(), etNameTwo);
                tvSystemTwo.setOnClickListener(this);
                tvMasterTwo.setOnClickListener(this);
                llStatusTwo.setOnClickListener(this);
                cbManTwo.setOnCheckedChangeListener(mListener);
                cbWomanTwo.setOnCheckedChangeListener(mListener);
                etNameTwo.setOnClickListener(this);
                etBirthTwo.setOnClickListener(this);
                etTimeTwo.setOnClickListener(this);
                // Tag 2 makes getBabyInfo update the nickname widgets bound just above.
                getBabyInfo(SharedPreferenceHelper.getString(getContext(), "sid", ""), 2);
                break;
            // 趣味起名页面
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
                tvHintThree.setText("温馨提示：\n  \"趣味起名\"的结果是系统随机生成的数据,并没有经过\n" +
                        "   真人测算,仅供娱乐。 ");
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
                // 让TextView滚动起来
                tvNameThree.setMovementMethod(ScrollingMovementMethod.getInstance());
                // Tag 3 drives the fun-name branch, which fills sex and parent names but not birth
                // data, since this layout has no birth fields.
                getBabyInfo(SharedPreferenceHelper.getString(getContext(), "sid", ""), 3);
                break;
            default:
                break;
        }
        return v;
    }

    // 按钮的点击事件
    @Override
    public void onClick(View view) {
        // Single dispatcher for every clickable view of all three tabs. Ids from tabs that were
        // not inflated never arrive, because their views do not exist in this instance.
        switch (view.getId()) {
            case R.id.etBirth:// 宝宝公历生日手动输入（吉祥美名）
                // The mode is read from the status label text rather than from isFlag. Both
                // getBabyInfo and the llStatus toggle set this label together with the flag.
                if (tvStatus.getText().toString().equals("手动输入")) {
                    // 选择生日
                    onYearMonthDayPicker(etBirth, nbi.getBirthday());
                } else {
                    Toast.makeText(getContext(), "请切换手动输入模式,修改出生日期", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.etBirthTwo:// 宝宝公历生日手动输入（乳名）
                if (tvStatusTwo.getText().toString().equals("手动输入")) {
                    onYearMonthDayPicker(etBirthTwo, nbi.getBirthday());
                } else {
                    Toast.makeText(getContext(), "请切换手动输入模式,修改出生日期", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.etName:// 宝宝名字选择
                // In manual mode (isFlag true) a tap does nothing special, because the field is
                // focusable and typed into directly. In auto mode the surname must come from a
                // dialog listing the parents' family names, unless no registered record was found.
                if (!isFlag) {
                    if (!isAutoFlag) {
                        // Must run before setData so the dialog shows the current parents' family
                        // names. If both are unset, the map and the dialog list are empty.
                        getMFName();
                        nameSingleDialog = new NameSingleDialog.Builder(getContext());
                        nameSingleDialog.setTitle("提示");
                        nameSingleDialog.setMessage("请选择宝宝姓氏");
                        nameSingleDialog.setData(arrayMap);
                        nameSingleDialog.setOnDialogItemClick(new NameSingleDialog.onDialogItemClick() {
                            @Override
                            public void onClick(int position, NameSingleDialog dialog) {
                                // Assumes the dialog's item positions follow the map's index
                                // order, since the chosen position is mapped back with valueAt.
                                etName.setText(arrayMap.valueAt(position));
                                dialog.dismiss();
                            }
                        });
                        nameSingleDialog.create().show();
                    } else {
                        Toast.makeText(getContext(), "系统未检测到登记信息,\n请切换到手动输入信息！", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.etNameTwo:// 乳名取名宝宝姓氏选择
                // Same flow as the first tab's surname field, gated by isFlagTwo and writing to
                // etNameTwo.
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
            case R.id.etNameThree:// 趣味姓名
                // Same flow again for the fun tab, gated by isFlagThree and writing to
                // etNameThree.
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
                        Toast.makeText(getContext(), "系统未检测到登记信息,\n请切换到手动输入信息！", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.etNameFather:
                // In auto mode the parent name fields are not focusable, so a tap only explains
                // how to edit them. In manual mode nothing happens here and the field takes input
                // normally.
                if (tvStatusThree.getText().toString().equals("自动获取")) {
                    Toast.makeText(getContext(), "请切换手动输入模式,修改父亲姓名", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.etNameMother:
                if (tvStatusThree.getText().toString().equals("自动获取")) {
                    Toast.makeText(getContext(), "请切换手动输入模式,修改母亲姓名", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.etTime:// 宝宝出生时间手动输入（吉祥美名）
                // Same mode check as the birthday field. The picker preselects nbi's birth hour,
                // or the current time if it is unset.
                if (tvStatus.getText().toString().equals("手动输入")) {
                    // 选择时间
                    onTimePicker(etTime, nbi.getBirthhour());
                } else {
                    Toast.makeText(getContext(), "请切换手动输入模式,修改出生时间", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.etTimeTwo:// 宝宝出生时间手动输入（乳名）
                if (tvStatusTwo.getText().toString().equals("手动输入")) {
                    onTimePicker(etTimeTwo, nbi.getBirthhour());
                } else {
                    Toast.makeText(getContext(), "请切换手动输入模式,修改出生时间", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.llStatus:// 切换吉祥美名状态
                // Switches to manual mode. Listeners are re-attached first because the auto branch
                // may have detached them, and mutual exclusion between the sex boxes must work
                // before the user can tap them.
                if (!isFlag) {
                    cbMan.setOnCheckedChangeListener(mListener);
                    cbWoman.setOnCheckedChangeListener(mListener);
                    tvStatus.setText("手动输入");
                    etName.setHint("输入宝宝姓氏");
                    etBirth.setHint("选择公历生日");
                    etTime.setHint("选择出生时间");
                    ivStatus.setImageResource(R.mipmap.name_mt);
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
                    // Switches back to auto mode. The surname field loses focusability so it can
                    // only be set through the dialog. Sex, birthday and time are restored from
                    // nbi, and the surname is cleared so a manually typed one does not remain.
                    tvStatus.setText("自动获取");
                    etName.setHint("选择宝宝姓氏");
                    etBirth.setHint("选择公历生日");
                    etTime.setHint("选择出生时间");
                    ivStatus.setImageResource(R.mipmap.name_at);
                    etName.setFocusable(false);
                    etName.setFocusableInTouchMode(false);
                    etName.setCursorVisible(false);
                    etName.requestFocus();
                    isFlag = false;
                    // With no registered sex, both boxes must end unchecked. The listeners are
                    // detached first because mListener reacts to an unchecked box by checking its
                    // partner, which would leave one box checked.
                    if (Miscs.isNullOrEmpty(nbi.getSex())) {
                        cbMan.setOnCheckedChangeListener(null);
                        cbWoman.setOnCheckedChangeListener(null);
                        cbMan.setChecked(false);
                        cbWoman.setChecked(false);
                        cbMan.setEnabled(false);
                        cbMan.setClickable(false);
                        cbWoman.setEnabled(false);
                        cbWoman.setClickable(false);
                    } else {
                        // The boxes stay enabled but not clickable, so the restored sex is shown
                        // yet cannot be changed by tapping. An unexpected sex value matches
                        // neither case and leaves the boxes as they are.
                        cbMan.setClickable(false);
                        cbWoman.setClickable(false);
                        switch (nbi.getSex()) {
                            case "0":
                                cbMan.setChecked(true);
                                cbWoman.setChecked(false);
                                break;
                            case "1":
                                cbMan.setChecked(false);
                                cbWoman.setChecked(true);
                                break;
                            default:
                                break;
                        }
                    }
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
                    etName.setText("");
                }
                break;
            case R.id.llStatusTwo:// 切换乳名命名状态
                // Nickname counterpart of the toggle above. Unlike the first tab, in auto mode it
                // also disables the sex boxes, and it clears the surname before restoring the
                // other fields.
                if (!isFlagTwo) {
                    cbManTwo.setOnCheckedChangeListener(mListener);
                    cbWomanTwo.setOnCheckedChangeListener(mListener);
                    tvStatusTwo.setText("手动输入");
                    etNameTwo.setHint("输入宝宝姓氏");
                    etBirthTwo.setHint("选择公历生日");
                    etTimeTwo.setHint("选择出生时间");
                    ivStatusTwo.setImageResource(R.mipmap.name_mt);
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
                    tvStatusTwo.setText("自动获取");
                    etNameTwo.setHint("选择宝宝姓氏");
                    etBirthTwo.setHint("选择公历生日");
                    etTimeTwo.setHint("选择出生时间");
                    ivStatusTwo.setImageResource(R.mipmap.name_at);
                    etNameTwo.setFocusable(false);
                    etNameTwo.setFocusableInTouchMode(false);
                    etNameTwo.setCursorVisible(false);
                    etNameTwo.requestFocus();
                    // Disabling both boxes before restoring the sex means the restored value shows
                    // in a non-editable state.
                    cbManTwo.setClickable(false);
                    cbManTwo.setEnabled(false);
                    cbWomanTwo.setClickable(false);
                    cbWomanTwo.setEnabled(false);
                    isFlagTwo = false;
                    etNameTwo.setText("");
                    if (Miscs.isNullOrEmpty(nbi.getSex())) {
                        cbManTwo.setOnCheckedChangeListener(null);
                        cbWomanTwo.setOnCheckedChangeListener(null);
                        cbManTwo.setChecked(false);
                        cbWomanTwo.setChecked(false);
                        cbManTwo.setEnabled(false);
                        cbManTwo.setClickable(false);
                        cbWomanTwo.setEnabled(false);
                        cbWomanTwo.setClickable(false);
                    } else {
                        switch (nbi.getSex()) {
                            case "0":
                                cbManTwo.setChecked(true);
                                cbWomanTwo.setChecked(false);
                                break;
                            case "1":
                                cbManTwo.setChecked(false);
                                cbWomanTwo.setChecked(true);
                                break;
                            default:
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
            case R.id.llStatusThree:// 切换趣味起名状态
                // Entering manual mode on the fun tab also makes the father and mother name fields
                // editable. They are prefilled from nbi so the user starts from the registered
                // names, or from empty text if none exist.
                if (!isFlagThree) {
                    cbManThree.setOnCheckedChangeListener(mListener);
                    cbWomanThree.setOnCheckedChangeListener(mListener);
                    tvStatusThree.setText("手动输入");
                    etNameThree.setHint("输入宝宝姓氏");
                    ivStatusThree.setImageResource(R.mipmap.name_mt);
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
                    // Returning to auto mode locks the surname, sex and parent fields again and
                    // reloads the parent names from nbi. The registered data is shown again even
                    // if the user edited it in manual mode.
                    tvStatusThree.setText("自动获取");
                    etNameThree.setHint("选择宝宝姓氏");
                    ivStatusThree.setImageResource(R.mipmap.name_at);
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
                    etNameThree.setText("");
                    // Same detach-then-uncheck sequence as the first tab, so that both boxes can
                    // remain unchecked when nbi has no sex.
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
                            default:
                                break;
                        }
                    }
                }
                break;
            case R.id.tvNameChild:// 趣味起名
                // Checks run in a fixed order — sex, surname, fun type — and only the first
                // failing one is reported in a dialog. When the type is the parent-combined
                // category, both parent names are also required, and each missing one returns
                // before any request is made.
                if (cbManThree.isChecked() || cbWomanThree.isChecked()) {
                    if (!Miscs.isNullOrEmpty(etNameThree.getText().toString())) {
                        if (!Miscs.isNullOrEmpty(tvFunStatus.getText().toString())) {
                            String url = "";
                            // 点击类型,为父母综合
                            if(tvFunStatus.getText().toString().equals("父母综合")){
                                // 父亲姓名
                                if(!Miscs.isNullOrEmpty(etNameFather.getText().toString())){
                                    // 母亲姓名
                                    if(!Miscs.isNullOrEmpty(etNameMother.getText().toString())){
                                        // The parent-combined request sends the father's and
                                        // mother's names from the fields instead of a typeid. The
                                        // values are concatenated into the query string without
                                        // encoding.
                                        url = HttpHelper.ddbUrl + "babyname/interestingname.php?sid=" +
                                                SharedPreferenceHelper.getString(getContext(), "sid", "") + "&sex=" +
                                                getSex(3) + "&familyname=" + etNameThree.getText().toString() +
                                                "&fathername="+etNameFather.getText().toString()+"&mothername="+
                                                etNameMother.getText().toString();
                                    }else {
                                        DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "请输入母亲姓名!", "确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                        // Returning here skips getInterestingName, so no progress
                                        // dialog or request is started while a required field is
                                        // empty.
                                        return;
                                    }
                                }else {
                                    DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "请输入父亲姓名!", "确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    return;
                                }
                            }else {
                                // 不是父母综合类型
                                url = HttpHelper.ddbUrl + "babyname/interestingname.php?sid=" +
                                        SharedPreferenceHelper.getString(getContext(), "sid", "") + "&sex=" +
                                        getSex(3) + "&familyname=" + etNameThree.getText().toString() +
                                        "&typeid=" + getTypeId(tvFunStatus.getText().toString().
                                        substring(5, tvFunStatus.getText().toString().length()));
                            }
                            // Every branch that reaches this point has assigned url, either the
                            // parent-combined or the typeid form.
                            getInterestingName(url);
                        } else {
                            DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "趣味类型不能为空!", "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    } else {
                        DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "宝宝姓氏不能为空!", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }
                } else {
                    DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "请选择宝宝性别!", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.tvSystem:// 吉祥美名
                // The advanced-options box decides which validator runs. The stricter one also
                // requires the fixed-character position and the character itself.
                if (cbOpenOrClose.isChecked()) {
                    sendTwoSystemName();
                } else {
                    sendOneSystemName();
                }
                break;
            case R.id.tvSystemTwo:// 吉祥乳名
                // The nickname tab has a single validator, with no name form or advanced options.
                sendSecondSystemName();
                break;
            case R.id.tvMaster:// 师傅解析
                // Both master-analysis buttons only show a coming-soon toast.
                Toast.makeText(getContext(), "敬请期待", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tvMasterTwo:
                Toast.makeText(getContext(), "敬请期待", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tvNameStatus:// 姓名状态
                // Rebuilds arrayMap with keys "1", "2" and "3" just before the dialog reads it,
                // replacing whatever a previous dialog left there.
                getNameStatus();
                nameSingleDialog = new NameSingleDialog.Builder(getContext());
                nameSingleDialog.setTitle("提示");
                nameSingleDialog.setMessage("请选择姓名形式");
                nameSingleDialog.setData(arrayMap);
                nameSingleDialog.setOnDialogItemClick(new NameSingleDialog.onDialogItemClick() {
                    @Override
                    public void onClick(int position, NameSingleDialog dialog) {
                        // ArrayMap orders its entries by key hash, and the hashes of "1", "2" and
                        // "3" are 49, 50 and 51. Position 1 is therefore key "2", the
                        // two-character form, and only that choice shows the advanced-options row.
                        // Any other choice unchecks the box first, which fires mListener and hides
                        // the fixed-character fields, and then hides the row.
                        if (position == 1) {
                            llOpenOrClose.setVisibility(View.VISIBLE);
                        } else {
                            cbOpenOrClose.setChecked(false);
                            llOpenOrClose.setVisibility(View.GONE);
                            etWord.setVisibility(View.GONE);
                            tvWord.setVisibility(View.GONE);
                        }
                        tvNameStatus.setText(arrayMap.valueAt(position));
                        // Stores the key rather than the shown text, because the key is what
                        // sendSystemNameOne sends as nametype.
                        nameStatusFlag = arrayMap.keyAt(position);
                        dialog.dismiss();
                    }
                });
                nameSingleDialog.create().show();
                break;
            case R.id.tvWord:// 固定字位置
                // Rebuilds arrayMap with positions "2" and "3". The chosen key becomes
                // namePosition and the label is shown in tvWord.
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
            case R.id.tvFunStatus:// 点击类型
                // 赋值点击类型
                getFunStatus(SharedPreferenceHelper.getString(getContext(), "sid", ""));
                break;
            default:
                break;
        }
    }

    // 获取趣味命名接收访问结果
    private void getInterestingName(String url) {
        // 显示进度条
        DlgAndProHelper.showProgressDialog(getContext());
        // 进行Get访问
        HttpHelper.Get(url, null, new HttpHelper.RestResult() {
            // Runs when the fun-name request completes. The progress dialog is dismissed first, so
            // it closes even when the response is an error.
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                // 默认错误处理
                DlgAndProHelper.dismissProgressDialog();
                // DefaultRestHandler returns true when it has dealt with an error response, so
                // only responses it does not handle are parsed. An empty or missing name shows a
                // no-data message, and any parse exception is only printed.
                if (!HttpHelper.DefaultRestHandler(data)) {
                    try {
                        JsonHelper.JsonNode jsonNode = data.byPath("result", true);
                        if (!Miscs.isNullOrEmpty(jsonNode.toString("name", ""))) {
                            tvNameThree.setText(jsonNode.toString("name", ""));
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

    // 获取趣味状态数据接收访问结果
    private void getFunStatus(String sid) {
        // 显示进度条
        DlgAndProHelper.showProgressDialog(getContext());
        // get请求
        HttpHelper.Get(HttpHelper.ddbUrl + "babyname/getnametypes.php?sid=" + sid, null, new HttpHelper.RestResult() {
            // Response handler for the fun type list; it rebuilds nameFun and mArrayMap from
            // scratch on every tap of the type field.
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                // 默认错误处理
                DlgAndProHelper.dismissProgressDialog();
                if (!HttpHelper.DefaultRestHandler(data)) {
                    try {
                        // Expects result to contain two arrays: countrylist for the foreign-style
                        // category and teleplaylist for the film-character category.
                        JsonHelper.JsonNode jsonNode = data.byPath("result", true);
                        JsonHelper.JsonNode countrylist = jsonNode.byPath("countrylist", true);
                        JsonHelper.JsonNode teleplaylist = jsonNode.byPath("teleplaylist", true);
                        // 创建对象存储趣味类型
                        nameFun = new NameFun();
                        List<NameFun.CountrylistBean> listBeans = new ArrayList<>();
                        List<NameFun.TeleplaylistBean> listBeanOnes = new ArrayList<>();
                        // A new map is made on each load, so types from an earlier response never
                        // linger.
                        mArrayMap = new ArrayMap<>();
                        for (int i = 0; i < countrylist.getCount(); i++) {
                            NameFun.CountrylistBean bean = new NameFun.CountrylistBean();
                            bean.setTypeid(countrylist.get(i).toString("typeid", ""));
                            bean.setName(countrylist.get(i).toString("name", ""));
                            listBeans.add(bean);
                            // Keyed by typeid, so a typeid appearing twice keeps only the later
                            // name. Entries from teleplaylist, added second, win over countrylist.
                            mArrayMap.put(countrylist.get(i).toString("typeid", ""), countrylist.get(i).toString("name", ""));
                        }
                        for (int j = 0; j < teleplaylist.getCount(); j++) {
                            NameFun.TeleplaylistBean bean = new NameFun.TeleplaylistBean();
                            bean.setTypeid(teleplaylist.get(j).toString("typeid", ""));
                            bean.setName(teleplaylist.get(j).toString("name", ""));
                            listBeanOnes.add(bean);
                            mArrayMap.put(teleplaylist.get(j).toString("typeid", ""), teleplaylist.get(j).toString("name", ""));
                        }
                        // The picker is opened only after both lists are complete, because
                        // onLinkagePicker's second column reads them.
                        nameFun.setCountrylist(listBeans);
                        nameFun.setTeleplaylist(listBeanOnes);
                        // 趣味命名分类
                        onLinkagePicker(nameFun);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    // 吉祥美名的判断
    private void sendTwoSystemName() {
        // Validator used when advanced options are on. It checks sex, surname, birthday, time,
        // name form, fixed-character position and the fixed character, in that order, and reports
        // only the first empty one. cbOpenOrClose was checked at the time of the click, so
        // sendSystemNameOne receives true here.
        if (cbMan.isChecked() || cbWoman.isChecked()) {
            if (!Miscs.isNullOrEmpty(etName.getText().toString())) {
                if (!Miscs.isNullOrEmpty(etBirth.getText().toString())) {
                    if (!Miscs.isNullOrEmpty(etTime.getText().toString())) {
                        if (!Miscs.isNullOrEmpty(tvNameStatus.getText().toString())) {
                            if (!Miscs.isNullOrEmpty(tvWord.getText().toString())) {
                                if (!Miscs.isNullOrEmpty(etWord.getText().toString())) {
                                    // 开启高级选项
                                    sendSystemNameOne(cbOpenOrClose.isChecked());
                                } else {
                                    DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "输入固定字不能为空", "确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            } else {
                                DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "固定字位置不能为空", "确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        } else {
                            DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "姓名形式不能为空!", "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    } else {
                        DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "宝宝出生时间不能为空!", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }
                } else {
                    DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "宝宝公历生日不能为空!", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }
            } else {
                DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "宝宝姓氏不能为空!", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        } else {
            DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "请选择宝宝性别!", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
    }

    // 吉祥美名的判断
    private void sendOneSystemName() {
        // Validator used when advanced options are off. It checks the same first five fields as
        // sendTwoSystemName and skips the fixed-character checks.
        if (cbMan.isChecked() || cbWoman.isChecked()) {
            if (!Miscs.isNullOrEmpty(etName.getText().toString())) {
                if (!Miscs.isNullOrEmpty(etBirth.getText().toString())) {
                    if (!Miscs.isNullOrEmpty(etTime.getText().toString())) {
                        if (!Miscs.isNullOrEmpty(tvNameStatus.getText().toString())) {
                            // 判断是否开启高级选项
                            sendSystemNameOne(cbOpenOrClose.isChecked());
                        } else {
                            DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "姓名形式不能为空!", "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    } else {
                        DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "宝宝出生时间不能为空!", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }
                } else {
                    DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "宝宝公历生日不能为空!", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }
            } else {
                DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "宝宝姓氏不能为空!", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        } else {
            DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "请选择宝宝性别!", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
    }

    // 吉祥乳名的判断
    private void sendSecondSystemName() {
        // Nickname validator: sex, surname, birthday and time must be present, in that order,
        // before the request is sent with the stored sid.
        if (cbManTwo.isChecked() || cbWomanTwo.isChecked()) {
            if (!Miscs.isNullOrEmpty(etNameTwo.getText().toString())) {
                if (!Miscs.isNullOrEmpty(etBirthTwo.getText().toString())) {
                    if (!Miscs.isNullOrEmpty(etTimeTwo.getText().toString())) {
                        sendSystemNameSecond(SharedPreferenceHelper.getString(getContext(), "sid", ""));
                    } else {
                        DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "宝宝出生时间不能为空!", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }
                } else {
                    DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "宝宝公历生日不能为空!", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }
            } else {
                DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "宝宝姓氏不能为空!", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        } else {
            DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "请选择宝宝性别!", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
    }

    // 吉祥乳名命名接受访问结果
    private void sendSystemNameSecond(String sid) {
        // The progress dialog is shown before the request and dismissed first thing in the
        // callback.
        DlgAndProHelper.showProgressDialog(getContext());
        // Fields are concatenated into the query without encoding. The same URL string is later
        // passed to ActNameResultTwo, so the result screen receives exactly what was requested
        // here.
        String url = HttpHelper.ddbUrl + "/babyname/childnamesys.php?sid=" + sid +
                "&sex=" + getSex(2) + "&&familyname=" + etNameTwo.getText().toString() +
                "&birthday=" + etBirthTwo.getText().toString() + "&birthhour=" + etTimeTwo.getText().toString();
        HttpHelper.Get(url, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                // 默认错误处理
                DlgAndProHelper.dismissProgressDialog();
                // The response body is not read. Passing DefaultRestHandler is the only condition
                // for opening the result screen.
                if (!HttpHelper.DefaultRestHandler(data)) {
                    try {
                        // 吉祥乳名结果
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

    // 获取登记信息接收访问结果
    private void getBabyInfo(String sid, int tag) {
        // Logs the tag and the three mode flags before they are changed by the response.
        Log.i("getBabyInfo", "getBabyInfo: " + tag);
        Log.i("isFlag", "getBabyInfo: " + isFlag);
        Log.i("isFlagTwo", "getBabyInfo: " + isFlagTwo);
        Log.i("isFlagThree", "getBabyInfo: " + isFlagThree);
        // 创建对象存储登记信息
        nbi = new NameBabyInfo();
        // 显示进度条
        DlgAndProHelper.showProgressDialog(getContext());
        // get请求
        HttpHelper.Get(HttpHelper.ddbUrl + "babyname/babyinfo.php?sid=" + sid + "&type=1", null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                // A code of "0" means a registered record exists and the tab enters auto mode. Any
                // other code, including a missing one, switches the tab to manual entry and sets
                // isAutoFlag.
                if (data.toString("code", "").equals("0")) {
                    try {
                        JsonHelper.JsonNode jsonNode = data.byPath("result", true);
                        // Cleared on success so the auto-mode surname dialogs are allowed.
                        isAutoFlag = false;
                        switch (tag) {
                            case 1:// 吉祥美名
                                tvHint.setVisibility(View.INVISIBLE);
                                ivStatus.setImageResource(R.mipmap.name_at);
                                tvStatus.setText("自动获取");
                                etName.setText("");
                                // nbi takes its birthday and hour back from the fields just
                                // written, so later auto-mode restores show the same text.
                                etBirth.setText(jsonNode.toString("birthday", ""));
                                etTime.setText(jsonNode.toString("birthhour", ""));
                                nbi.setBirthday(etBirth.getText().toString());
                                nbi.setBirthhour(etTime.getText().toString());
                                nbi.setF_name(jsonNode.toString("f_name", ""));
                                nbi.setM_name(jsonNode.toString("m_name", ""));
                                nbi.setF_familyname(jsonNode.toString("f_familyname", ""));
                                nbi.setM_familyname(jsonNode.toString("m_familyname", ""));
                                // Only "0" means male. Any other value, including an empty one,
                                // selects female and stores "1", so after a successful load nbi's
                                // sex is always "0" or "1".
                                switch (jsonNode.toString("sex", "")) {
                                    case "0":// 男，0
                                        cbMan.setChecked(true);
                                        cbWoman.setChecked(false);
                                        nbi.setSex("0");
                                        break;
                                    default://女，1
                                        cbMan.setChecked(false);
                                        cbWoman.setChecked(true);
                                        nbi.setSex("1");
                                        break;
                                }
                                // Marks auto mode. The label, icon and flag are set together,
                                // because other handlers read the label text as the mode.
                                isFlag = false;
                                break;
                            case 2:// 吉祥乳名
                                tvHintTwo.setVisibility(View.INVISIBLE);
                                ivStatusTwo.setImageResource(R.mipmap.name_at);
                                tvStatusTwo.setText("自动获取");
                                etNameTwo.setText("");
                                etBirthTwo.setText(jsonNode.toString("birthday", ""));
                                etTimeTwo.setText(jsonNode.toString("birthhour", ""));
                                nbi.setBirthday(etBirthTwo.getText().toString());
                                nbi.setBirthhour(etTimeTwo.getText().toString());
                                nbi.setF_name(jsonNode.toString("f_name", ""));
                                nbi.setM_name(jsonNode.toString("m_name", ""));
                                nbi.setF_familyname(jsonNode.toString("f_familyname", ""));
                                nbi.setM_familyname(jsonNode.toString("m_familyname", ""));
                                switch (jsonNode.toString("sex", "")) {
                                    case "0":
                                        cbManTwo.setChecked(true);
                                        cbWomanTwo.setChecked(false);
                                        nbi.setSex("0");
                                        break;
                                    default:
                                        cbManTwo.setChecked(false);
                                        cbWomanTwo.setChecked(true);
                                        nbi.setSex("1");
                                        break;
                                }
                                isFlagTwo = false;
                                break;
                            case 3:// 趣味起名
                                ivStatusThree.setImageResource(R.mipmap.name_at);
                                tvStatusThree.setText("自动获取");
                                etNameThree.setText("");
                                nbi.setF_name(jsonNode.toString("f_name", ""));
                                nbi.setM_name(jsonNode.toString("m_name", ""));
                                nbi.setF_familyname(jsonNode.toString("f_familyname", ""));
                                nbi.setM_familyname(jsonNode.toString("m_familyname", ""));
                                switch (jsonNode.toString("sex", "")) {
                                    case "0":
                                        cbManThree.setChecked(true);
                                        cbWomanThree.setChecked(false);
                                        nbi.setSex("0");
                                        break;
                                    default:
                                        cbManThree.setChecked(false);
                                        cbWomanThree.setChecked(true);
                                        nbi.setSex("1");
                                        break;
                                }
                                isFlagThree = false;
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Failure path: isAutoFlag becomes true, so auto-mode surname taps show a hint
                    // to switch to manual entry. Each tab is reset to manual mode with empty
                    // fields, and nbi keeps its unset values.
                    isAutoFlag = true;
                    switch (tag) {
                        case 1:
                            ivStatus.setImageResource(R.mipmap.name_mt);
                            tvStatus.setText("手动输入");
                            etName.setHint("输入宝宝姓氏");
                            // Defaults the first tab to male. The listeners are already attached,
                            // so mListener keeps the pair consistent.
                            cbMan.setChecked(true);
                            cbWoman.setChecked(false);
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
                            // The advanced-options row is shown with the box unchecked. If it was
                            // checked, mListener hides the fixed-character fields and scrolls to
                            // the top.
                            llOpenOrClose.setVisibility(View.VISIBLE);
                            cbOpenOrClose.setChecked(false);
                            tvOpenOrClose.setText("关闭高级选项");
                            tvHint.setVisibility(View.VISIBLE);
                            isFlag = true;
                            break;
                        case 2:
                            ivStatusTwo.setImageResource(R.mipmap.name_mt);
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
                            // mListener is attached while these three calls run. By the
                            // framework's rule that a listener fires only on a real state change,
                            // they cascade: true then false on the male box leaves female checked,
                            // and unchecking female makes the listener check male again. The pair
                            // ends with male checked, as in the first tab.
                            cbManTwo.setChecked(true);
                            cbManTwo.setClickable(true);
                            cbManTwo.setEnabled(true);
                            cbWomanTwo.setClickable(true);
                            cbWomanTwo.setEnabled(true);
                            cbManTwo.setChecked(false);
                            cbWomanTwo.setChecked(false);
                            etNameTwo.setText("");
                            etBirthTwo.setText("");
                            etTimeTwo.setText("");
                            tvHintTwo.setVisibility(View.VISIBLE);
                            isFlagTwo = true;
                            break;
                        case 3:
                            ivStatusThree.setImageResource(R.mipmap.name_mt);
                            cbManThree.setOnCheckedChangeListener(mListener);
                            cbWomanThree.setOnCheckedChangeListener(mListener);
                            tvStatusThree.setText("手动输入");
                            etNameThree.setHint("输入宝宝姓氏");
                            etNameThree.setFocusable(true);
                            etNameThree.setFocusableInTouchMode(true);
                            etNameThree.setCursorVisible(true);
                            etNameThree.requestFocus();
                            // The same cascade as the nickname tab leaves the male box checked.
                            cbManThree.setChecked(true);
                            cbManThree.setClickable(true);
                            cbManThree.setEnabled(true);
                            cbWomanThree.setClickable(true);
                            cbWomanThree.setEnabled(true);
                            cbManThree.setChecked(false);
                            cbWomanThree.setChecked(false);
                            etNameThree.setText("");
                            // Clears the chosen fun type, so the fun request is refused until a
                            // new type is picked.
                            tvFunStatus.setText("");
                            isFlagThree = true;
                            break;
                        default:
                            break;
                    }
                }
                // Dismissed after both the success and the failure branch, because this callback
                // does not dismiss the dialog on entry the way the other callbacks do.
                DlgAndProHelper.dismissProgressDialog();
            }
        });
    }

    // 吉祥美名命名状态集合
    private void getNameStatus() {
        // Key "1" single character, "2" double character, "3" repeated character. The key is sent
        // as nametype.
        arrayMap = new ArrayMap<>();
        arrayMap.put("1", "单字");
        arrayMap.put("2", "双字");
        arrayMap.put("3", "叠字");
    }

    // 吉祥美名固定字位置集合
    private void getNameLocation() {
        // The two positions a fixed character can occupy. The key is stored in namePosition.
        arrayMap = new ArrayMap<>();
        arrayMap.put("2", "二");
        arrayMap.put("3", "三");
    }

    // 获取父母姓集合
    private void getMFName() {
        // Key "1" is the father's family name and "2" the mother's. Unset names are left out, so
        // the list may hold zero, one or two entries.
        arrayMap = new ArrayMap<>();
        if (!Miscs.isNullOrEmpty(nbi.getF_familyname())) {
            arrayMap.put("1", nbi.getF_familyname());
        }
        if (!Miscs.isNullOrEmpty(nbi.getM_familyname())) {
            arrayMap.put("2", nbi.getM_familyname());
        }
    }

    // 获取父母姓名集合
    private void getMFAllName(){
        // Builds the same kind of map from the parents' full names, with father under "1" and
        // mother under "2".
        arrayMap = new ArrayMap<>();
        if (!Miscs.isNullOrEmpty(nbi.getF_name())) {
            arrayMap.put("1", nbi.getF_name());
        }
        if (!Miscs.isNullOrEmpty(nbi.getM_name())) {
            arrayMap.put("2", nbi.getM_name());
        }
    }

    // 根据类型名找到类型id
    private String getTypeId(String typeName) {
        String typeId = "";
        // Linear scan without early exit, so when several ids share a name the last one in index
        // order is returned. An empty string is returned when no name matches.
        for (int i = 0; i < mArrayMap.size(); i++) {
            if (mArrayMap.valueAt(i).equals(typeName)) {
                typeId = mArrayMap.keyAt(i);
            }
        }
        return typeId;
    }

    // 接受吉祥美名命名访问结果
    private void sendSystemNameOne(boolean b) {
        // Builds two URLs with the same query: officialnamesys2 for names and fateparsing for
        // analysis. It also fills a NameBean with the same values. With advanced options, position
        // and specific are added to both URLs and to the bean.
        String url, urlNew;
        NameBean bean = new NameBean();
        if (b) {// 开启高级选项
            url = HttpHelper.ddbUrl + "babyname/v2/officialnamesys2.php?sid=" + SharedPreferenceHelper.getString(getContext(), "sid", "") +
                    "&sex=" + getSex(1) + "&familyname=" + etName.getText().toString() + "&birthday=" + etBirth.getText().toString() +
                    "&birthhour=" + etTime.getText().toString() + "&nametype=" + nameStatusFlag + "&position=" + namePosition +
                    "&specific=" + etWord.getText().toString();
            // The second URL is not requested here; it is only handed to ActNameResult.
            urlNew = HttpHelper.ddbUrl + "babyname/v2/fateparsing.php?sid=" + SharedPreferenceHelper.getString(getContext(), "sid", "") +
                    "&sex=" + getSex(1) + "&familyname=" + etName.getText().toString() + "&birthday=" + etBirth.getText().toString() +
                    "&birthhour=" + etTime.getText().toString() + "&nametype=" + nameStatusFlag + "&position=" + namePosition +
                    "&specific=" + etWord.getText().toString();
            // getSex returns an int, and the empty-string concatenation converts it for the bean's
            // String setter.
            bean.setSid(SharedPreferenceHelper.getString(getContext(), "sid", ""));
            bean.setSex(getSex(1) + "");
            bean.setFamilyname(etName.getText().toString());
            bean.setBirthday(etBirth.getText().toString());
            bean.setBirthhour(etTime.getText().toString());
            bean.setNametype(nameStatusFlag);
            bean.setPosition(namePosition);
            bean.setSpecific(etWord.getText().toString());
        } else {// 关闭高级选项
            // Without advanced options, namePosition and the fixed character are left out even if
            // they were set earlier.
            url = HttpHelper.ddbUrl + "babyname/v2/officialnamesys2.php?sid=" + SharedPreferenceHelper.getString(getContext(), "sid", "") +
                    "&sex=" + getSex(1) + "&familyname=" + etName.getText().toString() + "&birthday=" + etBirth.getText().toString() +
                    "&birthhour=" + etTime.getText().toString() + "&nametype=" + nameStatusFlag;
            urlNew = HttpHelper.ddbUrl + "babyname/v2/fateparsing.php?sid=" + SharedPreferenceHelper.getString(getContext(), "sid", "") +
                    "&sex=" + getSex(1) + "&familyname=" + etName.getText().toString() + "&birthday=" + etBirth.getText().toString() +
                    "&birthhour=" + etTime.getText().toString() + "&nametype=" + nameStatusFlag;
            bean.setSid(SharedPreferenceHelper.getString(getContext(), "sid", ""));
            bean.setSex(getSex(1) + "");
            bean.setFamilyname(etName.getText().toString());
            bean.setBirthday(etBirth.getText().toString());
            bean.setBirthhour(etTime.getText().toString());
            bean.setNametype(nameStatusFlag);
        }
        // 显示进度条
        DlgAndProHelper.showProgressDialog(getContext());
        // url, urlNew and bean are each assigned exactly once on either branch, so they are
        // effectively final and the anonymous callback can capture them.
        HttpHelper.Get(url, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                // 默认错误处理
                DlgAndProHelper.dismissProgressDialog();
                // As with the nickname request, the response body is not read. Success only opens
                // the result screen with both URLs and the bean.
                if (!HttpHelper.DefaultRestHandler(data)) {
                    try {
                        // 名字结果页面
                        Intent intent = new Intent(getContext(), ActNameResult.class);
                        intent.putExtra("url", url);
                        intent.putExtra("urlNew", urlNew);
                        intent.putExtra("bean", bean);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    // 获取宝宝性别
    private int getSex(int tag) {
        // Returns 0 when the tab's male box is checked and 1 otherwise, so an unselected pair also
        // yields 1. Callers check that one box is checked before calling. An unknown tag returns
        // -1.
        switch (tag) {
            case 1://吉祥美名（返回值，0,男；返回值，1,女；）
                if (cbMan.isChecked())
                    return 0;
                else
                    return 1;
            case 2://吉祥乳名
                if (cbManTwo.isChecked())
                    return 0;
                else
                    return 1;
            case 3://趣味起名
                if (cbManThree.isChecked())
                    return 0;
                else
                    return 1;
            default:
                return -1;
        }
    }

    // 选择宝宝公历生日
    private void onYearMonthDayPicker(final EditText etBirth, String s) {
        // year, month and day hold the parsed preset date; cHour and cMinute are read but not used
        // here.
        String year = "", month = "", day = "";
        Calendar cal = Calendar.getInstance();
        int cYear = cal.get(Calendar.YEAR);
        int cMonth = cal.get(Calendar.MONTH) + 1;
        int cDay = cal.get(Calendar.DAY_OF_MONTH);
        int cHour = cal.get(Calendar.HOUR_OF_DAY);
        int cMinute = cal.get(Calendar.MINUTE);
        // DatePicker comes from the AndroidPicker library. The custom footer with its own submit
        // text replaces the built-in buttons.
        final DatePicker picker = new DatePicker(getActivity());
        // 该方法可以设置外部点击是否生效
        picker.setCanceledOnTouchOutside(true);
        View view = View.inflate(getContext(), R.layout.name_fr_picker, null);
        TextView tvSubmit = view.findViewById(R.id.tvSubmit);
        picker.setFooterView(view);
        picker.setUseWeight(false);
        picker.setDividerVisible(false);
        picker.setTopPadding(ConvertUtils.toPx(getContext(), 10));
        // Dates are limited to 1949-01-01 through 2049-12-31.
        picker.setRangeEnd(2049, 12, 31);
        picker.setRangeStart(1949, 1, 1);
        // Parses the preset as year-month-day around the first and last hyphen. For example
        // "2019-3-7" gives 2019, 3 and 7. A string without two hyphens, or with non-numeric parts,
        // throws here.
        if (!Miscs.isNullOrEmpty(s)) {
            year = s.substring(0, s.indexOf("-"));
            month = s.substring(s.indexOf("-") + 1, s.lastIndexOf("-"));
            day = s.substring(s.lastIndexOf("-") + 1, s.length());
            picker.setSelectedItem(Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day));
        } else {
            picker.setSelectedItem(cYear, cMonth, cDay);
        }
        picker.setTopLineColor(Color.TRANSPARENT);
        picker.setTextColor(Color.BLACK);
        picker.setLabelTextColor(Color.BLACK);
        picker.setTextPadding(ConvertUtils.toPx(getContext(), 15));
        picker.setResetWhileWheel(false);
        // Writes the same year-month-day format that the parser above reads, so a picked value can
        // be preselected on the next open.
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                etBirth.setText(year + "-" + month + "-" + day);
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
        // The footer submit button reads the wheel positions directly and closes the picker.
        // getSelectedMonth and getSelectedDay return the wheel's strings.
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etBirth.setText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
                picker.dismiss();
            }
        });
        // The built-in cancel and submit buttons are hidden after show(), leaving only the footer
        // button to confirm.
        picker.show();
        picker.getCancelButton().setVisibility(View.GONE);
        picker.getSubmitButton().setVisibility(View.GONE);
    }

    // 选择宝宝出生时间
    public void onTimePicker(final EditText etTime, String s) {
        // cYear, cMonth and cDay are read but unused. Only the current hour and minute serve as
        // the default selection.
        int cHour, cMinute;
        Calendar cal = Calendar.getInstance();
        int cYear = cal.get(Calendar.YEAR);
        int cMonth = cal.get(Calendar.MONTH) + 1;
        int cDay = cal.get(Calendar.DAY_OF_MONTH);
        cHour = cal.get(Calendar.HOUR_OF_DAY);
        cMinute = cal.get(Calendar.MINUTE);
        // 24小时制
        TimePicker picker = new TimePicker(getActivity(), 3);
        picker.setUseWeight(false);
        picker.setCycleDisable(false);
        // Limits selection to 00:00 through 23:59.
        picker.setRangeStart(0, 0);
        picker.setRangeEnd(23, 59);
        // A preset such as "8:30" is split at the last colon into 8 and 30. With no preset, the
        // current time is selected.
        if (Miscs.isNullOrEmpty(s)) {
            picker.setSelectedItem(cHour, cMinute);
        } else {
            String hour = s.substring(0, s.lastIndexOf(":"));
            String minute = s.substring(s.lastIndexOf(":") + 1, s.length());
            picker.setSelectedItem(Integer.valueOf(hour), Integer.valueOf(minute));
        }
        picker.setTopLineVisible(false);
        picker.setTextColor(Color.BLACK);
        picker.setDividerVisible(false);
        picker.setLabelTextColor(Color.BLACK);
        picker.setTextPadding(ConvertUtils.toPx(getContext(), 15));
        // Writes hour:minute, the format the parser above reads back.
        picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
            @Override
            public void onTimePicked(String hour, String minute) {
                etTime.setText(hour + ":" + minute);
            }
        });
        View view = View.inflate(getContext(), R.layout.name_fr_picker, null);
        TextView tvSubmit = view.findViewById(R.id.tvSubmit);
        picker.setFooterView(view);
        // picker is assigned once, so the anonymous listener can capture it as effectively final.
        // The footer button writes the selected hour and minute and closes the dialog.
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etTime.setText(picker.getSelectedHour() + ":" + picker.getSelectedMinute());
                picker.dismiss();
            }
        });
        // The built-in buttons are hidden after show(), as in the date picker.
        picker.show();
        picker.getCancelButton().setVisibility(View.GONE);
        picker.getSubmitButton().setVisibility(View.GONE);
    }

    // CheckBox 事件监听
    private CompoundButton.OnCheckedChangeListener mListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Keeps each sex pair mutually exclusive: checking one box unchecks its partner, and
            // unchecking one checks its partner. The framework calls the listener only when the
            // state really changes, so the nested setChecked calls stop after one extra round. For
            // example, tapping an unchecked male box unchecks female; that call re-enters with
            // isChecked false, finds male already checked and makes no further change.
            switch (buttonView.getId()) {
                case R.id.cbMan://性别选择  男
                    if (isChecked) {
                        cbMan.setChecked(true);
                        cbWoman.setChecked(false);
                    } else {
                        cbMan.setChecked(false);
                        cbWoman.setChecked(true);
                    }
                    break;
                case R.id.cbWoman://性别选择  女
                    if (isChecked) {
                        cbMan.setChecked(false);
                        cbWoman.setChecked(true);
                    } else {
                        cbMan.setChecked(true);
                        cbWoman.setChecked(false);
                    }
                    break;
                case R.id.cbManTwo://性别选择  男
                    if (isChecked) {
                        cbManTwo.setChecked(true);
                        cbWomanTwo.setChecked(false);
                    } else {
                        cbManTwo.setChecked(false);
                        cbWomanTwo.setChecked(true);
                    }
                    break;
                case R.id.cbWomanTwo://性别选择  女
                    if (isChecked) {
                        cbManTwo.setChecked(false);
                        cbWomanTwo.setChecked(true);
                    } else {
                        cbManTwo.setChecked(true);
                        cbWomanTwo.setChecked(false);
                    }
                    break;
                case R.id.cbManThree://性别选择  男
                    if (isChecked) {
                        cbManThree.setChecked(true);
                        cbWomanThree.setChecked(false);
                    } else {
                        cbManThree.setChecked(false);
                        cbWomanThree.setChecked(true);
                    }
                    break;
                case R.id.cbWomanThree://性别选择  女
                    if (isChecked) {
                        cbManThree.setChecked(false);
                        cbWomanThree.setChecked(true);
                    } else {
                        cbManThree.setChecked(true);
                        cbWomanThree.setChecked(false);
                    }
                    break;
                // Shows or hides the fixed-character label and field together with the
                // advanced-options text.
                case R.id.cbOpenOrClose://高级选项开启或关闭
                    if (isChecked) {
                        cbOpenOrClose.setChecked(true);
                        tvOpenOrClose.setText("开启高级选项");
                        tvWord.setVisibility(View.VISIBLE);
                        etWord.setVisibility(View.VISIBLE);
                        etWord.requestFocus();
                        etWord.setCursorVisible(true);
                        // Scrolls toward the bottom of the main layout so the newly shown
                        // fixed-character field can be seen. Closing returns to the top.
                        sv.scrollTo(0, llMain.getBottom());
                    } else {
                        cbOpenOrClose.setChecked(false);
                        tvOpenOrClose.setText("关闭高级选项");
                        tvWord.setVisibility(View.GONE);
                        etWord.setVisibility(View.GONE);
                        sv.scrollTo(0, 0);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * ScrollView of the first tab, scrolled by the advanced-options toggle.
     */
    private ScrollView sv;
    private TextView tvSystemTwo;
    private TextView tvMasterTwo;

    // 键盘监听
    private View.OnKeyListener mOnKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Reacts only to key-down of Enter, so the matching key-up is not handled twice.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                InputMethodManager im = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (im.isActive()) {
                    im.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);//输入法处于激活状态时关闭键盘
                }
                // Returning true consumes Enter, so the field receives no newline. Other keys
                // return false and pass through.
                return true;
            }
            return false;
        }
    };

    /**
     * Two-column picker: the first column holds three fixed categories, and the second is filled
     * from nameFun for the chosen one. The footer button writes tvFunStatus as "category-name", or
     * just the category for the parent-combined option, and shows or hides the parent name fields.
     */
    public void onLinkagePicker(final NameFun nameFun) {
        LinkagePicker.DataProvider provider = new LinkagePicker.DataProvider() {
            @Override
            public boolean isOnlyTwo() {
                // True limits the picker to two columns, so provideThirdData is not used.
                return true;
            }

            @Override
            public List<String> provideFirstData() {
                // The order fixes the indexes used by provideSecondData: 0 film characters, 1
                // foreign style, 2 parent combined.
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
                    case 0:// 影视人物
                        // Index 0 lists the teleplay names and index 1 the country names, in
                        // response order.
                        for (int i = 0; i < nameFun.getTeleplaylist().size(); i++) {
                            secondList.add(nameFun.getTeleplaylist().get(i).getName());
                        }
                        break;
                    case 1:// 异域风情
                        for (int j = 0; j < nameFun.getCountrylist().size(); j++) {
                            secondList.add(nameFun.getCountrylist().get(j).getName());
                        }
                        break;
                    case 2:// 父母综合，没有第二界面
                        // Parent combined has no subtypes. A single blank item keeps the second
                        // column from being empty.
                        secondList.add(" ");
                        break;
                    default:
                        break;
                }
                return secondList;
            }

            @Override
            public List<String> provideThirdData(int firstIndex, int secondIndex) {
                // Returns null because isOnlyTwo is true and no third column exists.
                return null;
            }
        };
        final LinkagePicker picker = new LinkagePicker<>(getActivity(), provider);
        picker.setUseWeight(true);
        View view = View.inflate(getContext(), R.layout.name_fr_picker, null);
        TextView tvSubmit = view.findViewById(R.id.tvSubmit);
        // 自定义底部确认按钮
        picker.setFooterView(view);
        // The wheels do not wrap around, and selection starts at the first item of both columns.
        picker.setCycleDisable(true);
        picker.setLabel(" ", " ");
        picker.setSelectedIndex(0, 0);
        picker.setTopLineVisible(false);
        picker.setTextColor(Color.BLACK);
        picker.setDividerVisible(false);
        picker.setLabelTextColor(Color.BLACK);
        picker.setTextPadding(ConvertUtils.toPx(this.getContext(), 15));
        // Writes the same format as the footer button, for when a pick arrives through the
        // library's own submit path.
        picker.setOnStringPickListener(new LinkagePicker.OnStringPickListener() {
            @Override
            public void onPicked(String first, String second, String third) {
                // 点击父母综合，结果只显示父母综合   这一行，不会显示第二项
                if (first.equals("父母综合")) {
                    tvFunStatus.setText("父母综合");
                } else {
                    tvFunStatus.setText(first + "-" + second);
                }
            }
        });
        // Parent combined shows the father and mother fields. Their editability follows the tab's
        // current mode label, and their text is reloaded from nbi. Any other type hides them and
        // stores "category-name", which the fun request later splits with substring(5).
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 选中父母综合时显示父母姓名输入框
                if (picker.getSelectedFirstItem().getName().equals("父母综合")) {
                    tvFunStatus.setText(picker.getSelectedFirstItem().getName());
                    etNameFather.setVisibility(View.VISIBLE);
                    etNameMother.setVisibility(View.VISIBLE);
                    if(tvStatusThree.getText().toString().equals("自动获取")){
                        etNameFather.setFocusable(false);
                        etNameFather.setFocusableInTouchMode(false);
                        etNameFather.setCursorVisible(false);
                        etNameMother.setFocusable(false);
                        etNameMother.setFocusableInTouchMode(false);
                        etNameMother.setCursorVisible(false);
                    }else {
                        etNameFather.setFocusable(true);
                        etNameFather.setFocusableInTouchMode(true);
                        etNameFather.setCursorVisible(true);
                        etNameMother.setFocusable(true);
                        etNameMother.setFocusableInTouchMode(true);
                        etNameMother.setCursorVisible(true);
                    }
                    // Reloading from nbi replaces any names typed earlier. Unset names become
                    // empty text.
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
                } else {// 点击父母综合以外的类型，显示第一项和第二项
                    tvFunStatus.setText(picker.getSelectedFirstItem().getName() + "-" + picker.getSelectedSecondItem().getName());
                    etNameFather.setVisibility(View.GONE);
                    etNameMother.setVisibility(View.GONE);
                }
                picker.dismiss();
            }
        });
        // The built-in buttons are hidden only after show(), leaving the footer button as the way
        // to confirm.
        picker.show();
        picker.getCancelButton().setVisibility(View.GONE);
        picker.getSubmitButton().setVisibility(View.GONE);
    }


}
