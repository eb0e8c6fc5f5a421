/*
 * Stand-in for the U8 SDK framework's PayResult (outside code, not served by any registry).
 */
package com.u8.sdk;

public class PayResult {
}
