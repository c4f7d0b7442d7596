/*
 * Lets the user write a review of one ordered product, give five star ratings, attach photos and
 * submit them to the server. initView builds the title bar and five rows of star images.
 * dealLogicAfterInitView makes each thumbnail in the icons row open a take-or-pick menu, and the
 * TakePhoto callbacks write the chosen image into the files slot for that thumbnail. Star taps
 * store values in evaluates, which saveComment reads along with the edit text and the orderId,
 * productId and index intent extras. When the server accepts the review, the activity returns
 * RESULT_OK with the index extra and finishes.
 */
package com.lorbedex.ddb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.AndroidHelper;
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
import java.util.Date;

import okhttp3.Request;

public class ActSoupAddComment extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    /**
     * One slot per photo thumbnail, indexed like the children of icons; a null slot means no photo
     * was chosen there, and isHaveImg uses these slots to choose between the upload path and the
     * plain request path.
     */
    private File[] files = new File[4];
    private EditText edit;
    private LinearLayout stars1, stars2,stars3, stars4, stars5, icons;
    /**
     * Index of the thumbnail whose menu was opened last; takeSuccess uses it to pick the slot and
     * image view for the result, since the TakePhoto callback carries no index.
     */
    private int iconMarcker = 0;
    private TakePhoto takePhoto;
    /**
     * Kept only while a permission request is pending, so onRequestPermissionsResult can hand it
     * back to the library.
     */
    private InvokeParam invokeParam;
    /**
     * Indexed by the position passed to addStars; saveComment sends index 0 as desc_rating, 1 as
     * taste_rating, 2 as fresh_rating, 3 as log_rating and 4 as attribute_rating. Each value is 5
     * until a star in its row is tapped.
     */
    private int[]   evaluates = {5,5,5,5,5};   // 整体，口味，新鲜，物流，态度的评分



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Creates the TakePhoto instance and gives it the saved state before the base class's
        // onCreate runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding lets TakePhoto receive the camera, gallery and crop results, which then
        // arrive through takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_act_soup_add_comment);
    }

    @Override
    public void initView() {
        Button btnLeft = (Button) findViewById(R.id.title_left_btn);
        TextView textCenter = (TextView) findViewById(R.id.title_center_tv);
        Button btn = (Button) findViewById(R.id.title_right_btn);
        btn.setVisibility(View.VISIBLE);
        btn.setText("完成");
        btn.setTextColor(Color.BLACK);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complete();
            }
        });
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        textCenter.setText("评价一下");

        // This is set on the same button as the listener above, so it is the handler the right
        // button ends up with: an empty review is rejected with a toast and nothing is sent.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edit.getText().length() == 0) {
                    Toast.makeText(ActSoupAddComment.this, "请填写评价内容后重试。", Toast.LENGTH_SHORT).show();
                    return;
                }
                saveComment();
            }
        });

        edit = (EditText) findViewById(R.id.soup_add_comment_edit);
        icons = (LinearLayout) findViewById(R.id.soup_add_comment_icons);
        stars1 = (LinearLayout) findViewById(R.id.soup_add_comment_stars_1);
        stars2 = (LinearLayout) findViewById(R.id.soup_add_comment_stars_2);
        stars3 = (LinearLayout) findViewById(R.id.soup_add_comment_stars_3);
        stars4 = (LinearLayout) findViewById(R.id.soup_add_comment_stars_4);
        stars5 = (LinearLayout) findViewById(R.id.soup_add_comment_stars_5);

        // Each row gets five star images; the second argument is the evaluates index that the
        // row's taps write to.
        stars1 = addStars(stars1, 0);
        stars2 = addStars(stars2, 1);
        stars3 = addStars(stars3, 2);
        stars4 = addStars(stars4, 3);
        stars5 = addStars(stars5, 4);

    }

    @Override
    public void dealLogicAfterInitView() {
        // Each listener captures its own index, so tapping the third thumbnail opens the menu with
        // marker 2.
        for (int i = 0; i < icons.getChildCount(); i++) {
            final int index = i;
            icons.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSelectMenu(index);
                }
            });
        }
    }

    @Override
    public void onClickEvent(View v) {

    }

    private void complete() {
    }

    /**
     * Remembers which thumbnail asked, then shows a dialog with take-photo, gallery and cancel
     * choices. Both picture choices dismiss the dialog first, then start a cropped capture or
     * selection through TakePictureUtil on the shared takePhoto instance; the result comes back
     * later in takeSuccess.
     */
    private void showSelectMenu(int marcker) {
        iconMarcker = marcker;
        View view = LayoutInflater.from(this).inflate(R.layout.photo_menu, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View decorView = window.getDecorView();
        decorView.getWindowVisibleDisplayFrame(rect);
        // Full width and content height, anchored to the bottom by the gravity set above, so the
        // menu appears as a sheet along the bottom edge.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(attributes);
        dialog.show();
        TextView text = (TextView) view.findViewById(R.id.photo_menu_take_photo);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                new TakePictureUtil(takePhoto).takePictureWithCrop();
            }
        });
        text = (TextView) view.findViewById(R.id.photo_menu_browser_gallery);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                new TakePictureUtil(takePhoto).selectPictureWithCrop();
            }
        });
        text = (TextView) view.findViewById(R.id.photo_menu_cancel);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Creates the instance once and wraps it with the library's invocation handler, whose
     * permission checks call back into invoke on this activity; later calls return the same
     * object.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * Adds five 20dp star images to the row, each 5dp from the one before except the first.
     * Tapping star i stores i + 1 in evaluates[position] and recolours the row. For example, a tap
     * on the third star sets evaluates[position] to 3, turns children 0 to 2 yellow and turns 3 to
     * 4 gray. Returns the same row it was given.
     */
    private LinearLayout addStars(LinearLayout stars, int position) {
        for (int i = 0; i < 5; i++) {
            ImageView ele = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AndroidHelper.dip2px(this, 20), AndroidHelper.dip2px(this, 20));
            if (i != 0) {
                layoutParams.setMargins(AndroidHelper.dip2px(this, 5), 0, 0, 0);
            }
            ele.setLayoutParams(layoutParams);
            ele.setImageResource(R.mipmap.star_gray);
            final int index = i;
            ele.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    evaluates[position] = index + 1;
                    for (int j = 0; j < stars.getChildCount(); j++) {
                        if (j <= index)
                            ((ImageView) stars.getChildAt(j)).setImageResource(R.mipmap.star_yellow);
                        else
                            ((ImageView) stars.getChildAt(j)).setImageResource(R.mipmap.star_gray);
                    }
                }
            });
            stars.addView(ele);
        }
        return stars;
    }

    @Override
    public void takeSuccess(TResult result) {
        // Stores the compressed file, so the upload sends the compressed image; choosing again for
        // the same thumbnail overwrites its slot.
        files[iconMarcker] = new File(result.getImage().getCompressPath());
        ((ImageView) icons.getChildAt(iconMarcker)).setImageURI(Uri.fromFile(new File(result.getImage().getCompressPath())));
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // The slot keeps whatever it held before, so an earlier photo for this thumbnail is still
        // sent.
        Toast.makeText(this, "您选择的图片存在异常，请选择其他图片！", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void takeCancel() {
    }

    private void saveComment() {
        // Milliseconds since the epoch as text, sent as sign; it is computed once, so every
        // request from this call carries the same value.
        String time = new Date().getTime() + "";
        final String content = edit.getText().toString();

        if (isHaveImg()) {

            // Each chosen photo goes in its own upload request carrying the full set of review
            // fields, so two photos mean two requests. Every response that passes
            // DefaultRestHandler shows the toast, sets the result and finishes.
            for (File file : files) {
                if (file != null) {
                    // The part of the name before the first dot: photo.png gives photo, and a name
                    // without a dot is sent whole.
                    String type = file.getName().split("\\.")[0];
                    String url2 = HttpHelper.ddbUrl + "soup/savereview.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "")
                            + "&order_id=" + getIntent().getStringExtra("orderId")
                            + "&product_id=" + getIntent().getStringExtra("productId")
                            + "&content=" + Uri.encode(content)
                            + "&desc_rating=" + evaluates[0]
                            + "&log_rating=" + evaluates[3]
                            + "&attribute_rating=" + evaluates[4]
                            + "&taste_rating=" + evaluates[1]
                            + "&fresh_rating=" + evaluates[2]
                            + "&sign=" + time
                            + "&imgname=" + type
                            + "&type=png";
                    HttpHelper.uploadFile(url2, "image/png", file, new HttpHelper.RestResult() {
                                @Override
                                public void doReady(Request request, JsonHelper.JsonNode result) {
                                    // The success branch runs only when DefaultRestHandler returns
                                    // false; the caller then receives RESULT_OK with the index
                                    // extra it passed in, or 0 if it passed none.
                                    if (!HttpHelper.DefaultRestHandler(result)) {
                                        Toast.makeText(ActSoupAddComment.this, "保存成功！", Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent();
                                        intent.putExtra("index", getIntent().getIntExtra("index", 0));
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                }
                            }, 3, 1);
                }
            }
        } else {
            // Same parameters as the upload path but with an empty imgname, sent as a plain GET.
            String url2 = HttpHelper.ddbUrl + "soup/savereview.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "")
                    + "&order_id=" + getIntent().getStringExtra("orderId")
                    + "&product_id=" + getIntent().getStringExtra("productId")
                    + "&content=" + Uri.encode(content)
                    + "&desc_rating=" + evaluates[0]
                    + "&log_rating=" + evaluates[3]
                    + "&attribute_rating=" + evaluates[4]
                    + "&taste_rating=" + evaluates[1]
                    + "&fresh_rating=" + evaluates[2]
                    + "&sign=" + time
                    + "&imgname=" + ""
                    + "&type=png";
            HttpHelper.Get(url2, new HttpHelper.RestResult() {
                @Override
                public void doReady(Request request, JsonHelper.JsonNode result) {
                    if (!HttpHelper.DefaultRestHandler(result)) {
                        Toast.makeText(ActSoupAddComment.this, "保存成功！", Toast.LENGTH_SHORT).show();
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
     * Returns true as soon as any slot holds a file; returns false when all slots are null.
     */
    private boolean isHaveImg() {
        for (File file : files) {
            if (file != null)
                return true;
        }
        return false;
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Asks the library whether the method behind this invocation may run now; WAIT means a
        // permission request is pending, so the parameters are kept for later.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the system's answer into the library's permission type and lets the library resume
        // or drop the invocation saved by invoke.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }
}
