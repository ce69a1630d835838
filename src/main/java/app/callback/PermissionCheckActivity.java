/*
 * Base activity that asks for runtime permissions and reports the outcome through two overridable
 * hooks. onCreate fills the required and optional lists and sets pendingCheck, so the first
 * onResume runs checkPermissions. That method requests each permission that is not granted or
 * needs a rationale, and calls onAllPermissionsGranted when none remain.
 * onRequestPermissionsResult looks only at denied required permissions, groups them under display
 * names and shows one reused dialog. That dialog's buttons either finish the activity or open
 * settings, after which the next onResume checks again. Below Android M no request is made and
 * onLegacyPermissionsGranted runs instead.
 */
package app.callback;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.torveto.logistics.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionCheckActivity extends BaseErrorActivity {
   // 所需要申请的权限数组
   public String[] requiredPermissions = new String[0];
   /**
    * These are requested together with the required ones, but a denial here never leads to the
    * dialog.
    */
   public String[] optionalPermissions = new String[0];
   
   /**
    * When true, the next onResume clears this flag and runs checkPermissions. It is set in
    * onCreate and by the settings button.
    */
   public boolean pendingCheck;
   
   /**
    * This is built on the first denial and kept, so later denials only replace its message before
    * showing it again.
    */
   public AlertDialog permissionDialog;
   
   public void checkPermissions() {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         // 权限列表
         List<String> permissionList = new ArrayList<>();
         
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Required entries come first and optional ones follow; for example, two required and
            // one optional permission fill a three-slot array in that order.
            int count = requiredPermissions.length + optionalPermissions.length;
            
            String[] permissions = new String[count];
            System.arraycopy(requiredPermissions, 0, permissions, 0, requiredPermissions.length);
            System.arraycopy(optionalPermissions, 0, permissions, requiredPermissions.length, optionalPermissions.length);
            
            for (int i = 0; i < count; i++) {
               String permission = permissions[i];
               // A permission is requested again when it is not granted, or when the system
               // reports that a rationale should be shown.
               if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED ||
                     shouldShowRequestPermissionRationale(permission)) {
                  permissionList.add(permission);
               }
            }
         }
         
         if (!permissionList.isEmpty()) {
            // 有权限没有通过，需要申请
            String[] permissions = permissionList.toArray(new String[0]);
            // Request code 0 is the only code onRequestPermissionsResult acts on.
            requestPermissions(permissions, 0);
         } else {
            // 说明权限都已经通过，可以做你想做的事情去
            onAllPermissionsGranted();
         }
      } else {
         // Before Android M, permissions are granted at install time, so nothing is requested.
         onLegacyPermissionsGranted();
      }
   }
   
   /**
    * Subclass hook, called when nothing is left to request or no required permission was denied;
    * it does nothing by default.
    */
   public void onAllPermissionsGranted() {}
   
   public void onLegacyPermissionsGranted() {}
   
   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      // Results for other request codes are ignored here.
      if (requestCode != 0) {
         return;
      }
      
      List<String> permissionNameList = new ArrayList<>();
      for (int i = 0; i < permissions.length; i++) {
         String permission = permissions[i];
         // Denied optional permissions are skipped, so they never appear in the dialog.
         if (!Arrays.asList(requiredPermissions).contains(permission)) {
            continue;
         }
         
         // 判断是否拒绝授权
         if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
            String name;
            // Related permissions share one display name, and the list keeps each name once. For
            // example, denying both location permissions yields a single entry. Unlisted
            // permissions get an empty name and are dropped.
            switch (permission) {
            case Manifest.permission.ACCESS_COARSE_LOCATION:
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_BACKGROUND_LOCATION:
               name = "定位";
               break;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
               name = "存储";
               break;
            case Manifest.permission.CAMERA:
               name = "相机";
               break;
            case Manifest.permission.READ_PHONE_STATE:
               name = "电话";
               break;
            default:
               name = "";
               break;
            }
            
            if (!TextUtils.isEmpty(name) && !permissionNameList.contains(name)) {
               permissionNameList.add(name);
            }
         }
      }
      
      // The list is also empty when only optional permissions were denied.
      if (permissionNameList.isEmpty()) {
         onAllPermissionsGranted();
      } else {
         if (permissionDialog == null) {
            // 弹出一个提示框提醒用户并跳转权限设置页面
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setNegativeButton(R.string.cancel, new PermissionCancelListener(this));
            builder.setPositiveButton(R.string.setting, new OpenSettingsListener(this));
            // The dialog is not cancelable, so the user has to pick one of the two buttons.
            builder.setCancelable(false);
            permissionDialog = builder.create();
         }
         
         // The display names are joined with a separator, and the message is replaced each time
         // the dialog is shown.
         permissionDialog.setMessage("当前应用缺少" + TextUtils.join("、", permissionNameList) + "权限。\n请点击\"设置\"-\"权限\"-打开所需权限。");
         permissionDialog.show();
      }
   }
   
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      
      // Android Q and later also list background location as a required permission.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
         requiredPermissions = new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
      } else {
         requiredPermissions = new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION};
      }
      
      optionalPermissions = new String[] {Manifest.permission.READ_PHONE_STATE};
      
      // Setting this flag makes the first onResume run the check.
      pendingCheck = true;
   }
   
   @Override
   public void onResume() {
      super.onResume();
      
      // The flag is cleared before checking, so the resume that follows the system permission
      // prompt does not start another request.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && pendingCheck) {
         pendingCheck = false;
         
         checkPermissions();
      }
   }
}
