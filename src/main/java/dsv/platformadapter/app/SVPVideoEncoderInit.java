package dsv.platformadapter.app;

/**
 * Video encoder settings passed to the native side by CarLifeService.setScreenParam.
 */
public class SVPVideoEncoderInit {
}
