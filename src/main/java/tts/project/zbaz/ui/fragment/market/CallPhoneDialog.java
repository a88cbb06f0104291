/*
 * Offers to phone a number from an Activity. The static newInstance entry point shows a toast when
 * the number is empty; otherwise it checks the CALL_PHONE permission. If the permission is
 * granted, a confirm dialog appears and its positive button starts a direct call. If not, the user
 * is sent to the app's system settings page or asked for the permission, and no dialog is shown on
 * either of those paths.
 */
package tts.project.zbaz.ui.fragment.market;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.king.base.util.ToastUtils;
import com.umeng.socialize.utils.ContextUtil;

public class CallPhoneDialog {
    private Activity activity;
    private String number;
    public CallPhoneDialog(Activity activity, String number){
        this.activity=activity;
        this.number=number;
    }
    public static void newInstance(Activity activity, String number) {
        // Uses the default toast text for a missing number; TextUtils.isEmpty treats both null and
        // "" as empty.
        newInstance(activity,number,"没有联系方式");
    }
    public static void newInstance(Activity activity, String number, String toastMes) {
        CallPhoneDialog dialog=new CallPhoneDialog(activity,number);
        if (TextUtils.isEmpty(number)) {
            ToastUtils.showToast(activity.getApplicationContext(), toastMes);
        }else dialog.permission();

    }

    private void showDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        builder.setTitle("温馨提示");
        builder.setMessage("拨打号码：" + number);

        builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CallPhone();
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void permission() {
        // A rationale is due when the user has denied before, so the app details settings screen
        // is opened for a manual grant. Otherwise the system prompt is raised with request code 0,
        // and nothing in this class runs the check again when the prompt returns.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CALL_PHONE)) {
                ToastUtils.showToast(activity.getApplicationContext(), "请授权！");
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", ContextUtil.getPackageName(), null);
                intent.setData(uri);
                activity.startActivity(intent);
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 0);
            }
        } else {
            showDialog();
        }
    }

    /**
     * ACTION_CALL dials at once, without the dialer's own confirmation, which is why it is reached
     * only after the permission check and the dialog's positive button.
     */
    private void CallPhone() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        activity.startActivity(intent);
    }
}
