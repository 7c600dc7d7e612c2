/*
 * Sends a text message through the platform SMS manager and blocks the caller until a broadcast
 * reports the outcome. One shared instance holds sendState: sendMessage resets it to waiting, the
 * private receiver sets it to success or failure, and sendMessage then maps it to a boolean.
 */
package javax.microedition.connet;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;

import com.uigameone.UIGameActivity;

public class SMS_Messager {
	private static SMS_Messager instance = null;
	
	/**
	 * Volatile so the spin loop in sendMessage sees the receiver's write, which happens on another
	 * thread.
	 */
	public volatile byte sendState = 0;
	
	public static final byte SEND_WAIT=0;
	public static final byte SEND_SUCCESSED=1;
	public static final byte SEND_FAILED=2;

	private static final String SENT_ACTION = "javax.microedition.connet.SMS_SENT";
	
	public static SMS_Messager getInstance(){
		if(instance==null){
			instance=new SMS_Messager();
		}
		
		return instance;
	}
	
	/**
	 * Sends the text and waits for its result, which sendReceiver gets on the main thread: call it
	 * from another thread.
	 */
	public boolean sendMessage(String number, String content) {
		try{
            Context context = UIGameActivity.instance;
            sendReceiver receiver = new sendReceiver();
            sendState = SEND_WAIT;
            // Registered before sending so the sent broadcast can be caught as soon as it arrives.
            context.registerReceiver(receiver, new IntentFilter(SENT_ACTION), Context.RECEIVER_NOT_EXPORTED);
            // The pending intent is tied to this package and is immutable; the platform returns it
            // with the send result code.
            PendingIntent sent = PendingIntent.getBroadcast(context, 0,
                    new Intent(SENT_ACTION).setPackage(context.getPackageName()), PendingIntent.FLAG_IMMUTABLE);
            SmsManager.getDefault().sendTextMessage(number, null, content, sent, null);
            // Busy-wait until the receiver reports a result
            while(sendState==SEND_WAIT){

            }
            context.unregisterReceiver(receiver);

            if(sendState==SEND_SUCCESSED){
            	return true;
            }else{
            	return false;
            }
		}catch(Exception e){
			return false;
		}
	}
	
	private class sendReceiver extends  BroadcastReceiver{
		@Override
	    public void onReceive(Context context, Intent intent) 
	    {
	            // Only RESULT_OK counts as sent; every other code is a failure.
	            if(getResultCode()==Activity.RESULT_OK){
	               sendState=SEND_SUCCESSED;
	            }else{
	            	sendState=SEND_FAILED;
	            }
	        }  
	}
}
