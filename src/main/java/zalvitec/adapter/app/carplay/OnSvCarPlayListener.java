package zalvitec.adapter.app.carplay;

/**
 * Listener that the native side calls back. Set it with SvCarPlayService.setOnSvCarPlayListener.
 */
public abstract class OnSvCarPlayListener {
}
