/*
 * Carries one vod movie's id, name, thumbnail, director, actors, class and year through a Parcel,
 * so a list of them can travel in a Bundle. Gson fills the fields by name from the vod JSON, and
 * the getters only read them.
 */
package com.calrelia.datas;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A movie of the vod list, shown on the home page's movie card.
 */
public class Movie_list implements Parcelable {
    private int vod_id;
    private String name;
    private String vod_pic_thumb;
    private String vod_director;
    private String vod_actor;
    private String vod_class;
    private String vod_year;

    /**
     * Fields are read in exactly the order writeToParcel writes them, int first and then six
     * strings. Changing one order without the other shifts every later field.
     */
    public Movie_list(Parcel in) {
        vod_id = in.readInt();
        name = in.readString();
        vod_pic_thumb = in.readString();
        vod_director = in.readString();
        vod_actor = in.readString();
        vod_class = in.readString();
        vod_year = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(vod_id);
        dest.writeString(name);
        dest.writeString(vod_pic_thumb);
        dest.writeString(vod_director);
        dest.writeString(vod_actor);
        dest.writeString(vod_class);
        dest.writeString(vod_year);
    }

    /**
     * Parcel and Bundle use this to rebuild the list sent with putParcelableArrayList, calling the
     * Parcel constructor once per movie.
     */
    public static final Parcelable.Creator<Movie_list> CREATOR = new Parcelable.Creator<Movie_list>() {
        @Override
        public Movie_list createFromParcel(Parcel in) {
            return new Movie_list(in);
        }

        @Override
        public Movie_list[] newArray(int size) {
            return new Movie_list[size];
        }
    };

    public int getVod_id() {
        return vod_id;
    }

    public String getName() {
        return name;
    }

    public String getVod_pic_thumb() {
        return vod_pic_thumb;
    }

    public String getVod_director() {
        return vod_director;
    }

    public String getVod_actor() {
        return vod_actor;
    }

    public String getVod_class() {
        return vod_class;
    }

    public String getVod_year() {
        return vod_year;
    }
}
