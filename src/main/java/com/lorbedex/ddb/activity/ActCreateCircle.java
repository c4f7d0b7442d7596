/*
 * Runs the screen for creating a circle, where the user picks a category, enters a name and a
 * description, and chooses an icon image. Pressing the create button first checks those inputs,
 * then uploads the icon through uploadImg. When every upload has reported back, createCircle posts
 * the form along with the collected image names. The fields files, imgUrls and imgCount carry
 * state between the icon picker callbacks, the upload callbacks and the final post. Photo capture
 * and permissions are handed to a TakePhoto instance that is created in onCreate and given the
 * activity's lifecycle events.
 */
package com.lorbedex.ddb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.CreateCircleChooseClassifyAdapter;
import com.lorbedex.ddb.bean.CreateCircleBean;
import com.lorbedex.ddb.bean.MoreCircleClassify;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.util.net.TakePictureUtil;
import com.lorbedex.ddb.view.CustomDialog;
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

public class ActCreateCircle extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    private LinearLayout chooseClassifyLinear;
    private TextView chooseClassifyTv;
    private EditText nameEdit;
    private EditText titleEdit;
    private TextView textCount;
    /**
     * Upper limit on the name's length, enforced by the text watcher and shown in the counter
     * label.
     */
    private int maxLen = 30;
    private ImageView icon;
    private Button titleRightBtn;
    private File file;
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    /**
     * Category list from the most recent fetch; it is cleared and refilled each time the chooser
     * opens, so dialog positions line up with it.
     */
    private List<MoreCircleClassify> classifies = new ArrayList<>();
    /**
     * Image names returned by the server, collected as uploads finish and sent by createCircle.
     */
    private List<String> imgUrls = new ArrayList<>();
    /**
     * A single slot for the chosen icon; each successful pick overwrites index 0, so there is at
     * most one upload.
     */
    private File[] files = new File[1];
    /**
     * Count of uploads still pending; createCircle runs when it reaches zero.
     */
    private int imgCount;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_act_add_circle);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        Button leftBtn = (Button) findViewById(R.id.title_left_btn);
        TextView centerTitle = (TextView) findViewById(R.id.title_center_tv);
        titleRightBtn = (Button) findViewById(R.id.title_right_btn);
        titleRightBtn.setVisibility(View.VISIBLE);
        titleRightBtn.setText("创建");
        // Checks the inputs in order: category text, then name and description after trimming,
        // then icon, and shows a toast naming the first missing one. The button is disabled before
        // uploading so repeat taps cannot start a second submission. Every failure path below
        // re-enables it.
        titleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Miscs.isNullOrEmpty(chooseClassifyTv.getText().toString())) {
                    if (nameEdit.getText().toString().trim().length() != 0 && titleEdit.getText().toString().trim().length() != 0) {
                        if (files[0] != null) {
                            titleRightBtn.setClickable(false);
                            uploadImg();
                        } else {
                            CustomToast.makeText(ActCreateCircle.this, "圈子要有一个图标，亲！", 3500).show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(ActCreateCircle.this) / 5);
                        }
                    } else {
                        CustomToast.makeText(ActCreateCircle.this, "请您将圈子标题和内容填写完整后重试", 3500).show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(ActCreateCircle.this) / 5);
                    }
                } else {
                    CustomToast.makeText(ActCreateCircle.this, "请选择圈子分类", 3500).show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(ActCreateCircle.this) / 5);
                }
            }
        });
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        centerTitle.setText("创建圈子");
        chooseClassifyLinear = (LinearLayout) findViewById(R.id.create_circle_choose_classify_linear);
        chooseClassifyTv = (TextView) findViewById(R.id.create_circle_choose_classify_tv);
        nameEdit = (EditText) findViewById(R.id.create_circle_name_edit);
        titleEdit = (EditText) findViewById(R.id.create_circle_content_edit);
        textCount = (TextView) findViewById(R.id.create_circle_name_text_count);
        textCount.setText("(0/" + maxLen + ")");
        icon = (ImageView) findViewById(R.id.create_circle_icon);
    }

    /**
     * Builds the request body from the session sid, the category id stored on chooseClassifyTv's
     * tag, both text fields and a copy of imgUrls. The tag is set together with the visible
     * category text in the chooser, so the non-empty text check on the button also means an id is
     * present.
     */
    private void createCircle() {
        CreateCircleBean createCircleBean = new CreateCircleBean();
        createCircleBean.setSid(SharedPreferenceHelper.getString(this, "sid", ""));
        createCircleBean.setCircle_type_id((String) chooseClassifyTv.getTag());
        createCircleBean.setName(nameEdit.getText().toString());
        createCircleBean.setTitle(titleEdit.getText().toString());
        List<String> list = new ArrayList<>();
        for (int i = 0; i < imgUrls.size(); i++) {
            list.add(imgUrls.get(i));
        }
        createCircleBean.setImages(list);
        try {
            String json = JsonHelper.toStr(createCircleBean);
            JsonHelper.JsonNode node = new JsonHelper.JsonNode(json);
            Log.e("jsnode", node.toString());
            // On success the activity closes with a pending-review toast. When DefaultRestHandler
            // returns true, the button becomes clickable again so the user can retry.
            HttpHelper.Post("circle/createcircle.php", node, new HttpHelper.RestResult() {
                @Override
                public void doReady(Request request, JsonHelper.JsonNode data) {
                    if (!HttpHelper.DefaultRestHandler(data)) {
                        CustomToast.makeText(ActCreateCircle.this, "发表成功，已交由后台审核", 3500).show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(ActCreateCircle.this) / 5);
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

    /**
     * Uploads each non-null file and counts replies back down to zero. For example, with one icon
     * imgCount is set to 1, the single success callback drops it to 0, and that call runs
     * createCircle. If no file is set, it posts straight away.
     */
    private void uploadImg() {
        // A retry starts from an empty list, so names from an earlier failed try are not sent
        // twice.
        imgUrls.clear();
        // The sid and the module and type parameters go in the query string. The file is sent as
        // the request body with an image/png content type.
        String uploadUrl = HttpHelper.ddbUrl + "uploadimg/image.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "") + "&modelname=circle&type=png";
        imgCount = 0;
        // Counting everything before any upload starts means a reply that comes back quickly
        // cannot bring the counter to zero too early.
        for (File f : files) {
            if (f != null) {
                imgCount++;
            }
        }
        if (imgCount != 0) {
            for (File f : files) {
                if (f != null) {
                    HttpHelper.uploadFile(uploadUrl, "image/png", f, new HttpHelper.RestResult() {
                        @Override
                        public void doReady(Request request, JsonHelper.JsonNode data) {
                            if (!HttpHelper.DefaultRestHandler(data)) {
                                try {
                                    // Each reply adds the imgname field read from its result
                                    // object. A failed parse leaves the counter above zero, so
                                    // createCircle is not reached; the button is re-enabled
                                    // instead.
                                    imgUrls.add(data.byPath("result", false).toString("imgname", ""));
                                    imgCount--;
                                    if (imgCount == 0) {
                                        createCircle();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    titleRightBtn.setClickable(true);
                                }
                            } else {
                                titleRightBtn.setClickable(true);
                            }
                        }
                    }, 3, 1);
                }
            }
        } else {
            createCircle();
        }
    }

    @Override
    public void dealLogicAfterInitView() {
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectMenu();
            }
        });
        chooseClassifyLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches the category list again from the server each time the row is tapped,
                // then opens the chooser dialog.
                getClassifies();
            }
        });
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field itself rather than s, so after truncation the counter and colour
                // reflect the final text.
                Editable editable = nameEdit.getText();
                int len = editable.length();
                // When the text exceeds maxLen it is cut back to the first maxLen characters. The
                // cursor is kept but clamped to the new length. For example, pasting into 28
                // characters to reach 35, with the cursor at 35, gives 30 characters and a cursor
                // at 30.
                if (len > maxLen) {
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0, maxLen);
                    // setText triggers this watcher again. On that pass the length equals maxLen,
                    // so only the counter update below runs.
                    nameEdit.setText(newStr);
                    editable = nameEdit.getText();
                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);
                }
                textCount.setText("(" + nameEdit.getText().length() + "/" + maxLen + ")");
                // The counter uses one colour when the name is exactly at the limit and another
                // below it.
                if (nameEdit.getText().length() == maxLen) {
                    textCount.setTextColor(0xff46af35);
                } else {
                    textCount.setTextColor(0xff545454);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClickEvent(View view) {

    }

    /**
     * Requests the category list using the session sid. On success it rebuilds classifies and
     * shows them in a dialog. Errors go through DefaultRestHandler or are printed, and then no
     * dialog appears.
     */
    private void getClassifies() {
        String url = HttpHelper.ddbUrl + "circle/circletypelist.php?sid=" + SharedPreferenceHelper.getString(ActCreateCircle.this, "sid", "");
        HttpHelper.Get(url, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                if (!HttpHelper.DefaultRestHandler(data)) {
                    try {
                        JsonHelper.JsonNode result = data.byPath("result", false);
                        classifies.clear();
                        // The loop starts at index 1, so entry 0 of result is never added. The
                        // first entry that is added is the one marked selected.
                        for (int i = 1; i < result.getCount(); i++) {
                            MoreCircleClassify classify = new MoreCircleClassify();
                            if (i == 1) {
                                classify.setSelected(true);
                            } else {
                                classify.setSelected(false);
                            }
                            classify.setId(result.get(i).toString("id", ""));
                            classify.setName(result.get(i).toString("name", ""));
                            classify.setSortorder((int) result.get(i).toInt("sortorder", 0));
                            classify.setCreatetime(result.get(i).toString("createtime", ""));
                            classify.setEnabled((int) result.get(i).toInt("enabled", 0));
                            classifies.add(classify);
                        }
                        // Tapping a row copies that category's name onto the label and its id onto
                        // the label's tag, which createCircle reads later, and then closes the
                        // dialog.
                        final CustomDialog customDialog = new CustomDialog(ActCreateCircle.this, R.style.dialog);
                        View view = View.inflate(ActCreateCircle.this, R.layout.create_circle_choose_classify_dialog, null);
                        ListView lv = (ListView) view.findViewById(R.id.create_circle_choose_classify_dialog_lv);
                        lv.setAdapter(new CreateCircleChooseClassifyAdapter(ActCreateCircle.this, classifies));
                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                chooseClassifyTv.setText(classifies.get(position).getName());
                                chooseClassifyTv.setTag(classifies.get(position).getId());
                                customDialog.dismiss();
                            }
                        });
                        customDialog.setContentView(view);
                        customDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Shows a full-width bottom sheet with options to take a photo, pick one from the gallery, or
     * cancel. Both photo options hand the takePhoto field to TakePictureUtil with cropping. That
     * field is non-null because onCreate has already called getTakePhoto.
     */
    private void showSelectMenu() {
        View view = LayoutInflater.from(this).inflate(R.layout.photo_menu, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        // The visible display frame is measured here, but only the width, height, gravity,
        // animation and background are applied to the window.
        Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(layoutParams);
        dialog.show();
        TextView pathTv = (TextView) view.findViewById(R.id.photo_menu_take_photo);
        pathTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                TakePictureUtil takePictureUtil = new TakePictureUtil(takePhoto);
                takePictureUtil.takePictureWithCrop();
            }
        });
        TextView fileTv = (TextView) view.findViewById(R.id.photo_menu_browser_gallery);
        fileTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                TakePictureUtil takePictureUtil = new TakePictureUtil(takePhoto);
                takePictureUtil.selectPictureWithCrop();
            }
        });
        TextView cancelTv = (TextView) view.findViewById(R.id.photo_menu_cancel);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 获取图片获取对象
     */
    public TakePhoto getTakePhoto() {
        // Creates the instance lazily on first call and wraps it through
        // TakePhotoInvocationHandler, so permission checks are routed to invoke. Later calls
        // return the same object.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // Keeps the compressed image as the one to upload and shows it as the icon preview. A
        // later pick replaces both.
        files[0] = new File(result.getImage().getCompressPath());
        icon.setImageURI(Uri.fromFile(new File(result.getImage().getCompressPath())));
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // The picture is not stored, so files[0] keeps any previously chosen icon.
        Toast.makeText(this, "您选择的图片存在异常，请选择其他图片！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void takeCancel() {
        Toast.makeText(this, "您选择的图片存在异常，请选择其他图片！111", Toast.LENGTH_SHORT).show();
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The TakePhoto instance is created and given saved state before the base activity's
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the stored invokeParam so a photo action that was waiting for permission
        // continues once it is granted.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from the camera, gallery and crop go to TakePhoto first, and it reports back
        // through takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
