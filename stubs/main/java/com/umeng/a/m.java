/*
 * Stand-in for the Umeng analytics SDK's page timer: a key and the time it was last started.
 */
package com.umeng.a;

public final class m
{
  private final String a;
  private Long b;

  public m(String key)
  {
    a = key;
  }

  public final void a(Long time)
  {
    b = time;
  }

  public final Long a()
  {
    return b;
  }
}
