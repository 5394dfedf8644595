package com.zensarix.nordebex.clientlistener;

/**
 * Handed to AirMediaClientListener's play-info callbacks; nothing reads it.
 */
public class AJPlayBackInfo
{
}
