/*
 * Stand-in for the ad service's request: not the real ad library, which is not served here.
 * Nothing is sent anywhere, so the test devices named change nothing.
 */
package com.google.ads;

public class AdRequest {
	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	public AdRequest addTestDevice(String device) {
		return this;
	}
}
