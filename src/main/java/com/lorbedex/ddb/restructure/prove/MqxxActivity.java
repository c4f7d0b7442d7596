/*
 * Activity that loads, shows and saves a mother's details: name, phone, nationality, ethnicity, ID
 * number, ID address, current residence, move-in month and recovery address.
 * dealLogicAfterInitView asks the presenter for the stored record, and onSuccess(MqxxBean) fills
 * the form from it, turning country, nation and region codes into names through the local
 * database, then either locks the form or wires up the pickers and the save button. Saving checks
 * the fields in a fixed order, packs them into an MqxxSaveBean and hands it to the presenter,
 * whose onSuccess(String) callback opens FqxxActivity or closes. ID-card scanning starts from a
 * camera or gallery result and runs through compressImg and readIdCard on background threads,
 * reporting back through mHandler on the main looper. The list dialogs share the fields list,
 * dialogd, level and codeSub, and saving reads mqgjType, mzType and the three district-code fields
 * the pickers fill.
 */
package com.lorbedex.ddb.restructure.prove;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.bean.CountryBean;
import com.lorbedex.ddb.bean.NationBean;
import com.lorbedex.ddb.bean.Pca;
import com.lorbedex.ddb.restructure.pickercode.ActionListener;
import com.lorbedex.ddb.restructure.pickercode.BaseDialogFragment;
import com.lorbedex.ddb.restructure.pickercode.DivisionModel;
import com.lorbedex.ddb.restructure.pickercode.DivisionPickerDialog;
import com.lorbedex.ddb.restructure.pickercode.SimplePickerDialog;
import com.lorbedex.ddb.restructure.pickerview.DatePickerDialog;
import com.lorbedex.ddb.restructure.pickerview.DatePickerDialogRz;
import com.lorbedex.ddb.restructure.pickerview.Division;
import com.lorbedex.ddb.restructure.prove.adapter.GjAdapter;
import com.lorbedex.ddb.restructure.prove.adapter.JcdAdapter;
import com.lorbedex.ddb.restructure.prove.adapter.MzAdapter;
import com.lorbedex.ddb.restructure.prove.entity.CommunityBean;
import com.lorbedex.ddb.restructure.prove.entity.MqxxBean;
import com.lorbedex.ddb.restructure.prove.entity.MqxxSaveBean;
import com.lorbedex.ddb.restructure.prove.presenter.MqxxPresenter;
import com.lorbedex.ddb.restructure.prove.presenter.imp.MqxxPresenterImp;
import com.lorbedex.ddb.restructure.prove.sync.MqxxSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.scy.ocr.LuBanUtils;
import com.lorbedex.ddb.scy.ocr.OCRHttpRequest;
import com.lorbedex.ddb.scy.ocr.bean.OCRIdCardBackDataJson;
import com.lorbedex.ddb.scy.ocr.bean.OCRIdCardFaceDataJson;
import com.lorbedex.ddb.scy.ocr.bean.OCRIdCardResultJson;
import com.lorbedex.ddb.util.ChineseId;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.PublicUtil;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.widget.CustomToast;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.rmondjone.camera.CameraActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements MqxxSync so the presenter can report loaded data, community lists, save success and
 * failures back through onSuccess, onSuccessCommunity and onFail.
 */
public class MqxxActivity extends BaseActivity implements MqxxSync {

    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private TextView titleRightTv;
    private LinearLayout mqgjLl, mzLl, jzdLl, rzrqLl, xydzLl,zjdzLl;
    private TextView mqgjTv, mzTv,zjTypeTv, jzdTv, rzrqTv, xydzTv, zjdzTv;
    private View mzView;
    private ImageView mqgjImg, mzImg,zjdzImg , jzdImg, rzrqImg, xydzImg;
    private LinearLayout sfzdzAll;//  只有中国需要展示
    private TextView go;
    private EditText name, phone,zjhEt,sfzxxdzEt,jzdEt,xydzEt;
    /**
     * Filled lazily by initData the first time the nationality dialog opens; it stays null until
     * then and is reused afterwards.
     */
    private List<CountryBean> countryList;
    /**
     * Filled lazily by initDataMz from the nation table the first time the ethnicity dialog opens,
     * then reused.
     */
    private List<NationBean> mzList;
    /**
     * Validation treats -1 as "no nationality chosen", and the save step maps this value to the
     * m_ctype string sent with the record; onSuccess(MqxxBean) overwrites it when the stored
     * country is found in the local table.
     */
    public int mqgjType = 142;//默认中国
    /**
     * District code for the current residence; set by showAddressJzd with type 2 or restored from
     * the loaded homecode, and sent as homecode on save.
     */
    private String jzdQu = "";
    /**
     * District code for the recovery address; set by showAddressJzd with type 3 or restored from
     * m_recreation, and sent as m_recreation.
     */
    private String xydzQu = "";
    /**
     * Set to -1 whenever the nationality is not 142, both on load and inside the save handler, so
     * a non-China record carries no ethnicity.
     */
    public int mzType = 1;//默认汉族
    /**
     * District code for the ID-card address; set by showAddressJzd with type 1 or restored from
     * m_home, and sent as m_home only for nationality 142.
     */
    private String sfzQu = "";
    public String m_carehandcode = "";
    public String cid = "";
    /**
     * Progress dialog shown while an ID image is compressed and recognised; every message mHandler
     * receives dismisses it.
     */
    private DialogNew dialog;

    /**
     * Created in dealLogicBeforeInitView; dealLogicAfterInitView, the pickers and the save button
     * all call it, so it must exist before getData is requested.
     */
    private MqxxPresenter presenter;

    /**
     * Extra key under which the camera screen returns the captured image path to onActivityResult.
     */
    public static final String KEY_IMAGE_PATH = "imagePath";


    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_mqxx);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The activity is passed as both constructor arguments, so the presenter's results come
        // back to the MqxxSync methods of this class.
        presenter = new MqxxPresenterImp(this,this);
    }

    @Override
    public void initView() {
        // The bar is looked up only so ScyUtil can adjust it for the status bar height; it is not
        // kept in a field.
        RelativeLayout bar =  findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        titleRightTv = findViewById(R.id.title_right_tv);
        //设置顶部状态栏的高度
        ScyUtil.transportStatusAn(this, bar);
        mqgjImg = findViewById(R.id.mqgj_img);
        mzImg = findViewById(R.id.mz_img);
        zjdzImg = findViewById(R.id.zjdz_img);
        jzdImg = findViewById(R.id.jzd_img);
        rzrqImg = findViewById(R.id.rzrq_img);
        xydzImg = findViewById(R.id.xydz_img);
        mqgjLl = findViewById(R.id.mqgj_ll);
        mqgjTv = findViewById(R.id.mqgj_tv);
        mzLl = findViewById(R.id.mz_ll);
        mzTv = findViewById(R.id.mz_tv);
        jzdLl = findViewById(R.id.jzd_ll);
        jzdTv = findViewById(R.id.jzd_tv);
        rzrqLl = findViewById(R.id.rzrq_ll);
        rzrqTv = findViewById(R.id.rzrq_tv);
        xydzLl = findViewById(R.id.xydz_ll);
        xydzTv = findViewById(R.id.xydz_tv);
        go = findViewById(R.id.go);
        name = findViewById(R.id.name);
        phone = findViewById(R.id.phone);
        mzView = findViewById(R.id.mz_view);
        zjTypeTv = findViewById(R.id.zj_type_tv);
        zjhEt = findViewById(R.id.zjh_et);
        zjdzLl = findViewById(R.id.zjdz_ll);
        zjdzTv = findViewById(R.id.zjdz_tv);
        sfzdzAll = findViewById(R.id.sfzdz_all);
        sfzxxdzEt = findViewById(R.id.sfzxxdz_et);
        jzdEt = findViewById(R.id.jzd_et);
        xydzEt = findViewById(R.id.xydz_et);
        // Created once with an empty message and reused for every recognition run.
        dialog = new DialogNew(this, "");
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("母亲信息");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {finish();
            }
        });
        titleRightTv.setText("身份证扫描");
        // Kept hidden until onSuccess(MqxxBean) finds the record editable; a checked record keeps
        // it hidden.
        titleRightTv.setVisibility(View.GONE);
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scanning is offered only while the nationality is 142; the camera result comes
                // back to onActivityResult under request code 1111.
                if (mqgjType == 142) {
                    CameraActivity.startMe(MqxxActivity.this, 1111, CameraActivity.MongolianLayerType.IDCARD_POSITIVE);
                } else {
                    ScyToast.showTextToas(MqxxActivity.this, "当前国籍不支持身份证扫描");
                }
            }
        });
        // Starts the load; the record arrives in onSuccess(MqxxBean), an error in onFail.
        presenter.getData();
    }

    /**
     * Left empty because every view gets its own listener instead.
     */
    @Override
    public void onClickEvent(View v) {

    }

    /**
     * Written by the OCR callback thread just before it posts message 0, and read by mHandler case
     * 0 on the main thread.
     */
    private OCRIdCardFaceDataJson faceDataJson;   //正面
    /**
     * Parsed and reformatted only when the back side is recognised; only the log reads it
     * afterwards.
     */
    private OCRIdCardBackDataJson backDataJson;   //反面

    /**
     * 结果处理
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed before the switch so the progress dialog closes for every outcome,
            // including unknown codes.
            dialog.dismiss();
            switch (msg.what) {
                case 0:
                    com.lorbedex.ddb.util.Miscs.log("ddddddddddddddddddddd",faceDataJson.toString(),4);
                    // A card whose sex reads 男 (male) is rejected with a prompt to scan the
                    // mother's card, and none of the fields are changed.
                    if(faceDataJson.getSex().equals("男")){
                        Toast.makeText(MqxxActivity.this,"请扫描正确的母亲身份证",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Only name, ID number and ID-card detail address are copied from the card;
                    // nationality, ethnicity and the region pickers stay as they were.
                    name.setText(faceDataJson.getName());
                    zjhEt.setText(faceDataJson.getNum());
                    sfzxxdzEt.setText(faceDataJson.getAddress());
                    Toast.makeText(MqxxActivity.this,"识别完成",Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    Toast.makeText(MqxxActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Toast.makeText(MqxxActivity.this,"请扫描身份证正面",Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shared row list: its size sets the height of all three list dialogs, and addData, getPca and
     * onSuccessCommunity clear and refill it for JcdAdapter.
     */
    List<Pca> list = new ArrayList<>();
    /**
     * Drill-down depth for the region list dialog: 0 shows provinces, 1 cities, 2 districts;
     * addData has no query for higher values and just leaves the list empty.
     */
    public int level = 0;
    /**
     * Code prefix of the region whose children are listed; the back button in showJcdz shortens
     * it, and addDataCommunity sends it to the presenter.
     */
    public String codeSub = "";
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data != null) {
                if (requestCode == 1111) {
                    Toast.makeText(MqxxActivity.this,"识别中..",Toast.LENGTH_SHORT).show();
                    // The progress dialog is shown here and dismissed only when mHandler gets a
                    // message, which both the success and the failure paths of recognition post.
                    dialog.show();
                    // Compression and OCR run off the main thread; compressImg then reports
                    // through mHandler.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            com.lorbedex.ddb.util.Miscs.log("ddddddddddddddddddddd",data.getStringExtra(KEY_IMAGE_PATH),4);
                            compressImg(Uri.fromFile(new File(data.getStringExtra(KEY_IMAGE_PATH))), "face");
                        }
                    }).start();

                } else if (requestCode == 2222) {
                    com.lorbedex.ddb.util.Miscs.log("ddddddddddddddddddddd",data.toString()+"选择后",4);
                    // selectPic allows at most one image at both of its call sites, so this list
                    // normally holds one item.
                    List<LocalMedia> lm = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
                    refreshAdapter(lm);
                }
            }
        }else if(resultCode == 1000){
            // True when the storage read permission is missing; then the explanation dialog is
            // shown first, otherwise the gallery opens at once.
            boolean is = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED ;
            if(is){
                showTx();
            }else{
                selectPic(1);
            }
        }
    }

    /**
     * 刷新图片
     */
    private void refreshAdapter(List<LocalMedia> lm) {
        for (LocalMedia media : lm) {
            final String compressPath = media.getPath();
            Toast.makeText(MqxxActivity.this,"识别中..",Toast.LENGTH_SHORT).show();
            dialog.show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    compressImg(Uri.fromFile(new File(compressPath)), "face");
                }
            }).start();
        }
    }

    /**
     * Builds a bottom sheet listing ethnicities; MzAdapter gets the target TextView, the dialog
     * and the current mzType, so the selection is handled inside the adapter.
     */
    private void showMz(TextView textView) {
        initDataMz();
        View view = View.inflate(MqxxActivity.this, R.layout.jhfdsdfasdf, null);
        dialogd = new Dialog(MqxxActivity.this, R.style.MeDialog);

        ImageView close = view.findViewById(R.id.close);
        ListView listview = view.findViewById(R.id.lv);

        // The height rule reads the shared list field: more than 3 rows fixes the list at 180dp so
        // the sheet scrolls, otherwise it wraps its content.
        if (list.size() > 3) {
            android.widget.LinearLayout.LayoutParams pa = (android.widget.LinearLayout.LayoutParams) listview.getLayoutParams();
            pa.height = ScyUtil.dip2px(MqxxActivity.this, 180);
            listview.setLayoutParams(pa);
        } else {
            android.widget.LinearLayout.LayoutParams pa = (android.widget.LinearLayout.LayoutParams) listview.getLayoutParams();
            pa.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            listview.setLayoutParams(pa);
        }

        listview.setAdapter(new MzAdapter(MqxxActivity.this, mzList, textView, dialogd,mzType));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogd.dismiss();
            }
        });

        //  设置 dialog 的弹框的 getwindow
        Window window = dialogd.getWindow();
        // Window setup shared by the three list dialogs: pinned to the bottom, full width,
        // wrap-content height, and a transparent background so only the inflated layout shows.
        WindowManager.LayoutParams lp = window.getAttributes();
        //调整bottom_dialog可以上下移动
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //此处可以设置dialog高度，写死有弊端  15:1242:2688  101:1080:1920
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);

        // Back press and a touch outside both close the sheet without picking anything.
        dialogd.setCancelable(true);
        dialogd.setCanceledOnTouchOutside(true);
        dialogd.setContentView(view);
        dialogd.show();
    }

    /**
     * Loads the nation table once; later calls return at once because mzList is already set, and
     * spellchars is stored upper-cased as the pinyin.
     */
    private void initDataMz() {
        if(mzList == null){
            mzList = new ArrayList<NationBean>();
            String sql = "select code,name,spellchars from nation";
            Cursor cursor = Globals.dbHelper.select(sql, null);
            int codeI = cursor.getColumnIndex("code");
            int nameI = cursor.getColumnIndex("name");
            int spellcharsI = cursor.getColumnIndex("spellchars");

            while (cursor.moveToNext()) {
                NationBean entity = new NationBean();
                entity.setCode(cursor.getInt(codeI));
                entity.setName(cursor.getString(nameI));
                entity.setPinyin(cursor.getString(spellcharsI).toUpperCase());
                mzList.add(entity);
            }
            cursor.close();
        }
    }

    /**
     * One dialog field is reused by the ethnicity, nationality and region dialogs; each show
     * method replaces it, and each close listener dismisses whichever dialog it holds at that
     * moment.
     */
    public Dialog dialogd;
    /**
     * Bottom sheet listing countries; GjAdapter also gets the ethnicity row, its divider, the
     * ID-type label, the ethnicity text and the ID-address block, the same views
     * onSuccess(MqxxBean) switches by nationality.
     */
    private void showGj(TextView textView) {

        initData();
        View view = View.inflate(MqxxActivity.this, R.layout.gadfgasdfas, null);
        dialogd = new Dialog(MqxxActivity.this, R.style.MeDialog);

        ImageView close = view.findViewById(R.id.close);
        ListView listview = view.findViewById(R.id.lv);

        if (list.size() > 3) {
            android.widget.LinearLayout.LayoutParams pa = (android.widget.LinearLayout.LayoutParams) listview.getLayoutParams();
            pa.height = ScyUtil.dip2px(MqxxActivity.this, 180);
            listview.setLayoutParams(pa);
        } else {
            android.widget.LinearLayout.LayoutParams pa = (android.widget.LinearLayout.LayoutParams) listview.getLayoutParams();
            pa.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            listview.setLayoutParams(pa);
        }

        listview.setAdapter(new GjAdapter(MqxxActivity.this, countryList, textView, dialogd,mzLl, mzView,zjTypeTv,mzTv,sfzdzAll));

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogd.dismiss();
            }
        });

        //  设置 dialog 的弹框的 getwindow
        Window window = dialogd.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        //调整bottom_dialog可以上下移动
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //此处可以设置dialog高度，写死有弊端  15:1242:2688  101:1080:1920
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);

        dialogd.setCancelable(true);
        dialogd.setCanceledOnTouchOutside(true);
        dialogd.setContentView(view);
        dialogd.show();
    }

    /**
     * Kept in a field so the back button and onSuccessCommunity can refresh the dialog after they
     * replace the contents of list.
     */
    JcdAdapter nameAdapter;
    /**
     * Always opens at the province level, whatever was chosen before, because level is reset to 0
     * before the first query.
     */
    private void showJcdz(TextView textView) {
        level = 0;
        addData();

        View view = View.inflate(MqxxActivity.this, R.layout.kdfasdfas, null);
        dialogd = new Dialog(MqxxActivity.this, R.style.MeDialog);

        ImageView close = view.findViewById(R.id.close);
        ListView listview = view.findViewById(R.id.lv);

        if (list.size() > 3) {
            android.widget.LinearLayout.LayoutParams pa = (android.widget.LinearLayout.LayoutParams) listview.getLayoutParams();
            pa.height = ScyUtil.dip2px(MqxxActivity.this, 180);
            listview.setLayoutParams(pa);
        } else {
            android.widget.LinearLayout.LayoutParams pa = (android.widget.LinearLayout.LayoutParams) listview.getLayoutParams();
            pa.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            listview.setLayoutParams(pa);
        }

        listview.setAdapter(nameAdapter = new JcdAdapter(MqxxActivity.this, list, textView));

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon acts as a back step: it moves up one level and reloads, and only
                // closes the dialog when leaving the province level or when codeSub is shorter
                // than 2 characters.
                level--;
                if (level < 0) {
                    dialogd.dismiss();
                } else if (level == 2) {
                    // Coming back from level 3 cuts codeSub to its first 4 characters, e.g.
                    // "320102" becomes "3201", so addData at level 2 lists the districts under
                    // city 3201 again.
                    if (codeSub.length() >= 2) {
                        codeSub = codeSub.substring(0, 4);
                        addData();
                        nameAdapter.notifyDataSetChanged();
                    } else {
                        dialogd.dismiss();
                    }

                } else {
                    if (codeSub.length() >= 2) {
                        // Other levels drop the last two digits, e.g. codeSub "3201" going back to
                        // level 0 becomes "32"; the level 0 query does not use codeSub.
                        codeSub = codeSub.substring(0, codeSub.length() - 2);
                        addData();
                        nameAdapter.notifyDataSetChanged();
                    } else {
                        dialogd.dismiss();
                    }

                }
            }
        });

        //  设置 dialog 的弹框的 getwindow
        Window window = dialogd.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        //调整bottom_dialog可以上下移动
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //此处可以设置dialog高度，写死有弊端  15:1242:2688  101:1080:1920
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);

        dialogd.setCancelable(true);
        dialogd.setCanceledOnTouchOutside(true);
        dialogd.setContentView(view);
        dialogd.show();
    }

    /**
     * Region codes are 8 digits and each level is picked by trailing zeros: level 0 takes codes
     * ending in 000000 except 00000000, level 1 takes codeSub followed by anything ending in 0000
     * except codeSub+"000000", and level 2 takes codeSub followed by anything ending in 00 except
     * codeSub+"0000". With codeSub "32", level 1 lists the cities of 32000000.
     */
    public void addData() {
        list.clear();
        switch (level) {
            case 0:
                getPca("select name,code from dict_cities where code like '%000000' and code <>'00000000' order by code");
                break;
            case 1:
                getPca("select name , code from dict_cities where code like '" + codeSub + "%0000' and code <>'" + codeSub + "000000' order by code");
                break;
            case 2:
                getPca("select name , code from dict_cities where code like '" + codeSub + "%00' and code <>'" + codeSub + "0000' order by code");
                break;
            default:
                break;
        }

    }

    /**
     * Replaces list with the name and code of each row; a null cursor shows 读取数据异常 (data read
     * error) and leaves the list empty.
     */
    private void getPca(String sql) {
        list.clear();

        Cursor cursor = Globals.dbHelper.select(sql, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(new Pca(cursor.getString(cursor.getColumnIndex("name")), cursor.getString(cursor.getColumnIndex("code"))));
            }
            cursor.close();
        } else {
            CustomToast.makeText(MqxxActivity.this, "读取数据异常", 2000).show();
        }

    }

    /**
     * Loads the country table once, skipping codes whose text ends in 00, and sorts the result by
     * pinyin; a null cursor leaves countryList empty but non-null, so the query is not retried.
     */
    private void initData() {

        if (countryList == null) {
            countryList = new ArrayList<CountryBean>();

            String sql = "select code,name,spellchars from country where code  not like '%00'";
            Cursor cursor = Globals.dbHelper.select(sql, null);
            if(cursor != null){
                try {
                    while (cursor.moveToNext()) {
                        CountryBean entity = new CountryBean();
                        entity.setCode(cursor.getInt(cursor
                                .getColumnIndex("code")));
                        entity.setName(cursor.getString(cursor
                                .getColumnIndex("name")));
                        entity.setPinyin(cursor.getString(cursor
                                .getColumnIndex("spellchars")));
                        countryList.add(entity);
                    }

                    SortCountryBySpell(countryList);
                } finally {
                    cursor.close();
                }
            }

        }
    }

    /**
     * Orders countries by their spellchars value, ignoring case; Collections.sort is stable, so
     * entries with equal pinyin keep their database order.
     */
    private static void SortCountryBySpell(List<CountryBean> list) {
        Comparator<CountryBean> comparator = new Comparator<CountryBean>() {
            @Override
            public int compare(CountryBean p1, CountryBean p2) {
                return p1.getPinyin().compareToIgnoreCase(p2.getPinyin());
            }
        };
        Collections.sort(list, comparator);
    }

    /**
     * Working values for showAddressJzd: the depth flag tells the first parent (city) from higher
     * ones (province), and all four are reset at the start of each confirm.
     */
    private int jzdDivisionDepth = 0;
    private String codeQuJzd = "";
    private String codeShiJzd = "";
    private String codeShengJzd = "";
    /**
     * The same kind of working values for showAddress, kept apart from the showAddressJzd set.
     */
    private int addressDivisionDepth = 0;
    private String codeQu = "";
    private String codeShi = "";
    private String codeSheng = "";

    /**
     * Opens the region picker for one of three address rows; type chooses where the district code
     * goes: 1 is the ID-card address, 2 the current residence, 3 the recovery address.
     */
    private void showAddressJzd(final TextView tv, final int type) {
        ActionListener al = new ActionListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDoneClick(BaseDialogFragment dlg) {
                jzdDivisionDepth = 0;
                codeQuJzd = "";
                codeShiJzd = "";
                codeShengJzd = "";
                // A simple picker result only sets the text and records no codes.
                if (dlg instanceof SimplePickerDialog) {
                    SimplePickerDialog spd = (SimplePickerDialog) dlg;
                    StringBuilder sb = new StringBuilder();
                    sb.append(spd.getSelectedItem().getText());
                    tv.setText(sb.toString());
                } else if (dlg instanceof DivisionPickerDialog) {
                    DivisionPickerDialog dpd = (DivisionPickerDialog) dlg;
                    DivisionModel division = (DivisionModel) dpd
                            .getSelectedDivision();
                    StringBuilder sb = new StringBuilder(division.getText());
                    try {
                        // Any exception from getId is swallowed, which leaves the district code
                        // empty.
                        codeQuJzd = division.getId() + "";
                    } catch (Exception e) {

                    }
                    // Walks from the chosen district up to the root, putting each parent's name
                    // and a space in front: district A under city B under province C gives "C B
                    // A". The first parent's id goes to the city code, and each higher one
                    // overwrites the province code.
                    while (division.getParent() != null) {
                        division = division.getParent();
                        sb.insert(0, division.getText() + " ");
                        try {
                            if (jzdDivisionDepth == 0) {
                                jzdDivisionDepth += 1;
                                codeShiJzd = division.getId() + "";
                            } else {
                                codeShengJzd = division.getId() + "";
                            }
                        } catch (Exception e) {

                        }
                    }
                    tv.setText(sb.toString());

                    // Only the district code is copied into the form field chosen by type; the
                    // city and province codes stay in the working fields.
                    switch (type) {
                        case 1://身份证
                            sfzQu = codeQuJzd;
                            break;
                        case 2://现居地址
                            jzdQu = codeQuJzd;
                            break;
                        case 3://休养
                            xydzQu = codeQuJzd;
                            break;
                        default:
                            break;
                    }

                }
            }

            @Override
            public void onCancelClick(BaseDialogFragment dlg) {
            }
        };

        // Uses the framework fragment manager with the tag "view"; the result arrives in
        // onDoneClick above.
        DivisionPickerDialog.newInstance(0, al, 0).show(getFragmentManager(), "view");
    }
    
    /**
     * Same parent walk as showAddressJzd, but the codes stay in codeQu, codeShi and codeSheng and
     * are not copied into any form field.
     */
    private void showAddress(final TextView tv) {
        ActionListener al = new ActionListener() {
            @Override
            public void onDoneClick(BaseDialogFragment dlg) {
                addressDivisionDepth = 0;
                codeQu = "";
                codeShi = "";
                codeSheng = "";
                if (dlg instanceof SimplePickerDialog) {
                    SimplePickerDialog spd = (SimplePickerDialog) dlg;
                    StringBuilder sb = new StringBuilder();
                    sb.append(spd.getSelectedItem().getText());
                    tv.setText(sb.toString());
                } else if (dlg instanceof DivisionPickerDialog) {
                    DivisionPickerDialog dpd = (DivisionPickerDialog) dlg;
                    DivisionModel division = (DivisionModel) dpd
                            .getSelectedDivision();
                    StringBuilder sb = new StringBuilder(division.getText());
                    try {
                        codeQu = division.getId() + "";
                    } catch (Exception e) {

                    }
                    while (division.getParent() != null) {
                        division = division.getParent();
                        sb.insert(0, division.getText() + " ");
                        try {
                            if (addressDivisionDepth == 0) {
                                addressDivisionDepth += 1;
                                codeShi = division.getId() + "";
                            } else {
                                codeSheng = division.getId() + "";
                            }
                        } catch (Exception e) {

                        }
                    }
                    tv.setText(sb.toString());

                }
            }

            @Override
            public void onCancelClick(BaseDialogFragment dlg) {
            }
        };

        DivisionPickerDialog.newInstance(0, al, 0).show(getFragmentManager(), "view");
    }

    /**
     * Date picker limited to 1970-01-01 up to today, which writes a full yyyy-MM-dd date into tv;
     * a division result here joins names with no separator.
     */
    private void showTime(final TextView tv) {
        com.lorbedex.ddb.restructure.pickerview.ActionListener al = new com.lorbedex.ddb.restructure.pickerview.ActionListener() {
            @Override
            public void onDoneClick(com.lorbedex.ddb.restructure.pickerview.BaseDialogFragment dlg) {
                if (dlg instanceof com.lorbedex.ddb.restructure.pickerview.SimplePickerDialog) {
                    com.lorbedex.ddb.restructure.pickerview.SimplePickerDialog spd = (com.lorbedex.ddb.restructure.pickerview.SimplePickerDialog) dlg;
                    StringBuilder sb = new StringBuilder();
                    sb.append(spd.getSelectedItem().getText());
                    tv.setText(sb.toString());
                } else if (dlg instanceof com.lorbedex.ddb.restructure.pickerview.DivisionPickerDialog) {
                    com.lorbedex.ddb.restructure.pickerview.DivisionPickerDialog dpd = (com.lorbedex.ddb.restructure.pickerview.DivisionPickerDialog) dlg;
                    Division division = dpd.getSelectedDivision();
                    StringBuilder sb = new StringBuilder(division.getText());
                    while (division.getParent() != null) {
                        division = division.getParent();
                        sb.insert(0, division.getText());
                    }
                    tv.setText(sb.toString());
                } else if (dlg instanceof DatePickerDialog) {
                    DatePickerDialog cpd = (DatePickerDialog) dlg;
                    tv.setText(getDateString(cpd.getSelectedDate()));
                }
            }

            @Override
            public void onCancelClick(com.lorbedex.ddb.restructure.pickerview.BaseDialogFragment dlg) {

            }
        };

        Date date = new Date();
        // Today's date is formatted in the same yyyy-MM-dd pattern as the lower bound so the
        // picker gets a matching range.
        String format = new SimpleDateFormat("yyyy-MM-dd").format(date);
        DatePickerDialog.newInstance(0, al, "1970-01-01", format).show(getFragmentManager(), "view");
    }

    /**
     * Same range as showTime but uses DatePickerDialogRz and writes only year and month; the
     * move-in row uses it, and that text is sent as currenttime on save.
     */
    private void showTimeRz(final TextView tv) {
        com.lorbedex.ddb.restructure.pickerview.ActionListener al = new com.lorbedex.ddb.restructure.pickerview.ActionListener() {
            @Override
            public void onDoneClick(com.lorbedex.ddb.restructure.pickerview.BaseDialogFragment dlg) {
                if (dlg instanceof com.lorbedex.ddb.restructure.pickerview.SimplePickerDialog) {
                    com.lorbedex.ddb.restructure.pickerview.SimplePickerDialog spd = (com.lorbedex.ddb.restructure.pickerview.SimplePickerDialog) dlg;
                    StringBuilder sb = new StringBuilder();
                    sb.append(spd.getSelectedItem().getText());
                    tv.setText(sb.toString());
                } else if (dlg instanceof com.lorbedex.ddb.restructure.pickerview.DivisionPickerDialog) {
                    com.lorbedex.ddb.restructure.pickerview.DivisionPickerDialog dpd = (com.lorbedex.ddb.restructure.pickerview.DivisionPickerDialog) dlg;
                    Division division = dpd.getSelectedDivision();
                    StringBuilder sb = new StringBuilder(division.getText());
                    while (division.getParent() != null) {
                        division = division.getParent();
                        sb.insert(0, division.getText());
                    }
                    tv.setText(sb.toString());
                } else if (dlg instanceof DatePickerDialogRz) {
                    DatePickerDialogRz cpd = (DatePickerDialogRz) dlg;
                    tv.setText(getDateStringRz(cpd.getSelectedDate()));
                }
            }

            @Override
            public void onCancelClick(com.lorbedex.ddb.restructure.pickerview.BaseDialogFragment dlg) {

            }
        };

        Date date = new Date();
        String format = new SimpleDateFormat("yyyy-MM-dd").format(date);
        DatePickerDialogRz.newInstance(0, al, "1970-01-01", format).show(getFragmentManager(), "view");
    }

    /**
     * Calendar.MONTH counts from 0, hence the +1: year 2021, MONTH 0, day 5 becomes "2021-01-05".
     */
    private String getDateString(Calendar cal) {
        StringBuilder sb = new StringBuilder();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);

        sb.append(String.format(Locale.getDefault(), "%d-%02d-%02d", year,
                month + 1, day));

        return sb.toString();
    }

    /**
     * Month-only variant: year 2021 and MONTH 2 become "2021-03".
     */
    private String getDateStringRz(Calendar cal) {
        StringBuilder sb = new StringBuilder();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);

        sb.append(String.format(Locale.getDefault(), "%d-%02d", year,
                month + 1));

        return sb.toString();
    }

    /**
     * Requests the communities under the current codeSub; the reply replaces the region list in
     * onSuccessCommunity.
     */
    public void addDataCommunity() {
        presenter.getDataCommunity(codeSub);
    }

    /**
     * Replaces the region rows with community rows, each carrying the current codeSub as its code
     * and the community id as cid; an empty reply leaves the list empty. nameAdapter must already
     * exist, which means showJcdz has run.
     */
    @Override
    public void onSuccessCommunity(CommunityBean result) {
        list.clear();
        if (result.getCommunity_list().size() > 0) {
            for (int i = 0; i < result.getCommunity_list().size(); i++) {
                Pca p = new Pca(result.getCommunity_list().get(i).getName(), codeSub);
                p.setCid(result.getCommunity_list().get(i).getId() + "");
                list.add(p);
            }
        }
        nameAdapter.notifyDataSetChanged();
    }


    @Override
    public void onFail(String message) {
        Toast.makeText(MqxxActivity.this,message,Toast.LENGTH_SHORT).show();
    }


    /**
     * The same preference flag is set to 1; a button reading 下一步 (next step) then opens
     * FqxxActivity with from = 1 before closing, and any other text just closes.
     */
    @Override
    public void onSuccess(String result) {
        Toast.makeText(MqxxActivity.this,"保存成功",Toast.LENGTH_SHORT).show();
        SharedPreferenceHelper.saveInt(MqxxActivity.this,"ma_is_wan_shan",1);
        SharedPreferenceHelper.saveInt(MqxxActivity.this,"ma_is_wan_shan",1);
        if(go.getText().toString().equals("下一步")){
            Intent intent = new Intent();
            intent.setClass(MqxxActivity.this,FqxxActivity.class);
            intent.putExtra("from",1);
            startActivity(intent);
            finish();
        }else{
            finish();
        }

    }

    /**
     * Fills the form from the loaded record in three stages: the button text, then locked or
     * editable mode, then the stored values, which run only when mother_info has a name.
     */
    @Override
    public void onSuccess(MqxxBean result) {

        // A nonzero is_father shows 保存 (save) instead of 下一步 (next step); stage three sets 保存
        // anyway whenever a stored name exists.
        if(result.getMother_info() != null && result.getMother_info().getIs_father() != 0){
            go.setText("保存");
        }else{
            go.setText("下一步");
        }

        // A checked record (is_check 1) becomes read-only: the save and scan buttons and the row
        // arrows are hidden, the inputs are disabled, and no row listeners are registered, so no
        // picker can open.
        if(result.getMother_info() != null && result.getMother_info().getIs_check() == 1){
            go.setVisibility(View.GONE);
            titleRightTv.setVisibility(View.GONE);
            name.setEnabled(false);
            phone.setEnabled(false);
            zjhEt.setEnabled(false);
            sfzxxdzEt.setEnabled(false);
            jzdEt.setEnabled(false);
            xydzEt.setEnabled(false);
            mqgjImg.setVisibility(View.GONE);
            mzImg.setVisibility(View.GONE);
            zjdzImg.setVisibility(View.GONE);
            jzdImg.setVisibility(View.GONE);
            rzrqImg.setVisibility(View.GONE);
            xydzImg.setVisibility(View.GONE);
        }else{
            go.setVisibility(View.VISIBLE);
            titleRightTv.setVisibility(View.VISIBLE);
            name.setEnabled(true);
            phone.setEnabled(true);
            zjhEt.setEnabled(true);
            sfzxxdzEt.setEnabled(true);
            jzdEt.setEnabled(true);
            xydzEt.setEnabled(true);
            mqgjImg.setVisibility(View.VISIBLE);
            mzImg.setVisibility(View.VISIBLE);
            zjdzImg.setVisibility(View.VISIBLE);
            jzdImg.setVisibility(View.VISIBLE);
            rzrqImg.setVisibility(View.VISIBLE);
            xydzImg.setVisibility(View.VISIBLE);

            // Each row opens its picker; the three address rows share showAddressJzd and differ
            // only in the type that chooses the target code field.
            mqgjLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showGj(mqgjTv);
                }
            });
            mzLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMz(mzTv);
                }
            });
            jzdLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAddressJzd(jzdTv,2);
                }
            });

            rzrqLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTimeRz(rzrqTv);
                }
            });

            xydzLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAddressJzd(xydzTv,3);
                }
            });

            zjdzLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAddressJzd(zjdzTv,1);
                }
            });

            // Validation runs top to bottom and stops at the first failure with a toast, so
            // nothing is saved until every check passes.
            go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (name.getText().toString().equals("")) {
                        ScyToast.showTextToas(MqxxActivity.this, "请输入母亲姓名!");
                        name.requestFocus();
                        return;
                    }
                    // The name rule is applied only for nationality 142; other nationalities just
                    // need a non-empty name.
                    if (mqgjType == 142 && !PublicUtil.isName(name.getText().toString(), true)) {
                        ScyToast.showTextToas(MqxxActivity.this, "姓名不符合规则，请重新输入");
                        name.requestFocus();
                        return;
                    }
                    if (phone.getText().toString().equals("")) {
                        ScyToast.showTextToas(MqxxActivity.this, "请输入手机号!");
                        phone.requestFocus();
                        return;
                    }
                    // All whitespace is stripped before the number check, so a number typed with
                    // spaces still passes.
                    if (!PublicUtil.isMobileNO(PublicUtil.DelAllTrim(phone.getText().toString()))) {
                        ScyToast.showTextToas(MqxxActivity.this, "请输入正确手机号");
                        phone.requestFocus();
                        return;
                    }
                    if (mqgjType == -1) {
                        ScyToast.showTextToas(MqxxActivity.this, "请选择国籍信息");
                        return;
                    }
                    // For 142 an ethnicity must be chosen; any other nationality forces mzType to
                    // -1 before the bean is built.
                    if (mqgjType == 142) {//如果是中国
                        if (mzType == -1) {
                            ScyToast.showTextToas(MqxxActivity.this, "请选择民族信息！");
                            return;
                        }
                    } else {
                        mzType = -1;
                    }
                    if (zjhEt.getText().toString().equals("")) {
                        ScyToast.showTextToas(MqxxActivity.this, "请输入证件号!");
                        zjhEt.requestFocus();
                        return;
                    }
                    if (mqgjType == 142) {
                        if (zjhEt.getText().toString().equals("")) {
                            ScyToast.showTextToas(MqxxActivity.this, "请输入证件号!");
                            zjhEt.requestFocus();
                            return;
                        }
                        // The ID number is upper-cased before validation so a lowercase x check
                        // character is accepted.
                        if (!ChineseId.Validate(zjhEt.getText().toString().toUpperCase())) {
                            ScyToast.showTextToas(MqxxActivity.this, "证件编号输入错误，请重新输入！");
                            return;
                        }
                        //经办人判定为中国模式下  身份证上18位 取第17位校验奇数还是偶数 男/女  计算年龄
                        if (Integer.parseInt(zjhEt.getText().toString().substring(16, 17)) % 2 == 1) {
                            ScyToast.showTextToas(MqxxActivity.this, "证件编号输入错误，请重新输入！");
                            return;
                        } else {
                            // The age from the ID must be above 5 and below 70: 6 passes, 70
                            // fails.
                            int age = ChineseId.Decode(zjhEt.getText().toString()).getAge();
                            if (age <= 5 || age >= 70) {
                                ScyToast.showTextToas(MqxxActivity.this, "经办人年龄要求小于70周岁！");
                                return;
                            }
                            if (zjdzTv.getText().toString().equals("")) {
                                ScyToast.showTextToas(MqxxActivity.this, "请选择身份证地址!");
                                return;
                            }
                        }
                    } else {
                        // Non-China IDs only need at least one character once all whitespace is
                        // removed; no format check is applied.
                        if (PublicUtil.DelAllTrim(zjhEt.getText().toString()).length() == 0) {
                            ScyToast.showTextToas(MqxxActivity.this, "请输入证件号码！");
                            return;
                        }
                    }
                    if (sfzxxdzEt.getText().toString().equals("")) {
                        ScyToast.showTextToas(MqxxActivity.this, "请输入证件详细地址!");
                        sfzxxdzEt.requestFocus();
                        return;
                    }
                    if (jzdTv.getText().toString().equals("")) {
                        ScyToast.showTextToas(MqxxActivity.this, "请选择现居地!");
                        return;
                    }
                    if (jzdEt.getText().toString().equals("")) {
                        ScyToast.showTextToas(MqxxActivity.this, "请输入现居地详细住址!");
                        return;
                    }
                    // Anything shorter than 4 characters counts as incomplete, so "12号" is
                    // rejected.
                    if (jzdEt.getText().toString().length() < 4) {
                        ScyToast.showTextToas(MqxxActivity.this, "请输入完整现居地详细住址!");
                        return;
                    }
                    if (rzrqTv.getText().toString().equals("")) {
                        ScyToast.showTextToas(MqxxActivity.this, "请选择现居住地入住日期!");
                        return;
                    }
                    if (xydzTv.getText().toString().equals("")) {
                        ScyToast.showTextToas(MqxxActivity.this, "请选择休养地址!");
                        return;
                    }
                    if (xydzEt.getText().toString().equals("")) {
                        ScyToast.showTextToas(MqxxActivity.this, "请输入休养详细地址!");
                        return;
                    }
                    MqxxSaveBean bean = new MqxxSaveBean();
                    bean.setName(name.getText().toString());
                    bean.setPhone(phone.getText().toString());
                    bean.setMqgjType(mqgjType);
                    bean.setMzType(mzType);
                    // Nationality maps to the m_ctype string: 142 gives "0", 703 gives "10", 704
                    // and 705 give "9", any other code gives "7".
                    if(mqgjType == 142){
                        bean.setM_ctype("0");
                    }else if(mqgjType == 703){
                        bean.setM_ctype("10");
                    }else if(mqgjType == 704){
                        bean.setM_ctype("9");
                    }else if(mqgjType == 705){
                        bean.setM_ctype("9");
                    }else{
                        bean.setM_ctype("7");
                    }
                    bean.setM_cardno(zjhEt.getText().toString());
                    // Only nationality 142 sends the ID-card district code; other nationalities
                    // send null m_home but still send the detail address text.
                    if(mqgjType == 142) {
                        if (sfzQu != null) {
                            bean.setM_home(sfzQu);
                        }else{
                            bean.setM_home(null);
                        }
                        bean.setSfzXx(sfzxxdzEt.getText().toString());
                    }else{
                        bean.setM_home(null);
                        bean.setSfzXx(sfzxxdzEt.getText().toString());
                    }
                    // The residence and recovery district codes are never null here, because they
                    // start as "" and are only given string values.
                    if(jzdQu != null){
                        bean.setHomecode(jzdQu);
                    }
                    bean.setHomeaddr(jzdEt.getText().toString());
                    bean.setCurrenttime(rzrqTv.getText().toString());
                    if(xydzQu != null){
                        bean.setM_recreation(xydzQu);
                    }
                    bean.setM_recreationaddr(xydzEt.getText().toString());

                    // The reply arrives in onSuccess(String) or onFail; the form stays open and
                    // editable until then.
                    presenter.saveData(bean);

                }
            });

        }



        if(result.getMother_info() != null && result.getMother_info().getM_name() != null){
            name.setText(result.getMother_info().getM_name());
            if(result.getMother_info().getM_phone() != null){
                phone.setText(result.getMother_info().getM_phone());
            }
            // The stored country code is put straight into the query; mqgjType changes only if a
            // matching country row exists, so an unknown code keeps the previous value.
            String sql ="select name from country where code ="+result.getMother_info().getM_country();
            Cursor cursor = Globals.dbHelper.select(sql, null);
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        mqgjTv.setText(cursor.getString(cursor.getColumnIndex("name")));
                        mqgjType = result.getMother_info().getM_country();
                    }
                } finally {
                    cursor.close();
                }
            }

            // Country 0 gets the China layout as well as 142: ethnicity row, divider and
            // ID-address block shown, and the ID type label set to the resident ID card.
            if(result.getMother_info().getM_country() == 142 ||
                    result.getMother_info().getM_country() == 0){//中国
                mzLl.setVisibility(View.VISIBLE);
                mzView.setVisibility(View.VISIBLE);
                sfzdzAll.setVisibility(View.VISIBLE);
                zjTypeTv.setText("大陆居民二代身份证");
                // mzType changes only when the nation code is found; otherwise the default
                // ethnicity stays.
                String sql1 = "select name from nation  where code ="+result.getMother_info().getM_nation();
                Cursor cursor1 = Globals.dbHelper.select(sql1, null);
                if (cursor1 != null) {
                        while (cursor1.moveToNext()) {
                            mzTv.setText(cursor1.getString(cursor1.getColumnIndex("name")));
                            mzType = result.getMother_info().getM_nation();
                        }
                    cursor1.close();
                }

                // Builds the ID-address text from an 8-digit region code; for "32010200" it looks
                // up 32000000, then 32010000 because digits 3–4 are "01", then 32010200 because
                // digits 5–6 are "02", and joins the names with spaces. The code must have at
                // least six characters.
                if(result.getMother_info().getM_home() != null){
                    // The bound string is cast to an integer in SQL so it matches the numeric code
                    // column.
                    String sql2 = "select name from dict_cities where code  = CAST(? AS INTEGER)";
                    Cursor cursor2 = Globals.dbHelper.select(sql2, new String[]{result.getMother_info().getM_home().substring(0,2)+"000000"});
                    String s = "";
                    if (cursor2 != null) {
                        while (cursor2.moveToNext()) {
                            s = cursor2.getString(cursor2.getColumnIndex("name"));
                        }
                        cursor2.close();
                    }

                    if(!result.getMother_info().getM_home().substring(2,4).equals("00")){
                        String sql3 = "select name from dict_cities where code  = CAST(? AS INTEGER)";
                        Cursor cursor3 = Globals.dbHelper.select(sql3, new String[]{result.getMother_info().getM_home().substring(0,4)+"0000"});
                        if (cursor3 != null) {
                            while (cursor3.moveToNext()) {
                                s = s +" "+cursor3.getString(cursor3.getColumnIndex("name"));
                            }
                            cursor3.close();
                        }
                    }
                    if(!result.getMother_info().getM_home().substring(4,6).equals("00")){
                        String sql3 = "select name from dict_cities where code  = CAST(? AS INTEGER)";
                        Cursor cursor3 = Globals.dbHelper.select(sql3, new String[]{result.getMother_info().getM_home().substring(0,6)+"00"});
                        if (cursor3 != null) {
                            while (cursor3.moveToNext()) {
                                s = s +" "+cursor3.getString(cursor3.getColumnIndex("name"));
                            }
                            cursor3.close();
                        }
                    }

                    zjdzTv.setText(s.trim());
                    // Restoring the code here lets a save without touching the picker send the
                    // same district back.
                    sfzQu = result.getMother_info().getM_home();
                }
            }else{
                // Non-China records hide the ethnicity row and ID-address block, clear mzType to
                // -1, show 其他 (other) as ethnicity, and choose the ID type label from m_ctype: 10
                // shows the Taiwan residents' travel permit, 9 and 705 the Hong Kong and Macao
                // residents' permit, anything else 护照 (passport).
                mzLl.setVisibility(View.GONE);
                mzView.setVisibility(View.GONE);
                sfzdzAll.setVisibility(View.GONE);
                if(result.getMother_info().getM_ctype() == 10){
                    zjTypeTv.setText("台湾居民来往内地通行证");
                    mzType = -1;
                    mzTv.setText("其他");
                }else if(result.getMother_info().getM_ctype() == 9){
                    zjTypeTv.setText("港澳居民来往内地通行证");
                    mzType = -1;
                    mzTv.setText("其他");
                }else if(result.getMother_info().getM_ctype() == 705){
                    zjTypeTv.setText("港澳居民来往内地通行证");
                    mzType = -1;
                    mzTv.setText("其他");
                }else{
                    zjTypeTv.setText("护照");
                    mzType = -1;
                    mzTv.setText("其他");
                }
            }
            // The ID-card detail box is filled from m_homeaddr, while the residence detail box
            // below is filled from homeaddr.
            if(result.getMother_info().getM_homeaddr() != null){
                sfzxxdzEt.setText(result.getMother_info().getM_homeaddr());
            }
            zjhEt.setText(result.getMother_info().getM_cardno());

            // Same three-level lookup as the ID address, applied to the residence code, which also
            // restores jzdQu.
            if(result.getMother_info().getHomecode() != null){
                String sql2 = "select name from dict_cities where code  = CAST(? AS INTEGER)";
                Cursor cursor2 = Globals.dbHelper.select(sql2, new String[]{result.getMother_info().getHomecode().substring(0,2)+"000000"});
                String s = "";
                if (cursor2 != null) {
                    while (cursor2.moveToNext()) {
                        s = cursor2.getString(cursor2.getColumnIndex("name"));
                    }
                    cursor2.close();
                }

                if(!result.getMother_info().getHomecode().substring(2,4).equals("00")){
                    String sql3 = "select name from dict_cities where code  = CAST(? AS INTEGER)";
                    Cursor cursor3 = Globals.dbHelper.select(sql3, new String[]{result.getMother_info().getHomecode().substring(0,4)+"0000"});
                    if (cursor3 != null) {
                        while (cursor3.moveToNext()) {
                            s = s +" "+cursor3.getString(cursor3.getColumnIndex("name"));
                        }
                        cursor3.close();
                    }
                }
                if(!result.getMother_info().getHomecode().substring(4,6).equals("00")){
                    String sql3 = "select name from dict_cities where code  = CAST(? AS INTEGER)";
                    Cursor cursor3 = Globals.dbHelper.select(sql3, new String[]{result.getMother_info().getHomecode().substring(0,6)+"00"});
                    if (cursor3 != null) {
                        while (cursor3.moveToNext()) {
                            s = s +" "+cursor3.getString(cursor3.getColumnIndex("name"));
                        }
                        cursor3.close();
                    }
                }
                jzdTv.setText(s.trim());
                jzdQu = result.getMother_info().getHomecode();
            }
            jzdEt.setText(result.getMother_info().getHomeaddr());
            rzrqTv.setText(result.getMother_info().getCurrenttime());
            // Same three-level lookup for the recovery address, which also restores xydzQu.
            if(result.getMother_info().getM_recreation() != null){
                String s = "";
                String sql2 = "select name from dict_cities where code  = CAST(? AS INTEGER)";
                Cursor cursor2 = Globals.dbHelper.select(sql2, new String[]{result.getMother_info().getM_recreation().substring(0,2)+"000000"});
                if (cursor2 != null) {
                    while (cursor2.moveToNext()) {
                        s = cursor2.getString(cursor2.getColumnIndex("name"));
                    }
                    cursor2.close();
                }

                if(!result.getMother_info().getM_recreation().substring(2,4).equals("00")){
                    String sql3 = "select name from dict_cities where code  = CAST(? AS INTEGER)";
                    Cursor cursor3 = Globals.dbHelper.select(sql3, new String[]{result.getMother_info().getM_recreation().substring(0,4)+"0000"});
                    if (cursor3 != null) {
                        while (cursor3.moveToNext()) {
                            s = s +" "+cursor3.getString(cursor3.getColumnIndex("name"));
                        }
                        cursor3.close();
                    }
                }
                if(!result.getMother_info().getM_recreation().substring(4,6).equals("00")){
                    String sql3 = "select name from dict_cities where code  = CAST(? AS INTEGER)";
                    Cursor cursor3 = Globals.dbHelper.select(sql3, new String[]{result.getMother_info().getM_recreation().substring(0,6)+"00"});
                    if (cursor3 != null) {
                        while (cursor3.moveToNext()) {
                            s = s +" "+cursor3.getString(cursor3.getColumnIndex("name"));
                        }
                        cursor3.close();
                    }
                }
                xydzTv.setText(s.trim());
                xydzQu = result.getMother_info().getM_recreation();
            }
            if(result.getMother_info().getM_recreationaddr() != null){
                xydzEt.setText(result.getMother_info().getM_recreationaddr());
            }
            // Any stored record ends with the save label, overriding the is_father choice made at
            // the top.
            go.setText("保存");
        }
    }

    /**
     * Compresses the image with LuBanUtils before recognition; success hands the file to
     * readIdCard on a new thread, and a compression error posts what 1 with 识别失败，请稍后重试
     * (recognition failed, try again later).
     */
    private void compressImg(Uri uri, final String side) {
        LuBanUtils.compressImg(this, uri, new LuBanUtils.OnMyCompressListener() {
            @Override
            public void onSuccess(final File file) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        com.lorbedex.ddb.util.Miscs.log("ddddddddddddddddddddd","压缩成功了",4);
                        readIdCard(file, side);
                    }
                }).start();
            }

            @Override
            public void onError(Throwable e) {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = "识别失败，请稍后重试";
                mHandler.sendMessage(msg);
                com.lorbedex.ddb.util.Miscs.log("ddddddddddddddddddddd","图片压缩失败",4);
            }
        });
    }

    /**
     * Sends the compressed file to the OCR service for the given side; failures post what 1 with
     * the error text, and success parses the first output's data value with Gson into the front or
     * back bean.
     */
    private void readIdCard(File file, final String side) {
        OCRHttpRequest.readIdCardImg(file, side, new OCRHttpRequest.OCRCallBack<OCRIdCardResultJson>() {
            @Override
            public void onFail(String error) {
                com.lorbedex.ddb.util.Miscs.log("ddddddddddddddddddddd",error,4);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = error;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(OCRIdCardResultJson result) {
                //识别成功回调，身份证正面识别
                if ("face".equals(side)) {
                    // faceDataJson is replaced before the message is posted so the handler reads
                    // this scan, not the previous one.
                    faceDataJson = null;
                    faceDataJson = new Gson().fromJson(result.getOutputs().get(0).getOutputValue().getDataValue(), OCRIdCardFaceDataJson.class);
                    Log.d("ddddddddddddddddddddd", "姓名：" + faceDataJson.getName() + "\n性别：" + faceDataJson.getSex()
                            + "\n生日：" + faceDataJson.getBirth() + "\n住址：" + faceDataJson.getAddress()
                            + "\n身份证号码：" + faceDataJson.getNum());
                    mHandler.sendEmptyMessage(0);
                } else {

                    backDataJson = new Gson().fromJson(result.getOutputs().get(0).getOutputValue().getDataValue(), OCRIdCardBackDataJson.class);

                    // Turns an 8-digit date into a dotted one followed by a separator: "20150101"
                    // becomes "2015.0101", then "2015.01.01", then "2015.01.01\t-\t"; each later
                    // offset grows by the characters already inserted.
                    StringBuilder start_date = new StringBuilder(backDataJson.getStart_date());
                    start_date.insert(4, ".");
                    start_date.insert(6 + 1, ".");
                    start_date.insert(8 + 2, "\t-\t");
                    backDataJson.setStart_date(start_date.toString());

                    // 长期 (long-term) is kept as it is; any other end date gets the same dots, e.g.
                    // "20350101" becomes "2035.01.01".
                    if (!"长期".equals(backDataJson.getEnd_date())) {
                        StringBuilder end_date = new StringBuilder(backDataJson.getEnd_date());
                        end_date.insert(4, ".");
                        end_date.insert(6 + 1, ".");
                        backDataJson.setEnd_date(end_date.toString());
                    }
                    com.lorbedex.ddb.util.Miscs.log("ddddddddddddddddddddd","签发机关\n有效期限：" + backDataJson.getStart_date() + backDataJson.getEnd_date(),4);
                    // A back-side result only prompts the user to scan the front; no field is
                    // filled.
                    mHandler.sendEmptyMessage(2);
                }
            }
        });
    }

    /**
     * Non-cancelable notice explaining the camera and storage permissions; OK opens the gallery
     * for one image and closes it, close only closes it.
     */
    private void showTx() {
        View view1 = View.inflate(MqxxActivity.this, R.layout.eeddfasdfadfad, null);
        final Dialog dialog = new Dialog(MqxxActivity.this, R.style.MeDialog);
        TextView close = view1.findViewById(R.id.close);
        TextView ok = view1.findViewById(R.id.ok);
        TextView tvText = view1.findViewById(R.id.tip_text);
        tvText.setText("权限使用说明\n需要申请相机及SDCard的读写权限，用于信息填写服务");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPic(1);
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.setContentView(view1);
        dialog.show();
    }

    /**
     * 选择图片
     */
    private void selectPic(int num) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(num)    // 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .enableCrop(false)// 是否裁剪
                .compress(false)// 是否压缩
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(90)// 裁剪压缩质量 默认100
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .videoQuality(1)// 视频录制质量 0 or 1
                .recordVideoSecond(180)//视频秒数录制 默认60s int
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(2222);//结果回调onActivityResult code
    }

}
