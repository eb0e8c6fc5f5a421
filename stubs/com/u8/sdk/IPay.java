/*
 * Stand-in for the U8 SDK framework's pay plugin type (outside code, not served by any registry).
 */
package com.u8.sdk;

public interface IPay extends IPlugin {
	void pay(PayParams data);
}
