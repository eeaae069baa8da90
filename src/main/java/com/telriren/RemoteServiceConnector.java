/*
 * Binds to an external service through a fixed component name and reads an identifier string from
 * it over Binder. The base class binds using createIntent and then calls onConnected with the
 * service's IBinder. onConnected stores an IRemoteService built from that binder and reports this
 * connector to the recorder. getIdentifier then sends a transaction carrying the app's package
 * name and reads a string reply. isSupported is true only when that call returns a non-empty
 * string.
 */
package com.telriren;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.text.TextUtils;

public final class RemoteServiceConnector extends BoundServiceConnector {
    public final Context context;
    public IRemoteService remoteService;

    /**
     * The context is kept here as well as in the base class, because getIdentifier needs it for
     * the package name.
     */
    public RemoteServiceConnector(Context context, ResultRecorder resultRecorder) {
        super(context, resultRecorder);
        this.context = context;
    }

    @Override
    public final void onConnected(IBinder iBinder) {
        int flag = RemoteServiceStub.FLAG;
        IRemoteService service = null;
        if (iBinder != null) {
            // interface descriptor, decoded with its own key
            String descriptor;
            try {
                // The loop reads exactly 44 byte pairs, so the literal must hold at least 88 hex
                // characters. The first byte is XORed with 0x47, and each later byte is XORed with
                // the decoded previous byte and 110.
                char[] chars = "24626c2d23626e6d727f6b24246f7d716468626379686b6e7173683409634f7d716468424347426161686c79".toCharArray();
                byte[] data = new byte[44];
                for (int i = 0; i < 44; ++i) {
                    data[i] = (byte) (("0123456789abcdef".indexOf(chars[i * 2]) << 4) | ("0123456789abcdef".indexOf(chars[i * 2 + 1])));
                }
                byte key = (byte) 110;
                data[0] ^= 0x47;
                for (int i = 1; i < 44; ++i) {
                    data[i] ^= data[i - 1] ^ key;
                }
                descriptor = new String(data, "UTF-8");
            }
            catch (Exception e) {
                e.printStackTrace();
                descriptor = "";
            }
            // queryLocalInterface returns a local object only when the service lives in this
            // process. Otherwise the binder is wrapped in a RemoteServiceProxy2.
            IInterface iInterface = iBinder.queryLocalInterface(descriptor);
            if (iInterface instanceof IRemoteService) {
                service = (IRemoteService) iInterface;
            }
            else {
                service = new RemoteServiceProxy2(iBinder);
            }
        }
        // Assigned before record is called, so the recorder can query the identifier right away.
        remoteService = service;
        recorder.record(this);
    }

    @Override
    public final Intent createIntent() {
        Intent intent = new Intent();
        // An explicit component (package plus class name) targets exactly one service, so no
        // intent resolution is needed.
        intent.setComponent(new ComponentName(decode("02282667692824273835216e6e25373b2e222829332221243b3922", 36), decode("02393776783935362924307f7f34262a3f333938223330352a28336f5f14262a3f331918020322312a3f33", 53)));
        return intent;
    }

    @Override
    public String getName() {
        return decode("227c50534c4155", 80);
    }

    @Override
    public boolean isSupported() {
        // Runs a full synchronous Binder call each time. It returns false before connection, or
        // when the reply is null or empty.
        return !TextUtils.isEmpty(getIdentifier());
    }

    @Override
    public String getIdentifier() {
        // A local copy, so a concurrent reassignment cannot change the service between the null
        // check and its use.
        IRemoteService service = remoteService;
        if (service != null) {
            Context ctx = context;
            if (ctx != null) {
                try {
                    String packageName = ctx.getPackageName();
                    // If the binder was local, the object is not a RemoteServiceProxy2 and this
                    // cast throws. The Throwable catch turns that into null.
                    RemoteServiceProxy2 proxy = (RemoteServiceProxy2) service;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        // The token must match the descriptor the remote side enforces, or the
                        // remote rejects the call, readException throws, and the result is null.
                        data.writeInterfaceToken(RemoteServiceProxy2.decodeConstant());
                        data.writeString(packageName);
                        // Code 2 with flags 0 is a blocking two-way call. Avoid it on the main
                        // thread if the remote side is slow.
                        proxy.mRemote.transact(2, data, reply, 0);
                        reply.readException();
                        return reply.readString();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                }
                catch (Throwable ignored) {
                }
            }
        }
        return null;
    }

    /**
     * Here the key is c itself, not XORed with a constant, and the first byte is XORed with 'a'.
     */
    public static String decode(String s, int c) {
        try {
            int len = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; ++i) {
                data[i] = (byte) (("0123456789abcdef".indexOf(chars[i * 2]) << 4) | ("0123456789abcdef".indexOf(chars[i * 2 + 1])));
            }
            byte key = (byte) c;
            data[0] ^= 'a';
            for (int i = 1; i < len; ++i) {
                data[i] ^= data[i - 1] ^ key;
            }
            return new String(data, "UTF-8");
        }
        catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
