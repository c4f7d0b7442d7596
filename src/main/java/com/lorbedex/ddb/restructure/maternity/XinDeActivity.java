/*
 * Lets the user write and publish a review: the text box is capped at WORDS_NUM characters with a
 * live remaining count, the photo grid is fed by PictureSelector results through onActivityResult
 * into mPicList, and publish gathers the rating bars, text, amount and files into a XinDeBean for
 * the presenter. The presenter answers through the XinDeSync callbacks: onSuccess sets RESULT_OK
 * and closes, onFail only shows the message. The listeners set in dealLogicAfterInitView use the
 * views found in initView, so initView has to run first.
 */
package com.lorbedex.ddb.restructure.maternity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.diary.adapter.DiaryImgAdapter;
import com.lorbedex.ddb.restructure.diary.entity.ImgBean;
import com.lorbedex.ddb.restructure.maternity.entity.XinDeBean;
import com.lorbedex.ddb.restructure.maternity.presenter.XinDePresenter;
import com.lorbedex.ddb.restructure.maternity.presenter.imp.XinDePresenterImp;
import com.lorbedex.ddb.restructure.maternity.sync.XinDeSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.view.MyGridView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 写心得: the user's review of one maternity centre (extra "id"): five 1-5 star scores, the text,
 * the amount spent and up to 8 photos, published through monthCenterAddFeeling. The scores go out
 * in the order XinDeBean's xOne..xFive map them (environment, nursing, meals, price, credentials).
 */
public class XinDeActivity extends BaseActivity implements XinDeSync {
    /**
     * Request code matched in onActivityResult to pick out the PictureSelector result from any
     * other.
     */
    private static final int REQUEST_PICTURE = 2222;
    /** Photos the grid holds; DiaryImgAdapter drops its add tile at this count. */
    private static final int MAX_SELECT_PIC_NUM = 8;
    /**
     * Character limit of the review text, enforced in afterTextChanged and shown as
     * remaining/limit.
     */
    private static final int WORDS_NUM = 500;

    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv, titleRightTv, num;
    private RatingBar rbOne, rbTwo, rbThree, rbFour, rbFive;
    private EditText contentEt;
    private EditText moneyEt;
    private MyGridView gridView;
    /**
     * Passed to DiaryImgAdapter; the grid only refreshes after notifyDataSetChanged, so every
     * change here is followed by that call.
     */
    private final List<ImgBean> mPicList = new ArrayList<>();
    private DiaryImgAdapter viewAdapter;
    private XinDePresenter presenter;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_xin_de);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Created before the views, so it exists by the time any listener can call saveData.
        presenter = new XinDePresenterImp(this, this);
    }

    @Override
    public void initView() {
        RelativeLayout titleBar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        titleRightTv = findViewById(R.id.title_right_tv);
        ScyUtil.transportStatusAn(this, titleBar);
        rbOne = findViewById(R.id.rb_one);
        rbTwo = findViewById(R.id.rb_two);
        rbThree = findViewById(R.id.rb_three);
        rbFour = findViewById(R.id.rb_four);
        rbFive = findViewById(R.id.rb_five);
        contentEt = findViewById(R.id.content_et);
        num = findViewById(R.id.num);
        moneyEt = findViewById(R.id.money_et);
        gridView = findViewById(R.id.gridView);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("写心得");
        titleRightTv.setText("发布");
        num.setText(WORDS_NUM + "/" + WORDS_NUM);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cuts off anything past WORDS_NUM, e.g. a paste of 520 characters keeps the first
                // 500. The delete fires this watcher again with the shortened text, and that
                // second pass updates the counter, which is why this one returns.
                if (s.length() > WORDS_NUM) {
                    s.delete(WORDS_NUM, s.length());
                    return;
                }
                // Remaining characters, e.g. 120 typed gives 380/500.
                num.setText((WORDS_NUM - s.length()) + "/" + WORDS_NUM);
            }
        });
        viewAdapter = new DiaryImgAdapter(this, mPicList);
        gridView.setAdapter(viewAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Below the limit the first cell is the add tile.
                if (mPicList.size() < MAX_SELECT_PIC_NUM && position == 0) {
                    // Asks only for the free slots, e.g. 3 photos held gives maxSelectNum 5.
                    selectPic(MAX_SELECT_PIC_NUM - mPicList.size());
                }
            }
        });
    }

    /**
     * Opens the gallery for 1 to size images with camera and compression on; results come back in
     * onActivityResult under REQUEST_PICTURE.
     */
    private void selectPic(int size) {
        PictureSelector.create(XinDeActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(size)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .compress(true)
                .forResult(REQUEST_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker gives a result other than RESULT_OK and leaves the list as it was.
        if (requestCode == REQUEST_PICTURE && resultCode == RESULT_OK) {
            List<LocalMedia> pictures = PictureSelector.obtainMultipleResult(data);
            if (pictures == null) {
                return;
            }
            for (LocalMedia media : pictures) {
                // Stops at MAX_SELECT_PIC_NUM even if the picker returns more, so the grid never
                // holds more than 8.
                if (mPicList.size() >= MAX_SELECT_PIC_NUM) {
                    break;
                }
                ImgBean imgBean = new ImgBean();
                // Uses the compressed file when compression produced one, else the original path.
                imgBean.setPath(TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath());
                imgBean.setImg_video(0);
                mPicList.add(imgBean);
            }
            viewAdapter.notifyDataSetChanged();
        }
    }

    private void publish() {
        String content = contentEt.getText().toString().trim();
        // Only the text is required: empty or all-blank input stops here, while no photos, an
        // empty amount or untouched rating bars are sent as they are.
        if (content.isEmpty()) {
            ScyToast.showTextToas(this, "请输入心得内容");
            return;
        }
        XinDeBean bean = new XinDeBean();
        // The id extra from the starting intent; null if the caller passed none.
        bean.setId(getIntent().getStringExtra("id"));
        bean.setxOne(score(rbOne));
        bean.setxTwo(score(rbTwo));
        bean.setxThree(score(rbThree));
        bean.setxFour(score(rbFour));
        bean.setxFive(score(rbFive));
        bean.setContent(content);
        bean.setJin(moneyEt.getText().toString().trim());
        List<File> files = new ArrayList<>();
        for (ImgBean img : mPicList) {
            files.add(new File(img.getPath()));
        }
        bean.setList(files);
        // The presenter reports back through onSuccess or onFail.
        presenter.saveData(bean);
    }

    /** The stars as a whole number, "1" to "5". */
    private static String score(RatingBar ratingBar) {
        // Rounds the rating, e.g. 3.5 stars gives "4" and 4.4 gives "4"; an untouched bar sends
        // its layout's starting rating.
        return String.valueOf(Math.round(ratingBar.getRating()));
    }

    @Override
    public void onSuccess(String msg) {
        // Falls back to "发布成功" when the presenter passes an empty or null message.
        ScyToast.showTextToas(this, TextUtils.isEmpty(msg) ? "发布成功" : msg);
        // RESULT_OK lets the screen that started this one know a review was published.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onFail(String msg) {
        // Shows the message and stays open, so the user can edit and publish again.
        ScyToast.showTextToas(this, msg);
    }

    @Override
    public void onClickEvent(View v) {

    }
}
