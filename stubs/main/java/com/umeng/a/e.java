/*
 * Stand-in for the Umeng analytics SDK's agent (the object behind the first commit's com.umeng.a.a).
 * Nothing is sent anywhere: events queue in com.umeng.a.h and are stored on the phone with l.
 */
package com.umeng.a;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public final class e
{
  private final h a = new h();

  /**
   * A page is paused: the time it was shown is queued as a "page" event and the queue is stored.
   */
  public final void a(Context context)
  {
    String page = context.getClass().getName();
    long start = a.b(page);
    if (start != -1L)
    {
      Map<String, String> map = new HashMap<String, String>();
      map.put("page", page);
      map.put("du", String.valueOf(System.currentTimeMillis() - start));
      a.a("page", map);
    }
    a.a(context);
  }

  /**
   * Queues an event; the queue is stored once it holds more than h's threshold.
   */
  public final void a(Context context, String eventId, Map<String, String> map)
  {
    if (a.a(eventId, map))
      a.a(context);
  }

  /**
   * The app starts: a session begins unless one is stored already.
   */
  public final void b(Context context)
  {
    SharedPreferences prefs = l.d(context);
    if (prefs.getString("session_id", null) == null)
      prefs.edit().putString("session_id", String.valueOf(System.currentTimeMillis())).commit();
  }

  /**
   * A page is resumed: the session is made sure of and the page's start time noted.
   */
  public final void c(Context context)
  {
    b(context);
    a.a(context.getClass().getName());
  }
}
