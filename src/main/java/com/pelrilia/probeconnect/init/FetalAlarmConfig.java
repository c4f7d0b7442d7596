/*
 * FetalMonitorConfig.add calls check with each new sample and its index. check runs both channels,
 * each keeping counts of consecutive high and low samples, and stores any alarm that is raised.
 * getAlarms hands out a copy, and reset clears the alarms and the counts; all three share one
 * lock.
 */
package com.pelrilia.probeconnect.init;

import com.pelrilia.probeconnect.MonitorConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetal heart rate alarms of the current run. A heart rate above MonitorConfig.safeMax or below
 * MonitorConfig.safeMin for ALARM_SECONDS samples in a row raises one alarm (codes as the trc
 * alarm events use them: 390 FHR1 high, 391 FHR1 low, 392 FHR2 high, 393 FHR2 low); the channel
 * arms again once a sample is back in range. 255 or a missing value breaks a run.
 */
public final class FetalAlarmConfig {
	public static final int ALARM_SECONDS = 10;
	public static final int FHR1_HIGH = 390;
	public static final int FHR1_LOW = 391;
	public static final int FHR2_HIGH = 392;
	public static final int FHR2_LOW = 393;

	private static final FetalAlarmConfig INSTANCE = new FetalAlarmConfig();

	/**
	 * One raised alarm: the sample index where it was raised and its code.
	 */
	public static final class Alarm {
		public final int index;
		public final int code;

		Alarm(int index, int code) {
			this.index = index;
			this.code = code;
		}
	}

	private final List<Alarm> alarms = new ArrayList<Alarm>();
	private final Channel fhr1 = new Channel(FHR1_HIGH, FHR1_LOW);
	private final Channel fhr2 = new Channel(FHR2_HIGH, FHR2_LOW);

	private static final class Channel {
		final int highCode;
		final int lowCode;
		int highRun = 0;
		int lowRun = 0;

		Channel(int highCode, int lowCode) {
			this.highCode = highCode;
			this.lowCode = lowCode;
		}

		/** Returns the alarm code raised by this sample, or 0. */
		int check(Integer value) {
			if (value == null || value == 255) {
				highRun = 0;
				lowRun = 0;
				return 0;
			}
			if (value > MonitorConfig.safeMax) {
				// Swinging from low straight to high starts a fresh run.
				lowRun = 0;
				highRun++;
				// The test is equality rather than at-least, so each run raises only one alarm:
				// with safeMax 160, ten samples of 165 raise it on the tenth, the eleventh raises
				// nothing, and a single 150 re-arms the channel.
				return highRun == ALARM_SECONDS ? highCode : 0;
			}
			if (value < MonitorConfig.safeMin) {
				highRun = 0;
				lowRun++;
				return lowRun == ALARM_SECONDS ? lowCode : 0;
			}
			// Back in range, so both runs restart and the channel is armed again.
			highRun = 0;
			lowRun = 0;
			return 0;
		}

		void reset() {
			highRun = 0;
			lowRun = 0;
		}
	}

	private FetalAlarmConfig() {
	}

	public static FetalAlarmConfig getInstance() {
		return INSTANCE;
	}

	synchronized void check(int index, FetalParameter parameter) {
		int code = fhr1.check(parameter.getFHR1());
		if (code != 0) {
			alarms.add(new Alarm(index, code));
		}
		code = fhr2.check(parameter.getFHR2());
		if (code != 0) {
			alarms.add(new Alarm(index, code));
		}
	}

	public synchronized List<Alarm> getAlarms() {
		// A copy, so callers can iterate while new samples add alarms.
		return new ArrayList<Alarm>(alarms);
	}

	public synchronized void reset() {
		alarms.clear();
		fhr1.reset();
		fhr2.reset();
	}
}
