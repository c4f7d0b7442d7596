/*
 * An abstract timer whose thread, once the caller starts it, sleeps intervalMs on each of the
 * first maxCount passes. After that it calls onTimeout repeatedly with no sleep until stopped is
 * set or an interrupt during sleep sets it.
 */
package com.pelrilia.probeconnect.net;

public abstract class RetryTimer {
	public int count = 0;
	public int maxCount = 1;
	public int intervalMs = 1000; // 1 second.
	public boolean stopped = false;
	public Thread thread = null;

	public RetryTimer() {
		thread = new Thread(new Runnable() {
			@Override
			public final void run() {
				while (stopped != true) {
					count++;
					if (count > maxCount) {
						onTimeout();
						continue;
					}
					try {
						Thread.sleep(intervalMs);
					} catch (InterruptedException e) {
						stopped = true;
					}
				}
			}
		});
	}

	public abstract void onTimeout();
}
