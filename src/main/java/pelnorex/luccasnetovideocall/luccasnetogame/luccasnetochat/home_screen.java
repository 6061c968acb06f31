/*
 * Shows five profile images and a language choice. Tapping a profile opens Fragment1 as a dialog
 * whose arguments carry that profile's number, and the privacy button opens
 * Privacy_Policy_Fragment. The language choice is kept only in the static flag, which outlives the
 * activity and is read elsewhere instead of being passed along, so tests reset it before each run.
 */
package pelnorex.luccasnetovideocall.luccasnetogame.luccasnetochat;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;

/**
 * First screen: the five profiles, each opening Fragment1 with its number, the language of the
 * chat replies and the privacy policy.
 */
public class home_screen extends AppCompatActivity {
    /**
     * Read by FakeChat: true selects the English replies (the default), false the Spanish ones.
     */
    static boolean language = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);

        // Order matters: index i stands for profile i + 1, so the second id gives profile 2 and
        // the fifth gives profile 5.
        int[] profiles = {R.id.img_home_profile1, R.id.img_home_profile2, R.id.img_home_profile3,
                R.id.img_home_profile4, R.id.img_home_profile5};
        for (int i = 0; i < profiles.length; i++) {
            // The listener captures this final per-iteration copy; it cannot capture the loop
            // counter itself.
            final int profile = i + 1;
            ImageView img_profile = (ImageView) findViewById(profiles[i]);
            img_profile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("message", profile);
                    Fragment1 fragment1 = new Fragment1();
                    fragment1.setArguments(bundle);
                    fragment1.show(getSupportFragmentManager(), "profile");
                }
            });
        }

        RadioGroup rg_language = (RadioGroup) findViewById(R.id.rg_home_language);
        // Shows the current flag before the listener is attached, so a new instance restores the
        // selection without going through the listener.
        rg_language.check(language ? R.id.rb_home_english : R.id.rb_home_spanish);
        rg_language.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the English button, the Spanish one included, sets false.
                language = checkedId == R.id.rb_home_english;
            }
        });

        Button btn_privacy_policy = (Button) findViewById(R.id.btn_home_privacy_policy);
        btn_privacy_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Privacy_Policy_Fragment().show(getSupportFragmentManager(), "privacy_policy");
            }
        });
    }
}
