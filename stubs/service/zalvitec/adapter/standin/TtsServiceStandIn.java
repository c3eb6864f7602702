package zalvitec.adapter.standin;

import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import zalvitec.adapter.app.tts.IPlatformTtsDispatcher;
import zalvitec.adapter.app.tts.ISvTtsService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the head unit's TTS service ("TtsService" in ServiceManager, and "sv_tts_service"
 * through the adapter). The speech engine is a device and is not rebuilt: a text is spoken word by
 * word on the main looper. Every client key registered with registToService is told that playing
 * began, its progress (characters spoken so far, length of the text) after each word, and that it
 * completed; stopSpeak tells them it was interrupted. pauseSpeak holds the text where it is and
 * resumeSpeak goes on from there.
 */
public final class TtsServiceStandIn extends ISvTtsService.Stub {
    private final Map<String, IBinder> mClients = new LinkedHashMap<>();
    private final Handler mEngine = new Handler(Looper.getMainLooper());
    private final Runnable mNextWord = this::speakNextWord;
    /** The text being spoken, or null when none is. */
    private String mText;
    private int mSpoken;

    @Override
    public synchronized void registToService(String clientId, IPlatformTtsDispatcher dispatcher) {
        if (dispatcher != null) {
            mClients.put(clientId, dispatcher.asBinder());
        }
    }

    @Override
    public synchronized void unregistToService(String clientId) {
        mClients.remove(clientId);
    }

    /** Replaces any text still held, tells the clients playing began and starts speaking. */
    @Override
    public synchronized void startSpeak(String text) {
        mEngine.removeCallbacks(mNextWord);
        mText = text == null ? "" : text;
        mSpoken = 0;
        for (Map.Entry<String, IPlatformTtsDispatcher> c : clients()) {
            tell(() -> c.getValue().onPlayBegin(c.getKey()));
        }
        mEngine.post(mNextWord);
    }

    @Override
    public synchronized void stopSpeak() {
        if (mText == null) {
            return;
        }
        mEngine.removeCallbacks(mNextWord);
        mText = null;
        for (Map.Entry<String, IPlatformTtsDispatcher> c : clients()) {
            tell(() -> c.getValue().onPlayInterrupted(c.getKey()));
        }
    }

    @Override
    public synchronized void pauseSpeak() {
        mEngine.removeCallbacks(mNextWord);
    }

    @Override
    public synchronized void resumeSpeak() {
        if (mText != null && !mEngine.hasCallbacks(mNextWord)) {
            mEngine.post(mNextWord);
        }
    }

    private synchronized void speakNextWord() {
        if (mText == null) {
            return;
        }
        int end = mSpoken;
        while (end < mText.length() && Character.isWhitespace(mText.charAt(end))) {
            end++;
        }
        while (end < mText.length() && !Character.isWhitespace(mText.charAt(end))) {
            end++;
        }
        final int spoken = mSpoken = end;
        final int length = mText.length();
        boolean done = spoken == length;
        if (done) {
            mText = null;
        }
        for (Map.Entry<String, IPlatformTtsDispatcher> c : clients()) {
            tell(() -> c.getValue().onProgressReturn(c.getKey(), spoken, length));
            if (done) {
                tell(() -> c.getValue().onPlayCompleted(c.getKey()));
            }
        }
        if (!done) {
            mEngine.post(mNextWord);
        }
    }

    /** Each client's dispatcher, reached as from another process. */
    private List<Map.Entry<String, IPlatformTtsDispatcher>> clients() {
        List<Map.Entry<String, IPlatformTtsDispatcher>> clients = new ArrayList<>();
        for (Map.Entry<String, IBinder> e : mClients.entrySet()) {
            clients.add(Map.entry(e.getKey(), IPlatformTtsDispatcher.Stub.asInterface(
                    SvAdapterStandIn.remote((Binder) e.getValue()))));
        }
        return clients;
    }

    private interface Call {
        void run() throws RemoteException;
    }

    /** A client that can't be reached misses this event; the others are still told. */
    private static void tell(Call call) {
        try {
            call.run();
        } catch (RemoteException e) {
            // the client's process is gone
        }
    }
}
