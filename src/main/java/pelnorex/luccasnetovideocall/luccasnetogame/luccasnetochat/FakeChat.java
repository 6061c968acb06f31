package pelnorex.luccasnetovideocall.luccasnetogame.luccasnetochat;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Random;

/**
 * Scripted chat screen. Each user send schedules an automatic reply that is posted by clicking the
 * send button again in code.
 */
public class FakeChat extends Activity {		//extends Activity
	private EditText messagbox;
	private Button btnSend;
	final ArrayList<ChatModel> chatModels = new ArrayList<ChatModel>();
	private RecyclerView recyclerView;
	RoundedImageView img_profile1;
	ImageView chat_vediocall,chat_audiocall,chat_vedioshare;
	TextView txt_profile_title,txt_profile_status;
	/**
	 * false means the next send is the user's text; true means the next send is the scripted
	 * reply.
	 */
	boolean ronado_replay =false;
	String str_ronaldo_reply ="Hello";
	/**
	 * sendCount counts every send on this screen, user and reply alike. profile is the "key" extra
	 * (1..5), used for the profile image and passed on to the call screens.
	 */
	int sendCount=0,profile=0;
	/**
	 * Static, so it keeps counting across reopened chat screens in the same process while the
	 * message list starts empty.
	 */
	static int cnt=0;
	MediaPlayer mPlayer1,mPlayer2;
	/** Posts the delayed reply; its pending reply is dropped when the screen is destroyed. */
	final Handler handler =new Handler();
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fake_chat);
		chat_audiocall=(ImageView)findViewById(R.id.chat_Audiocall);
		txt_profile_status=(TextView)findViewById(R.id.txt_profile_status);       //status which show on chatting
		img_profile1=(RoundedImageView)findViewById(R.id.img_profile1);
		recyclerView = (RecyclerView)findViewById(R.id.chat_list);    //recycler View Activity_fake_chat
        messagbox = (EditText) findViewById(R.id.et_chat_box);
        btnSend = (Button) findViewById(R.id.btn_chat_send);
		chat_vediocall=(ImageView)findViewById(R.id.chat_vediocall);
		chat_vedioshare=(ImageView)findViewById(R.id.chat_vedioshare);
		txt_profile_title=(TextView)findViewById(R.id.txt_profile_title);

		chat_vedioshare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/plain");
				share.putExtra(Intent.EXTRA_TEXT, "I am so happy to call with Luccas Neto do you want to call him for free???\n" + "\n"+
						"https://play.google.com/store/apps/details?id=" + "pelnorex.luccasnetovideocall.luccasnetogame.luccasnetochat" + "\n" + "\n");
				startActivity(Intent.createChooser(share, "choose one"));
			}
		});

		// 555 when the extra is absent; no image branch matches then.
		profile = getIntent().getIntExtra("key",555);
		txt_profile_title.setText("Luccas Neto");

		if(profile==1) {


			Resources res = getResources();
			img_profile1.setImageDrawable(res.getDrawable(R.drawable.img1));

		}

		else if(profile==2)
		{


			Resources res = getResources();                     //adding image to RoundedImageView
			img_profile1.setImageDrawable(res.getDrawable(R.drawable.img2));

		}

		else if(profile==3)
		{

			Resources res = getResources();                     //adding image to RoundedImageView
			img_profile1.setImageDrawable(res.getDrawable(R.drawable.img3));

		}

		else if(profile==4)
		{


			Resources res = getResources();                     //adding image to RoundedImageView
			img_profile1.setImageDrawable(res.getDrawable(R.drawable.img4));
		}
		else if(profile==5)
		{


			Resources res = getResources();                 //adding image to RoundedImageView
			img_profile1.setImageDrawable(res.getDrawable(R.drawable.img5));
		}


		chat_vediocall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(getApplicationContext(), calling_activity.class);
				intent.putExtra("key", profile);
				startActivity(intent);


			}
		});

		chat_audiocall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(getApplicationContext(), Audio_Call.class);
				intent.putExtra("key", profile);
				startActivity(intent);


			}
		});

        // Created once per screen and reused for every sent and received sound; released in
        // onDestroy.
        mPlayer1 = MediaPlayer.create(this, R.raw.mssg_sent);
        mPlayer2 = MediaPlayer.create(this, R.raw.mssg_receive);


        btnSend.setOnClickListener(new View.OnClickListener() {		

            @Override
            public void onClick(View view) {

				sendCount++;
				cnt++;
                if (chatModels.size()>0){
                    recyclerView.smoothScrollToPosition(2);
                }
                ChatModel model = new ChatModel();
                model.setId(2);
                model.setMe(true);
	

                if(!ronado_replay ){
                    ronado_replay =true;
                    model.setMessage(messagbox.getText().toString().trim());
					// After 1 s this clicks send again, re-entering this listener with the flag
					// true, which posts the reply.
					setRonado_replay();
						mPlayer1.start();

                }
                else if(ronado_replay){

					String str_contact_ronaldo = "Nice to Meet You!<br> \n Please Rate this App 5 star on playstore if you like talking to me &#128522;<br><br>\n" +
							"\n" +
							"<a style=\"color:blue\" href=\"" + "https://play.google.com/store/apps/details?id=" + "pelnorex.luccasnetovideocall.luccasnetogame.luccasnetochat" + "\">Click Here to Rate App" + "</a>";
					String str_contact_ronaldo_spanish =
							"Encantado de conocerte!<br> \n Califique esta aplicación con 5 estrellas en playstore si le gusta hablar conmigo &#128522;<br><br>\n" +
									"\n" +
									"<a style=\"color:blue\" href=\"" + "https://play.google.com/store/apps/details?id=" + "pelnorex.luccasnetovideocall.luccasnetogame.luccasnetochat" + "\">Haga clic aquí para calificar la aplicación" + "</a>";
					// true selects the English texts, false the Spanish ones.
					if(home_screen.language){
						// sendCount rises on both user and reply sends, so replies see 2, 4, 6 and so
						// on. sendCount%10==0 therefore hits every fifth reply (10, 20 …), which gets
						// the rate link instead of the random line.
						if(sendCount%10==0)
							model.setMessage(str_contact_ronaldo);
						else
							model.setMessage(str_ronaldo_reply);

					}
					else {

						if(sendCount%10==0)
							model.setMessage(str_contact_ronaldo_spanish);
						else
							model.setMessage(str_ronaldo_reply);

					}


					ronado_replay =false;
					mPlayer2.start();

                }
                chatModels.add(model);
                // A new adapter and layout manager are built on every send, so the whole list
                // rebinds and all timestamps jump to now.
                ChatAdapter adapter = new ChatAdapter(chatModels,FakeChat.this,profile);
                recyclerView.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(FakeChat.this);
                recyclerView.setLayoutManager(layoutManager);
				
                recyclerView.setAdapter(adapter);
                // Scrolls to the static cnt, which equals this list's size only on the first
                // opened chat screen.
                recyclerView.smoothScrollToPosition(cnt);			
                // Only the user's send empties the box; a reply keeps text typed while it waited.
                if(ronado_replay)
                    messagbox.setText("");
            }
        });
	}		//	onCreate Of this Class


	/**
	 * Shows "Typing..." and disables send, then after 1000 ms picks a reply, sets the status to
	 * "Online", enables send and clicks it to post the reply.
	 */
	void setRonado_replay()
	{
		txt_profile_status.setText("Typing...");
		btnSend.setEnabled(false);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				randommessage();
				txt_profile_status.setText("Online");
				btnSend.setEnabled(true);
				btnSend.performClick();
			}
		},1000);
	}

	void randommessage()
	{
		String[] starting_reply;
		if(home_screen.language){

			starting_reply=getResources().getStringArray(R.array.starting_reply);

		}

		else
		{
			starting_reply=getResources().getStringArray(R.array.starting_reply_spanish);

		}
		Random rand = new Random();
		int n =starting_reply.length;
		str_ronaldo_reply =starting_reply[rand.nextInt(n)];
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		mPlayer1.release();
		mPlayer2.release();
		super.onDestroy();
	}
	
}
