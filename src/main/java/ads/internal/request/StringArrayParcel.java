package ads.internal.request;

import android.os.Parcel;
import android.os.Parcelable;

import g.i.b.a.a.b;
import g.i.b.d.c.m.o.a;
import ads.internal.request.by;

public final class StringArrayParcel extends a {
    public static final Parcelable.Creator<StringArrayParcel> CREATOR = new by();
    public final String name;
    public final String[] firstArray;
    public final String[] secondArray;

    /**
     * Both arrays are stored as passed, not copied, so later changes by the caller show through.
     */
    public StringArrayParcel(String name, String[] firstArray, String[] secondArray) {
        this.name = name;
        this.firstArray = firstArray;
        this.secondArray = secondArray;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = b.G0(parcel, 20293);
        b.h0(parcel, 1, this.name, false);
        b.i0(parcel, 2, this.firstArray, false);
        b.i0(parcel, 3, this.secondArray, false);
        // The value from the opening call is passed back here, so all field writes must sit
        // between these two calls.
        b.Z0(parcel, start);
    }
}
