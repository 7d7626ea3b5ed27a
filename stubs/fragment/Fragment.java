// Stand-in for AndroidX's Fragment (no registry here serves AndroidX): host is null while detached.
package fragment;

import ui.ComponentActivity;

public class Fragment {
    public FragmentHostCallback host;

    public final ComponentActivity getActivity() {
        return host == null ? null : (ComponentActivity) host.context;
    }
}
