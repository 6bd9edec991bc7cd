/*
 * Feeds ViewPager2 from a fragment list supplied by the caller: position n returns the n-th
 * fragment, and the page count is the list size.
 */
package com.galtavik.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pages of the main ViewPager2, one fragment per tab.
 */
public class MyPagerAdapter extends FragmentStateAdapter {

    private List<Fragment> fragments;

    public MyPagerAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance rather than a new one, so a position maps to the same
        // fragment object each time it is created.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
