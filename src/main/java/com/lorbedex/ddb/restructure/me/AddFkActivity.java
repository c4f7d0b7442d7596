/*
 * Collects a feedback type, a description of at most 150 characters, a phone number and up to four
 * picked images, then packs them into an AddFkBean and passes it to an AddFkPresenter for saving.
 * dealLogicAfterInitView wires the listeners, sets up the picture grid and asks the presenter for
 * the type options. Those options come back through onSuccess, which fills the shared list and
 * sets fkTypeId. Images arrive through the PictureSelector result in onActivityResult, which
 * appends paths to mPicList, the list both the grid adapter and the submit handler read.
 * onSuccessSave ends the flow by returning RESULT_OK and closing the screen.
 */
package com.lorbedex.ddb.restructure.me;

import android.Manifest;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.activity.LookImgActivity;
import com.lorbedex.ddb.restructure.me.adapter.FkAlAdapter;
import com.lorbedex.ddb.restructure.me.adapter.GridViewAdapter;
import com.lorbedex.ddb.restructure.me.entity.AddFkBean;
import com.lorbedex.ddb.restructure.me.entity.FkTypeBean;
import com.lorbedex.ddb.restructure.me.presenter.AddFkPresenter;
import com.lorbedex.ddb.restructure.me.presenter.imp.AddFkPresenterImp;
import com.lorbedex.ddb.restructure.me.sync.AddFkSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.view.MyGridView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for submitting feedback.
 */
public class AddFkActivity extends BaseActivity implements AddFkSync {

    private LinearLayout titleLeftBtn;
    private TextView titleRightTv;
    private TextView titleCenterTv;
    private MyGridView gridView;
    private TextView tjTv;
    private LinearLayout yjLl;
    private TextView yjTv;
    private EditText et;
    private TextView num;
    private GridViewAdapter viewAdapter;
    /**
     * Holds the paths of the selected images. The same list object is given to GridViewAdapter,
     * and refreshAdapter calls notifyDataSetChanged after each add.
     */
    private List<String> mPicList = new ArrayList<>();
    /**
     * Caps the number of images; the picker is opened for the remaining slots, so with one image
     * already chosen it allows three more.
     */
    private int MAX_SELECT_PIC_NUM = 4;
    /**
     * Type options shown by FkAlAdapter in showPay. onSuccess refills this list in place and the
     * picker rows index into it.
     */
    List<FkTypeBean> list = new ArrayList<>();
    private AddFkPresenter presenter;
    /**
     * Id of the chosen type; -1 marks that no type is available, and the submit handler stops on
     * -1.
     */
    private int fkTypeId;
    /**
     * Maximum description length; the counter shows the remaining characters over this value.
     */
    private int wordsNum = 150;
    private EditText phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_add_fk);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);

        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleRightTv = (TextView) findViewById(R.id.title_right_tv);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);

        ScyUtil.transportStatusAn(this, relativeLayout);

        gridView = (MyGridView) findViewById(R.id.gridView);
        tjTv = (TextView) findViewById(R.id.tj_tv);
        yjLl = (LinearLayout) findViewById(R.id.yj_ll);
        yjTv = (TextView) findViewById(R.id.yj_tv);
        et = (EditText) findViewById(R.id.et);
        num = (TextView) findViewById(R.id.num);
        phone = (EditText) findViewById(R.id.phone);
    }

    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("\u610f\u89c1\u53cd\u9988");

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleRightTv.setText("\u63d0\u4ea4\u4fe1\u606f");
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order: type chosen, description not empty, phone accepted by
                // ScyUtil.isMobileNO. The first failure shows a toast and returns, so the
                // presenter is never called with a partial bean.
                AddFkBean fkBean = new AddFkBean();
                if (fkTypeId == -1) {
                    ScyToast.showTextToas(AddFkActivity.this, "\u8bf7\u9009\u5740\u95ee\u9898\u7c7b\u578b\uff01");
                    return;
                }
                fkBean.setId(fkTypeId);
                if (et.getText().toString().equals("")) {
                    ScyToast.showTextToas(AddFkActivity.this, "\u8bf7\u8f93\u5165\u95ee\u9898\u63cf\u8ff0\uff01");
                    return;
                }
                fkBean.setContent(et.getText().toString());
                if (!ScyUtil.isMobileNO(phone.getText().toString())) {
                    ScyToast.showTextToas(AddFkActivity.this, "\u8bf7\u8f93\u5165\u8054\u7cfb\u7535\u8bdd\uff01");
                    return;
                }
                fkBean.setPhone(phone.getText().toString());
                // Each stored path becomes a File in the same order; with no images the bean gets
                // an empty list rather than null.
                List<File> files = new ArrayList<>();
                for (int i = 0; i < mPicList.size(); i++) {
                    files.add(new File(mPicList.get(i)));
                }
                fkBean.setFiles(files);
                presenter.saveData(fkBean);
            }
        });

        et.addTextChangedListener(new TextWatcher() {
            // Keeps the text from the most recent onTextChanged so afterTextChanged can compare
            // its length with the limit.
            private CharSequence wordNum;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                wordNum = charSequence;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // For example, with 40 characters typed, the counter reads "110/150".
                int number = wordsNum - editable.length();
                num.setText(number + "/" + wordsNum);
                selectionStart = et.getSelectionStart();
                selectionEnd = et.getSelectionEnd();
                // When over the limit, this removes the range from one character before the cursor
                // to the selection end, then puts the text back and restores the cursor. Setting
                // the text fires this watcher again.
                if (wordNum.length() > wordsNum) {
                    editable.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    et.setText(editable);
                    et.setSelection(tempSelection);
                }
            }
        });

        tjTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        initGridView();

        // Tapping the type row opens the option dialog, which writes the choice into fkTypeId and
        // yjTv.
        yjLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPay(yjTv);
            }
        });

        // The activity is both the context and the AddFkSync callback, so the type list from
        // getData and the result of saveData come back into the methods below.
        presenter = new AddFkPresenterImp(this, this);
        presenter.getData();
    }

    /**
     * Shows the type options in a dialog pinned to the top of the window. A spacer view takes the
     * height of the status bar plus 64, so a status bar of 24 gives a spacer of 88.
     */
    private void showPay(final TextView textView) {
        // Spacer height: status bar plus title bar offset
        int height = ScyUtil.getStatusBarHeight(this) + 44 + 20;

        final View views = View.inflate(this, R.layout.fsdfadfsa, null);
        final Dialog dialog = new Dialog(this, R.style.AddFkDialogNew);
        final View line = views.findViewById(R.id.line);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.height = height;
        line.setLayoutParams(layoutParams);

        FkAlAdapter adapter = new FkAlAdapter(this, list);
        ListView lv = (ListView) views.findViewById(R.id.lv);
        ImageView close = (ImageView) views.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        lv.setAdapter(adapter);
        // A tapped row stores that option's id and name, then closes the dialog; until a tap, the
        // earlier choice stays.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                fkTypeId = list.get(i).getId();
                yjTv.setText(list.get(i).getName());
                dialog.dismiss();
            }
        });
        // Top gravity, full width, content height and a transparent background make the dialog sit
        // as a panel from the top edge.
        Window window = dialog.getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.TOP);
        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
        // The dialog can be closed with back, with an outside touch or with the close icon.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(views);
        dialog.show();
    }

    @Override
    public void onClickEvent(View v) {
    }

    private void initGridView() {
        viewAdapter = new GridViewAdapter(mContext, mPicList);
        gridView.setAdapter(viewAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // With the list full there is no add cell, so position i is image i. Below the
                // limit, cell 0 adds images and image k sits at position k+1. For example, with
                // three images, tapping position 2 opens mPicList.get(1).
                if (mPicList.size() == MAX_SELECT_PIC_NUM) {
                    viewPluImg(i);
                } else {
                    // Position 0 is the "add picture" cell while below the limit
                    if (i == 0) {
                        // Without storage read permission, showTx explains the request first, and
                        // its OK button opens the picker.
                        if (ActivityCompat.checkSelfPermission(AddFkActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            showTx();
                        } else {
                            selectPic(MAX_SELECT_PIC_NUM - mPicList.size());
                        }
                    } else
                        viewPluImg(i - 1);
                }
            }
        });
    }

    /**
     * Builds a dialog that cannot be cancelled, so it closes only through its close or OK buttons.
     */
    private void showTx() {
        // Explain the storage/camera permission before opening the picker
        final View contentView = View.inflate(this, R.layout.eeddfasdfadfad, null);
        final Dialog dialog = new Dialog(this, R.style.MeDialog);
        TextView close = (TextView) contentView.findViewById(R.id.close);
        TextView ok = (TextView) contentView.findViewById(R.id.ok);
        TextView tipText = (TextView) contentView.findViewById(R.id.tip_text);
        tipText.setText("\u6743\u9650\u4f7f\u7528\u8bf4\u660e\n\u9700\u8981\u7533\u8bf7\u76f8\u673a\u53caSDCard\u7684\u8bfb\u5199\u6743\u9650\uff0c\u7528\u4e8e\u610f\u89c1\u53cd\u9988\u670d\u52a1");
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
        dialog.setContentView(contentView);
        dialog.show();
    }

    /**
     * maxSelectNum is the number of free slots. Request code 2222 must match the check in
     * onActivityResult. Compression must stay on, because refreshAdapter keeps only compressed
     * results.
     */
    private void selectPic(int maxSelectNum) {
        // Multi-select image picker with compression, no cropping; result code 2222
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

    /**
     * Only entries marked as compressed are added, using their compressed path; other entries are
     * skipped. The grid is notified after each add.
     */
    private void refreshAdapter(List<LocalMedia> list) {
        for (LocalMedia media : list) {
            if (media.isCompressed()) {
                String path = media.getCompressPath();
                mPicList.add(path);
                viewAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the picker's request code 2222 is handled; a cancelled pick leaves
        // the list unchanged.
        if (resultCode == RESULT_OK && requestCode == 2222) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            refreshAdapter(selectList);
        }
    }

    /**
     * Opens the picture at the given position in the viewer.
     *
     * @param position index in the picture list
     */
    private void viewPluImg(int position) {
        // Sends the image path as extra "img" and starts LookImgActivity with a scene transition
        // built from a view the adapter creates for that position, named "sharedView".
        Intent intent = new Intent(this, LookImgActivity.class);
        intent.putExtra("img", mPicList.get(position));
        ActivityOptions options =
                ActivityOptions.makeSceneTransitionAnimation(this,
                        viewAdapter.getView(position, null, null), "sharedView");
        startActivity(intent, options.toBundle());
    }

    @Override
    public void onSuccess(List<FkTypeBean> list) {
        // Replaces the contents in place rather than swapping the reference, so adapters built on
        // this list see the new options.
        this.list.clear();
        this.list.addAll(list);
        // Preselects the last option; with no options it clears the label and sets fkTypeId to -1,
        // which blocks submitting.
        if (this.list.size() > 0) {
            fkTypeId = this.list.get(this.list.size() - 1).getId();
            yjTv.setText(this.list.get(this.list.size() - 1).getName());
        } else {
            fkTypeId = -1;
            yjTv.setText("");
        }
    }

    @Override
    public void onSuccessSave(String msg) {
        // Shows a toast, hands the starting intent back with RESULT_OK, then closes the screen.
        ScyToast.showTextToas(this, "\u4fdd\u5b58\u6210\u529f");
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void onFail(String msg) {

    }
}
