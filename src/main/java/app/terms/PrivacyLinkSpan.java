/*
 * A clickable text span that opens the privacy page through BaseWebviewActivity.openAssetPrivacy.
 * It uses the activity of the host passed to the constructor.
 */
package app.terms;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import stark.common.basic.base.BaseWebviewActivity;

public class PrivacyLinkSpan extends ClickableSpan {

    public final TermsHost owner;

    public PrivacyLinkSpan(TermsBase base, TermsHost host) {
        owner = host;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        //重写此方法设置没有下划线
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(@NonNull View widget) {
        // The host's activity is looked up at tap time, not at construction.
        BaseWebviewActivity.openAssetPrivacy(owner.getActivity());
    }
}
