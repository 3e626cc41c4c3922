package listeners;

import com.calrelia.datas.MAPP;

import java.util.List;

/**
 * Receives the installed-app list that ExActer.scanAllApps delivers on the main thread. Each
 * listener gets its own copy of the list, which it may change.
 */
public interface AppListener {
    void onApps(List<MAPP> apps);
}
