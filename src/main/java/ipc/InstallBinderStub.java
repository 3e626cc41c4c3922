package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The Stub of the install service's IPC interface, which InstallService hands out from onBind. The
 * interface declares no calls.
 */
public abstract class InstallBinderStub extends Binder implements IInterface {
    public static final String DESCRIPTOR = "ipc.InstallBinder";

    public InstallBinderStub() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
