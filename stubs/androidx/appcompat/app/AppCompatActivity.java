// Stand-in for AndroidX AppCompat's AppCompatActivity (not served): support-v4's FragmentActivity, which gives getSupportFragmentManager().
package androidx.appcompat.app;

import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
