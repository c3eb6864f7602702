/*
 * A contract of three void lifecycle hooks that every manager must supply; none of them declares a
 * checked exception.
 */
package zalvitec.adapter.app.base;

import android.os.IBinder;

/**
 * Implemented by every manager that SvAdapter builds. SvAdapter passes a death of the adapter
 * service on to each cached manager through binderDied.
 */
public interface SvManagerBase {
    public void onSvDisconnected();

    public void binderDied();

    public void linkToDeath(IBinder binder);
}
