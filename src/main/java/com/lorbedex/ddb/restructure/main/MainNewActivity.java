/*
 * Keeps the tab state in parallel arrays indexed by the TAB_ constants (fragments, tabImgs,
 * tabTexts and tabStyles), plus current for the tab shown. showTab is the only path that changes
 * current and runs the fragment transaction. refreshTabs redraws every tab from tabStyles and
 * current, both after a switch and when the tab_bar answer arrives through getTabs and setTabs.
 * Presenters made in dealLogicBeforeInitView must exist before dealLogicAfterInitView calls them,
 * and the views found in initView must exist before the first showTab.
 */
package com.lorbedex.ddb.restructure.main;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.main.entity.MainNewTabBean;
import com.lorbedex.ddb.restructure.main.entity.RongUserBean;
import com.lorbedex.ddb.restructure.main.fragment.BabyDiaryFragment;
import com.lorbedex.ddb.restructure.main.fragment.FirstFragment;
import com.lorbedex.ddb.restructure.main.fragment.HomePageSecondEditionFragment;
import com.lorbedex.ddb.restructure.main.fragment.InterrogationFragment;
import com.lorbedex.ddb.restructure.main.fragment.MeUnifiedFragment;
import com.lorbedex.ddb.restructure.main.fragment.SplashFragment;
import com.lorbedex.ddb.restructure.main.presenter.MainNewPresenter;
import com.lorbedex.ddb.restructure.main.presenter.imp.MainNewPresenterImp;
import com.lorbedex.ddb.restructure.main.sync.MainNewSync;
import com.lorbedex.ddb.restructure.other.entity.SplashBean;
import com.lorbedex.ddb.restructure.other.presenter.SplashPresenter;
import com.lorbedex.ddb.restructure.other.presenter.imp.SplashPresenterImp;
import com.lorbedex.ddb.restructure.other.sync.SplashSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The main screen after login: five bottom tabs, each with its own fragment, which is made the
 * first time its tab is chosen and kept (hidden) while another tab shows.
 * <ul>
 * <li>nursery_school: the home page (HomePageSecondEditionFragment)</li>
 * <li>birthcard: baby services with the birth card (FirstFragment)</li>
 * <li>growth_diary: the growth diary (BabyDiaryFragment)</li>
 * <li>idoctor: the online doctor (InterrogationFragment)</li>
 * <li>personal_center: the personal centre (MeUnifiedFragment), with the red dot of setXhdView</li>
 * </ul>
 * The tab icons and colours come from the backend (MainNewTabBean); a tab the data leaves out
 * keeps its text and the default colours. On start the screen registers the push registration id
 * and the IM token (MainNewPresenterImp), shows the start banner over the tabs when the backend
 * says so (SplashPresenterImp, SplashFragment), checks for an update and starts the coupon
 * pop-up timer (BaseActivity). Back twice within two seconds leaves.
 */
public class MainNewActivity extends BaseActivity implements MainNewSync, SplashSync {

    /** Tab order on screen. */
    public static final int TAB_NURSERY_SCHOOL = 0;
    /**
     * Each constant is an index into the three id arrays, the per-tab arrays and the newTab
     * switch, so all must keep the same order.
     */
    public static final int TAB_BIRTHCARD = 1;
    public static final int TAB_GROWTH_DIARY = 2;
    public static final int TAB_IDOCTOR = 3;
    public static final int TAB_PERSONAL_CENTER = 4;

    /**
     * The layout, image and text id arrays must stay the same length and order; every per-tab
     * array is sized from TAB_LAYOUT_IDS.length.
     */
    private static final int[] TAB_LAYOUT_IDS = {R.id.tab_home_rl, R.id.tab_service_rl,
            R.id.tab_diary_rl, R.id.tab_doctor_rl, R.id.tab_me_rl};
    private static final int[] TAB_IMG_IDS = {R.id.tab_home_img, R.id.tab_service_img,
            R.id.tab_diary_img, R.id.tab_doctor_img, R.id.tab_me_img};
    private static final int[] TAB_TEXT_IDS = {R.id.tab_home_tv, R.id.tab_service_tv,
            R.id.tab_diary_tv, R.id.tab_doctor_tv, R.id.tab_me_tv};
    /**
     * Tag of the start banner fragment; onSuccess looks it up so at most one is added.
     */
    private static final String SPLASH_TAG = "SplashFragment";

    /** The growth diary tab; its pages read the babies from it. Null until the tab is first shown. */
    public BabyDiaryFragment babyDiaryFragment;

    /**
     * An entry stays null until its tab is first shown or its fragment is found again by the tag
     * tab plus index.
     */
    private final Fragment[] fragments = new Fragment[TAB_LAYOUT_IDS.length];
    private final ImageView[] tabImgs = new ImageView[TAB_LAYOUT_IDS.length];
    private final TextView[] tabTexts = new TextView[TAB_LAYOUT_IDS.length];
    /** Per tab: img, active_img, color, active_color; null entries keep the defaults. */
    private final String[][] tabStyles = new String[TAB_LAYOUT_IDS.length][];
    /**
     * xhdView stays null until initView, which is why setXhdView checks it.
     */
    private View xhdView;
    private FrameLayout splashFl;
    /**
     * Starts at -1 so the first showTab(0) is not dropped by the index == current check.
     */
    private int current = -1;
    /**
     * Starts at 0, so the first back press is always more than two seconds after it.
     */
    private long lastBack;

    private MainNewPresenter presenter;
    private SplashPresenter splashPresenter;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_main_new);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The activity is passed as both arguments; it implements MainNewSync and SplashSync, so
        // presenter answers return to the callbacks below.
        presenter = new MainNewPresenterImp(this, this);
        splashPresenter = new SplashPresenterImp(this, this);
    }

    @Override
    public void initView() {
        for (int i = 0; i < TAB_LAYOUT_IDS.length; i++) {
            // A final copy of i, since the anonymous listener cannot capture the changing loop
            // variable.
            final int index = i;
            findViewById(TAB_LAYOUT_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
            tabImgs[i] = (ImageView) findViewById(TAB_IMG_IDS[i]);
            tabTexts[i] = (TextView) findViewById(TAB_TEXT_IDS[i]);
        }
        xhdView = findViewById(R.id.xhd_view);
        splashFl = (FrameLayout) findViewById(R.id.splash_fl);
    }

    @Override
    public void dealLogicAfterInitView() {
        // The home tab is shown before getTabs, so content appears at once with default colours
        // and no icons until the answer redraws the tabs.
        showTab(TAB_NURSERY_SCHOOL);
        getTabs();
        splashPresenter.getData();

        String registrationId = SharedPreferenceHelper.getString(this, "completeRegistrationID", "");
        // The registration id and token are sent only when stored; the default empty string means
        // nothing was saved.
        if (!TextUtils.isEmpty(registrationId)) {
            presenter.setData(registrationId);
        }
        String token = SharedPreferenceHelper.getString(this, "token_rong_yun", "");
        if (!TextUtils.isEmpty(token)) {
            presenter.saveToken(token);
        }

        getUpdate(this, false);
        showAct(4000);
    }

    private Fragment newTab(int index) {
        // Any index not matched falls to MeUnifiedFragment; showTab only passes indices 0 to 4.
        switch (index) {
            case TAB_NURSERY_SCHOOL:
                return new HomePageSecondEditionFragment();
            case TAB_BIRTHCARD:
                return new FirstFragment();
            case TAB_GROWTH_DIARY:
                // The diary fragment is also kept in babyDiaryFragment for onRefreshDiaryFm and
                // its pages.
                babyDiaryFragment = new BabyDiaryFragment();
                return babyDiaryFragment;
            case TAB_IDOCTOR:
                return new InterrogationFragment();
            default:
                return new MeUnifiedFragment();
        }
    }

    /** Shows the tab at index, making its fragment on first use. */
    public void showTab(int index) {
        // Tapping the tab already shown, or passing an index outside 0 to 4, does nothing.
        if (index == current || index < 0 || index >= fragments.length) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // After the activity is recreated the array is new but the fragment manager still
            // holds the earlier fragments. Each empty slot is therefore filled by looking up the
            // tag tab plus index, and without this a second copy would be added. The diary
            // fragment is also restored into babyDiaryFragment.
            if (fragments[i] == null) {
                fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
                if (i == TAB_GROWTH_DIARY && fragments[i] != null) {
                    babyDiaryFragment = (BabyDiaryFragment) fragments[i];
                }
            }
            // Every other existing fragment is hidden, not removed, so its state survives the
            // switch.
            if (i != index && fragments[i] != null) {
                ft.hide(fragments[i]);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            // The tag written here is the one the lookup above reads.
            ft.add(R.id.main_content, fragments[index], "tab" + index);
        } else {
            ft.show(fragments[index]);
        }
        // commitAllowingStateLoss does not throw when called after the state was saved; the switch
        // may then be lost on restore.
        ft.commitAllowingStateLoss();
        // current is set before refreshTabs because that method reads it to pick each tab's look.
        current = index;
        refreshTabs();
    }

    /** Draws every tab in its selected or normal look. */
    private void refreshTabs() {
        for (int i = 0; i < tabTexts.length; i++) {
            boolean selected = i == current;
            String[] style = tabStyles[i];
            // For a selected tab with style {a, b, #999999, #00AA00} this picks b and #00AA00;
            // with no style both are null.
            String img = style == null ? null : (selected ? style[1] : style[0]);
            String color = style == null ? null : (selected ? style[3] : style[2]);
            // An empty or missing icon hides the image and leaves the text alone until tab_bar
            // supplies icons.
            if (TextUtils.isEmpty(img)) {
                tabImgs[i].setVisibility(View.GONE);
            } else {
                tabImgs[i].setVisibility(View.VISIBLE);
                Glide.with(this).load(img).into(tabImgs[i]);
            }
            // Without a usable colour the selected tab falls back to green_bg and the others to
            // text_gray.
            tabTexts[i].setTextColor(parseColor(color,
                    getResources().getColor(selected ? R.color.green_bg : R.color.text_gray)));
        }
    }

    /** The colour text from the backend, or fallback when it is missing or not a colour. */
    private static int parseColor(String color, int fallback) {
        if (TextUtils.isEmpty(color)) {
            return fallback;
        }
        try {
            // Trimming lets values with surrounding spaces parse; Color.parseColor throws
            // IllegalArgumentException for text it does not know, such as #12, which falls back
            // here.
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    /** Loads the tab icons and colours; the tabs keep their defaults until (and unless) it answers. */
    private void getTabs() {
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "gms/index/tab_bar");
        // sid comes from preferences and is sent empty when none is stored.
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(this, "sid", ""));
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result<MainNewTabBean>>() {
            @Override
            public void onSuccess(Result<MainNewTabBean> result) {
                // The answer may arrive after the activity is gone, so it is applied only while
                // the activity is alive, with code 0 and a non-null result.
                if (!isDestroyed() && result.getCode() == 0 && result.getResult() != null) {
                    setTabs(result.getResult());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failure is only logged; the tabs keep their defaults.
                Miscs.log("Http Get onFail:", ex.getMessage(), 4);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void setTabs(MainNewTabBean bean) {
        // Each tab's four values are copied in the order refreshTabs expects; a missing section
        // sets that tab to null, clearing any style set before.
        MainNewTabBean.NurserySchoolDTO school = bean.getNursery_school();
        tabStyles[TAB_NURSERY_SCHOOL] = school == null ? null : new String[]{school.getImg(),
                school.getActive_img(), school.getColor(), school.getActive_color()};
        MainNewTabBean.BirthcardDTO card = bean.getBirthcard();
        tabStyles[TAB_BIRTHCARD] = card == null ? null : new String[]{card.getImg(),
                card.getActive_img(), card.getColor(), card.getActive_color()};
        MainNewTabBean.GrowthDiaryDTO diary = bean.getGrowth_diary();
        tabStyles[TAB_GROWTH_DIARY] = diary == null ? null : new String[]{diary.getImg(),
                diary.getActive_img(), diary.getColor(), diary.getActive_color()};
        MainNewTabBean.IdoctorDTO doctor = bean.getIdoctor();
        tabStyles[TAB_IDOCTOR] = doctor == null ? null : new String[]{doctor.getImg(),
                doctor.getActive_img(), doctor.getColor(), doctor.getActive_color()};
        MainNewTabBean.PersonalCenterDTO me = bean.getPersonal_center();
        tabStyles[TAB_PERSONAL_CENTER] = me == null ? null : new String[]{me.getImg(),
                me.getActive_img(), me.getColor(), me.getActive_color()};
        refreshTabs();
    }

    /** Reloads the growth diary, e.g. after a diary entry or the baby's data was saved. */
    public void onRefreshDiaryFm() {
        if (babyDiaryFragment != null && babyDiaryFragment.isAdded()) {
            // isAdded guards a fragment that was made or found but is not yet, or no longer,
            // attached.
            babyDiaryFragment.onRefresh();
        }
    }

    /** Shows or hides the red dot on the personal centre tab (unread messages). */
    public void setXhdView(boolean show) {
        if (xhdView != null) {
            xhdView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onSuccess(SplashBean splashBean) {
        // Only an answer with is_visible 1 and a non-empty banner_url shows the banner; for
        // example is_visible 0 or an empty banner_url leaves the tabs uncovered.
        if (splashBean == null || splashBean.getIs_visible() != 1
                || TextUtils.isEmpty(splashBean.getBanner_url()) || isFinishing()) {
            return;
        }
        // A banner fragment already present, for example one restored after recreation, is not
        // added again.
        if (getSupportFragmentManager().findFragmentByTag(SPLASH_TAG) != null) {
            return;
        }
        splashFl.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.splash_fl, SplashFragment.newInstance(splashBean), SPLASH_TAG)
                .commitAllowingStateLoss();
    }

    /** The token was registered; it is kept for the next start (logout clears it). */
    @Override
    public void onTokenSuccess(String s, List<RongUserBean> list) {
        // The list argument is not used; only the token string is stored, under the key read at
        // start.
        SharedPreferenceHelper.saveString(this, "token_rong_yun", s);
    }

    @Override
    public void onSuccess(String result) {
    }

    @Override
    public void onFail(String s) {
        // Failures reported here are only logged; nothing on screen changes.
        Miscs.log("MainNewActivity onFail:", s, 4);
    }

    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // With a first press at t the toast shows and lastBack becomes t. A second press at t+1500
        // is within 2000 ms and leaves, while one at t+2500 shows the toast again.
        if (now - lastBack > 2000) {
            lastBack = now;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClickEvent(View v) {

    }
}
