/*
 * Robolectric tests of speech search from MainActivity and the apps grid AllActivity. A MENU or
 * SEARCH key starts a recognition intent; the test answers it through the activity's result, then
 * checks the launched package, broadcasts, spoken reply or results window. Helpers read the
 * requested language from the last started intent, feed results back, open the apps grid from the
 * settings page, and finish TextToSpeech initialisation by hand. On the apps grid, a search key
 * press before that initialisation only shows a toast.
 */
package com.calrelia.x4;

import static com.calrelia.x4.Host.await;
import static com.calrelia.x4.Host.click;
import static com.calrelia.x4.Host.install;
import static com.calrelia.x4.Host.launched;
import static com.calrelia.x4.Host.started;
import static com.calrelia.x4.Host.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Parcel;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrelia.activities.AllActivity;
import com.calrelia.activities.MainActivity;
import com.rendara.utils.AppAdapter;
import com.voiceprj.datas.CmdDatas;
import com.voiceprj.datas.MeanParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Voice search from the home pages and from the apps grid, and the voice language popup. */
@RunWith(RobolectricTestRunner.class)
public class VoiceTest {
    @Rule
    public final Host.LocalHosts hosts = new Host.LocalHosts();

    /** The language the speech recognition just asked for is in, or null for the recognizer's own. */
    static String recognitionLanguage() {
        // Fails unless the latest started intent is a speech recognition request, so call it right
        // after the key that starts recognition.
        Intent asked = started();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        return asked.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE);
    }

    /** Answers the speech recognition the activity asked for with the words. */
    static void answer(Activity activity, String words) {
        // receiveResult takes the request intent itself, read back from started(), so the result
        // reaches the activity's pending request. The words go in as a one-element EXTRA_RESULTS
        // list, and idle runs the work posted while handling them.
        shadowOf(activity).receiveResult(started(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(words))));
        Host.idle();
    }

    static AllActivity appsGrid(Host host) throws InterruptedException {
        MainActivity main = host.homePage(true);
        // The apps tile sits on settings page 1, and the cast fails if anything other than
        // AllActivity opens.
        tile(main, 1, R.id.apps_root_v).performClick();
        return (AllActivity) host.follow();
    }

    static TextToSpeech readySpeech() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Calls the engine's init listener with SUCCESS itself, so later replies are spoken
        // through the shadow and can be read back.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts;
    }

    static void say(Host host, String words) {
        // SEARCH returns the activity in front, which then receives the answer.
        answer(host.press(KeyEvent.KEYCODE_SEARCH), words);
    }

    static String voiceLanguage() {
        // Reads the stored voice language under the voice_extra_language key.
        return AppAdapter.Ins().getStr(Host.app().getString(R.string.voice_extra_language));
    }

    @Test
    public void menuKeyRecognizesSpeechAndHandsTheWordsToThePlayer() throws Exception {
        Host host = new Host();
        MainActivity main = host.homePage(true);
        host.press(KeyEvent.KEYCODE_MENU);
        answer(main, "sintel");
        // The player start may come after answer has idled, so the test polls for it.
        await(() -> shadowOf(Host.app()).peekNextStartedActivity() != null);
        Intent play = started();
        assertEquals(new ComponentName("dream.tube", "com.tvsuperman.MainActivity"), play.getComponent());
        Parcel cmd = Parcel.obtain();
        ((CmdDatas) play.getParcelableExtra(MainActivity.EXTRA_ACTION_OP_DATA)).writeToParcel(cmd, 0);
        cmd.setDataPosition(0);
        assertEquals(0, cmd.readInt());
        assertEquals("sintel", cmd.readString());
    }

    @Test
    public void recognitionLanguageIsTheStoredChoiceTheFirstByDefaultAndNoneForTheLast() throws Exception {
        Host host = new Host();
        host.homePage(true);
        host.press(KeyEvent.KEYCODE_SEARCH);
        // With nothing stored, the first choice en-US is both sent with the request and stored.
        assertEquals("en-US", recognitionLanguage());
        assertEquals("en-US", voiceLanguage());

        // Storing the value default makes the next request carry no language extra.
        AppAdapter.Ins().saveStr(Host.app().getString(R.string.voice_extra_language), "default");
        host.press(KeyEvent.KEYCODE_MENU);
        assertNull(recognitionLanguage());
        // with Google's app on the box, its recognizer is asked
        install("com.google.android.googlequicksearchbox", "Google");
        host.press(KeyEvent.KEYCODE_MENU);
        assertEquals("com.google.android.voicesearch.intentapi.IntentApiActivity", started().getComponent().getClassName());
    }

    @Test
    public void voicePopupStoresTheChosenLanguage() throws Exception {
        Host host = new Host();
        MainActivity main = host.homePage(true);
        tile(main, 1, R.id.voice_root_v).performClick();
        Host.idle();
        // idle lets the popup show its four choices. Clicking one stores its code and closes the
        // popup, which is why its label disappears.
        assertTrue(Host.texts().containsAll(Arrays.asList("English", "简体中文", "繁體中文", "Recognizer default")));
        click("繁體中文");
        assertEquals("zh-TW", voiceLanguage());
        assertFalse(Host.texts().contains("繁體中文"));

        host.press(KeyEvent.KEYCODE_MENU);
        // The next request carries the code chosen in the popup.
        assertEquals("zh-TW", recognitionLanguage());
    }

    @Test
    public void searchOnTheAppsGridOpensTheAppThatIsAskedFor() throws Exception {
        Host host = new Host();
        install("com.dream.hqtv", "HQ TV");
        appsGrid(host);
        host.press(KeyEvent.KEYCODE_SEARCH);
        // The toast uses a custom view, so its text is read from toast_text rather than from the
        // toast itself.
        TextView tip = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals(Host.app().getString(R.string.speech_not_work_no_init_over), tip.getText().toString());

        TextToSpeech tts = readySpeech();
        // Only after readySpeech does a spoken command open the app and speak a confirmation.
        say(host, "open HQ TV");
        assertEquals("com.dream.hqtv", launched());
        assertEquals("Opening HQ TV.", shadowOf(tts).getLastSpokenText());
    }

    @Test
    public void spokenMeaningsOpenVodAndLiveSendBroadcastsOrAnswer() throws Exception {
        Host host = new Host();
        install("dream.tube", "Tube");
        appsGrid(host);
        TextToSpeech tts = readySpeech();
        say(host, "movies");
        // Movies and live both open the same package, and only the spoken reply tells them apart.
        assertEquals("dream.tube", launched());
        assertEquals("Opening Movies.", shadowOf(tts).getLastSpokenText());
        say(host, "live");
        assertEquals("dream.tube", launched());
        assertEquals("Opening Live TV.", shadowOf(tts).getLastSpokenText());
        say(host, "channel 5");
        // A missing channel and an uninstalled market get spoken answers only.
        assertEquals("There is no such channel.", shadowOf(tts).getLastSpokenText());
        say(host, "open market");
        assertEquals("App market is not installed.", shadowOf(tts).getLastSpokenText());
        install("org.example.tv", "Example TV");
        // An app installed mid-test is found by a lowercase name, so "open example tv" reaches
        // Example TV.
        say(host, "open example tv");
        assertEquals("org.example.tv", launched());

        say(host, "settings");
        // Broadcasts are read by index in sending order, so settings must be the first broadcast
        // of this test and files the second. Files reuses the ex.action.boot.third_app action and
        // names a package in the pck extra.
        Intent settings = shadowOf(Host.app()).getBroadcastIntents().get(0);
        assertEquals("ex.action.settings", settings.getAction());
        assertEquals(Host.app().getPackageName(), settings.getPackage());
        say(host, "files");
        Intent files = shadowOf(Host.app()).getBroadcastIntents().get(1);
        assertEquals("ex.action.boot.third_app", files.getAction());
        assertEquals("com.droidlogic.FileBrower", files.getStringExtra("ex.action.extra_data.pck"));
    }

    @Test
    public void otherWordsShowTheMatchingTitlesPagedByUpAndDown() throws Exception {
        Host host = new Host();
        install("dream.tube", "Tube");
        appsGrid(host);
        TextToSpeech tts = readySpeech();
        say(host, "animation");
        // Words with no known meaning speak the unknown reply and open a results window, taken as
        // the last entry of Host.windows().
        assertEquals(Host.app().getString(R.string.speech_unknow), shadowOf(tts).getLastSpokenText());
        List<View> windows = Host.windows();
        View window = windows.get(windows.size() - 1);
        RecyclerView results = window.findViewById(R.id.recom_window_rv);
        assertEquals(12, results.getAdapter().getItemCount());
        assertTrue(Host.texts().contains("Big Buck Bunny"));

        results.findViewHolderForAdapterPosition(8).itemView.requestFocus();
        // Down from position 8 swaps in a second page of 3 titles, 15 in all shown as 12 then 3.
        // Up brings the 12-title first page back.
        host.press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(3, results.getAdapter().getItemCount());
        assertTrue(Host.texts().contains("Charge"));
        host.press(KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(12, results.getAdapter().getItemCount());

        // Position 2 on the first page is Sintel. Clicking it starts the player with a MeanParser
        // holding that title and closes the window, so its titles are gone.
        results.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent play = started();
        assertEquals("dream.tube", play.getComponent().getPackageName());
        assertEquals("Sintel", ((MeanParser) play.getParcelableExtra("speech_mean_parser")).getTitle());
        assertFalse(Host.texts().contains("Sintel"));
    }
}
