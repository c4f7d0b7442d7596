/*
 * Converts the fixed-layout header of a trc file to and from bytes. getData fills a zeroed array
 * of head_size bytes field by field, and parseData reads the same fields back in the same order.
 * Both walk the array through ByteCodec with this bean as the cursor, so mStartIndex is where the
 * next field goes. The patient and monitor parts live in PatientInfo and MonitorInfo, and the
 * scores travel as a length-prefixed UTF-8 JSON array built with ScoreParam. The call order in
 * both methods is the layout, so a field added or moved must change both.
 */
package com.pelrilia.probeconnect.trc.bean;

import com.pelrilia.probeconnect.trc.model.ScoreModel;
import com.pelrilia.probeconnect.utility.ByteCodec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * The header of a trc file, head_size bytes (1024, or 4096 from version 3.0), numbers high byte
 * first:
 * <pre>
 *   0 u16 major     2 u16 minor     4 i32 head_size    8 i32 dot_count   12 i32 event_count
 *  16 u8  flags: 1 FHR1, 2 FHR2, 4 UA, 8 AFM present
 *  20 patient id, 32 bytes UTF-16LE    52 patient name, 64 bytes UTF-16LE
 * 116 i32 age   120 i32 pregnancies   124 i32 labors
 * 128 monitor date (TrcTime, 8 bytes)  136 monitor time (TrcTime, 8 bytes)
 * 144 i32 length in seconds   148 i32 gestation week   152 i32 gestation day
 * 156 i32 n, then n bytes of UTF-8 JSON: the score models as a JSON array of ScoreParam objects
 * </pre>
 */
public class TrcHeadInfo extends TrcBaseBean {
	private static final long serialVersionUID = -6310968325751069021L;
	/**
	 * Where the score length starts: the fixed fields before it take 20 + 32 + 64 + 3 × 4 + 2 × 8
	 * + 3 × 4 = 156 bytes.
	 */
	private static final int SCORE_OFFSET = 156;

	/**
	 * A new header describes a 3.1 file of 4096 bytes with all four waves present; parseData
	 * replaces all of these with the file's values.
	 */
	private int major = 3;
	private int minor = 1;
	private int head_size = 4096;
	private int dot_count;
	private int event_count;
	private boolean FHR1Exist = true;
	private boolean FHR2Exist = true;
	private boolean UAExitst = true;
	private boolean AFMExist = true;
	/**
	 * Never null: neither part has a setter, and parseData only swaps in new instances.
	 */
	private PatientInfo patient_info = new PatientInfo();
	private MonitorInfo monitor_info = new MonitorInfo();
	private List<ScoreModel> exScoreModels = new ArrayList<ScoreModel>();

	/**
	 * The patient part of the header.
	 */
	public static class PatientInfo implements Serializable {
		private static final long serialVersionUID = 3406417373010929398L;
		/**
		 * The id field holds 32 bytes and the name field 64, that is 16 and 32 UTF-16LE code
		 * units; longer text is cut at the byte limit, and shorter text is zero padded, which
		 * readString drops again.
		 */
		private String id = "";
		private String name = "";
		private int age;
		private int fetation_times;
		private int labor_times;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getAge() {
			return age;
		}

		public void setAge(int age) {
			this.age = age;
		}

		public int getFetation_times() {
			return fetation_times;
		}

		public void setFetation_times(int fetation_times) {
			this.fetation_times = fetation_times;
		}

		public int getLabor_times() {
			return labor_times;
		}

		public void setLabor_times(int labor_times) {
			this.labor_times = labor_times;
		}
	}

	/**
	 * The monitoring part of the header: when, how long, and the week of pregnancy.
	 */
	public static class MonitorInfo implements Serializable {
		private static final long serialVersionUID = -1400964283524386316L;
		/**
		 * Never null, since both setters turn null into a new TrcTime; getData calls getData on
		 * them without checking.
		 */
		private TrcTime date = new TrcTime();
		private TrcTime time = new TrcTime();
		private int time_len;
		private int ges_week;
		private int ges_day;

		public TrcTime getDate() {
			return date;
		}

		public void setDate(TrcTime date) {
			this.date = date == null ? new TrcTime() : date;
		}

		public TrcTime getTime() {
			return time;
		}

		public void setTime(TrcTime time) {
			this.time = time == null ? new TrcTime() : time;
		}

		public int getTime_len() {
			return time_len;
		}

		public void setTime_len(int time_len) {
			this.time_len = time_len;
		}

		public int getGes_week() {
			return ges_week;
		}

		public void setGes_week(int ges_week) {
			this.ges_week = ges_week;
		}

		public int getGes_day() {
			return ges_day;
		}

		public void setGes_day(int ges_day) {
			this.ges_day = ges_day;
		}
	}

	@Override
	public byte[] getData() {
		// The new array is all zeros, so bytes 17 to 19 and everything after the scores stay zero.
		byte[] bytes = new byte[head_size];
		// Each pass starts with initStartPos, and every ByteCodec call gets this bean as the
		// cursor, so mStartIndex is the offset of the next field.
		initStartPos();
		ByteCodec.writeShort(bytes, (short) major, mStartIndex, this);
		ByteCodec.writeShort(bytes, (short) minor, mStartIndex, this);
		ByteCodec.writeInt(bytes, head_size, mStartIndex, this);
		ByteCodec.writeInt(bytes, dot_count, mStartIndex, this);
		ByteCodec.writeInt(bytes, event_count, mStartIndex, this);
		// One bit per wave; FHR1 and UA alone give 1 | 4 = 5.
		int flags = (FHR1Exist ? 1 : 0) | (FHR2Exist ? 2 : 0) | (UAExitst ? 4 : 0) | (AFMExist ? 8 : 0);
		// The flag byte at 16 is written without ByteCodec, so the cursor does not move;
		// updatePosition(20) jumps straight to the patient id, past the flag byte and three
		// padding bytes.
		bytes[mStartIndex] = (byte) flags;
		updatePosition(20);
		ByteCodec.writeString(bytes, patient_info.getId(), 32, "UTF-16LE", mStartIndex, this);
		ByteCodec.writeString(bytes, patient_info.getName(), 64, "UTF-16LE", mStartIndex, this);
		ByteCodec.writeInt(bytes, patient_info.getAge(), mStartIndex, this);
		ByteCodec.writeInt(bytes, patient_info.getFetation_times(), mStartIndex, this);
		ByteCodec.writeInt(bytes, patient_info.getLabor_times(), mStartIndex, this);
		ByteCodec.writeBytes(bytes, monitor_info.getDate().getData(), mStartIndex, this);
		ByteCodec.writeBytes(bytes, monitor_info.getTime().getData(), mStartIndex, this);
		ByteCodec.writeInt(bytes, monitor_info.getTime_len(), mStartIndex, this);
		ByteCodec.writeInt(bytes, monitor_info.getGes_week(), mStartIndex, this);
		ByteCodec.writeInt(bytes, monitor_info.getGes_day(), mStartIndex, this);
		byte[] scores = scoresToBytes();
		// With 4096 bytes the JSON may take 4096 − 156 − 4 = 3936 bytes; with 1024 it gets 864.
		int room = head_size - SCORE_OFFSET - 4;
		// Scores are written whole or not at all, since cut JSON would not parse; a length of 0 is
		// then written, which parseData reads as no scores.
		if (scores.length > room) {
			scores = new byte[0]; // does not fit: written without scores
		}
		ByteCodec.writeInt(bytes, scores.length, mStartIndex, this);
		ByteCodec.writeBytes(bytes, scores, mStartIndex, this);
		return bytes;
	}

	@Override
	public void parseData(byte[] buff) {
		initStartPos();
		// & 0xFFFF reads the u16 fields as unsigned: bytes FF FF give 65535, not -1.
		major = ByteCodec.readShort(buff, mStartIndex, this) & 0xFFFF;
		minor = ByteCodec.readShort(buff, mStartIndex, this) & 0xFFFF;
		head_size = ByteCodec.readInt(buff, mStartIndex, this);
		dot_count = ByteCodec.readInt(buff, mStartIndex, this);
		event_count = ByteCodec.readInt(buff, mStartIndex, this);
		int flags = buff[mStartIndex];
		FHR1Exist = (flags & 1) != 0;
		FHR2Exist = (flags & 2) != 0;
		UAExitst = (flags & 4) != 0;
		AFMExist = (flags & 8) != 0;
		updatePosition(20);
		// New part objects, so references taken earlier through getPatient_info or getMonitor_info
		// keep the old values.
		patient_info = new PatientInfo();
		patient_info.setId(ByteCodec.readString(buff, mStartIndex, 32, "UTF-16LE", this));
		patient_info.setName(ByteCodec.readString(buff, mStartIndex, 64, "UTF-16LE", this));
		patient_info.setAge(ByteCodec.readInt(buff, mStartIndex, this));
		patient_info.setFetation_times(ByteCodec.readInt(buff, mStartIndex, this));
		patient_info.setLabor_times(ByteCodec.readInt(buff, mStartIndex, this));
		monitor_info = new MonitorInfo();
		TrcTime date = new TrcTime();
		date.parseData(ByteCodec.readBytes(buff, mStartIndex, 8, this));
		monitor_info.setDate(date);
		TrcTime time = new TrcTime();
		time.parseData(ByteCodec.readBytes(buff, mStartIndex, 8, this));
		monitor_info.setTime(time);
		monitor_info.setTime_len(ByteCodec.readInt(buff, mStartIndex, this));
		monitor_info.setGes_week(ByteCodec.readInt(buff, mStartIndex, this));
		monitor_info.setGes_day(ByteCodec.readInt(buff, mStartIndex, this));
		// Cleared first, so a header without scores never keeps the models of an earlier parse.
		exScoreModels = new ArrayList<ScoreModel>();
		// A buffer that ends right at offset 156 parses without scores instead of throwing; a
		// length of 0, or one that runs past the buffer, is ignored the same way.
		if (mStartIndex + 4 <= buff.length) {
			int n = ByteCodec.readInt(buff, mStartIndex, this);
			if (n > 0 && mStartIndex + n <= buff.length) {
				scoresFromString(ByteCodec.readString(buff, mStartIndex, n, "UTF-8", this));
			}
		}
	}

	private byte[] scoresToBytes() {
		if (exScoreModels == null || exScoreModels.isEmpty()) {
			return new byte[0];
		}
		JSONArray array = new JSONArray();
		for (ScoreModel m : exScoreModels) {
			// Each model goes out through ScoreParam's JSON form; a model whose contentToJson is
			// null is left out of the array.
			JSONObject json = new ScoreParam(m.getFHChannel(), m.getDiagnostics(), m.getConclusion()).contentToJson();
			if (json != null) {
				array.put(json);
			}
		}
		try {
			return array.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			return new byte[0];
		}
	}

	private void scoresFromString(String text) {
		try {
			// Text that is not a JSON array throws JSONException, which is caught below and leaves
			// the list empty; elements that are not objects are skipped.
			JSONArray array = new JSONArray(text);
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.optJSONObject(i);
				if (json != null) {
					ScoreParam param = new ScoreParam(json);
					param.read();
					exScoreModels.add(param.changeToModel());
				}
			}
		} catch (JSONException e) {
		}
	}

	public int getMajor() {
		return major;
	}

	public void setMajor(int major) {
		this.major = major;
	}

	public int getMinor() {
		return minor;
	}

	public void setMinor(int minor) {
		this.minor = minor;
	}

	public int getHead_size() {
		return head_size;
	}

	public void setHead_size(int head_size) {
		this.head_size = head_size;
	}

	public int getDot_count() {
		return dot_count;
	}

	public void setDot_count(int dot_count) {
		this.dot_count = dot_count;
	}

	public int getEvent_count() {
		return event_count;
	}

	public void setEvent_count(int event_count) {
		this.event_count = event_count;
	}

	public boolean isFHR1Exist() {
		return FHR1Exist;
	}

	public void setFHR1Exist(boolean exist) {
		FHR1Exist = exist;
	}

	public boolean isFHR2Exist() {
		return FHR2Exist;
	}

	public void setFHR2Exist(boolean exist) {
		FHR2Exist = exist;
	}

	public boolean isUAExitst() {
		return UAExitst;
	}

	public void setUAExitst(boolean exist) {
		UAExitst = exist;
	}

	public boolean isAFMExist() {
		return AFMExist;
	}

	public void setAFMExist(boolean exist) {
		AFMExist = exist;
	}

	/**
	 * Returns the live object, so changes made through it are what the next getData writes.
	 */
	public PatientInfo getPatient_info() {
		return patient_info;
	}

	public MonitorInfo getMonitor_info() {
		return monitor_info;
	}

	/**
	 * The live list; setExScoreModels instead copies the given list, and null gives an empty one.
	 */
	public List<ScoreModel> getExScoreModels() {
		return exScoreModels;
	}

	public void setExScoreModels(List<ScoreModel> models) {
		exScoreModels = new ArrayList<ScoreModel>();
		if (models != null) {
			exScoreModels.addAll(models);
		}
	}
}
