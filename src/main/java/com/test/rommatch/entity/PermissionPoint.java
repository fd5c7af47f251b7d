package com.test.rommatch.entity;

/** A permission matched for this ROM: its type. */
public class PermissionPoint {
    private int type;

    public PermissionPoint(int type) { this.type = type; }
    public int getType() { return type; }
}
