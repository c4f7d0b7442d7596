/*
 * Lets the user name who will pick up the baby's birth certificate, check off the required
 * materials, and submit that person as the agent. On start it loads the parents' registration. If
 * either parent's name or the baby list is missing, it shows an alert that closes the top activity
 * when confirmed. Otherwise it pre-fills locked fields with the father's data, or the mother's
 * when no father is recorded, and then loads a materials list shown as checkbox rows. Toggling any
 * material checkbox disables the submit button unless every row is checked; a popup picker
 * switches the relation or certificate type, which re-fills or unlocks the fields. Submitting
 * validates the input, sends it as query parameters on a GET, shows the returned status and
 * finishes the activity.
 */
package com.lorbedex.ddb.activity;

import android.app.AlertDialog;
import android.content.Context;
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
 * Acts as its own checkbox listener, so every material row created at runtime reports to
 * onCheckedChanged without a separate listener object.
 */
public class ActApplyPermitBackups extends BaseActivity implements CompoundButton.OnCheckedChangeListener{
    /**
     * Relation choices stored as "code|label" with a two-digit code. The popup handler strips the
     * first three characters to get the label, and getAgentCode takes the first two to get the
     * code, so every entry must keep this exact shape.
     */
    private List<String> agentList = new ArrayList<>();
    /**
     * Certificate type labels shown in the picker. Each must match a case in getTypeCode,
     * otherwise the idtype sent becomes an empty string.
     */
    private List<String> certList = new ArrayList<>();
    /**
     * Check state of each material checkbox, keyed by its tag turned into a string ("1", "2",
     * ...). GetCheckBoxStatus compares the number of true values with the map size.
     */
    private Map<String,Boolean> isCheck = new TreeMap<>();
    private LinearLayout ll_main;
    private RelativeLayout ll_type,ll_contacts;
    private TextView tv_agent,tv_cert,why_choose;
    private EditText et_name,et_number,et_phone;
    /**
     * Tag for the next material checkbox. It starts at 1 and is increased after each row, so the
     * keys in isCheck never collide.
     */
    private int id_tag = 1;
    private Button btn_commit;
    private ProgressBar pbLoading;
    /**
     * Replaced by a new instance on every showPopup call; the item click handler dismisses
     * whichever popup is current.
     */
    PopupWindow popupWindow;
    private ArrayAdapter<String> arrayAdapter;
    private ListView apply_dialog_lv;
    /**
     * Holds the last submit URL. The two loader methods declare local variables of the same name,
     * so they do not touch this field.
     */
    private String postUrl;
    private View view_contacts;
    private ImageView name_clean;
    private ImageView phone_clean;
    /**
     * These three are static, so they are shared by all instances and keep the last response's
     * values until the next one overwrites them.
     */
    static boolean editable;
    static String str_hint;
    static String status_text;
    /**
     * Despite the name, this map holds both parents: m_name, m_ctypeid, m_cardno, m_tel and the
     * matching f_ keys. It is filled from the getinfo response and read whenever the relation
     * picker pre-fills the form.
     */
    private Map<String,String> motherInfo = new TreeMap<>();
    @Override
    public void setContentLayout() {
        // The two pick lists are appended to, not cleared, so running this twice on one instance
        // would list every choice twice.
        setContentView(R.layout.activity_applypermit);
        AddAgent();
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
        // Every tappable view routes to the shared onClickEvent. Both clear icons start disabled
        // and are only unlocked when a relation that allows manual entry is picked.
        TextView tvPrivacy = (TextView)findViewById(R.id.tv_privacy);
        btn_commit = (Button)findViewById(R.id.btn_commit);
        ll_main = (LinearLayout)findViewById(R.id.ll_main);
        RelativeLayout ll_agent = (RelativeLayout)findViewById(R.id.ll_agent);
        ll_contacts = (RelativeLayout)findViewById(R.id.ll_contacts);
        ll_type = (RelativeLayout)findViewById(R.id.ll_type);
        view_contacts = (View)findViewById(R.id.view_contects);
        tv_agent = (TextView)findViewById(R.id.tv_agent);
        et_name = (EditText)findViewById(R.id.et_name);
        et_number = (EditText)findViewById(R.id.et_number);
        et_phone = (EditText)findViewById(R.id.et_phone);
        tv_cert = (TextView)findViewById(R.id.tv_cert);
        why_choose = (TextView)findViewById(R.id.why_choose);
        name_clean = (ImageView)findViewById(R.id.name_clean);
        phone_clean = (ImageView)findViewById(R.id.phone_clean);
        pbLoading = (ProgressBar)findViewById(R.id.pbLoading);
        ll_agent.setOnClickListener(this);
        ll_type.setOnClickListener(this);
        et_name.setOnClickListener(this);
        et_phone.setOnClickListener(this);
        et_number.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
        tvPrivacy.setOnClickListener(this);
        why_choose.setOnClickListener(this);
        name_clean.setOnClickListener(this);
        phone_clean.setOnClickListener(this);
        name_clean.setEnabled(false);
        phone_clean.setEnabled(false);
        onEditorActionListener(et_name);
        onEditorActionListener(et_phone);
        onEditorActionListener(et_number);
        // The spinner stays visible until the getinfo response arrives; both branches of that
        // callback hide it.
        pbLoading.setVisibility(View.VISIBLE);
        GetParentsInfo();
    }

    private void GetParentsInfo()
    {
        // The session id comes from shared preferences; if it is missing, an empty sid is sent.
        String postUrl = HttpHelper.ddbUrl+"birthcardinfo/getinfo.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "");
        HttpHelper.Get(postUrl, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data)
            {
                // Parsing only runs when DefaultRestHandler returns false. When it returns true,
                // the spinner is hidden and nothing else changes.
                if(!HttpHelper.DefaultRestHandler(data))
                {
                    pbLoading.setVisibility(View.GONE);
                    try {
                        // All reads below use slash paths inside result, and absent keys give the
                        // stated defaults (false or null), not exceptions.
                        JsonHelper.JsonNode result = data.byPath("result", true);
                        editable = result.toBoolean("status/editable", false);
                        status_text = result.toString("status/text", null);
                        String mName = result.toString("mother/name", null);
                        String mCtypeid = result.toString("mother/ctypeid", null);
                        String mCardno = result.toString("mother/cardno", null);
                        String mTel = result.toString("mother/tel", null);
                        String fName = result.toString("father/name", null);
                        String fCtypeid = result.toString("father/ctypeid", null);
                        String fCardno = result.toString("father/cardno", null);
                        String fTel = result.toString("father/tel", null);
                        // toString defaults to null, so absent fields are stored as null values.
                        // The map still ends up with all eight keys.
                        motherInfo.put("m_name", mName);
                        motherInfo.put("m_ctypeid", mCtypeid);
                        motherInfo.put("m_cardno", mCardno);
                        motherInfo.put("m_tel", mTel);
                        motherInfo.put("f_name", fName);
                        motherInfo.put("f_ctypeid", fCtypeid);
                        motherInfo.put("f_cardno", fCardno);
                        motherInfo.put("f_tel", fTel);
                        if(motherInfo.size()>0){
                            // A missing parent name or an empty baby array stops here. This alert
                            // text is compared character for character in ShowAlert to decide
                            // whether to finish the screen, so the two strings must stay
                            // identical.
                            if(Miscs.isNullOrEmpty(motherInfo.get("f_name")) || Miscs.isNullOrEmpty(motherInfo.get("m_name"))
                                    || result.byPath("baby", false).getCount()==0){
                                ShowAlert("请确认父母信息与宝宝信息是否完整，如信息不完整，请先进行信息登记!");
                                return;
                            }
                            // The materials load starts before the pre-fill below. It runs
                            // asynchronously, so its checkbox rows and hint alert appear after the
                            // form is filled.
                            GetRequisition();
                            // A null or empty father name was already rejected above, so equals is
                            // safe here. The markers "<NO_FATHER>" and "<NOFATHER>" pass that
                            // check but still mean no father, which makes the mother the default
                            // agent.
                            if(motherInfo.get("f_name").equals("<NO_FATHER>") || TextUtils.isEmpty(motherInfo.get("f_name"))||motherInfo.get("f_name").equals("<NOFATHER>")){
                                tv_agent.setText("母亲");
                                et_name.setText(motherInfo.get("m_name"));
                                et_phone.setText(motherInfo.get("m_tel"));
                                tv_cert.setText(getTypeName(motherInfo.get("m_ctypeid")));
                                et_number.setText(motherInfo.get("m_cardno"));
                                // Pre-filled data is locked, including the certificate picker row.
                                // Only picking a relation in the switch's default group unlocks
                                // these fields again.
                                et_name.setEnabled(false);
                                et_phone.setEnabled(false);
                                et_number.setEnabled(false);
                                ll_type.setEnabled(false);
                            }else{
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
                        }
                    } catch (Exception ex) {
                        // A parse failure is only logged. The form stays however far the pre-fill
                        // got, and no materials are requested if the failure came before
                        // GetRequisition.
                        ex.printStackTrace();
                    }
                }else{
                    pbLoading.setVisibility(View.GONE);
                }
            }
        });
    }

    private void GetRequisition()
    {
        // Fetches the materials the agent must bring; each returned element becomes one checkbox
        // row.
        String postUrl = HttpHelper.ddbUrl+"agent/agentmeterials.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "");
        HttpHelper.Get(postUrl, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data)
            {
                if(!HttpHelper.DefaultRestHandler(data))
                {
                    // The hint is read before result is parsed, so it is stored even when building
                    // the rows later throws.
                    str_hint = data.toString("hint", null);
                    try {
                        JsonHelper.JsonNode result = data.byPath("result", true);
                        // One row per element, in response order. For example, three elements
                        // create tags 1, 2 and 3 and three false entries in isCheck.
                        for(int i=0;i<result.getCount();i++){
                            CreateItems(result.get(i));
                        }
                        // The hint alert is shown only after all rows are added, and only when the
                        // hint is non-empty.
                        if(!TextUtils.isEmpty(str_hint)){
                            ShowAlert(str_hint);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Builds one horizontal row under ll_main: a checkbox registered in isCheck, then a label with
     * the node's text.
     */
    private void CreateItems(JsonHelper.JsonNode show_list) {
        final String show_name = show_list.toString();
        LinearLayout linearLayout = new LinearLayout(ActApplyPermitBackups.this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = DisplayUtil.dip2px(ActApplyPermitBackups.this,5);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        CheckBox checkBox = new CheckBox(this);
        // The tag must be set before the isCheck put below, because the map key comes from it.
        checkBox.setTag(id_tag);
        checkBox.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        checkBox.setBackgroundResource(R.drawable.checkbox_click);
        // An empty ColorDrawable replaces the standard check mark, so the checked state is shown
        // only by the background selector.
        checkBox.setButtonDrawable(new ColorDrawable());
        isCheck.put(String.valueOf(checkBox.getTag()),false);
        checkBox.setOnCheckedChangeListener(this);

        TextView textView = new TextView(ActApplyPermitBackups.this);
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setText(show_name.trim());
        textView.setTextColor(Color.parseColor("black"));

        linearLayout.addView(checkBox);
        linearLayout.addView(textView);
        ll_main.addView(linearLayout);

        // Tapping anywhere on the row flips its checkbox. setChecked fires onCheckedChanged, which
        // updates isCheck and the button state.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for(int i=0;i<((ViewGroup)v).getChildCount();i++){
                    if(((ViewGroup) v).getChildAt(i) instanceof CheckBox){
                        if(((CheckBox) ((ViewGroup) v).getChildAt(i)).isChecked()){
                            ((CheckBox) ((ViewGroup) v).getChildAt(i)).setChecked(false);
                        }else{
                            ((CheckBox) ((ViewGroup) v).getChildAt(i)).setChecked(true);
                        }
                    }
                }
            }
        });

        // Runs after the row is registered, so the next call gets a fresh tag.
        id_tag++;
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId())
        {
            case R.id.btn_commit:
                // Skips rapid repeat taps and taps while the button is disabled because not every
                // material is checked.
                if(ButtonUtils.isFastDoubleClick(R.id.btn_commit) || !btn_commit.isEnabled()){
                    return;
                }
                // This check runs before any submit below; an invalid number stops it.
                if(!isMobileNumber(et_phone.getText().toString())){
                    ShowAlert("联系电话必需为有效的中国大陆手机号。");
                    return;
                }
                // ID-card path: the name must pass IsChineseName, the number must pass
                // ChineseId.Validate, and the decoded age must be 6 to 69 inclusive. For example,
                // age 5 or 70 shows the age alert and nothing is sent.
                if(tv_cert.getText().toString().equals("大陆居民二代身份证")){
                    if(!StringManager.IsChineseName(et_name.getText().toString())){
                        if(tv_agent.getText().toString().equals("母亲") || tv_agent.getText().toString().equals("父亲")){
                            ShowAlert("请先进行信息登记");
                        }else{
                            ShowAlert("请先进行信息登记");
                        }
                        return;
                    }else{
                        if(!ChineseId.Validate(et_number.getText().toString())){
                            ShowAlert("证件编号与类型不匹配，请检查录入的证件号码。");
                            return;
                        }
                        // Decode is only reached after Validate has accepted the same string.
                        int age = ChineseId.Decode(et_number.getText().toString()).getAge();
                        if(age<=5||age>=70){
                            ShowAlert("经办人年龄要求小于70周岁");
                            return;
                        }
                    }
                    // Query values: the relation code comes from getAgentCode (for example "父亲"
                    // gives "51"), the type code from getTypeCode (the ID card gives "0"), and
                    // relation is always "mother".
                    String p_type = getAgentCode(tv_agent.getText().toString());
                    String p_name = et_name.getText().toString();
                    String p_tel = et_phone.getText().toString();
                    String c_rel = "mother";
                    String c_tid = getTypeCode(tv_cert.getText().toString());
                    String c_no = et_number.getText().toString();
                    postUrl = HttpHelper.ddbUrl + "agent/agent.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "") + "&type=" +
                            p_type + "&name=" + p_name + "&phone=" + p_tel + "&relation=" + c_rel + "&idtype=" + c_tid + "&idno=" + c_no;
                    commitAgent(postUrl);
                }
                // This tests the opposite condition from the block above, so at most one submit
                // runs per tap. Here only emptiness is checked; with an empty number nothing is
                // sent and no alert appears.
                if(!tv_cert.getText().toString().equals("大陆居民二代身份证")){
                    if(Miscs.isNullOrEmpty(et_name.getText().toString())){
                        ShowAlert("请先进行信息登记");
                        return;
                    }
                    if(Miscs.isNullOrEmpty(et_phone.getText().toString())){
                        ShowAlert("请先进行信息登记");
                        return;
                    }
                    if(!Miscs.isNullOrEmpty(et_name.getText().toString()) && !Miscs.isNullOrEmpty(et_phone.getText().toString())
                            && !Miscs.isNullOrEmpty(et_number.getText().toString())){
                        String p_type = getAgentCode(tv_agent.getText().toString());
                        String p_name = et_name.getText().toString();
                        String p_tel = et_phone.getText().toString();
                        String c_rel = "mother";
                        String c_tid = getTypeCode(tv_cert.getText().toString());
                        String c_no = et_number.getText().toString();
                        postUrl = HttpHelper.ddbUrl + "agent/agent.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "") + "&type=" +
                                p_type + "&name=" + p_name + "&phone=" + p_tel + "&relation=" + c_rel + "&idtype=" + c_tid + "&idno=" + c_no;
                        commitAgent(postUrl);
                    }
                }
                break;
            // Opens the explanation page in the in-app web view, with a fixed caption.
            case R.id.why_choose:
                Intent description = new Intent();
                description.setClass(this, ActWebView.class);
                description.putExtra("url",HttpHelper.ddbUrl + "agent/whyagent.php");
                description.putExtra("caption", "代办原因");
                startActivity(description);
                break;
            // Both picker rows go through showAlertDialog, which chooses the list by the id of the
            // TextView passed in.
            case R.id.ll_agent:
                showAlertDialog(tv_agent);
                break;
            case R.id.ll_type:
                showAlertDialog(tv_cert);
                break;
            // Taps on the fields only move focus; whether editing is allowed depends on the
            // enabled state set by the relation picker.
            case R.id.et_name:
                et_name.requestFocus();
                break;
            case R.id.et_phone:
                et_phone.requestFocus();
                break;
            case R.id.et_number:
                et_number.requestFocus();
                break;
            // The clear icons only empty their field; they work only while the relation picker has
            // left them enabled.
            case R.id.name_clean:
                et_name.setText("");
                break;
            case R.id.phone_clean:
                et_phone.setText("");
                break;
            case R.id.tv_privacy:{
                // Any failure to start the privacy page is logged and the screen stays.
                try {
                    Intent i = new Intent();
                    i.setClass(ActApplyPermitBackups.this, ActWebView.class);
                    i.putExtra("url",HttpHelper.ddbUrl + "user/privacy.php");
                    i.putExtra("caption", "隐私保护");
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Confirm normally just closes the dialog. Only the exact incomplete-information message also
     * finishes the top activity.
     */
    private void ShowAlert(String strHint) {
        new AlertDialog.Builder(ActApplyPermitBackups.this)
                .setMessage(strHint)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(strHint.equals("请确认父母信息与宝宝信息是否完整，如信息不完整，请先进行信息登记!")){
                            dialog.dismiss();
                            // The top activity is looked up through SoftApplication rather than
                            // finishing this instance directly.
                            SoftApplication.getTopActivity().finish();
                        }
                    }
                }).create().show();
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            isCheck.put(String.valueOf(buttonView.getTag()),true);
            GetCheckBoxStatus(0);
        }else{
            isCheck.put(String.valueOf(buttonView.getTag()),false);
            GetCheckBoxStatus(-1);
        }
    }

    /**
     * Walks every entry: each false one paints the button pale and disables it, and each true one
     * increases num. When num reaches the map size, the button turns dark and is enabled. With
     * three rows all checked and a start of 0, num goes 1, 2, 3 and matches size 3. A start of -1
     * follows an uncheck, so at most size-1 entries are true and num cannot reach the size.
     */
    private void GetCheckBoxStatus(int num) {
            for (Map.Entry<String, Boolean> set : isCheck.entrySet()) {
                if(!set.getValue()){
                    btn_commit.setTextColor(Color.parseColor("#F0D4C1"));
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setCornerRadius(DisplayUtil.dip2px(this,8));
                    gradientDrawable.setColor(Color.parseColor("#F29467"));
                    // setBackground exists only from API 16, so older devices use
                    // setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        btn_commit.setBackgroundDrawable(gradientDrawable);
                    } else {
                        btn_commit.setBackground(gradientDrawable);
                    }
                    btn_commit.setEnabled(false);
                }else{
                    num ++;
                    if(num == isCheck.size()){
                        btn_commit.setTextColor(Color.parseColor("#EFFDFE"));
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setCornerRadius(DisplayUtil.dip2px(this,8));
                        gradientDrawable.setColor(Color.parseColor("#EA4F02"));
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            btn_commit.setBackgroundDrawable(gradientDrawable);
                        } else {
                            btn_commit.setBackground(gradientDrawable);
                        }
                        btn_commit.setEnabled(true);
                    }

                }
            }
    }

    private void showAlertDialog(final TextView tv) {

        // showPopup must run first, because it inflates a new list view into apply_dialog_lv and
        // the adapter is attached to that view below.
        if(tv.getId() == R.id.tv_agent){
            showPopup(tv_agent);
            arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, agentList);
        }
        if(tv.getId() == R.id.tv_cert){
            showPopup(tv_cert);
            arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, certList);
        }
        apply_dialog_lv.setAdapter(arrayAdapter);
        apply_dialog_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(tv.getId() == R.id.tv_agent){
                    // Dropping the first three characters removes "NN|", for example "51|父亲"
                    // becomes "父亲". The switch below is keyed on this label.
                    tv.setText(agentList.get(position).substring(3, agentList.get(position).length()));
                    switch (tv.getText().toString()){
                        // Third party: shows the contact section and the reason link, and fills
                        // the locked fields with the mother's registered data.
                        case "第三方":
                            view_contacts.setVisibility(View.VISIBLE);
                            ll_contacts.setVisibility(View.VISIBLE);
                            tv.setText(agentList.get(position).substring(3, agentList.get(position).length()));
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
                        // If no father is registered, the user is warned and the form falls back
                        // to the mother's data. Field locks and the reason link stay as they were
                        // before the pick.
                        case "父亲":
                            view_contacts.setVisibility(View.GONE);
                            ll_contacts.setVisibility(View.GONE);
                            if(TextUtils.isEmpty(motherInfo.get("f_name")) || motherInfo.get("f_name").equals("<NO_FATHER>")||motherInfo.get("f_name").equals("<NOFATHER>")){
                                ShowAlert("父亲信息未登记，不能由父亲领取出生证明。如果父亲来领取出生证明，则必需登记父亲信息。");
                                tv_agent.setText("母亲");
                                et_name.setText(motherInfo.get("m_name"));
                                et_phone.setText(motherInfo.get("m_tel"));
                                tv_cert.setText(getTypeName(motherInfo.get("m_ctypeid")));
                                et_number.setText(motherInfo.get("m_cardno"));
                                }else{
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
                                tv.setText(agentList.get(position).substring(3, agentList.get(position).length()));
                                why_choose.setVisibility(View.INVISIBLE);
                            }
                            break;
                        // Mother: hides the contact section and fills the locked fields with the
                        // mother's data.
                        case "母亲":
                            view_contacts.setVisibility(View.GONE);
                            ll_contacts.setVisibility(View.GONE);
                            tv.setText(agentList.get(position).substring(3, agentList.get(position).length()));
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
                            // Any other relative: fields and clear icons are unlocked and emptied,
                            // and the certificate type resets to the ID card. The user then types
                            // the agent's own details, which the ID-card checks in onClickEvent
                            // validate.
                            default:
                                view_contacts.setVisibility(View.GONE);
                                ll_contacts.setVisibility(View.GONE);
                                tv.setText(agentList.get(position).substring(3, agentList.get(position).length()));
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
                                why_choose.setVisibility(View.INVISIBLE);
                                break;
                    }
                }
                // Certificate picks only set the label; getTypeCode turns it into a code at submit
                // time.
                if(tv.getId() == R.id.tv_cert){
                    tv.setText(certList.get(position));
                }
                // Runs for every pick, so the popup closes after one selection.
                popupWindow.dismiss();
            }
        });
    }

    private void onEditorActionListener(final EditText et) {
        // The IME "next" action moves focus from name to phone to number, and on the number field
        // hides the keyboard. The handler returns true, so every editor action is consumed.
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_NEXT ){
                    switch (et.getId()){
                        case R.id.et_name:
                            et_name.clearFocus();
                            et_phone.requestFocus();
                            break;
                        case R.id.et_phone:
                            et_phone.clearFocus();
                            et_number.requestFocus();
                            break;
                        case R.id.et_number:
                            et_number.clearFocus();
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm.isActive()){
                                try {
                                    // getCurrentFocus can be null after clearFocus. The catch
                                    // absorbs that, and the keyboard is left as it is.
                                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                                } catch (Exception e) {
                                }
                            }
                            break;
                            default:
                                break;
                    }
                }
                return true;
            }
        });
        // Focused fields align their text left for typing; unfocused ones align right.
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    et.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                }else{
                    et.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
                }
            }
        });
    }

    /**
     * Turns a server ctypeid into a picker label. Null or empty input and codes other than 0, 7,
     * 8, 9 and 10 give "", and non-numeric text throws from Integer.valueOf. getTypeCode is the
     * reverse mapping, for example "9" and the Hong Kong/Macau permit label.
     */
    private String getTypeName(String s) {
        String type_name="";
        if (!TextUtils.isEmpty(s)){
            int type = Integer.valueOf(s);
            switch (type){
                case 0:
                    type_name = "大陆居民二代身份证";
                    break;
                case 7:
                    type_name = "护照";
                    break;
                case 8:
                    type_name = "其他";
                    break;
                case 9:
                    type_name = "港澳居民来往内地通行证";
                    break;
                case 10:
                    type_name = "台湾居民来往内地通行证";
                    break;
            }
        }
        return type_name;
    }

    /**
     * Reverse of getTypeName over the same five types. A label that is not listed gives "", which
     * is then sent as idtype.
     */
    private String getTypeCode(String s) {
        String type_code="";
        if (!TextUtils.isEmpty(s)){
            switch (s){
                case "大陆居民二代身份证":
                    type_code = "0";
                    break;
                case "护照":
                    type_code = "7";
                    break;
                case "其他":
                    type_code = "8";
                    break;
                case "港澳居民来往内地通行证":
                    type_code = "9";
                    break;
                case "台湾居民来往内地通行证":
                    type_code = "10";
                    break;
            }
        }
        return type_code;
    }

    /**
     * 根据正则表达式判断手机号是否合法
     * @param mobiles 待匹配的手机号
     * @return true为手机号合法，否则有问题
     */
    public boolean isMobileNumber(String mobiles) {
        //中国大陆手机号码的正则表达式，非大陆手机号不一定适用。
        Pattern p = Pattern.compile("^(\\+*86-)*1[35,78]\\d{9}$");
        // matches() requires the whole string to fit. For example, "13812345678" passes, and so
        // does "+86-13812345678" through the optional prefix group.
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * Scans every entry, keeps the last one that contains the label, and returns its first two
     * characters; for example "母亲" gives "52". A label that matches nothing gives "".
     */
    private String getAgentCode(String s) {
        String agent_code = "";
        for (int i = 0; i < agentList.size(); i++) {
            if(agentList.get(i).contains(s)){

                agent_code = agentList.get(i).substring(0,2);
            }
        }
        return agent_code;
    }

    private void commitAgent(String url) {
        // The response is only examined when DefaultRestHandler returns false; otherwise the
        // screen stays open.
        HttpHelper.Get(url,null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {

                    if(!HttpHelper.DefaultRestHandler(data)) {
                        try {
                            JsonHelper.JsonNode result = data.byPath("result", true);
                            // Reads status from result, and a null result counts as 0. Statuses
                            // not listed below show no alert.
                            switch(result!=null?Integer.parseInt(String.valueOf(result.toInt("status", 0L))):0) {
                                case 11:
                                    ShowAlert("已提交(申请预约");
                                    break;
                                case 13:
                                    ShowAlert("已拒绝");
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
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // Runs after any response that reached parsing, whatever the status, even
                        // when no case matched or parsing threw.
                        finish();
                    }
            }
        });
    }

    /**
     * Public with a View parameter, which is the signature Android requires for a click handler
     * named in a layout.
     */
    public void onback(View v) {
        finish();
    }

    private void showPopup(View v) {
        // A new popup is built on every call. Sizes use integer arithmetic: if getWidth returns
        // 1080, the relation popup is 1080/5*3-40 = 608 wide and the certificate popup is 810. A
        // height of 1920 gives 960 and 480.
        popupWindow = new PopupWindow(this);
        switch (v.getId()){
            case R.id.tv_agent:
                popupWindow.setWidth(AndroidHelper.getWidth(this)/5*3 - 40);
                popupWindow.setHeight(AndroidHelper.getHeight(this) / 2);
                break;
            case R.id.tv_cert:
                popupWindow.setWidth(AndroidHelper.getWidth(this)/4*3);
                popupWindow.setHeight(AndroidHelper.getHeight(this) / 4);
                break;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.apply_dialog, null);
        apply_dialog_lv = (ListView) view.findViewById(R.id.apply_dialog_lv);
        popupWindow.setContentView(view);
        // A background is set alongside outside-touchable and focusable, so a touch outside the
        // popup or the back key closes it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Shown at the right edge of the window that holds the anchor view, not next to the anchor
        // itself.
        popupWindow.showAtLocation(v, Gravity.RIGHT, 0, 0);
    }

    /**
     * Both lifecycle overrides only delegate to the superclass.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
