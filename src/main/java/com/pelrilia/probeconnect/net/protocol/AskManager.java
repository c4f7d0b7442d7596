/*
 * Keeps one shared list of commands that are waiting for a probe reply, each found by its cmdId.
 * addAsk starts an AskThread for each entry. dispatchAskEvent passes reply or timeout events to
 * that thread. removeAsk stops the thread and drops the entry. The singleton's own lock guards
 * every access to the list.
 */
package com.pelrilia.probeconnect.net.protocol;

import com.pelrilia.probeconnect.net.EDeviceType;

import java.util.ArrayList;

/**
 * 用于探头应答管理，如果探头无应答，不断的重发指定的数据，直到超出最大次重发或者重发被取消为止
 */
public final class AskManager {

	private static AskManager instance = new AskManager();
	// 重发序列
	private ArrayList<AskEntry> askList = new ArrayList<AskEntry>();

	public static AskManager getInstance() {
		return instance;
	}

	/**
	 * 添加重发节点
	 */
	public final void addAsk(AskEntry ask) {
		// The worker starts before the entry is listed, so dispatchAskEvent ignores any event for
		// this cmdId until the add has finished.
		ask.worker = new AskThread(ask); // 创建重发线程
		ask.worker.start(); // 启动交互线程

		synchronized(this) {
			askList.add(ask);
		}
	}

	/**
	 * 根据 命令ID 作为唯一id 分发 重发事件给 具体的 AskThread
	 */
	public final void dispatchAskEvent(int askEvent, short cmdId) {
		AskEntry ask = findAsk(cmdId);
		if (ask == null) {
			return;
		}

		ask.worker.postEvent(askEvent, cmdId); // 投递事件
	}

	public final void removeAsk(short cmdId) {

		synchronized(this) {
			for (int i = 0; i < askList.size(); i++) {
				if (askList.get(i).cmdId == cmdId) {

					AskThread thread = askList.get(i).worker;
					thread.finished = true;
					thread.interrupt();

					askList.remove(i);
				}
			}
		}
	}

	private AskEntry findAsk(short cmdId) {

		synchronized(this) {
			for (int i = 0; i < askList.size(); i++) {
				if (askList.get(i).cmdId == cmdId) {
					return askList.get(i);
				}
			}
		}

		return null;
	}

	/**
	 * 需要重发数据节点
	 */
	public static final class AskEntry {
		public short cmdId = 0; // 重发唯一Id
		public short commandCode = 0; // 命令类型码
		public byte[] payload = null;	// 重发数据

		public EDeviceType deviceType;
		public int retries;

		public AskThread worker = null;
	}
}
