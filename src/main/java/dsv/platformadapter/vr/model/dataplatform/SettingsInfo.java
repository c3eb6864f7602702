/*
 * Parcelable carrier for a settings command: an int type, a String action and an int value, in
 * that wire order.
 */
package dsv.platformadapter.vr.model.dataplatform;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * VR command data for a settings action: the setting type, the action and its value.
 */
public class SettingsInfo implements Parcelable {
    public int type;
    public String action;
    public int value;

    public SettingsInfo(int type, String action, int value) {
        this.type = type;
        this.action = action;
        this.value = value;
    }

    public static final Creator<SettingsInfo> CREATOR = new Creator<SettingsInfo>() {
        @Override
        public SettingsInfo createFromParcel(Parcel in) {
            // Reads follow writeToParcel exactly: int, string, int; because the ints sit on both
            // sides of the string, any change in order on one side misaligns the string read
            // instead of just swapping two values.
            return new SettingsInfo(in.readInt(), in.readString(), in.readInt());
        }

        @Override
        public SettingsInfo[] newArray(int size) {
            return new SettingsInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(action);
        dest.writeInt(value);
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written.
        return 0;
    }

    @Override
    public String toString() {
        return "SettingsInfo : type = " + type + " , action = " + action + " , value = " + value;
    }
}
