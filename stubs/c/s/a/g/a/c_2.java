// Stand-in for Matisse's Item (com.zhihu.matisse.internal.entity.Item, obfuscated c.s.a.g.a.c in
// this build): one picture of the picker; a = file path, c_4 = uri, d = size in bytes.
package c.s.a.g.a;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class c_2 implements Parcelable {
    public String a;
    public Uri c_4;
    public long d;

    public c_2(String path, Uri uri, long size) {
        this.a = path;
        this.c_4 = uri;
        this.d = size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a);
        dest.writeParcelable(c_4, flags);
        dest.writeLong(d);
    }

    public static final Creator<c_2> CREATOR = new Creator<c_2>() {
        @Override
        public c_2 createFromParcel(Parcel in) {
            return new c_2(in.readString(), in.<Uri>readParcelable(Uri.class.getClassLoader()), in.readLong());
        }

        @Override
        public c_2[] newArray(int size) {
            return new c_2[size];
        }
    };
}
