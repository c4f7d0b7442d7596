/*
 * Adds a bank card for the signed-in user: the holder's name, card number and ID number are
 * entered, the card number is checked against the server's checkBank endpoint, and the card is
 * then posted to addBankCard. A check starts when the card field loses focus holding more than 15
 * characters, or from addBank when OK is pressed before a check has matched the current text. The
 * check reply fills the bank name, code, type and logo that the submission later sends. The text
 * watcher, focus listener, click handler and both network replies share the flags isBank, isJ,
 * isLoop and isOk.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.AddBankBean;
import com.lorbedex.ddb.bean.BankType;
import com.lorbedex.ddb.util.ChineseId;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.PublicUtil;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.ScyUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

public class AddBankActivity extends BaseActivity{

    private ImageView titleLeftBtn;
    private RelativeLayout title;
    private EditText name;
    private EditText bankCode;
    private TextView bankName;
    private ImageView bankImg;
    private EditText idCard;
    private TextView ok;

    /**
     * 1 when the card field holds more than 15 characters, for example 16 digits, and 0 for 15 or
     * fewer; only then does losing focus start a check, and every check reply sets it back to 0.
     */
    private int isBank=0;

    /**
     * bankNameS, simpleCode and cardType are copied from the latest check reply and sent unchanged
     * by addBank.
     */
    private String bankNameS="";
    private String simpleCode="";
    private String cardType="";

    /**
     * Shown while the add request runs and dismissed in its reply, whatever the outcome.
     */
    private ScyDialog dialog;

    // isJ is true when the current card number has been checked successfully
    private String zCode="";
    private boolean isJ=false;
    /**
     * Marks a submission waiting on a check. When set, the check reply calls addBank again instead
     * of stopping. An error reply clears it, so the pending submission is dropped.
     */
    private boolean isLoop=false;
    /**
     * Status from the latest check reply. Only 1 lets addBank post the card; any other value gives
     * the "fill in correct card info" toast.
     */
    private int isOk=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScyUtil.transportStatusAn(this);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_add_bank);
    }

    @Override
    public void dealLogicBeforeInitView() {
        dialog = new ScyDialog(this,"正在加载...");
    }

    @Override
    public void initView() {
        titleLeftBtn = (ImageView) this.findViewById(R.id.title_left_btn);
        title = (RelativeLayout) this.findViewById(R.id.title);
        name = (EditText) this.findViewById(R.id.name);
        bankCode = (EditText) this.findViewById(R.id.bank_code);
        bankName = (TextView) this.findViewById(R.id.bank_name);
        bankImg = (ImageView) this.findViewById(R.id.bank_img);
        idCard = (EditText) this.findViewById(R.id.id_card);
        ok = (TextView) this.findViewById(R.id.ok);
    }

    @Override
    public void dealLogicAfterInitView() {
        // On Lollipop and later the title bar gets a top margin equal to the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) title.getLayoutParams();
            params.setMargins(0, ScyUtil.getStatusBarHeight(this),0,0);
            title.setLayoutParams(params);
        }

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Fields are validated in order: name, then a non-empty card number, then the ID number.
        // The first failure shows its toast and stops. The ID is upper-cased before
        // ChineseId.Validate, so lowercase letters are judged like uppercase ones.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!PublicUtil.isName(name.getText().toString(),true)){
                    Toast.makeText(AddBankActivity.this,"请输入正确持卡人姓名",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(bankCode.getText().toString().equals("")){
                    Toast.makeText(AddBankActivity.this,"请输入卡号",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!ChineseId.Validate(idCard.getText().toString().toUpperCase())){
                    Toast.makeText(AddBankActivity.this,"请输入持卡人正确身份证",Toast.LENGTH_SHORT).show();
                    return;
                }
                addBank();
            }
        });
        bankCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit voids the earlier check, so the next OK press runs checkCode again
                // before submitting.
                isJ=false;
                if(editable!=null){
                    zCode=editable.toString();
                }else{
                    zCode="";
                }
                if(editable!=null&&!editable.toString().equals("")&&editable.toString().length()>15){
                    isBank=1;
                }else{
                    isBank=0;
                }
            }
        });

        bankCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Checks only when focus leaves the field and isBank is 1. Once a reply resets
                // isBank, leaving the field again does nothing until the text changes.
                if(!b){
                    if(isBank==1){
                        checkCode(bankCode.getText().toString());
                    }
                }
            }
        });
    }

    private void addBank(){
        // Submission needs a finished check. If the number has not been checked yet, isLoop is set
        // and checkCode runs, and a successful reply calls addBank again. By then isJ is true, so
        // the second call either submits or shows the error toast.
        if(isJ){
            // isLoop is cleared once the check has finished, whether the card is then sent or
            // not.
            isLoop=false;
            if(isOk==1){
                dialog.show();
                AddBankBean addBankBean=new AddBankBean();
                addBankBean.setSid(SharedPreferenceHelper.getString(AddBankActivity.this,"sid",""));
                addBankBean.setBankcard(bankCode.getText().toString());
                addBankBean.setBankname(bankNameS);
                addBankBean.setSimplecode(simpleCode);
                addBankBean.setCardtype(cardType);
                addBankBean.setName(name.getText().toString());
                addBankBean.setIdcard(idCard.getText().toString());
                Gson gson=new Gson();
                final String data=gson.toJson(addBankBean);
                HttpHelper.Post(HttpHelper.ddbUrl+"mywallet/bank/addBankCard.php", new JsonHelper.JsonNode(data), new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode result) {
                        // The success branch runs only when DefaultRestHandler returns false; it
                        // then returns RESULT_OK to the caller and closes the screen.
                        if (!HttpHelper.DefaultRestHandler(result)) {
                            Toast.makeText(AddBankActivity.this,"添加成功",Toast.LENGTH_SHORT).show();
                            Intent intent=new Intent();
                            setResult(RESULT_OK,intent);
                            finish();
                        }
                        dialog.dismiss();
                    }
                });
            }else{
                Toast.makeText(AddBankActivity.this,"请填写正确的银行卡信息",Toast.LENGTH_SHORT).show();
            }
        }else{
            isLoop=true;
            checkCode(bankCode.getText().toString());
        }
    }

    private void checkCode(final String code){
        // isJ is cleared before the request goes out and set only by a successful reply, when the
        // field was not edited after the call began. zCode always follows the field's text.
        isJ=false;

        // The card number is URL-encoded into the query string together with the stored sid.
        HttpHelper.Get(HttpHelper.ddbUrl + "mywallet/bank/checkBank.php?sid="+SharedPreferenceHelper.getString(AddBankActivity.this,"sid","")+"&bankcard="+Uri.encode(code)
        , null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                if (!HttpHelper.DefaultRestHandler(result)) {
                    Gson gson = new Gson();
                    // The "result" member of the reply holds a JSON string, which is parsed into
                    // BankType.
                    BankType bankType= gson.fromJson(result.toString("result", ""), new TypeToken<BankType>() {}.getType());
                    isOk=bankType.getStatus();
                    bankName.setText(bankType.getBank());
                    bankNameS=bankType.getBank();
                    simpleCode=bankType.getSimpleCode();
                    cardType=bankType.getCardType();
                    Glide.with(AddBankActivity.this).load(bankType.getBankimg()).into(bankImg);
                    // The reply counts only if the checked number still equals the field text. For
                    // example, if 6222… was sent and another digit was typed while waiting, isJ
                    // stays false. A waiting addBank then calls checkCode again with the new text,
                    // repeating until a reply matches.
                    isJ=code.equals(zCode);
                    if(isLoop){
                        addBank();
                    }
                } else {
                    // On an error reply the waiting submission is cancelled and the server's
                    // message is shown.
                    isLoop=false;
                    Toast.makeText(AddBankActivity.this,result.toString("message",""),Toast.LENGTH_SHORT).show();
                }
                // Runs after both success and error replies, so a field left unedited is not
                // checked again on focus loss.
                isBank=0;
            }
        });
    }

    @Override
    public void onClickEvent(View view) {

    }
}
