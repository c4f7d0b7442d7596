/*
 * Shows a form for one baby's profile and vaccination-certificate details. It starts blank for a
 * new baby (no "babyId" extra, so -1) or is filled by the presenter for an existing one. The right
 * title button doubles as a mode switch: its text is checked on each tap, so "保存" validates and
 * saves while "编辑" unlocks the fields again. A create goes through a confirmation dialog and
 * presenter.saveData; its onSuccess(String) adopts the returned id, reloads the record and opens
 * VaccineGmsActivity, and later saves go through saveEditData. Avatar picking, the sex dialog, the
 * date pickers and copying from a fetched list of babies all write the fields and the imgUrl, sex
 * and dateIsEdit state that a save reads back.
 */
package com.lorbedex.ddb.restructure.vaccine;

import android.Manifest;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.DatePicker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.activity.LookImgActivity;
import com.lorbedex.ddb.activity.LookImgBenActivity;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccineAddBabyBean;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccineBabyBean;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccineBabyTbBean;
import com.lorbedex.ddb.restructure.vaccine.presenter.VaccineAddBabyPresenter;
import com.lorbedex.ddb.restructure.vaccine.presenter.imp.VaccineAddBabyPresenterImp;
import com.lorbedex.ddb.restructure.vaccine.sync.VaccineAddBabySync;
import com.lorbedex.ddb.scy.OnClickListenerNoDouble;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.view.AvatarImageView;
import com.lorbedex.ddb.view.ItemBaby;
import com.lorbedex.ddb.view.PickerView;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements VaccineAddBabySync so the presenter built in dealLogicAfterInitView can report
 * results through onSuccess, onEditSuccess, onBabySuccess and onFail.
 */
public class VaccineAddBabyActivity extends BaseActivity implements VaccineAddBabySync {

    private ImageView titleLeftBtn;
    private TextView titleRightBtn;
    private TextView titleCenterTv;
    private LinearLayout headLl;
    private AvatarImageView headImg;
    private EditText name, weight, address, nameFu, nameMu, numEd, fzAddress;
    private TextView tbCsznBt;
    private TextView sexTv, date, dateFz;
    private LinearLayout gmsLl, gmsLlAll;

    private ImageView boyImg, girlImg;
    private TextView boyTv, girlTv;

    private VaccineAddBabyPresenter presenter;

    /**
     * Babies offered by the sync button. It is created empty in dealLogicAfterInitView before
     * presenter.getBabyData runs, and onBabySuccess refills it in place.
     */
    private List<VaccineBabyTbBean> listBaby;

    /**
     * Avatar source: empty when there is none, a server URL after onSuccess(VaccineBabyBean), or a
     * local file path after the picker returns. Taps on headImg and both save paths branch on it.
     */
    private String imgUrl = "";
    /**
     * -1 means no saved baby yet; it selects the create branch in showQeDialog and blocks the gms
     * entry. onSuccess(String) replaces it with the server's id.
     */
    private int babyId = -1;
    /**
     * dateIsEdit is 1 while the birthday may be picked and 0 once a loaded record carries one. sex
     * is -1 when unchosen, 1 for boy and 2 for girl; the save check rejects -1.
     */
    private int dateIsEdit = 1, sex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_vaccine_add_baby);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Read before the view logic runs, since dealLogicAfterInitView branches on it to either
        // load a record or open a blank, editable form.
        babyId = getIntent().getIntExtra("babyId", -1);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayoutBar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleRightBtn = findViewById(R.id.title_right_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(VaccineAddBabyActivity.this, relativeLayoutBar);
        headLl = findViewById(R.id.head_ll);
        gmsLl = findViewById(R.id.gms_ll);
        headImg = findViewById(R.id.head_img);
        tbCsznBt = findViewById(R.id.tb_cszn_bt);
        name = findViewById(R.id.name);
        sexTv = findViewById(R.id.sex);
        date = findViewById(R.id.date);
        weight = findViewById(R.id.weight);
        address = findViewById(R.id.address);
        nameFu = findViewById(R.id.name_fu);
        nameMu = findViewById(R.id.name_mu);
        numEd = findViewById(R.id.num_ed);
        dateFz = findViewById(R.id.date_fz);
        fzAddress = findViewById(R.id.fz_address);
        gmsLlAll = findViewById(R.id.gms_ll_all);
    }

    /**
     * Enables or disables all inputs and the avatar row together; in view mode they are disabled,
     * so their click listeners do not fire. gmsLl is not in the list, so the gms entry stays
     * tappable in both modes.
     */
    private void setEdit(boolean isEdit) {
        if (isEdit) {
            headLl.setEnabled(true);
            dateFz.setEnabled(true);
            date.setEnabled(true);
            sexTv.setEnabled(true);
            tbCsznBt.setEnabled(true);
            headLl.setEnabled(true);
            name.setEnabled(true);
            weight.setEnabled(true);
            address.setEnabled(true);
            nameFu.setEnabled(true);
            nameMu.setEnabled(true);
            numEd.setEnabled(true);
            fzAddress.setEnabled(true);
        } else {
            headLl.setEnabled(false);
            dateFz.setEnabled(false);
            date.setEnabled(false);
            sexTv.setEnabled(false);
            tbCsznBt.setEnabled(false);
            headLl.setEnabled(false);
            name.setEnabled(false);
            weight.setEnabled(false);
            address.setEnabled(false);
            nameFu.setEnabled(false);
            nameMu.setEnabled(false);
            numEd.setEnabled(false);
            fzAddress.setEnabled(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back returns babyId to the caller as RESULT_OK and finishes; after a first save this is
        // the new server id rather than -1.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("babyId", babyId);
            setResult(RESULT_OK, intent);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void dealLogicAfterInitView() {
        // Starts with edit wording; onSuccess(VaccineBabyBean) switches to "宝宝信息"/"编辑" once an
        // existing record has loaded.
        titleCenterTv.setText("编辑宝宝信息");
        titleRightBtn.setText("保存");

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gives the same result as the back key, so both ways out hand babyId back.
                Intent intent = new Intent();
                intent.putExtra("babyId", babyId);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        titleRightBtn.setOnClickListener(new OnClickListenerNoDouble() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The button text is the only mode flag. In edit mode the four required fields are
                // checked in order and only the first missing one is toasted. For example, with a
                // name filled but sex still -1, it stops at the sex message and never checks date
                // or weight.
                if (titleRightBtn.getText().toString().equals("保存")) {
                    if (name.getText().toString().equals("")) {
                        ScyToast.showTextToas(VaccineAddBabyActivity.this, "请填写宝宝姓名！");
                    } else if (sex == -1) {
                        ScyToast.showTextToas(VaccineAddBabyActivity.this, "请选择宝宝性别！");
                    } else if (date.getText().toString().equals("")) {
                        ScyToast.showTextToas(VaccineAddBabyActivity.this, "请选择宝宝出生日期！");
                    } else if (weight.getText().toString().equals("")) {
                        ScyToast.showTextToas(VaccineAddBabyActivity.this, "请填写宝宝体重！");
                    } else {
                        showQeDialog();
                    }
                } else {
                    // In view mode the tap only flips the wording and unlocks the fields; nothing
                    // is saved until the next tap.
                    titleCenterTv.setText("编辑宝宝信息");
                    titleRightBtn.setText("保存");
                    //设为可编辑状态
                    setEdit(true);
                }
            }
        });

        headLl.setOnClickListener(new OnClickListenerNoDouble() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Without storage read permission, an explanation dialog is shown first; its ok
                // button still goes on to open the picker.
                if (ActivityCompat.checkSelfPermission(VaccineAddBabyActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    showTx();
                } else {
                    selectPic(1);
                }
            }
        });

        gmsLl.setOnClickListener(new OnClickListenerNoDouble() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The gms screen needs a saved baby, so while babyId is -1 the tap does nothing.
                if (babyId != -1) {
                    Intent intent = new Intent();
                    intent.setClass(VaccineAddBabyActivity.this, VaccineGmsActivity.class);
                    intent.putExtra("babyId", babyId);
                    startActivity(intent);
                }
            }
        });

        headImg.setOnClickListener(new OnClickListenerNoDouble() {
            @Override
            protected void onNoDoubleClick(View v) {
                // A non-empty imgUrl, whether URL or local path, is previewed full-size. With
                // none, the default icon's resource id goes to the other viewer. Both use headImg
                // as the "sharedView" transition element.
                if (!imgUrl.equals("")) {
                    startActivity(new Intent(VaccineAddBabyActivity.this, LookImgActivity.class)
                                    .putExtra("img", imgUrl),
                            ActivityOptions.makeSceneTransitionAnimation(
                                    VaccineAddBabyActivity.this, headImg, "sharedView").toBundle());
                } else {
                    startActivity(new Intent(VaccineAddBabyActivity.this, LookImgBenActivity.class)
                                    .putExtra("img", R.mipmap.default_new_icon),
                            ActivityOptions.makeSceneTransitionAnimation(
                                    VaccineAddBabyActivity.this, headImg, "sharedView").toBundle());
                }
            }
        });

        tbCsznBt.setOnClickListener(new OnClickListenerNoDouble() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Sync needs at least one fetched baby, and listBaby is filled only by
                // onBabySuccess.
                if (listBaby != null && listBaby.size() > 0) {
                    showVaccineDialog();
                } else {
                    ScyToast.showTextToas(VaccineAddBabyActivity.this, "暂无可同步的信息");
                }
            }
        });

        sexTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSexSelect(sexTv);
            }
        });

        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once a loaded record has a birthday, dateIsEdit is 0 and the date stays fixed
                // even in edit mode; a new baby, or a record without a birthday, can still pick
                // one.
                if (dateIsEdit == 1) {
                    onYearMonthDayPicker(date);
                } else {
                    ScyToast.showTextToas(VaccineAddBabyActivity.this, "出生日期不可修改!");
                }
            }
        });

        dateFz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The certificate date has no lock and uses the same picker.
                onYearMonthDayPicker(dateFz);
            }
        });

        // Created after all listeners are set. getData results arrive through
        // onSuccess(VaccineBabyBean), which fills the fields and switches to view mode.
        presenter = new VaccineAddBabyPresenterImp(this, this);

        if (babyId != -1) {
            // Existing baby: the fields keep their layout state until the record loads, and sync
            // is hidden.
            presenter.getData(babyId);
            tbCsznBt.setVisibility(View.INVISIBLE);
        } else {
            // New baby: the gms section stays hidden until a save yields an id, and the form is
            // unlocked at once.
            gmsLlAll.setVisibility(View.GONE);
            tbCsznBt.setVisibility(View.VISIBLE);
            //设为可编辑状态
            setEdit(true);
        }

        // The list must exist before getBabyData so that onBabySuccess has a list to clear and
        // fill.
        listBaby = new ArrayList<>();
        presenter.getBabyData();
    }

    /**
     * Builds a VaccineAddBabyBean from all the fields and hands it to the presenter. A new baby
     * (babyId -1) first needs the confirmation dialog's ok, then goes to saveData with baby_id -1
     * and imgUrl as it stands. An existing baby goes straight to saveEditData.
     */
    private void showQeDialog() {
        if (babyId == -1) {
            View view = View.inflate(this, R.layout.ddattda, null);
            final Dialog dialog = new Dialog(this, R.style.MeDialog);
            TextView close, ok;
            close = view.findViewById(R.id.close);
            ok = view.findViewById(R.id.ok);

            close.setOnClickListener(new OnClickListenerNoDouble() {
                @Override
                protected void onNoDoubleClick(View v) {
                    dialog.dismiss();
                }
            });

            ok.setOnClickListener(new OnClickListenerNoDouble() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Field values are read when ok is tapped. The dialog closes as soon as the
                    // request is handed over, before any result arrives.
                    VaccineAddBabyBean bean = new VaccineAddBabyBean();
                    bean.setBaby_id(babyId);
                    bean.setHead_img(imgUrl);
                    bean.setName(name.getText().toString());
                    bean.setSex(sex);
                    bean.setBirthday(date.getText().toString());
                    bean.setWeight(weight.getText().toString());
                    bean.setAddress(address.getText().toString());
                    bean.setF_name(nameFu.getText().toString());
                    bean.setM_name(nameMu.getText().toString());
                    bean.setYm_no(numEd.getText().toString());
                    bean.setYm_time(dateFz.getText().toString());
                    bean.setYm_unit(fzAddress.getText().toString());
                    presenter.saveData(bean);

                    dialog.dismiss();

                }
            });

            dialog.setCancelable(true);
            dialog.setContentView(view);
            dialog.show();
        } else {
            VaccineAddBabyBean bean = new VaccineAddBabyBean();
            bean.setBaby_id(babyId);
            // imgUrl may hold the avatar URL that onSuccess loaded. Only a picked local picture is
            // uploaded; with none, no head_img part is sent and the saved avatar stays.
            bean.setHead_img(new File(imgUrl).isFile() ? imgUrl : "");
            bean.setName(name.getText().toString());
            bean.setSex(sex);
            bean.setBirthday(date.getText().toString());
            bean.setWeight(weight.getText().toString());
            bean.setAddress(address.getText().toString());
            bean.setF_name(nameFu.getText().toString());
            bean.setM_name(nameMu.getText().toString());
            bean.setYm_no(numEd.getText().toString());
            bean.setYm_time(dateFz.getText().toString());
            bean.setYm_unit(fzAddress.getText().toString());
            presenter.saveEditData(bean);
        }

    }

    /**
     * The dialog is not cancelable, so only close or ok dismisses it; ok goes on to selectPic(1).
     */
    private void showTx() {
        View view = View.inflate(this, R.layout.eeddfasdfadfad, null);
        final Dialog dialog = new Dialog(this, R.style.MeDialog);
        TextView close, ok;
        close = view.findViewById(R.id.close);
        ok = view.findViewById(R.id.ok);
        TextView tipText = view.findViewById(R.id.tip_text);
        tipText.setText("权限使用说明" + "\n" +
                "需要申请相机及SDCard的读写权限，用于宝宝信息服务");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPic(1);
                dialog.dismiss();
            }
        });

        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Opens the library's image gallery with the camera allowed, compression on and cropping off.
     * num caps the selection, and the avatar passes 1. The result comes back to onActivityResult
     * under request code 2222.
     */
    private void selectPic(int num) {
        PictureSelectionModel model = PictureSelector
                .create(this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(num)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)// 多选
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片选择缩放动画
                .sizeMultiplier(0.5f)
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .hideBottomControls(true)
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .previewEggs(true)
                .cropCompressQuality(90)// 裁剪压缩质量
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .rotateEnabled(true)
                .scaleEnabled(true)
                .videoQuality(1)
                .recordVideoSecond(180)
                .isDragFrame(false);
        model.forResult(2222);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return carrying the picker's code 2222 is handled; a cancelled pick
        // leaves the avatar unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2222) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                refreshAdapter(selectList);
            }
        }
    }

    /**
     * Walks the picked items and takes each one marked compressed: imgUrl becomes its getPath()
     * and headImg shows it. If several items are compressed the last one wins, and items not
     * marked compressed change nothing.
     */
    private void refreshAdapter(List<LocalMedia> selectList) {
        for (int i = 0; i < selectList.size(); i++) {
            LocalMedia localMedia = selectList.get(i);
            if (localMedia.isCompressed()) {
                imgUrl = localMedia.getPath();
                Miscs.log("Http Get completeGetHead_img:", imgUrl, 4);
                Glide.with(this).load(imgUrl).into(headImg);
            }
        }
    }

    /**
     * Asks for confirmation before listing babies to copy from; ok opens showBabyDialog.
     */
    private void showVaccineDialog() {
        View view = View.inflate(VaccineAddBabyActivity.this, R.layout.ddatta, null);
        final Dialog dialog = new Dialog(VaccineAddBabyActivity.this, R.style.MeDialog);
        TextView close = view.findViewById(R.id.close);
        TextView ok = view.findViewById(R.id.ok);

        close.setOnClickListener(new OnClickListenerNoDouble() {
            @Override
            protected void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });

        ok.setOnClickListener(new OnClickListenerNoDouble() {
            @Override
            protected void onNoDoubleClick(View v) {
                showBabyDialog();
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Lists listBaby by name in a PickerView. On ok it copies the chosen entry's name, sex,
     * birthday, weight, address and parents' names into the form, writing nulls as empty text. The
     * certificate number, date and issuing place are left as they are.
     */
    private void showBabyDialog() {
        View view = View.inflate(this, R.layout.ddataata, null);
        final Dialog dialog = new Dialog(this, R.style.MeDialog);
        TextView close, ok;
        close = view.findViewById(R.id.close);
        ok = view.findViewById(R.id.ok);
        PickerView pickerView = view.findViewById(R.id.pickerView);

        close.setOnClickListener(new OnClickListenerNoDouble() {
            @Override
            protected void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });

        ok.setOnClickListener(new OnClickListenerNoDouble() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The picker's current position is read again for each field and used as an index
                // into listBaby, which matches itemBabies position for position.
                if (listBaby.get(pickerView.getSelectedItemPosition()).getName() != null) {
                    name.setText(listBaby.get(pickerView.getSelectedItemPosition()).getName());
                } else {
                    name.setText("");
                }

                if (listBaby.get(pickerView.getSelectedItemPosition()).getSex() == null) {
                    sexTv.setText("");
                } else {
                    // Only "1" and "2" update the sex field; null or any other value blanks the
                    // label but leaves sex at its earlier value. These labels are "男"/"女", unlike
                    // the "男宝"/"女宝" that onSexSelect writes.
                    if (listBaby.get(pickerView.getSelectedItemPosition()).getSex().equals("1")) {
                        sex = Integer.valueOf(listBaby.get(pickerView.getSelectedItemPosition()).getSex());
                        sexTv.setText("男");
                    } else if (listBaby.get(pickerView.getSelectedItemPosition()).getSex().equals("2")) {
                        sex = Integer.valueOf(listBaby.get(pickerView.getSelectedItemPosition()).getSex());
                        sexTv.setText("女");
                    } else {
                        sexTv.setText("");
                    }
                }

                if (listBaby.get(pickerView.getSelectedItemPosition()).getBirthday() != null) {
                    date.setText(listBaby.get(pickerView.getSelectedItemPosition()).getBirthday());
                } else {
                    date.setText("");
                }

                if (listBaby.get(pickerView.getSelectedItemPosition()).getWeight() != null) {
                    weight.setText(listBaby.get(pickerView.getSelectedItemPosition()).getWeight());
                } else {
                    weight.setText("");
                }

                if (listBaby.get(pickerView.getSelectedItemPosition()).getAddress() != null) {
                    address.setText(listBaby.get(pickerView.getSelectedItemPosition()).getAddress());
                } else {
                    address.setText("");
                }

                if (listBaby.get(pickerView.getSelectedItemPosition()).getF_name() != null) {
                    nameFu.setText(listBaby.get(pickerView.getSelectedItemPosition()).getF_name());
                } else {
                    nameFu.setText("");
                }

                if (listBaby.get(pickerView.getSelectedItemPosition()).getM_name() != null) {
                    nameMu.setText(listBaby.get(pickerView.getSelectedItemPosition()).getM_name());
                } else {
                    nameMu.setText("");
                }

                dialog.dismiss();
            }
        });

        // Adds one ItemBaby per entry, in listBaby order, so picker positions map straight back
        // into listBaby.
        List<ItemBaby> itemBabies = new ArrayList<>();
        if (listBaby != null && listBaby.size() > 0) {
            for (int i = 0; i < listBaby.size(); i++) {
                itemBabies.add(new ItemBaby(listBaby.get(i).getName()));
            }
        }
        pickerView.setItems(itemBabies, null);
        dialog.setCancelable(true);
        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void onSuccess(String babyIdStr) {
        // Create succeeded: the shared-preference flag is set and babyIdStr is parsed as the new
        // id. For example, "57" gives 57, and getData(57) reloads the record, so
        // onSuccess(VaccineBabyBean) switches to view mode and shows the gms section. From then on
        // showQeDialog takes the edit path.
        SharedPreferenceHelper.saveBoolean(VaccineAddBabyActivity.this, "VaccinationsRevisionNewIsRefresh", true);
        ScyToast.showTextToas(VaccineAddBabyActivity.this, "保存成功");
        babyId = Integer.valueOf(babyIdStr);
        presenter.getData(babyId);
        Intent intent = new Intent();
        intent.setClass(VaccineAddBabyActivity.this, VaccineGmsActivity.class);
        intent.putExtra("babyId", babyId);
        startActivity(intent);
    }

    @Override
    public void onEditSuccess(String msg) {
        // Edit saved: sets the same refresh flag as after a create, then returns to view mode. No
        // reload follows, so the fields keep what was typed.
        ScyToast.showTextToas(VaccineAddBabyActivity.this, "修改成功");
        SharedPreferenceHelper.saveBoolean(VaccineAddBabyActivity.this, "VaccinationsRevisionNewIsRefresh", true);
        titleCenterTv.setText("宝宝信息");
        titleRightBtn.setText("编辑");
        //设为不可编辑状态
        setEdit(false);
    }

    @Override
    public void onBabySuccess(List<VaccineBabyTbBean> listBaby) {
        // Refills the list created in dealLogicAfterInitView in place; previous entries are
        // dropped.
        this.listBaby.clear();
        this.listBaby.addAll(listBaby);
    }

    @Override
    public void onSuccess(VaccineBabyBean bean) {
        // A null bean changes nothing. Otherwise the form goes to view mode and each field takes
        // the record's value, with null written as empty text.
        if (bean != null) {
            titleCenterTv.setText("宝宝信息");
            titleRightBtn.setText("编辑");
            //设为不可编辑状态
            setEdit(false);
            tbCsznBt.setVisibility(View.INVISIBLE);

            gmsLlAll.setVisibility(View.VISIBLE);


            // A non-null head_img becomes imgUrl and loads with the default icon as placeholder
            // and error image. A null head_img shows the default icon and leaves imgUrl as it was.
            if (bean.getHead_img() != null) {
                imgUrl = bean.getHead_img();
                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.default_new_icon);
                options.error(R.mipmap.default_new_icon);
                Glide.with(VaccineAddBabyActivity.this).load(bean.getHead_img()).apply(options).into(headImg);
            } else {
                Glide.with(VaccineAddBabyActivity.this).load(R.mipmap.default_new_icon).into(headImg);
            }

            if (bean.getName() != null) {
                name.setText(bean.getName());
            } else {
                name.setText("");
            }

            if (bean.getSex() == null) {
                sexTv.setText("");
            } else {
                // Only "1" and "2" set sex; other values blank the label and keep sex unchanged,
                // so while sex is -1 the save check still stops at sex.
                if (bean.getSex().equals("1")) {
                    sex = Integer.valueOf(bean.getSex());
                    sexTv.setText("男");
                } else if (bean.getSex().equals("2")) {
                    sex = Integer.valueOf(bean.getSex());
                    sexTv.setText("女");
                } else {
                    sexTv.setText("");
                }
            }

            // A stored birthday locks date through dateIsEdit 0; a record without one leaves the
            // date pickable.
            if (bean.getBirthday() != null) {
                date.setText(bean.getBirthday());
                dateIsEdit = 0;
            } else {
                date.setText("");
                dateIsEdit = 1;
            }

            if (bean.getWeight() != null) {
                weight.setText(bean.getWeight());
            } else {
                weight.setText("");
            }

            if (bean.getAddress() != null) {
                address.setText(bean.getAddress());
            } else {
                address.setText("");
            }

            if (bean.getF_name() != null) {
                nameFu.setText(bean.getF_name());
            } else {
                nameFu.setText("");
            }

            if (bean.getM_name() != null) {
                nameMu.setText(bean.getM_name());
            } else {
                nameMu.setText("");
            }

            if (bean.getYm_no() != null) {
                numEd.setText(bean.getYm_no());
            } else {
                numEd.setText("");
            }

            if (bean.getYm_time() != null) {
                dateFz.setText(bean.getYm_time());
            } else {
                dateFz.setText("");
            }

            if (bean.getYm_unit() != null) {
                fzAddress.setText(bean.getYm_unit());
            } else {
                fzAddress.setText("");
            }
        }
    }

    @Override
    public void onFail(String msg) {

    }

    /**
     * Shows the boy/girl choice as a full-width dialog at the bottom of the screen. The row views
     * are looked up again on each call and stored in boyImg, boyTv, girlImg and girlTv, which
     * choiceSex relies on. Taps change sex at once, and ok writes the label into bbSex.
     */
    private void onSexSelect(TextView bbSex) {
        View outerView = LayoutInflater.from(this).inflate(R.layout.sex_menu, null);

        TextView close = outerView.findViewById(R.id.close);
        TextView ok = outerView.findViewById(R.id.ok);
        ok.setTextColor(Color.parseColor("#33CC9B"));
        LinearLayout boyLl = outerView.findViewById(R.id.boy_ll);
        boyImg = outerView.findViewById(R.id.boy_img);
        boyTv = outerView.findViewById(R.id.boy_tv);
        LinearLayout girlLl = outerView.findViewById(R.id.girl_ll);
        girlImg = outerView.findViewById(R.id.girl_img);
        girlTv = outerView.findViewById(R.id.girl_tv);

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(outerView);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(wl);

        // Snapshot of the choice before the dialog opens. Cancelling by close, back or an outside
        // touch restores it, while ok's dismiss does not fire onCancel and so keeps the new value.
        final int confirmedSex = sex;
        // Highlights the current choice; with -1 neither case matches, so both rows keep their
        // layout styling.
        choiceSex(sex);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                sex = confirmedSex;
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, after a tap on the girl row sex is 2, so ok writes "女宝" and closes.
                // With nothing chosen, ok toasts and the dialog stays open.
                switch (sex) {
                    case -1:
                        Toast.makeText(VaccineAddBabyActivity.this, "请选择宝宝性别", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        bbSex.setText("男宝");
                        dialog.dismiss();
                        break;
                    case 2:
                        bbSex.setText("女宝");
                        dialog.dismiss();
                        break;
                }
            }
        });

        boyLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // choiceSex writes the sex field directly; closing without ok restores the
                // earlier choice. ok only sets the label, and it refuses while sex is still -1.
                choiceSex(1);
            }
        });

        girlLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choiceSex(2);
            }
        });

        dialog.show();
    }

    /**
     * Stores the choice in the sex field first, then swaps icon, text colour and background
     * between the selected and normal styles of the two rows. Values other than 1 and 2 only set
     * the field.
     */
    private void choiceSex(int sex) {
        this.sex = sex;
        switch (sex) {
            case 1:
                boyImg.setImageResource(R.mipmap.boy_s);
                boyTv.setTextColor(Color.parseColor("#FFFFFF"));
                boyTv.setBackgroundResource(R.drawable.bg_sf_xz_s);

                girlImg.setImageResource(R.mipmap.girl_n);
                girlTv.setTextColor(Color.parseColor("#3B3B38"));
                girlTv.setBackgroundResource(R.drawable.bg_sf_xz);
                break;
            case 2:
                boyImg.setImageResource(R.mipmap.boy_n);
                boyTv.setTextColor(Color.parseColor("#3B3B38"));
                boyTv.setBackgroundResource(R.drawable.bg_sf_xz);

                girlImg.setImageResource(R.mipmap.girl_s);
                girlTv.setTextColor(Color.parseColor("#FFFFFF"));
                girlTv.setBackgroundResource(R.drawable.bg_sf_xz_s);
                break;
        }
    }

    /**
     * Opens a date wheel on textView's current value, or on today when the text is empty. A filled
     * value must be three dash-separated integers: "2019-3-8" parses to 2019, 3 and 8.
     * Calendar.MONTH counts from 0, hence the +1 for today.
     */
    private void onYearMonthDayPicker(final TextView textView) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        if (!textView.getText().toString().equals("")) {
            year = Integer.parseInt(textView.getText().toString().split("-")[0]);
            month = Integer.parseInt(textView.getText().toString().split("-")[1]);
            day = Integer.parseInt(textView.getText().toString().split("-")[2]);
        }

        DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(false);
        picker.setDividerVisible(false);
        picker.setTopHeight(52);
        picker.setTopPadding(16);
        picker.setTopLineVisible(true);
        picker.setTopLineColor(Color.parseColor("#f6f6f6"));
        picker.setTopLineHeight(1);
        // Choices run from 1 January 1970 to today, so a future date cannot be picked.
        picker.setRangeEnd(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        picker.setRangeStart(1970, 1, 1);
        picker.setSelectedItem(year, month, day);
        picker.setTextColor(Color.BLACK);
        picker.setTextSize(18);
        picker.setLabelTextColor(Color.BLACK);
        picker.setTextPadding(30);
        picker.setResetWhileWheel(false);
        picker.setCancelTextColor(Color.parseColor("#333333"));
        picker.setCancelTextSize(18);
        picker.setSubmitTextColor(Color.parseColor("#33CC9B"));
        picker.setSubmitTextSize(18);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Joins the picked parts with dashes, the same shape that the parse above splits.
                textView.setText(year + "-" + month + "-" + day);
            }
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {

            }

            @Override
            public void onMonthWheeled(int index, String month) {
            }

            @Override
            public void onDayWheeled(int index, String day) {
            }
        });
        picker.show();
    }
}
