/*
 * Shows a vertical column of images loaded from a list of URLs. The list reaches the fragment
 * through getInstance, which sets the field and saves a copy in the arguments. onCreate restores
 * it from the arguments only when the field is empty, as after the system recreates the fragment.
 * getFragmentView then adds one image view per URL. The two static helpers report the default
 * display's size in pixels.
 */
package com.lorbedex.ddb.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;

import java.util.ArrayList;
import java.util.List;

public class ReserveMilkPowderFragment extends Fragment {

    List<String> strList;
    private LinearLayout ll_out;
    private String title;

    /**
     * The URL list is kept in a field and copied into the arguments, and getFragmentView iterates it,
     * so the fragment must be built through this factory.
     */
    public static ReserveMilkPowderFragment getInstance(List<String> urls){
        ReserveMilkPowderFragment sf = new ReserveMilkPowderFragment();
        sf.strList=urls;
        Bundle args = new Bundle();
        args.putStringArrayList("strList", urls == null ? null : new ArrayList<>(urls));
        sf.setArguments(args);
        return sf;
    }



    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A fragment rebuilt by the system has a null field but keeps its arguments, so the list
        // is read back from there.
        if (strList == null && getArguments() != null) {
            strList = getArguments().getStringArrayList("strList");
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getFragmentView(inflater);
        return view;
    }

    private View getFragmentView(LayoutInflater inflater) {
        View headerView = inflater.inflate(R.layout.fr_technologybrand,null);
        ll_out=headerView.findViewById(R.id.ll_out);

        // strList must be non-null here. An empty list yields just the inflated container with no
        // images. Images are appended in list order, and Glide fills each one asynchronously.
        for (int i=0;i<strList.size();i++){
            ImageView imageView=new ImageView(getContext());
            Glide.with(getContext()).load(strList.get(i)).into(imageView);
            ll_out.addView(imageView);
        }
        return headerView;
    }



    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        // Reads the default display's metrics into a fresh DisplayMetrics and returns the width in
        // pixels.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }


}
