/*
 * Builds a screen with a title bar, a grid of menu entries and an auto-rotating image banner, each
 * filled by its own HTTP GET request started from onCreateView. Both requests send the "sid" value
 * from shared preferences, and their RestResult.doReady callbacks write into the adapter and
 * banner created beforehand. The grid gets the "children" of the first menu result. The banner
 * gets one image per ad entry, and a click opens that same entry's target through
 * Globals.startActivity.
 */
package com.lorbedex.ddb.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.MotherGVAdapter;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.MyGridView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class MotherSpecialFragment extends Fragment {
    private View view;
    private Button titleLeftBtn;
    private TextView titleCenterTv;

    private MyGridView mamaGridView;
    private JsonHelper.JsonNode jsonNode;
    private MotherGVAdapter adapter;
    private Banner babySpecialBanner;

    private List<String> imagesList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.mother_special_fragment, null);
        mamaGridView = (MyGridView) view.findViewById(R.id.mother_gridView);
        babySpecialBanner = (Banner) view.findViewById(R.id.fm_motherPage_banner);
        titleLeftBtn = (Button)view.findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView)view.findViewById(R.id.title_center_tv);

        titleLeftBtn.setVisibility(View.GONE);
        titleCenterTv.setText("M A M A");

        jsonNode = new JsonHelper.JsonNode();
        adapter = new MotherGVAdapter(getActivity());
        mamaGridView.setAdapter(adapter);

        // Sets a delay of 3000 between automatic page changes.
        babySpecialBanner.setDelayTime(3000);
        // Height is half the gallery width using integer division, so a width of 1080 gives 540
        // and a width of 1081 also gives 540.
        babySpecialBanner.getLayoutParams().width = Globals.getXGalleryWidth(getActivity());
        babySpecialBanner.getLayoutParams().height = Globals.getXGalleryWidth(getActivity()) / 2;

        // The grid adapter and banner are set up above because the callbacks of the requests
        // started here write straight into them.
        initData();
        getData();
        getImages();
        return view;
    }

    private void initData() {
        imagesList = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void getData() {
        // Requests the type=1 menu, for example ".../ddbnewmenu/menu.php?sid=abc&type=1". The sid
        // falls back to an empty string when none is stored.
        HttpHelper.Get(HttpHelper.ddbUrl + "ddbnewmenu/menu.php?" + "sid=" + SharedPreferenceHelper.getString(getActivity(), "sid", "") + "&type=1", null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // Only a "code" of "0" counts as success; any other code, including a missing one
                // read as "", goes to the toast branch.
                if (result.toString("code", "").equals("0")) {
                    try {
                        // Hands the first element's "children" to the grid. An empty or absent
                        // "result" throws here and is caught, so the grid keeps whatever it showed
                        // before.
                        adapter.setData(result.byPath("result",true).get(0).byPath("children",true));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), result.toString("message", ""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getImages(){
        // Requests the type=3 ad list, which supplies the banner pages.
        HttpHelper.Get(HttpHelper.ddbUrl + "ad/list.php?sid=" + SharedPreferenceHelper.getString(getActivity(), "sid", "") + "&type=3", null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, final JsonHelper.JsonNode result) {
                // Each response builds its own list. If parsing fails partway, the banner still
                // starts with the images gathered so far, or with none.
                List<String> images = new ArrayList<>();
                try {
                    // The loop adds exactly one image string per "result" element, so banner
                    // position i matches element i.
                    for (int i = 0; i < result.byPath("result", true).getCount(); i++) {
                        images.add(result.byPath("result", true).get(i).toString("image", ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The listener keeps the whole response (hence the final parameter) and reads
                // "entry", "url" and "caption" of the clicked position only at click time.
                babySpecialBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        try {
                            Globals.startActivity(getActivity(),result.byPath("result", true).get(position).toString("entry", ""),result.byPath("result", true).get(position).toString("url", ""),result.byPath("result", true).get(position).toString("caption", ""),false);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });
                // Glide loads each image path into the banner's ImageView, and start() begins
                // playback with the new list.
                babySpecialBanner.setImages(images).setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        Glide.with(context).load(path).into(imageView);
                    }
                }).start();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
