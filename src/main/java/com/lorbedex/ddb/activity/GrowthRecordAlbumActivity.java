/*
 * Shows a baby's photo album as a paged pull-up list and lets the user add photos by camera or
 * gallery, at most three per day. babyAlbumListData fetches pages of ten into babyAlbumBeen, which
 * the adapter shows, and page and isSuccess decide whether a pull-up loads another page. The add
 * button checks the first entry's date and image count, then opens a bottom menu that starts
 * TakePhoto. takeSuccess uploads the compressed image and reloads from page one. TakePhoto is set
 * up in onCreate and receives the activity results, saved state and permission results this
 * activity forwards.
 */
package com.lorbedex.ddb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.BabyAlbumAdapter;
import com.lorbedex.ddb.bean.BabyAlbumBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.TakePictureUtilNew;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Request;

/**
 * 宝宝相册Activity
 */
public class GrowthRecordAlbumActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private LinearLayout addBabyAlbum;
    private List<BabyAlbumBean> babyAlbumBeen;
    private PullToRefreshListView babyAlbumList;
    private BabyAlbumAdapter adapter;
    /**
     * Cleared at the start of every request and set true only when a page comes back with ten or
     * more items, so a pull-up during a request or after a short page shows the no-more message
     * instead of loading.
     */
    private boolean isSuccess = true;
    /**
     * Page number, starting at 1, sent to the server; reset to 1 after an upload so the list is
     * replaced rather than appended.
     */
    private int page = 1;
    /**
     * File extension of the last taken image, set in takeSuccess and sent as the type parameter.
     */
    private String type;
    private String route;
    private TakePhoto takePhoto;
    /**
     * Kept from invoke() while a permission request is pending, so onRequestPermissionsResult can
     * resume that TakePhoto call.
     */
    private InvokeParam invokeParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto is created and its saved state restored before super.onCreate, so it exists
        // before anything in the base setup runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_growth_record_album);
    }

    @Override
    public void dealLogicBeforeInitView() {
        babyAlbumBeen = new ArrayList<>();
        // The adapter holds the same list object that babyAlbumListData clears and refills, so
        // notifyDataSetChanged is enough to show new data.
        adapter = new BabyAlbumAdapter(this,babyAlbumBeen,getIntent().getStringExtra("babyId"));
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        addBabyAlbum = (LinearLayout) findViewById(R.id.add_baby_album);
        babyAlbumList = (PullToRefreshListView) findViewById(R.id.baby_album_list);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("宝宝相册");
        addBabyAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                // Calendar.MONTH counts from zero, so 1 is added to compare with the month in
                // uploadtime.
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DATE);
                // Entry 0 is treated as the latest day, and its uploadtime must begin with three
                // dash-separated integers. Example: if it carries today's year, month and day and
                // already holds 3 images, the limit message shows; with 2 images, an older date or
                // an empty list, the picker opens.
                if (babyAlbumBeen.size() > 0) {
                    int year1 = Integer.parseInt(babyAlbumBeen.get(0).getUploadtime().split("-")[0]);
                    int month1 = Integer.parseInt(babyAlbumBeen.get(0).getUploadtime().split("-")[1]);
                    int day1 = Integer.parseInt(babyAlbumBeen.get(0).getUploadtime().split("-")[2]);
                    if (year == year1 && month == month1 && day == day1) {
                        if (babyAlbumBeen.get(0).getImages().size() < 3) {
                            showChooseImgMenu();
                        } else {
                            Toast.makeText(GrowthRecordAlbumActivity.this, "每天最多只能记录三张照片", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        showChooseImgMenu();
                    }
                } else {
                    showChooseImgMenu();
                }
            }
        });
        babyAlbumList.setAdapter(adapter);
        babyAlbumListData();
        babyAlbumList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // Pull-down does nothing; the list reloads from page 1 only on start and after an
            // upload.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A full previous page means more may exist, so page advances by one before the
                // request.
                if (isSuccess) {
                    String label = DateUtils.formatDateTime(
                            getApplicationContext(),
                            System.currentTimeMillis(),
                            DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                    | DateUtils.FORMAT_ABBREV_ALL);
                    //更新显示的label
                    ILoadingLayout proxy = refreshView.getLoadingLayoutProxy(false, true);
                    proxy.setLastUpdatedLabel(label);
                    proxy.setPullLabel("上拉加载更多...");
                    proxy.setRefreshingLabel("加载中...");
                    proxy.setReleaseLabel("松开完成刷新...");
                    page++;
                    babyAlbumListData();
                } else {
                    Toast.makeText(GrowthRecordAlbumActivity.this, "没有更多数据啦！", Toast.LENGTH_SHORT).show();
                    // The pull-up state is ended after 100 ms instead of inside this callback.
                    babyAlbumList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            babyAlbumList.onRefreshComplete();
                        }
                    }, 100);
                }
            }
        });
    }

    /**
     * Requests one page of size 10 for the current page and babyId. Page 1 shows a progress dialog
     * and replaces the list, later pages append. The refresh indicator is closed on every response
     * path; a non-zero code or a parse error leaves the list unchanged.
     */
    private void babyAlbumListData() {
        isSuccess = false;
        if (page == 1) {
            DlgAndProHelper.showProgressDialog("正在刷新...", GrowthRecordAlbumActivity.this, false);
        }
        HttpHelper.Get(HttpHelper.ddbUrl + "babygrowthcurve/getimagelist.php?" +
                "sid=" + SharedPreferenceHelper.getString(GrowthRecordAlbumActivity.this, "sid", "") +
                "&babyid=" + getIntent().getStringExtra("babyId") +
                "&page=" + page +
                "&size=" + "10", new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                DlgAndProHelper.dismissProgressDialog();
                if (data.toString("code", "").equals("0")) {
                    try {
                        Gson gson = new Gson();
                        List<BabyAlbumBean> albumList = gson.fromJson(data.toString("result", ""), new TypeToken<List<BabyAlbumBean>>() {
                        }.getType());
                        // Example: 10 items set isSuccess so the next pull-up loads page+1; 7
                        // items leave it false and paging stops.
                        if (albumList.size() >= 10) {
                            isSuccess = true;
                        }
                        babyAlbumList.onRefreshComplete();
                        if (page == 1) {
                            babyAlbumBeen.clear();
                            babyAlbumBeen.addAll(albumList);
                            adapter.notifyDataSetChanged();
                        } else {
                            babyAlbumBeen.addAll(albumList);
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        babyAlbumList.onRefreshComplete();
                    }
                } else {
                    babyAlbumList.onRefreshComplete();
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * Builds a full-width dialog anchored to the bottom, with a transparent window background,
     * offering camera, gallery and cancel.
     */
    private void showChooseImgMenu() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.photo_menu, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        // 获得dialog的window窗口
        Window window = dialog.getWindow();
        // 获得窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置窗口的对齐方式
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        dialog.show();
        final TextView menuTakePhoto = (TextView) inflate.findViewById(R.id.photo_menu_take_photo);
        // Each option highlights on ACTION_DOWN and acts on ACTION_UP; returning true consumes the
        // gesture so ACTION_UP reaches the same listener.
        menuTakePhoto.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        menuTakePhoto.setBackgroundColor(0x89dcdcdc);
                        break;
                    case MotionEvent.ACTION_UP:
                        menuTakePhoto.setBackgroundColor(0xffffff);
                        dialog.dismiss();
                        // Uses the takePhoto field, which onCreate has already filled through
                        // getTakePhoto.
                        TakePictureUtilNew takePictureUtilNew = new TakePictureUtilNew(takePhoto);
                        takePictureUtilNew.takePicture();
                        break;
                }
                return true;
            }
        });
        final TextView menuViewPhotos = (TextView) inflate.findViewById(R.id.photo_menu_browser_gallery);
        menuViewPhotos.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        menuViewPhotos.setBackgroundColor(0x89dcdcdc);
                        break;
                    case MotionEvent.ACTION_UP:
                        menuTakePhoto.setBackgroundColor(0xffffff);
                        dialog.dismiss();
                        TakePictureUtilNew takePictureUtilNew = new TakePictureUtilNew(takePhoto);
                        takePictureUtilNew.selectPicture();
                        break;
                }
                return true;
            }
        });
        final TextView menuCancel = (TextView) inflate.findViewById(R.id.photo_menu_cancel);
        menuCancel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        menuCancel.setBackgroundColor(0x89dcdcdc);
                        break;
                    case MotionEvent.ACTION_UP:
                        menuCancel.setBackgroundColor(0xffffff);
                        dialog.dismiss();
                        break;
                }
                return true;
            }
        });
    }

    /**
     * 获取TakePhoto实例
     */
    public TakePhoto getTakePhoto() {
        // Created once, lazily; the TakePhotoInvocationHandler proxy routes calls through invoke()
        // so permissions are checked first, and results come back to takeSuccess, takeFail or
        // takeCancel here.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        DlgAndProHelper.showProgressDialog("更新数据...", this, false);
        route = result.getImage().getCompressPath();
        // Both type and name split at the last dot. Example: a compressed file a.b.jpg gives type
        // jpg and imgname a.b.
        type = route.split("\\.")[route.split("\\.").length-1];
        File file = new File(route);
        String name = file.getName().substring(0,file.getName().lastIndexOf("."));
        if (route != null) {
            HttpHelper.uploadImage(HttpHelper.ddbUrl + "babygrowthcurve/uploadimage.php?" +
                    "sid=" + SharedPreferenceHelper.getString(this, "sid", "") +
                    "&imgname=" + name +
                    "&type=" + type +
                    "&babyid=" + getIntent().getStringExtra("babyId"), file,
                    new HttpHelper.RestResult() {
                        @Override
                        public void doReady(Request request, JsonHelper.JsonNode data) {
                            DlgAndProHelper.dismissProgressDialog();
                            if (data.toString("code", "").equals("0")) {
                                // Reloading from page 1 puts the new image into entry 0, which the
                                // daily limit check reads.
                                page = 1;
                                babyAlbumListData();
                                Toast.makeText(GrowthRecordAlbumActivity.this, "成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(GrowthRecordAlbumActivity.this, "保存失败请重试", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards camera and gallery results to TakePhoto, which then calls takeSuccess.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Converts the grant result and lets PermissionManager resume or drop the call saved in
        // invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // WAIT means a permission request is outstanding, so the call parameters are kept for
        // onRequestPermissionsResult.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the TakePhoto state that onCreate restores.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
