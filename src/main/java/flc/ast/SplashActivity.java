/*
 * Entry screen that shows the app name and gates the app on consent. If the agreed flag is already
 * stored, it opens HomeActivity at once. Otherwise it shows the terms dialog and, on Agree, stores
 * the flag before opening HomeActivity.
 */
package flc.ast;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import app.terms.TermsDialogBase;
import app.terms.TermsHost;
import sqkj.wang.comic.R;

/** Launcher: shows the terms dialog until the user agrees, then opens the camera screen. */
public class SplashActivity extends Activity implements TermsHost {
    private static final String AGREED = "agreed";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView name = new TextView(this);
        name.setText(R.string.app_name);
        name.setTextSize(28);
        name.setGravity(Gravity.CENTER);
        setContentView(name);
        // The flag is kept in this activity's own preferences file.
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        if (prefs.getBoolean(AGREED, false)) {
            openHome();
        } else {
            new TermsDialogBase().show(this, () -> {
                prefs.edit().putBoolean(AGREED, true).apply();
                openHome();
            });
        }
    }

    private void openHome() {
        startActivity(new Intent(this, HomeActivity.class));
        // finish removes this screen from the back stack, so going back from home does not return
        // here.
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
