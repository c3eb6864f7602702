package zalvitec.adapter.app.carplay;

/**
 * Wireless setup UUID that the native side fills in for getWirelessCarPlaySetupUUID.
 */
public class WirelessCarPlaySetupUUID {
}
