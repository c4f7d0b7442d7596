/*
 * Plain static fields with defaults, read and written from anywhere without locking. A curve view
 * sees a changed value only if the change is made before it reads the fields.
 */
package com.pelrilia.probeconnect;

/**
 * Settings of the fetal monitor shared by the curve views and the probe link. The curve views read
 * them when they are built; ProbeConnectCommander.initConfig sets the TOCO baseline and the FHR2
 * offset.
 */
public final class MonitorConfig {
	/**
	 * Private, so only the static fields are used.
	 */
	private MonitorConfig() {
	}

	/** Upper end of the normal fetal heart rate band, bpm. */
	public static int safeMax = 160;
	/** Lower end of the normal fetal heart rate band, bpm. */
	public static int safeMin = 110;
	/** Shift of the FHR2 trace in bpm, so two traces can be told apart. */
	public static int fhr2Offset = 0;
	/** Zero baseline sent to the TOCO probe once it is connected. */
	public static int baseLine = 10;
	/** Paper speed: 1, 2 or 3 (1, 2 or 3 cm a minute). */
	public static int pageSpeed = 3;
	/** Grid layout of the curve views: 0, 1 or 2. */
	public static int pageType = 1;
	/** Text size of the axis labels, px. */
	public static float labelSize = 20f;
	/** Text size of the time labels of the record view, px. */
	public static int timeLengthSize = 24;
}
