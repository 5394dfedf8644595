/*
 * Stand-in for the Umeng update SDK's agent. A check asks no server: it answers "no update"
 * (code 1) on the main thread after the call returns, as the SDK's answer arrives. A test may give
 * another answer with setAnswer.
 */
package com.umeng.b;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class b
{
  private static e listener;
  private static a dialogListener;
  private static int answerCode = 1;
  private static f answer;

  /**
   * Checks for an update. The listener set last gets the answer; without one, an update is
   * shown in the service's dialog.
   */
  public static void a(final Context context)
  {
    final e l = listener;
    final int code = answerCode;
    final f response = answer;
    new Handler(Looper.getMainLooper()).post(new Runnable()
    {
      public void run()
      {
        if (l != null)
          l.a(code, response);
        else if (code == 0)
          b.a(context, response);
      }
    });
  }

  public static void a(e updateListener)
  {
    listener = updateListener;
  }

  public static void a(a callback)
  {
    dialogListener = callback;
  }

  /**
   * The service's dialog for an answer with an update.
   */
  public static void a(Context context, f response)
  {
    new AlertDialog.Builder(context)
        .setTitle("发现新版本 " + response.version)
        .setMessage(response.updateLog)
        .setNegativeButton("以后再说", null)
        .show();
  }

  /**
   * For tests only: the answer that the next checks give.
   */
  public static void setAnswer(int code, f response)
  {
    answerCode = code;
    answer = response;
  }
}
