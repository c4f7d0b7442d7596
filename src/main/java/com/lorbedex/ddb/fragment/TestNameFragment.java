/*
 * Runs one of two baby-name test tabs, picked by the title: a numerology test that takes surname,
 * given name, birth date, birth time and sex, and an idiom test that takes a full name and sex. On
 * creation it requests the product record used for pricing and the stored baby profile. The
 * profile fills the form and is kept as a snapshot in nbi or nbiTwo, so the automatic/manual
 * toggle can put it back. isFlagOne and isFlagTwo hold manual (true) or automatic (false) mode,
 * and automatic mode answers taps on the fields with a toast. Starting a numerology test first
 * asks the server whether the result is already paid, then opens the result screen or the pay
 * screen. The pay flow inside this fragment runs from the confirm dialog, to the payment-method
 * sheet, to createOrder's prepay request, to WeChat or Alipay, and payAfterImplement builds the
 * result request from whatever the form holds at that moment.
 */
package com.lorbedex.ddb.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.TimePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.AnalysisTestNameResultActivity;
import com.lorbedex.ddb.activity.IdiomNameResultActivity;
import com.lorbedex.ddb.bean.AnalysisNeedBean;
import com.lorbedex.ddb.bean.JudgeBean;
import com.lorbedex.ddb.bean.MyNameBabyInfo;
import com.lorbedex.ddb.bean.PayPeremTestBean;
import com.lorbedex.ddb.bean.ShuttleOrderBean;
import com.lorbedex.ddb.ui.testname.AnalysisTestNamePayActivity;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.NameSingleDialog;
import com.lorbedex.ddb.util.PayManager;
import com.lorbedex.ddb.util.PublicUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.widget.CustomDialog;
import com.lorbedex.ddb.widget.CustomToast;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Request;

public class TestNameFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{
    /**
     * Set only by getFragmentView to the inflated tab layout; onClick uses its window token to
     * hide the soft keyboard when switching to automatic mode.
     */
    private View view = null;
    private String title; // 页卡内容
    private SharedPreferenceHelper share;
    /**
     * Key of the name form last picked in the name-form dialog ("1", "2" or "3"); it stays empty
     * until the user picks one.
     */
    private String nameStatusFlag = "";
    /**
     * Rebuilt from scratch by getNameStatus or getBabyName on each call, so it only ever holds the
     * entries of the most recent call; the name-form dialog reads it by index.
     */
    private ArrayMap<String, String> arrayMap;
    private NameSingleDialog.Builder nameSingleDialog;
    /**
     * True means manual entry on the numerology tab and false means automatic (profile) mode,
     * where taps on its fields only show a toast; it starts in manual mode.
     */
    private boolean isFlagOne = true;
    /**
     * Same meaning as isFlagOne, for the idiom tab's name field and sex boxes.
     */
    private boolean isFlagTwo = true;
    /**
     * Static, so every instance shares it; getBabyInfo sets it true when the profile request
     * returns code "0" and false otherwise.
     */
    private static boolean isAutoFlag;
    private LinearLayout mathematicalAutomaticOrManual;
    private ImageView mathematicalAutomaticIcon;
    private TextView mathematicalAutomaticText;
    private CheckBox mathematicalIsMan;
    private CheckBox mathematicalIsWoman;
    private EditText mathematicalBabySurnameInput;
    private EditText mathematicalBabyNameInput;
    private EditText mathematicalBabyBirthdayInput;
    private EditText mathematicalBabyBirthTimeInput;
    private TextView mathematicalSystemSolve;
    private TextView mathematicalArtificialSolve;
    private TextView isHaveBabyMassage;
    private TextView isHaveBabyMassageTwo;
    private LinearLayout idiomAutomaticOrManual;
    private ImageView idiomAutomaticIcon;
    private TextView idiomAutomaticText;
    private EditText idiomBabyNameInput;
    private TextView idiomNameForm;
    private CheckBox idiomIsMan;
    private CheckBox idiomIsWoman;
    private TextView idiomStartName;
    /**
     * Profile snapshot for the numerology tab, filled in getBabyInfo from the values shown in the
     * form and copied back into the form when the toggle switches to automatic mode.
     */
    private MyNameBabyInfo nbi;
    /**
     * Profile snapshot for the idiom tab; getBabyInfo only sets its full name and sex.
     */
    private MyNameBabyInfo nbiTwo;

    private String name; //商品名称
    private String price;  //商品价格
    /**
     * Price text with trailing zeros trimmed, built in getNameGoods for display in the confirm
     * dialog; price keeps the raw text that createOrder converts to cents.
     */
    private String namePrice;
    private String nameId;  //商品id

    /**
     * Filled from the prepay response in createOrder, and handed to the result screen by
     * payAfterImplement.
     */
    public String orderid = "";  //订单号
    /**
     * Created and registered in onCreateView; wxpay uses it to check that WeChat is installed and
     * to send the pay request.
     */
    private IWXAPI msgApi;

    /**
     * The title must be one of the two tab labels matched in getFragmentView; any other value
     * matches no case, so no layout is inflated and onCreateView returns the view field unchanged,
     * which is null on a fresh instance.
     */
    public static TestNameFragment getInstance(String title){
        // title is stored in this field and in the arguments bundle, so it is restored when the
        // system recreates the fragment.
        TestNameFragment sf = new TestNameFragment();
        sf.title = title;
        Bundle args = new Bundle();
        args.putString("title", title);
        sf.setArguments(args);
        return sf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Creates and registers the WeChat API object before anything else, because wxpay relies
        // on msgApi being ready whenever a prepay response comes back.
        msgApi = WXAPIFactory.createWXAPI(getActivity(), null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        //获取商品
        getNameGoods();
        // When the system recreates the fragment through its no-argument constructor, the title
        // field is empty, so it is read back from the arguments bundle that getInstance stored.
        if (title == null && getArguments() != null) {
            title = getArguments().getString("title");
        }
        return getFragmentView(title, inflater);
    }

    /**
     * 获取商品
     */
    private void getNameGoods(){
        // Prefixing "" turns whatever the preference helper returns into a string before it is
        // placed in the query.
        String sid = "" + SharedPreferenceHelper.getString(getActivity(), "sid", "");
        // Asks for the fixed goods id 475. The parsing below only runs when DefaultRestHandler
        // returns false, which this code treats as the success case.
        HttpHelper.Get(HttpHelper.ddbUrl + "shopping/babyname/namegood.php?sid=" + sid + "&gid=" + 475, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                if (!HttpHelper.DefaultRestHandler(result)) {
                    try {
                        JsonHelper.JsonNode list = result.byPath("result", false);
                        nameId = list.toString("id","");//商品id
                        name = list.toString("name","");//商品名字
                        price = list.toString("price","");//商品价格
                        String pre = list.toString("price","");
                        // namePrice is built by trimming the price text. For example, "19.00" has
                        // "00" after the dot, so it becomes "19"; "19.90" ends in "0", so one
                        // character is dropped to give "19.9"; "19.95" is kept as it is. A price
                        // with no dot makes index 1 throw, the catch logs it, and namePrice stays
                        // null.
                        String s = pre.split("\\.")[1];
                        if (s.equals("00")){
                            String s1 = pre.split("\\.")[0];
                            namePrice = s1;
                        }else {
                            String substring = pre.substring(pre.length() - 1, pre.length());
                            if (substring.equals("0")){
                                String substring1 = pre.substring(0, pre.length() - 1);
                                namePrice = substring1;
                            }else {
                                namePrice = pre;
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * 页卡内容
     */
    private View getFragmentView(String title, LayoutInflater inflater) {
        // Each case inflates its own layout, binds only that tab's widgets and sends their clicks
        // to onClick, so the other tab's widget fields stay null; onClick only receives ids from
        // the inflated layout.
        switch (title){
            case "宝宝测名":
                view = inflater.inflate(R.layout.name_test_one, null);
                mathematicalAutomaticOrManual = view.findViewById(R.id.mathematical_automatic_or_manual);
                mathematicalAutomaticIcon = view.findViewById(R.id.mathematical_automatic_icon);
                mathematicalAutomaticText = view.findViewById(R.id.mathematical_automatic_text);
                mathematicalIsMan = view.findViewById(R.id.mathematical_is_man);
                mathematicalIsWoman = view.findViewById(R.id.mathematical_is_woman);
                mathematicalBabySurnameInput = view.findViewById(R.id.mathematical_baby_surname_input);
                mathematicalBabyNameInput = view.findViewById(R.id.mathematical_baby_name_input);
                mathematicalBabyBirthdayInput = view.findViewById(R.id.mathematical_baby_birthday_input);
                mathematicalBabyBirthTimeInput = view.findViewById(R.id.mathematical_baby_birth_time_input);
                mathematicalSystemSolve = view.findViewById(R.id.mathematical_system_solve);
                mathematicalArtificialSolve = view.findViewById(R.id.mathematical_artificial_solve);
                isHaveBabyMassage = view.findViewById(R.id.is_have_baby_massage);
                mathematicalBabySurnameInput.setOnClickListener(this);
                mathematicalBabyNameInput.setOnClickListener(this);
                mathematicalBabyBirthdayInput.setOnClickListener(this);
                mathematicalBabyBirthTimeInput.setOnClickListener(this);
                mathematicalIsMan.setOnClickListener(this);
                mathematicalIsWoman.setOnClickListener(this) ;
                mathematicalAutomaticOrManual.setOnClickListener(this);
                mathematicalSystemSolve.setOnClickListener(this);
                mathematicalArtificialSolve.setOnClickListener(this);
                // The profile request comes after binding because its callback writes straight
                // into these widgets; the tag 1 tells the callback which tab's fields to fill.
                getBabyInfo(SharedPreferenceHelper.getString(getContext(), "sid", ""),1); // 1 数理测名 2 成语测名
                break;
            case "成语测名":
                view = inflater.inflate(R.layout.name_test_two, null);
                idiomAutomaticOrManual = view.findViewById(R.id.idiom_automatic_or_manual);
                idiomAutomaticIcon = view.findViewById(R.id.idiom_automatic_icon);
                idiomAutomaticText = view.findViewById(R.id.idiom_automatic_text);
                idiomIsMan = view.findViewById(R.id.idiom_is_man);
                idiomIsWoman = view.findViewById(R.id.idiom_is_woman);
                idiomBabyNameInput = view.findViewById(R.id.idiom_baby_name_input);
                idiomNameForm = view.findViewById(R.id.idiom_name_form);
                idiomStartName = view.findViewById(R.id.idiom_start_name);
                isHaveBabyMassageTwo = view.findViewById(R.id.is_have_baby_massage_two);
                idiomBabyNameInput.setOnClickListener(this);
                idiomNameForm.setOnClickListener(this);
                idiomAutomaticOrManual.setOnClickListener(this);
                idiomIsMan.setOnClickListener(this);
                idiomIsWoman.setOnClickListener(this);
                idiomStartName.setOnClickListener(this);
                // Tag 2 makes the callback fill the idiom tab's name field and sex boxes and the
                // nbiTwo snapshot.
                getBabyInfo(SharedPreferenceHelper.getString(getContext(), "sid", ""),2); // 1 数理测名 2 成语测名
                break;
        }
        return view;
    }


    @Override
    public void onClick(View v) {
        // Sex code shared by the server query and the intent extras: 0 for male (man box checked),
        // 1 for anything else.
        int sex;
        switch (v.getId()) {
            case R.id.mathematical_baby_name_input: // 宝宝姓名
                // In automatic mode, tapping the name field only warns; in manual mode nothing is
                // done here and the EditText handles the typing.
                if (!isFlagOne) {
                    Toast.makeText(getActivity(), "自动获取状态，不可更改信息", Toast.LENGTH_SHORT).show();
                }
                break;
            // The date picker only opens in manual mode; in automatic mode the profile's birthday
            // is kept.
            case R.id.mathematical_baby_birthday_input: // 宝宝生日
                if (!isFlagOne) {
                    Toast.makeText(getActivity(), "自动获取状态，不可更改信息", Toast.LENGTH_SHORT).show();
                } else {
                    onYearMonthDayPicker(mathematicalBabyBirthdayInput);
                }
                break;
            // The time picker only opens in manual mode, and it writes straight into the
            // birth-time field.
            case R.id.mathematical_baby_birth_time_input: // 宝宝出生时间
                if (!isFlagOne) {
                    Toast.makeText(getActivity(), "自动获取状态，不可更改信息", Toast.LENGTH_SHORT).show();
                } else {
                    onTimePicker(mathematicalBabyBirthTimeInput);
                }
                break;
            // In automatic mode, the boxes are forced back to the profile's sex ("1" means female;
            // anything else, including null, means male). Both boxes are always set explicitly
            // because a CheckBox has already toggled itself before onClick runs; in manual mode
            // this makes the pair act like radio buttons.
            case R.id.mathematical_is_man: // 宝宝性别（男）
                if (!isFlagOne) {
                    Toast.makeText(getActivity(), "自动获取状态，不可更改信息", Toast.LENGTH_SHORT).show();
                    if (nbi.getSex() != null && nbi.getSex().equals("1")) {
                        mathematicalIsMan.setChecked(false);
                        mathematicalIsWoman.setChecked(true);
                    } else {
                        mathematicalIsMan.setChecked(true);
                        mathematicalIsWoman.setChecked(false);
                    }
                } else {
                    mathematicalIsMan.setChecked(true);
                    mathematicalIsWoman.setChecked(false);
                }
                break;
            // Mirror of the man box: automatic mode puts the profile's sex back, and manual mode
            // forces woman on and man off, so tapping an already checked box keeps it checked.
            case R.id.mathematical_is_woman: // 宝宝性别（女）
                if (!isFlagOne) {
                    Toast.makeText(getActivity(), "自动获取状态，不可更改信息", Toast.LENGTH_SHORT).show();
                    if (nbi.getSex() != null && nbi.getSex().equals("1")) {
                        mathematicalIsMan.setChecked(false);
                        mathematicalIsWoman.setChecked(true);
                    } else {
                        mathematicalIsMan.setChecked(true);
                        mathematicalIsWoman.setChecked(false);
                    }
                } else {
                    mathematicalIsMan.setChecked(false);
                    mathematicalIsWoman.setChecked(true);
                }
                break;
            // Flips between modes. Going to manual changes the icon, text and hints and requests
            // focus on surname then name, so the name field ends up focused. Going to automatic
            // hides the keyboard and overwrites all four fields and both sex boxes from nbi.
            case R.id.mathematical_automatic_or_manual: // 自动、手动切换
                if (!isFlagOne) {
                    mathematicalAutomaticIcon.setImageResource(R.mipmap.name_mt);
                    mathematicalAutomaticText.setText("手动输入");
                    mathematicalBabySurnameInput.setFocusable(true);// 可以获取焦点
                    mathematicalBabySurnameInput.setFocusableInTouchMode(true);// 可以获取焦点
                    mathematicalBabySurnameInput.setCursorVisible(true); // 设置输入框中的光标可见
                    mathematicalBabySurnameInput.requestFocus();// 获取焦点
                    mathematicalBabyNameInput.setFocusable(true);// 可以获取焦点
                    mathematicalBabyNameInput.setFocusableInTouchMode(true);// 可以获取焦点
                    mathematicalBabyNameInput.setCursorVisible(true); // 设置输入框中的光标可见
                    mathematicalBabyNameInput.requestFocus();// 获取焦点
                    mathematicalBabySurnameInput.setHint("请输入宝宝姓氏");
                    mathematicalBabyNameInput.setHint("请输入宝宝姓名");
                    isFlagOne = true;
                } else {
                    mathematicalAutomaticIcon.setImageResource(R.mipmap.name_at);
                    mathematicalAutomaticText.setText("自动获取");
                    mathematicalBabySurnameInput.setFocusable(true);// 可以获取焦点
                    mathematicalBabySurnameInput.setFocusableInTouchMode(true);// 可以获取焦点
                    mathematicalBabySurnameInput.setCursorVisible(true); // 设置输入框中的光标可见
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                    mathematicalBabyNameInput.setFocusable(true);// 可以获取焦点
                    mathematicalBabyNameInput.setFocusableInTouchMode(true);// 可以获取焦点
                    mathematicalBabyNameInput.setCursorVisible(true); // 设置输入框中的光标可见
                    mathematicalBabySurnameInput.setHint("请选择宝宝姓氏");
                    mathematicalBabyNameInput.setHint("请选择宝宝姓名");
                    // These values come from the snapshot taken when the profile loaded, so any
                    // manual edits made in between are replaced by the profile data.
                    mathematicalBabySurnameInput.setText(nbi.getName_x());
                    mathematicalBabyNameInput.setText(nbi.getName_m());
                    mathematicalBabyBirthdayInput.setText(nbi.getBirthday());
                    mathematicalBabyBirthTimeInput.setText(nbi.getBirthhour());
                    if (nbi.getSex() != null && nbi.getSex().equals("1")) {
                        mathematicalIsMan.setChecked(false);
                        mathematicalIsWoman.setChecked(true);
                    } else {
                        mathematicalIsWoman.setChecked(false);
                        mathematicalIsMan.setChecked(true);
                    }
                    isFlagOne = false;
                }
                break;
            // The checks run in order: surname, given name, characters of the given name,
            // birthday, then birth time. Each failure shows a one-button dialog and returns, so
            // only the first problem is reported and nothing is sent.
            case R.id.mathematical_system_solve:  // 系统姓名测评
                if (Miscs.isNullOrEmpty(mathematicalBabySurnameInput.getText().toString())) {
                    DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "宝宝姓氏不能为空!", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    return;
                }
                if (Miscs.isNullOrEmpty(mathematicalBabyNameInput.getText().toString())) {
                    DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "宝宝名字不能为空!", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    return;
                }
                // Uses the single-name check from PublicUtil with both flags true; the idiom tab
                // uses the other variant on the full name.
                if (!PublicUtil.isBabyNameAndExistInLibrarySingle(getActivity(), mathematicalBabyNameInput.getText().toString(), true, true)) {
                    DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "请正确输入宝宝名字信息,不能含有特殊字符或空格！", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    return;
                }
                if (Miscs.isNullOrEmpty(mathematicalBabyBirthdayInput.getText().toString())) {
                    DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "宝宝公历生日不能为空!", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    return;
                }
                if (Miscs.isNullOrEmpty(mathematicalBabyBirthTimeInput.getText().toString())) {
                    DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "姓名出生时间不能为空!", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    return;
                }

                if (mathematicalIsMan.isChecked()) { // 是否为男
                    sex = 0;
                } else {
                    sex = 1;
                }
                // Declared final because the response callback below captures it; the same bean
                // goes to whichever screen opens next.
                final AnalysisNeedBean needBean = new AnalysisNeedBean();
                needBean.setSurname(mathematicalBabySurnameInput.getText().toString());
                needBean.setName("" + mathematicalBabyNameInput.getText().toString());
                needBean.setTime("" + mathematicalBabyBirthTimeInput.getText().toString()); // 时间  00:00
                needBean.setSpecific_date("" + mathematicalBabyBirthdayInput.getText().toString()); //日期 yyyy-MM-dd ex:1990-01-01
                needBean.setSex(sex + "");
                // The name parameter joins surname and given name, so surname "王" with given name
                // "小明" is sent as name=王小明; the date and time are sent as the text in the fields.
                HttpHelper.Get(HttpHelper.ddbUrl + "babyname/v2/checkCMStatus.php?sid="
                        + SharedPreferenceHelper.getString(getActivity(), "sid", "")
                        + "&birthday=" + needBean.getSpecific_date()
                        + "&birthhour=" + needBean.getTime()
                        + "&name=" + needBean.getSurname() + needBean.getName()
                        + "&sex=" + needBean.getSex(), new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode result) {
                        // Only code "0" continues; any other code closes nothing and opens
                        // nothing. JudgeBean is read from the "result" text. Status 1 opens the
                        // result screen, and any other status opens the pay screen. A parse
                        // failure is logged and no screen opens.
                        if (result.toString("code", "").equals("0")) {
                            try {
                                Gson gson = new Gson();
                                JudgeBean judgeBean = gson.fromJson(result.toString("result", ""), new TypeToken<JudgeBean>() {
                                }.getType());
                                Log.e("ddddddd",""+judgeBean.getStatus());
                                if (judgeBean.getStatus() == 1){
                                    //已支付
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), AnalysisTestNameResultActivity.class);
                                    intent.putExtra("bean",needBean);
                                    startActivity(intent);
                                }else {
                                    //未支付
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), AnalysisTestNamePayActivity.class);
                                    intent.putExtra("bean",needBean);
                                    startActivity(intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
            // The manual test button only shows a toast and starts no request.
            case R.id.mathematical_artificial_solve: // 人工测名
                Toast.makeText(getActivity(), "敬请期待", Toast.LENGTH_SHORT).show();
                break;
            // Same toggle as the numerology tab, but only for the full-name field and the sex
            // boxes, filled from nbiTwo when switching to automatic.
            case R.id.idiom_automatic_or_manual: // 自动、手动切换
                if (!isFlagTwo) {
                    idiomAutomaticIcon.setImageResource(R.mipmap.name_mt);
                    idiomAutomaticText.setText("手动输入");
                    idiomBabyNameInput.setFocusable(true);//设置输入框可聚集
                    idiomBabyNameInput.setFocusableInTouchMode(true);//设置触摸聚焦
                    idiomBabyNameInput.setCursorVisible(true); //设置输入框中的光标可见
                    idiomBabyNameInput.setHint("请输入宝宝姓名");
                    isFlagTwo = true;
                } else {
                    idiomAutomaticIcon.setImageResource(R.mipmap.name_at);
                    idiomAutomaticText.setText("自动获取");
                    idiomBabyNameInput.setFocusable(true);    //设置输入框可聚集
                    idiomBabyNameInput.setFocusableInTouchMode(true);//设置触摸聚焦
                    idiomBabyNameInput.setCursorVisible(true); //设置输入框中的光标为可见
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                    idiomBabyNameInput.setHint("请选择宝宝姓名");
                    idiomBabyNameInput.setText(nbiTwo.getFullname());
                    if (nbiTwo.getSex() != null && nbiTwo.getSex().equals("1")) {
                        idiomIsWoman.setChecked(true);
                        idiomIsMan.setChecked(false);
                    } else {
                        idiomIsMan.setChecked(true);
                        idiomIsWoman.setChecked(false);
                    }
                    isFlagTwo = false;
                }
                break;
            // In automatic mode, tapping the full-name field only warns; manual typing is left to
            // the EditText.
            case R.id.idiom_baby_name_input: // 宝宝姓名
                if (!isFlagTwo) {
                    Toast.makeText(getActivity(), "自动获取状态，不可更改信息", Toast.LENGTH_SHORT).show();
                }
                break;
            // Automatic mode puts the profile sex from nbiTwo back; manual mode forces man on and
            // woman off.
            case R.id.idiom_is_man:
                if (!isFlagTwo) {
                    Toast.makeText(getActivity(), "自动获取状态，不可更改信息", Toast.LENGTH_SHORT).show();
                    if (nbiTwo.getSex() != null && nbiTwo.getSex().equals("1")) {
                        idiomIsWoman.setChecked(true);
                        idiomIsMan.setChecked(false);
                    } else {
                        idiomIsMan.setChecked(true);
                        idiomIsWoman.setChecked(false);
                    }
                } else {
                    idiomIsWoman.setChecked(false);
                    idiomIsMan.setChecked(true);
                }
                break;
            // Mirror of the man box for the idiom tab.
            case R.id.idiom_is_woman: // 宝宝性别
                if (!isFlagTwo) {
                    Toast.makeText(getActivity(), "自动获取状态，不可更改信息", Toast.LENGTH_SHORT).show();
                    if (nbiTwo.getSex() != null && nbiTwo.getSex().equals("1")) {
                        idiomIsWoman.setChecked(true);
                        idiomIsMan.setChecked(false);
                    } else {
                        idiomIsMan.setChecked(true);
                        idiomIsWoman.setChecked(false);
                    }
                } else {
                    idiomIsMan.setChecked(false); // 选择女
                    idiomIsWoman.setChecked(true);
                }
                break;
            // The three forms are rebuilt right before the dialog is built, so the dialog always
            // lists them. The click handler reads valueAt and keyAt at the same index, so the
            // label shown and nameStatusFlag stay paired: for example, picking "双字" stores key
            // "2".
            case R.id.idiom_name_form: // 姓名形式
                getNameStatus();
                nameSingleDialog = new NameSingleDialog.Builder(getContext());
                nameSingleDialog.setTitle("提示");
                nameSingleDialog.setMessage("请选择姓名形式");
                nameSingleDialog.setData(arrayMap);
                nameSingleDialog.setOnDialogItemClick(new NameSingleDialog.onDialogItemClick() {
                    @Override
                    public void onClick(int which, NameSingleDialog dialog) {
                        idiomNameForm.setText(arrayMap.valueAt(which));
                        nameStatusFlag = arrayMap.keyAt(which);
                        dialog.dismiss();
                    }
                });
                nameSingleDialog.create().show();
                break;
            // The idiom test checks the name against the character library and then opens the
            // result screen directly, with sex and name as string extras; no status check or
            // payment takes place on this path.
            case R.id.idiom_start_name: // 开始测名
                if (Miscs.isNullOrEmpty(idiomBabyNameInput.getText().toString())) {
                    DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "宝宝姓名不能为空!", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    return;
                }
                // The full name is checked with the library-wide variant; a failure shows one
                // dialog and returns before any intent is built.
                if (!PublicUtil.isBabyNameAndExistInLibrary(getActivity(), idiomBabyNameInput.getText().toString(), true, true)) {
                    DlgAndProHelper.showOneBtnDialog(getActivity(), "温馨提示", "请正确输入文字信息", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(getActivity(), IdiomNameResultActivity.class);
                int s;
                // Same sex coding as the numerology path: 0 when the man box is checked, 1
                // otherwise.
                if (idiomIsMan.isChecked()) {
                    s = 0;
                } else {
                    s = 1;
                }
                intent.putExtra("sex", s + "");
                intent.putExtra("name", "" + idiomBabyNameInput.getText().toString());
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    /**
     * 支付确认对话框
     */
    private void ShowDialog() {
        // Shows the trimmed price from namePrice, so getNameGoods must have answered for the
        // amount to be filled in.
        final CustomDialog dialog = new CustomDialog(getActivity(), R.style.dialog);
        View outerView = View.inflate(getActivity(), R.layout.namechild_pay_order_dialog, null);
        TextView tvBuy = (TextView) outerView.findViewById(R.id.tvBuy);
        TextView tvCancel = (TextView) outerView.findViewById(R.id.tvCancle);
        TextView tv = (TextView) outerView.findViewById(R.id.tv);
        tv.setText("本次查询须支付" + namePrice + "元，确认支付吗？");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Buy opens the payment-method sheet first and then closes this confirm dialog; cancel
        // only closes it.
        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pay();
                dialog.dismiss();

            }
        });
        dialog.setContentView(outerView);
        dialog.show();


    }

    /**
     * 支付方式
     */
    private void pay() {
        // Builds a full-width sheet docked at the bottom with a slide animation and a transparent
        // background; tapping outside it closes it without creating an order.
        View outerView = LayoutInflater.from(getActivity()).inflate(R.layout.pay_dialog_new, null);
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(outerView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //设置对话框位于界面底部
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect(); //new一个Rect，用于存放矩形的位数
        View view = window.getDecorView(); //获得屏幕区域
        view.getWindowVisibleDisplayFrame(rect);
        // Width fills the screen and height wraps the content; these values only take effect after
        // setAttributes below.
        params.width = WindowManager.LayoutParams.MATCH_PARENT; //宽常量
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置对话框动画
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        //设置对话框背景为透明
        window.setBackgroundDrawableResource(android.R.color.transparent);
        //将属性设置给window
        window.setAttributes(params);
        //显示对话框
        dialog.show();


        TextView tvAlipay = (TextView) outerView.findViewById(R.id.zfb);
        TextView tvWechatpay = (TextView) outerView.findViewById(R.id.wx);
        TextView tvCancel = (TextView) outerView.findViewById(R.id.tvCancle);

        // Alipay sends type 1 to createOrder; the sheet closes right away, while the order request
        // continues in the background.
        tvAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //支付宝 1
                createOrder(1);
                dialog.dismiss();
            }
        });

        // WeChat sends type 0 to createOrder; the type later decides which payment SDK the prepay
        // response is handed to.
        tvWechatpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //微信 0
                createOrder(0);
                dialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * 获取支付信息
     */
    public void createOrder(int type) {
        // Takes the birthday, time, sex and name from the numerology form at call time, so the
        // order matches what is on screen when the user pays. The source, aid, type and oid values
        // are fixed strings, and the given name is sent both as name and as mervar.
        PayPeremTestBean bean = null;
        try {
            bean = new PayPeremTestBean();
            bean.setSid(SharedPreferenceHelper.getString(getActivity(), "sid", ""));
            bean.setPt(type);      //1 支付宝  0 微信支付
            bean.setSource("DDB");
            bean.setAid("0");
            bean.setType("5");
            bean.setOid("0");
            bean.setDec("顶顶棒-系统测名");
            //公历生日
            bean.setBirthday(mathematicalBabyBirthdayInput.getText().toString());
            //出生时间
            bean.setBirthhour(mathematicalBabyBirthTimeInput.getText().toString());
            if (mathematicalIsMan.isChecked()) {
                bean.setSex("0");
            } else {
                bean.setSex("1");
            }
            bean.setName(mathematicalBabyNameInput.getText().toString().trim());
            bean.setMervar(mathematicalBabyNameInput.getText().toString().trim());
            bean.setSurname(mathematicalBabySurnameInput.getText().toString().trim());
            //支付信息
            PayPeremTestBean.OrderBean orderbean = new PayPeremTestBean.OrderBean();
            PayPeremTestBean.OrderBean.ItemsBean ItemsBean = new PayPeremTestBean.OrderBean.ItemsBean();
            ItemsBean.setId(nameId);
            ItemsBean.setName(name);
            ItemsBean.setQuantity(1);
            // Converts yuan to cents with rounding, because the double product can be slightly
            // off: "19.90" gives 1990. The single item's price and the order total are the same
            // value. If price is still null, parseDouble throws, the catch logs it, and the bean
            // has no order attached.
            double d = Double.parseDouble(price);
            int i = (int) Math.round(d * 100); // 元转分
            ItemsBean.setPrice(i);
            orderbean.setTotal(i);
            List<PayPeremTestBean.OrderBean.ItemsBean> itemsList = new ArrayList<>();
            itemsList.add(ItemsBean);
            orderbean.setItems(itemsList);
            bean.setOrder(orderbean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The type is copied into a final local so the response callback can pick the payment
            // SDK.
            final int payType = type;
            Gson g = new Gson();
            // The whole bean, including any fields left unset after a failure above, is serialized
            // to JSON and posted as the request body.
            String strJson = g.toJson(bean);
            JsonHelper.JsonNode ps = new JsonHelper.JsonNode();
            ps.setValue(strJson);
            HttpHelper.Post("shopping/orders/prepay.php", ps, new HttpHelper.RestResult() {

                @Override
                public void doReady(Request request, JsonHelper.JsonNode result) {

                    if (!HttpHelper.DefaultRestHandler(result)) {

                        try {
                            ShuttleOrderBean orderBean = new ShuttleOrderBean();
                            JsonHelper.JsonNode list = result.byPath("result", true);
                            orderBean.setOrderid(list.toString("orderid", ""));
                            orderBean.setTimestamp(list.toString("timestamp", ""));
                            orderBean.setPaystr(list.toString("paystr", ""));
                            orderBean.setPrepayid(list.toString("prepayid", ""));
                            orderBean.setNoncestr(list.toString("noncestr", ""));
                            orderBean.setSign(list.toString("sign", ""));
                            // The order id and the "flag" preference are stored before any payment
                            // SDK starts, because the payment result arrives later outside this
                            // callback. The flag value "nameTestPay" marks that result as
                            // belonging to the name test.
                            orderid = "" + list.toString("orderid", "");
                            SharedPreferenceHelper.saveString(getContext(), "flag", "nameTestPay"); // 支付回调标志位
                            // Type 0 passes the signed fields to wxpay. Type 1 reads paystr again
                            // from the result node and gives it to PayManager. Any other type
                            // starts no payment.
                            switch (payType) {
                                case 0:
                                    wxpay(orderBean); //微信
                                    break;
                                case 1:
                                    PayManager mPayManager = new PayManager(getActivity());
                                    JsonHelper.JsonNode json = result.byPath("result", false);
                                    String orderStr = json.toString("paystr", "");
                                    mPayManager.pay(orderStr);
                                    break;
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 微信支付
     */
    public void wxpay(ShuttleOrderBean bean) {
        // Without WeChat installed, no request is sent and only a toast appears.
        if (msgApi.isWXAppInstalled()) { // 微信支付
            PayReq req = new PayReq();
            req.appId = "YOUR_WECHAT_APP_ID";
            req.partnerId = "YOUR_WECHAT_PARTNER_ID";
            req.prepayId = bean.getPrepayid();
            // The package value is the fixed string that WeChat's app-pay request expects. The
            // prepay id, nonce, timestamp and sign must come unchanged from the server's prepay
            // response, because the sign covers them.
            req.packageValue = "Sign=WXPay";
            req.nonceStr = bean.getNoncestr();
            req.timeStamp = bean.getTimestamp();
            req.sign = bean.getSign();
            msgApi.sendReq(req);
        } else {
            // The toast lasts 2000 ms and sits above the bottom edge by one fifth of the screen
            // height.
            CustomToast toast = CustomToast.makeText(getActivity(), "请安装微信APP", 2000);
            toast.show(Gravity.BOTTOM, 0, (AndroidHelper.getHeight(getActivity())) / 5);
        }
    }

    /**
     * 支付回调
     */
    public void payAfterImplement() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), AnalysisTestNameResultActivity.class);
        int  sex;
        if (mathematicalIsMan.isChecked()) { // 是否为男
            sex = 0;
        } else {
            sex = 1;
        }
        intent.putExtra("sex", sex + "");
        intent.putExtra("name", "" + mathematicalBabyNameInput.getText().toString());
        intent.putExtra("birthday", "" + mathematicalBabyBirthdayInput.getText().toString());
        intent.putExtra("birthhour", "" + mathematicalBabyBirthTimeInput.getText().toString());
        intent.putExtra("orderid",""+orderid);
        final AnalysisNeedBean needBean = new AnalysisNeedBean();
        needBean.setSurname(mathematicalBabySurnameInput.getText().toString());
        needBean.setName("" + mathematicalBabyNameInput.getText().toString());
        needBean.setTime("" + mathematicalBabyBirthTimeInput.getText().toString()); // 时间  00:00
        needBean.setSpecific_date("" + mathematicalBabyBirthdayInput.getText().toString()); //日期 yyyy-MM-dd ex:1990-01-01
        needBean.setSex(sex + "");
        intent.putExtra("bean", needBean);
        startActivity(intent);
    }


    /**
     * 小时时间选择器
     *
     * @param et
     */
    public void onTimePicker(final EditText et) {
        // Uses a 24-hour picker over 00:00–23:59 with cycling wheels enabled.
        TimePicker picker = new TimePicker(getActivity(), TimePicker.HOUR_24);
        picker.setUseWeight(false);
        picker.setCycleDisable(false);
        picker.setRangeStart(00, 00);//00:00
        picker.setRangeEnd(23, 59);//23:59
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int minute = Calendar.getInstance().get(Calendar.MINUTE);
        // Preselects the field's current value when it has one. The text must be "H:M" numbers,
        // for example "08:30" gives hour 8 and minute 30. An empty field falls back to the current
        // time, and text without a colon or with non-digits throws here.
        if (!et.getText().toString().equals("")) {
            hour= Integer.parseInt(et.getText().toString().split(":")[0]);
            minute = Integer.parseInt(et.getText().toString().split(":")[1]);
        }
        picker.setSelectedItem(hour, minute);
        picker.setTopLineVisible(false);
        picker.setTextColor(Color.BLACK);
        picker.setDividerVisible(false);
        picker.setLabelTextColor(Color.BLACK);
        picker.setTextPadding(ConvertUtils.toPx(getContext(), 15));
        picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
            @Override
            public void onTimePicked(String hour, String minute) {
                // Writes the picked hour and minute back joined by a colon, which is the same
                // format that the parsing above and the server query expect.
                et.setText(hour + ":" + minute);
            }
        });
        picker.show();
    }

    /**
     * 年月日选择器
     *
     * @param et
     */
    private void onYearMonthDayPicker(final EditText et) {
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to get the 1–12 month the picker takes.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);

        // The text must split on "-" into three numbers, for example "2019-03-07" gives 2019, 3
        // and 7. A profile birthday in another form, or one with fewer parts, throws here.
        if (!et.getText().toString().equals("")) {//输入框已有日期时以其为选中项
            year = Integer.parseInt(et.getText().toString().split("-")[0]);
            month = Integer.parseInt(et.getText().toString().split("-")[1]);
            day = Integer.parseInt(et.getText().toString().split("-")[2]);
        }

        DatePicker picker = new DatePicker(this.getActivity());
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(false);
        picker.setDividerVisible(false);
        picker.setTopPadding(ConvertUtils.toPx(getContext(), 10));
        // Selection is limited to 1949-10-01 through 2049-12-31.
        picker.setRangeEnd(2049, 12, 31);//结束日期
        picker.setRangeStart(1949, 10, 1);//开始日期
        picker.setTopLineColor(Color.TRANSPARENT);
        picker.setSelectedItem(year, month, day);
        picker.setTextColor(Color.BLACK);
        picker.setLabelTextColor(Color.BLACK);
        picker.setTextPadding(ConvertUtils.toPx(getContext(), 15));
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Writes the picked date back joined with "-", the same format that the parsing
                // above and the status query use.
                et.setText(year + "-" + month + "-" + day);
            }
        });
        // The wheel callbacks are left empty; only the final pick changes the field.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
            }

            @Override
            public void onMonthWheeled(int index, String month) {
            }

            @Override
            public void onDayWheeled(int index, String day1) {

            }
        });
        picker.show();
    }

    /**
     * Left empty; sex changes are handled in onClick instead, where both boxes are set explicitly.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

    }

    /**
     * 获取姓名形式
     */
    private void getNameStatus() {
        // The keys "1", "2" and "3" are what nameStatusFlag ends up holding after a pick in the
        // name-form dialog.
        arrayMap = new ArrayMap<String, String>();
        arrayMap.put("1", "单字");
        arrayMap.put("2", "双字");
        arrayMap.put("3", "叠字");
    }

    /**
     * 获取宝宝姓名
     */
    private void getBabyName() {
        // Needs nbi to exist, and it adds the profile's full name under key "1" only when that
        // name is non-empty, otherwise leaving the map empty.
        arrayMap = new ArrayMap<String, String>();
        if (!Miscs.isNullOrEmpty(nbi.getFullname())) {
            arrayMap.put("1", nbi.getFullname());
        }
    }

    /**
     * Replaces both snapshots before the request, so switching to automatic before the response
     * arrives copies unset values. The request asks for type=2 for both tabs, and fragmentTag
     * chooses which tab's widgets the response fills.
     */
    private void getBabyInfo(String sid, final int fragmentTag) {
        nbi = new MyNameBabyInfo();
        nbiTwo = new MyNameBabyInfo();
        DlgAndProHelper.showProgressDialog("正在加载...", getActivity(), false);
        HttpHelper.Get(HttpHelper.ddbUrl + "babyname/babyinfo.php?sid=" + sid + "&type=2", null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // The progress dialog is closed before the code is checked, so it goes away
                // whether or not a profile is found.
                DlgAndProHelper.dismissProgressDialog();
                if (result.toString("code", "").equals("0")) { // 获取宝宝信息
                    isAutoFlag = true;
                    switch (fragmentTag) {
                        case 1: // 数字姓名
                            // A profile exists, so the hint about missing baby info is hidden.
                            isHaveBabyMassage.setVisibility(View.INVISIBLE);
                            try {
                                JsonHelper.JsonNode json = result.byPath("result", true);
                                mathematicalBabySurnameInput.setText(json.toString("name_x", ""));
                                // Puts the cursor after the loaded surname, for example after the
                                // single character of a one-character surname.
                                mathematicalBabySurnameInput.setSelection(json.toString("name_x", "").length()); // 设置光标位置
                                mathematicalBabyNameInput.setText(json.toString("name_m", ""));
                                //出生日期
                                mathematicalBabyBirthdayInput.setText(json.toString("birthday", ""));
                                //出生时间
                                mathematicalBabyBirthTimeInput.setText(json.toString("birthhour", ""));
                                // The snapshot is read back from the fields after setText, so it
                                // matches exactly what is displayed, and the toggle later puts
                                // back these same values.
                                nbi.setBirthhour(mathematicalBabyBirthTimeInput.getText().toString());
                                nbi.setBirthday(mathematicalBabyBirthdayInput.getText().toString());
                                nbi.setFullname(json.toString("fullname", ""));
                                nbi.setName_x(mathematicalBabySurnameInput.getText().toString());
                                nbi.setName_m(mathematicalBabyNameInput.getText().toString());
                                // Only "0" means male; any other value, including a missing sex,
                                // selects female and stores "1".
                                if (json.toString("sex", "").equals("0")) { // 男
                                    mathematicalIsMan.setChecked(true);
                                    mathematicalIsWoman.setChecked(false);
                                    nbi.setSex("0");
                                } else { // 女
                                    nbi.setSex("1");
                                    mathematicalIsWoman.setChecked(true);
                                    mathematicalIsMan.setChecked(false);
                                }
                            } catch (Exception e) { // 异常处理界面
                                e.printStackTrace();
                                mathematicalIsMan.setChecked(true);
                                mathematicalIsWoman.setChecked(false);
                                nbi.setSex("0");
                            }
                            break;
                        case 2: // 汉字姓名
                            isHaveBabyMassageTwo.setVisibility(View.INVISIBLE);
                            try {
                                // The idiom tab only uses the full name and sex from the profile.
                                JsonHelper.JsonNode json = result.byPath("result", true);
                                idiomBabyNameInput.setText(json.toString("fullname", ""));
                                nbiTwo.setFullname(json.toString("fullname", ""));
                                if (json.toString("sex", "").equals("0")) { // 男
                                    idiomIsMan.setChecked(true);
                                    idiomIsWoman.setChecked(false);
                                    nbiTwo.setSex("0");
                                } else { // 女
                                    nbiTwo.setSex("1");
                                    idiomIsWoman.setChecked(true);
                                    idiomIsMan.setChecked(false);
                                }
                            } catch (Exception e) { // 异常处理界面
                                e.printStackTrace();
                                idiomIsMan.setChecked(true);
                                idiomIsWoman.setChecked(false);
                                nbiTwo.setSex("0");
                            }
                            break;
                    }
                } else { // 未获取宝宝信息
                    // With no profile, the current tab defaults to male and both snapshots get sex
                    // "0", so switching to automatic shows male. The missing-info hint for the
                    // current tab is made visible.
                    if (fragmentTag == 1) {
                        mathematicalIsMan.setChecked(true);
                        mathematicalIsWoman.setChecked(false);
                    } else {
                        idiomIsMan.setChecked(true);
                        idiomIsWoman.setChecked(false);
                    }
                    nbi.setSex("0");
                    nbiTwo.setSex("0");
                    isAutoFlag = false;
                    switch (fragmentTag) {
                        case 1: // 数字姓名
                            isHaveBabyMassage.setVisibility(View.VISIBLE);
                            break;
                        case 2: // 汉字姓名
                            isHaveBabyMassageTwo.setVisibility(View.VISIBLE);
                            break;

                    }
                }
            }
        });
    }

}
