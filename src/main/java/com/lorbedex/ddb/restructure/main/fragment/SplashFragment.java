/*
 * Runs a splash countdown that reports the remaining seconds to an OnSplashListener once per
 * second and removes the fragment when the count ends or fails. A skip button reports 0 and
 * removes it at once. Tapping the banner converts the bean's module data to a JumpBean, calls
 * ScyUtil.allJump, then removes the fragment after 500ms. One factory supplies the banner bean
 * with the default time, and the other supplies only the time through arguments.
 */
package com.lorbedex.ddb.restructure.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.JumpBean;
import com.lorbedex.ddb.restructure.other.entity.SplashBean;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.view.OnSplashListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SplashFragment extends BaseQiFragment implements Observer<Long> {
    /**
     * Argument key under which newInstance(long) stores the countdown length in seconds.
     */
    private static String mKey = "TotalTime";
    ImageView ivSplash;

    TextView tvTime;
    /**
     * 开启时间
     */
    private long mTotalTime = 4;

    /**
     * Set in onSubscribe and disposed in onDestroy so ticks stop once the fragment is destroyed.
     */
    private Disposable mSubscribe;
    private boolean mIsFinish = false;
    private OnSplashListener mOnSplashListener;
    private SplashBean bean;

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopCountDown();
    }

    /**
     * new instance
     *
     * @return SplashFragment
     */
    public static SplashFragment newInstance(SplashBean bean) {
        // initView loads the banner from bean; without this factory no banner is shown.
        SplashFragment fragment = new SplashFragment();
        fragment.bean = bean;
        return fragment;
    }

    /**
     * new instance
     *
     * @param totalTime 时间
     * @return SplashFragment
     */
    public static SplashFragment newInstance(long totalTime) {
        // Sets no bean, so initView loads no banner for an instance made here.
        SplashFragment fragment = new SplashFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(mKey, totalTime);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initDataBeforeView(Bundle savedInstanceState) {
        super.initDataBeforeView(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Only newInstance(long) sets arguments; a value of 0 gives take(1), so one tick of 0
            // arrives after a second and then the count completes.
            mTotalTime = arguments.getLong(mKey);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_splash;
    }

    @Override
    protected void initData() {
        super.initData();
        startCountDown();
    }

    @Override
    protected void initView() {
        super.initView();
        if (null != tvTime) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tvTime.getLayoutParams();
            // The left and right margins are 25dp and 18dp; the top is the status bar height plus
            // 25 pixels, not dp.
            params.setMargins(ScyUtil.dip2px(getActivity(), 25), ScyUtil.getStatusBarHeight(getActivity()) + 25, ScyUtil.dip2px(getActivity(), 18), 0);
            tvTime.setLayoutParams(params);
            tvTime.setText("跳转");
        }

        if (null != bean) {
            // The banner is decoded at a fixed 1080 by 1920 size.
            Glide.with(getActivity()).load(bean.getBanner_url()).apply(new RequestOptions().override(1080,1920)).into(ivSplash);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Reports 0 seconds left before finishing, so the listener sees the same end value as a
        // natural finish.
        tvTime.setOnClickListener(view -> {
            if (null != mOnSplashListener) {
                mOnSplashListener.onTime(0,mTotalTime);
            }
            finish();
        });

        ivSplash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    Gson gson = new Gson();
                    // The module data is serialized and parsed back to turn it into a JumpBean;
                    // any exception, such as a null bean, is caught, and the delayed finish still
                    // runs.
                    JumpBean jumpBean = gson.fromJson(gson.toJson(bean.getModule_url().getAndriod()),new TypeToken<JumpBean>(){}.getType());
                    ScyUtil.allJump(getActivity(),jumpBean);
                }catch (Exception e){
                    e.getMessage();
                }
                // The fragment is removed 500ms after the jump attempt, whether or not the jump
                // succeeded.
                ivSplash.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                },500);

            }
        });
    }

    /**
     * Removes the fragment found under mTag and clears the listener when a fragment manager
     * exists. mIsFinish is set either way. commitAllowingStateLoss keeps the removal from throwing
     * after the state has been saved.
     */
    private void finish() {
        //1.获取FragmentManager
        if (getFragmentManager() != null) {
            //2.获取自己
            Fragment fragment = getFragmentManager().findFragmentByTag(mTag);
            if (fragment != null) {
                getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
            mOnSplashListener = null;
        }
        mIsFinish = true;
    }

    /**
     * 开启倒计时
     */
    private void startCountDown() {
        // With mTotalTime = 4, interval emits 0,1,2,… one second apart; map turns these into
        // 4,3,2,1,0; take(5) stops after the fifth, and onComplete calls finish about five seconds
        // in. observeOn puts onNext and finish on the main thread.
        Observable.interval(1, TimeUnit.SECONDS)
                .map(aLong -> mTotalTime - aLong)
                .take(mTotalTime + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    /**
     * 关闭倒计时
     */
    private void stopCountDown() {
        // The guard makes repeat calls harmless once the subscription is gone.
        if (mSubscribe != null && !mSubscribe.isDisposed()) {
            mSubscribe.dispose();
            mSubscribe = null;
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        mSubscribe = d;
    }

    @Override
    public void onNext(Long aLong) {
        if (null != mOnSplashListener) {
            // Passes the remaining seconds and the total; after finish has cleared the listener,
            // ticks are no longer reported.
            mOnSplashListener.onTime(aLong,mTotalTime);
        }
    }

    @Override
    public void onError(Throwable e) {
        // A failed countdown ends the splash the same way a completed one does.
        finish();
    }

    @Override
    public void onComplete() {
        finish();
    }

    /**
     * onSplash监听
     *
     * @param onSplashListener onSplashListener
     */
    public void setOnSplashListener(OnSplashListener onSplashListener) {
        mOnSplashListener = onSplashListener;
    }

    /**
     * 是否结束
     *
     * @return boolean
     */
    public boolean isFinish() {
        return mIsFinish;
    }
}
