/*
 * Collects an after-sale request for one order item and posts it to the server. Product details
 * arrive as intent extras. The reason field runs a two-stage pick: getServiceType fills
 * ApplyAfterSaleDialog with service types (from = 1), the chosen type triggers getReason to refill
 * the same dialog with reasons (from = 2), and doEnsure records serviceId, reasonId and the shown
 * text. Up to three photos come through TakePhoto: a tap sets imgMarker and takeSuccess stores the
 * compressed path in that slot. applyAfterSale validates, base64-encodes the photos and on success
 * opens the success screen.
 */
package com.lorbedex.ddb.selected;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.bean.ApplyAfterSaleReasonBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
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
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class SelectedApplyAfterSaleActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private EditText desc, price;
    private TextView productName, productPrice, productSize, reason, apply;
    private ImageView productIcon, img1, img2, img3;
    /**
     * orderId comes from the intent. serviceId and reasonId stay null until the two dialog stages
     * are confirmed, and applyAfterSale refuses to send while either is null.
     */
    private String orderId, reasonId, serviceId;
    /**
     * Which photo slot (1 to 3) the next TakePhoto result fills; each image tap sets it before the
     * menu opens.
     */
    private int imgMarker;
    /**
     * Compressed file paths for the three photo slots, indexed 0 to 2. An empty string marks a
     * slot with no photo, and applyAfterSale skips it on submit.
     */
    private String[] imgStr = {"", "", ""};
    /**
     * Text shown in the reason field: the service name, then '-' and the reason name, e.g.
     * 'Return-Damaged'.
     */
    private String reasonStr = "";

    /**
     * One dialog instance serves both picker stages; its from value tells doEnsure which stage was
     * confirmed.
     */
    private ApplyAfterSaleDialog afterSaleDialog;
    private TakePhoto takePhoto;
    /**
     * Holds a TakePhoto call that is waiting on a runtime permission prompt, so
     * onRequestPermissionsResult can resume it.
     */
    private InvokeParam invokeParam;

    /**
     * Lazily wraps TakePhotoImpl in the library's invocation handler, which routes each call
     * through invoke for a permission check first. The same instance is kept for the activity's
     * life.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto==null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * TakePhoto saves its own pending-capture state into the bundle, so a result can still be
     * matched after the activity is recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Capture and gallery results come back here. Forwarding them to TakePhoto is what leads to
     * takeSuccess, takeFail or takeCancel.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * TakePhoto is created and restored before super.onCreate. This also guarantees the takePhoto
     * field is set before the photo menu reads it directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_selected_apply_after_sale);
    }

    @Override
    public void initView() {
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectedApplyAfterSaleActivity.this.finish();
            }
        });

        titleCenterTv.setText("申请售后服务");
        productIcon = findViewById(R.id.selected_apply_after_sale_product_icon);
        productName = findViewById(R.id.selected_apply_after_sale_product_name);
        productPrice = findViewById(R.id.selected_apply_after_sale_product_price);
        productSize = findViewById(R.id.selected_apply_after_sale_product_size);
        reason = findViewById(R.id.selected_apply_after_sale_reason);
        price = findViewById(R.id.selected_apply_after_sale_price);
        desc = findViewById(R.id.selected_apply_after_sale_desc);
        img1 = findViewById(R.id.selected_apply_after_sale_img_1);
        img2 = findViewById(R.id.selected_apply_after_sale_img_2);
        img3 = findViewById(R.id.selected_apply_after_sale_img_3);
        apply = findViewById(R.id.selected_apply_after_sale);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    /**
     * Wires everything that needs the views from initView, so it has to run after initView.
     * Product extras are shown as given; a missing price or quantity extra shows as the text null
     * after its prefix.
     */
    @Override
    public void dealLogicAfterInitView() {
        orderId = getIntent().getStringExtra("orderId");
        afterSaleDialog = new ApplyAfterSaleDialog(this);
        afterSaleDialog.setClickListener(new ApplyAfterSaleDialog.ClickListenerInterface() {
            @Override
            public void doEnsure() {
                // Stage 1 stores the service type, sets the shown text to its name and loads the
                // matching reasons. Stage 2 stores the reason and appends its name. Any other from
                // value is ignored.
                switch (afterSaleDialog.getFrom()) {
                    case 1:
                        serviceId = afterSaleDialog.getMarker().getService_id();
                        // This overwrites rather than appends, so picking a service again starts
                        // the text afresh.
                        reasonStr = afterSaleDialog.getMarker().getService_name();
                        getReason();
                        break;
                    case 2:
                        reasonId = afterSaleDialog.getMarker().getReason_id();
                        reasonStr = reasonStr + "-" + afterSaleDialog.getMarker().getReason_name();
                        reason.setText(reasonStr);
                        break;
                }
            }
        });
        Glide.with(this).load(getIntent().getStringExtra("productIcon")).into(productIcon);
        String name = getIntent().getStringExtra("productName");
        // Promotion items get a four-character label, drawn in white on red, in front of the name.
        if (getIntent().getBooleanExtra("ispromotion", false)){
            SpannableString ss = new SpannableString("限时活动" + "  " + name);
            // The ClickableSpan is used only for its updateDrawState styling; its onClick does
            // nothing.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.WHITE);
                    ds.bgColor = Color.RED;
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }

                @Override
                public void onClick(View widget) {

                }
            };
            // The range 0 to 4 covers just the label; the two spaces and the name keep the normal
            // style.
            ss.setSpan(clickableSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            productName.setText(ss);
        } else {
            productName.setText(name);
        }
        productPrice.setText("¥" + getIntent().getStringExtra("productPrice"));
        productSize.setText("×" + getIntent().getStringExtra("productNum"));
        // Each tap on the reason field fetches the service types again and restarts the two-stage
        // pick.
        reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getServiceType();
            }
        });
        // Each image tap records its slot before opening the menu, because takeSuccess has no
        // other way to know which view the result belongs to.
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgMarker = 1;
                showChooseImgMenu();
            }
        });
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgMarker = 2;
                showChooseImgMenu();
            }
        });
        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgMarker = 3;
                showChooseImgMenu();
            }
        });
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyAfterSale();
            }
        });
    }

    /**
     * Checks run in the order service, reason, refund amount, description, and only the first
     * failure is toasted; both picker checks share one message. The amount and the description are
     * rejected only when empty.
     */
    private void applyAfterSale() {
        if (serviceId==null) {
            Toast.makeText(SelectedApplyAfterSaleActivity.this, "请选择售后原因", Toast.LENGTH_SHORT).show();
        } else {
            if (reasonId==null) {
                Toast.makeText(SelectedApplyAfterSaleActivity.this, "请选择售后原因", Toast.LENGTH_SHORT).show();
            } else {
                if (price.getText().toString().equals("")) {
                    Toast.makeText(SelectedApplyAfterSaleActivity.this, "请填写退款金额", Toast.LENGTH_SHORT).show();
                } else {
                    if (desc.getText().toString().equals("")) {
                        Toast.makeText(SelectedApplyAfterSaleActivity.this, "请填写退款说明", Toast.LENGTH_SHORT).show();
                    } else {
                        // The progress dialog stays up until the response callback dismisses it.
                        DlgAndProHelper.showProgressDialog(SelectedApplyAfterSaleActivity.this);
                        StringBuilder imgBase = new StringBuilder("");
                        // Joins the chosen photos with '|||' placed after slots 0 and 1 when they
                        // hold a photo. For example, all three set gives A|||B|||C, and slots 1
                        // and 3 set gives A|||C. Each file is decoded from its stored path and
                        // re-encoded by bitmapToBase64.
                        for (int i = 0; i < imgStr.length; i++) {
                            if (!imgStr[i].equals("")) {
                                if (i == (imgStr.length - 1)) {
                                    imgBase.append(bitmapToBase64(BitmapFactory.decodeFile(imgStr[i])));
                                } else {
                                    imgBase.append(bitmapToBase64(BitmapFactory.decodeFile(imgStr[i])));
                                    imgBase.append("|||");
                                }
                            }
                        }
                        String url = HttpHelper.ddbUrl + "shopping/wellchosen/order/applyforservice.php";
                        // Fields posted: sid, order_id, reason_id, money, des and imgs. serviceId
                        // is used only to fetch reasons and is not put in this map.
                        Map<String, Object> map = new HashMap<>();
                        map.put("sid", SharedPreferenceHelper.getString(this, "sid", ""));
                        map.put("order_id", orderId);
                        map.put("reason_id", reasonId);
                        map.put("money", price.getText().toString());
                        map.put("des", desc.getText().toString());
                        map.put("imgs", imgBase.toString());
                        HttpHelper.sendAsync(HttpHelper.RequestMethod.POST7, url, map, new HttpResponseListener<BaseResponse>() {
                            @Override
                            public void onResponse(BaseResponse response) {
                                DlgAndProHelper.dismissProgressDialog();
                                // Code 0 is success: the success screen opens and this form
                                // finishes, so Back does not return to it. Any other code shows
                                // the server message and keeps the entries for another attempt.
                                if (response.getCode() == 0) {
                                    startActivity(new Intent(SelectedApplyAfterSaleActivity.this, SelectedApplyAfterSaleSuccessActivity.class));
                                    SelectedApplyAfterSaleActivity.this.finish();
                                } else {
                                    Toast.makeText(SelectedApplyAfterSaleActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, true);
                    }
                }
            }
        }
    }

    /**
     * Second stage: fetches the reasons for the chosen serviceId and reopens the shared dialog
     * with from set to 2, so its confirm is read as a reason.
     */
    private void getReason() {
        String url = HttpHelper.ddbUrl + "shopping/wellchosen/order/servicereason.php?sid="
                + SharedPreferenceHelper.getString(SelectedApplyAfterSaleActivity.this, "sid", "") + "&service_id=" + serviceId;
        HttpHelper.Get(url, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode jsonNode) {
                // A false return from DefaultRestHandler is treated as success; otherwise the
                // server message is toasted and the dialog is not shown.
                if (!HttpHelper.DefaultRestHandler(jsonNode)) {
                    Gson gson = new Gson();
                    List<ApplyAfterSaleReasonBean> beanList = gson.fromJson(jsonNode.toString("result", ""),
                            new TypeToken<List<ApplyAfterSaleReasonBean>>() {
                            }.getType());
                    afterSaleDialog.setTitle("选择售后原因");
                    afterSaleDialog.setData(beanList);
                    afterSaleDialog.setFrom(2);
                    afterSaleDialog.show();
                } else {
                    Toast.makeText(SelectedApplyAfterSaleActivity.this, jsonNode.toString("message", ""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * First stage: fetches the service types and shows them with from set to 1, so confirming one
     * leads into getReason.
     */
    private void getServiceType() {
        String url = HttpHelper.ddbUrl + "shopping/wellchosen/order/servicecategory.php?sid="
                + SharedPreferenceHelper.getString(SelectedApplyAfterSaleActivity.this, "sid", "");
        HttpHelper.Get(url, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode jsonNode) {
                if (!HttpHelper.DefaultRestHandler(jsonNode)) {
                    Gson gson = new Gson();
                    List<ApplyAfterSaleReasonBean> beanList = gson.fromJson(jsonNode.toString("result", ""),
                            new TypeToken<List<ApplyAfterSaleReasonBean>>() {
                            }.getType());
                    afterSaleDialog.setTitle("选择售后原因");
                    afterSaleDialog.setData(beanList);
                    afterSaleDialog.setFrom(1);
                    afterSaleDialog.show();
                } else {
                    Toast.makeText(SelectedApplyAfterSaleActivity.this, jsonNode.toString("message", ""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shows the compressed image in the tapped view and stores its path in slot imgMarker minus
     * one. A marker outside 1 to 3, such as the initial 0, leaves every slot unchanged.
     */
    @Override
    public void takeSuccess(TResult result) {
        switch (imgMarker) {
            case 1:
                Glide.with(this).load(new File(result.getImage().getCompressPath())).into(img1);
                imgStr[0] = result.getImage().getCompressPath();
                break;
            case 2:
                Glide.with(this).load(new File(result.getImage().getCompressPath())).into(img2);
                imgStr[1] = result.getImage().getCompressPath();
                break;
            case 3:
                Glide.with(this).load(new File(result.getImage().getCompressPath())).into(img3);
                imgStr[2] = result.getImage().getCompressPath();
                break;
        }
    }

    /**
     * Encodes the bitmap as JPEG at quality 100 and returns it as base64 text. Returns null when
     * the bitmap is null, which BitmapFactory.decodeFile returns for an unreadable file.
     * Base64.DEFAULT wraps the output with line breaks.
     */
    private String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                // ByteArrayOutputStream keeps its bytes after close, so toByteArray still returns
                // the full image.
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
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

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    /**
     * Maps the permission answer to a TakePhoto result type, then resumes or abandons the call
     * saved in invokeParam.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * Called by the invocation handler before each TakePhoto operation. While the permission is
     * still being asked for, the call is parked in invokeParam for onRequestPermissionsResult.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * Builds a fresh bottom sheet on each call with three entries: camera, gallery and cancel.
     * Each entry handles raw touches, highlighting on press and acting on release.
     */
    private void showChooseImgMenu() {
        View menuView = LayoutInflater.from(this).inflate(R.layout.photo_menu, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(menuView);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View view = dialogWindow.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        // A full-width sheet pinned to the bottom.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The transparent window background lets the menu layout's own drawing show instead of the
        // default dialog frame.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(lp);
        dialog.show();

        final TextView menuTakePhoto = menuView.findViewById(R.id.photo_menu_take_photo);
        menuTakePhoto.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        menuTakePhoto.setBackgroundColor(0x89dcdcdc);
                        break;
                    case MotionEvent.ACTION_UP:
                        // 0xffffff has a zero alpha byte, so this clears the press highlight to
                        // transparent.
                        menuTakePhoto.setBackgroundColor(0xffffff);
                        // The menu is dismissed before capture starts; the result arrives later
                        // through onActivityResult and takeSuccess.
                        dialog.dismiss();
                        TakePictureUtil takePictureUtil = new TakePictureUtil(SelectedApplyAfterSaleActivity.this.takePhoto);
                        takePictureUtil.takePicture();
                        break;
                }
                // Returning true consumes every touch, so these views get no click callbacks and
                // act on ACTION_UP alone.
                return true;
            }
        });
        final TextView menuViewPhotos = menuView.findViewById(R.id.photo_menu_browser_gallery);
        menuViewPhotos.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        menuViewPhotos.setBackgroundColor(0x89dcdcdc);
                        break;
                    case MotionEvent.ACTION_UP:
                        menuTakePhoto.setBackgroundColor(0xffffff);
                        dialog.dismiss();
                        TakePictureUtil takePictureUtil = new TakePictureUtil(SelectedApplyAfterSaleActivity.this.takePhoto);
                        takePictureUtil.selectPicture();
                        break;
                }
                return true;
            }
        });
        final TextView menuCancel = menuView.findViewById(R.id.photo_menu_cancel);
        menuCancel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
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
}
