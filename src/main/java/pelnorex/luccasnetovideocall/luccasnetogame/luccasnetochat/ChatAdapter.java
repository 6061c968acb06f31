/*
 * Binds a list of ChatModel messages into RecyclerView rows, each built from one layout that holds
 * both a sent bubble and a received bubble. Which bubble a row shows depends only on its position:
 * even positions show the user's plain text, and odd positions show a reply rendered from HTML
 * with tappable links. Both bubbles get the time of binding, not a stored time. Every row gets the
 * same title and an avatar chosen by the profile number given to the constructor. The item count
 * follows the size of the list.
 */
package pelnorex.luccasnetovideocall.luccasnetogame.luccasnetochat;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder > {
    /**
     * The caller's list is kept by reference, so items it adds appear in the adapter once it is
     * told to refresh.
     */
    private ArrayList<ChatModel> chatModels;
    private Context context;
    /**
     * Values 1..5 select an avatar drawable; any other value leaves the image view as it was
     * inflated or last bound.
     */
    int profile;


    public ChatAdapter(ArrayList<ChatModel> chatModels, Context context, int profile){

        this.chatModels =chatModels;
        this.context=context;
        this.profile=profile;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_messag, parent, false);
        return new ViewHolder(view);
    }






    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        // The parity matches the strict user-then-reply alternation in which FakeChat adds
        // messages: positions 0, 2 and 4 are the user's, and 1 and 3 are replies. Each branch
        // hides the other bubble so that a recycled row never shows both.
        if (position % 2 == 0)
        {
            holder.rl_my_message.setVisibility(View.VISIBLE);
            holder.message.setText(chatModels.get(position).getMessage());
            String timeStamp;
            // Time is taken at bind time, not from the message, so every rebind shows the current
            // time, in 12-hour form with the AM/PM marker, e.g. "02:05 PM".
            timeStamp = new SimpleDateFormat("hh:mm a").format(new Date());
            holder.txt_time.setText(timeStamp);

            holder.rl_chat.setVisibility(View.GONE);
        }
        if (position % 2 == 1)
        {
            holder.rl_chat.setVisibility(View.VISIBLE);

            // fromHtml turns tags such as <br> and <a href> into spans, and LinkMovementMethod
            // lets taps on the link spans open them.
            holder.message1.setText(Html.fromHtml(chatModels.get(position).getMessage()));  //Html Tags in Message
            holder.message1.setMovementMethod(LinkMovementMethod.getInstance());          //Html shows clickible link set
            String timeStamp;
            timeStamp = new SimpleDateFormat("hh:mm a").format(new Date());
            holder.txt_his_time.setText(timeStamp);



            holder.rl_my_message.setVisibility(View.GONE);
        }

        holder.message_titl1.setText("Luccas Neto");

            // There is no else branch, so an unknown profile sets no image here.
            if (profile == 1) {


                Resources res = context.getResources();
                holder.img_prof_chat.setImageDrawable(res.getDrawable(R.drawable.img1));

            } else if (profile == 2) {


                Resources res = context.getResources();
                holder.img_prof_chat.setImageDrawable(res.getDrawable(R.drawable.img2));

            } else if (profile == 3) {

                Resources res = context.getResources();
                holder.img_prof_chat.setImageDrawable(res.getDrawable(R.drawable.img3));

            } else if (profile == 4) {

                Resources res = context.getResources();
                holder.img_prof_chat.setImageDrawable(res.getDrawable(R.drawable.img4));

            } else if (profile == 5) {


                Resources res = context.getResources();
                holder.img_prof_chat.setImageDrawable(res.getDrawable(R.drawable.img5));
            }

    }

    @Override
    public int getItemCount() {
        return chatModels.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_prof_chat;
        public TextView txt_status,msg_title,txt_time,message_titl1,txt_his_time;
        public TextView message,message1;
        RelativeLayout rl_chat,rl_my_message;



        public ViewHolder(View itemView) {
            super(itemView);
            message = (TextView) itemView.findViewById(R.id.message_body);
            message1 = (TextView) itemView.findViewById(R.id.message_body1);

            // This uses the same id as message_titl1 below, so both fields refer to one view.
            msg_title = (TextView) itemView.findViewById(R.id.message_titl1);

            img_prof_chat = (ImageView) itemView.findViewById(R.id.img_pro_chat);
            rl_chat=(RelativeLayout)itemView.findViewById(R.id.rl_his_message);
            rl_my_message=(RelativeLayout)itemView.findViewById(R.id.rl_my_message);
            txt_status=(TextView)itemView.findViewById(R.id.txt_my_messagestatus);
            txt_time=(TextView)itemView.findViewById(R.id.txt_my_messagetime);
            txt_his_time=(TextView)itemView.findViewById(R.id.txt_his_messagetime);
            message_titl1=(TextView)itemView.findViewById(R.id.message_titl1);


        }
    }
}
