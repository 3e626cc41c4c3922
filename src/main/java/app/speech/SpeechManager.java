package app.speech;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import com.calrelia.utils.AppMain;
import com.calrelia.utils.MSG;
import com.calrelia.x4.R;
import com.rendara.utils.Utils;
import com.voiceprj.datas.MeanParser;

import java.util.ArrayList;

import semantics.MeanType;

/**
 * Voice search of the all-apps screen. startSpeech starts the platform speech recognizer, whose
 * results come back to the activity as request 65534. handleResults turns the best result into a
 * MeanParser and sends it to the activity's handler as SPEECH_LIB_RESULT: the first word of
 * speech_mean_arr ("MEAN_TYPE-word|word[-action[-third app package]]") found in the text gives
 * the meaning; an open request must name an app (app_pck_arr or an installed app's label);
 * anything else is MEAN_UNKNOWN, with the text kept as the title to search for. speak says a reply
 * through the platform TextToSpeech, which isInitOver reports ready.
 */
public final class SpeechManager implements TextToSpeech.OnInitListener {

    private static SpeechManager ins;

    private final TextToSpeech tts;
    private boolean initOver;

    public static synchronized SpeechManager getInstance() {
        if (ins == null) {
            ins = new SpeechManager();
        }
        return ins;
    }

    private SpeechManager() {
        tts = new TextToSpeech(AppMain.ctx(), this);
    }

    @Override
    public void onInit(int status) {
        initOver = status == TextToSpeech.SUCCESS;
    }

    public boolean isInitOver() {
        return initOver;
    }

    public void stop() {
        tts.stop();
    }

    public void speak(String text) {
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
    }

    public void showTips(String text) {
        AppMain.showToast(text);
    }

    /** An empty language leaves the recognizer's own. */
    public void startSpeech(Activity activity, String language) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        if (!TextUtils.isEmpty(language)) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);
        }
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, activity.getString(R.string.speech_tips));
        try {
            activity.startActivityForResult(intent, 65534);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void handleResults(Activity activity, Handler handler, ArrayList<String> results) {
        MeanParser parser = parse(activity, results == null || results.isEmpty() ? "" : results.get(0));
        Bundle data = new Bundle();
        data.putParcelable(activity.getString(R.string.speech_mean_parser), parser);
        Utils.sendMsg(handler, data, MSG.SPEECH_LIB_RESULT);
    }

    private MeanParser parse(Context context, String text) {
        MeanParser parser = new MeanParser();
        parser.setTitle(text);
        String said = text.toLowerCase();
        for (String entry : context.getResources().getStringArray(R.array.speech_mean_arr)) {
            String[] parts = entry.split("-");
            for (String word : parts[1].split("\\|")) {
                int at = said.indexOf(word);
                if (at < 0) {
                    continue;
                }
                MeanType type = MeanType.valueOf(parts[0]);
                if (type == MeanType.MEAN_OPEN && !findApp(context, parser, said.substring(at + word.length()).trim())) {
                    continue;
                }
                parser.setMeanType(type);
                if (parts.length > 2) {
                    parser.setAppAction(parts[2]);
                    parser.setJumpAppPck(context.getPackageName());
                }
                if (parts.length > 3) {
                    parser.setThirdAppPck(parts[3]);
                }
                return parser;
            }
        }
        return parser;
    }

    /** A NAME or label of app_pck_arr ("NAME-pkg-label") sets the name; an installed app's label sets both. */
    private boolean findApp(Context context, MeanParser parser, String name) {
        if (name.isEmpty()) {
            return false;
        }
        for (String entry : context.getResources().getStringArray(R.array.app_pck_arr)) {
            String[] parts = entry.split("-");
            if (name.equalsIgnoreCase(parts[0]) || name.equalsIgnoreCase(parts[2])) {
                parser.setJumpAppName(parts[0]);
                return true;
            }
        }
        PackageManager pm = context.getPackageManager();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            String label = String.valueOf(pm.getApplicationLabel(info));
            if (name.equalsIgnoreCase(label)) {
                parser.setJumpAppName(label);
                parser.setJumpAppPck(info.packageName);
                return true;
            }
        }
        return false;
    }
}
