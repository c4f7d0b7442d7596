/*
 * Shows a single image, loaded with Glide from a URL given to getInstance. getInstance stores the
 * URL both in the field and in the arguments, and onCreateView reads it back from the arguments,
 * so an instance recreated from its arguments still has it.
 */
package com.lorbedex.ddb.restructure.diagnosis.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;

public class CxFragment extends Fragment {
    private View view;
    private String url="";
    private ImageView img;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.cx_lease_fragment,null);
        img = view.findViewById(R.id.img);
        if (getArguments() != null) {
            // If the key is missing, the current field value is used, which is the empty default
            // for an instance not built by getInstance.
            url = getArguments().getString("url", url);
        }
        Glide.with(getActivity())
                .load(url)
                .into(img);
        return view;
    }

    public static CxFragment getInstance(String mUrl) {
        CxFragment cxFragment = new CxFragment();
        cxFragment.url = mUrl;
        Bundle args = new Bundle();
        args.putString("url", mUrl);
        cxFragment.setArguments(args);
        return cxFragment;
    }
}
