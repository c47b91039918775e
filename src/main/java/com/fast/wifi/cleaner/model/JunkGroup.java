package com.fast.wifi.cleaner.model;

import java.util.ArrayList;

/** One kind of junk: its total size, scan status (1 = scanned) and items. */
public class JunkGroup {
    public long mSize;
    public int mScanStatus;
    public ArrayList<JunkInfo> mSubItems = new ArrayList<>();
}
