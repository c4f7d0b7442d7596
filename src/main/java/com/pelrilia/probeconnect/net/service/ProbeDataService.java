/*
 * Android service that creates a TcpServer and runs its blocking listen loop on a single-thread
 * executor. The server reference is static, so a repeated start finds it running and does nothing,
 * while a stopped server is replaced. onDestroy stops the server and shuts the executor down with
 * shutdownNow.
 */
package com.pelrilia.probeconnect.net.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.pelrilia.probeconnect.net.TcpServer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the TCP server that probes connect to (ProbeEndpoint.tcpPort) on a background thread, from
 * the first start until the service is destroyed. A further start while it runs changes nothing.
 */
public class ProbeDataService extends Service {
    private static TcpServer tcpServer;
    private ExecutorService executor;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered; the service is only started and destroyed.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (tcpServer == null || tcpServer.isStopped()) {
            // Clears the old reference first, so a failed construction leaves null rather than a
            // stopped server.
            tcpServer = null;
            try {
                // Binding the port fails when it is taken; the service then stays without server.
                tcpServer = new TcpServer();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Captured in a final local, so the runnable keeps this server even if the static
            // field changes later.
            final TcpServer server = tcpServer;
            if (server != null) {
                executor = Executors.newSingleThreadExecutor();
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        server.listen();
                    }
                });
            }
        }
        return super.onStartCommand(intent, START_NOT_STICKY, startId);
    }

    @Override
    public void onDestroy() {
        if (tcpServer != null) {
            // Stopping the server ends listen, which lets the executor's thread finish.
            tcpServer.stop();
            tcpServer = null;
        }
        if (executor != null) {
            executor.shutdownNow();
        }
        super.onDestroy();
    }
}
