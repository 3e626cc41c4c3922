/*
 * Hosts a fragment of apps whose kind comes from the launching intent's "TYPE" extra, and routes
 * remote keys to speech search, fixed app launches or closing. A SEARCH press starts speech
 * through the SpeechManager singleton. The recognizer's results come back through onActivityResult
 * and go to SpeechManager together with this activity's MHandler. A SPEECH_LIB_RESULT message on
 * that handler then opens a result window. The handler keeps the activity until onDestroy clears
 * its queue and releases it.
 */
package com.calrelia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.apps.AllAppsFragment;
import app.dialog.SpeechResultWindow;
import app.speech.SpeechManager;
import com.calrelia.utils.MSG;
import com.calrelia.x4.R;
import com.rendara.utils.Utils;

import java.util.ArrayList;

public class AllActivity extends PayLoginActPageEx {
    /**
     * Static handler with a plain reference to the activity. After release() nulls that reference,
     * handleMessage returns at its null check, so late messages do nothing.
     */
    public static class MHandler extends Handler {
        private AllActivity mainActivity;

        public MHandler(AllActivity activity) {
            mainActivity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            if (mainActivity == null) {
                return;
            }

            switch (msg.what) {
                // SPEECH_LIB_RESULT opens a SpeechResultWindow built from the message bundle. The
                // window is not kept.
                case MSG.SPEECH_LIB_RESULT:
                    SpeechResultWindow speechResultWindow = new SpeechResultWindow(
                            mainActivity
                            , mainActivity.getWindow().getDecorView()
                            , msg.getData()
                    );
                    break;
                default:
                    break;
            }
        }

        public void release() {
            mainActivity = null;
        }
    }

    private MHandler mHandler;
    private MainActivity mainActivity;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 65534 is handled. A null result intent carries no results and is
            // skipped; otherwise the results list is passed on with mHandler, the handler that
            // SPEECH_LIB_RESULT messages are handled on.
            case 65534:
                if (data != null) {
                    //提取语音识别结果
                    ArrayList<String> results =
                            data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    SpeechManager.getInstance().handleResults(this, mHandler, results);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super pops the fragment that onCreate put on the back stack. The finish() that follows
        // makes a single back press close the whole activity.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all);
        mHandler = new MHandler(this);
        mainActivity = new MainActivity();
        // Starts the speech engine now, so it is ready by the first SEARCH press.
        SpeechManager.getInstance();

        // The launching intent must carry extras, or getInt is called on null. If the TYPE key is
        // absent, getInt returns 0 and that value goes to the fragment.
        Bundle mbundle = getIntent().getExtras();
        int type = mbundle.getInt("TYPE");
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction mTransaction = manager.beginTransaction();
        mTransaction.replace(R.id.app_root_v1, new AllAppsFragment(type));
        // Because of this back-stack entry, a back press first reaches the fragment; onBackPressed
        // then finishes anyway.
        mTransaction.addToBackStack(null);
        mTransaction.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Pending messages are cleared before release(), so nothing queued runs against a
            // destroyed activity.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.release();
            mHandler = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // Every branch falls through to super.onKeyDown, so none of these keys is consumed here
        // and the return value is the base class's.
        switch (keyCode) {

            case KeyEvent.KEYCODE_SEARCH: //语音按键
                // Speech starts only once the speech engine is ready. Otherwise the
                // not-initialised message is shown.
                if (SpeechManager.getInstance().isInitOver()) {
                    // stop() ends any running session before a new one is started.
                    SpeechManager.getInstance().stop();
                    SpeechManager.getInstance().startSpeech(this, "");
                } else {
                    SpeechManager.getInstance().showTips(getString(R.string.speech_not_work_no_init_over));
                }

                break;
            case KeyEvent.KEYCODE_BACK: //返回键
                // BACK finishes here and still reaches super.onKeyDown below.
                finish();
                break;

            // F4 and F10 each launch a fixed package.
            case KeyEvent.KEYCODE_F4:

                Utils.startApp(this, "com.dream.hqtv");

                break;
            case KeyEvent.KEYCODE_F10:

                Utils.startApp(this, "com.dream.hqyc");

                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
