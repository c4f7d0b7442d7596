/*
 * Listeners are handed over through public static fields, so the connection code reads whichever
 * was set last; start sets both before any service runs. Audio state lives in PregSetting:
 * switchAudio reads it, updates it, then sends enable or disable commands through DeviceManager to
 * the probe in the matching slot. Turning sound off also closes local playback.
 */
package com.pelrilia.probeconnect.init;

import android.content.Context;

import com.pelrilia.probeconnect.MonitorConfig;
import com.pelrilia.probeconnect.audio.AudioService;
import com.pelrilia.probeconnect.net.DeviceConnectionListener;
import com.pelrilia.probeconnect.net.DeviceManager;
import com.pelrilia.probeconnect.net.EDeviceType;
import com.pelrilia.probeconnect.net.SocketHandler;
import com.pelrilia.probeconnect.net.protocol.fts6Probe.ProbeCommands;

/**
 * The app's handle on the probe link. startReceiveTask keeps the listeners where the connection
 * code finds them and starts the three probe services (the TCP server probes connect to, the UDP
 * audio receiver and the smart-config responder); stopReceiveTask stops them. The audio switches
 * choose whose fetal-heart sound is played and tell the probes to send or stop their audio.
 */
public class ProbeConnectCommander {
	/** Told of probes coming and going. Stays set after stop, for connections still closing. */
	public static volatile ProbeOnlineListener mProbeOnlineListener = null;
	/** Given the fetal-heart audio of the probe whose sound is on. */
	public static volatile AudioReceiveListener mAudioReceiveListener = null;

	public ProbeConnectCommander() {
	}

	/**
	 * @param tocoBaseLine the zero baseline sent to the TOCO probe when it connects
	 * @param fhr2Offset   the shift of the FHR2 trace, bpm
	 */
	public void initConfig(int tocoBaseLine, int fhr2Offset) {
		MonitorConfig.baseLine = tocoBaseLine;
		MonitorConfig.fhr2Offset = fhr2Offset;
	}

	public void startReceiveTask(Context context, AudioReceiveListener audioListener,
			ProbeOnlineListener onlineListener) {
		// Set before the services start, so the first connection or audio packet already finds
		// them.
		mAudioReceiveListener = audioListener;
		mProbeOnlineListener = onlineListener;
		ServiceManager manager = ServiceManager.getServiceManager();
		// The application context outlives the caller; the given context is used only when that is
		// null.
		manager.init(context.getApplicationContext() != null ? context.getApplicationContext() : context);
		manager.startService(ServiceManager.EServiceType.TCP_PROBE);
		manager.startService(ServiceManager.EServiceType.UDP_PROBE);
		manager.startService(ServiceManager.EServiceType.UDP_HANDSHAKE);
	}

	public void stopReceiveTask() {
		ServiceManager manager = ServiceManager.getServiceManager();
		manager.stopServie(ServiceManager.EServiceType.TCP_PROBE);
		manager.stopServie(ServiceManager.EServiceType.UDP_PROBE);
		manager.stopServie(ServiceManager.EServiceType.UDP_HANDSHAKE);
		// Only the audio listener is cleared.
		mAudioReceiveListener = null;
	}

	/**
	 * Window 1's sound on, or off when it is already on. Turning it on turns window 2's off.
	 */
	public void fhr1AudioSwitch() {
		switchAudio(EDeviceType.US_1, PregSetting.EAudioSwitch.US1_PLAY, EDeviceType.US_2);
	}

	/**
	 * Window 2's sound on, or off when it is already on. Turning it on turns window 1's off.
	 */
	public void fhr2AudioSwitch() {
		switchAudio(EDeviceType.US_2, PregSetting.EAudioSwitch.US2_PLAY, EDeviceType.US_1);
	}

	private void switchAudio(EDeviceType type, PregSetting.EAudioSwitch play, EDeviceType other) {
		PregSetting setting = PregSetting.getInstance();
		// Example: with US1_PLAY on, fhr1 turns everything off. With US2_PLAY on, fhr1 disables
		// US_2, sets US1_PLAY and enables US_1.
		if (setting.getAudioSwitch() == play) {
			setting.setAudioSwitch(PregSetting.EAudioSwitch.ALL_OFF);
			sendAudioEnable(type, false);
			// Switching between windows does not close the player, so the new probe's audio
			// streams into the same track.
			AudioService.getInstance().CloseSound();
		} else {
			if (setting.getAudioSwitch() != PregSetting.EAudioSwitch.ALL_OFF) {
				sendAudioEnable(other, false);
			}
			// The setting changes even when the probe commands below are skipped.
			setting.setAudioSwitch(play);
			sendAudioEnable(type, true);
		}
	}

	/**
	 * Sends the audio command to the probe in that slot, if it is connected and working.
	 */
	private static void sendAudioEnable(EDeviceType type, boolean enable) {
		DeviceManager devices = DeviceManager.getInstance();
		// No command is sent when DeviceManager.isNormal rejects the slot.
		if (!devices.isNormal(type)) {
			return;
		}
		DeviceConnectionListener listener = devices.getListenerByType(type);
		// Only a SocketHandler connection can carry the command; any other listener type gets
		// nothing.
		if (listener instanceof SocketHandler) {
			// The same id goes into the packet and to sendData, together with the command code.
			short id = ProbeCommands.MakeCmdID();
			byte[] data = ProbeCommands.MakeFhrAudioEnablePacket(ProbeCommands.PROTOCOL_VERSION,
					(byte) (enable ? 1 : 0), id);
			((SocketHandler) listener).sendData(data, type, (short) ProbeCommands.CMD_AUDIO_ENABLE, id);
		}
	}
}
