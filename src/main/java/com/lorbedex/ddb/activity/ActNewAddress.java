/*
 * Shows a form for a new delivery address: name, phone, a province/city/area picked on another
 * screen, and a detailed address. The save button checks the fields in a fixed order. It then
 * sends them as one GET request to the server and closes the screen when the reply code is "0".
 * The region comes back through onActivityResult, which fills the shared string fields that the
 * save handler reads. saveAddress and saveFile hold a second path that stores the same fields as
 * JSON under an "addressList" array in an app-private file.
 */
package com.lorbedex.ddb.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import okhttp3.Request;

public class ActNewAddress extends BaseActivity {
    private EditText name, phone, detail;
    private TextView pca;//pca是指省市区（province-city-area）
    /**
     * pcaNameStr and pcaCodeStr are set only by onActivityResult. nameStr, phoneStr and detailStr
     * are set by the save click, and saveAddress reads all of them.
     */
    private String nameStr, pcaNameStr, pcaCodeStr, postcodeStr, phoneStr,
            detailStr;

    /**
     * Name of the private file that isFileExist looks for and saveFile reads and rewrites.
     */
    private String fileName = "UserAddress.txt";

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_new_address);
    }

    @Override
    public void initView() {
        // The title bar's left button is made visible and used as the back button, which simply
        // finishes the screen.
        Button left = (Button) findViewById(R.id.title_left_btn);
        TextView title = (TextView) findViewById(R.id.title_center_tv);

        name = (EditText) findViewById(R.id.new_address_name);
        phone = (EditText) findViewById(R.id.new_address_phone);
        pca = (TextView) findViewById(R.id.new_address_pca);
        detail = (EditText) findViewById(R.id.new_address_detail);
        TextView save = (TextView) findViewById(R.id.new_address_save);

        left.setVisibility(View.VISIBLE);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("新增地址");
        title.setTextColor(Color.parseColor("#545454"));
        // Tapping the region text opens ChangeAddressActivity with request code 98;
        // onActivityResult only accepts results carrying that same code.
        pca.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActNewAddress.this,
                        ChangeAddressActivity.class);
                startActivityForResult(intent, 98);

            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input that is only spaces count as empty in the checks below.
                nameStr = name.getText().toString().trim();
                phoneStr = phone.getText().toString().trim();
                detailStr = detail.getText().toString().trim();
                // The checks run in the order name, phone, region, detail; the first one that
                // fails shows a hint, moves focus to that field and stops the save.
                if (nameStr == null || nameStr.length() <= 0) {
                    HintAndFocus("请填写姓名", name);
                    return;
                }
                // A non-empty phone must also pass Miscs.isMobileNO, and any failure gets the same
                // hint.
                if (phoneStr == null || phoneStr.length() <= 0
                        || !Miscs.isMobileNO(phoneStr)) {
                    HintAndFocus("电话格式不正确", phone);
                    return;
                }
                // The region check uses pcaNameStr rather than the TextView text, so only a value
                // returned by the picker satisfies it.
                if (pcaNameStr == null || pcaNameStr.length() <= 0) {
                    HintAndFocus("请选择省市区", pca);
                    return;
                }
                if (detailStr == null || detailStr.length() <= 0) {
                    HintAndFocus("请填写详细地址", detail);
                    return;
                }

                //下面是保存到服务器的代码
                String url = HttpHelper.ddbUrl + "shopping/addr/addaddr.php?sid=" + SharedPreferenceHelper.getString(ActNewAddress.this, "sid", "")
                        + "&hospital=0"
                        + "&name=" + Uri.encode(nameStr) + "&phone=" + phoneStr
                        + "&citycode=" + pcaCodeStr+"&addr="+Uri.encode(detailStr)
                        + "&postcode=" + postcodeStr ;
                // In the URL, the name and detail are passed through Uri.encode so spaces or
                // Chinese characters do not break the query. hospital is always 0, and the sid
                // comes from shared preferences with "" as the default.
                saveAddressToServer(url);


            }
        });
    }
    /**
     * Closes the screen only when the reply's "code" is "0". A missing code reads as "" and counts
     * as a failure, which shows the server's "message" (or an empty toast) and keeps the form
     * open.
     */
    private void saveAddressToServer(String url){
        HttpHelper.Get(url, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                if (result.toString("code", "").equals("0")) {
                    finish();
                }else {
                    Toast.makeText(ActNewAddress.this,result.toString("message", ""),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 各种数据的回传
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is ignored if the picker was cancelled, returned no data or answered another
        // request code, so the earlier choice stays.
        if (resultCode == RESULT_OK && requestCode == 98 && data != null) {
            pcaNameStr = data.getStringExtra("name");
            pcaCodeStr = data.getStringExtra("code");
            pca.setText(pcaNameStr);

        }
    }

    /**
     * Shows a long toast with the hint and moves focus to the field so the user can correct it.
     */
    private void HintAndFocus(String hint, View view) {
        Toast.makeText(this, hint, Toast.LENGTH_LONG).show();
        view.requestFocus();
    }

    /**
     * 保存收货地址到本地文件
     */

    private void saveAddress() {
        try {
            // Builds a single JSON object from the current field values and hands it to saveFile.
            // Because saveFile catches its own exceptions, the catch below only handles failures
            // while building the object.
            JsonHelper.JsonNode newAddressNode = new JsonHelper.JsonNode();
            newAddressNode.add("name", nameStr);
            newAddressNode.add("phone", phoneStr);
            newAddressNode.add("pcaName", pcaNameStr);
            newAddressNode.add("pcaCode", pcaCodeStr);
            newAddressNode.add("detail", detailStr);
            newAddressNode.add("postcode", postcodeStr);

            saveFile(newAddressNode);
            Toast.makeText(ActNewAddress.this, "保存成功", Toast.LENGTH_SHORT).show();
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(ActNewAddress.this, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 判断文件是否存在
     */
    private boolean isFileExist() {
        // fileList returns the names of this app's private files; the loop compares each one
        // exactly with fileName.
        String[] files = fileList();
        boolean exist = false;
        for (String mfile : files) {
            if (mfile.equals(fileName)) {
                exist = true;
                break;

            }
        }

        return exist;

    }

    /**
     * 保存到文件
     */
    private void saveFile(JsonHelper.JsonNode newAddressNode) {
        // If the file exists, its JSON is read, the new address is added to "addressList", and the
        // whole document is written back. Otherwise a new root object is created with an
        // "addressList" array holding just this address.
        if (isFileExist()) {
            try {
                FileInputStream fis = openFileInput(fileName);
                // Reads the file in 1024-byte chunks into memory until read returns -1.
                byte[] buffer = new byte[1024];
                ByteArrayOutputStream array_os = new ByteArrayOutputStream();
                int read = 0;
                while ((read = fis.read(buffer)) != -1) {
                    array_os.write(buffer, 0, read);
                }
                fis.close();
                array_os.close();
                // Both this decode and the getBytes calls below use the platform default charset,
                // so the text round-trips the same way.
                String addressJsonString = new String(array_os.toByteArray());
                JsonHelper.JsonNode addJSnNode = new JsonHelper.JsonNode(addressJsonString);
                addJSnNode.byPath("addressList", false).add(newAddressNode);

                // MODE_PRIVATE replaces the old file contents, which is why the full updated
                // document is written rather than only the new entry.
                FileOutputStream fos = openFileOutput(fileName,
                        Context.MODE_PRIVATE);
                fos.write(addJSnNode.toString().getBytes());
                fos.flush();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // addArray creates the "addressList" array on the new root, and the address is
                // added into it, so the file has the same shape the read branch expects.
                JsonHelper.JsonNode addressNode = new JsonHelper.JsonNode();
                JsonHelper.JsonNode addressArray = addressNode.addArray("addressList");
                addressArray.add(newAddressNode);
                FileOutputStream fos = openFileOutput(fileName,
                        Context.MODE_PRIVATE);
                fos.write(addressNode.toString().getBytes());
                fos.flush();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * These BaseActivity hooks have no work on this screen, because all setup happens in initView.
     */
    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
