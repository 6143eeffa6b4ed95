/*
 * Holds one global mutable flag, hasAction, false until code sets it.
 */
package com.mn.idphoto.model;

public class Constants {
    public static boolean hasAction;
}
