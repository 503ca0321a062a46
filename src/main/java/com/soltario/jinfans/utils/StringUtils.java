/*
 * A static string helper; isEmpty counts a string of spaces as not empty.
 */
package com.soltario.jinfans.utils;

public class StringUtils {

	/**
	 * null or "" is empty.
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
