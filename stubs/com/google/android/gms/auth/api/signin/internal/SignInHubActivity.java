// Play services: com.google.android.gms.auth.api.signin.internal.SignInHubActivity (a FragmentActivity; obfuscated members: a() lifecycle, c/d add/remove a configuration listener, f() back dispatcher, e fragment controller, s saved-state registry).
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;

import java.util.ArrayList;

import unnamed.CloseableOwner;
import unnamed.Lifecycle;
import unnamed.Listener2;
import unnamed.StateRegistry;

public class SignInHubActivity extends Activity {
    /** The fragment controller; k is the fragment state it hands to its host. */
    public static final class Controller {
        public Object k;
    }

    public final Controller e = new Controller();
    public final StateRegistry s = new StateRegistry();
    private final Lifecycle lifecycle = new Lifecycle();
    private final CloseableOwner backDispatcher = new CloseableOwner();
    private final ArrayList<Listener2> listeners = new ArrayList<>();

    public Lifecycle a() {
        return lifecycle;
    }

    public void c(Listener2 listener) {
        listeners.add(listener);
    }

    public void d(Listener2 listener) {
        listeners.remove(listener);
    }

    public CloseableOwner f() {
        return backDispatcher;
    }
}
