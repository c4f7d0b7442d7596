/*
 * Collects a written review and up to four photos for one order item and posts them to
 * saveestimate.php. Tapping one of the four photo slots sets num to 1–4 and opens a bottom menu
 * that starts camera or gallery capture through TakePictureUtil. takeSuccess then uses num to
 * choose the preview view and the imgs slot, so num must be set before a picture is taken, and it
 * survives recreation through onSaveInstanceState. The lazily created TakePhoto proxy sends
 * permission checks through invoke and onRequestPermissionsResult. On submit, each stored photo is
 * uploaded in its own request, or a plain GET is sent if there are none; success returns RESULT_OK
 * to the caller.
 */
package com.lorbedex.ddb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.util.net.TakePictureUtil;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;

import okhttp3.Request;

/**
 * 商品评价发表页面
 */
public class GoodsEvaluateActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    private EditText evaluateGoodsEt;
    private RelativeLayout goodsPhotoFirst, goodsPhotoSecond, goodsPhotoThird, goodsPhotoFourth;
    private ImageView goodsPhotoFirstIv, goodsPhotoSecondIv, goodsPhotoThirdIv, goodsPhotoFourthIv;
    private Button showEvaluateBt;
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    /**
     * The slot being filled, 1 to 4, and 0 until a slot is tapped; takeSuccess writes imgs[num -
     * 1], so slot 3 fills imgs[2].
     */
    private int num;
    /**
     * One compressed file per slot; saveEvaluate skips null entries, and picking again for a slot
     * replaces that slot's file.
     */
    private File imgs[] = new File[4];
    RatingBar ratingbar_satisfied, ratingbar_logistics, ratingbar_attitude;
    /**
     * Read from the launching intent and concatenated into the submit URL; a missing extra appears
     * in the query as the text "null".
     */
    String orderid, productid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The picker is created and restored before super.onCreate, and num is restored too, so a
        // result that arrives after recreation lands in the slot that was tapped.
        getTakePhoto().onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            num = savedInstanceState.getInt("num", num);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_goods_evaluate);
    }

    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    public void initView() {
        evaluateGoodsEt = findViewById(R.id.evaluate_goods_et);
        goodsPhotoFirst = findViewById(R.id.goods_photo_first);
        goodsPhotoSecond = findViewById(R.id.goods_photo_second);
        goodsPhotoThird = findViewById(R.id.goods_photo_third);
        goodsPhotoFourth = findViewById(R.id.goods_photo_fourth);
        showEvaluateBt = findViewById(R.id.show_evaluate_bt);

        goodsPhotoFirstIv = findViewById(R.id.goods_photo_first_iv);
        goodsPhotoSecondIv = findViewById(R.id.goods_photo_second_iv);
        goodsPhotoThirdIv = findViewById(R.id.goods_photo_third_iv);
        goodsPhotoFourthIv = findViewById(R.id.goods_photo_fourth_iv);

        ratingbar_satisfied = findViewById(R.id.ratingbar_satisfied);
        ratingbar_logistics = findViewById(R.id.ratingbar_logistics);
        ratingbar_attitude = findViewById(R.id.ratingbar_attitude);

        setStar();

        goodsPhotoFirst.setOnClickListener(this);
        goodsPhotoSecond.setOnClickListener(this);
        goodsPhotoThird.setOnClickListener(this);
        goodsPhotoFourth.setOnClickListener(this);
        showEvaluateBt.setOnClickListener(this);
    }

    private void setStar() {
        // 满意度：评分星级变化的回调接口
        ratingbar_satisfied.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

            }
        });
        ratingbar_satisfied.getRating(); // 获取评分星级


        // 物流：评分星级变化的回调接口
        ratingbar_logistics.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            }
        });
        ratingbar_logistics.getRating(); // 获取评分星级

        // 服务态度：评分星级变化的回调接口
        ratingbar_attitude.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

            }
        });
        ratingbar_attitude.getRating(); // 获取评分星级
    }

    @Override
    public void dealLogicAfterInitView() {
        // Read after the views exist; saveEvaluate puts both ids into its URL.
        orderid = getIntent().getStringExtra("orderid");
        productid = getIntent().getStringExtra("productid");
        Log.e("zm", "orderid=" + orderid);
        Log.e("zm", "productid=" + productid);
    }

    /**
     * A slot tap records which slot the next picture belongs to before the menu opens. The submit
     * check only tests length, so text made of spaces is still submitted.
     */
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.goods_photo_first:
                num = 1;
                showChooseImgMenu();
                break;
            case R.id.goods_photo_second:
                num = 2;
                showChooseImgMenu();
                break;
            case R.id.goods_photo_third:
                num = 3;
                showChooseImgMenu();
                break;
            case R.id.goods_photo_fourth:
                num = 4;
                showChooseImgMenu();
                break;
            case R.id.show_evaluate_bt:
                //发表评论
                if (evaluateGoodsEt.getText().length() != 0) {
                    saveEvaluate();
                } else {
                    Toast.makeText(this, "请填写评价内容后重试。", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    //发表评论
    private void saveEvaluate() {
        // Builds one URL for both paths: the session id from preferences, the current time in
        // milliseconds as sign, and the review text passed through Uri.encode. For example, "很 好"
        // becomes %E5%BE%88%20%E5%A5%BD, so spaces and CJK text survive the query string.
        String url = HttpHelper.ddbUrl + "shopping/mall/saveestimate.php?" + "sid=" + SharedPreferenceHelper.getString(GoodsEvaluateActivity.this, "sid", "") + "&sign=" + System.currentTimeMillis() + "&type=png" + "&orderid=" + orderid + "&productid=" + productid + "&content=" + Uri.encode(evaluateGoodsEt.getText().toString());
        // With at least one photo, each non-null slot is sent as a separate image/png upload to
        // the same URL, so two photos mean two requests. Every accepted upload runs the success
        // path, which shows the toast, sets the result and finishes the activity.
        if (isHaveImg()) {
            for (
                    File img : imgs) {
                if (img != null) {
                    HttpHelper.uploadFile(url, "image/png", img,
                            new HttpHelper.RestResult() {
                                @Override
                                public void doReady(Request request,
                                                    JsonHelper.JsonNode response) {
                                    if (!HttpHelper.DefaultRestHandler(response)) {
                                        Toast.makeText(GoodsEvaluateActivity.this, "发表成功！", Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent();
                                        // Returns the caller's "index" extra, or 0 if it is
                                        // absent, together with RESULT_OK.
                                        intent.putExtra("index", getIntent().getIntExtra("index", 0));
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                }
                            }, 3, 1);
                }
            }
        } else

        {
            // Without photos the same URL is sent as a GET, and the review travels in the query
            // alone.
            HttpHelper.Get(url, new HttpHelper.RestResult() {
                @Override
                public void doReady(Request request, JsonHelper.JsonNode response) {
                    if (!HttpHelper.DefaultRestHandler(response)) {
                        Toast.makeText(GoodsEvaluateActivity.this, "发表成功！", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.putExtra("index", getIntent().getIntExtra("index", 0));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });
        }
    }

    /**
     * Becomes true at the first slot holding a file; if all four are null the result is false and
     * saveEvaluate takes the GET path.
     */
    private boolean isHaveImg() {
        boolean flag = false;
        for (File img : imgs) {
            if (img != null) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Shows photo_menu as a full-width dialog pinned to the bottom of the screen with a
     * transparent window background. Each option uses a touch listener rather than a click
     * listener. ACTION_DOWN greys the row, and ACTION_UP dismisses the dialog and starts capture
     * with cropping, or only dismisses it for cancel. Returning true consumes the whole gesture.
     */
    private void showChooseImgMenu() {
        //取得自定义View
        View avatarMenu = LayoutInflater.from(this).inflate(R.layout.photo_menu, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(avatarMenu);
        dialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = dialog.getWindow();              //获取Window对象,调整Dialog位置
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);               //Dialog显示在底部
        //获取窗口可见区域
        Rect rect = new Rect();
        View view = dialogWindow.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);

        //设置Dialog大小
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        //设置透明背景
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(layoutParams);

        dialog.show();
        //拍照选项

        final TextView menuTakePhoto = (TextView) avatarMenu.findViewById(R.id.photo_menu_take_photo);
        menuTakePhoto.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // A translucent grey marks the pressed state; 0x00ffffff on release has
                        // zero alpha, so it is fully transparent.
                        menuTakePhoto.setBackgroundColor(0x89dcdcdc);
                        break;
                    case MotionEvent.ACTION_UP:
                        menuTakePhoto.setBackgroundColor(0x00ffffff);
                        dialog.dismiss();
                        // TakePictureUtil works on the shared takePhoto instance, so the picture
                        // comes back through takeSuccess and is stored in the slot held in num.
                        new TakePictureUtil(takePhoto).takePictureWithCrop();
                        break;
                }
                return true;
            }
        });
        //查看相册设置选项属性
        final TextView menuViewPhotos = (TextView) avatarMenu.findViewById(R.id.photo_menu_browser_gallery);
        menuViewPhotos.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        menuViewPhotos.setBackgroundColor(0x89dcdcdc);
                        break;
                    case MotionEvent.ACTION_UP:
                        menuTakePhoto.setBackgroundColor(0x00ffffff);
                        dialog.dismiss();
                        new TakePictureUtil(takePhoto).selectPictureWithCrop();
                        break;
                }
                return true;
            }
        });
        //取消项属性

        final TextView menuCancel = (TextView) avatarMenu.findViewById(R.id.photo_menu_cancel);
        menuCancel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        menuCancel.setBackgroundColor(0x89dcdcdc);
                        break;
                    case MotionEvent.ACTION_UP:
                        menuCancel.setBackgroundColor(0x00ffffff);
                        dialog.dismiss();
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Creates the picker once, bound to this activity as both result listener and InvokeListener.
     * onCreate calls it first, so the field is set before any menu action uses takePhoto directly.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * Glide decodes the compressed file asynchronously and puts the bitmap into the preview chosen
     * by num once it is ready. imgs is updated at once on the last line, with num 1 to 4 mapping
     * to imgs[0] to imgs[3].
     */
    @Override
    public void takeSuccess(TResult result) {
        //显示并保存用户选择照片
        Glide.with(this)
                .asBitmap()
                .load(result.getImage().getCompressPath())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        switch (num) {
                            case 1:
                                goodsPhotoFirstIv.setImageBitmap(resource);
                                break;
                            case 2:
                                goodsPhotoSecondIv.setImageBitmap(resource);
                                break;
                            case 3:
                                goodsPhotoThirdIv.setImageBitmap(resource);
                                break;
                            case 4:
                                goodsPhotoFourthIv.setImageBitmap(resource);
                                break;
                        }
                    }
                });
        imgs[num - 1] = new File(result.getImage().getCompressPath());
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the grant result into a TPermissionType and lets PermissionManager resume or drop
        // the call that invoke stored.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * Checks the permissions needed by the picker method about to run. A WAIT result means a
     * request is pending, so the call is kept in invokeParam for onRequestPermissionsResult to
     * use.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the picker state and the pending slot number, so both survive recreation while the
        // camera or gallery is open.
        getTakePhoto().onSaveInstanceState(outState);
        outState.putInt("num", num);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes camera and gallery results to TakePhoto, which reports them through takeSuccess,
        // takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
