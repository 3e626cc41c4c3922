/*
 * Rounds the corners of each bitmap Glide loads, using Glide's TransformationUtils.roundedCorners
 * with a fixed pixel radius. The radius and corner type are folded into the disk cache key, equals
 * and hashCode, so Glide reuses a cached result only for a transformation with the same pair. For
 * example, two instances built with radius 8 and ALL compare equal and share cached output.
 */
package com.calrelia.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide transformation that rounds the corners of the loaded bitmap by a radius in pixels.
 */
public class RoundCornersTransformation extends BitmapTransformation {

    public enum CornerType {
        ALL
    }

    private final int radius;
    private final CornerType cornerType;

    public RoundCornersTransformation(Context context, int radius, CornerType cornerType) {
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The requested output width and height are not consulted, so the result keeps the size of
        // the incoming bitmap.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // For radius 8 the key text is "RoundCornersTransformation8ALL". CHARSET comes from
        // Glide's Key interface.
        messageDigest.update(("RoundCornersTransformation" + radius + cornerType).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundCornersTransformation && ((RoundCornersTransformation) o).radius == radius
                && ((RoundCornersTransformation) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        return ("RoundCornersTransformation" + radius + cornerType).hashCode();
    }
}
