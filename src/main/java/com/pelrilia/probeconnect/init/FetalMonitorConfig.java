/*
 * add appends a sample under this instance's lock, then passes the sample and its index to
 * FetalAlarmConfig outside that lock, since FetalAlarmConfig has its own. The start time is set at
 * construction and again by each setStartTime. reset clears only the samples here, not
 * FetalAlarmConfig's alarms.
 */
package com.pelrilia.probeconnect.init;

import com.pelrilia.probeconnect.trc.bean.TrcTime;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The samples of the current monitoring run, one FetalParameter a second as DataReceiveThread
 * polls, and the time the run started. Each sample is also checked by FetalAlarmConfig.
 */
public final class FetalMonitorConfig {
	private static final FetalMonitorConfig INSTANCE = new FetalMonitorConfig();

	private final List<FetalParameter> parameters = new ArrayList<FetalParameter>();
	private TrcTime startTime;

	private FetalMonitorConfig() {
		setStartTime();
	}

	public static FetalMonitorConfig getInstance() {
		return INSTANCE;
	}

	public void add(FetalParameter parameter) {
		if (parameter == null) {
			return;
		}
		int index;
		synchronized (this) {
			parameters.add(parameter);
			// The index is read inside the same lock as the add, so it is this sample's position
			// even when adds come from several threads.
			index = parameters.size() - 1;
		}
		FetalAlarmConfig.getInstance().check(index, parameter);
	}

	/**
	 * Forgets the samples; the start time stays until setStartTime.
	 */
	public synchronized void reset() {
		parameters.clear();
	}

	/**
	 * Number of samples, which is also the run's length in seconds.
	 */
	public synchronized int getParameterSize() {
		return parameters.size();
	}

	/**
	 * Starts the run now and returns the start time.
	 */
	public synchronized TrcTime setStartTime() {
		TrcTime time = new TrcTime();
		time.setDate(new Date());
		startTime = time;
		return time;
	}

	public synchronized TrcTime getStartTime() {
		return startTime;
	}
}
