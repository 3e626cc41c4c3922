/*
 * Lets the user pick a system language from a horizontal grid filled from the languages_val_arr
 * resource. As focus moves over grid items, a global focus listener shows the title and tip
 * strings at the same index. A click goes through ForwardDispatcher to handleLanguageClick. That
 * method saves the first-use flag, splits the entry into language and region, and applies the
 * locale system-wide by reflection before the page finishes. Back is swallowed until the first-use
 * flag is set. The focus listener holds the page until execExDestroy unregisters and releases it.
 */
package com.calrelia.activities;

import android.app.backup.BackupManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;

import adapters.LanguageAdapter;
import com.calrelia.x4.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendara.utils.AppAdapter;
import com.rendara.utils.MLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Locale;

public class LanguageSelPage extends PayLoginActPageEx {
    private static final String TAG = LanguageSelPage.class.getSimpleName();

    private String[] languageValArr;

    private TextView titleV;
    private TextView tipsV;

    private String[] tipsArr;
    private String[] titleArr;

    /**
     * Set from titleArr's length. The focus listener uses it as the bound for indexing both
     * titleArr and tipsArr, so tipsArr must be at least as long.
     */
    private int languageCount;

    private LanguageAdapter langAdapter;

    private HorizontalGridView language_hg;

    /**
     * Holds the page through an explicit field. After release() every callback returns at once.
     */
    public static class OnGlobalFocusChangeListenerImpl implements ViewTreeObserver.OnGlobalFocusChangeListener {

        private LanguageSelPage hostCls;

        public OnGlobalFocusChangeListenerImpl(LanguageSelPage hostCls) {
            this.hostCls = hostCls;
        }

        @Override
        public void onGlobalFocusChanged(View oldFocus, View newFocus) {
            LanguageSelPage hostCls = this.hostCls;
            if (hostCls == null) return;
            HorizontalGridView hgv = hostCls.language_hg;
            if (hgv == null) return;

            // The grid's focused child decides the index, not newFocus. When focus leaves the grid
            // there is no focused child, and both texts keep their last values.
            View fv = hgv.getFocusedChild();
            if (fv == null) return;
            int idx = hgv.getChildAdapterPosition(fv);
            int tc = hostCls.languageCount;

            // Positions outside 0..languageCount-1 are ignored, including -1 for a child not bound
            // to the adapter.
            if (idx < 0 || idx >= tc) return;
            if (hostCls.titleV != null && hostCls.titleArr != null) {
                hostCls.titleV.setText(hostCls.titleArr[idx]);
            }

            if (hostCls.tipsV != null && hostCls.tipsArr != null) {
                hostCls.tipsV.setText(hostCls.tipsArr[idx]);
            }
        }

        public void release() {
            hostCls = null;
        }
    }

    private OnGlobalFocusChangeListenerImpl globalFocusChangeListener;

    /**
     * For example, an entry "zh/CN" becomes language "zh" and region "CN". An entry without "/" is
     * used whole as the language, with an empty region.
     */
    private void handleLanguageClick(BaseQuickAdapter<?, ?> adapter, View v, int pos) {

        String language = langAdapter.getItem(pos);
        if (TextUtils.isEmpty(language)) return;
        String region = "";
        if (language.contains("/")) {
            String[] pArr = language.split("/");
            if (pArr.length >= 2) {
                language = pArr[0].trim();
                region = pArr[1].trim();
            }
        }

        // The first-use flag is saved as true before the locale change is tried, so onKeyDown lets
        // back through from now on even if the change fails.
        AppAdapter.Ins().init(this);
        final String what = getString(R.string.first_use);
        AppAdapter.Ins().saveB(what, true);

        Locale locale = new Locale(language, region);
        changeLanguage(locale);
    }

    /**
     * Gets the activity manager from ActivityManagerNative.getDefault() and reads its current
     * Configuration. It then sets locale and userSetLocale and writes the configuration back with
     * updateConfiguration. These hidden platform members are found by reflection, so any lookup or
     * invoke failure lands in the catch. BackupManager.dataChanged then reports changed settings
     * data for backup.
     */
    public void changeLanguage(Locale locale) {

        try {
            Class<?> iamClass = Class.forName("android.app.IActivityManager");
            Class<?> amnClass = Class.forName("android.app.ActivityManagerNative");
            Object activityManager = amnClass.getDeclaredMethod("getDefault").invoke(amnClass);

            // 获取当前配置
            Method gcMethod = iamClass.getDeclaredMethod("getConfiguration");
            Configuration config = (Configuration) gcMethod.invoke(activityManager);
            // 更新成新区域
            config.locale = locale;

            Class<?> ccClazz = Class.forName("android.content.res.Configuration");
            Field field = ccClazz.getField("userSetLocale");
            field.set(config, true);

            // 保存配置
            Method ucMethod = iamClass.getDeclaredMethod("updateConfiguration", Configuration.class);
            ucMethod.invoke(activityManager, config);

            BackupManager.dataChanged("com.android.providers.settings");

        } catch (Exception e) {
            e.printStackTrace();
            MLog.e(TAG, "");
        } finally {
            // finally runs after success and failure alike, so the page finishes after every call.
            jumpToNext();
        }
    }

    @Override
    public void execExDestroy() {
        super.execExDestroy();

        // The listener is removed from the grid's observer before it is released; release alone
        // would leave it registered but inert.
        HorizontalGridView lV = this.language_hg;
        if (lV != null) {
            lV.getViewTreeObserver().removeOnGlobalFocusChangeListener(
                    this.globalFocusChangeListener
            );
        }
        OnGlobalFocusChangeListenerImpl l = this.globalFocusChangeListener;
        if (l != null) {
            l.release();
            this.globalFocusChangeListener = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.language_sel_page);

        // 找寻控件
        this.globalFocusChangeListener = new OnGlobalFocusChangeListenerImpl(this);

        this.titleV = findViewById(R.id.language_sel_page_title_v);
        this.tipsV = findViewById(R.id.language_sel_page_tips_text_v);

        Resources resources = getResources();

        String[] a;
        // a is reassigned on each line, so languageCount ends up as titleArr's length. The grid
        // shows languageValArr entries, so the three arrays have to line up by index.
        this.languageValArr = a = resources.getStringArray(R.array.languages_val_arr);
        this.tipsArr = a = resources.getStringArray(R.array.language_sel_tips_arr);
        this.titleArr = a = resources.getStringArray(R.array.language_sel_title_arr);
        this.languageCount = a.length;

        // region 初始化视图元素

        HorizontalGridView hgv = findViewById(R.id.language_hg);
        this.language_hg = hgv;

        LanguageAdapter adapter = new LanguageAdapter();
        this.langAdapter = adapter;
        hgv.setAdapter(adapter);

        adapter.setList(Arrays.asList(languageValArr));
        // Kind 0, because ForwardDispatcher.onItemClick() casts its target to LanguageSelPage.
        adapter.setOnItemClickListener(new ForwardDispatcher(this, 0));

        // endregion

        hgv.getViewTreeObserver().addOnGlobalFocusChangeListener(
                globalFocusChangeListener
        );
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true consumes BACK, so super never sees it. Other keys, and BACK once the flag
        // is true, go to super.
        final int KEY_BACK = KeyEvent.KEYCODE_BACK;
        if (KEY_BACK != keyCode) {

        } else {
            // 尚未选择过语言时拦截返回键
            final String FIRST_USE = getString(R.string.first_use);
            boolean b = AppAdapter.Ins().getB(FIRST_USE);
            if (!b) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Static entry used by ForwardDispatcher to reach the private handleLanguageClick of the given
     * page.
     */
    public static void dispatchItemClick(LanguageSelPage page, BaseQuickAdapter<?, ?> adapter, View v, int pos) {
        page.handleLanguageClick(adapter, v, pos);
    }

    // region 其他

    private void jumpToNext() {
        finish();
    }

    @Override
    public void execExStop() {
        super.execExStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    // endregion

}
