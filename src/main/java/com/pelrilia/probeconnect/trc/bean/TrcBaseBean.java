/*
 * Abstract part of a trc file with a byte length and a cursor. Subclasses define getData and
 * parseData and move mStartIndex through updatePosition during ByteCodec reads and writes.
 */
package com.pelrilia.probeconnect.trc.bean;

import com.pelrilia.probeconnect.utility.ByteCodec;

import java.io.Serializable;

/**
 * Base of the parts of a trc file. A part knows its length in bytes (len), turns itself into
 * bytes (getData) and reads itself back (parseData); mStartIndex is its position while it walks a
 * buffer, moved on by the ByteCodec reads and writes.
 */
public abstract class TrcBaseBean implements Serializable, ByteCodec.Cursor {
	private static final long serialVersionUID = 2911482204315311581L;

	protected int len = 0;
	/**
	 * transient, so Java serialization keeps len but restores mStartIndex as 0.
	 */
	protected transient int mStartIndex = 0;

	public abstract byte[] getData();

	public abstract void parseData(byte[] buff);

	protected void initStartPos() {
		mStartIndex = 0;
	}

	@Override
	public void updatePosition(int position) {
		mStartIndex = position;
	}

	public int getLen() {
		return len;
	}

	public void setLen(int len) {
		this.len = len;
	}
}
