/*
 * Builds the app's home tab: a title bar, two image banners, a grid menu, a three-icon shortcut
 * row, a news strip, a history list and a draggable floating activity badge with a countdown.
 * onCreateView inflates the layout, and initView and initData bind the views and attach empty
 * adapters. Every onResume then fires several HttpHelper GET requests, and each callback fills the
 * adapters, banners and visibility from its JSON. getAct decides whether to show a popup dialog
 * and the floating badge, and starts a MyCountDownTimer that writes the remaining time into the
 * badge. The timer and the parsed jump targets live in fields shared by these callbacks and the
 * click listeners.
 */
package com.lorbedex.ddb.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.FirstCommentNewActivity;
import com.lorbedex.ddb.activity.IntroductionActivity;
import com.lorbedex.ddb.activity.PostingActivity;
import com.lorbedex.ddb.activity.RegisterWebActivity;
import com.lorbedex.ddb.adapter.CommentFirstPageAdapter;
import com.lorbedex.ddb.adapter.FirstFragmentAdapter;
import com.lorbedex.ddb.adapter.FirstListAdapter;
import com.lorbedex.ddb.adapter.FirstProjectAdapter;
import com.lorbedex.ddb.adapter.NewsAdapter;
import com.lorbedex.ddb.bean.ActBean;
import com.lorbedex.ddb.bean.JumpBean;
import com.lorbedex.ddb.bean.MeBean;
import com.lorbedex.ddb.restructure.me.MyLxkfActivity;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.MyGridView;
import com.lorbedex.ddb.view.MyListView;
import com.lorbedex.ddb.widget.DragView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class FirstPageFragmentB extends Fragment {
    private View view;
    private View dragView;
    private RelativeLayout relativeLayoutBar;
    private RelativeLayout relativelayoutBar;
    public ImageView titleRightBtn;
    private Banner dmDetailBanner, newsBanner;
    private MyListView listView, comment, listView_project;
    private FirstListAdapter firstListAdapter;
    private NewsAdapter newsAdapter;
    private FirstProjectAdapter projectAdapter;
    private CommentFirstPageAdapter commentAdapter;
    private FirstFragmentAdapter adapter;
    private MyGridView firstGridView, newsGridView;
    private ScrollView scrollView;
    private ImageView first, second, third;
    private TextView detile, more;
    private LinearLayout news, firstToCommentList, icon_ll, llll, tzLl;
    private SharedPreferenceHelper sharedPreferenceHelper;
    /**
     * The getDataList news block fills detailUrl and moreUrl, and the detile and more clicks read
     * them. getAct stores the floating badge's jump target as JSON in jpData, and the dragView
     * click parses it back. isShow holds the badge status; setPage compares it with "1".
     */
    private String detailUrl = "", moreUrl = "", jpData = "", isShow = "0";
    private RelativeLayout allAct;
    /**
     * Built once in getAct, the first time the floating badge is shown, and reused on later
     * responses.
     */
    private DragView mDragView;
    private ImageView imgView, close;
    private TextView timeTv, look, show, tzTv;
    private View vLine;
    /**
     * Cancelled and set to null by getAct, the close button, onDestroy and onFinish. Because of
     * this, the next startCountTimeDown builds a fresh timer with the new duration instead of
     * restarting the old one.
     */
    private MyCountDownTimer timer;
    /**
     * Set from outside through setPage; onResume only requests the activity popup while it is 0.
     */
    private int page = 0;
    /**
     * Created on the first publicDialog call and reused for every later popup.
     */
    private Dialog dialog;
    private final long TIME = 1000;
    private final long INTERVAL = 1000;
    /**
     * Written by MyCountDownTimer.onTick on each tick; num counts ticks between whole minutes.
     */
    int day, hour, minute, num=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so layout_ attributes on its root element are
        // not applied against the container.
        view = inflater.inflate(R.layout.tab_fragment_firstpage, null);
        // initView must run first, because initData uses comment, listView and firstToCommentList,
        // which initView looks up.
        initView();
        initData();
        return view;
    }

    public static final int RESULT_CODE = 998;

    private void getMeMessage() {
        // The session id saved under "sid" in shared preferences is appended to the query; an
        // empty value is sent if none is stored.
        HttpHelper.Get(HttpHelper.ddbUrl + "personalinformation/getinformation.php?sid=" + SharedPreferenceHelper.getString(getActivity(), "sid", ""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // Only a code of "0" is handled; other responses are dropped silently here,
                // whereas getDataList and getHistory show the message as a toast.
                if (result.toString("code", "").equals("0")) {
                    sharedPreferenceHelper = new SharedPreferenceHelper();
                    try {
                        // The raw result node is saved under "babies" before the MeBean parse.
                        // Because of this order, that entry is still written if the parse or a
                        // later getter throws.
                        JsonHelper.JsonNode node = result.byPath("result", false);
                        SharedPreferenceHelper.saveString(getActivity(), "babies", node.toString());
                        Gson gson = new Gson();
                        // Any exception from here on stops the remaining saves and is only
                        // printed. For example, if phone is saved and getName throws, the nick
                        // name and icon URL keep their old values.
                        MeBean entity = gson.fromJson(result.toString("result", ""), new TypeToken<MeBean>() {
                        }.getType());
                        SharedPreferenceHelper.saveString(getActivity(), "user_register_phone", entity.getPhone());
                        SharedPreferenceHelper.saveString(getActivity(), "user_nick_name", entity.getName());
                        SharedPreferenceHelper.saveString(getActivity(), "user_head_icon_url", entity.getUrl());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Pushes the given view down by the status bar height on Lollipop and later, so a layout drawn
     * under the status bar is not covered by it. The cast requires the view's parent to be a
     * LinearLayout. A null view or an older system leaves the layout unchanged.
     */
    public static void transportStatusAn(Activity activity, View top) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (top != null) {
                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) top.getLayoutParams();
                params2.setMargins(0, ScyUtil.getStatusBarHeight(activity), 0, 0);
                top.setLayoutParams(params2);
            }
        }
    }

    /**
     * Reads the framework's status_bar_height dimension through reflection on the internal R$dimen
     * class. The field value is turned into a resource id and resolved to pixels. If any step
     * throws, the method returns 0.
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object dimens = clazz.newInstance();
            Field field = clazz.getField("status_bar_height");
            int resId = Integer.parseInt(field.get(dimens).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    private void initView() {
        relativeLayoutBar = view.findViewById(R.id.relativeLayout_Bar);
        // The title bar gets a top margin equal to the status bar height.
        transportStatusAn(getActivity(), relativeLayoutBar);

        relativelayoutBar = view.findViewById(R.id.relativelayoutBar);
        titleRightBtn = view.findViewById(R.id.title_right_btn);
        // The right title button is made visible here and opens MyLxkfActivity with a "type" extra
        // of "3".
        titleRightBtn.setVisibility(View.VISIBLE);
        titleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), MyLxkfActivity.class);
                intent.putExtra("type", "3");
                startActivity(intent);
            }
        });
        firstToCommentList = view.findViewById(R.id.first_to_comment_list);
        ImageView titleLeftBtn = view.findViewById(R.id.title_left_btn);
        TextView titleCenterTv = view.findViewById(R.id.title_center_tv);
        newsBanner = view.findViewById(R.id.news_banner);
        newsGridView = view.findViewById(R.id.news_gridView);
        // The badge layout is inflated on its own and not added to view; DragView places it on
        // screen later in getAct.
        dragView = View.inflate(getActivity(), R.layout.view_drag_firt, null);
        allAct = dragView.findViewById(R.id.all_act);
        imgView = dragView.findViewById(R.id.img);
        timeTv = dragView.findViewById(R.id.time_tv);
        close = dragView.findViewById(R.id.close);
        comment = view.findViewById(R.id.comment);
        look = view.findViewById(R.id.look);
        show = view.findViewById(R.id.show);
        tzTv = view.findViewById(R.id.tz_tv);
        tzLl = view.findViewById(R.id.tz_ll);
        vLine = view.findViewById(R.id.v_line);
        // A tap on the badge parses jpData into a JumpBean and hands it to Globals.allJump. Parse
        // or jump failures are swallowed, so the tap then does nothing.
        dragView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Gson gson = new Gson();
                try {
                    JumpBean bean = gson.fromJson(jpData, new TypeToken<JumpBean>() {
                    }.getType());
                    Globals.allJump(getActivity(), bean);
                } catch (Exception ignored) {
                }
            }
        });
        dmDetailBanner = view.findViewById(R.id.fm_firstPage_banner);
        listView = view.findViewById(R.id.firstPage_myListView);
        scrollView = view.findViewById(R.id.firstPage_scrollView);
        firstGridView = view.findViewById(R.id.first_gridView);
        listView_project = view.findViewById(R.id.first_listView_project);
        icon_ll = view.findViewById(R.id.icon_ll);
        llll = view.findViewById(R.id.llll);
        // These three adapters start empty and are only filled by getDataList.
        firstListAdapter = new FirstListAdapter(getActivity());
        firstGridView.setAdapter(firstListAdapter);
        newsAdapter = new NewsAdapter(getActivity());
        newsGridView.setAdapter(newsAdapter);
        projectAdapter = new FirstProjectAdapter(getActivity());
        listView_project.setAdapter(projectAdapter);
        titleLeftBtn.setVisibility(View.GONE);
        titleCenterTv.setText("顶顶棒智能医疗");
        // The nested lists and grids are made non-focusable so that, once filled, they do not take
        // focus away from the enclosing scroll view.
        firstGridView.setFocusable(false);
        listView.setFocusable(false);
        newsGridView.setFocusable(false);
        comment.setFocusable(false);
        listView_project.setFocusable(false);
        dmDetailBanner.setDelayTime(3000);
        // The banner spans the width from Globals.getXGalleryWidth, and its height is two fifths
        // of that, using integer division. For example, a width of 1080 gives 1080 / 5 * 2 = 432,
        // and 1083 also gives 216 * 2 = 432.
        dmDetailBanner.getLayoutParams().width = Globals.getXGalleryWidth(getActivity());
        dmDetailBanner.getLayoutParams().height = Globals.getXGalleryWidth(getActivity()) / 5 * 2;
        dmDetailBanner.setBannerStyle(1);
        dmDetailBanner.setIndicatorGravity(6);
        newsBanner.setDelayTime(3000);
        newsBanner.setBannerStyle(0);

        first = view.findViewById(R.id.first);
        second = view.findViewById(R.id.second);
        third = view.findViewById(R.id.third);
        firstGridView.setFocusable(false);
        detile = view.findViewById(R.id.detile);
        more = view.findViewById(R.id.more);
        news = view.findViewById(R.id.news);

        final String setJson = SharedPreferenceHelper.getString(getActivity(), "all_set", "");
        Gson gson = new Gson();
        detile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), RegisterWebActivity.class).putExtra("url", detailUrl));
            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), RegisterWebActivity.class).putExtra("url", moreUrl));
            }
        });
        // Closing hides the badge content and stops the countdown, so later ticks no longer update
        // timeTv.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allAct.setVisibility(View.GONE);
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
            }
        });
        look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), FirstCommentNewActivity.class);
                startActivity(intent);
            }
        });
        show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), PostingActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * A new timer is only built when none exists; otherwise the existing one is started again with
     * the duration it was built with. getAct nulls the timer first so that a new duration takes
     * effect.
     */
    private void startCountTimeDown(long times) {

        if (timer == null) {
            timer = new MyCountDownTimer(times, 1000);

        }
        timer.start();

    }

    @Override
    public void onDestroy() {
        // Cancelling here stops onTick and onFinish from touching views after the fragment is
        // destroyed.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Loads the main menu JSON. result[0].children fills the grid, and necessarychildren drives
     * the three shortcut icons and the project list. The same object also supplies the middle_menu
     * grid, the news strip, the middle banner and the top-news row. A non-zero code only shows the
     * server message.
     */
    private void getDataList() {
        HttpHelper.Get(HttpHelper.ddbUrl + "ddbnewmenu/menu42_new4.php?sid=" + SharedPreferenceHelper.getString(getActivity(), "sid", "") + "&type=0", null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode node) {
                if (node.toString("code", "").equals("0")) {
                    try {
                        // The grid is filled before the shortcut checks, so it is updated even if
                        // a later step throws.
                        firstListAdapter.setData(node.byPath("result", true).get(0).byPath("children", true));
                        // With three or more shortcuts, the first three icons are loaded into
                        // first, second and third. The whole necessarychildren list goes to the
                        // project list.
                        if (node.byPath("result", true).get(0).byPath("necessarychildren", false).getCount() >= 3) {

                            String img1 = node.byPath("result", true).get(0).byPath("necessarychildren", false).get(0).toString("icon", "");
                            Glide.with(getActivity()).load(img1).into(first);
                            String img2 = node.byPath("result", true).get(0).byPath("necessarychildren", false).get(1).toString("icon", "");
                            Glide.with(getActivity()).load(img2).into(second);
                            String img3 = node.byPath("result", true).get(0).byPath("necessarychildren", false).get(2).toString("icon", "");
                            Glide.with(getActivity()).load(img3).into(third);

                            // The project and middle_menu adapters are only refreshed in this
                            // branch. With fewer than three shortcuts, they keep whatever they
                            // showed before.
                            projectAdapter.setData(node.byPath("result", true).get(0).byPath("necessarychildren", true));
                            newsAdapter.setData(node.byPath("result", true).get(0).byPath("middle_menu", true));

                        } else {
                            // With fewer than three shortcuts, the layout is trimmed according to
                            // the actual count.
                            int lll = node.byPath("result", true).get(0).byPath("necessarychildren", false).getCount();
                            // With no shortcuts, both the shortcut block llll and the history list
                            // are hidden.
                            if (lll == 0) {
                                llll.setVisibility(View.GONE);
                                listView.setVisibility(View.GONE);
                            } else if (lll == 1) {
                                String img1 = node.byPath("result", true).get(0).byPath("necessarychildren", false).get(0).toString("icon", "");
                                Glide.with(getActivity()).load(img1).into(first);
                                second.setVisibility(View.GONE);
                                third.setVisibility(View.GONE);
                                icon_ll.setVisibility(View.GONE);
                            } else if (lll == 2) {
                                third.setVisibility(View.INVISIBLE);
                                String img1 = node.byPath("result", true).get(0).byPath("necessarychildren", false).get(0).toString("icon", "");
                                Glide.with(getActivity()).load(img1).into(first);
                                String img2 = node.byPath("result", true).get(0).byPath("necessarychildren", false).get(1).toString("icon", "");
                                Glide.with(getActivity()).load(img2).into(second);
                                String img3 = node.byPath("result", true).get(0).byPath("necessarychildren", false).get(1).toString("icon", "");
                                Glide.with(getActivity()).load(img3).into(third);
                            }
                        }

                        // The click handlers below use fixed indices 0, 1 and 2 into this node. A
                        // click on an icon with no matching entry ends in an exception that is
                        // caught and printed.
                        JsonHelper.JsonNode content = node.byPath("result", true).get(0).byPath("necessarychildren", true);

                        first.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Globals.startActivity(getActivity(), content.get(0).toString("entry", ""), content.get(0).toString("url", ""), content.get(0).toString("title", ""), false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        second.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Globals.startActivity(getActivity(), content.get(1).toString("entry", ""), content.get(1).toString("url", ""), content.get(1).toString("title", ""), false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        third.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Globals.startActivity(getActivity(), content.get(2).toString("entry", ""), content.get(2).toString("url", ""), content.get(2).toString("title", ""), false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        // The news block has its own try, so a failure here does not skip the
                        // middle banner and top-news setup that follow. When isShow is not "1",
                        // the URLs are cleared and the detile and more clicks open an empty URL.
                        try {
                            String newsShow = node.byPath("result", true).get(0).byPath("news", true).toString("isShow", "");
                            if (newsShow.equals("1")) {
                                news.setVisibility(View.VISIBLE);
                                detile.setText(node.byPath("result", true).get(0).byPath("news", true).toString("newsContext", ""));
                                detailUrl = node.byPath("result", true).get(0).byPath("news", true).toString("newsUrl", "");
                                moreUrl = node.byPath("result", true).get(0).byPath("news", true).toString("moreUrl", "");
                            } else {
                                news.setVisibility(View.GONE);
                                detailUrl = "";
                                moreUrl = "";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The image URLs are collected in array order. If reading fails partway,
                        // the images gathered so far are still shown.
                        List<String> images = new ArrayList<>();
                        try {
                            for (int i = 0; i < node.byPath("result", true).get(0).byPath("middle_banner", true).getCount(); i++) {
                                String img = node.byPath("result", true).get(0).byPath("middle_banner", true).get(i).toString("image", "");
                                images.add(img);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // A click reads the entry_adr string of middle_banner at the clicked
                        // position. That string is parsed as JumpBean JSON, so banner positions
                        // must match the order the images were added in.
                        newsBanner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                try {
                                    Gson gson = new Gson();
                                    JumpBean bean = gson.fromJson(node.byPath("result", true).get(0).byPath("middle_banner", true).get(position).toString("entry_adr", ""), new TypeToken<JumpBean>() {
                                    }.getType());
                                    Globals.allJump(getActivity(), bean);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        // Each banner page is drawn by Glide and stretched to fill the image view
                        // with FIT_XY.
                        newsBanner.setImages(images).setImageLoader(new ImageLoader() {
                            @Override
                            public void displayImage(Context context, Object path, ImageView imageView) {
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                Glide.with(context).load(path).into(imageView);
                            }
                        }).start();
                        // A top_news status of "0" hides the top-news row and its divider, and any
                        // other value shows them. tzTv stays hidden in both cases.
                        String topNews = node.byPath("result", true).get(0).byPath("top_news", true).toString("status", "");
                        if (topNews.equals("0")) {
                            tzTv.setVisibility(View.GONE);
                            tzLl.setVisibility(View.GONE);
                            vLine.setVisibility(View.GONE);
                        } else {
                            tzTv.setVisibility(View.GONE);
                            tzLl.setVisibility(View.VISIBLE);
                            vLine.setVisibility(View.VISIBLE);
                        }
                        tzLl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Gson gson = new Gson();
                                    JumpBean bean = gson.fromJson(node.byPath("result", true).get(0).byPath("top_news", true).toString("entry_adr", ""), new TypeToken<JumpBean>() {
                                    }.getType());
                                    Globals.allJump(getActivity(), bean);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A response code other than "0" shows the server's message as a short toast.
                    Toast.makeText(getActivity(), node.toString("message", ""), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Attaches the comment list and history list adapters. getHistory fills the history adapter on
     * each resume; the comment adapter gets no data in this class.
     */
    private void initData() {
        commentAdapter = new CommentFirstPageAdapter(getActivity());
        comment.setAdapter(commentAdapter);
        adapter = new FirstFragmentAdapter(getActivity());
        listView.setAdapter(adapter);

        firstToCommentList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IntroductionActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Returns the screen width in pixels from the default display. initView uses
     * Globals.getXGalleryWidth instead.
     */
    private int getXGalleryWidth() {
        return getActivity().getWindowManager().getDefaultDisplay().getWidth();
    }

    @Override
    public void onResume() {
        // Every resume repeats all requests, so data, banners and visibility are rebuilt each time
        // the tab comes back.
        super.onResume();
        // The activity popup and floating badge are only requested while page is 0.
        if (page == 0) {
            getAct();
        }
        getDataList();
        getMeMessage();
        getHistory();
        getImages();
    }

    /**
     * Requests the first page of the news list, at most 5 items, and gives the result array to the
     * history adapter.
     */
    private void getHistory() {
        HttpHelper.Get(HttpHelper.ddbUrl + "push/getnewslist.php?sid=" + SharedPreferenceHelper.getString(getActivity(), "sid", "") + "&page=1&size=5", null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode node) {
                if (node.toString("code", "").equals("0")) {
                    try {
                        adapter.setData(node.byPath("result", false));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getActivity(), node.toString("message", ""), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Loads the top banner. Unlike the other requests, the response code is not checked; a missing
     * result only leaves the image list empty or partial.
     */
    private void getImages() {
        HttpHelper.Get(HttpHelper.ddbUrl + "ad/list42_new.php?sid=" + SharedPreferenceHelper.getString(getActivity(), "sid", "") + "&type=1", null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, final JsonHelper.JsonNode node) {
                List<String> images = new ArrayList<>();
                try {
                    for (int i = 0; i < node.byPath("result", true).getCount(); i++) {
                        String img = node.byPath("result", true).get(i).toString("image", "");
                        images.add(img);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A click passes the entry, url and caption of the clicked item to
                // Globals.startActivity.
                dmDetailBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        try {
                            Globals.startActivity(getActivity(), node.byPath("result", true).get(position).toString("entry", ""),
                                    node.byPath("result", true).get(position).toString("url", ""), node.byPath("result", true).get(position).toString("caption", ""), false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                dmDetailBanner.setImages(images).setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        Glide.with(context).load(path).into(imageView);
                    }
                }).start();
            }
        });
    }

    /**
     * Requests the popup and floating-badge settings and parses result into an ActBean. A popup
     * status of "1" opens the dialog. A floatpop status of "1" sets up and starts the badge
     * countdown; any other status hides the badge.
     */
    private void getAct() {
        HttpHelper.Get(HttpHelper.ddbUrl + "activity/adpopup.php?sid=" + SharedPreferenceHelper.getString(getActivity(), "sid", ""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode node) {
                if (node.toString("code", "").equals("0")) {
                    try {
                        Gson gson = new Gson();
                        ActBean entity = gson.fromJson(node.byPath("result", true).toString(), new TypeToken<ActBean>() {
                        }.getType());
                        if (entity.getPopup().getStatus() != null && entity.getPopup().getStatus().equals("1")) {
                            final Gson gson2 = new Gson();
                            // The dialog's jump target is built from the floatpop entry_adr,
                            // serialised back to JSON for publicDialog.
                            String jp = gson2.toJson(entity.getFloatpop().getEntry_adr());
                            publicDialog(entity.getPopup().getImg(), entity.getPopup().getImg_x(),jp);
                        }

                        // The status is stored before the check, so setPage uses the latest server
                        // value when toggling the badge.
                        isShow = entity.getFloatpop().getStatus();
                        if (entity.getFloatpop().getStatus() != null && entity.getFloatpop().getStatus().equals("1")) {
                            Glide.with(getActivity()).load(entity.getFloatpop().getImg()).into(imgView);
                            Gson gson1 = new Gson();
                            jpData = gson1.toJson(entity.getFloatpop().getEntry_adr());
                            // The text color comes from the server string via Color.parseColor. If
                            // that throws, the outer catch skips the rest, including starting the
                            // timer and showing the badge.
                            timeTv.setTextColor(Color.parseColor(entity.getFloatpop().getColor()));

                            // The background image is loaded as a Bitmap in the background and set
                            // on timeTv when ready; below Jelly Bean it is not applied.
                            Glide.with(getActivity()).asBitmap().load(entity.getFloatpop().getF_blockground()).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    BitmapDrawable bd = new BitmapDrawable(resource);
                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                        timeTv.setBackground(bd);
                                    }
                                }
                            });
                            // The badge starts 130 dp from the right edge and 210 dp from the
                            // bottom of the display; with setNeedNearEdge(false), it is not pulled
                            // toward an edge.
                            if (mDragView == null) {
                                WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                                int width = wm.getDefaultDisplay().getWidth();
                                int height = wm.getDefaultDisplay().getHeight();
                                mDragView = new DragView.Builder()
                                        .setActivity(getActivity())
                                        .setDefaultLeft(width - ScyUtil.dip2px(getActivity(), 130))
                                        .setNeedNearEdge(false)
                                        .setDefaultTop(height - ScyUtil.dip2px(getActivity(), 210))
                                        .setView(dragView)
                                        .build();
                            }

                            // Any running countdown is stopped and nulled first, so
                            // startCountTimeDown builds a timer with this response's duration.
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            // times is parsed as a long and used as the countdown length in
                            // milliseconds. For example, "90000" runs for 90 seconds, ticking
                            // about once per second. A non-numeric value throws and is caught,
                            // which leaves the badge visibility unchanged.
                            startCountTimeDown(Long.valueOf(entity.getFloatpop().getTimes()));
                            dragView.setVisibility(View.VISIBLE);
                        } else {
                            dragView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Called from outside the fragment when the visible page changes. The badge is shown only on
     * page 0 with a floatpop status of "1", and hidden otherwise. Before onCreateView runs,
     * dragView is null, so only the page is stored.
     */
    public void setPage(int page) {
        this.page = page;
        if (dragView != null) {
            if (page == 0 && isShow.equals("1")) {
                dragView.setVisibility(View.VISIBLE);
            } else {
                dragView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the popup advert. imgUrls is the main image, close is the URL of the close-button
     * image (it hides the field of the same name), and jp is the JSON jump target opened on an
     * image tap.
     */
    private void publicDialog(String imgUrls, String close,String jp) {
        View advertContentView;
        advertContentView = View.inflate(getActivity(), R.layout.main_public_dialog, null);
        // The dialog is built once with the Main_Dialog style; later calls reuse it and replace
        // its content.
        if (null == dialog) {
            dialog = new Dialog(getActivity(), R.style.Main_Dialog);
        }
        ImageView closeBtn = advertContentView.findViewById(R.id.close);
        ImageView img = advertContentView.findViewById(R.id.img);
        // Glide.with(this) binds these loads to the fragment's lifecycle, while the other loads in
        // this class use the activity.
        Glide.with(this).load(imgUrls).into(img);
        Glide.with(this).load(close).into(closeBtn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Tapping the image dismisses the dialog before jumping; a bad jp string is swallowed
        // after the dismiss.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Gson gson = new Gson();
                try {
                    JumpBean bean = gson.fromJson(jp, new TypeToken<JumpBean>() {
                    }.getType());
                    Globals.allJump(getActivity(), bean);
                } catch (Exception ignored) {
                }
            }
        });
        // A new content view is inflated on every call and replaces the dialog's old one.
        dialog.setContentView(advertContentView);
        dialog.show();
    }

    /**
     * The countdown for the floating badge. It writes the remaining time into timeTv on each tick
     * and hides the badge when it runs out. As an inner class, it updates the fragment's day,
     * hour, minute and num fields and nulls the fragment's timer on finish.
     */
    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Split the remaining time into days, hours, minutes and seconds
            long l = millisUntilFinished / 1000;
            // The remaining milliseconds are split into whole days, hours, minutes and seconds.
            // For example, 90061000 ms gives l = 90061 seconds, minute = 1501 % 60 = 1, and 25
            // total hours, which become day = 1 and hour = 1. The seconds are l % 60 = 1, so the
            // text reads "1天01:01:01".
            minute = (int) (millisUntilFinished / 1000) / 60;
            minute = minute % 60;
            hour = (int) (millisUntilFinished / 1000) / 60 / 60;
            day = hour / 24;
            hour = hour % 24;
            // Without a full day, only HH:MM:SS is shown; otherwise the day count and the 天
            // character come first.
            if(day == 0){
                timeTv.setText(String.format("%02d:%02d:%02d", hour, minute, l % 60));
            }else{
                timeTv.setText(day + "天" +
                        String.format("%02d:%02d:%02d",hour,minute,l % 60));
            }

            // These adjustments run after the text is set, and the next tick recomputes minute,
            // hour and day from millisUntilFinished. Because of that, they only change the field
            // values held between ticks. On a whole minute, the minute is decremented, borrowing
            // from the hour and then the day, and is clamped at zero. For example, minute 0 and
            // hour 2 become minute 59 and hour 1.
            if(l % 60 == 0){
                num = 59;
                minute--;
                if (minute < 0) {
                    minute = 59;
                    hour--;
                    if (hour < 0) {
                        if(day == 0){
                            hour = 0;
                        }else{
                            hour = 23;
                            day--;
                            if(day < 0){
                                day = 0;
                            }
                        }
                    }
                }
                num = 0;
            }else{
                num++;
                // Off the whole minute, num counts ticks. After 60 increments, it resets to 0 and
                // the same minute, hour and day borrow is applied.
                if (num > 59) {
                    num = 0;
                    minute--;
                    if (minute < 0) {
                        minute = 59;
                        hour--;
                        if (hour < 0) {
                            if(day == 0){
                                hour = 0;
                            }else{
                                hour = 23;
                                day--;
                                if(day < 0){
                                    day = 0;
                                }
                            }
                        }
                    }
                }
                if(num == 59){
                    if (minute < 0) {
                        minute = 59;
                        hour--;
                        if (hour < 0) {
                            if(day == 0){
                                hour = 0;
                            }else{
                                hour = 23;
                                day--;
                                if(day < 0){
                                    day = 0;
                                }
                            }
                        }
                    }
                }
            }

        }

        @Override
        public void onFinish() {
            // At the end, the time reads zero and the badge content is hidden. The fragment's
            // timer is cancelled and nulled so the next getAct starts a new one.
            timeTv.setText("00:00:00");
            allAct.setVisibility(View.GONE);
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }

}
