/*
 * Runs the setup that follows a finished load for ControlActivity on the handler's thread. Message
 * 0 closes the progress dialog, puts a new ControlAdapter on the device list with its click
 * listener, then registers receivers and listeners. Any other message is ignored.
 */
package cn.nordebex.android.video.maintab;

import android.os.Handler;
import android.os.Message;

import cn.nordebex.android.video.viewpageradapter.ControlAdapter;

final class ControlHandler extends Handler
{
	ControlHandler(ControlActivity activity)
	{
		mActivity = activity;
	}

	final ControlActivity mActivity;
	
	public final void handleMessage(Message msg)
    {
        switch(msg.what)
        {
        default:
            return;
        case 0:
        	this.mActivity.progressDialog.dismiss();
    		this.mActivity.adapter = new ControlAdapter(this.mActivity);
    		this.mActivity.deviceList.setAdapter(this.mActivity.adapter);
    		this.mActivity.deviceList.setOnItemClickListener(mActivity.itemClickListener);
    		this.mActivity.registerReceivers();
    		this.mActivity.registerListener();
            return;
        }
    }

	}
