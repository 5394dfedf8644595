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
  private HashMap<String, m> c = new HashMap();
  private ArrayList<JSONObject> a = new ArrayList();
  private ArrayList<JSONObject> b = new ArrayList();
  /**
   * Threshold for the pending count. With 10 pending, adding the 11th event makes a(String, Map)
   * return true.
   */
  private int e = 10;

  /**
   * Moves the pending lists into the stored object. Events are stamped with session_id and
   * appended to "event", and key-value events go under "ekv". A null object starts a new one.
   */
  private synchronized JSONObject a(JSONObject object, String session_id)
  {
    JSONObject localJSONObject = object;
    if (localJSONObject == null)
      localJSONObject = new JSONObject();
    if (a.size() > 0)
      try
      {
        JSONArray localJSONArray;
        if (localJSONObject.isNull("event"))
        {
          localJSONArray = new JSONArray();
          localJSONObject.put("event", localJSONArray);
        }
        else
        {
          localJSONArray = localJSONObject.getJSONArray("event");
        }
        for (JSONObject event : a)
        {
          event.put("session_id", session_id);
          localJSONArray.put(event);
        }
        a.clear();
      }
      catch (Exception e1)
      {
        e1.printStackTrace();
      }
    if (b.size() > 0)
    {
      try
      {
        if (!localJSONObject.isNull("ekv"))
        {
          JSONArray tmpEkv = localJSONObject.getJSONArray("ekv");
          int i = tmpEkv.length() - 1;
          boolean found = false;
          while (i >= 0)
          {
            // Pending items go to the latest entry that holds this session, else to a new entry.
            if (((JSONObject)tmpEkv.get(i)).has(session_id))
            {
              b((JSONObject)tmpEkv.get(i), session_id);
              found = true;
              break;
            }
            i--;
          }
          if (!found)
          {
            JSONObject newEkv = new JSONObject();
            b(newEkv, session_id);
            tmpEkv.put(newEkv);
          }
        }
        else
        {
          JSONArray tmpEkv = new JSONArray();
          JSONObject tmpObj = new JSONObject();
          b(tmpObj, session_id);
          tmpEkv.put(tmpObj);
          localJSONObject.put("ekv", tmpEkv);
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    return localJSONObject;
  }
  
  // Moves the pending key-value events under the session key; returns whether that key already existed.
  private boolean b(JSONObject object, String session_id) throws JSONException
  {
    boolean boolSessionExist;
    JSONArray localJSONArray;
    if (object.has(session_id))
    {
      localJSONArray = object.getJSONArray(session_id);
      boolSessionExist = true;
    }
    else
    {
      localJSONArray = new JSONArray();
      boolSessionExist = false;
    }
    Iterator<JSONObject> iter = b.iterator();
    JSONObject kv;
    while (iter.hasNext())
    {
      kv = iter.next();
      localJSONArray.put(kv);
    }
    b.clear();
    object.put(session_id, localJSONArray);
    return boolSessionExist;
  }
  
  public final long b(String paramString)
  {
    long l = -1L;
    // Returns -1 for a key never recorded by a(String).
    if (this.c.containsKey(paramString))
      l = this.c.get(paramString).a().longValue();
    return l;
  }
  
  public final int a()
  {
    return a.size() + b.size();
  }
  
  public final void a(Context context)
  {
    if (a() > 0)
    {
      // Without a stored session id, pending items stay queued for a later call.
      String str = l.d(context).getString("session_id", null);
      if (str != null)
      {
        JSONObject localJSONObject = l.f(context);
        l.a(context, a(localJSONObject, str));
      }
    }
  }
  
  public final void a(String paramString)
  {
    if (c.containsKey(paramString))
    {
      c.get(paramString).a(Long.valueOf(System.currentTimeMillis()));
      return;
    }
    m localM = new m(paramString);
    localM.a(Long.valueOf(System.currentTimeMillis()));
    c.put(paramString, localM);
  }
  
  public final synchronized boolean a(String event_id, Map<String, String> paramMap)
  {
    JSONObject event = new JSONObject();
    try
    {
      event.put("id", event_id);
      event.put("ts", System.currentTimeMillis());
      int i = 0;
      // Only the first 10 map entries are kept, in the map's own iteration order. A key "id" or
      // "ts" overwrites the values set above.
      for (Map.Entry<String, String> entry : paramMap.entrySet())
      {
        if (i >= 10)
          break;
        event.put(entry.getKey(), entry.getValue());
        i++;
      }
      if (-1L > 0L)
        event.put("du", -1L);
      // If paramMap is null, the exception is caught before this line, so nothing is queued.
      b.add(event);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return a.size() + b.size() > this.e;
  }
}
