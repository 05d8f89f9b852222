/*
 * Binder interface for asking a remote service for an identifier and a tracking-limited flag.
 * Proxy turns each call into a Parcel transaction on the wrapped IBinder: it writes the interface
 * token, sends transaction code 1 for getOaid or 2 for isTrackingLimited, then reads the reply.
 */
package oaid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import sdk.SdkMark;

@SdkMark(
   code = 532
)
public interface OaidIdentifierService extends IInterface {

   boolean isTrackingLimited() throws RemoteException;
   String getOaid() throws RemoteException;

   @SdkMark(
      code = 532
   )
   abstract class Stub extends Binder implements OaidIdentifierService {

      @SdkMark(
              code = 532
      )
      public static class Proxy implements OaidIdentifierService {

         public IBinder binder;

         public Proxy(IBinder binder) {
            this.binder = binder;
         }

         @Override
         public IBinder asBinder() {
            return this.binder;
         }

         @Override
         public boolean isTrackingLimited() throws RemoteException {
            Parcel data = Parcel.obtain();
            // Both Parcels come from the pool and are recycled in finally, so they are returned
            // even when transact or readException throws.
            Parcel reply = Parcel.obtain();

            boolean limited;
            try {
               data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
               // Flags 0 makes this a blocking two-way call; readException rethrows any exception
               // the remote side wrote ahead of its result.
               this.binder.transact(2, data, reply, 0);
               reply.readException();
               int value = reply.readInt();
               // Any non-zero int counts as true.
               if (value != 0) {
                  limited = true;
               } else {
                  limited = false;
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

            return limited;
         }

         @Override
         public String getOaid() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            String oaid;
            try {
               data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
               this.binder.transact(1, data, reply, 0);
               reply.readException();
               // readString returns null when the service wrote a null string.
               oaid = reply.readString();
            } finally {
               reply.recycle();
               data.recycle();
            }

            return oaid;
         }


      }

      public static final int NO_TRANSACTION = 0;
   }

}
