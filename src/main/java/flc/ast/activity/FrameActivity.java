/*
 * Shows a tabbed pager of item lists and returns the list the user picks from to the calling
 * screen. The pager has one tab per entry of the tab-text array, and each page is a ListFragment
 * created with its tab index. When a fragment reports a click through ItemClickListener,
 * onClickItem turns the list into JSON, adds the clicked position, sets RESULT_OK and closes. Tabs
 * use a custom view whose colours are switched by the tab listener, and the first tab is given the
 * selected colours when it is built.
 */
package flc.ast.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import flc.ast.BaseAc;
import flc.ast.bean.FrameBean;
import flc.ast.databinding.ActivityFrameBinding;
import flc.ast.fragment.ListFragment;

import com.blankj.utilcode.util.GsonUtils;

import java.util.List;

import sqkj.wang.comic.R;

import stark.common.basic.utils.FastClickUtil;

public class FrameActivity extends BaseAc<ActivityFrameBinding> implements ListFragment.ItemClickListener {
    @Override
    public int onCreate() {
        return R.layout.activity_frame;
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(this);
        setTabWithVp2();
    }

    private void setTabWithVp2() {
        getStartEvent1(mDataBinding.event1Container);
        getStartEvent5(mDataBinding.event5Container);
        String[] tabTexts = getResources().getStringArray(R.array.tabText);
        // Keeping as many pages off screen as there are tabs keeps every ListFragment alive, so
        // switching tabs does not rebuild a list.
        mDataBinding.viewPager.setOffscreenPageLimit(tabTexts.length);
        mDataBinding.viewPager.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // The position passed in is the tab index, so the fragment at index i is the one
                // shown under tabTexts[i].
                return ListFragment.newInstance(position);
            }

            @Override
            public int getItemCount() {
                return tabTexts.length;
            }
        });
        // attach() makes the initial selection before the selection listener below is added, so
        // that first selection never reaches onTabSelected.
        new TabLayoutMediator(mDataBinding.tabLayout, mDataBinding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_frame_tab, null);
                TextView textView = view.findViewById(R.id.tvTab);
                textView.setText(tabTexts[position]);
                tab.setCustomView(view);

                // This is why tab 0 gets the selected colours here: no selection callback colours
                // it.
                if (position == 0) {
                    textView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    textView.setTextColor(Color.parseColor("#FFC9C3"));
                }
            }
        }).attach();

        // Each tab has a custom view, so tab.getCustomView() is not null here and tvTab can be
        // found in it.
        mDataBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView textView = view.findViewById(R.id.tvTab);
                textView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                textView.setTextColor(Color.parseColor("#FFC9C3"));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView textView = view.findViewById(R.id.tvTab);
                textView.setBackgroundColor(Color.parseColor("#33FFFFFF"));
                textView.setTextColor(Color.parseColor("#FFFFFF"));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // Clicks that come too quickly after the previous one are dropped. Views other than the
        // back button go to the base class.
        if (FastClickUtil.isFastClick())
            return;
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * The caller reads the result under the "frameData" key, a JSON array of FrameBean, and the
     * index under "pos".
     */
    @Override
    public void onClickItem(List<FrameBean> list, int pos) {
        Intent intent = new Intent();
        intent.putExtra("frameData", GsonUtils.toJson(list));
        intent.putExtra("pos", pos);
        setResult(RESULT_OK, intent);
        finish();
    }
}
