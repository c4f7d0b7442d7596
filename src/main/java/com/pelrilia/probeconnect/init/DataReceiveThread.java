/*
 * A singleton runs a background thread that polls the patient data source about once per second
 * for two heart-rate values, toco and AFM. Nothing is recorded until some poll returns at least
 * one non-null value. From then on, every pass wraps all four values in a FetalParameter and adds
 * it to the FetalMonitorConfig singleton. When setUpdated(true) has been called, each attached
 * observer is also handed the source. start may not be called again until close has cleared the
 * running task.
 */
package com.pelrilia.probeconnect.init;

import com.pelrilia.probeconnect.receive.IDataSource;
import com.pelrilia.probeconnect.receive.PatientDataManager;

import java.util.ArrayList;
import java.util.List;

public class DataReceiveThread {
    public static final String TAG = "DataReceiveThread";
    /**
     * Eager instance: the private constructor runs at class load and binds objSource to the
     * PatientDataManager singleton.
     */
    public static DataReceiveThread mDataReceiveThread = new DataReceiveThread();
    private List<ParaObserver> mListeners = null;
    private boolean isUpdated = false;
    private boolean isStartDraw = false;
    /**
     * A static latch that the shown code never resets: after one non-null poll, later passes store
     * values even if all four come back null.
     */
    private static boolean mbStartDraw = false;
    /**
     * Volatile so the loop thread sees close() promptly; the loop compares this field to its own
     * instance, not to null.
     */
    volatile UpdateTask mUpdateTask = null;
    private static IDataSource objSource;

    private DataReceiveThread() {
        mListeners = new ArrayList<ParaObserver>();
        objSource = PatientDataManager.getInstance();
    }

    public static DataReceiveThread getInstance() {
        return mDataReceiveThread;
    }

    public void attach(ParaObserver observer) {
        if (observer == null) {
            return;
        }
        synchronized (this) {
            // Duplicates are ignored; contains uses equals, so two equal observers count as one.
            if (!mListeners.contains(observer)) {
                mListeners.add(observer);
            }
        }
    }

    public void detach(ParaObserver observer) {
        if (observer == null) {
            return;
        }
        synchronized (this) {
            mListeners.remove(observer);
        }
    }

    public void setUpdated(boolean b) {
        isUpdated = b;
    }

    public void setMonitorStatus(boolean b) {
        isStartDraw = b;
    }

    public void start() {
        // Only a live task blocks a start; after close() nulls the field, a new task can start
        // while the old thread finishes its current pass.
        if (mUpdateTask != null) {
            throw new UnsupportedOperationException("任务已经开启");
        }
        mUpdateTask = new UpdateTask();
        mUpdateTask.start();
    }

    /**
     * The loop checks mUpdateTask only at the top of each pass, so one more poll may still
     * complete after close.
     */
    public void close() {
        mUpdateTask = null;
    }

    class UpdateTask extends Thread {

        @Override
        public void run() {
            // Identity check, so starting a new task after close also makes any older thread leave
            // its loop.
            while (mUpdateTask == this) {
                try {
                    Integer us1 = objSource.getUS1ProbeParameter();

                    Integer us2 = objSource.getUS2ProbeParameter();
                    Integer toco = objSource.getTOCOProbeParameter();
                    Integer afm = (Integer) 255;
                    afm = objSource.getAFMProbeParameter();
                    if (!mbStartDraw) {
                        // Example: if passes return all nulls, nothing is stored; if a later pass
                        // returns toco 20 with the rest null, the latch is set and that pass and
                        // every later one is stored.
                        if ((us1 != null) || (us2 != null) || (toco != null) || (afm != null)) {
                            mbStartDraw = true;
                        }
                    }
                    if (mbStartDraw) {
                        FetalParameter fp = new FetalParameter(us1, us2, toco, afm);
                        FetalMonitorConfig.getInstance().add(fp);
                        // With isUpdated false, samples are still added to FetalMonitorConfig but
                        // no observer is called.
                        if (isUpdated) {
                            synchronized (this) {
                                for (int i = 0; i < mListeners.size(); i++) {
                                    mListeners.get(i).update((IDataSource) objSource);
                                }
                            }
                        }

                    }

                } catch (Exception e) {
                } finally {
                    // Runs after success or a swallowed exception, so a source that keeps throwing
                    // is still retried only once per second.
                    try {
                        sleep(1000);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }
}
