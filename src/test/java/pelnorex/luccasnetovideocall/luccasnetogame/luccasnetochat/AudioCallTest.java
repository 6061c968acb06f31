/*
 * Robolectric checks of Audio_Call. An incoming ring is answered into the profile's clip with the
 * call timer shown, and both hanging up and declining end the activity.
 */
package pelnorex.luccasnetovideocall.luccasnetogame.luccasnetochat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The audio call, started as Fragment1 starts it. */
@RunWith(RobolectricTestRunner.class)
public class AudioCallTest {
    @Before
    public void setUp() {
        // Gives every media source a 10 s length, so players can be started and seen as playing.
        TestMedia.install();
    }

    private Audio_Call call(int key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Audio_Call.class).putExtra("key", key);
        // setup() takes the activity through create, start and resume, so the ring is expected to
        // be playing and the call timer hidden before any tap.
        Audio_Call call = Robolectric.buildActivity(Audio_Call.class, intent).setup().get();
        assertTrue(call.player.isPlaying());
        assertEquals(View.GONE, call.findViewById(R.id.chronometer_audio_call).getVisibility());
        return call;
    }

    @Test
    public void answerPlaysTheProfileClipAndEndLeaves() throws Exception {
        Audio_Call call = call(3);
        // Profile 3 is expected to use background5 as the main background.
        assertEquals(R.drawable.background5, shadowOf(call.rl_audio_main.getBackground()).getCreatedFromResId());
        call.findViewById(R.id.img_audio_receive).performClick();
        assertFalse(call.player.isPlaying());
        assertEquals(View.VISIBLE, call.findViewById(R.id.chronometer_audio_call).getVisibility());
        assertEquals(View.VISIBLE, call.findViewById(R.id.img_audio_during_call_cancel).getVisibility());
        assertEquals(View.GONE, call.findViewById(R.id.rl_audio_answer_button).getVisibility());
        assertTrue(call.player2.isPlaying());
        // TestMedia names a descriptor source by its offset in the package, so this equality
        // confirms that video3.mp4 in particular was loaded.
        assertEquals(TestMedia.asset("video3.mp4"), shadowOf(call.player2).getDataSource());

        call.findViewById(R.id.img_audio_during_call_cancel).performClick();
        assertFalse(call.player2.isPlaying());
        assertTrue(call.isFinishing());
    }

    @Test
    public void declineStopsTheRingAndLeaves() {
        Audio_Call call = call(1);
        call.findViewById(R.id.img_audio_cancel).performClick();
        assertFalse(call.player.isPlaying());
        // Declining before answering is expected never to create the second player.
        assertNull(call.player2);
        assertTrue(call.isFinishing());
    }
}
