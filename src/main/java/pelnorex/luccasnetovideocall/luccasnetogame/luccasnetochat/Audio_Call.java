/*
 * Simulates an incoming voice call, ringing first and then playing a recorded clip once the call
 * is answered. onCreate starts a looping ringtone on player. It then uses the integer "key" extra
 * to choose the background, the avatar and the asset file name. Answering stops the ring, starts
 * the chronometer from zero, swaps the answer buttons for the in-call cancel button, and plays the
 * chosen asset through startSound on a second, looping player. Either cancel button stops whatever
 * is playing and leaves the screen. The lifecycle methods pause both players, resume one of them,
 * and release both when the screen is destroyed.
 */
package pelnorex.luccasnetovideocall.luccasnetogame.luccasnetochat;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.io.IOException;

public class Audio_Call extends AppCompatActivity {
    TextView txt_audio_profile_title,txt_audio_profile_sub_title,txt_audio_profile_sub_title1;
    ImageView audio_main_back_img,img_audio_receive,img_audio_cancel,img_audio_during_call_cancel;
    Chronometer chronometer_audio_call;
    RelativeLayout rl_audio_ans_button,rl_audio_during_call_button,rl_audio_main;
    RoundedImageView img_audio_profile;
    /**
     * player holds the ringtone and player2 the answered-call audio, which only startSound
     * assigns; onResume uses player2 in preference to player once it exists.
     */
    MediaPlayer player,player1,player2;
    int profile;
    /**
     * This default is what gets played when the "key" extra falls outside 1..5, for example a
     * missing extra read as 555.
     */
    String filename="video1.mp4";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio__call);



        txt_audio_profile_title=(TextView)findViewById(R.id.txt_audio_profile_title);
        chronometer_audio_call=(Chronometer)findViewById(R.id.chronometer_audio_call);
        img_audio_during_call_cancel=(ImageView)findViewById(R.id.img_audio_during_call_cancel);
        rl_audio_during_call_button=(RelativeLayout)findViewById(R.id.rl_audio_during_call_button);
        txt_audio_profile_sub_title1=(TextView)findViewById(R.id.txt_audio_profile_subtitle1);
        txt_audio_profile_sub_title=(TextView)findViewById(R.id.txt_audio_profile_subtitle);
        img_audio_profile=(RoundedImageView)findViewById(R.id.img_audio_profile);
        rl_audio_main=(RelativeLayout)findViewById(R.id.rl_audio_main);
        audio_main_back_img=(ImageView)findViewById(R.id.audio_back_img);
        img_audio_receive=(ImageView)findViewById(R.id.img_audio_receive);
        img_audio_cancel=(ImageView)findViewById(R.id.img_audio_cancel);
        rl_audio_ans_button=(RelativeLayout)findViewById(R.id.rl_audio_answer_button);
        // MediaPlayer.create returns null when it cannot build a prepared player for the URI,
        // which is when the else branch falls back to the bundled ring sound.
        player = MediaPlayer.create(getApplicationContext(), Settings.System.DEFAULT_RINGTONE_URI);
        if(player!=null)
        {
            player.start();
            // Restarting on completion keeps the ring looping until answer, cancel or onDestroy
            // stops it, or onPause pauses it.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    player.start();
                }
            });
        }
        else
        {
            // Bundled fallback ring, looped the same way by restarting it from its completion
            // listener.
            player = MediaPlayer.create(getApplicationContext(), R.raw.ring1);

            player.start();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    player.start();
                }
            });
        }
        // The call timer stays hidden until the call is answered.
        chronometer_audio_call.setVisibility(View.GONE);


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);   //not lock phone while calling



            // With the default 555, none of the branches below match, so the background and avatar
            // stay as the layout defines them and filename stays "video1.mp4".
            profile = getIntent().getIntExtra("key",555);
            txt_audio_profile_title.setText("Luccas Neto");
            // Each profile from 1 to 5 picks its own background, avatar and asset; for example,
            // profile 3 gives background5, img3 and "video3.mp4".
            if(profile==1)
            {
                Drawable myImage = getResources().getDrawable(R.drawable.background2);
                rl_audio_main.setBackgroundDrawable(myImage);

                filename= "video1.mp4";
                Resources res = getResources();
                img_audio_profile.setImageDrawable(res.getDrawable(R.drawable.img1));

            }
            else if(profile==2)
            {
                Drawable myImage = getResources().getDrawable(R.drawable.background3);
                rl_audio_main.setBackgroundDrawable(myImage);
                filename="video2.mp4";
                Resources res = getResources();
                img_audio_profile.setImageDrawable(res.getDrawable(R.drawable.img2));

            }
            else if(profile==3)
            {
                Drawable myImage = getResources().getDrawable(R.drawable.background5);
                rl_audio_main.setBackgroundDrawable(myImage);
                filename="video3.mp4";
                Resources res = getResources();
                img_audio_profile.setImageDrawable(res.getDrawable(R.drawable.img3));

            }
            else if(profile==4)
            {
                Drawable myImage = getResources().getDrawable(R.drawable.background6);
                rl_audio_main.setBackgroundDrawable(myImage);
                filename="video4.mp4";
                Resources res = getResources();
                img_audio_profile.setImageDrawable(res.getDrawable(R.drawable.img4));

            }
            else if(profile==5)
            {
                Drawable myImage = getResources().getDrawable(R.drawable.background7);
                rl_audio_main.setBackgroundDrawable(myImage);
                filename="video5.mp4";      //background audio
                Resources res = getResources();                     //adding image to RoundedImageView
                img_audio_profile.setImageDrawable(res.getDrawable(R.drawable.img5));
            }





        img_audio_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(player!=null) {
                    if (player.isPlaying())          //if ringing
                        player.stop();       //stop ringing

                }

                chronometer_audio_call.setVisibility(View.VISIBLE);
                // Setting the base to the current elapsedRealtime makes the chronometer read 00:00
                // at the moment of answering and count up from there.
                chronometer_audio_call.setBase(SystemClock.elapsedRealtime());
                chronometer_audio_call.start();

                txt_audio_profile_sub_title.setVisibility(View.GONE);       //hide sub title

                rl_audio_during_call_button.setVisibility(View.VISIBLE);         //show while during call layout button hide for income
                img_audio_during_call_cancel.setVisibility(View.VISIBLE);       //show while during call cancel icon
                txt_audio_profile_sub_title1.setVisibility(View.GONE);
                rl_audio_ans_button.setVisibility(View.GONE);
                // The ring is stopped before this call, so the ringtone and the call audio never
                // play together.
                startSound(filename);

            }
        });


        img_audio_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(player!=null) {
                    if (player.isPlaying())          //if ringing
                        player.stop();       //stop ringing

                }
                if(player2!=null) {
                    if (player2.isPlaying())
                        player2.stop();

                }
                // Leaving the screen runs onPause and then onDestroy, which release both players.
                onBackPressed();
            }
        });



        if(player2!=null){
            player2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    player2.start();
                }
            });
        }


        img_audio_during_call_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (player != null) {
                    if (player.isPlaying())          //if ringing
                        player.stop();       //stop ringing

                }
                if (player2 != null) {
                    if (player2.isPlaying())
                        player2.stop();

                }
                onBackPressed();


            }
        });


    }

    /**
     * Counts down n milliseconds in one-second ticks and writes minutes and seconds into the
     * subtitle; for n = 125000 the first tick shows "2:5", because seconds are not zero-padded,
     * and the finish shows the time's-up text.
     */
    private void startTimer(int n){
        new CountDownTimer(n, 1000) {

            public void onTick(long millisUntilFinished) {
                // Integer division drops the leftover milliseconds: 125400 ms becomes 125 s, which
                // splits into minute 2 and seconds 5.
                long result = millisUntilFinished /1000;
                long seconds = result % 60;
                long minute = result / 60;


                txt_audio_profile_sub_title.setText(String.valueOf(minute)+":"+String.valueOf(seconds));
            }


            public void onFinish() {
                txt_audio_profile_sub_title.setText("TIME'S UP!!");
            }

        }.start();
    }


    @Override
    protected void onResume() {
        super.onResume();


        // Only one player resumes: after answering, player2 exists, so the call audio resumes
        // instead of the ring.
        if(player2!=null)
        {
            player2.start();

        }
        else if(player!=null)
            player.start();
    }

    /**
     * Pausing here silences both the ring and the call audio whenever the screen leaves the
     * foreground; onResume starts the one in use again.
     */
    @Override
    protected void onPause() {

        if(player2!=null)
        {

            if (player2.isPlaying())
                player2.pause();



        }

        if(player!=null){
            if(player.isPlaying())
                player.pause();

        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {

        if(player2!=null)
        {

            player2.stop();
            player2.release();
            // Nulling after release makes any later null check skip the released player.
            player2=null;


        }
        if(player!=null){

            player.stop();
            player.release();
            player=null;

        }
        super.onDestroy();
    }

    /**
     * Plays the named file from the app's assets through player2, looping. Each call assigns a new
     * MediaPlayer to player2.
     */
    private void startSound(String movieFileName) {
        AssetFileDescriptor afd = null;



        try {
            // openFd works only on assets stored uncompressed in the package; on IOException, afd
            // stays null.
            afd = getResources().getAssets().openFd(movieFileName);
        } catch (IOException e) {
            e.printStackTrace();
        }


        player2 = new MediaPlayer();
        // Looping is set before prepare, so the clip repeats until a cancel button or a lifecycle
        // method stops it.
        player2.setLooping(true);
        try {
            // An asset descriptor points into the packaged app file, so the offset and length
            // limit the player to that one asset's bytes.
            player2.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
        } catch (IOException e) {
            e.printStackTrace();
        }


        try {
            // prepare runs synchronously on the UI thread; start needs the player to be in the
            // prepared state.
            player2.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        player2.start();

    }

}
