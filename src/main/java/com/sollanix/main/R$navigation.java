/*
 * Two navigation resource IDs, 0x7f100000 and 0x7f100001, held as compile-time int constants.
 */
package com.sollanix.main;

public final class R$navigation {
    public static final int nav = 0x7f100000;
    public static final int nav_main = 0x7f100001;

    private R$navigation() {
    }
}
