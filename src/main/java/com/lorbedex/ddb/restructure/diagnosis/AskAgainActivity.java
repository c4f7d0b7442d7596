/*
 * Collects a follow-up consultation for one order and posts it. The consultation is a message of
 * up to 200 characters, up to six pictures and, optionally, records chosen on another screen. The
 * order id comes from the launching intent. After the views are bound, the screen fetches the
 * order's settings, and onSuccessGet uses them to show or hide the record row and a notice.
 * Picture and record choices come back through onActivityResult into mPicList and testBean. The
 * send button posts everything, and onSuccessPost returns RESULT_OK to the caller and closes the
 * screen.
 */
package com.lorbedex.ddb.restructure.diagnosis;

import android.Manifest;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.activity.LookImgActivity;
import com.lorbedex.ddb.restructure.diagnosis.adapter.GridViewTwAdapter;
import com.lorbedex.ddb.restructure.diagnosis.entity.InputGetBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.InputGetDataBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.InputSymptomBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.MyDataBean;
import com.lorbedex.ddb.scy.ScyRequest;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.scy.UnifiedSync;
import com.lorbedex.ddb.view.MyGridView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class AskAgainActivity extends BaseActivity implements UnifiedSync {

    /**
     * Compressed file paths of the chosen pictures. The same list is given to the grid adapter and
     * is sent as files under the key images[].
     */
    private List<String> mPicList = new ArrayList<>();
    private GridViewTwAdapter viewAdapter;
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private MyGridView gridView;
    private LinearLayout txjhsjLl;
    private TextView txjhsjTv;
    private LinearLayout txsjLl;
    private EditText msEt;
    private TextView call;
    private TextView tipTv;
    /**
     * Stays null until the record screen returns. It holds every record with its isSelect flag,
     * not only the ticked ones.
     */
    private List<MyDataBean.PastListBean> testBean;
    /**
     * Picture cap. Grid clicks compare the list size against it to decide whether an add cell
     * exists.
     */
    private int MAX_SELECT_PIC_NUM = 6;
    private String order_id = "";
    private TextView num;
    /**
     * The counter shows the characters left as wordsNum minus the length, so 150 typed characters
     * show "50/200".
     */
    int wordsNum = 200;//允许输入最大字数

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_ask_again);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Replaces the empty default. If the intent lacks this extra, the value becomes null and
        // is sent as null in both requests.
        order_id = getIntent().getStringExtra("order_id");
    }

    @Override
    public void initView() {

        RelativeLayout relativeLayoutBar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, relativeLayoutBar);

        gridView = findViewById(R.id.gridView);
        txjhsjLl = findViewById(R.id.txjhsj_ll);
        txjhsjTv = findViewById(R.id.txjhsj_tv);
        txsjLl = findViewById(R.id.txsj_ll);
        msEt = findViewById(R.id.ms_et);
        call = findViewById(R.id.call);
        tipTv = findViewById(R.id.tip_tv);
        num = findViewById(R.id.num);

        msEt.addTextChangedListener(new TextWatcher() {
            private CharSequence wordNum;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the latest text so afterTextChanged can test its length against the limit.
                wordNum = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is set before any trimming. After a trim, the setText call below
                // runs this watcher again and refreshes the counter for the shorter text.
                int num2 = wordsNum - s.length();
                num.setText(num2 + "/" + wordsNum);
                selectionStart = msEt.getSelectionStart();
                selectionEnd = msEt.getSelectionEnd();
                // Over the limit, the character just before the cursor is deleted along with any
                // selected range, and the trimmed text is written back with the cursor restored.
                if (wordNum.length() > wordsNum) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    msEt.setText(s);
                    msEt.setSelection(tempSelection);
                }
            }
        });

    }


    @Override
    public void dealLogicAfterInitView() {

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleCenterTv.setText("咨询描述");

        //初始化GridView
        initGridView();

        // Opens the record picker under request 3333. Its result replaces testBean and marks the
        // row as chosen.
        txjhsjLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(AskAgainActivity.this, MyTxActivity.class);
                startActivityForResult(intent, 3333);
            }
        });

        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a fully empty field is rejected; text made of spaces is still sent.
                if (msEt.getText().toString().equals("")) {
                    Toast.makeText(AskAgainActivity.this, "请输入咨询内容！", Toast.LENGTH_SHORT).show();
                    return;
                }

                InputSymptomBean symptomBean = new InputSymptomBean();
                symptomBean.setOrder_id(order_id);
                symptomBean.setContent(msEt.getText().toString());

                // With no list, hearts is left unset rather than sent as an empty list. The list holds
                // every record, so only the ticked ones are sent.
                if (testBean != null) {
                    List<Integer> images = new ArrayList<>();
                    for (int i = 0; i < testBean.size(); i++) {
                        if (testBean.get(i).getIsSelect() == 1) {
                            images.add(testBean.get(i).getId());
                        }
                    }
                    symptomBean.setHearts(images);
                }

                // Request code 1. On success, onSuccessPost closes the screen; failures reach
                // onFail, which does nothing.
                ScyRequest.postProgrammeFile(AskAgainActivity.this, "api/idoctor_consult_send", symptomBean, AskAgainActivity.this, 1, mPicList, "images[]");
            }
        });

        InputGetBean getBean = new InputGetBean();
        getBean.setOrder_id(order_id);
        // The answer goes to onSuccessGet, which decides whether the record row and the notice are
        // shown.
        ScyRequest.getProgramme(this, "api/idoctor_consult_order", getBean, AskAgainActivity.this, 1);
    }

    private void initGridView() {
        viewAdapter = new GridViewTwAdapter(mContext, mPicList);
        gridView.setAdapter(viewAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // With fewer than six pictures, position 0 is the add cell and pictures start at
                // 1, so i - 1 maps back to mPicList. For example, with two pictures, tapping
                // position 2 opens picture index 1. With six pictures there is no add cell, and
                // positions map straight to the list.
                if (mPicList.size() == MAX_SELECT_PIC_NUM) {
                    viewPluImg(i);
                } else {
                    if (i == 0) {
                        // Without storage read permission, an explanation dialog is shown first.
                        // Its OK button opens the picker anyway, without requesting the permission
                        // here.
                        if (ActivityCompat.checkSelfPermission(AskAgainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            showTx();
                            return;
                        }
                        // Only the free slots are offered, so four chosen pictures allow two more.
                        selectPic(MAX_SELECT_PIC_NUM - mPicList.size());
                    } else {
                        viewPluImg(i - 1);
                    }
                }
            }
        });
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap; only its two buttons close it.
     */
    private void showTx() {
        View view = View.inflate(this, R.layout.eeddfasdfadfad, null);
        final Dialog ddlg_EnterPasswordID = new Dialog(this, R.style.MeDialog);
        TextView close = (TextView) view.findViewById(R.id.close);
        TextView ok = (TextView) view.findViewById(R.id.ok);
        TextView textView = view.findViewById(R.id.tip_text);
        textView.setText("权限使用说明\n需要申请相机及SDCard的读写权限，用于咨询服务");

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ddlg_EnterPasswordID.dismiss();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPic(MAX_SELECT_PIC_NUM - mPicList.size());
                ddlg_EnterPasswordID.dismiss();
            }
        });
        ddlg_EnterPasswordID.setCancelable(false);
        ddlg_EnterPasswordID.setContentView(view);
        ddlg_EnterPasswordID.show();
    }

    /**
     * Results come back under request 2222. Compression is turned on because refreshAdapter keeps
     * only compressed items.
     */
    private void selectPic(int maxSelectNum) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)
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

    private void refreshAdapter(List<LocalMedia> picList) {
        for (LocalMedia localMedia : picList) {
            // Items without a compressed path are skipped, so they never reach the grid or the
            // upload. The adapter is notified once for each added picture.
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
        // 图片选择
        if (resultCode == RESULT_OK) {
            // The picture picker answers 2222 and the fetal-heart record list 3333.
            switch (requestCode) {
                case 2222:
                    // 图片选择结果回调
                    List<LocalMedia> localPicList = PictureSelector.obtainMultipleResult(data);
                    refreshAdapter(localPicList);
                    break;
                case 3333:
                    // The new list replaces any earlier one rather than merging with it. The label
                    // changes even if no record was ticked.
                    testBean = (List<MyDataBean.PastListBean>) data.getSerializableExtra("list_bean");
                    txjhsjTv.setText("已选择");
                    break;
            }
        }
    }

    /**
     * position indexes mPicList. A fresh cell view is built from the adapter to serve as the
     * shared element named "sharedView" for the transition.
     */
    private void viewPluImg(int position) {
        Intent intent = new Intent(this, LookImgActivity.class);
        intent.putExtra("img", mPicList.get(position));
        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this, viewAdapter.getView(position, null, null), "sharedView").toBundle());
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void onFail(int requestCode, String e) {
    }

    @Override
    public void onSuccessGet(String s, int requestCode) {
        // An is_heart value of 1 shows the record row; any other value hides it. A notice is shown
        // only when it is non-empty, otherwise it is cleared and hidden.
        InputGetDataBean dataBean = new Gson().fromJson(s, new TypeToken<InputGetDataBean>() {
        }.getType());
        if (dataBean.getIs_heart() == 1) {
            txsjLl.setVisibility(View.VISIBLE);
        } else {
            txsjLl.setVisibility(View.GONE);
        }

        if (!ScyUtil.isNullOrEmpty(dataBean.getNotice())) {
            tipTv.setText(dataBean.getNotice());
            tipTv.setVisibility(View.VISIBLE);
        } else {
            tipTv.setText("");
            tipTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccessPost(String s, int requestCode) {

        Toast.makeText(this, "发送成功", Toast.LENGTH_SHORT).show();
        // The "dd" extra lets the caller recognise a completed send together with RESULT_OK.
        Intent mInt = new Intent();
        mInt.putExtra("dd", "dd");
        setResult(RESULT_OK, mInt);
        finish();

    }
}
