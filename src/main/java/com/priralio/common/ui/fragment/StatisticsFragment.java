/*
 * Shows one statistics page per entry of Conts.sportTypes in a swipeable pager under a scrollable
 * tab strip. initView attaches the adapter and then links the tabs to the pager, so tab count,
 * titles and selection all follow the adapter. The adapter turns each type string into a
 * DataFragment page and a display name.
 */
package com.priralio.common.ui.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.priralio.common.R;
import com.priralio.common.base.BaseFragment;
import com.priralio.common.utils.Conts;
import com.priralio.common.utils.ServiceUtills;
import com.google.android.material.tabs.TabLayout;

public class StatisticsFragment extends BaseFragment {

    private TabLayout      mTabLayout;
    private ViewPager      mViewPager;

    @Override
    protected void initView(View view) {
        mTabLayout = view.findViewById(R.id.tab_layout);
        mViewPager = view.findViewById(R.id.viewpager);
        // The pages are nested inside this fragment, so they are handled by its child fragment
        // manager.
        mViewPager.setAdapter(new MyPageAdapter(getChildFragmentManager()));
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_statistics;
    }

    class MyPageAdapter extends FragmentStatePagerAdapter {
        /**
         * Page count, page content and tab title all index this one array, so position n always
         * means the same sport type.
         */
        private String[] tabTitles = Conts.sportTypes;

        public MyPageAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            return new DataFragment(tabTitles[position]);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return ServiceUtills.getTypeName(tabTitles[position]);
        }
    }


}
