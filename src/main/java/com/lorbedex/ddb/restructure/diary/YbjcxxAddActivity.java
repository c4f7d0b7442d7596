/*
 * Edits the basic info of one baby, identified by the "id" extra. When the screen is set up it
 * sends a GET to api/diary_baby_info, and onSuccessGet fills every field from the response. The
 * save button collects the fields into a YbjcxxAddPPostBean and POSTs it to the same path; success
 * shows a toast, refreshes the main diary view and closes, while failure shows the server message.
 * Sex is chosen in a custom bottom dialog and tracked in sexType alongside its label. Date and
 * time come from picker dialogs and are formatted as text into their labels, which save then reads
 * back.
 */
package com.lorbedex.ddb.restructure.diary;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.restructure.diary.entity.YbjcxxAddGetBean;
import com.lorbedex.ddb.restructure.diary.entity.YbjcxxAddGetDataBean;
import com.lorbedex.ddb.restructure.diary.entity.YbjcxxAddPPostBean;
import com.lorbedex.ddb.restructure.main.MainNewActivity;
import com.lorbedex.ddb.restructure.pickerview.ActionListener;
import com.lorbedex.ddb.restructure.pickerview.BaseDialogFragment;
import com.lorbedex.ddb.restructure.pickerview.DatePickerDialog;
import com.lorbedex.ddb.restructure.pickerview.Division;
import com.lorbedex.ddb.restructure.pickerview.DivisionPickerDialog;
import com.lorbedex.ddb.restructure.pickerview.SimplePickerDialog;
import com.lorbedex.ddb.restructure.pickerview.TimePickerDialog;
import com.lorbedex.ddb.scy.ScyRequest;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.scy.UnifiedSync;

import java.util.Calendar;
import java.util.Locale;

public class YbjcxxAddActivity extends BaseActivity implements UnifiedSync {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private TextView titleRightTv;

    private EditText name;
    private EditText nickname;
    private LinearLayout sexLl;
    private TextView sex;
    private LinearLayout dateLl;
    private TextView dateTv;
    private LinearLayout timeLl;
    private TextView timeTv;
    private EditText xxTv;
    private EditText heightEt;
    private EditText weightEt;

    /**
     * Baby id used both for the initial load and for every save, so both requests always refer to
     * the same record.
     */
    private int bid;
    /**
     * Changed only by the sex dialog and by loaded data, always together with the sex label, so
     * save and the next dialog opening see the same choice.
     */
    private int sexType = 0; // 0 未选  1 男  2 女

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_ybjcxx_add);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // A missing extra gives -1, which is then sent unchanged in both requests.
        bid = getIntent().getIntExtra("id",-1);
    }

    @Override
    public void initView() {

        RelativeLayout relativeLayout_Bar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        titleRightTv = findViewById(R.id.title_right_tv);
        ScyUtil.transportStatusAn(this, relativeLayout_Bar);

        name = findViewById(R.id.name);
        nickname = findViewById(R.id.nickname);
        sexLl = findViewById(R.id.sex_ll);
        sex = findViewById(R.id.sex);
        dateLl = findViewById(R.id.date_ll);
        dateTv = findViewById(R.id.date_tv);
        timeLl = findViewById(R.id.time_ll);
        timeTv = findViewById(R.id.time_tv);
        xxTv = findViewById(R.id.xx_tv);
        heightEt = findViewById(R.id.height_et);
        weightEt = findViewById(R.id.weight_et);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("宝宝基础信息");
        titleRightTv.setText("保存");

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Every save sends the current state of all fields. The text boxes are sent as typed,
        // including empty strings, while sex, birthday and birthtime have special handling for the
        // unset case.
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YbjcxxAddPPostBean ybjcxxAddPPostBean = new YbjcxxAddPPostBean();
                ybjcxxAddPPostBean.setId(bid);
                ybjcxxAddPPostBean.setName(name.getText().toString());
                // 0 is sent as null, and 1 or 2 are sent as they are.
                if(sexType == 0){
                    ybjcxxAddPPostBean.setSex(null);
                }else {
                    ybjcxxAddPPostBean.setSex(sexType);
                }
                ybjcxxAddPPostBean.setAlias_name(nickname.getText().toString());
                // Birthday and birthtime setters are skipped when their label is empty, so an
                // unset value is never sent as an empty string.
                if(!dateTv.getText().toString().equals("")){
                    ybjcxxAddPPostBean.setBirthday(dateTv.getText().toString());
                }
                if(!timeTv.getText().toString().equals("")){
                    ybjcxxAddPPostBean.setBirthtime(timeTv.getText().toString());
                }
                ybjcxxAddPPostBean.setBlood_type(xxTv.getText().toString());
                // Height and weight go out as raw typed text with no number check.
                ybjcxxAddPPostBean.setHeight(heightEt.getText().toString());
                ybjcxxAddPPostBean.setWeight(weightEt.getText().toString());

                ScyRequest.postProgramme(YbjcxxAddActivity.this,"api/diary_baby_info",ybjcxxAddPPostBean,YbjcxxAddActivity.this,1);
            }
        });

        // Loads the stored info for bid. Its response fills every field in onSuccessGet, replacing
        // whatever the fields hold at the moment it arrives.
        YbjcxxAddGetBean ybjcxxAddGetBean = new YbjcxxAddGetBean();
        ybjcxxAddGetBean.setBid(bid);
        ScyRequest.getProgramme(YbjcxxAddActivity.this,"api/diary_baby_info",ybjcxxAddGetBean,YbjcxxAddActivity.this,1);

        sexLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSex(sex);
            }
        });

        dateLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDate(dateTv);
            }
        });

        timeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTime(timeTv);
            }
        });

    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void onSuccessGet(String json, int code) {
        // The body is parsed as YbjcxxAddGetDataBean, and every value below is read through
        // getInfo().
        Gson gson = new Gson();
        java.lang.reflect.Type type = new TypeToken<YbjcxxAddGetDataBean>() {
        }.getType();
        YbjcxxAddGetDataBean bean = gson.fromJson(json, type);

        name.setText(bean.getInfo().getName());
        nickname.setText(bean.getInfo().getAlias_name());

        // Only 1 and 2 update the label and sexType; any other value leaves both as they were. A
        // null sex resets sexType to 0 but leaves the label text untouched.
        if(bean.getInfo().getSex() != null){
            switch (bean.getInfo().getSex()){
                case 1:
                    sex.setText("男");
                    sexType = 1;
                    break;
                case 2:
                    sex.setText("女");
                    sexType = 2;
                    break;
            }
        }else {
            sexType = 0;
        }


        // Labels take the stored strings directly. An empty birthday or birthtime leaves its label
        // empty, which save then treats as unset.
        dateTv.setText(bean.getInfo().getBirthday());
        timeTv.setText(bean.getInfo().getBirthtime());
        xxTv.setText(bean.getInfo().getBlood_type());
        heightEt.setText(bean.getInfo().getHeight());
        weightEt.setText(bean.getInfo().getWeight());
    }

    @Override
    public void onSuccessPost(String json, int code) {
        // The response body is not read. Reaching this callback is enough to report success and
        // close.
        Toast.makeText(YbjcxxAddActivity.this, "保存成功", Toast.LENGTH_SHORT).show();

        MainNewActivity mainNewActivity = (MainNewActivity) SoftApplication.getActiveActivity(MainNewActivity.class);
        if(mainNewActivity != null){
            mainNewActivity.onRefreshDiaryFm();
        }

        finish();
    }

    @Override
    public void onFail(int code, String msg) {
        // The screen stays open with its edits, so the user can correct them and save again.
        Toast.makeText(YbjcxxAddActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds a new bottom dialog on each call, with two rows whose highlight reflects sexType.
     * Picking a row writes its text into tv and sets sexType to 1 or 2 before dismissing; close,
     * back or an outside tap change nothing.
     */
    private void showSex(TextView tv){
        View outerView = View.inflate(YbjcxxAddActivity.this, R.layout.fsfadfasdfa, null);
        final Dialog dialog = new Dialog(YbjcxxAddActivity.this, R.style.MeDialog);

        ImageView close;

        LinearLayout nanLl;
        TextView nanTv;
        ImageView nanImg;

        LinearLayout nvLl;
        TextView nvTv;
        ImageView nvImg;

        close = outerView.findViewById(R.id.close);

        nanLl = outerView.findViewById(R.id.nan_ll);
        nanTv = outerView.findViewById(R.id.nan_tv);
        nanImg = outerView.findViewById(R.id.nan_img);

        nvLl = outerView.findViewById(R.id.nv_ll);
        nvTv = outerView.findViewById(R.id.nv_tv);
        nvImg = outerView.findViewById(R.id.nv_img);

        // The selected row shows its check image and the highlight colour, and the other row shows
        // neither. With 0 neither row is marked, and any value outside 0 to 2 leaves the layout
        // defaults.
        switch (sexType){
            case 0:
                nanImg.setVisibility(View.INVISIBLE);
                nanTv.setTextColor(Color.parseColor("#333333"));
                nvImg.setVisibility(View.INVISIBLE);
                nvTv.setTextColor(Color.parseColor("#333333"));
                break;
            case 1:
                nanImg.setVisibility(View.VISIBLE);
                nanTv.setTextColor(Color.parseColor("#EE7B86"));
                nvImg.setVisibility(View.INVISIBLE);
                nvTv.setTextColor(Color.parseColor("#333333"));
                break;
            case 2:
                nanImg.setVisibility(View.INVISIBLE);
                nanTv.setTextColor(Color.parseColor("#333333"));
                nvImg.setVisibility(View.VISIBLE);
                nvTv.setTextColor(Color.parseColor("#EE7B86"));
                break;
        }



        nanLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            tv.setText("男");
            sexType = 1;
                // These view changes are never seen once dismissed, since the next call inflates a
                // fresh layout and marks it again from sexType.
                nanImg.setVisibility(View.VISIBLE);
                nanTv.setTextColor(Color.parseColor("#EE7B86"));
                nvImg.setVisibility(View.INVISIBLE);
                nvTv.setTextColor(Color.parseColor("#333333"));
            dialog.dismiss();
            }
        });

        nvLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv.setText("女");
                sexType = 2;
                nanImg.setVisibility(View.INVISIBLE);
                nanTv.setTextColor(Color.parseColor("#333333"));
                nvImg.setVisibility(View.VISIBLE);
                nvTv.setTextColor(Color.parseColor("#EE7B86"));
                dialog.dismiss();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Same window setup as a bottom sheet: bottom gravity, full width, content height and a
        // transparent background.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(wl);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(outerView);
        dialog.show();
    }

    private void showDate(TextView tv){
        // Dates are limited to the range between the two bounds given at the end of the call. The
        // listener checks the dialog's class; for a DatePickerDialog the chosen date is written
        // into tv as year-month-day text.
        DatePickerDialog dialog = DatePickerDialog.newInstance(0, new ActionListener() {
            @Override
            public void onDoneClick(BaseDialogFragment dialog) {

                if (dialog instanceof SimplePickerDialog) {

                    SimplePickerDialog mDialog = (SimplePickerDialog) dialog;
                    tv.setText(mDialog.getSelectedItem().getText());

                } else if (dialog instanceof DivisionPickerDialog) {

                    DivisionPickerDialog mDialog = (DivisionPickerDialog) dialog;
                    Division mDivision = mDialog.getSelectedDivision();

                    // The text is built leaf first, with each parent's name inserted in front. For
                    // example, leaf "C" under "B" under root "A" yields "ABC".
                    StringBuilder builder = new StringBuilder(mDivision.getText());
                    while (mDivision.getParent() != null) { // prepend each parent's name
                        mDivision = mDivision.getParent();
                        builder.insert(0, mDivision.getText());
                    }
                    tv.setText(builder.toString());

                } else if (dialog instanceof DatePickerDialog) {

                    DatePickerDialog mDialog = (DatePickerDialog) dialog;
                    tv.setText(getDateString(mDialog.getSelectedDate()));
                }
            }

            @Override
            public void onCancelClick(BaseDialogFragment dialog) {

            }
        }, "1970-01-01", "2200-01-01");

        // show dialog
        dialog.show(getFragmentManager(), "view");
    }

    /**
     * Calendar.MONTH is zero-based, hence month + 1. For example, MONTH 0 and DAY_OF_MONTH 5 give
     * "-01-05" after the year. The hour and minute reads do not affect the result.
     */
    private String getDateString(Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        return String.format(Locale.getDefault(), "%d-%02d-%02d", year, month + 1, day);
    }

    /**
     * Unlike showDate there are no bounds. The done handler casts the callback's dialog to
     * TimePickerDialog, which holds as long as it is the picker created here.
     */
    public void showTime(TextView tv) {
        TimePickerDialog dialog = TimePickerDialog.newInstance(0, new ActionListener() {
            @Override
            public void onDoneClick(BaseDialogFragment dialog) {
                tv.setText(getTimeString(((TimePickerDialog) dialog).getSelectedDate()));

            }

            @Override
            public void onCancelClick(BaseDialogFragment dialog) {

            }
        });

        // show dialog
        dialog.show(getFragmentManager(), "view");
    }

    /**
     * Uses the 24-hour HOUR_OF_DAY field, zero-padded, so hour 7 and minute 5 give "07:05". The
     * year, month and day reads are ignored.
     */
    private String getTimeString(Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        return String.format(Locale.getDefault(), "%02d:%02d", hour, minute);
    }
}
