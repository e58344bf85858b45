/*
 * Records the home activity that was created last in a static field, together with the orientation
 * its configuration had at that moment, so settings code can read both without a context.
 */
package com.benny.openlauncher.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher's home screen. Settings read the orientation it runs in.
 */
public class Home extends Activity {
    public static Home instance;
    public int orientation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        orientation = getResources().getConfiguration().orientation;
    }
}
