/*
 * Feeds a ViewPager one ImageView per url, built lazily in instantiateItem and removed in
 * destroyItem. A Handler bound to the creating thread drives the paging: startLoop posts
 * loopRunnable, which moves one page on and posts itself again until stopLoop removes it. A tap
 * looks up the link only when it happens, reading HomeBean's banner list at that page's position.
 */
package com.cydefen.zhubao.base;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cydefen.zhubao.pojo.HomeBean;
import com.cydefen.zhubao.util.ImageUtil;

import java.util.List;

/**
 * Banner pages, one image per url. startLoop turns to the next page every few seconds, wrapping
 * from the last to the first. A tap reports the position and, for the home banner, the link url of
 * that banner in HomeBean (otherwise an empty url).
 */
public class BannerPagerAdapter extends PagerAdapter {
    private static final long LOOP_DELAY = 3000;

    private Context context;
    private ViewPager viewPager;
    private List<String> imgUrls;
    private HomeBean homeBean;
    private ItemOnClickListenter itemOnClickListenter;
    /**
     * new Handler() binds to the calling thread's Looper, so the adapter must be created on a
     * thread that has one.
     */
    private Handler handler = new Handler();

    public interface ItemOnClickListenter {
        void OnClick(int position, String url);
    }

    private Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            if (getCount() > 0) {
                // With 3 pages and page 2 showing, (2 + 1) % 3 gives 0, back to the first; with no
                // pages the step is skipped but the repost still happens.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % getCount());
            }
            handler.postDelayed(this, LOOP_DELAY);
        }
    };

    public BannerPagerAdapter(Context context, ViewPager viewPager, List<String> imgUrls) {
        this.context = context;
        this.viewPager = viewPager;
        this.imgUrls = imgUrls;
    }

    public BannerPagerAdapter(Context context, ViewPager viewPager, List<String> imgUrls, HomeBean homeBean) {
        this(context, viewPager, imgUrls);
        this.homeBean = homeBean;
    }

    public void setItemOnClickListenter(ItemOnClickListenter itemOnClickListenter) {
        this.itemOnClickListenter = itemOnClickListenter;
    }

    public void startLoop() {
        // Removing first keeps at most one pending runnable, so calling startLoop twice does not
        // double the paging speed.
        handler.removeCallbacks(loopRunnable);
        handler.postDelayed(loopRunnable, LOOP_DELAY);
    }

    public void stopLoop() {
        handler.removeCallbacks(loopRunnable);
    }

    @Override
    public int getCount() {
        return imgUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageUtil.loadImg(context, imageView, imgUrls.get(position));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemOnClickListenter != null) {
                    // Relies on HomeBean's banner list lining up with imgUrls, index for index.
                    String url = homeBean == null ? "" : homeBean.getHomeSysPcBannar().get(position).getUrl();
                    itemOnClickListenter.OnClick(position, url);
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
