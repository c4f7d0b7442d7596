/*
 * Acts on each complete frame from FrameStreamParser according to its type. Data frames update
 * PatientDataManager and, while the probe is not yet normal, mark it online. Identity frames bind
 * a probe's MAC to a US_1, US_2 or TOCO slot in DeviceManager and attach this handler's listener.
 * Reply frames become AskManager events, audio frames are repacked as bytes for the audio
 * listener, and address frames fill ProbeEndpoint.
 */
package com.pelrilia.probeconnect.net.protocol;

import com.pelrilia.probeconnect.init.PregSetting;
import com.pelrilia.probeconnect.init.ProbeConnectCommander;
import com.pelrilia.probeconnect.net.DeviceConnectionListener;
import com.pelrilia.probeconnect.net.DeviceManager;
import com.pelrilia.probeconnect.net.EDeviceType;
import com.pelrilia.probeconnect.net.SocketHandler;
import com.pelrilia.probeconnect.net.protocol.fts6Probe.AskResultPayload;
import com.pelrilia.probeconnect.net.protocol.fts6Probe.EUSProbeType;
import com.pelrilia.probeconnect.net.protocol.fts6Probe.ProbeAddressPayload;
import com.pelrilia.probeconnect.net.protocol.fts6Probe.ProbeAudioPacket;
import com.pelrilia.probeconnect.net.protocol.fts6Probe.ProbeCommands;
import com.pelrilia.probeconnect.net.protocol.fts6Probe.ProbeFrame;
import com.pelrilia.probeconnect.net.protocol.fts6Probe.ProbeIdentityPayload;
import com.pelrilia.probeconnect.net.protocol.fts6Probe.TocoPayload;
import com.pelrilia.probeconnect.net.protocol.fts6Probe.UsPayload;
import com.pelrilia.probeconnect.receive.IDataSource;
import com.pelrilia.probeconnect.receive.PatientDataManager;
import com.pelrilia.probeconnect.utility.ByteCodec;
import com.pelrilia.probeconnect.utility.EEventType;
import com.pelrilia.probeconnect.utility.PregSetEvent;

import java.util.Arrays;

public final class ProbeFrameHandler {
	//当前处理的数据帧
	private ProbeFrame currentFrame = null;
	private UsPayload usPayload = null;
	private TocoPayload tocoPayload = null;

	private ProbeIdentityPayload usProbeIdentity = null;
	private ProbeIdentityPayload tocoProbeIdentity = null;
	
	private AskResultPayload askResult = null;
	
	private ProbeAudioPacket audioPayload = null;
	private ProbeAddressPayload probeAddress = null;

	private volatile boolean ready = false;
	private volatile boolean paused = false;
	/**
	 * Last type this handler assigned or matched in assignDevice or the 1013 branch; it starts as
	 * Unknow.
	 */
	private EDeviceType deviceType = EDeviceType.Unknow;

	PregSetting pregSetting = null;
	/**
	 * Starts at 4000 bytes and grows to twice the sample count when a larger audio frame arrives,
	 * then is reused.
	 */
	private byte[] audioBytes = new byte[8 * 500];
	private short[] audioSamples = new short[8 * 50];
	private short[] sampleBuffer = new short[2*1000];
	
	private DeviceConnectionListener listener;

	/**
	 * With no listener, handleOnlineState returns at once and identity frames register nothing, so
	 * frames only reach PatientDataManager, AskManager, audio and ProbeEndpoint.
	 */
	public ProbeFrameHandler() {


		pregSetting = PregSetting.getInstance();
		usPayload = new UsPayload();
		tocoPayload = new TocoPayload();
		
		usProbeIdentity = new ProbeIdentityPayload(ProbeIdentityPayload.ProbeKind.US_PROBE);
		tocoProbeIdentity = new ProbeIdentityPayload(ProbeIdentityPayload.ProbeKind.TOCO_PROBE);
		
		askResult = new AskResultPayload();
		
		audioPayload = new ProbeAudioPacket();
		probeAddress = new ProbeAddressPayload();
	}
	
	public ProbeFrameHandler(DeviceConnectionListener listener) {
		this.listener = listener;

		pregSetting = PregSetting.getInstance();
		usPayload = new UsPayload();
		tocoPayload = new TocoPayload();
		
		usProbeIdentity = new ProbeIdentityPayload(ProbeIdentityPayload.ProbeKind.US_PROBE);
		tocoProbeIdentity = new ProbeIdentityPayload(ProbeIdentityPayload.ProbeKind.TOCO_PROBE);
		
		askResult = new AskResultPayload();
		
		audioPayload = new ProbeAudioPacket();
		probeAddress = new ProbeAddressPayload();
	}
	
	/**
	 * Anything other than a ProbeFrame throws ClassCastException. Each case reuses one payload
	 * object, reloaded from the frame's data and TLV count, so getters reflect only the latest
	 * frame of that type.
	 */
	public final void handleFrame(Object frameObj) {
		currentFrame = (ProbeFrame) frameObj;

		switch (currentFrame.getFrameType()) {
		case 1001:
			usPayload.Init(currentFrame.getData(), currentFrame.getTlvCount());
			// Runs before getUsSource is read: for a probe that is not yet normal, requestIdentity
			// sets the frame's US source from the registered type, so even the first data frame
			// reaches the right branch.
			handleOnlineState();
			if (currentFrame.getUsSource() == EUSProbeType.US_1) { // 处理US1探头数据
				// Only the US1 branch forwards the AFM value; a frame whose source is neither US_1
				// nor US_2 updates nothing.
				PatientDataManager.getInstance().setUS1ProbeParameter(usPayload.getFhr());
				PatientDataManager.getInstance().setAFMProbeParameter(usPayload.getAfm());
				
				PatientDataManager.getInstance().setProbeWlanSignal(usPayload.getWlanSignal(), IDataSource.EProbeType.ProbeUS1);
				PatientDataManager.getInstance().setUsSignal(usPayload.getUsSignal(), IDataSource.EProbeType.ProbeUS1);
				PatientDataManager.getInstance().setBatterySingal(usPayload.getBatteryElectricity(), IDataSource.EProbeType.ProbeUS1);
			} else if (currentFrame.getUsSource() == EUSProbeType.US_2) { // 处理US2探头数据
				PatientDataManager.getInstance().setUS2ProbeParameter(usPayload.getFhr());
				PatientDataManager.getInstance().setProbeWlanSignal(usPayload.getWlanSignal(), IDataSource.EProbeType.ProbeUS2);
				PatientDataManager.getInstance().setUsSignal(usPayload.getUsSignal(), IDataSource.EProbeType.ProbeUS2);
				PatientDataManager.getInstance().setBatterySingal(usPayload.getBatteryElectricity(), IDataSource.EProbeType.ProbeUS2);
			}
			break;
			
		case 1004:
			tocoPayload.Init(currentFrame.getData(), currentFrame.getTlvCount());
			handleOnlineState();
			
			PatientDataManager.getInstance().setTOCOProbeParameter(tocoPayload.getToco());
			PatientDataManager.getInstance().setProbeWlanSignal(tocoPayload.getTocoWlanSignal(), IDataSource.EProbeType.ProbeTOCO);
			PatientDataManager.getInstance().setBatterySingal(tocoPayload.getBatteryElectricity(), IDataSource.EProbeType.ProbeTOCO);
			break;
				
		case 1012:
			usProbeIdentity.Init(currentFrame.getData(), currentFrame.getTlvCount());

			// 通过超声探头id 得到探头对应的type类型，如果id没有保存，则分配探头类型
			if ((!DeviceManager.getInstance()
					.isNormalByData(usProbeIdentity.getMacAdress()))) {
				assignDevice(usProbeIdentity.getMacAdress());
			}
			break;
			
		case 1013:
			tocoProbeIdentity.Init(currentFrame.getData(), currentFrame.getTlvCount());

			// 通过宫缩探头id 得到探头对应的type类型
			if ((!DeviceManager.getInstance()
					.isNormalByData(tocoProbeIdentity.getMacAdress()))) {
				byte[] macAddress = tocoProbeIdentity.getMacAdress();

				// Only one TOCO slot exists; a different MAC arriving while a TOCO is already
				// registered changes nothing.
				if (DeviceManager.getInstance().findByType(EDeviceType.TOCO) == null) { // 如果通过TOCO查询不到实例，则一定是要添加的
					deviceType = EDeviceType.TOCO;

					if (listener != null) {
						listener.setDeviceName(EDeviceType.TOCO.getName());
						DeviceManager.getInstance().addDevice(macAddress, EDeviceType.TOCO, listener);
					}
				} else if (Arrays.equals(macAddress, DeviceManager.getInstance()
						.getDataByType(EDeviceType.TOCO))) { // 如果已经存在的话，就是宫缩探头数据
					deviceType = EDeviceType.TOCO;

					if (listener != null) {
						listener.setDeviceName(EDeviceType.TOCO.getName());
						DeviceManager.getInstance().setListener(EDeviceType.TOCO, listener);
					}
				}
			}
			break;
			
		case 1014:
			askResult.Init(currentFrame.getData(), currentFrame.getTlvCount());
			// The acknowledged cmdId picks the waiting AskThread; AskManager ignores an id with no
			// entry.
			if (askResult.getAskSuccessStatus()) {
				AskManager.getInstance().dispatchAskEvent(ProbeCommands.AskEvent.ASK_SUCCESS, askResult.getAskCmdID());				
			} else {
				AskManager.getInstance().dispatchAskEvent(ProbeCommands.AskEvent.ASK_FAIL, askResult.getAskCmdID());
			}
			break;
			
		case 1022:
			audioPayload.InitArgData(currentFrame.getData(), currentFrame.getTlvCount());
			short[] audioData = audioPayload.getAudioData();
			if (audioData.length * 2 > audioBytes.length) {
				audioBytes = new byte[audioData.length * 2];
			}
			byte temp[] = null;
			int m = 0;
			for (int i = 0; i < audioData.length; i++) {
				temp = ByteCodec.shortToBytes(audioData[i]);
				// Writes temp[1] before temp[0], reversing the byte order that
				// ByteCodec.shortToBytes returns.
				audioBytes[m++] = temp[1];
				audioBytes[m++] = temp[0];
			}
			if (ProbeConnectCommander.mAudioReceiveListener != null) {
				// Passes the sample count times two because the buffer may be longer from an
				// earlier frame; for example, 400 samples give 800 valid bytes of a 4000-byte
				// buffer.
				ProbeConnectCommander.mAudioReceiveListener.receiveData(audioBytes, audioData.length * 2);
			}
			break;
			
		case 1104:
			probeAddress.Init(currentFrame.getData(), currentFrame.getTlvCount());
			ProbeEndpoint endpoint = ProbeEndpoint.getInstance();
			endpoint.remoteIp = probeAddress.getProbeIPAddress();
			endpoint.remotePort = probeAddress.getProbeUdpPort();
			endpoint.smartConfigPending = true;
			break;
		}
	}

	/**
	 * Chooses a slot from the number of registered US devices. With none, the MAC becomes US_1.
	 * With one, a matching MAC re-attaches the listener to its existing type, while a new MAC
	 * takes the other slot (US_2 if the existing one is US_1, otherwise US_1). With two, the MAC
	 * is matched against both slots and re-attached. No match, or more than two devices, changes
	 * nothing. The lock belongs to this handler alone.
	 */
	private synchronized void assignDevice(byte[] macAddress) {

		if (DeviceManager.getInstance().countUsDevices() == 0) {
			deviceType = EDeviceType.US_1;

			if (listener != null) {
				listener.setDeviceName(EDeviceType.US_1.getName());
				DeviceManager.getInstance().addDevice(macAddress, EDeviceType.US_1, listener);
			}
		} else if (DeviceManager.getInstance().countUsDevices() == 1) {
			// 通过Id 得到添加的  是 超声1还是超声2
			if (Arrays.equals(macAddress, DeviceManager.getInstance().getUsData())) { // id 已经匹配的
				EDeviceType type = EDeviceType.Unknow;
				DeviceManager.DeviceEntry entry = DeviceManager.getInstance().findByData(macAddress);
				if (entry != null) {
					type = entry.type;
				}

				if (type == EDeviceType.US_1) 
					type = EDeviceType.US_1;
				
				deviceType = type;

				if (listener != null) {
					listener.setDeviceName(type.getName());
					DeviceManager.getInstance().setListener(type, listener);
				}
			} else { // id 没有匹配的
				EDeviceType type = DeviceManager.getInstance().getUsType();

				if (type == EDeviceType.US_1) {
					deviceType = EDeviceType.US_2;

					if (listener != null) {
						listener.setDeviceName(EDeviceType.US_2.getName());
						DeviceManager.getInstance().addDevice(macAddress, EDeviceType.US_2,	listener);
					}
				} else {
					deviceType = EDeviceType.US_1;

					if (listener != null) {
						listener.setDeviceName(EDeviceType.US_1.getName());
						DeviceManager.getInstance().addDevice(macAddress, EDeviceType.US_1,	listener);
					}
				}
			}
		} else if (DeviceManager.getInstance().countUsDevices() == 2) { // 有两个超声类型的设备已经添加了，取出匹配的id
			if (Arrays.equals(macAddress,
					DeviceManager.getInstance().getDataByType(EDeviceType.US_1))) {
				deviceType = EDeviceType.US_1;

				if (listener != null) {
					listener.setDeviceName(EDeviceType.US_1.getName());
					DeviceManager.getInstance().setListener(EDeviceType.US_1, listener);
				}
			} else if (Arrays.equals(macAddress,
					DeviceManager.getInstance().getDataByType(EDeviceType.US_2))) {
				deviceType = EDeviceType.US_2;

				if (listener != null) {
					listener.setDeviceName(EDeviceType.US_2.getName());
					DeviceManager.getInstance().setListener(EDeviceType.US_2, listener);
				}
			}
		}
	}
	
	/**
	 * Acts only while this listener's device is not NORMAL: it asks the probe to confirm its
	 * identity, marks the device normal, and raises the work-normally and add-probe events.
	 */
	private void handleOnlineState() {
		if (listener == null) {
			return;
		}
		
		if (DeviceManager.getInstance().getStateByListener(listener) != DeviceManager.DeviceState.NORMAL) {
			EDeviceType type = DeviceManager.getInstance().getTypeByListener(listener);
			requestIdentity(type);
			DeviceManager.getInstance().setNormal(type);
			
			if (ProbeConnectCommander.mProbeOnlineListener != null) {
				ProbeConnectCommander.mProbeOnlineListener.onLineChanged(new PregSetEvent(EEventType.PROBE_WORK_NORMALLY_EVENT, type));
				ProbeConnectCommander.mProbeOnlineListener.onLineChanged(new PregSetEvent(EEventType.ADD_PROBE_EVENT, type));
			} else {
				// Thrown after setNormal, so the device already counts as normal and later frames
				// won't raise the events again; the exception leaves through handleFrame.
				throw new UnsupportedOperationException("探头状态回调未初始化");
			}
		}
	}
	
	
	/**
	 * Sends an identity packet with command code 1024, whose byte argument is 1 for US_1, 2 for
	 * US_2 and 0 for TOCO; any other type sends nothing. The listener must be a SocketHandler or
	 * the cast throws.
	 */
	private void requestIdentity(EDeviceType type) {
		if (type == EDeviceType.US_1) {
			// Also sets the current frame's US source, which handleFrame reads right after this
			// call returns.
			currentFrame.setUsSource(EUSProbeType.US_1);
			
			short cmdId = ProbeCommands.MakeCmdID();
			byte[] data = ProbeCommands.MakeWindowUSIDPacket((short)1, (byte)1, cmdId);

			SocketHandler socketHandler = (SocketHandler) listener;
			if (socketHandler != null) {
				socketHandler.sendData(data, EDeviceType.US_1, (short) 1024, cmdId);
			}
		} else if (type == EDeviceType.US_2) {
			currentFrame.setUsSource(EUSProbeType.US_2);
			
			short cmdId = ProbeCommands.MakeCmdID();
			byte[] data = ProbeCommands.MakeWindowUSIDPacket((short)1, (byte)2, cmdId);
			
			SocketHandler socketHandler = (SocketHandler) listener;
			if (socketHandler != null) {
				socketHandler.sendData(data, EDeviceType.US_2, (short) 1024, cmdId);
			}
		} else if (type == EDeviceType.TOCO) {
			short cmdId = ProbeCommands.MakeCmdID();
			byte[] data = ProbeCommands.MakeWindowUSIDPacket((short)1, (byte)0, cmdId);

			SocketHandler socketHandler = (SocketHandler) listener;
			if (socketHandler != null) {
				socketHandler.sendData(data, EDeviceType.TOCO, (short) 1024, cmdId);
			}
		}
	}
}
