/*
 * Full-screen first-run guide that shows two image pages in an XBanner. onCreate loads both
 * drawables into the banner through Glide, wires the next button to BannerNextListener and the
 * other button to ButtonClickListener with argument 2. When BannerNextListener reaches the last
 * page it sends message 1 to GuideHandler. GuideHandler then records the guide as shown, hides the
 * next button and relabels the other button with the complete string.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calrelia.utils.AppMain;
import com.calrelia.x4.R;
import com.stx.xhb.xbanner.XBanner;

import click.ButtonClickListener;

import java.util.ArrayList;

public final class GuideDialog extends Dialog {
  public static final int DEFAULT_FLAG = 0;
  public Context context;
  public XBanner banner;
  public Button nextButton;
  public Button skipButton;
  public GuideHandler handler;

  public GuideDialog(Context context) {
    super(context, R.style.Dialog_Fullscreen);
    this.context = context;
  }

  /**
   * The no-argument Handler constructor binds to the Looper of the thread that builds it, here the
   * thread running onCreate.
   */
  public static final class GuideHandler extends Handler {
    public GuideDialog guide;

    public GuideHandler(GuideDialog guide) {
      this.guide = guide;
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // Any other message code is ignored.
      if (msg.what == 1) {
        guide.markGuideShown();
        guide.nextButton.setVisibility(View.GONE);
        guide.skipButton.setText(AppMain
            .ctx()
            .getResources()
            .getText(R.string.complete));
      }
    }
  }

  public void markGuideShown() {
    Context ctx = this.context;
    if (ctx != null) {
      // With a null context nothing is written; commit saves GuideFirst=false in the FirstRun
      // preferences before returning.
      ctx
          .getSharedPreferences("FirstRun", DEFAULT_FLAG)
          .edit()
          .putBoolean("GuideFirst", false)
          .commit();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.guide_layout);
    this.banner = (XBanner) findViewById(R.id.guide_banner);
    this.nextButton = (Button) findViewById(R.id.next);
    this.skipButton = (Button) findViewById(R.id.sf);
    this.handler = new GuideHandler(this);
    // The same list feeds the banner data, the Glide loader by position and BannerNextListener's
    // last-page check.
    final ArrayList drawables = new ArrayList();
    drawables.add(this.context.getResources().getDrawable(R.drawable.guide_bg_1));
    drawables.add(this.context.getResources().getDrawable(R.drawable.guide_bg_2));
    this.banner.setBannerData(drawables);
    this.banner.loadImage(new XBanner.XBannerAdapter() {
      @Override
      public void loadBanner(XBanner banner, Object model, View view, int position) {
        Glide
            .with(GuideDialog.this.context)
            .load(drawables.get(position))
            .into(((ImageView) view));
      }
    });
    this.nextButton.setOnClickListener(new BannerNextListener(this, drawables));
    this.skipButton.setOnClickListener(new ButtonClickListener(this, 2));
  }
}
