/*
 * Parcelable carrier for an app action code and an app name, sent across binder calls.
 */
package dsv.platformadapter.vr.model.dataplatform;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * VR command data for an app action: what to do and which app.
 */
public class AppInfo implements Parcelable {
    public int action;
    public String name;

    public AppInfo(int action, String name) {
        this.action = action;
        this.name = name;
    }

    public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the int is read before the string,
            // matching writeToParcel; swapping the two writes would break every reader.
            return new AppInfo(in.readInt(), in.readString());
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(action);
        // Name may be null, because Parcel.writeString encodes null and readString returns it.
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "AppInfo : action = " + action + " , name = " + name;
    }
}
