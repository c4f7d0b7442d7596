/*
 * Shows and edits a child's vaccination record, fetched by the "babyId" intent extra. After the
 * views are bound, the record is requested from the server and its fields, including one or two
 * guardians, are written into the form. The same response decides whether the bottom button looks
 * like save or modify. Tapping that button runs a fixed chain of checks on the form and, only if
 * all pass, posts the fields with the loaded record id back to the server. An empty babyId skips
 * the request and blocks saving.
 */
package com.lorbedex.ddb.activity;

import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.PublicUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.util.net.listener.HttpResponseListener;
import com.lorbedex.ddb.util.net.response.BaseResponse;

import java.util.Map;

import okhttp3.Request;

public class ElectronicsArchivesActivity extends BaseActivity {

    private Button titleLeftBtn;
    private TextView titleCenterTv;
    /**
     * Editable archive number; it is sent as "no" on save, and whether it came back empty from the
     * load decides the button's save or modify look.
     */
    private EditText babyNumInput;
    /**
     * Editable child ID number; before saving it is checked by PublicUtil.isCorrectCard and
     * against the birth date, then sent as "idcard".
     */
    private EditText babyIdCardNum;
    private TextView babyNameShow;
    private TextView babySexShow;
    private TextView babyBirthDate;
    private TextView babyBirthAddress;
    private TextView babyBirthWeight;
    private TextView babyRegisterPlace;
    private EditText babyHomeAddress;
    private TextView babyAllergyHistory;
    private TextView babyInoculationTaboo;
    private TextView certificatesReleaseCompany;
    private EditText certificatesBarCode;
    private EditText certificatesCompanyPhone;
    private TextView guardianNameFirst;
    private TextView guardianFirstIdCard;
    private TextView guardianFirstRelationshipBaby;
    /**
     * Container for the second guardian row; it is hidden together with guardianSecondView when
     * the record lists exactly one parent.
     */
    private LinearLayout guardianSecond;
    private TextView guardianNameSecond;
    private TextView guardianSecondIdCard;
    private TextView guardianSecondRelationshipBaby;
    /**
     * Shared button whose background, label and text colour are switched to a save look or a
     * modify look by the load result, by the no-record branch and by a successful save.
     */
    private TextView saveOrModify;
    private View guardianSecondView;

    /**
     * Passed to PublicUtil.isCorrectCard; the load maps a server sex of "0" to 1 and anything else
     * to 0, so it stays 0 until a record loads.
     */
    private int babySex = 0;
    /**
     * Taken from the loaded record's "id" and sent back as "id" on save; it stays 0 if no record
     * was loaded or parsing failed before it was set.
     */
    private int archivesId;

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_electronics_archives);
    }

    @Override
    public void initView() {
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {//返回点击事件
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleCenterTv.setText("疫苗电子档案");
        babyNumInput = findViewById(R.id.baby_num_input);
        babyIdCardNum = findViewById(R.id.baby_id_card_num);
        babyNameShow = findViewById(R.id.baby_name_show);
        babySexShow = findViewById(R.id.baby_sex_show);
        babyBirthDate = findViewById(R.id.baby_birth_date);
        babyBirthAddress = findViewById(R.id.baby_birth_address);
        babyBirthWeight = findViewById(R.id.baby_birth_weight);
        babyRegisterPlace = findViewById(R.id.baby_register_place);
        babyHomeAddress = findViewById(R.id.baby_home_address);
        babyAllergyHistory = findViewById(R.id.baby_allergy_history);
        babyInoculationTaboo = findViewById(R.id.baby_inoculation_taboo);
        certificatesReleaseCompany = findViewById(R.id.certificates_release_company);
        certificatesBarCode = findViewById(R.id.certificates_bar_code);
        certificatesCompanyPhone = findViewById(R.id.certificates_company_phone);
        guardianNameFirst = findViewById(R.id.guardian_name_first);
        guardianFirstIdCard = findViewById(R.id.guardian_first_id_card);
        guardianFirstRelationshipBaby = findViewById(R.id.guardian_first_relationship_baby);
        guardianSecond = findViewById(R.id.guardian_second);
        guardianNameSecond = findViewById(R.id.guardian_name_second);
        guardianSecondIdCard = findViewById(R.id.guardian_second_id_card);
        guardianSecondRelationshipBaby = findViewById(R.id.guardian_second__relationship_baby);
        saveOrModify = findViewById(R.id.save_or_modify);
        guardianSecondView = findViewById(R.id.guardian_second_view);
    }

    @Override
    public void dealLogicAfterInitView() {
        // The same "babyId" extra is read again in getElectronicsData and in onClickEvent.
        getElectronicsData(getIntent().getStringExtra("babyId"));
        // Routes clicks on the button to onClickEvent through the activity as listener.
        saveOrModify.setOnClickListener(this);
    }

    private void getElectronicsData(String babyId) {
        // The check reads the intent extra directly; with the call above it holds the same value
        // as babyId.
        if (!getIntent().getStringExtra("babyId").equals("")) {//接种电子档案存在
            // Non-cancelable progress dialog; the callback closes it first, so it goes away even
            // when the code is not "0".
            DlgAndProHelper.showProgressDialog("正在加载...", ElectronicsArchivesActivity.this, false);
            HttpHelper.Get(HttpHelper.ddbUrl + "imm/getarchives.php?sid=" + SharedPreferenceHelper.getString(ElectronicsArchivesActivity.this, "sid", "") + "&babyid=" + babyId, new HttpHelper.RestResult() {
                @Override
                public void doReady(Request request, JsonHelper.JsonNode responseJson) {
                    DlgAndProHelper.dismissProgressDialog();
                    // Any code other than "0" leaves the form unchanged and shows no message.
                    if (responseJson.toString("code", "").equals("0")) {
                        try {
                            JsonHelper.JsonNode con = responseJson.byPath("result", false);
                            // The id is parsed first, so a missing or non-numeric id throws into
                            // the catch below and none of the later fields are filled.
                            archivesId = Integer.parseInt(con.toString("id", ""));
                            babyNumInput.setText(con.toString("no", ""));
                            // An empty archive number means the record has not been saved yet, so
                            // the button shows the save look; otherwise it shows the modify look.
                            if (con.toString("no", "").equals("")) {
                                saveOrModify.setBackgroundResource(R.mipmap.keep_baby_massage);
                                saveOrModify.setText("保  存");
                                saveOrModify.setTextColor(ContextCompat.getColor(ElectronicsArchivesActivity.this, R.color.white));
                            } else {
                                saveOrModify.setBackgroundResource(R.mipmap.modify_baby_massage);
                                saveOrModify.setText("修改信息");
                                saveOrModify.setTextColor(ContextCompat.getColor(ElectronicsArchivesActivity.this, R.color.green_light_bg));
                            }
                            babyIdCardNum.setText(con.toString("idcard", ""));
                            babyNameShow.setText(con.toString("name", ""));
                            // Server "0" is shown as male and stored as babySex 1; any other
                            // value, including an empty one, is shown as female with babySex 0.
                            if (con.toString("sex", "").equals("0")) {
                                babySexShow.setText("男");
                                babySex = 1;
                            } else {
                                babySexShow.setText("女");
                                babySex = 0;
                            }
                            babyBirthDate.setText(con.toString("birthday", ""));
                            babyBirthAddress.setText(con.toString("facility", ""));
                            // The unit "g" is appended to whatever comes back, so an empty weight
                            // shows as just "g".
                            babyBirthWeight.setText(con.toString("weight", "") + "g");
                            babyRegisterPlace.setText(con.toString("home", ""));
                            babyHomeAddress.setText(con.toString("homeaddr", ""));
                            // Empty allergy and taboo values are shown as the text meaning none,
                            // and that text is what saveData later sends back for these fields.
                            if (!con.toString("allergic", "").equals("")) {
                                babyAllergyHistory.setText(con.toString("allergic", ""));
                            } else {
                                babyAllergyHistory.setText("无");
                            }
                            if (!con.toString("vactaboo", "").equals("")) {
                                babyInoculationTaboo.setText(con.toString("vactaboo", ""));
                            } else {
                                babyInoculationTaboo.setText("无");
                            }
                            certificatesReleaseCompany.setText(con.toString("issuedby", ""));
                            certificatesBarCode.setText(con.toString("barcode", ""));
                            certificatesCompanyPhone.setText(con.toString("stationphone", ""));
                            // Exactly one parent hides the second row and its divider view; any
                            // other count shows both and reads entries 0 and 1 of the same
                            // "parents" array.
                            if (con.byPath("parents", false).getCount() == 1) {//家长信息只有一个
                                guardianSecond.setVisibility(View.GONE);
                                guardianSecondView.setVisibility(View.GONE);
                                guardianNameFirst.setText(con.byPath("parents", false).get(0).toString("name", ""));
                                guardianFirstIdCard.setText(con.byPath("parents", false).get(0).toString("cardno", ""));
                                guardianFirstRelationshipBaby.setText(con.byPath("parents", false).get(0).toString("relation", ""));
                            } else {
                                guardianSecond.setVisibility(View.VISIBLE);
                                guardianSecondView.setVisibility(View.VISIBLE);
                                guardianNameFirst.setText(con.byPath("parents", false).get(0).toString("name", ""));
                                guardianFirstIdCard.setText(con.byPath("parents", false).get(0).toString("cardno", ""));
                                guardianFirstRelationshipBaby.setText(con.byPath("parents", false).get(0).toString("relation", ""));
                                guardianNameSecond.setText(con.byPath("parents", false).get(1).toString("name", ""));
                                guardianSecondIdCard.setText(con.byPath("parents", false).get(1).toString("cardno", ""));
                                guardianSecondRelationshipBaby.setText(con.byPath("parents", false).get(1).toString("relation", ""));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {//接种电子档案尚未信息不确定，需要输入
            // Without a babyId the button gets the save look, but onClickEvent refuses to save in
            // this case.
            saveOrModify.setBackgroundResource(R.mipmap.keep_baby_massage);
            saveOrModify.setText("保  存");
            saveOrModify.setTextColor(ContextCompat.getColor(ElectronicsArchivesActivity.this, R.color.white));
        }
    }

    /**
     * Collects the current text of the form fields plus the session sid and archivesId into form
     * parameters and posts them; only a successful response switches the button to the modify
     * look.
     */
    private void saveData() {
        DlgAndProHelper.showProgressDialog("保存中...", ElectronicsArchivesActivity.this, false);
        Map<String, String> params = new ArrayMap<>();
        // Session id from shared preferences, or an empty string if none is saved.
        params.put("sid", SharedPreferenceHelper.getString(ElectronicsArchivesActivity.this, "sid", ""));
        params.put("allergic", babyAllergyHistory.getText().toString());
        params.put("id", archivesId + "");
        params.put("barcode", certificatesBarCode.getText().toString());
        params.put("homeaddr", babyHomeAddress.getText().toString());
        params.put("idcard", babyIdCardNum.getText().toString());
        params.put("issuedby", certificatesReleaseCompany.getText().toString());
        params.put("no", babyNumInput.getText().toString());
        params.put("stationphone", certificatesCompanyPhone.getText().toString());
        params.put("vactaboo", babyInoculationTaboo.getText().toString());
        HttpHelper.sendAsync(HttpHelper.RequestMethod.POST7, HttpHelper.ddbUrl + "imm/savearchives.php", params, new HttpResponseListener<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                // onResponse and onFailure both close the dialog before showing their toast.
                DlgAndProHelper.dismissProgressDialog();
                Toast.makeText(ElectronicsArchivesActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                saveOrModify.setBackgroundResource(R.mipmap.modify_baby_massage);
                saveOrModify.setText("修改信息");
                saveOrModify.setTextColor(ContextCompat.getColor(ElectronicsArchivesActivity.this, R.color.green_light_bg));
            }

            @Override
            public void onFailure(int code, String message) {
                DlgAndProHelper.dismissProgressDialog();
                // The message passed to onFailure is shown as it is.
                Toast.makeText(ElectronicsArchivesActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        }, true);
    }


    @Override
    public void onClickEvent(View v) {
        // Only the save_or_modify id is handled; other clicks fall through.
        switch (v.getId()) {
            case R.id.save_or_modify:
                // Checks run in order, and the first one that fails shows its toast and stops;
                // saveData runs only when all of them pass.
                if (!getIntent().getStringExtra("babyId").equals("")) {
                    // At least two characters are required before the card check; the length test,
                    // the card check and the birth date match all share the same prompt toast.
                    if (babyIdCardNum.getText().toString().length() >= 2) {
                        if (PublicUtil.isCorrectCard(1, babySex, babyIdCardNum.getText().toString())) {
                            // Compares the birth date text without dashes to the ID characters
                            // from index 6 up to the last four. For an 18-character ID that is
                            // indices 6 to 13, eight digits, so a birth date shown as dddd-dd-dd
                            // reduces to the eight digits it must equal.
                            if (babyBirthDate.getText().toString().replace("-", "").equals(babyIdCardNum.getText().toString().substring(6, babyIdCardNum.getText().toString().length() - 4))) {
                                // The remaining fields only need to be non-empty; after a load,
                                // allergy and taboo pass because empty values were filled with the
                                // none text.
                                if (!babyHomeAddress.getText().toString().equals("")) {
                                    if (!babyAllergyHistory.getText().toString().equals("")) {
                                        if (!babyInoculationTaboo.getText().toString().equals("")) {
                                            if (!certificatesReleaseCompany.getText().toString().equals("")) {
                                                if (!certificatesBarCode.getText().toString().equals("")) {
                                                    if (!certificatesCompanyPhone.getText().toString().equals("")) {
                                                        saveData();
                                                    } else {
                                                        Toast.makeText(ElectronicsArchivesActivity.this, "参考接种证，输入发证单位电话号", Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    Toast.makeText(ElectronicsArchivesActivity.this, "参考接种证，输入接种条形码", Toast.LENGTH_SHORT).show();
                                                }
                                            } else {
                                                Toast.makeText(ElectronicsArchivesActivity.this, "参考接种证，输入发证单位", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(ElectronicsArchivesActivity.this, "参考接种证，输入宝宝接种禁忌", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(ElectronicsArchivesActivity.this, "参考接种证，输入宝宝过敏禁忌", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(ElectronicsArchivesActivity.this, "参考接种证，输入宝宝家庭住址", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(ElectronicsArchivesActivity.this, "参考接种证，输入儿童身份证号", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(ElectronicsArchivesActivity.this, "参考接种证，输入儿童身份证号", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(ElectronicsArchivesActivity.this, "参考接种证，输入儿童身份证号", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ElectronicsArchivesActivity.this, "请等待宝宝平安健康的出生后再保存", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
