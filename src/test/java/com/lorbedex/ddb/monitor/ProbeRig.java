package com.lorbedex.ddb.monitor;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.restructure.diagnosis.EquipmentActivity;
import com.lorbedex.ddb.scy.DialogNew;
import com.pelrilia.probeconnect.net.protocol.ProbeEndpoint;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendStandIn;
import standin.probe.ProbeStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * A signed-in phone on a Wi-Fi network "home", the monitor screen opened as the consultation
 * page opens it, the probe services it asks for running (Robolectric only records startService),
 * and an ultrasound probe stand-in. The probe ports are free ones, so runs don't collide.
 */
final class ProbeRig implements AutoCloseable {
    static final byte[] MAC = {1, 2, 3, 4, 5, 6};
    static final String LEASE = "re/api/fetal_heart/lease_order";
    static final String SAVE = "re/api/fetal_heart/save_past";

    final Application app = RuntimeEnvironment.getApplication();
    final BackendStandIn backend;
    final ProbeStandIn probe = new ProbeStandIn(ProbeStandIn.Kind.ULTRASOUND, MAC).setPeriodMs(200);
    final List<ServiceController<? extends Service>> services = new ArrayList<>();
    ActivityController<EquipmentActivity> screen;

    ProbeRig() throws Exception {
        backend = Backend.signedIn("13800000017");
        backend.setAesKey(LEASE, "YOUR_AES_KEY_16B");
        backend.seed(LEASE, "{\"has_lease_order\":true}");
        ProbeEndpoint ep = ProbeEndpoint.getInstance();
        ep.tcpPort = freePort();
        ep.udpPort = freePort();
        ep.smartConfigPort = freePort();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("home");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
                ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Opens the monitor screen and runs the services it started. */
    EquipmentActivity open() throws Exception {
        return open(new Intent(app, EquipmentActivity.class));
    }

    /** Opens the monitor screen with the Intent the program gave, and runs its services. */
    EquipmentActivity open(Intent intent) throws Exception {
        screen = Robolectric.buildActivity(EquipmentActivity.class, intent).setup();
        runStartedServices();
        // The lease order's reply is in once the presenter's loading dialog has gone.
        Backend.await(() -> !(ShadowDialog.getLatestDialog() instanceof DialogNew) || !ShadowDialog.getLatestDialog().isShowing());
        return screen.get();
    }

    /** Runs the services that the app has started since the last call. */
    void runStartedServices() throws Exception {
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(started.getComponent().getClassName());
            services.add(Robolectric.buildService(type, started).create().startCommand(0, 1));
        }
    }

    @Override
    public void close() {
        probe.close();
        if (screen != null && !screen.get().isDestroyed()) {
            screen.pause().stop().destroy();
        }
        for (ServiceController<? extends Service> s : services) {
            s.destroy();
        }
    }

    static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }
}
