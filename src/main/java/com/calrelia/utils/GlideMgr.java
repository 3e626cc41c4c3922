package com.calrelia.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calrelia.x4.R;

import j1.l_2;

import q1.h_2;

import z1.g_2;

public class GlideMgr {

    public static g_2 normalGlideOptions = new g_2()
                                                   .v(new h_2());
    public static g_2 normalGlideOptions1 = new g_2()
                                                   .p(R.mipmap.ic_launcher);
    public static g_2 bannerGlideOptions;

    static {
        g_2 cacheOptions = new g_2().u(false)
                                    .e(l_2.a);
        bannerGlideOptions = new g_2()
                                    .w(new RoundCornersTransformation(AppMain.ctx(), (int) AppMain.res().getDimension(R.dimen.home_banner_radius), RoundCornersTransformation.CornerType.ALL), true);
    }

    public static void loadBannerDrawableImg(Context context, Drawable drawable, ImageView view) {
        Glide.with(context)
                .load(drawable)
                .g(R.drawable.failedbg1)
                .p(R.drawable.failedbg1)
                .h(R.drawable.failedbg1)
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
