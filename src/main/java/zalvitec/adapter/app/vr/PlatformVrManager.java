/*
 * Declares the listener through which VR commands reach the application, nested inside a class
 * that has no fields or methods of its own and so acts only as a namespace. Each command kind has
 * its own callback, and the action callbacks carry an is_cancel flag as their last argument.
 */
package zalvitec.adapter.app.vr;

import java.util.List;

/**
 * Holder of the VR command listener contract; SvAdapterListenerBase implements it with empty
 * bodies.
 */
public class PlatformVrManager {

    /**
     * VR commands delivered to the application, one callback per command kind.
     */
    public interface OnPlatformVrCommandsListener {
        /**
         * None of the fifteen methods has a default body. Every implementer must define all of
         * them, and adding a method here breaks each implementer that lacks it.
         */
        public void onAllAppDataPull();

        public void onHelpOperation(int operation, boolean is_pop_up);

        public void onGeneralAction(int type, int action, boolean is_cancel);

        public void onPhoneAction(int action, String name, String number, boolean is_cancel);

        public void onSmsAction(int action, String name, String number, String msg, boolean is_cancel);

        public void onAppAction(int action, String name, boolean is_cancel);

        public void onNaviAction(int action, String targetName, String type, boolean is_cancel);

        public void onMediaAction(int action, String album, int position, int dataChanged, String songName,
                String author, String deviceAdd, boolean is_cancel);

        public void onRadioAction(int action, int frequency, String name, String category, boolean is_cancel);

        public void onSettingsAction(int type, String action, int value, boolean is_cancel);

        public void onlineInfoAction(int type, String action, String value, String value2, boolean is_cancel);

        public void onASRListShow(String prefix, List<String> commands, String suffix, int result_index);

        public void onASRListHide();

        public void onStatusChange(int id, int action, boolean reserve);

        public void onASRHMIShow(String xmlContent, String recognizeResult);
    }
}
