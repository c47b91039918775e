// Stand-in for AndroidX AppCompat's AppCompatActivity (not served): the framework Activity, with fragments through the framework FragmentManager.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends Activity {

    /** This activity's framework FragmentManager, seen through the AndroidX names. */
    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }
}
