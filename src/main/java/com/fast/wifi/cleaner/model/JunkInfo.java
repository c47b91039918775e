package com.fast.wifi.cleaner.model;

import java.util.ArrayList;

/** One junk entry (an app's cache, or a named group of them); ordered by size. */
public class JunkInfo implements Comparable<JunkInfo> {
    public int mType;
    public String name;
    public String mPackageName;
    public long mSize;
    public ArrayList<JunkInfo> mChildren = new ArrayList<>();
    public boolean mIsVisible;
    public boolean mIsChild;

    public JunkInfo() {
    }

    public JunkInfo(int type, String packageName) {
        mType = type;
        mPackageName = packageName;
    }

    @Override
    public int compareTo(JunkInfo other) {
        return Long.compare(mSize, other.mSize);
    }
}
