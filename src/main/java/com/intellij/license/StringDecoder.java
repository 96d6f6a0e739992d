/*
 * Turns integer or string arguments into plaintext strings held in a two-layer DES-encrypted
 * table. The static initializer derives a bootstrap key from key, decrypts the packed data into
 * encryptedStrings, and leaves decryptedStrings empty. decodeMessage and matchCode pack their
 * arguments into a 64-bit value, XOR it with key and a per-call constant, and pass the result to
 * decryptString. decryptString derives both the table slot and the second-layer DES key from that
 * value, then caches the plaintext. Decryption objects are kept per thread in threadCiphers, and
 * counters is a shared array that the initializer installs.
 */
package com.intellij.license;

import app.table.Seed;

import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class StringDecoder {
    /**
     * Every bootstrap and per-call key is derived by XOR with this value, so changing it
     * invalidates all the constants below.
     */
    private static final long key = Seed.register(1776178712459175841L, -4861411148468128928L, null).step(193402464058972L);
    private static final String[] encryptedStrings;
    private static final String[] decryptedStrings;
    /**
     * Maps a thread id to an Object[] of Cipher, SecretKeyFactory and a zero IvParameterSpec, in
     * that order, which decryptString reads by position.
     */
    private static final Map threadCiphers;
    /**
     * Installed as a one-element array during class initialization; getCounters hands out this
     * same array, not a copy.
     */
    private static int[] counters;

    static {
        try {
            int[] initialCounters = new int[1];
            threadCiphers = new HashMap(13);
            setCounters(initialCounters);
            long bootstrapKey = key ^ 0x65FEAE792D7BL;
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
            byte[] keyBytes = new byte[8];
            // Splits the long into 8 bytes in big-endian order, so for example 0x0102030405060708
            // gives bytes 01 through 08; DES ignores the low bit of each byte.
            keyBytes[0] = (byte) (bootstrapKey >>> 56);
            for (int j = 1; j < 8; j++) {
                keyBytes[j] = (byte) (((bootstrapKey << (8 * j)) >>> 56));
            }
            // The IV is all zeros, so each chunk decrypts on its own with no state carried between
            // chunks.
            cipher.init(Cipher.DECRYPT_MODE, factory.generateSecret(new DESKeySpec(keyBytes)), new IvParameterSpec(new byte[8]));
            // Both loops below share count, so together they must produce at most 20 chunks or the
            // store throws.
            String[] strings = new String[20];
            int count = 0;
            // Each chunk after the first is preceded by a char holding its length
            String data = "";
            int length = data.length();
            // The first chunk is 32 chars long; each later chunk takes its length from the char
            // just before it, which the pos++ at the loop top skips over.
            char chunkLength = ' ';
            int pos = -1;
            while (true) {
                pos++;
                // ISO-8859-1 maps each char from 0 to 255 to exactly one byte, so the chars carry
                // the raw ciphertext bytes.
                String decoded = decodeUtf8(cipher.doFinal(data.substring(pos, pos + chunkLength).getBytes("ISO-8859-1"))).intern();
                strings[count++] = decoded;
                if ((pos += chunkLength) >= length) {
                    break;
                }
                chunkLength = data.charAt(pos);
            }
            // Same chunk format as the first block; its results continue filling strings from
            // where count stopped.
            String secondData = "";
            int secondLength = secondData.length();
            char secondChunkLength = ' ';
            int secondPos = -1;
            while (true) {
                secondPos++;
                String decoded = decodeUtf8(cipher.doFinal(secondData.substring(secondPos, secondPos + secondChunkLength).getBytes("ISO-8859-1"))).intern();
                strings[count++] = decoded;
                if ((secondPos += secondChunkLength) >= secondLength) {
                    break;
                }
                secondChunkLength = secondData.charAt(secondPos);
            }
            // These entries are still ciphertext for the second layer; decryptString decrypts them
            // again with a per-call key.
            encryptedStrings = strings;
            decryptedStrings = new String[20];
        } catch (Throwable t) {
            // Any failure here escapes the initializer, so the JVM reports it as an
            // ExceptionInInitializerError and the class becomes unusable.
            throw rethrowUnchecked(t);
        }
    }

    public static int[] getCounters() {
        return counters;
    }
    public static String decodeMessage(int op, int high, int middle, int low) {
        // Packs high into bits 63 to 32, the low 16 bits of middle into bits 31 to 16 and the low
        // 16 bits of low into bits 15 to 0; for example 1, 2, 3 gives 0x0000000100020003.
        long gd = ((high & 0xFFFFFFFFL) << 32) | ((middle & 0xFFFFL) << 48 >>> 32) | ((low & 0xFFFFL) << 48 >>> 48);
        long code = key ^ gd;
        try {
            // Each op has its own constant, which XORed with code yields the slot and key for one
            // string; an unlisted op throws with a decrypted prefix followed by op.
            switch (op) {
                case 1:
                    return decryptString(806, 0x1B327EE4CD0D21EL ^ code);
                case 4:
                    return decryptString(10889, 0x76D5A6755D8C7BBAL ^ code);
                case 5:
                    return decryptString(27070, 0x6492920852C23889L ^ code);
                case 6:
                    return decryptString(12294, 0x470BB35F5C276127L ^ code);
                case 7:
                    return decryptString(19283, 0x629FBA7264FA9A63L ^ code);
                case 8:
                    return decryptString(12975, 0x3AF1915FDD3EE396L ^ code);
                case 9:
                    return decryptString(22678, 0x49C23928FFC389A9L ^ code);
                case 10:
                    return decryptString(3578, 0x5B71874C9DE05CCCL ^ code);
                case 11:
                    return decryptString(20711, 0x55B4B130FBBF01D6L ^ code);
                default:
                    throw new IllegalArgumentException(decryptString(20048, 0x53179F4F7FA19F6AL ^ code) + op);
            }
        } catch (IllegalArgumentException e) {
            throw e;
        }
    }

    public static int matchCode(String val, short high, short middle, int low) {
        // Uses a different layout from decodeMessage: high in bits 63 to 48, middle in bits 47 to
        // 32 and all 32 bits of low in bits 31 to 0; for example 1, 2, 3 gives 0x0001000200000003.
        long gd = ((high & 0xFFFFL) << 48) | ((middle & 0xFFFFL) << 48 >>> 16) | ((low & 0xFFFFFFFFL) << 32 >>> 32);
        long code = key ^ gd;
        boolean match;
        // When mode is 0, only the first string is compared and the method returns 1 or 0 at the
        // end.
        int mode = LicenseException.getMode();
        try {
            match = decryptString(16525, 0x5EC68017258F7B7EL ^ code).equals(val);
            // When mode is non-zero, each step returns its number if the previous comparison
            // matched, or else compares the next string. A step whose sign guard on high, middle
            // or low fails is skipped, so a pending match is reported by the next step that runs.
            if (mode != 0) {
                if (match) {
                    return 1;
                }
                match = decryptString(30344, 0x16D74AE298BF4D7DL ^ code).equals(val);
            }
            if (middle > 0) {
                if (mode != 0) {
                    if (match) {
                        return 4;
                    }
                    match = decryptString(7129, 0x390B5F703E482029L ^ code).equals(val);
                }
            }
            if (low <= 0) {
                if (mode != 0) {
                    if (match) {
                        return 5;
                    }
                    match = decryptString(32389, 0x10769DB6D1F84568L ^ code).equals(val);
                }
            }
            if (low <= 0) {
                if (mode != 0) {
                    if (match) {
                        return 6;
                    }
                    match = decryptString(6949, 0x3E95308A3FE520D7L ^ code).equals(val);
                }
            }
            if (high >= 0) {
                if (mode != 0) {
                    if (match) {
                        return 7;
                    }
                    match = decryptString(19801, 0x45B88F6F458476A2L ^ code).equals(val);
                }
            }
            if (middle >= 0) {
                if (mode != 0) {
                    if (match) {
                        return 8;
                    }
                    match = decryptString(23727, 0x5AF4D7AF31836755L ^ code).equals(val);
                }
            }
            if (middle > 0) {
                if (mode != 0) {
                    if (match) {
                        return 9;
                    }
                    match = decryptString(13737, 0x752FA1BCA0970E45L ^ code).equals(val);
                }
            }
            if (low <= 0) {
                if (mode != 0) {
                    if (match) {
                        return 10;
                    }
                    match = decryptString(12339, 0x75D0D2F847A40BDDL ^ code).equals(val);
                }
            }
            if (mode == 0) {
                return match ? 1 : 0;
            }
            if (match) {
                return 11;
            }
            // No string matched, so the method throws with a decrypted prefix followed by val.
            throw new IllegalArgumentException(decryptString(24484, 0x453E4CF0DE78E458L ^ code) + val);
        } catch (IllegalArgumentException e) {
            throw e;
        }
    }

    private static String decodeUtf8(byte[] bytes) {
        // The byte count bounds the char count, and i tracks how many chars are used.
        char[] chars = new char[bytes.length];
        int i = 0;
        int length = bytes.length;
        for (int cur = 0; cur < length; cur++) {
            int b = ((int) bytes[cur]) & 0xFF;
            // Bytes below 0xC0, continuation bytes included, are copied as single chars.
            if (b < 0xC0) {
                chars[i++] = (char) b;
            } else if (b < 0xE0) {
                // A two-byte sequence joins 5 and 6 bits; for example C3 A9 gives (0x03 << 6) |
                // 0x29 = 0xE9.
                char highBits = (char) (((char) (b & 0x1F)) << 6);
                char lowBits = (char) (bytes[++cur] & 0x3F);
                chars[i++] = (char) (highBits | lowBits);
            } else if (cur < length - 2) {
                char highBits = (char) (((char) (b & 0xF)) << 12);
                char middleBits = (char) (((char) (bytes[++cur] & 0x3F)) << 6);
                char lowBits = (char) (bytes[++cur] & 0x3F);
                chars[i++] = (char) (highBits | middleBits | lowBits);
            }
        }
        return new String(chars, 0, i);
    }

    // Decrypts the string in the slot selected by index and code, caching the result
    private static String decryptString(int index, long code) {
        try {
            // The low 15 bits of code, index and 0x73B0 are combined by XOR to pick the slot,
            // which must fall in 0 to 19 or the lookup throws.
            int i = index ^ (int) (code & 0x7FFFL) ^ 0x73B0;
            // The cache is keyed by slot alone, so once a slot is filled it is returned without
            // checking the code.
            if (decryptedStrings[i] != null) {
                return decryptedStrings[i];
            }
            Object[] tlCipherAndFactory = null;
            try {
                // A Cipher keeps state between init and doFinal, so each thread gets its own
                // instance.
                Long threadId = Thread.currentThread().getId();
                tlCipherAndFactory = (Object[]) threadCiphers.get(threadId);
                if (tlCipherAndFactory == null) {
                    tlCipherAndFactory = new Object[]{
                            Cipher.getInstance("DES/CBC/PKCS5Padding"),
                            SecretKeyFactory.getInstance("DES"),
                            new IvParameterSpec(new byte[8])
                    };
                    threadCiphers.put(threadId, tlCipherAndFactory);
                }
            }
            catch (Exception e) {
                throw new RuntimeException("com/intellij/a/a/h", e);
            }

            byte[] bytes = new byte[8];
            // Builds the DES key from code with the same big-endian split as the bootstrap key.
            bytes[0] = (byte) (code >>> 56);
            for (int j = 1; j < 8; j++) {
                bytes[j] = (byte) (((code << (8 * j)) >>> 56));
            }
            DESKeySpec desKeySpec = new DESKeySpec(bytes);
            SecretKey key = ((SecretKeyFactory) tlCipherAndFactory[1]).generateSecret(desKeySpec);
            ((Cipher) tlCipherAndFactory[0]).init(Cipher.DECRYPT_MODE, key, (IvParameterSpec) tlCipherAndFactory[2]);
            byte[] bytes1 = encryptedStrings[i].getBytes("ISO-8859-1");
            decryptedStrings[i] = decodeUtf8(((Cipher) tlCipherAndFactory[0]).doFinal(bytes1));
            return decryptedStrings[i];
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void setCounters(int[] array) {
        counters = array;
    }

    // Rethrows any throwable as is, without wrapping or declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The unchecked cast to T lets checked exceptions escape, and the RuntimeException return
        // type lets callers write throw rethrowUnchecked(t) so the compiler treats the path as
        // ending.
        throw (T) thrown;
    }
}
