/*
 * Screen that either replies within a circle topic or creates a new topic, chosen by the "which"
 * extra (1 is a reply, any other value is a new topic). The user fills in text and up to four
 * image slots; tapping a slot opens a bottom menu that starts a TakePhoto capture or gallery pick,
 * and takeSuccess stores the compressed file in the tapped slot. Pressing publish checks the text,
 * disables the button, uploads every selected image and collects the returned image names. Only
 * after the last upload succeeds does it build the JSON bean and post it. A successful post
 * returns RESULT_OK and closes the screen.
 */
package com.lorbedex.ddb.activity;

import android.app.Dialog;
import android.content.Intent;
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
import com.lorbedex.ddb.bean.CircleAddPostBean;
import com.lorbedex.ddb.bean.CircleFloorAddPostBean;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.util.net.TakePictureUtil;
import com.lorbedex.ddb.widget.CustomToast;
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
import java.util.List;

import okhttp3.Request;

public class ActCircleAddPost extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener{

    /**
     * Only 1 is treated as a reply; every other value takes the new-topic path in initView, the
     * publish check and uploadImg.
     */
    private int which;//1：回复帖子 2：发表帖子
    private String  topic_id;   //帖子id
    private String  parents;    //上一级(楼)
    /**
     * Read only when which is 1 and passed through unchanged into the reply bean.
     */
    private String  floor;
    private EditText title;
    private EditText content;
    private LinearLayout icons;
    private String circleid;//圈子id
    /**
     * Four image slots whose indexes match the ImageViews added to icons; null marks an empty
     * slot, and uploadImg counts and sends only the non-null entries.
     */
    private File[] files = new File[4];
    private Button titleRightBtn;
    /**
     * Index of the slot whose menu was opened last; takeSuccess writes the picked image to this
     * index, so a new pick replaces that slot's earlier file.
     */
    private int iconMarcker = 0;
    /**
     * Number of uploads still outstanding: set in uploadImg, decremented on each successful
     * upload, and the post is sent when it reaches zero.
     */
    private int imgCount;
    /**
     * Server-side image names taken from the upload responses, in the order the callbacks arrive,
     * and copied into the post bean.
     */
    private List<String> imgUrls = new ArrayList<>();
    private TakePhoto takePhoto;
    /**
     * TakePhoto call held while a permission request is open, so onRequestPermissionsResult can
     * resume it.
     */
    private InvokeParam invokeParam;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_act_circle_add_comment);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // A missing extra defaults to 1, so the screen opens as a reply unless the caller passes
        // another value.
        which = getIntent().getIntExtra("which",1);
        if(which==1){
            topic_id  = getIntent().getStringExtra("topic_id");
            parents = getIntent().getStringExtra("parents");
            floor = getIntent().getStringExtra("floor");
        }else{
            circleid = getIntent().getStringExtra("circleid");
        }
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void initView() {
        Button title_center_btn = (Button) findViewById(R.id.title_left_btn);
        TextView title_center_tv = (TextView) findViewById(R.id.title_center_tv);
        titleRightBtn = (Button) findViewById(R.id.title_right_btn);
        titleRightBtn.setVisibility(View.VISIBLE);
        titleRightBtn.setText("发表");
        titleRightBtn.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // Replies need only content; new topics need both a title and content.
                // Whitespace-only text counts as empty because of trim().
                if(which == 1 ) {
                    if(content.getText().toString().trim().length() ==0){
                        Toast.makeText(ActCircleAddPost.this, "请您将帖子内容填写完整后重试!", Toast.LENGTH_LONG).show();
                        return;
                    }
                }else{
                    if(title.getText().toString().trim().length() ==0 || content.getText().toString().trim().length() ==0 ){
                        Toast.makeText(ActCircleAddPost.this, "请您将帖子标题和内容填写完整后重试!", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                uploadImg();
            }
        });
        title_center_btn.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Values other than 1 or 2 leave the title text as it is in the layout.
        switch (which){
            case 1: title_center_tv.setText("回复帖子"); break;
            case 2: title_center_tv.setText("帖子发布");break;
        }
        title = (EditText)findViewById(R.id.circle_add_posts_title);
        // Replies have no title, so the field is hidden; the reply path never reads it.
        if(which==1){
            title.setVisibility(View.GONE);
        }
        content = (EditText)findViewById(R.id.circle_add_posts_content);
        icons = (LinearLayout)findViewById(R.id.circle_add_comment_pics);
        for (int i=0;i<4;i++) {
            // Final copy of the loop index so that each tile's listener opens the menu for its own
            // slot.
            final int j = i;
            ImageView imageView = new ImageView(this);
            // Each square tile is a quarter of the screen width left after six 10dp gaps; for
            // example, a width of 1080px with 10dp as 30px gives (1080-180)/4 = 225px per side.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((AndroidHelper.getWidth(ActCircleAddPost.this)-AndroidHelper.dip2px(this,10)*6)/4,
                    (AndroidHelper.getWidth(ActCircleAddPost.this)-AndroidHelper.dip2px(this,10)*6)/4);
            layoutParams.setMargins(AndroidHelper.dip2px(this,10),AndroidHelper.dip2px(this,15),0,AndroidHelper.dip2px(this,15));
            imageView.setLayoutParams(layoutParams);
            imageView.setBackgroundResource(R.mipmap.add);
            imageView.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    showSelectMenu(j);
                }
            });
            icons.addView(imageView);
        }
    }

    private void uploadImg(){
        // Disabled first so repeated taps cannot start a second upload round; the failure branches
        // below turn it back on.
        titleRightBtn.setClickable(false);
        // Clears names from an earlier attempt so a retry does not send stale or duplicate image
        // names.
        imgUrls.clear();
        // The upload URL carries the session id from preferences, or an empty value if none is
        // stored.
        String uri = HttpHelper.ddbUrl + "uploadimg/image.php?sid="+ SharedPreferenceHelper.getString(this, "sid", "") +"&modelname=circle&type=png";
        imgCount = 0;
        // Example: with slots 0 and 2 filled, imgCount is 2; the first successful response brings
        // it to 1 and the second to 0, which triggers the post.
        for(File f : files){
            if(f != null)
                imgCount++;
        }
        if(imgCount != 0) {
            for (File f : files) {
                if(f != null) {
                    // All uploads start together, and each response is handled on its own in this
                    // callback.
                    HttpHelper.uploadFile(uri, "image/png", f, new HttpHelper.RestResult() {
                        @Override
                        public void doReady(Request request, JsonHelper.JsonNode streamRespond) {
                            if (!HttpHelper.DefaultRestHandler(streamRespond)) {
                                try {
                                    // The response's result node holds the saved image name under
                                    // imgname; an empty string is added if the key is missing.
                                    JsonHelper.JsonNode jsonNode = streamRespond.byPath("result", false);
                                    imgUrls.add(jsonNode.toString("imgname", ""));
                                    imgCount--;
                                    // Only the response that brings the counter to zero sends the
                                    // post, so it goes out once, after every image has been
                                    // accepted.
                                    if (imgCount == 0) {
                                        if (which == 1) {
                                            floorAddPost();
                                        } else {
                                            addPost();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                titleRightBtn.setClickable(true);
                            }
                        }
                    }, 3, 1);
                }
            }
        }else{
            // No images were selected, so the post is sent at once with an empty image list.
            if(which == 1){
                floorAddPost();
            }else{
                addPost();
            }
        }
    }

    //发表帖子
    private void addPost(){
        // Builds the new-topic bean from the session id, circle id, title and content, copies the
        // collected image names, then turns it into a JSON string and wraps it as a JsonNode for
        // HttpHelper.Post.
        try {
            String uri = HttpHelper.ddbUrl + "circle/createtopic.php";
            CircleAddPostBean circleAddPostBean = new CircleAddPostBean();
            circleAddPostBean.setSid(SharedPreferenceHelper.getString(this, "sid", ""));
            circleAddPostBean.setCircle_id(circleid);
            circleAddPostBean.setContent(content.getText().toString());
            circleAddPostBean.setTitle(title.getText().toString());
            List<String> list = new ArrayList<>();
            for (int i = 0; i < imgUrls.size(); i++) {
                list.add(imgUrls.get(i));
            }
            circleAddPostBean.setImages(list);
            String str = JsonHelper.toStr(circleAddPostBean);
            JsonHelper.JsonNode jsonNode = new JsonHelper.JsonNode(str);
            HttpHelper.Post(uri, jsonNode, new HttpHelper.RestResult() {
                @Override
                public void doReady(Request request, JsonHelper.JsonNode streamRespond) {
                    if (!HttpHelper.DefaultRestHandler(streamRespond)) {
                        // On success, a custom toast shows near the bottom, raised by a fifth of
                        // the screen height, then RESULT_OK is returned to the caller and the
                        // screen closes.
                        CustomToast.makeText(ActCircleAddPost.this, "发表成功，请等待审核！", 3500)
                                .show(Gravity.BOTTOM, 0,
                                        AndroidHelper.getHeight(ActCircleAddPost.this) / 5);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        titleRightBtn.setClickable(true);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //回复帖子
    private void floorAddPost() {
        // Same flow as addPost but for a reply: the bean carries the topic id, parent and floor
        // from the intent instead of a circle id and title.
        try {
            CircleFloorAddPostBean circleFloorAddPostBean = new CircleFloorAddPostBean();
            circleFloorAddPostBean.setSid(SharedPreferenceHelper.getString(this, "sid", ""));
            circleFloorAddPostBean.setContent(content.getText().toString());
            circleFloorAddPostBean.setTopic_id(topic_id);
            circleFloorAddPostBean.setParents(parents);
            circleFloorAddPostBean.setFloor(floor);
            List<String> list = new ArrayList<>();
            for (int i = 0; i < imgUrls.size(); i++) {
                list.add(imgUrls.get(i));
            }
            circleFloorAddPostBean.setImages(list);
            String strCom = JsonHelper.toStr(circleFloorAddPostBean);
            JsonHelper.JsonNode jsonNode = new JsonHelper.JsonNode(strCom);
            HttpHelper.Post("circle/createpost.php", jsonNode, new HttpHelper.RestResult() {
                @Override
                public void doReady(Request request, JsonHelper.JsonNode streamRespond) {
                    if (!HttpHelper.DefaultRestHandler(streamRespond)) {
                        Toast.makeText(ActCircleAddPost.this, "发表成功，审核中！",Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        titleRightBtn.setClickable(true);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSelectMenu(int position){
        // Recorded before the picker starts because takeSuccess gets only the image and uses this
        // index to place it.
        iconMarcker = position;
        View contentView = LayoutInflater.from(this).inflate(R.layout.photo_menu, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        // The dialog is styled as a full-width bottom sheet with a transparent window background
        // and the bottom slide animation.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        dialog.show();
        TextView mTvTakePhoto = (TextView) contentView.findViewById(R.id.photo_menu_take_photo);
        mTvTakePhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Reads the takePhoto field directly, which relies on onCreate having already
                // created it through getTakePhoto().
                TakePictureUtil takePictureUtil = new TakePictureUtil(ActCircleAddPost.this.takePhoto);
                takePictureUtil.takePictureWithCrop();
            }
        });
        TextView mTvBrowserGallery = (TextView) contentView.findViewById(R.id.photo_menu_browser_gallery);
        mTvBrowserGallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                TakePictureUtil takePictureUtil = new TakePictureUtil(ActCircleAddPost.this.takePhoto);
                takePictureUtil.selectPictureWithCrop();
            }
        });
        TextView mTvCancel = (TextView) contentView.findViewById(R.id.photo_menu_cancel);
        mTvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto is created and gets its saved state before super.onCreate, so the instance
        // exists before the rest of creation runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto store its own state along with the activity's.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    public TakePhoto getTakePhoto(){
        if (takePhoto==null){
            // Wraps TakePhotoImpl in a proxy from TakePhotoInvocationHandler, which checks
            // permissions through this activity's invoke() before each call; this activity is also
            // the result listener.
            takePhoto= (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // The compressed path, not the original, is kept for upload, and the same file is shown in
        // the tapped slot's ImageView.
        files[iconMarcker] = new File(result.getImage().getCompressPath());
        ((ImageView) icons.getChildAt(iconMarcker)).setImageURI(Uri.fromFile(new File(result.getImage()
                .getCompressPath())));
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Toast.makeText(ActCircleAddPost.this,"您选择的图片存在异常，请选择其他图片！",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void takeCancel() {
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // Only a WAIT result, meaning the user has been asked for permission, keeps the call for
        // later.
        if(PermissionManager.TPermissionType.WAIT.equals(type)){
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the user's answer back to TakePhoto with the stored call, so it can go on or
        // report failure.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera, gallery and crop results go to TakePhoto first, which then calls takeSuccess or
        // takeFail.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }



    @Override
    public void onClickEvent(View view) {
    }
}
