/*
 * A Parcelable creator that rebuilds Content objects through Content's Parcel constructor and
 * allocates typed arrays of the requested size.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class ContentCreator implements Parcelable.Creator<Content> {

    @Override
    public Content createFromParcel(Parcel source) {
        return new Content(source);
    }

    @Override
    public Content[] newArray(int size) {
        return new Content[size];
    }
}
