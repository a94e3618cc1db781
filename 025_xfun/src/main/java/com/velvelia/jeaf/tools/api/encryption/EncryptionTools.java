package com.velvelia.jeaf.tools.api.encryption;

import java.security.SecureRandom;

/**
 * Class offers cryptographic functions.
 */
public final class EncryptionTools {
    /**
     * Characters of tokens made of letters and digits.
     */
    private static final String ALPHANUMERIC = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    /**
     * Additional characters of tokens with special characters.
     */
    private static final String SPECIAL = "!#$%&*+-.:=?@_";

    /**
     * Only instance of this class.
     */
    private static final EncryptionTools INSTANCE = new EncryptionTools();

    /**
     * Source of the random characters.
     */
    private final SecureRandom random = new SecureRandom();

    private EncryptionTools() {
        // Nothing to do.
    }

    /**
     * @return {@link EncryptionTools} Only instance of this class. The method never returns null.
     */
    public static EncryptionTools getEncryptionTools() {
        return INSTANCE;
    }

    /**
     * Method creates a random token from a cryptographically strong random number generator.
     *
     * @param pLength Number of characters of the token.
     * @param pUseSpecialCharacters If true the token may contain special characters besides letters and digits.
     * @return {@link String} Random token. The method never returns null.
     */
    public String getSecureToken( int pLength, boolean pUseSpecialCharacters ) {
        String lCharacters = pUseSpecialCharacters ? ALPHANUMERIC + SPECIAL : ALPHANUMERIC;
        StringBuilder lToken = new StringBuilder(pLength);
        for (int i = 0; i < pLength; i++) {
            lToken.append(lCharacters.charAt(random.nextInt(lCharacters.length())));
        }
        return lToken.toString();
    }
}
