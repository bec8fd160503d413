/*
 * Declares an empty public class that has no declared members.
 */
package com.bradanix.gxqlibrary;

public class aaaaa {
}
