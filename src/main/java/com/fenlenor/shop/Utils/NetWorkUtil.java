/*
 * Returns true whenever ConnectivityManager reports any active network info, without checking that
 * the network is actually connected.
 */
package com.fenlenor.shop.Utils;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetWorkUtil {

	public static boolean isNetWorkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return manager.getActiveNetworkInfo() != null;
	}

}
