/*
 * Shows a single image, loaded with Glide from a URL given to getInstance, inside a
 * BaseScrollFragment that reports no visible page and no scroll range. It also passes pause,
 * resume, destroy and back-press events on to GSYVideoManager.
 */
package com.lorbedex.ddb.restructure.diagnosis.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.gms.GmsHomePageActivity;
import com.lorbedex.ddb.restructure.player.GSYVideoManager;
import com.lorbedex.ddb.view.BaseScrollFragment;

public class UpLeaseFragment extends BaseScrollFragment {
    private View view;
    private ImageView img;
    private String url;

    /**
     * The URL goes into both the field and the arguments, so it survives the system recreating the
     * fragment.
     */
    public static UpLeaseFragment getInstance(String url) {
        UpLeaseFragment fragment = new UpLeaseFragment();
        fragment.url = url;
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.up_lease_fragment, null);
        img = view.findViewById(R.id.img);
        if (getArguments() != null) {
            // The argument wins, and the field value is kept if the "url" key is missing.
            url = getArguments().getString("url", url);
        }
        Glide.with(this).load(url).into(img);
        return view;
    }

    /**
     * Together with maxScrollDisY returning 0 and the empty scroll methods, this page reports
     * nothing to scroll.
     */
    @Override
    public boolean isPageVisible() {
        return false;
    }

    @Override
    public int maxScrollDisY() {
        return 0;
    }

    @Override
    public void pageScrollTo(int y) {

    }

    @Override
    public void pageScrollToTop() {

    }

    public boolean onBackPressed() {
        // The host must be GmsHomePageActivity, or this cast throws. Returns true when
        // backFromWindowFull reports the back press as handled.
        if (GSYVideoManager.backFromWindowFull((GmsHomePageActivity) getActivity())) {
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        // Each lifecycle call runs the superclass step first and then passes the event to
        // GSYVideoManager.
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }
}
