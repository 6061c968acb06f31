/*
 * A dialog that offers four choices for the profile number passed in the "message" argument: video
 * call, chat, audio call or close. Each of the first three starts its screen with the profile as
 * the "key" extra and then dismisses the dialog. The fourth only dismisses it.
 */
package pelnorex.luccasnetovideocall.luccasnetogame.luccasnetochat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class Fragment1 extends DialogFragment {
    RelativeLayout rl1,rl2,rl3,rl4;
    int profile;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fragment1, container, false);
        rl1 = (RelativeLayout) view.findViewById(R.id.frg_rl1);
        rl2 = (RelativeLayout) view.findViewById(R.id.frg_rl2);

        rl3 = (RelativeLayout) view.findViewById(R.id.frg_rl3);
        rl4 = (RelativeLayout) view.findViewById(R.id.frg_rl4);
        // Without arguments, profile stays 0, so the target screen matches none of its 1..5
        // branches and shows its defaults.
        Bundle bundle = getArguments();
        if (bundle != null) {
            profile = bundle.getInt("message");
        }

        rl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), calling_activity.class);
                intent.putExtra("key", profile);
                startActivity(intent);
                // Dismissing after starting the activity means the dialog is gone when the user
                // comes back.
                dismiss();
            }
        });

        rl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), FakeChat.class);
                intent.putExtra("key", profile);
                startActivity(intent);
                dismiss();
            }
        });

        rl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(getContext(), Audio_Call.class);
                intent.putExtra("key", profile);
                startActivity(intent);
                dismiss();



            }
        });

        rl4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                dismiss();


            }
        });

        return view;
    }
}
