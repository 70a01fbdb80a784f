// Stand-in for the outside legacy ad SDK's in-app billing starter (not served): it only keeps
// the application it was started for.
package ir.tapsell.sdk;

import android.content.Context;

public final class ApplicationStarter {

    public final Context application;

    public ApplicationStarter(Context application) {
        this.application = application;
    }
}
