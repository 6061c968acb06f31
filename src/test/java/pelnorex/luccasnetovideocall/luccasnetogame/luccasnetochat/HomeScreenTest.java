/*
 * Robolectric checks of home_screen. It must be the manifest's launcher, and each profile image
 * must show its picture and open Fragment1 with its number. The language buttons must set the
 * static flag both ways. Each dialog option must start its screen with the profile as key and then
 * close the dialog, and the privacy dialog must load the bundled page and close.
 */
package pelnorex.luccasnetovideocall.luccasnetogame.luccasnetochat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home screen, the profile dialog and the privacy policy dialog. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * PROFILES and IMAGES share indices: entry n - 1 belongs to profile n.
     */
    private static final int[] PROFILES = {R.id.img_home_profile1, R.id.img_home_profile2,
            R.id.img_home_profile3, R.id.img_home_profile4, R.id.img_home_profile5};
    private static final int[] IMAGES = {R.drawable.img1, R.drawable.img2, R.drawable.img3,
            R.drawable.img4, R.drawable.img5};
    private home_screen home;

    @Before
    public void openLauncher() {
        home_screen.language = true;
        home = Robolectric.buildActivity(home_screen.class).setup().get();
        // Resolves the MAIN/LAUNCHER intent within this package and expects home_screen first, so
        // the screen under test is the one a phone's launcher opens.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(home.getPackageName());
        assertEquals(home_screen.class.getName(),
                home.getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo.name);
    }

    private Fragment tap(int viewId, String tag) {
        home.findViewById(viewId).performClick();
        // Dialog shows and dismissals are committed asynchronously, so the looper is idled before
        // the fragment is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void eachProfileOpensFragment1WithItsNumber() {
        for (int n = 1; n <= 5; n++) {
            ImageView profile = (ImageView) home.findViewById(PROFILES[n - 1]);
            assertEquals(IMAGES[n - 1], shadowOf(profile.getDrawable()).getCreatedFromResId());
            Fragment1 dialog = (Fragment1) tap(PROFILES[n - 1], "profile");
            assertEquals(n, dialog.getArguments().getInt("message"));
            // Dismissing and idling leaves only the next iteration's dialog under the tag
            // "profile".
            dialog.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void languageChoiceSwitchesBothWays() {
        // performClick on a radio button checks it, which fires the group's listener.
        home.findViewById(R.id.rb_home_spanish).performClick();
        assertFalse(home_screen.language);
        home.findViewById(R.id.rb_home_english).performClick();
        assertTrue(home_screen.language);
    }

    @Test
    public void dialogOptionsStartTheirScreenForTheProfileAndClose() {
        // Options 1 to 3 each start a screen, while the fourth is expected to start nothing and
        // only close the dialog.
        Class<?>[] targets = {calling_activity.class, FakeChat.class, Audio_Call.class, null};
        int[] options = {R.id.frg_rl1, R.id.frg_rl2, R.id.frg_rl3, R.id.frg_rl4};
        for (int i = 0; i < options.length; i++) {
            // Profile 2 is used throughout, so each started intent must carry key 2.
            Fragment dialog = tap(R.id.img_home_profile2, "profile");
            dialog.getView().findViewById(options[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity consumes the intent, so each iteration sees only its own
            // start, or null.
            Intent started = shadowOf(home).getNextStartedActivity();
            if (targets[i] == null) {
                assertNull(started);
            } else {
                assertEquals(targets[i].getName(), started.getComponent().getClassName());
                assertEquals(2, started.getIntExtra("key", 0));
            }
            assertNull(home.getSupportFragmentManager().findFragmentByTag("profile"));
        }
    }

    @Test
    public void privacyPolicyShowsTheShippedPageAndCloses() throws Exception {
        Fragment dialog = tap(R.id.btn_home_privacy_policy, "privacy_policy");
        WebView page = (WebView) dialog.getView().findViewById(R.id.webview_privacy_policy);
        // The page is loaded from the app's assets through the android_asset path.
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(page).getLastLoadedUrl());
        // Opening the asset throws if privacy_policy.html is not packaged, so this checks that the
        // page ships.
        home.getAssets().open("privacy_policy.html").close();
        dialog.getView().findViewById(R.id.btn_privacy_policy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("privacy_policy"));
    }
}
