/*
 * Queries the platform app-ops service for a single operation code on behalf of the calling app,
 * using a raw binder transaction instead of the public AppOpsManager methods. checkOpsForPackage
 * fixes the op, uid and package to this process. transactCheckOp then reaches the manager's
 * private service object by reflection, looks up the checkHwOperation transaction code, and sends
 * a parcel it builds by hand. Any failure along the way yields -2 instead of an exception.
 */
package com.calvoro.wall;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.IInterface;
import android.os.Parcel;

import java.lang.reflect.Field;

public class AppOpsHelper {

    public static int checkOpsForPackage(Context context) {
        return transactCheckOp(context, 100000, android.os.Process.myUid(), context.getPackageName());
    }

    private static int transactCheckOp(Context context, int op, int uid, String packageName) {
        try {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Field serviceField = appOpsManager.getClass().getDeclaredField("mService");
            serviceField.setAccessible(true);
            IInterface service = (IInterface) serviceField.get(appOpsManager);
            // The service object's class is nested, and its declaring class holds the static
            // transaction-code field; because that field is static, it can be read below with
            // get(null).
            Field transactionField = service.getClass().getDeclaringClass().getDeclaredField("TRANSACTION_checkHwOperation");
            transactionField.setAccessible(true);
            int transactionCode = (int) transactionField.get(null);
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                // The parcel layout must match the order in which the receiving side reads it:
                // interface token, then op, uid and package.
                data.writeInterfaceToken("com.android.internal.app.IAppOpsService");
                data.writeInt(op);
                data.writeInt(uid);
                data.writeString(packageName);
                service.asBinder().transact(transactionCode, data, reply, 0);
                // readException rethrows any remote exception reported in the reply, and the outer
                // catch turns it into -2.
                reply.readException();
                return reply.readInt();
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (Throwable th) {
            th.printStackTrace();
            return -2;
        }
    }
}
