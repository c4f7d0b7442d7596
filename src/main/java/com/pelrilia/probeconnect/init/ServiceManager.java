/*
 * A singleton starts and stops three Android services by type, using the Context passed to init.
 * startService builds an Intent for the chosen type and keeps it. stopServie stops the service
 * with that stored Intent and then clears it. init must be called first, and PUSH_SERVICE reaches
 * the default branch in both methods and does nothing.
 */
package com.pelrilia.probeconnect.init;

import android.content.Context;
import android.content.Intent;

import com.pelrilia.probeconnect.net.service.ProbeAudioService;
import com.pelrilia.probeconnect.net.service.ProbeDataService;
import com.pelrilia.probeconnect.net.service.ProbeHandShakeService;

public class ServiceManager {
    private static final String TAG = "ServiceManager";
    private static ServiceManager serviceManager = new ServiceManager();
    /**
     * Null until init is called; startService or stopService with a stored Intent would throw
     * NullPointerException before that.
     */
    private Context mContext;

    private Intent probeServiceIntent;
    private Intent probeUdpServiceIntent;
    private Intent probeHandshakeServiceIntent;
    private Intent pushServiceIntent;

    private ServiceManager() {

    }

    public void init(Context context) {
        mContext = context;
    }

    public static enum EServiceType {
        TCP_PROBE, // 探头TCP服务
        UDP_PROBE, // 探头UDP服务
        UDP_HANDSHAKE, // 握手UDP广播服务
        PUSH_SERVICE // 推送服务
    }

    public static ServiceManager getServiceManager() {
        return serviceManager;
    }

    /**
     * Each call replaces the stored Intent; starting a running service again only delivers another
     * start command to the same Android service instance.
     */
    public void startService(EServiceType type) {
        switch (type) {
            case TCP_PROBE:
                probeServiceIntent = new Intent(mContext, ProbeDataService.class);
                mContext.startService(probeServiceIntent);
                break;
            case UDP_PROBE:
                probeUdpServiceIntent = new Intent(mContext, ProbeAudioService.class);
                mContext.startService(probeUdpServiceIntent);
                break;
            case UDP_HANDSHAKE:
                probeHandshakeServiceIntent = new Intent(mContext, ProbeHandShakeService.class);
                mContext.startService(probeHandshakeServiceIntent);
                break;
            default:
                break;
        }
    }

    /**
     * If the type was never started the stored Intent is null and no stop is sent; it is cleared
     * either way, so a second stop does nothing.
     */
    public void stopServie(EServiceType type) {
        switch (type) {
            case TCP_PROBE:
                if (null != probeServiceIntent) {
                    mContext.stopService(probeServiceIntent);
                }
                probeServiceIntent = null;
                break;
            case UDP_PROBE:
                if (null != probeUdpServiceIntent) {
                    mContext.stopService(probeUdpServiceIntent);
                }
                probeUdpServiceIntent = null;
                break;
            case UDP_HANDSHAKE:
                if (null != probeHandshakeServiceIntent) {
                    mContext.stopService(probeHandshakeServiceIntent);
                }
                probeHandshakeServiceIntent = null;
                break;
            default:
                break;
        }
    }

}
