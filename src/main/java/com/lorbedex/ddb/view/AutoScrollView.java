package com.lorbedex.ddb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 自定义ScrollView 实现滚动条自动滚动.
 */
public class AutoScrollView extends ScrollView {

	// 自动滚动时重复刷新的时间,以毫秒为单位.
	private long speed = 10;
	// 滚轮每次移动的像素值,该值越大则滚动越快.
	private int eachRollLength = 1;
	// timer定时器,用于完成循环刷新.
	private Timer timer;
	// timerTask,用于完成滚动操作.
	private TimerTask timerTask;
	// 当前滚动条是否可以进行处理.
	private boolean isCanScroll = false;

	public AutoScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}


	private boolean scrollEnable = false;

	public AutoScrollView(Context context) {
		this(context, null);
	}

	public AutoScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}


	/**
	 * Stops the parent from intercepting from DOWN until UP or CANCEL, so an enclosing scroller
	 * does not take gestures that start inside this view.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				setParentScrollAble(false);
				break;
			case MotionEvent.ACTION_MOVE:
				break;

			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				setParentScrollAble(true);
				break;
		}

		return super.onInterceptTouchEvent(ev);

	}

	private void setParentScrollAble(boolean flag) {
		getParent().requestDisallowInterceptTouchEvent(!flag);
	}

	/**
	 * 开始滚动屏幕.
	 */
	public void startRoll() {
		// 删除已存在的Timer对象与TimerTask对象.
		cancelRoll();
		// 将滚轮滑动至顶部.
		smoothScrollTo(0, 0);
		// 重新生成Timer对象与TimerTask对象.
		timer = new Timer();
		// Runs on the Timer's background thread, which hands each step to the UI thread.
		timerTask = new TimerTask() {
			@Override
			public void run() {
				post(new Runnable() {
					@Override
					public void run() {
						// 可以滚动时,进行处理滚轮向下滑动操作.
						if (isCanScroll) {
							// Jumps back to the top once the content can scroll no further down.
							// With speed 10 and eachRollLength 1 that is about 100 px per second.
							if (!canScrollVertically(1)) {
								// 当滚轮滑动至最底部时,重新将滚轮滑动至顶部.
								smoothScrollTo(0, 0);
							} else {
								smoothScrollBy(0, eachRollLength);
							}
						}
					}
				});
			}
		};
		// Set before scheduling so the first tick, after speed ms, already scrolls.
		isCanScroll = true;
		// First run comes after speed ms, then every speed ms. setSpeed takes effect only at the
		// next startRoll.
		timer.schedule(timerTask, speed, speed);
	}

	/**
	 * 暂停滚动屏幕.
	 */
	public void pauseRoll() {
		// The timer keeps ticking; each tick does nothing until restartRoll.
		isCanScroll = false;
	}

	/**
	 * 停止滚动后,继续滚动屏幕.
	 */
	public void restartRoll() {
		isCanScroll = true;
	}

	/**
	 * 停止滚动屏幕.
	 */
	public void stopRoll() {
		cancelRoll();
	}

	/**
	 * 取消定时与任务.
	 */
	public void cancelRoll() {
		// Does nothing when nothing is scheduled. A cancelled Timer cannot be reused, so it is
		// dropped and startRoll builds a new one.
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	public void setScrollEnable(boolean scrollEnable) {
		this.scrollEnable = scrollEnable;
	}

	/**
	 * 给滚轮设置滚动距离.
	 * 
	 * @param eachRoll
	 */
	public void setEachRollLength(int eachRoll) {
		this.eachRollLength = eachRoll;
	}

	/**
	 * 给滚轮设置滚动速度,即刷新频率.
	 * 
	 * @param refreshTime
	 */
	public void setSpeed(long refreshTime) {
		this.speed = refreshTime;
	}
}
