/*
 * Binds a BannerPagerAdapter to a ViewPager, optionally builds a row of dot indicators, and keeps
 * the white dot in step with the selected page. Page changes are forwarded to an optional
 * listener. Auto-scrolling belongs to the adapter and is only switched on and off through
 * startLoop and stopLoop. The listener is read when each page change arrives, so it may be set
 * before or after initBanner.
 */
package com.cydefen.zhubao.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.base.BannerPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BannerUtil {
    private LinearLayout pagerIndicator;
    private ViewPager viewPager;
    private BannerPagerAdapter bannerPagerAdapter;
    private Context context;
    private OnPageChangeListener listener;

    public interface OnPageChangeListener {
        void onPagerChange(int index);
    }

    public BannerUtil(Context context, BannerPagerAdapter bannerPagerAdapter, ViewPager viewPager,
                      LinearLayout pagerIndicator) {
        this.context = context;
        this.bannerPagerAdapter = bannerPagerAdapter;
        this.viewPager = viewPager;
        this.pagerIndicator = pagerIndicator;
    }

    /**
     * Without an indicator, initBanner builds no dots and page changes are only forwarded to the
     * listener.
     */
    public BannerUtil(Context context, BannerPagerAdapter bannerPagerAdapter, ViewPager viewPager) {
        this.context = context;
        this.bannerPagerAdapter = bannerPagerAdapter;
        this.viewPager = viewPager;
    }

    public void setOnPagerChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Index of the dot currently shown white, so the next selection knows which dot to dim.
     */
    private int curBannerIndex = 0;
    private List<ImageView> dots = new ArrayList<>();

    /**
     * Can be called again, for example after the adapter's contents change: old dots are removed
     * and the index is reset to 0. The number of dots is the adapter count at the time of the
     * call.
     */
    public void initBanner() {
        viewPager.setAdapter(bannerPagerAdapter);
        if (pagerIndicator != null) {
            pagerIndicator.removeAllViews();
            dots.clear();
            curBannerIndex = 0;
            for (int i = 0; i < bannerPagerAdapter.getCount(); i++) {
                ImageView imageView = new ImageView(context);
                // The first dot starts white to match page 0, which the pager shows after
                // setAdapter.
                if (i == 0) {
                    imageView.setImageResource(R.drawable.indicator_white);
                } else {
                    imageView.setImageResource(R.drawable.indicator_half_white);
                }
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(8, 8, 8, 8);
                imageView.setLayoutParams(lp);
                dots.add(imageView);
                pagerIndicator.addView(imageView);
            }
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                if (pagerIndicator != null) {
                    // Assumes the position has a dot, so the adapter count must not grow without
                    // calling initBanner again. For example, moving from page 0 to page 2 dims dot
                    // 0, whitens dot 2 and stores 2.
                    dots.get(curBannerIndex).setImageResource(R.drawable.indicator_half_white);
                    dots.get(position).setImageResource(R.drawable.indicator_white);
                    curBannerIndex = position;
                }
                if (listener != null) {
                    listener.onPagerChange(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Looping starts as soon as the banner is initialised.
        startLoop();
    }

    public void startLoop() {
        bannerPagerAdapter.startLoop();
    }

    public void stopLoop() {
        bannerPagerAdapter.stopLoop();
    }
}
