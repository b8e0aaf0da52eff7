/*
 * Backs a view pager with a growable list of ready-made fragments; pages appear in the order they
 * were passed to addFragment, and getItem and getCount read that list directly.
 */
package com.ralvevex.barbershop.adapters;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class FragmentListPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();

    public FragmentListPagerAdapter(@NonNull FragmentManager manager) {
        super(manager);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    // Page state is not kept
    @Nullable
    @Override
    public Parcelable saveState() {
        return null;
    }

    public boolean addFragment(@NonNull Fragment fragment) {
        // Returns the result of ArrayList.add, which is always true; a pager that is already
        // showing sees the new page only after notifyDataSetChanged.
        return fragments.add(fragment);
    }
}
