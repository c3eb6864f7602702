/*
 * Parcelable carrier for a radio command: two ints and then two strings, written and read in
 * declaration order.
 */
package dsv.platformadapter.vr.model.dataplatform;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * VR command data for a radio action: the action and the frequency, station name and category.
 */
public class RadioInfo implements Parcelable {
    public int action;
    public int frequency;
    public String name;
    public String category;

    public RadioInfo(int action, int frequency, String name, String category) {
        this.action = action;
        this.frequency = frequency;
        this.name = name;
        this.category = category;
    }

    public static final Creator<RadioInfo> CREATOR = new Creator<RadioInfo>() {
        @Override
        public RadioInfo createFromParcel(Parcel in) {
            // Left-to-right argument evaluation reads action, then frequency, then name, then
            // category; for example, action 2 with frequency 1 would come back as action 1 with
            // frequency 2 if writeToParcel wrote frequency first.
            return new RadioInfo(in.readInt(), in.readInt(), in.readString(), in.readString());
        }

        @Override
        public RadioInfo[] newArray(int size) {
            return new RadioInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(action);
        dest.writeInt(frequency);
        dest.writeString(name);
        dest.writeString(category);
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written.
        return 0;
    }

    @Override
    public String toString() {
        return "RadioInfo : action = " + action + " , frequency = " + frequency + " , name = " + name + " , category = " + category;
    }
}
