/*
 * Keeps four per-second waves in public lists that load replaces all at once.
 */
package com.pelrilia.probeconnect.trc.session;

import java.util.ArrayList;
import java.util.List;

/**
 * The four waves of a trc session, one value a second each.
 */
public final class TrcWaveStore {
	public List<Integer> fhr1 = new ArrayList<Integer>();
	public List<Integer> fhr2 = new ArrayList<Integer>();
	public List<Integer> ua = new ArrayList<Integer>();
	public List<Integer> afm = new ArrayList<Integer>();

	/**
	 * Replaces the waves with copies of the given lists; null gives an empty wave.
	 */
	public void load(List<Integer> fhr1, List<Integer> fhr2, List<Integer> ua, List<Integer> afm) {
		this.fhr1 = copy(fhr1);
		this.fhr2 = copy(fhr2);
		this.ua = copy(ua);
		this.afm = copy(afm);
	}

	/**
	 * Copying means later changes to the caller's lists do not reach the store; the fields are
	 * public, though, so they can still be set directly, even to null.
	 */
	private static List<Integer> copy(List<Integer> values) {
		List<Integer> out = new ArrayList<Integer>();
		if (values != null) {
			out.addAll(values);
		}
		return out;
	}
}
