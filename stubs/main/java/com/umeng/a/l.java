/*
 * Stand-in for the Umeng analytics SDK's store: the session id and the stored events live in one
 * SharedPreferences file on the phone.
 */
package com.umeng.a;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public final class l
{
  public static SharedPreferences d(Context context)
  {
    return context.getSharedPreferences("umeng_analytics", Context.MODE_PRIVATE);
  }

  /**
   * The stored events, or null when nothing is stored yet.
   */
  public static JSONObject f(Context context)
  {
    String body = d(context).getString("body", null);
    if (body == null)
      return null;
    try
    {
      return new JSONObject(body);
    }
    catch (JSONException e)
    {
      return null;
    }
  }

  public static void a(Context context, JSONObject object)
  {
    d(context).edit().putString("body", object.toString()).commit();
  }
}
