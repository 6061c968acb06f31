/*
 * Robolectric checks of calling_activity. A key from 1 to 5 selects the matching clip and any
 * other key falls back to video1.mp4. The cancel button stops playback and finishes the activity,
 * and the lifecycle first pauses and then releases the player.
 */
package pelnorex.luccasnetovideocall.luccasnetogame.luccasnetochat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The video call, started as Fragment1 starts it. */
@RunWith(RobolectricTestRunner.class)
public class CallingActivityTest {
    @Before
    public void setUp() {
        TestMedia.install();
    }

    private ActivityController<calling_activity> call(int key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), calling_activity.class).putExtra("key", key);
        // setup() also resumes the activity, and onResume starts the prepared player.
        return Robolectric.buildActivity(calling_activity.class, intent).setup();
    }

    @Test
    public void playsTheProfileClipUntilTheCallEnds() throws Exception {
        calling_activity call = call(5).get();
        assertTrue(call.player.isPlaying());
        // Key 5 gives video5.mp4, compared by asset offset.
        assertEquals(TestMedia.asset("video5.mp4"), shadowOf(call.player).getDataSource());
        call.findViewById(R.id.img_calling_cancel).performClick();
        assertFalse(call.player.isPlaying());
        assertTrue(call.isFinishing());
    }

    @Test
    public void otherKeysPlayTheFirstClipAndLeavingFreesThePlayer() throws Exception {
        // 555 lies outside 1..5, so the default filename stays; 555 is also the value used when
        // the extra is absent.
        ActivityController<calling_activity> controller = call(555);
        MediaPlayer player = controller.get().player;
        assertEquals(TestMedia.asset("video1.mp4"), shadowOf(player).getDataSource());
        controller.pause();
        assertFalse(player.isPlaying());
        controller.stop().destroy();
        // onDestroy releases the player and clears the field, so null here shows that release ran.
        assertNull(controller.get().player);
    }
}
