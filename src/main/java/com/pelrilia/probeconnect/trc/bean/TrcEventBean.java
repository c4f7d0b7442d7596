/*
 * Encodes and decodes one event record of fixed layout: an event type, an 8-byte OA date, a
 * relative time, three single bytes, then optional UTF-16LE text after a 4-byte gap. getData(int)
 * lays the fields out in a buffer of caller-chosen size, using the read and write position from
 * TrcBaseBean through ByteCodec. parseData walks the same layout back in. For event type 1065,
 * text holds a short code that is written out as a fixed message; for 533, the text itself is
 * written.
 */
package com.pelrilia.probeconnect.trc.bean;

import com.pelrilia.probeconnect.utility.ByteCodec;

import java.io.UnsupportedEncodingException;

public class TrcEventBean extends TrcBaseBean {
	private static final long serialVersionUID = -3549803463616305947L;
	private int eventType;

	/**
	 * Turned into its 8-byte OA date form by TrcTime.getOATimeByte when written.
	 */
	private TrcTime mTime; // 8 oa time
	private int relateTime;

	private int graph; // 1
	private int yarea; // 1
	private int ypos; // 1

	private String text;

	public TrcEventBean() {
		mTime = new TrcTime();
	}

	public TrcEventBean(int eventType, TrcTime mTime, int relateTime,
			int graph, int yarea, int ypos, String msg) {
		super();
		this.eventType = eventType;
		this.mTime = mTime;
		this.relateTime = relateTime;
		this.graph = graph;
		this.yarea = yarea;
		this.ypos = ypos;
		this.text = msg;
	}

	private byte[] getOATime(TrcTime time){
		// A null time is written as 8 zero bytes, so the layout stays the same length.
		return (null == time)?new byte[8]:time.getOATimeByte();
	}
	
	@Override
	public byte[] getData() {
		// throws the checked exception without declaring it
		try {
			throw new Exception("Not implement!");
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}
	
	/**
	 * The size must hold every field plus the encoded text, because the buffer is not grown. A
	 * 1065 message of 32 characters alone takes 64 bytes in UTF-16LE.
	 */
	public byte[] getData(int size) {

		byte[] bytes = new byte[size];

		initStartPos();
		
		ByteCodec.writeInt(bytes, eventType,mStartIndex,this);
		
		byte[] oatime = getOATime(mTime);
		ByteCodec.writeBytes(bytes,oatime,mStartIndex,this);

		ByteCodec.writeInt(bytes, relateTime,mStartIndex,this);

		// One buffer is reused for the three single-byte fields, each cut to its low 8 bits.
		byte[] byteBuf = new byte[1];
		byteBuf[0] = (byte) graph;
		
		ByteCodec.writeBytes(bytes,byteBuf,mStartIndex,this);

		byteBuf[0] = (byte)yarea;
		ByteCodec.writeBytes(bytes,byteBuf,mStartIndex,this);
		
		byteBuf[0] = (byte)ypos;
		ByteCodec.writeBytes(bytes,byteBuf,mStartIndex,this);
		
		if ((eventType == 1065) && (text != null)&& !("".equals(text)) ){
			// Leaves 4 bytes unwritten before the text, which parseData skips as well.
			updatePosition(mStartIndex + 4);
			String msg = "";
			switch (text) {
			case "390":
				msg = "FHR1    **  390     > 160     10";
				break;
			case "391":
				msg = "FHR1    **  391     < 110     10";
				break;
			case "392":
				msg = "FHR2    **  392     > 160     10";
				break;
			case "393":
				msg = "FHR2    **  393     < 110     10";
				break;
			default:
				// Any other code leaves msg empty, so no text bytes are written.
				break;
			}
			byte[] msgCodeBuf = new byte[0];
			try {
				msgCodeBuf = msg.getBytes("UTF-16LE");
			} catch (UnsupportedEncodingException e) {
			}
			ByteCodec.writeBytes(bytes,msgCodeBuf,mStartIndex,this);
			// Returning here keeps the 533 branch from running for this event.
			return bytes;
		}
		
		if ((eventType == 533) && (text != null)&& !("".equals(text)) ){
			updatePosition(mStartIndex + 4);
			byte[] msgCodeBuf = new byte[0];
			try {
				msgCodeBuf = text.getBytes("UTF-16LE");
			} catch (UnsupportedEncodingException e) {
			}
			ByteCodec.writeBytes(bytes,msgCodeBuf,mStartIndex,this);
		}
		
		return bytes;
	}

	public void parseData(byte[] buff) {
		initStartPos();
		
		eventType = ByteCodec.readInt(buff,mStartIndex,this);
		
		mTime = new TrcTime();
		byte[] oatime = ByteCodec.readBytes(buff,mStartIndex,8,this);
		mTime.parseOAData(oatime);

		relateTime = ByteCodec.readInt(buff,mStartIndex,this);
		
		// Read as signed bytes, so a stored value above 127 comes back negative, unlike TrcTime's
		// masked fields.
		graph = buff[mStartIndex];
		yarea = buff[mStartIndex + 1];
		ypos = buff[mStartIndex + 2];

		// The three bytes were read by offset, so this skips them plus the 4-byte gap.
		updatePosition(mStartIndex + 7);

		// Takes everything to the end of the buffer as text; for a 1065 event this yields the full
		// message, not the short code.
		text = ByteCodec.readString(buff,mStartIndex,buff.length - mStartIndex,"UTF-16LE",this);
	}

	public int getEventType() {
		return eventType;
	}

	
	public TrcTime getmTime() {
		return mTime;
	}

	public int getRelateTime() {
		return relateTime;
	}

	public int getGraph() {
		return graph;
	}

	public int getYarea() {
		return yarea;
	}

	public int getYpos() {
		return ypos;
	}

	public String getText() {
		return text;
	}

	@Override
	public String toString() {
		return "TrcEventBean [eventType=" + eventType + ", mTime=" + mTime
				+ ", relateTime=" + relateTime + "]";
	}

	/**
	 * The cast to T is erased at runtime, so any Throwable passes through the compiler as
	 * unchecked; the return type only lets callers write throw.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
