/*
 * Gives the Application named in the manifest a typed getter over the instance that AppContext
 * records in onCreate.
 */
package com.benny.openlauncher;

import core.AppContext;

/**
 * The Application that the manifest names. It is the same object as AppContext.get().
 */
public class Application extends AppContext {
    public static Application get() {
        return (Application) AppContext.get();
    }
}
