/*
 * Declares the VR service calls and carries them across binder. Registration passes a supplier
 * binder under a package name, and unregistration takes that name again. The other calls push HMI
 * show or hide requests, recognised actions per domain, status changes and a request for all app
 * data. Each Proxy method writes the interface token and its arguments, sends a synchronous
 * transaction and rethrows any exception the server reports. The Stub's onTransact reads the same
 * values back in the same order and calls the implementation; parcelable arguments carry a leading
 * presence flag so that null can be sent.
 */
package dsv.platformadapter.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import dsv.platformadapter.vr.model.dataplatform.AppInfo;
import dsv.platformadapter.vr.model.dataplatform.MediaInfo;
import dsv.platformadapter.vr.model.dataplatform.NaviInfo;
import dsv.platformadapter.vr.model.dataplatform.OnlineInfo;
import dsv.platformadapter.vr.model.dataplatform.PhoneInfo;
import dsv.platformadapter.vr.model.dataplatform.RadioInfo;
import dsv.platformadapter.vr.model.dataplatform.SettingsInfo;
import dsv.platformadapter.vr.model.dataplatform.SmsInfo;

/**
 * VR supplier service: VR engines register their IVrSupplier under a package name and push
 * recognised commands, HMI updates and VR status through it.
 */
public interface IVrService extends IInterface {

    /**
     * The supplier binder travels together with the package-name string that registration uses.
     */
    public void registVrSupplierAdapter(String clientIdPackageName, IVrSupplier listener) throws RemoteException;

    public void unregistVrSupplierAdapter(String clientIdPackageName) throws RemoteException;

    public void onASRHMIShow(String type, String context) throws RemoteException;

    public void onASRListHide() throws RemoteException;

    public void onGeneralAction(int generalActionId, int actionCaseId, boolean sendRespCd) throws RemoteException;

    public void onMediaAction(MediaInfo actionData, boolean sendRespCd) throws RemoteException;

    public void onNaviAction(NaviInfo actionData, boolean sendRespCd) throws RemoteException;

    public void onPhoneAction(PhoneInfo actionData, boolean sendRespCd) throws RemoteException;

    public void onRadioAction(RadioInfo actionData, boolean sendRespCd) throws RemoteException;

    public void onlineInfoAction(OnlineInfo actionData, boolean sendRespCd) throws RemoteException;

    public void onSmsAction(SmsInfo actionData, boolean sendRespCd) throws RemoteException;

    public void onStatusChange(int statusType, int statusValue, boolean sendRespCd) throws RemoteException;

    public void onHelpOperation(int status, boolean sendRespCd) throws RemoteException;

    public void onAppAction(AppInfo actionData, boolean sendRespCd) throws RemoteException;

    public void onSettingsAction(SettingsInfo actionData, boolean sendRespCd) throws RemoteException;

    public void updateStatusFormVr(int vrStatus) throws RemoteException;

    public void onAllAppDataPull() throws RemoteException;

    /**
     * Both halves of the wire format live in this class: the nested Proxy writes requests and
     * onTransact reads them. A change to one method's argument order must therefore be made in
     * both places.
     */
    public static abstract class Stub extends Binder implements IVrService {
        private static final String DESCRIPTOR = "dsv.platformadapter.app.IVrService";

        /**
         * Each code is FIRST_CALL_TRANSACTION plus the method's position, 0 to 16. Proxy and Stub
         * both use these constants, so inserting or reordering a method moves every later code,
         * and both ends must be rebuilt together.
         */
        static final int TRANSACTION_registVrSupplierAdapter = (IBinder.FIRST_CALL_TRANSACTION + 0);

        static final int TRANSACTION_unregistVrSupplierAdapter = (IBinder.FIRST_CALL_TRANSACTION + 1);

        static final int TRANSACTION_onASRHMIShow = (IBinder.FIRST_CALL_TRANSACTION + 2);

        static final int TRANSACTION_onASRListHide = (IBinder.FIRST_CALL_TRANSACTION + 3);

        static final int TRANSACTION_onGeneralAction = (IBinder.FIRST_CALL_TRANSACTION + 4);

        static final int TRANSACTION_onMediaAction = (IBinder.FIRST_CALL_TRANSACTION + 5);

        static final int TRANSACTION_onNaviAction = (IBinder.FIRST_CALL_TRANSACTION + 6);

        static final int TRANSACTION_onPhoneAction = (IBinder.FIRST_CALL_TRANSACTION + 7);

        static final int TRANSACTION_onRadioAction = (IBinder.FIRST_CALL_TRANSACTION + 8);

        static final int TRANSACTION_onlineInfoAction = (IBinder.FIRST_CALL_TRANSACTION + 9);

        static final int TRANSACTION_onSmsAction = (IBinder.FIRST_CALL_TRANSACTION + 10);

        static final int TRANSACTION_onStatusChange = (IBinder.FIRST_CALL_TRANSACTION + 11);

        static final int TRANSACTION_onHelpOperation = (IBinder.FIRST_CALL_TRANSACTION + 12);

        static final int TRANSACTION_onAppAction = (IBinder.FIRST_CALL_TRANSACTION + 13);

        static final int TRANSACTION_onSettingsAction = (IBinder.FIRST_CALL_TRANSACTION + 14);

        static final int TRANSACTION_updateStatusFormVr = (IBinder.FIRST_CALL_TRANSACTION + 15);

        static final int TRANSACTION_onAllAppDataPull = (IBinder.FIRST_CALL_TRANSACTION + 16);

        /**
         * Client side. Every method below obtains two pooled Parcels and writes DESCRIPTOR first.
         * It transacts with flag 0 so the caller waits for the server, reads the exception slot,
         * and recycles both Parcels in finally even when the call throws.
         */
        private static class Proxy implements IVrService {
            /**
             * The binder given to the constructor; every method transacts on it and asBinder hands
             * it back.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void registVrSupplierAdapter(String clientIdPackageName, IVrSupplier listener) throws RemoteException {
                // The Parcels are obtained before the try, so they exist when finally recycles
                // them.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IVrService.Stub.DESCRIPTOR);
                    _data.writeString(clientIdPackageName);
                    // A null listener is sent as a null binder; the Stub's
                    // IVrSupplier.Stub.asInterface turns that back into null.
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_registVrSupplierAdapter, _data, _reply, 0);
                    // Rethrows what the server recorded in the reply; after the Stub's
                    // writeNoException it returns normally.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregistVrSupplierAdapter(String clientIdPackageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IVrService.Stub.DESCRIPTOR);
                    _data.writeString(clientIdPackageName);
                    // Only the package name is sent; it is the same string that
                    // registVrSupplierAdapter carries.
                    this.mRemote.transact(Stub.TRANSACTION_unregistVrSupplierAdapter, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onASRHMIShow(String type, String context) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IVrService.Stub.DESCRIPTOR);
                    // type is written before context, and the Stub's two readString calls take
                    // them back in that order.
                    _data.writeString(type);
                    _data.writeString(context);
                    this.mRemote.transact(Stub.TRANSACTION_onASRHMIShow, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onASRListHide() throws RemoteException {
                // No arguments follow the token; the Stub's case only checks the token and calls
                // onASRListHide.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IVrService.Stub.DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_onASRListHide, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onGeneralAction(int generalActionId, int actionCaseId, boolean sendRespCd) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IVrService.Stub.DESCRIPTOR);
                    _data.writeInt(generalActionId);
                    _data.writeInt(actionCaseId);
                    // Booleans travel as 1 or 0 in an int slot, which is always the last slot of
                    // each call that has sendRespCd.
                    _data.writeInt(sendRespCd ? 1 : 0);
                    this.mRemote.transact(Stub.TRANSACTION_onGeneralAction, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onMediaAction(MediaInfo actionData, boolean sendRespCd) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IVrService.Stub.DESCRIPTOR);
                    // Presence flag: either 1 followed by the MediaInfo's own fields, or 0 with
                    // nothing after it. The Stub reads this flag first and builds a MediaInfo only
                    // when it is non-zero, which keeps both sides aligned on the sendRespCd int
                    // that follows. For onMediaAction(null, true), the body is the token, then 0,
                    // then 1.
                    if (actionData != null) {
                        _data.writeInt(1);
                        // Flags 0 is the plain-argument form. MediaInfo must write exactly what
                        // MediaInfo.CREATOR.createFromParcel reads, or every later read in this
                        // request shifts.
                        actionData.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(sendRespCd ? 1 : 0);
                    this.mRemote.transact(Stub.TRANSACTION_onMediaAction, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onNaviAction(NaviInfo actionData, boolean sendRespCd) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IVrService.Stub.DESCRIPTOR);
                    // Same nullable layout as onMediaAction. NaviInfo must write exactly the
                    // fields NaviInfo.CREATOR reads, or the trailing sendRespCd is misread.
                    if (actionData != null) {
                        _data.writeInt(1);
                        actionData.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(sendRespCd ? 1 : 0);
                    this.mRemote.transact(Stub.TRANSACTION_onNaviAction, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onPhoneAction(PhoneInfo actionData, boolean sendRespCd) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IVrService.Stub.DESCRIPTOR);
                    // Nullable PhoneInfo, written with the same flag layout as the other info
                    // types, as are RadioInfo, OnlineInfo, SmsInfo, AppInfo and SettingsInfo
                    // below.
                    if (actionData != null) {
                        _data.writeInt(1);
                        actionData.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(sendRespCd ? 1 : 0);
                    this.mRemote.transact(Stub.TRANSACTION_onPhoneAction, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onRadioAction(RadioInfo actionData, boolean sendRespCd) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IVrService.Stub.DESCRIPTOR);
                    if (actionData != null) {
                        _data.writeInt(1);
                        actionData.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(sendRespCd ? 1 : 0);
                    this.mRemote.transact(Stub.TRANSACTION_onRadioAction, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onlineInfoAction(OnlineInfo actionData, boolean sendRespCd) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IVrService.Stub.DESCRIPTOR);
                    if (actionData != null) {
                        _data.writeInt(1);
                        actionData.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(sendRespCd ? 1 : 0);
                    this.mRemote.transact(Stub.TRANSACTION_onlineInfoAction, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onSmsAction(SmsInfo actionData, boolean sendRespCd) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IVrService.Stub.DESCRIPTOR);
                    if (actionData != null) {
                        _data.writeInt(1);
                        actionData.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(sendRespCd ? 1 : 0);
                    this.mRemote.transact(Stub.TRANSACTION_onSmsAction, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onStatusChange(int statusType, int statusValue, boolean sendRespCd) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IVrService.Stub.DESCRIPTOR);
                    // statusType, then statusValue, then the boolean, matching the three reads in
                    // the Stub's onStatusChange case.
                    _data.writeInt(statusType);
                    _data.writeInt(statusValue);
                    _data.writeInt(sendRespCd ? 1 : 0);
                    this.mRemote.transact(Stub.TRANSACTION_onStatusChange, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onHelpOperation(int status, boolean sendRespCd) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IVrService.Stub.DESCRIPTOR);
                    // status, then the flag; the Stub reads them in the same order.
                    _data.writeInt(status);
                    _data.writeInt(sendRespCd ? 1 : 0);
                    this.mRemote.transact(Stub.TRANSACTION_onHelpOperation, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onAppAction(AppInfo actionData, boolean sendRespCd) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IVrService.Stub.DESCRIPTOR);
                    if (actionData != null) {
                        _data.writeInt(1);
                        actionData.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(sendRespCd ? 1 : 0);
                    this.mRemote.transact(Stub.TRANSACTION_onAppAction, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onSettingsAction(SettingsInfo actionData, boolean sendRespCd) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IVrService.Stub.DESCRIPTOR);
                    if (actionData != null) {
                        _data.writeInt(1);
                        actionData.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(sendRespCd ? 1 : 0);
                    this.mRemote.transact(Stub.TRANSACTION_onSettingsAction, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updateStatusFormVr(int vrStatus) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IVrService.Stub.DESCRIPTOR);
                    // The single vrStatus int is the whole payload after the token; the Stub
                    // passes it on with one readInt.
                    _data.writeInt(vrStatus);
                    this.mRemote.transact(Stub.TRANSACTION_updateStatusFormVr, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onAllAppDataPull() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IVrService.Stub.DESCRIPTOR);
                    // Only the token is sent; the call carries no arguments and returns nothing
                    // beyond the exception slot.
                    this.mRemote.transact(Stub.TRANSACTION_onAllAppDataPull, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface finds it and
            // asInterface can return it in the same process without a Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local implementation when the binder belongs to this
         * process, and otherwise a Proxy. No remote call is made to check what the other side
         * implements.
         */
        public static IVrService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            final IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IVrService) {
                return (IVrService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
            case INTERFACE_TRANSACTION:
                // The descriptor query needs no token check and writes only the name.
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_registVrSupplierAdapter:
                data.enforceInterface(DESCRIPTOR);
                // Java evaluates arguments left to right, so the package name is read before the
                // binder, matching the Proxy's write order.
                registVrSupplierAdapter(data.readString(),
                        IVrSupplier.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case TRANSACTION_unregistVrSupplierAdapter:
                data.enforceInterface(DESCRIPTOR);
                // The package name is the only argument, the same string used at registration.
                unregistVrSupplierAdapter(data.readString());
                reply.writeNoException();
                return true;
            case TRANSACTION_onASRHMIShow:
                data.enforceInterface(DESCRIPTOR);
                // Left-to-right argument evaluation reads type first, then context.
                onASRHMIShow(data.readString(), data.readString());
                reply.writeNoException();
                return true;
            case TRANSACTION_onASRListHide:
                data.enforceInterface(DESCRIPTOR);
                onASRListHide();
                reply.writeNoException();
                return true;
            case TRANSACTION_onGeneralAction:
                data.enforceInterface(DESCRIPTOR);
                // Left-to-right evaluation reads generalActionId, then actionCaseId, then the
                // flag; any int other than 0 counts as true.
                onGeneralAction(data.readInt(), data.readInt(), 0 != data.readInt());
                reply.writeNoException();
                return true;
            case TRANSACTION_onMediaAction: {
                data.enforceInterface(DESCRIPTOR);
                MediaInfo actionData = null;
                // Reads the presence flag. When it is 0, no MediaInfo bytes follow and actionData
                // stays null, so the next readInt is already sendRespCd.
                if (0 != data.readInt()) {
                    // createFromParcel consumes the MediaInfo fields and leaves the read position
                    // at sendRespCd.
                    actionData = MediaInfo.CREATOR.createFromParcel(data);
                }
                onMediaAction(actionData, 0 != data.readInt());
                // Written after onMediaAction returns, so the Proxy's readException finds no
                // exception and its blocking call completes.
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onNaviAction: {
                data.enforceInterface(DESCRIPTOR);
                NaviInfo actionData = null;
                if (0 != data.readInt()) {
                    // Same presence-flag decoding for NaviInfo, and likewise for PhoneInfo,
                    // RadioInfo, OnlineInfo, SmsInfo, AppInfo and SettingsInfo below.
                    actionData = NaviInfo.CREATOR.createFromParcel(data);
                }
                onNaviAction(actionData, 0 != data.readInt());
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onPhoneAction: {
                data.enforceInterface(DESCRIPTOR);
                PhoneInfo actionData = null;
                if (0 != data.readInt()) {
                    actionData = PhoneInfo.CREATOR.createFromParcel(data);
                }
                onPhoneAction(actionData, 0 != data.readInt());
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onRadioAction: {
                data.enforceInterface(DESCRIPTOR);
                RadioInfo actionData = null;
                if (0 != data.readInt()) {
                    actionData = RadioInfo.CREATOR.createFromParcel(data);
                }
                onRadioAction(actionData, 0 != data.readInt());
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onlineInfoAction: {
                data.enforceInterface(DESCRIPTOR);
                OnlineInfo actionData = null;
                if (0 != data.readInt()) {
                    actionData = OnlineInfo.CREATOR.createFromParcel(data);
                }
                onlineInfoAction(actionData, 0 != data.readInt());
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onSmsAction: {
                data.enforceInterface(DESCRIPTOR);
                SmsInfo actionData = null;
                if (0 != data.readInt()) {
                    actionData = SmsInfo.CREATOR.createFromParcel(data);
                }
                onSmsAction(actionData, 0 != data.readInt());
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onStatusChange:
                data.enforceInterface(DESCRIPTOR);
                // Three ints in the Proxy's order: statusType, statusValue, then the flag.
                onStatusChange(data.readInt(), data.readInt(), 0 != data.readInt());
                reply.writeNoException();
                return true;
            case TRANSACTION_onHelpOperation:
                data.enforceInterface(DESCRIPTOR);
                // status, then the flag, in the order onHelpOperation's Proxy writes them.
                onHelpOperation(data.readInt(), 0 != data.readInt());
                reply.writeNoException();
                return true;
            case TRANSACTION_onAppAction: {
                data.enforceInterface(DESCRIPTOR);
                AppInfo actionData = null;
                if (0 != data.readInt()) {
                    actionData = AppInfo.CREATOR.createFromParcel(data);
                }
                onAppAction(actionData, 0 != data.readInt());
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onSettingsAction: {
                data.enforceInterface(DESCRIPTOR);
                SettingsInfo actionData = null;
                if (0 != data.readInt()) {
                    actionData = SettingsInfo.CREATOR.createFromParcel(data);
                }
                onSettingsAction(actionData, 0 != data.readInt());
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_updateStatusFormVr:
                data.enforceInterface(DESCRIPTOR);
                // One int, passed straight to updateStatusFormVr.
                updateStatusFormVr(data.readInt());
                reply.writeNoException();
                return true;
            case TRANSACTION_onAllAppDataPull:
                data.enforceInterface(DESCRIPTOR);
                // No arguments to read after the token check.
                onAllAppDataPull();
                reply.writeNoException();
                return true;
            }
            // Codes other than the seventeen calls and the descriptor query fall through to
            // Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
    }
}
