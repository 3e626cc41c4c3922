package voice;

import android.app.Activity;

import com.voiceprj.datas.CmdDatas;

import java.util.ArrayList;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * Source of the command built from the speech recognizer's results: the best (first) result as a
 * voice command (type 0) for the player app. No result emits nothing.
 */
public final class VoiceRequest implements ObservableOnSubscribe<CmdDatas> {

    private final ArrayList<String> results;

    public VoiceRequest(ArrayList<String> results, Activity activity) {
        this.results = results;
    }

    @Override
    public void subscribe(ObservableEmitter<CmdDatas> emitter) {
        if (results != null && !results.isEmpty()) {
            CmdDatas datas = new CmdDatas();
            datas.setCmdType(0);
            datas.setCmdTexts(results.get(0));
            emitter.onNext(datas);
        }
        emitter.onComplete();
    }
}
