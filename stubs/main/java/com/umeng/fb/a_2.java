/*
 * Stand-in for the Umeng feedback SDK's kind of new-reply notice.
 */
package com.umeng.fb;

public enum a_2
{
  AlertDialog
}
