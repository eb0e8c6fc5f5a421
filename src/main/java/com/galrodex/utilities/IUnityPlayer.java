package com.galrodex.utilities;

import android.app.Activity;

/**
 * What the Unity game hands in to PlatformInterface.init.
 */
public interface IUnityPlayer {
	Activity GetGameActivity();

	void UnitySendMessage(String gameObject, String method, String message);
}
