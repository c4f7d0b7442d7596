/*
 * Collects the applicant's name, phone, relation to the baby and an accompany flag, then uploads
 * the image paths passed in the "imgs" extra and submits the application. dealLogicBeforeInitView
 * reads imgs before any view is bound. The report button validates the form, starts one upload per
 * path and disables itself. Each upload callback appends a result to bList, and once nine have
 * arrived checkUploadImgSuccessOrNo either re-enables the button or sends the application. A
 * successful send sets result code 88 and finishes. showPay builds a bottom dialog that records a
 * payment choice in payType.
 */
package com.lorbedex.ddb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.PopupAdapter;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ActAgencyBirthCardThree extends BaseActivity {

    private Button titleLeftBtn;
    private TextView titleCenterTv;

    private EditText applicantName;
    private EditText applicantPhone;
    private LinearLayout babyRelationContainer;
    private TextView babyRelation;
    private LinearLayout selfWith;
    private CheckBox selfWithCheck;
    private TextView alreadyReadRule;
    private TextView reportNow;

    /**
     * A new window is created on each showPopup call. The item listener dismisses whichever one it
     * was built with.
     */
    private PopupWindow popupWindow;
    /**
     * Holds local file paths, index-aligned with imgname, so imgs[i] is uploaded under the name
     * imgname[i].
     */
    private String[] imgs;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_agency_birth_card_three);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The starting intent must carry this extra, because upLoadImage reads imgs.length when
        // the report button passes validation.
        imgs = getIntent().getStringArrayExtra("imgs");
    }

    @Override
    public void initView() {

        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        applicantName = findViewById(R.id.agency_birth_card_applicant_name);
        applicantPhone = findViewById(R.id.agency_birth_card_applicant_phone);
        babyRelationContainer = findViewById(R.id.agency_birth_card_baby_relation_container);
        babyRelation = findViewById(R.id.agency_birth_card_baby_relation);
        selfWith = findViewById(R.id.agency_birth_card_self_with);
        selfWithCheck = findViewById(R.id.agency_birth_card_self_with_check);
        alreadyReadRule = findViewById(R.id.agency_birth_card_already_read_rule);
        reportNow = findViewById(R.id.agency_birth_card_report_now);
    }

    @Override
    public void dealLogicAfterInitView() {

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        titleCenterTv.setText("申请代办出生医学证明");

        babyRelationContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopup();
            }
        });

        selfWith.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(selfWithCheck.isChecked()){
                    selfWithCheck.setChecked(false);
                } else {
                    selfWithCheck.setChecked(true);
                }
            }
        });

        alreadyReadRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent();
                    intent.setClass(ActAgencyBirthCardThree.this, ActWebView.class);
                    intent.putExtra("url", HttpHelper.ddbUrl + "/agent/agreement.php");
                    intent.putExtra("caption", "出生证明代办协议");
                    startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        reportNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fields are checked in the order name, phone, relation, and only the first
                // failure is reported. The relation text stays empty until an item is picked from
                // the popup, which makes that pick a precondition for submitting.
                if(applicantName.getText().toString().length() <= 0){
                    Toast.makeText(ActAgencyBirthCardThree.this, "请填写申请人姓名", Toast.LENGTH_SHORT).show();
                } else if(!Miscs.isMobileNO(applicantPhone.getText().toString())){
                    Toast.makeText(ActAgencyBirthCardThree.this, "申请人电话格式不正确", Toast.LENGTH_SHORT).show();
                } else if(babyRelation.getText().toString().length() <= 0){
                    Toast.makeText(ActAgencyBirthCardThree.this, "请选择申请人与宝宝关系", Toast.LENGTH_SHORT).show();
                } else {
                    // The button is disabled right after the uploads start, so a second tap cannot
                    // launch another round. It becomes clickable again only after a failed upload
                    // round or a failed submission.
                    upLoadImage();
                    reportNow.setClickable(false);
                }
            }
        });
    }

    /**
     * Drops a list of two relations below the relation field, sized to the width of its container.
     * Picking an item sets the visible text and the numeric code sent with the application.
     * Outside touch and focus let a tap elsewhere close the popup without a choice.
     */
    private void showPopup() {
        final View popupView = View.inflate(this, R.layout.info_attach_popup_view, null);
        ListView popupListView = popupView.findViewById(R.id.info_attach_popup_lv);

        popupWindow = new PopupWindow(popupView, babyRelationContainer.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.update();

        final List<String> babyRelationList = new ArrayList<>();
        babyRelationList.add("父亲");
        babyRelationList.add("母亲");
        popupListView.setAdapter(new PopupAdapter(ActAgencyBirthCardThree.this, babyRelationList));

        popupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                babyRelation.setText(babyRelationList.get(position));

                // Position 0 maps to 51 and position 1 to 52. The default branch also yields 51,
                // though the list holds only two items.
                switch (position){

                    case 0:
                        relation = 51;
                        break;
                    case 1:
                        relation = 52;
                        break;
                    default:
                        relation = 51;
                        break;

                }

                popupWindow.dismiss();
            }
        });

        popupWindow.showAsDropDown(babyRelation, 0, 0);
    }

    /**
     * Stays 0 until an item is picked. It keeps the last pick across repeated popups.
     */
    private int relation = 0;

    /**
     * Gets one entry per finished upload, appended in callback order rather than file order. It
     * therefore records only how many uploads succeeded and how many failed, not which ones.
     */
    private List<Boolean> bList = new ArrayList<>();

    /**
     * Starts every upload at once without waiting for the previous one. Each upload goes to
     * savecardimage with the saved sid and the name at the same index in imgname, so imgs may hold
     * at most nine paths.
     */
    private void upLoadImage(){
        for(int i = 0; i < imgs.length; i++){
            File file = new File(imgs[i]);
            HttpHelper.uploadFile(HttpHelper.ddbUrl + "/agent/savecardimage.php?sid=" +
                            SharedPreferenceHelper.getString(ActAgencyBirthCardThree.this, "sid", "") + "&type=png&imgname=" + imgname[i],
                    "image/png", file, new HttpHelper.RestResult() {
                @Override
                public void doReady(Request request, JsonHelper.JsonNode node) {
                    if(node.toString("code","").equals("0")){
                        bList.add(true);
                    } else {
                        bList.add(false);
                    }
                    // Fires only when the ninth result is appended, matching the nine names in
                    // imgname. For example, seven successes and two failures still trigger exactly
                    // one check, on the last callback to arrive.
                    if(bList.size() == 9){
                        checkUploadImgSuccessOrNo();
                    }
                }
            }, 3, 1);
        }
    }

    /**
     * Order matters, because position i names the file at imgs[i] on the server.
     */
    private String[] imgname = {"fathercardob", "fathercardre", "mothercardob", "mothercardre",
            "fatheraccounthome", "fatheraccountself", "motheraccounthome", "motheraccountself", "quittance"};

    /**
     * A single false entry is enough to show the failure toast and re-enable the button. Otherwise
     * the application request is sent.
     */
    private void checkUploadImgSuccessOrNo(){
        boolean flag = true;
        for(boolean b : bList){
            if(!b){
                Toast.makeText(ActAgencyBirthCardThree.this, "图片上传失败,请重新上传！", Toast.LENGTH_SHORT).show();
                reportNow.setClickable(true);
                flag = false;
                break;
            }
        }

        if(flag){
            // The relation code, the trimmed and URI-encoded name and phone, and the check box
            // state are all sent as query parameters. For example, picking the second relation
            // with the box ticked sends relation=52 and accompany=true.
            HttpHelper.Get(HttpHelper.ddbUrl + "/agent/agentapplication.php?sid=" +
                    SharedPreferenceHelper.getString(ActAgencyBirthCardThree.this, "sid", "") +
                    "&relation=" + String.valueOf(relation) +
                    "&link=" + Uri.encode(applicantName.getText().toString().trim()) +
                    "&phone=" + Uri.encode(applicantPhone.getText().toString().trim()) +
                    "&accompany=" + String.valueOf(selfWithCheck.isChecked()), new HttpHelper.RestResult() {
                @Override
                public void doReady(Request request, JsonHelper.JsonNode node) {
                    if(node.toString("code","").equals("0")){
                        // ActAgencyBirthCardOne checks for result code 88 and then finishes as
                        // well.
                        setResult(88, null);
                        finish();
                    } else {
                        Toast.makeText(ActAgencyBirthCardThree.this, "申请提交失败,请重试！", Toast.LENGTH_SHORT).show();
                        // Clearing bList lets the next tap collect a fresh set of nine results
                        // instead of appending to the old ones.
                        bList.clear();
                        reportNow.setClickable(true);
                    }
                }
            });
        } else {
            // start the next upload round with empty results
            bList.clear();
        }
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * -1 means no choice yet. The two option rows in showPay set it to 1 or 0.
     */
    int payType = -1;

    /**
     * Resets payType so every dialog opens with nothing chosen. Tapping a row records its value
     * and swaps the selected and unselected images between the two rows, so only one looks chosen
     * at a time.
     */
    private void showPay(String price) {
        payType = -1;
        View dlgView = LayoutInflater.from(this).inflate(R.layout.pay_type_menu, null);

        LinearLayout zfbLayout = (LinearLayout) dlgView.findViewById(R.id.zfb_ll);
        final ImageView zfbImg = (ImageView) dlgView.findViewById(R.id.zfb_img);

        LinearLayout wxLayout = (LinearLayout) dlgView.findViewById(R.id.wx_ll);
        final ImageView wxImg = (ImageView) dlgView.findViewById(R.id.wx_img);

        TextView priceText = (TextView) dlgView.findViewById(R.id.price);
        TextView payOk = (TextView) dlgView.findViewById(R.id.pay_ok);

        priceText.setText(price);

        zfbLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                payType = 1;
                zfbImg.setImageResource(R.mipmap.wx_zfb_s);
                wxImg.setImageResource(R.mipmap.wx_zfb_n);

            }
        });

        wxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                payType = 0;
                zfbImg.setImageResource(R.mipmap.wx_zfb_n);
                wxImg.setImageResource(R.mipmap.wx_zfb_s);

            }
        });

        final Dialog dlg = new Dialog(this);
        dlg.setContentView(dlgView);
        dlg.setCanceledOnTouchOutside(true);

        // Anchors the dialog to the bottom of the screen, full width, on a transparent background.
        Window w = dlg.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        w.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View view = w.getDecorView(); // 获得根视图
        view.getWindowVisibleDisplayFrame(rect);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        w.setBackgroundDrawableResource(android.R.color.transparent);
        w.setAttributes(lp);
        dlg.show();

        payOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no choice made, the dialog stays open and a toast asks for one. Either
                // choice simply dismisses it.
                switch (payType){
                    case -1:
                        ScyToast.showTextToas(ActAgencyBirthCardThree.this, "请选择支付方式！");
                        break;
                    case 0:
                        dlg.dismiss();
                        break;
                    case 1:
                        dlg.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void onSuccess() {
        Toast.makeText(this,"支付",Toast.LENGTH_SHORT).show();
    }
}
