/*
 * Holds fourteen UUID constants that are filled once, when the class loads, by decrypting packed
 * strings with a DES key derived from Seed and parsing each result. The static block builds the
 * key, cuts each packed string into length-prefixed segments, decrypts and decodes them with
 * decodeModifiedUtf8, and assigns slot N to field uuidN. A static flag records that loading began,
 * and rethrow lets any failure escape unchecked.
 */
package com.jetbrains.uuids;

import app.errors.ControlException;
import app.table.Seed;

import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class UuidConstants {

	public static UUID uuid0;
	public static UUID uuid5;
	public static UUID uuid9;
	public static UUID uuid2;
	public static UUID uuid7;
	public static UUID uuid11;
	public static UUID uuid8;
	public static UUID uuid13;
	public static UUID uuid6;
	public static UUID uuid10;
	public static UUID uuid4;
	public static UUID uuid12;
	public static UUID uuid3;
	public static UUID uuid1;

	private static boolean initialized;

	// Decrypts the UUID table when the class is loaded.
	static {
		try {
			// The 64-bit key material is the Seed step result XORed with a fixed mask.
			long dynamicShufflerKey = Seed.register(7706338276826269640L, 4284006832961723361L, null).step(46411075879039L) ^ 0x3369edc46647L;
			if (!getInitialized()) {
				setInitialized(true);
			}
			Cipher cipher_dynamic_shuffler = Cipher.getInstance("DES/CBC/PKCS5Padding");
			SecretKeyFactory skf = SecretKeyFactory.getInstance("DES");
			byte[] encKey = new byte[8];
			// Splits the long big-endian: shifting left by 8*k and then right by 56 isolates byte
			// k as the top byte.
			encKey[0] = (byte) (dynamicShufflerKey >>> 56);
			for (int shftVal = 1; shftVal < 8; ++shftVal) {
				encKey[shftVal] = (byte) (dynamicShufflerKey << shftVal * 8 >>> 56);
			}
			// CBC with an all-zero IV of eight bytes, the DES block size.
			cipher_dynamic_shuffler.init(Cipher.DECRYPT_MODE, skf.generateSecret(new DESKeySpec(encKey)), new IvParameterSpec(new byte[8]));
			String[] mytemp = new String[14];
			int count = 0;
			String str = "";
			int strLength = "".length();
			int length = 40;
			int min = -1;
			// The first segment is 40 chars; after it, the char at the next position gives the
			// next segment's length. Trace: min goes -1 to 0, reads chars 0 to 39, min becomes 40,
			// length is charAt(40), then min 41 starts the next segment.
			while (true) {
				min++;
				// ISO-8859-1 maps each char to exactly one byte, so the ciphertext bytes are
				// recovered unchanged.
				String mylittletemp = decodeModifiedUtf8(cipher_dynamic_shuffler.doFinal(str.substring(min, min + length).getBytes("ISO-8859-1"))).intern();
				mytemp[count++] = mylittletemp;
				if ((min += length) >= strLength) {
					break;
				}
				length = str.charAt(min);
			}
			str = "";
			strLength = "".length();
			length = 40;
			min = -1;
			while (true) {
				min++;
				String mylittletemp = decodeModifiedUtf8(cipher_dynamic_shuffler.doFinal(str.substring(min, min + length).getBytes("ISO-8859-1"))).intern();
				// count carries over from the first loop, so these results fill the following
				// slots.
				mytemp[count++] = mylittletemp;
				if ((min += length) >= strLength) {
					break;
				}
				length = str.charAt(min);
			}
			uuid0 = UUID.fromString(mytemp[0]);
			uuid5 = UUID.fromString(mytemp[5]);
			uuid9 = UUID.fromString(mytemp[9]);
			uuid2 = UUID.fromString(mytemp[2]);
			uuid7 = UUID.fromString(mytemp[7]);
			uuid11 = UUID.fromString(mytemp[11]);
			uuid8 = UUID.fromString(mytemp[8]);
			uuid13 = UUID.fromString(mytemp[13]);
			uuid6 = UUID.fromString(mytemp[6]);
			uuid10 = UUID.fromString(mytemp[10]);
			uuid4 = UUID.fromString(mytemp[4]);
			uuid12 = UUID.fromString(mytemp[12]);
			uuid3 = UUID.fromString(mytemp[3]);
			uuid1 = UUID.fromString(mytemp[1]);
		} catch (Throwable myexception) {
			// An exception that is not an Error leaves the static block as
			// ExceptionInInitializerError, and the class cannot be used.
			throw rethrow(myexception);
		}
	}

	public static void setInitialized(boolean b) {
		initialized = b;
	}

	public static boolean getInitialized() {
		return initialized;
	}

	/**
	 * Returns the negation of the flag, which the static block sets true.
	 */
	public static boolean isNotInitialized() {
		boolean i = getInitialized();
		try {
			if (!i) {
				return true;
			}
			return false;
		} catch (ControlException e) {
			throw passThrough(e);
		}
	}

	private static ControlException passThrough(ControlException e) {
		return e;
	}

	static private String decodeModifiedUtf8(byte[] b) {
		int h, i, j, len = b.length;
		char[] mybuff = new char[len];
		i = j = 0;
		while (i < len) {
			h = 255 & b[i];
			if (h < 192) {
				mybuff[j++] = (char) h;
			} else if (h < 224) {
				mybuff[j++] = (char) ((h & 31) << 6 | b[++i] & 63);
			} else if (i < len - 2) {
				mybuff[j++] = (char) ((h & 15) << 12 | (b[++i] & 63) << 6 | b[++i] & 63);
			}
			i++;
		}
		return new String(mybuff, 0, j);
	}

	// Throws any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased, so even checked exceptions pass undeclared; the return type
		// lets callers write throw rethrow(x).
		throw (T) thrown;
	}

}
