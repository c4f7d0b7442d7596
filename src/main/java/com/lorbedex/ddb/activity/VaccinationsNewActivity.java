/*
 * Shows a vaccination dashboard for the user's babies. A gallery of babies drives the detail
 * fields: picking one fills in name, station, month-day, next vaccine, appointment time, weekday
 * and days remaining. Each resume refetches the baby list with the stored "sid" and rebuilds the
 * gallery at the previously selected index babyNum. After the views are bound, the "main.imm"
 * entry is checked against an entry-limit endpoint, and a purchase overlay built from server
 * images is shown unless access is open. onClickEvent routes the navigation buttons by view id,
 * and the baby-specific ones do nothing until babyList has loaded.
 */
package com.lorbedex.ddb.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.GalleryVaccinationsBabyAdapter;
import com.lorbedex.ddb.bean.VaccBean;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.MyGallery;

import java.util.List;

import okhttp3.Request;

public class VaccinationsNewActivity extends BaseActivity {

    private Button titleLeftBtn;

    private TextView titleCenterTv;

    private ImageView vaccinationsKnowledgeButton;

    private ImageView vaccinationsInformationButton;

    private ImageView vaccinationsCircleButton;

    private ImageView vaccinationsInsuranceButton;

    private MyGallery vaccinationsGallery;

    private TextView numDaySurplus;

    private TextView vaccinationsBabyName;

    private TextView vaccinationsStationName;

    private TextView vaccinationsMonthDayTime;

    private LinearLayout babyMessageButton;

    private TextView vaccinationsNextName;

    private TextView vaccinationsNextTime;

    private TextView vaccinationsNextWeek;

    private LinearLayout electronicsArchivesButton;

    private LinearLayout vaccinationsEstimateButton;

    private RelativeLayout vaccinJurisdictionRl;
    private ImageView vaccinJurisdictionPurchaseIv;
    private ImageView vaccinJurisdictionPurchaseXIv;
    private ImageView vaccinJurisdictionPurchaseIconIv;


    /**
     * Lookup for the server's weekday field, which is parsed as an int index: "0" maps to 星期日
     * (Sunday) and "6" to 星期六, so any value outside 0 to 6 cannot be looked up here.
     */
    private String[] week = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_vaccinations_new);
    }

    /**
     * Both are replaced wholesale on every successful fetch in getBabyData; babyList stays null
     * until the first response with code "0" arrives, which is what the null guards in
     * onClickEvent rely on.
     */
    private GalleryVaccinationsBabyAdapter babyAdapter;
    private List<VaccBean> babyList;
    /**
     * Position of the selected baby in babyList. It starts at 0, is updated by the gallery's
     * selection listener, and is not reset between fetches, so a reload in onResume reselects the
     * same position and the buttons act on that baby.
     */
    private int babyNum = 0;

    /**
     * Fetches the baby list for the session id stored under "sid" (empty if absent), installs a
     * new adapter on the gallery and wires selection to the detail views.
     */
    private void getBabyData() {
        DlgAndProHelper.showProgressDialog("正在加载...", this, false);
        HttpHelper.Get(HttpHelper.ddbUrl + "imm/vaccineindex.php?sid=" + SharedPreferenceHelper.getString(this, "sid", ""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode json) {
                // The progress dialog is dismissed before the code check, so a failed response
                // still clears the loading state.
                DlgAndProHelper.dismissProgressDialog();
                // Any code other than "0" leaves babyList, the adapter and the gallery exactly as
                // they were, including null on a first load.
                if (json.toString("code", "").equals("0")) {
                    Gson gson = new Gson();
                    // The "result" value is read as a JSON string and parsed into a List of
                    // VaccBean; the TypeToken supplies the generic element type that a plain class
                    // literal cannot carry.
                    babyList = gson.fromJson(json.toString("result", ""), new TypeToken<List<VaccBean>>() {
                    }.getType());
                    babyAdapter = new GalleryVaccinationsBabyAdapter(VaccinationsNewActivity.this, babyList);
                    vaccinationsGallery.setAdapter(babyAdapter);
                    // Restores the previous selection so returning from a child screen keeps the
                    // same baby in view.
                    vaccinationsGallery.setSelection(babyNum);
                    vaccinationsGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            babyNum = i;
                            // Tells the adapter which item is selected, in addition to recording
                            // the index that the buttons and later reloads use.
                            babyAdapter.setSelectItem(i);

                            vaccinationsBabyName.setText(babyList.get(i).getBabyname());
                            vaccinationsStationName.setText(babyList.get(i).getStation().getName());
                            vaccinationsMonthDayTime.setText(babyList.get(i).getMonthday());

                            // Only the first entry of the baby's imm list is shown as the next
                            // vaccine; an empty name falls back to the placeholder 暂无.
                            if (!babyList.get(i).getImm().get(0).getImmname().equals("")) {
                                vaccinationsNextName.setText(babyList.get(i).getImm().get(0).getImmname());
                            } else {
                                vaccinationsNextName.setText("暂无");
                            }
                            if (!babyList.get(i).getAppointmenttime().equals("")) {
                                vaccinationsNextTime.setText(babyList.get(i).getAppointmenttime());
                            } else {
                                vaccinationsNextTime.setText("暂无");
                            }
                            if (!babyList.get(i).getWeek().equals("")) {
                                // Example: a week value of "3" parses to 3 and shows week[3], 星期三;
                                // an empty value skips the lookup and shows 暂无 instead.
                                vaccinationsNextWeek.setText(week[Integer.parseInt(babyList.get(i).getWeek())]);
                            } else {
                                vaccinationsNextWeek.setText("暂无");
                            }
                            if (!babyList.get(i).getPlanday().equals("")) {
                                // Plan days are shown as sent by the server, and an empty value
                                // displays "0".
                                numDaySurplus.setText(babyList.get(i).getPlanday());
                            } else {
                                numDaySurplus.setText("0");
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                }
            }
        });
    }

    /**
     * Binds every view field; it has to run before dealLogicAfterInitView, which attaches
     * listeners to these fields.
     */
    @Override
    public void initView() {
        titleLeftBtn = (Button) this.findViewById(R.id.title_left_btn);

        titleCenterTv = (TextView) this.findViewById(R.id.title_center_tv);

        vaccinationsKnowledgeButton = (ImageView) this.findViewById(R.id.vaccinations_knowledge_button);

        vaccinationsInformationButton = (ImageView) this.findViewById(R.id.vaccinations_information_button);

        vaccinationsCircleButton = (ImageView) this.findViewById(R.id.vaccinations_circle_button);

        vaccinationsInsuranceButton = (ImageView) this.findViewById(R.id.vaccinations_insurance_button);

        vaccinationsGallery = (MyGallery) this.findViewById(R.id.vaccinations_gallery);

        numDaySurplus = (TextView) this.findViewById(R.id.num_day_surplus);

        vaccinationsBabyName = (TextView) this.findViewById(R.id.vaccinations_baby_name);

        vaccinationsStationName = (TextView) this.findViewById(R.id.vaccinations_station_name);

        vaccinationsMonthDayTime = (TextView) this.findViewById(R.id.vaccinations_month_day_time);

        babyMessageButton = (LinearLayout) this.findViewById(R.id.baby_message_button);

        vaccinationsNextName = (TextView) this.findViewById(R.id.vaccinations_next_name);

        vaccinationsNextTime = (TextView) this.findViewById(R.id.vaccinations_next_time);

        vaccinationsNextWeek = (TextView) this.findViewById(R.id.vaccinations_next_week);

        electronicsArchivesButton = (LinearLayout) this.findViewById(R.id.electronics_archives_button);

        vaccinationsEstimateButton = (LinearLayout) this.findViewById(R.id.vaccinations_estimate_button);
        vaccinJurisdictionRl = (RelativeLayout) this.findViewById(R.id.vaccin_jurisdiction_rl);
        vaccinJurisdictionPurchaseIv = (ImageView) this.findViewById(R.id.vaccin_jurisdiction_purchase_iv);
        vaccinJurisdictionPurchaseXIv = (ImageView) this.findViewById(R.id.vaccin_jurisdiction_purchase_x_iv);
        vaccinJurisdictionPurchaseIconIv = (ImageView) this.findViewById(R.id.vaccin_jurisdiction_purchase_icon_iv);

    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    /**
     * Registers this activity as the click listener for every navigation button, sets the title,
     * then starts the access check for the "main.imm" entry.
     */
    @Override
    public void dealLogicAfterInitView() {
        titleLeftBtn.setOnClickListener(this);

        vaccinationsKnowledgeButton.setOnClickListener(this);

        vaccinationsInformationButton.setOnClickListener(this);

        vaccinationsCircleButton.setOnClickListener(this);

        vaccinationsInsuranceButton.setOnClickListener(this);

        babyMessageButton.setOnClickListener(this);

        electronicsArchivesButton.setOnClickListener(this);

        vaccinationsEstimateButton.setOnClickListener(this);

        titleCenterTv.setText("疫苗接种");
        setJurisdiction("main.imm");
    }

    /**
     * Gates the screen on the given entry name, which is sent to the entry-limit endpoint and also
     * passed as the "entry" extra to PurchaseServiceActivity whenever a purchase is opened from
     * here.
     */
    public void setJurisdiction(final String entry) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.iv_dialog);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = AndroidHelper.getHeight(this);
        lp.width = AndroidHelper.getWidth(this);
        dialogWindow.setAttributes(lp);
        dialog.findViewById(R.id.iv_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(VaccinationsNewActivity.this, PurchaseServiceActivity.class);
                intent.putExtra("entry", entry);
                startActivity(intent);
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_BACK) {
                    finish();
                    dialog.dismiss();
                }
                return false;
            }
        });
        // The request carries the session id, the entry and activity=nomalpay as query parameters.
        HttpHelper.Get(HttpHelper.ddbUrl + "service/entry/entrylimit.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "") + "&entry=" + entry + "&activity=nomalpay", null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode json) {
                // With any code other than "0", the overlay keeps the visibility it already had,
                // since neither branch below runs.
                if ((json.toString("code", "")).equals("0")) {
                    try {
                        // Access is treated as open only when result/limit/open reads exactly as
                        // the string "true"; any other value, or a missing one, shows the overlay.
                        if (json.byPath("result/limit", false).toString("open", "").equals("true")) {
                            vaccinJurisdictionRl.setVisibility(View.GONE);
                        } else {
                            vaccinJurisdictionRl.setVisibility(View.VISIBLE);
                            // The three overlay images come from result/images under the keys
                            // background, close and button; a missing key yields an empty URL for
                            // Glide.
                            Glide.with(VaccinationsNewActivity.this).load(json.byPath("result/images", false).toString("background", "")).into(vaccinJurisdictionPurchaseIv);
                            Glide.with(VaccinationsNewActivity.this).load(json.byPath("result/images", false).toString("close", "")).into(vaccinJurisdictionPurchaseXIv);
                            Glide.with(VaccinationsNewActivity.this).load(json.byPath("result/images", false).toString("button", "")).into(vaccinJurisdictionPurchaseIconIv);
                            vaccinJurisdictionPurchaseXIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Dismissing the overlay closes the whole activity, so the
                                    // gated dashboard is not usable without access.
                                    finish();
                                }
                            });
                            // Tapping the purchase icon opens PurchaseServiceActivity with the
                            // same entry; the overlay stays up, and the check runs again only when
                            // the activity is recreated.
                            vaccinJurisdictionPurchaseIconIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    intent.setClass(VaccinationsNewActivity.this, PurchaseServiceActivity.class);
                                    intent.putExtra("entry", entry);
                                    startActivity(intent);
                                }
                            });
                        }
                    } catch (Exception e) {
                        // Any exception while reading the response or loading images is only
                        // logged, leaving the overlay's visibility as set before the failure.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Switches on the clicked view's id; the title button finishes the activity, and the
     * knowledge, circle and insurance buttons open their screens without baby data.
     */
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.title_left_btn:
                finish();
                break;
            case R.id.vaccinations_knowledge_button:
                Intent intentKnowledge = new Intent();
                intentKnowledge.setClass(VaccinationsNewActivity.this, VaccineKnowledgeActivity.class);
                startActivity(intentKnowledge);
                break;
            case R.id.vaccinations_information_button:
                // Ignored until the first successful fetch, because babyList is still null before
                // then.
                if (babyList == null) break;
                Intent intentInformation = new Intent();
                intentInformation.setClass(VaccinationsNewActivity.this, VaccineMessageNewActivity.class);
                // babyNum indexes babyList, so the child screen receives the id of the baby
                // currently selected in the gallery under the "babyId" extra.
                intentInformation.putExtra("babyId", babyList.get(babyNum).getBabyid());
                startActivity(intentInformation);
                break;
            case R.id.vaccinations_circle_button:
                Intent intentCircle = new Intent();
                intentCircle.setClass(VaccinationsNewActivity.this, TopicActivity.class);
                startActivity(intentCircle);
                break;
            case R.id.vaccinations_insurance_button:
                Intent intentInsurance = new Intent();
                intentInsurance.setClass(VaccinationsNewActivity.this, VaccineInsuranceActivity.class);
                startActivity(intentInsurance);
                break;
            case R.id.baby_message_button:
                if (babyList == null) break;
                Intent intentMessage = new Intent();
                intentMessage.setClass(VaccinationsNewActivity.this, BabyMessageModifyNewActivity.class);
                // Passes the whole selected VaccBean as the "babyMessage" extra, which requires
                // VaccBean to be serializable or parcelable as an Intent extra; request code 111
                // is shared with the estimate screen.
                intentMessage.putExtra("babyMessage", babyList.get(babyNum));
                startActivityForResult(intentMessage, 111);
                break;
            case R.id.electronics_archives_button:
                if (babyList == null) break;
                Intent intentElectronics = new Intent();
                intentElectronics.setClass(VaccinationsNewActivity.this, ElectronicsArchivesActivity.class);
                intentElectronics.putExtra("babyId", babyList.get(babyNum).getBabyid());
                startActivity(intentElectronics);
                break;
            case R.id.vaccinations_estimate_button:
                if (babyList == null) break;
                Intent intentEstimate = new Intent();
                intentEstimate.setClass(VaccinationsNewActivity.this, VaccinationsEstimateActivity.class);
                intentEstimate.putExtra("babyId", babyList.get(babyNum).getBabyid());
                // Any changes made on these child screens show up on return because onResume
                // refetches the list, not through a result callback.
                startActivityForResult(intentEstimate, 111);
                break;
        }
    }

    /**
     * Reloads on every resume, including the first start, so the gallery and details reflect edits
     * made on screens opened from here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getBabyData();
    }
}
