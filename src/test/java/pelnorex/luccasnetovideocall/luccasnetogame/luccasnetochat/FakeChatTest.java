/*
 * Robolectric checks of FakeChat for profile 4. Each sent text appears as the user's row, plays a
 * sound and shows "Typing...". Within a second a reply row follows with the profile's picture and
 * a second sound. Replies come from the chosen language's string array, and the fifth asks for a
 * rating with a link. The tests also cover a send during typing, the release of both players on
 * exit, the call buttons and the share chooser, and each opens a fresh activity through open().
 */
package pelnorex.luccasnetovideocall.luccasnetogame.luccasnetochat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The chat, started as Fragment1 starts it for profile 4. */
@RunWith(RobolectricTestRunner.class)
public class FakeChatTest {
    /**
     * Collects each MediaPlayer in creation order through the shadow's create listener; index 0 is
     * expected to be the send sound and index 1 the reply sound.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private ActivityController<FakeChat> controller;
    private FakeChat chat;

    @Before
    public void setUp() {
        TestMedia.install();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // The static flag survives between tests, so it is reset to English.
        home_screen.language = true;
    }

    private void open() {
        // Clearing makes indices 0 and 1 refer to the activity just opened, not to one from the
        // previous language pass.
        players.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FakeChat.class).putExtra("key", 4);
        controller = Robolectric.buildActivity(FakeChat.class, intent).setup();
        chat = controller.get();
    }

    /** Taps view with a finger, as a user does. */
    private void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Sends a real down/up pair through the view's touch handling instead of calling its click
        // listener directly. It then idles the main looper so the click the framework posts on
        // ACTION_UP actually runs.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String status() {
        return ((TextView) chat.findViewById(R.id.txt_profile_status)).getText().toString();
    }

    /** Binds the list's row at position with the chat's own adapter. */
    private ChatAdapter.ViewHolder row(int position) {
        RecyclerView list = (RecyclerView) chat.findViewById(R.id.chat_list);
        ChatAdapter adapter = (ChatAdapter) list.getAdapter();
        // View type 0 is used for every row; the visibility checks below show which side each
        // bound row displays.
        ChatAdapter.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void eachTextGetsAReplyAndTheFifthAsksForARating() {
        String[][] replies = {RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.starting_reply),
                RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.starting_reply_spanish)};
        String[] rate = {"Please Rate this App", "Califique esta aplicación"};
        // Pass 0 runs in English and pass 1 in Spanish, matching the order of replies and rate.
        for (int language = 0; language < 2; language++) {
            home_screen.language = language == 0;
            open();
            assertEquals("Online", status());
            for (int i = 0; i < 5; i++) {
                ((EditText) chat.findViewById(R.id.et_chat_box)).setText("hello " + i);
                chat.findViewById(R.id.btn_chat_send).performClick();
                // Messages alternate, so send i sits at row 2i and its reply at row 2i + 1; for i
                // = 3 those are rows 6 and 7.
                ChatAdapter.ViewHolder mine = row(2 * i);
                assertEquals(View.VISIBLE, mine.rl_my_message.getVisibility());
                assertEquals(View.GONE, mine.rl_chat.getVisibility());
                assertEquals("hello " + i, mine.message.getText().toString());
                assertTrue(mine.txt_time.getText().length() > 0);
                assertTrue(players.get(0).isPlaying());
                assertEquals("Typing...", status());

                // One second of simulated time is expected to cover the reply delay and restore
                // "Online".
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                assertEquals("Online", status());
                assertTrue(players.get(1).isPlaying());
                ChatAdapter.ViewHolder his = row(2 * i + 1);
                assertEquals(View.VISIBLE, his.rl_chat.getVisibility());
                assertEquals(View.GONE, his.rl_my_message.getVisibility());
                assertEquals(R.drawable.img4, shadowOf(his.img_prof_chat.getDrawable()).getCreatedFromResId());
                String reply = his.message1.getText().toString();
                // The first four replies must come from the language's array; the fifth (i = 4)
                // must be the rating prompt, carrying a link that ends with this app's package id.
                if (i < 4) {
                    assertTrue(reply, Arrays.asList(replies[language]).contains(reply));
                } else {
                    assertTrue(reply, reply.contains(rate[language]));
                    URLSpan link = ((Spanned) his.message1.getText()).getSpans(0, reply.length(), URLSpan.class)[0];
                    assertTrue(link.getURL().endsWith("id=" + chat.getPackageName()));
                }
            }
        }
    }

    @Test
    public void aTapWhileTheReplyIsTypedKeepsTheTextForLater() {
        open();
        EditText box = (EditText) chat.findViewById(R.id.et_chat_box);
        View send = chat.findViewById(R.id.btn_chat_send);
        box.setText("hello");
        tap(send);
        box.setText("again");
        // This tap comes while the reply is still pending, so only the first message is expected
        // in chatModels.
        tap(send);
        assertEquals(1, chat.chatModels.size());
        // After three seconds the reply has arrived, making two models, and the box still holds
        // "again" for a later send.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(2, chat.chatModels.size());
        assertEquals("again", box.getText().toString());
        tap(send);
        // The kept text is sent as the third model, at index 2.
        assertEquals("again", chat.chatModels.get(2).getMessage());
    }

    @Test
    public void leavingTheChatFreesItsPlayers() {
        open();
        ((EditText) chat.findViewById(R.id.et_chat_box)).setText("bye");
        chat.findViewById(R.id.btn_chat_send).performClick();
        controller.pause().stop().destroy();
        // Idles past the reply delay after destroy, so a pending reply fires with the activity
        // gone. Both players are then expected in END, the state release() leaves a player in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(1)).getState());
    }

    @Test
    public void callButtonsStartTheCallsForTheProfile() {
        open();
        chat.findViewById(R.id.chat_vediocall).performClick();
        Intent video = shadowOf(chat).getNextStartedActivity();
        assertEquals(calling_activity.class.getName(), video.getComponent().getClassName());
        // Each call intent carries the profile number from open(), 4, as its key.
        assertEquals(4, video.getIntExtra("key", 0));
        chat.findViewById(R.id.chat_Audiocall).performClick();
        Intent audio = shadowOf(chat).getNextStartedActivity();
        assertEquals(Audio_Call.class.getName(), audio.getComponent().getClassName());
        assertEquals(4, audio.getIntExtra("key", 0));
    }

    @Test
    public void shareOpensAChooserForTheInviteText() {
        open();
        chat.findViewById(R.id.chat_vedioshare).performClick();
        Intent chooser = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=" + chat.getPackageName()));
    }
}
