/*
 * Wraps a binder handle in a final field to act as a CarLanManagerBase, and does nothing when
 * notified of a disconnect.
 */
package zalvitec.carlan.test;

import android.os.IBinder;

import zalvitec.carlan.CarLanManagerBase;

public class CarLanTestManagerBinderWrapper implements CarLanManagerBase {

    public final IBinder binder;

    public CarLanTestManagerBinderWrapper(IBinder binder) {
        this.binder = binder;
    }
    @Override
    public void onCarLanDisconnected() {

    }
}
