/*
 * Gives Gson the List<MAPP> type, which loadApps needs to parse the saved bottom-row JSON into app
 * entries.
 */
package app.home;

import com.calrelia.datas.MAPP;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class BottomAppListTypeToken extends TypeToken<List<MAPP>> {
}
