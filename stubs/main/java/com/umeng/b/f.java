/*
 * Stand-in for the Umeng update SDK's answer: the new version and what it changes.
 */
package com.umeng.b;

public final class f
{
  public final String version;
  public final String updateLog;

  public f(String version, String updateLog)
  {
    this.version = version;
    this.updateLog = updateLog;
  }
}
