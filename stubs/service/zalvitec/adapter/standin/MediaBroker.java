package zalvitec.adapter.standin;

import android.os.RemoteException;
import android.util.Log;

import zalvitec.adapter.app.common.SvStatusManager;
import zalvitec.adapter.app.media.ISvMediaDevice;
import zalvitec.adapter.app.media.SvMediaSourceManager;
import zalvitec.adapter.app.vr.IVrStatusCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the platform's media source service (ISvMediaDevice), served as "sv_media_service"
 * through the adapter and as "sv_media_device" in ServiceManager. It keeps each audio type's device
 * state, switches to the next attached and usable source, takes the switch results and the normal
 * source apps send, and keeps the VR status, telling every registered callback of each change.
 */
public final class MediaBroker extends ISvMediaDevice.Stub {
    private static final String TAG = "MediaBroker";

    /** Known sources in the order they were first reported, with their device state. */
    private final Map<String, Integer> mStates = new LinkedHashMap<>();
    /** The state a source had before it was marked playing, given back when it stops playing. */
    private final Map<String, Integer> mBeforePlay = new HashMap<>();
    private final Map<String, Boolean> mChangeResults = new HashMap<>();
    private final Map<String, IVrStatusCallBack> mVrCallbacks = new LinkedHashMap<>();
    private String mNormalSource;
    private int mVrStatus = SvStatusManager.VR_STATUS_NULL;

    @Override
    public synchronized boolean updateMediaDeviceState(String carAudioType, int state,
            boolean forceUpdate, boolean needNotifyApps) {
        Integer old = mStates.put(carAudioType, state);
        mBeforePlay.remove(carAudioType);
        return forceUpdate || old == null || old != state;
    }

    @Override
    public synchronized int getMediaDeviceState(String carAudioType) {
        Integer state = mStates.get(carAudioType);
        return state != null ? state : SvMediaSourceManager.AUDIO_SOURCE_STATUS_NULL;
    }

    @Override
    public synchronized boolean changeToNextSource(String carAudioType, String changeReason) {
        List<String> types = new ArrayList<>(mStates.keySet());
        int at = types.indexOf(carAudioType);
        for (int i = 1; i <= types.size(); i++) {
            String next = types.get((at + i) % types.size());
            if (next.equals(carAudioType) || !usable(mStates.get(next))) {
                continue;
            }
            if (mBeforePlay.containsKey(carAudioType)) {
                mStates.put(carAudioType, mBeforePlay.remove(carAudioType));
            }
            mBeforePlay.put(next, mStates.put(next, SvMediaSourceManager.AUDIO_SOURCE_STATUS_PLAY));
            Log.d(TAG, "changeToNextSource " + carAudioType + " -> " + next + " (" + changeReason + ")");
            return true;
        }
        return false;
    }

    private static boolean usable(int state) {
        return state == SvMediaSourceManager.AUDIO_SOURCE_STATUS_ATTACHED
                || state == SvMediaSourceManager.AUDIO_SOURCE_STATUS_VALID
                || state == SvMediaSourceManager.AUDIO_SOURCE_STATUS_ACTIVED
                || state == SvMediaSourceManager.AUDIO_SOURCE_STATUS_RESTORED;
    }

    @Override
    public synchronized void changeToNextResult(String carAudioType, boolean result) {
        mChangeResults.put(carAudioType, result);
    }

    @Override
    public synchronized boolean sendNormalSource(String normalSource) {
        mNormalSource = normalSource;
        return true;
    }

    @Override
    public synchronized boolean setVrStatus(int vrStatus) {
        mVrStatus = vrStatus;
        for (Map.Entry<String, IVrStatusCallBack> e : new ArrayList<>(mVrCallbacks.entrySet())) {
            try {
                e.getValue().callbackVrStatus(vrStatus, e.getKey());
            } catch (RemoteException dead) {
                mVrCallbacks.remove(e.getKey());
            }
        }
        return true;
    }

    @Override
    public synchronized int getVrStatus() {
        return mVrStatus;
    }

    @Override
    public synchronized void registerVrStatusCallBack(IVrStatusCallBack callBack, String clientId) {
        mVrCallbacks.put(clientId, callBack);
    }

    @Override
    public synchronized void unRegisterVrStatusCallBack(String clientId) {
        mVrCallbacks.remove(clientId);
    }

    /** The last result an app reported for a switch to this audio type, or null if none. */
    public synchronized Boolean changeResult(String carAudioType) {
        return mChangeResults.get(carAudioType);
    }

    /** The normal source an app last sent, or null if none. */
    public synchronized String normalSource() {
        return mNormalSource;
    }
}
