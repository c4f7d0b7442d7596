/*
 * Builds a screen from one MaternalEducationBean: a banner of image paths, a grid of menu entries,
 * a list of content items, and a horizontal strip with its own image, title and "more" link. On
 * every resume, data comes from two sources. First, the JSON stored in SharedPreferences under the
 * request path is rendered at once. Then a GET carrying the stored "sid" re-renders the screen and
 * overwrites that stored copy when the reply is accepted. Both renderings refill the three list
 * fields in place and notify the adapters made with them in dealLogicBeforeInitView. Grid taps and
 * the "more" link turn an entry address into a JumpBean and pass it to Globals.allJump.
 */
package com.lorbedex.ddb.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.lorbedex.ddb.bean.JumpBean;
import com.lorbedex.ddb.bean.MaternalEducationBean;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.ScyUtil;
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

public class MaternalEducationActivity extends BaseActivity {

    /**
     * Cleared on the first getData call, so the loading dialog appears only on the first resume;
     * later refreshes run behind the already-rendered content.
     */
    private boolean isFisrt = true;
    private ImageView titleLeftBtn;
    private ImageView talk;
    private Banner banner;
    private MyListView mlv;
    private MyGridView mgv;
    private DownAdapter downAdapter;
    private MaternalModularAdapter modularAdapter;
    /**
     * These three lists are created once and passed to their adapters. Each render clears and
     * refills them rather than replacing them, then notifies the matching adapter.
     */
    private List<MaternalEducationBean.MenuListBean> modularList;
    private List<MaternalEducationBean.ContentListBean> downList;
    private RecyclerView identicalList;
    private DownZAdapter downZAdapter;
    private List<MaternalEducationBean.NewListBean.ConListBean> downZList;
    private LinearLayout jinMore;
    private LinearLayout jin;
    private LinearLayout live;
    private LinearLayout more;
    private ImageView img;
    private TextView name;
    private ScyDialog dialogg;
    private RelativeLayout title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window-level status-bar setup. The matching top margin on title is applied in
        // dealLogicAfterInitView.
        ScyUtil.transportStatusAn(MaternalEducationActivity.this);

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_maternal_education);
    }

    @Override
    public void dealLogicBeforeInitView() {
        dialogg = new ScyDialog(this, "正在加载...");
        modularList = new ArrayList<>();
        modularAdapter = new MaternalModularAdapter(this, modularList);
        downList = new ArrayList<>();
        downAdapter = new DownAdapter(this, downList);
        downZList = new ArrayList<>();
        downZAdapter = new DownZAdapter(this, downZList);
    }

    @Override
    public void initView() {
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        title = (RelativeLayout) findViewById(R.id.title);
        banner = (Banner) findViewById(R.id.banner);
        mgv = (MyGridView) findViewById(R.id.mgv);
        mlv = (MyListView) findViewById(R.id.mlv);
        identicalList = (RecyclerView) findViewById(R.id.identical_list);
        jinMore = (LinearLayout) findViewById(R.id.jin_more);
        jin = (LinearLayout) findViewById(R.id.jin);
        live = (LinearLayout) findViewById(R.id.live);
        img = (ImageView) findViewById(R.id.img);
        name = (TextView) findViewById(R.id.name);
        more = (LinearLayout) findViewById(R.id.more);
        talk = (ImageView) findViewById(R.id.talk);
    }

    @Override
    public void dealLogicAfterInitView() {


        // On Lollipop and later, title is pushed down by the status-bar height. The cast requires
        // title's parent to be a LinearLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) title.getLayoutParams();
            lp.setMargins(0, ScyUtil.getStatusBarHeight(MaternalEducationActivity.this), 0, 0);
            title.setLayoutParams(lp);
        }


        //设置轮播间隔时间
        banner.setDelayTime(3000);
        //设置轮播样式
        banner.setBannerStyle(7);

        //模块
        mgv.setAdapter(modularAdapter);
        mlv.setAdapter(downAdapter);

        // A horizontal LinearLayoutManager makes identicalList a sideways-scrolling strip for the
        // conList items.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        identicalList.setLayoutManager(layoutManager);
        identicalList.setAdapter(downZAdapter);


        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The menu entry's address is serialized back to JSON and re-parsed as a JumpBean.
                // This converts whatever getMenuEntry_adr returns into the fields Globals.allJump
                // reads.
                Gson gson = new Gson();
                //下一个页面的实体类
                JumpBean jumpBean = gson.fromJson(gson.toJson(modularList.get(position).getMenuEntry_adr()), new TypeToken<JumpBean>() {
                }.getType());
                // An empty class name marks an entry with no target screen. Instead of jumping, a
                // notice dialog with a single dismiss button is shown.
                if (!jumpBean.getClassName().equals("")) {
                    Globals.allJump(MaternalEducationActivity.this, jumpBean);
                } else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(MaternalEducationActivity.this);
                    dialog.setTitle(getString(R.string.tips)).setMessage("  工程师正在开发中")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    dialog.create().show();
                }
            }
        });

        //聊天入口
        talk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only shows a toast; this entry does not navigate anywhere.
                Toast.makeText(MaternalEducationActivity.this, "这应该是一个聊天入口", Toast.LENGTH_SHORT).show();
            }
        });


    }

    @Override
    protected void onResume() {
        //请求数据
        getData();
        // getData runs before super.onResume on every resume. Returning to the screen re-renders
        // the cache and sends a fresh request each time.
        super.onResume();
    }


    private void getData() {
        //只在首次加载时显示加载框
        if (isFisrt) {
            dialogg.show();
            isFisrt = false;
        }
        try {
            // The cache key is the request path without its query, so the stored data does not
            // depend on sid. An empty stored value means nothing has been cached, and only the
            // network path below runs.
            if (!SharedPreferenceHelper.getString(this, "motheredu/mothereduaction.php", "").equals("")) {
                MaternalEducationBean mBean = new Gson().fromJson(SharedPreferenceHelper.getString(this, "motheredu/mothereduaction.php", ""), new TypeToken<MaternalEducationBean>() {
                }.getType());

                List<String> images = new ArrayList<>();
                try {
                    // Without banner entries, images stays empty. An exception while collecting
                    // paths is printed, and the banner still starts with whatever paths were
                    // gathered.
                    if (mBean.getBannerList() != null && mBean.getBannerList().size() > 0) {
                        for (int i = 0; i < mBean.getBannerList().size(); i++) {
                            images.add(mBean.getBannerList().get(i).getImg_path());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Banner taps only toast the tapped position; the listener is set again on each
                // render.
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        try {
                            Toast.makeText(MaternalEducationActivity.this, "点击" + position, Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Each banner path is loaded through Glide into an ImageView stretched with FIT_XY
                // to fill the banner.
                banner.setImages(images).setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        Glide.with(context).load(path).into(imageView);
                    }
                }).start();


                modularList.clear();
                if (mBean.getMenuList() != null && mBean.getMenuList().size() > 0) {
                    modularList.addAll(mBean.getMenuList());
                    // The grid gets one column per menu item, so all items share one row; 4 items
                    // give 4 columns. With no items, the column count keeps its previous value
                    // while the emptied list is still notified.
                    mgv.setNumColumns(modularList.size());
                }
                modularAdapter.notifyDataSetChanged();

                downList.clear();
                if (mBean.getContentList() != null && mBean.getContentList().size() > 0) {
                    downList.addAll(mBean.getContentList());
                }
                downAdapter.notifyDataSetChanged();

                downZList.clear();
                if (mBean.getNewList().getConList() != null && mBean.getNewList().getConList().size() > 0) {
                    downZList.addAll(mBean.getNewList().getConList());
                }
                downZAdapter.notifyDataSetChanged();

                Glide.with(this).load(mBean.getNewList().getModelImg()).into(img);
                name.setText(mBean.getNewList().getModelTitle());

                // The listener captures this render's mBean. Each later render replaces the
                // listener, so the link follows the newest data.
                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Gson gson = new Gson();
                        //下一个页面的实体类
                        JumpBean jumpBean = gson.fromJson(gson.toJson(mBean.getNewList().getEntry_adr()), new TypeToken<JumpBean>() {
                        }.getType());
                        Globals.allJump(MaternalEducationActivity.this, jumpBean);
                    }
                });
            }


        } catch (Exception e) {
        }
        // An exception in the cached branch above is dropped silently, and this request is still
        // sent. Bad cached data therefore only delays content until the reply arrives.
        HttpHelper.Get(HttpHelper.ddbUrl + "motheredu/mothereduaction.php?sid=" + SharedPreferenceHelper.getString(this, "sid", ""), null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // A screen left before the reply can load no image and has no window for its dialog.
                if (isDestroyed()) return;
                // Mirrors the cached branch above; changes to the rendering belong in both places.
                // Only a reply that passes the DefaultRestHandler check replaces the cache.
                if (!HttpHelper.DefaultRestHandler(result)) {
                    // The reply is stored before it is parsed, so the next resume renders it from
                    // the cache even if a step below throws.
                    SharedPreferenceHelper.saveString(MaternalEducationActivity.this, "motheredu/mothereduaction.php", result.toString("result", ""));
                    MaternalEducationBean mBean = new Gson().fromJson(result.toString("result", ""), new TypeToken<MaternalEducationBean>() {
                    }.getType());

                    List<String> images = new ArrayList<>();
                    try {
                        if (mBean.getBannerList() != null && mBean.getBannerList().size() > 0) {
                            for (int i = 0; i < mBean.getBannerList().size(); i++) {
                                images.add(mBean.getBannerList().get(i).getImg_path());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            try {
                                    Toast.makeText(MaternalEducationActivity.this, "点击" + position, Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    banner.setImages(images).setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            Glide.with(context).load(path).into(imageView);
                        }
                    }).start();


                    modularList.clear();
                    if (mBean.getMenuList() != null && mBean.getMenuList().size() > 0) {
                        modularList.addAll(mBean.getMenuList());
                        mgv.setNumColumns(modularList.size());
                    }
                    modularAdapter.notifyDataSetChanged();

                    downList.clear();
                    if (mBean.getContentList() != null && mBean.getContentList().size() > 0) {
                        downList.addAll(mBean.getContentList());
                    }
                    downAdapter.notifyDataSetChanged();

                    downZList.clear();
                    if (mBean.getNewList().getConList() != null && mBean.getNewList().getConList().size() > 0) {
                        downZList.addAll(mBean.getNewList().getConList());
                    }
                    downZAdapter.notifyDataSetChanged();

                    // Passes the activity explicitly, because inside this callback, this refers to
                    // the anonymous RestResult.
                    Glide.with(MaternalEducationActivity.this).load(mBean.getNewList().getModelImg()).into(img);
                    name.setText(mBean.getNewList().getModelTitle());

                    more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Gson gson = new Gson();
                            //下一个页面的实体类
                            JumpBean jumpBean = gson.fromJson(gson.toJson(mBean.getNewList().getEntry_adr()), new TypeToken<JumpBean>() {
                            }.getType());
                            Globals.allJump(MaternalEducationActivity.this, jumpBean);
                        }
                    });


                }

                // Runs after every response to a screen still open, including later calls where
                // the dialog was never shown.
                dialogg.dismiss();

            }
        });
    }


    /**
     * Clicks on this screen go through the listeners set in dealLogicAfterInitView and getData, so
     * this handler does nothing.
     */
    public void onClickEvent(View v) {

    }


}
