/*
 * Serves the messages sent to NewSPlayer's playHandler. One message stops playback for a device
 * switch, one hands the video over to local playback, and one starts the episode picked in the
 * playlist. Message 4 is the progress poll, which reschedules itself every second. The poll
 * updates the seek bar and time, moves to the next episode or finishes near the end, and gives up
 * after repeated zero reports.
 */
package cn.nordebex.android.video.newplay;

import android.os.Handler;
import android.os.Message;

import cn.nordebex.android.video.play.PlayLauncher;

import io.vov.utils.StringUtils;

final class PlayerHandler extends Handler
{
  final NewSPlayer newSPlayer;

  PlayerHandler( NewSPlayer newSPlayer )
  {
    this.newSPlayer = newSPlayer;
  }

  @Override
  public final void handleMessage( Message msg )
  {
    switch ( msg.what )
    {
       default:
         break;

       case 1:
         // isStopped lets ConnectReceiver subscribe to the newly selected device and keep the
         // place.
         this.newSPlayer.isStopped = true;
         this.newSPlayer.playHandler.removeMessages( 4 );
         this.newSPlayer.mediaVideo.stopPlayVideo( this.newSPlayer.videoId );
         this.newSPlayer.client.unsubscribeEvent( );
         this.newSPlayer.deviceManager.hide( );
         break;

       case 2:
         this.newSPlayer.keepAlive= false;
         // isPlaying is set just before the check, so the device is always told to stop before
         // local playback takes over at the truncated position.
         this.newSPlayer.isPlaying = true;
         this.newSPlayer.playHandler.removeMessages( 4 );
         if ( this.newSPlayer.isPlaying )
         {
           this.newSPlayer.mediaVideo.stopPlayVideo( this.newSPlayer.videoId );
         }
         this.newSPlayer.client.unsubscribeEvent( );
         this.newSPlayer.releaseConnections( );
         PlayLauncher.startLocalPlay( this.newSPlayer, this.newSPlayer.videoUrl, Integer.parseInt( this.newSPlayer.videoId ), this.newSPlayer.playNum, this.newSPlayer.total, this.newSPlayer.title, ( long )this.newSPlayer.position );
         this.newSPlayer.finish( );
         break;

       case 5:
         this.newSPlayer.playHandler.removeMessages( 4 );
         this.newSPlayer.videoUrl = this.newSPlayer.episodePlaylist.getCurrentUrl( );
         this.newSPlayer.playNum = this.newSPlayer.episodePlaylist.getCurrentEpisode( );
         this.newSPlayer.startPlayback( 0.0F );
         // The reset happens after startPlayback returns, before its delayed poll can run on this
         // same handler.
         this.newSPlayer.resumeFraction= 0.0F;
         break;

       case 4:
         this.newSPlayer.mediaVideo.getPlayVideoProgress( this.newSPlayer.videoId );
         // Truncated to whole seconds, e.g. 12.7 becomes 12.
         this.newSPlayer.position = ( long )( this.newSPlayer.serviceBinder.getProgress( ) );
         if ( this.newSPlayer.position > this.newSPlayer.resumeFraction )
         {
           // The last five seconds count as the end: with a duration of 1500, positions 1495 to
           // 1500 qualify.
           if ( this.newSPlayer.position <= this.newSPlayer.duration && this.newSPlayer.position >= this.newSPlayer.duration - 5.0F )
           {
             // the next episode's url needs the episode list
             if ( this.newSPlayer.playNum < this.newSPlayer.total && this.newSPlayer.episodePlaylist.getCurrentUrl( ) != null )
             {
               this.newSPlayer.playNum += 1;
               this.newSPlayer.playHandler.removeMessages( 4 );
               this.newSPlayer.videoUrl = this.newSPlayer.episodePlaylist.selectEpisode( this.newSPlayer.playNum );
               this.newSPlayer.startPlayback( 0.0F );
               this.newSPlayer.resumeFraction = 0.0F;
               break;
             }
             else
             {
               this.newSPlayer.isPlaying = true;
               this.newSPlayer.playHandler.removeMessages( 4 );
               if ( this.newSPlayer.isPlaying )
               {
                 this.newSPlayer.mediaVideo.stopPlayVideo( this.newSPlayer.videoId );
               }
               this.newSPlayer.client.unsubscribeEvent( );
               this.newSPlayer.releaseConnections( );
               this.newSPlayer.finish( );
               break;
             }
           }
           else
           {
             // The position has passed the threshold, so later polls compare against 0.
             this.newSPlayer.resumeFraction = 0.0F;
             this.newSPlayer.progressBar.setProgress( ( int )(  this.newSPlayer.position * 1000.0F /  this.newSPlayer.duration ) );
             this.newSPlayer.currentTimeText.setText( StringUtils.generateTime( ( long )( this.newSPlayer.position * 1000.0F ) ) );
           }

         }
         else if (  this.newSPlayer.position == 0.0F )
         {
           // Zero reports add up at one per second, so the 31st unsubscribes, shows an offline
           // status and breaks without rescheduling, which ends polling.
           this.newSPlayer.noResponseCount += 1;
           if ( this.newSPlayer.noResponseCount > 30 )
           {
             this.newSPlayer.client.unsubscribeEvent( );
             this.newSPlayer.statusText.setText( "连接设备 已下线或网络环境差" );
             break;
           }
         }
         // Also reached when the position is nonzero but not above resumeFraction, e.g. while a
         // seek is still catching up.
         this.newSPlayer.playHandler.sendEmptyMessageDelayed( 4, 1000L );
    }
  }
}
