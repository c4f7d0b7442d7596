/*
 * Shows the baby section: a grid of menu entries and a rotating image banner, both loaded from the
 * server with the stored session id and type=2. onCreateView sets up the title bar, the grid
 * adapter and the banner size, then starts two independent requests. getData fills the grid
 * adapter, and getImages fills and starts the banner. The banner's click handler reads from the
 * same response as its images, so a banner position matches an entry in that response's result
 * array.
 */
package com.lorbedex.ddb.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.lorbedex.ddb.adapter.BabyAdapter;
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

public class BabySpecialFragment extends Fragment {
    private MyGridView mamaGridView;
    private View view;
    private BabyAdapter adapter;
    private JsonHelper.JsonNode jsonNode;
    private Banner babySpecialBanner;
    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private List<String> imagesList;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.baby_special_fragment,null);
        mamaGridView = (MyGridView) view.findViewById(R.id.baby_gridView);
        babySpecialBanner = (Banner) view.findViewById(R.id.fm_babyPage_banner);
        titleLeftBtn = (Button) view.findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) view.findViewById(R.id.title_center_tv);
        titleLeftBtn.setVisibility(View.GONE);
        titleCenterTv.setText("B A B Y");
        jsonNode = new JsonHelper.JsonNode();
        adapter = new BabyAdapter(getActivity());
        mamaGridView.setAdapter(adapter);
        babySpecialBanner.setDelayTime(3000);
        // The banner is as wide as Globals.getXGalleryWidth and half as high, a 2:1 box; for
        // example, a width of 1080 gives a height of 540.
        babySpecialBanner.getLayoutParams().width = Globals.getXGalleryWidth(getActivity());
        babySpecialBanner.getLayoutParams().height = Globals.getXGalleryWidth(getActivity())/2;
        initData();
        getData();
        getImages();
        return view;
    }
    private void initData() {
        imagesList = new ArrayList<>();
    }

    private void getData() {
        // Only code "0" fills the grid, using the children of the first entry under result. Any
        // other code shows the server's message as a toast, but only while the fragment is still
        // attached, since getActivity() returns null otherwise.
        HttpHelper.Get(HttpHelper.ddbUrl+"ddbnewmenu/menu.php?sid="+ SharedPreferenceHelper.getString(getActivity(),"sid","")+"&type=2",null,new HttpHelper.RestResult(){
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                    String code = result.toString("code","");
                    if (code.equals("0")){
                        try {
                            adapter.setData(result.byPath("result",true).get(0).byPath("children",true));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else if (getActivity() != null) {
                        Toast.makeText(getActivity(), result.toString("message",""), Toast.LENGTH_SHORT).show();
                    }
            }
        });
    }

    private void getImages(){
        HttpHelper.Get(HttpHelper.ddbUrl+"ad/list.php?sid="+ SharedPreferenceHelper.getString(getActivity(),"sid","")+"&type=2",null,new HttpHelper.RestResult(){
            @Override
            public void doReady(Request request,final JsonHelper.JsonNode result) {
                // Holds the image URLs in response order. If reading an entry throws, the URLs
                // gathered so far are kept, and the banner still starts with them even if the list
                // is empty.
                List<String> uri = new ArrayList<>();
                try {
                    for (int i = 0;i<result.byPath("result",true).getCount();i++){
                        uri.add(result.byPath("result",true).get(i).toString("image",""));
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // The position is used as an index into the same result array, and the two line up
                // because uri was built from that array in order. The entry, url and caption
                // fields go to Globals.startActivity, and any failure is printed.
                babySpecialBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        try {
                            Globals.startActivity(getActivity(), result.byPath("result",true).get(position).toString("entry",""), result.byPath("result",true).get(position).toString("url",""), result.byPath("result",true).get(position).toString("caption",""), false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                babySpecialBanner.setImages(uri)
                        .setImageLoader(new ImageLoader() {
                            @Override
                            public void displayImage(Context context, Object path, ImageView imageView) {
                                // Glide loads each path into the banner page's image view.
                                Glide.with(context).load(path).into(imageView);
                            }
                        })
                        .start();
            }
        });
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
