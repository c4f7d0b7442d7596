/*
 * Android service that receives audio packets over UDP on a background thread. onStartCommand
 * stops any earlier listener and stores a new UdpListener in a static field. It then runs this
 * object's run on a three-thread pool. run blocks on the socket and passes each packet to the
 * listener's own executor as a PacketTask, but only while audio output is not fully off and demo
 * mode is off. stopReceiving runs on every start and on destroy: it flags the loop to end, closes
 * the socket and shuts the pool down.
 */
package com.pelrilia.probeconnect.net.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.pelrilia.probeconnect.init.PregSetting;
import com.pelrilia.probeconnect.net.UdpListener;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ProbeAudioService extends Service implements Runnable {
    //================UDP==============
    private static UdpListener audioReceiver;
    private ExecutorService executor;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the listener constructor then throws, audioReceiver still points at this stopped
        // listener (or is null), so run returns at once.
        stopReceiving();
        try {
            audioReceiver = new UdpListener();
        } catch (Exception e) {
        }
        //启动后台线程
        executor = Executors.newFixedThreadPool(3);
        executor.execute(this);
        return super.onStartCommand(intent, START_NOT_STICKY, startId);
    }

    @Override
    public void run() {
        // A local copy ties this loop to the listener it started with, even after a restart
        // replaces the static field.
        UdpListener receiver = audioReceiver;
        if (receiver != null && receiver.socket != null) {
            // The loop ends only after stopReceiving sets running to true. stopReceiving also
            // closes the socket.
            while (!receiver.running) {
                try {
                    //阻塞
                    receiver.socket.receive(receiver.packet);
                    byte[] buffer = receiver.packet.getData();
                    // Packets are still taken off the socket in demo mode or when audio is off;
                    // they are simply dropped.
                    if (PregSetting.getInstance().getAudioSwitch() != PregSetting.EAudioSwitch.ALL_OFF &&
                            !PregSetting.getInstance().getDemo())
                        receiver.executor.execute(receiver.new PacketTask(buffer));
                } catch (IOException e) {
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        stopReceiving();
        super.onDestroy();
    }

    /**
     * Closing the socket is what makes a blocked receive call throw, so the loop can see running
     * is true and exit.
     */
    private void stopReceiving() {
        if (audioReceiver != null) {
            audioReceiver.running = true;
            if (audioReceiver.socket != null) {
                audioReceiver.socket.close();
            }
        }
        if (executor != null) {
            executor.shutdownNow();
        }
    }


}
