/*
 * Hosts a scrollable tab strip over a ViewPager, with one page per fixed category. Each page is a
 * BikeDataFragment built for that category code, and each tab's text is the category's display
 * name. The back icon finishes the host activity.
 */
package com.priralio.common.ui.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.priralio.common.R;
import com.priralio.common.base.BaseFragment;
import com.priralio.common.utils.Conts;
import com.priralio.common.utils.ServiceUtills;
import com.google.android.material.tabs.TabLayout;

public class BikeStatisticsFragment extends BaseFragment {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    
    public BikeStatisticsFragment() {
        // Required empty public constructor
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bike_statistics;
    }

    @Override
    protected void initView(View mRootView) {
        mRootView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mTabLayout = mRootView.findViewById(R.id.tab_layout);
        mViewPager = mRootView.findViewById(R.id.viewpager);
        // The child fragment manager is used because the pages are nested inside this fragment.
        mViewPager.setAdapter(new MyPageAdapter(getChildFragmentManager()));
        mTabLayout.setupWithViewPager(mViewPager);
        // Scrollable mode lets each tab keep its natural width instead of sharing the strip
        // evenly.
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    @Override
    protected void initData() {

    }


    class MyPageAdapter extends FragmentStatePagerAdapter {

        /**
         * Page, title and count all index this array by position, so adding a category here adds a
         * tab.
         */
        private String[] tabTitles =
                new String[]{Conts.type_bike, Conts.type_yaling, Conts.type_fuji,Conts.type_yangwoqizuo};

        public MyPageAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // A new page is created whenever the pager asks for this position.
            return new BikeDataFragment(tabTitles[position]);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return ServiceUtills.getTypeName(tabTitles[position]);
        }
    }
}
