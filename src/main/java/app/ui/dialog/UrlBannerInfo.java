/*
 * Banner entry for XBanner that hands over its stored URL string as the image source.
 */
package app.ui.dialog;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

public final class UrlBannerInfo extends SimpleBannerInfo {
  public String url;

  public UrlBannerInfo(String url) {
    this.url = url;
  }

  public Object getXBannerUrl() {
    return this.url;
  }
}
