/*
 * Builds and shows the consent dialog. show formats the terms message with the terms and privacy
 * titles, puts a link span on each title and wires up the two buttons. link spans only the first
 * place each title appears in the formatted message. The message view gets LinkMovementMethod,
 * without which those spans would not receive taps.
 */
package app.terms;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import sqkj.wang.comic.R;

/**
 * The terms dialog: its message links the terms and privacy pages, "Agree" runs the given callback
 * and "Exit" leaves the app. Only its subclass TermsDialogBase is created.
 */
public abstract class TermsBase {

    public void show(TermsHost host, Runnable onAgree) {
        Activity activity = host.getActivity();
        String terms = activity.getString(R.string.terms);
        String privacy = activity.getString(R.string.privacy);
        SpannableString msg = new SpannableString(activity.getString(R.string.terms_msg, terms, privacy));
        link(msg, terms, new TermsLinkSpan(this, host));
        link(msg, privacy, new PrivacyLinkSpan(this, host));
        // With setCancelable(false), back and outside taps do nothing, so only Agree or Exit close
        // the dialog. The message view is looked up after show(), because the dialog's views exist
        // only once it is shown.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(R.string.agree, (d, which) -> onAgree.run())
                .setNegativeButton(R.string.exit, new ExitOnClickListener((TermsDialogBase) this, host))
                .show();
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static void link(SpannableString msg, String word, Object span) {
        int start = msg.toString().indexOf(word);
        msg.setSpan(span, start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
