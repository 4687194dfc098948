/*
 * Holds custom permission name strings as constants in a nested permission class, so code can
 * reference each permission without repeating its literal.
 */
package com.melterel;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.melterel.partner.permission.C2D_MESSAGE";
        public static final String PROCESS_PUSH_MSG = "com.melterel.partner.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER = "com.melterel.partner.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.melterel.partner.permission.PUSH_WRITE_PROVIDER";
    }
}
