/*
 * Seals and opens single string values with AES-GCM. The constructor hashes its four inputs into
 * one key, once. Each encrypt draws a fresh IV and puts it in front of the sealed bytes, and
 * decrypt splits that same layout apart again. A value sealed under other inputs fails its GCM tag
 * check and comes back as DecodeException, never as wrong text.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the values of EncryptedStorage with AES-GCM under a key derived from the cipher key,
 * the app's package and signature and the store's name; a value is Base64 of IV and cipher text.
 */
final class ValueCipher {
    /**
     * Twelve bytes is the IV size GCM takes directly; encrypt writes exactly this many first and
     * decrypt reads exactly this many back.
     */
    private static final int IV_LENGTH = 12;
    private final SecretKeySpec key;
    private final SecureRandom random = new SecureRandom();

    ValueCipher(Object cipherKey, String packageName, Object signature, String name) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // The parts are joined with '|' and turned to text by string concatenation, so a null
            // part becomes the word null instead of failing.
            String material = cipherKey + "|" + packageName + "|" + signature + "|" + name;
            // SHA-256 always yields 32 bytes, so the key is AES-256 whatever the lengths of the
            // inputs.
            key = new SecretKeySpec(digest.digest(material.getBytes(StandardCharsets.UTF_8)), "AES");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    String encrypt(String value) throws GeneralSecurityException {
        byte[] iv = new byte[IV_LENGTH];
        // Each call gets a new random IV, so the same value encrypts to different text every time;
        // an IV must not repeat under one GCM key.
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
        // The output is the IV, then the cipher text with its 16-byte tag. A 5-byte value gives 12
        // + 5 + 16 = 33 bytes, which is 44 Base64 characters.
        byte[] out = new byte[IV_LENGTH + sealed.length];
        System.arraycopy(iv, 0, out, 0, IV_LENGTH);
        System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    String decrypt(String value) throws DecodeException {
        try {
            byte[] in = Base64.decode(value, Base64.NO_WRAP);
            // Twelve bytes or fewer leaves nothing after the IV, so such input is rejected before
            // the cipher runs.
            if (in.length <= IV_LENGTH) {
                throw new DecodeException("value too short");
            }
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, in, 0, IV_LENGTH));
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            throw new DecodeException(e.toString());
        }
    }

    /** A stored value that is not one this cipher wrote under its key. */
    static final class DecodeException extends Exception {
        DecodeException(String message) {
            super(message);
        }
    }
}
