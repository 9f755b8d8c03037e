package unnamed;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class GetPackStatesTask extends r72 {
    public final ft1 callback;
    public final List packNames;
    public final HashMap packStates;
    public final l80 statusHandler;
    public final t42 service;

    /**
     * The first callback goes to the superclass, and callback_ is the one that receives results
     * and errors. synchronizeAggregator is stored as service.
     */
    public GetPackStatesTask(t42 synchronizeAggregator, ft1 callback, List packNames_, HashMap packStates_, ft1 callback_, l80 statusHandler_) {
        super(callback);
        this.packNames = packNames_;
        this.packStates = packStates_;
        this.callback = callback_;
        this.statusHandler = statusHandler_;
        this.service = synchronizeAggregator;
    }

    @Override
    public final void a() {
        ft1 callback = this.callback;
        t42 delegate = this.service;
        List packNames_ = this.packNames;
        // Pack names and states are converted by t42.n and t42.m before the remote call.
        ArrayList packNamesArrayList = t42.n(packNames_);
        try {
            delegate.d.m.g(delegate.a, packNamesArrayList, t42.m(this.packStates),
                    new r42(delegate, callback, delegate.b, delegate.c, this.statusHandler));
        } catch (RemoteException remoteException) {
            t42.g.c(remoteException, "getPackStates(%s)", packNames_);
            callback.c(new RuntimeException(remoteException));
        }
    }
}
