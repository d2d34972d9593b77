/*
 * Repeating root check for the login screen. It looks for test-keys in the build tags, then for an
 * su binary or Superuser app at known paths, then for output from "which su". A hit while the
 * activity is active shows a toast and finishes the activity. Otherwise the check reposts itself
 * after three seconds on a new Handler.
 */
package app.ui;

import android.os.Build;
import android.os.Handler;
import android.widget.Toast;

import com.braravik.chiefofknights.Kologin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class RootCheckTask implements Runnable {

	public final Kologin activity;

	public RootCheckTask(Kologin kologin) {
		activity = kologin;
	}
	public void run() {
		if (activity.isFinishing() || activity.isDestroyed()) return; // the checks end with the screen
		String[] knownPaths = Kologin.GENY_FILES;
		boolean rooted = false;
		String buildTags = Build.TAGS;
		if (buildTags != null && buildTags.contains("test-keys")) {
			rooted = true;
		} else {
			String[] paths = { "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su",
					"/data/local/bin/su", "/system/sd/xbin/su",
					"/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
			// The scan stops at the first path that exists. The which lookup runs only if no path
			// matched.
			for (String path : paths) {
				if (new File(path).exists()) {
					rooted = true;
					break;
				}
			}
			if (!rooted) {
				Process process = null;
				try {
					process = Runtime.getRuntime().exec(new String[] { "/system/xbin/which", "su" });
					BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
					if (in.readLine() != null) rooted = true;
				} catch (Throwable t) 
				{
					// a failed lookup counts as no su binary found
				} finally
				{
					// The child process is destroyed on every path, including failure, so no which
					// process is left running.
					if (process != null) 
						process.destroy();
				}
			}
		}
		// A rooted device with an inactive activity keeps being rechecked instead of finishing.
		if (rooted && activity.active) {
			Toast.makeText(activity, "Disconnected From Server!", Toast.LENGTH_LONG).show();
			activity.finish();
		}
		else
			new Handler().postDelayed(new RootCheckTask(activity), 3000);
	}
}
