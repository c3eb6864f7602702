package zalvitec.adapter.app.carplay;

/**
 * Phone status that the native side fills in for getCarPlayPhoneStatus.
 */
public class CarPlayPhoneInfo {
}
