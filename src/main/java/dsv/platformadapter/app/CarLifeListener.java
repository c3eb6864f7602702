package dsv.platformadapter.app;

/**
 * Listener that the native side calls back. Set it with CarLifeService.setOnCarLifeListener.
 */
public abstract class CarLifeListener {
}
