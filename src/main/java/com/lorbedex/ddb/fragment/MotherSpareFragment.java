/*
 * Builds a maternal-care screen with a banner carousel, a grid of menu modules, a vertical content
 * list, a horizontal list, a news grid and a featured block with a "more" link. onCreateView
 * inflates the layout, gives each adapter an empty list and calls dealLogicAfterInitView to
 * configure views and click handlers. Every onResume calls getData, which first renders a JSON
 * snapshot kept in SharedPreferences and then requests fresh data over HTTP. A successful response
 * overwrites that snapshot and renders the screen again. Rendering clears and refills the list
 * fields in place, then notifies the adapters that share them.
 */
package com.lorbedex.ddb.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.DownAdapter;
import com.lorbedex.ddb.adapter.DownZAdapter;
import com.lorbedex.ddb.adapter.MaternalModularAdapter;
import com.lorbedex.ddb.adapter.NewsAdapterFr;
import com.lorbedex.ddb.bean.JumpBean;
import com.lorbedex.ddb.bean.MaternalEducationBean;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.MyGridView;
import com.lorbedex.ddb.view.MyListView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 母婴保健
 */

public class MotherSpareFragment extends Fragment {
    private View view;
    private RelativeLayout title;
    private ImageView titleLeftBtn;

    /**
     * Loading dialog built in onCreateView; the HTTP callback in getData dismisses it.
     */
    private ScyDialog dialogg;

    private boolean isFisrt=true;

    private Banner banner;
    private MyGridView mgv;
    private MyListView mlv;
    private RecyclerView identicalList;

    private LinearLayout jinMore,jin,live,more;
    private ImageView img,talk;
    private TextView name;

    private MaternalModularAdapter modularAdapter;
    /**
     * The same instance is held by modularAdapter, so getData must clear and refill it rather than
     * replace it. The grid click handler also reads it by position.
     */
    private List<MaternalEducationBean.MenuListBean> modularList;

    private DownAdapter downAdapter;
    private List<MaternalEducationBean.ContentListBean> downList;

    private DownZAdapter downZAdapter;
    private List<MaternalEducationBean.NewListBean.ConListBean> downZList;

    private NewsAdapterFr newsAdapter;
    private MyGridView newsGridView;//新闻板块，表情

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root element's layout_* attributes are not resolved
        // against the container.
        view = inflater.inflate(R.layout.maternal_education_fragment, null);
        dialogg=new ScyDialog(getActivity(),"正在加载...");

        // Each list is created before its adapter so that adapter and fragment share one instance,
        // which getData later mutates.
        modularList=new ArrayList<>();
        modularAdapter=new MaternalModularAdapter(getActivity(),modularList);

        downList=new ArrayList<>();
        downAdapter=new DownAdapter(getActivity(),downList);

        downZList=new ArrayList<>();
        downZAdapter=new DownZAdapter(getActivity(),downZList);

        //新闻板块，表情
        newsGridView = (MyGridView) view.findViewById(R.id.news_gridView);
        newsAdapter = new NewsAdapterFr(getActivity());
        newsGridView.setAdapter(newsAdapter);

        //顶部标题
        titleLeftBtn = (ImageView) view.findViewById(R.id.title_left_btn);
        title = (RelativeLayout) view.findViewById(R.id.title);
        //轮播
        banner = view.findViewById(R.id.banner);
        //模块
        mgv = view.findViewById(R.id.mgv);
        //以往内容
        mlv = view.findViewById(R.id.mlv);
        //其他人都在看
        identicalList=view.findViewById(R.id.identical_list);
        jinMore=view.findViewById(R.id.jin_more);
        jin=view.findViewById(R.id.jin);
        live=view.findViewById(R.id.live);
        img=view.findViewById(R.id.img);
        name=view.findViewById(R.id.name);
        more=view.findViewById(R.id.more);
        talk=view.findViewById(R.id.talk);

        // title must already be found here. transportStatusAn casts its layout params to
        // LinearLayout.LayoutParams, so it only works while title's parent is a LinearLayout.
        transportStatusAn(getActivity(), title);
        // Runs last because it uses every view field assigned above.
        dealLogicAfterInitView();
        return view;
    }

    /**
     * 方法描述：为状态栏预留出位置
     */
    public static void transportStatusAn(Activity activity, View v) {
        // On API 21 and later, replaces the view's margins with 16dp left and right and a top
        // margin equal to the status bar height. A null view or an older API leaves the view
        // untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && v != null) {
            //为状态栏预留出位置，防止覆盖APP内容
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v.getLayoutParams();
            layoutParams.setMargins(ScyUtil.dip2px(activity, 16), ScyUtil.getStatusBarHeight(activity),
                    ScyUtil.dip2px(activity, 16), 0);
            v.setLayoutParams(layoutParams);
        }
    }

    public void dealLogicAfterInitView(){
        // Each slide shows for 3000 ms before advancing.
        banner.setDelayTime(3000);
        banner.getLayoutParams().width = Globals.getXGalleryWidth(getActivity());
        // Height is half the width, using integer division by 10 first. For example, width 1080
        // gives 108*5 = 540, and width 1085 also gives 540 because the remainder is dropped.
        banner.getLayoutParams().height = (Globals.getXGalleryWidth(getActivity())/10)*5;
        banner.setBannerStyle(7);

        //模块
        mgv.setAdapter(modularAdapter);
        //以往内容
        mlv.setAdapter(downAdapter);
        //其他人都在看
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        // Makes the shared-content RecyclerView scroll sideways.
        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        identicalList.setLayoutManager(layoutManager);
        identicalList.setAdapter(downZAdapter);

        titleLeftBtn.setVisibility(View.GONE);

        // The clicked module's entry object is serialized to JSON and parsed back as a JumpBean,
        // converting whatever type getMenuEntry_adr returns into the shape Globals.allJump
        // expects.
        mgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Gson gson=new Gson();
                String entry=gson.toJson(modularList.get(position).getMenuEntry_adr());
                com.lorbedex.ddb.bean.JumpBean bean=gson.fromJson(entry,new TypeToken<JumpBean>(){}.getType());
                // A non-empty class name is treated as a destination. An empty one shows a tips
                // dialog whose only button closes it.
                if(!bean.getClassName().equals("")){
                    Globals.allJump(getActivity(),bean);
                }else{
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(getString(R.string.tips)).setMessage("  工程师正在开发中").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog dialog=builder.create();
                    dialog.show();
                }
            }
        });

        talk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(),"这应该是一个聊天入口",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResume() {

        // Runs on every resume, so coming back to this fragment re-renders from cache and fetches
        // again. It is called before super.onResume.
        getData();

        super.onResume();
    }

    /**
     * Works in two phases: a synchronous render from the cached JSON, then an asynchronous GET
     * whose callback caches and renders the new payload with the same steps.
     */
    private void getData() {
        if(isFisrt){
            isFisrt=false;
        }

        // Any exception in the cache phase is caught and ignored. A malformed or partial snapshot
        // stops rendering at the failing step, but the network request below still runs.
        try{
            // This key is the one the HTTP callback writes, so the cache holds the "result"
            // payload of the last successful response. An empty string means nothing has been
            // cached yet, and this phase is skipped.
            if(!SharedPreferenceHelper.getString(getActivity(), "motheredu/mothereduaction.php", "").equals("")) {
                MaternalEducationBean bean = new Gson().fromJson(SharedPreferenceHelper.getString(getActivity(), "motheredu/mothereduaction.php", ""), new TypeToken<MaternalEducationBean>() {
                }.getType());
                // With no secondary menu entries, the news grid is hidden instead of being given
                // data.
                if (bean.getSecMenuList() != null && bean.getSecMenuList().size() > 0) {
                    newsAdapter.setData(bean.getSecMenuList());
                } else {
                    newsGridView.setVisibility(View.GONE);
                }

                // Banner image paths are gathered in list order. If reading them throws, the error
                // is printed and the carousel shows only the paths collected up to that point.
                List<String> list = new ArrayList<>();
                try {
                    if (bean.getBannerList() != null && bean.getBannerList().size() > 0) {
                        for (int i = 0; i < bean.getBannerList().size(); i++) {
                            list.add(bean.getBannerList().get(i).getImg_path());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The cached render installs a listener that does nothing. The network render
                // later replaces it with one that opens the banner's target.
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {

                    }
                });
                // Images are loaded with Glide and center-cropped to fill each slide. start()
                // begins the carousel with the list just built.
                banner.setImages(list).setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(context).load(path).into(imageView);
                    }
                }).start();

                //模块
                modularList.clear();
                // The column count is set to the number of modules so they all sit in one row.
                // With an empty menu the list is emptied but the previous column count stays.
                if (bean.getMenuList() != null && bean.getMenuList().size() > 0) {
                    modularList.addAll(bean.getMenuList());
                    mgv.setNumColumns(modularList.size());
                }
                modularAdapter.notifyDataSetChanged();

                //以往内容
                downList.clear();
                if (bean.getContentList() != null && bean.getContentList().size() > 0) {
                    downList.addAll(bean.getContentList());
                }
                downAdapter.notifyDataSetChanged();
                //其他人都在看
                downZList.clear();
                // getNewList() is not checked for null here. If it throws, the catch below absorbs
                // the error in this phase and the remaining sections stay as they were.
                if (bean.getNewList().getConList() != null && bean.getNewList().getConList().size() > 0) {
                    downZList.addAll(bean.getNewList().getConList());
                }
                downZAdapter.notifyDataSetChanged();
                //直播
                Glide.with(getActivity()).load(bean.getNewList().getModelImg()).into(img);
                name.setText(bean.getNewList().getModelTitle());
                // bean is captured by the listener, so the link always uses the snapshot that was
                // rendered last. Its entry is converted to a JumpBean through JSON, like the
                // module grid.
                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Gson gson = new Gson();
                        JumpBean jumpBean = gson.fromJson(gson.toJson(bean.getNewList().getEntry_adr()), new TypeToken<JumpBean>() {
                        }.getType());
                        Globals.allJump(getActivity(), jumpBean);
                    }
                });
            }
        }catch (Exception e){

        }

        // The request path and the cache key are separate strings; only the key is used for
        // storage. The session id stored under "sid" is appended as a query parameter, or nothing
        // if it is missing.
        HttpHelper.Get(HttpHelper.ddbUrl+"motheredu/mothereduaction1.php?sid="+ SharedPreferenceHelper.getString(getActivity(), "sid",""), null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // A false return from DefaultRestHandler is the success branch here. Only then is
                // the payload cached and rendered.
                if(!HttpHelper.DefaultRestHandler(result)) {
                    // Saved before parsing, so the next getData renders this payload from cache
                    // before its own request completes.
                    SharedPreferenceHelper.saveString(getActivity(),
                            "motheredu/mothereduaction.php",
                            result.toString("result", ""));
                    MaternalEducationBean bean = new Gson().fromJson(result.toString("result", ""), new TypeToken<MaternalEducationBean>() {
                    }.getType());

                    if (bean.getSecMenuList() != null && bean.getSecMenuList().size() > 0) {
                        newsAdapter.setData(bean.getSecMenuList());
                    } else {
                        newsGridView.setVisibility(View.GONE);
                    }

                    List<String> list = new ArrayList<>();
                    try {
                        if (bean.getBannerList() != null && bean.getBannerList().size() > 0) {
                            for (int i = 0; i < bean.getBannerList().size(); i++) {
                                list.add(bean.getBannerList().get(i).getImg_path());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The clicked position indexes back into bannerList, matching the order in
                    // which the image paths were added. Failures such as an out-of-range index are
                    // printed and ignored.
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            try {
                                Globals.startActivity(getActivity(),
                                        bean.getBannerList().get(position).getEntry(),
                                        bean.getBannerList().get(position).getUrl(),
                                        bean.getBannerList().get(position).getBanner_description(), false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    banner.setImages(list).setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            Glide.with(context).load(path).into(imageView);
                        }
                    }).start();

                    //模块
                    modularList.clear();
                    if (bean.getMenuList() != null && bean.getMenuList().size() > 0) {
                        modularList.addAll(bean.getMenuList());
                        mgv.setNumColumns(modularList.size());
                    }
                    modularAdapter.notifyDataSetChanged();

                    //以往内容
                    downList.clear();
                    if (bean.getContentList() != null && bean.getContentList().size() > 0) {
                        downList.addAll(bean.getContentList());
                    }
                    downAdapter.notifyDataSetChanged();
                    //其他人都在看
                    downZList.clear();
                    if (bean.getNewList().getConList() != null && bean.getNewList().getConList().size() > 0) {
                        downZList.addAll(bean.getNewList().getConList());
                    }
                    downZAdapter.notifyDataSetChanged();
                    //直播
                    Glide.with(getActivity()).load(bean.getNewList().getModelImg()).into(img);
                    name.setText(bean.getNewList().getModelTitle());
                    more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Gson gson = new Gson();
                            JumpBean jumpBean = gson.fromJson(gson.toJson(bean.getNewList().getEntry_adr()), new TypeToken<JumpBean>() {
                            }.getType());
                            Globals.allJump(getActivity(), jumpBean);
                        }
                    });
                }
                // Dismissed after every response, whether or not the handler reported success.
                dialogg.dismiss();
            }
        });
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onPause() {
        super.onPause();
    }
}
