/*
 * Provides a form for adding a medical-history entry: a name, a date from a picker, and up to six
 * photos. Intent extras set the patient ids and whether the titles read as past history or allergy
 * history. Photos come back from the PictureSelector gallery through onActivityResult and are
 * added to one path list that the grid adapter also shows. The save button checks the fields,
 * builds a JwbsAddBean and hands it and the paths to the presenter. The presenter reports back
 * through onSuccess or onFail; success sets the "jwbs_refresh" flag and closes the screen.
 */
package com.lorbedex.ddb.restructure.me;

import android.Manifest;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.activity.LookImgActivity;
import com.lorbedex.ddb.restructure.diagnosis.adapter.GridViewJwbsAdapter;
import com.lorbedex.ddb.restructure.me.entity.JwbsAddBean;
import com.lorbedex.ddb.restructure.me.presenter.JwbsAddPresenter;
import com.lorbedex.ddb.restructure.me.presenter.imp.JwbsAddPresenterImp;
import com.lorbedex.ddb.restructure.me.sync.JwbsAddSync;
import com.lorbedex.ddb.restructure.pickerview.ActionListener;
import com.lorbedex.ddb.restructure.pickerview.BaseDialogFragment;
import com.lorbedex.ddb.restructure.pickerview.DatePickerDialog;
import com.lorbedex.ddb.restructure.pickerview.Division;
import com.lorbedex.ddb.restructure.pickerview.DivisionPickerDialog;
import com.lorbedex.ddb.restructure.pickerview.SimplePickerDialog;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.view.MyGridView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class JwbsAddActivity extends BaseActivity implements JwbsAddSync {
    private TextView contextTitle;//标题
    private TextView contextTime;//内容2
    private TextView titleCenterTv;//标题文字
    private TextView titleRightTv;//保存按钮
    private LinearLayout titleLeftBtn;//返回键
    private MyGridView gridView;
    /**
     * Paths of the compressed images to upload. The adapter is given this same list object, so new
     * entries show after notifyDataSetChanged.
     */
    private List<String> mPicList = new ArrayList<>();
    /**
     * Upper limit on held pictures. It decides whether a grid click opens the picker and how many
     * the picker may return.
     */
    private int MAX_SELECT_PIC_NUM = 6;//最大选择数量
    private GridViewJwbsAdapter viewAdapter;

    private LinearLayout timeLl;
    private TextView timeTv;

    private EditText name;
    private JwbsAddPresenter presenter;
    /**
     * -1 in id, type_patient and bs_id means the extra was absent, and save then leaves that bean
     * field unset.
     */
    private int id = -1;
    private int type_patient = -1;
    private int bs_id = -1;
    private int from = -1;//默认无；//1是既往史2是过敏史

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_jwbs_add);
    }

    @Override
    public void dealLogicBeforeInitView() {
        presenter = new JwbsAddPresenterImp(JwbsAddActivity.this, this);
        id = getIntent().getIntExtra("id", -1);
        bs_id = getIntent().getIntExtra("bs_id", -1);
        type_patient = getIntent().getIntExtra("type_patient", -1);
        // When "from" is absent it defaults to 1 here, not to the field's -1. A missing extra
        // therefore selects the past-history texts.
        from = getIntent().getIntExtra("from", 1);
    }

    @Override
    public void initView() {
        RelativeLayout r = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleRightTv = (TextView) findViewById(R.id.title_right_tv);
        ScyUtil.transportStatusAn(this, r);
        gridView = (MyGridView) findViewById(R.id.gridView);
        timeLl = (LinearLayout) findViewById(R.id.time_ll);
        timeTv = (TextView) findViewById(R.id.time_tv);
        name = (EditText) findViewById(R.id.name);
        contextTitle = (TextView) findViewById(R.id.context_title);
        contextTime = (TextView) findViewById(R.id.context_time);
    }

    @Override
    public void onClickEvent(View v) {
    }

    @Override
    public void dealLogicAfterInitView() {
        // 返回按钮
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleRightTv.setText("保存");
        // Any value other than 1 gets the allergy texts, not just 2.
        if(from==1){
            titleCenterTv.setText("添加既往病史");
            contextTitle.setText("既往病史");
            contextTime.setText("发生时间");

        }else {
            titleCenterTv.setText("添加过敏病史");
            contextTitle.setText("过敏病史");
            contextTime.setText("过敏时间");
        }

        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both checks run before a bean is built, so an empty name or an unpicked date
                // stops the save with a toast and sends no request.
                if(name.getText().toString().equals("")){
                    ScyToast.showTextToas(JwbsAddActivity.this,"请填写既往病史！");
                    return;
                }
                if(timeTv.getText().toString().equals("")){
                    ScyToast.showTextToas(JwbsAddActivity.this,"请选择时间！");
                    return;
                }

                JwbsAddBean b = new JwbsAddBean();
                // The cate field is sent whatever value "from" holds, including the default 1.
                b.setCate(from);
                if(bs_id!=-1){
                    b.setId(bs_id);
                }
                if(id!=-1){
                    b.setBabyid(id);
                }
                if(type_patient!=-1){
                    b.setType(type_patient);
                }
                b.setDisease(name.getText().toString());
                // Turns the picker's display text back into dash form. "Y年MM月DD日" becomes
                // "Y-MM-DD": each 年 and 月 is replaced by a dash and 日 is dropped.
                b.setDiseasetime(timeTv.getText().toString().replaceAll("年","-").replaceAll("月","-").replaceAll("日",""));

                presenter.saveData(b,mPicList);
            }
        });

        initGridView();

        timeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTime(timeTv);
            }
        });
    }

    private void initGridView() {
        viewAdapter = new GridViewJwbsAdapter(mContext, mPicList);
        gridView.setAdapter(viewAdapter);
        //item点击事件，查看图片或者添加图片
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Grid positions are read in two ways. At six pictures, position maps straight to
                // a list index. Below six, position 0 is the add tile and pictures are shifted by
                // one, so position 3 opens mPicList index 2.
                if (mPicList.size() == MAX_SELECT_PIC_NUM) {//如果相等，则是查看图片
                    viewPluImg(position);
                } else {//否则就是添加按钮
                    if (position == 0) {//如果是position是0，则是添加图片
                        // Without read-storage permission, an explanation dialog is shown instead
                        // of opening the gallery straight away.
                        if (ActivityCompat.checkSelfPermission(JwbsAddActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            showTx();
                        }else {
                            // Only the free slots are requested. With 2 pictures held, the picker
                            // allows up to 4 more.
                            selectPic(MAX_SELECT_PIC_NUM - mPicList.size());
                        }
                    } else {//否则就是查看图片
                        viewPluImg(position - 1);
                    }
                }
            }
        });
    }

    /**
     * Builds the permission explanation dialog. Confirm opens the gallery for the remaining slots
     * and then closes the dialog; close only dismisses it.
     */
    private void showTx() {
        View view = View.inflate(this, R.layout.eeddfasdfadfad, null);
        final Dialog dialog = new Dialog(this, R.style.MeDialog);
        //取消按钮
        TextView close = (TextView) view.findViewById(R.id.close);
        //确认按钮
        TextView ok = (TextView) view.findViewById(R.id.ok);
        //提示文字
        TextView text = (TextView) view.findViewById(R.id.tip_text);
        //设置提示信息
        text.setText("权限使用说明" + "\n" + "需要申请相机及SDCard的读写权限，用于添加过敏史服务");
        //设置点击事件
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭弹窗
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPic(MAX_SELECT_PIC_NUM - mPicList.size());
                //关闭弹窗
                dialog.dismiss();
            }
        });
        //点击空白处和返回键，是否消失
        dialog.setCancelable(false);
        //设置显示布局
        dialog.setContentView(view);
        //显示弹窗
        dialog.show();
    }

    //选择图片
    private void selectPic(int maxNum) {
        // Opens the image-only gallery with camera capture, multi-select and compression on.
        // Request code 2222 is the value onActivityResult matches, so the two must stay the same.
        PictureSelector.create(JwbsAddActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxNum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(2)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(false)
                .compress(true)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .previewEggs(true)
                .cropCompressQuality(90)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .videoQuality(1)
                .recordVideoSecond(180)
                .isDragFrame(false)
                .forResult(2222);
    }

    /**
     * Only entries marked as compressed are kept, and their compressed path is what is stored. The
     * grid is refreshed after each path is added.
     */
    private void refreshAdapter(List<LocalMedia> list) {
        for (LocalMedia localMedia : list) {
            if (localMedia.isCompressed()) {
                String path = localMedia.getCompressPath();
                mPicList.add(path);
                viewAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns a non-OK result and leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2222:
                    //选择本地
                    List<LocalMedia> localmedia = PictureSelector.obtainMultipleResult(data);
                    refreshAdapter(localmedia);
                    break;
                default:
                    break;
            }
        }
    }

    //查看图片
    private void viewPluImg(int position) {
        // The image at list index position is passed as the "img" extra for the viewer.
        Intent intent = new Intent(JwbsAddActivity.this, LookImgActivity.class);
        intent.putExtra("img", mPicList.get(position));
        // The shared-element view is a new view made by the adapter for this position, with no
        // recycled view or parent.
        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(JwbsAddActivity.this, viewAdapter.getView(position, null, null), "sharedView").toBundle());
    }


    /**
     * Shows a date picker and writes the chosen value into the given TextView when done. Cancel
     * leaves the text unchanged.
     */
    private void showTime(final TextView t){
        final DatePickerDialog f =
                DatePickerDialog.newInstance(0, new ActionListener() {
            @Override
            public void onDoneClick(BaseDialogFragment dialog) {
                // The text is chosen by the dialog's runtime type. A simple picker gives the item
                // text. A division picker walks up through its parents and puts each ancestor's
                // text in front, so leaf C under B under A gives "ABC". A date picker goes through
                // getDateString.
                if (dialog instanceof SimplePickerDialog) {
                    SimplePickerDialog d = (SimplePickerDialog) dialog;
                    t.setText(d.getSelectedItem().getText());
                } else if (dialog instanceof DivisionPickerDialog) {
                    DivisionPickerDialog d = (DivisionPickerDialog) dialog;
                    Division selectedDivision = d.getSelectedDivision();
                    StringBuilder item = new StringBuilder(selectedDivision.getText());
                    while (selectedDivision.getParent() != null) {
                        selectedDivision = selectedDivision.getParent();
                        item.insert(0, selectedDivision.getText());
                    }
                    t.setText(item.toString());
                } else if (dialog instanceof DatePickerDialog) {
                    DatePickerDialog d = (DatePickerDialog) dialog;
                    t.setText(getDateString(d.getSelectedDate()));
                }
            }

            @Override
            public void onCancelClick(BaseDialogFragment dialog) {

            }
        }, "1970-01-01", "2200-01-01");

        f.show(getFragmentManager(), "view");
    }

    /**
     * Formats as year年MM月DD日 with two-digit month and day. Calendar.MONTH counts from 0, so
     * January (0) is printed as "01". The hour and minute are read but are not part of the result.
     */
    private String getDateString(Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        return String.format(Locale.getDefault(),
                "%d年%02d月%02d日",
                year, month + 1, dayOfMonth);
    }

    @Override
    public void onFail(String msg) {
        // The presenter's message is shown as it is; the form stays open so the user can retry.
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String msg) {
        Toast.makeText(this,"保存成功",Toast.LENGTH_SHORT).show();
        // This flag is read by JwbsHzActivity.onResume, which reloads its list once and clears it.
        SharedPreferenceHelper.saveBoolean(this,"jwbs_refresh",true);
        finish();
    }
}
