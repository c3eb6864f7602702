/*
 * Subclasses SvAdapterListenerBase and overrides four ASR and general-action callbacks, each
 * forwarding its arguments unchanged to the superclass.
 */
package zalvitec.adapter.app.base;

import java.util.List;

/**
 * Because every override only calls super, an instance behaves the same as the base listener for
 * these four callbacks.
 */
public class ListenerATest extends SvAdapterListenerBase {
    @Override
    public void onASRHMIShow(String rec, String asrText) {
        super.onASRHMIShow(rec, asrText);
    }

    @Override
    public void onASRListShow(String asrTitle, List<String> asrList, String defaultSelectInfo, int totalPageNum) {
        super.onASRListShow(asrTitle, asrList, defaultSelectInfo, totalPageNum);
    }

    @Override
    public void onASRListHide() {
        super.onASRListHide();
    }

    @Override
    public void onGeneralAction(int service, int action, boolean param) {
        super.onGeneralAction(service, action, param);
    }
}
