/*
 * Drives the fetal monitor screens under Robolectric and checks what each user action leaves
 * behind: a toast, a dialog, a started activity, a stopped service, a view's text or what the
 * backend recorded. Each test gets a fresh ProbeRig from setUp, which sets up Wi-Fi, permissions,
 * probe ports and the signed-in backend, and tearDown closes it. Steps that finish on background
 * threads are polled with Backend.await rather than assumed done after a click. Two tests parse
 * packets directly without any screen. The older-monitor tests share openOlderMonitor.
 */
package com.lorbedex.ddb.monitor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.diagnosis.EquipmentActivity;
import com.lorbedex.ddb.restructure.diagnosis.EquipmentActivityBa;
import com.lorbedex.ddb.restructure.diagnosis.MyDataActivity;
import com.lorbedex.ddb.restructure.diagnosis.SmartWirelessActivity;
import com.lorbedex.ddb.restructure.diagnosis.entity.EquipmentDataBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.LeaseOrderBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.imp.EquipmentPresenterImp;
import com.lorbedex.ddb.restructure.diagnosis.sync.EquipmentSync;
import com.pelrilia.probeconnect.init.DataReceiveThread;
import com.pelrilia.probeconnect.net.protocol.ProbeEndpoint;
import com.pelrilia.probeconnect.net.protocol.fts6Probe.ProbeAudioPacket;
import com.pelrilia.probeconnect.net.service.ProbeDataService;
import com.pelrilia.probeconnect.trc.bean.TrcEventBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The fetal monitor's rules: no recording without a probe, Wi-Fi set-up input, a silent probe, deleting records,
 * audio frames, the older monitor screen. */
@RunWith(RobolectricTestRunner.class)
public class FetalMonitorRulesTest {
    /**
     * One rig per test; its constructor sets the probe endpoint ports and network state that the
     * screens read, so it must exist before any activity is built.
     */
    private ProbeRig rig;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every screen built in a test sees the free ports and the
        // "home" Wi-Fi set here.
        rig = new ProbeRig();
    }

    @After
    public void tearDown() {
        // Stops the probe, destroys the rig's monitor screen if it is still alive, and destroys
        // every service runStartedServices created; without this a socket or poller could outlive
        // the test.
        rig.close();
    }

    @Test
    public void recordingNeedsAConnectedProbe() throws Exception {
        // open waits until the lease-order loading dialog is gone, so the start button is usable;
        // rig.probe is never connected in this test.
        EquipmentActivity monitor = rig.open();
        TextView start = monitor.findViewById(R.id.start);
        start.performClick();
        // The toast is read right after the click with no await, so the refusal happens
        // synchronously; the label check below shows recording never began.
        assertEquals("请先连接设备", ShadowToast.getTextOfLatestToast());
        assertEquals("开始记录", start.getText().toString());
    }

    @Test
    public void wifiSetUpNeedsNameAndPassword() {
        SmartWirelessActivity wifi = Robolectric.buildActivity(SmartWirelessActivity.class, new Intent()).setup().get();
        // Captured before the clicks so the last assertion can show that neither rejected save
        // opened a new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        ((EditText) wifi.findViewById(R.id.name_et)).setText("");
        // With the name empty, the name check fires first and its toast is the latest one.
        wifi.findViewById(R.id.keep).performClick();
        assertEquals("请输入无线账号", ShadowToast.getTextOfLatestToast());
        ((EditText) wifi.findViewById(R.id.name_et)).setText("home");
        // A name is now set but the password field is still empty, so the second check's toast
        // replaces the first.
        wifi.findViewById(R.id.keep).performClick();
        assertEquals("请输入无线密码", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aProbeThatNeverSendsLeadsBackToWifiSetUp() throws Exception {
        EquipmentActivity monitor = rig.open();
        monitor.findViewById(R.id.set_tv).performClick();
        Intent toWifi = shadowOf(monitor).getNextStartedActivity();
        // Hands back RESULT_OK with an extra, as the set-up screen would, so the monitor starts
        // waiting for the probe, which never connects here.
        shadowOf(monitor).receiveResult(toWifi, Activity.RESULT_OK, new Intent().putExtra("ddd", "hello"));
        // Advancing the main looper by a minute lets any delayed timeout within that span fire and
        // show the failure dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        Dialog failed = ShadowDialog.getLatestDialog();
        // Pressing ok must both dismiss the failure dialog and reopen Wi-Fi set-up for a result,
        // as the following checks show.
        failed.findViewById(R.id.ok).performClick();
        assertFalse(failed.isShowing());
        ShadowActivity.IntentForResult again = shadowOf(monitor).getNextStartedActivityForResult();
        assertEquals(SmartWirelessActivity.class.getName(), again.intent.getComponent().getClassName());
        // The retry goes through startActivityForResult, so the request code is recorded alongside
        // the Intent.
        assertEquals(1111, again.requestCode);
    }

    @Test
    public void aDeletedRecordLeavesTheList() throws Exception {
        // The presenter's callback may run off the test thread, while Backend.await polls from the
        // test thread.
        final AtomicBoolean saved = new AtomicBoolean();
        EquipmentDataBean record = new EquipmentDataBean();
        record.setDate_tv("2026-01-02 03:04:05");
        record.setTime_long("1");
        // Saving through the presenter posts to the SAVE endpoint, so the records list fetched
        // later includes this record.
        new EquipmentPresenterImp(new EquipmentSync() {
            public void onSuccess(String msg) { saved.set(true); }
            public void onFail(String msg) { }
            public void onSuccessData(LeaseOrderBean bean) { }
        }, rig.app).saveData(record);
        Backend.await(saved::get);
        // Counts every SAVE post the backend holds, so the list size is compared with the server's
        // count rather than assumed to be one.
        final int kept = rig.backend.posted(ProbeRig.SAVE).size();

        MyDataActivity records = Robolectric.buildActivity(MyDataActivity.class, new Intent()).setup().get();
        final RecyclerView list = records.findViewById(R.id.list_jl);
        // The records screen loads its list asynchronously; waiting for the count keeps the test
        // from reading an empty adapter.
        Backend.await(() -> list.getAdapter().getItemCount() == kept);
        // Robolectric does not lay views out by itself; without measure and layout there are no
        // view holders and the lookup below returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Long-pressing the last row opens the delete confirmation; with kept 3 that is position
        // 2.
        list.findViewHolderForAdapterPosition(kept - 1).itemView.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Backend.await(() -> list.getAdapter().getItemCount() == kept - 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(kept - 1, rig.backend.posted(ProbeRig.SAVE).size());
        // The empty placeholder shows only when the deleted record was the only one: kept 1 leaves
        // 0 rows and no_ll visible, kept 3 leaves 2 rows and no_ll gone.
        assertEquals(kept == 1 ? View.VISIBLE : View.GONE, records.findViewById(R.id.no_ll).getVisibility());
    }

    @Test
    public void reopeningTheMonitorKeepsOnePoller() throws Exception {
        // Opening the monitor starts the DataReceiveThread poller.
        rig.open();
        // Closed and started again within the poller's one-second sleep, as a quick reopen does.
        DataReceiveThread.getInstance().close();
        DataReceiveThread.getInstance().start();
        // Waits longer than the poller's one-second sleep, so a second poller, if one was started,
        // would be alive when counted.
        Thread.sleep(1500);
        // Threads are matched by class name because the poller is an inner class that the test
        // does not reference.
        long pollers = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.isAlive() && t.getClass().getName().endsWith("DataReceiveThread$UpdateTask")).count();
        assertEquals(1, pollers);
    }

    @Test
    public void aSavedHeartRateAlertReadsBackItsText() {
        TrcEventBean back = new TrcEventBean();
        // Round trip: the event is serialised with getData and parsed into a fresh bean, so the
        // check covers both directions.
        back.parseData(new TrcEventBean(1065, null, 0, 0, 0, 0, "390").getData(131));
        // The fixed-width layout, spaces included, must come back exactly.
        assertEquals("FHR1    **  390     > 160     10", back.getText());
    }

    @Test
    public void anAudioFrameSkipsTheTagsItDoesNotRead() {
        // The length is written as the sum of the segments that the following lines fill in order.
        byte[] data = new byte[4 + 2 + 4 + 4 + 4 + 800 + 4 + 2];
        int i = 0;
        data[i++] = 0; data[i++] = (byte) 0x90; data[i++] = 0; data[i++] = 2; data[i++] = 0; data[i++] = 5;
        data[i++] = 0; data[i++] = (byte) 0x81; data[i++] = 0; data[i++] = 4; i += 4;
        // i jumps 800 bytes past this long segment, of which only the first two bytes are set.
        data[i++] = 0; data[i++] = (byte) 0x81; data[i++] = 3; data[i++] = 32; data[i] = 1; data[i + 1] = 2; i += 800;
        data[i++] = 0; data[i++] = (byte) 0x82; data[i++] = 0; data[i++] = 2; data[i++] = 0; data[i] = 7;
        ProbeAudioPacket audio = new ProbeAudioPacket();
        // To reach the values asserted below, the parser must step over the segments it does not
        // read.
        audio.InitArgData(data, (byte) 4);
        assertEquals(258, audio.getAudioData()[0]);
        assertEquals(7, audio.getAudioDataBaseLine());
    }

    @Test
    public void theOlderMonitorSavesTheReadingsItRecorded() throws Exception {
        // The older screen has been connected and its probe services are running, so the probe can
        // reach the TCP port.
        ActivityController<EquipmentActivityBa> old = openOlderMonitor();
        try {
            // The saved JSON checked at the end expects td 2 from setAfm(2) and one 150 from the
            // value queued after recording starts.
            rig.probe.setValue(140).setAfm(2);
            rig.probe.connect(ProbeEndpoint.getInstance().tcpPort);
            final TextView fhr = old.get().findViewById(R.id.tx_one);
            // Waits for the first reading to show, so recording starts with a live probe link.
            Backend.await(() -> "140".equals(fhr.getText().toString()));
            final TextView start = old.get().findViewById(R.id.start);
            start.performClick();
            // Queued only after start, so the recorded reading differs from the 140 shown
            // beforehand.
            rig.probe.queueValues(150);
            Backend.await(() -> "150".equals(fhr.getText().toString()));
            start.performClick();
            // The label returning to its idle text marks the end of recording, after which the
            // save has been posted.
            Backend.await(() -> "开始记录".equals(start.getText().toString()));
            List<String> saved = rig.backend.posted(ProbeRig.SAVE);
            // The last SAVE post must carry the last reading, 150, not the 140 seen before
            // recording.
            assertTrue(saved.get(saved.size() - 1).contains("{\"gs\":\"0\",\"one\":\"150\",\"td\":\"2\",\"two\":\"0\"}"));
        } finally {
            // The older screen belongs to this test, not to the rig, so it is torn down here even
            // when an await fails.
            old.pause().stop().destroy();
        }
    }

    @Test
    public void leavingTheOlderMonitorStopsTheProbeLink() throws Exception {
        openOlderMonitor().pause().stop().destroy();
        // Robolectric records stopService calls; destroying the screen must have stopped
        // ProbeDataService.
        assertEquals(ProbeDataService.class.getName(), shadowOf(rig.app).getNextStoppedService().getComponent().getClassName());
    }

    /** The older monitor screen after its connect button, with the probe services that it started running. */
    private ActivityController<EquipmentActivityBa> openOlderMonitor() throws Exception {
        ActivityController<EquipmentActivityBa> old = Robolectric.buildActivity(EquipmentActivityBa.class, new Intent()).setup();
        old.get().findViewById(R.id.call).performClick();
        // Clicking call only records startService; runStartedServices creates and starts those
        // services and adds them to the rig, so its close destroys them.
        rig.runStartedServices();
        return old;
    }
}
