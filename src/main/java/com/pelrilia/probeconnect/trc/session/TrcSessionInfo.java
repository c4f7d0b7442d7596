/*
 * A plain holder of public, mutable fields for one session's header values, with no checks.
 */
package com.pelrilia.probeconnect.trc.session;

import com.pelrilia.probeconnect.trc.model.ScoreModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The monitoring details of a trc session: file version, patient, when and how long, which waves
 * are present, and the scores.
 */
public final class TrcSessionInfo {
	/**
	 * The defaults match a new TrcHeadInfo: a 3.1 file with all four waves present.
	 */
	public int major = 3;
	public int minor = 1;
	public String patientId = "";
	public String patientName = "";
	public int age;
	public int fetationTimes;
	public int laborTimes;
	/**
	 * date and time are separate Date fields, both set to the moment of construction by default.
	 */
	public Date date = new Date();
	public Date time = new Date();
	public int timeLen;
	public int dotCount;
	public int eventCount;
	public int gesWeek;
	public int gesDay;
	public List<ScoreModel> exScoreModels = new ArrayList<ScoreModel>();
	public boolean fhr1Exist = true;
	public boolean fhr2Exist = true;
	public boolean uaExist = true;
	public boolean afmExist = true;
}
