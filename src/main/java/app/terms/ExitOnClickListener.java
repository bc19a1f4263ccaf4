/*
 * A dialog click listener that ends the whole app through AppUtils.exitApp, whichever button was
 * pressed.
 */
package app.terms;

import android.content.DialogInterface;

import com.blankj.utilcode.util.AppUtils;

public class ExitOnClickListener implements DialogInterface.OnClickListener {

  public final TermsHost owner;

  public ExitOnClickListener(TermsDialogBase base, TermsHost host) {
    owner = host;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    AppUtils.exitApp();
  }
}
