package zalvitec.adapter.app.carplay;

/**
 * Accessory wireless information passed to the native side by setAccessoryWirelessInfo.
 */
public class AccessoryWirelessInfo {
}
