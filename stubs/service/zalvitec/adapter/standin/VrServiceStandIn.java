package zalvitec.adapter.standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dsv.platformadapter.app.IVrService;
import dsv.platformadapter.app.IVrSupplier;
import dsv.platformadapter.vr.model.dataplatform.AppInfo;
import dsv.platformadapter.vr.model.dataplatform.MediaInfo;
import dsv.platformadapter.vr.model.dataplatform.NaviInfo;
import dsv.platformadapter.vr.model.dataplatform.OnlineInfo;
import dsv.platformadapter.vr.model.dataplatform.PhoneInfo;
import dsv.platformadapter.vr.model.dataplatform.RadioInfo;
import dsv.platformadapter.vr.model.dataplatform.SettingsInfo;
import dsv.platformadapter.vr.model.dataplatform.SmsInfo;

/**
 * Stand-in for the head unit's VR service ("sv_vr_supplier"), which takes a VR engine's results
 * and commands the other apps with them; that part is not rebuilt here. It keeps the IVrSupplier
 * each package registers until the package unregisters, and keeps, in order, each command it
 * receives with the values it came with (models as read from the Parcel), for a test or the
 * example to read.
 */
public final class VrServiceStandIn extends IVrService.Stub {

    /** One command as received: the IVrService method's name and its arguments in order. */
    public static final class Command {
        public final String name;
        public final List<Object> values;

        Command(String name, Object... values) {
            this.name = name;
            this.values = Collections.unmodifiableList(Arrays.asList(values));
        }

        @Override
        public String toString() {
            return name + values;
        }
    }

    private final Map<String, IVrSupplier> mSuppliers = new HashMap<>();
    private final List<Command> mCommands = new ArrayList<>();

    /** The suppliers registered now, by package. */
    public synchronized Map<String, IVrSupplier> suppliers() {
        return new HashMap<>(mSuppliers);
    }

    /** The commands received so far, oldest first. */
    public synchronized List<Command> commands() {
        return new ArrayList<>(mCommands);
    }

    private synchronized void record(String name, Object... values) {
        mCommands.add(new Command(name, values));
    }

    @Override
    public synchronized void registVrSupplierAdapter(String clientIdPackageName, IVrSupplier listener) {
        mSuppliers.put(clientIdPackageName, listener);
    }

    @Override
    public synchronized void unregistVrSupplierAdapter(String clientIdPackageName) {
        mSuppliers.remove(clientIdPackageName);
    }

    @Override
    public void onASRHMIShow(String type, String context) {
        record("onASRHMIShow", type, context);
    }

    @Override
    public void onASRListHide() {
        record("onASRListHide");
    }

    @Override
    public void onGeneralAction(int generalActionId, int actionCaseId, boolean sendRespCd) {
        record("onGeneralAction", generalActionId, actionCaseId, sendRespCd);
    }

    @Override
    public void onMediaAction(MediaInfo actionData, boolean sendRespCd) {
        record("onMediaAction", actionData, sendRespCd);
    }

    @Override
    public void onNaviAction(NaviInfo actionData, boolean sendRespCd) {
        record("onNaviAction", actionData, sendRespCd);
    }

    @Override
    public void onPhoneAction(PhoneInfo actionData, boolean sendRespCd) {
        record("onPhoneAction", actionData, sendRespCd);
    }

    @Override
    public void onRadioAction(RadioInfo actionData, boolean sendRespCd) {
        record("onRadioAction", actionData, sendRespCd);
    }

    @Override
    public void onlineInfoAction(OnlineInfo actionData, boolean sendRespCd) {
        record("onlineInfoAction", actionData, sendRespCd);
    }

    @Override
    public void onSmsAction(SmsInfo actionData, boolean sendRespCd) {
        record("onSmsAction", actionData, sendRespCd);
    }

    @Override
    public void onStatusChange(int statusType, int statusValue, boolean sendRespCd) {
        record("onStatusChange", statusType, statusValue, sendRespCd);
    }

    @Override
    public void onHelpOperation(int status, boolean sendRespCd) {
        record("onHelpOperation", status, sendRespCd);
    }

    @Override
    public void onAppAction(AppInfo actionData, boolean sendRespCd) {
        record("onAppAction", actionData, sendRespCd);
    }

    @Override
    public void onSettingsAction(SettingsInfo actionData, boolean sendRespCd) {
        record("onSettingsAction", actionData, sendRespCd);
    }

    @Override
    public void updateStatusFormVr(int vrStatus) {
        record("updateStatusFormVr", vrStatus);
    }

    @Override
    public void onAllAppDataPull() {
        record("onAllAppDataPull");
    }
}
