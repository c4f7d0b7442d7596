/*
 * A list of per-second values that setData always rebuilds from a copy.
 */
package com.pelrilia.probeconnect.trc.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One wave of a trc file: one value a second (0 to 255, 255 = no value).
 */
public class TrcWaveDataBean implements Serializable {
	private static final long serialVersionUID = 6306360934187306312L;

	private List<Integer> data = new ArrayList<Integer>();

	/**
	 * Keeps a copy of the values; null keeps none.
	 */
	public void setData(List<Integer> values) {
		data = new ArrayList<Integer>();
		if (values != null) {
			data.addAll(values);
		}
	}

	/**
	 * Returns the live list, so adding to it changes what TrcWaveDataDroup.getData writes.
	 */
	public List<Integer> getListData() {
		return data;
	}
}
