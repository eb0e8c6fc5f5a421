/*
 * Stand-in for the U8 SDK framework's plugin type (outside code, not served by any registry).
 */
package com.u8.sdk;

public interface IPlugin {
	boolean isSupportMethod(String methodName);
}
