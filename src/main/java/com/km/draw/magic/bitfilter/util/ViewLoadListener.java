/*
 * Callback signalled once a view has finished loading.
 */
package com.km.draw.magic.bitfilter.util;

public interface ViewLoadListener {
	public void onViewLoadComplete();
}
