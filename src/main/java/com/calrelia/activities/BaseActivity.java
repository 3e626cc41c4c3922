/*
 * Base activity that routes onStop and onDestroy through once-only guards into overridable hooks,
 * and sizes resources against a fixed design width. Subclasses put their teardown in execExStop
 * and execExDestroy. A hook already run by a direct execStop or execDestroy call is not repeated
 * by the lifecycle callback.
 */
package com.calrelia.activities;

import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.AdaptScreenUtils;

public class BaseActivity extends FragmentActivity {
    //屏幕适配基准宽度
    private final static int baseWidth=1280;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void execDestroy(){
        if(execDestroyed) return;
        execDestroyed = true;
        execExDestroy();
    }

    public void execStop(){
        if(execStoped) return;
        execStoped = true;
        execExStop();
    }

    public void execExDestroy(){

    }

    public void execExStop(){

    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-arms the stop guard so the next onStop runs execExStop again; the destroy guard is
        // never re-armed.
        execStoped = false;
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
    public void onDestroy() {
        super.onDestroy();
        execDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        execStop();
    }

    public void focusChange(boolean hasFocus){

    }

    @Override
    public Resources getResources() {
        //按基准宽度做屏幕适配
        return AdaptScreenUtils.adaptWidth(super.getResources(), baseWidth);
    }

    public boolean execStoped;//仅执行一次stop
    public boolean execDestroyed;//仅执行一次Destroy
}
