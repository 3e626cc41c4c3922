/*
 * Three banner info kinds: RES, URL and NONE.
 */
package com.calrelia.utils;

public enum BannerInfoType {
    RES,
    URL,
    NONE,
}
