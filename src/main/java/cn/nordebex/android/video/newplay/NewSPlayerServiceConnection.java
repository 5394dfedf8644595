package cn.nordebex.android.video.newplay;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zensarix.nordebex.clientservice.ServiceBinder;

final class NewSPlayerServiceConnection implements ServiceConnection
{
  final NewSPlayer newSPlayer;

  NewSPlayerServiceConnection( NewSPlayer paramNewSPlayer )
  {
    this.newSPlayer = paramNewSPlayer;
  }

  @Override
  public final void onServiceConnected( ComponentName paramComponentName, IBinder paramIBinder )
  {
    this.newSPlayer.serviceBinder = ( ( ServiceBinder )paramIBinder );
    this.newSPlayer.client = this.newSPlayer.serviceBinder.getClient( );
    this.newSPlayer.mediaVideo = this.newSPlayer.client.doMediaVideo( );
    this.newSPlayer.client.subscribeEvent( this.newSPlayer.serverIp, this.newSPlayer.serverPort );
  }

  @Override
  public final void onServiceDisconnected( ComponentName paramComponentName )
  {
  }
}
