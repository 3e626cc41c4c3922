/*
 * Runs one of three posted actions for the home page, chosen by kind, with target and payload cast
 * to the types that kind expects. Kind 0 rebuilds the banner from a URL list. Kind 1 pushes a new
 * app list into the page's app dialogs. Any other kind forwards a clicked view's tag to the page's
 * handler. Nothing checks that target and payload fit the kind, so a mismatch fails with a
 * ClassCastException inside run.
 */
package app.apps;

import android.os.Bundle;
import android.view.View;

import app.dialog.AddAppDialog;
import app.dialog.BannerUrlInfo;
import app.dialog.DeleteAppDialog;
import app.dialog.ScrollToTopRunnable;
import app.dialog.SelfAppDialog;

import adapters.DeleteAppAdapter;

import com.calrelia.datas.MAPP;
import com.calrelia.x4.R;
import com.rendara.utils.Utils;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

public final class DispatchRunnable implements Runnable {
    /**
     * 0, 1 or any other value; it picks the branch in run and fixes the types that target and
     * payload must have.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchRunnable(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                HomeFragment.BannerDataCallback holder = (HomeFragment.BannerDataCallback) target;
                List<String> urls = (List) payload;
                HomeFragment home = holder.fragment;
                if (home != null) {
                    XBanner banner = home.banner;
                    if (banner != null) {
                        // Autoplay stops before the list is checked; a null or empty URL list
                        // gives the single default entry.
                        banner.stopAutoPlay();
                    }
                }
                // The size is read once and drives the branch below. For example, three URLs give
                // three BannerUrlInfo entries in the same order.
                int size = urls == null?0:urls.size();
                List infos;
                if (size <= 0) {
                    infos = new ArrayList<>(1);
                    infos.add(new BannerUrlInfo("ad_def"));
                } else {
                    infos = new ArrayList<>(size);
                    for (int i = 0; i < size && urls != null; i++) {
                        infos.add(new BannerUrlInfo(urls.get(i)));
                    }
                }
                // The fragment and banner are read again here. Data, the cube transformer, a page
                // change duration of 1000 and autoplay are applied only when both exist; without a
                // banner the built list is dropped and autoplay stays stopped.
                HomeFragment home1 = holder.fragment;
                if (home1 != null) {
                    XBanner banner = home1.banner;
                    if (banner != null) {
                        banner.setBannerData(R.layout.ad_item, infos);
                        holder.fragment.banner.setPageTransformer(Transformer.Cube);
                        holder.fragment.banner.setPageChangeDuration(1000);
                        holder.fragment.banner.startAutoPlay();
                    }
                }
                break;
            case 1:
                HomeFragment.AppListCallback holder2 = (HomeFragment.AppListCallback) target;
                List<MAPP> apps = (List) payload;
                {
                    try {
                        // throws on a null list, which skips the updates below
                        apps.toString();
                        // A null fragment, or any failure in the steps below, is printed and skips
                        // the remaining dialogs, so a dialog earlier in the order may already hold
                        // the new list.
                        HomeFragment fragment = holder2.fragment;
                        SelfAppDialog dialog = fragment.selfAppDialog;
                        if (dialog != null) {
                            dialog.setApps(apps);
                        }
                        DeleteAppDialog dialog2 = fragment.deleteAppDialog;
                        if (dialog2 != null) {
                            DeleteAppAdapter adapter = dialog2.adapter;
                            if (adapter != null) {
                                // The adapter's previous list is emptied and detached before the
                                // new list is assigned. Then the adapter's f is called and a
                                // ScrollToTopRunnable is posted to the dialog's list view.
                                List<MAPP> oldApps = adapter.apps;
                                if (oldApps != null) {
                                    oldApps.clear();
                                    adapter.apps = null;
                                }
                                adapter.apps = apps;
                                adapter.f();
                                dialog2.listView.post(new ScrollToTopRunnable(dialog2));
                            }
                        }
                        AddAppDialog dialog3 = fragment.addAppDialog;
                        if (dialog3 != null) {
                            dialog3.updateApps(apps);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                // Any kind other than 0 or 1 lands here, so the payload must be a View whose tag
                // is a String or null. The tag goes out under the key SEND_V_TAG with message code
                // 48 on the fragment's handler.
                HomeFragment.AppClickListener holder3 = (HomeFragment.AppClickListener) target;
                View v = (View) payload;
                {
                    Bundle args = new Bundle();
                    args.putString("SEND_V_TAG", (String) v.getTag());
                    Utils.sendMsg(holder3.fragment.handler, args, 48);
                }
                break;
        }
    }
}
