/*
 * Runs a medicine reference screen with an ad banner and a search box whose matches fill a
 * pull-to-refresh list. getBannerPic fetches the banner image URLs once, when the views are set
 * up, and hands them to the Banner through a Glide-backed loader. Tapping the first slide opens
 * the medicine category list. The search button and pulling from the list's end both hide the
 * keyboard and pass the current text to searchMedicine, which rebuilds the adapter from each
 * response. Banner auto-play starts in onStart and stops in onStop.
 */
package com.lorbedex.ddb.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.MedicineBookAdapter;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.bean.MedicineBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper.JsonNode;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ActMedicineBook extends BaseActivity {

    Button titleLeftBtn;
    TextView titleCenterTv;
    Banner banner;
    EditText et_search;
    Button btn_search;
    PullToRefreshListView lv;
    MedicineBookAdapter mMedicineBookAdapter;

    Intent intent;

    List<MedicineBean> mMedicineBeanList;
    MedicineBean mMedicineBean;

    View view;
    /**
     * Banner image URLs in server order, appended only by getBannerPic and handed as a whole to
     * banner.setImages.
     */
    List<String> images = new ArrayList<>();

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_medicine_book);
    }

    /**
     * The request carries the stored "sid" preference, or an empty sid when none is saved, and
     * type=4 selects which ad list the server returns.
     */
    private void getBannerPic() {
        HttpHelper.Get(HttpHelper.ddbUrl + "ad/list.php?sid="
                + SharedPreferenceHelper.getString(this, "sid", "") + "&type=4", null, new HttpHelper.RestResult() {

            @Override
            public void doReady(Request request, JsonNode result) {
                // When DefaultRestHandler returns true the response is dropped, the banner is
                // never started and it stays empty.
                if (HttpHelper.DefaultRestHandler(result))
                    return;
                try {
                    JsonNode node = result.byPath("result", true);
                    for (int i = 0; i < node.getCount(); i++) {

                        // An item without an "image" field still adds an empty string, so slide
                        // positions keep matching the server's item order.
                        images.add(node.get(i).toString("image", ""));
                    }
                    // The loader is set before setImages and start, so start has a way to draw
                    // each URL.
                    banner.setImageLoader(new GlideImageLoader());
                    banner.setImages(images);
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // Only slide 0 opens ActMedicineList, and taps on any other slide do
                            // nothing.
                            if (position==0) {
                                intent = new Intent(ActMedicineBook.this, ActMedicineList.class);
                                startActivity(intent);
                            }
                        }
                    });
                    banner.start();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("用药宝典");

        banner = (Banner) findViewById(R.id.banner);
        btn_search = (Button) findViewById(R.id.btn_search);
        lv = (PullToRefreshListView) findViewById(R.id.lv);
        // With PULL_FROM_END, pulling up at the bottom of the list fires the refresh listener,
        // which re-runs the search with whatever text is in the box.
        lv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        et_search = (EditText) findViewById(R.id.et_search);
        // view is looked up by the same id as lv, so both fields refer to the same widget.
        view = findViewById(R.id.lv);


        // Called once per creation, so images fills only once unless initView runs again.
        getBannerPic();
    }


    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        btn_search.setOnClickListener(this);
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Same steps as the search button, so a pull refresh repeats the current query
                // rather than loading more rows.
                closeKeybord(et_search, SoftApplication.getContext());
                searchMedicine(et_search.getText().toString());

            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                closeKeybord(et_search, SoftApplication.getContext());
                searchMedicine(et_search.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * Builds a fresh result list on every call, so each search replaces the rows on screen instead
     * of adding to them.
     */
    private void searchMedicine(String search) {
        mMedicineBeanList = new ArrayList<>();
        if (Miscs.isNullOrEmpty(search)) {
            // Ends the refresh indicator here, because with blank text no request is made and no
            // callback would end it.
            lv.onRefreshComplete();
            DlgAndProHelper.showOneBtnDialog(this, "温馨提示", "请输入正确的药品名称", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    return;
                }
            });
        }else {
            HttpHelper.Get(HttpHelper.ddbUrl + "medicalbook/searchlist.php?sid="
                    + SharedPreferenceHelper.getString(this, "sid", "") + "&type=0&search=" + search, null, new HttpHelper.RestResult() {

                @Override
                public void doReady(Request request, JsonNode result) {
                    // Ends the refresh indicator before the error check, so it also stops when
                    // DefaultRestHandler rejects the response.
                    lv.onRefreshComplete();
                    if (HttpHelper.DefaultRestHandler(result))
                        return;
                    try {
                        JsonNode node = result.byPath("result", true);
                        for (int i = 0; i < node.getCount(); i++) {
                            // Server fields map to the bean as name to name, constituent to
                            // element, indication to attending, usage to child, and remark, with
                            // its escapes turned into newlines, to notice.
                            mMedicineBean = new MedicineBean();
                            mMedicineBean.setName(node.get(i).toString("name", ""));
                            mMedicineBean.setElement(node.get(i).toString("constituent", ""));
                            mMedicineBean.setAttending(node.get(i).toString("indication", ""));
                            mMedicineBean.setChild(node.get(i).toString("usage", ""));
                            mMedicineBean.setNotice(strFormate(node.get(i).toString("remark", "")));

                            mMedicineBeanList.add(mMedicineBean);
                        }
                        // A new adapter is built around the new list, so the previous search's
                        // adapter and rows are dropped.
                        mMedicineBookAdapter = new MedicineBookAdapter(ActMedicineBook.this, mMedicineBeanList);
                        lv.setAdapter(mMedicineBookAdapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    @Override
    protected void onStart() {
        //开始轮播
        super.onStart();
        // banner is assigned in initView, and auto-play is tied to visibility so the carousel
        // pauses while the screen is stopped.
        banner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        //结束轮播
        super.onStop();
        banner.stopAutoPlay();
    }

    //用于隐藏软键盘
    public static void closeKeybord(EditText mEditText, Context mContext) {
        // Hides the soft keyboard for the window holding mEditText, with no extra flags. Only the
        // field's window token and a Context to reach the input method service are needed.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    private String strFormate(String str) {
        // Turns the four literal characters backslash r backslash n into one real newline, so the
        // text a\r\nb from the server displays as a, a line break, and b. A lone \n without \r is
        // left as typed.
        str = str.replace("\\r\\n", "\n");

        return str;
    }

    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // CENTER_CROP fills the slide and trims any overflow, so images with other aspect
            // ratios still cover the banner.
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context).load(path).into(imageView);
        }
    }
}
