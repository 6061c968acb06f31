package pelnorex.luccasnetovideocall.luccasnetogame.luccasnetochat;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import java.io.IOException;

/**
 * Fake video call screen. It plays a bundled asset clip as the caller's picture on a full-screen
 * SurfaceView. The "key" extra (1..5) picks the clip, as Audio_Call picks its call audio.
 */
public class calling_activity extends AppCompatActivity {
    SurfaceView surface_calling;
    ImageView img_calling_cancel;
    MediaPlayer player;
    /**
     * Holds the "key" extra. It is 555 when the extra is absent, which keeps the default filename.
     */
    int profile;
    String filename="video1.mp4";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calling);

        surface_calling=(SurfaceView)findViewById(R.id.surface_calling);
        img_calling_cancel=(ImageView)findViewById(R.id.img_calling_cancel);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);   //not lock phone while calling

        profile = getIntent().getIntExtra("key",555);
        if(profile>=1 && profile<=5)
            filename="video"+profile+".mp4";
        startVideo(filename);

        // The picture shows once the surface exists; until then the player runs without one.
        surface_calling.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if(player!=null)
                    player.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });

        img_calling_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(player!=null && player.isPlaying())
                    player.stop();
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(player!=null)
            player.start();
    }

    @Override
    protected void onPause() {
        if(player!=null && player.isPlaying())
            player.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if(player!=null){
            player.stop();
            player.release();
            player=null;
        }
        super.onDestroy();
    }

    /**
     * Prepares the named file from the app's assets in player, opened from its descriptor as
     * Audio_Call's startSound does; onResume starts it.
     */
    private void startVideo(String movieFileName) {
        try {
            AssetFileDescriptor afd = getResources().getAssets().openFd(movieFileName);
            player = new MediaPlayer();
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
