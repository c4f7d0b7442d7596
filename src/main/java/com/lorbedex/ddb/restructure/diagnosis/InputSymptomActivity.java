/*
 * Collects a consultation request for the order passed in as order_id and submits it through
 * InputSymptomPresenter. dealLogicBeforeInitView creates the presenter, and dealLogicAfterInitView
 * later uses it to fetch screen settings; onSuccessData then shows or hides the records section
 * and the notice. The user picks a patient from HzListActivity, records from MyTxActivity and up
 * to six pictures from PictureSelector. Each result arrives in onActivityResult under its own
 * request code and is held in bean, testBean or mPicList. Tapping call checks the patient and the
 * text, then hands everything to saveData, and onSuccess moves on to MyZxResultActivity.
 */
package com.lorbedex.ddb.restructure.diagnosis;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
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

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.photosee.ImageListBean;
import com.lorbedex.ddb.photosee.PhotoViewActivity;
import com.lorbedex.ddb.restructure.diagnosis.adapter.GridViewTwAdapter;
import com.lorbedex.ddb.restructure.diagnosis.entity.InputGetBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.InputGetDataBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.InputSymptomBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.MyDataBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.InputSymptomPresenter;
import com.lorbedex.ddb.restructure.diagnosis.presenter.imp.InputSymptomPresenterImp;
import com.lorbedex.ddb.restructure.diagnosis.sync.InputSymptomSync;
import com.lorbedex.ddb.restructure.me.HzListActivity;
import com.lorbedex.ddb.restructure.me.entity.MyHzBean;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.view.MyGridView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements InputSymptomSync so the presenter can report back through onSuccess, onFail and
 * onSuccessData.
 */
public class InputSymptomActivity extends BaseActivity implements InputSymptomSync {


    private LinearLayout tasjLl;

    private TextView tipTv;

    private TextView call;

    private TextView txjhsjTv;

    private LinearLayout txjhsjLl;

    private TextView hzSelectTv;

    private LinearLayout hzSelectLl;

    private TextView num;

    private TextView titleCenterTv;

    private LinearLayout titleLeftBtn;

    private GridViewTwAdapter viewAdapter;

    private MyGridView gridView;

    private EditText contentEt;

    /**
     * Paths of the compressed pictures picked so far, in pick order. The same list is handed to
     * the grid adapter, to PhotoViewActivity and to saveData, and its size decides how grid
     * positions map to pictures.
     */
    private List<String> mPicList = new ArrayList<>();

    /**
     * Caps the pictures for one request; the picker is asked only for the slots left, e.g. 6 - 2 =
     * 4 when two pictures are already chosen.
     */
    private int MAX_SELECT_PIC_NUM = 6;

    /**
     * Patient returned by HzListActivity; it stays null until one is picked, and call refuses to
     * submit while it is null.
     */
    private MyHzBean.BabysBean bean = null;

    /**
     * Read from the launching intent and sent with both the getData and saveData requests, then
     * passed on to the result screen.
     */
    private String order_id = "";

    private InputSymptomPresenter presenter;

    /**
     * Settings from getData; null until onSuccessData runs, so a patient list opened before then
     * gets no is_heart extra.
     */
    InputGetDataBean getDataBean;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_input_symptom);
    }

    @Override
    public void dealLogicBeforeInitView() {
        order_id = getIntent().getStringExtra("order_id");
        presenter = new InputSymptomPresenterImp(this, this);
    }

    @Override
    public void onClickEvent(View view) {
    }

    @Override
    public void initView() {

        RelativeLayout relativeLayout_Bar = findViewById(R.id.relativeLayout_Bar);

        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, relativeLayout_Bar);

        gridView = findViewById(R.id.gridView);
        hzSelectLl = findViewById(R.id.hz_select_ll);
        hzSelectTv = findViewById(R.id.hz_select_tv);
        txjhsjLl = findViewById(R.id.txjhsj_ll);
        txjhsjTv = findViewById(R.id.txjhsj_tv);
        contentEt = findViewById(R.id.content_et);
        call = findViewById(R.id.call);
        num = findViewById(R.id.num);
        tipTv = findViewById(R.id.tip_tv);
        tasjLl = findViewById(R.id.tasj_ll);

        // Enforces the wordsNum limit. afterTextChanged shows the remaining count and, once the
        // text is longer than the limit, removes the character before the cursor together with any
        // selected text.
        contentEt.addTextChangedListener(new TextWatcher() {
            private CharSequence wordNum;//记录输入的内容
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                wordNum = s;//实时记录输入的内容
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count can go negative for one pass, e.g. 201 characters shows -1/200. The
                // delete and setText below call this watcher again, and that pass redraws the
                // count for the trimmed text as 0/200.
                int number = wordsNum - s.length();
                //num用来动态显示剩余字数
                num.setText(number + "/" + wordsNum);
                selectionStart = contentEt.getSelectionStart();
                selectionEnd = contentEt.getSelectionEnd();
                if (wordNum.length() > wordsNum) {
                    //删除多余输入的字（不会显示出来）
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    contentEt.setText(s);
                    contentEt.setSelection(tempSelection);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });

    }

    /**
     * Limit for contentEt. As a field it is initialised at construction, so it is already set when
     * the watcher declared above first runs.
     */
    int wordsNum = 200;


    @Override
    public void dealLogicAfterInitView() {
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("咨询描述");
        // Creates viewAdapter, which refreshAdapter notifies when picture results come back.
        initGridView();

        // Opens the patient list and passes the current patient id and is_heart when they are
        // known; the choice comes back under request code 11111.
        hzSelectLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (bean != null) {
                    intent.putExtra("id", bean.getId());
                }
                if (getDataBean != null) {
                    intent.putExtra("is_heart", getDataBean.getIs_heart());
                }
                intent.setClass(InputSymptomActivity.this, HzListActivity.class);
                startActivityForResult(intent, 11111);
            }
        });
        // Opens the record picker; its list comes back under request code 3333 and fills testBean.
        txjhsjLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(InputSymptomActivity.this, MyTxActivity.class);
                startActivityForResult(intent, 3333);
            }
        });
        // Submits only when a patient is chosen and the text is non-empty; text made only of
        // spaces passes the equals check.
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null) {
                    Toast.makeText(InputSymptomActivity.this, "请选择患者！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (contentEt.getText().toString().equals("")) {
                    Toast.makeText(InputSymptomActivity.this, "请输入咨询内容！", Toast.LENGTH_SHORT).show();
                    return;
                }
                InputSymptomBean bean1 = new InputSymptomBean();
                bean1.setOrder_id(order_id);
                bean1.setContent(contentEt.getText().toString());
                bean1.setInquiring_id(bean.getId());
                // testBean stays null unless MyTxActivity returned RESULT_OK. In that case hearts
                // is left unset on the request. The list holds every record, so only the ticked
                // ones are sent.
                if (testBean != null) {

                    List<Integer> ids = new ArrayList<>();
                    for (int i = 0; i < testBean.size(); i++) {
                        Miscs.log("Http Get completeUrl:", "" + testBean.get(i).getId(), 4);

                        if (testBean.get(i).getIsSelect() == 1) {
                            ids.add(testBean.get(i).getId());
                        }
                    }
                    bean1.setHearts(ids);
                }
                // Pictures travel separately from the bean; with none picked, an empty mPicList is
                // passed.
                presenter.saveData(bean1, mPicList);
            }
        });

        // This local InputGetBean shadows the patient field bean only from here to the end of the
        // method. The click handlers above were declared earlier and still read the field.
        InputGetBean bean = new InputGetBean();
        bean.setOrder_id(order_id);
        // The answer arrives in onSuccessData.
        presenter.getData(bean);

    }


    /**
     * 动态配置图片展示情况
     */
    private void initGridView() {
        viewAdapter = new GridViewTwAdapter(mContext, mPicList);
        gridView.setAdapter(viewAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // At the cap, grid positions map straight to picture indexes. Below it, position 0
                // acts as the add tile and picture indexes shift by one, e.g. with two pictures,
                // position 2 opens picture 1.
                if (mPicList.size() == MAX_SELECT_PIC_NUM) {
                    //完成图片查看功能
                    viewPluImg(position);
                } else {
                    if (position == 0) {
                        // Without read permission, an explanation dialog is shown first; both
                        // branches end in selectPic with the remaining slot count.
                        if (ActivityCompat.checkSelfPermission(InputSymptomActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            showTx();
                        } else {
                            selectPic(MAX_SELECT_PIC_NUM - mPicList.size());
                        }
                    } else {
                        viewPluImg(position - 1);
                    }
                }
            }
        });
    }

    /**
     * The dialog is not cancelable, so only close or ok dismisses it; ok opens the picker with the
     * slots still free.
     */
    private void showTx() {

        View viewiiii = View.inflate(InputSymptomActivity.this, R.layout.eeddfasdfadfad, null);
        Dialog dialog = new Dialog(InputSymptomActivity.this, R.style.MeDialog);
        TextView close = viewiiii.findViewById(R.id.close);
        TextView ok = viewiiii.findViewById(R.id.ok);
        TextView tip = viewiiii.findViewById(R.id.tip_text);

        tip.setText("权限使用说明\n需要申请相机及SDCard的读写权限，用于咨询描述服务");

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPic(MAX_SELECT_PIC_NUM - mPicList.size());
                dialog.dismiss();
            }
        });

        dialog.setCancelable(false);
        dialog.setContentView(viewiiii);
        dialog.show();
    }

    /**
     * 选择图片+调用相机
     */
    private void selectPic(int maxPicNum) {
        // Request code 2222 routes the picks back to onActivityResult. compress(true) matters
        // because refreshAdapter keeps only items marked as compressed.
        PictureSelector.create(InputSymptomActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxPicNum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(2)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f) // glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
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
                .forResult(2222);//结果回调onActivityResult code
    }

    /**
     * 用户选择完照片或照完照片后刷新mPicList+GridViewAdapter
     */
    private void refreshAdapter(List<LocalMedia> select) {
        // Appends the compress path of each compressed pick and drops items not marked as
        // compressed, so fewer pictures can be added than were chosen.
        for (LocalMedia localMedia : select) {
            //压缩图
            if (localMedia.isCompressed()) {
                String path;
                path = localMedia.getCompressPath();
                mPicList.add(path);
                viewAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for all three requests, so earlier picks stay
        // in place.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2222) {
                List<LocalMedia> select = PictureSelector.obtainMultipleResult(data);
                refreshAdapter(select);
            } else if (requestCode == 11111) {
                // A null intent leaves the earlier patient unchanged.
                if (null != data) {
                    bean = (MyHzBean.BabysBean) data.getSerializableExtra("bean");
                    hzSelectTv.setText(bean.getName());
                }
            } else if (requestCode == 3333) {
                // Replaces any earlier list. An empty list leaves the label as it was but still
                // makes testBean non-null, so call then sends an empty hearts list.
                testBean = (List<MyDataBean.PastListBean>) data.getSerializableExtra("list_bean");
                if (testBean.size() > 0) {
                    txjhsjTv.setText("已选择");
                }

            }
        }
    }

    private void viewPluImg(int position) {
        // The viewer gets the whole picture list and opens at curPos, with download hidden.
        ImageListBean dataBean = new ImageListBean(0, "",
                mPicList);
        Intent intent = new Intent(InputSymptomActivity.this,
                PhotoViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataBean", dataBean);
        intent.putExtras(bundle);
        intent.putExtra("curPos", position);
        intent.putExtra("is_show_download",false);
        startActivity(intent);

    }

    /**
     * str is not read. Success shows a toast, opens the result screen for this order and closes
     * this form.
     */
    @Override
    public void onSuccess(String str) {
        ScyToast.showTextToas(this, "发送成功");

        Intent intent = new Intent();
        intent.putExtra("order_id", "" + order_id);
        intent.setClass(this, MyZxResultActivity.class);
        startActivity(intent);
        this.finish();
    }

    /**
     * Nothing is done here on failure, so the form keeps its text, patient and pictures.
     */
    @Override
    public void onFail(String str) {

    }

    /**
     * An is_heart of 1 shows the records section, and any other value hides it. A notice rejected
     * by isNullOrEmpty hides the tip.
     */
    @Override
    public void onSuccessData(InputGetDataBean dataBean) {
        getDataBean = dataBean;
        if (getDataBean.getIs_heart() == 1) {
            tasjLl.setVisibility(View.VISIBLE);
        } else {
            tasjLl.setVisibility(View.GONE);
        }

        if (!ScyUtil.isNullOrEmpty(getDataBean.getNotice())) {

            tipTv.setText(getDataBean.getNotice());
            tipTv.setVisibility(View.VISIBLE);
        } else {
            tipTv.setText("");
            tipTv.setVisibility(View.GONE);
        }
    }

    /**
     * Records from MyTxActivity, each carrying an isSelect flag; null until that screen returns
     * RESULT_OK.
     */
    private List<MyDataBean.PastListBean> testBean = null;
}
