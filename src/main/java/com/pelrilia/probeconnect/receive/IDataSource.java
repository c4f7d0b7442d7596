/*
 * Read-only view of the newest probe values, where null means the value is stale or was never
 * received.
 */
package com.pelrilia.probeconnect.receive;

/**
 * The latest probe readings. Each getter gives null when no fresh reading of that kind exists.
 */
public interface IDataSource {

	/**
	 * The probe a signal reading belongs to.
	 */
	enum EProbeType {
		/**
		 * Order matters: PatientDataManager indexes its per-probe arrays by ordinal, so ProbeUS1
		 * is 0, ProbeUS2 is 1 and ProbeTOCO is 2.
		 */
		ProbeUS1,
		ProbeUS2,
		ProbeTOCO
	}

	/** Fetal heart rate of ultrasound window 1, in bpm (255 = no heart rate found). */
	Integer getUS1ProbeParameter();

	/** Fetal heart rate of ultrasound window 2, in bpm (255 = no heart rate found). */
	Integer getUS2ProbeParameter();

	/** Uterine contraction pressure from the TOCO probe. */
	Integer getTOCOProbeParameter();

	/** Fetal movement reported with window 1's readings. */
	Integer getAFMProbeParameter();
}
