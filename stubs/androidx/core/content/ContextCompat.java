/*
 * Stand-in for androidx.core's ContextCompat, which no registry reached here serves. It holds
 * only the call the app makes and hands it on to the framework.
 */
package androidx.core.content;

import android.content.Context;

public final class ContextCompat {
    private ContextCompat() {
    }

    public static int getColor(Context context, int id) {
        // Always calls Context.getColor, which needs API 23, whereas ContextCompat falls back to
        // Resources.getColor on older APIs.
        return context.getColor(id);
    }
}
