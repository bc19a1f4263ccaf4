package app.terms;

import android.content.DialogInterface;

public class ExitOnClickListener implements DialogInterface.OnClickListener {

  public final TermsHost owner;

  public ExitOnClickListener(TermsDialogBase base, TermsHost host) {
    owner = host;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    com.blankj.utilcode.util.b.a();
  }
}
