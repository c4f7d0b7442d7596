/*
 * Plays bedtime music under Robolectric, advancing the main looper's clock with idleFor to drive
 * the sleep timer. Each test seeds a track list, opens MusicBeforeBedtimeActivity by class name
 * and waits for the first track's name. It then reads the countdown in time_tv and the play
 * button's icon by its resource id. The tests show that the timer starts at 30 minutes, and that
 * when it runs out playback pauses, the icon becomes bf_daged and the display resets to "30:00".
 */
package com.lorbedex.ddb.family;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ListView;

import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.restructure.music.MusicBeforeBedtimeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bedtime music, opened by a server jump, plays the first track until the sleep timer runs out. */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {

    /**
     * Clears the seeded track lists so each test sees only its own.
     */
    @After
    public void unseed() throws Exception {
        Backend.unseedAll();
    }

    @Test
    public void musicPlaysUntilTheChosenTimerPausesIt() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000029");
        Backend.seed(b, "cb/sleepMusicIndex", "{\"sleep_music\":["
                + "{\"id\":1,\"name\":\"摇篮曲\",\"color\":\"#334455\",\"music\":\"http://127.0.0.1/1.mp3\"},"
                + "{\"id\":2,\"name\":\"小星星\",\"color\":\"#223344\",\"music\":\"http://127.0.0.1/2.mp3\"}]}");
        final MusicBeforeBedtimeActivity music = Screens.open(MusicBeforeBedtimeActivity.class,
                Screens.className("restructure.music.MusicBeforeBedtimeActivity"));
        Backend.await(() -> "摇篮曲".equals(Screens.text(music, R.id.bbaf_tv)));
        assertEquals("宝宝助眠", Screens.text(music, R.id.title_center_tv));

        // Opens the timer chooser; the test expects twelve choices, the first of which reads "5分".
        music.findViewById(R.id.time_ll).performClick();
        Dialog times = Family.dialogWith(R.id.list_hs);
        ListView choices = times.findViewById(R.id.list_hs);
        assertEquals(12, choices.getAdapter().getCount());
        choices.performItemClick(null, 0, 0);
        assertEquals("5分", Screens.text(music, R.id.time_tv));

        shadowOf(music.getMainLooper()).idleFor(Duration.ofMinutes(2));
        // Two minutes into the five-minute timer, 02:xx or 03:xx is allowed, since the tick may
        // land either side of the minute.
        assertTrue(Screens.text(music, R.id.time_tv).matches("0[23]:\\d\\d"));
        shadowOf(music.getMainLooper()).idleFor(Duration.ofMinutes(4));
        // At six minutes the five-minute timer has run out, so the display is back at the
        // 30-minute default and playback has paused.
        assertEquals("30:00", Screens.text(music, R.id.time_tv));
        assertEquals(R.mipmap.bf_daged, shadowOf(((ImageView) music.findViewById(R.id.stop_img)).getDrawable()).getCreatedFromResId());

        RecyclerView tracks = music.findViewById(R.id.yy_rv);
        // Tapping the second track plays it at once, swaps the icon back to zt_d_up and logs it
        // with sleep_music_id "2" as a string.
        tracks.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("小星星", Screens.text(music, R.id.bbaf_tv));
        assertEquals(R.mipmap.zt_d_up, shadowOf(((ImageView) music.findViewById(R.id.stop_img)).getDrawable()).getCreatedFromResId());
        Backend.await(() -> b.lastParams("cb/sleepMusicLog") != null);
        assertTrue(b.lastParams("cb/sleepMusicLog").contains("\"sleep_music_id\":\"2\""));
    }

    /**
     * Pausing stops the countdown, and playing again resumes from what was left rather than from
     * 30 minutes.
     */
    @Test
    public void aPausedTrackKeepsWhatIsLeftOfItsTimer() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000129");
        Backend.seed(b, "cb/sleepMusicIndex", "{\"sleep_music\":[{\"id\":1,\"name\":\"摇篮曲\",\"color\":\"#334455\",\"music\":\"http://127.0.0.1/1.mp3\"}]}");
        final MusicBeforeBedtimeActivity music = Screens.open(MusicBeforeBedtimeActivity.class,
                Screens.className("restructure.music.MusicBeforeBedtimeActivity"));
        Backend.await(() -> "摇篮曲".equals(Screens.text(music, R.id.bbaf_tv)));
        shadowOf(music.getMainLooper()).idleFor(Duration.ofMinutes(10));
        music.findViewById(R.id.stop_rl).performClick();
        String left = Screens.text(music, R.id.time_tv);
        // Ten minutes into the default 30 leaves 20:00, or 19:xx if a tick has already passed.
        assertTrue(left, left.matches("(20|19):\\d\\d"));
        shadowOf(music.getMainLooper()).idleFor(Duration.ofMinutes(40));
        // Forty paused minutes must not move the countdown.
        assertEquals(left, Screens.text(music, R.id.time_tv));

        music.findViewById(R.id.stop_rl).performClick();
        // Twenty-one minutes is more than the at most 20 left, so the timer runs out and resets.
        shadowOf(music.getMainLooper()).idleFor(Duration.ofMinutes(21));
        assertEquals("30:00", Screens.text(music, R.id.time_tv));
        assertEquals(R.mipmap.bf_daged, shadowOf(((ImageView) music.findViewById(R.id.stop_img)).getDrawable()).getCreatedFromResId());
    }

    /**
     * Play pressed after the timer expired starts a full 30 minutes again rather than a spent
     * timer.
     */
    @Test
    public void playAfterTheTimerRanOutStartsAFreshTimer() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000229");
        Backend.seed(b, "cb/sleepMusicIndex", "{\"sleep_music\":[{\"id\":1,\"name\":\"摇篮曲\",\"color\":\"#334455\",\"music\":\"http://127.0.0.1/1.mp3\"}]}");
        final MusicBeforeBedtimeActivity music = Screens.open(MusicBeforeBedtimeActivity.class,
                Screens.className("restructure.music.MusicBeforeBedtimeActivity"));
        Backend.await(() -> "摇篮曲".equals(Screens.text(music, R.id.bbaf_tv)));
        shadowOf(music.getMainLooper()).idleFor(Duration.ofMinutes(31));
        assertEquals(R.mipmap.bf_daged, shadowOf(((ImageView) music.findViewById(R.id.stop_img)).getDrawable()).getCreatedFromResId());

        music.findViewById(R.id.stop_rl).performClick();
        shadowOf(music.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals(R.mipmap.zt_d_up, shadowOf(((ImageView) music.findViewById(R.id.stop_img)).getDrawable()).getCreatedFromResId());
        String left = Screens.text(music, R.id.time_tv);
        // Two minutes into the fresh timer leaves 28:xx or 27:xx; an expired timer would show
        // something else.
        assertTrue(left, left.matches("2[78]:\\d\\d"));
    }
}
