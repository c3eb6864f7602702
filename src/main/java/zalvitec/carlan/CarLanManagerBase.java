/*
 * Declares the one callback a car LAN manager gets when its connection drops.
 */
package zalvitec.carlan;

/**
 * Implemented by the car LAN managers.
 */
public interface CarLanManagerBase {
    public void onCarLanDisconnected();
}
