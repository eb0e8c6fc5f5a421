package com.galrodex.privacy;

import android.app.Activity;

/**
 * Asks the player for privacy consent before the game starts.
 */
public interface IDodPrivacy {
	void Init(Activity activity, DodPrivacyCallback callback);
}
