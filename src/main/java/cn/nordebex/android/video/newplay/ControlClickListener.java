/*
 * Dispatches taps on the player's controls by view id, and each panel shares a case with its icon.
 * Exit and close both clear keepAlive, stop polling, unsubscribe, release the bindings and finish,
 * which keeps onDestroy from repeating that teardown; close also stops the video on the device.
 * Volume moves in steps of 15, clamped to 0..100, and play/pause sets the device's play rate.
 */
package cn.nordebex.android.video.newplay;

import android.view.View;

import cn.nordebex.android.video.R;

final class ControlClickListener implements View.OnClickListener
{
  final NewSPlayer newSPlayer;

  ControlClickListener( NewSPlayer newSPlayer )
  {
    this.newSPlayer = newSPlayer;
  }

  @Override
  public final void onClick( View view )
  {
    switch ( view.getId( ) )
    {
       case  R.id.exit:
       case  R.id.exit_image:
           newSPlayer.keepAlive= false;
         newSPlayer.openIntroduction( );
         newSPlayer.playHandler.removeMessages( 4 );
         newSPlayer.client.unsubscribeEvent( );
         newSPlayer.releaseConnections( );
         newSPlayer.finish( );
         break;

       case  R.id.info_panel:
       case  R.id.info_image:
         newSPlayer.deviceManager.show( );
         break;

       case  R.id.play_list:
       case  R.id.play_list_button:
         newSPlayer.episodePlaylist.show( );
         break;

       case  R.id.volume_down:
          // Clamped at zero: a volume of 10 becomes -5, so 0 is sent and stored.
          newSPlayer.volume -= 15;
         if (  newSPlayer.volume > 0 )
         {
           newSPlayer.client.setVolume(  newSPlayer.volume );
         }
         else
         {
           newSPlayer.client.setVolume( 0 );
            newSPlayer.volume = 0;
         }
         newSPlayer.volumeView.showRating(  newSPlayer.volume );
         break;

       case  R.id.play_pause:
         // Rate 0 pauses and rate 1 resumes. notPaused and the icon follow the change, and
         // EventReceiver updates both when the device reports play or pause.
         if ( newSPlayer.notPaused )
         {
            newSPlayer.mediaVideo.setPlayVideoRate(  newSPlayer.videoId, 0.0F );
            newSPlayer.playPauseButton.setImageDrawable( newSPlayer.getResources( ).getDrawable( R.drawable.play_video_play ) );
            newSPlayer.notPaused = false;
         }
         else
         {
            newSPlayer.mediaVideo.setPlayVideoRate(  newSPlayer.videoId, 1.0F );
            newSPlayer.playPauseButton.setImageDrawable( newSPlayer.getResources( ).getDrawable( R.drawable.pause_normal ) );
            newSPlayer.notPaused = true;
         }
         break;

       case  R.id.volume_up:
          newSPlayer.volume += 15;
         // Clamped at 100: 95 becomes 110 and 85 becomes exactly 100, and both send 100.
         if (  newSPlayer.volume < 100 )
         {
           newSPlayer.client.setVolume(  newSPlayer.volume );
         }
         else
         {
           newSPlayer.client.setVolume( 100 );
            newSPlayer.volume = 100;
         }
         newSPlayer.volumeView.showRating(  newSPlayer.volume );
         break;

       case  R.id.close_text:
         newSPlayer.keepAlive = false;
         newSPlayer.openIntroduction( );
          // isPlaying is set just before the check, so stopPlayVideo is always sent here.
          newSPlayer.isPlaying = true;
         newSPlayer.playHandler.removeMessages( 4 );
         if ( newSPlayer.isPlaying )
         {
           newSPlayer.mediaVideo.stopPlayVideo( newSPlayer.videoId );
         }
         newSPlayer.client.unsubscribeEvent( );
         newSPlayer.releaseConnections( );
         newSPlayer.finish( );
         break;
    }
  }
}
