/*
 * Shows the result of a speech request in a full-screen popup and acts on the MeanParser passed in
 * the Bundle. Some meanings open an app, send a broadcast or just speak, and then release the
 * window at once. An unknown meaning asks ExActer for a page of matching titles, which comes back
 * to ResultHandler and fills a grid. Arrow keys on the first or last row of the grid request the
 * previous or next page, and clicking a title opens its app. release tears the window down and is
 * reached directly or through DismissListener. The nested listener, dismiss listener and handler
 * each hold a back reference that release clears.
 */
package app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrelia.utils.AppMain;
import com.calrelia.utils.ExActer;
import com.calrelia.utils.MSG;
import com.calrelia.x4.R;
import com.rendara.listeners.OnAdapterItemListener;
import com.rendara.utils.Utils;
import com.voiceprj.datas.MeanParser;
import com.voiceprj.db.datas.TitleData;

import java.util.ArrayList;

import adapters.RecommendAdapter;
import adapters.ScrollToPositionRunnable;
import app.speech.SpeechManager;
import semantics.MeanType;

public final class SpeechResultWindow {

    private Activity activity;
    private PopupWindow popup;
    private RecyclerView resultList;
    private View view;
    private DismissListener dismissListener;
    private RecommendAdapter adapter;
    private ResultItemListener itemListener;
    private ResultHandler handler;
    /**
     * The thresholds are adapter positions that mark the first row (below topThreshold) and the
     * last row (from bottomThreshold on) of a three-row page.
     */
    private int spanCount, topThreshold, bottomThreshold;
    /**
     * -1 means no pending focus index. The page handler uses a non-negative value once and then
     * resets it.
     */
    private int pendingIndex;
    private MeanParser parser;
    public SpeechResultWindow(Activity activity, View parent, Bundle data) {
        this.activity = activity;
        view = LayoutInflater.from(activity).inflate(R.layout.recom_img_window_layout, null);
        handler = new ResultHandler(this);

        Resources res = activity.getResources();
        // The per-page count is split into three rows. For example, 12 gives 4 columns, so
        // positions 0–3 form the top row and 8–11 the bottom row. With 10, integer division gives
        // 3 columns, a bottom threshold of 6 and one extra item.
        spanCount = res.getInteger(R.integer.speech_num_each_page) / 3;
        topThreshold = spanCount;
        bottomThreshold = (spanCount << 1);
        itemListener = new ResultItemListener(this);
        pendingIndex = -1;
        resultList = view.findViewById(R.id.recom_window_rv);
        resultList.setLayoutManager(new GridLayoutManager(activity, spanCount, RecyclerView.VERTICAL, false));
        resultList.addItemDecoration(new RightOffsetDecoration(activity));
        resultList.setAdapter(adapter = new RecommendAdapter(resultList));
        adapter.addAdapterItemListener(itemListener);

        popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // An empty bitmap drawable gives the popup a background, so the outside-touch setting
        // below takes effect.
        popup.setBackgroundDrawable(new BitmapDrawable(res, (Bitmap) null));
        popup.setTouchable(true);
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.setAnimationStyle(R.style.recom_window_anim_style);
        // The popup is shown before the meaning is handled, so the cases below that release
        // straight away dismiss it again.
        popup.showAtLocation(parent, Gravity.CENTER, 0, 0);
        dismissListener = new DismissListener(this);
        // Every dismissal, including one caused by an outside touch, goes through release.
        popup.setOnDismissListener(dismissListener);

        if (data != null) {
            parser = data.getParcelable(AppMain.res().getString(R.string.speech_mean_parser));
            MeanType type = parser == null ? null : parser.getMeanType();
            if (type != null && !type.equals(MeanType.MEAN_UNKNOWN)) {
                switch (type) {
                    case MEAN_OPEN: {
                        // MEAN_OPEN uses the parser's own app name and package.
                        jumpToApp(parser.getJumpAppName(), parser.getJumpAppPck(), data);
                        release();
                    }
                    break;
                    case MEAN_FRIEND: {
                        // The name is replaced by a fixed key and the parser's package is kept. If
                        // that package is empty, jumpToApp resolves the key through app_pck_arr.
                        parser.setJumpAppName("VOD");
                        jumpToApp(parser.getJumpAppName(), parser.getJumpAppPck(), data);
                        release();
                    }
                    break;
                    case MEAN_DIRECT_LIVE: {
                        parser.setJumpAppName("LIVE");
                        jumpToApp(parser.getJumpAppName(), parser.getJumpAppPck(), data);
                        release();
                    }
                    break;
                    case MEAN_CHANNEL: {
                        // A channel request is not carried out; it only speaks a message before
                        // closing.
                        SpeechManager.getInstance().speak(AppMain.res().getString(R.string.speech_no_chal));
                        release();
                    }
                    break;
                    case MEAN_THIRD_MEAN: {
                        String action = parser.getAppAction();
                        Intent intent = new Intent(action);
                        intent.setPackage(parser.getJumpAppPck());
                        // Only this action receives the extra carrying the third app's package.
                        if ("ex.action.boot.third_app".equals(action)) {
                            intent.putExtra("ex.action.extra_data.pck", parser.getThirdAppPck());
                        }
                        activity.sendBroadcast(intent);
                        release();
                    }
                    break;
                    default:
                        break;
                }
            } else {
                // An unknown or missing meaning is spoken, but the window stays open and asks for
                // the first page of the titles that match what was said.
                SpeechManager.getInstance().speak(AppMain.res().getString(R.string.speech_unknow));
                // A Bundle without a parser still gets the spoken message, but no page is
                // requested.
                if (parser != null) {
                    ExActer.Ins().handleSpeechResultPage(handler, MSG.SPEECH_LIB_FINAL_RESULT_DATA_PAGE, parser);
                }
            }
        }
    }

    /**
     * view is cleared first so that the popup.dismiss call below can run onDismiss and re-enter
     * here, where the null check returns at once. A second call is therefore harmless.
     */
    public final void release() {
        if (view == null) {
            return;
        }
        view = null;
        resultList = null;
        activity = null;

        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
        if (dismissListener != null) {
            dismissListener.window = null;
            dismissListener = null;
        }
        // Clearing the adapter's list, listeners and their adapter fields cuts the links back to
        // this window and its views.
        if (adapter != null) {
            adapter.recyclerView = null;
            if (adapter.items != null) {
                adapter.items.clear();
                adapter.items = null;
            }
            if (adapter.listeners != null) {
                adapter.listeners.clear();
                adapter.listeners = null;
            }
            if (adapter.keyListener != null) {
                adapter.keyListener.adapter = null;
                adapter.keyListener = null;
            }
            if (adapter.focusListener != null) {
                adapter.focusListener.adapter = null;
                adapter.focusListener = null;
            }
            if (adapter.clickListener != null) {
                adapter.clickListener.adapter = null;
                adapter.clickListener = null;
            }
            if (adapter.longClickListener != null) {
                adapter.longClickListener.adapter = null;
                adapter.longClickListener = null;
            }
            adapter = null;
        }
        if (itemListener != null) {
            itemListener.window = null;
            itemListener = null;
        }
        if (handler != null) {
            // Removing every pending message stops a page reply that arrives late from refilling a
            // torn-down adapter.
            handler.removeCallbacksAndMessages(null);
            handler.window = null;
            handler = null;
        }
    }

    /**
     * Returns without doing anything when both the name and the package are empty. A name without
     * a package is looked up first, and a package equal to the host app's own package is announced
     * rather than launched.
     */
    public void jumpToApp(String appName, String pck, Bundle data) {
        if (TextUtils.isEmpty(appName) && TextUtils.isEmpty(pck)) {
            return;
        }
        if (!TextUtils.isEmpty(appName) && TextUtils.isEmpty(pck)) {
            String[] appdatas = AppMain.res().getStringArray(R.array.app_pck_arr);
            for (String s : appdatas) {
                // Each entry is split on "-" into name, package and spoken name. For example,
                // "A-p.q-B" with appName "A" gives the package "p.q" and the name "B". When no
                // entry matches, pck stays empty and nothing further happens.
                String[] pairs = s.split("-");
                if (pairs[0].equals(appName)) {
                    pck = pairs[1];
                    appName = pairs[2];
                    break;
                }
            }
        }
        if (!TextUtils.isEmpty(pck)) {
            if (pck.equals(this.activity.getPackageName())) {
                SpeechManager.getInstance().speak(AppMain.res().getString(R.string.speech_using_app_fmt, appName));
                return;
            }

            // The launch is announced before it is tried, whenever a name is known.
            if (!TextUtils.isEmpty(appName)) {
                SpeechManager.getInstance().speak(AppMain.res().getString(R.string.speech_jump_chal_fmt, appName));
            }
            boolean ret = Utils.startAppWidthDatas(activity, data, pck);
            // The generic success message is spoken only when no name was announced beforehand. A
            // failure is spoken only when a name is known.
            if (ret) {
                if (TextUtils.isEmpty(appName)) {
                    SpeechManager.getInstance().speak(AppMain.res().getString(R.string.speech_jump_chal_ok));
                }
            } else {
                if (!TextUtils.isEmpty(appName)) {
                    SpeechManager.getInstance().speak(AppMain.res().getString(R.string.speech_no_app, appName));
                }
            }
        }
    }

    private static final class ResultItemListener implements OnAdapterItemListener {

        private SpeechResultWindow window;

        ResultItemListener(SpeechResultWindow window) {
            this.window = window;
        }

        @Override
        public void onItemSelected(View view, int position) {
            if (window != null && window.adapter != null) {
                // This records the focused position so the adapter knows which row to come back
                // to.
                window.adapter.lastPosition = position;
            }
        }

        @Override
        public void onItemKeyCode(View itemView, int keyCode, KeyEvent event, int values) {
            if (window == null) {
                return;
            }
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // values is compared with the row thresholds. With 4 columns, a value of 2 on
                    // page 3 asks for page 2, and nothing happens on page 0. The parser's index is
                    // changed before the request is sent, and the reply arrives as the page
                    // message in ResultHandler.
                    if (values < window.topThreshold) {
                        int index = window.parser.getPageIndex() - 1;
                        if (index >= 0) {
                            window.parser.setPageIndex(index);
                            ExActer.Ins().handleSpeechResultPage(window.handler, MSG.SPEECH_LIB_FINAL_RESULT_DATA_PAGE, window.parser);
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (values >= window.bottomThreshold) {
                        int index = window.parser.getPageIndex() + 1;
                        // The next page is requested only while the index stays below getPageNum.
                        if (index < window.parser.getPageNum()) {
                            window.parser.setPageIndex(index);
                            ExActer.Ins().handleSpeechResultPage(window.handler, MSG.SPEECH_LIB_FINAL_RESULT_DATA_PAGE, window.parser);
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_SEARCH: {
                    // The search key is forwarded to the activity, and this listener then detaches
                    // itself, so later keys and clicks are ignored.
                    window.activity.onKeyDown(KeyEvent.KEYCODE_SEARCH, null);
                    window = null;
                    break;
                }
                default:
                    break;
            }
        }

        @Override
        public void onItemClick(View view, int position) {
            if (window != null && window.adapter != null) {
                TitleData entity;
                if (position >= 0 && window.adapter.getItemCount() > position) {
                    entity = (TitleData) window.adapter.items.get(position);
                } else {
                    entity = null;
                }
                // A position outside the current items is ignored.
                if (entity == null) {
                    return;
                }
                String textType = entity.getTextType();
                Bundle data = new Bundle();
                // The app name is the text before the last underscore, for example "VOD" from
                // "VOD_movie".
                String appName = textType.substring(0, textType.lastIndexOf("_"));
                // The parser is turned into an open request for this title and packed together
                // with the entity. The empty package makes jumpToApp resolve the name through
                // app_pck_arr.
                window.parser.setMeanType(MeanType.MEAN_OPEN);
                window.parser.setTitle(entity.getSrcText());
                window.parser.setTitleTextTypeName(textType);
                data.putParcelable(AppMain.res().getString(R.string.speech_mean_parser), window.parser);
                data.putParcelable(AppMain.res().getString(R.string.speech_oth_app_submit_titledata), entity);
                window.jumpToApp(appName, "", data);
                // The window is released after the jump is tried, whether or not the launch
                // succeeded.
                window.release();
            }
        }

        @Override
        public void onItemLongClick(View view, int position) {}
    }

    private static final class DismissListener implements PopupWindow.OnDismissListener {

        private SpeechResultWindow window;

        DismissListener(SpeechResultWindow window) {
            this.window = window;
        }

        @Override
        public void onDismiss() {
            // release clears this back reference, so a dismissal that happens after release does
            // nothing.
            if (window != null) {
                window.release();
            }
        }
    }

    /**
     * Handles the replies from ExActer, and it runs on the looper of the thread that constructed
     * the window. Its back reference is cleared by release, or after a jump to another app.
     */
    private static final class ResultHandler extends Handler {

        private SpeechResultWindow window;

        ResultHandler(SpeechResultWindow window) {
            this.window = window;
        }

        @Override
        public void handleMessage(Message msg) {
            if (window == null) {
                return;
            }
            Bundle data;
            MeanParser parser;
            switch (msg.what) {
                default:
                    break;
                case MSG.SPEECH_LIB_SPEAK:
                    data = msg.getData();
                    // A missing Bundle or an empty tip means nothing is spoken.
                    String tip = data == null ? "" : data.getString(AppMain.res().getString(R.string.speech_final_speak));
                    if (!TextUtils.isEmpty(tip)) {
                        SpeechManager.getInstance().speak(tip);
                    }
                    break;
                case MSG.SPEECH_LIB_JUMP_OTH_APP: {
                    data = msg.getData();
                    if (data != null) {
                        parser = data.getParcelable(AppMain.res().getString(R.string.speech_mean_parser));
                        window.jumpToApp(parser.getJumpAppName(), parser.getJumpAppPck(), data);
                        // Only this handler lets go of the window here; the popup itself stays
                        // open.
                        window = null;
                    }
                    break;
                }
                case MSG.SPEECH_LIB_FINAL_RESULT_DATA_PAGE: {
                    data = msg.getData();
                    if (window.adapter == null || data == null) {
                        return;
                    }
                    // A pending index is used once and then reset; otherwise focus goes to
                    // position 0. Either way idx is never negative.
                    int idx = window.pendingIndex;
                    if (idx >= 0) {
                        window.pendingIndex = -1;
                    } else {
                        idx = 0;
                    }
                    // The parser is replaced only when the reply carries one, so the page index
                    // and page count used by the arrow keys come from the latest reply.
                    parser = data.getParcelable(AppMain.res().getString(R.string.speech_mean_parser));
                    if (parser != null) {
                        window.parser = parser;
                    }
                    ArrayList<TitleData> result = data.getParcelableArrayList(AppMain.res().getString(R.string.speech_final_page_result));
                    RecommendAdapter adapter = window.adapter;
                    // All old rows are removed and all new rows inserted. For example, 12 old rows
                    // and 5 new ones give a removal of range (0, 12) followed by an insertion of
                    // range (0, 5).
                    int oldCount = adapter.getItemCount();
                    adapter.items.clear();
                    adapter.notifyItemRangeRemoved(0, oldCount);
                    if (result != null) {
                        adapter.items.addAll(result);
                    }
                    int newCount = adapter.getItemCount();
                    adapter.lastPosition = idx;
                    adapter.notifyItemRangeInserted(0, newCount);
                    if (adapter.lastPosition >= 0) {
                        RecommendAdapter.ItemViewHolder holder = null;
                        if (adapter.recyclerView != null) {
                            holder = (RecommendAdapter.ItemViewHolder) adapter.recyclerView
                                    .findViewHolderForAdapterPosition(idx);
                        }
                        if (holder == null) {
                            if (adapter.recyclerView == null) {
                                // release has cleared recyclerView, so there is nothing left to
                                // scroll or focus.
                                return;
                            }
                            adapter.recyclerView.scrollToPosition(idx);
                            // If the target row is not bound yet, it is scrolled into view and
                            // focused by a runnable posted after the scroll.
                            adapter.recyclerView.post(new ScrollToPositionRunnable(adapter, idx, 1));
                        } else {
                            Utils.changeViewFocus(holder.itemView, true, true);
                        }
                    }
                    break;
                }
            }
        }
    }
}
