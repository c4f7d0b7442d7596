/*
 * Shows and saves a father's details: whether they are provided, name, phone, nationality,
 * ethnicity, ID type and number, registered region and street address. This activity is passed to
 * the presenter as its FqxxSync, so presenter results come back through onSuccess and onFail.
 * onSuccess(FqxxBean) fills the form, picks the layout for the loaded nationality, and either
 * locks the form or wires its click handlers. Those handlers let the user pick from country,
 * nation and region lists, and the save button validates the form into a FqxxSaveBean. ID-card
 * scanning takes a camera or gallery image, compresses it, runs OCR on worker threads, and hands
 * the result to mHandler on the main thread, which fills the fields.
 */
package com.lorbedex.ddb.restructure.prove;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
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
import com.lorbedex.ddb.restructure.prove.adapter.GjFqAdapter;
import com.lorbedex.ddb.restructure.prove.adapter.MzAdapter;
import com.lorbedex.ddb.restructure.prove.entity.FqxxBean;
import com.lorbedex.ddb.restructure.prove.entity.FqxxSaveBean;
import com.lorbedex.ddb.restructure.prove.presenter.FqxxPresenter;
import com.lorbedex.ddb.restructure.prove.presenter.imp.FqxxPresenterImp;
import com.lorbedex.ddb.restructure.prove.sync.FqxxSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.scy.ocr.LuBanUtils;
import com.lorbedex.ddb.scy.ocr.OCRHttpRequest;
import com.lorbedex.ddb.scy.ocr.bean.OCRIdCardBackDataJson;
import com.lorbedex.ddb.scy.ocr.bean.OCRIdCardFaceDataJson;
import com.lorbedex.ddb.scy.ocr.bean.OCRIdCardResultJson;
import com.lorbedex.ddb.util.ChineseId;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.PublicUtil;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.rmondjone.camera.CameraActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

//父亲信息
public class FqxxActivity extends BaseActivity implements FqxxSync {
    /**
     * Created in dealLogicBeforeInitView. It is used in dealLogicAfterInitView to load data and in
     * the save click handler to store the form.
     */
    private FqxxPresenter presenter;
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private TextView titleRightTv;
    private LinearLayout yesLl;
    private LinearLayout noLl;
    private ImageView yesImg;
    private ImageView noImg;
    private LinearLayout sfjcLl;
    private EditText name;
    private EditText phone;
    private LinearLayout fqgjLl;
    private TextView fqgjTv;
    private TextView go;
    private LinearLayout zjdzLl;
    private LinearLayout mzLl;
    private TextView mzTv;
    private View mzView;
    private TextView zjTypeTv;
    private LinearLayout sfzdzAll;
    private EditText zjhEt;
    private EditText sfzxxdzEt;
    private TextView zjdzTv;

    private List<CountryBean> countryList;
    private List<NationBean> nationBeanList;

    /**
     * Besides choosing the save payload (is_father 1 or 2), this flag gates the scan button and
     * the visibility of sfjcLl. initView and the yes/no toggles keep it in step with those views.
     */
    private int sftgType = 0;//是否提供 0 不提供 1提供
    /**
     * Code 142 selects the mainland ID-card path: scanning, name-rule and ID validation, f_ctype
     * "0", and sending sfzQu as f_home. Any other code takes the generic document path. The value
     * -1 means no country has been chosen.
     */
    public int fqgjType = 142;//国籍类型
    /**
     * The value -1 means no ethnicity. The save handler forces it to -1 for any nationality other
     * than 142. For 142 it rejects -1.
     */
    public int mzType = 1;//民族类型
    private ImageView fqgjImg;
    private ImageView mzImg;
    private ImageView zjdzImg;
    /**
     * Intent extra key read from the camera result (request 1111) to find the captured image file.
     */
    public static final String KEY_IMAGE_PATH = "imagePath";//身份证照片路径
    private OCRIdCardFaceDataJson faceDataJson;
    private OCRIdCardBackDataJson backDataJson;
    /**
     * Holds a region code. It is set either from the district chosen in showAddressJzd with typedd
     * 1 or from the loaded f_home. It is sent as f_home only when the nationality is 142.
     */
    private String sfzQu = "";//身份证区县
    /**
     * Progress dialog shown while OCR runs. It is created in dealLogicAfterInitView and dismissed
     * by mHandler on every message, so it must exist before any scan result arrives.
     */
    private DialogNew dialog;

    /**
     * Bound to the main looper, so the OCR callbacks running on worker threads can touch views
     * safely through it. Message codes: 0 means the ID front was parsed into faceDataJson, 1 means
     * a failure whose text is in msg.obj, and 2 means a back side was read instead of the front.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is dismissed before any branch runs, so every outcome, including an
            // unknown code, closes the progress indicator.
            dialog.dismiss();
            switch (msg.what) {
                case 0:
                    Miscs.log("ddddddddddddddddddddd", faceDataJson.toString(), 4);
                    // A card whose OCR sex is "女" (female) is refused with a prompt to scan the
                    // father's card. Otherwise name, ID number and address are copied into the
                    // form.
                    if (faceDataJson.getSex().equals("女")) {
                        Toast.makeText(FqxxActivity.this, "请扫描正确的父亲身份证", Toast.LENGTH_SHORT).show();
                    } else {
                        name.setText(faceDataJson.getName());
                        zjhEt.setText(faceDataJson.getNum());
                        sfzxxdzEt.setText(faceDataJson.getAddress());
                        Toast.makeText(FqxxActivity.this, "识别完成", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    Toast.makeText(FqxxActivity.this, "请扫描身份证正面", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    Toast.makeText(FqxxActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    /**
     * Only its size is read here, to choose the list height in showGj and showMz.
     */
    List<Pca> list = new ArrayList<>();
    public int level = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_fqxx);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The activity serves both as the context and as the FqxxSync callback target.
        presenter = new FqxxPresenterImp(this, this);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleRightTv = (TextView) findViewById(R.id.title_right_tv);

        ScyUtil.transportStatusAn(this, relativeLayoutBar);

        yesLl = (LinearLayout) findViewById(R.id.yes_ll);
        yesImg = (ImageView) findViewById(R.id.yes_img);
        noLl = (LinearLayout) findViewById(R.id.no_ll);
        noImg = (ImageView) findViewById(R.id.no_img);
        sfjcLl = (LinearLayout) findViewById(R.id.sfjc_ll);
        name = (EditText) findViewById(R.id.name);
        phone = (EditText) findViewById(R.id.phone);
        fqgjLl = (LinearLayout) findViewById(R.id.fqgj_ll);
        fqgjTv = (TextView) findViewById(R.id.fqgj_tv);
        go = (TextView) findViewById(R.id.go);
        mzLl = (LinearLayout) findViewById(R.id.mz_ll);
        mzTv = (TextView) findViewById(R.id.mz_tv);
        mzView = findViewById(R.id.mz_view);
        zjTypeTv = (TextView) findViewById(R.id.zj_type_tv);
        sfzdzAll = (LinearLayout) findViewById(R.id.sfzdz_all);
        zjhEt = (EditText) findViewById(R.id.zjh_et);
        sfzxxdzEt = (EditText) findViewById(R.id.sfzxxdz_et);
        zjdzLl = (LinearLayout) findViewById(R.id.zjdz_ll);
        zjdzTv = (TextView) findViewById(R.id.zjdz_tv);

        fqgjImg = (ImageView) findViewById(R.id.fqgj_img);
        mzImg = (ImageView) findViewById(R.id.mz_img);
        zjdzImg = (ImageView) findViewById(R.id.zjdz_img);

        yesImg.setImageResource(R.mipmap.yxz_dd);
        noImg.setImageResource(R.mipmap.wxz_dd);
        // The default state is "provide details" (sftgType 1), with the detail section visible.
        // onSuccess(FqxxBean) may override this once data loads.
        sfjcLl.setVisibility(View.VISIBLE);
        sftgType = 1;


    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("父亲信息");

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleRightTv.setText("身份证扫描");
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scanning needs both "provide" selected and nationality 142. Otherwise a toast
                // explains which condition is missing.
                if (sftgType == 1) {
                    if (fqgjType == 142) {
                        // Request code 1111 is the one onActivityResult matches to start OCR on
                        // the captured front side.
                        CameraActivity.startMe(FqxxActivity.this, 1111, CameraActivity.MongolianLayerType.IDCARD_POSITIVE);
                    } else {
                        ScyToast.showTextToas(FqxxActivity.this, "当前国籍不支持身份证扫描");
                    }
                } else {
                    ScyToast.showTextToas(FqxxActivity.this, "选择提供父亲信息后扫描");
                }
            }
        });

        // The dialog is created before getData, so it exists by the time any later scan uses it.
        dialog = new DialogNew(this, "");
        presenter.getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with non-null data is processed for 1111 (camera) and 2222 (gallery). A
        // separate result code of 1000 leads to the gallery after a storage-permission check.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    case 1111:
                        Toast.makeText(FqxxActivity.this, "识别中..", Toast.LENGTH_SHORT).show();
                        dialog.show();
                        // Compression and OCR run off the main thread. Their results return only
                        // through mHandler.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Miscs.log("ddddddddddddddddddddd", data.getStringExtra(KEY_IMAGE_PATH), 4);
                                compressImg(Uri.fromFile(new File(data.getStringExtra(KEY_IMAGE_PATH))), "face");
                            }
                        }).start();
                        break;
                    case 2222:
                        Miscs.log("ddddddddddddddddddddd", data.toString() + "选择后", 4);
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        refreshAdapter(selectList);
                        break;
                }
            }
        } else if (resultCode == 1000) {
            // Without READ_EXTERNAL_STORAGE granted, an explanation dialog is shown first. When
            // the permission is already granted, the gallery opens straight away.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                showTx();
            } else {
                selectPic(1);
            }
        }
    }

    /**
     * Non-cancelable dialog explaining that camera and storage permissions are needed. Close only
     * dismisses it, while OK goes on to selectPic(1).
     */
    private void showTx() {
        View view1 = View.inflate(this, R.layout.eeddfasdfadfad, null);
        final Dialog dialog = new Dialog(this, R.style.MeDialog);
        TextView close = (TextView) view1.findViewById(R.id.close);
        TextView ok = (TextView) view1.findViewById(R.id.ok);
        TextView messageTextView = (TextView) view1.findViewById(R.id.tip_text);
        messageTextView.setText("权限使用说明" + "\n" + "需要申请相机及SDCard的读写权限，用于父亲信息服务");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The gallery opens here without this method requesting any permission itself.
                selectPic(1);
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.setContentView(view1);
        dialog.show();
    }

    /**
     * Bottom-sheet country picker. The list is loaded lazily by initData. GjFqAdapter receives the
     * dialog and the ethnicity, ID-type and address views, so a choice can update them and close
     * the sheet.
     */
    private void showGj(final TextView textView) {
        initData();
        View view1 = View.inflate(this, R.layout.gadfgasdfas, null);
        dialogd = new Dialog(this, R.style.MeDialog);
        ImageView cancelBt = (ImageView) view1.findViewById(R.id.close);
        ListView lv = (ListView) view1.findViewById(R.id.lv);
        // The list height is fixed at 180dp when the list field holds more than three entries.
        // Otherwise it wraps its content.
        if (list.size() > 3) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) lv.getLayoutParams();
            linearParams.height = ScyUtil.dip2px(this, 180f);
            lv.setLayoutParams(linearParams);
        } else {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) lv.getLayoutParams();
            linearParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lv.setLayoutParams(linearParams);
        }
        // The dialog is stored in the shared dialogd field before the adapter gets it. showMz
        // reuses that field, so only the most recently opened picker is reachable through it.
        lv.setAdapter(new GjFqAdapter(this, countryList, textView, dialogd, mzLl, mzView, zjTypeTv, mzTv, sfzdzAll));
        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogd.dismiss();
            }
        });
        Window dialogWindow = dialogd.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Anchored to the bottom with full width, wrap-content height and a transparent window
        // background. Back and outside taps dismiss it.
        dialogWindow.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View view = dialogWindow.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(lp);
        dialogd.setCancelable(true);            // 点击系统中返回键，windows消失
        dialogd.setCanceledOnTouchOutside(true);
        dialogd.setContentView(view1);
        dialogd.show();
    }

    public Dialog dialogd;

    /**
     * Loads the country table once per activity. Later calls reuse countryList because it is no
     * longer null. If the cursor is null, the list stays empty but non-null, so no reload is
     * attempted.
     */
    private void initData() {
        if (countryList == null) {
            countryList = new ArrayList<>();
            // Codes ending in "00" are excluded from the selectable countries.
            String sql = "select code,name,spellchars from country where code  not like '%00'";
            Cursor cursor = Globals.dbHelper.select(sql, null);
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        CountryBean countryBean = new CountryBean();
                        countryBean.setCode(cursor.getInt(cursor.getColumnIndex("code")));
                        countryBean.setName(cursor.getString(cursor.getColumnIndex("name")));
                        countryBean.setPinyin(cursor.getString(cursor.getColumnIndex("spellchars")));
                        countryList.add(countryBean);
                    }
                    // Sorting happens once, before the list is cached, so each picker opening
                    // shows the same pinyin order.
                    SortCountryBySpell(countryList);
                } finally {
                    cursor.close();
                }
            }
        }
    }

    // 按拼音排序国家列表
    private static void SortCountryBySpell(List<CountryBean> personList) {
        // Sorts in place by the spellchars value, ignoring case. For example, "beta" sorts before
        // "Gamma".
        Collections.sort(personList, new Comparator<CountryBean>() {
            @Override
            public int compare(final CountryBean person1, final CountryBean person2) {
                return person1.getPinyin().compareToIgnoreCase(person2.getPinyin());
            }
        });
    }

    /**
     * Ethnicity picker built the same way as showGj, but backed by the cached nation list and
     * MzAdapter.
     */
    private void showMz(final TextView textView) {
        initDataMz();
        View view1 = View.inflate(this, R.layout.jhfdsdfasdf, null);
        dialogd = new Dialog(this, R.style.MeDialog);
        ImageView cancelBt = (ImageView) view1.findViewById(R.id.close);
        ListView lv = (ListView) view1.findViewById(R.id.lv);
        if (list.size() > 3) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) lv.getLayoutParams();
            linearParams.height = ScyUtil.dip2px(this, 180f);
            lv.setLayoutParams(linearParams);
        } else {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) lv.getLayoutParams();
            linearParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lv.setLayoutParams(linearParams);
        }
        // mzType is passed as an int value, so the adapter receives a copy of the current
        // selection, not a reference to this field.
        lv.setAdapter(new MzAdapter(this, nationBeanList, textView, dialogd, mzType));
        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogd.dismiss();
            }
        });
        Window dialogWindow = dialogd.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View view = dialogWindow.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(lp);
        dialogd.setCancelable(true);            // 点击系统中返回键，windows消失
        dialogd.setCanceledOnTouchOutside(true);
        dialogd.setContentView(view1);
        dialogd.show();
    }

    /**
     * Loads the nation table once and caches it in nationBeanList. Rows are kept in query order.
     * Unlike initData, the cursor is used without a null check.
     */
    private void initDataMz() {
        if (nationBeanList == null) {
            nationBeanList = new ArrayList<>();
            String sql = "select code,name,spellchars from nation";
            Cursor cursor = Globals.dbHelper.select(sql, null);
            int codeIndex = cursor.getColumnIndex("code");
            int nameIndex = cursor.getColumnIndex("name");
            int spellIndex = cursor.getColumnIndex("spellchars");
            while (cursor.moveToNext()) {
                NationBean nationBean = new NationBean();
                nationBean.setCode(cursor.getInt(codeIndex));
                nationBean.setName(cursor.getString(nameIndex));
                // Pinyin is stored upper-cased, for example "han" becomes "HAN".
                nationBean.setPinyin(cursor.getString(spellIndex).toUpperCase());
                nationBeanList.add(nationBean);
            }
            cursor.close();
        }
    }

    /**
     * District, city and province ids collected from the last region picked in showAddressJzd. All
     * three are cleared at the start of every confirmation.
     */
    private String codeQuJzd = "";
    private String codeShiJzd = "";
    private String codeShengJzd = "";
    /**
     * Counts how many parent levels have been read while walking up from the chosen district. 0
     * means the next parent is stored as the city.
     */
    private int fdfdsd = 0;

    /**
     * Opens the region picker. On confirmation it writes the full path text to textView. With
     * typedd 1 it also stores the district id in sfzQu, which the save handler sends as f_home.
     */
    private void showAddressJzd(final TextView textView, final int typedd) {
        DivisionPickerDialog divisioPickerDialog = DivisionPickerDialog.newInstance(0, new ActionListener() {
            @Override
            public void onDoneClick(BaseDialogFragment dialog) {
                // Resetting these first keeps ids from an earlier pick from leaking into a
                // shallower new selection.
                fdfdsd = 0;
                codeQuJzd = "";
                codeShiJzd = "";
                codeShengJzd = "";
                // A plain list dialog only sets its selected text. No codes are recorded in that
                // case.
                if (dialog instanceof SimplePickerDialog) {
                    textView.setText(((SimplePickerDialog) dialog).getSelectedItem().getText());
                } else if (dialog instanceof DivisionPickerDialog) {
                    DivisionModel divisionModel = (DivisionModel) ((DivisionPickerDialog) dialog).getSelectedDivision();
                    StringBuilder sb = new StringBuilder(divisionModel.getText());

                    try {
                        codeQuJzd = divisionModel.getId() + "";
                    } catch (Exception e) {

                    }

                    // Walks up the parent chain, prepending each name. For district D, city C and
                    // province P, the text becomes "P C D", codeShiJzd gets C's id, and
                    // codeShengJzd gets P's id. With deeper chains, each further parent overwrites
                    // codeShengJzd, so it ends at the topmost level.
                    while (divisionModel.getParent() != null) {
                        divisionModel = divisionModel.getParent();
                        sb.insert(0, divisionModel.getText() + " ");
                        try {
                            if (fdfdsd == 0) {
                                fdfdsd++;
                                codeShiJzd = divisionModel.getId() + "";
                            } else {
                                codeShengJzd = divisionModel.getId() + "";
                            }
                        } catch (Exception e) {

                        }
                    }

                    textView.setText(sb.toString());
                    // Only typedd 1, the ID-address row, feeds sfzQu.
                    if (typedd == 1) {
                        sfzQu = codeQuJzd;
                    }
                }
            }

            @Override
            public void onCancelClick(BaseDialogFragment dialog) {

            }
        }, 0);

        // Shown through the framework FragmentManager, since the picker is a BaseDialogFragment.
        divisioPickerDialog.show(getFragmentManager(), "view");
    }

    @Override
    public void onClickEvent(View view) {

    }

    /**
     * Save succeeded. The "fa_is_wan_shan" preference is set to 1 before leaving the screen.
     */
    @Override
    public void onSuccess(String msg) {
        Toast.makeText(FqxxActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
        SharedPreferenceHelper.saveInt(FqxxActivity.this, "fa_is_wan_shan", 1);
        // The button reads "下一步" (next step) only for a first-time entry opened with from == 1. In
        // that case the flow continues to LrbbxmActivity with from = 1. Otherwise the activity
        // just closes.
        if (go.getText().toString().equals("下一步")) {
            Intent intent = new Intent();
            intent.setClass(FqxxActivity.this, LrbbxmActivity.class);
            intent.putExtra("from", 1);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    /**
     * Fills the form from loaded data. is_father 1 means details exist, 2 means the user chose not
     * to provide them, and anything else (including null father_info) starts a fresh form.
     * is_check 1 then decides whether the form is locked.
     */
    @Override
    public void onSuccess(FqxxBean fqxxBean) {
        if (fqxxBean.getFather_info() != null && fqxxBean.getFather_info().getIs_father() == 1) {//父亲信息
            if (fqxxBean.getFather_info().getF_name() != null) {
                name.setText(fqxxBean.getFather_info().getF_name());
            }
            if (fqxxBean.getFather_info().getF_phone() != null) {
                phone.setText(fqxxBean.getFather_info().getF_phone());
            }
            // The country code is concatenated into the SQL. fqgjType and the label change only
            // when a matching row is found, so an unknown code keeps the default 142.
            Cursor c = Globals.dbHelper.select("select name from country where code =" +
                    fqxxBean.getFather_info().getF_country(), null);
            if (c != null) {
                try {
                    while (c.moveToNext()) {
                        fqgjTv.setText(c.getString(c.getColumnIndex("name")));
                        fqgjType = fqxxBean.getFather_info().getF_country();
                    }
                } finally {
                    c.close();
                }
            }
            // Country 142 or 0 shows the ethnicity row and the ID-address block, labelled as a
            // mainland second-generation ID card.
            if (fqxxBean.getFather_info().getF_country() == 142 ||
                    fqxxBean.getFather_info().getF_country() == 0) {
                mzLl.setVisibility(View.VISIBLE);
                mzView.setVisibility(View.VISIBLE);
                sfzdzAll.setVisibility(View.VISIBLE);
                zjTypeTv.setText("大陆居民二代身份证");
                Cursor cursor2 = Globals.dbHelper.select("select name from nation  where code =" +
                        fqxxBean.getFather_info().getF_nation(), null);
                if (cursor2 != null) {
                    while (cursor2.moveToNext()) {
                        mzTv.setText(cursor2.getString(cursor2.getColumnIndex("name")));
                        mzType = fqxxBean.getFather_info().getF_nation();
                    }
                    cursor2.close();
                }
                //户籍
                if (fqxxBean.getFather_info().getF_home() != null) {
                    String csA = "";
                    Cursor csa = Globals.dbHelper.select("select name from dict_cities where code  = ?",
                            new String[]{fqxxBean.getFather_info().getF_home().substring(0, 2) + "000000"});
                    if (csa != null) {
                        while (csa.moveToNext()) {
                            csA = csa.getString(csa.getColumnIndex("name"));
                        }
                        csa.close();
                    }
                    // A "00" city segment means there is no city level, so only the top-level name
                    // is shown.
                    if (!fqxxBean.getFather_info().getF_home().substring(2, 4).equals("00")) {
                        Cursor csb = Globals.dbHelper.select("select name from dict_cities where code  = ?",
                                new String[]{fqxxBean.getFather_info().getF_home().substring(0, 4) + "0000"});
                        if (csb != null) {
                            while (csb.moveToNext()) {
                                csA = csA + " " + csb.getString(csb.getColumnIndex("name"));
                            }
                            csb.close();
                        }
                    }

                    if (!fqxxBean.getFather_info().getF_home().substring(4, 6).equals("00")) {
                        Cursor csc = Globals.dbHelper.select("select name from dict_cities where code  = ?",
                                new String[]{fqxxBean.getFather_info().getF_home().substring(0, 6) + "00"});
                        if (csc != null) {
                            while (csc.moveToNext()) {
                                csA = csA + " " + csc.getString(csc.getColumnIndex("name"));
                            }
                            csc.close();
                        }
                    }

                    zjdzTv.setText(csA.trim());
                    // Keeps the loaded code, so saving without re-picking sends the same f_home
                    // back.
                    if (fqxxBean.getFather_info().getF_home() != null) {
                        sfzQu = fqxxBean.getFather_info().getF_home();
                    }
                }
            } else {
                // Non-ID nationalities are labelled from f_ctype: 10 shows the Taiwan residents'
                // travel permit, 9 and 705 show the Hong Kong/Macau travel permit, and anything
                // else shows passport. The ethnicity is set to -1 and displayed as "其他" (other).
                if (fqxxBean.getFather_info().getF_ctype() == 10) {
                    mzLl.setVisibility(View.GONE);
                    mzView.setVisibility(View.GONE);
                    sfzdzAll.setVisibility(View.GONE);
                    zjTypeTv.setText("台湾居民来往内地通行证");
                    mzType = -1;
                    mzTv.setText("其他");
                } else if (fqxxBean.getFather_info().getF_ctype() == 9) {
                    mzLl.setVisibility(View.GONE);
                    mzView.setVisibility(View.GONE);
                    sfzdzAll.setVisibility(View.GONE);
                    zjTypeTv.setText("港澳居民来往内地通行证");
                    mzType = -1;
                    mzTv.setText("其他");
                } else if (fqxxBean.getFather_info().getF_ctype() == 705) {
                    mzLl.setVisibility(View.GONE);
                    mzView.setVisibility(View.GONE);
                    sfzdzAll.setVisibility(View.GONE);
                    zjTypeTv.setText("港澳居民来往内地通行证");
                    mzType = -1;
                    mzTv.setText("其他");
                } else {
                    mzLl.setVisibility(View.GONE);
                    mzView.setVisibility(View.GONE);
                    sfzdzAll.setVisibility(View.GONE);
                    zjTypeTv.setText("护照");
                    mzType = -1;
                    mzTv.setText("其他");
                }

            }
            if (fqxxBean.getFather_info().getF_homeaddr() != null) {
                sfzxxdzEt.setText(fqxxBean.getFather_info().getF_homeaddr());
            }
            // Set without a null check, unlike the other text fields above.
            zjhEt.setText(fqxxBean.getFather_info().getF_cardno());


            // Shows "provide" as selected and relabels the button "保存" (save), so a later save
            // closes the screen instead of going to the next step.
            yesImg.setImageResource(R.mipmap.yxz_dd);
            noImg.setImageResource(R.mipmap.wxz_dd);
            sfjcLl.setVisibility(View.VISIBLE);
            sftgType = 1;
            go.setText("保存");
        } else if (fqxxBean.getFather_info() != null && fqxxBean.getFather_info().getIs_father() == 2) {
            noImg.setImageResource(R.mipmap.yxz_dd);
            yesImg.setImageResource(R.mipmap.wxz_dd);
            sfjcLl.setVisibility(View.GONE);
            sftgType = 0;
            go.setText("保存");
        } else {
            yesImg.setImageResource(R.mipmap.yxz_dd);
            noImg.setImageResource(R.mipmap.wxz_dd);
            sfjcLl.setVisibility(View.VISIBLE);
            sftgType = 1;
            // For a new entry, the button becomes "下一步" (next step) only when the caller passed
            // from == 1, which then drives navigation in onSuccess(String).
            if (getIntent().getIntExtra("from", 0) == 1) {
                go.setText("下一步");
            } else {
                go.setText("保存");
            }

        }

        // A checked record hides the save button, the pickers' arrow icons and the scan action,
        // and disables the text fields. The click listeners below are attached only in the
        // unlocked branch.
        if (fqxxBean.getFather_info() != null && fqxxBean.getFather_info().getIs_check() == 1) {//审核完成后不能点击
            go.setVisibility(View.GONE);
            name.setEnabled(false);
            phone.setEnabled(false);
            zjhEt.setEnabled(false);
            sfzxxdzEt.setEnabled(false);
            fqgjImg.setVisibility(View.GONE);
            mzImg.setVisibility(View.GONE);
            zjdzImg.setVisibility(View.GONE);
            titleRightTv.setVisibility(View.GONE);

        } else {
            go.setVisibility(View.VISIBLE);
            name.setEnabled(true);
            phone.setEnabled(true);
            zjhEt.setEnabled(true);
            sfzxxdzEt.setEnabled(true);
            fqgjImg.setVisibility(View.VISIBLE);
            mzImg.setVisibility(View.VISIBLE);
            zjdzImg.setVisibility(View.VISIBLE);
            titleRightTv.setVisibility(View.VISIBLE);

            // The toggles switch sftgType and the details block together, so the save handler and
            // the scan button see the same choice.
            yesLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    yesImg.setImageResource(R.mipmap.yxz_dd);
                    noImg.setImageResource(R.mipmap.wxz_dd);
                    sfjcLl.setVisibility(View.VISIBLE);
                    sftgType = 1;
                }
            });
            noLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noImg.setImageResource(R.mipmap.yxz_dd);
                    yesImg.setImageResource(R.mipmap.wxz_dd);
                    sfjcLl.setVisibility(View.GONE);
                    sftgType = 0;
                }
            });
            fqgjLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showGj(fqgjTv);
                }
            });
            mzLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMz(mzTv);
                }
            });
            zjdzLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAddressJzd(zjdzTv, 1);
                }
            });
            // Checks run in order and stop at the first failure with a toast: name, name rule (142
            // only), phone, phone format, country, ethnicity (142 only), card number, ID rules or
            // a non-blank check, and the street address.
            go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sftgType == 1) {
                        if (name.getText().toString().equals("")) {
                            ScyToast.showTextToas(FqxxActivity.this, "请输入父亲姓名!");
                            name.requestFocus();
                            return;
                        }
                        if (fqgjType == 142) {
                            if (!PublicUtil.isName(name.getText().toString(), true)) {
                                ScyToast.showTextToas(FqxxActivity.this, "姓名不符合规则，请重新输入");
                                name.requestFocus();
                                return;
                            }
                        }
                        if (phone.getText().toString().equals("")) {
                            ScyToast.showTextToas(FqxxActivity.this, "请输入手机号!");
                            phone.requestFocus();
                            return;
                        }
                        // Spaces are stripped before the mobile-number check, but the saved phone
                        // keeps the raw text.
                        if (PublicUtil.isMobileNO(PublicUtil.DelAllTrim(phone.getText().toString()))) {
                        } else {
                            ScyToast.showTextToas(FqxxActivity.this, "请输入正确手机号");
                            phone.requestFocus();
                            return;
                        }

                        if (fqgjType == -1) {
                            ScyToast.showTextToas(FqxxActivity.this, "请选择国籍信息");
                            return;
                        }
                        // For any other nationality, the ethnicity is cleared to -1 before saving.
                        if (fqgjType == 142) {
                            if (mzType == -1) {
                                ScyToast.showTextToas(FqxxActivity.this, "请选择民族信息！");
                                return;
                            }
                        } else {
                            mzType = -1;
                        }

                        if (zjhEt.getText().toString().equals("")) {
                            ScyToast.showTextToas(FqxxActivity.this, "请输入证件号!");
                            zjhEt.requestFocus();
                            return;
                        }

                        if (fqgjType == 142) {
                            if (zjhEt.getText().toString().equals("")) {
                                ScyToast.showTextToas(FqxxActivity.this, "请输入证件号!");
                                zjhEt.requestFocus();
                                return;
                            }
                            // The ID is validated upper-cased, so a lower-case "x" check character
                            // is accepted.
                            if (!ChineseId.Validate(zjhEt.getText().toString().toUpperCase())) {
                                ScyToast.showTextToas(FqxxActivity.this, "证件编号输入错误，请重新输入！");
                                return;
                            } else if (Integer.parseInt(zjhEt.getText().toString().substring(16, 17)) % 2 == 0) {
                                ScyToast.showTextToas(FqxxActivity.this, "证件编号输入错误，请重新输入！");
                                return;
                            }
                            // Only ages 6 to 69 pass. For example, age 5 or age 70 is rejected.
                            ChineseId id = ChineseId.Decode(zjhEt.getText().toString());
                            int age = id.getAge();
                            if (age <= 5 || age >= 70) {
                                ScyToast.showTextToas(FqxxActivity.this, "经办人年龄要求小于70周岁！");
                                return;
                            }
                            if (zjdzTv.getText().toString().equals("")) {
                                ScyToast.showTextToas(FqxxActivity.this, "请选择身份证地址!");
                                return;
                            }
                        } else {
                            // Outside 142, any card number with at least one non-space character
                            // is accepted.
                            if (PublicUtil.DelAllTrim(zjhEt.getText().toString()).length() == 0) {
                                ScyToast.showTextToas(FqxxActivity.this, "请输入证件号码！");
                                return;
                            }

                        }

                        if (sfzxxdzEt.getText().toString().equals("")) {
                            ScyToast.showTextToas(FqxxActivity.this, "请输入证件详细地址!");
                            sfzxxdzEt.requestFocus();
                            return;
                        }

                        FqxxSaveBean fqxxSaveBean = new FqxxSaveBean();
                        fqxxSaveBean.setIs_father(1);
                        fqxxSaveBean.setF_name(name.getText().toString());
                        fqxxSaveBean.setF_phone(phone.getText().toString());
                        fqxxSaveBean.setF_country(fqgjType);
                        fqxxSaveBean.setF_nation(mzType);
                        // Maps nationality to f_ctype: 142 gives "0", 703 gives "10", 704 and 705
                        // give "9", and any other code gives "7".
                        if (fqgjType == 142) {
                            fqxxSaveBean.setF_ctype("0");
                        } else if (fqgjType == 703) {
                            fqxxSaveBean.setF_ctype("10");
                        } else if (fqgjType == 704) {
                            fqxxSaveBean.setF_ctype("9");
                        } else if (fqgjType == 705) {
                            fqxxSaveBean.setF_ctype("9");
                        } else {
                            fqxxSaveBean.setF_ctype("7");
                        }
                        fqxxSaveBean.setF_cardno(zjhEt.getText().toString());
                        // sfzQu starts as "" and is never set to null by the code shown, so this
                        // branch sends its current value.
                        if (fqgjType == 142) {
                            if (sfzQu != null) {
                                fqxxSaveBean.setF_home(sfzQu);
                            } else {
                                fqxxSaveBean.setF_home(null);
                            }
                            fqxxSaveBean.setF_homeaddr(sfzxxdzEt.getText().toString());
                        } else {
                            fqxxSaveBean.setF_home(null);
                            fqxxSaveBean.setF_homeaddr(sfzxxdzEt.getText().toString());
                        }

                        presenter.saveData(fqxxSaveBean);
                    } else {
                        // A refusal sends only is_father 2. No other fields are set on the bean.
                        FqxxSaveBean fqxxSaveBean = new FqxxSaveBean();
                        fqxxSaveBean.setIs_father(2);
                        presenter.saveData(fqxxSaveBean);
                    }
                }
            });
        }
    }

    /**
     * Presenter failures are shown as a short toast with the given message.
     */
    @Override
    public void onFail(String msg) {
        Toast.makeText(FqxxActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Compresses the picked image through LuBanUtils, then passes the result to readIdCard. A
     * compression error is reported to mHandler as code 1 with a fixed retry message.
     */
    private void compressImg(final Uri photoPath, final String side) {
        LuBanUtils.compressImg(FqxxActivity.this, photoPath, new LuBanUtils.OnMyCompressListener() {
            @Override
            public void onSuccess(final File file) {
                // Each successful compression starts a new thread for the OCR request.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Miscs.log("ddddddddddddddddddddd", "压缩成功了", 4);
                        readIdCard(file, side);
                    }
                }).start();
            }

            @Override
            public void onError(Throwable e) {
                Message message = new Message();
                message.what = 1;
                message.obj = "识别失败，请稍后重试";
                mHandler.sendMessage(message);
                Miscs.log("ddddddddddddddddddddd", "图片压缩失败", 4);
            }
        });
    }

    private void readIdCard(final File bitmapFile, final String side) {
        // Sends the image to the OCR service. Failures are forwarded as code 1 with the service's
        // reason text.
        OCRHttpRequest.readIdCardImg(bitmapFile, side, new OCRHttpRequest.OCRCallBack<OCRIdCardResultJson>() {
            @Override
            public void onFail(String reason) {
                Miscs.log("ddddddddddddddddddddd", reason, 4);
                Message message = new Message();
                message.what = 1;
                message.obj = reason;
                mHandler.sendMessage(message);
            }

            @Override
            public void onSuccess(OCRIdCardResultJson OCRIdCardResultJson) {
                if ("face".equals(side)) {
                    faceDataJson = null;
                    Gson gsonOne = new Gson();
                    // The first output's data value is a JSON string parsed into the face fields.
                    // Code 0 then lets the handler fill the form.
                    faceDataJson = gsonOne.fromJson(OCRIdCardResultJson.getOutputs().get(0).getOutputValue().getDataValue(), OCRIdCardFaceDataJson.class);
                    Log.d("ddddddddddddddddddddd", "姓名：" + faceDataJson.getName() + "\n性别：" + faceDataJson.getSex()
                            + "\n生日：" + faceDataJson.getBirth() + "\n住址：" + faceDataJson.getAddress() + "\n身份证号码：" + faceDataJson.getNum());
                    mHandler.sendEmptyMessage(0);
                } else {
                    Gson gsonFrontBack = new Gson();
                    // Back-side dates come as eight characters. For example, "ABCDEFGH" becomes
                    // "ABCD.EF.GH\t-\t". An end date equal to "长期" (long-term) is kept as is.
                    backDataJson = gsonFrontBack.fromJson(OCRIdCardResultJson.getOutputs().get(0).getOutputValue().getDataValue(), OCRIdCardBackDataJson.class);
                    StringBuilder sbStart = new StringBuilder(backDataJson.getStart_date());
                    sbStart.insert(4, ".");
                    sbStart.insert(7, ".");
                    sbStart.insert(10, "\t-\t");
                    backDataJson.setStart_date(sbStart.toString());
                    if (!"长期".equals(backDataJson.getEnd_date())) {
                        StringBuilder sbEnd = new StringBuilder(backDataJson.getEnd_date());
                        sbEnd.insert(4, ".");
                        sbEnd.insert(7, ".");
                        backDataJson.setEnd_date(sbEnd.toString());
                    }
                    Miscs.log("ddddddddddddddddddddd", "签发机关" + "\n有效期限：" + backDataJson.getStart_date() + backDataJson.getEnd_date(), 4);
                    // A back side is treated as the wrong card face, and the user is asked to scan
                    // the front.
                    mHandler.sendEmptyMessage(2);
                }


            }
        });
    }

    /**
     * Opens the image gallery for 1 to maxSelectNumber images, without camera, crop or
     * compression. The result returns to onActivityResult as request 2222.
     */
    private void selectPic(int maxSelectNumber) {
        PictureSelector.create(FqxxActivity.this)
                .openGallery(PictureMimeType.ofImage())// 图片
                .maxSelectNum(maxSelectNumber)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(2)// 多选
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .enableCrop(false)// 是否裁剪 true or false
                .compress(false)// 是否压缩 true or false
                .hideBottomControls(true)// 是否显示uCrop工具栏 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false    true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .cropCompressQuality(90)// 裁剪压缩质量 int
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步false或异步true 压缩
                .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .videoQuality(1)// 视频录制质量 1:高质量 0:普通质量
                .recordVideoSecond(180)//录制视频秒数
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(2222);// 设置作用域标示 结果回调onActivityResult code
    }

    /**
     * Each selected image shows the progress dialog and is sent through compression and OCR as a
     * front side on its own thread.
     */
    private void refreshAdapter(List<LocalMedia> selectList) {
        for (LocalMedia media : selectList) {
            final String compressPath = media.getPath();
            Toast.makeText(FqxxActivity.this, "识别中..", Toast.LENGTH_SHORT).show();
            dialog.show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    compressImg(Uri.fromFile(new File(compressPath)), "face");
                }
            }).start();
        }
    }
}
