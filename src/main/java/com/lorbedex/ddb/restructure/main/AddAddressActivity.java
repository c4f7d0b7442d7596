/*
 * Form screen for adding a new delivery address or editing an existing one, chosen by the
 * "is_edit" intent extra. dealLogicBeforeInitView picks the mode and prepares the shared
 * AddressBean and presenter, and initView binds the widgets. dealLogicAfterInitView then fills the
 * form and wires the listeners, so it needs both earlier steps done first. Save validates the
 * fields, copies them into the bean and asks the presenter to create or update it. The delete row
 * asks for confirmation before requesting removal by id. Presenter results come back through
 * onSuccess, which returns RESULT_OK and finishes, or onFail, which shows a toast.
 */
package com.lorbedex.ddb.restructure.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.main.entity.AddressBean;
import com.lorbedex.ddb.restructure.main.presenter.AddAddressPresenter;
import com.lorbedex.ddb.restructure.main.presenter.imp.AddAddressPresenterImp;
import com.lorbedex.ddb.restructure.main.sync.AddAddressSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.ScyToast;

public class AddAddressActivity extends BaseActivity implements AddAddressSync {

    private LinearLayout delLl;
    private TextView del;
    private ImageView setDefault;
    private EditText address;
    private EditText phone;
    private EditText name;
    private TextView titleRightBtn;
    private TextView titleCenterTv;
    private ImageView titleLeftBtn;
    /**
     * Set from the "is_edit" extra, this decides whether the passed bean is edited or a new one is
     * built.
     */
    private boolean isEdit = false;
    /**
     * The single AddressBean edited in place. The form fields and the default toggle write into
     * it, and it is handed to the presenter on save.
     */
    private AddressBean bean = null;
    private AddAddressPresenter presenter;
    /**
     * The id passed to the delete request. It stays empty in add mode, where the delete row is
     * hidden.
     */
    private String addrId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_add_address);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // A missing extra yields false, so a plain launch opens add mode.
        isEdit = getIntent().getBooleanExtra("is_edit", false);
        if (isEdit) {
            // In edit mode the caller must supply a Serializable AddressBean under "bean". The
            // later reads of bean assume it is non-null.
            bean = (AddressBean) getIntent().getSerializableExtra("bean");
        } else {
            bean = new AddressBean();
        }
        presenter = new AddAddressPresenterImp(this,this);
    }

    @Override
    public void initView() {
        RelativeLayout barRl = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this,barRl);
        titleRightBtn = findViewById(R.id.title_right_btn);
        name = findViewById(R.id.name);
        phone = findViewById(R.id.phone);
        address = findViewById(R.id.address);
        setDefault = findViewById(R.id.set_default);
        del = findViewById(R.id.del);
        delLl = findViewById(R.id.del_ll);
    }

    @Override
    public void dealLogicAfterInitView() {
        if (isEdit) {
            titleCenterTv.setText("编辑收货地址");
            name.setText(bean.getName());
            phone.setText(bean.getPhone());
            address.setText(bean.getAddr());
            delLl.setVisibility(View.VISIBLE);
            // An isSelection of 1 marks the default address, and any other value shows the
            // unselected icon. The toggle below flips the same 0/1 flag.
            if (bean.getIsSelection() == 1) {
                setDefault.setImageResource(R.mipmap.mor_qieh_icon_s);
            } else {
                setDefault.setImageResource(R.mipmap.mor_qieh_icon_n);
            }
            // Keeps the edited record's id for the delete request.
            addrId = bean.getId();
        } else {
            titleCenterTv.setText("添加收货地址");
            name.setText("");
            phone.setText("");
            address.setText("");
            delLl.setVisibility(View.GONE);
            // A new address starts as non-default with an empty id.
            bean.setIsSelection(0);
            bean.setId("");
            addrId = "";
            setDefault.setImageResource(R.mipmap.mor_qieh_icon_n);
        }
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });
        //点击保存按钮
        titleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in the order name, phone, address, and only the first failure is
                // shown. Name and address are compared exactly with "", so whitespace-only text
                // passes. The phone must pass ScyUtil.isMobileNO.
                if (name.getText().toString().equals("")) {
                    ScyToast.showTextToas(AddAddressActivity.this, "请添写收货人姓名！");
                } else if (!ScyUtil.isMobileNO(phone.getText().toString())) {
                    ScyToast.showTextToas(AddAddressActivity.this, "请添写收货人手机号！");
                } else if (address.getText().toString().equals("")) {
                    ScyToast.showTextToas(AddAddressActivity.this, "请添写详细地址信息！");
                } else {
                    // Form text is copied into bean only after every check passes, so a rejected
                    // save leaves bean's name, phone and address untouched.
                    bean.setName(name.getText().toString());
                    bean.setPhone(phone.getText().toString());
                    bean.setAddr(address.getText().toString());
                    // Edit mode updates the existing record and add mode creates one. Either way
                    // the outcome arrives later through onSuccess or onFail.
                    if(isEdit){
                        presenter.saveModifyData(bean);
                    }else {
                        presenter.saveData(bean);
                    }
                }
            }
        });
        //点击切换默认地址
        setDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle only changes bean and the icon. Nothing is sent until save.
                if (bean.getIsSelection() == 1) {
                    bean.setIsSelection(0);
                    setDefault.setImageResource(R.mipmap.mor_qieh_icon_n);
                } else {
                    bean.setIsSelection(1);
                    setDefault.setImageResource(R.mipmap.mor_qieh_icon_s);
                }
            }
        });
        delLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog and view are built on each tap of the delete row.
                View view = View.inflate(AddAddressActivity.this, R.layout.fx_layout_del, null);
                final Dialog dialog = new Dialog(AddAddressActivity.this, R.style.MeDialog);
                TextView cancel = view.findViewById(R.id.cancel);
                TextView delete = view.findViewById(R.id.delete_button);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes as soon as the request is issued, without waiting for
                        // the result. A success then closes the whole screen through onSuccess.
                        presenter.delData(addrId);
                        dialog.dismiss();
                    }
                });
                // Back presses and outside touches do not close the dialog, so only cancel or
                // delete dismiss it.
                dialog.setCancelable(false);
                dialog.setContentView(view);
                dialog.show();
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * Every successful operation ends the same way: the message is shown, RESULT_OK with a
     * "refresh" extra goes back to the caller, and the screen closes.
     */
    @Override
    public void onSuccess(String success) {
        ScyToast.showTextToas(this, success);
        Intent intent = new Intent();
        // The extra's value is a fixed string, not the saved address.
        intent.putExtra("refresh", "这是地址对象");
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onFail(String fail) {
        // On failure the screen stays open with the form intact, so the user can retry.
        Toast.makeText(this, fail, Toast.LENGTH_SHORT).show();
    }
}
