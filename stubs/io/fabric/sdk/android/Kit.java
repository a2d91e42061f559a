// Stand-in for the crash-reporting framework, which is not served here: a service that Fabric starts.
package io.fabric.sdk.android;

import android.content.Context;

/**
 * An interface here; the real Kit is an abstract class.
 */
public interface Kit {

    void start(Context context);
}
