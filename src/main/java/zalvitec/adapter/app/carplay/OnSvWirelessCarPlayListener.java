package zalvitec.adapter.app.carplay;

/**
 * Wireless session listener that the native side calls back. Set it with
 * SvCarPlayService.setOnSvWirelessCarPlayListener.
 */
public abstract class OnSvWirelessCarPlayListener {
}
