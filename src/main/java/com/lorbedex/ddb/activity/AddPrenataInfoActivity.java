/*
 * Collects one prenatal check-up record and posts it to the server as JSON. The user picks a
 * hospital and then an inspection item in other activities, whose answers come back through
 * onActivityResult. A date comes from a dialog, abnormal indicators come from a list fetched at
 * start-up, and photos are uploaded one at a time through TakePhoto. Results land in shared fields
 * (hospitalId, bean, date, inspect, photoList), which checkNull validates and saveData reads.
 * TakePhoto calls are routed through invoke() so runtime permissions are checked before camera or
 * gallery work starts.
 */
package com.lorbedex.ddb.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.Time;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.AbnormalInspectAdapter;
import com.lorbedex.ddb.adapter.AbnormalProjectAdapter;
import com.lorbedex.ddb.adapter.InspectProjectAdapter;
import com.lorbedex.ddb.adapter.MyPrenatalPhotoAdapter;
import com.lorbedex.ddb.bean.AbnormalBean;
import com.lorbedex.ddb.bean.InspectBean;
import com.lorbedex.ddb.bean.InspectProjectBean;
import com.lorbedex.ddb.bean.PrenatalSaveBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.PublicUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.util.net.TakePictureUtil;
import com.lorbedex.ddb.view.ExceptionDialog;
import com.lorbedex.ddb.view.InspectAddDialog;
import com.lorbedex.ddb.view.MyGridView;
import com.lorbedex.ddb.view.MyListView;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

/**
 * Acts as both the TakePhoto result listener and its permission InvokeListener, so capture results
 * and permission checks both come back to this activity.
 */
public class AddPrenataInfoActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    /**
     * Grid adapter that shows local thumbnails; takeSuccess fills it slot by slot using the
     * compressed image path.
     */
    private MyPrenatalPhotoAdapter photoAdapter;
    private MyGridView myPrenatalPhotoMgvAdd;
    public TextView surplusNum;
    private InspectProjectAdapter inspectadapter;
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    private TextView preInfoTimeAdd, preInfoHospitalAdd, selectedInspectProjectDetails;
    private LinearLayout selectedInspectProject, selectedInspectProjectResult, abnormaLinspectProjectListShow, abnormaLinspectProject; // 添加检查项目布局（无检查项目添加时显示）选中检查项
    /**
     * date holds the last value picked in the date dialog as yyyy-MM-dd, or null if none was
     * picked; an empty hospitalId means no hospital has been chosen yet.
     */
    private String date, hospitalId = "";
    private EditText preInfoRemarksShow;
    private List<InspectBean> list;
    /**
     * inspectAll is the full abnormal-indicator list from the server, and inspect is the subset
     * marked as chosen. inspect keeps the same instance for the activity's life because the
     * adapter is bound to it.
     */
    private List<AbnormalBean> inspect, inspectAll;
    /**
     * Starts as an empty bean and is replaced when the inspection-item picker returns result code
     * 1001; saveData sends its id.
     */
    private InspectProjectBean bean;
    /**
     * Grid slot that the next uploaded photo fills; it equals photoList.size() when a new photo is
     * being appended.
     */
    private int pos;
    /**
     * Parallel lists indexed by grid slot: photoList keeps the server picture path sent with the
     * record, and imgList keeps imgserver plus that path, used for full-size viewing.
     */
    public List<String> photoList, imgList;
    private AbnormalProjectAdapter abnormalAdapter;
    private MyListView abnormaLinspectProjectList;
    private AbnormalInspectAdapter abnormalInspectAdapter;
    private InspectAddDialog dialog;
    private ExceptionDialog edialog;
    private Button titleLeftBtn, titleRightBtn;
    private TextView titleCenterTv;
    private int gestationWeeks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Creating and restoring TakePhoto before super.onCreate makes sure the takePhoto field is
        // set before anything else runs; the grid click handler reads the field directly rather
        // than through getTakePhoto.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_add_prenata_info_new);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // These lists must exist before getAbnormalData's response builds an adapter over inspect
        // and before refreshData or saveData iterate them.
        imgList = new ArrayList<>();
        list = new ArrayList<>();
        inspect = new ArrayList<>();
        bean = new InspectProjectBean();
    }

    /**
     * Fetches the abnormal-indicator catalogue with a blocking progress dialog. It keeps
     * inspectAll for the selection dialog and binds the visible list to the chosen subset, which
     * starts empty.
     */
    private void getAbnormalData() {
        DlgAndProHelper.showProgressDialog("正在加载...", AddPrenataInfoActivity.this, false);
        HttpHelper.Get(HttpHelper.ddbUrl + "antenatalcare/exitemlist.php?sid=" + SharedPreferenceHelper.getString(this, "sid", ""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                DlgAndProHelper.dismissProgressDialog();
                // The body runs only when DefaultRestHandler returns false; otherwise inspectAll
                // stays null, and showAddDialog will hand null to the dialog.
                if (!HttpHelper.DefaultRestHandler(data)) {
                    Gson gson = new Gson();
                    inspectAll = gson.fromJson(
                            data.toString("result", ""),
                            new TypeToken<List<AbnormalBean>>() {
                            }.getType());  //String串数据替换实体bean

                    // The adapter wraps the inspect list instance itself, so refreshData can
                    // change that list in place and just notify.
                    abnormalInspectAdapter = new AbnormalInspectAdapter(AddPrenataInfoActivity.this, inspect);
                    abnormaLinspectProjectList.setAdapter(abnormalInspectAdapter);

                }
            }
        });
    }

    @Override
    public void initView() {
        titleLeftBtn = ((Button) findViewById(R.id.title_left_btn));
        titleCenterTv = ((TextView) findViewById(R.id.title_center_tv));
        titleRightBtn = ((Button) findViewById(R.id.title_right_btn));
        titleRightBtn.setText("保存");
        titleRightBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                checkNull();
            }
        });
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("添加产检信息");
        preInfoHospitalAdd = (TextView) findViewById(R.id.pre_info_hospital_add);
        preInfoTimeAdd = (TextView) findViewById(R.id.pre_info_time_add);
        selectedInspectProject = (LinearLayout) findViewById(R.id.selected_inspect_project);
        abnormaLinspectProject = (LinearLayout) findViewById(R.id.abnorma_linspect_project);
        preInfoRemarksShow = (EditText) findViewById(R.id.pre_info_remarks_show);
        myPrenatalPhotoMgvAdd = (MyGridView) findViewById(R.id.my_prenatal_photo_mgv_add);
        surplusNum = (TextView) findViewById(R.id.surplus_num);
        selectedInspectProjectResult = (LinearLayout) findViewById(R.id.selected_inspect_project_result);
        selectedInspectProjectDetails = (TextView) findViewById(R.id.selected_inspect_project_details);
        abnormaLinspectProjectListShow = ((LinearLayout) findViewById(R.id.abnormal_inspect_project_list_show));
        abnormaLinspectProjectList = ((MyListView) findViewById(R.id.abnormal_inspect_project_list));
        photoList = new ArrayList<>();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String format = simpleDateFormat.format(new Date());
        // Gestation in whole weeks is the "weeks" extra plus the dateDiff result from "createtime"
        // to today, divided by 7 with integer division. For example, a dateDiff of 15 gives 2, and
        // with weeks "10" the result is 12. parseInt throws if "weeks" is missing or not numeric.
        gestationWeeks = PublicUtil.dateDiff(getIntent().getStringExtra("createtime"), format, "yyyy-MM-dd") / 7 + Integer.parseInt(getIntent().getStringExtra("weeks"));
        getAbnormalData();
    }

    /**
     * Validates the required input in order and reports only the first gap. If the "add inspection
     * item" layout is still visible, no item has come back with result code 1001. If the time view
     * still shows its placeholder text, no date was confirmed.
     */
    private void checkNull() {
        if (selectedInspectProject.getVisibility() == View.VISIBLE) {
            Toast.makeText(this, "请添加检查项", Toast.LENGTH_SHORT).show();
            return;
        }
        if (preInfoTimeAdd.getText().toString().equals("输入产检时间")) {
            Toast.makeText(this, "请选择产检时间", Toast.LENGTH_SHORT).show();
            return;
        }
        saveData();
    }

    /**
     * Builds the save payload from the shared fields. The empty id and the hospitalId string are
     * sent as they are, and each chosen abnormal indicator contributes only its excpid, converted
     * to a string.
     */
    private void saveData() {
        PrenatalSaveBean save = new PrenatalSaveBean();
        save.setSid(SharedPreferenceHelper.getString(this, "sid", ""));
        save.setHisid(hospitalId);
        save.setCheckdate(preInfoTimeAdd.getText().toString());
        save.setCheckid(bean.getId() + "");
        List<String> exceptions = new ArrayList<>();
        for (int i = 0; i < inspect.size(); i++) {
            exceptions.add(inspect.get(i).getExcpid() + "");
        }
        save.setExceptions(exceptions);
        save.setMark(preInfoRemarksShow.getText().toString());
        // Only the server-relative picture paths go out; the imgserver-prefixed URLs in imgList
        // stay local.
        save.setImgs(photoList);
        save.setId("");

        Gson gson = new Gson();
        String s = gson.toJson(save);

        // Gson serializes the bean to a string, which is wrapped in a JsonNode for the POST. The
        // activity closes only when DefaultRestHandler returns false for the response.
        HttpHelper.Post(HttpHelper.ddbUrl + "antenatalcare/saveacrecord.php", new JsonHelper.JsonNode(s), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                if (!HttpHelper.DefaultRestHandler(data)) {
                    Toast.makeText(AddPrenataInfoActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {
        // These four layouts use the activity itself as listener, so their clicks arrive in
        // onClickEvent through BaseActivity.
        selectedInspectProject.setOnClickListener(this);
        selectedInspectProjectResult.setOnClickListener(this);
        abnormaLinspectProject.setOnClickListener(this);
        abnormaLinspectProjectListShow.setOnClickListener(this);
        inspectadapter = new InspectProjectAdapter(this);
        abnormalAdapter = new AbnormalProjectAdapter(this);
        photoAdapter = new MyPrenatalPhotoAdapter(AddPrenataInfoActivity.this);
        myPrenatalPhotoMgvAdd.setAdapter(photoAdapter);

        preInfoHospitalAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddPrenataInfoActivity.this, HospitalActivity.class);
                // Request code 1000 is shared with the inspection-item picker; onActivityResult
                // tells the two apart by result code, not by request code.
                startActivityForResult(intent, 1000);
            }
        });

        preInfoTimeAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final com.lorbedex.ddb.widget.CustomDialog dialog = new com.lorbedex.ddb.widget.CustomDialog(
                        AddPrenataInfoActivity.this, R.style.dialog);
                View popupView = View.inflate(AddPrenataInfoActivity.this,
                        R.layout.select_time_dialog2, null);
                final TextView save = (TextView) popupView
                        .findViewById(R.id.btn_sure);
                final TextView back = (TextView) popupView
                        .findViewById(R.id.btn_cancel);
                final DatePicker datePicker = (DatePicker) popupView
                        .findViewById(R.id.datepicker);
                setDatePickerDividerColor(datePicker);
                // The picker starts from the last picked date if there is one, otherwise from
                // today computed in GMT+8. Time.month is 0-based, so it is shifted to 1-based here
                // to match the split string. It is shifted back for DatePicker.init.
                String[] temp = new String[3];
                if (Miscs.isNotNull(date)) {
                    temp = date.split("-");
                } else {
                    Time t = new Time("GMT+8");
                    t.setToNow();
                    temp[0] = t.year + "";
                    temp[1] = t.month + 1 + "";
                    temp[2] = t.monthDay + "";
                }
                datePicker.init(Integer.parseInt(temp[0]), Integer.parseInt(temp[1]) - 1, Integer.parseInt(temp[2]),
                        new DatePicker.OnDateChangedListener() {
                            @Override
                            public void onDateChanged(DatePicker view,
                                                      int year, int monthOfYear, int dayOfMonth) {
                                // Every wheel change overwrites date immediately, even if the
                                // dialog is later cancelled, and that value seeds the next
                                // opening. Month index 2 becomes "03" and day 7 becomes "07".
                                date = year + "-" + padTwoDigits(monthOfYear + 1) + "-"
                                        + padTwoDigits(dayOfMonth);
                            }
                        });


                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If the wheels were never moved, date is still null and the confirmed
                        // value falls back to today's date in the device's default time zone.
                        if (date == null) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            String format = sdf.format(new Date());
                            preInfoTimeAdd.setText(format);
                        } else {
                            preInfoTimeAdd.setText(date);
                        }
                        dialog.dismiss();

                    }
                });
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface arg0) {

                    }
                });

                dialog.setContentView(popupView);
                dialog.show();
            }

            // Left-pads a 1-digit value with a zero: 7 gives "07", and 12 stays "12".
            private String padTwoDigits(int value) {
                return value < 10 ? "0" + value : value + "";
            }

            // Relies on the spinner-mode DatePicker hierarchy, where child 0 is a LinearLayout
            // whose child 0 holds one NumberPicker per field. Any other layout makes these casts
            // throw.
            private void setDatePickerDividerColor(DatePicker datePicker) {
                // Divider changing:
                // 获取 mSpinners
                LinearLayout llFirst = (LinearLayout) datePicker.getChildAt(0);
                LinearLayout mSpinners = (LinearLayout) llFirst.getChildAt(0);
                for (int i = 0; i < mSpinners.getChildCount(); i++) {
                    NumberPicker picker = (NumberPicker) mSpinners
                            .getChildAt(i);

                    // Reflection sets NumberPicker's private mSelectionDivider to a flat grey
                    // drawable; the loop stops at the first field with that name.
                    Field[] pickerFields = NumberPicker.class.getDeclaredFields();
                    for (Field pf : pickerFields) {
                        if (pf.getName().equals("mSelectionDivider")) {
                            pf.setAccessible(true);
                            try {
                                pf.set(picker,
                                        new ColorDrawable(
                                                Color.parseColor("#C4C4C4")));//line
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                            break;
                        }

                    }

                }
            }
        });

        myPrenatalPhotoMgvAdd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The slot just past the last uploaded photo is the "add" cell, so tapping it
                // records pos and starts a capture. Tapping any other slot opens ImageActivity
                // with that photo's full URL.
                if (position == photoList.size()) {
                    pos = position;
                    // Uses the takePhoto field directly; onCreate's getTakePhoto call is what
                    // ensures it is not null here.
                    TakePictureUtil takePictureUtil = new TakePictureUtil(takePhoto);
                    takePictureUtil.takePicture();

                } else {
                    Intent intent = new Intent();
                    intent.setClass(AddPrenataInfoActivity.this, ImageActivity.class);
                    intent.putExtra("image", imgList.get(position));
                    startActivity(intent);
                }

            }
        });

        abnormaLinspectProjectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showAddDialog();
            }
        });
    }


    /**
     * Loads the check-item list for the current sid into a local list. A parse failure is caught
     * and only its stack trace is printed.
     */
    private void getData() {
        HttpHelper.Get(HttpHelper.ddbUrl + "antenatalcare/acitemlist.php?sid=" + SharedPreferenceHelper.getString(this, "sid", ""), null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                try {
                    Gson gson = new Gson();
                    final List<InspectBean> list = gson.fromJson(
                            data.toString("result", ""),
                            new TypeToken<List<InspectBean>>() {
                            }.getType());  //String串数据替换实体bean

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.abnorma_linspect_project://选择异常
                showAddDialog();
                break;
            case R.id.abnormal_inspect_project_list_show:
                showAddDialog();
                break;

            case R.id.selected_inspect_project://选择检查项
                // An inspection item can only be chosen after a hospital, because the picker is
                // passed hospitalId.
                if (!hospitalId.equals("")) {
                    Intent intent = new Intent(AddPrenataInfoActivity.this, AddSelectedInspectProjectActivity.class);
                    intent.putExtra("hospitalId", hospitalId);
                    startActivityForResult(intent, 1000);
                } else {
                    Toast.makeText(this, "请选择产检医院后选择检查项目", Toast.LENGTH_SHORT).show();
                }
                break;

            // The result layout appears only after an item was chosen, and that required a
            // hospital, so no hospital check is repeated here.
            case R.id.selected_inspect_project_result://重新选择检查项
                Intent intent = new Intent(AddPrenataInfoActivity.this, AddSelectedInspectProjectActivity.class);
                intent.putExtra("hospitalId", hospitalId);
                startActivityForResult(intent, 1000);
                break;

            default:
                break;
        }
    }

    /**
     * A new dialog is built on every call over the shared inspectAll list, so choice flags set in
     * an earlier dialog stay in effect.
     */
    private void showAddDialog() {
        dialog = new InspectAddDialog(this, inspectAll, 1);
        dialog.show();
    }

    /**
     * 刷新异常指标
     */
    public void refreshData() {
        // Rebuilds the chosen subset in place from the choice flags and switches between the empty
        // prompt and the list. It then closes the dialog, so it must run after showAddDialog has
        // created one.
        inspect.clear();
        for (int i = 0; i < inspectAll.size(); i++) {
            if (inspectAll.get(i).isChoice()) {
                inspect.add(inspectAll.get(i));
            }
        }

        if (inspect.size() > 0) {
            abnormaLinspectProject.setVisibility(View.GONE);
            abnormaLinspectProjectListShow.setVisibility(View.VISIBLE);
        } else {
            abnormaLinspectProject.setVisibility(View.VISIBLE);
            abnormaLinspectProjectListShow.setVisibility(View.GONE);
        }

        abnormalInspectAdapter.notifyDataSetChanged();
        dialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto sees every result first so that camera and gallery returns reach takeSuccess,
        // takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Both pickers are started with request code 1000, so the branch keys on result code:
            // 1000 carries a hospital name and id, and 1001 carries the serialized inspection
            // item.
            switch (resultCode) {
                case 1000://选择医院
                    preInfoHospitalAdd.setText(data.getStringExtra("name"));
                    hospitalId = data.getStringExtra("id");
                    break;
                case 1001://选择检查项目
                    // Hiding the "add" layout is the signal checkNull uses to know an item was
                    // chosen.
                    selectedInspectProject.setVisibility(View.GONE);
                    selectedInspectProjectResult.setVisibility(View.VISIBLE);
                    bean = (InspectProjectBean) data.getSerializableExtra("inspect_item");
                    selectedInspectProjectDetails.setText("   " + bean.getDesc());
                    break;
            }
        }
    }

    /**
     * Lazily builds TakePhotoImpl and wraps it in the invocation-handler proxy bound to this
     * activity, so each TakePhoto call first passes through invoke() for a permission check.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // Uploads the compressed image rather than the original; the grid later shows the same
        // compressed path.
        File file = new File(result.getImage().getCompressPath());

        HttpHelper.uploadFile(HttpHelper.ddbUrl + "upload/uploadimg.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "") + "&path=antenatalcare&type=png", "image/png", file, new HttpHelper.RestResult() {

            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                // Only code "0" counts as success; any other code shows the server message and
                // leaves the lists unchanged.
                if (data.toString("code", "").equals("0")) {
                    try {
                        // When pos is the "add" slot, empty placeholders are appended first so
                        // that set(pos, …) stays in range. Otherwise an existing slot is
                        // overwritten.
                        if (pos == photoList.size()) {
                            photoList.add("");
                            imgList.add("");
                        }
                        imgList.set(pos, data.byPath("result", false).toString("imgserver", "") + data.byPath("result", false).toString("pictureurl", ""));
                        photoList.set(pos, data.byPath("result", false).toString("pictureurl", ""));
                        photoAdapter.setData(pos, result.getImage().getCompressPath());
                        // The remaining count is 9 minus the number of uploaded photos, so after
                        // three uploads it reads 6.
                        surplusNum.setText("最多上传9张产检照片，您还可以上传" + (9 - photoList.size()) + "张");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(AddPrenataInfoActivity.this, data.toString("message", ""), Toast.LENGTH_SHORT).show();
                }
            }
        }, 3, 1);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Toast.makeText(this, "拍照失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Replays the TakePhoto call that invoke() stored while it was waiting for the user's
        // permission answer.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // When the check result is WAIT, the call's parameters are kept so
        // onRequestPermissionsResult can resume it after the user responds.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto persist its pending capture state so a recreated activity can still
        // receive the result.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }
}
