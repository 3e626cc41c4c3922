package adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.apps.AppsFragment;
import app.apps.BaseFragment;
import app.home.HomeFragment;
import app.home.SettingsFragment;

/**
 * The launcher's three pages: home (0), settings (1) and apps (2). The fragments are made once, so
 * getFragment returns the instance the pager shows.
 */
public class HomePagerAdapter extends FragmentStateAdapter {
    private final BaseFragment[] fragments = {new HomeFragment(), new SettingsFragment(), new AppsFragment()};

    public HomePagerAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    public BaseFragment getFragment(int position) {
        return fragments[position];
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments[position];
    }

    @Override
    public int getItemCount() {
        return fragments.length;
    }
}
