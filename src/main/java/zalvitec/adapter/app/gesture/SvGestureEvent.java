/*
 * Wraps a single int gesture code for transfer as a Parcelable; the whole parcel layout is that
 * one int.
 */
package zalvitec.adapter.app.gesture;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One gesture reported by the gesture service.
 */
public class SvGestureEvent implements Parcelable {
    public int gesture;

    /**
     * Leaves gesture at 0, the int default, until the public field is set.
     */
    public SvGestureEvent() {
    }

    public SvGestureEvent(int gesture) {
        this.gesture = gesture;
    }

    public static final Creator<SvGestureEvent> CREATOR = new Creator<SvGestureEvent>() {
        @Override
        public SvGestureEvent createFromParcel(Parcel in) {
            // Reads exactly one int to match writeToParcel, so adding a field means changing both
            // methods in the same order.
            return new SvGestureEvent(in.readInt());
        }

        @Override
        public SvGestureEvent[] newArray(int size) {
            return new SvGestureEvent[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(gesture);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "SvGestureEvent : gesture = " + gesture;
    }
}
