package pelnorex.luccasnetovideocall.luccasnetogame.luccasnetochat;

import android.content.res.AssetFileDescriptor;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

/**
 * The host's media decoder for tests: ShadowMediaPlayer plays every source for 10 s, and a source
 * opened from a descriptor is known by its offset, which tells the assets in the .ap_ apart.
 */
class TestMedia {
    static void install() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        DataSource.setFileDescriptorTransform((fd, offset) -> "offset " + offset);
    }

    static DataSource asset(String name) throws IOException {
        try (AssetFileDescriptor afd = RuntimeEnvironment.getApplication().getAssets().openFd(name)) {
            return DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        }
    }
}
