/*
 * Requests Android runtime permissions through XXPermissions for one permission or an array of
 * them. Only ConstantRequestPermission reacts to the result: when a denial is reported with the
 * quick flag set, showTip opens a dialog that cannot be dismissed. That dialog either opens the
 * app's permission settings or ends the process. The other request methods ignore both callbacks.
 */
package com.galrodex.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.galrodex.permissions.OnPermission;
import com.galrodex.permissions.XXPermissions;

import java.util.List;

public class XXPermissionHelper {
	public static void ConstantRequestPermission(final Activity activity,final String permission){
		try{
			XXPermissions.with(activity).constantRequest().permission(permission).request(new OnPermission(){
				@Override
				public void hasPermission(List<String> granted, boolean isAll) {
				}

				@Override
				public void noPermission(List<String> denied, boolean quick) {
					// permanently denied: ask the user to grant it in the settings
					if(quick){
						showTip(activity,denied);
					}
				}
			});
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public static void RequestPermission(Activity activity,String permission){
		try{
			XXPermissions.with(activity).permission(permission).request(new OnPermission(){
				@Override
				public void hasPermission(List<String> granted, boolean isAll) {
				}

				@Override
				public void noPermission(List<String> denied, boolean quick) {
				}
			});
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public static void RequestPermission(Activity activity,String[] permissions){
		try{
			XXPermissions.with(activity).permission(permissions).request(new OnPermission(){
				@Override
				public void hasPermission(List<String> granted, boolean isAll) {
				}

				@Override
				public void noPermission(List<String> denied, boolean quick) {
				}
			});
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public static void showTip(final Activity activity,List<String> denied){
		// The message gets text only for WRITE_EXTERNAL_STORAGE; any other denied permission
		// leaves it empty, and the storage text is appended once per matching entry.
		String text="";
		for	(int i=0;i<denied.size();i++){
			if(denied.get(i).equals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)){
				text += "當前應用缺少必要權限，【存儲】 僅用於加載儲存遊戲資源，請確保應用正常運行的權限。";
			}
		}


		// Not cancelable, so the user must choose the settings button or the exit button.
		new AlertDialog.Builder(activity).setTitle("提示")
				.setCancelable(false)
				.setMessage(text)
				.setPositiveButton("設置", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						XXPermissions.gotoPermissionSettings(activity);
					}
				})
				.setNegativeButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Terminates the whole process with status 0, not just this activity.
						System.exit(0);
					}
				})
				.create()
				.show();
	}

}
