/*
 * Holds pager fragments, each with optional tab data, in two parallel lists that addFragment
 * always extends together, so one position indexes both the page and its title.
 */
package com.ralvevex.barbershop.adapters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ralvevex.barbershop.pages.TabsItem;

import java.util.ArrayList;
import java.util.List;

public final class TitledFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments = new ArrayList();
    private final List<TabsItem> tabs = new ArrayList();

    public TitledFragmentPagerAdapter(@NonNull FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    // Pages are always recreated on data change
    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every notifyDataSetChanged therefore drops and rebuilds all current pages, including
        // ones whose fragment did not change.
        return POSITION_NONE;
    }

    public void addFragment(@NonNull Fragment fragment, @Nullable TabsItem data) {
        fragments.add(fragment);
        tabs.add(data);
    }

    @Override
    public String getPageTitle(int position) {
        TabsItem tabTitle = tabs.get(position);
        // Returns null when addFragment got no tab data for this position, otherwise the name of
        // its TabsItem.
        return (tabTitle != null) ? tabTitle.getName() : null;
    }
}
