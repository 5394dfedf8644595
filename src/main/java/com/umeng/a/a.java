/*
 * Static methods forwarding to one shared e instance made at class load; b calls its c, and c
 * calls its b.
 */
package com.umeng.a;

import android.content.Context;

import java.util.Map;

public final class a
{
  private static final e a = new e();
  
  public static void a(Context context)
  {
    a.a(context);
  }
  
  public static void a(Context context, String eventId, Map<String, String> map)
  {
    a.a(context, eventId, map);
  }
  
  public static void b(Context context)
  {
    a.c(context);
  }
  
  public static void c(Context context)
  {
    a.b(context);
  }
}
