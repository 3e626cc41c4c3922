/*
 * Holds shared Glide request options and three image loaders: drawable banners with rounded
 * corners and a failure image, other drawables centre-cropped, and URLs with the launcher icon as
 * placeholder. The banner options are built in the static initializer from AppMain's context and
 * resources, so this class must first be used after AppMain.onCreate.
 */
package com.calrelia.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.calrelia.x4.R;

public class GlideMgr {

    public static RequestOptions normalGlideOptions = new RequestOptions()
                                                   .transform(new CenterCrop());
    public static RequestOptions normalGlideOptions1 = new RequestOptions()
                                                   .placeholder(R.mipmap.ic_launcher);
    public static RequestOptions bannerGlideOptions;

    static {
        RequestOptions cacheOptions = new RequestOptions().skipMemoryCache(false)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The corner radius is the home_banner_radius dimension in pixels, truncated by the cast,
        // and is applied to all four corners.
        bannerGlideOptions = new RequestOptions()
                                    .transform(new RoundCornersTransformation(AppMain.ctx(), (int) AppMain.res().getDimension(R.dimen.home_banner_radius), RoundCornersTransformation.CornerType.ALL));
    }

    public static void loadBannerDrawableImg(Context context, Drawable drawable, ImageView view) {
        // failedbg1 is shown while loading, when loading fails, and when the drawable passed is
        // null.
        Glide.with(context)
                .load(drawable)
                .error(R.drawable.failedbg1)
                .placeholder(R.drawable.failedbg1)
                .fallback(R.drawable.failedbg1)
                .apply(bannerGlideOptions)
                .into(view);
    }

    public static void loadNormalDrawableImg(Context context, Drawable drawable, ImageView view) {
        Glide.with(context)
                .load(drawable)
                .apply(normalGlideOptions)
                .into(view);
    }

    public static void loadUrlImg(Context context, String url, ImageView view) {
        Glide.with(context)
                .load(url)
                .apply(normalGlideOptions1)
                .into(view);
    }
}
