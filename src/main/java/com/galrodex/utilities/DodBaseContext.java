package com.galrodex.utilities;

/**
 * Keeps the Unity player and hands messages for the game to it.
 */
public class DodBaseContext {
	private static IUnityPlayer sUnityPlayer;

	public static void SetUnityPlayer(IUnityPlayer player) {
		sUnityPlayer = player;
	}

	public static void UnitySendMessage(String gameObject, String method, String message) {
		if (sUnityPlayer != null) {
			sUnityPlayer.UnitySendMessage(gameObject, method, message);
		}
	}
}
