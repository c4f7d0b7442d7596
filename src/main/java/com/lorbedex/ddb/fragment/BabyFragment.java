/*
 * Shows a child-profile screen: a header inside a ListView holds the child's name, birthday text,
 * photo and one growth figure, and BabyNewAdapter supplies the list body. onCreateView binds the
 * header views. getData then fetches the children over HTTP and stores them in babyBean.
 * setListnear wires the tabs and the switch button, which read that data. The field baby holds the
 * index of the child on display; the height, weight and head tabs and the picker dialog all read
 * or change it, and babyBean stays null until a response is parsed.
 */
package com.lorbedex.ddb.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.BabyNewAdapter;
import com.lorbedex.ddb.adapter.VaccinationsBabyListAdapter;
import com.lorbedex.ddb.bean.BabyBean;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.CircleImageView;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class BabyFragment extends Fragment {
    private View view;
    private ListView babyListView;
    private TextView babyName;
    private TextView babyAge;
    private RelativeLayout relativeLayoutBar;
    private TextView babyQiehuan;
    private TextView babyLayoutNum;
    private LinearLayout babyLayout;
    private TextView babyLayoutDanwei;
    private TextView babyMuqian;
    private TextView babyShengao;
    private TextView babyTizhong;
    private TextView babyTouwei;
    private ScrollView babyScrollView;
    private BabyNewAdapter adapter;
    private CircleImageView babyIconPage;
    /**
     * Index into babyBean of the child on display. It starts at 0 to match the first child that
     * getData shows, and only the picker dialog changes it.
     */
    private int baby = 0;
    /**
     * Children parsed from the server response. It is null until a response with code 0 is parsed,
     * which is why every handler checks it first.
     */
    private List<BabyBean> babyBean;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout attributes on the root of baby_fragment are not
        // resolved against a container.
        view = inflater.inflate(R.layout.baby_fragment, null);
        babyListView = view.findViewById(R.id.baby_listView);
        // The profile fields live in this separate header layout, not in view, so all the lookups
        // below go through convertView.
        View convertView = View.inflate(getActivity(), R.layout.head_baby_page, null);
        babyName = convertView.findViewById(R.id.baby_name);
        babyAge = convertView.findViewById(R.id.baby_age);
        relativeLayoutBar = convertView.findViewById(R.id.relativeLayout_Bar);
        babyQiehuan = convertView.findViewById(R.id.baby_qiehuan);
        babyLayout = convertView.findViewById(R.id.baby_layout);
        babyLayoutNum = convertView.findViewById(R.id.baby_layout_num);
        babyLayoutDanwei = convertView.findViewById(R.id.baby_layout_danwei);
        babyMuqian = convertView.findViewById(R.id.baby_muqian);
        babyShengao = convertView.findViewById(R.id.baby_shengao);
        babyTizhong = convertView.findViewById(R.id.baby_tizhong);
        babyTouwei = convertView.findViewById(R.id.baby_touwei);
        babyIconPage = convertView.findViewById(R.id.baby_icon_page);

        // On older Android versions a header must be attached before any adapter is set; here the
        // adapter is set only later, in the getData callback.
        babyListView.addHeaderView(convertView);
        transportStatusAn(getActivity(),relativeLayoutBar);
        babyListView.setFocusable(false);
        // getData runs after every header view is bound because its callback writes to them.
        // Clicks that arrive before the response find babyBean null and only show a toast.
        getData();
        setListnear();
        return view;
    }

    /**
     * On Lollipop and later, sets the top margin of the bar to the status bar height and its side
     * margins to 16dp, so content under a translucent status bar is not covered. Earlier versions
     * keep the margins from the layout. The cast requires the bar's parent to be a LinearLayout.
     */
    public static void transportStatusAn(Activity activity, View statusBar) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (statusBar != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
                layoutParams.setMargins(ScyUtil.dip2px(activity,16),ScyUtil.getStatusBarHeight(activity),ScyUtil.dip2px(activity,16),0);
                statusBar.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Reads the framework's status_bar_height dimension through reflection and converts it to
     * pixels. Any failure, such as a missing class, field or resource, is printed and 0 is
     * returned.
     */
    public static int getStatusBarHeight(Context context) {
        int height = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object dimens = c.newInstance();
            Field field = c.getField("status_bar_height");
            int resId = Integer.parseInt(field.get(dimens).toString());
            height = context.getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return height;
    }
    /**
     * Rounds to a whole number with DecimalFormat's default half-even rounding: 75.6 gives 76,
     * 52.5 gives 52 and 53.5 gives 54.
     */
    public String m2(double number) {
        DecimalFormat fmt = new DecimalFormat("#0");
        return fmt.format(number);
    }
    /**
     * Each metric tab reads the child at index baby and writes the rounded figure into
     * babyLayoutNum with the matching label and unit. It then moves the stroke highlight to itself
     * by clearing the backgrounds of the other two. If the data or that figure is missing, it
     * shows a toast instead.
     */
    private void setListnear() {
        babyShengao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (babyBean != null && babyBean.get(baby).getInfo() != null && babyBean.get(baby).getInfo().getHeight() != null){
                    babyLayoutNum.setText(m2(Double.valueOf(babyBean.get(baby).getInfo().getHeight())));
                    babyMuqian.setText(getActivity().getString(R.string.current_baby_height));
                    babyShengao.setBackgroundResource(R.drawable.sp_white_stroke_8);
                    babyTizhong.setBackgroundResource(0);
                    babyTouwei.setBackgroundResource(0);
                    babyLayoutDanwei.setText("cm");
                }else Toast.makeText(getActivity(),"期待宝宝出生",Toast.LENGTH_SHORT).show();
            }
        });
        babyTizhong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (babyBean != null && babyBean.get(baby).getInfo() != null && babyBean.get(baby).getInfo().getWeight() != null){
                    babyLayoutNum.setText(m2(Double.valueOf(babyBean.get(baby).getInfo().getWeight())));
                    babyMuqian.setText(getActivity().getString(R.string.current_baby_weight));
                    babyShengao.setBackgroundResource(0);
                    babyTizhong.setBackgroundResource(R.drawable.sp_white_stroke_8);
                    babyTouwei.setBackgroundResource(0);
                    // Weight is shown in g, while height and head size use cm.
                    babyLayoutDanwei.setText("g");
                }else Toast.makeText(getActivity(),"期待宝宝出生",Toast.LENGTH_SHORT).show();
            }
        });
        babyTouwei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (babyBean != null && babyBean.get(baby).getInfo() != null && babyBean.get(baby).getInfo().getHead() != null){
                    babyLayoutNum.setText(m2(Double.valueOf(babyBean.get(baby).getInfo().getHead())));
                    babyMuqian.setText(getActivity().getString(R.string.current_baby_head));
                    babyShengao.setBackgroundResource(0);
                    babyTizhong.setBackgroundResource(0);
                    babyTouwei.setBackgroundResource(R.drawable.sp_white_stroke_8);
                    babyLayoutDanwei.setText("cm");
                }else Toast.makeText(getActivity(),"期待宝宝出生",Toast.LENGTH_SHORT).show();
            }
        });
        babyQiehuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens only when at least one child has been loaded.
                if (babyBean != null && babyBean != null && babyBean.size() > 0) {
                    showBabyName();
                }else Toast.makeText(getActivity(),"期待宝宝出生",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Requests the children for the session id stored in shared preferences, or an empty id when
     * none is saved. On code 0 the result/child node is parsed into babyBean and the first child
     * fills the header. Any other code shows the server's message as a toast.
     */
    private void getData() {
        HttpHelper.Get(HttpHelper.ddbUrl + "menu/babymenu.php?sid="
                + SharedPreferenceHelper.getString(getActivity(),"sid",""), null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode response) {
                if (response.toString("code","").equals("0")){
                    try {
                        Gson gson = new Gson();
                        babyBean = gson.fromJson(response.toString("result/child","")
                                ,new TypeToken<List<BabyBean>>(){}.getType());
                        // The switch button is visible only when there are two or more children.
                        // With no children, or when the first child has no info or name, the
                        // header falls back to the expecting text, a 0天 age and a value of 0.
                        if (babyBean.size() > 0 ){
                            if (babyBean.size() > 1){
                                babyQiehuan.setVisibility(View.VISIBLE);
                            }else {
                                babyQiehuan.setVisibility(View.GONE);
                            }
                            if (babyBean.get(0).getInfo() != null && babyBean.get(0).getInfo().getName() != null){
                                babyName.setText(babyBean.get(0).getInfo().getName());
                                babyAge.setText(babyBean.get(0).getInfo().getBirthday());
                                // The photo is center-cropped and loaded without Glide's memory
                                // cache.
                                Glide.with(getActivity()).asBitmap().load(babyBean.get(0).getInfo().getImages())
                                        .apply(new RequestOptions().centerCrop().skipMemoryCache(true)).into(babyIconPage);
                                // The header opens on the height tab, so the first figure is the
                                // first child's rounded height, or 0 when it is absent.
                                babyLayoutNum.setText(babyBean.get(0).getInfo().getHeight() != null
                                        ? m2(Double.valueOf(babyBean.get(0).getInfo().getHeight())) : "0");
                            }else {
                                babyName.setText(getActivity().getString(R.string.expecting_a_baby));
                                babyAge.setText("0天");
                                babyLayoutNum.setText("0");
                            }
                        }else {
                            babyName.setText(getActivity().getString(R.string.expecting_a_baby));
                            babyAge.setText("0天");
                            babyLayoutNum.setText("0");
                        }
                        // The adapter is built even for an empty list. setData(0) passes it the
                        // same index the header shows.
                        adapter = new BabyNewAdapter(getActivity(),babyBean);
                        adapter.setData(0);
                        babyListView.setAdapter(adapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else Toast.makeText(getActivity(), response.toString("message", ""), Toast.LENGTH_SHORT).show();
                // Posting the reset makes it run after the new content is laid out. It is skipped
                // when babyScrollView is null.
                if (babyScrollView != null) babyScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        babyScrollView.scrollTo(0,0);
                    }
                });
            }
        });
    }

    /**
     * Both lifecycle overrides only call the base class, so data loads once each time the view is
     * created and is not refreshed on resume.
     */
    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 展示宝宝名字切换弹窗
     */
    private void showBabyName(){
        // Builds a full-width dialog anchored to the bottom with a transparent window background,
        // so only the layout's own drawing shows. It lists one entry per child, and a tap switches
        // the child on display.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.vaccinations_pop_layout, null);
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The width and height set on lp take effect only once lp is written back here.
        window.setAttributes(lp);
        dialog.show();
        ListView babyListPop = inflate.findViewById(R.id.baby_pop_lv);
        TextView cancelBt = inflate.findViewById(R.id.cancel_bt);
        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        List<String> list = new ArrayList<>();
        // Entries map one to one to babyBean indices. A child without info is listed under the
        // expecting text.
        for (int i = 0; i < babyBean.size(); i++) {
            list.add(babyBean.get(i).getInfo() != null ? babyBean.get(i).getInfo().getName()
                    : getActivity().getString(R.string.expecting_a_baby));
        }
        babyListPop.setAdapter(new VaccinationsBabyListAdapter(getActivity(),list));
        babyListPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // The pop-up list has no header, so position is a direct babyBean index. Choosing
                // the child already on display only closes the dialog.
                if (baby != position){
                    // baby changes before the info check, so later tab clicks read the newly
                    // chosen child even when the toast is shown.
                    baby = position;
                    if (babyBean != null && babyBean.get(position).getInfo() != null && babyBean.get(position).getInfo().getName() != null){
                        babyLayoutNum.setText(babyBean.get(position).getInfo().getHeight() != null
                                ? m2(Double.valueOf(babyBean.get(position).getInfo().getHeight())) : "0");
                        // Switching always resets the header to the height tab, with its highlight
                        // and the cm unit.
                        babyMuqian.setText("目前宝宝身高");
                        babyShengao.setBackgroundResource(R.drawable.sp_white_stroke_8);
                        babyTizhong.setBackgroundResource(0);
                        babyTouwei.setBackgroundResource(0);
                        babyLayoutDanwei.setText("cm");
                        babyName.setText(babyBean.get(position).getInfo().getName());
                        babyAge.setText(babyBean.get(position).getInfo().getBirthday());
                        Glide.with(getActivity()).asBitmap().load(babyBean.get(position).getInfo().getImages())
                                .apply(new RequestOptions().centerCrop().skipMemoryCache(true)).into(babyIconPage);
                        adapter.setData(position);
                    }else Toast.makeText(getActivity(),"期待宝宝出生",Toast.LENGTH_SHORT).show();
                }
                // The dialog closes whether or not the child changed.
                dialog.dismiss();
            }
        });
    }
}
