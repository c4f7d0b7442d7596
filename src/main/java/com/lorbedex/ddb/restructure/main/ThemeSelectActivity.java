/*
 * Lists the server's default backgrounds and saves the one the user picks, or uploads a gallery
 * picture as a custom one. Two presenters do the network work: the default presenter loads the
 * list and saves a default by id, the other uploads a picture path, and both report back through
 * the onSuccess and onFail callbacks here. The list field is shared with the adapter, so the
 * callbacks change it in place and then notify. The presenters must exist before
 * dealLogicAfterInitView runs, because it starts the first load with getData.
 */
package com.lorbedex.ddb.restructure.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.main.adapter.ThemeDefaultAdapter;
import com.lorbedex.ddb.restructure.main.entity.ThemeDefaultBean;
import com.lorbedex.ddb.restructure.main.presenter.ThemeDefaultSelectPresenter;
import com.lorbedex.ddb.restructure.main.presenter.ThemeSelectPresenter;
import com.lorbedex.ddb.restructure.main.presenter.imp.ThemeDefaultSelectPresenterImp;
import com.lorbedex.ddb.restructure.main.presenter.imp.ThemeSelectPresenterImp;
import com.lorbedex.ddb.restructure.main.sync.ThemeDefaultSelectSync;
import com.lorbedex.ddb.restructure.main.sync.ThemeSelectSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.ScyToast;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Home page background ("主题"): the default backgrounds from the server, the one in use marked
 * (type != 0); a tap on one saves it. "从相册选择" uploads a picture from the gallery as a custom
 * background instead. Either way the home page shows the new background on its next load.
 */
public class ThemeSelectActivity extends BaseActivity implements ThemeDefaultSelectSync, ThemeSelectSync {
    /**
     * Request code of the gallery picker; onActivityResult acts only on results that carry it.
     */
    private static final int REQUEST_PICTURE = 3333;

    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private TextView customTv;
    private ListView listView;
    /**
     * Final and handed to the adapter once, so every refresh must clear and refill this same list
     * rather than replace it.
     */
    private final List<ThemeDefaultBean> list = new ArrayList<>();
    private ThemeDefaultAdapter adapter;
    private ThemeDefaultSelectPresenter defaultPresenter;
    private ThemeSelectPresenter presenter;
    /** The default theme whose save is under way, or -1. */
    private int choosing = -1;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_theme_select);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Both presenters get this activity as their callback target, which is why it implements
        // both sync interfaces.
        defaultPresenter = new ThemeDefaultSelectPresenterImp(this, this);
        presenter = new ThemeSelectPresenterImp(this, this);
    }

    @Override
    public void initView() {
        RelativeLayout titleBar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, titleBar);
        customTv = findViewById(R.id.custom_tv);
        listView = findViewById(R.id.list_view);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("更换主题");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new ThemeDefaultAdapter(this, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Remembered before the save so the success callback knows which row to mark.
                choosing = position;
                defaultPresenter.saveData(list.get(position).getId());
            }
        });
        customTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single choice of one image, with a camera shot allowed and compression on; the
                // result arrives in onActivityResult under REQUEST_PICTURE.
                PictureSelector.create(ThemeSelectActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .isCamera(true)
                        .compress(true)
                        .forResult(REQUEST_PICTURE);
            }
        });
        // Fills the list; until onSuccess(List) arrives the list stays empty.
        defaultPresenter.getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICTURE && resultCode == RESULT_OK) {
            List<LocalMedia> media = PictureSelector.obtainMultipleResult(data);
            if (media != null && !media.isEmpty()) {
                LocalMedia picture = media.get(0);
                // Prefers the compressed file and falls back to the original path when compression
                // left none.
                String path = TextUtils.isEmpty(picture.getCompressPath()) ? picture.getPath() : picture.getCompressPath();
                // A custom background clears choosing, so the success callback marks no default
                // row.
                choosing = -1;
                presenter.saveData(1, path);
            }
        }
    }

    @Override
    public void onSuccess(List<ThemeDefaultBean> result) {
        // A null result leaves the list empty rather than keeping stale rows.
        list.clear();
        if (result != null) {
            list.addAll(result);
        }
        adapter.notifyDataSetChanged();
    }

    /** A background was saved (default or custom): the mark moves to it and the screen closes. */
    @Override
    public void onSuccess(String result) {
        // Exactly the chosen row gets type 1 and every other row gets 0; with four rows and
        // choosing 2 the types become 0, 0, 1, 0, and with choosing -1 all are 0.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setType(i == choosing ? 1 : 0);
        }
        adapter.notifyDataSetChanged();
        ScyToast.showTextToas(this, "设置成功");
        finish();
    }

    @Override
    public void onFail(String s) {
        // Shows the presenter's message as is, and the screen stays open.
        ScyToast.showTextToas(this, s);
    }

    @Override
    public void onClickEvent(View v) {

    }
}
