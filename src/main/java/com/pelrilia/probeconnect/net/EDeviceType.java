/*
 * Enumerates the probe slots, each with a display name that getName returns and that connection
 * names and the "US" prefix count rely on.
 */
package com.pelrilia.probeconnect.net;

/**
 * The probe slots the app knows: two ultrasound (fetal heart) probes and one TOCO (contraction)
 * probe. Ultrasound names start with "US"; DeviceManager counts ultrasound probes by that prefix.
 */
public enum EDeviceType {
	Unknow("Unknow"),
	US_1("US1"),
	US_2("US2"),
	TOCO("TOCO");

	private final String name;

	private EDeviceType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
