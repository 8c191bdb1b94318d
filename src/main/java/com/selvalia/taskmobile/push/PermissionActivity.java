/*
 * Shows a short-lived screen that asks for the permissions named in its "permissions" extra, then
 * registers MiPush through the application and closes. onCreate registers at once when every
 * permission is already held or the device is below API 23. Otherwise it requests the whole array
 * and leaves registration to onRequestPermissionsResult.
 */
package com.selvalia.taskmobile.push;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.selvalia.taskmobile.app.PPZApplication;

public class PermissionActivity extends Activity
{
	private static final int PERMISSION_REQUEST = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			String[] permissions = getIntent().getStringArrayExtra("permissions");
			for (int i = 0; i < permissions.length; i++)
			{
				if (checkSelfPermission(permissions[i]) != PackageManager.PERMISSION_GRANTED)
				{
					requestPermissions(permissions, PERMISSION_REQUEST);
					return;
				}
			}
		}
		PPZApplication.registerMIPush(this);
		finish();
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		if (requestCode == PERMISSION_REQUEST) {
			boolean hasGranted = false;
			// Registration goes ahead if any one permission was granted; for example, results
			// {DENIED, GRANTED} still register. finish runs either way.
			for (int i = 0; i < grantResults.length; i++)
			{
				if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
				{
					hasGranted = true;
				}
			}
			if (hasGranted) {
				Log.w("PermissionActivity", "Permissions granted:");
				PPZApplication.registerMIPush(this);
			}
			finish();
		}
	}
}
