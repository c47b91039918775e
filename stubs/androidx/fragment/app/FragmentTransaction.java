// Stand-in for AndroidX's FragmentTransaction (not served): works over a framework FragmentTransaction.
package androidx.fragment.app;

public class FragmentTransaction {

    private final android.app.FragmentTransaction transaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Replaces whatever fragment is in the container with this one. */
    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    /** Schedules the transaction on the main thread; throws IllegalStateException after the state was saved. */
    public int commit() {
        return transaction.commit();
    }
}
