/*
 * Runs the first step of a birth-card entry, where the user gives a delivery facility, a hospital
 * number and the mother's name. On start, getInfo fills the form from data the server already
 * holds, and the facility picker can later replace the facility, its label, its hint and its
 * number rule. The shared fields hospitalid and hisrule carry the chosen facility from prefill or
 * picker to checkNull and goNext. checkNull validates the form and then goNext posts it as JSON;
 * the reply either closes the screen, opens ActMessagePlusMother, offers a call dialog or shows
 * the server message. The del button logs the user out after confirmation.
 */
package com.lorbedex.ddb.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.UserInfoBean;
import com.lorbedex.ddb.restructure.me.MyLxkfActivity;
import com.lorbedex.ddb.restructure.other.LoginActivity;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.PublicUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.scy.User;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.widget.CustomToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;

//送子卡第一部分医院名称等
public class ActMessagePlusOne extends BaseActivity {
    private Button bt_next_step;
    private TextView et_1_hospital;
    private EditText et_2_hospital_number;
    private EditText et_3_mother;
    /**
     * Facility id set either by the server prefill or by the picker; goNext sends it as the
     * facility, and comparing it with "13" picks the number label.
     */
    private String hospitalid;
    private String notice;
    /**
     * Regular expression for the hospital number. It stays null until prefill or picker sets it,
     * and it holds the text "null" when the prefill had no rule, which checkNull treats as no rule
     * at all.
     */
    private String hisrule = null;

    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private Button titleRightBtn;
    private TextView numTitle;
    private TextView hisNo;
    private TextView del;

    /**
     * Inflates the screen layout, so every findViewById call in this class depends on it.
     */
    public void setContentLayout() {
        setContentView(R.layout.activity_message_plus_one);
    }

    /**
     * Wires the title bar and the del button; initView reads del, so this must run before
     * initView.
     */
    public void dealLogicBeforeInitView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        hisNo = (TextView) findViewById(R.id.his_no);
        titleLeftBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("录入住院信息");

        titleRightBtn = (Button) findViewById(R.id.title_right_btn);
        del = (TextView) findViewById(R.id.del);
        numTitle = (TextView) findViewById(R.id.num_title);
        titleRightBtn.setText("联系客服");
        // Opens MyLxkfActivity with the extra "type" set to "3".
        titleRightBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ActMessagePlusOne.this, MyLxkfActivity.class);
                intent.putExtra("type", "3");
                startActivity(intent);
            }
        });

        // Asks for confirmation before logging out; pressing the negative button only closes the
        // dialog.
        del.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //提示框
                AlertDialog.Builder builder = new AlertDialog.Builder(ActMessagePlusOne.this);
                builder.setTitle("提示")
                        .setMessage("  确定要退出？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Removes the listed baby and query keys from the "config"
                                // preferences and commits them before the saved settings, sid and
                                // login flag are reset.
                                SharedPreferences share = getSharedPreferences("config", MODE_PRIVATE);
                                SharedPreferences.Editor editor = share.edit();
                                editor.remove("babyid");
                                editor.remove("babynamenum");
                                editor.remove("positionRecord");
                                editor.remove("babymonthsofage");
                                editor.remove("babyheightrange");
                                editor.remove("babysex");
                                editor.remove("babyweightrange");
                                editor.remove("check_name");
                                editor.remove("first_query");
                                editor.remove("babyyearsofage");
                                editor.remove("babymonthsfage");
                                editor.remove("zuipang");
                                editor.remove("zuida");
                                editor.remove("zuigao");
                                editor.remove("isfirst");
                                editor.commit();
                                Globals.settings.saveSetings();
                                SharedPreferenceHelper.saveString(ActMessagePlusOne.this, "sid", "");
                                Intent intent = new Intent();
                                User.saveLoginStatus(ActMessagePlusOne.this, false);
                                intent.setClass(ActMessagePlusOne.this, LoginActivity.class);
                                startActivity(intent);
                                // Deletes the UI state file only when fileExists finds it among
                                // the app's private files.
                                if (fileExists()) {
                                    deleteFile("UIStateJsonFile.txt");
                                }
                                // Finishing removes this screen from the back stack, so going back
                                // from LoginActivity does not return here.
                                finish();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                builder.create().show();
            }
        });
    }

    /**
     * Scans the app's private file names for an exact match; an empty list yields false.
     */
    private boolean fileExists() {
        String[] list = fileList();
        boolean exist = false;
        for (String filepath : list) {
            exist = exist || filepath.equals("UIStateJsonFile.txt");
        }
        return exist;
    }

    public void initView() {
        this.bt_next_step = (Button) findViewById(R.id.bt_next_step);
        this.et_1_hospital = (TextView) findViewById(R.id.et_1_hospital);
        this.et_2_hospital_number = (EditText) findViewById(R.id.et_2_hospital_number);
        this.et_3_mother = (EditText) findViewById(R.id.et_3_mother);

        // An "in" extra of "0" shows the logout control, and any other value hides it.
        if (getIntent().getStringExtra("in").equals("0")) {
            del.setVisibility(View.VISIBLE);
        } else {
            del.setVisibility(View.GONE);
        }
    }

    public void dealLogicAfterInitView() {
        // A "from" extra of "gride" relabels the button to save, and goNext then closes the screen
        // on success instead of opening the mother step.
        if (getIntent().getStringExtra("from") != null && getIntent().getStringExtra("from").equals("gride")) {
            bt_next_step.setText("保存");
        }
        //选择医院名称
        this.et_1_hospital.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ActChooseHospital.SelectFacility("", new ActChooseHospital.CallbackHospital() {
                    @Override
                    public void doSelected(ActChooseHospital.FacilityItem item, boolean selected, Object ctx) {
                        et_1_hospital.setText(item.name);
                        hospitalid = item.id;
                        // Only facility id "13" gets the 病案号 label; any other id gets 住院号. getInfo
                        // applies the same rule to prefilled ids.
                        if (hospitalid.equals("13")) {
                            numTitle.setText("病  案  号");
                        } else {
                            numTitle.setText("住  院  号");
                        }
                        // The hint is shown when the item has one, and otherwise the text left by
                        // an earlier choice is cleared.
                        if (item.errHint != null && item.errHint != "") {
                            notice = item.errHint;
                            hisNo.setText(notice);
                        } else {
                            hisNo.setText("");
                        }
                        // Each selection replaces the rule, even with null, so the next validation
                        // uses the newly chosen facility.
                        hisrule = item.hisRule;
                    }
                }, null);
            }
        });

        this.bt_next_step.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                checkNull();
            }
        });

        // Prefill starts only after the listeners are attached. A later pick overwrites what it
        // sets.
        getInfo();
    }

    //获取信息
    private void getInfo() {
        String sid = SharedPreferenceHelper.getString(this, "sid", "");
        // The sid from preferences, empty if never saved, is the only query parameter.
        String url = HttpHelper.ddbUrl + "birthcardinfo/getmotherfacinfo.php?sid=" + sid;
        HttpHelper.Get(url, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode param) {
                try {
                    // The server's missing values come through as the text "null". The facility
                    // fields update only when a facility name is present, while the number and the
                    // mother's name are checked on their own.
                    if (param.byPath("result/facilityname", true).toString().equals("null")) {
                    } else {
                        et_1_hospital.setText(param.byPath("result/facilityname", true).toString());
                        hospitalid = param.byPath("result/facilityid", true).toString();
                        if (hospitalid.equals("13")) {
                            numTitle.setText("病  案  号");
                        } else {
                            numTitle.setText("住  院  号");
                        }
                        notice = param.byPath("result/errhint", true).toString();
                        hisrule = param.byPath("result/hisnorule", true).toString();
                        if (param.byPath("result/errhint", true).toString().equals("null")) {
                            hisNo.setText("");
                        } else {
                            // Escaped sequences become real text here. For example,
                            // "line1\\nline2" becomes two lines, and each "\\r" becomes a space.
                            hisNo.setText(param.byPath("result/errhint", true).toString().replace("\\n", "\n").replace("\\r", " "));
                        }
                    }
                    if (param.byPath("result/hisno", true).toString().equals("null")) {
                    } else {
                        et_2_hospital_number.setText(param.byPath("result/hisno", true).toString());
                        // Moves the cursor to the end of the prefilled number so typing appends to
                        // it.
                        et_2_hospital_number.setSelection(et_2_hospital_number.getText().length());
                    }
                    if (param.byPath("result/mname", true).toString().equals("null")) {
                    } else {
                        et_3_mother.setText(param.byPath("result/mname", true).toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 空判断
     */
    private void checkNull() {
        // Checks run in a fixed order: facility, number, number rule, mother's name. Only the
        // first failing check shows its toast, and nothing is sent until every check passes.
        if (PublicUtil.DelAllTrim(et_1_hospital.getText().toString()).length() == 0) {
            Toast.makeText(this, "请选择接产机构名称", Toast.LENGTH_SHORT).show();
        } else if (PublicUtil.DelAllTrim(et_2_hospital_number.getText().toString()).length() == 0) {
            Toast.makeText(this, "请填写住院号", Toast.LENGTH_SHORT).show();
        } else if (!"null".equals(hisrule) && !ishospitalnum(PublicUtil.DelAllTrim(et_2_hospital_number.getText().toString()))) {
            Toast.makeText(this, "住院号不符合规则，请重新输入", Toast.LENGTH_SHORT).show();
        } else if (PublicUtil.DelAllTrim(et_3_mother.getText().toString()).length() == 0) {
            Toast.makeText(this, "请填写母亲姓名", Toast.LENGTH_SHORT).show();
        } else {
            goNext();
        }
    }

    /**
     * 先验证数据有效性，通过后在进入下一步
     */
    private void goNext() {
        // Builds the request body with Gson from the sid, facility id and the same DelAllTrim
        // results that checkNull validated.
        UserInfoBean user = new UserInfoBean();
        user.setSid(SharedPreferenceHelper.getString(this, "sid", ""));
        user.setFacility(hospitalid);
        user.setHisno(PublicUtil.DelAllTrim(et_2_hospital_number.getText().toString()));
        user.setM_name(PublicUtil.DelAllTrim(et_3_mother.getText().toString()));
        user.setCheckempty(2);
        Gson gson = new Gson();
        String param = gson.toJson(user);
        String url = HttpHelper.ddbUrl + "birthcardinfo/savebirthcardinfo1.php?";
        HttpHelper.Post(url, new JsonHelper.JsonNode(param), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // Code "0" means saved, and code "27" brings up a dialog offering to call the
                // service phone. Every other code shows the server's message in a plain dialog.
                if (result.toString("code", "").equals("0")) {
                    if (getIntent().getStringExtra("from") != null && getIntent().getStringExtra("from").equals("gride")) {
                        Toast.makeText(ActMessagePlusOne.this, "保存成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(ActMessagePlusOne.this, ActMessagePlusMother.class);
                        startActivity(intent);
                        finish();
                    }
                } else if (result.toString("code", "").equals("27")) {
                    //提示拨打客服电话
                    try {
                        // If either path is missing, the exception is printed and no dialog
                        // appears.
                        showDialog(result.byPath("result/info", true).toString(), result.byPath("result/servicephone", true).toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(ActMessagePlusOne.this);
                    builder.setTitle("提示");
                    builder.setMessage(result.toString("message", ""));
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }

                    });
                    builder.create().show();
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
    }

    //点击弹出dialog
    public void showDialog(String text, final String phone) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        View view = ActMessagePlusOne.this.getLayoutInflater().inflate(R.layout.mydialog_layout, null);
        builder.setView(view);
        final android.app.AlertDialog dlg = builder.create();

        TextView message = (TextView) view.findViewById(R.id.dialog_message);
        TextView call = (TextView) view.findViewById(R.id.dialog_call);
        TextView cancel = (TextView) view.findViewById(R.id.dialog_cancel);

        message.setText(text);

        call.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL places the call directly with the phone appended to a tel: URI, and
                // Android permits it only with the CALL_PHONE permission.
                Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                startActivity(callIntent);
                dlg.dismiss();
            }
        });

        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    /**
     * Compiles hisrule on every call. matches() requires the whole input to fit the rule, so a
     * rule "\\d{6}" accepts "123456" but rejects "1234567" and "12345a".
     */
    public boolean ishospitalnum(String hospitalnum) {
        if (hisrule != null) {
            Pattern p = Pattern.compile(hisrule);
            Matcher m = p.matcher(hospitalnum);
            return m.matches();
        } else {
            CustomToast.makeText(this, "请先选择医院", 2000).show();
            return false;
        }
    }
}
