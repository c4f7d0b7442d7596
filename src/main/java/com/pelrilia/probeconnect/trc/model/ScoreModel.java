/*
 * Holds one channel's score texts. All three values are set in the constructor and have no
 * setters, so lists that copy only the references, as TrcHeadInfo.setExScoreModels does, still see
 * fixed values.
 */
package com.pelrilia.probeconnect.trc.model;

import java.io.Serializable;

/**
 * The result of scoring one fetal heart channel (1 or 2): diagnosis and conclusion text.
 */
public class ScoreModel implements Serializable {
	private static final long serialVersionUID = -2245067425207468421L;

	private int FHChannel;
	private String Diagnostics;
	private String Conclusion;

	public ScoreModel(int FHChannel, String Diagnostics, String Conclusion) {
		this.FHChannel = FHChannel;
		this.Diagnostics = Diagnostics;
		this.Conclusion = Conclusion;
	}

	public int getFHChannel() {
		return FHChannel;
	}

	public String getDiagnostics() {
		return Diagnostics;
	}

	public String getConclusion() {
		return Conclusion;
	}
}
