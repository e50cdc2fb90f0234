/*
 * Holds the one raw resource ID, qrcode, entry 0 under 0x7f12.
 */
package com.sollanix.main;

public final class R$raw {
    public static final int qrcode = 0x7f120000;

    private R$raw() {
    }
}
