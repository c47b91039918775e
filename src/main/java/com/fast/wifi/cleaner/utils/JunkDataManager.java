package com.fast.wifi.cleaner.utils;

import com.fast.wifi.cleaner.model.JunkGroup;

import java.util.ArrayList;

/** Holds the junk groups a scan fills; group 0 is the cache group. */
public class JunkDataManager {
    private final ArrayList<JunkGroup> junkGroups = new ArrayList<>();

    public JunkDataManager() {
        junkGroups.add(new JunkGroup());
    }

    public ArrayList<JunkGroup> getJunkFiles() {
        return junkGroups;
    }
}
