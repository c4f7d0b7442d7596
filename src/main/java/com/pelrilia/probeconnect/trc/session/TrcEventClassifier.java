/*
 * Collects events in one list per type code, filled through addEvent, and merges them into a
 * single TrcEventGroup ordered by time when getEventGroup is called.
 */
package com.pelrilia.probeconnect.trc.session;

import com.pelrilia.probeconnect.trc.bean.TrcEventBean;
import com.pelrilia.probeconnect.trc.bean.TrcEventGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The events of a trc session sorted by type code (257, 258, 259, 533, 1065).
 */
public final class TrcEventClassifier {
	public final List<TrcEventBean> type257Events = new ArrayList<TrcEventBean>();
	public final List<TrcEventBean> type258Events = new ArrayList<TrcEventBean>();
	public final List<TrcEventBean> type259Events = new ArrayList<TrcEventBean>();
	public final List<TrcEventBean> type533Events = new ArrayList<TrcEventBean>();
	public final List<TrcEventBean> type1065Events = new ArrayList<TrcEventBean>();

	/**
	 * Adds a non-null event to the list.
	 */
	public static void addEvent(TrcEventBean bean, List<TrcEventBean> list) {
		// A null event or list is ignored rather than thrown on.
		if (bean != null && list != null) {
			list.add(bean);
		}
	}

	/**
	 * All events in one group, in order of their time in the recording; null when there are none.
	 */
	public TrcEventGroup getEventGroup() {
		List<TrcEventBean> all = new ArrayList<TrcEventBean>();
		all.addAll(type257Events);
		all.addAll(type258Events);
		all.addAll(type259Events);
		all.addAll(type533Events);
		all.addAll(type1065Events);
		if (all.isEmpty()) {
			return null;
		}
		// Collections.sort is stable, so events with the same time keep the order of the lists
		// above, 257 before 258 and so on; the type lists themselves stay unsorted.
		Collections.sort(all, new Comparator<TrcEventBean>() {
			@Override
			public int compare(TrcEventBean a, TrcEventBean b) {
				// Integer.compare cannot overflow the way subtracting the times could.
				return Integer.compare(a.getRelateTime(), b.getRelateTime());
			}
		});
		TrcEventGroup group = new TrcEventGroup();
		group.setmEventBeans(all);
		return group;
	}
}
