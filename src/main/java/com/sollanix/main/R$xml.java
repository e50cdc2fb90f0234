/*
 * Holds integer identifiers for XML resources as public static final constants, one per resource,
 * so code can refer to each by name rather than by raw number.
 */
package com.sollanix.main;

public final class R$xml {
    /**
     * Values rise by one per constant, in declaration order.
     */
    public static final int file_paths = 0x7f160000;
    public static final int file_paths_public = 0x7f160001;
    public static final int fragment_office_detail_scene = 0x7f160002;
    public static final int jpush_file_paths = 0x7f160003;
    public static final int network_security_config = 0x7f160004;
    public static final int provider_paths = 0x7f160005;
    public static final int scene_org_top = 0x7f160006;
    public static final int standalone_badge = 0x7f160007;
    public static final int standalone_badge_gravity_bottom_end = 0x7f160008;
    public static final int standalone_badge_gravity_bottom_start = 0x7f160009;
    public static final int standalone_badge_gravity_top_start = 0x7f16000a;
    public static final int standalone_badge_offset = 0x7f16000b;
    public static final int web_files_public = 0x7f16000c;

    /**
     * Private constructor prevents instantiation; only the static fields are used.
     */
    private R$xml() {
    }
}
