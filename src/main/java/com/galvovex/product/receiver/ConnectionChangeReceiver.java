/*
 * Listens for connectivity broadcasts and updates the shared imageLoadAllowed flag that
 * image-loading code checks, warning the user by toast when on mobile data or disconnected.
 */
package com.galvovex.product.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.util.ToastUtils;

public class ConnectionChangeReceiver extends BroadcastReceiver {  
	private String tag = "ConnectionChangeReceiver";
	private ConnectivityManager connectivityManager;
	private NetworkInfo networkInfo;
	private ReaderApplication app;
  
   @Override
   public void onReceive(Context context, Intent intent) {  
	   app = ReaderApplication.getInstance();
	   // The flag is cleared first on every broadcast, so only Wi-Fi sets it back to true;
	   // Ethernet, other network types and any other action leave it false.
	   app.dataManager.imageLoadAllowed = false;
       if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)){  
           connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);   
           networkInfo = connectivityManager.getActiveNetworkInfo();
           // Having no active network, or one that is not available, counts as disconnected.
           if(networkInfo != null && networkInfo.isAvailable()){
        	   String name = networkInfo.getTypeName();
        	   //wifi
        	   if(networkInfo.getType()==ConnectivityManager.TYPE_WIFI){
        		   app.dataManager.imageLoadAllowed = true;
        	   }else if(networkInfo.getType()==ConnectivityManager.TYPE_ETHERNET){//以太网
        	   }else if(networkInfo.getType()==ConnectivityManager.TYPE_MOBILE){
        		   app.dataManager.imageLoadAllowed = false;
					ToastUtils.show(context, "您使用的是数据连接请注意您的流量");
        	   }
           }  
           else{
			   ToastUtils.show(context, "已断开网络");
           }
       }  
   }  
}
