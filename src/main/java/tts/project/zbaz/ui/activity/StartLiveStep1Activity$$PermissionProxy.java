/*
 * Routes runtime permission results for request code 10 to StartLiveStep1Activity: a grant calls
 * requestSdcardSuccess, a denial calls requestSdcardFailed, and any other code falls through with
 * no effect.
 */
package tts.project.zbaz.ui.activity;

import com.zhy.m.permission.PermissionProxy;

public class StartLiveStep1Activity$$PermissionProxy implements PermissionProxy<StartLiveStep1Activity> {
    @Override
    public void grant(StartLiveStep1Activity host, int requestCode) {
        switch(requestCode){
            case 10:
                host.requestSdcardSuccess();
                break;
            default:
                break;
        }
    }

    @Override
    public void denied(StartLiveStep1Activity host, int requestCode) {
        switch(requestCode){
            case 10:
                host.requestSdcardFailed();
                break;
            default:
                break;
        }
    }

    @Override
    public void rationale(StartLiveStep1Activity host, int requestCode) {

    }

    /**
     * No rationale is asked for on any request code, and rationale above has an empty body.
     */
    @Override
    public boolean needShowRationale(int requestCode) {
        return false;

    }
}
