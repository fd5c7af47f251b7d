package com.calvoro.wall;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.IInterface;
import android.os.Parcel;

import java.lang.reflect.Field;

public class AppOpsHelper {

    /**
     * Checks op 100000 for this app's own uid and package. Returns -2 on any failure.
     */
    public static int checkOpsForPackage(Context context) {
        return transactCheckOp(context, 100000, android.os.Process.myUid(), context.getPackageName());
    }

    /**
     * Calls the hidden checkHwOperation binder method directly, found by reflection on the
     * manager's internal service.
     */
    private static int transactCheckOp(Context context, int i, int i2, String str) {
        try {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Field declaredField = appOpsManager.getClass().getDeclaredField("mService");
            declaredField.setAccessible(true);
            IInterface iInterface = (IInterface) declaredField.get(appOpsManager);
            // The transaction code is a static field on the class declaring the proxy. Builds
            // without it throw here and yield -2.
            Field declaredField2 = iInterface.getClass().getDeclaringClass().getDeclaredField("TRANSACTION_checkHwOperation");
            declaredField2.setAccessible(true);
            int intValue = (int) declaredField2.get(null);
            Parcel obtain = Parcel.obtain();
            Parcel obtain2 = Parcel.obtain();
            try {
                // Write order must match the remote method: token, op, uid, package.
                obtain.writeInterfaceToken("com.android.internal.app.IAppOpsService");
                obtain.writeInt(i);
                obtain.writeInt(i2);
                obtain.writeString(str);
                iInterface.asBinder().transact(intValue, obtain, obtain2, 0);
                // Rethrows any remote exception before the result int is read.
                obtain2.readException();
                intValue = obtain2.readInt();
                return intValue;
            } finally {
                obtain2.recycle();
                obtain.recycle();
            }
        } catch (Throwable th) {
            th.printStackTrace();
            return -2;
        }
    }
}
