/*
 * Page-change listener for the guide pager that shows the guide button only on the last page and
 * hides it on every other page. It reads the activity's page list and button directly, so both
 * must be set before paging begins.
 */
package com.soltario.jinfans.modules.welcome.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class GuidePageListener implements ViewPager.OnPageChangeListener {

    final WelcomeGuideActivity activity;

    GuidePageListener(WelcomeGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {

        // The last index is size minus one: with four pages, position 3 shows the button and
        // positions 0 to 2 hide it.
        if (activity.guidePages.size() - 1 == position) {
            activity.guideButton.setVisibility(View.VISIBLE);
        } else {
            activity.guideButton.setVisibility(View.GONE);
        }
    }
}
