/*
 * The activity the terms dialog is built on and its links start from.
 */
package app.terms;

import android.app.Activity;

/** The screen that shows the terms dialog; its links open their pages from this activity. */
public interface TermsHost {
    Activity getActivity();
}
