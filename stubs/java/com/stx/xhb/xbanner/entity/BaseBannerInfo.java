/*
 * Stands in for XBanner's BaseBannerInfo (com.github.xiaohaibin:XBanner, not served): the model of
 * one banner page.
 */
package com.stx.xhb.xbanner.entity;

public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
