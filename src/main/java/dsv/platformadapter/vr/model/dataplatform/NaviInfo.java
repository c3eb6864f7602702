/*
 * Parcelable carrier for a navigation command: one int followed by two strings, written and read
 * in the same order.
 */
package dsv.platformadapter.vr.model.dataplatform;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * VR command data for a navigation action: the action, the target name and its type.
 */
public class NaviInfo implements Parcelable {
    public int action;
    public String targetName;
    public String type;

    public NaviInfo(int action, String targetName, String type) {
        this.action = action;
        this.targetName = targetName;
        this.type = type;
    }

    public static final Creator<NaviInfo> CREATOR = new Creator<NaviInfo>() {
        @Override
        public NaviInfo createFromParcel(Parcel in) {
            // Reads run left to right, so the first string goes to targetName and the second to
            // type; reordering writeToParcel alone would swap them silently, since both are
            // strings.
            return new NaviInfo(in.readInt(), in.readString(), in.readString());
        }

        @Override
        public NaviInfo[] newArray(int size) {
            return new NaviInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(action);
        dest.writeString(targetName);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public String toString() {
        return "NaviInfo : action = " + action + " , targetName = " + targetName + " , type = " + type;
    }
}
