/*
 * Lets the signed-in user name who will pick up a birth document on their behalf and submit that
 * choice to the server. On start it loads the registered parents' data, fills the form from the
 * father's record or the mother's if there is no father, and then fetches a list of required
 * materials. Each material becomes a row with its own checkbox, and its state is tracked in
 * isCheck. Popups chosen from agentList and certList switch which person's data fills the form and
 * which fields stay editable. The commit button checks that every material is ticked, validates
 * the phone and ID, then sends the choice as GET query parameters and closes the screen when the
 * server replies.
 */
package com.lorbedex.ddb.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.ButtonUtils;
import com.lorbedex.ddb.util.ChineseId;
import com.lorbedex.ddb.util.DisplayUtil;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.StringManager;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;

/**
 * The activity registers itself as the checked-change listener for every material checkbox built
 * at runtime, so one handler keeps isCheck in step with all of them.
 */
public class ActApplyPermit extends BaseActivity implements
        CompoundButton.OnCheckedChangeListener {
    /**
     * The container that the material rows and their divider lines are appended to, in the order
     * the server lists them.
     */
    private LinearLayout ll_main;
    private Button btn_commit;
    private ArrayAdapter<String> arrayAdapter;
    /**
     * Each entry has the form "code|label" with a two-digit code, for example "52|母亲".
     * getAgentCode reads the first two characters, and the popup shows the text from index 3 on.
     */
    private List<String> agentList = new ArrayList<>();
    /**
     * Labels for the document types. getTypeCode and getTypeName map each one to and from its
     * server code.
     */
    private List<String> certList = new ArrayList<>();
    private TextView tv_agent, tv_cert, why_choose;
    private EditText et_name, et_number, et_phone;
    /**
     * Tick state of each material checkbox, keyed by the checkbox tag as a string ("1", "2", ...).
     * Every row starts as false, and isSelected passes only when every value is true.
     */
    private Map<String, Boolean> isCheck = new TreeMap<>();
    /**
     * The next tag to give a created checkbox. It starts at 1 and goes up once per material row,
     * so each tag is unique while this activity lives.
     */
    private int id_tag = 1;
    private RelativeLayout ll_type, ll_contacts;
    private View view_contacts;
    private ImageView name_clean, phone_clean;
    private String postUrl;
    /**
     * Rebuilt on every showPopup call. The item click handler dismisses whichever instance is
     * current.
     */
    PopupWindow popupWindow;
    /**
     * Points at the list inside the latest popup. showPopup must run before an adapter or click
     * listener is set on it.
     */
    private ListView apply_dialog_lv;
    /**
     * Holds the mother's and father's name, document type code, document number and phone under
     * "m_" and "f_" keys. The agent selection reads it again each time to refill the form.
     */
    private Map<String, String> motherInfo = new TreeMap<>();
    private ProgressBar pbLoading;
    /**
     * These three are static, so they are shared by every instance of this activity. The
     * parents-info and materials responses set them.
     */
    static boolean editable;
    static String str_hint;
    static String status_text;
    @Override
    public void setContentLayout() {
        // The agent and document lists are filled here, before initView wires any popup that reads
        // them.
        setContentView(R.layout.activity_applypermit);
        //往代理集合添加数据
        AddAgent();
        //往证照集合添加数据
        AddCert();
    }

    private void AddCert() {
        certList.add("大陆居民二代身份证");
        certList.add("护照");
        certList.add("港澳居民来往内地通行证");
        certList.add("台湾居民来往内地通行证");
        certList.add("其他");
    }

    private void AddAgent() {
        agentList.add("99|第三方");
        agentList.add("51|父亲");
        agentList.add("52|母亲");
        agentList.add("61|爷爷");
        agentList.add("62|奶奶");
        agentList.add("63|姥爷");
        agentList.add("64|姥姥");
        agentList.add("71|哥哥");
        agentList.add("72|嫂子");
        agentList.add("79|其他兄弟姐妹");
        agentList.add("81|伯父");
        agentList.add("82|伯母");
        agentList.add("83|叔父");
        agentList.add("84|婶母");
        agentList.add("85|舅父");
        agentList.add("86|舅母");
        agentList.add("87|姨父");
        agentList.add("88|姨母");
        agentList.add("89|姑父");
        agentList.add("90|姑母");
    }

    @Override
    public void initView() {
        // The activity itself is registered below as the click listener for these views, and
        // onClickEvent switches on their ids.
        TextView tv_privacy = (TextView) findViewById(R.id.tv_privacy);
        btn_commit = (Button) findViewById(R.id.btn_commit);
        ll_main = (LinearLayout) findViewById(R.id.ll_main);
        RelativeLayout ll_agent = (RelativeLayout) findViewById(R.id.ll_agent);
        ll_contacts = (RelativeLayout) findViewById(R.id.ll_contacts);
        ll_type = (RelativeLayout) findViewById(R.id.ll_type);
        view_contacts = findViewById(R.id.view_contects);
        tv_agent = (TextView) findViewById(R.id.tv_agent);
        et_name = (EditText) findViewById(R.id.et_name);
        et_number = (EditText) findViewById(R.id.et_number);
        et_phone = (EditText) findViewById(R.id.et_phone);
        tv_cert = (TextView) findViewById(R.id.tv_cert);
        why_choose = (TextView) findViewById(R.id.why_choose);
        name_clean = (ImageView) findViewById(R.id.name_clean);
        phone_clean = (ImageView) findViewById(R.id.phone_clean);
        pbLoading = (ProgressBar) findViewById(R.id.pbLoading);

        //生成按钮背景
        btn_commit.setTextColor(Color.parseColor("#EFFDFE"));
        // A rounded rectangle with an 8dp corner radius serves as the commit button background.
        // setBackground only exists from Jelly Bean on, so older devices get
        // setBackgroundDrawable.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DisplayUtil.dip2px(this, 8));
        drawable.setColor(Color.parseColor("#EA4F02"));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            btn_commit.setBackgroundDrawable(drawable);
        } else {
            btn_commit.setBackground(drawable);
        }
        ll_agent.setOnClickListener(this);
        ll_type.setOnClickListener(this);
        et_name.setOnClickListener(this);
        et_phone.setOnClickListener(this);
        et_number.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
        tv_privacy.setOnClickListener(this);
        why_choose.setOnClickListener(this);
        name_clean.setOnClickListener(this);
        phone_clean.setOnClickListener(this);
        //清空输入内容按钮不可用
        name_clean.setEnabled(false);
        phone_clean.setEnabled(false);
        //输入完成点击跳转到下一栏
        onEditorActionListener(et_name);
        onEditorActionListener(et_phone);
        onEditorActionListener(et_number);
        // The spinner stays visible until the parents-info response arrives.
        pbLoading.setVisibility(View.VISIBLE);
        GetParentsInfo();
    }

    /**
     * Requests the parent and baby data for the session id stored in preferences. The form is
     * prefilled only when the father's name, the mother's name and a non-empty baby list are all
     * present. Otherwise an alert is shown whose confirm button closes the screen.
     */
    private void GetParentsInfo() {
        HttpHelper.Get(HttpHelper.ddbUrl + "birthcardinfo/getinfo.php?sid=" + SharedPreferenceHelper.getString(this, "sid", ""), null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // DefaultRestHandler returning true means the response was already handled as a
                // failure, so the callback only hides the spinner.
                if (!HttpHelper.DefaultRestHandler(result)) {
                    pbLoading.setVisibility(View.GONE);
                    try {
                        JsonHelper.JsonNode jnResult = result.byPath("result", true);
                        // If the response has no "status" node, editable falls back to false and
                        // status_text to null.
                        editable=jnResult.toBoolean("status/editable",false);
                        status_text=jnResult.toString("status/text",null);
                        String mother_name = jnResult.toString("mother/name", null);
                        String mother_ctypeid = jnResult.toString("mother/ctypeid", null);
                        String mother_cardno = jnResult.toString("mother/cardno", null);
                        String mother_tel = jnResult.toString("mother/tel", null);
                        String father_name = jnResult.toString("father/name", null);
                        String father_ctypeid = jnResult.toString("father/ctypeid", null);
                        String father_cardno = jnResult.toString("father/cardno", null);
                        String father_tel = jnResult.toString("father/tel", null);
                        // Every field is stored even if it is null, so later lookups return null
                        // for values the server left out.
                        motherInfo.put("m_name", mother_name);
                        motherInfo.put("m_ctypeid", mother_ctypeid);
                        motherInfo.put("m_cardno", mother_cardno);
                        motherInfo.put("m_tel", mother_tel);
                        motherInfo.put("f_name", father_name);
                        motherInfo.put("f_ctypeid", father_ctypeid);
                        motherInfo.put("f_cardno", father_cardno);
                        motherInfo.put("f_tel", father_tel);
                        if (motherInfo.size() > 0) {
                            // Only with both parents' names and at least one baby record are the
                            // required materials loaded. The father's name may still be one of the
                            // no-father markers checked next.
                            if (!Miscs.isNullOrEmpty(motherInfo.get("f_name")) && !Miscs.isNullOrEmpty(motherInfo.get("m_name"))&&jnResult.byPath("baby",false).getCount()!=0) {
                                GetRequisition();
                                // The father's name can hold a marker meaning there is no father.
                                // In that case the mother becomes the default agent. The form is
                                // locked in both branches, so the prefilled data cannot be edited.
                                if(motherInfo.get("f_name").equals("<NO_FATHER>")||TextUtils.isEmpty(motherInfo.get("f_name"))||motherInfo.get("f_name").equals("<NOFATHER>")){
                                    tv_agent.setText("母亲");
                                    et_name.setText(motherInfo.get("m_name"));
                                    et_phone.setText(motherInfo.get("m_tel"));
                                    // getTypeName turns the numeric type code into its label, for
                                    // example "0" into the mainland ID card label. It throws on a
                                    // non-numeric code, and the catch below swallows that.
                                    tv_cert.setText(getTypeName(motherInfo.get("m_ctypeid")));
                                    et_number.setText(motherInfo.get("m_cardno"));
                                    et_name.setEnabled(false);
                                    et_phone.setEnabled(false);
                                    et_number.setEnabled(false);
                                    ll_type.setEnabled(false);
                                }else {
                                    tv_agent.setText("父亲");
                                    et_name.setText(motherInfo.get("f_name"));
                                    et_phone.setText(motherInfo.get("f_tel"));
                                    tv_cert.setText(getTypeName(motherInfo.get("f_ctypeid")));
                                    et_number.setText(motherInfo.get("f_cardno"));
                                    et_name.setEnabled(false);
                                    et_phone.setEnabled(false);
                                    et_number.setEnabled(false);
                                    ll_type.setEnabled(false);
                                }
                            } else {
                                ShowAlert("请确认父母信息与宝宝信息是否完整，如信息不完整，请先进行信息登记!");
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    pbLoading.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Loads the list of materials the agent must bring. Each entry of "result" becomes one
     * checkbox row, and an optional top-level "hint" is shown as an alert once the rows are built.
     */
    private void GetRequisition() {
        HttpHelper.Get(HttpHelper.ddbUrl + "agent/agentmeterials.php?sid=" + SharedPreferenceHelper.getString(this, "sid", ""), null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                if (!HttpHelper.DefaultRestHandler(result)) {
                    str_hint = result.toString("hint", null);
                    try {
                        JsonHelper.JsonNode jnResult = result.byPath("result", true);
                        for (int i = 0; i < jnResult.getCount(); i++) {
                            CreateItems(jnResult.get(i));
                        }
                        if (!TextUtils.isEmpty(str_hint)) {
                            ShowAlert(str_hint);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Builds one horizontal row, with the material text taking the remaining width and a 30dp
     * checkbox on the right, plus a 2px grey divider below it. Both are added to ll_main. The
     * checkbox's tag is registered in isCheck as unticked before the listener is attached.
     */
    private void CreateItems(JsonHelper.JsonNode jnResult) {

        // The node's string form becomes the row label, trimmed of outer whitespace.
        final String s = jnResult.toString();
        final LinearLayout ll = new LinearLayout(this);

        LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        llparams.leftMargin = DisplayUtil.dip2px(this, 5);
        ll.setLayoutParams(llparams);
        ll.setGravity(Gravity.CENTER_VERTICAL);
        ll.setOrientation(LinearLayout.HORIZONTAL);

        final CheckBox checkBox = new CheckBox(this);
        checkBox.setTag(id_tag);
        checkBox.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtil.dip2px(this, 30), DisplayUtil.dip2px(this, 30)));
        checkBox.setBackgroundResource(R.drawable.checkbox_click);
        checkBox.setPadding(5, 5, 5, 5);
        // An empty ColorDrawable hides the default check mark, so the checked look comes only from
        // the checkbox_click background.
        checkBox.setButtonDrawable(new ColorDrawable());
        isCheck.put(String.valueOf(checkBox.getTag()), false);
        checkBox.setOnCheckedChangeListener(this);
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams tvparams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvparams.weight = 1;
        textView.setLayoutParams(tvparams);

        textView.setText(s.trim());
        textView.setTextColor(Color.parseColor("black"));

        View view = new View(this);
        LinearLayout.LayoutParams vparams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                2);
        vparams.setMargins(5, 15, 5, 15);
        view.setLayoutParams(vparams);
        view.setBackgroundResource(R.color.text_light_gray);

        ll.addView(textView);
        ll.addView(checkBox);
        ll_main.addView(ll);
        ll_main.addView(view);

        //点击事件
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    if (((ViewGroup) view).getChildAt(i) instanceof CheckBox) {
                        if (((CheckBox) ((ViewGroup) view).getChildAt(i)).isChecked()) {
                            ((CheckBox) ((ViewGroup) view).getChildAt(i)).setChecked(false);
                        } else {
                            ((CheckBox) ((ViewGroup) view).getChildAt(i)).setChecked(true);
                        }
                    }
                }
            }
        });
        // Incremented after the tag is used, so the first row gets tag 1, the second 2, and so on.
        id_tag++;
    }

    /**
     * Counts checked entries during isSelected. Several handlers reset it to 0.
     */
    int num = 0;

    /**
     * Walks isCheck and returns false at the first unticked entry. It returns true only once num
     * reaches the map size, that is, when every entry is ticked. With no materials loaded the loop
     * never runs and the result is false. For example, with three rows all ticked, num goes 1, 2,
     * 3 and on 3 it equals size 3, so the result is true.
     */
    private boolean isSelected() {
        boolean allChecked = false;
        num = 0;
        for (Map.Entry<String, Boolean> item : isCheck.entrySet()) {
            if (item.getValue()) {
                num++;
                if (num == isCheck.size()) {
                    allChecked = true;
                }
            } else {
                return allChecked;
            }

        }
        return allChecked;
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // The double-click guard keyed on the button id stops a quick second tap from
                // sending the request twice.
                if (!ButtonUtils.isFastDoubleClick(R.id.btn_commit)) {
                    if(isSelected()) {
                        // The phone check runs first for every document type, so an invalid number
                        // blocks submission before any ID check.
                        if (!isMobileNumber(et_phone.getText().toString())) {
                            ShowAlert("联系电话必需为有效的中国大陆手机号。");
                            break;
                        }
                        //大陆居民身份证
                        if(tv_cert.getText().toString().equals("大陆居民二代身份证")){
                            if (!StringManager.IsChineseName(et_name.getText().toString())) {
                                if (tv_agent.getText().toString().equals("母亲") || tv_agent.getText().toString().equals("父亲")) {
                                    ShowAlert("请先进行信息登记");
                                } else {
                                    ShowAlert("请先进行信息登记");
                                }
                                break;
                            } else {
                                if (!ChineseId.Validate(et_number.getText().toString())) {
                                    ShowAlert("证件编号与类型不匹配，请检查录入的证件号码。");
                                    break;
                                } else {
                                    ChineseId.Result ret = ChineseId.Decode(et_number.getText().toString());
                                    int age = ret.getAge();
                                    // The age comes from ChineseId.Decode on the validated number.
                                    // A result of 5 or less, or 70 or more, shows the alert and
                                    // stops.
                                    if (age <= 5 || age >= 70) {
                                        ShowAlert("经办人年龄要求小于70周岁");
                                        break;
                                    } else {
                                        // getAgentCode maps the displayed label back to its
                                        // two-digit code, for example "父亲" to "51". The values are
                                        // concatenated straight into the query string.
                                        String agent = getAgentCode(tv_agent.getText().toString());
                                        String name = et_name.getText().toString();
                                        String tel = et_phone.getText().toString();
                                        String cardno = et_number.getText().toString();

                                        postUrl = HttpHelper.ddbUrl + "agent/agent.php?" + "sid=" + SharedPreferenceHelper.getString(this, "sid", "") + "&" +
                                                "type=" + agent + "&name=" + name + "&phone=" + tel + "&relation=mother" +
                                                "&idtype=" + getTypeCode(tv_cert.getText().toString()) + "&idno=" + cardno;

                                        num=0;
                                        commitAgent(postUrl);
                                    }
                                }
                            }
                        }
                        //其他证件类型
                        if(!tv_cert.getText().toString().equals("大陆居民二代身份证")) {
                            if (Miscs.isNullOrEmpty(et_name.getText().toString())) {
                                ShowAlert("请先进行信息登记");
                                break;
                            } else {
                                if (Miscs.isNullOrEmpty(et_phone.getText().toString())) {
                                    ShowAlert("请先进行信息登记");
                                    break;
                                } else {
                                    if (!Miscs.isNullOrEmpty(et_name.getText().toString()) && !Miscs.isNullOrEmpty(et_phone.getText().toString()) && !Miscs.isNullOrEmpty(et_number.getText().toString())) {
                                        String agent = getAgentCode(tv_agent.getText().toString());
                                        String name = et_name.getText().toString();
                                        String tel = et_phone.getText().toString();
                                        String cardno = et_number.getText().toString();

                                        postUrl = HttpHelper.ddbUrl + "agent/agent.php?" + "sid=" + SharedPreferenceHelper.getString(this, "sid", "") + "&" +
                                                "type=" + agent + "&name=" + name + "&phone=" + tel + "&relation=mother" +
                                                "&idtype=" + getTypeCode(tv_cert.getText().toString()) + "&idno=" + cardno;

                                        commitAgent(postUrl);
                                    }
                                }
                            }
                        }
                    }else{
                        AlertDialog.Builder builder=new AlertDialog.Builder(ActApplyPermit.this);
                        builder.setTitle("提示");
                        builder.setMessage("提交前请确认所需证件后方的选中标识为选中状态");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                }}
                break;
            case R.id.ll_agent:
                // Opens the agent picker popup. Its item handler changes which fields are
                // prefilled and locked.
                showAlertDialog(tv_agent);
                break;
            case R.id.tv_privacy:
                try {
                    Intent intent = new Intent();
                    intent.setClass(this, ActWebView.class);
                    intent.putExtra("url", HttpHelper.ddbUrl + "user/privacy.php");
                    intent.putExtra("caption", "隐私保护");
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_type:
                // Opens the document type picker. While ll_type is disabled by a locked agent
                // choice, this click does not arrive.
                showAlertDialog(tv_cert);
                break;
            case R.id.name_clean:
                et_name.setText("");
                break;
            case R.id.phone_clean:
                et_phone.setText("");
                break;
            case R.id.et_name:
                // Tapping an input moves focus to it. The focus listener set in
                // onEditorActionListener then left-aligns its text.
                et_name.requestFocus();
                break;
            case R.id.et_phone:
                et_phone.requestFocus();

                break;
            case R.id.et_number:
                et_number.requestFocus();
                break;
            case R.id.why_choose:
                Intent intent = new Intent();
                intent.setClass(this, ActWebView.class);
                intent.putExtra("url", HttpHelper.ddbUrl + "agent/whyagent.php");
                intent.putExtra("caption", "代办原因");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a one-button dialog. Only the incomplete-information message closes the top activity
     * on confirm. Any other message only dismisses the dialog, which the framework does by default
     * for a positive button.
     */
    private void ShowAlert(final String strHint){
        new AlertDialog.Builder(this).setMessage(strHint).setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(strHint.equals("请确认父母信息与宝宝信息是否完整，如信息不完整，请先进行信息登记!")) {
                    dialog.dismiss();
                    SoftApplication.getTopActivity().finish();
                }
            }
        }).create().show();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        num = 0;
        if (isChecked) {
            String checkTag = String.valueOf(buttonView.getTag());
            isCheck.put(checkTag, true);
        } else {
            String checkTag = String.valueOf(buttonView.getTag());
            isCheck.put(checkTag, false);
            num--;
        }
    }

    /**
     * showPopup is called first because it creates the popup and the list view that the adapter
     * and click listener below are attached to. The list shown depends on which TextView was
     * passed.
     */
    private void showAlertDialog(final TextView tv) {

        if (tv.getId() == R.id.tv_agent) {
            showPopup(tv_agent);
            arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, agentList);
        }
        if (tv.getId() == R.id.tv_cert) {
            showPopup(tv_cert);
            arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, certList);
        }
        apply_dialog_lv.setAdapter(arrayAdapter);
        apply_dialog_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (tv.getId() == R.id.tv_agent) {
                    // Strips the code prefix: "99|第三方".substring(3) gives "第三方". The switch below
                    // uses that label to choose how the form is filled.
                    tv.setText(agentList.get(position).substring(3,agentList.get(position).length()));
                    switch(tv.getText().toString()){
                        case "父亲":
                            view_contacts.setVisibility(View.GONE);
                            ll_contacts.setVisibility(View.GONE);
                            // Father data is used only when a real name is registered, meaning it
                            // is non-empty and not one of the two no-father markers. Otherwise the
                            // user is told and the form falls back to the mother's data.
                            if(!TextUtils.isEmpty(motherInfo.get("f_name"))&&!motherInfo.get("f_name").equals("<NO_FATHER>")&&!motherInfo.get("f_name").equals("<NOFATHER>")) {
                                et_name.clearFocus();
                                et_phone.clearFocus();
                                et_number.clearFocus();
                                et_name.setText(motherInfo.get("f_name"));
                                et_phone.setText(motherInfo.get("f_tel"));
                                tv_cert.setText(getTypeName(motherInfo.get("f_ctypeid")));
                                et_number.setText(motherInfo.get("f_cardno"));
                                et_name.setEnabled(false);
                                et_phone.setEnabled(false);
                                et_number.setEnabled(false);
                                ll_type.setEnabled(false);
                                name_clean.setEnabled(false);
                                phone_clean.setEnabled(false);
                                tv.setText(agentList.get(position).substring(3,agentList.get(position).length()));
                                why_choose.setVisibility(View.INVISIBLE);
                            }else{
                               ShowAlert("父亲信息未登记，不能由父亲领取出生证明。如果父亲来领取出生证明，则必需登记父亲信息。");
                               // The fallback sets the label to the mother and refills the fields,
                               // but leaves the fields' enabled state as it already was.
                               tv_agent.setText("母亲");
                                et_name.setText(motherInfo.get("m_name"));
                                et_phone.setText(motherInfo.get("m_tel"));
                                tv_cert.setText(getTypeName(motherInfo.get("m_ctypeid")));
                                et_number.setText(motherInfo.get("m_cardno"));
                            }

                            break;
                        case "母亲":
                            view_contacts.setVisibility(View.GONE);
                            ll_contacts.setVisibility(View.GONE);
                            tv.setText(agentList.get(position).substring(3,agentList.get(position).length()));
                            et_name.clearFocus();
                            et_phone.clearFocus();
                            et_number.clearFocus();
                            et_name.setText(motherInfo.get("m_name"));
                            et_phone.setText(motherInfo.get("m_tel"));
                            tv_cert.setText(getTypeName(motherInfo.get("m_ctypeid")));
                            et_number.setText(motherInfo.get("m_cardno"));
                            et_name.setEnabled(false);
                            et_phone.setEnabled(false);
                            et_number.setEnabled(false);
                            ll_type.setEnabled(false);
                            name_clean.setEnabled(false);
                            phone_clean.setEnabled(false);
                            why_choose.setVisibility(View.INVISIBLE);
                            break;
                        case "第三方":
                            // A third party is still filled with the mother's locked data, but the
                            // contacts row and the explanation link become visible.
                            view_contacts.setVisibility(View.VISIBLE);
                            ll_contacts.setVisibility(View.VISIBLE);
                            tv.setText(agentList.get(position).substring(3,agentList.get(position).length()));
                            et_name.clearFocus();
                            et_phone.clearFocus();
                            et_number.clearFocus();
                            et_name.setEnabled(false);
                            et_phone.setEnabled(false);
                            et_number.setEnabled(false);
                            ll_type.setEnabled(false);
                            name_clean.setEnabled(false);
                            phone_clean.setEnabled(false);
                            et_name.setText(motherInfo.get("m_name"));
                            et_phone.setText(motherInfo.get("m_tel"));
                            tv_cert.setText(getTypeName(motherInfo.get("m_ctypeid")));
                            et_number.setText(motherInfo.get("m_cardno"));
                            why_choose.setVisibility(View.VISIBLE);
                            break;
                        // Any other relative unlocks every field and both clear icons, empties the
                        // inputs and resets the document type to the mainland ID card, so the user
                        // enters that person's data by hand.
                        default:
                            why_choose.setVisibility(View.INVISIBLE);
                            view_contacts.setVisibility(View.GONE);
                            ll_contacts.setVisibility(View.GONE);
                            tv.setText(agentList.get(position).substring(3,agentList.get(position).length()));
                            et_name.setEnabled(true);
                            et_phone.setEnabled(true);
                            et_number.setEnabled(true);
                            ll_type.setEnabled(true);
                            name_clean.setEnabled(true);
                            phone_clean.setEnabled(true);
                            et_name.setText("");
                            et_phone.setText("");
                            et_number.setText("");
                            tv_cert.setText("大陆居民二代身份证");
                            break;
                    }
                }
                if (tv.getId() == R.id.tv_cert) {
                    // A document type pick changes only the label. getTypeCode maps it back to a
                    // code at submit time.
                    tv.setText(certList.get(position));
                }
                num=0;
                // popupWindow is the instance made in the showPopup call that set up this list.
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Wires the IME "next" action to move through name, phone and number in that order. After the
     * number it drops focus and hides the keyboard. Returning true marks every editor action as
     * handled, including actions other than "next".
     */
    private void onEditorActionListener(final EditText et) {
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int action_code, KeyEvent keyEvent) {
                if (action_code == EditorInfo.IME_ACTION_NEXT) {
                    switch (et.getId()) {
                        case R.id.et_name:
                            et_name.clearFocus();
                            et_phone.requestFocus();
                            break;
                        case R.id.et_number:
                            //证件编号
                            et_number.clearFocus();
                            //收起键盘
                            InputMethodManager imm = (InputMethodManager) (getSystemService(INPUT_METHOD_SERVICE));
                            if (imm.isActive()) {
                                try {
                                    // getCurrentFocus can return null once et_number has been
                                    // cleared, and the catch swallows the exception that would
                                    // follow.
                                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                                } catch (Exception e) {
                                }
                            }
                            break;
                        case R.id.et_phone:
                            et_phone.clearFocus();
                            et_number.requestFocus();
                            break;
                        default:
                            break;
                    }
                }
                return true;
            }
        });
        //获得焦点时文字左对齐，失去焦点时右对齐
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    et.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                } else {
                    et.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                }
            }
        });
    }

    /**
     * Maps a server type code to its label: 0 ID card, 7 passport, 8 other, 9 and 10 the two
     * travel permits. An empty or null code, or any other number, gives the empty string. A
     * non-numeric code makes Integer.valueOf throw NumberFormatException.
     */
    private String getTypeName(String code) {
        String strName = "";
        if (!TextUtils.isEmpty(code)) {
            int type = Integer.valueOf(code);
            switch (type) {
                case 0:
                    strName = "大陆居民二代身份证";
                    break;
                case 7:
                    strName = "护照";
                    break;
                case 8:
                    strName = "其他";
                    break;
                case 9:
                    strName = "港澳居民来往内地通行证";
                    break;
                case 10:
                    strName = "台湾居民来往内地通行证";
                    break;
            }
        }
        return strName;
    }

    /**
     * The inverse of getTypeName. For example, "护照" gives "7", and getTypeName("7") gives "护照"
     * back. Any label not listed gives "".
     */
    private String getTypeCode(String type) {
        String strCode = "";
        if (!TextUtils.isEmpty(type)) {

            switch (type) {
                case "大陆居民二代身份证":
                    strCode = "0";
                    break;
                case "护照":
                    strCode = "7";
                    break;
                case "其他":
                    strCode = "8";
                    break;
                case "港澳居民来往内地通行证":
                    strCode = "9";
                    break;
                case "台湾居民来往内地通行证":
                    strCode = "10";
                    break;
            }
        }
        return strCode;
    }


    /**
     * The pattern allows any number of optional "+86-" style prefixes, then a 1, one digit from
     * the character class, and exactly nine more digits. An unprefixed number must therefore be 11
     * digits long, and matches() requires the whole string to fit.
     */
    public boolean isMobileNumber(String mobiles) {
        Pattern p = Pattern.compile("^(\\+*86-)*1[35,78]\\d{9}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * Returns the first two characters of the last agentList entry whose text contains the label.
     * For "母亲" the only match is "52|母亲", which gives "52". With no match the result is "".
     */
    private String getAgentCode(String agent) {
        String strAgent = "";
        for (int i = 0; i < agentList.size(); i++) {
            if (agentList.get(i).contains(agent)) {
                strAgent = agentList.get(i).substring(0, 2);
            }
        }
        return strAgent;
    }

    /**
     * Sends the built request. On a handled response it shows the message paired with the returned
     * status code, if there is one, and then always calls finish(), even when parsing fails.
     */
    private void commitAgent(String postAgentUrl) {
        HttpHelper.Get(postAgentUrl, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                if (!HttpHelper.DefaultRestHandler(result)) {
                    try {
                        JsonHelper.JsonNode jnResult = result.byPath("result", true);
                        if (jnResult != null) {
                            // The status is read from the result node and defaults to 0.
                            // Codes not listed below show no message.
                            String status = String.valueOf(jnResult.toInt("status", 0L));
                            switch (Integer.parseInt(status)) {
                                case 11:
                                    ShowAlert("已提交(申请预约");
                                    break;
                                case 14:
                                    ShowAlert("已取消");
                                    break;
                                case 16:
                                    ShowAlert("未手动确认");
                                    break;
                                case 24:
                                    ShowAlert("已通过");
                                    break;
                                case 31:
                                    ShowAlert("排队中");
                                    break;
                                case 34:
                                    ShowAlert("逾期");
                                    break;
                                case 45:
                                    ShowAlert("办理完成");
                                    break;
                                case 13:
                                    ShowAlert("已拒绝");
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    finish();
                }
            }
        });
    }

    /**
     * Closes the screen. Being public with a single View argument, it has the signature an XML
     * onClick handler needs.
     */
    public void onback(View view) {
        finish();
    }

    /**
     * Creates a fresh popup holding the inflated list and sizes it by which view opened it. For
     * the agent list the width is screen width / 5 * 3 - 40, so a 1080px screen gives 216 * 3 - 40
     * = 608, and the height is half the screen. For the document list it is 1080 / 4 * 3 = 810
     * wide and a quarter of the screen high. Integer division happens before the multiply.
     */
    private void showPopup(View view) {
        // 创建popupWindow对象
        popupWindow = new PopupWindow(this);
        switch (view.getId()) {
            case R.id.tv_agent:
                popupWindow.setWidth(AndroidHelper.getWidth(this) / 5 * 3 - 40);
                popupWindow.setHeight(AndroidHelper.getHeight(this) / 2);
                break;
            case R.id.tv_cert:
                popupWindow.setWidth(AndroidHelper.getWidth(this) / 4 * 3);
                popupWindow.setHeight(AndroidHelper.getHeight(this) / 4);
                break;
        }
        //创建view对象
        View popView = LayoutInflater.from(this).inflate(R.layout.apply_dialog, null);
        apply_dialog_lv = (ListView) popView.findViewById(R.id.apply_dialog_lv);
        //将view对象传给popupWindow
        popupWindow.setContentView(popView);
        //设置背景 背景透明
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //设置焦点，点击其他地方关闭popupWindow
        popupWindow.setOutsideTouchable(true);
        // Being focusable lets the popup take touches and the back key, so a tap outside dismisses
        // it without reaching the form underneath.
        popupWindow.setFocusable(true);
        //将popupWindow展示在窗口右侧
        popupWindow.showAtLocation(view, Gravity.RIGHT, 0, 0);
    }


    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
