package zalvitec.adapter.app.carplay;

/**
 * Location information types passed to the native side by vehicleInfoStart.
 */
public class SupportedLocationInformation {
}
