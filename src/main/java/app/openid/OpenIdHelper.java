/*
 * Reads an id from a remote service over a binder, through the shared instance that holds the
 * connection. onServiceConnected stores the interface in service and notifies lock, so a thread
 * waiting on it can continue. isInstalled checks whether the service package is present. getOpenId
 * needs service already connected and sends the caller's package name, the SHA1 of its first
 * signing certificate and the requested id name, caching the first two across calls.
 */
package app.openid;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.boot.Bootstrap;

import sdk.SdkMark;

@SdkMark(code = 532)
public class OpenIdHelper {
    public static final OpenIdHelper instance;

    static {
        Bootstrap.load();
        instance = new OpenIdHelper();
    }

    public final Object lock = new Object();
    public IOpenId service;
    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            int code = IOpenId.Stub.transactionCode;
            IOpenId connected;
            if (service == null) {
                connected = null;
            } else {
                IInterface local = service.queryLocalInterface("com.heytap.openid.IOpenID");
                // Uses the local object when the binder implements IOpenId in this process,
                // otherwise wraps the remote binder in a Proxy.
                connected = local != null && local instanceof IOpenId ? (IOpenId) local : new IOpenId.Stub.Proxy(service);
            }
            OpenIdHelper.this.service = connected;
            // notify needs the monitor held; it wakes one thread waiting on lock for the
            // connection.
            synchronized (OpenIdHelper.this.lock) {
                OpenIdHelper.this.lock.notify();
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            // With service null, getOpenId fails inside its try and returns the empty string until
            // a reconnect.
            OpenIdHelper.this.service = null;
        }
    };

    public String packageName;
    public String signatureHash;

    public boolean isInstalled(Context context) {
        boolean isInstall = false;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.heytap.openid", 0);
            if (packageInfo != null) {
                // Any version code of 1 or more counts as installed; a missing package throws,
                // which is caught, leaving false.
                isInstall = packageInfo.getLongVersionCode() >= 1L;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return isInstall;
    }

    public final String getOpenId(Context context, final String openIdName) {
        String openId = "";
        if (TextUtils.isEmpty(this.packageName)) {
            this.packageName = context.getPackageName();
        }
        if (TextUtils.isEmpty(this.signatureHash)) {
            String packageName = this.packageName;
            String signatures = null;
            PackageInfo packageInfo = null;
            try {
                // 64 is PackageManager.GET_SIGNATURES, needed for packageInfo.signatures to be
                // filled.
                packageInfo = context.getPackageManager().getPackageInfo(packageName, 64);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            final Signature[] signatureInfoList = packageInfo != null ? packageInfo.signatures : null;

            if (signatureInfoList != null && signatureInfoList.length > 0) {
                byte[] signatureBytes = signatureInfoList[0].toByteArray();
                try {
                    MessageDigest md = MessageDigest.getInstance("SHA1");
                    if (md != null) {
                        byte[] digestBytes = md.digest(signatureBytes);
                        StringBuilder tempSb = new StringBuilder();
                        for (int i = 0; i < digestBytes.length; i++) {
                            // OR-ing 0x100 forces three hex digits so substring(1, 3) keeps
                            // exactly two: byte 0x0A gives 0x10A, "10a", then "0a".
                            tempSb.append(Integer.toHexString((digestBytes[i] & 0xFF) | 0x100).substring(1, 3));
                        }
                        signatures = tempSb.toString();

                    }
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
            // Stays null when package info, signatures or the digest are unavailable, so the hash
            // is attempted again next call.
            this.signatureHash = signatures;
        }

        // binder function entry
        IOpenId.Stub.Proxy proxy = (IOpenId.Stub.Proxy) this.service;
        String pkgName = this.packageName;
        String sign = this.signatureHash;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String result;
        try {
            // Parcel order must match the service side: token, package name, hash, id name, sent
            // as transaction code 1.
            data.writeInterfaceToken("com.heytap.openid.IOpenID");
            data.writeString(pkgName);
            data.writeString(sign);
            data.writeString(openIdName);
            proxy.remote.transact(1, data, reply, 0);
            // Rethrows an exception the service reported, so a remote failure lands in the catch
            // and yields an empty result.
            reply.readException();
            result = reply.readString();
        } catch (Throwable e) {
            e.printStackTrace();
            result = "";
        }
        try {
            reply.recycle();
            data.recycle();
        } catch (Throwable e) {
        }
        // An empty or null reply becomes the empty string, so callers never get null.
        return !TextUtils.isEmpty(result) ? result : openId;
    }


}
