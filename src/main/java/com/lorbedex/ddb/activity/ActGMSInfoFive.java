/*
 * Collects the work environment, work nature and family medical history for a record that earlier
 * screens have built up, then uploads the whole record. The partial record, the lookup options and
 * the order id arrive as Intent extras before the views exist. Each picker rebuilds the shared
 * arrayMap from the lookup data and then opens a dialog whose callback writes both a label into a
 * TextView and an id into upGMSInfo. The next button checks that all three labels are non-empty,
 * then saveInfo copies every field into an upload bean, Base64-encodes any photos, posts it as
 * JSON and, when the server replies with code "0", offers a jump to ActGMS.
 */
package com.lorbedex.ddb.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.GMSInfo;
import com.lorbedex.ddb.bean.GMSInfoUp;
import com.lorbedex.ddb.bean.UpGMSInfo;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.GMSMultDialog;
import com.lorbedex.ddb.util.GMSSingleDialog;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Request;

/**
 * 填写信息
 */
public class ActGMSInfoFive extends BaseActivity {

    /**
     * Upload bean filled by saveInfo and serialized with Gson.
     */
    private UpGMSInfo mUpGMSInfo;
    private TextView titleCenterTv;
    private Button titleLeftBtn;
    private TextView tvNext;
    /**
     * Record passed in from the earlier screens; this screen adds work environment, work nature
     * and family history to it before upload.
     */
    private GMSInfoUp upGMSInfo;
    private String orderId;
    /**
     * Lookup lists (conditions, natures, family histories) that the three pickers turn into
     * id-to-name maps.
     */
    private GMSInfo gmsInfo;
    private LinearLayout llWorkEnv, llWorkStatus, llFamily;
    private TextView tvWorkEnv, tvWorkStatus, tvFamily;
    /**
     * Id-to-name map for whichever picker was opened last; the dialog callbacks read this field
     * when clicked, so their positions index the map built just before that dialog opened.
     */
    private ArrayMap<String, String> arrayMap;
    private GMSSingleDialog.Builder mSingleBuilder;
    private GMSMultDialog.Builder mMultBuilder;
    /**
     * Ids chosen in the family picker; stays null until that picker is confirmed with at least one
     * item.
     */
    private List<String> family;
    /**
     * Reused across family selections; cleared with setLength(0) before each rebuild.
     */
    private StringBuilder sb = new StringBuilder();
    private View view;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.gms_info_five);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Both extras must be present: gmsInfo is read in every picker and upGMSInfo in every
        // picker callback and in saveInfo.
        upGMSInfo = (GMSInfoUp) getIntent().getSerializableExtra("gmsInfo");
        gmsInfo = (GMSInfo) getIntent().getSerializableExtra("getInfo");
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActGMSInfoFive.this.finish();
            }
        });
        titleCenterTv.setText("填写信息");
        tvNext = (TextView) findViewById(R.id.tvNext);//下一步
        tvWorkEnv = (TextView) findViewById(R.id.tvWorkEnv);//工作环境
        tvWorkStatus = (TextView) findViewById(R.id.tvWorkStatus);//工作性质
        tvFamily = (TextView) findViewById(R.id.tvFamily);//家族病史

        llWorkEnv = (LinearLayout) findViewById(R.id.llWorkEnv);
        llWorkStatus = (LinearLayout) findViewById(R.id.llWorkStatus);
        llFamily = (LinearLayout) findViewById(R.id.llFamily);
        view = findViewById(R.id.view);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void dealLogicAfterInitView() {
        tvNext.setOnClickListener(this);
        llWorkEnv.setOnClickListener(this);
        llWorkStatus.setOnClickListener(this);
        llFamily.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            // Each check reads the label TextView rather than upGMSInfo, because a label is only
            // filled once a choice has been made in its picker.
            case R.id.tvNext://下一步
                if (Miscs.isNullOrEmpty(tvWorkEnv.getText().toString())) {
                    DlgAndProHelper.showOneBtnDialog(this, "温馨提示", "请选择工作环境", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    return;
                }
                if (Miscs.isNullOrEmpty(tvWorkStatus.getText().toString())) {
                    DlgAndProHelper.showOneBtnDialog(this, "温馨提示", "请选择工作性质", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    return;
                }
                if (Miscs.isNullOrEmpty(tvFamily.getText().toString())) {
                    DlgAndProHelper.showOneBtnDialog(this, "温馨提示", "请选择家族病史", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    return;
                }
                // Reaching this line means tvFamily is non-empty, which only happens after a
                // family selection with at least one item, so family is already built.
                upGMSInfo.setFamily(family);
                saveInfo(SharedPreferenceHelper.getString(ActGMSInfoFive.this, "sid", ""), upGMSInfo);
                break;
            case R.id.llWorkEnv:
                // The map must be rebuilt here because arrayMap may still hold a different
                // picker's options.
                getWorkEnv();
                mSingleBuilder = new GMSSingleDialog.Builder(this);
                mSingleBuilder.setData(arrayMap);
                mSingleBuilder.setOnDialogItemClick(new GMSSingleDialog.onDialogItemClick() {
                    @Override
                    public void onClick(int position, GMSSingleDialog dialog) {
                        // Label and id come from the same position, so the shown name and the
                        // stored id always stay paired.
                        tvWorkEnv.setText(arrayMap.valueAt(position));
                        upGMSInfo.setWorkEnv(arrayMap.keyAt(position));
                        dialog.dismiss();
                    }
                });
                mSingleBuilder.create().show();
                break;
            case R.id.llWorkStatus:
                getWorkStatus();
                mSingleBuilder = new GMSSingleDialog.Builder(this);
                mSingleBuilder.setData(arrayMap);
                mSingleBuilder.setOnDialogItemClick(new GMSSingleDialog.onDialogItemClick() {
                    @Override
                    public void onClick(int position, GMSSingleDialog dialog) {
                        tvWorkStatus.setText(arrayMap.valueAt(position));
                        upGMSInfo.setWorkStatus(arrayMap.keyAt(position));
                        dialog.dismiss();
                    }
                });
                mSingleBuilder.create().show();
                break;
            case R.id.llFamily:
                getFamily();
                mMultBuilder = new GMSMultDialog.Builder(this);
                mMultBuilder.setTitle("家族病史");
                mMultBuilder.setMessage("请选择新生儿家族病史(可多选)");
                mMultBuilder.setData(arrayMap);
                mMultBuilder.setOnDialogItemClick(new GMSMultDialog.onDialogItemClick() {
                    @Override
                    public void onClick(List<String> list, GMSMultDialog dialog) {
                        tvFamily.setText("");
                        // Sorting the selected position strings makes labels and ids follow the
                        // same order; for example a selection of "2" and "0" becomes "0","2",
                        // giving labels like "A,C" and ids for positions 0 then 2.
                        Collections.sort(list, new Comparator<String>() {
                            @Override
                            public int compare(String o1, String o2) {
                                return o1.compareTo(o2);
                            }
                        });
                        sb.setLength(0);
                        for (int i = 0; i < list.size(); i++) {
                            if (i == list.size() - 1) {
                                // Each list entry is a position in arrayMap written as a string,
                                // so it is parsed back to an int before indexing; no trailing
                                // comma is added after the last label.
                                sb.append(arrayMap.valueAt(Integer.valueOf(list.get(i))));
                            } else {
                                sb.append(arrayMap.valueAt(Integer.valueOf(list.get(i))) + ",");
                            }
                        }
                        tvFamily.setText(sb.toString());
                        String[] strings = tvFamily.getText().toString().split(",");
                        family = new ArrayList<>();
                        // Family ids are added in the same sorted order as the labels; the loop
                        // ends at whichever is shorter, the split label count or the selection
                        // count.
                        for (int i = 0; i < strings.length && i < list.size(); i++) {
                            family.add(arrayMap.keyAt(Integer.valueOf(list.get(i))));
                        }
                        dialog.dismiss();
                    }
                });
                mMultBuilder.create().show();
                break;
        }
    }

    /**
     * 工作环境
     */
    private void getWorkEnv() {
        // A fresh ArrayMap is used on every call; entries with the same condition id collapse to
        // the last name, and ArrayMap orders entries by key hash, so picker positions do not
        // follow the server list order.
        arrayMap = new ArrayMap<>();
        for (int i = 0; i < gmsInfo.getCondition().size(); i++) {
            arrayMap.put(gmsInfo.getCondition().get(i).getCondition_id(), gmsInfo.getCondition().get(i).getCondition_name());
        }
    }

    /**
     * 工作性质
     */
    private void getWorkStatus() {
        arrayMap = new ArrayMap<>();
        for (int i = 0; i < gmsInfo.getNature().size(); i++) {
            arrayMap.put(gmsInfo.getNature().get(i).getNature_id(), gmsInfo.getNature().get(i).getNature_name());
        }
    }

    /**
     * 家族病史
     */
    private void getFamily() {
        arrayMap = new ArrayMap<>();
        for (int i = 0; i < gmsInfo.getFamily().size(); i++) {
            arrayMap.put(gmsInfo.getFamily().get(i).getFamily_id(), gmsInfo.getFamily().get(i).getFamily_name());
        }
    }

    /**
     * Builds the upload bean field by field; every string passed to Integer.valueOf must hold a
     * decimal integer, or a NumberFormatException is thrown before the request is sent.
     */
    private void saveInfo(final String sid, GMSInfoUp upGMSInfo) {
        mUpGMSInfo = new UpGMSInfo();
        mUpGMSInfo.setSid(sid);
        mUpGMSInfo.setOid(orderId);
        mUpGMSInfo.setM_name(upGMSInfo.getM_name());
        mUpGMSInfo.setF_name(upGMSInfo.getF_name());
        mUpGMSInfo.setM_age(Integer.valueOf(upGMSInfo.getMotherAge()));
        mUpGMSInfo.setF_age(Integer.valueOf(upGMSInfo.getFatherAge()));
        mUpGMSInfo.setLinkphone(upGMSInfo.getPhone());
        mUpGMSInfo.setHomeaddr(upGMSInfo.getAddr());
        mUpGMSInfo.setBaby(upGMSInfo.getB_name());
        mUpGMSInfo.setBirthday(upGMSInfo.getBirth());
        mUpGMSInfo.setSex(Integer.valueOf(upGMSInfo.getSex()));
        mUpGMSInfo.setGestation(Integer.valueOf(upGMSInfo.getBornTime()));
        mUpGMSInfo.setApgar(Integer.valueOf(upGMSInfo.getA_shi()));
        mUpGMSInfo.setDelivery(Integer.valueOf(upGMSInfo.getBornStatus()));
        mUpGMSInfo.setFeedmethod(Integer.valueOf(upGMSInfo.getWeiyang()));
        mUpGMSInfo.setIswean(Integer.valueOf(upGMSInfo.getMilk()));
        mUpGMSInfo.setWeaningdate("2018-01-01");
        mUpGMSInfo.setAddfooddate(upGMSInfo.getFoodTime());
        mUpGMSInfo.setStopminute(Integer.valueOf(upGMSInfo.getZhixi()));
        // Each state entry is copied with its photos converted from local file paths to Base64
        // text; a missing path becomes an empty string rather than null.
        List<UpGMSInfo.State> states = new ArrayList<>();
        for (int i = 0; i < upGMSInfo.getState().size(); i++) {
            UpGMSInfo.State state = new UpGMSInfo.State();
            state.setId(Integer.valueOf(upGMSInfo.getState().get(i).getId()));
            state.setDesc(upGMSInfo.getState().get(i).getDesc());
            if (!Miscs.isNullOrEmpty(upGMSInfo.getState().get(i).getPic1())) {
                state.setPic1(imageToBase64(upGMSInfo.getState().get(i).getPic1()));
            } else {
                state.setPic1("");
            }
            if (!Miscs.isNullOrEmpty(upGMSInfo.getState().get(i).getPic2())) {
                state.setPic2(imageToBase64(upGMSInfo.getState().get(i).getPic2()));
            } else {
                state.setPic2("");
            }
            states.add(state);
        }
        mUpGMSInfo.setState(states);
        // Work environment and nature are the ids stored by the picker callbacks, parsed to
        // integers.
        mUpGMSInfo.setCondition(Integer.valueOf(upGMSInfo.getWorkEnv()));
        mUpGMSInfo.setNature(Integer.valueOf(upGMSInfo.getWorkStatus()));
        List<Integer> lists = new ArrayList<>();
        // Turns the string family ids into integers in their sorted selection order.
        for (int i = 0; i < upGMSInfo.getFamily().size(); i++) {
            lists.add(Integer.valueOf(upGMSInfo.getFamily().get(i)));
        }
        mUpGMSInfo.setFamily(lists);
        mUpGMSInfo.setVitamind(upGMSInfo.getBabyWeiDay());
        mUpGMSInfo.setVdname(upGMSInfo.getBabyWei());
        mUpGMSInfo.setMvitamind(upGMSInfo.getMotherWeiDay());
        mUpGMSInfo.setMvdname(upGMSInfo.getMotherWei());
        mUpGMSInfo.setCheckmode("清醒安静");
        mUpGMSInfo.setPosition("仰卧位");
        mUpGMSInfo.setEnvironment(0);
        mUpGMSInfo.setRemark("");
        Gson gson = new Gson();
        // Photo data is already embedded in this JSON, so its size grows with the images attached.
        String data = gson.toJson(mUpGMSInfo);
        DlgAndProHelper.showProgressDialog(this);
        HttpHelper.Post(HttpHelper.ddbUrl + "gms/savepersonal.php", new JsonHelper.JsonNode(data), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request r, JsonHelper.JsonNode result) {
                DlgAndProHelper.dismissProgressDialog();
                // The success dialog appears only when DefaultRestHandler returns false and the
                // reply's code is "0"; any other code leaves the screen with no message from here.
                if (!HttpHelper.DefaultRestHandler(result)) {
                    String code = result.toString("code", "");
                    if (code.equals("0")) {
                        DlgAndProHelper.showOneBtnDialog(ActGMSInfoFive.this, "温馨提示", "上传信息成功！", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // ActGMS is started only after the user taps the confirm button.
                                startActivity(new Intent(ActGMSInfoFive.this,ActGMS.class));
                            }
                        });
                    }
                }
            }
        });
    }

    /***
     * 本地图片转base64
     */
    public static String imageToBase64(String path) {
        // An empty or null path yields null rather than an empty string.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        InputStream is = null;
        byte[] data = null;
        String result = null;
        try {
            is = new FileInputStream(path);
            //创建一个字符流大小的数组。
            data = new byte[is.available()];
            //写入数组
            is.read(data);
            //用默认的编码格式进行编码
            result = Base64.encodeToString(data, Base64.DEFAULT);
        } catch (IOException e) {
            // On a read failure the error is printed and null is returned, because result is only
            // set after the encode succeeds.
            e.printStackTrace();
        } finally {
            if (null != is) {
                try {
                    // Closing in finally releases the file whether the read succeeded or not.
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
