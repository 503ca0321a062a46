/*
 * Pager adapter that serves the guide activity's prebuilt page views instead of creating new ones.
 * The count and every page come from the activity's list, so the list must be filled before the
 * adapter is attached.
 */
package com.soltario.jinfans.modules.welcome.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class GuidePagerAdapter extends PagerAdapter {

    final WelcomeGuideActivity activity;

    GuidePagerAdapter(WelcomeGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.guidePages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough
        // to match them.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same view objects are reused, so destroyItem has to detach a page before it can be
        // added again, because a view can have only one parent.
        container.addView(activity.guidePages.get(position));
        return activity.guidePages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(activity.guidePages.get(position));
    }
}
