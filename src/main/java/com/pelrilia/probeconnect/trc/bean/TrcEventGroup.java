/*
 * Holds a trc file's event records, each len bytes long. getData joins them into one buffer, and
 * parseData cuts a buffer back into at most mEventNum records. len must be set before either call.
 */
package com.pelrilia.probeconnect.trc.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The event section of a trc file: records of len bytes each (TrcEventBean), one after another.
 */
public class TrcEventGroup extends TrcBaseBean {
	private static final long serialVersionUID = 8183766384791207315L;

	/**
	 * The number of records parseData reads; setmEventBeans keeps it equal to the list size.
	 */
	private int mEventNum = 0;
	private List<TrcEventBean> mEventBeans = new ArrayList<TrcEventBean>();

	/**
	 * Null when there is nothing to write, so the file gets no event section.
	 */
	@Override
	public byte[] getData() {
		if (len <= 0 || mEventBeans.isEmpty()) {
			return null;
		}
		// Example: len 16 with 3 events gives a 48-byte buffer, with record i at offset i * 16.
		byte[] bytes = new byte[len * mEventBeans.size()];
		for (int i = 0; i < mEventBeans.size(); i++) {
			byte[] record = mEventBeans.get(i).getData(len);
			// Copies exactly len bytes of each record, so TrcEventBean.getData(len) must return at
			// least len bytes.
			System.arraycopy(record, 0, bytes, i * len, len);
		}
		return bytes;
	}

	/**
	 * Reads mEventNum records of len bytes.
	 */
	@Override
	public void parseData(byte[] buff) {
		mEventBeans = new ArrayList<TrcEventBean>();
		// A zero or negative len leaves an empty list and avoids dividing by zero below.
		if (len <= 0) {
			return;
		}
		// Takes the smaller of the declared count and the whole records in the buffer; mEventNum
		// 5, len 16 and 50 bytes read 3 records, and leftover bytes are ignored.
		int count = Math.min(mEventNum, buff.length / len);
		for (int i = 0; i < count; i++) {
			byte[] record = new byte[len];
			System.arraycopy(buff, i * len, record, 0, len);
			TrcEventBean bean = new TrcEventBean();
			bean.parseData(record);
			mEventBeans.add(bean);
		}
	}

	public boolean isEmpty() {
		return mEventBeans.isEmpty();
	}

	public int getmEventNum() {
		return mEventNum;
	}

	public void setmEventNum(int num) {
		mEventNum = num;
	}

	public List<TrcEventBean> getmEventBeans() {
		return mEventBeans;
	}

	public void setmEventBeans(List<TrcEventBean> beans) {
		// Copies the caller's list, so later changes to it do not affect this group; null gives an
		// empty group.
		mEventBeans = new ArrayList<TrcEventBean>();
		if (beans != null) {
			mEventBeans.addAll(beans);
		}
		mEventNum = mEventBeans.size();
	}
}
