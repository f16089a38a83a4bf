/*
 * Holds one content row (id, name, file path, category, image and page) and lets it travel between
 * components as a Parcelable by writing and reading those six fields in one fixed order.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A content row: a favorite, or a page bookmark when page is set.
 */
public class Content implements Parcelable {

    public static final Parcelable.Creator<Content> CREATOR = new ContentCreator();

    public int id;
    public String name;
    public String path;
    public String category;
    public String image;
    public int page;

    public Content() {
    }

    /**
     * Must read the fields in the same order and types that writeToParcel writes them; changing
     * one side alone misreads every later field.
     */
    public Content(Parcel in) {
        id = in.readInt();
        name = in.readString();
        path = in.readString();
        category = in.readString();
        image = in.readString();
        page = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(path);
        dest.writeString(category);
        dest.writeString(image);
        dest.writeInt(page);
    }
}
