package com.galrodex.thirdPlatform;

import com.galrodex.platform.IThirdPlatform;

/**
 * Creates this build's platform: the U8 channel adapter.
 */
public class ThirdPlatformFactory {
	public static IThirdPlatform create() {
		return new ThirdPlatform();
	}
}
