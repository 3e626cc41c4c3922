/*
 * A Gson type token for List<MAPP>, so Gson can read JSON into that list type.
 */
package app.apps;

import com.calrelia.datas.MAPP;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class AppListType extends TypeToken<List<MAPP>>
{
	
};
