/*
 * Shows the signed-in user's profile header and a server-driven list of function entries. Each
 * onResume fires two GET requests. getMeAMessage stores the profile's "result" JSON under the
 * "babies" preference, and getMeMessage then reads it back to fill the name, signature and avatar.
 * getListMessage refills listData in place, since the adapter holds that same list, and tells
 * MainNewActivity whether to show its badge. A tapped entry is turned into a JumpBean and sent to
 * Globals.allJump, or a notice dialog is shown when it has no class name. initView must run before
 * initEvent, because initEvent attaches listeners to views that initView looks up.
 */
package com.lorbedex.ddb.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.EditDataActivity;
import com.lorbedex.ddb.activity.RelationActivity;
import com.lorbedex.ddb.activity.ShareMoneyActivity;
import com.lorbedex.ddb.adapter.MyFunctionRecyclerAdapter;
import com.lorbedex.ddb.bean.JumpBean;
import com.lorbedex.ddb.bean.MeListBean;
import com.lorbedex.ddb.restructure.main.MainNewActivity;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SPUtils;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.AvatarImageView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class MeNewFragment extends Fragment {
    private TextView userNameTv, vip, personalizedSignatureTv, titleCenterTv;
    private AvatarImageView mainIconMyiv;
    private ImageView personalCenterInfo, relation;
    private RecyclerView list;
    private static TextView tvStartProgress;
    private View view;
    private RelativeLayout title;
    private List<MeListBean> listData;
    private MyFunctionRecyclerAdapter recyclerAdapter;
    private SharedPreferenceHelper sharedPreferenceHelper, shared;
    private static final int INSTALL_CODE = 0;
    private static AndroidHelper.NetworkType networkType;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the XML root's own layout_width and
        // layout_height attributes are not applied.
        view = inflater.inflate(R.layout.me_new_fragment_layout, null);
        initView();
        initEvent();
        return view;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void transportStatusAn(Activity activity, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (view != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                layoutParams.setMargins(0, ScyUtil.getStatusBarHeight(activity), 0, 0);
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Finds the platform's internal status_bar_height dimension by reflection on
     * com.android.internal.R$dimen and converts it to a pixel size for the given context. Any
     * failure along the way is caught and logged, and 0 is returned.
     */
    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object dimens = null;
        Field field = null;
        int resId = 0, statusBarHeight = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            dimens = c.newInstance();
            field = c.getField("status_bar_height");
            // The static field holds an int resource id, so it is read through toString and then
            // parsed back to an int.
            resId = Integer.parseInt(field.get(dimens).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(resId);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }

    private void initView() {
        title = (RelativeLayout) view.findViewById(R.id.title);
        transportStatusAn(getActivity(), title);
        list = view.findViewById(R.id.list);
        personalizedSignatureTv = view.findViewById(R.id.personalized_signature_tv);
        personalCenterInfo = view.findViewById(R.id.personal_center_info);
        mainIconMyiv = view.findViewById(R.id.main_icon_myiv);
        userNameTv = view.findViewById(R.id.user_name_tv);
        vip = view.findViewById(R.id.vip);
        relation = view.findViewById(R.id.relation);
        tvStartProgress = view.findViewById(R.id.tv_start_progress);
        titleCenterTv = view.findViewById(R.id.title_center_tv);

        // The adapter receives this exact list, so later refreshes must clear and refill it rather
        // than assign a new list.
        listData = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        list.setLayoutManager(linearLayoutManager);
        list.setHasFixedSize(true);
        // This one-column vertical staggered grid is the layout manager the list ends up with.
        list.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerAdapter = new MyFunctionRecyclerAdapter(getActivity(), listData);
        list.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnItemClickListener(new MyFunctionRecyclerAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                Gson gson = new Gson();
                // Serialising entry_adr to JSON and parsing it back as a JumpBean converts
                // whatever type getEntry_adr returns into a JumpBean by matching field names. The
                // position indexes into listData.
                String adr = gson.toJson(listData.get(position).getEntry_adr());
                JumpBean jumpBean = gson.fromJson(adr, new TypeToken<JumpBean>() {
                }.getType());
                // equals is called on getClassName, so it must be non-null. An empty class name
                // shows a single-button notice dialog instead of navigating.
                if (!jumpBean.getClassName().equals("")) {
                    Globals.allJump(getActivity(), jumpBean);
                } else {
                    AlertDialog.Builder message = new AlertDialog.Builder(getActivity())
                            .setTitle("提示")
                            .setMessage("  工程师正在开发中")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    message.create().show();
                }
            }
        });
    }

    private void initEvent() {
        personalCenterInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), EditDataActivity.class);
                startActivity(intent);
            }
        });
        relation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), RelationActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Shows a custom full-layout dialog in the MeDialog style. Its close button only dismisses the
     * dialog, while "now" dismisses it and opens ShareMoneyActivity.
     */
    private void actDialog() {
        View inflate = View.inflate(getActivity(), R.layout.fx_layout, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.MeDialog);
        ImageView close = (ImageView) inflate.findViewById(R.id.close);
        TextView now = (TextView) inflate.findViewById(R.id.now);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setClass(getActivity(), ShareMoneyActivity.class);
                startActivity(intent);
            }
        });
        dialog.setContentView(inflate);// 将自定义的布局文件设置给dialog
        dialog.show();
    }

    /**
     * Compares dot-separated version numbers part by part from the left and returns true only when
     * the server version is higher. For "1.2" against "1.10", the parts 1 and 1 are equal, then 2
     * < 10, so it returns true. For "1.2.0" against "1.2", the missing part counts as 0, all parts
     * are equal, and it returns false. A non-numeric part throws NumberFormatException.
     */
    private static boolean needUpdate(String localVersion, String serverVersion) {
        String[] v1 = localVersion.split("\\.");
        String[] v2 = serverVersion.split("\\.");
        int maxLen, temp1, temp2;
        maxLen = v1.length > v2.length ? v1.length : v2.length;
        boolean flag = false;
        // missing version parts count as 0
        for (int i = 0; i < maxLen; i++) {
            if (i < v1.length) {
                temp1 = Integer.parseInt(v1[i]);
            } else {
                temp1 = 0;
            }
            if (i < v2.length) {
                temp2 = Integer.parseInt(v2[i]);
            } else {
                temp2 = 0;
            }
            // The first differing part decides the result: a local part that is larger stops the
            // loop with false.
            if (temp1 < temp2) {
                flag = true;
                break;
            } else if (temp1 > temp2) {
                break;
            }
        }
        return flag;
    }

    /**
     * Scans the app's private files directory for an exact file name match. It keeps looping after
     * a hit, but the result stays true.
     */
    private boolean fileExists() {
        boolean exists = false;
        String[] fileNames = getActivity().fileList();
        for (String fileName : fileNames) {
            if (fileName.equals("UIStateJsonFile.txt"))
                exists = true;
        }
        return exists;
    }

    /**
     * Does nothing until getMeAMessage has cached the profile under "babies". The cached JSON is
     * parsed again on every call.
     */
    private void getMeMessage() {
        if (SharedPreferenceHelper.getString(getActivity(), "babies", null) != null) {
            JsonHelper.JsonNode byPath = new JsonHelper.JsonNode(SharedPreferenceHelper.getString(getActivity(), "babies", null));
            personalizedSignatureTv.setText((byPath.toString("signature", "")));
            // A JSON null comes back as the text "null", and in that case a fixed placeholder name
            // is shown. Otherwise the name is displayed and also saved under USER_NAME_ME.
            if (byPath.toString("name", "").equals("null")) {
                userNameTv.setText("未设置昵称");
            } else {
                userNameTv.setText((byPath.toString("name", "")));
                SPUtils.put(getContext(), "USER_NAME_ME", byPath.toString("name", ""));
            }
            // An empty or "null" URL falls back to the bundled default icon. Otherwise the URL is
            // saved under ME_IMG and loaded with Glide as a center-cropped bitmap. skipMemoryCache
            // bypasses only Glide's memory cache; the disk cache is not affected by this option.
            if (byPath.toString("url", "").equals("") || byPath.toString("url", "").equals("null")) {
                mainIconMyiv.setImageResource(R.mipmap.default_new_icon);
            } else {
                SharedPreferenceHelper.saveString(getContext(), "ME_IMG", byPath.toString("url", ""));
                Glide.with(getActivity()).asBitmap().load(byPath.toString("url", "")).apply(new RequestOptions().centerCrop().skipMemoryCache(true)).into(mainIconMyiv);
            }
        }
    }

    @Override
    public void onResume() {
        // Both requests are repeated on every resume, so edits made in the screens this fragment
        // opens show up on return. The two callbacks are independent, and either may finish first.
        super.onResume();
        getMeAMessage();
        getListMessage();
    }

    /**
     * A response code of "0" means success, and the "result" field is then parsed by Gson as a
     * JSON array of MeListBean. An empty array leaves the current list and badge unchanged. Any
     * other code shows the server's "message" text as a toast.
     */
    private void getListMessage() {
        HttpHelper.Get(HttpHelper.ddbUrl + "personalinformation/getinformation_new2.php?sid=" + SharedPreferenceHelper.getString(getActivity(), "sid", ""),
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode result) {
                        if (result.toString("code", "").equals("0")) {
                            Gson gson = new Gson();
                            List<MeListBean> data = gson.fromJson(result.toString("result", ""), new TypeToken<List<MeListBean>>() {
                            }.getType());
                            if (data.size() != 0) {
                                listData.clear();
                                listData.addAll(data);
                                boolean showBadge = false;
                                // The badge is shown when at least one entry has is_read equal to
                                // 1. For example, entries with is_read values 0, 1, 0 give true.
                                for (int i = 0; i < listData.size(); i++) {
                                    if (listData.get(i).getIs_read() == 1) {
                                        showBadge = true;
                                    }
                                }
                                // The badge is only pushed when the host activity is a
                                // MainNewActivity; in any other host it is skipped.
                                if (getActivity() instanceof MainNewActivity) {
                                    ((MainNewActivity) getActivity()).setXhdView(showBadge);
                                }
                                recyclerAdapter.notifyDataSetChanged();
                            }
                        } else {
                            Toast.makeText(getActivity(), result.toString("message", ""), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * On code "0", stores the profile node found at "result" as text under "babies", then calls
     * getMeMessage to render it. Any other code is ignored without feedback. Any exception while
     * reading or storing is logged, and the header is left as it was.
     */
    private void getMeAMessage() {
        HttpHelper.Get(HttpHelper.ddbUrl + "personalinformation/getinformation.php?sid=" + SharedPreferenceHelper.getString(getActivity(), "sid", ""),
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode result) {
                        if (result.toString("code", "").equals("0")) {
                            sharedPreferenceHelper = new SharedPreferenceHelper();
                            try {
                                JsonHelper.JsonNode bebabies = result.byPath("result", false);
                                sharedPreferenceHelper.saveString(getActivity(), "babies", bebabies.toString());
                                getMeMessage();
                            } catch (Exception es) {
                                es.printStackTrace();
                            }
                        }
                    }
                });
    }

}
