/*
 * Pairs an int property id with an untyped value. It parcels them as an int followed by Parcel's
 * tagged writeValue encoding, which readValue decodes back into an object of the matching type.
 */
package zalvitec.adapter.app.car;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A car property id and its value. The value crosses a Parcel through writeValue/readValue, so it
 * must be a type Parcel supports.
 */
public class SvCarValue implements Parcelable {
    private final int mPropertyId;
    private final Object mValue;

    public SvCarValue(int propertyId, Object value) {
        this.mPropertyId = propertyId;
        this.mValue = value;
    }

    public int getPropertyId() {
        return mPropertyId;
    }

    /**
     * The cast is unchecked, so a wrong type fails in the caller: for a stored Integer 3, String s
     * = v.getValue() throws ClassCastException at that assignment, not inside this method.
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue() {
        return (T) mValue;
    }

    public static final Creator<SvCarValue> CREATOR = new Creator<SvCarValue>() {
        @Override
        public SvCarValue createFromParcel(Parcel in) {
            int propertyId = in.readInt();
            // Passing this class loader lets readValue rebuild Parcelable values whose classes
            // that loader can see.
            return new SvCarValue(propertyId, in.readValue(SvCarValue.class.getClassLoader()));
        }

        @Override
        public SvCarValue[] newArray(int size) {
            return new SvCarValue[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mPropertyId);
        dest.writeValue(mValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "SvCarValue : propertyId = " + mPropertyId + " : value = " + mValue;
    }
}
