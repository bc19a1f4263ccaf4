/*
 * Settings screen whose back arrow closes it and whose two rows open the privacy and terms pages
 * through BaseWebviewActivity.
 */
package flc.ast.activity;

import android.view.View;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivitySettingBinding;
import sqkj.wang.comic.R;
import stark.common.basic.base.BaseWebviewActivity;

/** Settings: back, and rows opening the privacy and terms pages. */
public class SettingActivity extends BaseAc<ActivitySettingBinding> {
    @Override
    public int onCreate() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.tvPrivacy.setOnClickListener(this);
        mDataBinding.tvTerms.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClickCallback(View v) {
        // All three views share this activity as their listener, so the view id picks the action.
        // Any other id does nothing.
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvPrivacy:
                BaseWebviewActivity.openAssetPrivacy(this);
                break;
            case R.id.tvTerms:
                BaseWebviewActivity.openAssetTerms(this);
                break;
        }
    }
}
