/*
 * Handles event broadcasts from the device by reading a serialized MyBackServerInfo, storing it on
 * NewSPlayer and acting on its action string. Play and pause keep the play/pause icon and
 * notPaused in step with the device. Stop tears the screen down like the exit button and then
 * returns to the introduction page.
 */
package cn.nordebex.android.video.newplay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.nordebex.android.video.R;
import cn.nordebex.android.video.bean.MyBackServerInfo;

final class EventReceiver extends BroadcastReceiver
{
  final NewSPlayer newSPlayer;

  EventReceiver( NewSPlayer newSPlayer )
  {
    this.newSPlayer = newSPlayer;
  }

  @Override
  public final void onReceive( Context context, Intent intent )
  {
     newSPlayer.backServerInfo = ( ( MyBackServerInfo )intent.getExtras( ).getSerializable( "backServerInfo" ) );
    Log.i( "test",  newSPlayer.backServerInfo.getAction( )+"" );
    if (  newSPlayer.backServerInfo.getAction( ).equals( "pause" ) )
    {
       newSPlayer.playPauseButton.setImageDrawable( this.newSPlayer.getResources( ).getDrawable( R.drawable.play_video_play ) );
       newSPlayer.notPaused = false;
    }
    else if (  newSPlayer.backServerInfo.getAction( ).equals( "play" ) )
    {
       newSPlayer.playPauseButton.setImageDrawable( newSPlayer.getResources( ).getDrawable( R.drawable.pause_normal ) );
       newSPlayer.notPaused = true;
    }
    else if (  newSPlayer.backServerInfo.getAction( ).equals( "stop" ) )
    {
      // Stop is obeyed only when it came from this app's own IP address, no device switch is under
      // way and a duration report has already arrived; any other stop is ignored.
      if (  newSPlayer.app.getIpAddress().equals(newSPlayer.backServerInfo.getFromIp()) && !  newSPlayer.isStopped &&  newSPlayer.hasDurationInfo )
      {
         newSPlayer.isPlaying = false;
        newSPlayer.keepAlive= false;
         newSPlayer.playHandler.removeMessages( 4 );
        // isPlaying was just cleared, so no stop request goes back to a device that has already
        // stopped.
        if ( newSPlayer.isPlaying )
        {
           newSPlayer.mediaVideo.stopPlayVideo( newSPlayer.videoId );
        }
         newSPlayer.client.unsubscribeEvent( );
         newSPlayer.releaseConnections( );
         newSPlayer.openIntroduction( );
         newSPlayer.finish( );
      }
    }
  }
}
