/*
 * Lists the four right-angle rotations in degrees, in ascending order.
 */
package com.rentania.utils;

public class RotationAngles
{
    public static final int[] rotationAngles = {0,90,180,270};
}
