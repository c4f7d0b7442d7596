/*
 * Shows one prenatal checkup record and lets the user edit and save it. On start it fetches the
 * full list of abnormal items and then the record's details, whose selected items, photos,
 * hospital, date and remarks fill the form and the shared lists. The user can pick a hospital, a
 * date, a checkup item and abnormal items, and can add photos, which are uploaded one at a time
 * into parallel lists of stored names and display URLs. Saving posts every field, together with
 * the record id from the launching intent, as one JSON body. Photo capture goes through a
 * TakePhoto proxy whose permission requests are held until the system answers.
 */
package com.lorbedex.ddb.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.Time;
import android.util.Log;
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
import com.lorbedex.ddb.adapter.MyDPrenatalPhotoAdapter;
import com.lorbedex.ddb.bean.AbnormalBean;
import com.lorbedex.ddb.bean.InspectProjectBean;
import com.lorbedex.ddb.bean.PrenatalNewBean;
import com.lorbedex.ddb.bean.PrenatalSaveBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.util.net.TakePictureUtil;
import com.lorbedex.ddb.view.InspectAddDialogMy;
import com.lorbedex.ddb.view.MyGridView;
import com.lorbedex.ddb.view.MyListView;
import com.lorbedex.ddb.widget.CustomDialog;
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

public class MyPrenatalInfoDetailsNewActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private Button titleRightBtn;
    private MyGridView myPrenatalPhotoMgvShow;
    private TextView preInfoHospitalShow;
    private TextView preInfoTimeShow;
    private EditText preInfoRemarksShow;
    private MyListView abnormalInspectProjectListDetails;
    private LinearLayout abnormalInspectProjectDetails;
    private LinearLayout abnormalInspectProjectLlDetails;
    private TextView mySelectedInspectProjectDetails;
    private LinearLayout mySelectedInspectProjectResult;
    private LinearLayout preInfoSubmit;

    private MyDPrenatalPhotoAdapter photoAdapter;

    /**
     * Stored picture names as the server returns them; these, not the display URLs, are sent on
     * save. Always the same length as imgList, index for index.
     */
    public List<String> photoList;
    /**
     * Full display URLs (image server prefix plus picture name) shown by the photo grid and opened
     * in the image viewer.
     */
    public List<String> imgList;
    /**
     * Abnormal items currently selected for this record; the list adapter displays this list, so
     * it is refilled in place rather than replaced.
     */
    private List<AbnormalBean> inspect;
    /**
     * Full catalogue of abnormal items from the server, whose choice flags track the user's
     * selection; stays null if the catalogue request fails.
     */
    private List<AbnormalBean> inspectAll;

    private AbnormalInspectAdapter abnormalInspectAdapter;
    private InspectAddDialogMy dialog;
    public TextView photoNum;
    /**
     * One-based photo slot that the next upload fills; when it is past the end of photoList the
     * upload is appended instead.
     */
    private int pos=1;
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    private InspectProjectBean bean;

    private String hospitalId="";

    /**
     * Checkup item id; it comes from the loaded record or from a re-pick and is sent as a string
     * on save.
     */
    private int item_Id;
    /**
     * Date last chosen in the picker, always formatted as year-MM-dd with zero padding; null until
     * the picker first changes.
     */
    private String date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The TakePhoto instance is created and given the saved state before the base class runs,
        // so the photo field is ready before any view logic uses it.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    /**
     * Lazily builds TakePhoto and wraps it in a proxy bound to this activity as the
     * InvokeListener, so its calls pass through invoke() for a permission check.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_my_prenata_info_detile_new);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The adapters created in initView hold these exact list objects, so they must exist
        // before the views are set up.
        inspect = new ArrayList<>();
        photoList = new ArrayList<>();
        imgList = new ArrayList<>();
    }
    /**
     * Loads the abnormal-item catalogue first and only then the record, so that getdata can mark
     * the record's items as chosen in inspectAll.
     */
    private void getAbnormalData(){
        DlgAndProHelper.showProgressDialog("正在加载...",this,false);
        HttpHelper.Get(HttpHelper.ddbUrl+"antenatalcare/exitemlist.php?sid="+ SharedPreferenceHelper.getString(this,"sid",""), new HttpHelper.RestResult() {//异常项列表
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                if (!HttpHelper.DefaultRestHandler(result)) {
                    Gson gson = new Gson();
                    inspectAll = gson.fromJson(result.toString("result",""), new TypeToken<List<AbnormalBean>>() {}.getType());
                }
                // The record is requested even when the catalogue call fails; the progress dialog
                // opened above is closed only in getdata's callback.
                getdata(getIntent().getStringExtra("id"));
            }
        });
    }
    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleRightBtn = (Button) findViewById(R.id.title_right_btn);
        titleRightBtn.setText("保存");
        titleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {////保存
                saveData();
            }
        });
        myPrenatalPhotoMgvShow = (MyGridView) findViewById(R.id.my_prenatal_photo_mgv_show);
        preInfoHospitalShow = (TextView) findViewById(R.id.pre_info_hospital_show);
        preInfoTimeShow = (TextView) findViewById(R.id.pre_info_time_show);
        preInfoRemarksShow = (EditText) findViewById(R.id.pre_info_remarks_show);
        mySelectedInspectProjectResult = (LinearLayout) findViewById(R.id.my_selected_inspect_project_result);
        abnormalInspectProjectDetails = (LinearLayout) findViewById(R.id.abnormal_inspect_project_details);
        abnormalInspectProjectLlDetails = (LinearLayout) findViewById(R.id.abnormal_inspect_project_ll_details);
        abnormalInspectProjectListDetails = (MyListView) findViewById(R.id.abnormal_inspect_project_list_details);
        photoNum = (TextView) findViewById(R.id.photo_num);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("产前信息");

        photoAdapter = new MyDPrenatalPhotoAdapter(this, imgList);
        myPrenatalPhotoMgvShow.setAdapter(photoAdapter);
        preInfoSubmit = (LinearLayout) findViewById(R.id.pre_info_submit);

        mySelectedInspectProjectDetails = (TextView) findViewById(R.id.my_selected_inspect_project_details);
        // Starts the asynchronous load chain; the adapter created next is already bound to the
        // same inspect list that getdata fills.
        getAbnormalData();
        abnormalInspectAdapter = new AbnormalInspectAdapter(this, inspect);
        abnormalInspectProjectListDetails.setAdapter(abnormalInspectAdapter);
        abnormalInspectProjectListDetails.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long l) {//选择异常列表
                showAddDialog();
            }
        });
        preInfoHospitalShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {////选择院区
                Intent intent = new Intent(MyPrenatalInfoDetailsNewActivity.this, HospitalActivity.class);
                startActivityForResult(intent, 1000);
            }
        });
        preInfoTimeShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {////检查时间
                final CustomDialog dialog = new CustomDialog(MyPrenatalInfoDetailsNewActivity.this, R.style.dialog);

                View inflate = View.inflate(MyPrenatalInfoDetailsNewActivity.this, R.layout.select_time_dialog2, null);

                TextView btnSure = (TextView) inflate.findViewById(R.id.btn_sure);
                TextView btnCancel = (TextView) inflate.findViewById(R.id.btn_cancel);
                final DatePicker datePicker = (DatePicker) inflate.findViewById(R.id.datepicker);
                setDatePickerDividerColor(datePicker);
                String [] date1=new String[3];
                // The stored date is split into year, month and day, with the month one-based;
                // today's date in GMT+8 is used when none has been chosen.
                if (Miscs.isNotNull(date)) {
                    date1 = date.split("-");
                }else {
                    Time time = new Time("GMT+8");
                    time.setToNow(); //取得系统时间。
                    date1[0] = "" + time.year;
                    date1[1] = "" + (time.month + 1);
                    date1[2] = "" + time.monthDay;
                }
                // DatePicker months are zero-based, so a stored month of "05" is parsed as 5 and
                // passed in as 4.
                datePicker.init(Integer.parseInt(date1[0]), Integer.parseInt(date1[1])-1, Integer.parseInt(date1[2]), new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
                        // Converts back to a one-based, zero-padded month, so picker month 4
                        // becomes "05".
                        date = year + "-" + formatNumber(month+1) + "-" + formatNumber(dayOfMonth);
                    }
                });
                btnSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {////确定
                        // date is set only by a change in the picker, so confirming with no change
                        // before shows today's date from the device clock.
                        if (date == null) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            String format = sdf.format(new Date());
                            preInfoTimeShow.setText(format);
                        }else {
                            preInfoTimeShow.setText(date);
                        }
                        dialog.dismiss();
                    }
                });

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {////取消
                        dialog.dismiss();
                    }
                });

                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                });
                dialog.setContentView(inflate);
                dialog.show();
            }

            // Pads single digits to two characters: 7 gives "07", and 12 stays "12".
            private String formatNumber(int number) {
                return number < 10 ? "0" + number : number + "";
            }

            // Recolours the selection lines by reflection on NumberPicker's private
            // mSelectionDivider field. It expects the spinner-style view tree: the first child is
            // a LinearLayout whose first child holds one NumberPicker per date field.
            private void setDatePickerDividerColor(DatePicker datePicker) {
                // Divider changing:

                LinearLayout llFirst = (LinearLayout) datePicker.getChildAt(0);

                // 获取 mSpinners
                LinearLayout mSpinners = (LinearLayout) llFirst.getChildAt(0);
                for (int i = 0; i < mSpinners.getChildCount(); i++) {
                    NumberPicker picker = (NumberPicker) mSpinners.getChildAt(i);
                    Field[] pickerFields = NumberPicker.class.getDeclaredFields();
                    for (Field pf : pickerFields) {
                        if (pf.getName().equals("mSelectionDivider")) {
                            pf.setAccessible(true);
                            try {
                                pf.set(picker, new ColorDrawable(Color.parseColor("#C4C4C4")));
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                            // Stops scanning fields once the divider field of this picker has been
                            // set.
                            break;
                        }
                    }
                }
            }
        });
        myPrenatalPhotoMgvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {//点击添加项拍照，否则查看图片
                // The add-photo cell sits just after the last photo, at index imgList.size(). For
                // example, with two photos, tapping index 2 sets pos to 3, so the upload is
                // appended.
                if (i == imgList.size()) {
                    pos = i + 1;
                    // Uses the field directly; onCreate has already created it through
                    // getTakePhoto.
                    TakePictureUtil takePicture = new TakePictureUtil(takePhoto);
                    takePicture.takePicture();
                }else{
                    Intent intent = new Intent();
                    intent.setClass(MyPrenatalInfoDetailsNewActivity.this,ImageActivity.class);
                    intent.putExtra("image",imgList.get(i));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {
        abnormalInspectProjectDetails.setOnClickListener(this);
        abnormalInspectProjectLlDetails.setOnClickListener(this);
        mySelectedInspectProjectResult.setOnClickListener(this);
    }

    /**
     * Builds the save request from the current form. Exceptions are taken from inspect as string
     * ids, images from photoList as stored names, and the id comes from the launching intent, so
     * this save overwrites the loaded record.
     */
    private void  saveData(){
        PrenatalSaveBean bean = new PrenatalSaveBean();
        bean.setSid(SharedPreferenceHelper.getString(this, "sid", ""));//用户唯一标识符
        bean.setHisid(hospitalId);//医院id
        // The date is read from the visible text, which holds either the loaded checkdate or the
        // picker's last confirmed value.
        bean.setCheckdate(preInfoTimeShow.getText().toString());//检查日期
        bean.setCheckid(item_Id+"");//检查大类ID
        List<String> eplist = new ArrayList<>();
        for (int i=0;i<inspect.size();i++){
            eplist.add(inspect.get(i).getExcpid()+"");
        }
        bean.setExceptions(eplist);//异常项ID
        bean.setMark(preInfoRemarksShow.getText().toString());//备注
        bean.setImgs(photoList);//图片url id
        bean.setId(getIntent().getStringExtra("id"));//	产检记录ID
        Gson gson=new Gson();
        String total = gson.toJson(bean);
        HttpHelper.Post(HttpHelper.ddbUrl + "antenatalcare/saveacrecord.php", new JsonHelper.JsonNode(total), new HttpHelper.RestResult() {//保存产检记录
            @Override
            public void doReady(Request request, JsonHelper.JsonNode node) {
                // DefaultRestHandler returns true on an error reply; only a success toasts and
                // closes the screen.
                if (!HttpHelper.DefaultRestHandler(node)) {
                    Toast.makeText(MyPrenatalInfoDetailsNewActivity.this,"保存成功",Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    private void getdata(String id) {//请求数据

        HttpHelper.Get(HttpHelper.ddbUrl + "antenatalcare/recorddetails.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "")+"&id="+id, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode node) {
                DlgAndProHelper.dismissProgressDialog();
                // An error reply shows its message and closes the screen: the record did not load,
                // and a save from the empty form would overwrite it with blank values.
                if (HttpHelper.DefaultRestHandler(node)) {
                    finish();
                    return;
                }
                Gson gson = new Gson();
                try {//解析格式
                    // Any parse or null failure in this block is only logged, and fields not yet
                    // reached keep their previous content.
                    PrenatalNewBean bean = gson.fromJson(node.toString("result", ""), new TypeToken<PrenatalNewBean>() {}.getType());
                    preInfoHospitalShow.setText(bean.getHisname());
                    preInfoTimeShow.setText(bean.getCheckdate());
                    if (bean.getMark() != null) {
                        preInfoRemarksShow.setText(bean.getMark().toString());
                    }
                    mySelectedInspectProjectDetails.setText(bean.getCheckitem());
                    // A record with exceptions hides the empty placeholder and shows the list.
                    // Each exception is copied into a new bean marked chosen, and the catalogue
                    // entry with the same excpid is flagged, so the add dialog opens with these
                    // items ticked.
                    if (bean.getExceptions().size() > 0) {
                        abnormalInspectProjectDetails.setVisibility(View.GONE);
                        abnormalInspectProjectLlDetails.setVisibility(View.VISIBLE);
                        for (int i = 0; i < bean.getExceptions().size(); i++) {
                            AbnormalBean bean1 = new AbnormalBean();
                            bean1.setExcpid(bean.getExceptions().get(i).getExcpid());
                            bean1.setExcpname(bean.getExceptions().get(i).getExcpname());
                            bean1.setChoice(true);
                            inspect.add(bean1);
                            for (int j = 0; inspectAll != null && j < inspectAll.size(); j++) {
                                if (bean.getExceptions().get(i).getExcpid() == inspectAll.get(j).getExcpid()){
                                    inspectAll.get(j).setChoice(true);
                                }
                            }
                        }
                        abnormalInspectAdapter.notifyDataSetChanged();
                    } else {
                        abnormalInspectProjectDetails.setVisibility(View.VISIBLE);
                        abnormalInspectProjectLlDetails.setVisibility(View.GONE);
                    }

                    // Each image name goes into photoList as is and into imgList prefixed with
                    // imgserver, which keeps the two lists aligned for later replacement by index.
                    if (bean.getImgs().size() > 0) {
                        for (int i = 0; i < bean.getImgs().size(); i++) {
                            photoList.add(bean.getImgs().get(i));
                            imgList.add(bean.getImgserver() + bean.getImgs().get(i));
                        }
                        photoAdapter.notifyDataSetChanged();
                        // The counter is based on a limit of nine photos: with three loaded it
                        // reports six remaining.
                        photoNum.setText("最多上传9张产检照片，您还可以上传" + (9 - photoList.size()) + "张");//改变文本
                    }
                    // These are kept for saveData and for the item re-pick, which passes
                    // hospitalId on.
                    hospitalId = bean.getHisid();
                    item_Id = bean.getCheckitemid();
                } catch (Exception e) {
                    Log.i("ex", e.getLocalizedMessage());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and crop results go to TakePhoto first; the checks below handle only the picker
        // screens.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Both pickers are started with request code 1000, so they are told apart only by the
            // result code that each returns: 1000 for a hospital and 1001 for a checkup item.
            if (resultCode == 1000) {//选择医院
                preInfoHospitalShow.setText(data.getStringExtra("name"));
                hospitalId =  data.getStringExtra("id");
            } else if (resultCode == 1001) {//选择产检项目
                mySelectedInspectProjectResult.setVisibility(View.VISIBLE);
                bean = (InspectProjectBean) data.getSerializableExtra("inspect_item");
                // A re-picked item replaces item_Id, which saveData sends as checkid.
                item_Id = bean.getId();
                mySelectedInspectProjectDetails.setText("   "+bean.getDesc());
            }
        }
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            // Both the empty placeholder and the filled list container open the same selection
            // dialog.
            case R.id.abnormal_inspect_project_details:////添加异常数据
                showAddDialog();
                break;
            case R.id.abnormal_inspect_project_ll_details:////添加异常数据
                showAddDialog();
                break;
            case R.id.my_selected_inspect_project_result:
                Intent intent = new Intent(this, AddSelectedInspectProjectActivity.class);/////重选
                intent.putExtra("hospitalId",hospitalId);
                // Starts with request code 1000; the result is recognised by result code 1001 in
                // onActivityResult.
                startActivityForResult(intent, 1000);
                break;
        }
    }

    /**
     * Each call builds a new dialog over the shared inspectAll list, so ticks made in the dialog
     * change the catalogue entries themselves.
     */
    private void showAddDialog() {
        dialog = new InspectAddDialogMy(this, inspectAll,1);
        dialog.show();
    }

    /**
     * Rebuilds inspect from every catalogue entry flagged as chosen, replacing the copies made by
     * getdata with those entries. It switches between placeholder and list, then closes the dialog
     * from showAddDialog, so it needs that dialog to exist.
     */
    public void refreshData() {
        inspect.clear();
        for (int i = 0; i < inspectAll.size(); i++) {
            if (inspectAll.get(i).isChoice()) {
                inspect.add(inspectAll.get(i));
            }
        }
        if (inspect.size() >0) {
            abnormalInspectProjectDetails.setVisibility(View.GONE);
            abnormalInspectProjectLlDetails.setVisibility(View.VISIBLE);
        }else {
            abnormalInspectProjectDetails.setVisibility(View.VISIBLE);
            abnormalInspectProjectLlDetails.setVisibility(View.GONE);
        }
        abnormalInspectAdapter.notifyDataSetChanged();
        dialog.dismiss();
    }

    @Override
    public void takeSuccess(TResult result) {
        // Uploads the compressed image and stores the result in the slot given by pos.
        File file=new File(result.getImage().getCompressPath());
        HttpHelper.uploadFile(HttpHelper.ddbUrl + "upload/uploadimg.php?sid=" + SharedPreferenceHelper.getString(this,"sid","")+"&path=antenatalcare&type=png",
                "image/png", file, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode node) {
                // Only code "0" counts as success; any other reply shows the server message and
                // leaves both lists unchanged.
                if (node.toString("code","").equals("0")){

                    try {
                        // When pos is past the end, a placeholder is appended to photoList and the
                        // URL to imgList, and the set below then fills that placeholder. Otherwise
                        // the existing slot pos-1 is replaced in both lists.
                        if (photoList.size() < pos) {
                            photoList.add("");
                            imgList.add(node.byPath("result", false).toString("imgserver", "") + node.byPath("result", false).toString("pictureurl", ""));
                        } else {
                            imgList.set(pos - 1, node.byPath("result", false).toString("imgserver", "") + node.byPath("result", false).toString("pictureurl", ""));
                        }
                        photoList.set(pos - 1, node.byPath("result", false).toString("pictureurl", ""));
                        photoNum.setText("最多上传9张产检照片，您还可以上传" + (9 - photoList.size()) + "张");//改变文本
                        photoAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    Toast.makeText(MyPrenatalInfoDetailsNewActivity.this, node.toString("message",""), Toast.LENGTH_SHORT).show();
                }
            }
        },3, 1);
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
        // Passes the stored call back to TakePhoto so it can continue or fail once the user has
        // answered.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // A WAIT result means the system permission prompt is still open, so the call is kept for
        // onRequestPermissionsResult to resume.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto keep its pending capture state across the activity being recreated.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }
}
