/*
 * Runs one of four UI updates chosen by kind, with owner and data typed only as Object and cast
 * inside each branch, so the caller must pair each kind with the matching owner type or the cast
 * fails. Kind 0 rebuilds the home banner from a URL list. Kinds 1 and 3 push a new app list to
 * whichever home or settings dialogs are open. Kind 2 signals the home handler after a long click.
 */
package app.home;

import android.os.Bundle;
import android.view.View;

import com.calrelia.utils.MSG;
import com.calrelia.x4.R;
import com.rendara.utils.Utils;
import com.stx.xhb.xbanner.transformers.Transformer;

import app.ui.dialog.UrlBannerInfo;

import java.util.ArrayList;
import java.util.List;

public final class BannerDataTask implements Runnable {

    public final int kind;
    public final Object owner;
    public final Object data;

    public BannerDataTask(Object owner, Object data, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void run() {
        int returnLen;
        switch (this.kind) {
            // Unknown kinds fall into the settings-fragment app-list branch.
            default:
            case 3: {
                final SettingsFragment.AppsListener actionListener = (SettingsFragment.AppsListener) this.owner;
                final List apps = (List) this.data;
                // A null list fails at the first call and is swallowed by the catch, so no dialog
                // is updated.
                try {
                    apps.toString();
                    // Only open dialogs are updated, because OwnerDismissListener nulls these
                    // references on dismiss.
                    if (actionListener.owner.moreDialog != null) {
                        actionListener.owner.moreDialog.updateApps(apps);
                    }
                    if (actionListener.owner.uninstallDialog != null) {
                        actionListener.owner.uninstallDialog.updateApps(apps);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 2: {
                final HomeFragment.LongClickListener longListener = (HomeFragment.LongClickListener) this.owner;
                final View v = (View) this.data;
                final Bundle bundle = new Bundle();
                bundle.putString("SEND_V_TAG", (String) v.getTag());
                Utils.sendMsg(longListener.home.handler, bundle, MSG.UPDATE_APP_MAIN_BOTTOM);
                break;
            }
            case 1: {
                final HomeFragment.AppsChangeListener actionListener = (HomeFragment.AppsChangeListener) this.owner;
                final List apps = (List) this.data;
                try {
                    apps.toString();
                    if (actionListener.home.moreDialog != null) {
                        actionListener.home.moreDialog.updateApps(apps);
                    }
                    if (actionListener.home.uninstallDialog != null) {
                        actionListener.home.uninstallDialog.updateApps(apps);
                    }
                    // Unlike the settings branch, the home fragment also refreshes its prompt
                    // dialog.
                    if (actionListener.home.promptDialog != null) {
                        actionListener.home.promptDialog.updateApps(apps);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 0: {
                final HomeFragment.LoginCallback actionListener = (HomeFragment.LoginCallback) this.owner;
                final List<String> urls = (List<String>) this.data;
                // The banner is stopped even if the new list turns out to be empty.
                if (actionListener.home != null) {
                    if (actionListener.home.banner != null) {
                        //先停止輪播，再重新設定橫幅資料
                        actionListener.home.banner.stopAutoPlay();
                    }
                }
                // A null list counts as length 0, and with no URLs the banner shows the single
                // default entry.
                returnLen = ((urls == null) ? 0 : urls.size());
                final List<UrlBannerInfo> urBinner;
                if (returnLen <= 0) {
                    urBinner = new ArrayList<>(1);
                    urBinner.add(new UrlBannerInfo("ad_def"));
                } else {
                    urBinner = new ArrayList<>(returnLen);
                    // Each URL becomes one banner entry in list order; for example, three URLs
                    // give three pages.
                    for (int i = 0; i < returnLen; i++) {
                        if (urls != null) {
                            urBinner.add(new UrlBannerInfo(urls.get(i)));
                        }
                    }
                }

                if (actionListener.home != null) {
                    if (actionListener.home.banner != null) {
                        actionListener.home.banner.setBannerData(R.layout.ad_item, urBinner);
                        // Sets a cube transition and 1000 ms page changes, then autoplay
                        // restarts over the new pages.
                        actionListener.home.banner.setPageTransformer(Transformer.Cube);
                        actionListener.home.banner.setPageChangeDuration(1000);
                        actionListener.home.banner.startAutoPlay();
                    }
                }
                break;
            }
        }
    }
}
