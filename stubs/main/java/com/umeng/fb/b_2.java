/*
 * Stand-in for the Umeng feedback SDK's agent. No feedback screen is shown and nothing is sent:
 * it records what the app asked for, which a run can read.
 */
package com.umeng.fb;

import android.content.Context;

public final class b_2
{
  /** How new replies are to be announced. */
  public static a_2 notice;
  /** Whether the feedback screen is to show its back button. */
  public static boolean goBackVisible;
  /** How many times the feedback screen was asked for, and by whom last. */
  public static int requests;
  public static Context requester;

  public static void a(Context context, a_2 type)
  {
    notice = type;
  }

  public static void b()
  {
    goBackVisible = true;
  }

  public static void a(Context context)
  {
    requests++;
    requester = context;
  }
}
