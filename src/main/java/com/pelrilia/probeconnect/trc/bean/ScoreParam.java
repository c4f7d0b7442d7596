/*
 * Holds one channel's score result and moves it between JSON, this bean and ScoreModel. A bean
 * built from a JSONObject only stores it, and read() must run before the fields hold anything. The
 * other constructor fills just channel, diagnostics and conclusion. contentToJson writes the same
 * keys that read() takes in, but only for channel 1 or 2. changeToModel passes on only the
 * channel, diagnostics and conclusion.
 */
package com.pelrilia.probeconnect.trc.bean;

import com.pelrilia.probeconnect.trc.model.ScoreModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreParam {
	/**
	 * Only 1 and 2 let contentToJson produce output; read() sets 0 when the key is missing, so
	 * such a bean serializes to null.
	 */
	private int FHChannel;
	
	private String ScoringStandard;//评分标准
	private String StartTime;//测试起始时间
	private String ScoringTime;//评分时间
	private String MonitorTime;//监护时间
	private String FetalMovedType;//胎动计数类型
	private String Score;//评分
	private String Diagnostics;//诊断
	private String Conclusion;//结论
	
	/**
	 * Outer list of groups, each a list of strings, matching the nested "ScoringDetails" JSON
	 * array.
	 */
	private List<List<String>> ScoringDetails;
	
	/**
	 * Kept until read() runs; it stays null after the three-argument constructor, so read() then
	 * changes nothing.
	 */
	private JSONObject src;
	
	/**
	 * Parses nothing here: every field stays at its default until read() is called.
	 */
	public ScoreParam(JSONObject json){
		this.src = json;
	}
	
	public ScoreParam(int FHChannel, String Diagnostics, String Conclusion){
		this.FHChannel = FHChannel;
		this.Diagnostics = Diagnostics;
		this.Conclusion = Conclusion;
	}
	
	public ScoreModel changeToModel(){
		// Scoring standard, times, score and details are dropped in the model.
		return new ScoreModel(FHChannel, Diagnostics, Conclusion);
	}
	
	public JSONObject contentToJson(){
		// For example, FHChannel 3, or 0 after reading JSON without the key, falls to the else
		// branch and gives null.
		if ((FHChannel==1) || (FHChannel==2)){
			JSONObject json = new JSONObject();
			try {
				json.put("FHChannel", FHChannel);
				json.put("ScoringStandard", ScoringStandard);
				json.put("StartTime", StartTime);
				json.put("ScoringTime", ScoringTime);
				json.put("MonitorTime", MonitorTime);
				json.put("FetalMovedType", FetalMovedType);
				json.put("Score", Score);
				json.put("Diagnostics", Diagnostics);
				json.put("Conclusion", Conclusion);
				
				// With no details the key is left out; an empty inner list is also skipped, so a
				// group read in as [] is lost on the way back out.
				if (ScoringDetails!=null&&!ScoringDetails.isEmpty()){
					JSONArray jary1 = new JSONArray();
					for (int i=0; i<ScoringDetails.size(); i++){
						List<String> details = ScoringDetails.get(i);
						if (details!=null&&!details.isEmpty()){
							JSONArray jary2 = new JSONArray();
							for (int j=0; j<details.size(); j++){
								jary2.put(details.get(j));
							}
							jary1.put(jary2);
						}
					}
					
					json.put("ScoringDetails", jary1);
				}
				
			} catch (JSONException e) {
				// On failure the object is still returned with the keys put before the exception.
				e.printStackTrace();
			}
			return json;
		} else {
			return null;
		}
	}

	public int getFHChannel() {
		return FHChannel;
	}

	public void setFHChannel(int fHChannel) {
		FHChannel = fHChannel;
	}

	public String getScoringStandard() {
		return ScoringStandard;
	}

	public void setScoringStandard(String scoringStandard) {
		ScoringStandard = scoringStandard;
	}

	public String getStartTime() {
		return StartTime;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	public String getScoringTime() {
		return ScoringTime;
	}

	public void setScoringTime(String scoringTime) {
		ScoringTime = scoringTime;
	}

	public String getMonitorTime() {
		return MonitorTime;
	}

	public void setMonitorTime(String monitorTime) {
		MonitorTime = monitorTime;
	}

	public String getFetalMovedType() {
		return FetalMovedType;
	}

	public void setFetalMovedType(String fetalMovedType) {
		FetalMovedType = fetalMovedType;
	}

	public String getScore() {
		return Score;
	}

	public void setScore(String score) {
		Score = score;
	}

	public String getDiagnostics() {
		return Diagnostics;
	}

	public void setDiagnostics(String diagnostics) {
		Diagnostics = diagnostics;
	}

	public String getConclusion() {
		return Conclusion;
	}

	public void setConclusion(String conclusion) {
		Conclusion = conclusion;
	}

	public List<List<String>> getScoringDetails() {
		return ScoringDetails;
	}

	public void setScoringDetails(List<List<String>> scoringDetails) {
		ScoringDetails = scoringDetails;
	}

	public void read(){
		if (src!=null){
			// String fields fall back to null when their key is absent.
			FHChannel = src.optInt("FHChannel", 0);
			ScoringStandard = src.optString("ScoringStandard", null);
			StartTime = src.optString("StartTime", null);
			ScoringTime = src.optString("ScoringTime", null);
			MonitorTime = src.optString("MonitorTime", null);
			FetalMovedType = src.optString("FetalMovedType", null);
			Score = src.optString("Score", null);
			Diagnostics = src.optString("Diagnostics", null);
			Conclusion = src.optString("Conclusion", null);
			
			JSONArray jary1 = src.optJSONArray("ScoringDetails");
			if (jary1!=null){
				ScoringDetails = new ArrayList<List<String>>();
				for (int i=0; i<jary1.length(); i++){
					// Elements that are not arrays are skipped; an empty inner array becomes an
					// empty list.
					JSONArray jary2 = jary1.optJSONArray(i);
					if (jary2!=null){
						List<String> details = new ArrayList<String>();
						ScoringDetails.add(details);
						for (int j=0; j<jary2.length(); j++){
							details.add(jary2.optString(j));
						}
					}
				}
			}
		}
	}
}
