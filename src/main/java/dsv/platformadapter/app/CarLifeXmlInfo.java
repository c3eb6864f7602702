package dsv.platformadapter.app;

/**
 * Configuration that the native side fills in for CarLifeService.getCarLifeXmlInfo.
 */
public class CarLifeXmlInfo {
}
