/*
 * Stands in for XBanner's SimpleBannerInfo (not served): a banner model without a title.
 */
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo implements BaseBannerInfo {
    @Override
    public String getXBannerTitle() {
        return null;
    }
}
