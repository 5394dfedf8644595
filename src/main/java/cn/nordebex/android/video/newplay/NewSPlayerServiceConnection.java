/*
 * Receives the bound client service for NewSPlayer and fills in serviceBinder, client and
 * mediaVideo in that order, each taken from the one before. It then subscribes to events at the IP
 * and port from the starting intent. A disconnect changes nothing, so the fields keep their last
 * objects.
 */
package cn.nordebex.android.video.newplay;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zensarix.nordebex.clientservice.ServiceBinder;

final class NewSPlayerServiceConnection implements ServiceConnection
{
  final NewSPlayer newSPlayer;

  NewSPlayerServiceConnection( NewSPlayer newSPlayer )
  {
    this.newSPlayer = newSPlayer;
  }

  @Override
  public final void onServiceConnected( ComponentName name, IBinder service )
  {
    this.newSPlayer.serviceBinder = ( ( ServiceBinder )service );
    this.newSPlayer.client = this.newSPlayer.serviceBinder.getClient( );
    this.newSPlayer.mediaVideo = this.newSPlayer.client.doMediaVideo( );
    this.newSPlayer.client.subscribeEvent( this.newSPlayer.serverIp, this.newSPlayer.serverPort );
  }

  @Override
  public final void onServiceDisconnected( ComponentName name )
  {
  }
}
