package com.galrodex.utilities;

/**
 * Answer of a DodRequest, delivered on the main thread.
 */
public interface RequestCallback {
	void onSuccess(Object result);

	void onFail(Object result);
}
