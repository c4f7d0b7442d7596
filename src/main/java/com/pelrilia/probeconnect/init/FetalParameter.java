/*
 * A serializable holder for two fetal heart rates, toco and AFM as nullable Integers; toco alone
 * can be changed after construction.
 */
package com.pelrilia.probeconnect.init;

import java.io.Serializable;

public class FetalParameter implements Serializable {
	/**
	 * The only constructor overwrites all four 255 defaults, so a null argument stays null in the
	 * object.
	 */
	private Integer mFetalHR1 = 255;
	private Integer mFetalHR2 = 255;
	private Integer mToco = 255;
	private Integer mAFM   = 255;
	/**
	 * A fixed UID keeps earlier serialized objects readable while the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = -8792392873442969886L;

	public FetalParameter(Integer fetalHR1, Integer fetalHR2,
			Integer toco, Integer afm) {
		this.mFetalHR1 = fetalHR1;
		this.mFetalHR2 = fetalHR2;
		this.mToco = toco;
		this.mAFM = afm;
	}

	public Integer getFHR1() {
		return this.mFetalHR1;
	}

	public Integer getFHR2() {
		return this.mFetalHR2;
	}

	public Integer getTOCO() {
		return this.mToco;
	}

	public void setTOCO(Integer value) {
		this.mToco = value;
	}
	
	public Integer getAFM() {
		return this.mAFM;
	}

	@Override
	public String toString() {
		return "FetalParameter [mFetalHR1=" + mFetalHR1 + ", mFetalHR2="
				+ mFetalHR2 + ", mToco=" + mToco + ", mAFM=" + mAFM + "]";
	}
}
