/*
 * Parcelable carrier for a media command, flattened as int, String, int, int, String, String,
 * String in field order so the layout stays fixed across binder calls.
 */
package dsv.platformadapter.vr.model.dataplatform;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * VR command data for a media action: the action and the album, song, author and device it
 * targets.
 */
public class MediaInfo implements Parcelable {
    public int action;
    public String album;
    public int position;
    public int dataChanged;
    public String songName;
    public String author;
    public String deviceAdd;

    /**
     * The parameter order equals the parcel layout, which lets CREATOR pass its reads straight in.
     */
    public MediaInfo(int action, String album, int position, int dataChanged, String songName,
            String author, String deviceAdd) {
        this.action = action;
        this.album = album;
        this.position = position;
        this.dataChanged = dataChanged;
        this.songName = songName;
        this.author = author;
        this.deviceAdd = deviceAdd;
    }

    public static final Creator<MediaInfo> CREATOR = new Creator<MediaInfo>() {
        @Override
        public MediaInfo createFromParcel(Parcel in) {
            // Java evaluates these reads left to right, so action, album, position and dataChanged
            // come off the parcel in that order; for example, position=3 and dataChanged=1 written
            // at the third and fourth slots are read back into the same fields only while both
            // methods keep this order.
            return new MediaInfo(in.readInt(), in.readString(), in.readInt(), in.readInt(), in.readString(),
                    in.readString(), in.readString());
        }

        @Override
        public MediaInfo[] newArray(int size) {
            return new MediaInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(action);
        dest.writeString(album);
        dest.writeInt(position);
        dest.writeInt(dataChanged);
        dest.writeString(songName);
        dest.writeString(author);
        dest.writeString(deviceAdd);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "MediaInfo : action = " + action + " , album = " + album + " , position = " + position
                + " , dataChanged = " + dataChanged + " , songName = " + songName + " , author = " + author
                + " , deviceAdd = " + deviceAdd;
    }
}
