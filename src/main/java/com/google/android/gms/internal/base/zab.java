/*
 * Base for a local binder service. The constructor registers this object as the implementation for
 * the given descriptor, and onTransact routes each incoming call to the subclass's d.
 */
package com.google.android.gms.internal.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class zab extends Binder implements IInterface {
    public zab(String str) {
        attachInterface(this, str);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes above 16777215 (Binder's last user call code) first get Binder's built-in
        // handling, and d still sees them if that declines. Lower codes must carry the matching
        // interface token, or enforceInterface throws.
        if (i > 16777215) {
            if (super.onTransact(i, parcel, parcel2, i2)) {
                return true;
            }
        } else {
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        return d(i, parcel, parcel2);
    }

    public abstract boolean d(int i, Parcel parcel, Parcel parcel2);
}
