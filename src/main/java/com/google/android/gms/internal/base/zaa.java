/*
 * Base for calling a remote binder. It holds the IBinder and an interface descriptor string, and c
 * sends a prepared request parcel as transaction code i, then checks the reply for a remote
 * exception.
 */
package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class zaa implements IInterface {
    public final IBinder a;
    public final String b;

    public zaa(IBinder iBinder, String str) {
        this.a = iBinder;
        this.b = str;
    }

    @Override
    public final IBinder asBinder() {
        return this.a;
    }

    /**
     * Takes ownership of the request parcel: the finally block recycles it and the reply, so a
     * caller must not reuse it afterwards. Flag 0 makes a two-way call, so the reply is awaited.
     */
    public final void c(Parcel parcel, int i) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                this.a.transact(i, parcel, obtain, 0);
                // readException rethrows any exception the remote side wrote into the reply. Other
                // reply data is discarded.
                obtain.readException();
            } finally {
                parcel.recycle();
                obtain.recycle();
            }
        } catch (Throwable thrown) {
            throw throwUnchecked(thrown);
        }
    }

    // rethrows a checked exception (e.g. RemoteException) without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
