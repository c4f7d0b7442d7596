/*
 * Stand-in for the fetal-heart Wi-Fi probe (an ultrasound FHR probe or a TOCO contraction probe),
 * a device that cannot be had here. It speaks the framed probe protocol as the app's own classes
 * (com.pelrilia.probeconnect.net.protocol and .fts6Probe) define it, over loopback:
 *   - optionally announces itself on the app's smart-config UDP port (frame 1104) and reads the
 *     app's answer (command 1103) with the TCP and UDP ports to use;
 *   - connects to the app's TCP server on 127.0.0.1, sends its identity (1012 ultrasound,
 *     1013 TOCO) and then one reading a period (1001 FHR/AFM, 1004 TOCO) from the values a test
 *     gives it;
 *   - answers every command of the app (1024 window id, 1025 audio on/off, 1028 TOCO baseline)
 *     with a 1014 result frame, takes the window id into the source byte of its later frames,
 *     and, while audio is on and a test gave it samples, sends 1022 audio frames to the app's
 *     UDP audio port.
 * It sends nothing of its own making: the readings and audio samples are what the test sets.
 * Frames are written one at a time with a short pause between them, as a probe sends them.
 */
package standin.probe;

import com.pelrilia.probeconnect.net.protocol.ProbeEndpoint;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Runs the probe on four daemon threads that connect starts and that share one outbox queue: the
 * readings thread and the reader thread only enqueue frames, and the writer thread alone writes
 * them to the socket, pausing frameGapMs after each, so frames never interleave. The reader stores
 * the window, audio flag and baseline the app sends, and later ultrasound reading frames and audio
 * frames carry that window as their source byte, while TOCO readings always carry source 0. The
 * audio thread reads udpPort on every send, so a port learned by discover or set by setUdpPort
 * takes effect at once; until then ProbeEndpoint's port is used. connect throws while already
 * running, and close ends every loop by clearing running, closing the socket and interrupting the
 * threads.
 */
public final class ProbeStandIn implements Closeable {

    /** Which probe this stands in for. */
    public enum Kind {
        ULTRASOUND, TOCO
    }

    // Frame layout (see ProbeFrame): u16 length, u16 type, u16 version, u16 check, u8 source,
    // u8 tag count, then tags of u16 id, u16 length, value. Numbers high byte first.
    static final int HEADER_LENGTH = 10;
    static final int VERSION = 1;

    static final int FRAME_US_DATA = 1001;
    static final int FRAME_TOCO_DATA = 1004;
    static final int FRAME_US_IDENTITY = 1012;
    static final int FRAME_TOCO_IDENTITY = 1013;
    static final int FRAME_ASK_RESULT = 1014;
    static final int FRAME_AUDIO = 1022;
    static final int FRAME_PROBE_ADDRESS = 1104;
    static final int CMD_WINDOW_ID = 1024;
    static final int CMD_AUDIO_ENABLE = 1025;
    static final int CMD_TOCO_BASELINE = 1028;
    static final int CMD_LOCAL_ADDRESS = 1103;

    static final int KEY_CMD_ID = 0x01;
    static final int KEY_WINDOW_ID = 0x02;
    static final int KEY_AUDIO_ENABLE = 0x03;
    static final int KEY_TOCO_BASELINE = 0x04;
    static final int KEY_TCP_PORT = 0x06;
    static final int KEY_UDP_PORT = 0x07;
    static final int KEY_ASK_RESULT = 0x08;
    static final int KEY_FHR = 0x10;
    static final int KEY_AFM = 0x11;
    static final int KEY_US_SIGNAL = 0x12;
    static final int KEY_WLAN_SIGNAL = 0x13;
    static final int KEY_BATTERY = 0x14;
    static final int KEY_TOCO = 0x20;
    static final int KEY_US_ID = 0x30;
    static final int KEY_TOCO_ID = 0x31;
    static final int KEY_PROBE_IP = 0x50;
    static final int KEY_PROBE_UDP_PORT = 0x51;
    static final int KEY_AUDIO_DATA = 0x81;

    static final int AUDIO_SAMPLES_PER_FRAME = 400;
    static final int RESULT_OK = 1;

    private final Kind kind;
    private final byte[] mac;

    private volatile long periodMs = 1000;
    private volatile long frameGapMs = 40;

    // Readings: the current value of each, and a queue a test can fill; each period takes the
    // next queued value, or repeats the current one when the queue is empty.
    private final Object valueLock = new Object();
    private int value; // FHR for ultrasound, pressure for TOCO
    private final Deque<Integer> queued = new ArrayDeque<Integer>();
    private int afm = 0;
    private int usSignal = 3;
    private int wlanSignal = 3;
    private int battery = 100;
    private boolean hasValue = false;

    private final Object audioLock = new Object();
    private short[] audioSamples = null;
    private int audioPos = 0;

    private volatile Socket socket;
    private volatile OutputStream output;
    private volatile boolean running = false;
    private volatile boolean sending = true;
    private final BlockingQueue<byte[]> outbox = new LinkedBlockingQueue<byte[]>();
    private final List<Thread> threads = new ArrayList<Thread>();

    private volatile int window = 0;
    private volatile boolean audioEnabled = false;
    private volatile int tocoBaseline = -1;
    private volatile int udpPort = -1;
    private final List<Integer> commands = new ArrayList<Integer>();
    private volatile int framesSent = 0;

    /**
     * @param kind which probe
     * @param mac  its 6-byte hardware address, by which the app keeps it in the same slot
     */
    public ProbeStandIn(Kind kind, byte[] mac) {
        this.kind = kind;
        this.mac = mac.clone();
    }

    // ------------------------------------------------------------------ settings and values

    /** Time between two readings (default 1000 ms). */
    public ProbeStandIn setPeriodMs(long ms) {
        periodMs = ms;
        return this;
    }

    /** The reading sent each period until changed: FHR in bpm, or TOCO pressure. */
    public ProbeStandIn setValue(int v) {
        synchronized (valueLock) {
            value = v;
            hasValue = true;
        }
        return this;
    }

    /** Readings to send one a period, in order; after the last, it is repeated. */
    public ProbeStandIn queueValues(int... values) {
        synchronized (valueLock) {
            for (int v : values) {
                queued.addLast(v);
            }
        }
        return this;
    }

    /** Fetal movement sent with ultrasound readings. */
    public ProbeStandIn setAfm(int v) {
        synchronized (valueLock) {
            afm = v;
        }
        return this;
    }

    public ProbeStandIn setBattery(int v) {
        synchronized (valueLock) {
            battery = v;
        }
        return this;
    }

    public ProbeStandIn setSignals(int ultrasound, int wlan) {
        synchronized (valueLock) {
            usSignal = ultrasound;
            wlanSignal = wlan;
        }
        return this;
    }

    /** 16-bit PCM samples sent as audio, 400 a frame, while the app has audio on. */
    public ProbeStandIn setAudioSamples(short[] samples) {
        synchronized (audioLock) {
            audioSamples = samples == null ? null : samples.clone();
            audioPos = 0;
        }
        return this;
    }

    /** The app's UDP audio port, when not learned from discover (default: ProbeEndpoint's). */
    public ProbeStandIn setUdpPort(int port) {
        udpPort = port;
        return this;
    }

    // ------------------------------------------------------------------ link

    /**
     * The smart-config exchange: announces this probe (frame 1104: address 127.0.0.1 and a UDP
     * port of its own) on the app's smart-config port and waits for the app's answer (1103).
     *
     * @return the TCP port the app named, or -1 when no answer came in time
     */
    public int discover(int smartConfigPort, long timeoutMs) throws IOException {
        DatagramSocket udp = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        try {
            udp.setSoTimeout((int) Math.max(1, timeoutMs));
            byte[] announce = frame(FRAME_PROBE_ADDRESS, 0,
                    tag(KEY_PROBE_IP, new byte[] { 127, 0, 0, 1 }),
                    tag(KEY_PROBE_UDP_PORT, u16(udp.getLocalPort())));
            udp.send(new DatagramPacket(announce, announce.length,
                    new InetSocketAddress("127.0.0.1", smartConfigPort)));
            byte[] buf = new byte[1024];
            DatagramPacket in = new DatagramPacket(buf, buf.length);
            long end = System.currentTimeMillis() + timeoutMs;
            while (System.currentTimeMillis() < end) {
                try {
                    udp.receive(in);
                } catch (SocketTimeoutException e) {
                    return -1;
                }
                Parsed p = parse(buf, in.getLength());
                if (p != null && p.type == CMD_LOCAL_ADDRESS) {
                    int tcp = p.intTag(KEY_TCP_PORT, -1);
                    int u = p.intTag(KEY_UDP_PORT, -1);
                    if (u > 0) {
                        udpPort = u;
                    }
                    return tcp;
                }
            }
            return -1;
        } finally {
            udp.close();
        }
    }

    /** Connects to the app's TCP server at ProbeEndpoint's port on 127.0.0.1. */
    public void connect() throws IOException {
        connect(ProbeEndpoint.getInstance().tcpPort);
    }

    /**
     * Connects to 127.0.0.1:port, sends the identity frame and starts sending a reading each
     * period.
     */
    public synchronized void connect(int port) throws IOException {
        if (running) {
            throw new IllegalStateException("already connected");
        }
        Socket s = new Socket();
        s.setTcpNoDelay(true);
        s.connect(new InetSocketAddress("127.0.0.1", port), 5000);
        socket = s;
        output = s.getOutputStream();
        running = true;
        sending = true;
        outbox.clear();
        if (kind == Kind.TOCO) {
            outbox.add(frame(FRAME_TOCO_IDENTITY, 0, tag(KEY_TOCO_ID, mac)));
        } else {
            outbox.add(frame(FRAME_US_IDENTITY, 0, tag(KEY_US_ID, mac)));
        }
        final InputStream input = s.getInputStream();
        start("probe-writer", new Runnable() {
            public void run() {
                writeLoop();
            }
        });
        start("probe-reader", new Runnable() {
            public void run() {
                readLoop(input);
            }
        });
        start("probe-readings", new Runnable() {
            public void run() {
                readingLoop();
            }
        });
        start("probe-audio", new Runnable() {
            public void run() {
                audioLoop();
            }
        });
    }

    /** Stops the readings but keeps the connection open (the app drops it after 5 s of silence). */
    public void stopSending() {
        sending = false;
    }

    /** Sends readings again after stopSending. */
    public void resumeSending() {
        sending = true;
    }

    /** Closes the connection, as a probe that is switched off or put back on its charger. */
    @Override
    public synchronized void close() {
        running = false;
        Socket s = socket;
        socket = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException e) {
            }
        }
        for (Thread t : threads) {
            t.interrupt();
        }
        threads.clear();
    }

    // ------------------------------------------------------------------ what the app told it

    /** The window the app assigned (1 = US1, 2 = US2, 0 = none yet or TOCO). */
    public int getWindow() {
        return window;
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    /** The baseline the app set on the TOCO probe, or -1. */
    public int getTocoBaseline() {
        return tocoBaseline;
    }

    public boolean isConnected() {
        return running;
    }

    /** Reading frames sent so far. */
    public int getFramesSent() {
        return framesSent;
    }

    /** Frame types of the commands the app sent, in order. */
    public List<Integer> getCommands() {
        synchronized (commands) {
            return new ArrayList<Integer>(commands);
        }
    }

    /** Waits until the app has sent a command of this type; true when it has. */
    public boolean awaitCommand(int type, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (commands) {
            while (!commands.contains(type)) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return false;
                }
                commands.wait(left);
            }
            return true;
        }
    }

    // ------------------------------------------------------------------ loops

    private void start(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        threads.add(t);
        t.start();
    }

    private void writeLoop() {
        try {
            while (running) {
                byte[] f = outbox.poll(200, TimeUnit.MILLISECONDS);
                if (f == null) {
                    continue;
                }
                OutputStream out = output;
                if (out == null) {
                    break;
                }
                out.write(f);
                out.flush();
                Thread.sleep(frameGapMs);
            }
        } catch (IOException e) {
            running = false;
        } catch (InterruptedException e) {
        }
    }

    private void readLoop(InputStream input) {
        byte[] header = new byte[HEADER_LENGTH];
        try {
            while (running) {
                if (!readFully(input, header, 0, HEADER_LENGTH)) {
                    break;
                }
                int length = ((header[0] & 0xFF) << 8) | (header[1] & 0xFF);
                if (length < HEADER_LENGTH) {
                    continue;
                }
                byte[] f = new byte[length];
                System.arraycopy(header, 0, f, 0, HEADER_LENGTH);
                if (!readFully(input, f, HEADER_LENGTH, length - HEADER_LENGTH)) {
                    break;
                }
                Parsed p = parse(f, length);
                if (p != null) {
                    onCommand(p);
                }
            }
        } catch (IOException e) {
        }
        running = false;
    }

    private void onCommand(Parsed p) {
        switch (p.type) {
        case CMD_WINDOW_ID:
            window = p.intTag(KEY_WINDOW_ID, 0);
            break;
        case CMD_AUDIO_ENABLE:
            audioEnabled = p.intTag(KEY_AUDIO_ENABLE, 0) == 1;
            break;
        case CMD_TOCO_BASELINE:
            tocoBaseline = p.intTag(KEY_TOCO_BASELINE, -1);
            break;
        default:
            break;
        }
        int cmdId = p.intTag(KEY_CMD_ID, -1);
        if (cmdId >= 0) {
            outbox.add(frame(FRAME_ASK_RESULT, window, tag(KEY_CMD_ID, u16(cmdId)),
                    tag(KEY_ASK_RESULT, new byte[] { RESULT_OK })));
        }
        synchronized (commands) {
            commands.add(p.type);
            commands.notifyAll();
        }
    }

    private void readingLoop() {
        try {
            while (running) {
                Thread.sleep(periodMs);
                if (!running || !sending) {
                    continue;
                }
                byte[] f = null;
                synchronized (valueLock) {
                    if (!queued.isEmpty()) {
                        value = queued.pollFirst();
                        hasValue = true;
                    }
                    if (hasValue) {
                        if (kind == Kind.TOCO) {
                            f = frame(FRAME_TOCO_DATA, 0, tag(KEY_TOCO, num(value)),
                                    tag(KEY_WLAN_SIGNAL, num(wlanSignal)), tag(KEY_BATTERY, num(battery)));
                        } else {
                            f = frame(FRAME_US_DATA, window, tag(KEY_FHR, num(value)), tag(KEY_AFM, num(afm)),
                                    tag(KEY_US_SIGNAL, num(usSignal)), tag(KEY_WLAN_SIGNAL, num(wlanSignal)),
                                    tag(KEY_BATTERY, num(battery)));
                        }
                    }
                }
                if (f != null) {
                    outbox.add(f);
                    framesSent++;
                }
            }
        } catch (InterruptedException e) {
        }
    }

    /** Sends 400 samples every 100 ms to the app's UDP audio port while audio is on. */
    private void audioLoop() {
        DatagramSocket udp = null;
        try {
            udp = new DatagramSocket();
            while (running) {
                Thread.sleep(100);
                if (!audioEnabled || !sending) {
                    continue;
                }
                byte[] pcm = new byte[AUDIO_SAMPLES_PER_FRAME * 2];
                synchronized (audioLock) {
                    if (audioSamples == null || audioSamples.length == 0) {
                        continue;
                    }
                    for (int i = 0; i < AUDIO_SAMPLES_PER_FRAME; i++) {
                        short s = audioSamples[audioPos];
                        audioPos = (audioPos + 1) % audioSamples.length;
                        pcm[i * 2] = (byte) (s >> 8);
                        pcm[i * 2 + 1] = (byte) s;
                    }
                }
                byte[] f = frame(FRAME_AUDIO, window, tag(KEY_AUDIO_DATA, pcm));
                int port = udpPort > 0 ? udpPort : ProbeEndpoint.getInstance().udpPort;
                udp.send(new DatagramPacket(f, f.length, new InetSocketAddress("127.0.0.1", port)));
            }
        } catch (InterruptedException e) {
        } catch (IOException e) {
        } finally {
            if (udp != null) {
                udp.close();
            }
        }
    }

    private static boolean readFully(InputStream in, byte[] b, int off, int len) throws IOException {
        int done = 0;
        while (done < len) {
            int n = in.read(b, off + done, len - done);
            if (n < 0) {
                return false;
            }
            done += n;
        }
        return true;
    }

    // ------------------------------------------------------------------ encoding

    static byte[] u16(int v) {
        return new byte[] { (byte) (v >> 8), (byte) v };
    }

    /** An unsigned value in one byte, or two when it does not fit. */
    static byte[] num(int v) {
        return (v >= 0 && v <= 0xFF) ? new byte[] { (byte) v } : u16(v);
    }

    static byte[] tag(int id, byte[] value) {
        byte[] t = new byte[4 + value.length];
        t[0] = (byte) (id >> 8);
        t[1] = (byte) id;
        t[2] = (byte) (value.length >> 8);
        t[3] = (byte) value.length;
        System.arraycopy(value, 0, t, 4, value.length);
        return t;
    }

    static byte[] frame(int type, int source, byte[]... tags) {
        int length = HEADER_LENGTH;
        for (byte[] t : tags) {
            length += t.length;
        }
        byte[] f = new byte[length];
        f[0] = (byte) (length >> 8);
        f[1] = (byte) length;
        f[2] = (byte) (type >> 8);
        f[3] = (byte) type;
        f[4] = (byte) (VERSION >> 8);
        f[5] = (byte) VERSION;
        f[8] = (byte) source;
        f[9] = (byte) tags.length;
        int pos = HEADER_LENGTH;
        for (byte[] t : tags) {
            System.arraycopy(t, 0, f, pos, t.length);
            pos += t.length;
        }
        int check = crc16(f, length);
        f[6] = (byte) (check >> 8);
        f[7] = (byte) check;
        return f;
    }

    /** CRC-16/CCITT, start 0xFFFF, over the frame with the check bytes zero. */
    static int crc16(byte[] f, int length) {
        int crc = 0xFFFF;
        for (int i = 0; i < length; i++) {
            crc ^= (f[i] & 0xFF) << 8;
            for (int b = 0; b < 8; b++) {
                crc = ((crc & 0x8000) != 0) ? ((crc << 1) ^ 0x1021) & 0xFFFF : (crc << 1) & 0xFFFF;
            }
        }
        return crc;
    }

    /** A received frame with its tags. */
    static final class Parsed {
        int type;
        final List<int[]> tags = new ArrayList<int[]>(); // id, offset, length
        byte[] data;

        int intTag(int id, int missing) {
            for (int[] t : tags) {
                if (t[0] == id) {
                    int v = 0;
                    for (int i = 0; i < t[2]; i++) {
                        v = (v << 8) | (data[t[1] + i] & 0xFF);
                    }
                    return v;
                }
            }
            return missing;
        }
    }

    /** Parses and checks a frame; null when it is cut short or its check is wrong. */
    static Parsed parse(byte[] buf, int available) {
        if (available < HEADER_LENGTH) {
            return null;
        }
        int length = ((buf[0] & 0xFF) << 8) | (buf[1] & 0xFF);
        if (length < HEADER_LENGTH || length > available) {
            return null;
        }
        byte[] f = new byte[length];
        System.arraycopy(buf, 0, f, 0, length);
        int check = ((f[6] & 0xFF) << 8) | (f[7] & 0xFF);
        f[6] = 0;
        f[7] = 0;
        if (crc16(f, length) != check) {
            return null;
        }
        Parsed p = new Parsed();
        p.type = ((f[2] & 0xFF) << 8) | (f[3] & 0xFF);
        p.data = f;
        int count = f[9] & 0xFF;
        int pos = HEADER_LENGTH;
        for (int i = 0; i < count && pos + 4 <= length; i++) {
            int id = ((f[pos] & 0xFF) << 8) | (f[pos + 1] & 0xFF);
            int len = ((f[pos + 2] & 0xFF) << 8) | (f[pos + 3] & 0xFF);
            pos += 4;
            if (pos + len > length) {
                break;
            }
            p.tags.add(new int[] { id, pos, len });
            pos += len;
        }
        return p;
    }
}
