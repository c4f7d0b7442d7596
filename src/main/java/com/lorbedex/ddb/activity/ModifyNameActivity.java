/*
 * Lets the user type a nickname and saves the trimmed text into the app's private file
 * ModifyName.txt, then closes the screen. The save button in the title bar rejects empty input
 * with a toast and otherwise calls saveName. saveFile keeps a JSON document in the same file under
 * an "addressList" array: it reads, appends to and rewrites that document when isFileExist finds
 * the file, or creates it with one entry otherwise.
 */
package com.lorbedex.ddb.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.JsonHelper;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class ModifyNameActivity extends BaseActivity {

    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private Button titleRightBtn;
    private EditText newName;
    private String name;
    /**
     * The file lives in the app's private files directory and is shared by saveName, isFileExist
     * and saveFile.
     */
    private String fileNameModify = "ModifyName.txt";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_change_name);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {

        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleRightBtn = (Button) findViewById(R.id.title_right_btn);

        newName = (EditText) findViewById(R.id.new_name);

        // The title bar is set up here because settitle needs the views found just above.
        settitle();
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    private void settitle() {
        //显示标题
        titleCenterTv.setText("修改昵称");
        titleCenterTv.setTextColor(Color.BLACK);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleRightBtn.setText("保存");
        titleRightBtn.setVisibility(View.VISIBLE);
        titleRightBtn.setTextColor(Color.BLACK);
        titleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The text is trimmed first, so input made only of spaces counts as empty and is
                // rejected.
                name = newName.getText().toString().trim();
                if (name.length() <= 0) {
                    Toast.makeText(ModifyNameActivity.this, "输入名字", Toast.LENGTH_SHORT).show();
                } else {
                    saveName(name);
                }

            }
        });

    }


    @Override
    public void onClickEvent(View view) {

    }

    private void saveName(String name) {
        try {
            // MODE_PRIVATE replaces the file's contents, so each save leaves only the latest name.
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            FileOutputStream outputStream = openFileOutput(fileNameModify, MODE_PRIVATE);
            outputStream.write(name.getBytes());
            outputStream.flush();
            outputStream.close();
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
            // The screen closes only after a successful write. On an exception the user gets a
            // failure toast and stays on the screen.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true only when a file named exactly fileNameModify appears in the app's private file
     * list.
     */
    private boolean isFileExist() {
        String[] fileList = fileList();
        for (String file : fileList) {
            if (file.equals(fileNameModify)) {
                return true;
            }
        }
        return false;
    }

    private void saveFile(JsonHelper.JsonNode nameNode) {
        if (isFileExist()) {
            //如果文件存在,读取并解析初始化文件
            try {
                // The whole file is read in 1024-byte chunks into a growing buffer, so contents of
                // any length are kept before parsing.
                FileInputStream input = openFileInput(fileNameModify);
                byte[] temp = new byte[1024];
                ByteArrayOutputStream bss = new ByteArrayOutputStream();
                int len = 0;
                while ((len = input.read(temp)) != -1) {
                    bss.write(temp, 0, len);
                }
                input.close();
                bss.close();
                JsonHelper.JsonNode modifyNode = new JsonHelper.JsonNode(new String(bss.toByteArray()));

                // The "addressList" node is looked up on the parsed document, nameNode is appended
                // to it, and the whole document is written back over the file.
                JsonHelper.JsonNode nodes = modifyNode.byPath("addressList", false);

                nodes.add(nameNode);
                FileOutputStream outputStream = openFileOutput(fileNameModify, MODE_PRIVATE);
                outputStream.write(modifyNode.toString().getBytes());
                outputStream.flush();
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            try {
                // With no existing file, a new document is built holding an "addressList" array
                // whose only entry is nameNode.
                JsonHelper.JsonNode modifyNode = new JsonHelper.JsonNode();
                JsonHelper.JsonNode nodes = modifyNode.addArray("addressList");
                nodes.add(nameNode);
                FileOutputStream outputStream = openFileOutput(fileNameModify, MODE_PRIVATE);
                outputStream.write(modifyNode.toString().getBytes());
                outputStream.flush();
                outputStream.close();
            } catch (Exception e) {
                // Failures in either branch are only printed, with no toast, so the caller gets no
                // signal that the write failed.
                e.printStackTrace();
            }
        }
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
