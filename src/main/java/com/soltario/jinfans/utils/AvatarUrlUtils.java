/*
 * Turns an id into the local avatar file path and the remote thumbnail URL, both ending in ".png".
 */
package com.soltario.jinfans.utils;

public class AvatarUrlUtils {

	public static String avatarDir = "/sdcard/myHead/";

	/**
	 * Id "42" gives "/sdcard/myHead/42.png"; reassigning avatarDir changes every later result.
	 */
	public static String getAvatarPath(String id) {

		return avatarDir + id + ".png";
	}

	public static String getThumbUrl(String id) {
		return "http://www.appserver.example/file/upload/thumb/" + id + ".png";
	}
}
