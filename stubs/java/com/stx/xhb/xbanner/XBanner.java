/*
 * Stands in for XBanner (com.github.xiaohaibin:XBanner, not served): a ViewPager that shows one
 * page per banner model. Each page view is inflated from the given item layout (a plain ImageView
 * when none is given) and handed with its model to the XBannerAdapter. Autoplay, started and
 * stopped by the caller, moves one page every 5 s and wraps to the first page.
 */
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.xbanner.entity.BaseBannerInfo;
import com.stx.xhb.xbanner.transformers.Transformer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class XBanner extends RelativeLayout {

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    private static final int AUTO_PLAY_TIME = 5000;

    private final ViewPager viewPager;
    private List<?> datas = new ArrayList<>();
    private int layoutResId = -1;
    private XBannerAdapter adapter;
    private int pageChangeDuration;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (getRealCount() > 1) {
                // From the last page this scrolls back to the first across every page, where the
                // library loops onward through an endless page range.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % getRealCount(), true);
            }
            postDelayed(this, AUTO_PLAY_TIME);
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the pager is added, with no indicator dots or tip text, which the library can show.
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
    }

    public void setBannerData(List<? extends BaseBannerInfo> models) {
        setBannerData(-1, models);
    }

    public void setBannerData(int layoutResId, List<? extends BaseBannerInfo> models) {
        this.layoutResId = layoutResId;
        this.datas = models;
        viewPager.setAdapter(new BannerPagerAdapter());
    }

    public void setPageTransformer(Transformer transformer) {
        // Cube is the only transformer: the page turns about its edge like the face of a cube.
        viewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                float p = Math.max(-1f, Math.min(1f, position));
                page.setPivotX(p < 0 ? page.getWidth() : 0);
                page.setPivotY(page.getHeight() * 0.5f);
                page.setRotationY(90 * p);
            }
        });
    }

    /** Sets how long an animated page change takes, in ms, through the pager's scroller. */
    public void setPageChangeDuration(int duration) {
        pageChangeDuration = duration;
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new Scroller(getContext()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, pageChangeDuration);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Autoplay keeps running while the banner is touched; the library pauses it on touch.
     */
    public void startAutoPlay() {
        stopAutoPlay();
        postDelayed(autoPlayTask, AUTO_PLAY_TIME);
    }

    public void stopAutoPlay() {
        removeCallbacks(autoPlayTask);
    }

    public int getRealCount() {
        return datas == null ? 0 : datas.size();
    }

    public int getBannerCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void setBannerCurrentItem(int position, boolean smoothScroll) {
        viewPager.setCurrentItem(position, smoothScroll);
    }

    private final class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return getRealCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view;
            if (layoutResId == -1) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                view = imageView;
            } else {
                view = LayoutInflater.from(getContext()).inflate(layoutResId, container, false);
            }
            if (adapter != null) {
                adapter.loadBanner(XBanner.this, datas.get(position), view, position);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
