/*
 * Android service that receives handshake packets over UDP and replies through a
 * SmartConfigSender. onStartCommand stops any earlier receiver, builds a new sender with this
 * service, and starts a receive loop on a three-thread pool. The loop passes every packet, without
 * filtering, to the sender's executor as a SendTask. stopReceiving, called on start and on
 * destroy, sets the sender's running flag, closes its socket and shuts the pool down.
 */
package com.pelrilia.probeconnect.net.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.pelrilia.probeconnect.net.SmartConfigSender;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ProbeHandShakeService extends Service {
    //================UDP==============
    private SmartConfigSender handShakeReceiver;
    /**
     * Replaced on every start; the previous pool is shut down first by stopReceiving.
     */
    private ExecutorService executor;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopReceiving();
        try {
            // On failure the field keeps the earlier, already stopped sender or null, so the loop
            // below returns without receiving.
            handShakeReceiver = new SmartConfigSender(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //启动后台线程
        executor = Executors.newFixedThreadPool(3);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The local copy keeps this loop bound to its own sender after a later start
                // replaces the field.
                SmartConfigSender receiver = handShakeReceiver;
                if (receiver != null && receiver.socket != null) {
                    // Runs until stopReceiving sets running to true. Every Exception is swallowed
                    // so that a single bad packet does not stop the loop.
                    while (!receiver.running) {
                        try {
                            //阻塞
                            receiver.socket.receive(receiver.packet);
                            byte[] buffer = receiver.packet.getData();
                            // Each packet's buffer is handed to the sender's own executor, so slow
                            // replies do not hold up the receive loop.
                            receiver.executor.execute(receiver.new SendTask(buffer));
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });
        return super.onStartCommand(intent, START_NOT_STICKY, startId);
    }

    @Override
    public void onDestroy() {
        stopReceiving();
        super.onDestroy();
    }

    /**
     * Closing the socket unblocks a pending receive, which lets the loop observe running and stop.
     */
    private void stopReceiving() {
        if (handShakeReceiver != null) {
            handShakeReceiver.running = true;
            if (handShakeReceiver.socket != null) {
                handShakeReceiver.socket.close();
            }
        }
        if (executor != null) {
            executor.shutdownNow();
        }
    }


}
