// Stand-in for AndroidX's FragmentHostCallback (no registry here serves AndroidX): holds the host's context.
package fragment;

import android.content.Context;

public class FragmentHostCallback {
    public final Context context;

    public FragmentHostCallback(Context context) {
        this.context = context;
    }
}
