/*
 * Lets the user assemble a report from pictures and save it. The pictures list is shared by the
 * list adapter, the horizontal thumbnail adapter and save(). Each successful upload appends its
 * server path and refreshes both adapters, and save() reads the paths back in upload order.
 * Picture picking goes through TakePhoto, which needs onCreate, onSaveInstanceState and
 * onActivityResult forwarded and reports back through takeSuccess, takeFail or takeCancel.
 * Permission requests pass through invoke and onRequestPermissionsResult.
 */
package com.lorbedex.ddb.ui.record;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.base.BaseEntity;
import com.lorbedex.ddb.base.BaseImp;
import com.lorbedex.ddb.base.MyBaseSync;
import com.lorbedex.ddb.config.API;
import com.lorbedex.ddb.ui.record.adapter.CreateReportImageAdapter;
import com.lorbedex.ddb.ui.record.entity.CreateRepor;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.TakePictureUtil;
import com.lorbedex.ddb.view.MyListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import butterknife.ButterKnife;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 新建报告: the user names an examination report, picks its date and adds its pictures. Each
 * picture is uploaded at once (API.UPLOAD, multipart field "report") and listed with its server
 * path; saving stores the report as a pre-pregnancy handbook record of its own
 * (API.PARENTS_REOCRD_SAVE).
 */
public class CreateReportActivity extends BaseActivity implements MyBaseSync,
        TakePhoto.TakeResultListener, InvokeListener {
    /**
     * The handbook part each saved report belongs to, passed to UniqueId along with the manual id
     * and the tag.
     */
    public static final String TYPE = "PREPREGNANCY";
    /**
     * Prefix of each report's tag; save appends "_" and the current time in milliseconds.
     */
    public static final String SUBMIT_TAG = "REPORT";

    MyListView createreportLv;
    Button saveBtn;
    RecyclerView reportRv;
    Button uploadBtn;
    EditText reportNameEt;
    TextView dateTv;
    LinearLayout reportTimeLi;

    /**
     * Final so both adapters keep the same list. Adding here without notifying them would leave
     * the displayed lists stale.
     */
    private final List<CreateRepor> pictures = new ArrayList<>();
    private CreateReportImageAdapter imageAdapter;
    private ThumbAdapter thumbAdapter;
    /**
     * Set only through getTakePhoto; the upload click reads the field directly.
     */
    private TakePhoto takePhoto;
    /**
     * Held while a permission is pending, so onRequestPermissionsResult can resume the same
     * picture request.
     */
    private InvokeParam invokeParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so takePhoto exists and restores its saved state before
        // anything else touches it.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_create_report);
    }

    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.title_center_tv)).setText("新建报告");
        findViewById(R.id.title_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imageAdapter = new CreateReportImageAdapter(this, pictures);
        createreportLv.setAdapter(imageAdapter);
        thumbAdapter = new ThumbAdapter();
        // Thumbnails run in one horizontal row.
        reportRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        reportRv.setAdapter(thumbAdapter);

        reportTimeLi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate();
            }
        });
        uploadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen picture returns via takeSuccess, which uploads it. A cancel does
                // nothing and a failure shows the library's message.
                new TakePictureUtil(takePhoto).selectPicture();
            }
        });
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * Opens on today's date. The picked date goes into dateTv, which save() reads back as the
     * report date.
     */
    private void pickDate() {
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months start at 0, hence month + 1: year y, month 0, day 9 becomes
                // y-01-09 with zero padding. The fixed locale keeps the format independent of the
                // device's settings.
                dateTv.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Checks name, date and pictures in that order and stops at the first gap with a toast, so at
     * most one message shows per tap.
     */
    private void save() {
        String name = reportNameEt.getText().toString().trim();
        String date = dateTv.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入报告名称");
            return;
        }
        if (TextUtils.isEmpty(date)) {
            showToast("请选择报告日期");
            return;
        }
        if (pictures.isEmpty()) {
            showToast("请上传报告图片");
            return;
        }
        // Only server paths go into the record, in the order the uploads finished.
        List<String> paths = new ArrayList<>();
        for (CreateRepor p : pictures) {
            paths.add(p.getImagePath());
        }
        ReportRecord record = new ReportRecord();
        record.reportName = name;
        record.reportDate = date;
        // Gson turns the list into a JSON array string; for example, two paths a and b give
        // ["a","b"].
        record.reportImages = new Gson().toJson(paths);
        // Each report is a record of its own, so the tag carries the time it was made.
        String manualId = SharedPreferenceHelper.getString(getApplicationContext(), "MANUAL_ID", "");
        // The manual id comes from shared preferences under MANUAL_ID. With the type and tag it
        // forms the key passed to both BaseImp and buildPost.
        UniqueId uniqueId = new UniqueId(manualId, TYPE, SUBMIT_TAG + "_" + System.currentTimeMillis());
        // The activity is handed over as the MyBaseSync implementation; its overrides below supply
        // toasts, the progress dialog and finishing.
        new BaseImp(getApplicationContext(), this, uniqueId).buildPost(API.PARENTS_REOCRD_SAVE, uniqueId).submit(record);
    }

    /**
     * Uploads one picture; its server path joins the report.
     */
    private void upload(File file) {
        // The dialog is closed in onFinished, which xUtils calls after success, error or cancel
        // alike, so no outcome leaves it open.
        showLoadingDialog("正在上传...");
        // The session id is appended straight to the upload address.
        RequestParams params = new RequestParams(API.UPLOAD + SharedPreferenceHelper.getsId(getApplicationContext()));
        params.setMultipart(true);
        params.addBodyParameter("report", file);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // Only code 200 counts as success. Any other code shows the reply's message,
                    // or 上传失败 when it has none.
                    if (json.getInt("code") == 200) {
                        String path = json.getJSONObject("result").getString("filePath");
                        // The title is the name field's text at upload time; later edits to the
                        // name do not change pictures already added.
                        String title = reportNameEt.getText().toString().trim();
                        pictures.add(new CreateRepor(path, title));
                        // Both adapters read the same list, so both must be told. xUtils delivers
                        // this callback on the main thread, where adapter changes belong.
                        imageAdapter.notifyDataSetChanged();
                        thumbAdapter.notifyDataSetChanged();
                    } else {
                        showToast(json.optString("message", "上传失败"));
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON or lacks result.filePath ends here, and the picture
                    // is not added.
                    showToast("上传失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showToast("上传失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                cancleLoadingDialog();
            }
        });
    }

    /**
     * Creates the TakePhoto once and wraps it in TakePhotoInvocationHandler, so its calls first
     * ask invoke below whether permissions are granted.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // Uploads the compressed copy's file rather than the original pick.
        upload(new File(result.getImage().getCompressPath()));
    }

    @Override
    public void takeCancel() {
    }

    @Override
    public void takeFail(TResult result, String msg) {
        showToast(msg);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // WAIT means a permission request is under way; the param is kept so the call can run once
        // the user answers.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the outcome and the stored param back to PermissionManager, which continues or
        // drops the pending picture call.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // TakePhoto writes its own state into the same Bundle, which its onCreate call in onCreate
        // reads back.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery results reach TakePhoto here; without this call, takeSuccess would
        // never run.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void dealLogicAfterInitView() {
    }

    @Override
    public void onClickEvent(View v) {
    }

    @Override
    public void showToast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingDialog(String text) {
        DlgAndProHelper.showProgressDialog(text, this);
    }

    @Override
    public void cancleLoadingDialog() {
        DlgAndProHelper.dismissProgressDialog();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void onGetSuccess(Object result) {
    }

    @Override
    public void onSubmitSuccess(Object result) {
    }

    /**
     * The report as the handbook stores it; the pictures as a JSON array of server paths.
     */
    static class ReportRecord extends BaseEntity {
        String reportName;
        String reportDate;
        String reportImages;
    }

    /** The uploaded pictures as a row of thumbnails. */
    private class ThumbAdapter extends RecyclerView.Adapter<ThumbAdapter.Holder> {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 80 dp in pixels: at density 2.0 that is 160 px square, with a 16 px right margin (a
            // tenth of the size).
            int size = (int) (80 * getResources().getDisplayMetrics().density);
            ImageView image = new ImageView(parent.getContext());
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(size, size);
            lp.rightMargin = size / 10;
            image.setLayoutParams(lp);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new Holder(image);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // Each thumbnail loads the server path recorded by upload.
            Glide.with(CreateReportActivity.this).load(pictures.get(position).getImagePath()).into((ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return pictures.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            Holder(View itemView) {
                super(itemView);
            }
        }
    }
}
