/*
 * Shows the privacy policy bundled as an app asset in a WebView inside a dialog, with a button
 * that dismisses it.
 */
package pelnorex.luccasnetovideocall.luccasnetogame.luccasnetochat;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

public class Privacy_Policy_Fragment extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_privacy__policy_, container, false);
        Button button=(Button)view.findViewById(R.id.btn_privacy_policy);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
       // Any exception from finding or loading the WebView is caught and ignored, so the dialog
       // still returns its view with the close button.
       try {
           WebView webview = (WebView) view.findViewById(R.id.webview_privacy_policy);
           webview.getSettings().setJavaScriptEnabled(true);

        webview.loadUrl("file:///android_asset/privacy_policy.html");

       }

       catch (Exception e)
       {



       }
        return view;
    }
}
