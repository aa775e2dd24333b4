/*
 * Holds one custom permission name as a string constant that code can reference.
 */
package com.garlemex;

public final class Manifest {
    public static final class permission {
        public static final String my_custom_permission_name = "my_custom_permission_name";
    }
}
