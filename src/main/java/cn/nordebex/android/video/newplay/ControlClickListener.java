package cn.nordebex.android.video.newplay;

import android.view.View;

final class ControlClickListener implements View.OnClickListener
{
  final NewSPlayer newSPlayer;

  ControlClickListener( NewSPlayer paramNewSPlayer )
  {
    this.newSPlayer = paramNewSPlayer;
  }

  @Override
  public final void onClick( View paramView )
  {
    switch ( paramView.getId( ) )
    {
       case  2131427361:
       case  2131427362:
           newSPlayer.keepAlive= false;
         newSPlayer.openIntroduction( );
         newSPlayer.playHandler.removeMessages( 4 );
         newSPlayer.client.unsubscribeEvent( );
         newSPlayer.releaseConnections( );
         newSPlayer.finish( );
         break;

       case  2131427364:
       case  2131427365:
         newSPlayer.deviceManager.show( );
         break;

       case  2131427366:
       case  2131427367:
         newSPlayer.episodePlaylist.show( );
         break;

       case  2131427372:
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

       case  2131427373:
         if ( newSPlayer.isPaused )
         {
            newSPlayer.mediaVideo.setPlayVideoRate(  newSPlayer.videoId, 0.0F );
            newSPlayer.playPauseButton.setImageDrawable( newSPlayer.getResources( ).getDrawable( 2130837586 ) );
            newSPlayer.isPaused = false;
         }
         else
         {
            newSPlayer.mediaVideo.setPlayVideoRate(  newSPlayer.videoId, 1.0F );
            newSPlayer.playPauseButton.setImageDrawable( newSPlayer.getResources( ).getDrawable( 2130837579 ) );
            newSPlayer.isPaused = true;
         }
         break;

       case  2131427374:
          newSPlayer.volume += 15;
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

       case  2131427376:
         newSPlayer.keepAlive = false;
         newSPlayer.openIntroduction( );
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
