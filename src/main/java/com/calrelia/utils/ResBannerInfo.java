/*
 * Holds one banner item for the XBanner library, which reads the image through getXBannerUrl; the
 * title is always empty.
 */
package com.calrelia.utils;

import com.stx.xhb.xbanner.entity.BaseBannerInfo;

/*
  Banner商品信息
 */
public class ResBannerInfo implements BaseBannerInfo {
    private String imgUrl;
    /**
     * Stays NONE until setType is called.
     */
    private BannerInfoType type=BannerInfoType.NONE;
    /**
     * Drawable id kept alongside the URL; zero until set.
     */
    private int imgResId;
    @Override
    public String getXBannerUrl() {
        return imgUrl;
    }
    @Override
    public String getXBannerTitle() {
        return "";
    }

    public int getImgResId(){
       return imgResId;
    }

    public BannerInfoType getType() {
        return type;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setType(BannerInfoType type) {
        this.type = type;
    }
}
