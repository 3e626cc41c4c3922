package com.voiceprj.datas;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A command for the player app, sent as the extra.action.op.data extra: its type (0 a voice
 * request, 2 another request, as extra.action.op.data.type names them) and its text.
 */
public class CmdDatas implements Parcelable {
    private int cmdType;
    private String cmdTexts;

    public CmdDatas() {
    }

    protected CmdDatas(Parcel in) {
        cmdType = in.readInt();
        cmdTexts = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cmdType);
        dest.writeString(cmdTexts);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CmdDatas> CREATOR = new Creator<CmdDatas>() {
        @Override
        public CmdDatas createFromParcel(Parcel in) {
            return new CmdDatas(in);
        }

        @Override
        public CmdDatas[] newArray(int size) {
            return new CmdDatas[size];
        }
    };

    public void setCmdType(int cmdType) {
        this.cmdType = cmdType;
    }

    public void setCmdTexts(String cmdTexts) {
        this.cmdTexts = cmdTexts;
    }
}
