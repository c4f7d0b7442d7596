/*
 * Builds the personal-center tab: onCreateView inflates the layout, looks up its views, sets the
 * title and attaches click handlers that open the editing, address, order, help, web and about
 * screens. Each onResume fetches the profile from the server, stores the result JSON under the
 * "babies" preference, then redraws the name, phone and avatar from that stored copy. The logout
 * row asks for confirmation, removes cached baby data and the session, and restarts at the login
 * screen on a fresh task. The update row asks the server for its version, compares the two
 * numerically, downloads the package on consent, and hands it to the installer only after its
 * signing certificates match the installed app's.
 */
package com.lorbedex.ddb.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.me.AboutDdbActivity;
import com.lorbedex.ddb.activity.ActAddressListForMarket;
import com.lorbedex.ddb.activity.ActOnlineOrder;
import com.lorbedex.ddb.activity.ActWebView;
import com.lorbedex.ddb.activity.EditDataActivity;
import com.lorbedex.ddb.activity.EditPhoneActivity;
import com.lorbedex.ddb.activity.LoginActivity;
import com.lorbedex.ddb.activity.MyOrderActivity;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.FileHelper;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.util.net.listener.HttpResponseListener;
import com.lorbedex.ddb.util.net.progress.DownloadProgressHandler;
import com.lorbedex.ddb.util.net.response.BaseResponse;
import com.lorbedex.ddb.view.AvatarImageView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Arrays;

import okhttp3.Request;

public class MeFragment extends Fragment {

    private View view;
    private Button titleRightBtn;
    private TextView textView;
    private AvatarImageView mainIconMyiv;
    private TextView userNameTv, personalizedSignatureTv;
    private LinearLayout editDataLl, myOrderLl, quitLandLl,
            versionUpdateLl, aboutMeLl, personalCenterEditPhone, address, help, info, recruitInformation;
    /**
     * Created anew inside each successful profile response just before the save; the other
     * preference reads and writes go through the static helpers.
     */
    private SharedPreferenceHelper sharedPreferenceHelper;

    /**
     * Request code passed to Miscs.OpenUrlForResult when the package installer is launched.
     */
    private static final int INSTALL_CODE = 0;

    private TextView title_center_tv;
    private SharedPreferenceHelper shared;
    /**
     * Static, so after any instance runs initView it refers to the label in that instance's view;
     * it is shown when a download starts.
     */
    private static TextView tvStartProgress;
    private static TextView tvDownloadProgress;
    /**
     * Read only by the update prompt, which appends a mobile-data warning whenever this is not
     * WIFI.
     */
    private static AndroidHelper.NetworkType nType;
    TextView title_left_btn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // initView must run first because initData and initEvent dereference the fields it fills.
        view = inflater.inflate(R.layout.personal_center_layout, null);
        initView();
        initData();
        initEvent();
        return view;
    }

    private void initView() {
        title_center_tv = (TextView) view.findViewById(R.id.title_center_tv);
        title_left_btn = (TextView) view.findViewById(R.id.title_left_btn);
        titleRightBtn = (Button) view.findViewById(R.id.title_right_btn);
        personalCenterEditPhone = (LinearLayout) view.findViewById(R.id.personal_center_editPhone);
        editDataLl = (LinearLayout) view.findViewById(R.id.edit_data_ll);
        address = (LinearLayout) view.findViewById(R.id.personal_center_address);
        myOrderLl = (LinearLayout) view.findViewById(R.id.my_order_ll);
        help = (LinearLayout) view.findViewById(R.id.personal_center_help);
        title_left_btn.setVisibility(View.GONE);
        info = (LinearLayout) view.findViewById(R.id.personal_center_info);
        userNameTv = (TextView) view.findViewById(R.id.user_name_tv);
        mainIconMyiv = (AvatarImageView) view.findViewById(R.id.main_icon_myiv);
        personalizedSignatureTv = (TextView) view.findViewById(R.id.personalized_signature_tv);
        quitLandLl = (LinearLayout) view.findViewById(R.id.quit_land_ll);
        versionUpdateLl = (LinearLayout) view.findViewById(R.id.version_update_ll);
        aboutMeLl = (LinearLayout) view.findViewById(R.id.about_me_ll);
        tvStartProgress = (TextView) view.findViewById(R.id.tv_start_progress);
        recruitInformation = (LinearLayout) view.findViewById(R.id.recruit_information);
    }

    private void initData() {
        title_center_tv.setTextColor(Color.BLACK);
        title_center_tv.setText("个人中心");
    }

    private void initEvent() {
        //修改手机号码
        personalCenterEditPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), EditPhoneActivity.class);
                startActivity(intent);
            }
        });
        //地址管理
        address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActAddressListForMarket.class);
                startActivity(intent);
            }
        });
        //我的订单
        myOrderLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                startActivity(intent);
            }
        });

        //招贤纳士
        recruitInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActWebView.class);
                intent.putExtra("caption", "招贤纳士");
                intent.putExtra("url", "https://www.portal.example/app/framework/am/zhaopin.html");
                startActivity(intent);
            }
        });
        //在线帮助
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActOnlineOrder.class);
                startActivity(intent);
            }
        });

        //编辑用户信息
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), EditDataActivity.class);
                startActivity(intent);
            }
        });

        //退出登陆提示框
        quitLandLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("提示").setMessage("  确定要退出？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Edits the private "config" preferences file; commit writes
                                // synchronously, so the keys are gone before the login screen is
                                // started below.
                                SharedPreferences.Editor editor = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE).edit();
                                //清除宝宝信息
                                editor.remove("babyid");
                                editor.remove("babynamenum");
                                editor.remove("positionRecord");
                                editor.remove("babymonthsofage");
                                editor.remove("babyheightrange");
                                editor.remove("babysex");
                                editor.remove("babyweightrange");
                                editor.remove("check_name");
                                editor.remove("first_query");
                                editor.remove("babyyearsofage");
                                editor.remove("babymonthsfage");
                                editor.remove("zuipang");
                                editor.remove("zuida");
                                editor.remove("zuigao");
                                editor.remove("isfirst");
                                editor.commit();
                                // Saves the displayed phone text with an empty second value into
                                // the global settings and persists them; the stored sid is then
                                // blanked so later requests carry no session.
                                Globals.settings.SaveSession(personalizedSignatureTv.getText().toString(), "");
                                Globals.settings.saveSetings();
                                SharedPreferenceHelper.saveString(getActivity(), "sid", "");
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), LoginActivity.class);
                                // NEW_TASK with CLEAR_TASK discards the existing back stack, so
                                // Back from the login screen cannot return here; finish() below
                                // also closes the host activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                // Removes the saved UI state file from app-private storage,
                                // looking it up in the file list first.
                                if (fileExists()) {
                                    getActivity().deleteFile("UIStateJsonFile.txt");
                                }
                                getActivity().finish();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                // Cancelling does nothing; only the positive button logs out.
                builder.create().show();
            }
        });

        //关于我们
        aboutMeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), AboutDdbActivity.class);
                startActivity(intent);
            }
        });

        //版本更新提示框
        versionUpdateLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkVersionUpdate();
            }
        });

    }

    /**
     * Queries the update endpoint; a response whose code is not 0, or has no code and so defaults
     * to -1, is ignored with no message to the user.
     */
    public void checkVersionUpdate() {
        final String url = Globals.MergedUrl("system/checkupdate.php?", true);
        HttpHelper.Get(url,
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode node) {
                        long code = node.toInt("code", -1L);
                        //oldVersion[],newVersion[] 以.分割成int型 比较大小等等
                        if (code == 0) {
                            // Compares the running app's version name with result/ver; a newer
                            // server version builds a prompt from result/desc, otherwise the user
                            // is told the app is current.
                            if (needUpdate(AndroidHelper.getAppVersionName(SoftApplication.getTopActivity()), node.toString("result/ver", ""))) {
                                final String sDownloadUrl = node.toString("result/url", "");
                                String msg = "服务器发现了软件的新版本\r\n" + node.toString("result/desc", "") + "\r\n是否立即下载更新？";
                                if (AndroidHelper.NetworkType.WIFI != nType)
                                    msg += "\r\n注意，您当前不是wifi环境,可能会消耗较多流量。";
                                DlgAndProHelper.MessageBox("在线升级", msg, 6, new DlgAndProHelper.OnDialogClick() {

                                    @Override
                                    public void onClick(int which, Object obj) {
                                        // Only a callback with which == 1 starts the download; it
                                        // shows the progress label and passes the result/url value
                                        // to downloadApk.
                                        if (which == 1) {
                                            tvStartProgress.setVisibility(View.VISIBLE);
                                            downloadApk(sDownloadUrl, tvStartProgress);
                                            Toast.makeText(getActivity(), "正在后台下载更新，请稍等", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }, null);
                            } else {
                                Toast.makeText(getActivity(), "已是最新版本", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * Returns true when ver2 is a higher dotted version than ver1, comparing segment by segment as
     * integers and treating a missing segment as 0. The first unequal segment decides: 1.2 against
     * 1.2.1 reaches the third segment, 0 < 1, true; 1.10 against 1.9 stops at 10 > 9, false; equal
     * versions finish the loop and return false. Integer.parseInt throws NumberFormatException for
     * any non-numeric segment, including an empty one.
     */
    private static boolean needUpdate(String ver1, String ver2) {
        String[] oldVersion = ver1.split("\\.");
        String[] newVersion = ver2.split("\\.");
        // Loops over the longer array so extra trailing segments on either side still count.
        int len = oldVersion.length > newVersion.length ? oldVersion.length : newVersion.length;
        boolean need = false;
        for (int i = 0; i < len; i++) {
            int oldv = 0;
            int newv = 0;
            if (i < oldVersion.length) {
                oldv = Integer.parseInt(oldVersion[i]);
            }
            if (i < newVersion.length) {
                newv = Integer.parseInt(newVersion[i]);
            }
            if (oldv < newv) {
                need = true;
                break;
            } else if (oldv > newv) {
                break;
            }
        }
        return need;
    }

    /**
     * Linear scan of the app's private file names for an exact match.
     */
    private boolean fileExists() {
        String[] files = getActivity().fileList();
        boolean status = false;
        for (String f : files) {
            // 如果待查找文件已经存在,则返回true
            if (f.equals("UIStateJsonFile.txt")) {
                status = true;
                break;
            }
        }
        return status;
    }

    /**
     * Renders the profile JSON cached under "babies", and does nothing when that preference is
     * absent.
     */
    private void getMeMessage() {
        if (SharedPreferenceHelper.getString(getActivity(), "babies", null) != null) {
            String babies = SharedPreferenceHelper.getString(getActivity(), "babies", null);
            JsonHelper.JsonNode j = new JsonHelper.JsonNode(babies);
            // The phone value goes into personalizedSignatureTv, which the logout handler later
            // reads back.
            personalizedSignatureTv.setText(j.toString("phone", ""));
            // A JSON null arrives here as the text "null", so that case shows a placeholder
            // nickname.
            if (j.toString("name", "").equals("null")) {
                userNameTv.setText("未设置昵称");
            } else {
                userNameTv.setText(j.toString("name", ""));
            }
            if (j.toString("url", "").equals("") || j.toString("url", "").equals("null")) {
                mainIconMyiv.setImageResource(R.mipmap.default_icon);
            } else {
                // A random ObjectKey gives every load a new cache key, so Glide fetches the avatar
                // again instead of reusing a cached bitmap for the same URL.
                Glide.with(getActivity())
                        .asBitmap()
                        .load(j.toString("url", ""))
                        .signature(new ObjectKey(String.valueOf(Math.random())))
                        .into(mainIconMyiv);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes the profile each time the tab resumes, then starts the page timing that
        // onPause ends.
        getMeAMessage();

        MobclickAgent.onPageStart("MeFragment");
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("MeFragment");
    }

    /**
     * Fetches the profile with the stored sid; on code "0" it saves the result node's JSON text
     * under "babies" and calls getMeMessage so the view shows the new data. Other codes leave the
     * cached profile on screen, and an exception while saving or rendering is printed.
     */
    private void getMeAMessage() {
        HttpHelper.Get(HttpHelper.ddbUrl + "personalinformation/getinformation.php?sid=" + SharedPreferenceHelper.getString(getActivity(), "sid", ""),
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode node) {
                        if (node.toString("code", "").equals("0")) {
                            sharedPreferenceHelper = new SharedPreferenceHelper();
                            try {
                                JsonHelper.JsonNode j = node.byPath("result", false);
                                sharedPreferenceHelper.saveString(getActivity(), "babies", j.toString());
                                getMeMessage();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Downloads the package as ddb.apk; on success it checks the signature, then opens the file
     * with the package-archive MIME type through Miscs.OpenUrlForResult, using INSTALL_CODE as the
     * request code.
     */
    private void downloadApk(String url, final TextView tv) {
        HttpHelper.downloadFile(url, "ddb.apk", new DownloadProgressHandler() {
            @Override
            protected void onProgress(long progress, long total, boolean done) {
                // Formats the byte count: above 1 MiB as MB with two decimals, e.g. 1572864 gives
                // 1.50MB; otherwise whole KB by integer division, e.g. 512000 gives 500KB.
                String currStr = progress > 1024 * 1024 ? String.format("%.2f", progress / 1024.0 / 1024.0) + "MB" : progress / 1024 + "KB";
            }
        }, new HttpResponseListener<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                // Looks for the file under FileHelper's default SD path, using the same name that
                // was passed to downloadFile.
                File apk = new File(FileHelper.getDefaultSDPath() + "/" + "ddb.apk");
                // A mismatch stops before the installer opens; the toast is skipped when the
                // fragment has no activity.
                if (!hasSameSignature(apk)) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "安装包校验失败", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                Uri uri = Uri.fromFile(apk);
                String type = "application/vnd.android.package-archive";
                Miscs.OpenUrlForResult(uri, type, INSTALL_CODE);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failures are passed on to the base listener's handling.
                super.onFailure(code, msg);
            }
        }, true);
    }

    /**
     * Returns true only when the archive parses, has at least one signature, declares this app's
     * package name and carries the same signature array as the installed app; Arrays.equals
     * compares element by element, in order. A missing context, a path that is not a file, an
     * unreadable archive or an installed package that cannot be found all give false.
     */
    private boolean hasSameSignature(File apk) {
        Context context = getActivity();
        if (context == null || !apk.isFile()) {
            return false;
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null) {
                return false;
            }
            return context.getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
