/*
 * Packs four waves into the interleaved wave section and unpacks it again. getData reads dot i of
 * each TrcWaveDataBean through valueAt into bytes 4i to 4i+3, and parseData splits the buffer back
 * into four new lists. Both use the dot count len and the four presence flags, which must be set
 * before either call.
 */
package com.pelrilia.probeconnect.trc.bean;

/**
 * The wave section of a trc file: len dots, each 4 bytes, FHR1, FHR2, UA and AFM, one unsigned
 * byte each. A wave the header marks as absent, or a value missing from a shorter list, is written
 * as 255.
 */
public class TrcWaveDataDroup extends TrcBaseBean {
	private static final long serialVersionUID = -4871204391962617434L;
	public static final int BYTES_PER_DOT = 4;
	private static final int NO_VALUE = 255;

	private int version;
	private boolean FHR1Exist = true;
	private boolean FHR2Exist = true;
	private boolean UAExitst = true;
	private boolean AFMExist = true;

	private TrcWaveDataBean mFHR1Bean = new TrcWaveDataBean();
	private TrcWaveDataBean mFHR2Bean = new TrcWaveDataBean();
	private TrcWaveDataBean mUABean = new TrcWaveDataBean();
	private TrcWaveDataBean mAFMBean = new TrcWaveDataBean();

	/**
	 * Fills the gaps with 255: an absent wave, a shorter list or a null entry. A list of 3 values
	 * with len 5 gives 255 at dots 3 and 4.
	 */
	private static int valueAt(TrcWaveDataBean bean, boolean exists, int index) {
		if (!exists || bean == null || index >= bean.getListData().size()) {
			return NO_VALUE;
		}
		Integer v = bean.getListData().get(index);
		return v == null ? NO_VALUE : v;
	}

	/**
	 * Null when there are no dots, so the file gets no wave section.
	 */
	@Override
	public byte[] getData() {
		if (len <= 0) {
			return null;
		}
		// Four bytes per dot: 600 dots give 2400 bytes.
		byte[] bytes = new byte[len * BYTES_PER_DOT];
		for (int i = 0; i < len; i++) {
			// The cast keeps the low eight bits, so a value comes back unchanged only if it lies
			// in 0 to 255.
			bytes[i * 4] = (byte) valueAt(mFHR1Bean, FHR1Exist, i);
			bytes[i * 4 + 1] = (byte) valueAt(mFHR2Bean, FHR2Exist, i);
			bytes[i * 4 + 2] = (byte) valueAt(mUABean, UAExitst, i);
			bytes[i * 4 + 3] = (byte) valueAt(mAFMBean, AFMExist, i);
		}
		return bytes;
	}

	@Override
	public void parseData(byte[] buff) {
		// Stops at whichever is shorter: len 100 with a 250-byte buffer gives 62 dots, and the two
		// bytes left over are ignored.
		int dots = Math.min(len, buff.length / BYTES_PER_DOT);
		java.util.List<Integer> fhr1 = new java.util.ArrayList<Integer>(dots);
		java.util.List<Integer> fhr2 = new java.util.ArrayList<Integer>(dots);
		java.util.List<Integer> ua = new java.util.ArrayList<Integer>(dots);
		java.util.List<Integer> afm = new java.util.ArrayList<Integer>(dots);
		for (int i = 0; i < dots; i++) {
			// & 0xFF reads the bytes as unsigned, so byte -1 gives 255. An absent wave still gets
			// a list of 255s, so all four lists have the same length.
			fhr1.add(FHR1Exist ? buff[i * 4] & 0xFF : NO_VALUE);
			fhr2.add(FHR2Exist ? buff[i * 4 + 1] & 0xFF : NO_VALUE);
			ua.add(UAExitst ? buff[i * 4 + 2] & 0xFF : NO_VALUE);
			afm.add(AFMExist ? buff[i * 4 + 3] & 0xFF : NO_VALUE);
		}
		mFHR1Bean.setData(fhr1);
		mFHR2Bean.setData(fhr2);
		mUABean.setData(ua);
		mAFMBean.setData(afm);
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public void setFHR1Exist(boolean exist) {
		FHR1Exist = exist;
	}

	public void setFHR2Exist(boolean exist) {
		FHR2Exist = exist;
	}

	public void setUAExitst(boolean exist) {
		UAExitst = exist;
	}

	public void setAFMExist(boolean exist) {
		AFMExist = exist;
	}

	public TrcWaveDataBean getmFHR1Bean() {
		return mFHR1Bean;
	}

	public void setmFHR1Bean(TrcWaveDataBean bean) {
		mFHR1Bean = bean == null ? new TrcWaveDataBean() : bean;
	}

	public TrcWaveDataBean getmFHR2Bean() {
		return mFHR2Bean;
	}

	public void setmFHR2Bean(TrcWaveDataBean bean) {
		mFHR2Bean = bean == null ? new TrcWaveDataBean() : bean;
	}

	public TrcWaveDataBean getmUABean() {
		return mUABean;
	}

	public void setmUABean(TrcWaveDataBean bean) {
		mUABean = bean == null ? new TrcWaveDataBean() : bean;
	}

	public TrcWaveDataBean getmAFMBean() {
		return mAFMBean;
	}

	public void setmAFMBean(TrcWaveDataBean bean) {
		mAFMBean = bean == null ? new TrcWaveDataBean() : bean;
	}
}
