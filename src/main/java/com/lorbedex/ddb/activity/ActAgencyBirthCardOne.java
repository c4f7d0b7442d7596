/*
 * Shows the family details fetched from the server for a birth certificate application, and moves
 * on only after the user ticks all four confirmation items. After the views are bound,
 * dealLogicAfterInitView wires the listeners and then calls getBabyInfo. The response either fills
 * the father, mother, hospital, notice and birthday fields, or closes the screen behind a dialog.
 * Tapping a row toggles its check box, and the next button starts ActAgencyBirthCardTwo with
 * request code 886. onActivityResult closes this screen when that request comes back with result
 * code 88.
 */
package com.lorbedex.ddb.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

public class ActAgencyBirthCardOne extends BaseActivity {

    private Button leftBtn;
    private TextView centerTv;
    private LinearLayout fatherNameContainer;
    private TextView fatherName;
    private CheckBox fatherNameCheck;
    private LinearLayout motherNameContainer;
    private TextView motherName;
    private CheckBox motherNameCheck;
    private LinearLayout timeContainer;
    private TextView time;
    private CheckBox timeCheck;
    private LinearLayout hospitalContainer;
    private TextView hospital;
    private CheckBox hospitalCheck;
    private TextView hospitalWarring;
    private TextView next;

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_agency_birth_card_one);
    }

    @Override
    public void initView() {
        leftBtn = findViewById(R.id.title_left_btn);
        centerTv = findViewById(R.id.title_center_tv);
        fatherNameContainer = findViewById(R.id.agency_birth_card_father_name_container);
        fatherName = findViewById(R.id.agency_birth_card_father_name);
        fatherNameCheck = findViewById(R.id.agency_birth_card_father_name_check);
        motherNameContainer = findViewById(R.id.agency_birth_card_mother_name_container);
        motherName = findViewById(R.id.agency_birth_card_mother_name);
        motherNameCheck = findViewById(R.id.agency_birth_card_mother_name_check);
        timeContainer = findViewById(R.id.agency_birth_card_time_container);
        time = findViewById(R.id.agency_birth_card_time);
        timeCheck = findViewById(R.id.agency_birth_card_time_check);
        hospitalContainer = findViewById(R.id.agency_birth_card_hospital_container);
        hospital = findViewById(R.id.agency_birth_card_hospital);
        hospitalCheck = findViewById(R.id.agency_birth_card_hospital_check);
        hospitalWarring = findViewById(R.id.agency_birth_card_hospital_warring);
        next = findViewById(R.id.agency_birth_card_next);
    }

    @Override
    public void dealLogicAfterInitView() {

        centerTv.setText("申请代办出生医学证明");

        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Each container flips its own check box, so the whole row is tappable. The four row
        // listeners differ only in which box they toggle.
        fatherNameContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(fatherNameCheck.isChecked()){
                    fatherNameCheck.setChecked(false);
                } else {
                    fatherNameCheck.setChecked(true);
                }
            }
        });

        motherNameContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(motherNameCheck.isChecked()){
                    motherNameCheck.setChecked(false);
                } else {
                    motherNameCheck.setChecked(true);
                }
            }
        });

        timeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(timeCheck.isChecked()){
                    timeCheck.setChecked(false);
                } else {
                    timeCheck.setChecked(true);
                }
            }
        });

        hospitalContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(hospitalCheck.isChecked()){
                    hospitalCheck.setChecked(false);
                } else {
                    hospitalCheck.setChecked(true);
                }
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Boxes are checked in the order father, mother, birth date, hospital, and only
                // the first unticked one gets a toast. For example, with mother and hospital both
                // unticked, only the mother prompt appears.
                if(!fatherNameCheck.isChecked()){
                    Toast.makeText(ActAgencyBirthCardOne.this, "请确认父亲姓名", Toast.LENGTH_SHORT).show();
                } else if(!motherNameCheck.isChecked()){
                    Toast.makeText(ActAgencyBirthCardOne.this, "请确认母亲姓名", Toast.LENGTH_SHORT).show();
                } else if(!timeCheck.isChecked()){
                    Toast.makeText(ActAgencyBirthCardOne.this, "请确认出生日期", Toast.LENGTH_SHORT).show();
                } else if(!hospitalCheck.isChecked()){
                    Toast.makeText(ActAgencyBirthCardOne.this, "请确认接产机构", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(ActAgencyBirthCardOne.this, ActAgencyBirthCardTwo.class);
                    // 886 must match the requestCode test in onActivityResult, or a result from
                    // the next screen will not close this one.
                    startActivityForResult(intent, 886);
                }
            }
        });

        // Runs after every listener is set, so the fields stay empty and the boxes can be toggled
        // until the response arrives.
        getBabyInfo();
    }

    /**
     * Requests the family record using the sid saved in shared preferences, or an empty sid if
     * none is stored. The progress dialog shown here is dismissed first thing in the callback,
     * whether the call succeeded or not.
     */
    private void getBabyInfo(){

        DlgAndProHelper.showProgressDialog("加载中...", ActAgencyBirthCardOne.this);

        HttpHelper.Get(HttpHelper.ddbUrl + "agent/getfamily.php?sid=" +
                SharedPreferenceHelper.getString(ActAgencyBirthCardOne.this, "sid", ""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode node) {

                DlgAndProHelper.dismissProgressDialog();

                // A code of "0" means success. Any other code, including a missing one read as "",
                // shows the server message in a dialog whose button closes the screen.
                if(node.toString("code","").equals("0")){

                    try{
                        fatherName.setText(node.byPath("result", false).toString("father", ""));
                        motherName.setText(node.byPath("result", false).toString("mother", ""));
                        hospital.setText(node.byPath("result", false).toString("facility", ""));
                        hospitalWarring.setText("出生证明注意事项：\n\n" + node.byPath("result", false).toString("need", ""));

                        // Only the first entry of result.babies is read. Any exception thrown
                        // while reading it is caught below, which leaves the names, hospital and
                        // notice already filled and the birthday blank.
                        JsonHelper.JsonNode tmp = node.byPath("result", false).byPath("babies", false);
                        JsonHelper.JsonNode oneBaby = tmp.get(0);

                        // The birthday is shown only when cardid reads as the literal text "null".
                        // Any other value, including the "" default for a missing key, opens the
                        // already-issued dialog, and its button finishes the screen.
                        if(oneBaby.toString("cardid", "").equals("null")){
                            time.setText(oneBaby.toString("birthday", ""));
                        } else {
                            DlgAndProHelper.showOneBtnDialog(ActAgencyBirthCardOne.this, "提示", "您的宝宝已经办理出生证明", "我知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            });

                        }


                    } catch (Exception e){
                        e.printStackTrace();
                    }


                } else {
                    DlgAndProHelper.showOneBtnDialog(ActAgencyBirthCardOne.this, "提示", node.toString("message", ""), "我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                }
            }
        });

    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 88 is the result code ActAgencyBirthCardThree sets after a successful submission. Any
        // other result code from request 886 leaves this screen open.
        if(requestCode == 886 && resultCode == 88){
            finish();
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
}
