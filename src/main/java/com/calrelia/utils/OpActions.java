/*
 * Sends app-wide operation requests as broadcast intents whose action string names the operation.
 * Three sendOp overloads build an Intent for the action. Two of them attach a Parcelable or a list
 * of them under EXTRA_ACTION_OP_DATA, and each broadcasts through the given context. The short
 * helpers each send a bare action with no extra. Receivers must register for the same action
 * strings and read any payload with the same key.
 */
package com.calrelia.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

public class OpActions {

	private static final String TAG = "OpActions";

	// act
	public static final String ACTION_OP_SEARCH = "action.op.search";
	public static final String ACTION_OP_LIVE = "action.op.live";
	public static final String ACTION_OP_PLAYBACK = "action.op.playback";
	public static final String ACTION_OP_FAV = "action.op.fav";
	public static final String ACTION_OP_HISTORY = "action.op.history";
	public static final String ACTION_OP_BACK = "action.op.back";

	public static final String ACTION_OP_EXIT="action.op.exit";

    public static final String ACTION_OP_HANDLE_SPEECH_RESULT="action.op.handle.speech.result";//同步后台语音翻译结果，以对应相应的操作


	// extra
    public static final String EXTRA_ACTION_OP = "extra.action.op";
	public static final String EXTRA_ACTION_OP_DATA = "extra.action.op.data";
	public static final String EXTRA_ACTION_OP_VOICE_SEARCH = "extra.action.op.voice.search";
	public static final String EXTRA_ACTION_OP_DATA_TYPE = "extra.action.op.data.type";
	public static final String EXTRA_ACTION_OP_DATA_TYPE_VOICE = "extra.action.op.data.type.voice";
	public static final String EXTRA_ACTION_OP_DATA_TYPE_PLAY = "extra.action.op.data.type.play";
	public static final String EXTRA_ACTION_OP_DATA_TYPE_OTH = "extra.action.op.data.type.other";


	/**
	 * A null context or an empty action sends nothing and raises no error; the same guard opens
	 * each overload.
	 */
	public static void sendOp(Context ctx, String action) {
		if (null == ctx || TextUtils.isEmpty(action)) {
			return;
		}
		Intent intent = new Intent(action);
		ctx.sendBroadcast(intent);
	}

	public static void sendOp(Context ctx, String action, ArrayList<? extends Parcelable> parcelableList) {
		if (null == ctx || TextUtils.isEmpty(action)) {
			return;
		}
		Intent intent = new Intent(action);

		// A null list leaves the extra out, so a receiver finds no data key at all rather than an
		// empty list.
		if(null!=parcelableList){
			intent.putParcelableArrayListExtra(EXTRA_ACTION_OP_DATA, parcelableList);
		}
		ctx.sendBroadcast(intent);
	}
	
	public static void sendOp(Context ctx, String action, Parcelable item) {
		if (null == ctx || TextUtils.isEmpty(action)) {
			return;
		}
		Intent intent = new Intent(action);
		if(null!=item){
			// Uses the same key as the list overload, so a receiver must know which form a given
			// action carries before reading it.
			intent.putExtra(EXTRA_ACTION_OP_DATA, item);
		}

		ctx.sendBroadcast(intent);
	}

	/**
	 * Each helper below sends a bare action through the first overload and so inherits its null
	 * and empty checks.
	 */
	public static void sendOpSearch(Context ctx) {
		sendOp(ctx, ACTION_OP_SEARCH);
	}
	
	public static void sendOpLive(Context ctx) {
		sendOp(ctx, ACTION_OP_LIVE);
	}
	
	public static void sendOpPlayback(Context ctx) {
		sendOp(ctx, ACTION_OP_PLAYBACK);
	}

	public static void sendOpFav(Context ctx) {
		sendOp(ctx, ACTION_OP_FAV);
	}
	
	public static void sendOpHistory(Context ctx) {
		sendOp(ctx, ACTION_OP_HISTORY);
	}
	
	public static void sendOpBack(Context ctx) {
		sendOp(ctx, ACTION_OP_BACK);
	}

	public static void sendOpExit(Context ctx) {
		sendOp(ctx, ACTION_OP_EXIT);
	}
	
}
