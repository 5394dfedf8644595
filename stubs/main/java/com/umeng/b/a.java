/*
 * Stand-in for the Umeng update SDK's dialog listener; the app's callbacks declare no methods.
 */
package com.umeng.b;

public interface a
{
}
