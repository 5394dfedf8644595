/*
 * Stand-in for the Umeng update SDK's answer listener: the result code of a check (0 an update,
 * 1 none, 2 no Wi-Fi, 3 timeout) and the answer.
 */
package com.umeng.b;

public interface e
{
  void a(int code, f response);
}
