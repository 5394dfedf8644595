/*
 * Queues key-value events in memory, keeps named timers, and merges the queues into a JSON body
 * keyed by session id. A new event goes to kvEvents through a(String, Map), which reports when the
 * queues pass the limit. a(Context) then reads the stored session id, merges pending items into
 * the object from l.f, and hands the result to l.a. Merged items are removed from the queues, so
 * each is written once.
 */
package com.umeng.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class h
{
  private HashMap<String, Map<String, String>> d = new HashMap();
  private HashMap<String, m> timers = new HashMap();
  private ArrayList<JSONObject> events = new ArrayList();
  private ArrayList<JSONObject> kvEvents = new ArrayList();
  /**
   * Limit checked by a(String, Map): with 10 queued items it returns false, and with 11 it returns
   * true.
   */
  private int maxPending = 10;

  /**
   * Creates a body when given null. Appends each queued plain event, stamped with session_id, to
   * the "event" array, then moves key-value events into "ekv". If an exception interrupts the
   * event loop, the plain queue is not cleared.
   */
  private synchronized JSONObject a(JSONObject object, String session_id)
  {
    JSONObject body = object;
    if (body == null)
      body = new JSONObject();
    if (events.size() > 0)
      try
      {
        JSONArray eventArray;
        if (body.isNull("event"))
        {
          eventArray = new JSONArray();
          body.put("event", eventArray);
        }
        else
        {
          eventArray = body.getJSONArray("event");
        }
        for (JSONObject event : events)
        {
          event.put("session_id", session_id);
          eventArray.put(event);
        }
        events.clear();
      }
      catch (Exception e1)
      {
        e1.printStackTrace();
      }
    if (kvEvents.size() > 0)
    {
      try
      {
        if (!body.isNull("ekv"))
        {
          JSONArray ekvArray = body.getJSONArray("ekv");
          // Scans from the end of the array, so the most recent entry for this session wins when
          // several exist.
          int i = ekvArray.length() - 1;
          boolean found = false;
          while (i >= 0)
          {
            // Pending items go to the latest entry that holds this session, else to a new entry.
            if (((JSONObject)ekvArray.get(i)).has(session_id))
            {
              b((JSONObject)ekvArray.get(i), session_id);
              found = true;
              break;
            }
            i--;
          }
          // Appending a new object leaves older entries for other sessions unchanged.
          if (!found)
          {
            JSONObject newEkv = new JSONObject();
            b(newEkv, session_id);
            ekvArray.put(newEkv);
          }
        }
        else
        {
          JSONArray ekvArray = new JSONArray();
          JSONObject newEkv = new JSONObject();
          b(newEkv, session_id);
          ekvArray.put(newEkv);
          body.put("ekv", ekvArray);
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    return body;
  }
  
  // Moves the pending key-value events under the session key; returns whether that key already existed.
  private boolean b(JSONObject object, String session_id) throws JSONException
  {
    boolean boolSessionExist;
    JSONArray kvArray;
    if (object.has(session_id))
    {
      kvArray = object.getJSONArray(session_id);
      boolSessionExist = true;
    }
    else
    {
      kvArray = new JSONArray();
      boolSessionExist = false;
    }
    // Pending items are appended after any already stored, in queue order: 2 stored plus 3 pending
    // gives 5.
    Iterator<JSONObject> iter = kvEvents.iterator();
    JSONObject kv;
    while (iter.hasNext())
    {
      kv = iter.next();
      kvArray.put(kv);
    }
    kvEvents.clear();
    // For an existing key this stores the same array again. Otherwise it adds the new key.
    object.put(session_id, kvArray);
    return boolSessionExist;
  }
  
  /**
   * Returns the Long from the key's m via a(), or -1 when the key has no entry.
   */
  public final long b(String key)
  {
    long start = -1L;
    if (this.timers.containsKey(key))
      start = this.timers.get(key).a().longValue();
    return start;
  }
  
  public final int a()
  {
    return events.size() + kvEvents.size();
  }
  
  /**
   * Does nothing if both queues are empty or no session id is stored. In that case the items stay
   * queued for a later call.
   */
  public final void a(Context context)
  {
    if (a() > 0)
    {
      String sessionId = l.d(context).getString("session_id", null);
      if (sessionId != null)
      {
        JSONObject stored = l.f(context);
        l.a(context, a(stored, sessionId));
      }
    }
  }
  
  /**
   * Reuses the key's existing entry and refreshes its time. Otherwise it creates and stores a new
   * one. Unlike the queue methods, this is not synchronized.
   */
  public final void a(String key)
  {
    if (timers.containsKey(key))
    {
      timers.get(key).a(Long.valueOf(System.currentTimeMillis()));
      return;
    }
    m timer = new m(key);
    timer.a(Long.valueOf(System.currentTimeMillis()));
    timers.put(key, timer);
  }
  
  /**
   * Each event gets "id", "ts" and at most ten map entries. Map keys named "id" or "ts" overwrite
   * those fields.
   */
  public final synchronized boolean a(String event_id, Map<String, String> map)
  {
    JSONObject event = new JSONObject();
    try
    {
      event.put("id", event_id);
      event.put("ts", System.currentTimeMillis());
      int i = 0;
      for (Map.Entry<String, String> entry : map.entrySet())
      {
        // With 12 entries, the loop stops after 10 puts and drops the last 2. The HashMap's
        // iteration order decides which entries are kept.
        if (i >= 10)
          break;
        event.put(entry.getKey(), entry.getValue());
        i++;
      }
      if (-1L > 0L)
        event.put("du", -1L);
      // If map is null, the exception is caught before this line, so nothing is queued.
      kvEvents.add(event);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return events.size() + kvEvents.size() > this.maxPending;
  }
}
