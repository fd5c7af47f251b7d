/*
 * Holds the string key under which a permission result is stored.
 */
package com.test.rommatch.data;

public class PermissionKeys {
    public static final String EXTRA_PERMISSION_RESULT = "permission_result";
}
