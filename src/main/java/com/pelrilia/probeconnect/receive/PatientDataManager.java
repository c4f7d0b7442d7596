/*
 * Singleton store of timestamped readings. Setters stamp each value with System.nanoTime, and
 * getters return it only while it is at most DATA_TIMEOUT_MS old. Heart rates, TOCO pressure and
 * movement have one slot each. Wi-Fi signal, ultrasound signal quality and battery have one slot
 * per probe, chosen by EProbeType ordinal. Each slot locks itself, so writers and readers on
 * different threads need no outer lock.
 */
package com.pelrilia.probeconnect.receive;

/**
 * Holds the latest readings of the probes, as the frame handler parses them, for the poll in
 * DataReceiveThread. A reading counts as fresh for DATA_TIMEOUT_MS after it arrived; after that
 * (a probe that stopped sending or went away) its getter gives null.
 */
public final class PatientDataManager implements IDataSource {
	/**
	 * Example: a reading put at time t is returned for up to 3000 ms; once the elapsed whole
	 * milliseconds reach 3001, it gives null.
	 */
	public static final long DATA_TIMEOUT_MS = 3000;

	private static final PatientDataManager INSTANCE = new PatientDataManager();

	private final Reading us1 = new Reading();
	private final Reading us2 = new Reading();
	private final Reading toco = new Reading();
	private final Reading afm = new Reading();
	/**
	 * Three entries per array, one for each EProbeType value; a new probe type needs longer
	 * arrays.
	 */
	private final Reading[] wlanSignal = { new Reading(), new Reading(), new Reading() };
	private final Reading[] usSignal = { new Reading(), new Reading(), new Reading() };
	private final Reading[] battery = { new Reading(), new Reading(), new Reading() };

	private static final class Reading {
		private int value;
		private long time;
		private boolean set = false;

		/**
		 * nanoTime is monotonic, so changing the wall clock does not make readings fresh or stale.
		 */
		synchronized void put(int v) {
			value = v;
			time = System.nanoTime();
			set = true;
		}

		synchronized Integer get() {
			// set guards reads before the first put, when time holds no real stamp yet.
			if (!set || (System.nanoTime() - time) / 1000000L > DATA_TIMEOUT_MS) {
				return null;
			}
			return value;
		}
	}

	private PatientDataManager() {
	}

	public static PatientDataManager getInstance() {
		return INSTANCE;
	}

	public void setUS1ProbeParameter(int fhr) {
		us1.put(fhr);
	}

	public void setUS2ProbeParameter(int fhr) {
		us2.put(fhr);
	}

	public void setTOCOProbeParameter(int value) {
		toco.put(value);
	}

	public void setAFMProbeParameter(int value) {
		afm.put(value);
	}

	public void setProbeWlanSignal(int value, EProbeType type) {
		// An ordinal past 2 throws ArrayIndexOutOfBoundsException, and a null type throws
		// NullPointerException; the same holds for every per-probe setter and getter.
		wlanSignal[type.ordinal()].put(value);
	}

	public void setUsSignal(int value, EProbeType type) {
		usSignal[type.ordinal()].put(value);
	}

	public void setBatterySingal(int value, EProbeType type) {
		battery[type.ordinal()].put(value);
	}

	@Override
	public Integer getUS1ProbeParameter() {
		return us1.get();
	}

	@Override
	public Integer getUS2ProbeParameter() {
		return us2.get();
	}

	@Override
	public Integer getTOCOProbeParameter() {
		return toco.get();
	}

	@Override
	public Integer getAFMProbeParameter() {
		return afm.get();
	}

	public Integer getProbeWlanSignal(EProbeType type) {
		return wlanSignal[type.ordinal()].get();
	}

	public Integer getUsSignal(EProbeType type) {
		return usSignal[type.ordinal()].get();
	}

	public Integer getBatterySingal(EProbeType type) {
		return battery[type.ordinal()].get();
	}
}
