/*
 * A singleton registry of probe devices, each entry holding a device type, identifying bytes, an
 * int state and a connection listener. Lookups scan the list under the instance lock and return
 * the first match by type identity, byte content or listener identity. addDevice sets an entry to
 * UNKNOW, and setNormal or setAbnormal change it later. setAbnormal also drops the listener, so
 * listener-based lookups stop finding that entry. The shown code never removes an entry.
 */
package com.pelrilia.probeconnect.net;

import java.util.ArrayList;
import java.util.Arrays;

public class DeviceManager {
	private static final String TAG = "d";
	private static DeviceManager INSTANCE = new DeviceManager();
	/**
	 * Public, so code that touches the list directly bypasses the lock the methods take.
	 */
	public ArrayList<DeviceEntry> devices = new ArrayList<DeviceEntry>();

	public final class DeviceEntry {
		public EDeviceType type = null;
		public byte[] data = null;
		public int state = DeviceState.UNKNOW;
		public DeviceConnectionListener listener = null;
	}

	public static final class DeviceState {
		protected DeviceState() {
		}

		public static final int UNKNOW = 1; // 未知
		public static final int NORMAL = 2; // 正常
		public static final int ABNORMAL = 3; // 异常
		public static final int IN_SEAT = 4; // 待装座

		/**
		 * values() hands out a clone, so callers cannot change this array.
		 */
		private static final int[] STATE_VALUES = new int[] { UNKNOW, NORMAL, ABNORMAL, IN_SEAT };

		public static int[] values() {
			return (int[]) STATE_VALUES.clone();
		}
	}

	public static DeviceManager getInstance() {
		return INSTANCE;
	}

	public final int countUsDevices() {
		int count = 0;
		synchronized (this) {
			for (int i = 0; i < devices.size(); i++) {
				// An entry whose type is null would throw NullPointerException here.
				if (devices.get(i).type.getName().startsWith("US")) {
					count++;
				}
			}
		}
		return count;
	}

	public final void addDevice(byte[] d, EDeviceType type, DeviceConnectionListener listener) {
		DeviceEntry entry = new DeviceEntry();
		entry.type = type;
		// The bytes are copied so later changes by the caller do not affect findByData; a null
		// array throws here. An entry of an existing type is not rejected, and findByType then
		// returns the earlier one.
		entry.data = Arrays.copyOf(d, d.length);
		entry.state = DeviceState.UNKNOW;
		entry.listener = listener;
		synchronized (this) {
			devices.add(entry);
		}
	}

	public final boolean setListener(EDeviceType type, DeviceConnectionListener listener) {
		DeviceEntry entry = findByType(type);
		if (entry == null) {
			return false;
		}
		// The lookup is locked, but this write happens after the lock is released, as in setNormal
		// and setAbnormal.
		entry.listener = listener;
		return true;
	}

	public final boolean setNormal(EDeviceType type) {
		DeviceEntry entry = findByType(type);
		if (entry == null) {
			return false;
		}
		entry.state = DeviceState.NORMAL;
		return true;
	}

	public final boolean setAbnormal(EDeviceType type) {
		DeviceEntry entry = findByType(type);
		if (entry == null) {
			return false;
		}
		entry.state = DeviceState.ABNORMAL;
		// With the listener gone, getTypeByListener returns Unknow and getStateByListener returns
		// UNKNOW for the old listener.
		entry.listener = null;
		return true;
	}

	public final DeviceEntry findByType(EDeviceType type) {
		synchronized (this) {
			for (int i = 0; i < devices.size(); i++) {
				if (type == devices.get(i).type) {
					return devices.get(i);
				}
			}
		}
		return null;
	}

	public final DeviceEntry findByData(byte[] d) {
		synchronized (this) {
			for (int i = 0; i < devices.size(); i++) {
				// Compares contents; a null argument matches nothing, because addDevice always
				// stores a non-null copy.
				if (Arrays.equals(d, devices.get(i).data)) {
					return devices.get(i);
				}
			}
		}
		return null;
	}

	private DeviceEntry findByListener(DeviceConnectionListener listener) {
		synchronized (this) {
			for (int i = 0; i < devices.size(); i++) {
				// Identity match; passing null finds the first entry with no listener, such as one
				// already set abnormal.
				if (listener == devices.get(i).listener) {
					return devices.get(i);
				}
			}
		}
		return null;
	}

	public final EDeviceType getTypeByListener(DeviceConnectionListener listener) {
		DeviceEntry entry = findByListener(listener);
		if (entry != null) {
			return entry.type;
		}
		return EDeviceType.Unknow;
	}

	public final EDeviceType getUsType() {
		if (countUsDevices() < 0) {
			return null;
		}
		// Returns the first entry whose type name starts with "US", or Unknow if there is none.
		synchronized (this) {
			for (int i = 0; i < devices.size(); i++) {
				if (devices.get(i).type.getName().startsWith("US")) {
					return devices.get(i).type;
				}
			}
		}
		return EDeviceType.Unknow;
	}

	public final byte[] getDataByType(EDeviceType type) {
		DeviceEntry entry = findByType(type);
		if (entry != null) {
			// Returns the stored array itself, not a copy, as getUsData does.
			return entry.data;
		}
		return null;
	}

	public final byte[] getUsData() {
		if (countUsDevices() < 0) {
			return null;
		}
		synchronized (this) {
			for (int i = 0; i < devices.size(); i++) {
				if (devices.get(i).type.getName().startsWith("US")) {
					return devices.get(i).data;
				}
			}
		}
		return null;
	}

	public final boolean isNormalByData(byte[] d) {
		DeviceEntry entry = findByData(d);
		if (entry == null) {
			return false;
		}
		return entry.state == DeviceState.NORMAL;
	}

	public final boolean isNormal(EDeviceType type) {
		DeviceEntry entry = findByType(type);
		if ((entry == null) || (entry.state != DeviceState.NORMAL)) {
			return false;
		}
		return true;
	}

	public final int getStateByListener(DeviceConnectionListener listener) {
		DeviceEntry entry = findByListener(listener);
		if (entry != null) {
			return entry.state;
		}
		return DeviceState.UNKNOW;
	}

	public final DeviceConnectionListener getListenerByType(EDeviceType type) {
		DeviceEntry entry = findByType(type);
		if (entry != null) {
			return entry.listener;
		}
		return null;
	}
}
