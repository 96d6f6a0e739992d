package com.intellij.license;

/**
 * Unchecked exception of the string-hiding runtime. getMode tells StringDecoder how to match.
 */
public class LicenseException extends RuntimeException
{
	private static int mode;

	public static int getMode()
	{
		return mode;
	}
}
