// Stand-in for the AMap (Gaode) location SDK (com.amap.api.location), which no registry serves.
// There is no positioning service here. The position comes from a setting: a test or the start-up
// code calls setStandInLocation(...) (or the JVM is started with the system property
// "amap.standin.location" = "latitude,longitude[,city[,address]]"). Without one, every fix is
// reported with error code ERROR_CODE_FAILURE_LOCATION. Fixes are delivered on the main thread,
// once or every option interval until stopLocation().
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    public static final String LOCATION_PROPERTY = "amap.standin.location";

    private static AMapLocation standInLocation;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation fix = currentFix();
            if (listener != null) {
                listener.onLocationChanged(fix);
            }
            if (started && !option.isOnceLocation()) {
                handler.postDelayed(this, option.getInterval());
            } else {
                started = false;
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    /** Sets (or with null clears) the position every client reports. */
    public static void setStandInLocation(AMapLocation location) {
        standInLocation = location;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        // Unlike the SDK's client, which uses this context to reach the device's positioning
        // services, this constructor ignores it.
        this.option = option == null ? new AMapLocationClientOption() : option;
    }

    public void startLocation() {
        started = true;
        handler.removeCallbacks(deliver);
        handler.post(deliver);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation currentFix() {
        AMapLocation configured = standInLocation != null ? standInLocation : fromProperty();
        AMapLocation fix;
        if (configured == null) {
            fix = new AMapLocation("lbs");
            fix.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            fix.setErrorInfo("no position available: the stand-in location client has no location set");
        } else {
            fix = new AMapLocation(configured);
            fix.setErrorCode(AMapLocation.LOCATION_SUCCESS);
            fix.setErrorInfo("success");
            if (!option.isNeedAddress()) {
                fix.setAddress("");
            }
        }
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    private static AMapLocation fromProperty() {
        String value = System.getProperty(LOCATION_PROPERTY);
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        String[] parts = value.split(",", 4);
        try {
            AMapLocation loc = new AMapLocation("lbs");
            loc.setLatitude(Double.parseDouble(parts[0].trim()));
            loc.setLongitude(Double.parseDouble(parts[1].trim()));
            if (parts.length > 2) {
                loc.setCity(parts[2].trim());
            }
            if (parts.length > 3) {
                loc.setAddress(parts[3].trim());
            }
            return loc;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
