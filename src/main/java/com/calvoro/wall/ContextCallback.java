/*
 * Callback contract that supplies a Context and receives one boolean selection result.
 */
package com.calvoro.wall;

import android.content.Context;

public interface ContextCallback {

    Context getContext();

    void onResult(boolean selected);

}
