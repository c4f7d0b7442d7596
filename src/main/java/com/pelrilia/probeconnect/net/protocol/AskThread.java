/*
 * Takes one pending command through its reply cycle: the thread sleeps on a ConditionVariable
 * until AskManager posts an event, then acts on it under its own lock. SEND starts a
 * CommandTimeoutTask. ASK_SUCCESS stops that task and removes the entry, and for command code 1024
 * it also sends a follow-up setup packet. ASK_FAIL and ASK_TIMEOUT go through finishAsk. The loop
 * ends once finished is set, either here or by AskManager.removeAsk.
 */
package com.pelrilia.probeconnect.net.protocol;

import android.os.ConditionVariable;

import com.pelrilia.probeconnect.MonitorConfig;
import com.pelrilia.probeconnect.init.PregSetting;
import com.pelrilia.probeconnect.net.DeviceManager;
import com.pelrilia.probeconnect.net.EDeviceType;
import com.pelrilia.probeconnect.net.SocketHandler;
import com.pelrilia.probeconnect.net.protocol.fts6Probe.ProbeCommands;

final class AskThread extends Thread {
	boolean finished = false;
	private int askEvent = ProbeCommands.AskEvent.NONE;
	private short cmdId = 0; // 重发Id
	AskManager.AskEntry ask = null;
	CommandTimeoutTask timeoutTask = null; // 超时重发任务
	private ConditionVariable wakeup = new ConditionVariable(); // 通知阻塞线程解除阻塞状态的变量

	public AskThread(AskManager.AskEntry ask) {
		this.ask = ask;
	}

	/**
	 * Holds a single event, so a second post made before the thread wakes replaces the first; both
	 * fields are written under the lock before open() so the woken thread reads them as a pair.
	 */
	public final void postEvent(int askEvent, short cmdId) {
		synchronized(this) {
			// 先赋值，再唤醒
			this.askEvent = askEvent; // 请求事件
			this.cmdId = cmdId; // 重发请求Id
		}

		wakeup.open();
	}

	@Override
	public final void run() {

		while (!finished) {
			try {
				// 阻塞线程，等待 外部 AskManager 去 管理调度操作
				wakeup.block();
				wakeup.close();

				synchronized(this) {
					if (askEvent == ProbeCommands.AskEvent.SEND) { // 发送数据
						// 发送连接请求
						timeoutTask = new CommandTimeoutTask(cmdId);

						int timeInterval = 500;
						// 6000 / 500 gives maxCount 12 at a 500 ms interval; when the task times
						// out it reports ASK_TIMEOUT for this cmdId.
						timeoutTask.maxCount = 6000 / timeInterval; // 超时次数
						timeoutTask.intervalMs = timeInterval; // 定时间隔
						timeoutTask.count = 0; // 当前定时次数

						timeoutTask.thread.start();						
					} else if (askEvent == ProbeCommands.AskEvent.ASK_SUCCESS) { // 命令应答成功
						short cmdId = this.cmdId;

						timeoutTask.stopped = true;
						finished = true;

						AskManager.getInstance().removeAsk(cmdId);

						// Code 1024 is the identity command that ProbeFrameHandler.requestIdentity
						// sends; once it is acknowledged, a TOCO probe gets a baseline packet
						// (code 1028) and a US probe an audio-enable packet (code 1025).
						if (ask.commandCode == 1024
								&& (ask.deviceType == EDeviceType.TOCO)) { // 在连接成功后，重新设置探头的基线
							byte baseline = (byte) MonitorConfig.baseLine;
							short id = ProbeCommands.MakeCmdID();
							byte[] data = ProbeCommands.MakeTocoBaseLinePacket((short)1, baseline, id);

							SocketHandler handler = null;
							handler = (SocketHandler) DeviceManager.getInstance().getListenerByType(EDeviceType.TOCO);
							if (handler != null) {
								handler.sendData(data,EDeviceType.TOCO, (short) 1028, id);
							}
						} else if (ask.commandCode == 1024) {
							byte enable = 0;

							// Enables audio only on the US probe picked by the audio switch; for
							// example, US_2 while the switch is US1_PLAY gets 0.
							if (ask.deviceType == EDeviceType.US_1
									&& PregSetting.getInstance().getAudioSwitch() == PregSetting.EAudioSwitch.US1_PLAY
									|| ask.deviceType == EDeviceType.US_2
									&& PregSetting.getInstance().getAudioSwitch() == PregSetting.EAudioSwitch.US2_PLAY) {
								enable = 1;
							} else {
								enable = 0;
							}

							short id = ProbeCommands.MakeCmdID();
							byte[] data = ProbeCommands.MakeFhrAudioEnablePacket((short)1, enable, id);

							SocketHandler handler = null;
							handler = (SocketHandler) DeviceManager.getInstance().getListenerByType(ask.deviceType);
							if (handler != null) {
								handler.sendData(data, ask.deviceType, (short) 1025, id);
							}
						}
					} else if (askEvent == ProbeCommands.AskEvent.ASK_FAIL) { // 命令应答失败
						finishAsk(cmdId);
					} else if (askEvent == ProbeCommands.AskEvent.ASK_TIMEOUT) { // 命令定时器超时
						finishAsk(cmdId);
					}
				}
			} catch (Exception e) {
				
			}
		}
	}

	/**
	 * Stops the timer and removes the entry; then, if the device is still normal, it sends the
	 * entry's payload one more time with the entry's own command code and cmdId.
	 */
	private void finishAsk(short cmdId) {

		timeoutTask.stopped = true;
		finished = true;

		AskManager.getInstance().removeAsk(cmdId);

		if (DeviceManager.getInstance().isNormal(ask.deviceType)) {
			SocketHandler handler = (SocketHandler) DeviceManager.getInstance().getListenerByType(ask.deviceType);
			if (handler != null) {
				handler.sendData(ask.payload, ask.deviceType, ask.commandCode, ask.cmdId);
			}
		}
	}
}
