// Play services: com.google.android.gms.auth.api.signin.internal.SignInHubActivity (a FragmentActivity: its lifecycle, configuration listeners, back dispatcher, fragment controller and saved-state registry).
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;

import java.util.ArrayList;

import unnamed.CloseableOwner;
import unnamed.Lifecycle;
import unnamed.Consumer;
import unnamed.StateRegistry;

public class SignInHubActivity extends Activity {
    /** The fragment controller; savedState is the fragment state it hands to its host. */
    public static final class Controller {
        public Object savedState;
    }

    public final Controller fragments = new Controller();
    public final StateRegistry savedStateRegistry = new StateRegistry();
    private final Lifecycle lifecycle = new Lifecycle();
    private final CloseableOwner backDispatcher = new CloseableOwner();
    private final ArrayList<Consumer> listeners = new ArrayList<>();

    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /**
     * Listeners are only stored and nothing here ever calls them, whereas a FragmentActivity
     * passes each configuration change to them.
     */
    public void addOnConfigurationChangedListener(Consumer listener) {
        listeners.add(listener);
    }

    public void removeOnConfigurationChangedListener(Consumer listener) {
        listeners.remove(listener);
    }

    public CloseableOwner getOnBackPressedDispatcher() {
        return backDispatcher;
    }
}
