package com.brileno.tablayout;

import androidx.viewpager.widget.ViewPager;

/**
 * HomeTab's pager and its adapter, for use outside that activity.
 */
public class Universal {
    public static HomeTab.TabPagerAdapter tabPagerAdapter;
    public static ViewPager viewPager;
}
