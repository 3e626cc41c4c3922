/*
 * Click handler for the guide's next button: it advances the banner one page with animation, and
 * once the current item is the last image index it sends message 1 to the host's handler.
 */
package app.ui.dialog;

import android.view.View;

import com.rendara.utils.Utils;

import java.util.ArrayList;

public final class BannerNextListener implements View.OnClickListener {
  public final ArrayList drawables;
  public final GuideDialog host;

  public BannerNextListener(GuideDialog host, ArrayList images) {
    this.host = host;
    this.drawables = images;
  }

  @Override
  public void onClick(View view) {
    String text = String.format("BannerCurrentItem = %s", this.host.banner.getRealCount());
    this.host.banner.setBannerCurrentItem(this.host.banner.getBannerCurrentItem() + 1, true);
    // With two images, this holds after the move to index 1.
    if (this.host.banner.getBannerCurrentItem() == this.drawables.size() - 1) {
      Utils.sendMsg(this.host.handler, 1);
    }
  }
}
