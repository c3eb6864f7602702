/*
 * Abstract receiver for CarPlay status updates. Subclasses must handle phone, navigation and Siri
 * status, while the six media callbacks do nothing by default and need overriding only when
 * wanted. An instance is passed to SvCarPlayService.setOnSvCarPlayStatusListener.
 */
package zalvitec.adapter.app.carplay;

import dsv.platformadapter.app.CarPlayTrackArtwork;
import dsv.platformadapter.app.CarPlayTrackInfo;

public abstract class OnSvCarPlayStatusListener {

	public abstract void OnCarPlayPhoneStatus(String model, String name, int status);
	public abstract void OnCarPlayNaviStatus(int status);
	public abstract void OnCarPlaySiriStatus(int status);

	public void OnCarPlayMediaPlayingProgressChanged(int duration, int progress, int status) {
	}

	public void OnCarPlayMediaPlayStatusChanged(int status, int error_code) {
	}

	public void OnCarPlayMediaRepeatModeChanged(int mode) {
	}

	public void OnCarPlayMediaShuffleModeChanged(int mode) {
	}

	public void OnCarPlayMediaArtworkChanged(CarPlayTrackArtwork carplayTrackArtwork) {	
	}

	public void OnCarPlayMediaPlayingTrackChanged(CarPlayTrackInfo carplayTrackInfo) {										
	}

};
