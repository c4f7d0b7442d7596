/*
 * Lets the user review the first product of an order passed in the launching intent, attach up to
 * three photos and post the review. Each of the three image views records its slot index in type,
 * then opens a bottom menu that starts camera capture or gallery picking through the TakePhoto
 * library. takeSuccess decodes the result as a bitmap, stores its Base64 JPEG in the matching
 * entry of list and shows it in that slot's view. keepComment joins the filled slots and posts
 * them with the text, the order id, the product id and the stored session id, and finishes when
 * the server returns code 0. type is saved with the instance state, so a photo result that arrives
 * after the activity is recreated still fills the slot that was tapped.
 */
package com.lorbedex.ddb.selected;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.bean.SelectedOrderBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.util.net.TakePictureUtil;
import com.lorbedex.ddb.util.net.listener.HttpResponseListener;
import com.lorbedex.ddb.util.net.response.BaseResponse;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements the TakePhoto result callbacks and InvokeListener, so the library can report picked
 * or captured images here and can hold back a call until permissions are answered.
 */
public class SelectedCommentActivity extends BaseActivity implements TakePhoto.TakeResultListener,InvokeListener {

    private TextView titleCenterTv;
    private Button titleLeftBtn;
    private TextView goodsPayTime;
    private ImageView payGoodsIcon;
    private TextView payGoodsName;
    private TextView payGoodsPrice;
    private EditText goodsCommentContext;
    private ImageView goodsImgFirst;
    private ImageView goodsImgSecond;
    private ImageView goodsImgThird;
    private TextView keepComment;

    /**
     * Created lazily in getTakePhoto and wrapped by TakePhotoInvocationHandler, so calls made
     * through it pass through invoke below first.
     */
    private TakePhoto takePhoto;
    /**
     * The TakePhoto call held back while a permission request is pending;
     * onRequestPermissionsResult hands it to PermissionManager.
     */
    private InvokeParam invokeParam;

    /**
     * Index (0 to 2) of the photo slot that the next takeSuccess result fills; -1 until a slot has
     * been tapped.
     */
    private int type = -1;
    /**
     * One Base64 JPEG string per photo slot, in slot order; "" marks an empty slot.
     */
    private List<String> list;
    /**
     * Order read from the "products_Bean" intent extra; stays null when the extra is absent.
     */
    private SelectedOrderBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto is built and given the saved state before super.onCreate, and type is restored
        // here, so a capture still in progress when the activity was destroyed can complete into
        // the right slot.
        getTakePhoto().onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("selected_comment_type", -1);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_selected_comment);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Three "" entries are added up front so that list.set(type, ...) in takeSuccess can
        // replace index 0, 1 or 2 without growing the list.
        list = new ArrayList<>();
        list.add("");
        list.add("");
        list.add("");
        if(getIntent().getSerializableExtra("products_Bean")!=null){
            bean = (SelectedOrderBean)getIntent().getSerializableExtra("products_Bean");
        }
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button)findViewById( R.id.title_left_btn );
        titleCenterTv = (TextView)findViewById( R.id.title_center_tv );
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv .setText("评价商品");

        goodsPayTime = (TextView)findViewById(R.id.goods_pay_time);
        payGoodsIcon = (ImageView)findViewById(R.id.pay_goods_icon);
        payGoodsName = (TextView)findViewById(R.id.pay_goods_name);
        payGoodsPrice = (TextView)findViewById(R.id.pay_goods_price);
        goodsCommentContext = (EditText)findViewById(R.id.goods_comment_context);
        goodsImgFirst = (ImageView)findViewById(R.id.goods_img_first);
        goodsImgSecond = (ImageView)findViewById(R.id.goods_img_second);
        goodsImgThird = (ImageView)findViewById(R.id.goods_img_third);
        keepComment = (TextView)findViewById(R.id.keep_comment);
    }

    @Override
    public void dealLogicAfterInitView() {
        if(bean!=null){
            goodsPayTime.setText(bean.getCreatetime());
            // Only the first product of the order is shown and reviewed, so getProducts() needs at
            // least one entry.
            Glide.with(this).load(bean.getProducts().get(0).getImage()).into(payGoodsIcon);
            payGoodsName.setText(bean.getProducts().get(0).getName());
            payGoodsPrice.setText(bean.getTotal());
        }

        // Only the submit button's background color follows the text: red while the comment has
        // any characters, gray when it is empty. The click listener stays attached in both cases.
        goodsCommentContext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(goodsCommentContext.getText().toString().length()>0){
                    keepComment.setBackgroundColor(ContextCompat.getColor(SelectedCommentActivity.this,R.color.text_red));
                }else{
                    keepComment.setBackgroundColor(ContextCompat.getColor(SelectedCommentActivity.this,R.color.text_gray));
                }
            }
        });

        // Each slot stores its own index in type before the menu opens, so the photo returned
        // later replaces that slot.
        goodsImgFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 0;
                showChooseImgMenu();
            }
        });

        goodsImgSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 1;
                showChooseImgMenu();
            }
        });

        goodsImgThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 2;
                showChooseImgMenu();
            }
        });



        keepComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keepComment();
            }
        });
    }

    @Override
    public void onClickEvent( View v) {

    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 显示选择图片的Menu
     */
    private void showChooseImgMenu() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.photo_menu, null);
        // A new dialog is built on each call, anchored to the bottom of the screen, full width and
        // as tall as its content. Its window background is transparent so that only the menu
        // layout is drawn.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View dv = window.getDecorView();
        dv.getWindowVisibleDisplayFrame(rect);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(wl);
        dialog.show();
        final TextView menuTakePhoto = (TextView) view.findViewById(R.id.photo_menu_take_photo);
        // Touch listeners are used instead of click listeners: ACTION_DOWN paints the pressed gray
        // and ACTION_UP clears it, dismisses the dialog and starts the action. Returning true
        // consumes the gesture, so the later up event is still delivered to this view.
        menuTakePhoto.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        menuTakePhoto.setBackgroundColor(0x89DCDCDC);
                        break;
                    case MotionEvent.ACTION_UP:
                        menuTakePhoto.setBackgroundColor(0x00FFFFFF);
                        dialog.dismiss();
                        // The takePhoto field was set in onCreate through getTakePhoto, so it is
                        // non-null here. The outcome comes back through takeSuccess, takeFail or
                        // takeCancel.
                        TakePictureUtil cameraUtil = new TakePictureUtil(takePhoto);
                        cameraUtil.takePicture();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        final TextView menuViewPhotos = (TextView) view.findViewById(R.id.photo_menu_browser_gallery);
        menuViewPhotos.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        menuViewPhotos.setBackgroundColor(0x89DCDCDC);
                        break;
                    case MotionEvent.ACTION_UP:
                        menuTakePhoto.setBackgroundColor(0x00FFFFFF);
                        dialog.dismiss();
                        TakePictureUtil cameraUtil = new TakePictureUtil(takePhoto);
                        // Gallery picking reports back through the same three callbacks as the
                        // camera path.
                        cameraUtil.selectPicture();
                        break;
                    default:
                        break;
                }

                return true;
            }
        });
        // Cancel only closes the menu and leaves type and the slots as they were.
        final TextView menuCancel = (TextView) view.findViewById(R.id.photo_menu_cancel);
        menuCancel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        menuCancel.setBackgroundColor(0x89DCDCDC);
                        break;
                    case MotionEvent.ACTION_UP:
                        menuCancel.setBackgroundColor(0x00FFFFFF);
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }

                return true;
            }
        });
    }

    private void keepComment(){
        // The progress dialog opened here is dismissed in both onResponse and onFailure.
        DlgAndProHelper.showProgressDialog("加载中...", this);
        final Map<String, String> params = new ArrayMap<>();
        // Session id from shared preferences; "" when none is stored.
        params.put("sid", SharedPreferenceHelper.getString(this, "sid", ""));
        params.put("product_id", bean.getProducts().get(0).getProduct_id());
        params.put("order_id", bean.getOrder_id());
        params.put("content", ""+ goodsCommentContext.getText().toString());
        String images=null;
        // Filled slots are joined with "|||" in slot order and empty slots are skipped. If no
        // photo was chosen, images stays null and image is sent as an empty string.
        for(int i=0;i<list.size();i++){
            if(!list.get(i).equals("")){
                images = images+"|||"+list.get(i);
            }
        }
        // images starts with "null" when at least one image was chosen
        params.put("image", images == null ? "" : images.substring(7,images.length()));
        HttpHelper.sendAsync(HttpHelper.RequestMethod.POST7, HttpHelper.ddbUrl + "shopping/wellchosen/estimate/saveestimate.php", params, new HttpResponseListener<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                DlgAndProHelper.dismissProgressDialog();
                // On any other code only the progress dialog closes; the screen stays open and the
                // text and photos are kept.
                if (response.getCode() == 0) {
                    Toast.makeText(SelectedCommentActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
                // On a transport or server failure the screen stays open and the message passed in
                // is shown as a toast.
                DlgAndProHelper.dismissProgressDialog();
                Toast.makeText(SelectedCommentActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

        }, true);
    }

    //-----------------------------照片处理-------------------------------------
    public TakePhoto getTakePhoto(){
        // Built once and reused. The bound proxy lets permission checks run through invoke before
        // each TakePhoto call reaches TakePhotoImpl.
        if (takePhoto==null){
            takePhoto= (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this,this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // Glide decodes the compressed image file asynchronously. onResourceReady uses type as it
        // stands when the bitmap is ready.
        Glide.with(this).asBitmap().load(result.getImage().getCompressPath()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // The slot stores a freshly encoded Base64 JPEG of the bitmap, not the file path,
                // and keepComment sends that string.
                list.set(type, bitmapToBase64(resource));
                switch (type){
                    case 0:
                        goodsImgFirst.setImageBitmap(resource);
                        break;
                    case 1:
                        goodsImgSecond.setImageBitmap(resource);
                        break;
                    case 2:
                        goodsImgThird.setImageBitmap(resource);
                        break;
                }
            }
        });
    }

    /**
     * Failure and cancel leave list and the three image views unchanged.
     */
    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    /**
     * bitmap转为base64
     */
    public static String bitmapToBase64(Bitmap bitmap) {

        // Returns null when bitmap is null or when writing the stream throws an IOException.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // Quality 100 asks for the least lossy JPEG, so the encoded string grows with the
                // image size.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                // Base64.DEFAULT pads the output and inserts line breaks, and those line breaks
                // remain in the string stored in list.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing a ByteArrayOutputStream has no effect, so flushing and closing it a second
            // time here does nothing further.
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    //-----------------------------照片处理-------------------------------------

    //---------------------------------------照像处理代码-------------------------------------

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to TakePhoto first, because TakePhoto finishes the capture or pick and
        // then calls takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        // Same key that onCreate reads, so the tapped slot survives recreation.
        outState.putInt("selected_comment_type", type);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The outcome is handed to handlePermissionsResult together with the call stored by invoke
        // while the permission request was pending.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // WAIT means a permission request is now pending, so the call is kept in invokeParam for
        // onRequestPermissionsResult.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }
}
