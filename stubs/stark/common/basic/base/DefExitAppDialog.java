package stark.common.basic.base;

import android.app.Activity;
import android.app.AlertDialog;

import com.blankj.utilcode.util.AppUtils;

import sqkj.wang.comic.R;

/** Stand-in for the maker's exit dialog, which is not served: asks, and "Exit" exits the app. */
public class DefExitAppDialog extends AlertDialog {

    public DefExitAppDialog(Activity activity) {
        super(activity);
        setMessage(activity.getString(R.string.exit_tip));
        setButton(BUTTON_POSITIVE, activity.getString(R.string.exit), (d, which) -> AppUtils.exitApp());
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.cancel), (OnClickListener) null);
    }
}
