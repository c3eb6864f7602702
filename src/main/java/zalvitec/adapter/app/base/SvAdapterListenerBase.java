/*
 * Supplies empty bodies for the callbacks of PlatformVrManager.OnPlatformVrCommandsListener, so a
 * subclass can override only the events it handles while the rest are dropped. No state is kept
 * and no method returns a value, so an instance used as the listener accepts every shown call,
 * including those flagged with is_cancel, without any effect.
 */
package zalvitec.adapter.app.base;

import zalvitec.adapter.app.vr.PlatformVrManager;

import java.util.List;

public class SvAdapterListenerBase implements
		PlatformVrManager.OnPlatformVrCommandsListener {

	@Override
	public void onAllAppDataPull() {

	}

	@Override
	public void onHelpOperation(int operation, boolean is_pop_up) {

	}

	@Override
	public void onGeneralAction(int type, int action, boolean is_cancel) {

	}

	@Override
	public void onPhoneAction(int action, String name, String number,
			boolean is_cancel) {
	}

	@Override
	public void onSmsAction(int action, String name, String number, String msg,
			boolean is_cancel) {
	}

	@Override
	public void onAppAction(int action, String name, boolean is_cancel) {
	}

	@Override
	public void onNaviAction(int action, String targetName, String type,
			boolean is_cancel) {
	}

	@Override
	public void onMediaAction(int action, String album, int position,
			int dataChanged, String songName, String author, String deviceAdd,
			boolean is_cancel) {
	}

	@Override
	public void onRadioAction(int action, int frequency, String name,
			String category, boolean is_cancel) {
	}

	@Override
	public void onSettingsAction(int type, String action, int value,
			boolean is_cancel) {
	}

	@Override
	public void onlineInfoAction(int type, String action, String value,
			String value2, boolean is_cancel) {
	}

	/**
	 * The prefix, command list, suffix and result_index are all ignored here, so showing the list
	 * needs an override of this method.
	 */
	@Override
	public void onASRListShow(String prefix, List<String> commands,
			String suffix, int result_index) {
	}

	@Override
	public void onASRListHide() {
	}

	@Override
	public void onStatusChange(int id, int action, boolean reserve) {

	}

	@Override
	public void onASRHMIShow(String xmlContent, String recognizeResult){

	}
}
