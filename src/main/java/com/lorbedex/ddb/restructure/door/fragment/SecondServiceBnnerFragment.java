/*
 * Renders one banner page of the second service as a video player or a still image, chosen by
 * index parity. The flow matches the first service's banner: getInstance stores the index,
 * onCreate restores it from the arguments, and onCreateView shows one view and hides the other.
 * Here the video thumbnail uses gms_introduce.
 */
package com.lorbedex.ddb.restructure.door.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.net.HttpHelper;

public class SecondServiceBnnerFragment extends Fragment {

    private int listData;
    private ImageView img;
    private JzvdStd videoplayer;

    /**
     * Factory for a banner page. The bundle keeps the index across system re-creation, which would
     * otherwise leave the field at 0.
     */
    public static SecondServiceBnnerFragment getInstance(int listData) {
        SecondServiceBnnerFragment sf = new SecondServiceBnnerFragment();
        sf.listData = listData;
        Bundle args = new Bundle();
        args.putInt("listData", listData);
        sf.setArguments(args);
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The current field value is the fallback when the key is missing.
            listData = getArguments().getInt("listData", listData);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.second_bnner_fragment_layout, null);
        videoplayer = (JzvdStd) rootView.findViewById(R.id.videoplayer);
        img = (ImageView) rootView.findViewById(R.id.img);
        // Odd indices (1, 3, 5) load the "dsjjm.mp4" video from HttpHelper.ddbUrl with a
        // center-cropped gms_introduce thumbnail; even indices (0, 2, 4) show gms_yq_ci. A
        // negative odd index yields -1 and falls to the image branch.
        if (listData%2==1){
            videoplayer.setVisibility(View.VISIBLE);
            img.setVisibility(View.GONE);
            videoplayer.setUp(HttpHelper.ddbUrl + "dsjjm.mp4", "");
            videoplayer.thumbImageView.setImageResource(R.mipmap.gms_introduce);
            videoplayer.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }else{
            videoplayer.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);
            img.setImageResource(R.mipmap.gms_yq_ci);
        }
        return rootView;
    }
}
