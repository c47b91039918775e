// Stand-in for AndroidX's Fragment (not served): the framework Fragment, so fragments keep the framework lifecycle (onCreateView, getActivity(), ...).
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
}
