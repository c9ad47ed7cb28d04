/*
 * Defines a Binder interface for a multi-instance invalidation service. One call registers a
 * callback under a name and returns an integer client id; the other reports that a client changed
 * a list of tables. Stub is the receiving side: it decodes each incoming transaction by its code
 * and hands it to MultiInstanceInvalidationService$a, which it casts itself to. Proxy is the
 * sending side: it writes the interface token and the arguments into a Parcel and transacts with
 * the matching code. Both sides must agree on codes 1 and 3 and on the order of the arguments in
 * each parcel.
 */
package app.database;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.room.MultiInstanceInvalidationService;
import androidx.room.MultiInstanceInvalidationService$a;

import util.Checks;

public interface InvalidationService extends IInterface {
    /**
     * Sent one-way, so the caller neither waits for the service nor receives errors from it.
     */
    void notifyTablesChanged(int clientId, String[] strArr) throws RemoteException;

    /**
     * Returns the client id assigned by the service; when the call goes through Proxy, an
     * exception the service wrote to the reply is thrown here.
     */
    int registerCallback(InvalidationCallback invalidationCallback, String str) throws RemoteException;

    public abstract static class Stub extends Binder implements InvalidationService {

        public static final int CODE_VERSION = 0;

        public Stub() {
            // Attaching the descriptor lets queryLocalInterface return this object to callers in
            // the same process, so their calls skip parceling.
            attachInterface(this, "androidx.room.IMultiInstanceInvalidationService");
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
            // Only codes in the user range 1 to 0xFFFFFF (FIRST_CALL_TRANSACTION to
            // LAST_CALL_TRANSACTION) carry the interface token. System codes such as the interface
            // query below do not carry it, and checking them would fail.
            if (code >= 1 && code <= 16777215) {
                parcel.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
            }
            // 1598968902 is IBinder.INTERFACE_TRANSACTION, and it is answered with the descriptor
            // string.
            if (code == 1598968902) {
                parcel2.writeString("androidx.room.IMultiInstanceInvalidationService");
                return true;
            } else if (code == 1) {
                InvalidationCallback proxy;
                IBinder readStrongBinder = parcel.readStrongBinder();
                if (readStrongBinder == null) {
                    proxy = null;
                } else {
                    // A binder from the same process yields its local object, which is used
                    // directly. A remote binder is wrapped in a proxy, and a null binder stays
                    // null.
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
                    if (queryLocalInterface == null || !(queryLocalInterface instanceof InvalidationCallback)) {
                        proxy = new InvalidationCallback.Stub.Proxy(readStrongBinder);
                    } else {
                        proxy = (InvalidationCallback) queryLocalInterface;
                    }
                }
                // Arguments are read in the order Proxy.registerCallback wrote them: the callback
                // binder, then the name. The reply holds a no-exception marker followed by the id.
                int registerCallback = ((MultiInstanceInvalidationService$a) this).registerCallback(proxy, parcel.readString());
                parcel2.writeNoException();
                parcel2.writeInt(registerCallback);
                return true;
            } else if (code == 2) {
                InvalidationCallback proxy2;
                IBinder readStrongBinder2 = parcel.readStrongBinder();
                if (readStrongBinder2 == null) {
                    proxy2 = null;
                } else {
                    IInterface queryLocalInterface2 = readStrongBinder2.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
                    if (queryLocalInterface2 == null || !(queryLocalInterface2 instanceof InvalidationCallback)) {
                        proxy2 = new InvalidationCallback.Stub.Proxy(readStrongBinder2);
                    } else {
                        proxy2 = (InvalidationCallback) queryLocalInterface2;
                    }
                }
                // Code 2 unregisters a callback. It reads the callback and then the client id, and
                // removes the callback from e and the id from d, both while holding the lock on e.
                int readInt = parcel.readInt();
                MultiInstanceInvalidationService$a stub = (MultiInstanceInvalidationService$a) this;
                Checks.checkNotNullParameter(proxy2, "callback");
                MultiInstanceInvalidationService multiInstanceInvalidationService = stub.this$0;
                synchronized (multiInstanceInvalidationService.e) {
                    multiInstanceInvalidationService.e.unregister(proxy2);
                    multiInstanceInvalidationService.d.remove(Integer.valueOf(readInt));
                }
                parcel2.writeNoException();
                return true;
            } else if (code != 3) {
                // Codes not handled here go to Binder's default handling.
                return super.onTransact(code, parcel, parcel2, flags);
            } else {
                ((MultiInstanceInvalidationService$a) this).notifyTablesChanged(parcel.readInt(), parcel.createStringArray());
                return true;
            }
        }

        public static final class Proxy implements InvalidationService {

            public final IBinder binder;

            public Proxy(IBinder iBinder) {
                this.binder = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return this.binder;
            }

            @Override
            public final void notifyTablesChanged(int clientId, String[] strArr) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                    obtain.writeInt(clientId);
                    obtain.writeStringArray(strArr);
                    // Flag 1 is FLAG_ONEWAY, so transact returns without waiting and no reply
                    // parcel is passed.
                    this.binder.transact(3, obtain, null, 1);
                } finally {
                    obtain.recycle();
                }
            }

            @Override
            public final int registerCallback(InvalidationCallback invalidationCallback, String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                    obtain.writeStrongInterface(invalidationCallback);
                    obtain.writeString(str);
                    // Flag 0 makes this a blocking call. readException rethrows any exception the
                    // service wrote, before the id is read.
                    this.binder.transact(1, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readInt();
                } finally {
                    // Both parcels are recycled in finally, so they go back to the pool even when
                    // transact or readException throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
