package com.voiceprj.db.datas;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A title that voice search can find: its text, its type "APP_kind" (APP is a name in
 * app_pck_arr, the app that plays it) and its image path on the data host.
 */
public class TitleData implements Parcelable {
    private final String srcText;
    private final String textType;
    private final String img;

    public TitleData(String srcText, String textType, String img) {
        this.srcText = srcText;
        this.textType = textType;
        this.img = img;
    }

    protected TitleData(Parcel in) {
        srcText = in.readString();
        textType = in.readString();
        img = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(srcText);
        dest.writeString(textType);
        dest.writeString(img);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TitleData> CREATOR = new Creator<TitleData>() {
        @Override
        public TitleData createFromParcel(Parcel in) {
            return new TitleData(in);
        }

        @Override
        public TitleData[] newArray(int size) {
            return new TitleData[size];
        }
    };

    public String getSrcText() {
        return srcText;
    }

    public String getTextType() {
        return textType;
    }

    public String getImg() {
        return img;
    }
}
