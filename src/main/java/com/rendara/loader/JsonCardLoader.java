package com.rendara.loader;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rendara.data.CardInfo;
import com.calrelia.utils.JsonHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

/**
 * Reads an object whose "rows" array holds "card_sn" and "card_pwd" entries into an Observable
 * of CardInfo.
 */
public final class JsonCardLoader implements Function {
  public final boolean useAssets;
  public final Context context;

  public JsonCardLoader(boolean useAssets, Context context) {
    this.useAssets = useAssets;
    this.context = context;
  }

  @Override
  public final Object apply(Object object) throws IOException {
    String filePath = (String) object;
    // Only disk paths are checked: a missing or zero-length file yields Observable.empty(), while a
    // missing asset throws from open().
    if (!useAssets) {
      File inputFile = new File(filePath);
      if (!inputFile.exists() || inputFile.length() <= 0) {
        return Observable.empty();
      }
    }
    InputStream inputStream;
    if (useAssets) {
      inputStream = context.getAssets().open(filePath);
    } else {
      inputStream = new FileInputStream(filePath);
    }
    InputStreamReader streamReader = new InputStreamReader(inputStream);
    JsonObject cardJsonObject = JsonHelper.getAsObject(streamReader);
    // A null root object and, below, a missing "rows" array both give an empty Observable.
    if (cardJsonObject == null) {
      return Observable.empty();
    }
    List<CardInfo> cardInfoList = new ArrayList<>();
    JsonArray rowsObject = JsonHelper.getAsArray(cardJsonObject, "rows");
    if (rowsObject == null) {
      return Observable.empty();
    }
    int rowsSize = rowsObject.size();
    for (int i = 0; i < rowsSize; i++) {
      // Gson throws IllegalStateException if an element isn't an object.
      JsonObject rowObject = rowsObject.get(i).getAsJsonObject();
      String cardId = JsonHelper.getAsString(rowObject, "card_sn");
      String cardPs = JsonHelper.getAsString(rowObject, "card_pwd");
      // Rows with either field missing or empty are skipped; if all are skipped, an empty list is
      // still returned, not Observable.empty().
      if (!TextUtils.isEmpty(cardId) && !TextUtils.isEmpty(cardPs)) {
        CardInfo cardInfo = new CardInfo(cardId, cardPs);
        cardInfoList.add(cardInfo);
      }
    }
    return Observable.fromIterable(cardInfoList);
  }
}
