/*
 * Rebuilds probe frames from reads that may split or join frames, keeping state and position
 * between receive calls. State 0 collects the 10-byte header and takes the total length from it.
 * State 1 fills in the rest. A finished frame is checked against its checksum and passed to
 * ProbeFrameHandler.
 */
package com.pelrilia.probeconnect.net.protocol;

import com.pelrilia.probeconnect.net.DeviceConnectionListener;
import com.pelrilia.probeconnect.net.protocol.fts6Probe.FrameChecksum;
import com.pelrilia.probeconnect.net.protocol.fts6Probe.ProbeFrame;
import com.pelrilia.probeconnect.utility.ByteCodec;

public final class FrameStreamParser implements ByteStreamReceiver {

	private int state = 0;
	private int frameLength = 0;
	private int headerLength = 10;
	private int bytePos = 0;
	
	private byte[] frameBuffer = null;
	private byte[] headerBuffer = new byte[headerLength];
	
	private ProbeFrameHandler frameHandler;
	
	public FrameStreamParser() {
		frameHandler = new ProbeFrameHandler();
	}
	
	public FrameStreamParser(DeviceConnectionListener listener) {
		frameHandler = new ProbeFrameHandler(listener);
	}
	
	@Override
	public void receive(byte[] data, int length) {
		if (length <= 0 || length > data.length) {
			return;
		}
		
		byte b;
		for (int i = 0; i < length; i++) {
			b = data[i];
			
			switch(state) {
			case 0:				
				headerBuffer[bytePos++] = b;
			
				if (bytePos == headerLength) {
					frameLength = ByteCodec.bytesToShort(headerBuffer);
					// A total length below 10, including a negative one, throws away the rest of
					// this read and starts again at a header; for example, a length of 30 means 20
					// more bytes follow.
					if (frameLength < headerLength) { // 不足一整包（表示异常）
						reset();
						
						return;
					}
					
					// Allocates a new buffer for each frame, so the next frame never writes into a
					// buffer already given to ProbeFrame.
					frameBuffer = new byte[frameLength];
					System.arraycopy(headerBuffer, 0, frameBuffer, 0, headerBuffer.length);
					state = 1;
				}
				break;
				
			case 1:
				if (bytePos >= frameLength) {
					reset();
					
					return;
				}
				
				frameBuffer[bytePos++] = b;
				if (bytePos >= frameLength) {
					ProbeFrame frame = new ProbeFrame(frameBuffer);
					// Types 1017 and 1022 skip the check; for every other type, bytes 6 and 7 are
					// zeroed before FrameChecksum runs over the whole frame, and a mismatch drops
					// the frame without notice.
					if ((frame.getFrameType() == 1017) || (frame.getFrameType() == 1022)) {
						frameHandler.handleFrame(frame);
					} else {
						frameBuffer[6] = 0;
						frameBuffer[7] = 0;
						short checksum = FrameChecksum.calculate(frameBuffer, frameLength);
					
						if (frame.getValidateCode() == checksum) {
							frameHandler.handleFrame(frame);
						}
					}
					
					// The bytes after this frame in the same read start the next one.
					reset();
				}
				break;
			}
		}
	}
	
	private void reset() {
		bytePos = 0;
		state = 0;
	}

}
