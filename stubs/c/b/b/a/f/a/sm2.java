package c.b.b.a.f.a;

import android.os.RemoteException;

import c.b.b.a.d.b_2;

/**
 * Stand-in for the mobile ads SDK: the ad service. Initialising completes at once.
 */
public class sm2 {
    private co2.a_2 callback;

    public void G3(co2.a_2 initializationCallback) throws RemoteException {
        callback = initializationCallback;
    }

    public void O0(fb adapterCreator) throws RemoteException {
    }

    public void initialize() throws RemoteException {
        callback.a();
    }

    public void p7(String adUnitId, b_2<?> task) throws RemoteException {
    }

    public void u1(f_2 configuration) throws RemoteException {
    }
}
