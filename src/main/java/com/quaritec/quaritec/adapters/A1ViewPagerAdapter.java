/*
 * Supplies a ViewPager with 3000 pages that cycle through three pairs of primary and secondary
 * strings. Each page is a new A1ViewpagerPage, added to the pager's container when created and
 * removed when destroyed, and the page view itself is the key object the pager tracks.
 */
package com.quaritec.quaritec.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.views.A1ViewpagerPage;

public class A1ViewPagerAdapter extends PagerAdapter {
    private Context context;
    public A1ViewPagerAdapter(Context context) {
        super();
        this.context = context;
    }
    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        // Maps any page index onto one of three text states; e.g. position 1501 gives 1501 % 3 =
        // 1, the second string pair.
        position = position % 3;
        A1ViewpagerPage vpView = new A1ViewpagerPage(context);
        switch (position) {
            case 0:
                vpView.setPrimaryText(context.getResources().getString(R.string.a1_state1_primary_text));
                vpView.setSecondaryText(context.getResources().getString(R.string.a1_state1_secondary_text));
                break;
            case 1:
                vpView.setPrimaryText(context.getResources().getString(R.string.a1_state2_primary_text));
                vpView.setSecondaryText(context.getResources().getString(R.string.a1_state2_secondary_text));
                break;
            case 2:
                vpView.setPrimaryText(context.getResources().getString(R.string.a1_state3_primary_text));
                vpView.setSecondaryText(context.getResources().getString(R.string.a1_state3_secondary_text));
                break;
            default:
                break;
        }
        collection.addView(vpView);

        return vpView;
    }
    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == object;
    }
    @Override
    public int getCount() {
        // The modulo in instantiateItem keeps each of these 3000 indices on one of the three
        // states.
        return 3000;
    }
}
