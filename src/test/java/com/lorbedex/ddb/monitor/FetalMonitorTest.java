/*
 * Walks one user through the fetal monitor end to end on a ProbeRig: opening the screen from the
 * consultation tab, Wi-Fi set-up with discovery, the live stream, sound, recording and replay.
 * Each step feeds the next. The intent a screen starts is used to build the next screen, results
 * go back through receiveResult, and the saved record's JSON is later compared with the list row
 * and the replayed curve. The order matters because the probe connects only after set-up returns
 * to the monitor.
 */
package com.lorbedex.ddb.monitor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioTrack;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.diagnosis.EquipmentActivity;
import com.lorbedex.ddb.restructure.diagnosis.MyDataActivity;
import com.lorbedex.ddb.restructure.diagnosis.MyDataDetailsActivity;
import com.lorbedex.ddb.restructure.diagnosis.SmartWirelessActivity;
import com.lorbedex.ddb.restructure.main.fragment.InterrogationFragment;
import com.pelrilia.probeconnect.curve.RecordWaveView;
import com.pelrilia.probeconnect.net.protocol.ProbeEndpoint;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Set the probe's Wi-Fi, watch and hear the live fetal heart, save a record, replay it. */
@RunWith(RobolectricTestRunner.class)
public class FetalMonitorTest {
    /**
     * Set inside the test, so tearDown checks for null in case the test fails before the rig
     * exists.
     */
    private ProbeRig rig;

    @After
    public void tearDown() {
        if (rig != null) rig.close();
    }

    @Test
    public void setUpProbeMonitorSaveAndReplay() throws Exception {
        rig = new ProbeRig();
        // The consultation tab's monitor entry opens the screen.
        FragmentActivity doctorTab = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be clicked on the next
        // line.
        doctorTab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new InterrogationFragment()).commitNow();
        doctorTab.findViewById(R.id.sbzl_ll).performClick();
        // The monitor is built from the intent the fragment started, so it gets whatever extras
        // that entry passes.
        final EquipmentActivity monitor = rig.open(shadowOf(doctorTab).getNextStartedActivity());
        // Before any probe connects, wlj_ll is the section shown; ylj_ll takes its place once data
        // arrives.
        assertEquals(View.VISIBLE, monitor.findViewById(R.id.wlj_ll).getVisibility());

        // Wi-Fi set-up: the current network is filled in, the credentials go out for a minute.
        monitor.findViewById(R.id.set_tv).performClick();
        Intent toWifi = shadowOf(monitor).getNextStartedActivity();
        SmartWirelessActivity wifi = Robolectric.buildActivity(SmartWirelessActivity.class, toWifi).setup().get();
        // The network name arrives filled in without typing; only the password is entered.
        assertEquals("home", ((EditText) wifi.findViewById(R.id.name_et)).getText().toString());
        ((EditText) wifi.findViewById(R.id.ps_et)).setText("secret");
        wifi.findViewById(R.id.keep).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The probe, now on the network, announces itself; the app names its TCP port.
        assertEquals(ProbeEndpoint.getInstance().tcpPort, rig.probe.discover(ProbeEndpoint.getInstance().smartConfigPort, 5000));
        // Advancing the clock a minute ends the sending period, after which the latest dialog is
        // the completion dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.ok).performClick();
        assertTrue(wifi.isFinishing());
        // wifi's result intent is handed to the monitor as it would be on return, which opens the
        // waiting dialog.
        shadowOf(monitor).receiveResult(toWifi, Activity.RESULT_OK, shadowOf(wifi).getResultIntent());
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());

        // The probe connects and streams: readings and curve, the waiting dialog closes.
        rig.probe.setValue(140).setAfm(2).setAudioSamples(new short[]{100, -100, 200, -200});
        rig.probe.connect(ProbeEndpoint.getInstance().tcpPort);
        final TextView fhr = monitor.findViewById(R.id.tx_one);
        // The value reaches tx_one only after the stream is parsed, so it is awaited; the waiting
        // dialog must be closed by then.
        Backend.await(() -> "140".equals(fhr.getText().toString()));
        assertFalse(waiting.isShowing());
        assertEquals(View.VISIBLE, monitor.findViewById(R.id.ylj_ll).getVisibility());
        assertEquals("2", ((TextView) monitor.findViewById(R.id.td_tv)).getText().toString());
        assertEquals(1, rig.probe.getWindow());

        // Sound: the probe is told to send audio, and it reaches the player; the button animates.
        final AtomicInteger played = new AtomicInteger();
        // Counts the bytes written to any AudioTrack. The listener is registered statically on
        // ShadowAudioTrack, so the finally block removes it to keep it out of later tests.
        ShadowAudioTrack.OnAudioDataWrittenListener ear = (AudioTrack t, byte[] data, android.media.AudioFormat f) -> played.addAndGet(data.length);
        ShadowAudioTrack.addAudioDataListener(ear);
        try {
            monitor.findViewById(R.id.lb_img).performClick();
            Backend.await(() -> played.get() > 0);
            assertTrue(rig.probe.isAudioEnabled());
            assertTrue(((AnimationDrawable) ((ImageView) monitor.findViewById(R.id.lb_img)).getDrawable()).isRunning());
        } finally {
            ShadowAudioTrack.removeAudioDataListener(ear);
        }

        // Record, then save.
        final TextView start = monitor.findViewById(R.id.start);
        start.performClick();
        // The first click starts recording and turns the button into the save action.
        assertEquals("保存记录", start.getText().toString());
        // A new value of 150 is queued so the record holds a reading taken after recording began.
        rig.probe.queueValues(150);
        Backend.await(() -> "150".equals(fhr.getText().toString()));
        start.performClick();
        Backend.await(() -> "开始记录".equals(start.getText().toString()));
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        // The last posted save is this record; its JSON is kept so the list row and the replayed
        // curve can be checked against it.
        final int kept = rig.backend.posted(ProbeRig.SAVE).size();
        JsonObject saved = JsonParser.parseString(rig.backend.posted(ProbeRig.SAVE).get(kept - 1)).getAsJsonObject();
        // Only the date part is compared, because the saved time of day is not known in advance.
        assertTrue(saved.get("date_tv").getAsString().startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        // Each sample is saved as a JSON object of string fields; this one carries the queued 150
        // as one and the value 2 as td.
        assertTrue(saved.getAsJsonArray("list").toString().contains("{\"gs\":\"0\",\"one\":\"150\",\"td\":\"2\",\"two\":\"0\"}"));

        // The records list shows it; a tap replays its curve.
        monitor.findViewById(R.id.jl_tv).performClick();
        final MyDataActivity records = Robolectric.buildActivity(MyDataActivity.class,
                shadowOf(monitor).getNextStartedActivity()).setup().get();
        final RecyclerView list = records.findViewById(R.id.list_jl);
        Backend.await(() -> list.getAdapter().getItemCount() == kept);
        assertEquals(View.VISIBLE, records.findViewById(R.id.rl_ls).getVisibility());
        // Laying out the list creates its view holders; without it the row at kept - 1 is not
        // found.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View row = list.findViewHolderForAdapterPosition(kept - 1).itemView;
        assertEquals(saved.get("date_tv").getAsString(), ((TextView) row.findViewById(R.id.time)).getText().toString());
        row.performClick();
        MyDataDetailsActivity replay = Robolectric.buildActivity(MyDataDetailsActivity.class,
                shadowOf(records).getNextStartedActivity()).setup().get();
        RecordWaveView curve = replay.findViewById(R.id.record_wave_view);
        assertTrue(curve.fhr1List.contains(150));
        // Replay draws one curve point per saved sample, so fhr1List is exactly as long as the
        // saved list.
        assertEquals(saved.getAsJsonArray("list").size(), curve.fhr1List.size());
    }
}
