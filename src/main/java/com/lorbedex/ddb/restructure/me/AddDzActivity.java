/*
 * A form screen for adding a new record or editing an existing one, with a name, phone, region,
 * detail text and two toggle tags. dealLogicBeforeInitView reads an optional SetUpDzBean, and
 * initView relies on that field to choose edit or add mode and to prefill the views.
 * dealLogicAfterInitView wires the click handlers and creates the presenter last. Save and delete
 * go to the presenter, and its AddDzSync callbacks set a refresh preference and close the screen.
 * The id, tag flags and region fields are shared state: the views and picker write them, and the
 * save and delete paths read them.
 */
package com.lorbedex.ddb.restructure.me;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.me.entity.AddDzSaveBean;
import com.lorbedex.ddb.restructure.me.entity.SetUpDzBean;
import com.lorbedex.ddb.restructure.me.presenter.AddDzPresenter;
import com.lorbedex.ddb.restructure.me.presenter.imp.AddDzPresenterImp;
import com.lorbedex.ddb.restructure.me.sync.AddDzSync;
import com.lorbedex.ddb.restructure.pickerview.ActionListener;
import com.lorbedex.ddb.restructure.pickerview.BaseDialogFragment;
import com.lorbedex.ddb.restructure.pickerview.DatePickerDialog;
import com.lorbedex.ddb.restructure.pickerview.Division;
import com.lorbedex.ddb.restructure.pickerview.DivisionPickerDialog;
import com.lorbedex.ddb.restructure.pickerview.SimplePickerDialog;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.view.ShadowLayout;

import java.util.Calendar;
import java.util.Locale;

public class AddDzActivity extends BaseActivity implements AddDzSync {

    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv, titleRightTv;
    private LinearLayout del;
    private LinearLayout addressLl;
    private TextView addressTv;
    private EditText name, phone, addressDetails;
    private TextView shTv;
    private TextView fwTv;
    /**
     * Each tag flag has two states, 1 for selected and 2 for unselected. Both start at 2 for a new
     * record, and they are sent to the presenter as the strings "1" and "2".
     */
    private int shType = 2;
    private int fwType = 2;
    private ShadowLayout delSha;
    /**
     * A null bean means add mode, and a non-null bean means edit mode.
     */
    private SetUpDzBean bean = null;
    /**
     * The id stays empty in add mode. It is sent as the address id on save and passed to detData
     * on delete.
     */
    private String id = "";
    /**
     * The three region levels come either from the bean or from the division picker. Save sends
     * them without checking them, so they are still empty strings if a new record never opened the
     * picker.
     */
    private String sheng = "", shi = "", qu = "";

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_add_dz);
    }

    @Override
    public void dealLogicBeforeInitView() {
        try {
            // A missing extra gives null. A value of the wrong type makes the cast throw, which is
            // caught and also leads to add mode.
            bean = (SetUpDzBean) getIntent().getSerializableExtra("bean");
        } catch (Exception e) {
            bean = null;
        }
    }

    @Override
    public void initView() {
        RelativeLayout activityAleadyOrder = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleRightTv = (TextView) findViewById(R.id.title_right_tv);
        ScyUtil.transportStatusAn(this, activityAleadyOrder);
        del = (LinearLayout) findViewById(R.id.del);
        addressLl = (LinearLayout) findViewById(R.id.address_ll);
        addressTv = (TextView) findViewById(R.id.address_tv);
        name = (EditText) findViewById(R.id.name);
        phone = (EditText) findViewById(R.id.phone);
        addressDetails = (EditText) findViewById(R.id.address_details);
        shTv = (TextView) findViewById(R.id.sh_tv);
        fwTv = (TextView) findViewById(R.id.fw_tv);
        delSha = (ShadowLayout) findViewById(R.id.del_sha);
        if (bean != null) {
            id = bean.getId();
            shType = bean.getIs_address();
            fwType = bean.getIs_service();
            name.setText(bean.getName());
            phone.setText(bean.getPhone());
            // The label joins the three levels with single spaces, the same format the picker
            // writes, for example "A B C".
            addressTv.setText(bean.getSheng() + " " + bean.getShi() + " " + bean.getQu());
            addressDetails.setText(bean.getAddress());
            sheng=bean.getSheng();
            shi=bean.getShi();
            qu=bean.getQu();
            // The delete control is shown only in edit mode, because only an existing record has
            // an id to delete.
            delSha.setVisibility(View.VISIBLE);
            titleCenterTv.setText("编辑地址");
        } else {
            id = "";
            delSha.setVisibility(View.GONE);
            titleCenterTv.setText("添加新地址");
        }
        // Styling is applied only after the flags are set, so edit mode shows the stored tag
        // states.
        setTypeSh();
        setTypeFw();
    }

    /**
     * Sets the tag's background and text colour from shType. A value other than 1 or 2 matches no
     * case and leaves the view as it was laid out.
     */
    private void setTypeSh() {
        switch (shType) {
            case 1:
                //选中
                shTv.setBackgroundResource(R.drawable.ddfasdfadfas);
                shTv.setTextColor(Color.parseColor("#ffffff"));
                break;
            case 2:
                //未选中
                shTv.setBackgroundResource(R.drawable.fasdfasdfasd);
                shTv.setTextColor(Color.parseColor("#CCCCCC"));
                break;
        }
    }

    /**
     * Works like setTypeSh but for fwType, and uses the same unselected drawable.
     */
    private void setTypeFw() {
        switch (fwType) {
            case 1:
                //选中
                fwTv.setBackgroundResource(R.drawable.fsadfsadfsa);
                fwTv.setTextColor(Color.parseColor("#ffffff"));
                break;
            case 2:
                //未选中
                fwTv.setBackgroundResource(R.drawable.fasdfasdfasd);
                fwTv.setTextColor(Color.parseColor("#CCCCCC"));
                break;
        }
    }

    @Override
    public void onClickEvent(View view) {
    }

    @Override
    public void dealLogicAfterInitView() {
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleRightTv.setText("保存");
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order, and only the first failure is shown. For example, an
                // empty name together with a bad phone reports only the name.
                if (name.getText().toString().equals("")) {
                    ScyToast.showTextToas(AddDzActivity.this, "请输入姓名！");
                } else if (!ScyUtil.isMobileNO(phone.getText().toString())) {
                    ScyToast.showTextToas(AddDzActivity.this, "请输入正确电话号！");
                } else if (addressDetails.getText().toString().equals("")) {
                    ScyToast.showTextToas(AddDzActivity.this, "请输入详细地址！");
                } else if (shType == 2 && fwType == 2) {
                    ScyToast.showTextToas(AddDzActivity.this, "请选择地址标签！");
                } else {
                    //保存数据
                    AddDzSaveBean bean = new AddDzSaveBean();
                    bean.setAddressId(id);
                    bean.setName(name.getText().toString());
                    bean.setPhone(phone.getText().toString());
                    bean.setSheng(sheng);
                    bean.setShi(shi);
                    bean.setQu(qu);
                    bean.setAddressDt(addressDetails.getText().toString());
                    bean.setShtype(shType + "");
                    bean.setFwtype(fwType + "");
                    // The outcome returns asynchronously through onSuccess or onFail.
                    presenter.saveData(bean);
                }
            }
        });
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQueewn();
            }
        });
        addressLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddress(addressTv);
            }
        });
        shTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap toggles between 2 and 1. Any other value loaded from the bean becomes 2
                // on the first tap.
                if (shType == 2) {
                    shType = 1;
                } else {
                    shType = 2;
                }
                setTypeSh();
            }
        });
        fwTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fwType == 2) {
                    fwType = 1;
                } else {
                    fwType = 2;
                }
                setTypeFw();
            }
        });
        // The presenter is assigned last, and the save and delete handlers depend on it being set
        // by the time they run.
        presenter = new AddDzPresenterImp(this, this);
    }

    private AddDzPresenter presenter;

    /**
     * Shows a confirmation dialog with its own layout. Close only dismisses it, while ok asks the
     * presenter to delete the current id, and a successful delete then finishes the activity
     * through onSuccessDel.
     */
    private void showQueewn() {
        View inflate = View.inflate(this, R.layout.fasdfasdfsa, null);
        final Dialog dialog = new Dialog(this, R.style.MeDialog);
        TextView close = (TextView) inflate.findViewById(R.id.close);
        TextView ok = (TextView) inflate.findViewById(R.id.ok);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.detData(id);
            }
        });
        // Back presses and outside touches do not close the dialog, so only the two buttons end
        // it.
        dialog.setCancelable(false);
        dialog.setContentView(inflate);
        dialog.show();
    }

    /**
     * Opens the division picker and, on done, writes the chosen text into tv. The branches for the
     * simple and date pickers format their own results, but only the division picker is opened
     * here.
     */
    private void showAddress(final TextView tv) {
        DivisionPickerDialog.newInstance(0, new ActionListener() {
            @Override
            public void onDoneClick(BaseDialogFragment dialogFragment) {
                if (dialogFragment instanceof SimplePickerDialog) {
                    SimplePickerDialog dialog = (SimplePickerDialog) dialogFragment;
                    tv.setText(dialog.getSelectedItem().getText());
                } else if (dialogFragment instanceof DivisionPickerDialog) {
                    DivisionPickerDialog dialog = (DivisionPickerDialog) dialogFragment;
                    Division division = dialog.getSelectedDivision();
                    // The path is built by walking up through the parents and prepending each one.
                    // For example, a chosen C whose parent is B, whose parent is A, gives "A B C".
                    StringBuilder result = new StringBuilder(division.getText());
                    while (division.getParent() != null) {
                        division = division.getParent();
                        result.insert(0, division.getText() + " ");
                    }
                    Miscs.log("Http Get completeUrl:", result.toString(), 4);
                    try {
                        // The path is split on spaces. Three parts fill all levels, two parts
                        // leave qu empty, and any other count puts the whole string in sheng. For
                        // example, "A B" gives sheng A, shi B and qu "". A name that itself
                        // contains a space changes the count.
                        if (result.toString().split(" ").length == 3) {
                            sheng = result.toString().split(" ")[0];
                            shi = result.toString().split(" ")[1];
                            qu = result.toString().split(" ")[2];
                        } else if (result.toString().split(" ").length == 2) {
                            sheng = result.toString().split(" ")[0];
                            shi = result.toString().split(" ")[1];
                            qu = "";
                        } else {
                            sheng = result.toString();
                            shi = "";
                            qu = "";
                        }
                    } catch (Exception e) {

                    }
                    // The label is updated even if the split threw and left the fields unchanged.
                    tv.setText(result.toString());
                } else if (dialogFragment instanceof DatePickerDialog) {
                    DatePickerDialog dialog = (DatePickerDialog) dialogFragment;
                    tv.setText(AddDzActivity.this.getDateString(dialog.getSelectedDate()));
                }
            }

            @Override
            public void onCancelClick(BaseDialogFragment dialogFragment) {
            }
        }, 0).show(getFragmentManager(), "view");
    }

    /**
     * Formats a Calendar as year, month, day, hour and minute. Calendar.MONTH is zero-based, hence
     * the +1, so January 5 at 9:07 becomes "…01月05日09时07分".
     */
    private String getDateString(Calendar c) {
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DATE);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        return String.format(Locale.getDefault(), "%d年%02d月%02d日%02d时%02d分", year, month + 1, day, hour, minute);
    }

    /**
     * Sets the boolean preference "SetUpDzActivityRefresh" to true and closes the screen. The
     * result string is not used.
     */
    @Override
    public void onSuccessDel(String result) {
        SharedPreferenceHelper.saveBoolean(this, "SetUpDzActivityRefresh", true);
        finish();
    }

    /**
     * Does the same as onSuccessDel and also shows a short success toast before closing.
     */
    @Override
    public void onSuccess(String result) {
        SharedPreferenceHelper.saveBoolean(this, "SetUpDzActivityRefresh", true);
        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Nothing is done here, so the form stays open with its entries.
     */
    @Override
    public void onFail(String result) {
    }
}
